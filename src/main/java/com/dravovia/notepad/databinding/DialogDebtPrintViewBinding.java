/*
 * Holds direct references to every view that bind requires in the dialog_debt_print_view layout,
 * so callers read fields instead of repeating findViewById calls. The inflate overloads build the
 * view tree from that layout and hand its root to bind. bind looks up each required ID in a fixed
 * order, stops at the first one that is absent and throws with its resource name; otherwise it
 * passes every view to the private constructor. The resulting object never changes, and getRoot
 * returns the same LinearLayout that dialogPrinterSettingRoot holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * Instances come only from bind, since the constructor is private; each field is assigned once
 * there and never reassigned, so a binding keeps pointing at the views of the single tree it was
 * built from.
 */
public final class DialogDebtPrintViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; the same object is stored again in
   * dialogPrinterSettingRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deltTime;

  @NonNull
  public final TextView dialogBillPrintAddress;

  @NonNull
  public final LinearLayout dialogBillPrintBottomDefault;

  @NonNull
  public final LinearLayout dialogBillPrintBottomLogo;

  @NonNull
  public final LinearLayout dialogBillPrintBottomPay;

  @NonNull
  public final TextView dialogBillPrintCompanyName;

  @NonNull
  public final TextView dialogBillPrintContact;

  @NonNull
  public final ImageView dialogBillPrintDefault;

  @NonNull
  public final TextView dialogBillPrintItemCount;

  @NonNull
  public final ImageView dialogBillPrintLogo;

  @NonNull
  public final TextView dialogBillPrintOther;

  @NonNull
  public final ImageView dialogBillPrintPay;

  @NonNull
  public final LinearLayout dialogBillPrintRoot;

  @NonNull
  public final TextView dialogBillPrintThisDelt;

  @NonNull
  public final LinearLayout dialogBillPrintThisDeltLinear;

  @NonNull
  public final TextView dialogBillPrintTime;

  @NonNull
  public final TextView dialogBillPrintTimeLable;

  @NonNull
  public final TextView dialogBillPrintTip1;

  @NonNull
  public final TextView dialogBillPrintTip2;

  @NonNull
  public final TextView dialogBillPrintTip3;

  @NonNull
  public final TextView dialogBillPrintTip4;

  @NonNull
  public final TextView dialogBillPrintTip5;

  @NonNull
  public final TextView dialogBillPrintTip6;

  @NonNull
  public final TextView dialogBillPrintTipPay;

  @NonNull
  public final TextView dialogBillPrintUsername;

  @NonNull
  public final TextView dialogBillPrintZhisTotal;

  @NonNull
  public final Button dialogBillSettingBtnCancel;

  @NonNull
  public final Button dialogBillSettingBtnSure;

  /**
   * Not found by ID like the other fields: bind assigns the root view itself here, so this is
   * identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogPrinterSettingRoot;

  @NonNull
  public final TextView heji;

  @NonNull
  public final TextView kehu;

  @NonNull
  public final ImageView outimage;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView xiaqian;

  @NonNull
  public final TextView yihuan;

  @NonNull
  public final TextView yinfu;

  @NonNull
  public final TextView zongqian;

  private DialogDebtPrintViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deltTime, @NonNull TextView dialogBillPrintAddress,
      @NonNull LinearLayout dialogBillPrintBottomDefault,
      @NonNull LinearLayout dialogBillPrintBottomLogo,
      @NonNull LinearLayout dialogBillPrintBottomPay,
      @NonNull TextView dialogBillPrintCompanyName, @NonNull TextView dialogBillPrintContact,
      @NonNull ImageView dialogBillPrintDefault, @NonNull TextView dialogBillPrintItemCount,
      @NonNull ImageView dialogBillPrintLogo, @NonNull TextView dialogBillPrintOther,
      @NonNull ImageView dialogBillPrintPay, @NonNull LinearLayout dialogBillPrintRoot,
      @NonNull TextView dialogBillPrintThisDelt,
      @NonNull LinearLayout dialogBillPrintThisDeltLinear, @NonNull TextView dialogBillPrintTime,
      @NonNull TextView dialogBillPrintTimeLable, @NonNull TextView dialogBillPrintTip1,
      @NonNull TextView dialogBillPrintTip2, @NonNull TextView dialogBillPrintTip3,
      @NonNull TextView dialogBillPrintTip4, @NonNull TextView dialogBillPrintTip5,
      @NonNull TextView dialogBillPrintTip6, @NonNull TextView dialogBillPrintTipPay,
      @NonNull TextView dialogBillPrintUsername, @NonNull TextView dialogBillPrintZhisTotal,
      @NonNull Button dialogBillSettingBtnCancel, @NonNull Button dialogBillSettingBtnSure,
      @NonNull LinearLayout dialogPrinterSettingRoot, @NonNull TextView heji, @NonNull TextView kehu,
      @NonNull ImageView outimage, @NonNull RecyclerView recycleview, @NonNull TextView xiaqian,
      @NonNull TextView yihuan, @NonNull TextView yinfu, @NonNull TextView zongqian) {
    this.rootView = rootView;
    this.deltTime = deltTime;
    this.dialogBillPrintAddress = dialogBillPrintAddress;
    this.dialogBillPrintBottomDefault = dialogBillPrintBottomDefault;
    this.dialogBillPrintBottomLogo = dialogBillPrintBottomLogo;
    this.dialogBillPrintBottomPay = dialogBillPrintBottomPay;
    this.dialogBillPrintCompanyName = dialogBillPrintCompanyName;
    this.dialogBillPrintContact = dialogBillPrintContact;
    this.dialogBillPrintDefault = dialogBillPrintDefault;
    this.dialogBillPrintItemCount = dialogBillPrintItemCount;
    this.dialogBillPrintLogo = dialogBillPrintLogo;
    this.dialogBillPrintOther = dialogBillPrintOther;
    this.dialogBillPrintPay = dialogBillPrintPay;
    this.dialogBillPrintRoot = dialogBillPrintRoot;
    this.dialogBillPrintThisDelt = dialogBillPrintThisDelt;
    this.dialogBillPrintThisDeltLinear = dialogBillPrintThisDeltLinear;
    this.dialogBillPrintTime = dialogBillPrintTime;
    this.dialogBillPrintTimeLable = dialogBillPrintTimeLable;
    this.dialogBillPrintTip1 = dialogBillPrintTip1;
    this.dialogBillPrintTip2 = dialogBillPrintTip2;
    this.dialogBillPrintTip3 = dialogBillPrintTip3;
    this.dialogBillPrintTip4 = dialogBillPrintTip4;
    this.dialogBillPrintTip5 = dialogBillPrintTip5;
    this.dialogBillPrintTip6 = dialogBillPrintTip6;
    this.dialogBillPrintTipPay = dialogBillPrintTipPay;
    this.dialogBillPrintUsername = dialogBillPrintUsername;
    this.dialogBillPrintZhisTotal = dialogBillPrintZhisTotal;
    this.dialogBillSettingBtnCancel = dialogBillSettingBtnCancel;
    this.dialogBillSettingBtnSure = dialogBillSettingBtnSure;
    this.dialogPrinterSettingRoot = dialogPrinterSettingRoot;
    this.heji = heji;
    this.kehu = kehu;
    this.outimage = outimage;
    this.recycleview = recycleview;
    this.xiaqian = xiaqian;
    this.yihuan = yihuan;
    this.yinfu = yinfu;
    this.zongqian = zongqian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup; every other field is either this view or one
    // found beneath it.
    return rootView;
  }

  @NonNull
  public static DialogDebtPrintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebtPrintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing parent still lets its layout params be applied to that root.
    View root = inflater.inflate(R.layout.dialog_debt_print_view, parent, false);
    // Attaching happens by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any required ID fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static DialogDebtPrintViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID of the view that was
    // not found; when several are absent, the first in this order is the one reported.
    int id;
    // A labeled block stands in for nested ifs: any failed lookup breaks out to the error path
    // after the block, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.delt_time;
      // findViewById checks the root and all its descendants and returns null when nothing
      // matches; the target type comes from the generic return, so a view of another class under
      // this ID throws ClassCastException instead of reaching the missing-ID error.
      TextView deltTime = rootView.findViewById(id);
      if (deltTime == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_address;
      TextView dialogBillPrintAddress = rootView.findViewById(id);
      if (dialogBillPrintAddress == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_default;
      LinearLayout dialogBillPrintBottomDefault = rootView.findViewById(id);
      if (dialogBillPrintBottomDefault == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_logo;
      LinearLayout dialogBillPrintBottomLogo = rootView.findViewById(id);
      if (dialogBillPrintBottomLogo == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_pay;
      LinearLayout dialogBillPrintBottomPay = rootView.findViewById(id);
      if (dialogBillPrintBottomPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_company_name;
      TextView dialogBillPrintCompanyName = rootView.findViewById(id);
      if (dialogBillPrintCompanyName == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_contact;
      TextView dialogBillPrintContact = rootView.findViewById(id);
      if (dialogBillPrintContact == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_default;
      ImageView dialogBillPrintDefault = rootView.findViewById(id);
      if (dialogBillPrintDefault == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_item_count;
      TextView dialogBillPrintItemCount = rootView.findViewById(id);
      if (dialogBillPrintItemCount == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_logo;
      ImageView dialogBillPrintLogo = rootView.findViewById(id);
      if (dialogBillPrintLogo == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_other;
      TextView dialogBillPrintOther = rootView.findViewById(id);
      if (dialogBillPrintOther == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_pay;
      ImageView dialogBillPrintPay = rootView.findViewById(id);
      if (dialogBillPrintPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_root;
      LinearLayout dialogBillPrintRoot = rootView.findViewById(id);
      if (dialogBillPrintRoot == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_this_delt;
      TextView dialogBillPrintThisDelt = rootView.findViewById(id);
      if (dialogBillPrintThisDelt == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_this_delt_linear;
      LinearLayout dialogBillPrintThisDeltLinear = rootView.findViewById(id);
      if (dialogBillPrintThisDeltLinear == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_time;
      TextView dialogBillPrintTime = rootView.findViewById(id);
      if (dialogBillPrintTime == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_time_lable;
      TextView dialogBillPrintTimeLable = rootView.findViewById(id);
      if (dialogBillPrintTimeLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip1;
      TextView dialogBillPrintTip1 = rootView.findViewById(id);
      if (dialogBillPrintTip1 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip2;
      TextView dialogBillPrintTip2 = rootView.findViewById(id);
      if (dialogBillPrintTip2 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip3;
      TextView dialogBillPrintTip3 = rootView.findViewById(id);
      if (dialogBillPrintTip3 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip4;
      TextView dialogBillPrintTip4 = rootView.findViewById(id);
      if (dialogBillPrintTip4 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip5;
      TextView dialogBillPrintTip5 = rootView.findViewById(id);
      if (dialogBillPrintTip5 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip6;
      TextView dialogBillPrintTip6 = rootView.findViewById(id);
      if (dialogBillPrintTip6 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip_pay;
      TextView dialogBillPrintTipPay = rootView.findViewById(id);
      if (dialogBillPrintTipPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_username;
      TextView dialogBillPrintUsername = rootView.findViewById(id);
      if (dialogBillPrintUsername == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_zhis_total;
      TextView dialogBillPrintZhisTotal = rootView.findViewById(id);
      if (dialogBillPrintZhisTotal == null) {
        break missingId;
      }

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

      // No lookup here: the root itself is used, cast to LinearLayout, so a root of any other
      // class throws ClassCastException at this step, after the lookups above have already passed.
      LinearLayout dialogPrinterSettingRoot = (LinearLayout) rootView;

      id = R.id.heji;
      TextView heji = rootView.findViewById(id);
      if (heji == null) {
        break missingId;
      }

      id = R.id.kehu;
      TextView kehu = rootView.findViewById(id);
      if (kehu == null) {
        break missingId;
      }

      id = R.id.outimage;
      ImageView outimage = rootView.findViewById(id);
      if (outimage == null) {
        break missingId;
      }

      id = R.id.recycleview;
      // The variable's type makes the lookup require a RecyclerView or a subclass of it under this
      // ID, the same way the TextView and ImageView lookups require their classes.
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.xiaqian;
      TextView xiaqian = rootView.findViewById(id);
      if (xiaqian == null) {
        break missingId;
      }

      id = R.id.yihuan;
      TextView yihuan = rootView.findViewById(id);
      if (yihuan == null) {
        break missingId;
      }

      id = R.id.yinfu;
      TextView yinfu = rootView.findViewById(id);
      if (yinfu == null) {
        break missingId;
      }

      id = R.id.zongqian;
      TextView zongqian = rootView.findViewById(id);
      if (zongqian == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; many adjacent parameters share the type
      // TextView, so the compiler cannot catch two swapped arguments, and the order here must
      // match the constructor's.
      return new DialogDebtPrintViewBinding((LinearLayout) rootView, deltTime,
          dialogBillPrintAddress, dialogBillPrintBottomDefault, dialogBillPrintBottomLogo,
          dialogBillPrintBottomPay, dialogBillPrintCompanyName, dialogBillPrintContact,
          dialogBillPrintDefault, dialogBillPrintItemCount, dialogBillPrintLogo, dialogBillPrintOther,
          dialogBillPrintPay, dialogBillPrintRoot, dialogBillPrintThisDelt,
          dialogBillPrintThisDeltLinear, dialogBillPrintTime, dialogBillPrintTimeLable,
          dialogBillPrintTip1, dialogBillPrintTip2, dialogBillPrintTip3, dialogBillPrintTip4,
          dialogBillPrintTip5, dialogBillPrintTip6, dialogBillPrintTipPay, dialogBillPrintUsername,
          dialogBillPrintZhisTotal, dialogBillSettingBtnCancel, dialogBillSettingBtnSure,
          dialogPrinterSettingRoot, heji, kehu, outimage, recycleview, xiaqian, yihuan, yinfu,
          zongqian);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, in the
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view ends in this NullPointerException, so inflate and bind never
    // return a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
