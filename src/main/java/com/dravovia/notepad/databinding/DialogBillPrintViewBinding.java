/*
 * Connects the views of the dialog_bill_print_view layout to typed fields, so callers can reach
 * each view without doing their own lookups. Callers enter through one of the two inflate methods,
 * which build the view tree, or through bind when the tree already exists, and both paths end in
 * bind. Bind finds 57 views by ID under the root, takes the root itself as a LinearLayout, and
 * passes all of them to the private constructor, so an instance exists only when every view was
 * found. If a view is absent from the tree, binding stops with a NullPointerException that names
 * its ID. Every field is final, so an instance keeps the same references for its whole life.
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
 * Instances come only from bind, because the constructor is private, so every field has passed
 * bind's null check before any caller can see the object.
 */
public final class DialogBillPrintViewBinding implements ViewBinding {
  /**
   * getRoot returns this field, as ViewBinding requires. It holds the exact view passed to bind,
   * cast to LinearLayout, and is the same object as dialogPrinterSettingRoot below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBillPrintAddFee;

  @NonNull
  public final TextView dialogBillPrintAddFeeLable;

  @NonNull
  public final TextView dialogBillPrintAddress;

  @NonNull
  public final LinearLayout dialogBillPrintBottomDefault;

  @NonNull
  public final LinearLayout dialogBillPrintBottomLogo;

  @NonNull
  public final LinearLayout dialogBillPrintBottomPay;

  @NonNull
  public final TextView dialogBillPrintComment;

  @NonNull
  public final TextView dialogBillPrintCompanyName;

  @NonNull
  public final TextView dialogBillPrintContact;

  @NonNull
  public final ImageView dialogBillPrintDefault;

  @NonNull
  public final TextView dialogBillPrintDelt;

  @NonNull
  public final TextView dialogBillPrintDeltLable;

  @NonNull
  public final ImageView dialogBillPrintLogo;

  @NonNull
  public final TextView dialogBillPrintOther;

  @NonNull
  public final ImageView dialogBillPrintPay;

  /**
   * Bind finds this view by ID under the root, like the other views, unlike
   * dialogPrinterSettingRoot, which is the root itself. Android's findViewById also checks the
   * root's own ID, so if the root carried this ID, both fields would point at one view.
   */
  @NonNull
  public final LinearLayout dialogBillPrintRoot;

  @NonNull
  public final TextView dialogBillPrintShoukuang;

  @NonNull
  public final TextView dialogBillPrintShoukuangCount;

  @NonNull
  public final TextView dialogBillPrintShoukuangCountSmall;

  @NonNull
  public final LinearLayout dialogBillPrintShoukuangLable;

  @NonNull
  public final LinearLayout dialogBillPrintShoukuangLableSmall;

  @NonNull
  public final TextView dialogBillPrintShoukuangSmall;

  @NonNull
  public final TextView dialogBillPrintThisDelt;

  @NonNull
  public final TextView dialogBillPrintThisDeltLable;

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
  public final TextView dialogBillPrintTotalCount;

  @NonNull
  public final TextView dialogBillPrintTotalWeight;

  @NonNull
  public final TextView dialogBillPrintUsername;

  @NonNull
  public final TextView dialogBillPrintWeight;

  @NonNull
  public final TextView dialogBillPrintYakuang;

  @NonNull
  public final TextView dialogBillPrintYakuangCount;

  @NonNull
  public final TextView dialogBillPrintYakuangCountSmall;

  @NonNull
  public final LinearLayout dialogBillPrintYakuangLable;

  @NonNull
  public final LinearLayout dialogBillPrintYakuangLableSmall;

  @NonNull
  public final TextView dialogBillPrintYakuangSmall;

  @NonNull
  public final TextView dialogBillPrintZhisTotal;

  /**
   * Both buttons are looked up as Button, so a view with this ID that is not a Button fails at the
   * assignment in bind with a ClassCastException, not with the missing-ID exception.
   */
  @NonNull
  public final Button dialogBillSettingBtnCancel;

