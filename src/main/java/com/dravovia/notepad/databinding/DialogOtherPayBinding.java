/*
 * Binds the dialog_other_pay layout to typed references, one final public field per view. Under a
 * LinearLayout root it holds two buttons, a money EditText, two MyEditTextOverLength fields, five
 * radio buttons, a radio group and two text views. inflate builds the tree from the layout and
 * passes the root to bind. bind looks the thirteen views up one by one in a fixed order and
 * constructs the binding only after all are found. Code that drives the dialog reads and wires
 * these fields; the binding adds no listeners or state beyond the references.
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
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogOtherPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogOtherPayBtnCancel;

  @NonNull
  public final Button dialogOtherPayBtnSure;

  @NonNull
  public final EditText dialogOtherPayEdtMoney;

  @NonNull
  public final MyEditTextOverLength dialogOtherPayEdtPayName;

  @NonNull
  public final MyEditTextOverLength dialogOtherPayEdtRemark;

  /**
   * Rb1 to Rb3 and the money-in and money-out buttons are looked up separately from
   * dialogOtherPayRg. Which of them sit inside that group is set by the layout, not here.
   */
  @NonNull
  public final RadioButton dialogOtherPayRb1;

  @NonNull
  public final RadioButton dialogOtherPayRb2;

  @NonNull
  public final RadioButton dialogOtherPayRb3;

  @NonNull
  public final RadioButton dialogOtherPayRbMoneyIn;

  @NonNull
  public final RadioButton dialogOtherPayRbMoneyOut;

  @NonNull
  public final RadioGroup dialogOtherPayRg;

  @NonNull
  public final TextView dialogOtherPayTv1;

  @NonNull
  public final TextView dialogOtherPayTvRemarkNumber;

  /**
   * Private. The parameter order must match the argument order in bind: swapping two same-typed
   * views, such as the two Buttons or any of the five RadioButtons, would still compile yet bind
   * the wrong widget.
   */
  private DialogOtherPayBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogOtherPayBtnCancel, @NonNull Button dialogOtherPayBtnSure,
      @NonNull EditText dialogOtherPayEdtMoney,
      @NonNull MyEditTextOverLength dialogOtherPayEdtPayName,
      @NonNull MyEditTextOverLength dialogOtherPayEdtRemark,
      @NonNull RadioButton dialogOtherPayRb1, @NonNull RadioButton dialogOtherPayRb2,
      @NonNull RadioButton dialogOtherPayRb3, @NonNull RadioButton dialogOtherPayRbMoneyIn,
      @NonNull RadioButton dialogOtherPayRbMoneyOut, @NonNull RadioGroup dialogOtherPayRg,
      @NonNull TextView dialogOtherPayTv1, @NonNull TextView dialogOtherPayTvRemarkNumber) {
    this.rootView = rootView;
    this.dialogOtherPayBtnCancel = dialogOtherPayBtnCancel;
    this.dialogOtherPayBtnSure = dialogOtherPayBtnSure;
    this.dialogOtherPayEdtMoney = dialogOtherPayEdtMoney;
    this.dialogOtherPayEdtPayName = dialogOtherPayEdtPayName;
    this.dialogOtherPayEdtRemark = dialogOtherPayEdtRemark;
    this.dialogOtherPayRb1 = dialogOtherPayRb1;
    this.dialogOtherPayRb2 = dialogOtherPayRb2;
    this.dialogOtherPayRb3 = dialogOtherPayRb3;
    this.dialogOtherPayRbMoneyIn = dialogOtherPayRbMoneyIn;
    this.dialogOtherPayRbMoneyOut = dialogOtherPayRbMoneyOut;
    this.dialogOtherPayRg = dialogOtherPayRg;
    this.dialogOtherPayTv1 = dialogOtherPayTv1;
    this.dialogOtherPayTvRemarkNumber = dialogOtherPayTvRemarkNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params for the root, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_other_pay, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherPayBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id before its lookup so a break leaves the failing id in place. The order
    // below decides which id is reported when several are absent: if both the cancel and sure
    // buttons are missing, the message names the cancel button's id.
    missingId: {
      id = R.id.dialog_other_pay_btn_cancel;
      Button dialogOtherPayBtnCancel = rootView.findViewById(id);
      if (dialogOtherPayBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_btn_sure;
      Button dialogOtherPayBtnSure = rootView.findViewById(id);
      if (dialogOtherPayBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_edt_money;
      EditText dialogOtherPayEdtMoney = rootView.findViewById(id);
      if (dialogOtherPayEdtMoney == null) {
        break missingId;
      }

      // The result is assigned to a MyEditTextOverLength, so a view of another class under this id
      // would throw ClassCastException at this assignment rather than return null.
      id = R.id.dialog_other_pay_edt_payName;
      MyEditTextOverLength dialogOtherPayEdtPayName = rootView.findViewById(id);
      if (dialogOtherPayEdtPayName == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_edt_remark;
      MyEditTextOverLength dialogOtherPayEdtRemark = rootView.findViewById(id);
      if (dialogOtherPayEdtRemark == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rb_1;
      RadioButton dialogOtherPayRb1 = rootView.findViewById(id);
      if (dialogOtherPayRb1 == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rb_2;
      RadioButton dialogOtherPayRb2 = rootView.findViewById(id);
      if (dialogOtherPayRb2 == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rb_3;
      RadioButton dialogOtherPayRb3 = rootView.findViewById(id);
      if (dialogOtherPayRb3 == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rb_moneyIn;
      RadioButton dialogOtherPayRbMoneyIn = rootView.findViewById(id);
      if (dialogOtherPayRbMoneyIn == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rb_moneyOut;
      RadioButton dialogOtherPayRbMoneyOut = rootView.findViewById(id);
      if (dialogOtherPayRbMoneyOut == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_rg;
      RadioGroup dialogOtherPayRg = rootView.findViewById(id);
      if (dialogOtherPayRg == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_tv_1;
      TextView dialogOtherPayTv1 = rootView.findViewById(id);
      if (dialogOtherPayTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_other_pay_tv_remarkNumber;
      TextView dialogOtherPayTvRemarkNumber = rootView.findViewById(id);
      if (dialogOtherPayTvRemarkNumber == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOtherPayBinding((LinearLayout) rootView, dialogOtherPayBtnCancel,
          dialogOtherPayBtnSure, dialogOtherPayEdtMoney, dialogOtherPayEdtPayName,
          dialogOtherPayEdtRemark, dialogOtherPayRb1, dialogOtherPayRb2, dialogOtherPayRb3,
          dialogOtherPayRbMoneyIn, dialogOtherPayRbMoneyOut, dialogOtherPayRg, dialogOtherPayTv1,
          dialogOtherPayTvRemarkNumber);
    }
    // Reached only by a break. The message carries the resource name of the first view not found,
    // not a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
