/*
 * Binds the views of F_Write's layout to its fields and routes taps on ten views to its handler
 * methods, then undoes both in unbind. The constructor looks up each id in source, casts the view
 * to the field's type and assigns it on target. For clickable views it also keeps the view in one
 * of this class's fields and attaches a listener that calls back into target. unbind must follow
 * the constructor and run at most once: it nulls target's fields and detaches every stored
 * listener, and a second call throws.
 */
package com.dravovia.notepad.fragment.write4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.WriteContentView;
import com.dravovia.notepad.view.pen.MyPaintView_2;

/**
 * Holds the bound fragment and the clickable views so unbind can reach them later; target becomes
 * null once unbind has run.
 */
public class F_Write_ViewBinding implements Unbinder {
  public F_Write target;

  /**
   * Kept only so unbind can remove the click listener; the nine view fields below follow the same
   * pattern.
   */
  public View pageNameView;

  public View sellMoneyView;

  public View pledgeSettingView;

  public View stockPayView;

  public View accountCheckingView;

  public View logView;

  public View debtView;

  public View backView;

  public View antiRevocationView;

  public View clearLabelView;

  /**
   * Must run on the main thread, with source being a root view that contains every id below;
   * fields are filled in order, so if a lookup throws partway, the earlier fields stay set.
   */
  @UiThread
  public F_Write_ViewBinding(F_Write target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has a different type; the quoted description names the field in that message.
    target.writeContentView = Utils.findRequiredViewAsType(source, R.id.f_write_v2_content, "field 'writeContentView'", WriteContentView.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.f_write_cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.touchControl = Utils.findRequiredViewAsType(source, R.id.f_write_MyTouchControl, "field 'touchControl'", MyTouchControl.class);
    target.recycler_label = Utils.findRequiredViewAsType(source, R.id.f_write_recycler_label, "field 'recycler_label'", HeaderRecyclerView.class);
    View view;
    // One lookup serves both the tv_pageName field and the click handler, and the description
    // names both so an error points to either use.
    view = Utils.findRequiredView(source, R.id.f_write_tv_pageName, "field 'tv_pageName' and method 'onClickRemark'");
    target.tv_pageName = Utils.castView(view, R.id.f_write_tv_pageName, "field 'tv_pageName'", TextView.class);
    pageNameView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled and
    // clicks are re-enabled on the main thread, so a fast double tap calls onClickRemark once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemark();
      }
    });
    target.img_pageRemark = Utils.findRequiredViewAsType(source, R.id.f_write_img_pageRemark, "field 'img_pageRemark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.f_write_tv_sellMoney, "field 'tv_sellMoney' and method 'onSellMoneyClick'");
    target.tv_sellMoney = Utils.castView(view, R.id.f_write_tv_sellMoney, "field 'tv_sellMoney'", TextView.class);
    sellMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onSellMoneyClick receives the tapped view.
        target.onSellMoneyClick(v);
      }
    });
    target.tv_sellNumber = Utils.findRequiredViewAsType(source, R.id.f_write_tv_sellNumber, "field 'tv_sellNumber'", TextView.class);
    target.tv_debtMoney = Utils.findRequiredViewAsType(source, R.id.f_write_tv_debtMoney, "field 'tv_debtMoney'", TextView.class);
    target.img_pageEnd = Utils.findRequiredViewAsType(source, R.id.f_write_img_pageEnd, "field 'img_pageEnd'", ImageView.class);
    target.paintView = Utils.findRequiredViewAsType(source, R.id.f_write_MyPaintView, "field 'paintView'", MyPaintView_2.class);
    view = Utils.findRequiredView(source, R.id.f_write_tv_pledgeSetting, "field 'tv_pledgeSetting' and method 'onClickPledgeSetting'");
    target.tv_pledgeSetting = Utils.castView(view, R.id.f_write_tv_pledgeSetting, "field 'tv_pledgeSetting'", TextView.class);
    pledgeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPledgeSetting();
      }
    });
    target.goodsSalesContainer = Utils.findRequiredViewAsType(source, R.id.goods_sales_container, "field 'goodsSalesContainer'", FrameLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.quotaInfo, "field 'tv'", TextView.class);
    target.tvsv = Utils.findRequiredViewAsType(source, R.id.quotaInfo_sv, "field 'tvsv'", ConstraintLayout.class);
    target.writeClTitleContainer = Utils.findRequiredViewAsType(source, R.id.f_write_cl_title, "field 'writeClTitleContainer'", ConstraintLayout.class);
    target.writeLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.f_write_ll_bottom, "field 'writeLlBottomContainer'", LinearLayout.class);
    target.writeLlRightContainer = Utils.findRequiredViewAsType(source, R.id.f_write_ll_2, "field 'writeLlRightContainer'", LinearLayout.class);
    target.settingRecycler = Utils.findRequiredViewAsType(source, R.id.setting_recycler, "field 'settingRecycler'", RecyclerView.class);
    // placeHolderView and zFrame are bound as plain View, so no type check is made for them.
    target.placeHolderView = Utils.findRequiredView(source, R.id.write_feature_place_holder_view, "field 'placeHolderView'");
    target.featureContainer = Utils.findRequiredViewAsType(source, R.id.feature_container, "field 'featureContainer'", ConstraintLayout.class);
    target.popRecycler = Utils.findRequiredViewAsType(source, R.id.collect_feature_recycler, "field 'popRecycler'", RecyclerView.class);
    target.zBtn = Utils.findRequiredViewAsType(source, R.id.f_write_z, "field 'zBtn'", ImageView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.f_write_circle, "field 'iv_circle'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.f_write_search, "field 'iv_search'", ImageView.class);
    target.iv_search_dot = Utils.findRequiredViewAsType(source, R.id.f_search_dot, "field 'iv_search_dot'", ImageView.class);
    target.zFrame = Utils.findRequiredView(source, R.id.f_write_z_frame, "field 'zFrame'");
    target.tv_z = Utils.findRequiredViewAsType(source, R.id.f_write_tv_z, "field 'tv_z'", TextView.class);
    // From here on the views only get click handlers; the fragment has no field for them, so this
    // class holds the only reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.f_write_tv_stockPay, "method 'onClickStock'");
    stockPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_account_checking, "method 'onClickAccountChecking'");
    accountCheckingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAccountChecking();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_log, "method 'onClickLog'");
    logView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_tv_debt, "method 'onClickDebt'");
    debtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDebt();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_img_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_anti_revocation, "method 'onAntiRevoke'");
    antiRevocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAntiRevoke();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_write_btn_clearLabel, "method 'onClickClearLabel'");
    clearLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearLabel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    F_Write target = this.target;
    // A second call finds target already null and throws; clearing it before the nulling below
    // also makes a re-entrant call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment object
    // itself lives on.
    target.writeContentView = null;
    target.cl_main = null;
    target.touchControl = null;
    target.recycler_label = null;
    target.tv_pageName = null;
    target.img_pageRemark = null;
    target.tv_sellMoney = null;
    target.tv_sellNumber = null;
    target.tv_debtMoney = null;
    target.img_pageEnd = null;
    target.paintView = null;
    target.tv_pledgeSetting = null;
    target.goodsSalesContainer = null;
    target.tv = null;
    target.tvsv = null;
    target.writeClTitleContainer = null;
    target.writeLlBottomContainer = null;
    target.writeLlRightContainer = null;
    target.settingRecycler = null;
    target.placeHolderView = null;
    target.featureContainer = null;
    target.popRecycler = null;
    target.zBtn = null;
    target.iv_circle = null;
    target.iv_search = null;
    target.iv_search_dot = null;
    target.zFrame = null;
    target.tv_z = null;

    // Each listener holds target, so detaching them removes the path from the views back to the
    // fragment; these fields are non-null here because the constructor set every one of them.
    pageNameView.setOnClickListener(null);
    pageNameView = null;
    sellMoneyView.setOnClickListener(null);
    sellMoneyView = null;
    pledgeSettingView.setOnClickListener(null);
    pledgeSettingView = null;
    stockPayView.setOnClickListener(null);
    stockPayView = null;
    accountCheckingView.setOnClickListener(null);
    accountCheckingView = null;
    logView.setOnClickListener(null);
    logView = null;
    debtView.setOnClickListener(null);
    debtView = null;
    backView.setOnClickListener(null);
    backView = null;
    antiRevocationView.setOnClickListener(null);
    antiRevocationView = null;
    clearLabelView.setOnClickListener(null);
    clearLabelView = null;
  }
}
