/*
 * Wraps the dialog_units_input layout, whose LinearLayout root contains sixteen required views.
 * They are two ConstraintLayout groups, two buttons, two custom edit fields, a horizontal scroll
 * view with an inner LinearLayout, a MyRadioGroup_HS and seven TextViews. Construction goes from
 * inflate to bind to the private constructor, and bind refuses to build an instance unless every
 * id resolves. The binding holds no state beyond these final references and the root, so it stays
 * valid for as long as the view tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextNumber;
import com.dravovia.notepad.view.MyEditTextOverLength;
import com.dravovia.notepad.view.MyRadioGroup_HS;

public final class DialogUnitsInputBinding implements ViewBinding {
  /**
   * Its id, dialog_units_cl_number, lacks the input segment used by most ids here, as do
   * dialog_units_tv1 and dialog_units_tv2; field names follow the id, not the layout name.
   */
  @NonNull
  public final ConstraintLayout dialogUnitsClNumber;

  @NonNull
  public final Button dialogUnitsInputBtnCancel;

  @NonNull
  public final Button dialogUnitsInputBtnSure;

  @NonNull
  public final ConstraintLayout dialogUnitsInputClDebtorName;

  @NonNull
  public final MyEditTextOverLength dialogUnitsInputEdtDebtorName;

  @NonNull
  public final MyEditTextNumber dialogUnitsInputEdtNumber;

  @NonNull
  public final HorizontalScrollView dialogUnitsInputHs1;

  @NonNull
  public final LinearLayout dialogUnitsInputLl1;

  @NonNull
  public final MyRadioGroup_HS dialogUnitsInputRgLikeName;

  @NonNull
  public final TextView dialogUnitsInputTvAllMoney;

  @NonNull
  public final TextView dialogUnitsInputTvName;

  @NonNull
  public final TextView dialogUnitsInputTvNameHint;

  @NonNull
  public final TextView dialogUnitsInputTvTitle;

  @NonNull
  public final TextView dialogUnitsInputTvUserName;

  /**
   * R.id.dialog_units_tv1 is the same constant DialogUnitsBinding uses, because resource ids are
   * shared by name across the app's layouts. Each binding resolves it only inside its own root.
   */
  @NonNull
  public final TextView dialogUnitsTv1;

  @NonNull
  public final TextView dialogUnitsTv2;

  /**
   * Declared after the child fields but passed first to the constructor; getRoot is its only
   * accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Parameter order matches the order in which bind resolves the views, which is alphabetical by
   * id.
   */
  private DialogUnitsInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dialogUnitsClNumber, @NonNull Button dialogUnitsInputBtnCancel,
      @NonNull Button dialogUnitsInputBtnSure,
      @NonNull ConstraintLayout dialogUnitsInputClDebtorName,
      @NonNull MyEditTextOverLength dialogUnitsInputEdtDebtorName,
      @NonNull MyEditTextNumber dialogUnitsInputEdtNumber,
      @NonNull HorizontalScrollView dialogUnitsInputHs1, @NonNull LinearLayout dialogUnitsInputLl1,
      @NonNull MyRadioGroup_HS dialogUnitsInputRgLikeName,
      @NonNull TextView dialogUnitsInputTvAllMoney, @NonNull TextView dialogUnitsInputTvName,
      @NonNull TextView dialogUnitsInputTvNameHint, @NonNull TextView dialogUnitsInputTvTitle,
      @NonNull TextView dialogUnitsInputTvUserName, @NonNull TextView dialogUnitsTv1,
      @NonNull TextView dialogUnitsTv2) {
    this.rootView = rootView;
    this.dialogUnitsClNumber = dialogUnitsClNumber;
    this.dialogUnitsInputBtnCancel = dialogUnitsInputBtnCancel;
    this.dialogUnitsInputBtnSure = dialogUnitsInputBtnSure;
    this.dialogUnitsInputClDebtorName = dialogUnitsInputClDebtorName;
    this.dialogUnitsInputEdtDebtorName = dialogUnitsInputEdtDebtorName;
    this.dialogUnitsInputEdtNumber = dialogUnitsInputEdtNumber;
    this.dialogUnitsInputHs1 = dialogUnitsInputHs1;
    this.dialogUnitsInputLl1 = dialogUnitsInputLl1;
    this.dialogUnitsInputRgLikeName = dialogUnitsInputRgLikeName;
    this.dialogUnitsInputTvAllMoney = dialogUnitsInputTvAllMoney;
    this.dialogUnitsInputTvName = dialogUnitsInputTvName;
    this.dialogUnitsInputTvNameHint = dialogUnitsInputTvNameHint;
    this.dialogUnitsInputTvTitle = dialogUnitsInputTvTitle;
    this.dialogUnitsInputTvUserName = dialogUnitsInputTvUserName;
    this.dialogUnitsTv1 = dialogUnitsTv1;
    this.dialogUnitsTv2 = dialogUnitsTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving it to the caller to decide where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root manually keeps root pointing at the layout's
    // LinearLayout, which bind casts; letting the inflater attach would return parent instead.
    View root = inflater.inflate(R.layout.dialog_units_input, parent, false);
    // A null parent with attachToParent true fails on the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitsInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With sixteen lookups, the error names the earliest missing id in this order. A layout
    // lacking both dialog_units_input_hs1 and dialog_units_tv2 reports only hs1, and the tv2
    // problem shows up on the next run after hs1 is restored.
    missingId: {
      id = R.id.dialog_units_cl_number;
      ConstraintLayout dialogUnitsClNumber = rootView.findViewById(id);
      if (dialogUnitsClNumber == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_btn_cancel;
      Button dialogUnitsInputBtnCancel = rootView.findViewById(id);
      if (dialogUnitsInputBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_btn_sure;
      Button dialogUnitsInputBtnSure = rootView.findViewById(id);
      if (dialogUnitsInputBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_cl_debtorName;
      ConstraintLayout dialogUnitsInputClDebtorName = rootView.findViewById(id);
      if (dialogUnitsInputClDebtorName == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_edt_debtorName;
      // findViewById is generic, so this assignment casts to MyEditTextOverLength. It throws
      // ClassCastException, not the missing-view error, when the id exists on a different widget
      // type.
      MyEditTextOverLength dialogUnitsInputEdtDebtorName = rootView.findViewById(id);
      if (dialogUnitsInputEdtDebtorName == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_edt_number;
      MyEditTextNumber dialogUnitsInputEdtNumber = rootView.findViewById(id);
      if (dialogUnitsInputEdtNumber == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_hs1;
      HorizontalScrollView dialogUnitsInputHs1 = rootView.findViewById(id);
      if (dialogUnitsInputHs1 == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_ll1;
      LinearLayout dialogUnitsInputLl1 = rootView.findViewById(id);
      if (dialogUnitsInputLl1 == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_rg_likeName;
      MyRadioGroup_HS dialogUnitsInputRgLikeName = rootView.findViewById(id);
      if (dialogUnitsInputRgLikeName == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_tv_allMoney;
      TextView dialogUnitsInputTvAllMoney = rootView.findViewById(id);
      if (dialogUnitsInputTvAllMoney == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_tv_name;
      TextView dialogUnitsInputTvName = rootView.findViewById(id);
      if (dialogUnitsInputTvName == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_tv_nameHint;
      TextView dialogUnitsInputTvNameHint = rootView.findViewById(id);
      if (dialogUnitsInputTvNameHint == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_tv_title;
      TextView dialogUnitsInputTvTitle = rootView.findViewById(id);
      if (dialogUnitsInputTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_units_input_tv_userName;
      TextView dialogUnitsInputTvUserName = rootView.findViewById(id);
      if (dialogUnitsInputTvUserName == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv1;
      TextView dialogUnitsTv1 = rootView.findViewById(id);
      if (dialogUnitsTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv2;
      TextView dialogUnitsTv2 = rootView.findViewById(id);
      if (dialogUnitsTv2 == null) {
        break missingId;
      }

      // Reached only once all sixteen views are found; no view is looked up twice, and the root
      // cast is the last thing that can fail.
      return new DialogUnitsInputBinding((LinearLayout) rootView, dialogUnitsClNumber,
          dialogUnitsInputBtnCancel, dialogUnitsInputBtnSure, dialogUnitsInputClDebtorName,
          dialogUnitsInputEdtDebtorName, dialogUnitsInputEdtNumber, dialogUnitsInputHs1,
          dialogUnitsInputLl1, dialogUnitsInputRgLikeName, dialogUnitsInputTvAllMoney,
          dialogUnitsInputTvName, dialogUnitsInputTvNameHint, dialogUnitsInputTvTitle,
          dialogUnitsInputTvUserName, dialogUnitsTv1, dialogUnitsTv2);
    }
    // Converts the integer held in id into its package:id/entry name, so the message identifies
    // the layout element, such as one ending in id/dialog_units_input_edt_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
