/*
 * Binds a dialog layout with a LinearLayout root holding cancel and confirm buttons, a money
 * field, name and remark fields, a radio group and a time text. inflate builds the layout and
 * hands the root to bind. bind finds all seven children by ID in field order and only then builds
 * the object, so a returned binding never lacks a view. A failed lookup ends the search and turns
 * into an exception naming that view.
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
import com.dravovia.notepad.view.MyEditTextNumber;
import com.dravovia.notepad.view.MyEditTextOverLength;
import com.dravovia.notepad.view.MyRadioGroup_HS;

public final class DialogAddDebtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddDebtBtnCancel;

  @NonNull
  public final Button dialogAddDebtBtnSure;

  @NonNull
  public final MyEditTextNumber dialogAddDebtEdtMoney;

  @NonNull
  public final MyEditTextOverLength dialogAddDebtEdtName;

  @NonNull
  public final MyEditTextOverLength dialogAddDebtEdtRemark;

  @NonNull
  public final MyRadioGroup_HS dialogAddDebtRgLikeName;

  @NonNull
  public final TextView dialogAddDebtTvTime;

  /**
   * The constructor is private, so bind is the only path to an instance, and every field comes
   * from a successful lookup.
   */
  private DialogAddDebtBinding(@NonNull LinearLayout rootView, @NonNull Button dialogAddDebtBtnCancel,
      @NonNull Button dialogAddDebtBtnSure, @NonNull MyEditTextNumber dialogAddDebtEdtMoney,
      @NonNull MyEditTextOverLength dialogAddDebtEdtName,
      @NonNull MyEditTextOverLength dialogAddDebtEdtRemark,
      @NonNull MyRadioGroup_HS dialogAddDebtRgLikeName, @NonNull TextView dialogAddDebtTvTime) {
    this.rootView = rootView;
    this.dialogAddDebtBtnCancel = dialogAddDebtBtnCancel;
    this.dialogAddDebtBtnSure = dialogAddDebtBtnSure;
    this.dialogAddDebtEdtMoney = dialogAddDebtEdtMoney;
    this.dialogAddDebtEdtName = dialogAddDebtEdtName;
    this.dialogAddDebtEdtRemark = dialogAddDebtEdtRemark;
    this.dialogAddDebtRgLikeName = dialogAddDebtRgLikeName;
    this.dialogAddDebtTvTime = dialogAddDebtTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDebtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only shapes the root's layout params; attaching happens below
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_debt, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDebtBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves it on the first ID not found. With both the
    // name and remark fields absent, only dialog_add_debt_edt_name is reported, because it is
    // tried first.
    int id;
    missingId: {
      id = R.id.dialog_add_debt_btn_cancel;
      Button dialogAddDebtBtnCancel = (Button) rootView.findViewById(id);
      if (dialogAddDebtBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_btn_sure;
      Button dialogAddDebtBtnSure = (Button) rootView.findViewById(id);
      if (dialogAddDebtBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_edt_money;
      MyEditTextNumber dialogAddDebtEdtMoney = (MyEditTextNumber) rootView.findViewById(id);
      if (dialogAddDebtEdtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_edt_name;
      MyEditTextOverLength dialogAddDebtEdtName = (MyEditTextOverLength) rootView.findViewById(id);
      if (dialogAddDebtEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_edt_remark;
      MyEditTextOverLength dialogAddDebtEdtRemark = (MyEditTextOverLength) rootView.findViewById(id);
      if (dialogAddDebtEdtRemark == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_rg_likeName;
      MyRadioGroup_HS dialogAddDebtRgLikeName = (MyRadioGroup_HS) rootView.findViewById(id);
      if (dialogAddDebtRgLikeName == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_tv_time;
      TextView dialogAddDebtTvTime = (TextView) rootView.findViewById(id);
      if (dialogAddDebtTvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when all seven children were found.
      return new DialogAddDebtBinding((LinearLayout) rootView, dialogAddDebtBtnCancel,
          dialogAddDebtBtnSure, dialogAddDebtEdtMoney, dialogAddDebtEdtName, dialogAddDebtEdtRemark,
          dialogAddDebtRgLikeName, dialogAddDebtTvTime);
    }
    // For example, if the time view is absent the message ends in
    // "com.dravovia.notepad:id/dialog_add_debt_tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is raised rather than null returned, so callers of bind and inflate get either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
