/*
 * Holds a typed reference to the one detail-count text view inside a LinearLayout-rooted layout.
 * inflate builds the tree and hands it to bind, and bind can also be called directly on an
 * existing tree. Either way, construction fails if that text view is absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludePledgeTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView includePledgeTotalTvDetailCount;

  private IncludePledgeTotalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView includePledgeTotalTvDetailCount) {
    this.rootView = rootView;
    this.includePledgeTotalTvDetailCount = includePledgeTotalTvDetailCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePledgeTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; that is done here instead. If attachToParent is true while
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.include_pledge_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePledgeTotalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    // Only one child is required, so the only missing-view message this can produce names
    // include_pledge_total_tv_detailCount.
    missingId: {
      id = R.id.include_pledge_total_tv_detailCount;
      TextView includePledgeTotalTvDetailCount = rootView.findViewById(id);
      if (includePledgeTotalTvDetailCount == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout passes the lookup but fails at this cast.
      return new IncludePledgeTotalBinding((LinearLayout) rootView, includePledgeTotalTvDetailCount
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
