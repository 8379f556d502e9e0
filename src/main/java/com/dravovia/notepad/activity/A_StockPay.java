/*
 * Hosts a two-page ledger screen where stylus input goes either to a stock fragment (page 0) or to
 * an expense fragment (page 1), chosen by selectedIndex. The touch view reports clicks, pen down,
 * move and up, hover and finger events, and the paint view reports strokes and stroke ends; each
 * callback forwards to i_stock or i_pay depending on showStock(). The pen start and end
 * coordinates are kept in fields between events, and setEmpty() clears them after each finished
 * stroke. After a stroke ends, and on resume, delayCount() waits until calls have stopped for a
 * second and then reloads the page totals into the four summary text views.
 */
package com.dravovia.notepad.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_EventPen;
import com.dravovia.notepad.entity.E_PageCount;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_TextViewTools;
import com.dravovia.notepad.ext.ViewPage2ExtKt;
import com.dravovia.notepad.fragment.write.F_Pay;
import com.dravovia.notepad.fragment.write.F_Stock;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.MyTouchStockPay;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.Layer;
import unnamed.Stroke2;

/**
 * setInitView must run before the other members are used: it builds pageData before initView and
 * initWrite, and most handlers read pageData without a null check.
 */
public class A_StockPay extends BaseActivity {
    @BindView(R.id.a_stock_pay_rg)
    public RadioGroup radioGroup;
    @BindView(R.id.s_stock_pay_tv_incomeCount)
    public TextView tv_incomeCount;
    @BindView(R.id.s_stock_pay_tv_stockCount)
    public TextView tv_stockCount;
    @BindView(R.id.s_stock_pay_tv_payCount)
    public TextView tv_payCount;
    @BindView(R.id.s_stock_pay_tv_sellWeightCount)
    public TextView tv_sellWeightCount;

    @BindView(R.id.a_stock_pay_MyTouchStockPay)
    public MyTouchStockPay touchManager;/*触摸管理器*/
    @BindView(R.id.a_stock_pay_MyPaintView)
    public MyPaintView_2 paintView;/*笔迹的渲染管理器*/

    @BindView(R.id.a_stock_pay_img_pageEnd)
    public ImageView img_pageEnd;//页面已完结
    @BindView(R.id.a_stock_pay_tv_pageName)
    public TextView tv_pageName;//页面的名称
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    //  数据
    private F_Stock f_stock;
    private F_Pay f_pay;

