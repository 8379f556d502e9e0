/*
 * Runs the settlement screen for one page of a book: five summary cells (收入, 进货, 开支, 赊欠, 收账), a
 * detail panel per cell, nine editable summary labels and a profit field, with buttons to end or
 * reopen the page. Panels load from local DAOs while pageData.getIsBookEnd() is 0 (the collection
 * lists only when also offline) and otherwise from HTTP endpoints, mostly in pages of 20, using
 * the shared scrollIndex as page counter, which tab and filter changes set back to 1. Most
 * handlers read pageData, so they rely on getPageData having delivered it. Cell totals in
 * list_title feed the labels in list_verify, and ending the page stores profit, labels and ticked
 * collections.
 */
package com.dravovia.notepad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.history.A_WriteHistory;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BackDetail_2;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_BookCount;
import com.dravovia.notepad.entity.E_DebtCount;
import com.dravovia.notepad.entity.E_DebtDetail_1;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_PageEndAccount;
import com.dravovia.notepad.entity.E_PageEndPay;
import com.dravovia.notepad.entity.E_PageEndStock;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.entity.E_Verify;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.utils.HistoryBookHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.SpannedUtils;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockDetail;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtBack2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtDetail3;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyDialogNumberKeypad;
import com.dravovia.notepad.view.MyDialogTime;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyPopupListVerify;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.summary.DialogNewCarSummary;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.DebtDetailAdapter;
import unnamed.DividerDecoration;
import unnamed.ResultAdapter;
import unnamed.SpacingDecoration;
import unnamed.PageLabelCache;
import unnamed.VerifyAdapter;

public class A_PageEnd extends BaseActivity {

    /**
     * Filled by ButterKnife from view ids in the a_page_end layout and its included panels;
     * ButterKnife needs these fields to be non-private, which is why they are public.
     */
    @BindView(R.id.a_page_end_tv_pageName)
    public TextView tv_pageName;
    @BindView(R.id.a_page_end_tv_pageTime)
    public TextView tv_pageTime;
    /**
     * Bound to a_page_end_tv_10 and used only as the anchor view when showVerifyLabel pops up the
     * label list.
     */
    @BindView(R.id.a_page_end_tv_10)
    public TextView tv_verifyName;
    @BindView(R.id.a_page_end_rv_verify)
    public RecyclerView recycler_verify;
    /**
     * include0 to include4 are the panel roots that showRecycler toggles. Title cell 0 shows
     * include0, cell 1 shows include2, cell 2 shows include1, cell 3 shows include3 and cell 4
     * shows include4, so the numbering of cells 1 and 2 is crossed against the ids.
     */
    @BindView(R.id.include_page_end_include0)
    public View include0;
    @BindView(R.id.include_page_end_include1)
    public View include1;
    @BindView(R.id.include_page_end_include2)
    public View include2;
    @BindView(R.id.include_page_end_include3)
    public View include3;
    @BindView(R.id.include_page_end_include4)
    public View include4;
    /**
     * Holds the profit as typed on the keypad, loaded from the stored page, or computed by
     * onClickCountProfit; endPage refuses to run while its text is empty and parses it with
     * PublicTools.stringToDouble.
     */
    @BindView(R.id.a_page_end_tv_profit)
    public TextView  tv_profit;
    /**
     * Five-span grid of summary cells backed by list_title; tapping a cell makes it the only
     * checked one and swaps the visible panel.
     */
    @BindView(R.id.a_page_end_recycler_title)
    public RecyclerView recycler_title;

    @BindView(R.id.include_page_end_account_tv_money1)
    public TextView tv_accountMoney1;
    @BindView(R.id.include_page_end_account_tv_money2)
    public TextView tv_accountMoney2;
    /**
     * The HeaderRecyclerView lists accept addFooterView and addEmpty from the loaders, which add
     * an end marker when a reply holds fewer than 20 rows and an empty notice when nothing is left
     * to show.
     */
    @BindView(R.id.include_page_end_account_recycler)
    public HeaderRecyclerView   recycler_account;
    @BindView(R.id.include_page_end_stock_money1)
    public TextView             tv_stockMoney1;
    @BindView(R.id.include_page_end_stock_money2)
    public TextView             tv_stockMoney2;
    @BindView(R.id.include_page_end_stock_recycler)
    public HeaderRecyclerView   recycler_stock;
    @BindView(R.id.include_page_end_pay_recycler)
    public HeaderRecyclerView    recycler_pay;
    @BindView(R.id.include_page_end_debt_money1)
    public TextView             tv_debtMoney1;
    @BindView(R.id.include_page_end_debt_tv_title2)
    public TextView             tv_debtTitle2;
    @BindView(R.id.include_page_end_debt_recycler)
    public HeaderRecyclerView   recycler_debt;
    /**
     * Both radios sit in rg_back: rb_backNoBound lists collections not yet bound to a page, which
     * can be ticked and bound here, and rb_backBound lists those already bound to this page.
     * setPageData disables both once the page is ended.
     */
    @BindView(R.id.include_page_end_back_rb_1)
    public RadioButton          rb_backNoBound;
    @BindView(R.id.include_page_end_back_rb_2)
    public RadioButton          rb_backBound;
    @BindView(R.id.include_page_end_back_tv_time)
    public TextView             tv_backTime;
    @BindView(R.id.include_page_end_back_tv_title2)
    public TextView             tv_backTitle2;
    @BindView(R.id.include_page_end_back_recycler)
    public HeaderRecyclerView   recycler_debtBack;
    @BindView(R.id.include_page_end_debt_money2)
    public TextView             tv_debtMoney2;
    /**
     * Both sit in rg_debt: rb_debtAll makes the loaders run with isDebtAll true and rb_debtNoBack
     * with false; the checked one also decides which of tv_debtMoney1 and tv_debtMoney2 is drawn
     * red.
     */
    @BindView(R.id.include_page_end_debt_rb_1)
    public RadioButton           rb_debtAll;
    @BindView(R.id.include_page_end_debt_rb_2)
    public RadioButton          rb_debtNoBack;
    /**
     * Its label doubles as state: onClickCommit ignores taps while it reads 已完结, and showPageColor
     * sets it to 取消完结 or 已完结 for ended pages.
     */
    @BindView(R.id.a_page_end_btn_commit)
    public Button                btn_commit;
    /**
     * Shown only when pageData.pageIsEnd() is true, as set in setPageData.
     */
    @BindView(R.id.view_place_holder)
    public View                 placeHolderView;
    @BindView(R.id.end_stock_empty_container)
    public FrameLayout          stockEmptyContainer;
    /**
     * Blinking cursor beside the profit, visible only while the number keypad from
     * onClickProfitKeypad is open.
     */
    @BindView(R.id.a_page_end_view_inputCursor)
    public View                 view_inputCursor;
    /**
     * Loaded once in setInitView from R.anim.anim_cursor and started on view_inputCursor each time
     * the keypad opens.
     */
    private Animation animation;
    @BindView(R.id.include_page_end_back_rg)
    public RadioGroup           rg_back;
    @BindView(R.id.include_page_end_debt_rg)
    public RadioGroup           rg_debt;

    /**
     * Index order is fixed: 0 收入, 1 进货, 2 开支, 3 赊欠, 4 收账. setItemVerify, updateVerifyBase,
     * updateDebtInfo and the loaders read these indexes directly, so the list must hold five cells
     * before they run.
     */
    private List<E_SpringData> list_title;// 弹簧表头
    private List<E_PageEndAccount> list_account;// 往来
    private List<E_PageEndStock> list_stock;// 库存
    private List<E_PageEndPay> list_pay;// 开支
    private List<E_DebtDetail_1> list_debt;// 欠款
    private List<E_BackDetail_1> list_back;// 还款
    /**
     * Always nine rows, created empty in initRecyclerVerify; the rest of the code rewrites rows in
     * place or replaces one with a fresh E_Verify, never adding or removing, so positions stay
     * valid for the adapter.
     */
    private List<E_Verify> list_verify;// 弹簧表头显示内容

    /**
     * Page whose settlement is shown, read from the page_id extra; it keys the local queries and
     * HTTP requests for this page.
     */
    private long page_id;// 页面id
    /**
     * Set from the is_from_write extra; when it is 1, tapping the page name simply finishes this
     * screen instead of opening the writing screen.
     */
    private int  is_from_write;// 从写页面过来
    private E_PageData pageData;
    private MyApplication application;

    private String                startTime;// 开始时间
    private String                endTime;// 结束时间
    /**
     * Next page number for whichever HTTP list is loading; all panels share it. A value of 1 makes
     * a reply replace its list and each non-empty reply advances it by one, so a tab or filter
     * change sets it back to 1 before loading.
     */
    private int                   scrollIndex = 1;// 当前页
    private String                TAG         = "ssssA_PageEnd";
    private VerifyAdapter         ad_verify;// 签数据
    private BaseRecyclerAdapter   ad_account;// 往来
    private BaseRecyclerAdapter   ad_stock;// 库存
    private DebtDetailAdapter     ad_debt;// 欠款列表
    private ResultAdapter         ad_back;// 回款列表
    private  BaseRecyclerAdapter ad_title;// 标题
    private BaseRecyclerAdapter   ad_pay;// 开支
    /**
     * Running total of collections bound to this page. It starts from cell 4's number in
     * getPageCount, grows in bindCheckedBacks, shrinks in cancelBackContact, and updateDebtInfo
     * copies it into cell 4 and the 收账 label.
     */
    private double                bindBackMoney;// 绑定收账金额
    @BindView(R.id.a_end_back_tv_money)
    public TextView backMoneyTv;
    @BindView(R.id.a_end_back_tv_commit)
    public TextView backCommitTv;
    @BindView(R.id.a_page_end_tv_describe)
    public TextView tv_describe;
    @BindView(R.id.end_account_empty_container)
    public FrameLayout accountEmptyContainer;
    /**
     * Select-all box for the unbound collection list. A tap runs onClickAllBack, and
     * showBackMoneyHint clears the box without touching the rows' own ticks.
     */
    @BindView(R.id.include_page_end_back_cb_allChecked)
    public CheckBox     cb_allChecked;// 全选
    @BindView(R.id.a_page_end_rl_main)
    public RelativeLayout  rl_main;
    /**
     * Bar with the ticked collection count and sum; countBackMoney shows it when at least one row
     * is ticked and shows endDebtHint in its place otherwise.
     */
    @BindView(R.id.end_selected_container)
    public LinearLayoutCompat             endSelectedContainer;
    /**
     * Currency sign beside the profit: its color follows the profit's sign, and tapping it
     * recomputes the profit from the labels unless the page is ended or canEdit is false.
     */
    @BindView(R.id.a_page_end_tv_yuan)
    public TextView               tv_yuan;
    @BindView(R.id.a_page_end_tv_debtHint_v1)
    public TextView               endDebtHint;

    private int  touchTitleIndex;// 上一次触摸的位置，是否是title 为0的位置，来确定，是不是要加载，经营概述的数据
    private String str_profit = "";
    /**
     * Read from the canEdit extra with a default of true; when false, showPageColor locks the
     * commit button and the profit recalculation.
     */
    private boolean canEdit = true;

    @Override
    public int setInitLayout() {
        return R.layout.a_page_end;
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clears the app-wide AppState.needsReload flag whenever this screen leaves the
        // foreground.
        super.onPause();
        AppState.needsReload = false;
    }

    /**
     * Builds every list and adapter before reading the extras, because getPageData's callback goes
     * through setPageData, which calls into ad_verify, ad_back and ad_title. The two radio
     * listeners are wired last and react only to check changes made after that.
     */
    @Override
    public void setInitView() {
        this.application = (MyApplication) getApplication();
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_cursor);
        initRecyclerTitle();
        initRecyclerAccount();// 往来
        initRecyclerStock();// 库存
        initRecyclerPay();// 开支
        initRecyclerDebt();// 欠款
        initRecyclerDebtBack();// 还款
        initRecyclerVerify();

