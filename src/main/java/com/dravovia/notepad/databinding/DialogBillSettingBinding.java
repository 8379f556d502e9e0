/*
 * Gives typed, final access to the views of the dialog_bill_setting layout, whose root is a
 * LinearLayout. Either inflate call expands the layout without attaching it, adds the result to a
 * parent if asked, and hands the root to bind. bind finds each required child by id in a fixed
 * order and passes them all to the private constructor. If any lookup returns null, bind throws
 * instead of building a partial object, so every public field of an instance is non-null.
 * Instances hold no other state, and getRoot returns the same view the children were found under.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

/**
 * Holds one reference for each bound view and never looks views up again after construction, so
 * the fields keep pointing at the same objects for the life of the instance.
 */
public final class DialogBillSettingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to LinearLayout, so a layout with
   * another root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBillSettingBtnCancel;

  @NonNull
  public final Button dialogBillSettingBtnSure;

  @NonNull
  public final CheckBox dialogBillSettingCbPrintCountDetail;

  @NonNull
  public final MyEditTextOverLength dialogBillSettingEdtAddress;

  @NonNull
  public final EditText dialogBillSettingOther;

  @NonNull
  public final LinearLayout dialogBillSettingRoot;

  @NonNull
  public final TextView dialogBillSettingTvAdd;

  @NonNull
  public final TextView dialogBillSettingTvBind;

  @NonNull
  public final LinearLayout dialogBillSettingTvBindLable;

  @NonNull
  public final TextView dialogBillSettingTvNobind;

  @NonNull
  public final TextView dialogBillSettingTvPaycode;

  @NonNull
  public final TextView dialogBillSettingTvPrintSort;

  @NonNull
  public final TextView dialogBillSettingTvPrintTime;

  @NonNull
  public final TextView dialogBillSettingTvPrinter;

  @NonNull
  public final TextView dialogBillSettingTvStopName;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same object as
   * rootView and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogPrinterSettingRoot;

  @NonNull
  public final RecyclerView recycleviewContact;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every lookup
   * has succeeded. It just stores the references.
   */
  private DialogBillSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBillSettingBtnCancel, @NonNull Button dialogBillSettingBtnSure,
      @NonNull CheckBox dialogBillSettingCbPrintCountDetail,
      @NonNull MyEditTextOverLength dialogBillSettingEdtAddress,
      @NonNull EditText dialogBillSettingOther, @NonNull LinearLayout dialogBillSettingRoot,
      @NonNull TextView dialogBillSettingTvAdd, @NonNull TextView dialogBillSettingTvBind,
      @NonNull LinearLayout dialogBillSettingTvBindLable,
      @NonNull TextView dialogBillSettingTvNobind, @NonNull TextView dialogBillSettingTvPaycode,
      @NonNull TextView dialogBillSettingTvPrintSort, @NonNull TextView dialogBillSettingTvPrintTime,
      @NonNull TextView dialogBillSettingTvPrinter, @NonNull TextView dialogBillSettingTvStopName,
      @NonNull LinearLayout dialogPrinterSettingRoot, @NonNull RecyclerView recycleviewContact) {
    this.rootView = rootView;
    this.dialogBillSettingBtnCancel = dialogBillSettingBtnCancel;
    this.dialogBillSettingBtnSure = dialogBillSettingBtnSure;
    this.dialogBillSettingCbPrintCountDetail = dialogBillSettingCbPrintCountDetail;
    this.dialogBillSettingEdtAddress = dialogBillSettingEdtAddress;
    this.dialogBillSettingOther = dialogBillSettingOther;
    this.dialogBillSettingRoot = dialogBillSettingRoot;
    this.dialogBillSettingTvAdd = dialogBillSettingTvAdd;
    this.dialogBillSettingTvBind = dialogBillSettingTvBind;
    this.dialogBillSettingTvBindLable = dialogBillSettingTvBindLable;
    this.dialogBillSettingTvNobind = dialogBillSettingTvNobind;
    this.dialogBillSettingTvPaycode = dialogBillSettingTvPaycode;
    this.dialogBillSettingTvPrintSort = dialogBillSettingTvPrintSort;
    this.dialogBillSettingTvPrintTime = dialogBillSettingTvPrintTime;
    this.dialogBillSettingTvPrinter = dialogBillSettingTvPrinter;
    this.dialogBillSettingTvStopName = dialogBillSettingTvStopName;
    this.dialogPrinterSettingRoot = dialogPrinterSettingRoot;
    this.recycleviewContact = recycleviewContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With no parent, the
   * inflater drops the root's layout_ attributes from the XML.
   */
  @NonNull
  public static DialogBillSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static DialogBillSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root rather than the parent. The parent, if given, still supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_bill_setting, parent, false);
    // Attaching by hand here means bind receives the layout root whether or not the view is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a layout root inflated elsewhere. Each findViewById result is assigned to a
   * typed local, so a view that has the right id but an incompatible class raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogBillSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so when a null result breaks out, id still names the
    // view that was not found. For example, if the cancel button exists but the sure button does
    // not, id is dialog_bill_setting_btn_sure at the break.
    missingId: {
      id = R.id.dialog_bill_setting_btn_cancel;
      Button dialogBillSettingBtnCancel = rootView.findViewById(id);
      if (dialogBillSettingBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_btn_sure;
      Button dialogBillSettingBtnSure = rootView.findViewById(id);
      if (dialogBillSettingBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_cb_print_count_detail;
      CheckBox dialogBillSettingCbPrintCountDetail = rootView.findViewById(id);
      if (dialogBillSettingCbPrintCountDetail == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_edt_address;
      MyEditTextOverLength dialogBillSettingEdtAddress = rootView.findViewById(id);
      if (dialogBillSettingEdtAddress == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_other;
      EditText dialogBillSettingOther = rootView.findViewById(id);
      if (dialogBillSettingOther == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_root;
      LinearLayout dialogBillSettingRoot = rootView.findViewById(id);
      if (dialogBillSettingRoot == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_add;
      TextView dialogBillSettingTvAdd = rootView.findViewById(id);
      if (dialogBillSettingTvAdd == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_bind;
      TextView dialogBillSettingTvBind = rootView.findViewById(id);
      if (dialogBillSettingTvBind == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_bind_lable;
      LinearLayout dialogBillSettingTvBindLable = rootView.findViewById(id);
      if (dialogBillSettingTvBindLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_nobind;
      TextView dialogBillSettingTvNobind = rootView.findViewById(id);
      if (dialogBillSettingTvNobind == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_paycode;
      TextView dialogBillSettingTvPaycode = rootView.findViewById(id);
      if (dialogBillSettingTvPaycode == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_print_sort;
      TextView dialogBillSettingTvPrintSort = rootView.findViewById(id);
      if (dialogBillSettingTvPrintSort == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_print_time;
      TextView dialogBillSettingTvPrintTime = rootView.findViewById(id);
      if (dialogBillSettingTvPrintTime == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_printer;
      TextView dialogBillSettingTvPrinter = rootView.findViewById(id);
      if (dialogBillSettingTvPrinter == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_tv_stopName;
      TextView dialogBillSettingTvStopName = rootView.findViewById(id);
      if (dialogBillSettingTvStopName == null) {
        break missingId;
      }

      // This cast runs before the recycleview_contact lookup, so a root that is not a LinearLayout
      // raises ClassCastException even if that later id is also absent.
      LinearLayout dialogPrinterSettingRoot = (LinearLayout) rootView;

      id = R.id.recycleview_contact;
      RecyclerView recycleviewContact = rootView.findViewById(id);
      if (recycleviewContact == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups returned non-null. The root is cast again for the
      // private rootView field.
      return new DialogBillSettingBinding((LinearLayout) rootView, dialogBillSettingBtnCancel,
          dialogBillSettingBtnSure, dialogBillSettingCbPrintCountDetail,
          dialogBillSettingEdtAddress, dialogBillSettingOther, dialogBillSettingRoot,
          dialogBillSettingTvAdd, dialogBillSettingTvBind, dialogBillSettingTvBindLable,
          dialogBillSettingTvNobind, dialogBillSettingTvPaycode, dialogBillSettingTvPrintSort,
          dialogBillSettingTvPrintTime, dialogBillSettingTvPrinter, dialogBillSettingTvStopName,
          dialogPrinterSettingRoot, recycleviewContact);
    }
    // Converts the numeric id to its full resource name, in the form package:type/entry, so the
    // message identifies the view. Reached only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