    /**
     * Starts from the JSON passed in the launching intent, or an empty E_PageData when parsing
     * fails, and is replaced when getPageData reloads it from the database.
     */
    private E_PageData pageData;/*当前的页面信息*/
    /**
     * Its getMaxInterval value separates a tap from a stroke: onStylusClick ignores values above
     * 150, and write ignores values below AppState.minStrokeSpan.
     */
    private E_EventPen eventPen = new E_EventPen();/*笔的轨迹记录*/
    private E_TextViewTools viewTools = new E_TextViewTools();/*自动调整大小*/
    public List<Fragment> list_fragment;//  碎片  0 是进销存    1 是开支
    private String TAG = "ssssA_WriteMain";
    /**
     * Zero in both start coordinates means no stroke has started yet; setEmpty restores that state
     * after each stroke.
     */
    private float penStartX, penStartY;/*笔迹的开始位置*/
    private float penEndX, penEndY;/*笔迹的结束位置*/
    public I_TouchWriteListener i_stock, i_pay;
    /**
     * Index of the page shown, 0 for stock and 1 for expense; onPageSelected and switchFragment
     * keep it in step with the pager.
     */
    private int selectedIndex = 0;

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_stock_pay;
    }

    @Override
    public void setRefreshData() {
        Log.d(TAG, "setRefreshData: 刷新通知");
    }


    @Override
    public void onPermissionResult() {

    }

    /**
     * Loads the page row asynchronously; on delivery it replaces pageData and shows the completed
     * marker only when is_end equals 1.
     */
    private void getPageData(long page_id) {
        D_Page.selectPage(MyApplication.getDb(), page_id, new BaseObserver<E_PageData>() {

            @Override
            public void onNext(@NonNull E_PageData pageData) {
                super.onNext(pageData);
                A_StockPay.this.pageData = pageData;
                if (A_StockPay.this.pageData.getIs_end() == 1)
                    img_pageEnd.setVisibility(View.VISIBLE);
                else
                    img_pageEnd.setVisibility(View.GONE);

            }

        });
    }


    @Override
    public void setInitView() {

        // The launching intent must carry the page as JSON under page_data, and the Gson TypeToken
        // gives the target type.
        String page_data = getIntent().getExtras().getString("page_data");
        Logs.d(page_data);
        Type type = new TypeToken<E_PageData>() {
        }.getType();
        try {
            pageData = new Gson().fromJson(page_data, type);
        } catch (Exception e) {
            Logs.e(e.toString());
        }

        // Falls back to an empty page so the code below and the touch handlers still have an
        // object to read.
        if (pageData == null)
            pageData = new E_PageData();
        String name = pageData.getBook_name();
        // Names longer than 6 characters are cut to five characters plus an ellipsis, so an
        // 8-character name ABCDEFGH shows as ABCDE..., while names of up to 6 characters are kept
        // whole.
        if (name.length() > 6)
            name = name.substring(0, 5) + "...";
        tv_pageName.setText(name + PublicTools.getThreeDigitNumber(pageData.getPage_number()));

        // Both calls use the pageData built above; initView creates the fragments and the
        // listeners that the touch and write callbacks forward to.
        initView();
        initWrite();
    }



    /**
     * Returns the fragment instances built in initFragment rather than new ones, so f_stock and
     * f_pay must exist before the adapter is attached.
     */
    private FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return position == 0 ? f_stock : f_pay;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    };

    private long time = 0;

    private void initView() {
        initFragment();
        initTouch();
        // Tapping a radio button moves the pager, and onPageSelected then checks the matching
        // button again. switchFragment sees an unchanged index on that second pass and does not
        // move the pager, so the two listeners do not loop.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.a_stock_pay_rb_stock:
                        switchFragment(0);
                        break;
                    case R.id.a_stock_pay_rb_expend:
                        switchFragment(1);
                        break;
                }
            }
        });


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // selectedIndex is updated first so that showStock() routes pen events to the page
                // now visible.
                selectedIndex = position;
                radioGroup.check(position == 0 ? R.id.a_stock_pay_rb_stock : R.id.a_stock_pay_rb_expend);
                // f_stock receives true when page 1 is selected, and f_pay receives true when page
                // 0 is selected.
                f_stock.setWriteActive(position == 1);
                f_pay.onVisibilityChanged(position == 0);
            }

        });


        ViewPage2ExtKt.reduceDragSensitivity(viewPager);

    }

    private void initTouch() {
        touchManager.setTouchedListener(new MyTouchStockPay.OnTouchedListener() {
            @Override
            public void onStylusClick(int type, int x, int y) {
                // A movement whose max interval is above 150 is treated as a stroke, not a click,
                // and is ignored here.
                if (eventPen.getMaxInterval() > 150)
                    return;

                // On a completed page a click only shows a notice.
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页面已经完结", 0);
                    return;
                }

                if (showStock())
                    i_stock.onStylusClick(type, x, y);
                else
                    i_pay.onStylusClick(type, x, y);
            }

            @Override
            public void onSlideRight() {
                Log.d(TAG, "onSlideRight: 右滑");
                finish();
            }

            @Override
            public void onStylusTouched(MotionEvent event) {
                // Called for every stylus move; the latest point becomes the stroke end and is fed
                // to the pen record and to the resize tools.
                penEndX = event.getX();
                penEndY = event.getY();
                eventPen.setX(penEndX);
                eventPen.setY(penEndY);
                viewTools.recordDrawRect(event);


                // Both start coordinates at zero mark the first event of a new stroke, so the
                // active fragment is told that the stroke has begun.
                if (penStartX == 0 && penStartY == 0) {
                    if (showStock())
                        i_stock.penStart((int) event.getX(), (int) event.getY());
                    else
                        i_pay.penStart((int) event.getX(), (int) event.getY());
                }

                // The start point is stored only while the active fragment accepts writing, and
                // each coordinate is kept once it is set, so later moves do not overwrite it.
                if (showStock()) {
                    if (i_stock.isCanWrite()) {
                        if (penStartX == 0)
                            penStartX = event.getX();
                        if (penStartY == 0)
                            penStartY = event.getY();
                    }
                } else if (i_pay.isCanWrite()) {
                    if (penStartX == 0)
                        penStartX = event.getX();
                    if (penStartY == 0)
                        penStartY = event.getY();
                }

            }

            @Override
            public void onFingerTouch(int type, int x, int y) {

                // The active fragment decides whether writing stays enabled on the touch view
                // after the finger event.
                boolean result = showStock() ? i_stock.onFingerTouch(type, x, y)
                        : i_pay.onFingerTouch(type, x, y);
                touchManager.setCanWrite(result);
            }

            @Override
            public void onPenDown(MotionEvent event) {

                if (showStock())
                    i_stock.penDown((int) event.getX(), (int) event.getY());
                else
                    i_pay.penDown((int) event.getX(), (int) event.getY());
            }


            @Override
            public void onPenUp(MotionEvent event) {


                if (showStock())
                    i_stock.penUp((int) event.getX(), (int) event.getY());
                else
                    i_pay.penUp((int) event.getX(), (int) event.getY());
            }

            @Override
            public void onPenHoverTouch() {
                // Hovering re-enables writing. When the hover-close setting equals 1, the stock
                // page calls closeOnHover only when it is not writable, while the expense page
                // calls it every time.
                touchManager.setCanWrite(true);
//            判断模式
                if (AppState.getUserData().getIsHoverClose() == 1) {

                    if (showStock()) {

                        if (!i_stock.isCanWrite())
                            f_stock.closeOnHover(true);

                    } else {
                        f_pay.closeOnHover(true);

                    }
                }

            }
        });


    }


    private void initFragment() {
        // The list order matches the pager positions: index 0 is stock and index 1 is expense.
        list_fragment = new ArrayList<>();
        f_stock = new F_Stock(pageData, this);
        // Each fragment supplies the listener that this activity forwards pen events to, and both
        // share the single viewTools instance that onStylusTouched records draw rects into.
        i_stock = f_stock.createTouchWriteListener();
        list_fragment.add(f_stock);
        f_stock.textViewTools = viewTools;


        f_pay = new F_Pay(pageData, this);
        i_pay = f_pay.createTouchListener();
        list_fragment.add(f_pay);
        f_pay.textTools = viewTools;


//        初始化  设置适配器
        viewPager.setAdapter(adapter);
        // Sets the same state onPageSelected would set for page 0, since the pager starts there.
        selectedIndex = 0;
        f_stock.setWriteActive(false);
        f_pay.onVisibilityChanged(true);


    }

    public void switchFragment(final int index) {

        // Called from the radio buttons; it moves the pager only when the index changes, and it
        // re-enables writing on the touch view on every call.
        if (selectedIndex != index) {
            viewPager.setCurrentItem(index);
            selectedIndex = index;
        }

        touchManager.setCanWrite(true);

    }

    /**
     * Returns the stroke state to empty: zero start point, a cleared pen record and resize tools,
     * and a reset paint view.
     */
    private void setEmpty() {
        penStartX = 0;
        penStartY = 0;
        eventPen.clear();
        viewTools.clear();
        paintView.reset();
        Log.d("ssss", "setEmpty: 清除笔记");
    }

    private boolean showStock() {
        return selectedIndex == 0;
    }


    private boolean isWait;
    private long sleepTime;

    public void delayCount() {
        Logs.d("延时统计");

        // Each call moves the deadline to one second from now. While a worker thread is already
        // waiting, the call returns at this point, so a burst of calls produces one reload about a
        // second after the last call.
        sleepTime = System.currentTimeMillis() + 1000;

        if (isWait)
            if (System.currentTimeMillis() - sleepTime < 20 * 1000)/*如果在 20秒内*/
                return;

        isWait = true;


        new Thread(new Runnable() {
            @Override
            public void run() {

                // Polls every 300 ms until the deadline passes, then clears isWait before querying
                // so that a later call starts a new worker.
                while (System.currentTimeMillis() < sleepTime)
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                isWait = false;

                // The totals query fills the sales weight and the income, stock and expense
                // amounts, each formatted by PublicTools and given its unit label.
                D_Page.selectPageCountWrite(MyApplication.getDb(), pageData.getId(), true, new BaseObserver<E_PageCount>() {

                    @Override
                    public void onNext(@NonNull E_PageCount s) {
                        super.onNext(s);

                        tv_sellWeightCount.setText("销量:" +
                                PublicTools.formatDoubleAsLength(s.getSumWeight()) + "斤");
                        tv_incomeCount.setText("收入:" +
                                PublicTools.formatDoubleAsLength(s.getSumIncome()) + "元");
                        tv_stockCount.setText("进货:" +
                                PublicTools.formatDoubleAsLength(s.getSumStock()) + "元");
                        tv_payCount.setText("开支:" +
                                PublicTools.formatDoubleAsLength(s.getSumPay()) + "元");

                    }
                });

            }
        }).start();

    }


    @OnClick({R.id.a_stock_pay_tv_pageName})
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick({R.id.a_stock_pay_tv_account_checking})
    public void onClickAccountChecking() {

        // A page id of 0 opens nothing.
        if (pageData.getId() == 0)
            return;


        if (PublicTools.isDoubleClick())
            return;/*防止双击冲突*/


        // A password is asked for only when a password exists, the protection flag is 1 and no
        // session is active; the dialog then opens the page end screen only if it reports
        // continueShow as true.
        if (!PublicTools.isNull(AppState.getUserData().getPassword())) {
//如果已经设置密码并且 没有开启免密码服务
            if (AppState.getUserData().getOpenPassword() == 1) {
                if (!AppState.isSessionActive()) {
                    new DialogPasswordInput(AppState.getUserData().getPassword(), "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。")
                            .setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                                @Override
                                public void onReturn(boolean continueShow) {
                                    if (continueShow) {
                                        Intent intent = new Intent(A_StockPay.this, A_PageEnd.class);
                                        intent.putExtra("page_id", pageData.getId());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                    }
                                }
                            });
                    return;
                }
            }
        }


        // With no protection, or with an active session, the page end screen opens directly with
        // the page id.
        Intent intent = new Intent(this, A_PageEnd.class);
        intent.putExtra("page_id", pageData.getId());
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @OnClick({R.id.a_stock_pay_tv_log})
    public void onClickLog() {
        if (PublicTools.isDoubleClick())
            return;/*防止双击冲突*/


        Intent intent = new Intent(this, A_LogManager.class);
        intent.putExtra("page_id", pageData.getId());
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    //    查看欠债
    @OnClick({R.id.a_stock_pay_tv_debt})
    public void onClickDebt() {
        if (pageData.getId() == 0)
            return;


        if (PublicTools.isDoubleClick())
            return;/*防止双击冲突*/

        // The debtor screen opens without a page id.
        Intent intent = new Intent(this, A_Debtor.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }


    /*    清除当前笔迹*/
    public void deleteDeal() {
        // Cancels pending paint messages and resets the view when it is bound, then clears the
        // stroke state through setEmpty.
        if (paintView != null) {
            paintView.cancelPendingMessage();
            paintView.reset();
        }
        setEmpty();
    }

    public void setCanTouch(boolean can) {
        // Turns pager swiping, enabled state and focus on or off together.
        viewPager.setUserInputEnabled(can);
        viewPager.setEnabled(can);
        viewPager.setFocusable(can);
        viewPager.setFocusableInTouchMode(can);
    }


    private long clearTime;

    private void initWrite() {
        paintView.setEndTime(AppState.overTime);
        // write is called while a stroke is being drawn and writeOver when it finishes; both
        // forward to the fragment chosen by showStock().
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(final List<Stroke2> strokes, final int i, Stroke2 stroke, final float strokeLength, final float startX) {

                // Counterpart of the click filter: a movement below AppState.minStrokeSpan is left to
                // onStylusClick and is not written.
                if (eventPen.getMaxInterval() < AppState.minStrokeSpan)
                    return;


                // Writing is refused while AppState reports that it cannot write.
                if (!AppState.getWriteCan().isWriteCan()) {
                    Log.d(TAG, "write: 无法书写");
                    return;
                }
                // On a completed page the stroke is discarded and a notice is shown.
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页面已经完结", 0);
                    setEmpty();
                    return;
                }



                // The stroke goes to the active fragment together with the stored start point and
                // the stroke length.
                if (showStock())
                    i_stock.writeData(stroke, (int) penStartX, (int) penStartY, strokeLength);
                else
                    i_pay.writeData(stroke, (int) penStartX, (int) penStartY, strokeLength);


            }

            @Override
            public void writeOver(final Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {
                // A second end within 500 ms is dropped. With ends at 1000 ms and 1300 ms only the
                // first runs, and one at 1600 ms runs again because it is 600 ms after the last
                // accepted end.
                if (System.currentTimeMillis() - clearTime < 500) return;/*0.5s内不允许重复结束*/
                clearTime = System.currentTimeMillis();

                touchManager.clearTouchData();

                // penEnd reaches the fragment before the checks below, so the fragment learns that
                // the stroke ended even when the stroke is then discarded.
                if (showStock())
                    i_stock.penEnd((int) startX, (int) startY);
                else
                    i_pay.penEnd((int) startX, (int) startY);

                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页面已经完结", 0);
                    setEmpty();
                    return;
                }
                if (!AppState.getWriteCan().isWriteCan()) {
                    Log.d(TAG, "write: 无法书写 over");
                    MyToast.showToast("数据加载中,无法书写");
                    return;
                }



                // The fragment gets the first recorded point and the last moved point of the
                // stroke; setEmpty then clears them, and delayCount schedules a reload of the
                // totals.
                if (showStock())
                    i_stock.writeOver(strokeLength, (int) penStartX, (int) penStartY, (int) penEndX, (int) penEndY);
                else
                    i_pay.writeOver(strokeLength, (int) penStartX, (int) penStartY, (int) penEndX, (int) penEndY);

                setEmpty();

                delayCount();
            }


        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The completed marker is refreshed from the current pageData each time the screen
        // returns.
        if (pageData.getIs_end() == 1)
            img_pageEnd.setVisibility(View.VISIBLE);
        else
            img_pageEnd.setVisibility(View.GONE);

        // A page flagged as changed is reloaded from the database; the reload finishes
        // asynchronously and updates the marker again.
        if (AppState.getPageRefreshs().getPage(pageData.getId()).isChangePageData()) {
//            更新pageData
            getPageData(pageData.getId());

        }
        delayCount();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Ends the native number recognition; any exception is printed and ignored so that
            // destruction continues.
            NumberResult.getNumberOcrNative().finishRecognition();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
