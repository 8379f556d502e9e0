/*
 * Binds the password-creation dialog layout, a LinearLayout root holding two buttons and two
 * MyEditTextPassword fields, to typed final references. Both inflate paths end in bind. bind
 * resolves the four ids in a fixed order and returns a binding only when all of them are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextPassword;

public final class DialogPasswordCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPasswordCreateBtnCancel;

  @NonNull
  public final Button dialogPasswordCreateBtnSure;

  @NonNull
  public final MyEditTextPassword dialogPasswordCreateEdtPassword;

  /**
   * Same class as the field above but found under its own id, so the two inputs are always
   * distinct views even though their types match.
   */
  @NonNull
  public final MyEditTextPassword dialogPasswordCreateEdtPasswordAgain;

  /**
   * Only bind calls this, after checking each argument, so no field is ever null.
   */
  private DialogPasswordCreateBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPasswordCreateBtnCancel,
      @NonNull Button dialogPasswordCreateBtnSure,
      @NonNull MyEditTextPassword dialogPasswordCreateEdtPassword,
      @NonNull MyEditTextPassword dialogPasswordCreateEdtPasswordAgain) {
    this.rootView = rootView;
    this.dialogPasswordCreateBtnCancel = dialogPasswordCreateBtnCancel;
    this.dialogPasswordCreateBtnSure = dialogPasswordCreateBtnSure;
    this.dialogPasswordCreateEdtPassword = dialogPasswordCreateEdtPassword;
    this.dialogPasswordCreateEdtPasswordAgain = dialogPasswordCreateEdtPasswordAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the returned root
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false keeps the return value as the inflated root rather than parent,
    // which is what bind expects. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_password_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error: with both password fields missing, the message names
      // dialog_password_create_edt_password, checked third, and the fourth lookup never runs.
      id = R.id.dialog_password_create_btn_cancel;
      Button dialogPasswordCreateBtnCancel = rootView.findViewById(id);
      if (dialogPasswordCreateBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_password_create_btn_sure;
      Button dialogPasswordCreateBtnSure = rootView.findViewById(id);
      if (dialogPasswordCreateBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_password_create_edt_password;
      MyEditTextPassword dialogPasswordCreateEdtPassword = rootView.findViewById(id);
      if (dialogPasswordCreateEdtPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_create_edt_password_again;
      MyEditTextPassword dialogPasswordCreateEdtPasswordAgain = rootView.findViewById(id);
      if (dialogPasswordCreateEdtPasswordAgain == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all four
      // children were found.
      return new DialogPasswordCreateBinding((LinearLayout) rootView, dialogPasswordCreateBtnCancel,
          dialogPasswordCreateBtnSure, dialogPasswordCreateEdtPassword,
          dialogPasswordCreateEdtPasswordAgain);
    }
    // id holds the value from the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
