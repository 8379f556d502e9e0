/*
 * History screen for one account page, with stock records and income-expense records in two
 * fragments switched by a radio group. setInitView parses the page from the page_data JSON extra
 * with Gson, builds both fragments around it, takes each fragment's touch listener and shows the
 * first. Finger touches on MyTouchStockPay go to the visible fragment's listener, whose return
 * value decides whether writing is allowed. onResume reloads the page from the database when its
 * refresh flag is set, and the click handlers open the page end, log and debtor screens.
 */
package com.dravovia.notepad.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_LogManager;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.BaseActivity;
import com.dravovia.notepad.entity.E_EventPen;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.fragment.book_history.F_PayHistory;
import com.dravovia.notepad.fragment.book_history.F_StockHistory;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.MyTouchStockPay;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.Layer;
import unnamed.Stroke2;

public class A_StockPayHistory extends BaseActivity {

    private String TAG = "ssssA_WriteMain";
    @BindView(R.id.a_stock_pay_rg)
    public RadioGroup radioGroup;
    @BindView(R.id.a_stock_pay_MyTouchStockPay)
    public MyTouchStockPay touchManager;
    @BindView(R.id.a_stock_pay_MyPaintView)
    public MyPaintView_2 paintView;
    @BindView(R.id.a_stock_pay_img_pageEnd)
    public ImageView img_pageEnd;// 是否翻页的图片

    /**
     * Parsed from the intent in setInitView, which BaseActivity.onCreate calls, so it is set
     * before onResume and the click handlers; getPageData replaces it with the row read from the
     * database.
     */
    private E_PageData pageData;
    private F_StockHistory f_stock;
    private F_PayHistory f_pay;


    /**
     * Index 0 is the stock fragment and index 1 the pay fragment; switchFragment and the radio
     * group depend on that order.
     */
    public List<Fragment> list_fragment;
    /**
     * Taken from the fragments in initFragment and called from onFingerTouch.
     */
    public I_TouchWriteListener i_stock;//进销写入回调
    public I_TouchWriteListener i_pay;//收支回调

    private E_EventPen eventPen = new E_EventPen();


    /************             我是分割线               *************/


    private void getPageData(long page_id) {
        // The query result arrives through onNext; the page-end image is shown only when is_end is
        // 1.
        D_Page.selectPage(AppState.getDatabase(), page_id, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_pageData) {
                super.onNext(e_pageData);
                pageData = e_pageData;
                if (pageData.getIs_end() == 1) {
                    img_pageEnd.setVisibility(View.VISIBLE);
                } else {
                    img_pageEnd.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFragment() {
        list_fragment = new ArrayList<>();
        // Both fragments receive the page parsed from the intent, so pageData must be set before
        // this runs.
        f_stock = new F_StockHistory(pageData);
        i_stock = f_stock.createTouchListener();
        list_fragment.add(f_stock);

        f_pay = new F_PayHistory(pageData);
        i_pay = f_pay.getTouchListener();
        list_fragment.add(f_pay);

        // The first tab is shown through runOnUiThread, which runs at once when already on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchFragment(0);
            }
        });
    }

    private void initTouch() {
        touchManager.setTouchedListener(new MyTouchStockPay.OnTouchedListener() {

            @Override
            public void onSlideRight() {
                Log.d(TAG, "onSlideRight: 右滑");
                // finish is overridden below, so this path also plays the exit animation.
                finish();
            }

            // 笔可点击
            @Override
            public void onStylusClick(int type, int x, int y) {

            }

            // 笔触摸点
            @Override
            public void onStylusTouched(MotionEvent event) {

            }

            @Override
            public void onPenHoverTouch() {

            }

            @Override
            public void onFingerTouch(int type, int x, int y) {
                // The stock fragment is asked first; only when it is not visible is the pay
                // fragment asked, and if neither is shown canWrite keeps its last value.
                if (f_stock.isPageVisible()) {
                    boolean isCanWrite = i_stock.onFingerTouch(type, x, y);
                    touchManager.setCanWrite(isCanWrite);
                } else {
                    if (f_pay.isShown()) {
                        boolean isCanWrite = i_pay.onFingerTouch(type, x, y);
                        touchManager.setCanWrite(isCanWrite);
                    }
                }
            }

            @Override
            public void onPenDown(MotionEvent event) {

            }

            @Override
            public void onPenUp(MotionEvent event) {

            }
        });
    }

