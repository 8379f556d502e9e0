/*
 * Connects A_StockPayHistory to its layout. The constructor looks up four views into the
 * activity's fields and wires four clickable views to its click methods through debouncing
 * listeners, keeping each clicked view so unbind can detach it. The one-argument constructor
 * searches the activity's whole decor view.
 */
package com.dravovia.notepad.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyTouchStockPay;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public class A_StockPayHistory_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees null and throws.
     */
    private A_StockPayHistory target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View view7f0900d2;
    private View view7f0900d4;
    private View view7f0900d3;
    private View view7f0900d5;

    @UiThread
    public A_StockPayHistory_ViewBinding(A_StockPayHistory target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_StockPayHistory_ViewBinding(final A_StockPayHistory target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_rg, "field 'radioGroup'", RadioGroup.class);
        target.touchManager = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_MyTouchStockPay, "field 'touchManager'", MyTouchStockPay.class);
        target.paintView = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_MyPaintView, "field 'paintView'", MyPaintView_2.class);
        target.img_pageEnd = Utils.findRequiredViewAsType(source, R.id.a_stock_pay_img_pageEnd, "field 'img_pageEnd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_account_checking, "method 'onClickAccountChecking'");
        view7f0900d2 = view;
        // The debouncing listener drops a click that follows another too closely; most handlers
        // also run their own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccountChecking();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_log, "method 'onClickLog'");
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_debt, "method 'onClickDebt'");
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDebt();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_stock_pay_tv_pageName, "method 'onClickBack'");
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        A_StockPayHistory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer points at these views.
        target.radioGroup = null;
        target.touchManager = null;
        target.paintView = null;
        target.img_pageEnd = null;

        // Listeners are removed so the views stop calling into the activity.
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
    }
}
