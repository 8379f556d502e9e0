/*
 * Binds the dialog_hint2 layout, a LinearLayout holding two buttons, three text views and one
 * plain View, and exposes them as final fields. Both inflate overloads end in bind, which resolves
 * the six ids in the order the fields are declared and stops at the first one missing, throwing
 * with its resource name. Instances come only from bind, so every field of a built binding is
 * non-null.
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

public final class DialogHint2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogHint2BtnCancel;

  @NonNull
  public final Button dialogHint2BtnSure;

  @NonNull
  public final TextView dialogHint2TvMsg;

  @NonNull
  public final TextView dialogHint2TvMsg2;

  @NonNull
  public final TextView dialogHint2TvTitle;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View dialogHint2ViewLine;

  private DialogHint2Binding(@NonNull LinearLayout rootView, @NonNull Button dialogHint2BtnCancel,
      @NonNull Button dialogHint2BtnSure, @NonNull TextView dialogHint2TvMsg,
      @NonNull TextView dialogHint2TvMsg2, @NonNull TextView dialogHint2TvTitle,
      @NonNull View dialogHint2ViewLine) {
    this.rootView = rootView;
    this.dialogHint2BtnCancel = dialogHint2BtnCancel;
    this.dialogHint2BtnSure = dialogHint2BtnSure;
    this.dialogHint2TvMsg = dialogHint2TvMsg;
    this.dialogHint2TvMsg2 = dialogHint2TvMsg2;
    this.dialogHint2TvTitle = dialogHint2TvTitle;
    this.dialogHint2ViewLine = dialogHint2ViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHint2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout parameters on the
    // root while still returning the root itself.
    View root = inflater.inflate(R.layout.dialog_hint2, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHint2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this block to the throw below; the block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.dialog_hint2_btn_cancel;
      Button dialogHint2BtnCancel = rootView.findViewById(id);
      if (dialogHint2BtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint2_btn_sure;
      Button dialogHint2BtnSure = rootView.findViewById(id);
      if (dialogHint2BtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_hint2_tv_msg;
      TextView dialogHint2TvMsg = rootView.findViewById(id);
      if (dialogHint2TvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_hint2_tv_msg2;
      TextView dialogHint2TvMsg2 = rootView.findViewById(id);
      if (dialogHint2TvMsg2 == null) {
        break missingId;
      }

      id = R.id.dialog_hint2_tv_title;
      TextView dialogHint2TvTitle = rootView.findViewById(id);
      if (dialogHint2TvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_hint2_view_line;
      View dialogHint2ViewLine = rootView.findViewById(id);
      if (dialogHint2ViewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
      return new DialogHint2Binding((LinearLayout) rootView, dialogHint2BtnCancel,
          dialogHint2BtnSure, dialogHint2TvMsg, dialogHint2TvMsg2, dialogHint2TvTitle,
          dialogHint2ViewLine);
    }
    // id holds the first lookup that failed: if only dialog_hint2_tv_msg2 is absent, the three
    // lookups before it succeed and the message names dialog_hint2_tv_msg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
