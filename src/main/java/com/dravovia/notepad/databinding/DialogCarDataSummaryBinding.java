/*
 * Gives typed access to the views of the dialog_car_data_summary layout, a ConstraintLayout-rooted
 * hierarchy of eighteen text views, two chart views, five CollectWayView instances, an image view,
 * a check box and three included sub-layouts. inflate builds the hierarchy and passes its root to
 * bind, which looks up thirty-two ids in a fixed order; three of them are wrapped by the binding
 * classes of their included layouts before being stored. Either every view is found and one
 * binding holding all of them is returned, or a NullPointerException names the first id that was
 * missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.chart.ChartV2;
import com.dravovia.notepad.view.chart.ChartV3;
import com.dravovia.notepad.view.container.CollectWayView;

public final class DialogCarDataSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View c1;

  @NonNull
  public final View c2;

  @NonNull
  public final CollectWayView cBank;

  @NonNull
  public final CollectWayView cCash;

  @NonNull
  public final CollectWayView cOther;

  @NonNull
  public final CollectWayView cWx;

  @NonNull
  public final CollectWayView cZfb;

  @NonNull
  public final AppCompatTextView carInfoTv;

  @NonNull
  public final ChartV2 chartv2;

  @NonNull
  public final ChartV3 chartv3;

  @NonNull
  public final AppCompatImageView dataSummaryTitleIv;

  @NonNull
  public final AppCompatTextView goodsAvgPrice;

  @NonNull
  public final CheckBox goodsFilter;

  @NonNull
  public final AppCompatTextView goodsSales;

  @NonNull
  public final AppCompatTextView goodsSalesMoney;

  /**
   * Typed as the included layout's binding, not as a View; bind builds it from the view found at
   * R.id.include_debt.
   */
  @NonNull
  public final IncludeDebtLayoutBinding includeDebt;

  /**
   * outlayPay and outlayPurchase share one binding class but are bound to two distinct views,
   * outlay_pay and outlay_purchase, so each refers to its own subtree.
   */
  @NonNull
  public final IncludeOutlayLayoutBinding outlayPay;

  @NonNull
  public final IncludeOutlayLayoutBinding outlayPurchase;

  @NonNull
  public final AppCompatTextView tvBPayWay;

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

  @NonNull
  public final AppCompatTextView tvOutlay;

  @NonNull
  public final AppCompatTextView tvOutlayDes;

  /**
   * Private, so instances only come from bind once every lookup has succeeded. The argument order
   * must match the call at the end of bind, since most arguments share the type AppCompatTextView
   * and a swap would still compile while pointing fields at the wrong views.
   */
  private DialogCarDataSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View c1,
      @NonNull View c2, @NonNull CollectWayView cBank, @NonNull CollectWayView cCash,
      @NonNull CollectWayView cOther, @NonNull CollectWayView cWx, @NonNull CollectWayView cZfb,
      @NonNull AppCompatTextView carInfoTv, @NonNull ChartV2 chartv2, @NonNull ChartV3 chartv3,
      @NonNull AppCompatImageView dataSummaryTitleIv, @NonNull AppCompatTextView goodsAvgPrice,
      @NonNull CheckBox goodsFilter, @NonNull AppCompatTextView goodsSales,
      @NonNull AppCompatTextView goodsSalesMoney, @NonNull IncludeDebtLayoutBinding includeDebt,
      @NonNull IncludeOutlayLayoutBinding outlayPay,
      @NonNull IncludeOutlayLayoutBinding outlayPurchase, @NonNull AppCompatTextView tvBPayWay,
      @NonNull AppCompatTextView tvCarDebt, @NonNull AppCompatTextView tvCarDebtDes,
      @NonNull AppCompatTextView tvCarDebtPercent, @NonNull AppCompatTextView tvCollectDes,
      @NonNull AppCompatTextView tvCollectMoney, @NonNull AppCompatTextView tvCollectTotalAmount,
      @NonNull AppCompatTextView tvCollectTotalYuan, @NonNull AppCompatTextView tvIncomeAnalysis,
      @NonNull AppCompatTextView tvIncomeDes, @NonNull AppCompatTextView tvIncomeTotalAmount,
      @NonNull AppCompatTextView tvIncomeTotalYuan, @NonNull AppCompatTextView tvOutlay,
      @NonNull AppCompatTextView tvOutlayDes) {
    this.rootView = rootView;
    this.c1 = c1;
    this.c2 = c2;
    this.cBank = cBank;
    this.cCash = cCash;
    this.cOther = cOther;
    this.cWx = cWx;
    this.cZfb = cZfb;
    this.carInfoTv = carInfoTv;
    this.chartv2 = chartv2;
    this.chartv3 = chartv3;
    this.dataSummaryTitleIv = dataSummaryTitleIv;
    this.goodsAvgPrice = goodsAvgPrice;
    this.goodsFilter = goodsFilter;
    this.goodsSales = goodsSales;
    this.goodsSalesMoney = goodsSalesMoney;
    this.includeDebt = includeDebt;
    this.outlayPay = outlayPay;
    this.outlayPurchase = outlayPurchase;
    this.tvBPayWay = tvBPayWay;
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
    this.tvOutlay = tvOutlay;
    this.tvOutlayDes = tvOutlayDes;
  }

  /**
   * Returns the outermost view; every other field, including the views inside the three nested
   * bindings, was found within this view's subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params from the root's layout_ attributes, and
   * the view comes back unattached.
   */
  @NonNull
  public static DialogCarDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be generated against it. Attaching is
    // left until after inflation so that inflate returns the layout root that bind needs, and a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_car_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarDataSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for thirty-two nested ifs. Each step records its id, and any
    // null jumps past the return to the error path with id still naming that view. For example, if
    // chartv2 is absent, the eight earlier lookups succeed and the message reports R.id.chartv2.
    missingId: {
      id = R.id.c1;
      View c1 = rootView.findViewById(id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      View c2 = rootView.findViewById(id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c_bank;
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // id occurred twice in the hierarchy only one of those views would be bound here.
      CollectWayView cBank = rootView.findViewById(id);
      if (cBank == null) {
        break missingId;
      }

      id = R.id.c_cash;
      CollectWayView cCash = rootView.findViewById(id);
      if (cCash == null) {
        break missingId;
      }

      id = R.id.c_other;
      CollectWayView cOther = rootView.findViewById(id);
      if (cOther == null) {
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

      id = R.id.car_info_tv;
      AppCompatTextView carInfoTv = rootView.findViewById(id);
      if (carInfoTv == null) {
        break missingId;
      }

      id = R.id.chartv2;
      ChartV2 chartv2 = rootView.findViewById(id);
      if (chartv2 == null) {
        break missingId;
      }

      id = R.id.chartv3;
      ChartV3 chartv3 = rootView.findViewById(id);
      if (chartv3 == null) {
        break missingId;
      }

      id = R.id.data_summary_title_iv;
      AppCompatImageView dataSummaryTitleIv = rootView.findViewById(id);
      if (dataSummaryTitleIv == null) {
        break missingId;
      }

      id = R.id.goods_avg_price;
      AppCompatTextView goodsAvgPrice = rootView.findViewById(id);
      if (goodsAvgPrice == null) {
        break missingId;
      }

      id = R.id.goods_filter;
      CheckBox goodsFilter = rootView.findViewById(id);
      if (goodsFilter == null) {
        break missingId;
      }

      id = R.id.goods_sales;
      AppCompatTextView goodsSales = rootView.findViewById(id);
      if (goodsSales == null) {
        break missingId;
      }

      id = R.id.goods_sales_money;
      AppCompatTextView goodsSalesMoney = rootView.findViewById(id);
      if (goodsSalesMoney == null) {
        break missingId;
      }

      // The include is found as a plain View and only then handed to
      // IncludeDebtLayoutBinding.bind. The null check here therefore covers only the included
      // root, and whatever lies inside it is left to that nested bind.
      id = R.id.include_debt;
      View includeDebt = rootView.findViewById(id);
      if (includeDebt == null) {
        break missingId;
      }
      IncludeDebtLayoutBinding binding_includeDebt = IncludeDebtLayoutBinding.bind(includeDebt);

      id = R.id.outlay_pay;
      View outlayPay = rootView.findViewById(id);
      if (outlayPay == null) {
        break missingId;
      }
      IncludeOutlayLayoutBinding binding_outlayPay = IncludeOutlayLayoutBinding.bind(outlayPay);

      // The same binding class as outlay_pay is applied to a different view, so the two fields
      // hold separate binding objects.
      id = R.id.outlay_purchase;
      View outlayPurchase = rootView.findViewById(id);
      if (outlayPurchase == null) {
        break missingId;
      }
      IncludeOutlayLayoutBinding binding_outlayPurchase = IncludeOutlayLayoutBinding.bind(outlayPurchase);

      id = R.id.tv_b_pay_way;
      AppCompatTextView tvBPayWay = rootView.findViewById(id);
      if (tvBPayWay == null) {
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
      AppCompatTextView tvIncomeTotalYuan = rootView.findViewById(id);
      if (tvIncomeTotalYuan == null) {
        break missingId;
      }

      id = R.id.tv_outlay;
      AppCompatTextView tvOutlay = rootView.findViewById(id);
      if (tvOutlay == null) {
        break missingId;
      }

      id = R.id.tv_outlay_des;
      AppCompatTextView tvOutlayDes = rootView.findViewById(id);
      if (tvOutlayDes == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type that holds
      // every id throws ClassCastException only at this point.
      return new DialogCarDataSummaryBinding((ConstraintLayout) rootView, c1, c2, cBank, cCash,
          cOther, cWx, cZfb, carInfoTv, chartv2, chartv3, dataSummaryTitleIv, goodsAvgPrice,
          goodsFilter, goodsSales, goodsSalesMoney, binding_includeDebt, binding_outlayPay,
          binding_outlayPurchase, tvBPayWay, tvCarDebt, tvCarDebtDes, tvCarDebtPercent,
          tvCollectDes, tvCollectMoney, tvCollectTotalAmount, tvCollectTotalYuan, tvIncomeAnalysis,
          tvIncomeDes, tvIncomeTotalAmount, tvIncomeTotalYuan, tvOutlay, tvOutlayDes);
    }
    // This is reached only through a break, because the successful path returns inside the block.
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