    private void initView() {
        initFragment();
        initTouch();
        // Checked ids map to list indexes: stock to 0, expense to 1; any other id does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.a_stock_pay_rb_stock://进销
                        switchFragment(0);
                        break;
                    case R.id.a_stock_pay_rb_expend://收支
                        switchFragment(1);
                        break;
                }
            }
        });
    }

    private void initWrite() {
        // Both write callbacks are empty, so this screen takes no action on a drawn or finished
        // stroke.
        paintView.setEndTime(AppState.overTime);

        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int i, Stroke2 stroke, float strokeLength, float startX) {

            }

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {

            }
        });
    }


    /************             我是分割线               *************/


    @Override
    public void finish() {
        // Every close path, including the swipe and the page-name click, goes through here and
        // plays the exit animation.
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }


    @OnClick(R.id.a_stock_pay_tv_account_checking)
    public void onClickAccountChecking() {
        // A page id of 0 stops the click before the double-click check.
        if (pageData.getId() == 0) {
            return;
        }
        if (PublicTools.isDoubleClick()) {
            return;
        }
        // A_PageEnd gets the page id with is_from_write 0 and canEdit false.
        Intent intent = new Intent(this, A_PageEnd.class);
        intent.putExtra("page_id", pageData.getId());
        intent.putExtra("is_from_write", 0);
        intent.putExtra("canEdit", false);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    // 操作日志
    @OnClick(R.id.a_stock_pay_tv_log)
    public void onClickLog() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        // Sends the page id with is_end fixed at 1.
        Intent intent = new Intent(this, A_LogManager.class);
        intent.putExtra("page_id", pageData.getId());
        intent.putExtra("is_end", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    // 债务
    @OnClick(R.id.a_stock_pay_tv_debt)
    public void onClickDebt() {
        if (pageData.getId() == 0) {
            return;
        }
        if (PublicTools.isDoubleClick()) {
            return;
        }
        // Opens the debtor screen with no extras; the page id only gates the click.
        Intent intent = new Intent(this, A_Debtor.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    //账目本名
    @OnClick(R.id.a_stock_pay_tv_pageName)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is set from the current pageData first; a reload below may change it again
        // when its query returns.
        if (pageData.getIs_end() == 1) {
            img_pageEnd.setVisibility(View.VISIBLE);
        } else {
            img_pageEnd.setVisibility(View.GONE);
        }
        // Reloads only when the refresh entry for this page id reports changed data.
        if (AppState.getPageRefreshs().getPage(pageData.getId()).isChangePageData()) {
            //刷新UI数据
            getPageData(pageData.getId());
        }
    }

    /************             我是分割线               *************/

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_stock_pay_history;
    }

    @Override
    public void setInitView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Gson returns null for a null string, which would leave pageData null.
        String pageBean = bundle.getString("page_data");
        Type type = new TypeToken<E_PageData>() {
        }.getType();
        pageData = new Gson().fromJson(pageBean, type);

        // initView must follow parsing because the fragments are built from pageData.
        initView();
        initWrite();
    }

    @Override
    public void setRefreshData() {
        // Only logs, so a refreshData broadcast does not reload this screen.
        Log.d(TAG, "setRefreshData: 刷新通知");
    }

    /**
     * Example: switchFragment(1) on first use hides the added stock fragment and adds the pay
     * fragment into a_stock_pay_fl; a later switchFragment(0) shows stock and hides pay. An index
     * outside 0..1 hides every added fragment and shows none.
     */
    public void switchFragment(int position) {
        Logs.d(TAG, "切换fragment: " + position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < list_fragment.size(); i++) {
            Fragment fragment = list_fragment.get(i);

            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.a_stock_pay_fl, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }

        // commit is applied later by the fragment manager, so isAdded and visibility change after
        // this returns, not at once.
        transaction.commit();

        // Writing is re-enabled on every switch, before the new fragment has judged any touch.
        touchManager.setCanWrite(true);
    }

    @Override
    public void onPermissionResult() {

    }


}
