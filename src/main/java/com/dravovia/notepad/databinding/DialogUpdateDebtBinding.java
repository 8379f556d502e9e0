/*
 * Gives typed access to the views of the dialog_update_debt layout: two buttons, three
 * MyEditTextOverLength fields, a scroll view, a LinearLayout, a RadioGroup with three
 * RadioButtons, a MyRadioGroup_HS and six text views. Both inflate overloads build the layout and
 * hand its root to bind. bind looks up every required view by id in a fixed order and either
 * returns a binding holding all of them or throws on the first one it cannot find. The fields are
 * final and set once by the private constructor, which only bind calls, so a binding that exists
 * holds no null view.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;
import com.dravovia.notepad.view.MyRadioGroup_HS;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot, and each public field
 * is the view bind found under the id it looked up, e.g. dialogUpdateDebtRg under
 * R.id.dialog_update_debt_rg.
 */
public final class DialogUpdateDebtBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogUpdateDebtBtnCancel;

  @NonNull
  public final Button dialogUpdateDebtBtnSure;

  /**
   * bind assigns its lookup result to this type, so the view under this id must be a
   * MyEditTextOverLength, or the assignment fails with ClassCastException; the same holds for
   * every typed field here.
   */
  @NonNull
  public final MyEditTextOverLength dialogUpdateDebtEdtMoney;

  @NonNull
  public final MyEditTextOverLength dialogUpdateDebtEdtRemark;

  @NonNull
  public final MyEditTextOverLength dialogUpdateDebtEdtUserName;

  @NonNull
  public final HorizontalScrollView dialogUpdateDebtHs1;

  @NonNull
  public final LinearLayout dialogUpdateDebtLl1;

  @NonNull
  public final RadioButton dialogUpdateDebtRbDelete;

  @NonNull
  public final RadioButton dialogUpdateDebtRbUpdateMoney;

  @NonNull
  public final RadioButton dialogUpdateDebtRbUpdateUser;

  @NonNull
  public final RadioGroup dialogUpdateDebtRg;

  @NonNull
  public final MyRadioGroup_HS dialogUpdateDebtRgLikeName;

  @NonNull
  public final TextView dialogUpdateDebtTvDebtTIme;

  @NonNull
  public final TextView dialogUpdateDebtTvMoney;

  @NonNull
  public final TextView dialogUpdateDebtTvNameHint;

  @NonNull
  public final TextView dialogUpdateDebtTvTime1;

  @NonNull
  public final TextView dialogUpdateDebtTvUnit;

  @NonNull
  public final TextView dialogUpdateDebtTvUserName;

  /**
   * Stores the views exactly as bind found them with no checks of its own, relying on bind to have
   * rejected each null first.
   */
  private DialogUpdateDebtBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogUpdateDebtBtnCancel, @NonNull Button dialogUpdateDebtBtnSure,
      @NonNull MyEditTextOverLength dialogUpdateDebtEdtMoney,
      @NonNull MyEditTextOverLength dialogUpdateDebtEdtRemark,
      @NonNull MyEditTextOverLength dialogUpdateDebtEdtUserName,
      @NonNull HorizontalScrollView dialogUpdateDebtHs1, @NonNull LinearLayout dialogUpdateDebtLl1,
      @NonNull RadioButton dialogUpdateDebtRbDelete,
      @NonNull RadioButton dialogUpdateDebtRbUpdateMoney,
      @NonNull RadioButton dialogUpdateDebtRbUpdateUser, @NonNull RadioGroup dialogUpdateDebtRg,
      @NonNull MyRadioGroup_HS dialogUpdateDebtRgLikeName,
      @NonNull TextView dialogUpdateDebtTvDebtTIme, @NonNull TextView dialogUpdateDebtTvMoney,
      @NonNull TextView dialogUpdateDebtTvNameHint, @NonNull TextView dialogUpdateDebtTvTime1,
      @NonNull TextView dialogUpdateDebtTvUnit, @NonNull TextView dialogUpdateDebtTvUserName) {
    this.rootView = rootView;
    this.dialogUpdateDebtBtnCancel = dialogUpdateDebtBtnCancel;
    this.dialogUpdateDebtBtnSure = dialogUpdateDebtBtnSure;
    this.dialogUpdateDebtEdtMoney = dialogUpdateDebtEdtMoney;
    this.dialogUpdateDebtEdtRemark = dialogUpdateDebtEdtRemark;
    this.dialogUpdateDebtEdtUserName = dialogUpdateDebtEdtUserName;
    this.dialogUpdateDebtHs1 = dialogUpdateDebtHs1;
    this.dialogUpdateDebtLl1 = dialogUpdateDebtLl1;
    this.dialogUpdateDebtRbDelete = dialogUpdateDebtRbDelete;
    this.dialogUpdateDebtRbUpdateMoney = dialogUpdateDebtRbUpdateMoney;
    this.dialogUpdateDebtRbUpdateUser = dialogUpdateDebtRbUpdateUser;
    this.dialogUpdateDebtRg = dialogUpdateDebtRg;
    this.dialogUpdateDebtRgLikeName = dialogUpdateDebtRgLikeName;
    this.dialogUpdateDebtTvDebtTIme = dialogUpdateDebtTvDebtTIme;
    this.dialogUpdateDebtTvMoney = dialogUpdateDebtTvMoney;
    this.dialogUpdateDebtTvNameHint = dialogUpdateDebtTvNameHint;
    this.dialogUpdateDebtTvTime1 = dialogUpdateDebtTvTime1;
    this.dialogUpdateDebtTvUnit = dialogUpdateDebtTvUnit;
    this.dialogUpdateDebtTvUserName = dialogUpdateDebtTvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same reference each time, the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogUpdateDebtBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the layout is inflated detached, and the root's layout_
    // attributes are not turned into layout params because there is no container to build them
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes it return the layout root itself rather than the parent, which bind needs in order to
    // search from the right view.
    View root = inflater.inflate(R.layout.dialog_update_debt, parent, false);
    // Attaching happens by hand after inflation, so a call with attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the view was attached, so a missing view fails the
    // same way in both cases.
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDebtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while success returns from
    // inside, so control only passes the block when id holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.dialog_update_debt_btn_cancel;
      // findViewById searches rootView and its descendants; because the lookups run in this fixed
      // order, if both the cancel button and the radio group are missing, the message names only
      // the cancel button's id.
      Button dialogUpdateDebtBtnCancel = rootView.findViewById(id);
      if (dialogUpdateDebtBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_btn_sure;
      Button dialogUpdateDebtBtnSure = rootView.findViewById(id);
      if (dialogUpdateDebtBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_edt_money;
      MyEditTextOverLength dialogUpdateDebtEdtMoney = rootView.findViewById(id);
      if (dialogUpdateDebtEdtMoney == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_edt_remark;
      MyEditTextOverLength dialogUpdateDebtEdtRemark = rootView.findViewById(id);
      if (dialogUpdateDebtEdtRemark == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_edt_userName;
      MyEditTextOverLength dialogUpdateDebtEdtUserName = rootView.findViewById(id);
      if (dialogUpdateDebtEdtUserName == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_hs1;
      HorizontalScrollView dialogUpdateDebtHs1 = rootView.findViewById(id);
      if (dialogUpdateDebtHs1 == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_ll1;
      LinearLayout dialogUpdateDebtLl1 = rootView.findViewById(id);
      if (dialogUpdateDebtLl1 == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_rb_delete;
      RadioButton dialogUpdateDebtRbDelete = rootView.findViewById(id);
      if (dialogUpdateDebtRbDelete == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_rb_updateMoney;
      RadioButton dialogUpdateDebtRbUpdateMoney = rootView.findViewById(id);
      if (dialogUpdateDebtRbUpdateMoney == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_rb_updateUser;
      RadioButton dialogUpdateDebtRbUpdateUser = rootView.findViewById(id);
      if (dialogUpdateDebtRbUpdateUser == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_rg;
      RadioGroup dialogUpdateDebtRg = rootView.findViewById(id);
      if (dialogUpdateDebtRg == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_rg_likeName;
      MyRadioGroup_HS dialogUpdateDebtRgLikeName = rootView.findViewById(id);
      if (dialogUpdateDebtRgLikeName == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_debtTIme;
      TextView dialogUpdateDebtTvDebtTIme = rootView.findViewById(id);
      if (dialogUpdateDebtTvDebtTIme == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_money;
      TextView dialogUpdateDebtTvMoney = rootView.findViewById(id);
      if (dialogUpdateDebtTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_nameHint;
      TextView dialogUpdateDebtTvNameHint = rootView.findViewById(id);
      if (dialogUpdateDebtTvNameHint == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_time1;
      TextView dialogUpdateDebtTvTime1 = rootView.findViewById(id);
      if (dialogUpdateDebtTvTime1 == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_unit;
      TextView dialogUpdateDebtTvUnit = rootView.findViewById(id);
      if (dialogUpdateDebtTvUnit == null) {
        break missingId;
      }

      id = R.id.dialog_update_debt_tv_userName;
      TextView dialogUpdateDebtTvUserName = rootView.findViewById(id);
      if (dialogUpdateDebtTvUserName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogUpdateDebtBinding((LinearLayout) rootView, dialogUpdateDebtBtnCancel,
          dialogUpdateDebtBtnSure, dialogUpdateDebtEdtMoney, dialogUpdateDebtEdtRemark,
          dialogUpdateDebtEdtUserName, dialogUpdateDebtHs1, dialogUpdateDebtLl1,
          dialogUpdateDebtRbDelete, dialogUpdateDebtRbUpdateMoney, dialogUpdateDebtRbUpdateUser,
          dialogUpdateDebtRg, dialogUpdateDebtRgLikeName, dialogUpdateDebtTvDebtTIme,
          dialogUpdateDebtTvMoney, dialogUpdateDebtTvNameHint, dialogUpdateDebtTvTime1,
          dialogUpdateDebtTvUnit, dialogUpdateDebtTvUserName);
    }
    // The name is the full package:type/entry form, e.g.
    // com.dravovia.notepad:id/dialog_update_debt_rg, so the message points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partial binding is ever returned: the caller gets all views or an
    // exception naming the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
