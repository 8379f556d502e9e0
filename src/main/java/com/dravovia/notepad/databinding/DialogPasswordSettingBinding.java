/*
 * Binds the password-setting dialog layout to typed references for eleven child views under a
 * LinearLayout root: two buttons, a CheckBox, two RadioButtons, two MyEditTextPassword fields, a
 * LinearLayout group and three TextViews. inflate creates the tree from the
 * dialog_password_setting layout, optionally adds it to a parent and hands it to bind. bind can
 * also be used directly on a view inflated elsewhere. It looks the ids up in a fixed order and
 * either builds a binding with every field set or throws a NullPointerException naming the first
 * missing id, so no partly filled instance exists.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextPassword;

public final class DialogPasswordSettingBinding implements ViewBinding {
  /**
   * The root is private and read through getRoot, which returns it as a LinearLayout, not just a
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and assigned once by the constructor; bind ensures each is
   * non-null, so callers can use them without checks.
   */
  @NonNull
  public final Button dialogPasswordSettingBtnCancel;

  @NonNull
  public final Button dialogPasswordSettingBtnSure;

  @NonNull
  public final CheckBox dialogPasswordSettingCbOpenPassword;

  @NonNull
  public final MyEditTextPassword dialogPasswordSettingEdtNewPassword;

  @NonNull
  public final MyEditTextPassword dialogPasswordSettingEdtOldPassword;

  /**
   * bind finds this group, like every other view, by searching the whole root, not by walking
   * through any group.
   */
  @NonNull
  public final LinearLayout dialogPasswordSettingLlOldPassword;

  @NonNull
  public final RadioButton dialogPasswordSettingRbOpenPassword;

  @NonNull
  public final RadioButton dialogPasswordSettingRbUpdatePassword;

  @NonNull
  public final TextView dialogPasswordSettingTvClearPassword;

  @NonNull
  public final TextView dialogPasswordSettingTvNewPassword;

  @NonNull
  public final TextView dialogPasswordSettingTvOldPassword;

  /**
   * Private, so bind is the only creator and has already checked all eleven arguments.
   */
  private DialogPasswordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPasswordSettingBtnCancel,
      @NonNull Button dialogPasswordSettingBtnSure,
      @NonNull CheckBox dialogPasswordSettingCbOpenPassword,
      @NonNull MyEditTextPassword dialogPasswordSettingEdtNewPassword,
      @NonNull MyEditTextPassword dialogPasswordSettingEdtOldPassword,
      @NonNull LinearLayout dialogPasswordSettingLlOldPassword,
      @NonNull RadioButton dialogPasswordSettingRbOpenPassword,
      @NonNull RadioButton dialogPasswordSettingRbUpdatePassword,
      @NonNull TextView dialogPasswordSettingTvClearPassword,
      @NonNull TextView dialogPasswordSettingTvNewPassword,
      @NonNull TextView dialogPasswordSettingTvOldPassword) {
    this.rootView = rootView;
    this.dialogPasswordSettingBtnCancel = dialogPasswordSettingBtnCancel;
    this.dialogPasswordSettingBtnSure = dialogPasswordSettingBtnSure;
    this.dialogPasswordSettingCbOpenPassword = dialogPasswordSettingCbOpenPassword;
    this.dialogPasswordSettingEdtNewPassword = dialogPasswordSettingEdtNewPassword;
    this.dialogPasswordSettingEdtOldPassword = dialogPasswordSettingEdtOldPassword;
    this.dialogPasswordSettingLlOldPassword = dialogPasswordSettingLlOldPassword;
    this.dialogPasswordSettingRbOpenPassword = dialogPasswordSettingRbOpenPassword;
    this.dialogPasswordSettingRbUpdatePassword = dialogPasswordSettingRbUpdatePassword;
    this.dialogPasswordSettingTvClearPassword = dialogPasswordSettingTvClearPassword;
    this.dialogPasswordSettingTvNewPassword = dialogPasswordSettingTvNewPassword;
    this.dialogPasswordSettingTvOldPassword = dialogPasswordSettingTvOldPassword;
  }

  /**
   * Covariant override: callers get a LinearLayout root with no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the root is attached to nothing on return.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root rather than
    // parent, which bind requires; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_password_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPasswordSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both edt_oldPassword and
      // tv_newPassword are absent, the fifth check fails first and the tenth never runs.
      id = R.id.dialog_password_setting_btn_cancel;
      Button dialogPasswordSettingBtnCancel = rootView.findViewById(id);
      if (dialogPasswordSettingBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_btn_sure;
      Button dialogPasswordSettingBtnSure = rootView.findViewById(id);
      if (dialogPasswordSettingBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_cb_openPassword;
      CheckBox dialogPasswordSettingCbOpenPassword = rootView.findViewById(id);
      if (dialogPasswordSettingCbOpenPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_edt_newPassword;
      // A view found under this id that is not a MyEditTextPassword throws ClassCastException on
      // this assignment instead of taking the missing-id path.
      MyEditTextPassword dialogPasswordSettingEdtNewPassword = rootView.findViewById(id);
      if (dialogPasswordSettingEdtNewPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_edt_oldPassword;
      MyEditTextPassword dialogPasswordSettingEdtOldPassword = rootView.findViewById(id);
      if (dialogPasswordSettingEdtOldPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_ll_oldPassword;
      LinearLayout dialogPasswordSettingLlOldPassword = rootView.findViewById(id);
      if (dialogPasswordSettingLlOldPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_rb_openPassword;
      RadioButton dialogPasswordSettingRbOpenPassword = rootView.findViewById(id);
      if (dialogPasswordSettingRbOpenPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_rb_updatePassword;
      RadioButton dialogPasswordSettingRbUpdatePassword = rootView.findViewById(id);
      if (dialogPasswordSettingRbUpdatePassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_tv_clearPassword;
      TextView dialogPasswordSettingTvClearPassword = rootView.findViewById(id);
      if (dialogPasswordSettingTvClearPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_tv_newPassword;
      TextView dialogPasswordSettingTvNewPassword = rootView.findViewById(id);
      if (dialogPasswordSettingTvNewPassword == null) {
        break missingId;
      }

      id = R.id.dialog_password_setting_tv_oldPassword;
      TextView dialogPasswordSettingTvOldPassword = rootView.findViewById(id);
      if (dialogPasswordSettingTvOldPassword == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the LinearLayout cast is the one remaining
      // check and throws ClassCastException for any other root type.
      return new DialogPasswordSettingBinding((LinearLayout) rootView,
          dialogPasswordSettingBtnCancel, dialogPasswordSettingBtnSure,
          dialogPasswordSettingCbOpenPassword, dialogPasswordSettingEdtNewPassword,
          dialogPasswordSettingEdtOldPassword, dialogPasswordSettingLlOldPassword,
          dialogPasswordSettingRbOpenPassword, dialogPasswordSettingRbUpdatePassword,
          dialogPasswordSettingTvClearPassword, dialogPasswordSettingTvNewPassword,
          dialogPasswordSettingTvOldPassword);
    }
    // id holds the value from the failed lookup; getResourceName renders it as package:type/entry
    // for the message, and throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
