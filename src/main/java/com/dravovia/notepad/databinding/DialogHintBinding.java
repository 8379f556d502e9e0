/*
 * Binds the dialog_hint layout, a LinearLayout holding two buttons, five text views and one plain
 * View, and exposes them as final fields. Both inflate overloads end in bind, which resolves the
 * eight ids in field order, stops at the first one missing and throws with its resource name.
 * DialogHintWithBarBinding looks up exactly these ids, but in its own layout, so each layout must
 * contain all eight for its own binding to succeed.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogHintBtnCancel;

  @NonNull
  public final Button dialogHintBtnSure;

  @NonNull
  public final TextView dialogHintTvMsg;

  @NonNull
  public final TextView dialogHintTvMsg2;

  @NonNull
  public final TextView dialogHintTvTitle;

  @NonNull
  public final TextView dialogHintTvTitleCenter;

  @NonNull
  public final TextView dialogHintTvTitleRight;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View dialogHintViewLine;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull Button dialogHintBtnCancel,
      @NonNull Button dialogHintBtnSure, @NonNull TextView dialogHintTvMsg,
      @NonNull TextView dialogHintTvMsg2, @NonNull TextView dialogHintTvTitle,
      @NonNull TextView dialogHintTvTitleCenter, @NonNull TextView dialogHintTvTitleRight,
      @NonNull View dialogHintViewLine) {
    this.rootView = rootView;
    this.dialogHintBtnCancel = dialogHintBtnCancel;
    this.dialogHintBtnSure = dialogHintBtnSure;
    this.dialogHintTvMsg = dialogHintTvMsg;
    this.dialogHintTvMsg2 = dialogHintTvMsg2;
    this.dialogHintTvTitle = dialogHintTvTitle;
    this.dialogHintTvTitleCenter = dialogHintTvTitleCenter;
    this.dialogHintTvTitleRight = dialogHintTvTitleRight;
    this.dialogHintViewLine = dialogHintViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout parameters on the
    // root while still returning the root itself.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this block to the throw below; the block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.dialog_hint_btn_cancel;
      // A view with this id but not a Button throws ClassCastException at this assignment rather
      // than reaching the null check.
      Button dialogHintBtnCancel = rootView.findViewById(id);
      if (dialogHintBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint_btn_sure;
      Button dialogHintBtnSure = rootView.findViewById(id);
      if (dialogHintBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_msg;
      TextView dialogHintTvMsg = rootView.findViewById(id);
      if (dialogHintTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_msg2;
      TextView dialogHintTvMsg2 = rootView.findViewById(id);
      if (dialogHintTvMsg2 == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_title;
      TextView dialogHintTvTitle = rootView.findViewById(id);
      if (dialogHintTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_title_center;
      TextView dialogHintTvTitleCenter = rootView.findViewById(id);
      if (dialogHintTvTitleCenter == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_title_right;
      TextView dialogHintTvTitleRight = rootView.findViewById(id);
      if (dialogHintTvTitleRight == null) {
        break missingId;
      }

      id = R.id.dialog_hint_view_line;
      View dialogHintViewLine = rootView.findViewById(id);
      if (dialogHintViewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
      return new DialogHintBinding((LinearLayout) rootView, dialogHintBtnCancel, dialogHintBtnSure,
          dialogHintTvMsg, dialogHintTvMsg2, dialogHintTvTitle, dialogHintTvTitleCenter,
          dialogHintTvTitleRight, dialogHintViewLine);
    }
    // id holds the first lookup that failed: if both title_center and title_right are absent, the
    // message names only dialog_hint_tv_title_center, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
