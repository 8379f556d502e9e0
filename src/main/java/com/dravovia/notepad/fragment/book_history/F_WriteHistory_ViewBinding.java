/*
 * Binds F_WriteHistory's eleven view fields to an inflated layout and routes clicks on five views
 * to the fragment's handler methods. The constructor resolves each view by id: tv_pageName serves
 * as both a field and a click source, while the stock pay, account checking, log and debt views
 * are used only as click sources. References to the five clickable views are kept here so unbind
 * can detach their listeners after nulling the fragment's fields; unbind may run only once.
 */
package com.dravovia.notepad.fragment.book_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.WriteContentView;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public class F_WriteHistory_ViewBinding implements Unbinder {
  public F_WriteHistory target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  public View viewPageName;

  public View viewStockPay;

  public View viewAccountChecking;

  public View viewLog;

  public View viewDebt;

  @UiThread
  public F_WriteHistory_ViewBinding(final F_WriteHistory target, View source) {
    this.target = target;

    // Reused for each lookup that needs a click listener attached.
    View view;
    target.writeContentView = Utils.findRequiredViewAsType(source, R.id.f_write_v2_content, "field 'writeContentView'", WriteContentView.class);
    target.touchControl = Utils.findRequiredViewAsType(source, R.id.f_write_MyTouchControl, "field 'touchControl'", MyTouchControl.class);
    target.recycler_label = Utils.findRequiredViewAsType(source, R.id.f_write_recycler_label, "field 'recycler_label'", HeaderRecyclerView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler so that error points at each use.
    view = Utils.findRequiredView(source, R.id.f_write_tv_pageName, "field 'tv_pageName' and method 'onClickRemark'");
    // castView checks that the found view really is a TextView before assigning it.
    target.tv_pageName = Utils.castView(view, R.id.f_write_tv_pageName, "field 'tv_pageName'", TextView.class);
    viewPageName = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run onClickRemark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemark();
      }
    });
    target.tv_sellMoney = Utils.findRequiredViewAsType(source, R.id.f_write_tv_sellMoney, "field 'tv_sellMoney'", TextView.class);
    target.tv_sellNumber = Utils.findRequiredViewAsType(source, R.id.f_write_tv_sellNumber, "field 'tv_sellNumber'", TextView.class);
    target.tv_debtMoney = Utils.findRequiredViewAsType(source, R.id.f_write_tv_debtMoney, "field 'tv_debtMoney'", TextView.class);
    target.img_pageEnd = Utils.findRequiredViewAsType(source, R.id.f_write_img_pageEnd, "field 'img_pageEnd'", ImageView.class);
    target.paintView = Utils.findRequiredViewAsType(source, R.id.f_write_MyPaintView, "field 'paintView'", MyPaintView_2.class);
    target.tv_pledgeSetting = Utils.findRequiredViewAsType(source, R.id.f_write_tv_pledgeSetting, "field 'tv_pledgeSetting'", TextView.class);
    target.writeLlRightContainer = Utils.findRequiredViewAsType(source, R.id.f_write_ll_2, "field 'writeLlRightContainer'", LinearLayout.class);
    // This view and the three after it have no field in the fragment; they are looked up only to
    // attach click handlers.
    view = Utils.findRequiredView(source, R.id.f_write_tv_stockPay, "method 'onClickStock'");
    viewStockPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_account_checking, "method 'onClickAccountChecking'");
    viewAccountChecking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountChecking();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_log, "method 'onClickLog'");
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_debt, "method 'onClickDebt'");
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
    F_WriteHistory target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeContentView = null;
    target.touchControl = null;
    target.recycler_label = null;
    target.tv_pageName = null;
    target.tv_sellMoney = null;
    target.tv_sellNumber = null;
    target.tv_debtMoney = null;
    target.img_pageEnd = null;
    target.paintView = null;
    target.tv_pledgeSetting = null;
    target.writeLlRightContainer = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the fragment.
    viewPageName.setOnClickListener(null);
    viewPageName = null;
    viewStockPay.setOnClickListener(null);
    viewStockPay = null;
    viewAccountChecking.setOnClickListener(null);
    viewAccountChecking = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewDebt.setOnClickListener(null);
    viewDebt = null;
  }
}
