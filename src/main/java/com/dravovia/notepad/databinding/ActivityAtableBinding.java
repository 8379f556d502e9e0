/*
 * Wraps the activity_atable layout, whose root is a NestedScrollView holding two RecyclerViews.
 * inflate builds the view tree and hands its root to bind. bind looks up both lists by id and
 * builds the object only when both exist. The fields are final and are set once in the private
 * constructor.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ActivityAtableBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView fixedColumnRecyclerView;

  @NonNull
  public final RecyclerView scrollableRecyclerView;

  private ActivityAtableBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView fixedColumnRecyclerView,
      @NonNull RecyclerView scrollableRecyclerView) {
    this.rootView = rootView;
    this.fixedColumnRecyclerView = fixedColumnRecyclerView;
    this.scrollableRecyclerView = scrollableRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the root gets layout params from parent without being added to it.
    // The addView call below then attaches it only when the caller asks, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_atable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. If both lists
    // are absent, the message names fixed_column_recycler_view because it is checked first.
    missingId: {
      id = R.id.fixed_column_recycler_view;
      RecyclerView fixedColumnRecyclerView = rootView.findViewById(id);
      if (fixedColumnRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable_recycler_view;
      RecyclerView scrollableRecyclerView = rootView.findViewById(id);
      if (scrollableRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root of the wrong type therefore
      // surfaces here as ClassCastException rather than as a missing-view error.
      return new ActivityAtableBinding((NestedScrollView) rootView, fixedColumnRecyclerView,
          scrollableRecyclerView);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
