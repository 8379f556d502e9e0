/*
 * Connects A_StockControl to its layout. The constructor finds each required view in the source
 * view, assigns it to the matching public field, and attaches debouncing click listeners for the
 * date range, add-stock and back controls. unbind reverses this by clearing the fields and
 * listeners. The view that shows the date range is both stored in tv_timeSelect and given a click
 * handler. A view missing from the layout makes the lookup fail during construction.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class A_StockControl_ViewBinding implements Unbinder {
  private A_StockControl target;

  private View view2131296455;

  private View view2131296441;

  private View view2131297829;

  @UiThread
  public A_StockControl_ViewBinding(A_StockControl target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_StockControl_ViewBinding(final A_StockControl target, View source) {
    this.target = target;

    View view;
    target.recycler_record = Utils.findRequiredViewAsType(source, R.id.a_stock_control_recycler_record, "field 'recycler_record'", RecyclerView.class);
    target.recycler_stock = Utils.findRequiredViewAsType(source, R.id.a_stock_control_recycler_stock, "field 'recycler_stock'", HeaderRecyclerView.class);
    // A single lookup serves both the tv_timeSelect field and its click handler, so the view is
    // cast to TextView after it is found.
    view = Utils.findRequiredView(source, R.id.a_stock_control_tv_timeSelect, "field 'tv_timeSelect' and method 'onClickTimeSelect'");
    target.tv_timeSelect = Utils.castView(view, R.id.a_stock_control_tv_timeSelect, "field 'tv_timeSelect'", TextView.class);
    view2131296455 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // onClickTimeSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeSelect();
      }
    });
    target.tv_onSellNumber = Utils.findRequiredViewAsType(source, R.id.a_stock_control_tv_onSellNumber, "field 'tv_onSellNumber'", TextView.class);
    target.tv_residueStockNumber = Utils.findRequiredViewAsType(source, R.id.a_stock_control_tv_residueStockNumber, "field 'tv_residueStockNumber'", TextView.class);
    target.tv_allCost = Utils.findRequiredViewAsType(source, R.id.a_stock_control_tv_allCost, "field 'tv_allCost'", TextView.class);
    target.tv_allSellNumber = Utils.findRequiredViewAsType(source, R.id.a_stock_control_tv_allSellNumber, "field 'tv_allSellNumber'", TextView.class);
    target.tv_allSellMoney = Utils.findRequiredViewAsType(source, R.id.a_stock_control_tv_allSellMoney, "field 'tv_allSellMoney'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.include_title_tv_center, "field 'tv_title'", TextView.class);
    // The add button and the back icon are kept only in private fields, so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.a_stock_control_btn_addStock, "method 'onClickAddStock'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.include_title_img_left, "method 'back'");
    view2131297829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A_StockControl target = this.target;
    // A second unbind call throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are removed, so the activity
    // keeps no references to views.
    target.recycler_record = null;
    target.recycler_stock = null;
    target.tv_timeSelect = null;
    target.tv_onSellNumber = null;
    target.tv_residueStockNumber = null;
    target.tv_allCost = null;
    target.tv_allSellNumber = null;
    target.tv_allSellMoney = null;
    target.tv_title = null;

    // Removing each listener drops its reference to the activity before the stored view itself is
    // released.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
  }
}
