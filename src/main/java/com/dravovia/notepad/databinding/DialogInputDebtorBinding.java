/*
 * Gives typed access to the views of the dialog_input_debtor layout: cancel and confirm buttons, a
 * MyEditTextOverLength field, a MyRadioGroup_HS group, a HorizontalScrollView, an inner
 * LinearLayout and two text views. Some ids start with dialog_input_debtor and others with
 * dialog_update_debt, and the field names follow the ids as they stand. Construction happens only
 * through bind, reached directly or through either inflate method. bind checks every id in a fixed
 * order and fails on the first one it does not find. All fields are final, so a binding keeps
 * referring to the same view instances.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;
import com.dravovia.notepad.view.MyRadioGroup_HS;

public final class DialogInputDebtorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogInputDebtorBtnCancel;

  @NonNull
  public final Button dialogInputDebtorBtnSure;

  @NonNull
  public final MyEditTextOverLength dialogInputDebtorEdtName;

  @NonNull
  public final MyRadioGroup_HS dialogInputDebtorRgLikeName;

  @NonNull
  public final TextView dialogInputDebtorTvNameHint;

  @NonNull
  public final HorizontalScrollView dialogUpdateDebtHs1;

  @NonNull
  public final LinearLayout dialogUpdateDebtLl1;

  @NonNull
  public final TextView dialogUpdateDebtTvUserName;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private DialogInputDebtorBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogInputDebtorBtnCancel, @NonNull Button dialogInputDebtorBtnSure,
      @NonNull MyEditTextOverLength dialogInputDebtorEdtName,
      @NonNull MyRadioGroup_HS dialogInputDebtorRgLikeName,
      @NonNull TextView dialogInputDebtorTvNameHint,
      @NonNull HorizontalScrollView dialogUpdateDebtHs1, @NonNull LinearLayout dialogUpdateDebtLl1,
      @NonNull TextView dialogUpdateDebtTvUserName) {
    this.rootView = rootView;
    this.dialogInputDebtorBtnCancel = dialogInputDebtorBtnCancel;
    this.dialogInputDebtorBtnSure = dialogInputDebtorBtnSure;
    this.dialogInputDebtorEdtName = dialogInputDebtorEdtName;
    this.dialogInputDebtorRgLikeName = dialogInputDebtorRgLikeName;
    this.dialogInputDebtorTvNameHint = dialogInputDebtorTvNameHint;
    this.dialogUpdateDebtHs1 = dialogUpdateDebtHs1;
    this.dialogUpdateDebtLl1 = dialogUpdateDebtLl1;
    this.dialogUpdateDebtTvUserName = dialogUpdateDebtTvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputDebtorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, leaving the caller to place it, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputDebtorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is always the layout root; a
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_input_debtor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputDebtorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the view just searched for, so
    // control reaches the throw below instead of the constructor.
    missingId: {
      id = R.id.dialog_input_debtor_btn_cancel;
      Button dialogInputDebtorBtnCancel = rootView.findViewById(id);
      if (dialogInputDebtorBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_debtor_btn_sure;
      Button dialogInputDebtorBtnSure = rootView.findViewById(id);
      if (dialogInputDebtorBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_input_debtor_edt_name;
      // findViewById returns the first view with this id in rootView's subtree and gives null when
      // there is none; it does not check the view's class, so the assignment can fail with
      // ClassCastException if the id belongs to a different kind of view.
      MyEditTextOverLength dialogInputDebtorEdtName = rootView.findViewById(id);
      if (dialogInputDebtorEdtName == null) {
        break missingId;
      }

      // Both custom view types are matched only by id; a view with this id but of another class
      // fails at this assignment, not at the null check.
      id = R.id.dialog_input_debtor_rg_likeName;
      MyRadioGroup_HS dialogInputDebtorRgLikeName = rootView.findViewById(id);
      if (dialogInputDebtorRgLikeName == null) {
        break missingId;
      }

      id = R.id.dialog_input_debtor_tv_nameHint;
      TextView dialogInputDebtorTvNameHint = rootView.findViewById(id);
      if (dialogInputDebtorTvNameHint == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_hs1;
      HorizontalScrollView dialogUpdateDebtHs1 = rootView.findViewById(id);
      if (dialogUpdateDebtHs1 == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_ll1;
      LinearLayout dialogUpdateDebtLl1 = rootView.findViewById(id);
      if (dialogUpdateDebtLl1 == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_userName;
      TextView dialogUpdateDebtTvUserName = rootView.findViewById(id);
      if (dialogUpdateDebtTvUserName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is any
      // other type.
      return new DialogInputDebtorBinding((LinearLayout) rootView, dialogInputDebtorBtnCancel,
          dialogInputDebtorBtnSure, dialogInputDebtorEdtName, dialogInputDebtorRgLikeName,
          dialogInputDebtorTvNameHint, dialogUpdateDebtHs1, dialogUpdateDebtLl1,
          dialogUpdateDebtTvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing dialog_update_debt_ll1 leaves id at R.id.dialog_update_debt_ll1, and the message
    // ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
