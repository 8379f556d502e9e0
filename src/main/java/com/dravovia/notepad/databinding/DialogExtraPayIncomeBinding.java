/*
 * Holds typed references to the views of the dialog_extra_pay_income layout so callers reach its
 * buttons, inputs and labels without repeated lookups. Both inflate overloads inflate the layout
 * and hand the root to bind. bind resolves all eleven required ids under that root and builds an
 * instance only when every one is found; otherwise it throws, naming the first missing id. The
 * fields are final and set once, so a binding never changes which views it points to.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogExtraPayIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final Button dialogOtherPayBtnCancel;

  @NonNull
  public final Button dialogOtherPayBtnSure;

  @NonNull
  public final EditText dialogOtherPayEdtMoney;

  /**
   * Typed as the project's MyEditTextOverLength, so the view under this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MyEditTextOverLength dialogOtherPayEdtPayName;

  @NonNull
  public final MyEditTextOverLength dialogOtherPayEdtRemark;

  @NonNull
  public final TextView dialogOtherPayTv1;

  @NonNull
  public final TextView dialogOtherPayTvRemarkNumber;

  @NonNull
  public final TextView moneyHint;

  @NonNull
  public final TextView nameNumberTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DialogExtraPayIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView bookNameTv,
      @NonNull Button dialogOtherPayBtnCancel, @NonNull Button dialogOtherPayBtnSure,
      @NonNull EditText dialogOtherPayEdtMoney,
      @NonNull MyEditTextOverLength dialogOtherPayEdtPayName,
      @NonNull MyEditTextOverLength dialogOtherPayEdtRemark, @NonNull TextView dialogOtherPayTv1,
      @NonNull TextView dialogOtherPayTvRemarkNumber, @NonNull TextView moneyHint,
      @NonNull TextView nameNumberTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bookNameTv = bookNameTv;
    this.dialogOtherPayBtnCancel = dialogOtherPayBtnCancel;
    this.dialogOtherPayBtnSure = dialogOtherPayBtnSure;
    this.dialogOtherPayEdtMoney = dialogOtherPayEdtMoney;
    this.dialogOtherPayEdtPayName = dialogOtherPayEdtPayName;
    this.dialogOtherPayEdtRemark = dialogOtherPayEdtRemark;
    this.dialogOtherPayTv1 = dialogOtherPayTv1;
    this.dialogOtherPayTvRemarkNumber = dialogOtherPayTvRemarkNumber;
    this.moneyHint = moneyHint;
    this.nameNumberTv = nameNumberTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtraPayIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtraPayIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent while still returning the inflated root; attaching here would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_extra_pay_income, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtraPayIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this block to the throw below; the block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.book_name_tv;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // type throws ClassCastException at this assignment instead of reaching the null check.
      TextView bookNameTv = rootView.findViewById(id);
      if (bookNameTv == null) {
        break missingId;
      }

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

      id = R.id.money_hint;
      TextView moneyHint = rootView.findViewById(id);
      if (moneyHint == null) {
        break missingId;
      }

      id = R.id.name_number_tv;
      TextView nameNumberTv = rootView.findViewById(id);
      if (nameNumberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
      return new DialogExtraPayIncomeBinding((LinearLayout) rootView, bookNameTv,
          dialogOtherPayBtnCancel, dialogOtherPayBtnSure, dialogOtherPayEdtMoney,
          dialogOtherPayEdtPayName, dialogOtherPayEdtRemark, dialogOtherPayTv1,
          dialogOtherPayTvRemarkNumber, moneyHint, nameNumberTv, titleTv);
    }
    // id still holds the first lookup that failed: if the sure button is absent, the message
    // carries the package-qualified name of dialog_other_pay_btn_sure, and the ids after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
