/*
 * Holds typed references to the views of the dialog_input layout: two buttons, two edit fields and
 * four text views under a LinearLayout root. Both inflate methods end in bind, and bind can also
 * be called on a view tree that already exists. bind looks up every child by id and builds the
 * object only when all eight are present; otherwise it throws and names the first absent id. The
 * fields are final and set once, so every holder of a binding sees the same view objects for its
 * whole life.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogInputBtnCancel;

  @NonNull
  public final Button dialogInputBtnSure;

  @NonNull
  public final EditText dialogInputEdit;

  @NonNull
  public final EditText dialogInputEdit2;

  @NonNull
  public final TextView dialogInputTvMsg;

  @NonNull
  public final TextView dialogInputTvTitle;

  @NonNull
  public final TextView dialogInputTvTitleCenter;

  @NonNull
  public final TextView dialogInputTvTitleRight;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked
   * against null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button dialogInputBtnCancel,
      @NonNull Button dialogInputBtnSure, @NonNull EditText dialogInputEdit,
      @NonNull EditText dialogInputEdit2, @NonNull TextView dialogInputTvMsg,
      @NonNull TextView dialogInputTvTitle, @NonNull TextView dialogInputTvTitleCenter,
      @NonNull TextView dialogInputTvTitleRight) {
    this.rootView = rootView;
    this.dialogInputBtnCancel = dialogInputBtnCancel;
    this.dialogInputBtnSure = dialogInputBtnSure;
    this.dialogInputEdit = dialogInputEdit;
    this.dialogInputEdit2 = dialogInputEdit2;
    this.dialogInputTvMsg = dialogInputTvMsg;
    this.dialogInputTvTitle = dialogInputTvTitle;
    this.dialogInputTvTitleCenter = dialogInputTvTitleCenter;
    this.dialogInputTvTitleRight = dialogInputTvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the returned root is detached and the inflater has
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout params for the root; with
    // attaching left to inflate, the call would return the parent rather than the new root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds that lookup's id, which skips
    // the constructor and falls through to the error path below.
    missingId: {
      id = R.id.dialog_input_btn_cancel;
      Button dialogInputBtnCancel = rootView.findViewById(id);
      if (dialogInputBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_btn_sure;
      Button dialogInputBtnSure = rootView.findViewById(id);
      if (dialogInputBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_input_edit;
      EditText dialogInputEdit = rootView.findViewById(id);
      if (dialogInputEdit == null) {
        break missingId;
      }

      id = R.id.dialog_input_edit2;
      EditText dialogInputEdit2 = rootView.findViewById(id);
      if (dialogInputEdit2 == null) {
        break missingId;
      }

      id = R.id.dialog_input_tv_msg;
      TextView dialogInputTvMsg = rootView.findViewById(id);
      if (dialogInputTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_input_tv_title;
      TextView dialogInputTvTitle = rootView.findViewById(id);
      if (dialogInputTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_input_tv_title_center;
      TextView dialogInputTvTitleCenter = rootView.findViewById(id);
      if (dialogInputTvTitleCenter == null) {
        break missingId;
      }

      id = R.id.dialog_input_tv_title_right;
      TextView dialogInputTvTitleRight = rootView.findViewById(id);
      if (dialogInputTvTitleRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new DialogInputBinding((LinearLayout) rootView, dialogInputBtnCancel,
          dialogInputBtnSure, dialogInputEdit, dialogInputEdit2, dialogInputTvMsg,
          dialogInputTvTitle, dialogInputTvTitleCenter, dialogInputTvTitleRight);
    }
    // Example: if only dialog_input_edit2 is absent, the first three lookups succeed and id holds
    // R.id.dialog_input_edit2 at the break, so the message ends with that id's full resource name,
    // for example package:id/dialog_input_edit2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
