/*
 * Turns the pop_goods_sales layout into an object with typed fields. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, and passes its root to bind. bind
 * looks up nine text views by ID and builds the holder. Only bind calls the constructor, so every
 * public field is non-null once a binding exists. A missing view makes bind throw instead of
 * returning a partial binding. The root ConstraintLayout is reachable both through getRoot and
 * through popGoodsSalesContainer, which point to the same object.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class PopGoodsSalesBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout popGoodsSalesContainer;

  @NonNull
  public final AppCompatTextView popSalesAvgPriceTv;

  @NonNull
  public final AppCompatTextView popSalesFormatTv;

  @NonNull
  public final AppCompatTextView popSalesFrameTv;

  @NonNull
  public final AppCompatTextView popSalesGoodsTv;

  @NonNull
  public final AppCompatTextView popSalesPaymentTv;

  @NonNull
  public final AppCompatTextView popSalesSellTv;

  @NonNull
  public final AppCompatTextView popSalesStockTv;

  @NonNull
  public final AppCompatTextView popSalesTvAdditional;

  @NonNull
  public final AppCompatTextView popSalesTvPledge;

  /**
   * Private, so bind, which checks every view first, is the only way to create an instance.
   */
  private PopGoodsSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popGoodsSalesContainer,
      @NonNull AppCompatTextView popSalesAvgPriceTv, @NonNull AppCompatTextView popSalesFormatTv,
      @NonNull AppCompatTextView popSalesFrameTv, @NonNull AppCompatTextView popSalesGoodsTv,
      @NonNull AppCompatTextView popSalesPaymentTv, @NonNull AppCompatTextView popSalesSellTv,
      @NonNull AppCompatTextView popSalesStockTv, @NonNull AppCompatTextView popSalesTvAdditional,
      @NonNull AppCompatTextView popSalesTvPledge) {
    this.rootView = rootView;
    this.popGoodsSalesContainer = popGoodsSalesContainer;
    this.popSalesAvgPriceTv = popSalesAvgPriceTv;
    this.popSalesFormatTv = popSalesFormatTv;
    this.popSalesFrameTv = popSalesFrameTv;
    this.popSalesGoodsTv = popSalesGoodsTv;
    this.popSalesPaymentTv = popSalesPaymentTv;
    this.popSalesSellTv = popSalesSellTv;
    this.popSalesStockTv = popSalesStockTv;
    this.popSalesTvAdditional = popSalesTvAdditional;
    this.popSalesTvPledge = popSalesTvPledge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root element are not applied and the root
   * is attached to nothing.
   */
  @NonNull
  public static PopGoodsSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGoodsSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind needs that root. The parent here only supplies the root's LayoutParams, and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.pop_goods_sales, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGoodsSalesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is the layout root itself, so it is cast rather than looked up. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout popGoodsSalesContainer = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so only the first missing ID
      // is reported. For example, if the format and stock views were both absent, the message
      // would name pop_sales_format_tv.
      id = R.id.pop_sales_avg_price_tv;
      AppCompatTextView popSalesAvgPriceTv = rootView.findViewById(id);
      if (popSalesAvgPriceTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_format_tv;
      AppCompatTextView popSalesFormatTv = rootView.findViewById(id);
      if (popSalesFormatTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_frame_tv;
      AppCompatTextView popSalesFrameTv = rootView.findViewById(id);
      if (popSalesFrameTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_goods_tv;
      AppCompatTextView popSalesGoodsTv = rootView.findViewById(id);
      if (popSalesGoodsTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_payment_tv;
      AppCompatTextView popSalesPaymentTv = rootView.findViewById(id);
      if (popSalesPaymentTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_sell_tv;
      AppCompatTextView popSalesSellTv = rootView.findViewById(id);
      if (popSalesSellTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_stock_tv;
      AppCompatTextView popSalesStockTv = rootView.findViewById(id);
      if (popSalesStockTv == null) {
        break missingId;
      }

      id = R.id.pop_sales_tv_additional;
      AppCompatTextView popSalesTvAdditional = rootView.findViewById(id);
      if (popSalesTvAdditional == null) {
        break missingId;
      }

      id = R.id.pop_sales_tv_pledge;
      AppCompatTextView popSalesTvPledge = rootView.findViewById(id);
      if (popSalesTvPledge == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new PopGoodsSalesBinding((ConstraintLayout) rootView, popGoodsSalesContainer,
          popSalesAvgPriceTv, popSalesFormatTv, popSalesFrameTv, popSalesGoodsTv, popSalesPaymentTv,
          popSalesSellTv, popSalesStockTv, popSalesTvAdditional, popSalesTvPledge);
    }
    // Runs only after a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
