/*
 * Wraps the dialog_bill_order layout, whose root must be a LinearLayout, in an object with one
 * final field per child view: two buttons, three check boxes, two image views and five text views.
 * Callers get an instance from one of the inflate overloads, which create the tree and delegate to
 * bind, or call bind on a tree they already hold. bind checks the twelve ids one after another and
 * builds the instance only when all are present. Otherwise it throws, so a returned binding never
 * has a null field.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogBillOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBillOrderBtnOut;

  @NonNull
  public final Button dialogBillOrderBtnPrinter;

  @NonNull
  public final CheckBox dialogBillOrderCbRank;

  @NonNull
  public final CheckBox dialogBillOrderCbShowDebtMoney;

  @NonNull
  public final CheckBox dialogBillOrderCbShowPay;

  @NonNull
  public final ImageView dialogBillOrderIvBuyerName;

  @NonNull
  public final ImageView dialogBillOrderIvWeixin;

  @NonNull
  public final TextView dialogBillOrderTvBillHistory;

  @NonNull
  public final TextView dialogBillOrderTvBillSetting;

  @NonNull
  public final TextView dialogBillOrderTvBuyerName;

  @NonNull
  public final TextView dialogBillOrderTvOrderNumber;

  @NonNull
  public final TextView dialogBillOrderTvSaleMoney;

  /**
   * Private, so bind is the only path that creates an instance and the non-null guarantee on each
   * field holds.
   */
  private DialogBillOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBillOrderBtnOut, @NonNull Button dialogBillOrderBtnPrinter,
      @NonNull CheckBox dialogBillOrderCbRank, @NonNull CheckBox dialogBillOrderCbShowDebtMoney,
      @NonNull CheckBox dialogBillOrderCbShowPay, @NonNull ImageView dialogBillOrderIvBuyerName,
      @NonNull ImageView dialogBillOrderIvWeixin, @NonNull TextView dialogBillOrderTvBillHistory,
      @NonNull TextView dialogBillOrderTvBillSetting, @NonNull TextView dialogBillOrderTvBuyerName,
      @NonNull TextView dialogBillOrderTvOrderNumber,
      @NonNull TextView dialogBillOrderTvSaleMoney) {
    this.rootView = rootView;
    this.dialogBillOrderBtnOut = dialogBillOrderBtnOut;
    this.dialogBillOrderBtnPrinter = dialogBillOrderBtnPrinter;
    this.dialogBillOrderCbRank = dialogBillOrderCbRank;
    this.dialogBillOrderCbShowDebtMoney = dialogBillOrderCbShowDebtMoney;
    this.dialogBillOrderCbShowPay = dialogBillOrderCbShowPay;
    this.dialogBillOrderIvBuyerName = dialogBillOrderIvBuyerName;
    this.dialogBillOrderIvWeixin = dialogBillOrderIvWeixin;
    this.dialogBillOrderTvBillHistory = dialogBillOrderTvBillHistory;
    this.dialogBillOrderTvBillSetting = dialogBillOrderTvBillSetting;
    this.dialogBillOrderTvBuyerName = dialogBillOrderTvBuyerName;
    this.dialogBillOrderTvOrderNumber = dialogBillOrderTvOrderNumber;
    this.dialogBillOrderTvSaleMoney = dialogBillOrderTvSaleMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes have no parent to apply them against.
   */
  @NonNull
  public static DialogBillOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards keeps inflating and attaching
   * apart; with attachToParent true the parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogBillOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bill_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView can come from any source, not only inflate, as long as it is a LinearLayout holding
   * all twelve ids somewhere in its subtree; if an id appears twice, only one of those views is
   * bound.
   */
  @NonNull
  public static DialogBillOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block; for example, if only the
      // showPay check box is missing, the four checks before it pass and the exception names that
      // id.
      id = R.id.dialog_bill_order_btn_out;
      Button dialogBillOrderBtnOut = rootView.findViewById(id);
      if (dialogBillOrderBtnOut == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_btn_printer;
      Button dialogBillOrderBtnPrinter = rootView.findViewById(id);
      if (dialogBillOrderBtnPrinter == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_cb_rank;
      CheckBox dialogBillOrderCbRank = rootView.findViewById(id);
      if (dialogBillOrderCbRank == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_cb_showDebtMoney;
      CheckBox dialogBillOrderCbShowDebtMoney = rootView.findViewById(id);
      if (dialogBillOrderCbShowDebtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_cb_showPay;
      CheckBox dialogBillOrderCbShowPay = rootView.findViewById(id);
      if (dialogBillOrderCbShowPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_iv_buyerName;
      ImageView dialogBillOrderIvBuyerName = rootView.findViewById(id);
      if (dialogBillOrderIvBuyerName == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_iv_weixin;
      ImageView dialogBillOrderIvWeixin = rootView.findViewById(id);
      if (dialogBillOrderIvWeixin == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_tv_billHistory;
      TextView dialogBillOrderTvBillHistory = rootView.findViewById(id);
      if (dialogBillOrderTvBillHistory == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_tv_billSetting;
      TextView dialogBillOrderTvBillSetting = rootView.findViewById(id);
      if (dialogBillOrderTvBillSetting == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_tv_buyerName;
      TextView dialogBillOrderTvBuyerName = rootView.findViewById(id);
      if (dialogBillOrderTvBuyerName == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_tv_orderNumber;
      TextView dialogBillOrderTvOrderNumber = rootView.findViewById(id);
      if (dialogBillOrderTvOrderNumber == null) {
        break missingId;
      }

      id = R.id.dialog_bill_order_tv_saleMoney;
      TextView dialogBillOrderTvSaleMoney = rootView.findViewById(id);
      if (dialogBillOrderTvSaleMoney == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view; the LinearLayout cast is the last
      // check and fails with a ClassCastException for any other root type.
      return new DialogBillOrderBinding((LinearLayout) rootView, dialogBillOrderBtnOut,
          dialogBillOrderBtnPrinter, dialogBillOrderCbRank, dialogBillOrderCbShowDebtMoney,
          dialogBillOrderCbShowPay, dialogBillOrderIvBuyerName, dialogBillOrderIvWeixin,
          dialogBillOrderTvBillHistory, dialogBillOrderTvBillSetting, dialogBillOrderTvBuyerName,
          dialogBillOrderTvOrderNumber, dialogBillOrderTvSaleMoney);
    }
    // Turns the failing numeric id into its resource name so the message names the view instead of
    // a bare number.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
