/*
 * Connects an A_PageEnd activity to the views in its layout and routes their clicks to its handler
 * methods. The constructor looks up each view by resource id in a source view and stores it in a
 * field of the activity. For nine of the views it also installs a debounced click listener that
 * calls one handler method on the activity. Those nine views are kept in this object's own fields
 * so that unbind can later detach their listeners. unbind drops the activity reference, nulls
 * every view field on it and removes those listeners, and it may run only once per binding.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * Holds the bound activity until unbind. It also keeps each clickable view so the listeners set in
 * the constructor can be removed again.
 */
public class A_PageEnd_ViewBinding implements Unbinder {
  private A_PageEnd target;

  /**
   * These nine fields are set only in the constructor and cleared only in unbind. They exist so
   * unbind can call setOnClickListener(null) on exactly the views that got a listener, including
   * the three whose view has no matching field on the activity.
   */
  private View tvYuanView;

  private View btnCommitView;

  private View tvPageNameView;

  private View tvBackTimeView;

  private View cbAllCheckedView;

  private View backCommitTvView;

  private View summaryView;

  private View finishView;

  private View profitKeypadView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public A_PageEnd_ViewBinding(A_PageEnd target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view that is not the expected class, makes
   * Utils throw. The quoted description string names the field or method in that exception's
   * message. A partly bound activity can therefore not be left behind silently.
   */
  @UiThread
  public A_PageEnd_ViewBinding(final A_PageEnd target, View source) {
    this.target = target;

    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.a_page_end_tv_profit, "field 'tv_profit'", TextView.class);
    View view;
    // Views that need both a typed field and a click handler are found once as a plain View. The
    // same view is then cast for the activity field, stored in this object for unbind, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.a_page_end_tv_yuan, "field 'tv_yuan' and method 'onClickCountProfit'");
    target.tv_yuan = Utils.castView(view, R.id.a_page_end_tv_yuan, "field 'tv_yuan'", TextView.class);
    tvYuanView = view;
    // The listener reads target from the final constructor parameter, not from this.target.
    // Clearing this.target in unbind therefore does not stop it, which is why unbind must also
    // remove every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountProfit();
      }
    });
    // The activity field for this view is a plain View, so it is only looked up and never cast.
    target.view_inputCursor = Utils.findRequiredView(source, R.id.a_page_end_view_inputCursor, "field 'view_inputCursor'");
    target.recycler_verify = Utils.findRequiredViewAsType(source, R.id.a_page_end_rv_verify, "field 'recycler_verify'", RecyclerView.class);
    target.tv_verifyName = Utils.findRequiredViewAsType(source, R.id.a_page_end_tv_10, "field 'tv_verifyName'", TextView.class);
    // These five lists, one each for account, pay, stock, debt and back, are bound as
    // HeaderRecyclerView. The layout must declare that class for these ids, or the type check
    // throws.
    target.recycler_account = Utils.findRequiredViewAsType(source, R.id.include_page_end_account_recycler, "field 'recycler_account'", HeaderRecyclerView.class);
    target.recycler_pay = Utils.findRequiredViewAsType(source, R.id.include_page_end_pay_recycler, "field 'recycler_pay'", HeaderRecyclerView.class);
    target.recycler_stock = Utils.findRequiredViewAsType(source, R.id.include_page_end_stock_recycler, "field 'recycler_stock'", HeaderRecyclerView.class);
    target.recycler_debt = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_recycler, "field 'recycler_debt'", HeaderRecyclerView.class);
    target.recycler_debtBack = Utils.findRequiredViewAsType(source, R.id.include_page_end_back_recycler, "field 'recycler_debtBack'", HeaderRecyclerView.class);
    target.recycler_title = Utils.findRequiredViewAsType(source, R.id.a_page_end_recycler_title, "field 'recycler_title'", RecyclerView.class);
    // The five include views are bound as plain View fields with no type check.
    target.include0 = Utils.findRequiredView(source, R.id.include_page_end_include0, "field 'include0'");
    target.include1 = Utils.findRequiredView(source, R.id.include_page_end_include1, "field 'include1'");
    target.include2 = Utils.findRequiredView(source, R.id.include_page_end_include2, "field 'include2'");
    target.include3 = Utils.findRequiredView(source, R.id.include_page_end_include3, "field 'include3'");
    target.include4 = Utils.findRequiredView(source, R.id.include_page_end_include4, "field 'include4'");
    view = Utils.findRequiredView(source, R.id.a_page_end_btn_commit, "field 'btn_commit' and method 'onClickCommit'");
    target.btn_commit = Utils.castView(view, R.id.a_page_end_btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_page_end_tv_pageName, "field 'tv_pageName' and method 'onClickPageName'");
    target.tv_pageName = Utils.castView(view, R.id.a_page_end_tv_pageName, "field 'tv_pageName'", TextView.class);
    tvPageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPageName();
      }
    });
    target.tv_pageTime = Utils.findRequiredViewAsType(source, R.id.a_page_end_tv_pageTime, "field 'tv_pageTime'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.a_page_end_tv_describe, "field 'tv_describe'", TextView.class);
    target.placeHolderView = Utils.findRequiredView(source, R.id.view_place_holder, "field 'placeHolderView'");
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.a_page_end_rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tv_accountMoney1 = Utils.findRequiredViewAsType(source, R.id.include_page_end_account_tv_money1, "field 'tv_accountMoney1'", TextView.class);
    target.tv_accountMoney2 = Utils.findRequiredViewAsType(source, R.id.include_page_end_account_tv_money2, "field 'tv_accountMoney2'", TextView.class);
    target.tv_stockMoney1 = Utils.findRequiredViewAsType(source, R.id.include_page_end_stock_money1, "field 'tv_stockMoney1'", TextView.class);
    target.tv_stockMoney2 = Utils.findRequiredViewAsType(source, R.id.include_page_end_stock_money2, "field 'tv_stockMoney2'", TextView.class);
    target.tv_debtMoney1 = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_money1, "field 'tv_debtMoney1'", TextView.class);
    target.tv_debtMoney2 = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_money2, "field 'tv_debtMoney2'", TextView.class);
    target.tv_debtTitle2 = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_tv_title2, "field 'tv_debtTitle2'", TextView.class);
    // Each radio group and its two buttons are bound as separate fields. Reading the current
    // choice is left to the activity.
    target.rg_debt = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_rg, "field 'rg_debt'", RadioGroup.class);
    target.rb_debtAll = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_rb_1, "field 'rb_debtAll'", RadioButton.class);
    target.rb_debtNoBack = Utils.findRequiredViewAsType(source, R.id.include_page_end_debt_rb_2, "field 'rb_debtNoBack'", RadioButton.class);
    // Tapping the back-time text calls onClickBackTime. Like the other clickable views, it is
    // stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.include_page_end_back_tv_time, "field 'tv_backTime' and method 'onClickBackTime'");
    target.tv_backTime = Utils.castView(view, R.id.include_page_end_back_tv_time, "field 'tv_backTime'", TextView.class);
    tvBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackTime();
      }
    });
    target.rg_back = Utils.findRequiredViewAsType(source, R.id.include_page_end_back_rg, "field 'rg_back'", RadioGroup.class);
    target.rb_backNoBound = Utils.findRequiredViewAsType(source, R.id.include_page_end_back_rb_1, "field 'rb_backNoBound'", RadioButton.class);
    target.rb_backBound = Utils.findRequiredViewAsType(source, R.id.include_page_end_back_rb_2, "field 'rb_backBound'", RadioButton.class);
    // The select-all checkbox gets a click listener rather than a checked-change listener.
    // onClickAllBack therefore runs only on taps, not when code changes the checked state.
    view = Utils.findRequiredView(source, R.id.include_page_end_back_cb_allChecked, "field 'cb_allChecked' and method 'onClickAllBack'");
    target.cb_allChecked = Utils.castView(view, R.id.include_page_end_back_cb_allChecked, "field 'cb_allChecked'", CheckBox.class);
    cbAllCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllBack();
      }
    });
    target.tv_backTitle2 = Utils.findRequiredViewAsType(source, R.id.include_page_end_back_tv_title2, "field 'tv_backTitle2'", TextView.class);
    target.stockEmptyContainer = Utils.findRequiredViewAsType(source, R.id.end_stock_empty_container, "field 'stockEmptyContainer'", FrameLayout.class);
    target.accountEmptyContainer = Utils.findRequiredViewAsType(source, R.id.end_account_empty_container, "field 'accountEmptyContainer'", FrameLayout.class);
    target.endDebtHint = Utils.findRequiredViewAsType(source, R.id.a_page_end_tv_debtHint_v1, "field 'endDebtHint'", TextView.class);
    // The back-commit text is both a TextView field on the activity and a click target for
    // onClickBackCommit.
    view = Utils.findRequiredView(source, R.id.a_end_back_tv_commit, "field 'backCommitTv' and method 'onClickBackCommit'");
    target.backCommitTv = Utils.castView(view, R.id.a_end_back_tv_commit, "field 'backCommitTv'", TextView.class);
    backCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackCommit();
      }
    });
    target.backMoneyTv = Utils.findRequiredViewAsType(source, R.id.a_end_back_tv_money, "field 'backMoneyTv'", TextView.class);
    target.endSelectedContainer = Utils.findRequiredViewAsType(source, R.id.end_selected_container, "field 'endSelectedContainer'", LinearLayoutCompat.class);
    // The summary, finish and profit-keypad views are bound only for their click handlers. The
    // activity gets no field for them; this object keeps the only reference, for unbind.
    view = Utils.findRequiredView(source, R.id.a_page_end_summary, "method 'onClickSummary'");
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_page_end_img_finish, "method 'onClickReturn'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    // onClickProfitKeypad fires on the profit container itself, while taps on the yuan text inside
    // the layout go to onClickCountProfit.
    view = Utils.findRequiredView(source, R.id.a_page_end_cl_profit, "method 'onClickProfitKeypad'");
    profitKeypadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfitKeypad();
      }
    });
  }

  /**
   * Subclasses that override this must call super so the activity's fields and all nine listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    A_PageEnd target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first means a repeated call hits the check above before
    // touching any view field.
    this.target = null;

    // Nulling every view field on the activity lets the views be collected while the activity
    // object itself may still be referenced. Any activity code that runs after unbind and reads
    // these fields will see null.
    target.tv_profit = null;
    target.tv_yuan = null;
    target.view_inputCursor = null;
    target.recycler_verify = null;
    target.tv_verifyName = null;
    target.recycler_account = null;
    target.recycler_pay = null;
    target.recycler_stock = null;
    target.recycler_debt = null;
    target.recycler_debtBack = null;
    target.recycler_title = null;
    target.include0 = null;
    target.include1 = null;
    target.include2 = null;
    target.include3 = null;
    target.include4 = null;
    target.btn_commit = null;
    target.tv_pageName = null;
    target.tv_pageTime = null;
    target.tv_describe = null;
    target.placeHolderView = null;
    target.rl_main = null;
    target.tv_accountMoney1 = null;
    target.tv_accountMoney2 = null;
    target.tv_stockMoney1 = null;
    target.tv_stockMoney2 = null;
    target.tv_debtMoney1 = null;
    target.tv_debtMoney2 = null;
    target.tv_debtTitle2 = null;
    target.rg_debt = null;
    target.rb_debtAll = null;
    target.rb_debtNoBack = null;
    target.tv_backTime = null;
    target.rg_back = null;
    target.rb_backNoBound = null;
    target.rb_backBound = null;
    target.cb_allChecked = null;
    target.tv_backTitle2 = null;
    target.stockEmptyContainer = null;
    target.accountEmptyContainer = null;
    target.endDebtHint = null;
    target.backCommitTv = null;
    target.backMoneyTv = null;
    target.endSelectedContainer = null;

    // Removing each listener stops a queued or late click from calling a handler on an activity
    // that is already unbound. The stored view reference is dropped right after.
    tvYuanView.setOnClickListener(null);
    tvYuanView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvPageNameView.setOnClickListener(null);
    tvPageNameView = null;
    tvBackTimeView.setOnClickListener(null);
    tvBackTimeView = null;
    cbAllCheckedView.setOnClickListener(null);
    cbAllCheckedView = null;
    backCommitTvView.setOnClickListener(null);
    backCommitTvView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    profitKeypadView.setOnClickListener(null);
    profitKeypadView = null;
  }
}
