/*
 * Binds the dialog_load layout, a ConstraintLayout that holds a message TextView and an
 * AVLoadingIndicatorView. Either inflate method ends in bind, which finds both children by id and
 * throws, naming the id, if one is missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.dravovia.notepad.R;

public final class DialogLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogLoadTvMsg;

  @NonNull
  public final AVLoadingIndicatorView dialogLoadView;

  /**
   * Private; only bind calls it, with both children already found.
   */
  private DialogLoadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogLoadTvMsg,
      @NonNull AVLoadingIndicatorView dialogLoadView) {
    this.rootView = rootView;
    this.dialogLoadTvMsg = dialogLoadTvMsg;
    this.dialogLoadView = dialogLoadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root and not the parent; attaching,
    // if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The tv_msg lookup comes first, so if both children are missing, the error names
    // dialog_load_tv_msg.
    missingId: {
      id = R.id.dialog_load_tv_msg;
      TextView dialogLoadTvMsg = rootView.findViewById(id);
      if (dialogLoadTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_load_view;
      AVLoadingIndicatorView dialogLoadView = rootView.findViewById(id);
      if (dialogLoadView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new DialogLoadBinding((ConstraintLayout) rootView, dialogLoadTvMsg, dialogLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
