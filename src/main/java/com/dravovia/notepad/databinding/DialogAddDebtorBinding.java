/*
 * Holds direct references to the views of the dialog_add_debtor layout, so callers reach each
 * field without repeating lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each of the nineteen child views by id in a fixed order and is the only caller
 * of the private constructor. Once an instance exists, every field is final and non-null. If a
 * child is missing, binding stops with a NullPointerException naming that child, so no partial
 * object is ever returned.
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
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogAddDebtorBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a root of another
   * class fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public fields come from findViewById on the root, so each one refers to a
   * view inside the tree that getRoot returns.
   */
  @NonNull
  public final MyEditTextOverLength dialogAddDebtorEdtCompanyName;

  @NonNull
  public final MyEditTextOverLength dialogAddDebtorEdtName;

  @NonNull
  public final MyEditTextOverLength dialogAddDebtorEdtRemark;

  @NonNull
  public final TextView dialogAddDebtorTv1;

  @NonNull
  public final TextView dialogAddDebtorTv2;

  @NonNull
  public final TextView dialogAddDebtorTvCompanyNumber;

  @NonNull
  public final TextView dialogAddDebtorTvNameNumber;

  @NonNull
  public final TextView dialogAddDebtorTvRemarkNumber;

  @NonNull
  public final TextView dialogEditHint;

  @NonNull
  public final Button dialogNewDebtorBtnCancel;

  @NonNull
  public final Button dialogNewDebtorBtnSure;

  @NonNull
  public final MyEditTextOverLength dialogNewDebtorEdtPhone;

  @NonNull
  public final TextView dialogNewDebtorTvTitle;

  @NonNull
  public final MyEditTextOverLength dialogWarningMoneyEdit;

  @NonNull
  public final TextView dialogWarningMoneyHint;

  @NonNull
  public final TextView dialogWarningMoneyRightHint;

  @NonNull
  public final MyEditTextOverLength dialogWarningTimeEdit;

  @NonNull
  public final TextView dialogWarningTimeHint;

  @NonNull
  public final TextView dialogWarningTimeRightHint;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Parameter order must match the argument list in bind's return statement: many parameters share
   * a type, so swapping two would still compile and bind the wrong view.
   */
  private DialogAddDebtorBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditTextOverLength dialogAddDebtorEdtCompanyName,
      @NonNull MyEditTextOverLength dialogAddDebtorEdtName,
      @NonNull MyEditTextOverLength dialogAddDebtorEdtRemark, @NonNull TextView dialogAddDebtorTv1,
      @NonNull TextView dialogAddDebtorTv2, @NonNull TextView dialogAddDebtorTvCompanyNumber,
      @NonNull TextView dialogAddDebtorTvNameNumber,
      @NonNull TextView dialogAddDebtorTvRemarkNumber, @NonNull TextView dialogEditHint,
      @NonNull Button dialogNewDebtorBtnCancel, @NonNull Button dialogNewDebtorBtnSure,
      @NonNull MyEditTextOverLength dialogNewDebtorEdtPhone,
      @NonNull TextView dialogNewDebtorTvTitle,
      @NonNull MyEditTextOverLength dialogWarningMoneyEdit,
      @NonNull TextView dialogWarningMoneyHint, @NonNull TextView dialogWarningMoneyRightHint,
      @NonNull MyEditTextOverLength dialogWarningTimeEdit,
      @NonNull TextView dialogWarningTimeHint, @NonNull TextView dialogWarningTimeRightHint) {
    this.rootView = rootView;
    this.dialogAddDebtorEdtCompanyName = dialogAddDebtorEdtCompanyName;
    this.dialogAddDebtorEdtName = dialogAddDebtorEdtName;
    this.dialogAddDebtorEdtRemark = dialogAddDebtorEdtRemark;
    this.dialogAddDebtorTv1 = dialogAddDebtorTv1;
    this.dialogAddDebtorTv2 = dialogAddDebtorTv2;
    this.dialogAddDebtorTvCompanyNumber = dialogAddDebtorTvCompanyNumber;
    this.dialogAddDebtorTvNameNumber = dialogAddDebtorTvNameNumber;
    this.dialogAddDebtorTvRemarkNumber = dialogAddDebtorTvRemarkNumber;
    this.dialogEditHint = dialogEditHint;
    this.dialogNewDebtorBtnCancel = dialogNewDebtorBtnCancel;
    this.dialogNewDebtorBtnSure = dialogNewDebtorBtnSure;
    this.dialogNewDebtorEdtPhone = dialogNewDebtorEdtPhone;
    this.dialogNewDebtorTvTitle = dialogNewDebtorTvTitle;
    this.dialogWarningMoneyEdit = dialogWarningMoneyEdit;
    this.dialogWarningMoneyHint = dialogWarningMoneyHint;
    this.dialogWarningMoneyRightHint = dialogWarningMoneyRightHint;
    this.dialogWarningTimeEdit = dialogWarningTimeEdit;
    this.dialogWarningTimeHint = dialogWarningTimeHint;
    this.dialogWarningTimeRightHint = dialogWarningTimeRightHint;
  }

  /**
   * Returns the same view bind received, narrowed from View to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root therefore gets no layout params from a container and is not
   * attached; the caller decides where getRoot() goes.
   */
  @NonNull
  public static DialogAddDebtorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build layout params for the root during inflation. Attaching is
   * done afterwards with addView, so parent must be non-null whenever attachToParent is true. bind
   * then runs on the new root in either case.
   */
  @NonNull
  public static DialogAddDebtorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_debtor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById and stops at the first lookup that
   * returns null. The order of the lookups decides which id is reported when several views are
   * missing.
   */
  @NonNull
  public static DialogAddDebtorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's resource id.
    int id;
    // The labeled block works as a forward jump: success returns from inside it, and any break
    // skips that return and falls through to the error path. Example: if dialog_add_debtor_tv1 is
    // absent, the first three lookups succeed, id becomes R.id.dialog_add_debtor_tv1, and the
    // block is left at that check.
    missingId: {
      id = R.id.dialog_add_debtor_edt_companyName;
      // The generic findViewById casts to the declared type. A view with this id but of an
      // unrelated class throws ClassCastException here instead of taking the missing-view path.
      MyEditTextOverLength dialogAddDebtorEdtCompanyName = rootView.findViewById(id);
      if (dialogAddDebtorEdtCompanyName == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_edt_name;
      MyEditTextOverLength dialogAddDebtorEdtName = rootView.findViewById(id);
      if (dialogAddDebtorEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_edt_remark;
      MyEditTextOverLength dialogAddDebtorEdtRemark = rootView.findViewById(id);
      if (dialogAddDebtorEdtRemark == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_tv1;
      TextView dialogAddDebtorTv1 = rootView.findViewById(id);
      if (dialogAddDebtorTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_tv2;
      TextView dialogAddDebtorTv2 = rootView.findViewById(id);
      if (dialogAddDebtorTv2 == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_tv_companyNumber;
      TextView dialogAddDebtorTvCompanyNumber = rootView.findViewById(id);
      if (dialogAddDebtorTvCompanyNumber == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_tv_nameNumber;
      TextView dialogAddDebtorTvNameNumber = rootView.findViewById(id);
      if (dialogAddDebtorTvNameNumber == null) {
        break missingId;
      }

      id = R.id.dialog_add_debtor_tv_remarkNumber;
      TextView dialogAddDebtorTvRemarkNumber = rootView.findViewById(id);
      if (dialogAddDebtorTvRemarkNumber == null) {
        break missingId;
      }

      id = R.id.dialog_edit_hint;
      TextView dialogEditHint = rootView.findViewById(id);
      if (dialogEditHint == null) {
        break missingId;
      }

      id = R.id.dialog_new_debtor_btn_cancel;
      Button dialogNewDebtorBtnCancel = rootView.findViewById(id);
      if (dialogNewDebtorBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_new_debtor_btn_sure;
      Button dialogNewDebtorBtnSure = rootView.findViewById(id);
      if (dialogNewDebtorBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_new_debtor_edt_phone;
      MyEditTextOverLength dialogNewDebtorEdtPhone = rootView.findViewById(id);
      if (dialogNewDebtorEdtPhone == null) {
        break missingId;
      }

      id = R.id.dialog_new_debtor_tv_title;
      TextView dialogNewDebtorTvTitle = rootView.findViewById(id);
      if (dialogNewDebtorTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_warning_money_edit;
      MyEditTextOverLength dialogWarningMoneyEdit = rootView.findViewById(id);
      if (dialogWarningMoneyEdit == null) {
        break missingId;
      }

      id = R.id.dialog_warning_money_hint;
      TextView dialogWarningMoneyHint = rootView.findViewById(id);
      if (dialogWarningMoneyHint == null) {
        break missingId;
      }

      id = R.id.dialog_warning_money_right_hint;
      TextView dialogWarningMoneyRightHint = rootView.findViewById(id);
      if (dialogWarningMoneyRightHint == null) {
        break missingId;
      }

      id = R.id.dialog_warning_time_edit;
      MyEditTextOverLength dialogWarningTimeEdit = rootView.findViewById(id);
      if (dialogWarningTimeEdit == null) {
        break missingId;
      }

      id = R.id.dialog_warning_time_hint;
      TextView dialogWarningTimeHint = rootView.findViewById(id);
      if (dialogWarningTimeHint == null) {
        break missingId;
      }

      id = R.id.dialog_warning_time_right_hint;
      TextView dialogWarningTimeRightHint = rootView.findViewById(id);
      if (dialogWarningTimeRightHint == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the LinearLayout cast is the
      // last step that can fail.
      return new DialogAddDebtorBinding((LinearLayout) rootView, dialogAddDebtorEdtCompanyName,
          dialogAddDebtorEdtName, dialogAddDebtorEdtRemark, dialogAddDebtorTv1, dialogAddDebtorTv2,
          dialogAddDebtorTvCompanyNumber, dialogAddDebtorTvNameNumber, dialogAddDebtorTvRemarkNumber,
          dialogEditHint, dialogNewDebtorBtnCancel, dialogNewDebtorBtnSure, dialogNewDebtorEdtPhone,
          dialogNewDebtorTvTitle, dialogWarningMoneyEdit, dialogWarningMoneyHint,
          dialogWarningMoneyRightHint, dialogWarningTimeEdit, dialogWarningTimeHint,
          dialogWarningTimeRightHint);
    }
    // getResourceName turns the int id into its package:type/entry name, so for the example above
    // the message ends in id/dialog_add_debtor_tv1 rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
