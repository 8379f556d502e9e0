/*
 * Gives typed access to the views of the dialog_payinf_bind layout. inflate turns the layout into
 * views and passes the root to bind, which looks up each required child by ID and hands it to the
 * private constructor. One instance holds the LinearLayout root plus two buttons, one
 * MyEditTextOverLength, two image views and four text views, all final once built. A caller either
 * inflates a fresh layout or binds a view already inflated, and both paths throw a
 * NullPointerException naming the first required ID that cannot be found.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogPayinfBindBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBillSettingBtnCancel;

  @NonNull
  public final Button dialogBillSettingBtnSure;

  @NonNull
  public final MyEditTextOverLength dialogPaycodeUsername;

  @NonNull
  public final ImageView dialogPayinfoBigpic;

  @NonNull
  public final TextView dialogPayinfoChange;

  @NonNull
  public final TextView dialogPayinfoCodeinfo;

  @NonNull
  public final TextView dialogPayinfoCodeinfoPre;

  @NonNull
  public final ImageView dialogPayinfoPic;

  @NonNull
  public final TextView dialogPayinfoScanTip;

  /**
   * Only bind calls this, and only after all nine lookups have returned a view, so no field is
   * ever null.
   */
  private DialogPayinfBindBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBillSettingBtnCancel, @NonNull Button dialogBillSettingBtnSure,
      @NonNull MyEditTextOverLength dialogPaycodeUsername, @NonNull ImageView dialogPayinfoBigpic,
      @NonNull TextView dialogPayinfoChange, @NonNull TextView dialogPayinfoCodeinfo,
      @NonNull TextView dialogPayinfoCodeinfoPre, @NonNull ImageView dialogPayinfoPic,
      @NonNull TextView dialogPayinfoScanTip) {
    this.rootView = rootView;
    this.dialogBillSettingBtnCancel = dialogBillSettingBtnCancel;
    this.dialogBillSettingBtnSure = dialogBillSettingBtnSure;
    this.dialogPaycodeUsername = dialogPaycodeUsername;
    this.dialogPayinfoBigpic = dialogPayinfoBigpic;
    this.dialogPayinfoChange = dialogPayinfoChange;
    this.dialogPayinfoCodeinfo = dialogPayinfoCodeinfo;
    this.dialogPayinfoCodeinfoPre = dialogPayinfoCodeinfoPre;
    this.dialogPayinfoPic = dialogPayinfoPic;
    this.dialogPayinfoScanTip = dialogPayinfoScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static DialogPayinfBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies layout params and the root is added
   * by hand below; when attachToParent is true, parent must not be null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogPayinfBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payinf_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; the final cast means a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static DialogPayinfBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, so only
    // the first missing view is reported: if both buttons were absent, the message names only the
    // cancel button's ID.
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

      id = R.id.dialog_paycode_username;
      MyEditTextOverLength dialogPaycodeUsername = rootView.findViewById(id);
      if (dialogPaycodeUsername == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_bigpic;
      ImageView dialogPayinfoBigpic = rootView.findViewById(id);
      if (dialogPayinfoBigpic == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_change;
      TextView dialogPayinfoChange = rootView.findViewById(id);
      if (dialogPayinfoChange == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_codeinfo;
      TextView dialogPayinfoCodeinfo = rootView.findViewById(id);
      if (dialogPayinfoCodeinfo == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_codeinfo_pre;
      TextView dialogPayinfoCodeinfoPre = rootView.findViewById(id);
      if (dialogPayinfoCodeinfoPre == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_pic;
      ImageView dialogPayinfoPic = rootView.findViewById(id);
      if (dialogPayinfoPic == null) {
        break missingId;
      }

      id = R.id.dialog_payinfo_scan_tip;
      TextView dialogPayinfoScanTip = rootView.findViewById(id);
      if (dialogPayinfoScanTip == null) {
        break missingId;
      }

      return new DialogPayinfBindBinding((LinearLayout) rootView, dialogBillSettingBtnCancel,
          dialogBillSettingBtnSure, dialogPaycodeUsername, dialogPayinfoBigpic, dialogPayinfoChange,
          dialogPayinfoCodeinfo, dialogPayinfoCodeinfoPre, dialogPayinfoPic, dialogPayinfoScanTip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
