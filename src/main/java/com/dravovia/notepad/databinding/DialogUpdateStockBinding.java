/*
 * Gives typed access to the views of the dialog_update_stock layout: two buttons, two EditText
 * fields, a LinearLayout, a RadioGroup with two RadioButtons and six text views. The inflate
 * overloads create the layout and pass its root to bind. bind looks up all fourteen views by id in
 * a fixed order and returns a binding only when each one is found; otherwise it throws, naming the
 * first missing id. The fields are final and are assigned once in the private constructor, which
 * only bind reaches.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * Each public field is the view bind found under the matching dialog_update_stock id, e.g.
 * dialogUpdateStockRgDoType under R.id.dialog_update_stock_rg_doType.
 */
public final class DialogUpdateStockBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so the layout must start with a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogUpdateStockBtnCancel;

  @NonNull
  public final Button dialogUpdateStockBtnSure;

  /**
   * bind assigns its lookup result to EditText, so the view under this id must be an EditText or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final EditText dialogUpdateStockEdtCost;

  @NonNull
  public final EditText dialogUpdateStockEdtNumber;

  @NonNull
  public final LinearLayout dialogUpdateStockLlCost;

  @NonNull
  public final RadioButton dialogUpdateStockRbReplenish;

  @NonNull
  public final RadioButton dialogUpdateStockRbUpdate;

  @NonNull
  public final RadioGroup dialogUpdateStockRgDoType;

  @NonNull
  public final TextView dialogUpdateStockTvHint;

  @NonNull
  public final TextView dialogUpdateStockTvName;

  @NonNull
  public final TextView dialogUpdateStockTvNumber;

  @NonNull
  public final TextView dialogUpdateStockTvNumberName;

  @NonNull
  public final TextView dialogUpdateStockTvNumberUnit;

  @NonNull
  public final TextView dialogUpdateStockTvUnit;

  /**
   * Copies the views in without checks; only bind calls this, after ruling out each null.
   */
  private DialogUpdateStockBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogUpdateStockBtnCancel, @NonNull Button dialogUpdateStockBtnSure,
      @NonNull EditText dialogUpdateStockEdtCost, @NonNull EditText dialogUpdateStockEdtNumber,
      @NonNull LinearLayout dialogUpdateStockLlCost,
      @NonNull RadioButton dialogUpdateStockRbReplenish,
      @NonNull RadioButton dialogUpdateStockRbUpdate, @NonNull RadioGroup dialogUpdateStockRgDoType,
      @NonNull TextView dialogUpdateStockTvHint, @NonNull TextView dialogUpdateStockTvName,
      @NonNull TextView dialogUpdateStockTvNumber, @NonNull TextView dialogUpdateStockTvNumberName,
      @NonNull TextView dialogUpdateStockTvNumberUnit, @NonNull TextView dialogUpdateStockTvUnit) {
    this.rootView = rootView;
    this.dialogUpdateStockBtnCancel = dialogUpdateStockBtnCancel;
    this.dialogUpdateStockBtnSure = dialogUpdateStockBtnSure;
    this.dialogUpdateStockEdtCost = dialogUpdateStockEdtCost;
    this.dialogUpdateStockEdtNumber = dialogUpdateStockEdtNumber;
    this.dialogUpdateStockLlCost = dialogUpdateStockLlCost;
    this.dialogUpdateStockRbReplenish = dialogUpdateStockRbReplenish;
    this.dialogUpdateStockRbUpdate = dialogUpdateStockRbUpdate;
    this.dialogUpdateStockRgDoType = dialogUpdateStockRgDoType;
    this.dialogUpdateStockTvHint = dialogUpdateStockTvHint;
    this.dialogUpdateStockTvName = dialogUpdateStockTvName;
    this.dialogUpdateStockTvNumber = dialogUpdateStockTvNumber;
    this.dialogUpdateStockTvNumberName = dialogUpdateStockTvNumberName;
    this.dialogUpdateStockTvNumberUnit = dialogUpdateStockTvNumberUnit;
    this.dialogUpdateStockTvUnit = dialogUpdateStockTvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, the same reference on every call.
    return rootView;
  }

  @NonNull
  public static DialogUpdateStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and its layout_ attributes yield no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachToRoot false makes inflate return the
    // layout root itself, the view bind must search from.
    View root = inflater.inflate(R.layout.dialog_update_stock, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below; full success returns inside
    // it, so falling out always means id names the missing view.
    missingId: {
      id = R.id.dialog_update_stock_btn_cancel;
      // Lookups run in this fixed order and stop at the first miss, so if the cancel button and
      // the hint text are both missing, only the cancel button's id is reported.
      Button dialogUpdateStockBtnCancel = rootView.findViewById(id);
      if (dialogUpdateStockBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_btn_sure;
      Button dialogUpdateStockBtnSure = rootView.findViewById(id);
      if (dialogUpdateStockBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_edt_cost;
      EditText dialogUpdateStockEdtCost = rootView.findViewById(id);
      if (dialogUpdateStockEdtCost == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_edt_number;
      EditText dialogUpdateStockEdtNumber = rootView.findViewById(id);
      if (dialogUpdateStockEdtNumber == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_ll_cost;
      LinearLayout dialogUpdateStockLlCost = rootView.findViewById(id);
      if (dialogUpdateStockLlCost == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_rb_replenish;
      RadioButton dialogUpdateStockRbReplenish = rootView.findViewById(id);
      if (dialogUpdateStockRbReplenish == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_rb_update;
      RadioButton dialogUpdateStockRbUpdate = rootView.findViewById(id);
      if (dialogUpdateStockRbUpdate == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_rg_doType;
      RadioGroup dialogUpdateStockRgDoType = rootView.findViewById(id);
      if (dialogUpdateStockRgDoType == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_hint;
      TextView dialogUpdateStockTvHint = rootView.findViewById(id);
      if (dialogUpdateStockTvHint == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_name;
      TextView dialogUpdateStockTvName = rootView.findViewById(id);
      if (dialogUpdateStockTvName == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_number;
      TextView dialogUpdateStockTvNumber = rootView.findViewById(id);
      if (dialogUpdateStockTvNumber == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_numberName;
      TextView dialogUpdateStockTvNumberName = rootView.findViewById(id);
      if (dialogUpdateStockTvNumberName == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_numberUnit;
      TextView dialogUpdateStockTvNumberUnit = rootView.findViewById(id);
      if (dialogUpdateStockTvNumberUnit == null) {
        break missingId;
      }

      id = R.id.dialog_update_stock_tv_unit;
      TextView dialogUpdateStockTvUnit = rootView.findViewById(id);
      if (dialogUpdateStockTvUnit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogUpdateStockBinding((LinearLayout) rootView, dialogUpdateStockBtnCancel,
          dialogUpdateStockBtnSure, dialogUpdateStockEdtCost, dialogUpdateStockEdtNumber,
          dialogUpdateStockLlCost, dialogUpdateStockRbReplenish, dialogUpdateStockRbUpdate,
          dialogUpdateStockRgDoType, dialogUpdateStockTvHint, dialogUpdateStockTvName,
          dialogUpdateStockTvNumber, dialogUpdateStockTvNumberName, dialogUpdateStockTvNumberUnit,
          dialogUpdateStockTvUnit);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
