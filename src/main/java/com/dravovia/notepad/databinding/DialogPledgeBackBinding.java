/*
 * Gives typed access to the views of the dialog_pledge_back layout: a LinearLayout root, two
 * buttons, a check box, three nested LinearLayouts, a RadioGroup, five radio buttons and four text
 * views. inflate creates the views from the layout and always ends in bind, which finds every
 * child by ID in a fixed order and passes them all to the private constructor. Once built, an
 * instance never changes which views it points to. If any of the sixteen children is absent, no
 * instance is made and a NullPointerException names the first ID that failed.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogPledgeBackBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; typed as LinearLayout because bind casts the bound view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPledgeBackBtnCancel;

  @NonNull
  public final Button dialogPledgeBackBtnSure;

  @NonNull
  public final CheckBox dialogPledgeBackCbMinusDebt;

  /**
   * Three LinearLayouts inside the root, each found by its own ID like any other child.
   */
  @NonNull
  public final LinearLayout dialogPledgeBackLlBackMoney;

  @NonNull
  public final LinearLayout dialogPledgeBackLlMinusDebtMoney;

  @NonNull
  public final LinearLayout dialogPledgeBackLlMinusDebtMoney2;

  /**
   * The five radio buttons are looked up directly under rootView, not through the RadioGroup, so
   * bind does not check that they sit inside the group.
   */
  @NonNull
  public final RadioButton dialogPledgeBackRbAlipay;

  @NonNull
  public final RadioButton dialogPledgeBackRbBank;

  @NonNull
  public final RadioButton dialogPledgeBackRbCash;

  @NonNull
  public final RadioButton dialogPledgeBackRbOtherPay;

  @NonNull
  public final RadioButton dialogPledgeBackRbWechat;

  /**
   * The group is bound as a separate field from the buttons; a caller can read the checked button
   * through it or through the buttons themselves.
   */
  @NonNull
  public final RadioGroup dialogPledgeBackRgPay;

  @NonNull
  public final TextView dialogPledgeBackTvAllDebtMoney;

  @NonNull
  public final TextView dialogPledgeBackTvCanMinusMoney;

  @NonNull
  public final TextView dialogPledgeBackTvMoney;

  @NonNull
  public final TextView dialogPledgeBackTvNeedBackMoney;

  /**
   * Private so every instance comes from bind, which reaches this only after all sixteen lookups
   * returned a view.
   */
  private DialogPledgeBackBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPledgeBackBtnCancel, @NonNull Button dialogPledgeBackBtnSure,
      @NonNull CheckBox dialogPledgeBackCbMinusDebt,
      @NonNull LinearLayout dialogPledgeBackLlBackMoney,
      @NonNull LinearLayout dialogPledgeBackLlMinusDebtMoney,
      @NonNull LinearLayout dialogPledgeBackLlMinusDebtMoney2,
      @NonNull RadioButton dialogPledgeBackRbAlipay, @NonNull RadioButton dialogPledgeBackRbBank,
      @NonNull RadioButton dialogPledgeBackRbCash,
      @NonNull RadioButton dialogPledgeBackRbOtherPay,
      @NonNull RadioButton dialogPledgeBackRbWechat, @NonNull RadioGroup dialogPledgeBackRgPay,
      @NonNull TextView dialogPledgeBackTvAllDebtMoney,
      @NonNull TextView dialogPledgeBackTvCanMinusMoney, @NonNull TextView dialogPledgeBackTvMoney,
      @NonNull TextView dialogPledgeBackTvNeedBackMoney) {
    this.rootView = rootView;
    this.dialogPledgeBackBtnCancel = dialogPledgeBackBtnCancel;
    this.dialogPledgeBackBtnSure = dialogPledgeBackBtnSure;
    this.dialogPledgeBackCbMinusDebt = dialogPledgeBackCbMinusDebt;
    this.dialogPledgeBackLlBackMoney = dialogPledgeBackLlBackMoney;
    this.dialogPledgeBackLlMinusDebtMoney = dialogPledgeBackLlMinusDebtMoney;
    this.dialogPledgeBackLlMinusDebtMoney2 = dialogPledgeBackLlMinusDebtMoney2;
    this.dialogPledgeBackRbAlipay = dialogPledgeBackRbAlipay;
    this.dialogPledgeBackRbBank = dialogPledgeBackRbBank;
    this.dialogPledgeBackRbCash = dialogPledgeBackRbCash;
    this.dialogPledgeBackRbOtherPay = dialogPledgeBackRbOtherPay;
    this.dialogPledgeBackRbWechat = dialogPledgeBackRbWechat;
    this.dialogPledgeBackRgPay = dialogPledgeBackRgPay;
    this.dialogPledgeBackTvAllDebtMoney = dialogPledgeBackTvAllDebtMoney;
    this.dialogPledgeBackTvCanMinusMoney = dialogPledgeBackTvCanMinusMoney;
    this.dialogPledgeBackTvMoney = dialogPledgeBackTvMoney;
    this.dialogPledgeBackTvNeedBackMoney = dialogPledgeBackTvNeedBackMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogPledgeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then adding the root manually keeps the return value the
   * inflated root itself rather than the parent; attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogPledgeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pledge_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from inflate or on one inflated elsewhere, as long as all required IDs are
   * present somewhere under it and the view itself is a LinearLayout.
   */
  @NonNull
  public static DialogPledgeBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, with id left at the ID that failed;
    // for example, if the check box and a radio button were both absent, only the check box ID
    // reaches the message.
    missingId: {
      id = R.id.dialog_pledge_back_btn_cancel;
      Button dialogPledgeBackBtnCancel = rootView.findViewById(id);
      if (dialogPledgeBackBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_btn_sure;
      Button dialogPledgeBackBtnSure = rootView.findViewById(id);
      if (dialogPledgeBackBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_cb_minusDebt;
      CheckBox dialogPledgeBackCbMinusDebt = rootView.findViewById(id);
      if (dialogPledgeBackCbMinusDebt == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_ll_backMoney;
      LinearLayout dialogPledgeBackLlBackMoney = rootView.findViewById(id);
      if (dialogPledgeBackLlBackMoney == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_ll_minusDebtMoney;
      LinearLayout dialogPledgeBackLlMinusDebtMoney = rootView.findViewById(id);
      if (dialogPledgeBackLlMinusDebtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_ll_minusDebtMoney2;
      LinearLayout dialogPledgeBackLlMinusDebtMoney2 = rootView.findViewById(id);
      if (dialogPledgeBackLlMinusDebtMoney2 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rb_alipay;
      RadioButton dialogPledgeBackRbAlipay = rootView.findViewById(id);
      if (dialogPledgeBackRbAlipay == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rb_bank;
      RadioButton dialogPledgeBackRbBank = rootView.findViewById(id);
      if (dialogPledgeBackRbBank == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rb_cash;
      RadioButton dialogPledgeBackRbCash = rootView.findViewById(id);
      if (dialogPledgeBackRbCash == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rb_other_pay;
      RadioButton dialogPledgeBackRbOtherPay = rootView.findViewById(id);
      if (dialogPledgeBackRbOtherPay == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rb_wechat;
      RadioButton dialogPledgeBackRbWechat = rootView.findViewById(id);
      if (dialogPledgeBackRbWechat == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_rg_pay;
      RadioGroup dialogPledgeBackRgPay = rootView.findViewById(id);
      if (dialogPledgeBackRgPay == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_tv_allDebtMoney;
      TextView dialogPledgeBackTvAllDebtMoney = rootView.findViewById(id);
      if (dialogPledgeBackTvAllDebtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_tv_canMinusMoney;
      TextView dialogPledgeBackTvCanMinusMoney = rootView.findViewById(id);
      if (dialogPledgeBackTvCanMinusMoney == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_tv_money;
      TextView dialogPledgeBackTvMoney = rootView.findViewById(id);
      if (dialogPledgeBackTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_back_tv_needBackMoney;
      TextView dialogPledgeBackTvNeedBackMoney = rootView.findViewById(id);
      if (dialogPledgeBackTvNeedBackMoney == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the order of arguments must match the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new DialogPledgeBackBinding((LinearLayout) rootView, dialogPledgeBackBtnCancel,
          dialogPledgeBackBtnSure, dialogPledgeBackCbMinusDebt, dialogPledgeBackLlBackMoney,
          dialogPledgeBackLlMinusDebtMoney, dialogPledgeBackLlMinusDebtMoney2,
          dialogPledgeBackRbAlipay, dialogPledgeBackRbBank, dialogPledgeBackRbCash,
          dialogPledgeBackRbOtherPay, dialogPledgeBackRbWechat, dialogPledgeBackRgPay,
          dialogPledgeBackTvAllDebtMoney, dialogPledgeBackTvCanMinusMoney, dialogPledgeBackTvMoney,
          dialogPledgeBackTvNeedBackMoney);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