  @NonNull
  public final Button dialogBillSettingBtnSure;

  /**
   * Bind does not look this view up. It fills it by casting the root, so it and rootView always
   * refer to the same object, and no ID check guards it.
   */
  @NonNull
  public final LinearLayout dialogPrinterSettingRoot;

  @NonNull
  public final TextView goodsLable;

  @NonNull
  public final TextView huizongLable;

  @NonNull
  public final TextView kehu;

  @NonNull
  public final TextView numberLable;

  @NonNull
  public final ImageView outimage;

  @NonNull
  public final TextView priceLable;

  /**
   * This class only locates the two RecyclerViews and never sets an adapter or layout manager on
   * them, so the lists show no rows until a caller attaches both.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final RecyclerView recycleviewYakuang;

  @NonNull
  public final TextView weightLable;

  @NonNull
  public final TextView xiaojiLable;

  /**
   * Takes the root followed by 58 views, in the same order as the fields. Bind passes them by
   * position, and many share the TextView type, so a swap between two of them compiles. Any change
   * to the field list must be matched in this parameter list and in the call in bind, or a view
   * can land in the wrong field unnoticed.
   */
  private DialogBillPrintViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBillPrintAddFee, @NonNull TextView dialogBillPrintAddFeeLable,
      @NonNull TextView dialogBillPrintAddress, @NonNull LinearLayout dialogBillPrintBottomDefault,
      @NonNull LinearLayout dialogBillPrintBottomLogo,
      @NonNull LinearLayout dialogBillPrintBottomPay, @NonNull TextView dialogBillPrintComment,
      @NonNull TextView dialogBillPrintCompanyName, @NonNull TextView dialogBillPrintContact,
      @NonNull ImageView dialogBillPrintDefault, @NonNull TextView dialogBillPrintDelt,
      @NonNull TextView dialogBillPrintDeltLable, @NonNull ImageView dialogBillPrintLogo,
      @NonNull TextView dialogBillPrintOther, @NonNull ImageView dialogBillPrintPay,
      @NonNull LinearLayout dialogBillPrintRoot, @NonNull TextView dialogBillPrintShoukuang,
      @NonNull TextView dialogBillPrintShoukuangCount,
      @NonNull TextView dialogBillPrintShoukuangCountSmall,
      @NonNull LinearLayout dialogBillPrintShoukuangLable,
      @NonNull LinearLayout dialogBillPrintShoukuangLableSmall,
      @NonNull TextView dialogBillPrintShoukuangSmall, @NonNull TextView dialogBillPrintThisDelt,
      @NonNull TextView dialogBillPrintThisDeltLable,
      @NonNull LinearLayout dialogBillPrintThisDeltLinear, @NonNull TextView dialogBillPrintTime,
      @NonNull TextView dialogBillPrintTimeLable, @NonNull TextView dialogBillPrintTip1,
      @NonNull TextView dialogBillPrintTip2, @NonNull TextView dialogBillPrintTip3,
      @NonNull TextView dialogBillPrintTip4, @NonNull TextView dialogBillPrintTip5,
      @NonNull TextView dialogBillPrintTip6, @NonNull TextView dialogBillPrintTipPay,
      @NonNull TextView dialogBillPrintTotalCount, @NonNull TextView dialogBillPrintTotalWeight,
      @NonNull TextView dialogBillPrintUsername, @NonNull TextView dialogBillPrintWeight,
      @NonNull TextView dialogBillPrintYakuang, @NonNull TextView dialogBillPrintYakuangCount,
      @NonNull TextView dialogBillPrintYakuangCountSmall,
      @NonNull LinearLayout dialogBillPrintYakuangLable,
      @NonNull LinearLayout dialogBillPrintYakuangLableSmall,
      @NonNull TextView dialogBillPrintYakuangSmall, @NonNull TextView dialogBillPrintZhisTotal,
      @NonNull Button dialogBillSettingBtnCancel, @NonNull Button dialogBillSettingBtnSure,
      @NonNull LinearLayout dialogPrinterSettingRoot, @NonNull TextView goodsLable,
      @NonNull TextView huizongLable, @NonNull TextView kehu, @NonNull TextView numberLable,
      @NonNull ImageView outimage, @NonNull TextView priceLable, @NonNull RecyclerView recycleview,
      @NonNull RecyclerView recycleviewYakuang, @NonNull TextView weightLable,
      @NonNull TextView xiaojiLable) {
    // Stores each reference unchanged and does not check for null again, since bind has already
    // rejected every absent view before calling here.
    this.rootView = rootView;
    this.dialogBillPrintAddFee = dialogBillPrintAddFee;
    this.dialogBillPrintAddFeeLable = dialogBillPrintAddFeeLable;
    this.dialogBillPrintAddress = dialogBillPrintAddress;
    this.dialogBillPrintBottomDefault = dialogBillPrintBottomDefault;
    this.dialogBillPrintBottomLogo = dialogBillPrintBottomLogo;
    this.dialogBillPrintBottomPay = dialogBillPrintBottomPay;
    this.dialogBillPrintComment = dialogBillPrintComment;
    this.dialogBillPrintCompanyName = dialogBillPrintCompanyName;
    this.dialogBillPrintContact = dialogBillPrintContact;
    this.dialogBillPrintDefault = dialogBillPrintDefault;
    this.dialogBillPrintDelt = dialogBillPrintDelt;
    this.dialogBillPrintDeltLable = dialogBillPrintDeltLable;
    this.dialogBillPrintLogo = dialogBillPrintLogo;
    this.dialogBillPrintOther = dialogBillPrintOther;
    this.dialogBillPrintPay = dialogBillPrintPay;
    this.dialogBillPrintRoot = dialogBillPrintRoot;
    this.dialogBillPrintShoukuang = dialogBillPrintShoukuang;
    this.dialogBillPrintShoukuangCount = dialogBillPrintShoukuangCount;
    this.dialogBillPrintShoukuangCountSmall = dialogBillPrintShoukuangCountSmall;
    this.dialogBillPrintShoukuangLable = dialogBillPrintShoukuangLable;
    this.dialogBillPrintShoukuangLableSmall = dialogBillPrintShoukuangLableSmall;
    this.dialogBillPrintShoukuangSmall = dialogBillPrintShoukuangSmall;
    this.dialogBillPrintThisDelt = dialogBillPrintThisDelt;
    this.dialogBillPrintThisDeltLable = dialogBillPrintThisDeltLable;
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
    this.dialogBillPrintTotalCount = dialogBillPrintTotalCount;
    this.dialogBillPrintTotalWeight = dialogBillPrintTotalWeight;
    this.dialogBillPrintUsername = dialogBillPrintUsername;
    this.dialogBillPrintWeight = dialogBillPrintWeight;
    this.dialogBillPrintYakuang = dialogBillPrintYakuang;
    this.dialogBillPrintYakuangCount = dialogBillPrintYakuangCount;
    this.dialogBillPrintYakuangCountSmall = dialogBillPrintYakuangCountSmall;
    this.dialogBillPrintYakuangLable = dialogBillPrintYakuangLable;
    this.dialogBillPrintYakuangLableSmall = dialogBillPrintYakuangLableSmall;
    this.dialogBillPrintYakuangSmall = dialogBillPrintYakuangSmall;
    this.dialogBillPrintZhisTotal = dialogBillPrintZhisTotal;
    this.dialogBillSettingBtnCancel = dialogBillSettingBtnCancel;
    this.dialogBillSettingBtnSure = dialogBillSettingBtnSure;
    this.dialogPrinterSettingRoot = dialogPrinterSettingRoot;
    this.goodsLable = goodsLable;
    this.huizongLable = huizongLable;
    this.kehu = kehu;
    this.numberLable = numberLable;
    this.outimage = outimage;
    this.priceLable = priceLable;
    this.recycleview = recycleview;
    this.recycleviewYakuang = recycleviewYakuang;
    this.weightLable = weightLable;
    this.xiaojiLable = xiaojiLable;
  }

  /**
   * Meets the ViewBinding contract, and narrows the return type from View to LinearLayout so
   * callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillPrintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false. With a null parent, LayoutInflater has nothing to build the
    // root's LayoutParams from, so the root's own layout_ attributes are dropped and the root is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. With a null parent, the addView call
   * throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static DialogBillPrintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. The parent is
    // used only to build the root's LayoutParams, and attaching is done by hand below. Passing
    // true would make LayoutInflater return the parent rather than the layout's root, and bind
    // would then search from and cast the parent.
    View root = inflater.inflate(R.layout.dialog_bill_print_view, parent, false);
    if (attachToParent) {
      // addView uses the LayoutParams the inflater built from parent, so the attached root keeps
      // the width, height and margins declared in the layout.
      parent.addView(root);
    }
    // Binding happens after attaching, so when a required view is absent the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and which holds all 57 IDs, whether it came
   * from inflate above or from elsewhere. A root of another type fails with a ClassCastException
   * at the cast, and that cast runs only after the first 47 lookups have succeeded.
   */
  @NonNull
  public static DialogBillPrintViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. Each step sets it before calling findViewById, so after
    // a break it names the view that was not found. Java's definite assignment rule accepts its
    // use after the block because every break follows an assignment.
    int id;
    // A labeled block replaces deep nesting: any failed lookup breaks past the constructor call to
    // the error path, and a full success returns from inside the block.
    missingId: {
      id = R.id.dialog_bill_print_add_fee;
      // findViewById searches rootView and all of its descendants and returns the first match. If
      // an ID occurs twice in the tree, the field gets whichever one the search reaches first. The
      // result is cast to the declared type, so a view of another class under this ID throws a
      // ClassCastException here.
      TextView dialogBillPrintAddFee = rootView.findViewById(R.id.dialog_bill_print_add_fee);
      // Lookups run in a fixed order and stop at the first absent view, so only one ID is ever
      // reported. For example, if dialog_bill_print_tip3 and kehu were both absent, id would hold
      // the tip3 ID when that step breaks, and the kehu lookup would never run.
      if (dialogBillPrintAddFee == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_add_fee_lable;
      TextView dialogBillPrintAddFeeLable = rootView.findViewById(R.id.dialog_bill_print_add_fee_lable);
      if (dialogBillPrintAddFeeLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_address;
      TextView dialogBillPrintAddress = rootView.findViewById(R.id.dialog_bill_print_address);
      if (dialogBillPrintAddress == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_default;
      LinearLayout dialogBillPrintBottomDefault = rootView.findViewById(R.id.dialog_bill_print_bottom_default);
      if (dialogBillPrintBottomDefault == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_logo;
      LinearLayout dialogBillPrintBottomLogo = rootView.findViewById(R.id.dialog_bill_print_bottom_logo);
      if (dialogBillPrintBottomLogo == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_bottom_pay;
      LinearLayout dialogBillPrintBottomPay = rootView.findViewById(R.id.dialog_bill_print_bottom_pay);
      if (dialogBillPrintBottomPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_comment;
      TextView dialogBillPrintComment = rootView.findViewById(R.id.dialog_bill_print_comment);
      if (dialogBillPrintComment == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_company_name;
      TextView dialogBillPrintCompanyName = rootView.findViewById(R.id.dialog_bill_print_company_name);
      if (dialogBillPrintCompanyName == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_contact;
      TextView dialogBillPrintContact = rootView.findViewById(R.id.dialog_bill_print_contact);
      if (dialogBillPrintContact == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_default;
      ImageView dialogBillPrintDefault = rootView.findViewById(R.id.dialog_bill_print_default);
      if (dialogBillPrintDefault == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_delt;
      TextView dialogBillPrintDelt = rootView.findViewById(R.id.dialog_bill_print_delt);
      if (dialogBillPrintDelt == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_delt_lable;
      TextView dialogBillPrintDeltLable = rootView.findViewById(R.id.dialog_bill_print_delt_lable);
      if (dialogBillPrintDeltLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_logo;
      ImageView dialogBillPrintLogo = rootView.findViewById(R.id.dialog_bill_print_logo);
      if (dialogBillPrintLogo == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_other;
      TextView dialogBillPrintOther = rootView.findViewById(R.id.dialog_bill_print_other);
      if (dialogBillPrintOther == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_pay;
      ImageView dialogBillPrintPay = rootView.findViewById(R.id.dialog_bill_print_pay);
      if (dialogBillPrintPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_root;
      LinearLayout dialogBillPrintRoot = rootView.findViewById(R.id.dialog_bill_print_root);
      if (dialogBillPrintRoot == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang;
      TextView dialogBillPrintShoukuang = rootView.findViewById(R.id.dialog_bill_print_shoukuang);
      if (dialogBillPrintShoukuang == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang_count;
      TextView dialogBillPrintShoukuangCount = rootView.findViewById(R.id.dialog_bill_print_shoukuang_count);
      if (dialogBillPrintShoukuangCount == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang_count_small;
      TextView dialogBillPrintShoukuangCountSmall = rootView.findViewById(R.id.dialog_bill_print_shoukuang_count_small);
      if (dialogBillPrintShoukuangCountSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang_lable;
      LinearLayout dialogBillPrintShoukuangLable = rootView.findViewById(R.id.dialog_bill_print_shoukuang_lable);
      if (dialogBillPrintShoukuangLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang_lable_small;
      LinearLayout dialogBillPrintShoukuangLableSmall = rootView.findViewById(R.id.dialog_bill_print_shoukuang_lable_small);
      if (dialogBillPrintShoukuangLableSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_shoukuang_small;
      TextView dialogBillPrintShoukuangSmall = rootView.findViewById(R.id.dialog_bill_print_shoukuang_small);
      if (dialogBillPrintShoukuangSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_this_delt;
      TextView dialogBillPrintThisDelt = rootView.findViewById(R.id.dialog_bill_print_this_delt);
      if (dialogBillPrintThisDelt == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_this_delt_lable;
      TextView dialogBillPrintThisDeltLable = rootView.findViewById(R.id.dialog_bill_print_this_delt_lable);
      if (dialogBillPrintThisDeltLable == null) {
        break missingId;
      }

      // Like the other LinearLayout fields, this one is typed only as a container, so any change
      // to the layout that swaps it for another view class breaks binding at this assignment.
      id = R.id.dialog_bill_print_this_delt_linear;
      LinearLayout dialogBillPrintThisDeltLinear = rootView.findViewById(R.id.dialog_bill_print_this_delt_linear);
      if (dialogBillPrintThisDeltLinear == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_time;
      TextView dialogBillPrintTime = rootView.findViewById(R.id.dialog_bill_print_time);
      if (dialogBillPrintTime == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_time_lable;
      TextView dialogBillPrintTimeLable = rootView.findViewById(R.id.dialog_bill_print_time_lable);
      if (dialogBillPrintTimeLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip1;
      TextView dialogBillPrintTip1 = rootView.findViewById(R.id.dialog_bill_print_tip1);
      if (dialogBillPrintTip1 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip2;
      TextView dialogBillPrintTip2 = rootView.findViewById(R.id.dialog_bill_print_tip2);
      if (dialogBillPrintTip2 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip3;
      TextView dialogBillPrintTip3 = rootView.findViewById(R.id.dialog_bill_print_tip3);
      if (dialogBillPrintTip3 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip4;
      TextView dialogBillPrintTip4 = rootView.findViewById(R.id.dialog_bill_print_tip4);
      if (dialogBillPrintTip4 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip5;
      TextView dialogBillPrintTip5 = rootView.findViewById(R.id.dialog_bill_print_tip5);
      if (dialogBillPrintTip5 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip6;
      TextView dialogBillPrintTip6 = rootView.findViewById(R.id.dialog_bill_print_tip6);
      if (dialogBillPrintTip6 == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_tip_pay;
      TextView dialogBillPrintTipPay = rootView.findViewById(R.id.dialog_bill_print_tip_pay);
      if (dialogBillPrintTipPay == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_total_count;
      TextView dialogBillPrintTotalCount = rootView.findViewById(R.id.dialog_bill_print_total_count);
      if (dialogBillPrintTotalCount == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_total_weight;
      TextView dialogBillPrintTotalWeight = rootView.findViewById(R.id.dialog_bill_print_total_weight);
      if (dialogBillPrintTotalWeight == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_username;
      TextView dialogBillPrintUsername = rootView.findViewById(R.id.dialog_bill_print_username);
      if (dialogBillPrintUsername == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_weight;
      TextView dialogBillPrintWeight = rootView.findViewById(R.id.dialog_bill_print_weight);
      if (dialogBillPrintWeight == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang;
      TextView dialogBillPrintYakuang = rootView.findViewById(R.id.dialog_bill_print_yakuang);
      if (dialogBillPrintYakuang == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang_count;
      TextView dialogBillPrintYakuangCount = rootView.findViewById(R.id.dialog_bill_print_yakuang_count);
      if (dialogBillPrintYakuangCount == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang_count_small;
      TextView dialogBillPrintYakuangCountSmall = rootView.findViewById(R.id.dialog_bill_print_yakuang_count_small);
      if (dialogBillPrintYakuangCountSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang_lable;
      LinearLayout dialogBillPrintYakuangLable = rootView.findViewById(R.id.dialog_bill_print_yakuang_lable);
      if (dialogBillPrintYakuangLable == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang_lable_small;
      LinearLayout dialogBillPrintYakuangLableSmall = rootView.findViewById(R.id.dialog_bill_print_yakuang_lable_small);
      if (dialogBillPrintYakuangLableSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_yakuang_small;
      TextView dialogBillPrintYakuangSmall = rootView.findViewById(R.id.dialog_bill_print_yakuang_small);
      if (dialogBillPrintYakuangSmall == null) {
        break missingId;
      }

      id = R.id.dialog_bill_print_zhis_total;
      TextView dialogBillPrintZhisTotal = rootView.findViewById(R.id.dialog_bill_print_zhis_total);
      if (dialogBillPrintZhisTotal == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_btn_cancel;
      Button dialogBillSettingBtnCancel = rootView.findViewById(R.id.dialog_bill_setting_btn_cancel);
      if (dialogBillSettingBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bill_setting_btn_sure;
      Button dialogBillSettingBtnSure = rootView.findViewById(R.id.dialog_bill_setting_btn_sure);
      if (dialogBillSettingBtnSure == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched by ID, so this step sets no id and cannot
      // break. It is, however, the first place where a root that is not a LinearLayout fails, with
      // a ClassCastException after 47 successful lookups.
      LinearLayout dialogPrinterSettingRoot = (LinearLayout) rootView;

      // The last ten lookups use IDs without the dialog_bill_ prefix but follow the same
      // set-then-check pattern. A step can be moved safely only if its id assignment moves with
      // it, or a failure would report the wrong name.
      id = R.id.goods_lable;
      TextView goodsLable = rootView.findViewById(R.id.goods_lable);
      if (goodsLable == null) {
        break missingId;
      }

      id = R.id.huizong_lable;
      TextView huizongLable = rootView.findViewById(R.id.huizong_lable);
      if (huizongLable == null) {
        break missingId;
      }

      id = R.id.kehu;
      TextView kehu = rootView.findViewById(R.id.kehu);
      if (kehu == null) {
        break missingId;
      }

      id = R.id.number_lable;
      TextView numberLable = rootView.findViewById(R.id.number_lable);
      if (numberLable == null) {
        break missingId;
      }

      id = R.id.outimage;
      ImageView outimage = rootView.findViewById(R.id.outimage);
      if (outimage == null) {
        break missingId;
      }

      id = R.id.price_lable;
      TextView priceLable = rootView.findViewById(R.id.price_lable);
      if (priceLable == null) {
        break missingId;
      }

      // The two lists are found separately by their own IDs, so a layout that keeps only one of
      // them fails at the lookup for the other.
      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(R.id.recycleview);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.recycleview_yakuang;
      RecyclerView recycleviewYakuang = rootView.findViewById(R.id.recycleview_yakuang);
      if (recycleviewYakuang == null) {
        break missingId;
      }

      id = R.id.weight_lable;
      TextView weightLable = rootView.findViewById(R.id.weight_lable);
      if (weightLable == null) {
        break missingId;
      }

      id = R.id.xiaoji_lable;
      TextView xiaojiLable = rootView.findViewById(R.id.xiaoji_lable);
      if (xiaojiLable == null) {
        break missingId;
      }

      // Reached only when all 57 lookups have succeeded. The root is cast again here for the
      // rootView argument. It is the same object already passed as dialogPrinterSettingRoot, so
      // getRoot and that field return one view.
      return new DialogBillPrintViewBinding((LinearLayout) rootView, dialogBillPrintAddFee,
          dialogBillPrintAddFeeLable, dialogBillPrintAddress, dialogBillPrintBottomDefault,
          dialogBillPrintBottomLogo, dialogBillPrintBottomPay, dialogBillPrintComment,
          dialogBillPrintCompanyName, dialogBillPrintContact, dialogBillPrintDefault,
          dialogBillPrintDelt, dialogBillPrintDeltLable, dialogBillPrintLogo, dialogBillPrintOther,
          dialogBillPrintPay, dialogBillPrintRoot, dialogBillPrintShoukuang,
          dialogBillPrintShoukuangCount, dialogBillPrintShoukuangCountSmall,
          dialogBillPrintShoukuangLable, dialogBillPrintShoukuangLableSmall,
          dialogBillPrintShoukuangSmall, dialogBillPrintThisDelt, dialogBillPrintThisDeltLable,
          dialogBillPrintThisDeltLinear, dialogBillPrintTime, dialogBillPrintTimeLable,
          dialogBillPrintTip1, dialogBillPrintTip2, dialogBillPrintTip3, dialogBillPrintTip4,
          dialogBillPrintTip5, dialogBillPrintTip6, dialogBillPrintTipPay, dialogBillPrintTotalCount,
          dialogBillPrintTotalWeight, dialogBillPrintUsername, dialogBillPrintWeight,
          dialogBillPrintYakuang, dialogBillPrintYakuangCount, dialogBillPrintYakuangCountSmall,
          dialogBillPrintYakuangLable, dialogBillPrintYakuangLableSmall, dialogBillPrintYakuangSmall,
          dialogBillPrintZhisTotal, dialogBillSettingBtnCancel, dialogBillSettingBtnSure,
          dialogPrinterSettingRoot, goodsLable, huizongLable, kehu, numberLable, outimage,
          priceLable, recycleview, recycleviewYakuang, weightLable, xiaojiLable);
    }
    // This runs only when some lookup broke out of the block, because a full match returns from
    // inside it. The name comes back in package:type/entry form, for example
    // "com.dravovia.notepad:id/kehu" if kehu were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, which is unchecked, so callers need no try block. A
    // layout that lacks a view fails here at bind time instead of leaving a null in a field marked
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
