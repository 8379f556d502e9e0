/*
 * Connects the A_StockPay layout to the activity. The constructor looks up each required view by
 * id, casts it into the matching activity field, and attaches debouncing click listeners that call
 * the activity's four click handlers. The click views are kept in fields so that unbind can detach
 * their listeners. unbind also nulls every bound field and may run only once per binding.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyTouchStockPay;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public class A_StockPay_ViewBinding implements Unbinder {
    private A_StockPay target;

    /**
     * These views hold click listeners and are kept only so that unbind can remove them.
     */
    private View viewPageName;
    private View viewAccountChecking;
    private View viewLog;
    private View viewDebt;

    /**
     * Binds against the window decor view, so the layout must already be set on the activity.
     */
    @UiThread
    public A_StockPay_ViewBinding(A_StockPay target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_StockPay_ViewBinding(final A_StockPay target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_rg, "field 'radioGroup'", RadioGroup.class);
        target.tv_incomeCount = Utils.findRequiredViewAsType(source, R.id.s_stock_pay_tv_incomeCount, "field 'tv_incomeCount'", TextView.class);
        target.tv_stockCount = Utils.findRequiredViewAsType(source, R.id.s_stock_pay_tv_stockCount, "field 'tv_stockCount'", TextView.class);
        target.tv_payCount = Utils.findRequiredViewAsType(source, R.id.s_stock_pay_tv_payCount, "field 'tv_payCount'", TextView.class);
        target.tv_sellWeightCount = Utils.findRequiredViewAsType(source, R.id.s_stock_pay_tv_sellWeightCount, "field 'tv_sellWeightCount'", TextView.class);
        target.touchManager = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_MyTouchStockPay, "field 'touchManager'", MyTouchStockPay.class);
        target.paintView = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_MyPaintView, "field 'paintView'", MyPaintView_2.class);
        target.img_pageEnd = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_img_pageEnd, "field 'img_pageEnd'", ImageView.class);
        // The page name view is both a bound field and the back button, so one lookup serves both
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_pageName, "field 'tv_pageName' and method 'onClickBack'");
        target.tv_pageName = Utils.castView(view, R.id.a_stock_pay_tv_pageName, "field 'tv_pageName'", TextView.class);
        viewPageName = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables
        // clicking after one has been handled; this comes on top of the activity's own
        // isDoubleClick checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        // The remaining three views are looked up only to attach their click handlers.
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_account_checking, "method 'onClickAccountChecking'");
        viewAccountChecking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccountChecking();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_log, "method 'onClickLog'");
        viewLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_debt, "method 'onClickDebt'");
        viewDebt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDebt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws IllegalStateException instead of
        // nulling the fields twice.
        A_StockPay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields, so any handler that reads them afterwards gets null.
        target.radioGroup = null;
        target.tv_incomeCount = null;
        target.tv_stockCount = null;
        target.tv_payCount = null;
        target.tv_sellWeightCount = null;
        target.touchManager = null;
        target.paintView = null;
        target.img_pageEnd = null;
        target.tv_pageName = null;
        target.viewPager = null;

        // Detaches each listener so the views no longer call into the activity.
        viewPageName.setOnClickListener(null);
        viewPageName = null;
        viewAccountChecking.setOnClickListener(null);
        viewAccountChecking = null;
        viewLog.setOnClickListener(null);
        viewLog = null;
        viewDebt.setOnClickListener(null);
        viewDebt = null;
    }
}
