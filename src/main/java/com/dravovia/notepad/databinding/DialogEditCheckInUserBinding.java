/*
 * Binds the dialog_edit_check_in_user layout: inflate creates the view tree and bind looks up six
 * required views by ID in a fixed order, failing with the resource name of the first one absent.
 * Two fields are typed as the app's own MyEditTextNumber and MyEditTextOverLength classes, so the
 * views under those IDs must be of those classes or their subclasses for the lookups to succeed.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextNumber;
import com.dravovia.notepad.view.MyEditTextOverLength;

/**
 * Instances exist only through bind; the root is kept only in the private rootView field and
 * exposed through getRoot, with no public field for it.
 */
public final class DialogEditCheckInUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkInTitle;

  @NonNull
  public final Button dialogAddDebtBtnCancel;

  @NonNull
  public final Button dialogAddDebtBtnSure;

  @NonNull
  public final MyEditTextNumber dialogAddDebtEdtMoney;

  @NonNull
  public final TextView dialogCheckInTvTime;

  @NonNull
  public final MyEditTextOverLength dialogEditCheckInName;

  private DialogEditCheckInUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkInTitle, @NonNull Button dialogAddDebtBtnCancel,
      @NonNull Button dialogAddDebtBtnSure, @NonNull MyEditTextNumber dialogAddDebtEdtMoney,
      @NonNull TextView dialogCheckInTvTime,
      @NonNull MyEditTextOverLength dialogEditCheckInName) {
    this.rootView = rootView;
    this.checkInTitle = checkInTitle;
    this.dialogAddDebtBtnCancel = dialogAddDebtBtnCancel;
    this.dialogAddDebtBtnSure = dialogAddDebtBtnSure;
    this.dialogAddDebtEdtMoney = dialogAddDebtEdtMoney;
    this.dialogCheckInTvTime = dialogCheckInTvTime;
    this.dialogEditCheckInName = dialogEditCheckInName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCheckInUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCheckInUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root, not the parent, comes back; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_edit_check_in_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCheckInUserBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still naming that view, skipping the constructor call.
    missingId: {
      id = R.id.check_in_title;
      TextView checkInTitle = rootView.findViewById(id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_btn_cancel;
      Button dialogAddDebtBtnCancel = rootView.findViewById(id);
      if (dialogAddDebtBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_btn_sure;
      Button dialogAddDebtBtnSure = rootView.findViewById(id);
      if (dialogAddDebtBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_add_debt_edt_money;
      // The variable's type makes this lookup require a MyEditTextNumber, so a view of another
      // class under this ID throws ClassCastException rather than reaching the missing-ID error.
      MyEditTextNumber dialogAddDebtEdtMoney = rootView.findViewById(id);
      if (dialogAddDebtEdtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_check_in_tv_time;
      TextView dialogCheckInTvTime = rootView.findViewById(id);
      if (dialogCheckInTvTime == null) {
        break missingId;
      }

      id = R.id.dialog_edit_check_in_name;
      MyEditTextOverLength dialogEditCheckInName = rootView.findViewById(id);
      if (dialogEditCheckInName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another class fails after all six
      // lookups have passed.
      return new DialogEditCheckInUserBinding((LinearLayout) rootView, checkInTitle,
          dialogAddDebtBtnCancel, dialogAddDebtBtnSure, dialogAddDebtEdtMoney, dialogCheckInTvTime,
          dialogEditCheckInName);
    }
    // Builds the message from the full resource name of the first missing ID, then throws, so no
    // binding is ever returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