        // Without a page_id extra nothing is loaded and pageData stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("page_id")) {
            this.page_id = bundle.getLong("page_id");
            Logs.d("page_id:" + page_id);
            getPageData( page_id);
        }
        if (bundle != null && bundle.containsKey("is_from_write")) {
            this.is_from_write = bundle.getInt("is_from_write");
        }
        if (bundle != null) {
            this.canEdit = bundle.getBoolean("canEdit", true);
        }
        // Switching the debt filter restarts paging, swaps which total is red (the 全部 total for
        // rb_debtAll, the 剩余 remainder for rb_debtNoBack) and reloads the debt list with isDebtAll
        // true or false to match.
        rg_debt.setOnCheckedChangeListener((group, checkedId) -> {
            scrollIndex = 1;
             tv_debtMoney1.setTextColor(ContextCompat.getColor(this,
                     R.id.include_page_end_debt_rb_1 == checkedId ? R.color.colorRedMoney :
                             R.color.colorBlack_tv));
            tv_debtMoney2.setTextColor(ContextCompat.getColor(this,
                    R.id.include_page_end_debt_rb_1 == checkedId ? R.color.colorBlack_tv : R.color.colorRedMoney));
            switch (checkedId) {
                case R.id.include_page_end_debt_rb_1:
                    getDebtDetail(true);
                    break;
                case R.id.include_page_end_debt_rb_2:
                    getDebtDetail(false);
                    break;
                default:
            }
        });

        // Switching the collection filter restarts paging, tells ad_back whether the list is the
        // bound one, and reloads. Moving to the bound list also hides the selection bar and
        // unticks select-all, since countBackMoney is only driven while the unbound list is
        // showing.
        rg_back.setOnCheckedChangeListener((group, checkedId) -> {
            scrollIndex = 1;
            switch (checkedId) {
                case R.id.include_page_end_back_rb_1:
                    //未关联
                    if (ad_back != null) {
                        // pageData may still be null if the page has not loaded, in which case the
                        // ended flag passed is false.
                        ad_back.setShowCancel(pageData != null && pageData.pageIsEnd(), false);
                    }
                    scrollIndex = 1;
                    getDebtBack(false);
                    break;
                case R.id.include_page_end_back_rb_2:
                    //已关联还款
                    showBackMoneyHint();
                    if (ad_back != null) {
                        ad_back.setShowCancel(pageData != null && pageData.pageIsEnd(), true);
                    }
                    scrollIndex = 1;
                    getDebtBack(true);
                    break;
                default:

            }

        });
    }

    /**
     * Fills the nine labels once list_title holds at least five cells. For an open page it reuses
     * this page's saved draft with its amounts, or copies the labels from D_Page.selectLastVerify
     * with amounts reset, or falls back to three defaults. For any other page it shows the stored
     * profit and labels, making them read-only when is_end is 1.
     */
    private void initVerifyData() {
        if (list_title.size() >= 5) {
            // 初始化签的数据
            int incomeCount = (int) list_title.get(0).getNumber();
            double incomeMoney = list_title.get(0).getMoney();
            int stockCount = (int) list_title.get(1).getNumber();
            double stockMoney = list_title.get(1).getMoney();
            int payCount = (int) list_title.get(2).getNumber();
            double payMoney = list_title.get(2).getMoney();
            // is_end 0 means the page is still open; a non-empty verify value is the draft that
            // onDestroy writes.
            if (pageData.getIs_end() == 0) {
                    if (!PublicTools.isNull(pageData.getVerify())) { // 存在草稿
                        setVerify(pageData.getVerify().toString(), true);
                        ad_verify.notifyDataSetChanged();
                    } else {
                        // Queries with this book id and page id; an empty string result falls back
                        // to the defaults below.
                        D_Page.selectLastVerify(pageData.getBook_id(), pageData.getId(), new BaseObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Defaults: 收入 with type 1, which onClickCountProfit adds, then 进货
                                // and 开支 with type 0, which it subtracts; setItemVerify fills each
                                // amount from the matching title cell. canEdit and hasTime are 0
                                // for all three.
                                if (PublicTools.isNull(s)) { // 使用默认
                                    // 收入
                                    E_VerifyLabel verifyLabel1 = new E_VerifyLabel();
                                    verifyLabel1.setName("收入");
                                    verifyLabel1.setType(1);
                                    verifyLabel1.setCanEdit(0);
                                    verifyLabel1.setHasTime(0);
                                    setItemVerify(0, verifyLabel1);
                                    // 进货
                                    E_VerifyLabel verifyLabel2 = new E_VerifyLabel();
                                    verifyLabel2.setName("进货");
                                    verifyLabel2.setType(0);
                                    verifyLabel2.setCanEdit(0);
                                    verifyLabel2.setHasTime(0);
                                    setItemVerify(1, verifyLabel2);
                                    // 开支
                                    E_VerifyLabel verifyLabel3 = new E_VerifyLabel();
                                    verifyLabel3.setName("开支");
                                    verifyLabel3.setCanEdit(0);
                                    verifyLabel3.setHasTime(0);
                                    verifyLabel3.setType(0);
                                    setItemVerify(2, verifyLabel3);
                                } else {
                                    // keepMoney false zeroes the copied amounts, so another page's
                                    // custom figures are not carried over; built-in names are
                                    // refilled from list_title anyway.
                                    setVerify(s, false);
                                }
                                ad_verify.notifyDataSetChanged();
                            }
                        });
                    }
            } else {
                    // Shows the stored profit and labels as saved; a missing verify is treated as
                    // an empty JSON array, so only the + row appears.
                    setProfit(pageData.getProfit());
                    setVerify(pageData.getVerify() != null ? pageData.getVerify().toString() : "[]", true);
                    // Locks every label row when is_end is exactly 1; other non-zero values leave
                    // the rows' own canEdit flags.
                    if (pageData.getIs_end() == 1) {
                        for (E_Verify ve : list_verify) {
                            ve.setCanEdit(0);
                        }
                    }
                    Log.d(TAG, "标签数量: " + list_verify.size());
                    ad_verify.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refreshes only the panel of the checked title cell, and only for cells 3 and 4: debts are
     * reloaded with the filter reset to rb_debtAll, collections with the current bound filter.
     * With no cell checked the position stays 0 and nothing reloads.
     */
    @Override
    public void setRefreshData() {
          int position = 0;
         for (int i = 0; i < list_title.size(); i++) {
             if (list_title.get(i).getIsChecked() == 1) {
                  position = i;
                 break;
             }
         }
        scrollIndex = 1;
         Log.d(TAG, "setRefreshData: " + position);
         if (position == 3) {
             getDebtDetail(true);
             rb_debtAll.setChecked(true);
         }
         else if (position == 4) getDebtBack(rb_backBound.isChecked());
    }

    /**
     * Builds one title cell. The cell shows number plus money, so callers may split a total
     * between the two: in the HTTP branch of getPageCount, number is a sum minus its replenish
     * part and money is the replenish part.
     */
    private E_SpringData setData(String name, double number, double money) {
        E_SpringData e_springData = new E_SpringData();
        e_springData.setName(name);
        e_springData.setNumber(number);
        e_springData.setMoney(money);
        return e_springData;
    }

    // 初始化下方显示的recycler
    private void initRecyclerVerify() {
        list_verify = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            E_Verify e_verify = new E_Verify();
            list_verify.add(e_verify);
        }
        ad_verify = new VerifyAdapter(this, list_verify);
        ad_verify.setListener(new VerifyAdapter.VerifyListener() {
            @Override
            public void OnClickName(int position) {
                if (pageData.getIs_end() == 0)
                    showVerifyLabel(position);
            }

            @Override
            public void OnClickTime(int position) {
                if (pageData.getIs_end() == 0) {
                    // Opens with the row's current day; the picked day is written back into that
                    // row and only that row is redrawn.
                    MyDialogTime dialogTime = new MyDialogTime(list_verify.get(position).getDay());
                    dialogTime.setOnSelectListener(new MyDialogTime.OnSelectListener() {
                        @Override
                        public void onSelect(String day) {
                            list_verify.get(position).setDay(day);
                            ad_verify.notifyItemChanged(position);
                        }
                    });
                }
            }

            public void OnClickMoney(int position) {

            }
        });
        // Vertical list with a one-pixel gray divider between rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_verify.addItemDecoration(new DividerDecoration(this, LinearLayout.VERTICAL, 1,
                getResources().getColor(R.color.colorGray_line)));
        recycler_verify.setLayoutManager(layoutManager);
        recycler_verify.setAdapter(ad_verify);
    }

    // 初始化标题弹簧
    private void initRecyclerTitle() {
        list_title = new ArrayList<>();
        ad_title = new BaseRecyclerAdapter<E_SpringData>(this, list_title, R.layout.ad_page_end_title) {
            @Override
            public void convert(CommonViewHolder holder, E_SpringData data, int position) {

                TextView  tv_name = (TextView) holder.getView(R.id.ad_page_end_title_tv_name);
                TextView tv_money = (TextView) holder.getView(R.id.ad_page_end_title_tv_money);
                LinearLayout ll_main = (LinearLayout) holder.getView(R.id.ad_page_end_title_ll_main);
                tv_name.setText(data.getName());
                // A cell with number 800 and money 200 shows 1000元, with the amount in bold.
                tv_money.setText(Html.fromHtml("<b>" + PublicTools.formatDoubleAsLength(data.getNumber() + data
                        .getMoney()) + "</b>元"));
                // Ended pages draw the name on a gray background; the checked-cell branch below
                // then recolors the checked cell.
                if (pageData.getIs_end() == 1) {
                    tv_name.setBackgroundColor(getResources().getColor(R.color.colorGray_bg));
                }
                if (data.getIsChecked() == 1) {  // 选中
                    tv_name.setTextColor(getResources().getColor(R.color.white));
                    if (pageData.getIs_end() == 1) {
                        ll_main.setBackgroundColor(getResources().getColor(R.color.colorGray_tv3));
                        tv_name.setBackgroundColor(getResources().getColor(R.color.colorGray_tv3));
                        tv_money.setTextColor(getResources().getColor(R.color.colorGray_tv3));
                    } else {
                        ll_main.setBackgroundColor(getResources().getColor(R.color.colorBlueGreen));
                        tv_name.setBackgroundColor(getResources().getColor(R.color.colorBlueGreen));
                        tv_money.setTextColor(getResources().getColor(R.color.colorBlueGreen));
                    }
                } else { // 未选中
                    tv_name.setTextColor(getResources().getColor(R.color.colorBlack_tv));
                    tv_money.setTextColor(getResources().getColor(R.color.colorGray_tv));
                    tv_name.setBackgroundColor(getResources().getColor(R.color.colorGray_bg));
                    ll_main.setBackgroundColor(getResources().getColor(R.color.colorGray_line));
                }
            }
        };
        ad_title.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < list_title.size(); i++) {
                    if (position == i) {
                        list_title.get(i).setIsChecked(1);
                    } else {
                        list_title.get(i).setIsChecked(0);
                    }
                }
                touchTitleIndex = position;
                ad_title.notifyDataSetChanged();
                scrollIndex = 1;
                switch (position) {
                    case 0:
                        // 往来
                        showRecycler(include0);
                        getAccount();
                        break;
                    case 1:
                        // 库存
                        showRecycler(include2);
                        getStork();
                        break;
                    case 2:
                        // 开支
                        showRecycler(include1);
                        getPay();
                        break;
                    case 3:
                        // 欠款
                        showRecycler(include3);
                        getDebtDetail(rb_debtAll.isChecked());
                        break;
                    case 4:
                        // 还款
                        showRecycler(include4);
                        // Collections load only when list_back is empty, so returning to this cell
                        // keeps the list already shown.
                        if (list_back.size() <= 0) getDebtBack(rb_backBound.isChecked());
                        break;
                }
            }
        });
        // Five spans give one row holding all five cells.
        RecyclerView.LayoutManager layoutManager =
                new WrapContentGridLayoutManager(this, 5);
        SpacingDecoration spacingDecoration = new SpacingDecoration(1);
        spacingDecoration.setMode(1);
        recycler_title.addItemDecoration(spacingDecoration);
        recycler_title.setLayoutManager(layoutManager);
        recycler_title.setAdapter(ad_title);
    }

    /**
     * Maps each cell name to number plus money; with a repeated name the later cell wins.
     */
    private Map<String, Double> verifyMap() {
        Map<String, Double> stringMap = new HashMap<>();
        for (E_SpringData mm : list_title) {
            stringMap.put(mm.getName(), mm.getMoney() + mm.getNumber());
        }
        return stringMap;
    }
    //复刻所有的基本数据

    private void updateVerifyBase() {
        for (int i = 0; i < 5; i++) {
            list_verify.get(i).setMoney(list_title.get(i).getNumber() + list_title.get(i).getMoney());
        }
        ad_verify.notifyDataSetChanged();
    }

    // 设置封面相关数据
    private void getPageData(long page_id) {
        // Looks the page up in the local database first; a result whose id is 0 is treated as not
        // found there, and the page is then fetched from the server by pageId. A server reply with
        // no data leaves the screen unfilled.
        D_Page.selectPage(MyApplication.getDb(), page_id, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_page) {
                super.onNext(e_page);
                if (e_page.getId() == 0) {
                    HttpRequest2 request = new HttpRequest2<E_PageData>();
                    request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_PageData>() {
                        @Override
                        public void onReturn(E_BaseResult2<E_PageData> result) {
                            Logs.d("ssss", "OnSucceed: " + result.getMessage());
                            // This local pageData shadows the field; setPageData is what stores
                            // it.
                            E_PageData pageData = result.getData();
                            if (pageData != null) {
                                setPageData(pageData);
                            }
                        }
                    });
                    Map<String, Object> param = new HashMap<>();
                    param.put("pageId", page_id);
                    Type type = new TypeToken<E_BaseResult2<E_PageData>>() {
                    }.getType();
                    request.httpGet(param, HttpUrl.getPageBaseData, type);
                }
                else setPageData(e_page);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void setPageData(E_PageData pageData) {
        this.pageData = pageData;
        placeHolderView.setVisibility(pageData.pageIsEnd() ? View.VISIBLE : View.GONE );
        ad_verify.setPageData(pageData);
        if (pageData.getIs_end() == 0) {
            // Only an open page puts the collection adapter into edit mode here.
            ad_back.setEditMode(true);
        }
        // getPageCount fills list_title and then calls getAccount, so it needs pageData stored
        // just above.
        getPageCount();
        showPageColor();
        if (pageData.getIs_end() == 1) {
            ColorStateList colorStateList = getResources().getColorStateList(R.drawable.select_c_white_gray);
            rb_backBound.setTextColor(colorStateList);
            rb_backNoBound.setTextColor(colorStateList);
            rb_backBound.setBackground(getResources().getDrawable(R.drawable.select_bg_gray_round_right));
            rb_backNoBound.setBackground(getResources().getDrawable(R.drawable.select_bg_gray_round_left));
            // If rb_backBound was not yet checked, checking it fires rg_back's listener, which
            // loads the bound collection list; the radios are disabled afterwards so the filter
            // cannot change.
            rb_backBound.setChecked(true);
            rb_backBound.setEnabled(false);
            rb_backBound.setFocusable(false);
            rb_backBound.setFocusableInTouchMode(false);
            rb_backNoBound.setEnabled(false);
            rb_backNoBound.setFocusable(false);
            rb_backNoBound.setFocusableInTouchMode(false);
            cb_allChecked.setVisibility(View.GONE);
            tv_backTitle2.setVisibility(View.VISIBLE);
            tv_backTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    // 初始化往来列表
    private void initRecyclerAccount() {
        list_account = 
                new ArrayList<>();
        ad_account = new BaseRecyclerAdapter<E_PageEndAccount>(this, list_account, R.layout
                .ad_page_end_account) {
            @Override
            public void convert(CommonViewHolder holder, E_PageEndAccount account, int position) {
                holder.setText(R.id.ad_page_end_account_tv_name,
                        PublicTools.isNull(account.getStockName()) ? "其他" : account.getStockName());
                TextView single_count = (TextView) holder.getView(R.id.ad_page_end_account_tv_unit);
                holder.setText(R.id.ad_page_end_account_tv_serialNumber, (position + 1) + ".");
                String s2;
                // A zero addition adds nothing, so the line reads just 共N单.
                if (account.getAddition() == 0) {
                    s2 = "";
                } else {
                    s2 = ", 附加费 " + PublicTools.formatDoubleAsLength(account.getAddition()) + " 元";
                }
                holder.setText(R.id.ad_page_end_account_tv_orderNUmber,
                        "共" + account.getOrderNumber() + "单" +  s2+ "");
                String units = "";
                if (PublicTools.isNull(account.getUnit())) {
                    units = "斤";
                } else {
                    units = account.getUnit();
                }
                double k;
                // A conversion factor of 0 is shown and used as 1.
                if (account.getUnitsToWeight() == 0) {
                    k = 1;
                } else {
                    k = account.getUnitsToWeight();
                }
                TextView tv_count = (TextView) holder.getView(R.id.ad_work_income_detail_tv_unit);
                  tv_count.setText(SpannedUtils.span1(A_PageEnd.this, account.getWeight() + "",
                        units, PublicTools.units(account.getUnit(), account.getWeight(),
                                account.getUnitsToWeight(), account.getPackNumber())));
                // The factor label is hidden for 斤; otherwise it shows the unit, a dot and the
                // formatted factor.
                if (PublicTools.isNull(units) || units.equals("斤")) {
                    single_count.setVisibility(View.GONE);
                } else {
                    single_count.setVisibility(View.VISIBLE);
                    single_count.setText(units + "." + PublicTools.formatDoubleAsLength(k));
                }
                TextView tv_unitPrice = (TextView) holder.getView(R.id.ad_work_income_detail_tv_unitPrice);
                String price = "";
                // Unit price is money over weight, e.g. 150 over 50 gives 3 per unit; a weight of
                // 0 shows 0 instead of dividing.
                if (account.getWeight() == 0) {
                    price = "0";
                } else {
                    price = PublicTools.formatDoubleAsLength(account.getMoney() / account.getWeight());
                }
                tv_unitPrice.setText(SpannedUtils.span2(A_PageEnd.this,
                        price, "元/" + units));
                TextView  tv_money = (TextView) holder.getView(R.id.ad_work_income_detail_tv_money);
                tv_money.setText(SpannedUtils.span3(
                        "¥", PublicTools.formatDoubleAsLength(account.getMoney())));
            }
        };

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        SpacingDecoration spacingDecoration10 = new SpacingDecoration(10);
        recycler_account.addItemDecoration(spacingDecoration10);
        recycler_account.setLayoutManager(wrapContentLinearLayoutManager);
        recycler_account.setAdapter(ad_account);
        // Loads the next page when a downward scroll reaches the end, but only for server-backed
        // pages, since the local branch of getAccount returns the whole list at once.
        recycler_account.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageData.getIsBookEnd() == 0) return;
                // Paging here also stops unless the last tapped title is index 0.
                if (touchTitleIndex != 0) {
                    return;
                }
                if (dy > 0) {
                    if (!recycler_account.canScrollVertically(1)) {//手指不能向上滑动了
                        Logs.d("滚动到底部");
                        getAccount();
                    }
                }
            }
        });
    }

    // 往来获取数据
    private void getAccount() {
        if (pageData.getIsBookEnd() == 0) {
            D_Page.selectIncome(page_id, new BaseObserver<List<E_PageEndAccount>>() {
        @Override
            public void onNext(@NonNull List<E_PageEndAccount> list) {
                    super.onNext(list);
                    list_account.clear();

                    list_account.addAll(list);
                    // Filtering happens before totalling, so zero-weight rows add nothing to any
                    // total, including their money and pledge.
                    filterEmptyData();
                    // totalWeight is a double, so each += keeps the fractional part of the running
                    // sum: adding 2.5 twice gives 2.5, then 5.
                    double totalWeight = 0;
                    double totalMoney = 0.0;
                    double totalPledge = 0.0;
                    double totalAddition = 0.0;
                    for (E_PageEndAccount e_work_income : list_account) {
                        totalAddition += e_work_income.getAddition();
                        totalMoney += e_work_income.getMoney();
                        totalPledge += e_work_income.getPledge();
                        double k;
                        if (e_work_income.getUnitsToWeight() == 0) {
                            k = 1;
                        } else {
                            k = e_work_income.getUnitsToWeight();
                        }
                        // Each weight is converted by its factor, with 0 taken as 1: weight 10 at
                        // factor 20 adds 200 to the 斤 total.
                        totalWeight += e_work_income.getWeight() * k;
                    }
                    // The local branch rewrites the pledge line every time, even at 0.
                    tv_accountMoney1.setText("(不计收入)押框" + PublicTools.formatDoubleAsLength(totalPledge) + "元");
                    tv_accountMoney2.setText("总销量" + PublicTools.formatDoubleAsLength(totalWeight) + "斤，货款" + PublicTools.formatDoubleAsLength(totalMoney) + "元，附加费" + PublicTools.formatDoubleAsLength(totalAddition) + "元");
                    ad_account.notifyDataSetChanged();
                    showAccountEmpty(list_account.isEmpty());
                    // The end marker is added only when rows remain and the reply itself, counted
                    // before filtering, held fewer than 20.
                    if (list_account.size() != 0) {
                        if (list.size() < 20) {
                            recycler_account.addFooterView();
            }
        }
        }
        });

        } else {
            HttpRequest2 request2 = new HttpRequest2<List<E_PageEndAccount>>();
            request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_PageEndAccount>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_PageEndAccount>> result) {
                    // Non-200 replies are dropped without touching the list or scrollIndex.
                    if (result.getCode() != 200) return;
                    List<E_PageEndAccount> list = result.getData();

                    if (list_account == null) {
                        list_account = new ArrayList<>();
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (scrollIndex == 1) list_account.clear();
                    list_account.addAll(list);
                    filterEmptyData();
                    double totalWeight = 0;
                    double totalMoney = 0.0;
                    double totalPledge = 0.0;
                    double totalAddition = 0.0;
                    for (E_PageEndAccount e_work_income : list_account) {
                        totalAddition += e_work_income.getAddition();
                        totalMoney += e_work_income.getMoney();
                        totalPledge += e_work_income.getPledge();
                        double k;
                        if (e_work_income.getUnitsToWeight() == 0) {
                            k = 1;
                        } else {
                            k = e_work_income.getUnitsToWeight();
                        }
                        totalWeight += e_work_income.getWeight() * k;
                    }
                    // Unlike the local branch, a zero pledge total leaves the pledge line as it
                    // was.
                    if (totalPledge != 0)
                        tv_accountMoney1.setText("(不计收入)押框" + PublicTools.formatDoubleAsLength(totalPledge) + "元");
                    tv_accountMoney2.setText("总销量" + PublicTools.formatDoubleAsLength(totalWeight) + "斤，货款" + PublicTools.formatDoubleAsLength(totalMoney) + "元，附加费" + PublicTools.formatDoubleAsLength(totalAddition) + "元");
                    ad_account.notifyDataSetChanged();
                    // scrollIndex advances only for a non-empty reply, so an empty reply asks for
                    // the same page next time.
                    if (list.size() != 0) scrollIndex += 1;
                    showAccountEmpty(list_account.isEmpty());
                    if (list_account.size() != 0) {
                        if (list.size() < 20) {
                            recycler_account.addFooterView();
                        }
                    }
                }
            });
            // current is the page to fetch, size the page length of 20, pageId this page.
            Map<String, Object> map = new HashMap<>();
            map.put("current", scrollIndex);
            map.put("size", 20);
            map.put("pageId", page_id);
            Type type = new TypeToken<E_BaseResult2<List<E_PageEndAccount>>>() {
            }.getType();
            request2.httpGet(map, HttpUrl.getPageEndIncome, type);
        }
    }

    /**
     * Removes rows whose weight is exactly 0, through the iterator so removing during the loop
     * does not throw ConcurrentModificationException.
     */
    private void filterEmptyData() {
        if (list_account != null && !list_account.isEmpty()) {
            Iterator<E_PageEndAccount> iterator = list_account.iterator();
            while (iterator.hasNext()) {
                E_PageEndAccount e_work_income = iterator.next();
                if (e_work_income.getWeight() == 0) {
                    iterator.remove();
                }
            }
        }
    }

    // 初始化进货数据
    private void initRecyclerStock() {
        list_stock = new ArrayList<>();
        ad_stock = new BaseRecyclerAdapter<E_PageEndStock>(this, list_stock, R.layout
                .ad_page_end_stock) {
            @Override
            public void convert(CommonViewHolder holder, E_PageEndStock data, int position) {
                holder.setText(R.id.ad_page_end_stock_tv_name, PublicTools.isNull(data.getName()) ? "其他" :
                        data.getName());
                holder.setText(R.id.ad_page_end_stock_tv_serialNumber, (position + 1) + ".");
                TextView numberUnit = (TextView) holder.getView(R.id.ad_page_end_stock_tv_unit);
                if (PublicTools.isNull(data.getUnits()) || data.getUnits().equals("斤")) {
                    numberUnit.setVisibility(View.GONE);
                } else {
                    numberUnit.setVisibility(View.VISIBLE);
                    // The factor is printed as stored, without PublicTools.formatDoubleAsLength.
                    numberUnit.setText(data.getUnits() + "." + data.getUnitsToWeight());
                }
                TextView tv_pledge = (TextView) holder.getView(R.id.ad_page_end_stock_tv_pledge);
                if (PublicTools.isNull(data.getPledgeName())) {
                    tv_pledge.setText("");
                } else {
                    tv_pledge.setText(data.getPledgeName() + ":" + PublicTools.formatDoubleAsLength(data.getPledgePrice()) + "元/个");
                }
                TextView  tv_number = (TextView) holder.getView(R.id.ad_page_end_stock_tv_number);
                String units = PublicTools.isNull(data.getUnits()) ? "斤" : data.getUnits();
                double k = data.getUnitsToWeight() == 0 ? 1 : data.getUnitsToWeight();
                // Shows the quantity with its unit; PublicTools.units gets 0 as its pack number
                // here.
                tv_number.setText(SpannedUtils.span1(A_PageEnd.this, data.getAllNumber() + "", units, PublicTools.units(data.getUnits(), data.getAllNumber(), data.getUnitsToWeight(), 0)));
                TextView  tv_price = (TextView) holder.getView(R.id.ad_page_end_stock_tv_price);
                String price = "";
                // Average price is all money over all quantity, e.g. 900 over 300 gives 3; a
                // quantity of 0 shows 0.
                if (data.getAllNumber() == 0) {
                    price = "0";
                } else {
                    price = PublicTools.formatDoubleAsLength(data.getAllMoney() / data.getAllNumber());
                }
                tv_price.setText(SpannedUtils.span2(A_PageEnd.this,
                        price, "元/" + units));
                TextView tv_money = (TextView) holder.getView(R.id.ad_page_end_stock_tv_money);
                tv_money.setText(SpannedUtils.span3("¥", PublicTools.formatDoubleAsLength(data.getAllMoney())));
            }
        };
        SpacingDecoration spacingDecoration = new SpacingDecoration(6);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_stock.addItemDecoration(spacingDecoration);
        recycler_stock.setLayoutManager(layoutManager);
        recycler_stock.setAdapter(ad_stock);
        recycler_stock.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Locally loaded books do not page; for server-backed ones the bottom of a
                // downward scroll calls getStork again.
                if (pageData.getIsBookEnd() == 0) return;
                if (dy > 0) {

                    if (!recycler_stock.canScrollVertically(1)) {//手指不能向上滑动了
                        Logs.d("滚动到底部");
                        getStork();
                    }
                }
            }
        });
    }

    // 标签模式下获取库存
    private void getStork() {
        // With AppState.bookPattern 0 this page's own stock is shown with the 杂项 row pulled out;
        // any other value shows the book-level stock detail.
        if (AppState.bookPattern == 0) {
            getStockPattern0();
        } else {
            getStockPattern1();
        }
    }

    /**
     * Loads this page's stock. After dropping rows that ignoreData() marks, it takes the 杂项 row
     * out of the list, shows its money as the sundries total, and sums the other rows' quantities
     * converted to 斤 as the total weight.
     */
    private void getStockPattern0() {
        if (pageData.getIsBookEnd() == 0) {
            D_Stock.selectPageEndStock(page_id, new BaseObserver<List<E_PageEndStock>>() {
                @Override
                public void onNext(@NonNull List<E_PageEndStock> list) {
                    super.onNext(list);
                    list_stock.clear();
                    list_stock.addAll(list);
                    ignoreStockData();// 忽略空数据
                    double totalMoney = 0.0;
                    double totalWeight = 0.0;
                    double k;
                    for (int i = 0; i < list_stock.size(); i++) {

                        E_PageEndStock e_page_stock = list_stock.get(i);
                        // The 杂项 money is assigned, not added, so with several such rows the last
                        // one's money is shown.
                        if (PublicTools.equals(e_page_stock.getName(), "杂项")) {
                            totalMoney = e_page_stock.getAllMoney();
                            // i-- keeps the index on the row that slides into the removed slot.
                            list_stock.remove(i--);
                            continue;
                        }
                        // Rows with a factor other than 1 are multiplied: 4 units at factor 25
                        // count as 100; factor 1 counts the quantity as is.
                        if (e_page_stock.getUnitsToWeight() != 1) {
                            k = e_page_stock.getAllNumber() * e_page_stock.getUnitsToWeight();
                        } else {
                            k = e_page_stock.getAllNumber();
                        }
                        totalWeight += k;
                    }
                    // Html.fromHtml renders the small gray caption next to the bold total.
                    tv_stockMoney1.setText(Html.fromHtml("<font color='#808080'><small>总重量: </small></font><b>" + PublicTools.formatDoubleAsLength(totalWeight) + "斤</b>"));
                    tv_stockMoney2.setText(Html.fromHtml("<font color='#808080'><small>杂项: </small></font><b>" + PublicTools.formatDoubleAsLength(totalMoney) + "元</b>"));
                    ad_stock.notifyDataSetChanged();
                    showStockEmpty(list_stock.isEmpty());
                    if (list_stock.size() != 0) {
                        if (list.size() < 20) {
                            recycler_stock.addFooterView();
                        }
                    }
                }
            });
        } else {
            // Server branch: the same processing, from a POST carrying only pageId.
            HttpRequest2 request2 = new HttpRequest2<List<E_PageEndStock>>();
            request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_PageEndStock>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_PageEndStock>> result) {
                    if (result.getCode() != 200) return;
                    if (scrollIndex == 1) list_stock.clear();
                    List<E_PageEndStock> data = result.getData();
                    list_stock.addAll(data);
                    ignoreStockData();// 忽略空数据
                    double totalMoney = 0.0;
                    double totalWeight = 0.0;
                    double k;
                    for (int i = 0; i < list_stock.size(); i++) {
                        E_PageEndStock e_page_stock = list_stock.get(i);
                        if (PublicTools.equals(e_page_stock.getName(), "杂项")) {
                            totalMoney = e_page_stock.getAllMoney();
                            list_stock.remove(i--);
                            continue;
                        }
                        if (e_page_stock.getUnitsToWeight() != 1) {
                            k = e_page_stock.getAllNumber() * e_page_stock.getUnitsToWeight();
                        } else {
                            k = e_page_stock.getAllNumber();
                        }
                        totalWeight += k;
                    }
                    tv_stockMoney1.setText(Html.fromHtml("<font color='#808080'><small>总重量: </small></font><b>" + PublicTools.formatDoubleAsLength(totalWeight) + "斤</b>"));
                    tv_stockMoney2.setText(Html.fromHtml("<font color='#808080'><small>杂项: </small></font><b>" + PublicTools.formatDoubleAsLength(totalMoney) + "元</b>"));
                    ad_stock.notifyDataSetChanged();
                    // The request sends no page, so the reply is the whole list: scrollIndex stays 1 and a reload replaces it.
                    showStockEmpty(list_stock.isEmpty());
                    if (list_stock.size() != 0) {
                        if (data.size() < 20) {
                            recycler_stock.addFooterView();
                        }
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("pageId", page_id);
            Type type = new TypeToken<E_BaseResult2<List<E_PageEndStock>>>() {
            }.getType();
            request2.httpPost(map, HttpUrl.getPageEndStork, type);
        }

    }

    /**
     * Loads book-level stock. The local branch runs only while list_stock is empty, so it loads
     * once per screen; the server branch pages by scrollIndex with bookId and endPageId. Neither
     * branch removes ignored rows or splits out 杂项.
     */
    private void getStockPattern1() {
        if (pageData.getIsBookEnd() == 0) {
            if (list_stock.size() > 0) return;
            // Queries by book id with true as the second argument; the page id is not passed.
            D_StockDetail.selectPageStock(pageData.getBook_id(), true, new BaseObserver<List<E_PageEndStock>>() {
                @Override
                public void onNext(@NonNull List<E_PageEndStock> list) {
                    super.onNext(list);
                    list_stock.clear();
                    list_stock.addAll(list);
                    ad_stock.notifyDataSetChanged();
                    showStockEmpty(list_stock.isEmpty());
                    if (list_stock.size() != 0) {
                        if (list.size() < 20) {
                            recycler_stock.addFooterView();
                        }
                    }

                }
            });
        } else {

            HttpRequest2 request = new HttpRequest2<List<E_PageEndStock>>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_PageEndStock>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_PageEndStock>> result) {
                    if (result.getCode() != 200) return;
                    List<E_PageEndStock> data = result.getData();
                    if (scrollIndex == 1) list_stock.clear();
                    list_stock.addAll(data);
                    ad_stock.notifyDataSetChanged();
                    // scrollIndex advances only when the reply had rows.
                    if (data.size() != 0) scrollIndex += 1;
                    showStockEmpty(list_stock.isEmpty());
                    if (list_stock.size() != 0) {
                        if (data.size() < 20) {
                            recycler_stock.addFooterView();
                        }
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", scrollIndex);
            map.put("size", 20);
            map.put("bookId", pageData.getBook_id());
            map.put("endPageId", pageData.getId());
            Type type = new TypeToken<E_BaseResult2<List<E_PageEndStock>>>() {
            }.getType();
            request.httpPost(map, HttpUrl.getBookStockDetail, type);
        }
    }

    /**
     * Drops rows whose ignoreData() returns true, using the iterator so removal mid-loop does not
     * throw.
     */
    private void ignoreStockData() {
        if (list_stock != null && !list_stock.isEmpty()) {
            Iterator<E_PageEndStock> iterator = list_stock.iterator();
            while (iterator.hasNext()) {
                E_PageEndStock e_work_income = iterator.next();
                if (e_work_income.ignoreData()) iterator.remove();
            }
        }
    }

    // 初始化开支list
    private void initRecyclerPay() {
        list_pay = new ArrayList<>();
        ad_pay = new BaseRecyclerAdapter<E_PageEndPay>(this, list_pay, R.layout
                .ad_page_end_pay) {
            @Override
            public void convert(CommonViewHolder holder, E_PageEndPay data, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.ad_page_end_pay_tv_name);
                TextView tv_money = (TextView) holder.getView(R.id.ad_page_end_pay_tv_money);
                // Size and color are set in both branches because a recycled holder may have been
                // used for the other kind of row.
                if (position == 0) {
                    tv_name.setTextSize(16);
                    tv_money.setTextSize(16);
                    tv_name.setTextColor(getResources().getColor(R.color.colorGray_tv));
                    tv_money.setTextColor(getResources().getColor(R.color.colorGray_tv));
                    tv_name.setText("开支类型");
                    tv_money.setText("金额  (元)");
                } else {
                    tv_name.setTextSize(18);
                    tv_money.setTextSize(18);
                    tv_name.setTextColor(getResources().getColor(R.color.colorBlack_tv));
                    tv_money.setTextColor(getResources().getColor(R.color.colorBlack_tv));
                    tv_name.setText(data.getPayName());
                    tv_money.setText(PublicTools.formatDoubleAsLength(data.getPayMoney()));
                }
                View view_line = holder.getView(R.id.ad_page_end_pay_view_line);
                if (position == list_pay.size() - 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
            }
        };
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_pay.setLayoutManager(layoutManager);
        recycler_pay.setAdapter(ad_pay);
        recycler_pay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageData.getIsBookEnd() == 0) return;
                if (dy > 0) {

                    if (!recycler_pay.canScrollVertically(1)) {//手指不能向上滑动了
                        Logs.d("滚动到底部");
                        getPay();
                    }
                }
            }
        });
    }

    //获取开支
    private void getPay() {
        if (pageData.getIsBookEnd() == 0) {

            D_Pay.selectPay(page_id, new BaseObserver<List<E_PageEndPay>>() {
                @Override
                public void onNext(@NonNull List<E_PageEndPay> list) {
                    super.onNext(list);
                    list_pay.clear();
                    // The placeholder goes in first so the query's rows start at position 1.
                    list_pay.add(0, new E_PageEndPay());
                    list_pay.addAll(list);
                    ad_pay.notifyDataSetChanged();

                    // A size of 1 or less means only the header is present, which shows the empty
                    // notice.
                    if (list_pay.size() <= 1) {
                        recycler_pay.addEmpty("当前没有任何开支信息。", R.mipmap.ic_page_empty2);
                    } else if (list.size() < 20) {
                        recycler_pay.addFooterView();
                    }
                }
            });
        } else {

            HttpRequest2 request = new HttpRequest2<List<E_PageEndPay>>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_PageEndPay>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_PageEndPay>> result) {
                    if (result.getCode() != 200) return;
                    List<E_PageEndPay> data = result.getData();
                    // Page 1 rebuilds the list from the placeholder; later pages append after
                    // existing rows.
                    if (scrollIndex == 1) {
                        list_pay.clear();
                        list_pay.add(0, new E_PageEndPay());
                    }
                    list_pay.addAll(data);

                    ad_pay.notifyDataSetChanged();
                    if (data.size() != 0) {
                        scrollIndex += 1;
                    }
                    if (list_pay.size() <= 1) {
                        recycler_pay.addEmpty("当前没有任何开支信息。", R.mipmap.ic_page_empty2);
                    } else if (data.size() < 20) {
                        recycler_pay.addFooterView();
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", scrollIndex);
            map.put("size", 20);
            map.put("pageId", page_id);
            Type type = new TypeToken<E_BaseResult2<List<E_PageEndPay>>>() {
            }.getType();
            request.httpPost(map, HttpUrl.getPageEndPay, type);
        }
    }

    // 初始化欠款
    private void initRecyclerDebt() {
        list_debt = new ArrayList<>();
        ad_debt = new DebtDetailAdapter(this,
                list_debt, true);
        SpacingDecoration spacingDecoration = new SpacingDecoration(6, 1);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_debt.addItemDecoration(spacingDecoration);
        recycler_debt.setLayoutManager(layoutManager);
        recycler_debt.setAdapter(ad_debt);
        recycler_debt.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageData.getIsBookEnd() == 0) return;
                if (dy > 0) {

                    if (!recycler_debt.canScrollVertically(1)) {//手指不能向上滑动了
                        Logs.d("滚动到底部");
                        if (pageData.getIsBookEnd() != 0) getDebtDetail(rb_debtAll.isChecked());
                    }
                }
            }
        });
    }

    /**
     * Asks before unbinding collection row i; the answer goes to cancelBackContact, which does
     * nothing on a no.
     */
    private void debtCancelItem(int i) {
        MyDialogHint dialogHint = new MyDialogHint("温馨提示", "是否将该还款从已收账移除？");
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isOk) {
                cancelBackContact(i, isOk);
            }
        });

    }

    // 初始化还款
    private void initRecyclerDebtBack() {
        list_back = new ArrayList<>();
        ad_back = new ResultAdapter(this, list_back, true, false, true);
        ad_back.setListener(new ResultAdapter.ItemActionListener() {
            @Override
            public void OnClickItem() {
                // Ticks only matter on the unbound list, where they select collections to bind.
                if (rb_backNoBound.isChecked()) {
                    countBackMoney(false);// 更新数据
                    boolean haveChecked = false;
                    for (E_BackDetail_1 e : list_back) {
                        if (e.getIsChecked() == 1) {
                            haveChecked = true;
                        }
                    }
                    // With nothing ticked the hint replaces the selection bar and select-all is
                    // cleared.
                    if (!haveChecked) showBackMoneyHint();
                }
            }
            @Override
            public void OnClickDeleteBack(int position) {

            }

            @Override
            public void onCancelItem(int position) {
                debtCancelItem(position);
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_debtBack.setLayoutManager(layoutManager);
        SpacingDecoration spacingDecoration = new SpacingDecoration(6, 1);
        recycler_debtBack.addItemDecoration(spacingDecoration);
        recycler_debtBack.setAdapter(ad_back);
        recycler_debtBack.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (!recycler_debtBack.canScrollVertically(1)) {//手指不能向上滑动了
                        // Offline, nothing more is requested; the local queries return their full
                        // list at once.
                        if (!NetWorkUtils.isNetworkConnected(A_PageEnd.this)) return;
                        Logs.d("滚动到底部");
                        getDebtBack(rb_backBound.isChecked());
                    }
                }
            }
        });
    }

    // 页面内容根据滑动板块切换
    private void showRecycler(View view) {
        include0.setVisibility(View.GONE);
        include1.setVisibility(View.GONE);
        include2.setVisibility(View.GONE);
        include3.setVisibility(View.GONE);
        include4.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    // 设置页面数据
    private void getPageCount() {
        if (!PublicTools.isNull(pageData.getEnd_time())) {
            tv_pageTime.setText(PublicTools.getTimeRetainYMDHM(pageData.getCreate_time()) + "  至  " + PublicTools.getTimeRetainYMDHM(pageData.getEnd_time()));
        } else {
            tv_pageTime.setText(PublicTools.notNull(pageData.getCreate_time()));
        }
        String book_name = pageData.getBook_name();
        // Names over five characters are cut to four plus an ellipsis, so a seven-character name
        // shows its first four characters followed by three dots.
        if (book_name.length() > 5) {
            book_name = book_name.substring(0, 4) + "...";
        }
        // PublicTools.getThreeDigitNumber formats the page number that follows the book name.
        tv_pageName.setText(book_name + PublicTools.getThreeDigitNumber(pageData.getPage_number()));
        if (pageData.getIsBookEnd() == 0) {
            // Passes the page, its is_end value and AppState.bookPattern to the count query.
            D_Page.selectPageEndCount(page_id, pageData.getIs_end(), AppState.bookPattern, new BaseObserver<List<E_SpringData>>() {
                @Override
                public void onNext(@NonNull List<E_SpringData> list) {
                    super.onNext(list);
                    list_title.clear();
                    list_title.addAll(list);
                    if (list_title.size() > 0) {
                        // The first cell starts checked, matching the income panel that getAccount
                        // loads below.
                        list_title.get(0).setIsChecked(1);
                        if (pageData.getIs_end() == 0) {
                            // On an open page cell 4's money part is zeroed, so the cell shows
                            // only its number, which bindBackMoney mirrors.
                            list_title.get(4).setMoney(0);
                        }
                        // Drops one trailing cell when more than five arrive.
                        if (list_title.size() > 5) {
                            list_title.remove(list_title.size() - 1);
                        }
                        ad_title.notifyDataSetChanged();
                        // bindBackMoney starts from cell 4's number before the labels are set up.
                        bindBackMoney = list_title.get(4).getNumber();
                        initVerifyData();
                    }
                    // getAccount runs even when no cells came back, so the income panel still
                    // loads.
                    getAccount();
                }
            });
        } else {
            // Server branch: turns E_BookCount into the five cells itself, using an empty
            // E_BookCount when the reply has no data.
            HttpRequest2 request = new HttpRequest2<E_BookCount>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_BookCount>() {
                @Override
                public void onReturn(E_BaseResult2<E_BookCount> result) {
                    if (result.getCode() != 200) return;
                    E_BookCount bookCount = result.getData();
                    if (bookCount == null) bookCount = new E_BookCount();
                    List<E_SpringData> springData = new ArrayList<>();
                    // For 收入, 进货 and 开支 the number is the sum less its replenish part and money is
                    // the replenish part: sum 1000 with replenish 200 gives 800 and 200, shown as
                    // 1000.
                    springData.add(setData("收入", bookCount.getSumIncome() - bookCount.getReplenishIncome(),
                            bookCount.getReplenishIncome()));
                    springData.add(setData("进货", bookCount.getSumCost() - bookCount.getReplenishCost(),
                            bookCount.getReplenishCost()));
                    springData.add(setData("开支", bookCount.getSumPay() - bookCount.getReplenishPay(), bookCount.getReplenishPay()));
                    // 赊欠 and 收账 carry their whole sum as number, with money 0.
                    springData.add(setData("赊欠", bookCount.getSumDebt(), 0));
                    springData.add(setData("收账", bookCount.getSumDebtBack(), 0));
                    bindBackMoney = bookCount.getSumDebtBack();
                    list_title.clear();
                    list_title.addAll(springData);
                    if (list_title.size() > 0) {
                        list_title.get(0).setIsChecked(1);
                        if (pageData.getIs_end() == 0) {
                            list_title.get(4).setMoney(0);
                        }
                        if (list_title.size() > 5) {
                            list_title.remove(list_title.size() - 1);
                        }
                        initVerifyData();
                    }
                    ad_title.notifyDataSetChanged();
                    getAccount();
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("pageId", page_id);
            Type type = new TypeToken<E_BaseResult2<E_BookCount>>() {
            }.getType();
            request.httpGet(map, HttpUrl.getPageEndCount, type);
        }
    }


    // 根据完结状态设置提交按钮
    private void showPageColor() {
        if (pageData.getIs_end() == 1) {
            if (D_Book.selectIsEnd(pageData.getBook_id(), 0) == 0) {
                btn_commit.setText("取消完结");
                btn_commit.setBackground(getResources().getDrawable(R.drawable.shape_round6_gray));
            } else {
                btn_commit.setText("已完结");
                btn_commit.setBackground(getResources().getDrawable(R.drawable.shape_round6_gray3));
            }
            ad_title.notifyDataSetChanged();
        }
        // 结算的
        if (!canEdit) {
            // Disabling tv_yuan also stops its onClickCountProfit handler, since disabled views
            // take no clicks.
            btn_commit.setText("已完结");
            btn_commit.setBackground(getResources().getDrawable(R.drawable.shape_round6_gray3));
            btn_commit.setEnabled(false);
            findViewById(R.id.a_page_end_tv_yuan).setEnabled(false);
        }
    }



    //管理显示标签文字
    private void showVerifyLabel(final int position) {
        MyPopupListVerify myPop = new MyPopupListVerify(application, 160, position);
        myPop.setOnClickItemListener(new MyPopupListVerify.OnClickItemListener() {
            @Override
            public void OnClickItem(int index, int selectPosition) {
                // index is -1 when no label was chosen; otherwise it indexes the user's page-end
                // label list from AppState.
                if (index != -1) {
                    E_VerifyLabel verifyLabel = AppState.getUserData().getPageEndVerify().get(index);//实体类
                    boolean hasN = false;
                    for (int i = 0; i < list_verify.size(); i++) {
                        E_Verify e_verify = list_verify.get(i);// 判断是否存在现有标签中
                        // The duplicate check skips position itself, so re-picking the row's
                        // current name is allowed.
                        if (verifyLabel.getName().equals(e_verify.getName()) && i != position) {
                            hasN = true;
                            break;
                        }
                    }
                    if (hasN) {
                        MyToast.showToast("标签名不能重复添加", 0);
                    } else {
                        // A changed name zeroes the row's money first; setItemVerify then refills
                        // it only for the five built-in names.
                        if (!PublicTools.equals(list_verify.get(selectPosition).getName(),
                                verifyLabel.getName()))
                            list_verify.get(selectPosition).setMoney(0);
                        setItemVerify(selectPosition, verifyLabel);
                        // If no + row remains, the first row with no name becomes a + of type 2
                        // and money 0; with all nine named, no + is added.
                        boolean hasPlus = false;
                        for (int i = 0; i < list_verify.size(); i++) {
                            E_Verify e_verify = list_verify.get(i);
                            if (e_verify.getName() != null && e_verify.getName().equals("+")) {
                                hasPlus = true;
                            }
                        }
                        if (!hasPlus) {
                            for (int i = 0; i < list_verify.size(); i++) {
                                E_Verify e_verify = list_verify.get(i);
                                if (e_verify.getName() == null || e_verify.getName().isEmpty()) {
                                    e_verify.setName("+");
                                    e_verify.setType(2);
                                    e_verify.setMoney(0);
                                    break;
                                }
                            }
                        }
                        ad_verify.notifyDataSetChanged();
                    }
                } else {
                    // Named rows other than + are reset through setEmpty; empty and + rows are
                    // left as they are.
                    if (!PublicTools.isNull(list_verify.get(selectPosition).getName()) && !list_verify.get(selectPosition).getName().equals("+"))
                        list_verify.get(selectPosition).setEmpty();
                    ad_verify.notifyItemChanged(selectPosition);
                }
                application.saveData();
            }

            @Override
            public void OnDismiss(int position) {
                // Negative positions are ignored; one past the end is clamped to the last row
                // before it is unchecked.
                if (position < 0) return;
                if (position >= list_verify.size()) {
                    position = list_verify.size() - 1;
                    if (position < 0) position = 0;
                }
                list_verify.get(position).setIsChecked(0);
                ad_verify.notifyItemChanged(position);
            }

            @Override
            public void OnDeleteItem(String label_name) {
                // Only the first row carrying the deleted name is cleared, by replacing it with a
                // new E_Verify.
                for (int i = 0; i < list_verify.size(); i++) {
                    if (PublicTools.notNull(list_verify.get(i).getName()).equals(label_name)) {
                        list_verify.set(i, new E_Verify());
                        ad_verify.notifyItemChanged(i);
                        break;
                    }
                }
                application.saveData();
            }
        });

        myPop.show(tv_verifyName);
    }

    /**
     * Saves the label rows as a draft for pages not ended, working on clones of the rows: empty
     * rows are skipped and a day that is null or equals PublicTools.getMonthDay() is stored as
     * null. initVerifyData reads this draft on the next visit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageData != null && pageData.getIs_end() != 1 && list_verify != null) {
            List<E_Verify> verifys = new ArrayList<>();
            for (E_Verify v : list_verify) {
                E_Verify vv = v.clone();
                if (vv.getDay() == null || vv.getDay().equals(PublicTools.getMonthDay()))
                    vv.setDay(null);
                if (!vv.isEmpty())
                    verifys.add(vv);
            }
            D_Page.updateVerify(pageData.getId(), JsonEntity.toJson(verifys));
        }
    }

    // 进货的时候显示空数据常量
    private void showStockEmpty(boolean isEmpty) {
        if (isEmpty) {
            stockEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            stockEmptyContainer.setVisibility(View.GONE);
        }
    }

    private void showAccountEmpty(boolean isEmpty) {
        if (isEmpty) {
            accountEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            accountEmptyContainer.setVisibility(View.GONE);
        }
    }

    // 解析签数据并填入列表
    private void setVerify(String json, boolean keepMoney) {
        try {
            List<E_Verify> verifys = new Gson().fromJson(json, new TypeToken<List<E_Verify>>() {
            }.getType());
            boolean hasPlus = false;
            for (int i = 0; i < verifys.size(); i++) {
                E_Verify e_verify = verifys.get(i);
                if (!keepMoney) {
                    e_verify.setMoney(0);
                }
                if (e_verify.getName().equals("+")) {
                    hasPlus = true;
                }
                setItemVerify(i, e_verify);
            }
            if (verifys.size() < 9 && !hasPlus) {
                E_Verify plus = new E_Verify();
                plus.setName("+");
                plus.setType(2);
                plus.setMoney(0);
                setItemVerify(verifys.size(), plus);
            }
            Log.d("dddd", "size=" + verifys.size());
        } catch (Exception e) {
            Logs.e(e.toString());
        }
    }

    // 标签更新数据
    private void setItemVerify(int position, E_VerifyLabel verifyLabel) {
        list_verify.get(position).setType(verifyLabel.getType());
        list_verify.get(position).setHasTime(verifyLabel.getHasTime());
        list_verify.get(position).setCanEdit(verifyLabel.getCanEdit());
        list_verify.get(position).setName(verifyLabel.getName());
        if (verifyLabel.getName().equals("收入")) {
            list_verify.get(position).setMoney(list_title.get(0).getNumber() + list_title.get(0).getMoney());
        } else if (verifyLabel.getName().equals("进货")) {
            list_verify.get(position).setMoney(list_title.get(1).getNumber() + list_title.get(1).getMoney());
        } else if (verifyLabel.getName().equals("开支")) {
            list_verify.get(position).setMoney(list_title.get(2).getNumber() + list_title.get(2).getMoney());
        } else if (verifyLabel.getName().equals("赊欠")) {
            list_verify.get(position).setMoney(list_title.get(3).getNumber() + list_title.get(3).getMoney());
        } else if (verifyLabel.getName().equals("收账")) {
            list_verify.get(position).setMoney(list_title.get(4).getNumber() + list_title.get(4).getMoney());
        }
    }

    // 标签更新数据
    private void setItemVerify(int position, E_Verify verifyLabel) {
        list_verify.get(position).setType(verifyLabel.getType());
        list_verify.get(position).setHasTime(verifyLabel.getHasTime());
        list_verify.get(position).setCanEdit(verifyLabel.getCanEdit());
        list_verify.get(position).setName(verifyLabel.getName());
        if (!PublicTools.isNull(verifyLabel.getDay()))
            list_verify.get(position).setDay(verifyLabel.getDay());
        if (verifyLabel.getName() == null) {
            list_verify.get(position).setMoney(0);
        } else if (verifyLabel.getName().equals("收入")) {
            list_verify.get(position).setMoney(list_title.get(0).getNumber() + list_title.get(0).getMoney());
        } else if (verifyLabel.getName().equals("进货")) {
            list_verify.get(position).setMoney(list_title.get(1).getNumber() + list_title.get(1).getMoney());
        } else if (verifyLabel.getName().equals("开支")) {
            list_verify.get(position).setMoney(list_title.get(2).getNumber() + list_title.get(2).getMoney());
        } else if (verifyLabel.getName().equals("赊欠")) {
            list_verify.get(position).setMoney(list_title.get(3).getNumber() + list_title.get(3).getMoney());
        } else if (verifyLabel.getName().equals("收账")) {
            list_verify.get(position).setMoney(list_title.get(4).getNumber() + list_title.get(4).getMoney());
        } else {
            list_verify.get(position).setMoney(verifyLabel.getMoney());
        }
    }

    // 初始化欠款详单数据
    private void getDebtDetail(boolean isDebtAll) {
        if (pageData.getIsBookEnd() == 0) {
            E_FindDebt e_find_debt = new E_FindDebt();
            e_find_debt.setPageId(page_id);
            e_find_debt.setStartTime(null);
            e_find_debt.setEndTime(null);
            D_DebtDetail.selectPageSum(isDebtAll, page_id, new BaseObserver<E_DebtCount>() {
                @Override
                public void onNext(@NonNull E_DebtCount e_get_data) {
                    super.onNext(e_get_data);
                    tv_debtMoney1.setText(Html.fromHtml("<font color='#808080'><small>全部:</small></font>" +
                            PublicTools.formatDoubleAsLength(e_get_data.getDebtMoney()) + "元"));
                    // The remainder is debt minus paid back: 500 and 120 give 380元.
                    tv_debtMoney2.setText(Html.fromHtml("<font color='#808080'><small>剩余:</small></font>" +
                            PublicTools.formatDoubleAsLength(e_get_data.getDebtMoney() - e_get_data.getBackMoney()) + "元"));
                }
            });
            // D_DebtDetail3 returns the full list for this page and filter, which replaces
            // list_debt.
            new D_DebtDetail3(page_id, isDebtAll).start(new BaseObserver<List<E_DebtDetail_1>>() {
                @Override
                public void onNext(@NonNull List<E_DebtDetail_1> debtDetailOuts) {
                    super.onNext(debtDetailOuts);
                    Logs.d(JsonEntity.toJson(debtDetailOuts));
                    list_debt.clear();
                    list_debt.addAll(debtDetailOuts);
                    ad_debt.setDebtOnly(isDebtAll);
                    ad_debt.notifyDataSetChanged();
                    if (list_debt.size() == 0) {
                        recycler_debt.addEmpty("当前没有任何欠款信息。", R.mipmap.ic_page_empty2);
                    } else if (debtDetailOuts.size() < 20)
                        recycler_debt.addFooterView();

                    // Counts individual debts across groups: groups holding 2 and 3 debts show
                    // 共5单.
                    int total = 0;
                    for (E_DebtDetail_1 debtDetailOut : debtDetailOuts) {
                        total += debtDetailOut.getDebts().size();
                    }
                    tv_debtTitle2.setText("共" + total + "单");
                }
            });
        } else {
            if (scrollIndex == 1) {
                HttpRequest2 request1 = new HttpRequest2<E_DebtCount>();
                request1.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_DebtCount>() {
                    @Override
                    public void onReturn(E_BaseResult2<E_DebtCount> result) {
                        if (result.getCode() != 200) {
                            Logs.d("ssss", "OnSucceed: " + result.getMessage());
                            return;
                        }
                        E_DebtCount e_page_count = result.getData();
                        tv_debtMoney1.setText(Html.fromHtml("<font color='#808080'><small>全部:</small></font>" +
                                PublicTools.formatDoubleAsLength(e_page_count.getDebtMoney()) + "元"));
                        tv_debtMoney2.setText(Html.fromHtml("<font color='#808080'><small>剩余:</small></font>" +
                                PublicTools.formatDoubleAsLength(e_page_count.getDebtMoney() - e_page_count.getBackMoney()) + "元"));
                    }
                });
                Map<String, Object> map = new HashMap<>();
                map.put("pageId", page_id);
                map.put("isAll", 1);
                Type type = new TypeToken<E_BaseResult2<E_DebtCount>>() {
                }.getType();
                request1.httpPost(map, HttpUrl.debtPageCount, type);
            }
            HttpRequest2 request = new HttpRequest2<List<E_DebtDetail_1>>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_DebtDetail_1>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_DebtDetail_1>> result) {
                    if (result.getCode() != 200) {
                        Logs.d("ssss", "OnSucceed: " + result.getMessage());
                        return;
                    }
                    List<E_DebtDetail_1> debtDetailOuts = result.getData();
                    if (scrollIndex == 1) {
                        list_debt.clear();
                    }
                    if (debtDetailOuts.size() != 0) {
                        scrollIndex += 1;
                    }
                    list_debt.addAll(debtDetailOuts);
                    ad_debt.setDebtOnly(isDebtAll);
                    ad_debt.notifyDataSetChanged();
                    if (list_debt.size() == 0) {
                        recycler_debt.addEmpty("当前没有任何欠款信息。", R.mipmap.ic_page_empty2);
                    } else if (debtDetailOuts.size() < 20)
                        recycler_debt.addFooterView();

                    // Counted over the whole list_debt, so the count grows with each page
                    // appended.
                    int total = 0;
                    for (E_DebtDetail_1 debtDetailOut : list_debt) {
                        total += debtDetailOut.getDebts().size();
                    }
                    tv_debtTitle2.setText("共" + total + "单");
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("pageId", page_id);
            map.put("current", scrollIndex);
            map.put("size", 20);
            // isAll is 1 for rb_debtAll and 0 for rb_debtNoBack.
            map.put("isAll", isDebtAll ? 1 : 0);
            Type type = new TypeToken<E_BaseResult2<List<E_DebtDetail_1>>>() {
            }.getType();
            request.httpPost(map, HttpUrl.getEndDebtList, type);
        }
    }

    // 初始化收账列表
    private void getDebtBack(boolean isBackBound) {

        if (!isBackBound) {
            tv_backTime.setVisibility(View.VISIBLE);
            tv_backTitle2.setVisibility(View.GONE);
            cb_allChecked.setVisibility(View.VISIBLE);
            getBackNotBound(false);
        } else {
            tv_backTime.setVisibility(View.GONE);
            tv_backTitle2.setVisibility(View.VISIBLE);
            cb_allChecked.setVisibility(View.GONE);
            getBackIsBound();
        }
    }


    // 收账已关联数据
    private void getBackIsBound() {
        if (!NetWorkUtils.isNetworkConnected(this) && pageData.getIsBookEnd() == 0) {
            E_FindDebt findDebt = new E_FindDebt();
            findDebt.setPageId(page_id);
            new D_DebtBack2(MyApplication.getDb(), findDebt).start(new BaseObserver<List<E_BackDetail_1>>() {
                @Override
                public void onNext(@NonNull List<E_BackDetail_1> debtBackPageOuts) {
                    super.onNext(debtBackPageOuts);

                    list_back.clear();
                    list_back.addAll(debtBackPageOuts);
                    ad_back.setEditMode(false);
                    ad_back.setNameOnlyMode(true);
                    ad_back.notifyDataSetChanged();
                    if (list_back.size() == 0)
                        recycler_debtBack.addEmpty("当前没有任何还款信息。", R.mipmap.ic_page_empty2);
                    else if (debtBackPageOuts.size() < 20) recycler_debtBack.addFooterView();
                    tv_backTitle2.setText("共" + list_back.size() + "单");
                }
            });
        } else {
            HttpRequest2 request2 = new HttpRequest2<List<E_BackDetail_1>>();
            request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BackDetail_1>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_BackDetail_1>> result) {
                    Log.d(TAG, "onReturn: " + result.getCode());
                    if (result.getCode() != 200) return;
                    ad_back.setEditMode(false);
                    ad_back.setNameOnlyMode(true);
                    Logs.d("ssss", "OnSucceed: " + result.getMessage());
                    List<E_BackDetail_1> debtBackPageOuts = result.getData();
                    if (scrollIndex == 1) {
                        list_back.clear();
                        // Page 1 also removes footers left by an earlier load before appending.
                        recycler_debtBack.removeAllFooter();
                    }

                    list_back.addAll(debtBackPageOuts);
                    ad_back.notifyDataSetChanged();
                    tv_backTitle2.setText("共" + list_back.size() + "单");
                    if (debtBackPageOuts.size() != 0) {
                        scrollIndex += 1;
                    }
                    if (list_back.size() == 0)
                        recycler_debtBack.addEmpty("当前没有任何还款信息。", R.mipmap.ic_page_empty2);
                    else if (debtBackPageOuts.size() < 20) recycler_debtBack.addFooterView();
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", scrollIndex);
            map.put("size", 20);
            map.put("pageId", page_id);
            Type type = new TypeToken<E_BaseResult2<List<E_BackDetail_1>>>() {
            }.getType();
            request2.httpPost(map, HttpUrl.getEndBackList, type);
        }
    }

    // 收账未关联数据
    private void getBackNotBound(boolean allChecked) {
        // Loads collections not yet bound, filtered by startTime and endTime (the server request
        // sends them only when both are set). With allChecked true, the server branch keeps
        // requesting pages while replies are full, and once a short page arrives allBackChecked
        // applies the select-all box to every loaded row; offline it applies right after the
        // single load.
        if (!NetWorkUtils.isNetworkConnected(this) && pageData.getIsBookEnd() == 0) {
            E_FindDebt findDebt = new E_FindDebt();
            findDebt.setPageId(0);
            findDebt.setStartTime(startTime);
            findDebt.setEndTime(endTime);
            new D_DebtBack2(MyApplication.getDb(), findDebt).start(new BaseObserver<List<E_BackDetail_1>>() {
                @Override
                public void onNext(@NonNull List<E_BackDetail_1> debtBackPageOuts) {
                    super.onNext(debtBackPageOuts);
                    ad_back.setEditMode(true);
                    list_back.clear();
                    list_back.addAll(debtBackPageOuts);
                    ad_back.notifyDataSetChanged();
                    if (list_back.size() == 0)
                        recycler_debtBack.addEmpty("当前没有任何还款信息。", R.mipmap.ic_page_empty2);
                    else if (debtBackPageOuts.size() < 20) recycler_debtBack.addFooterView();
                    if (allChecked) allBackChecked();
                }
            });
        } else {
            HttpRequest2 request2 = new HttpRequest2<List<E_BackDetail_1>>();
            request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BackDetail_1>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_BackDetail_1>> result) {
                    Log.d(TAG, "onReturn: " + result.getCode());
                    if (result.getCode() != 200) return;
                    ad_back.setEditMode(true);
                    Logs.d("ssss", "OnSucceed: " + result.getMessage());
                    List<E_BackDetail_1> debtBackPageOuts = result.getData();
                    if (scrollIndex == 1) {
                        list_back.clear();
                        recycler_debtBack.removeAllFooter();
                    }
                    list_back.addAll(debtBackPageOuts);
                    ad_back.notifyDataSetChanged();
                    if (debtBackPageOuts.size() != 0) {
                        scrollIndex += 1;
                    }
                    if (list_back.size() == 0)
                        recycler_debtBack.addEmpty("当前没有任何还款信息。", R.mipmap.ic_page_empty2);
                    else if (debtBackPageOuts.size() < 20) {
                        recycler_debtBack.addFooterView();
                        if (allChecked) allBackChecked();
                    } else if (allChecked) {
                        // A full page with select-all pending fetches the next page, with
                        // scrollIndex already advanced, until a short page arrives.
                        getBackNotBound(allChecked);
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", scrollIndex);
            map.put("size", 20);
            // Dates get whole-day bounds: startTime gains 00:00:00 and endTime 23:59:59, so both
            // end days are covered; with either unset no range is sent.
            if (startTime != null && endTime != null) {
                map.put("startTime", startTime + " 00:00:00");
                map.put("endTime", endTime + " 23:59:59");
            }

            Type type = new TypeToken<E_BaseResult2<List<E_BackDetail_1>>>() {
            }.getType();
            request2.httpPost(map, HttpUrl.getNotEndBackList, type);
        }
    }

    //收账取消关联
    private void cancelBackContact(int pos, boolean isOk) {

        if (isOk) {
            List<Long> params = new ArrayList<>();
            List<E_BackDetail_2> e_back = list_back.get(pos).getBacks();
            for (int i = 0; i < e_back.size(); i++) {
                params.add(e_back.get(i).getBackDetailId());
            }
            if (params.size() > 0)
                D_DebtBack.cancelContactWithPage(params, new BaseObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        super.onNext(integer);
                        double tempMoney = list_back.get(pos).getAllBackMoney();
                        list_back.remove(pos);
                        bindBackMoney -= tempMoney;
                        MyToast.showToast("撤销成功", 0);
                        updateDebtInfo();
                    }
                });
        }
    }

    //收账关联变更成功 数据更新UI
    private void updateDebtInfo() {
        ad_back.notifyDataSetChanged();
        list_title.get(4).setNumber(bindBackMoney);
        ad_title.notifyDataSetChanged();
        setBackVerify(bindBackMoney);
    }

    /**
     * Only the first row named 收账 is updated; without one nothing changes.
     */
    private void setBackVerify(double money) {
        for (int i = 0; i < list_verify.size(); i++) {
            if ("收账".equals(list_verify.get(i).getName())) {
                list_verify.get(i).setMoney(money);
                ad_verify.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Handles the commit button: ignores double taps and the locked 已完结 state, offers reopening
     * for ended pages and otherwise ends the page.
     */
    @OnClick(R.id.a_page_end_btn_commit)
    public void onClickCommit() {
        if (PublicTools.isDoubleClick()) return;
        if (btn_commit.getText().toString().equals("已完结")) return;
        // An ended page offers un-ending instead. On success the page id goes into
        // AppState.refreshPageId and the screen closes.
        if (pageData != null && pageData.getIs_end() == 1) {
            new MyDialogHint("取消完结", "是否取消完结当前车次?").setOnSelectListener(new MyDialogHint.OnSelectListener() {

                @Override
                public void onSelect(boolean isOk) {
                    if (isOk)
                        D_Page.updateRenewEndPage(pageData.getId(), new BaseObserver<Long>() {
                            @Override
                            public void onNext(@NonNull Long aLong) {
                                super.onNext(aLong);
                                AppState.refreshPageId = pageData.getId();
                                MyToast.showToast("取消成功");
                                finish();
                            }
                        });

                }
            });
        } else {
            // 结算
            endPage();
        }
    }

    /**
     * Ends the page after a profit is present and the user confirms. It stores profit and
     * non-empty labels, binds the ticked collections, then marks the page ended in memory, drops
     * it from PageLabelCache, records it under getEndPageNoCheck, flags the page for refresh and
     * closes. An exception while storing keeps the screen open.
     */
    private void endPage() {
        if (tv_profit.length() == 0) {
            MyToast.showToast("请填写利润", 0);
            return;
        }
        new MyDialogHint("完结提示", "请仔细检查数据，确认完结后，本页面将无法继续编辑！").setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isOk) {
                if (!isOk) return;
                boolean failed = false;
                try {
                    // profit would stay 0 only for empty text, which the check above already turns
                    // away.
                    double profit = 0;
                    if (tv_profit.length() != 0) {
                        profit = PublicTools.stringToDouble(tv_profit.getText().toString());
                    }
                    List<E_Verify> verifys = new ArrayList<>();
                    for (int i = 0; i < list_verify.size(); i++) {
                        E_Verify e_verify = list_verify.get(i);
                        if (!e_verify.isEmpty())
                            verifys.add(e_verify);
                    }
                    // 单引号转义，避免破坏SQL语句
                    String values = ",profit='" + profit + "',pattern='0',verify='" + JsonEntity.toJson(verifys).replace("'", "''") + "'";
                    // values is the SQL fragment for the update: a profit of 1250.5 gives
                    // ,profit='1250.5',pattern='0',verify='[...]' with quotes inside the JSON
                    // doubled.
                    D_Page.updateEndPage(page_id, values);
                    // Only ticked rows of list_back are bound, whichever filter is showing.
                    List<Long> params = new ArrayList<>();
                    for (int j = 0; j < list_back.size(); j++) {
                        if (list_back.get(j).getIsChecked() == 1) {
                            List<E_BackDetail_2> e_back = list_back.get(j).getBacks();
                            for (int k = 0; k < e_back.size(); k++) {
                                params.add(e_back.get(k).getBackDetailId());
                            }
                        }
                    }
                    if (params.size() > 0)
                        D_DebtBack.updateContactWithPage(pageData.getId(), params, new BaseObserver<Integer>());
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    e.printStackTrace();
                    failed = true;
                }

                // The success steps run only when nothing in the try block threw.
                if (!failed) {
                    pageData.setIs_end(1);
                    PageLabelCache.getInstance().deletePage(pageData.getId());
                    AppState.getUserData().getEndPageNoCheck().add(pageData.getId());
                    AppState.saveUserData();
                    MyToast.showToast("完结成功!", 1);
                    AppState.getPageRefreshs().getPage(pageData.getId()).setChangePageData(true);
                    finish();
                }
            }
        });
    }

    /**
     * Opens the number keypad for the profit on open pages. Digits append while the text is short
     * enough, delete drops the last character, and minus toggles a leading sign and the text
     * color; closing the keypad hides the blinking cursor.
     */
    @OnClick(R.id.a_page_end_cl_profit)
    public void onClickProfitKeypad() {
        // 阻塞点击
        if (pageData.getIs_end() == 1) {
            return;
        }
        if (PublicTools.isDoubleClick()) return;
        view_inputCursor.startAnimation(animation);
        view_inputCursor.setVisibility(View.VISIBLE);
        new MyDialogNumberKeypad().setOnSelectListener(new MyDialogNumberKeypad.OnSelectListener() {
            @Override
            public void onClickNumber(int i) {
                // Appending stops once the text exceeds ten characters, so eleven is the longest
                // input; setProfit(String) recolors by the leading sign.
                if (tv_profit.length() > 10) return;
                setProfit(tv_profit.getText().toString() + i);
            }

            @Override
            public void onClickDelete() {
                // With one character or none left, delete empties the field.
                if (tv_profit.length() <= 1) {
                    tv_profit.setText("");
                    return;
                }
                String tv = tv_profit.getText().toString();
                String s = tv.substring(0, tv.length() - 1);
                tv_profit.setText(s);
            }

            @Override
            public void onClickMinus() {
                // Minus toggles the sign: 45 becomes -45 in red and -45 becomes 45 in blue-green;
                // tv_yuan keeps its color until the next setProfit.
                String tv = tv_profit.getText().toString();
                String s;
                if (tv.startsWith("-")) {
                    s = tv.substring(1);
                    tv_profit.setTextColor(getResources().getColor(R.color.colorBlueGreen));
                } else {
                    s = "-" + tv;
                    tv_profit.setTextColor(getResources().getColor(R.color.colorRedMoney));
                }
                tv_profit.setText(s);
            }

            @Override
            public void onSure() {

            }

            @Override
            public void onDismiss() {
                view_inputCursor.clearAnimation();
                view_inputCursor.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.a_page_end_img_finish)
    public void onClickReturn() {
        finish();
    }

    /**
     * Shows the typed text as is and colors text and currency red for a leading minus, blue-green
     * otherwise.
     */
    private void setProfit(String value) {
        tv_profit.setText(value);
        if (value.startsWith("-")) {
            tv_profit.setTextColor(getResources().getColor(R.color.colorRedMoney));
            tv_yuan.setTextColor(getResources().getColor(R.color.colorRedMoney));
        } else {
            tv_profit.setTextColor(getResources().getColor(R.color.colorBlueGreen));
            tv_yuan.setTextColor(getResources().getColor(R.color.colorBlueGreen));
        }
    }

    /**
     * Formats the number through PublicTools.formatDoubleAsLength and colors red below zero,
     * blue-green at zero or above.
     */
    private void setProfit(double profit) {
          tv_profit.setText("" + PublicTools.formatDoubleAsLength(profit));
        if (profit < 0) {
            tv_profit.setTextColor(getResources().getColor(R.color.colorRedMoney));
              tv_yuan.setTextColor(getResources().getColor(R.color.colorRedMoney));
        } else {
            tv_profit.setTextColor(getResources().getColor(R.color.colorBlueGreen));
            tv_yuan.setTextColor(getResources().getColor(R.color.colorBlueGreen));
        }
    }

    /**
     * Opens the page summary dialog; for an ended book it also passes the book's database name
     * from AppState.getDatabaseName, otherwise null.
     */
    @OnClick(R.id.a_page_end_summary)
    public void onClickSummary() {
        if (pageData != null) {
            new DialogNewCarSummary(this, pageData.getId(),
                    pageData.bookIsEnd() ? AppState.getDatabaseName(pageData.getBook_name(), pageData.getBook_id()) : null);
        }
    }

    /**
     * Leaves for the page's writing screen. Coming from that screen just closes this one;
     * otherwise the page is reloaded and A_WriteViewPager opens for a local book, or for an ended
     * book HistoryBookHelper loads the book's history behind a loading dialog and A_WriteHistory
     * opens unless it reports 0.
     */
    @OnClick(R.id.a_page_end_tv_pageName)
    public void onClickPageName() {
        if (PublicTools.isDoubleClick()) return;
        if (is_from_write == 1) {
            finish();
        } else {
            if (pageData.getIsBookEnd() == 0) {
                D_Page.selectPage(MyApplication.getDb(), page_id, new BaseObserver<E_PageData>() {
                    @Override
                    public void onNext(@NonNull E_PageData e_page) {
                        super.onNext(e_page);
                        Intent intent = new Intent(A_PageEnd.this, A_WriteViewPager.class);
                        intent.putExtra("book_id", e_page.getBook_id());
                        intent.putExtra("book_name", e_page.getBook_name());
                        intent.putExtra("page_id", e_page.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                        finish();
                    }
                });
            } else {
                MyDialogLoad dialogLoad = new MyDialogLoad("正在加载历史账本数据", true);
                D_Page.selectPage(MyApplication.getDb(), page_id, new BaseObserver<E_PageData>() {
                    @Override
                    public void onNext(@NonNull E_PageData e_page) {
                        super.onNext(e_page);
                        new HistoryBookHelper(e_page.getBook_id(), new BaseObserver<Integer>() {
                            @Override
                            public void onNext(@NonNull Integer integer) {
                                super.onNext(integer);
                                dialogLoad.dismiss();
                                // A result of 0 leaves this screen open without navigating.
                                if (integer == 0) return;
                                Intent intent = new Intent(A_PageEnd.this,
                                        A_WriteHistory.class);
                                intent.putExtra("book_id", e_page.getBook_id());
                                intent.putExtra("book_name", e_page.getBook_name());
                                intent.putExtra("page_id", e_page.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                finish();
                            }
                        });
                    }
                });
            }
        }
    }

  /**
   * Recomputes the profit from the labels: type 1 adds, type 0 subtracts, and other types such as
   * the + row are skipped. 收入 5000, 进货 3000 and 开支 400 give 1600.
   */
  @OnClick(R.id.a_page_end_tv_yuan)
    public void onClickCountProfit() {
        if (pageData.pageIsEnd()) return;
        double profit = 0;
        for (int i = 0; i < list_verify.size(); i++) {
            if (list_verify.get(i).getType() == 0) profit -= list_verify.get(i).getMoney();
            else if (list_verify.get(i).getType() == 1) profit += list_verify.get(i).getMoney();
        }
        setProfit(profit);
    }

    // 选择还款时间段
    @OnClick(R.id.include_page_end_back_tv_time)
    public void onClickBackTime() {
        // Picks a time range for the collection list; the label shows show_time when given, else
        // start 至 end, and the current filter reloads from page 1.
        MyDialogTimeQuantumPicker dialogTimeQuantumPicker = new MyDialogTimeQuantumPicker();
        dialogTimeQuantumPicker.setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
            @Override
            public void onSelect(String s_time, String e_time, Long id, String show_time) {

                startTime = s_time;
                endTime = e_time;
                if (TextUtils.isEmpty(show_time)) {
                    tv_backTime.setText(s_time + " 至 " + e_time);
                } else {
                    tv_backTime.setText(show_time);
                }
                scrollIndex = 1;
                getDebtBack(rb_backBound.isChecked());
            }
        });
    }

    /**
     * Asks before binding the ticked collections to this page; bindCheckedBacks does nothing on a
     * no.
     */
    @OnClick(R.id.a_end_back_tv_commit)
    public void onClickBackCommit() {
        MyDialogHint dialogHint = new MyDialogHint("温馨提示", "是否将选中数据纳入本车收账？");
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isOk) {
                bindCheckedBacks(isOk);
            }
        });
    }

    /**
     *
     * 以下是收账关联
     * */
    private void bindCheckedBacks(boolean isOk) {
        if (isOk) {
            List<Long> params = new ArrayList<>();
            for (int i = 0; i < list_back.size(); i++) {
                if (list_back.get(i).getIsChecked() == 1) {
                    List<E_BackDetail_2> e_back = list_back.get(i).getBacks();
                    for (int j = 0; j < e_back.size(); j++) {
                        params.add(e_back.get(j).getBackDetailId());
                    }
                }
            }
            if (params.size() > 0)
                D_DebtBack.updateContactWithPage(pageData.getId(), params, new BaseObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        super.onNext(integer);
                        double tempMoney = 0;
                        Iterator<E_BackDetail_1> iterator = list_back.iterator();
                        while (iterator.hasNext()) {
                            E_BackDetail_1 debtBackPageOut = iterator.next();
                            if (debtBackPageOut.getIsChecked() == 1) {
                                tempMoney += debtBackPageOut.getAllBackMoney();
                                iterator.remove();
                            }
                        }
                        bindBackMoney += tempMoney;// 绑定的钱数
                        MyToast.showToast("关联成功", 0);
                        updateDebtInfo();
                        showBackMoneyHint();
                    }
                });
        }
    }

    // 收账计算选中的笔数和金额
    @SuppressLint("SetTextI18n")
    private void countBackMoney(boolean isAllCheck) {
        // Counts ticked rows and sums their amounts for the selection bar: rows of 100, 50 and 20
        // show 收账(3) and 170元. With isAllCheck true the select-all box is set to whether every row
        // is ticked, which holds for an empty list.
        double money = 0;
        int count = 0;
        boolean isAll = true;
        for (int i = 0; i < list_back.size(); i++) {
            E_BackDetail_1 debtBackPageOut = list_back.get(i);
            if (debtBackPageOut.getIsChecked() == 1) {
                count += 1;
                money += debtBackPageOut.getAllBackMoney();
            }
            if (debtBackPageOut.getIsChecked() == 0) {
                isAll = false;
            }
        }
        if (isAllCheck) cb_allChecked.setChecked(isAll);
        if (count == 0) {
            endDebtHint.setVisibility(View.VISIBLE);
            endSelectedContainer.setVisibility(View.GONE);
        } else {
            endDebtHint.setVisibility(View.GONE);
            endSelectedContainer.setVisibility(View.VISIBLE);
            backCommitTv.setText("收账(" + count + ")");
            backMoneyTv.setText(Html.fromHtml(PublicTools.formatDoubleAsLength(money) + "<small>元</small>"));
        }
    }

    /**
     * Unchecks select-all and shows the hint in place of the selection bar; row ticks are left as
     * they are.
     */
    private void showBackMoneyHint() {
        cb_allChecked.setChecked(false);// 全选
        endDebtHint.setVisibility(View.VISIBLE);
        endSelectedContainer.setVisibility(View.GONE);
    }

    // 收账允许全选
    private void allBackChecked() {
        // Copies the select-all box state onto every loaded row and recounts the selection.
        boolean isAll = cb_allChecked.isChecked();
        if (isAll) {
            for (E_BackDetail_1 debtBackPageOut : list_back) {
                debtBackPageOut.setIsChecked(1);
            }
        } else {
            for (E_BackDetail_1 debtBackPageOut : list_back) {
                debtBackPageOut.setIsChecked(0);
            }
        }
        ad_back.notifyDataSetChanged();
        countBackMoney(false);
    }
    /**
     * The box has already toggled when this runs; reloading with allChecked true fetches any pages
     * still on the server from the current scrollIndex before allBackChecked applies the box to
     * every row.
     */
    @OnClick(R.id.include_page_end_back_cb_allChecked)
    public void onClickAllBack() {
        Logs.d("" + cb_allChecked.isChecked());
        getBackNotBound(true);
    }

}
