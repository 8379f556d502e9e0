/*
 * Binds the f_account3 layout, whose root is a ConstraintLayout, to two RecyclerViews and one
 * plain View held in public final fields. inflate builds the tree and hands its root to bind. bind
 * looks up the three ids in order and throws, naming the first one it cannot find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class FAccount3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two recycler fields are separate views with their own ids. This binding sets no adapter or
   * layout manager on either.
   */
  @NonNull
  public final RecyclerView fAccount3RecyclerContent;

  @NonNull
  public final RecyclerView fAccount3RecyclerNumber;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View fAccount3ViewLine;

  private FAccount3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fAccount3RecyclerContent,
      @NonNull RecyclerView fAccount3RecyclerNumber, @NonNull View fAccount3ViewLine) {
    this.rootView = rootView;
    this.fAccount3RecyclerContent = fAccount3RecyclerContent;
    this.fAccount3RecyclerNumber = fAccount3RecyclerNumber;
    this.fAccount3ViewLine = fAccount3ViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FAccount3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FAccount3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root rather than parent, so bind
    // gets the ConstraintLayout it casts below. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.f_account3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FAccount3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if f_account3_view_line is absent, both recyclers are found, id remains
    // R.id.f_account3_view_line, and the throw below names it.
    missingId: {
      id = R.id.f_account3_recycler_content;
      RecyclerView fAccount3RecyclerContent = rootView.findViewById(id);
      if (fAccount3RecyclerContent == null) {
        break missingId;
      }

      id = R.id.f_account3_recycler_number;
      RecyclerView fAccount3RecyclerNumber = rootView.findViewById(id);
      if (fAccount3RecyclerNumber == null) {
        break missingId;
      }

      id = R.id.f_account3_view_line;
      View fAccount3ViewLine = rootView.findViewById(id);
      if (fAccount3ViewLine == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout, unlike the LinearLayout roots
      // of the dialog bindings; any other root class throws ClassCastException.
      return new FAccount3Binding((ConstraintLayout) rootView, fAccount3RecyclerContent,
          fAccount3RecyclerNumber, fAccount3ViewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
