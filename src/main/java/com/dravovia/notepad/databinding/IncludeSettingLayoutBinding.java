/*
 * Holds typed references to the views of the include_setting_layout resource, so callers reach
 * them as fields instead of looking each one up again. An instance comes either from inflate,
 * which inflates the layout and hands its root to bind, or from bind called directly on a view
 * already inflated from that layout. bind looks up each child by resource id in a fixed order.
 * Only when every lookup succeeds does it call the private constructor, which stores the views in
 * final fields. The first id not found stops the lookups and becomes a NullPointerException naming
 * that id, so a partly filled instance is never returned.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.container.AddReduceView;

/**
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot.
 * Every field is final and set once in the constructor. An instance keeps the exact views it was
 * bound to and never looks them up again, so a freshly inflated copy of the layout needs a new
 * instance from inflate or bind.
 */
public final class IncludeSettingLayoutBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. It is the same object as settingContainer,
   * because bind passes the root view in for both. This private field serves the ViewBinding
   * contract, and the public field exposes the same view under its own name.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView addressHint;

  @NonNull
  public final AppCompatTextView buyVip;

  @NonNull
  public final AppCompatTextView companyHint;

  @NonNull
  public final AppCompatImageView companyIv;

  @NonNull
  public final AppCompatTextView contactHint;

  @NonNull
  public final AppCompatTextView deviceId;

  @NonNull
  public final AppCompatTextView modifyPrintInfo;

  @NonNull
  public final AppCompatTextView phoneHint;

  @NonNull
  public final AppCompatTextView replacePrinter;

  @NonNull
  public final AppCompatTextView settingAccountNameTv;

  @NonNull
  public final AppCompatTextView settingAddressTv;

  /**
   * Declared as RadioButton. If the view under this id is of an unrelated class, bind fails with a
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RadioButton settingAllDebt;

  @NonNull
  public final AppCompatTextView settingBluetoothTv;

  /**
   * A container view, bound by id like the leaf widgets. Since findViewById searches the whole
   * tree, views inside it are reached through their own fields when bind lists their ids.
   */
  @NonNull
  public final ConstraintLayout settingBuyVipContainer;

  @NonNull
  public final CheckBox settingCbCountKeepDecimal;

  @NonNull
  public final CheckBox settingCbPackPledge;

  @NonNull
  public final CheckBox settingCbSmartLabel;

  @NonNull
  public final CheckBox settingCbStockNameShow;

  @NonNull
  public final CheckBox settingCbStockNumber;

  @NonNull
  public final CheckBox settingCbStockNumberPage;

  @NonNull
  public final ConstraintLayout settingClBar;

  @NonNull
  public final ConstraintLayout settingClTable;

  @NonNull
  public final AppCompatTextView settingCompanyTv;

  @NonNull
  public final AppCompatTextView settingContactTv;

  /**
   * Unlike every other public field, this one is not looked up by id. bind fills it with the root
   * view itself, so it refers to the same NestedScrollView that getRoot returns.
   */
  @NonNull
  public final NestedScrollView settingContainer;

  @NonNull
  public final AppCompatTextView settingExitTv;

  @NonNull
  public final RadioButton settingLastDebt;

  /**
   * Typed as the project's AddReduceView, so the view under setting_over_time_add_reduce_view must
   * be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AddReduceView settingOverTimeAddReduceView;

  @NonNull
  public final CheckBox settingPayWayCb;

  @NonNull
  public final AppCompatTextView settingPayWayTv;

  @NonNull
  public final AppCompatTextView settingPhoneTv;

  @NonNull
  public final AppCompatTextView settingPrintInfoTv;

  @NonNull
  public final AppCompatTextView settingPrinterTv;

  /**
   * Typed as SeekBar, so the view under setting_progressBar_stockNumber must be a SeekBar or a
   * subclass. A plain ProgressBar under that id would fail the cast in bind.
   */
  @NonNull
  public final SeekBar settingProgressBarStockNumber;

  @NonNull
  public final AppCompatTextView settingReportTv;

  @NonNull
  public final AddReduceView settingSavePageAddReduceView;

  @NonNull
  public final AppCompatTextView settingSavePageTv;

  @NonNull
  public final CheckBox settingTableCbQuota;

  @NonNull
  public final CheckBox settingTableCbWave;

  @NonNull
  public final AppCompatTextView settingTableTv1;

  @NonNull
  public final AppCompatTextView settingTableTv2;

  @NonNull
  public final AppCompatTextView settingTv2;

  @NonNull
  public final AppCompatTextView settingTv3;

  @NonNull
  public final AppCompatTextView settingTv4;

  @NonNull
  public final AppCompatTextView settingTv5;

  /**
   * Held as a plain TextView rather than AppCompatTextView, so the view under this id may be any
   * TextView subclass. Through this field callers get only TextView methods.
   */
  @NonNull
  public final TextView settingTv6;

  @NonNull
  public final TextView settingTv61;

  @NonNull
  public final TextView settingTv62;

  @NonNull
  public final AppCompatTextView settingTv8;

  @NonNull
  public final TextView settingTvBar;

  @NonNull
  public final AppCompatTextView settingTvCountKeepDecimal;

  @NonNull
  public final TextView settingTvStockLoss;

  @NonNull
  public final AppCompatTextView settingUserNameTv;

  @NonNull
  public final AppCompatTextView settingUserTv;

  @NonNull
  public final AppCompatImageView settingVip;

  @NonNull
  public final AppCompatTextView settingWriteEndTimeTv;

  @NonNull
  public final AppCompatTextView userHint;

  @NonNull
  public final AppCompatTextView versionInfo;

  @NonNull
  public final AppCompatTextView vipExpireTimeTv;

  /**
   * Private, so instances come only from bind, which has already checked every view for null. The
   * constructor itself does no checks. It only stores the references, and they cannot be
   * reassigned afterwards.
   */
  private IncludeSettingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView addressHint, @NonNull AppCompatTextView buyVip,
      @NonNull AppCompatTextView companyHint, @NonNull AppCompatImageView companyIv,
      @NonNull AppCompatTextView contactHint, @NonNull AppCompatTextView deviceId,
      @NonNull AppCompatTextView modifyPrintInfo, @NonNull AppCompatTextView phoneHint,
      @NonNull AppCompatTextView replacePrinter, @NonNull AppCompatTextView settingAccountNameTv,
      @NonNull AppCompatTextView settingAddressTv, @NonNull RadioButton settingAllDebt,
      @NonNull AppCompatTextView settingBluetoothTv,
      @NonNull ConstraintLayout settingBuyVipContainer,
      @NonNull CheckBox settingCbCountKeepDecimal, @NonNull CheckBox settingCbPackPledge,
      @NonNull CheckBox settingCbSmartLabel, @NonNull CheckBox settingCbStockNameShow,
      @NonNull CheckBox settingCbStockNumber, @NonNull CheckBox settingCbStockNumberPage,
      @NonNull ConstraintLayout settingClBar, @NonNull ConstraintLayout settingClTable,
      @NonNull AppCompatTextView settingCompanyTv, @NonNull AppCompatTextView settingContactTv,
      @NonNull NestedScrollView settingContainer, @NonNull AppCompatTextView settingExitTv,
      @NonNull RadioButton settingLastDebt,
      @NonNull AddReduceView settingOverTimeAddReduceView, @NonNull CheckBox settingPayWayCb,
      @NonNull AppCompatTextView settingPayWayTv, @NonNull AppCompatTextView settingPhoneTv,
      @NonNull AppCompatTextView settingPrintInfoTv, @NonNull AppCompatTextView settingPrinterTv,
      @NonNull SeekBar settingProgressBarStockNumber, @NonNull AppCompatTextView settingReportTv,
      @NonNull AddReduceView settingSavePageAddReduceView,
      @NonNull AppCompatTextView settingSavePageTv, @NonNull CheckBox settingTableCbQuota,
      @NonNull CheckBox settingTableCbWave, @NonNull AppCompatTextView settingTableTv1,
      @NonNull AppCompatTextView settingTableTv2, @NonNull AppCompatTextView settingTv2,
      @NonNull AppCompatTextView settingTv3, @NonNull AppCompatTextView settingTv4,
      @NonNull AppCompatTextView settingTv5, @NonNull TextView settingTv6,
      @NonNull TextView settingTv61, @NonNull TextView settingTv62,
      @NonNull AppCompatTextView settingTv8, @NonNull TextView settingTvBar,
      @NonNull AppCompatTextView settingTvCountKeepDecimal, @NonNull TextView settingTvStockLoss,
      @NonNull AppCompatTextView settingUserNameTv, @NonNull AppCompatTextView settingUserTv,
      @NonNull AppCompatImageView settingVip, @NonNull AppCompatTextView settingWriteEndTimeTv,
      @NonNull AppCompatTextView userHint, @NonNull AppCompatTextView versionInfo,
      @NonNull AppCompatTextView vipExpireTimeTv) {
    this.rootView = rootView;
    this.addressHint = addressHint;
    this.buyVip = buyVip;
    this.companyHint = companyHint;
    this.companyIv = companyIv;
    this.contactHint = contactHint;
    this.deviceId = deviceId;
    this.modifyPrintInfo = modifyPrintInfo;
    this.phoneHint = phoneHint;
    this.replacePrinter = replacePrinter;
    this.settingAccountNameTv = settingAccountNameTv;
    this.settingAddressTv = settingAddressTv;
    this.settingAllDebt = settingAllDebt;
    this.settingBluetoothTv = settingBluetoothTv;
    this.settingBuyVipContainer = settingBuyVipContainer;
    this.settingCbCountKeepDecimal = settingCbCountKeepDecimal;
    this.settingCbPackPledge = settingCbPackPledge;
    this.settingCbSmartLabel = settingCbSmartLabel;
    this.settingCbStockNameShow = settingCbStockNameShow;
    this.settingCbStockNumber = settingCbStockNumber;
    this.settingCbStockNumberPage = settingCbStockNumberPage;
    this.settingClBar = settingClBar;
    this.settingClTable = settingClTable;
    this.settingCompanyTv = settingCompanyTv;
    this.settingContactTv = settingContactTv;
    // Receives the same object as rootView, which was assigned at the start of this constructor.
    this.settingContainer = settingContainer;
    this.settingExitTv = settingExitTv;
    this.settingLastDebt = settingLastDebt;
    this.settingOverTimeAddReduceView = settingOverTimeAddReduceView;
    this.settingPayWayCb = settingPayWayCb;
    this.settingPayWayTv = settingPayWayTv;
    this.settingPhoneTv = settingPhoneTv;
    this.settingPrintInfoTv = settingPrintInfoTv;
    this.settingPrinterTv = settingPrinterTv;
    this.settingProgressBarStockNumber = settingProgressBarStockNumber;
    this.settingReportTv = settingReportTv;
    this.settingSavePageAddReduceView = settingSavePageAddReduceView;
    this.settingSavePageTv = settingSavePageTv;
    this.settingTableCbQuota = settingTableCbQuota;
    this.settingTableCbWave = settingTableCbWave;
    this.settingTableTv1 = settingTableTv1;
    this.settingTableTv2 = settingTableTv2;
    this.settingTv2 = settingTv2;
    this.settingTv3 = settingTv3;
    this.settingTv4 = settingTv4;
    this.settingTv5 = settingTv5;
    this.settingTv6 = settingTv6;
    this.settingTv61 = settingTv61;
    this.settingTv62 = settingTv62;
    this.settingTv8 = settingTv8;
    this.settingTvBar = settingTvBar;
    this.settingTvCountKeepDecimal = settingTvCountKeepDecimal;
    this.settingTvStockLoss = settingTvStockLoss;
    this.settingUserNameTv = settingUserNameTv;
    this.settingUserTv = settingUserTv;
    this.settingVip = settingVip;
    this.settingWriteEndTimeTv = settingWriteEndTimeTv;
    this.userHint = userHint;
    this.versionInfo = versionInfo;
    this.vipExpireTimeTv = vipExpireTimeTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root with no lookup and no allocation, so it is cheap to call repeatedly.
    return rootView;
  }

  @NonNull
  public static IncludeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so this path never reaches the addView call in the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the layout's
    // own root. Passing parent still lets the inflater create LayoutParams of the parent's type
    // from the root's layout attributes.
    View root = inflater.inflate(R.layout.include_setting_layout, parent, false);
    // Attaching happens after inflation and before bind. bind searches only the root's subtree, so
    // being inside parent does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any of the expected ids, bind throws here. When attachToParent was true,
    // the root has already been added to parent by that point, and the exception leaves it there.
    return bind(root);
  }

  @NonNull
  public static IncludeSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block is a plain block, not a loop. break missingId jumps to the code after it,
    // and the only way out without breaking is the return at its end. id is reassigned before each
    // lookup, so after a break it still holds the id that failed. If several views are missing,
    // only the first in this sequence is reported.
    missingId: {
      // The same pattern repeats for every id: assign the id, look the view up, and break out on
      // null. A new lookup must follow it exactly, or a failure would report the wrong id.
      id = R.id.address_hint;
      // findViewById searches rootView and all of its descendants. If an id occurs more than once
      // in the tree, only one of those views is bound. The result type is inferred from the local
      // variable, so a view of an incompatible class under this id throws a ClassCastException
      // here instead of the missing-view message.
      AppCompatTextView addressHint = rootView.findViewById(id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      AppCompatTextView buyVip = rootView.findViewById(id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.company_hint;
      AppCompatTextView companyHint = rootView.findViewById(id);
      if (companyHint == null) {
        break missingId;
      }

      id = R.id.company_iv;
      AppCompatImageView companyIv = rootView.findViewById(id);
      if (companyIv == null) {
        break missingId;
      }

      id = R.id.contact_hint;
      AppCompatTextView contactHint = rootView.findViewById(id);
      if (contactHint == null) {
        break missingId;
      }

      id = R.id.device_id;
      AppCompatTextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.modify_print_info;
      AppCompatTextView modifyPrintInfo = rootView.findViewById(id);
      if (modifyPrintInfo == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      AppCompatTextView phoneHint = rootView.findViewById(id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.replace_printer;
      AppCompatTextView replacePrinter = rootView.findViewById(id);
      if (replacePrinter == null) {
        break missingId;
      }

      id = R.id.setting_account_name_tv;
      AppCompatTextView settingAccountNameTv = rootView.findViewById(id);
      if (settingAccountNameTv == null) {
        break missingId;
      }

      id = R.id.setting_address_tv;
      AppCompatTextView settingAddressTv = rootView.findViewById(id);
      if (settingAddressTv == null) {
        break missingId;
      }

      // The first RadioButton lookup. It is checked the same way as the text views: only null is
      // tested, and the class must match the declared local type.
      id = R.id.setting_all_debt;
      RadioButton settingAllDebt = rootView.findViewById(id);
      if (settingAllDebt == null) {
        break missingId;
      }

      id = R.id.setting_bluetooth_tv;
      AppCompatTextView settingBluetoothTv = rootView.findViewById(id);
      if (settingBluetoothTv == null) {
        break missingId;
      }

      // A ConstraintLayout found by id. It is not the root, so its lookup can fail like any leaf
      // view's.
      id = R.id.setting_buy_vip_container;
      ConstraintLayout settingBuyVipContainer = rootView.findViewById(id);
      if (settingBuyVipContainer == null) {
        break missingId;
      }

      id = R.id.setting_cb_count_keep_decimal;
      CheckBox settingCbCountKeepDecimal = rootView.findViewById(id);
      if (settingCbCountKeepDecimal == null) {
        break missingId;
      }

      id = R.id.setting_cb_packPledge;
      CheckBox settingCbPackPledge = rootView.findViewById(id);
      if (settingCbPackPledge == null) {
        break missingId;
      }

      id = R.id.setting_cb_smartLabel;
      CheckBox settingCbSmartLabel = rootView.findViewById(id);
      if (settingCbSmartLabel == null) {
        break missingId;
      }

      id = R.id.setting_cb_stockNameShow;
      CheckBox settingCbStockNameShow = rootView.findViewById(id);
      if (settingCbStockNameShow == null) {
        break missingId;
      }

      id = R.id.setting_cb_stockNumber;
      CheckBox settingCbStockNumber = rootView.findViewById(id);
      if (settingCbStockNumber == null) {
        break missingId;
      }

      id = R.id.setting_cb_stockNumberPage;
      CheckBox settingCbStockNumberPage = rootView.findViewById(id);
      if (settingCbStockNumberPage == null) {
        break missingId;
      }

      id = R.id.setting_cl_bar;
      ConstraintLayout settingClBar = rootView.findViewById(id);
      if (settingClBar == null) {
        break missingId;
      }

      id = R.id.setting_cl_table;
      ConstraintLayout settingClTable = rootView.findViewById(id);
      if (settingClTable == null) {
        break missingId;
      }

      id = R.id.setting_company_tv;
      AppCompatTextView settingCompanyTv = rootView.findViewById(id);
      if (settingCompanyTv == null) {
        break missingId;
      }

      id = R.id.setting_contact_tv;
      AppCompatTextView settingContactTv = rootView.findViewById(id);
      if (settingContactTv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself becomes settingContainer. This step sits
      // between the setting_contact_tv and setting_exit_tv lookups. A root that is not a
      // NestedScrollView therefore throws a ClassCastException only after the earlier views have
      // been found, and a missing earlier view is reported first.
      NestedScrollView settingContainer = (NestedScrollView) rootView;

      id = R.id.setting_exit_tv;
      AppCompatTextView settingExitTv = rootView.findViewById(id);
      if (settingExitTv == null) {
        break missingId;
      }

      id = R.id.setting_last_debt;
      RadioButton settingLastDebt = rootView.findViewById(id);
      if (settingLastDebt == null) {
        break missingId;
      }

      id = R.id.setting_over_time_add_reduce_view;
      // AddReduceView is looked up the same way as the framework widgets. Only non-null is tested,
      // and the view must be an AddReduceView for the assignment to compile and run.
      AddReduceView settingOverTimeAddReduceView = rootView.findViewById(id);
      if (settingOverTimeAddReduceView == null) {
        break missingId;
      }

      id = R.id.setting_pay_way_cb;
      CheckBox settingPayWayCb = rootView.findViewById(id);
      if (settingPayWayCb == null) {
        break missingId;
      }

      id = R.id.setting_pay_way_tv;
      AppCompatTextView settingPayWayTv = rootView.findViewById(id);
      if (settingPayWayTv == null) {
        break missingId;
      }

      id = R.id.setting_phone_tv;
      AppCompatTextView settingPhoneTv = rootView.findViewById(id);
      if (settingPhoneTv == null) {
        break missingId;
      }

      id = R.id.setting_print_info_tv;
      AppCompatTextView settingPrintInfoTv = rootView.findViewById(id);
      if (settingPrintInfoTv == null) {
        break missingId;
      }

      id = R.id.setting_printer_tv;
      AppCompatTextView settingPrinterTv = rootView.findViewById(id);
      if (settingPrinterTv == null) {
        break missingId;
      }

      id = R.id.setting_progressBar_stockNumber;
      // The cast to SeekBar happens as part of this assignment. A view of another ProgressBar
      // subclass under this id fails here, not at the null check below.
      SeekBar settingProgressBarStockNumber = rootView.findViewById(id);
      if (settingProgressBarStockNumber == null) {
        break missingId;
      }

      id = R.id.setting_report_tv;
      AppCompatTextView settingReportTv = rootView.findViewById(id);
      if (settingReportTv == null) {
        break missingId;
      }

      id = R.id.setting_save_page_add_reduce_view;
      AddReduceView settingSavePageAddReduceView = rootView.findViewById(id);
      if (settingSavePageAddReduceView == null) {
        break missingId;
      }

      id = R.id.setting_save_page_tv;
      AppCompatTextView settingSavePageTv = rootView.findViewById(id);
      if (settingSavePageTv == null) {
        break missingId;
      }

      id = R.id.setting_table_cb_quota;
      CheckBox settingTableCbQuota = rootView.findViewById(id);
      if (settingTableCbQuota == null) {
        break missingId;
      }

      id = R.id.setting_table_cb_wave;
      CheckBox settingTableCbWave = rootView.findViewById(id);
      if (settingTableCbWave == null) {
        break missingId;
      }

      id = R.id.setting_table_tv_1;
      AppCompatTextView settingTableTv1 = rootView.findViewById(id);
      if (settingTableTv1 == null) {
        break missingId;
      }

      id = R.id.setting_table_tv_2;
      AppCompatTextView settingTableTv2 = rootView.findViewById(id);
      if (settingTableTv2 == null) {
        break missingId;
      }

      id = R.id.setting_tv_2;
      AppCompatTextView settingTv2 = rootView.findViewById(id);
      if (settingTv2 == null) {
        break missingId;
      }

      id = R.id.setting_tv_3;
      AppCompatTextView settingTv3 = rootView.findViewById(id);
      if (settingTv3 == null) {
        break missingId;
      }

      id = R.id.setting_tv_4;
      AppCompatTextView settingTv4 = rootView.findViewById(id);
      if (settingTv4 == null) {
        break missingId;
      }

      id = R.id.setting_tv_5;
      AppCompatTextView settingTv5 = rootView.findViewById(id);
      if (settingTv5 == null) {
        break missingId;
      }

      // setting_tv_6, setting_tv6_1 and setting_tv6_2 are three separate ids. Each is looked up
      // and checked on its own, so any one of them missing is reported by its own name.
      id = R.id.setting_tv_6;
      TextView settingTv6 = rootView.findViewById(id);
      if (settingTv6 == null) {
        break missingId;
      }

      id = R.id.setting_tv6_1;
      TextView settingTv61 = rootView.findViewById(id);
      if (settingTv61 == null) {
        break missingId;
      }

      id = R.id.setting_tv6_2;
      TextView settingTv62 = rootView.findViewById(id);
      if (settingTv62 == null) {
        break missingId;
      }

      id = R.id.setting_tv_8;
      AppCompatTextView settingTv8 = rootView.findViewById(id);
      if (settingTv8 == null) {
        break missingId;
      }

      id = R.id.setting_tv_bar;
      TextView settingTvBar = rootView.findViewById(id);
      if (settingTvBar == null) {
        break missingId;
      }

      id = R.id.setting_tv_count_keep_decimal;
      AppCompatTextView settingTvCountKeepDecimal = rootView.findViewById(id);
      if (settingTvCountKeepDecimal == null) {
        break missingId;
      }

      id = R.id.setting_tv_stockLoss;
      TextView settingTvStockLoss = rootView.findViewById(id);
      if (settingTvStockLoss == null) {
        break missingId;
      }

      id = R.id.setting_user_name_tv;
      AppCompatTextView settingUserNameTv = rootView.findViewById(id);
      if (settingUserNameTv == null) {
        break missingId;
      }

      id = R.id.setting_user_tv;
      AppCompatTextView settingUserTv = rootView.findViewById(id);
      if (settingUserTv == null) {
        break missingId;
      }

      id = R.id.setting_vip;
      AppCompatImageView settingVip = rootView.findViewById(id);
      if (settingVip == null) {
        break missingId;
      }

      id = R.id.setting_write_end_time_tv;
      AppCompatTextView settingWriteEndTimeTv = rootView.findViewById(id);
      if (settingWriteEndTimeTv == null) {
        break missingId;
      }

      id = R.id.user_hint;
      AppCompatTextView userHint = rootView.findViewById(id);
      if (userHint == null) {
        break missingId;
      }

      id = R.id.version_info;
      AppCompatTextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // Last lookup in the sequence. Reaching the return below means every id in the block matched
      // a view.
      id = R.id.vip_expire_time_tv;
      AppCompatTextView vipExpireTimeTv = rootView.findViewById(id);
      if (vipExpireTimeTv == null) {
        break missingId;
      }

      // The cast root is passed twice: once as rootView and again through settingContainer, so
      // both fields hold the same object. The argument order must match the constructor's
      // parameter list exactly. Many neighbouring parameters share the type AppCompatTextView, so
      // a swapped pair would still compile and silently bind views to the wrong fields.
      return new IncludeSettingLayoutBinding((NestedScrollView) rootView, addressHint, buyVip,
          companyHint, companyIv, contactHint, deviceId, modifyPrintInfo, phoneHint, replacePrinter,
          settingAccountNameTv, settingAddressTv, settingAllDebt, settingBluetoothTv,
          settingBuyVipContainer, settingCbCountKeepDecimal, settingCbPackPledge,
          settingCbSmartLabel, settingCbStockNameShow, settingCbStockNumber,
          settingCbStockNumberPage, settingClBar, settingClTable, settingCompanyTv, settingContactTv,
          settingContainer, settingExitTv, settingLastDebt, settingOverTimeAddReduceView,
          settingPayWayCb, settingPayWayTv, settingPhoneTv, settingPrintInfoTv, settingPrinterTv,
          settingProgressBarStockNumber, settingReportTv, settingSavePageAddReduceView,
          settingSavePageTv, settingTableCbQuota, settingTableCbWave, settingTableTv1,
          settingTableTv2, settingTv2, settingTv3, settingTv4, settingTv5, settingTv6, settingTv61,
          settingTv62, settingTv8, settingTvBar, settingTvCountKeepDecimal, settingTvStockLoss,
          settingUserNameTv, settingUserTv, settingVip, settingWriteEndTimeTv, userHint,
          versionInfo, vipExpireTimeTv);
    }
    // Turns the numeric id into its full resource name for the message. For example, "Missing
    // required view with ID: com.dravovia.notepad:id/buy_vip". If the id cannot be resolved,
    // getResourceName throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The unbound local views are discarded, and the caller of
    // inflate or bind gets this exception instead of a binding with a null field. The message
    // carries the full resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
