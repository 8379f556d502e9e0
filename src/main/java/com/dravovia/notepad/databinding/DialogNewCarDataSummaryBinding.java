/*
 * Gathers typed references to the dialog_new_car_data_summary layout under a ConstraintLayout
 * root: eight CollectWayView entries, a title image, a RingChart, twelve AppCompatTextViews and a
 * nested IncludeDebtLayoutBinding for the included debt section. bind is the only path to an
 * instance, reached directly or through either inflate method. It resolves views in a fixed order
 * and delegates the included section to IncludeDebtLayoutBinding.bind. A missing id stops the
 * process and is reported by resource name. Because the fields are final, the nested binding and
 * every view reference are fixed once bind returns.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.chart.RingChart;
import com.dravovia.notepad.view.container.CollectWayView;

public final class DialogNewCarDataSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollectWayView cAddFee;

  @NonNull
  public final CollectWayView cBank;

  @NonNull
  public final CollectWayView cCash;

  @NonNull
  public final CollectWayView cFrame;

  @NonNull
  public final CollectWayView cOther;

  @NonNull
  public final CollectWayView cPayment;

  @NonNull
  public final CollectWayView cWx;

  @NonNull
  public final CollectWayView cZfb;

  @NonNull
  public final AppCompatImageView dataSummaryTitleIv;

  /**
   * Holds a binding for the included layout rather than the raw view, so callers reach the
   * included section's children through this object.
   */
  @NonNull
  public final IncludeDebtLayoutBinding includeDebt;

  @NonNull
  public final RingChart ringChart;

  @NonNull
  public final AppCompatTextView tvCarDebt;

  @NonNull
  public final AppCompatTextView tvCarDebtDes;

  @NonNull
  public final AppCompatTextView tvCarDebtPercent;

  @NonNull
  public final AppCompatTextView tvCollectDes;

  @NonNull
  public final AppCompatTextView tvCollectMoney;

  @NonNull
  public final AppCompatTextView tvCollectTotalAmount;

  @NonNull
  public final AppCompatTextView tvCollectTotalYuan;

  @NonNull
  public final AppCompatTextView tvIncomeAnalysis;

  @NonNull
  public final AppCompatTextView tvIncomeDes;

  @NonNull
  public final AppCompatTextView tvIncomeTotalAmount;

  @NonNull
  public final AppCompatTextView tvIncomeTotalYuan;

  /**
   * Private; the argument order must match the call at the end of bind, where twenty-two
   * references follow the root.
   */
  private DialogNewCarDataSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollectWayView cAddFee, @NonNull CollectWayView cBank,
      @NonNull CollectWayView cCash, @NonNull CollectWayView cFrame, @NonNull CollectWayView cOther,
      @NonNull CollectWayView cPayment, @NonNull CollectWayView cWx, @NonNull CollectWayView cZfb,
      @NonNull AppCompatImageView dataSummaryTitleIv, @NonNull IncludeDebtLayoutBinding includeDebt,
      @NonNull RingChart ringChart, @NonNull AppCompatTextView tvCarDebt,
      @NonNull AppCompatTextView tvCarDebtDes, @NonNull AppCompatTextView tvCarDebtPercent,
      @NonNull AppCompatTextView tvCollectDes, @NonNull AppCompatTextView tvCollectMoney,
      @NonNull AppCompatTextView tvCollectTotalAmount,
      @NonNull AppCompatTextView tvCollectTotalYuan,
      @NonNull AppCompatTextView tvIncomeAnalysis, @NonNull AppCompatTextView tvIncomeDes,
      @NonNull AppCompatTextView tvIncomeTotalAmount,
      @NonNull AppCompatTextView tvIncomeTotalYuan) {
    this.rootView = rootView;
    this.cAddFee = cAddFee;
    this.cBank = cBank;
    this.cCash = cCash;
    this.cFrame = cFrame;
    this.cOther = cOther;
    this.cPayment = cPayment;
    this.cWx = cWx;
    this.cZfb = cZfb;
    this.dataSummaryTitleIv = dataSummaryTitleIv;
    this.includeDebt = includeDebt;
    this.ringChart = ringChart;
    this.tvCarDebt = tvCarDebt;
    this.tvCarDebtDes = tvCarDebtDes;
    this.tvCarDebtPercent = tvCarDebtPercent;
    this.tvCollectDes = tvCollectDes;
    this.tvCollectMoney = tvCollectMoney;
    this.tvCollectTotalAmount = tvCollectTotalAmount;
    this.tvCollectTotalYuan = tvCollectTotalYuan;
    this.tvIncomeAnalysis = tvIncomeAnalysis;
    this.tvIncomeDes = tvIncomeDes;
    this.tvIncomeTotalAmount = tvIncomeTotalAmount;
    this.tvIncomeTotalYuan = tvIncomeTotalYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCarDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCarDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always this layout's root, which bind
    // needs; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_new_car_data_summary, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true reaches addView on null, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCarDataSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Labeled block: a break leaves id at the lookup that failed, which skips the constructor and
    // goes to the error path.
    missingId: {
      id = R.id.c_add_fee;
      // findViewById searches all of rootView's descendants and returns null if none has this id;
      // the result is assigned to CollectWayView without a class check, so a view of another type
      // with this id throws ClassCastException here.
      CollectWayView cAddFee = rootView.findViewById(id);
      if (cAddFee == null) {
        break missingId;
      }

      id = R.id.c_bank;
      CollectWayView cBank = rootView.findViewById(id);
      if (cBank == null) {
        break missingId;
      }

      id = R.id.c_cash;
      CollectWayView cCash = rootView.findViewById(id);
      if (cCash == null) {
        break missingId;
      }

      id = R.id.c_frame;
      CollectWayView cFrame = rootView.findViewById(id);
      if (cFrame == null) {
        break missingId;
      }

      id = R.id.c_other;
      CollectWayView cOther = rootView.findViewById(id);
      if (cOther == null) {
        break missingId;
      }

      id = R.id.c_payment;
      CollectWayView cPayment = rootView.findViewById(id);
      if (cPayment == null) {
        break missingId;
      }

      id = R.id.c_wx;
      CollectWayView cWx = rootView.findViewById(id);
      if (cWx == null) {
        break missingId;
      }

      id = R.id.c_zfb;
      CollectWayView cZfb = rootView.findViewById(id);
      if (cZfb == null) {
        break missingId;
      }

      id = R.id.data_summary_title_iv;
      AppCompatImageView dataSummaryTitleIv = rootView.findViewById(id);
      if (dataSummaryTitleIv == null) {
        break missingId;
      }

      id = R.id.include_debt;
      // Fetched as a plain View because it is only the root of the included section, not a field
      // of this class.
      View includeDebt = rootView.findViewById(id);
      if (includeDebt == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, ring_chart and the text
      // views after it are never looked up.
      IncludeDebtLayoutBinding binding_includeDebt = IncludeDebtLayoutBinding.bind(includeDebt);

      id = R.id.ring_chart;
      // Lookups resume with the outer id variable; the nested bind above does not change id.
      RingChart ringChart = rootView.findViewById(id);
      if (ringChart == null) {
        break missingId;
      }

      id = R.id.tv_car_debt;
      AppCompatTextView tvCarDebt = rootView.findViewById(id);
      if (tvCarDebt == null) {
        break missingId;
      }

      id = R.id.tv_car_debt_des;
      AppCompatTextView tvCarDebtDes = rootView.findViewById(id);
      if (tvCarDebtDes == null) {
        break missingId;
      }

      id = R.id.tv_car_debt_percent;
      AppCompatTextView tvCarDebtPercent = rootView.findViewById(id);
      if (tvCarDebtPercent == null) {
        break missingId;
      }

      id = R.id.tv_collect_des;
      AppCompatTextView tvCollectDes = rootView.findViewById(id);
      if (tvCollectDes == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      AppCompatTextView tvCollectMoney = rootView.findViewById(id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_collect_total_amount;
      AppCompatTextView tvCollectTotalAmount = rootView.findViewById(id);
      if (tvCollectTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_collect_total_yuan;
      AppCompatTextView tvCollectTotalYuan = rootView.findViewById(id);
      if (tvCollectTotalYuan == null) {
        break missingId;
      }

      id = R.id.tv_income_analysis;
      AppCompatTextView tvIncomeAnalysis = rootView.findViewById(id);
      if (tvIncomeAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_income_des;
      AppCompatTextView tvIncomeDes = rootView.findViewById(id);
      if (tvIncomeDes == null) {
        break missingId;
      }

      id = R.id.tv_income_total_amount;
      AppCompatTextView tvIncomeTotalAmount = rootView.findViewById(id);
      if (tvIncomeTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_income_total_yuan;
      // This is the last of the twenty-two lookups; only when it succeeds does control reach the
      // constructor.
      AppCompatTextView tvIncomeTotalYuan = rootView.findViewById(id);
      if (tvIncomeTotalYuan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; with any other root it throws
      // ClassCastException even though every child was found.
      return new DialogNewCarDataSummaryBinding((ConstraintLayout) rootView, cAddFee, cBank, cCash,
          cFrame, cOther, cPayment, cWx, cZfb, dataSummaryTitleIv, binding_includeDebt, ringChart,
          tvCarDebt, tvCarDebtDes, tvCarDebtPercent, tvCollectDes, tvCollectMoney,
          tvCollectTotalAmount, tvCollectTotalYuan, tvIncomeAnalysis, tvIncomeDes,
          tvIncomeTotalAmount, tvIncomeTotalYuan);
    }
    // Reports only the first gap in lookup order. Example: if both c_wx and tv_collect_des are
    // missing, the first seven lookups succeed, the break happens at c_wx with id equal to
    // R.id.c_wx, and the message names c_wx while tv_collect_des goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
