/*
 * Collects the thirteen child views of the dialog_add_stock layout under their LinearLayout root.
 * These include a CheckBox, four plain EditText fields and a MyEditTextOverLength name field. Both
 * inflate overloads end in bind, the only caller of the private constructor, which resolves every
 * child by id in a fixed order. Once an instance exists, all fields are final and non-null. A
 * missing child instead aborts binding with a NullPointerException carrying that child's resource
 * name.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogAddStockBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, after the LinearLayout cast; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddStockBtnCancel;

  @NonNull
  public final Button dialogAddStockBtnSure;

  @NonNull
  public final CheckBox dialogAddStockCbUnits;

  @NonNull
  public final MyEditTextOverLength dialogAddStockEdtName;

  @NonNull
  public final EditText dialogAddStockEdtOtherMoney;

  @NonNull
  public final EditText dialogAddStockEdtStockMoney;

  @NonNull
  public final EditText dialogAddStockEdtStockWeight;

  @NonNull
  public final EditText dialogAddStockEdtUnitsWeight;

  @NonNull
  public final TextView dialogAddStockTv1;

  @NonNull
  public final TextView dialogAddStockTv3;

  @NonNull
  public final TextView dialogAddStockTvStockUnit;

  @NonNull
  public final TextView dialogAddStockTvUnit;

  @NonNull
  public final TextView dialogAddStockTvUnitsWeight;

  /**
   * Parameter order mirrors the argument list in bind. Four EditText and five TextView parameters
   * sit side by side, so swapping two would compile and silently bind the wrong view to a field.
   */
  private DialogAddStockBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAddStockBtnCancel, @NonNull Button dialogAddStockBtnSure,
      @NonNull CheckBox dialogAddStockCbUnits, @NonNull MyEditTextOverLength dialogAddStockEdtName,
      @NonNull EditText dialogAddStockEdtOtherMoney,
      @NonNull EditText dialogAddStockEdtStockMoney,
      @NonNull EditText dialogAddStockEdtStockWeight,
      @NonNull EditText dialogAddStockEdtUnitsWeight, @NonNull TextView dialogAddStockTv1,
      @NonNull TextView dialogAddStockTv3, @NonNull TextView dialogAddStockTvStockUnit,
      @NonNull TextView dialogAddStockTvUnit, @NonNull TextView dialogAddStockTvUnitsWeight) {
    this.rootView = rootView;
    this.dialogAddStockBtnCancel = dialogAddStockBtnCancel;
    this.dialogAddStockBtnSure = dialogAddStockBtnSure;
    this.dialogAddStockCbUnits = dialogAddStockCbUnits;
    this.dialogAddStockEdtName = dialogAddStockEdtName;
    this.dialogAddStockEdtOtherMoney = dialogAddStockEdtOtherMoney;
    this.dialogAddStockEdtStockMoney = dialogAddStockEdtStockMoney;
    this.dialogAddStockEdtStockWeight = dialogAddStockEdtStockWeight;
    this.dialogAddStockEdtUnitsWeight = dialogAddStockEdtUnitsWeight;
    this.dialogAddStockTv1 = dialogAddStockTv1;
    this.dialogAddStockTv3 = dialogAddStockTv3;
    this.dialogAddStockTvStockUnit = dialogAddStockTvStockUnit;
    this.dialogAddStockTvUnit = dialogAddStockTvUnit;
    this.dialogAddStockTvUnitsWeight = dialogAddStockTvUnitsWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static DialogAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The view is attached afterwards with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order, from the two buttons to the last TextView, with findViewById
   * searching rootView and all its descendants.
   */
  @NonNull
  public static DialogAddStockBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's resource id.
    int id;
    missingId: {
      id = R.id.dialog_add_stock_btn_cancel;
      Button dialogAddStockBtnCancel = rootView.findViewById(id);
      if (dialogAddStockBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_btn_sure;
      Button dialogAddStockBtnSure = rootView.findViewById(id);
      if (dialogAddStockBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_cb_units;
      // The CheckBox comes from the generic findViewById cast. A view with this id but of another
      // class throws ClassCastException rather than being reported as missing.
      CheckBox dialogAddStockCbUnits = rootView.findViewById(id);
      if (dialogAddStockCbUnits == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_edt_name;
      MyEditTextOverLength dialogAddStockEdtName = rootView.findViewById(id);
      if (dialogAddStockEdtName == null) {
        break missingId;
      }

      // The four money and weight inputs are bound as plain EditText. Each is null-checked like
      // the other views, so all four must exist in the layout.
      id = R.id.dialog_add_stock_edt_otherMoney;
      EditText dialogAddStockEdtOtherMoney = rootView.findViewById(id);
      if (dialogAddStockEdtOtherMoney == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_edt_stockMoney;
      EditText dialogAddStockEdtStockMoney = rootView.findViewById(id);
      if (dialogAddStockEdtStockMoney == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_edt_stockWeight;
      EditText dialogAddStockEdtStockWeight = rootView.findViewById(id);
      if (dialogAddStockEdtStockWeight == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_edt_unitsWeight;
      EditText dialogAddStockEdtUnitsWeight = rootView.findViewById(id);
      if (dialogAddStockEdtUnitsWeight == null) {
        break missingId;
      }

      // Example: if the layout lacked dialog_add_stock_tv_1, the eight lookups above succeed, id
      // becomes R.id.dialog_add_stock_tv_1, the break fires, and the exception below names that
      // id.
      id = R.id.dialog_add_stock_tv_1;
      TextView dialogAddStockTv1 = rootView.findViewById(id);
      if (dialogAddStockTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_tv3;
      TextView dialogAddStockTv3 = rootView.findViewById(id);
      if (dialogAddStockTv3 == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_tv_stockUnit;
      TextView dialogAddStockTvStockUnit = rootView.findViewById(id);
      if (dialogAddStockTvStockUnit == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_tv_unit;
      TextView dialogAddStockTvUnit = rootView.findViewById(id);
      if (dialogAddStockTvUnit == null) {
        break missingId;
      }

      id = R.id.dialog_add_stock_tv_unitsWeight;
      TextView dialogAddStockTvUnitsWeight = rootView.findViewById(id);
      if (dialogAddStockTvUnitsWeight == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the LinearLayout cast is the last step that
      // can fail.
      return new DialogAddStockBinding((LinearLayout) rootView, dialogAddStockBtnCancel,
          dialogAddStockBtnSure, dialogAddStockCbUnits, dialogAddStockEdtName,
          dialogAddStockEdtOtherMoney, dialogAddStockEdtStockMoney, dialogAddStockEdtStockWeight,
          dialogAddStockEdtUnitsWeight, dialogAddStockTv1, dialogAddStockTv3,
          dialogAddStockTvStockUnit, dialogAddStockTvUnit, dialogAddStockTvUnitsWeight);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
