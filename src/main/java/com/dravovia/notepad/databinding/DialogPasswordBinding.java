/*
 * Binds the password dialog layout to typed references for its two buttons, its MyEditTextPassword
 * field and its two hint TextViews, all under a LinearLayout root. inflate builds the tree from
 * the dialog_password layout and passes it to bind. bind resolves the five ids in order and either
 * returns a fully populated binding or throws, naming the first id it could not find.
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
import com.dravovia.notepad.view.MyEditTextPassword;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPasswordBtnCancel;

  @NonNull
  public final Button dialogPasswordBtnSure;

  @NonNull
  public final MyEditTextPassword dialogPasswordEdtPassword;

  @NonNull
  public final TextView dialogPasswordTvHint;

  @NonNull
  public final TextView dialogPasswordTvHint2;

  /**
   * Private, so every instance comes from bind after all five views have been found; the fields
   * are therefore never null.
   */
  private DialogPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPasswordBtnCancel, @NonNull Button dialogPasswordBtnSure,
      @NonNull MyEditTextPassword dialogPasswordEdtPassword,
      @NonNull TextView dialogPasswordTvHint, @NonNull TextView dialogPasswordTvHint2) {
    this.rootView = rootView;
    this.dialogPasswordBtnCancel = dialogPasswordBtnCancel;
    this.dialogPasswordBtnSure = dialogPasswordBtnSure;
    this.dialogPasswordEdtPassword = dialogPasswordEdtPassword;
    this.dialogPasswordTvHint = dialogPasswordTvHint;
    this.dialogPasswordTvHint2 = dialogPasswordTvHint2;
  }

  /**
   * Returns the root typed as LinearLayout rather than the interface's View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root is returned
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params; attachToRoot stays
    // false so that the returned view is this layout's root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    // With attachToParent true and a null parent, this fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run in field order and the first miss ends the block, so with both hint views absent
    // only dialog_password_tv_hint is named.
    missingId: {
      id = R.id.dialog_password_btn_cancel;
      Button dialogPasswordBtnCancel = rootView.findViewById(id);
      if (dialogPasswordBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_password_btn_sure;
      Button dialogPasswordBtnSure = rootView.findViewById(id);
      if (dialogPasswordBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_password_edt_password;
      MyEditTextPassword dialogPasswordEdtPassword = rootView.findViewById(id);
      if (dialogPasswordEdtPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_tv_hint;
      TextView dialogPasswordTvHint = rootView.findViewById(id);
      if (dialogPasswordTvHint == null) {
        break missingId;
      }

      id = R.id.dialog_password_tv_hint2;
      TextView dialogPasswordTvHint2 = rootView.findViewById(id);
      if (dialogPasswordTvHint2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even though
      // every child was found.
      return new DialogPasswordBinding((LinearLayout) rootView, dialogPasswordBtnCancel,
          dialogPasswordBtnSure, dialogPasswordEdtPassword, dialogPasswordTvHint,
          dialogPasswordTvHint2);
    }
    // id is the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
