/*
 * Binds a ConstraintLayout-rooted row of five text views (money, number, price, time, weight) so
 * callers can set them through fields. The inflate methods create the tree, attach it if asked,
 * and then delegate to bind, which also works on a tree built elsewhere. bind checks all five
 * children in a fixed order before building the object, so a returned instance has every field
 * non-null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeStockCount2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView includeStockCountTvMoney;

  @NonNull
  public final TextView includeStockCountTvNumber;

  @NonNull
  public final TextView includeStockCountTvPrice;

  @NonNull
  public final TextView includeStockCountTvTime;

  @NonNull
  public final TextView includeStockCountTvWeight;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private IncludeStockCount2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView includeStockCountTvMoney, @NonNull TextView includeStockCountTvNumber,
      @NonNull TextView includeStockCountTvPrice, @NonNull TextView includeStockCountTvTime,
      @NonNull TextView includeStockCountTvWeight) {
    this.rootView = rootView;
    this.includeStockCountTvMoney = includeStockCountTvMoney;
    this.includeStockCountTvNumber = includeStockCountTvNumber;
    this.includeStockCountTvPrice = includeStockCountTvPrice;
    this.includeStockCountTvTime = includeStockCountTvTime;
    this.includeStockCountTvWeight = includeStockCountTvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockCount2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockCount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater still sees the parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.include_stock_count2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockCount2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    // Lookups run in the order money, number, price, time, weight. If, say, price and weight are
    // both missing, the block exits at price and only include_stock_count_tv_price is reported.
    missingId: {
      id = R.id.include_stock_count_tv_money;
      TextView includeStockCountTvMoney = rootView.findViewById(id);
      if (includeStockCountTvMoney == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_number;
      TextView includeStockCountTvNumber = rootView.findViewById(id);
      if (includeStockCountTvNumber == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_price;
      TextView includeStockCountTvPrice = rootView.findViewById(id);
      if (includeStockCountTvPrice == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_time;
      TextView includeStockCountTvTime = rootView.findViewById(id);
      if (includeStockCountTvTime == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_weight;
      TextView includeStockCountTvWeight = rootView.findViewById(id);
      if (includeStockCountTvWeight == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException here rather than a missing-view error.
      return new IncludeStockCount2Binding((ConstraintLayout) rootView, includeStockCountTvMoney,
          includeStockCountTvNumber, includeStockCountTvPrice, includeStockCountTvTime,
          includeStockCountTvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
