/*
 * Binds the dialog_units layout to public final fields. Its LinearLayout root holds two buttons, a
 * number edit field, a nested LinearLayout, a MyRadioGroupGrid, a CheckBox and five TextViews.
 * inflate creates the view tree and defers to bind. bind resolves all eleven ids and constructs
 * the binding only if none is missing; otherwise it throws, naming the first absent id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextNumber;
import com.dravovia.notepad.view.MyRadioGroupGrid;

public final class DialogUnitsBinding implements ViewBinding {
  @NonNull
  public final Button dialogUnitsBtnCancel;

  @NonNull
  public final Button dialogUnitsBtnSure;

  @NonNull
  public final MyEditTextNumber dialogUnitsEdtWeight;

  @NonNull
  public final LinearLayout dialogUnitsLlPledge;

  @NonNull
  public final MyRadioGroupGrid dialogUnitsMyRadioGroupGrid;

  @NonNull
  public final TextView dialogUnitsTv1;

  @NonNull
  public final TextView dialogUnitsTvPledge;

  @NonNull
  public final TextView dialogUnitsTvStockName;

  @NonNull
  public final TextView dialogUnitsTvUnits;

  @NonNull
  public final CheckBox packUnitCb;

  @NonNull
  public final TextView packUnitHint;

  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public final
   * and never change after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this, after confirming that every view exists, which is what keeps the NonNull
   * annotations on the fields true.
   */
  private DialogUnitsBinding(@NonNull LinearLayout rootView, @NonNull Button dialogUnitsBtnCancel,
      @NonNull Button dialogUnitsBtnSure, @NonNull MyEditTextNumber dialogUnitsEdtWeight,
      @NonNull LinearLayout dialogUnitsLlPledge,
      @NonNull MyRadioGroupGrid dialogUnitsMyRadioGroupGrid, @NonNull TextView dialogUnitsTv1,
      @NonNull TextView dialogUnitsTvPledge, @NonNull TextView dialogUnitsTvStockName,
      @NonNull TextView dialogUnitsTvUnits, @NonNull CheckBox packUnitCb,
      @NonNull TextView packUnitHint) {
    this.rootView = rootView;
    this.dialogUnitsBtnCancel = dialogUnitsBtnCancel;
    this.dialogUnitsBtnSure = dialogUnitsBtnSure;
    this.dialogUnitsEdtWeight = dialogUnitsEdtWeight;
    this.dialogUnitsLlPledge = dialogUnitsLlPledge;
    this.dialogUnitsMyRadioGroupGrid = dialogUnitsMyRadioGroupGrid;
    this.dialogUnitsTv1 = dialogUnitsTv1;
    this.dialogUnitsTvPledge = dialogUnitsTvPledge;
    this.dialogUnitsTvStockName = dialogUnitsTvStockName;
    this.dialogUnitsTvUnits = dialogUnitsTvUnits;
    this.packUnitCb = packUnitCb;
    this.packUnitHint = packUnitHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the returned
    // root is detached and has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: with attachToRoot true it would return the parent
    // instead of the layout root, and bind would then receive and cast the parent.
    View root = inflater.inflate(R.layout.dialog_units, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and end with the two pack_unit views. For a layout lacking only
    // pack_unit_hint, ten lookups succeed and the eleventh breaks with id still set to
    // R.id.pack_unit_hint.
    missingId: {
      id = R.id.dialog_units_btn_cancel;
      Button dialogUnitsBtnCancel = rootView.findViewById(id);
      if (dialogUnitsBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_units_btn_sure;
      Button dialogUnitsBtnSure = rootView.findViewById(id);
      if (dialogUnitsBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_units_edt_weight;
      // The view with this id must be a MyEditTextNumber. Assigning findViewById's generic result
      // to that type throws ClassCastException if the layout declares some other widget under this
      // id.
      MyEditTextNumber dialogUnitsEdtWeight = rootView.findViewById(id);
      if (dialogUnitsEdtWeight == null) {
        break missingId;
      }

      id = R.id.dialog_units_ll_pledge;
      LinearLayout dialogUnitsLlPledge = rootView.findViewById(id);
      if (dialogUnitsLlPledge == null) {
        break missingId;
      }

      id = R.id.dialog_units_MyRadioGroupGrid;
      MyRadioGroupGrid dialogUnitsMyRadioGroupGrid = rootView.findViewById(id);
      if (dialogUnitsMyRadioGroupGrid == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv1;
      TextView dialogUnitsTv1 = rootView.findViewById(id);
      if (dialogUnitsTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv_pledge;
      TextView dialogUnitsTvPledge = rootView.findViewById(id);
      if (dialogUnitsTvPledge == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv_stockName;
      TextView dialogUnitsTvStockName = rootView.findViewById(id);
      if (dialogUnitsTvStockName == null) {
        break missingId;
      }

      id = R.id.dialog_units_tv_units;
      TextView dialogUnitsTvUnits = rootView.findViewById(id);
      if (dialogUnitsTvUnits == null) {
        break missingId;
      }

      id = R.id.pack_unit_cb;
      CheckBox packUnitCb = rootView.findViewById(id);
      if (packUnitCb == null) {
        break missingId;
      }

      id = R.id.pack_unit_hint;
      TextView packUnitHint = rootView.findViewById(id);
      if (packUnitHint == null) {
        break missingId;
      }

      // All eleven references are known to be non-null here; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new DialogUnitsBinding((LinearLayout) rootView, dialogUnitsBtnCancel,
          dialogUnitsBtnSure, dialogUnitsEdtWeight, dialogUnitsLlPledge, dialogUnitsMyRadioGroupGrid,
          dialogUnitsTv1, dialogUnitsTvPledge, dialogUnitsTvStockName, dialogUnitsTvUnits, packUnitCb,
          packUnitHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a mismatch between layout and binding fails at bind
    // time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
