/*
 * Shows one saved page of accounts: the account rows, a column of stock labels and the page
 * totals, with taps routed to popups, dialogs and other activities. initView builds everything
 * once through initPageViews. Its init steps run in order because later helpers receive the
 * adapter and lists made by earlier ones. onResume uses per-page refresh flags held in AppState to
 * decide whether to reuse or reload accounts, labels and page data. The public lists are shared by
 * reference with the adapter, popup manager, paint controller and debt dialog listener, and those
 * helpers read and change them.
 */
package com.dravovia.notepad.fragment.book_history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_LogManager;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.history.A_StockPayHistory;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_PageCount;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_AccountWrite;
import com.dravovia.notepad.utils.write.WritePopupManager;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.MyDialogWriteDebt;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyPopupPageRemark;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.WriteContentView;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountAdapter;
import unnamed.AccountPageHelper;
import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.Layer;
import unnamed.PageDataCallback;
import unnamed.StockLabelAdapter2;
import unnamed.Stroke2;

public class F_WriteHistory extends BaseFragment implements PageDataCallback {
    @BindView(R.id.f_write_tv_pageName)
    public TextView tv_pageName;
    @BindView(R.id.f_write_tv_sellNumber)
    public TextView tv_sellNumber;
    @BindView(R.id.f_write_tv_sellMoney)
    public TextView tv_sellMoney;
    @BindView(R.id.f_write_tv_debtMoney)
    public TextView tv_debtMoney;
    @BindView(R.id.f_write_v2_content)
    public WriteContentView writeContentView;

    /**
     * One entry per row, placeholders included, with each entry's index equal to its item index.
     * Loading clears and refills this same list instead of replacing it, so the helpers holding a
     * reference keep seeing the current rows.
     */
    public List<E_Account> accountList = new ArrayList<>();
    public AccountAdapter contentAdapter;
    public WritePopupManager popupManager;
    public MyDialogWriteDebt debtorDebt;   //欠款窗口
    public boolean isLazyLoad = true;  //是否懒加载
    /**
     * Passed to the paint controller; nothing in this class fills it.
     */
    public List<List<E_Account>> mAllData = new ArrayList<>();
    public MyFlipOver flipOver;   //翻页动画
    public boolean isShowDetail = true;// 是否显示到详情页

    @BindView(R.id.f_write_recycler_label)
    public HeaderRecyclerView recycler_label;//标签列表
    public StockLabelAdapter2 labelAdapter;//标签列表适配器
    public WrapContentLinearLayoutManager labelLayoutManager;// 标签列表管理器
    public List<E_Stock> stockList;// 标签列表
    @BindView(R.id.f_write_img_pageEnd)
    public ImageView img_pageEnd;//页面结上标记
    @BindView(R.id.f_write_ll_2)
    public LinearLayout writeLlRightContainer;//最右边的容器
    /**
     * Set only inside the content layout listener, which acts only when the gap since this value
     * is between 400 ms and 10 s. While it holds 0 the gap is far larger than 10 s, so the
     * listener does nothing.
     */
    public long pageDrawTime = 0;// 页面绘制时间

    @BindView(R.id.f_write_MyTouchControl)
    public com.dravovia.notepad.view.MyTouchControl touchControl; //手指书写控制
    @BindView(R.id.f_write_tv_pledgeSetting)
    public TextView tv_pledgeSetting;
    @BindView(R.id.f_write_MyPaintView)
    public MyPaintView_2 paintView;

    /**
     * Serves two uses: loadAccounts sets it to time the query, and the label layout listener reads
     * and resets it as a 600 ms throttle. Each use therefore shifts the other.
     */
    public long loadStartTime;                          //调试加载时间
    public AccountPageHelper paintController;//绘制控制器
    /**
     * Tracks the first visible row on every scroll and is copied into pageData when scrolling
     * stops. refreshContent restores it from pageData.
     */
    public int scrollIndex;// 滑动位置
    public MyHandler handler;
    /**
     * Position of the first tap of a possible double tap; onItemToggle compares the second tap
     * against it.
     */
    public int lastClickPosition;// 上次点击条目位置
    public long clickTime;        //判断时间差的开始时间

    public E_PageData pageData;
    public String TAG = "ssssF_WriteAccount";
    @Override
    public int getLayoutId() {
        return R.layout.f_write_v2;
    }

    /**
     * 给viewPager页面赋值的
     *
     * @param pageData E_PageData
     */
    public void setPageData(E_PageData pageData) {
        // simulationPageEnd runs before storing, as it does in loadPage, so both places that
        // assign pageData store a value that has been through it.
        pageData.simulationPageEnd();//模拟页面结上
        this.pageData = pageData;
    }

    /**
     * 加载账目
     *
     * @param page_id pageId
     */
    public void loadAccounts(long page_id, boolean isBind) {
        loadStartTime = System.currentTimeMillis();
        long s = System.currentTimeMillis();
        // The observer rebuilds accountList from scratch. It never merges with rows already
        // present.
        new D_AccountWrite().start(AppState.getDatabase(), page_id, new BaseObserver<List<E_Account>>() {
            @Override
            public void onNext(List<E_Account> accounts) {
                super.onNext(accounts);
                Log.d(TAG, " sssse数据查询时间222: " + (System.currentTimeMillis() - F_WriteHistory.this.loadStartTime));
                accountList.clear();

                scrollIndex = 0;
                // calcInitRowSize also receives accountList, which was just cleared. The count it
                // returns decides how many placeholder rows are created.
                int size = writeContentView.calcInitRowSize(pageData.pageIsEnd(), accounts, accountList);//第一次需要加载好条目，

                // Placeholders come first so that each loaded account can be put at its own item
                // index with set. An item index equal to or above size throws
                // IndexOutOfBoundsException. For example, size 40 with accounts at indexes 0 and 5
                // gives 40 rows, of which only rows 0 and 5 hold loaded accounts.
                for (int i = 0; i < size; i++) {
                    E_Account account = new E_Account();
                    account.setItemIndex(i);
                    accountList.add(account);
                }
                for (E_Account account : accounts) {
                    accountList.set(account.getItemIndex(), account);
                }

                Logs.d("时间:" + (System.currentTimeMillis() - s));
                // With isBind false, or before the adapter exists, the list is filled silently and
                // the adapter is not notified.
                if (contentAdapter != null && isBind) {
                    refreshContent();
                }
            }
        });
    }

    /**
     * 加载标签
     */
    public final void loadStocks() {
        // Page id 0 marks an unsaved page. Labels are emptied and the adapter notified, and no
        // query is made.
        if (pageData.getId() == 0) {// 如果是新增的话，不需要刷新，
            stockList.clear();
            labelAdapter.notifyDataSetChanged();
            return;
        }
        // The label-refresh flag is set before the query starts. onResume then skips reloading
        // labels for this page as long as stockList is not empty.
        AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(true);

        D_Stock.selectAll(AppState.getDatabase(), false, pageData.getId(), new BaseObserver<List<E_StockWrite>>() {
            @Override
            public void onNext(@NonNull List<E_StockWrite> list) {
                super.onNext(list);
                stockList.clear();
                for (int i = 0; i < list.size(); i++) {
                    E_StockWrite stock = list.get(i);
                    // Only named stocks with an item index below 100 become labels. For example,
                    // index 99 is kept, 100 is dropped, and a blank name is skipped at any index.
                    if (!PublicTools.isNull(stock.getName()) && stock.getItemIndex() < 100) {
                        E_Stock e_stock = new E_Stock();
                        e_stock.setName(stock.getName());
                        e_stock.setId(stock.getId());
                        e_stock.setUnits(stock.getUnits());
                        e_stock.setUnits_to_weight(stock.getUnits_to_weight());
                        stockList.add(e_stock);
                    }
                }
                labelAdapter.notifyDataSetChanged();
                // After each reload, touch control receives the label layout manager and the same
                // refreshed list.
                touchControl.setLabels(labelLayoutManager, stockList);
                Logs.d(TAG, "onNext: 刷新标签: " + pageData.getId());
            }
        });
    }

    /**
     * 加载页面信息
     *
     * @param pageId pageId
     */
    public final void loadPage(long pageId) {
        D_Page.selectPage(AppState.getDatabase(), pageId, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_pageData) {
                super.onNext(e_pageData);
                // Clearing the change flag stops onResume from reloading the page again until
                // something sets the flag.
                AppState.getPageRefreshs().getPage(pageId).setChangePageData(false);

                e_pageData.simulationPageEnd();//模拟页面结上
                pageData = e_pageData;
                // is_end 1 shows the page-end marker; any other value hides it.
                if (pageData.getIs_end() == 1) {
                    img_pageEnd.setVisibility(View.VISIBLE);
                } else {
                    img_pageEnd.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        initPageViews();
    }

    public final void initDebtDialog() {
        // The listener is given this fragment so that a confirmation can reach accountList,
        // contentAdapter and paintController.
        debtorDebt = new MyDialogWriteDebt();
        debtorDebt.setOnSureListener(new DebtSureListener(this));
    }

    public final void initHandler() {
        // Receives the delayed single tap that onItemToggle posts under code 10011. It only runs
        // if no second tap removed the message within 300 ms.
        handler = new MyHandler(getActivity(), message -> {
            if (message.what == 10011) {
                Logs.d("手指点击");
                int position = (int) message.obj;
                // Only rows with a group type show a toast. The group sum is group money plus
                // pledge money.
                if (!PublicTools.isNull(accountList.get(position).getGroupType())) {//如果点击的组别存在，则弹出该组信息
                    Logs.d("单击时间:" + (System.currentTimeMillis() - clickTime));
                    E_AccountGroupType e_accountGroupType = PublicTools.getGroupIndex(accountList, pageData.getSingleLine(), position);
                    double snapMoney = e_accountGroupType.getGroupMoney() + e_accountGroupType.getPledgeMoney();
                    // When the total equals that sum, only the group amount is shown; otherwise
                    // the goods total is added on a second line. For example, group 80 plus pledge
                    // 20 gives 100; against a total of 120, both figures are shown.
                    if (PublicTools.doubleTheSame(e_accountGroupType.getMoney(), snapMoney)) {//判断组的所属的总金额是否有抵质押
                        MyToast.showToast("该组金额:" + PublicTools.formatDoubleAsLength(snapMoney) + "元");
                    } else {
                        MyToast.showToast("该组金额:" + PublicTools.formatDoubleAsLength(snapMoney) + "元" + "\r\n总货款:" + PublicTools.formatDoubleAsLength(e_accountGroupType.getMoney()) + "元");
                    }
                }
            }
        });
    }

    public final void initContentView() {
        contentAdapter = new AccountAdapter(getActivity(), writeContentView.isShowTwoColumn(), accountList, new AccountAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onDebtorClick(View itemView, int position) {
                // The goods-check flag is set and the row redrawn before the debtor popup opens.
                accountList.get(position).setIsGoodsCheck(1);
                contentAdapter.notifyItemChanged(position);
                // An ended page passes an empty goods name to the popup.
                String goodsName = pageData.getIs_end() == 1 ? "" : "占";
                popupManager.popupDebtor(itemView, position, goodsName);
            }

            @Override
            public void onItemToggle(int position) {
                clickTime = System.currentTimeMillis();//记录点击时间

                // A pending 10011 message means a first tap came less than 300 ms ago. That
                // message is cancelled, so the single-tap toast never shows, and the tap is
                // handled as a double tap.
                if (handler.hasMessages(10011)) {// 已经存在了，就取消，执行双击
                    handler.removeMessages(10011);
                    // Positions are halved with integer division before comparing. Taps at 5 and 2
                    // give 2 and 1, a gap of 1, so detail mode toggles. Taps at 7 and 2 give 3 and
                    // 1 and change nothing.
                    if (Math.abs(position / 2 - lastClickPosition / 2) <= 1) {
                        contentAdapter.setDetailMode(!contentAdapter.isDetailMode(),true);
                    }
                } else {
                    // A first tap records its position and posts the message 300 ms ahead, which
                    // opens the window for a second tap.
                    Message message = new Message();
                    message.what = 10011;
                    message.obj = position;
                    lastClickPosition = position;
                    handler.sendMessageDelayed(message, 300);
                }
            }

            @Override
            public void onLabelClick(View view, int position) {
                // Only pages with is_end 0 open the group popup.
                if (pageData.getIs_end() == 0) {//如果是已完结的将无法进入操作
                    popupManager.popupGroup(getActivity(), 0, position);
                }
            }

            @Override
            public void onPrintItemClick(int position) {

            }

            @Override
            public void onListRefreshed() {

            }

        });
        writeContentView.recyclerContentTwoColumn().setAdapter(contentAdapter);

        popupManager = new WritePopupManager();
        // The popup manager works on the same accountList and layout manager as the adapter, so
        // its edits show up on redraw.
        popupManager.initData(accountList, writeContentView.getContentLayoutManager(), this, pageData.getSingleLine());
        popupManager.setOnReturnListener(new WritePopupManager.OnReturnListener() {
            @Override
            public void OnSqlAndView(int page) {
                contentAdapter.notifyItemChanged(page);
                Logs.d("操作数据库前103");
                paintController.saveItem(page, true);
            }

            @Override
            public void OnView(int page) {
                contentAdapter.notifyItemChanged(page);
            }
        });
        writeContentView.recyclerContentTwoColumn().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Acts only on a layout pass between 400 ms and 10 s after pageDrawTime. It then
                // resets that time, clears the flip animation and sets the global write-can flag
                // to true.
                if (System.currentTimeMillis() - pageDrawTime > 400 && System.currentTimeMillis() - pageDrawTime < 10000) {//10秒内
                    pageDrawTime = System.currentTimeMillis();
                    flipOver.clear();
                    Logs.d("ssss", "翻页绘制完成: " + (System.currentTimeMillis() - pageDrawTime));
                    AppState.getWriteCan().setWriteCan(true);
                }
            }
        });

        writeContentView.recyclerContentTwoColumn().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // pageData gets the scroll position only when scrolling comes to rest, not on
                    // every scroll event.
                    pageData.setScroll_index(scrollIndex);
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollIndex = writeContentView.getContentLayoutManager().findFirstVisibleItemPosition();

                // Every scroll delta is forwarded so the content view can move in step.
                writeContentView.scrollByNumber(dx, dy);
            }
        });
    }

    public final void initLabelList() {
        // stockList is created here, before the adapter and touch control receive it. loadStocks
        // at the end of this method relies on it being non-null.
        stockList = new ArrayList<>();
        labelAdapter = new StockLabelAdapter2(getActivity(), stockList, writeContentView.isShowTwoColumn());
        labelLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recycler_label.setLayoutManager(labelLayoutManager);
        recycler_label.setAdapter(labelAdapter);

        recycler_label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes the label list height to touch control at most once per 600 ms. The same
                // timestamp is also set by loadAccounts.
                if (System.currentTimeMillis() - loadStartTime > 600) {
                    touchControl.setTouchViewHeight(recycler_label.getHeight() );
                    loadStartTime = System.currentTimeMillis();
                }
            }
        });

        // An empty footer view is added after the labels.
        View nullView = LayoutInflater.from(getActivity()).inflate(R.layout.view_null, recycler_label, false);
        recycler_label.addFooterView(nullView);

        loadStocks();
    }

    public final void initTouchControl() {
        // Registers a touch listener whose eight callbacks all do nothing in this fragment.
        touchControl.setScreenTouchedListener(new MyTouchControl.OnScreenTouchedListener() {
            @Override
            public void onStylusTouched(MotionEvent event) {
            }

            @Override
            public void onFingerTouched(MotionEvent event) {
            }

            @Override
            public void onEraseTouched(MotionEvent event) {
            }

            @Override
            public void onPenHoverTouch(float x, float y) {
            }

            @Override
            public void onPenHoverMove(float x, float y) {
            }

            @Override
            public void onFingerTouch(int x, int y, int type) {
            }

            @Override
            public void onStylusClick(int x, int y, int type) {
            }

            @Override
            public void onLabel(int touchType, int labelViewHeight, int touchState) {
            }
        });
    }

    public final void initPaintView() {
        // The controller receives the adapter and both lists, so it must be built after
        // initContentView. Otherwise it would hold a null adapter.
        paintController = new AccountPageHelper(this, 0, writeContentView.getContentLayoutManager(), contentAdapter, accountList, mAllData);
        paintView.setEndTime(AppState.overTime);
        // Both write callbacks are empty, so strokes drawn here are not handled by this fragment.
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int i, Stroke2 stroke, float strokeLength, float startX) {

            }

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {

            }
        });
    }

    public final void initPageViews() {
        // A null pageData falls back to two columns.
        if (pageData != null) {
            writeContentView.setShowTwoColumn(pageData.isShowTwoColumn());//新页面默认双栏
        } else {
            writeContentView.setShowTwoColumn(true);
        }
        // In one-column mode, the label list and the right container are narrowed to label_width,
        // the pledge button is resized with padding, and its text size is raised to 16.
        if (!writeContentView.isShowTwoColumn()) { //如果只有一栏的话，则需要更改按钮大小
            int labelWidth = (int) (getResources().getDimension(R.dimen.label_width));//宽度
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recycler_label.getLayoutParams();
            layoutParams.width = labelWidth;
            recycler_label.setLayoutParams(layoutParams);

            touchControl.raisedLabelWidth();
            layoutParams = (ConstraintLayout.LayoutParams) writeLlRightContainer.getLayoutParams();
            layoutParams.width = labelWidth;
            writeLlRightContainer.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_pledgeSetting.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.pledge_content);
            tv_pledgeSetting.setLayoutParams(params);
            int dp2 = (int) getResources().getDimension(R.dimen.dp_2);
            tv_pledgeSetting.setPadding(dp2, dp2, dp2, dp2);
            tv_pledgeSetting.setTextSize(16);

        }

        // The order matters: the adapter and popup manager come first, the debt dialog next, then
        // labels, which create stockList. The paint controller comes after that because it needs
        // the adapter, and touch control and the handler come last.
        initContentView();
        initDebtDialog();
        initLabelList();
        initPaintView();
        initTouchControl();
        initHandler();



        tv_pageName.setText(pageData.getBook_name() + PublicTools.getThreeDigitNumber(pageData.getPage_number()));//页面名字赋值
        Logs.d("初始化");
        // The label list is handed to touch control on the main thread about 2 s after setup.
        recycler_label.postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            touchControl.setTouchView(recycler_label, labelLayoutManager, stockList,F_WriteHistory.this);
        }, 2000);
        // An unsaved page overrides the name set above and hides the end marker.
        if (pageData.getId() == 0) {
            tv_pageName.setText("新页面");
            img_pageEnd.setVisibility(View.GONE);
        }
    }

    /**
     * 添加备注
     *
     * @param list    list
     * @param remark1 remark1
     * @param s       s
     */
    public final void addRemark(List<E_SpringData> list, String remark1, String s) {
        // A null value adds nothing; an empty string is still added as an entry.
        if (s != null) {
            E_SpringData remark = new E_SpringData();
            remark.setName(remark1);
            remark.setContent(s);
            list.add(remark);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The end marker is re-evaluated on every resume, since is_end may have changed while the
        // fragment was away.
        if (pageData.getIs_end() == 1) {
            img_pageEnd.setVisibility(View.VISIBLE);
        } else {
            img_pageEnd.setVisibility(View.GONE);
        }
        if (accountList == null) {
            accountList = new ArrayList<>();
        }
        if (stockList == null) {
            stockList = new ArrayList<>();
        }
        // If detail mode was turned off, resuming switches it back on.
        if (!isShowDetail) {
            isShowDetail = true;
            contentAdapter.setDetailMode(true,true);
        }
        // Rows are reused only when the list is non-empty and the page's write-refresh flag is
        // set. Even then, refreshContent runs only if the adapter is not bound. In every other
        // case accounts are queried again and bound.
        if (accountList.size() != 0 && AppState.getPageRefreshs().getPage(pageData.getId()).isWriteRefresh()) {
            if (!contentAdapter.isBound()) {
                Log.d(TAG, "onResume: 加载:" + pageData.getPage_number());
                refreshContent();
            }
        } else {
            Logs.d("onResume:下载: " + pageData.getPage_number());
            loadAccounts(pageData.getId(), true);
        }
        Logs.d(stockList.size() + "  onResume   " + AppState.getPageRefreshs().getPage(pageData.getId()).isLabelRefresh());
        // Labels reload when the list is empty or the page's label-refresh flag is cleared.
        if (stockList.size() == 0 || !AppState.getPageRefreshs().getPage(pageData.getId()).isLabelRefresh()) {
            loadStocks();
        }
        // Totals are refreshed 1 s after resuming.
        onPageChanged(1000);

        // The page row is re-read only while its change flag is set; loadPage clears the flag
        // again.
        if (AppState.getPageRefreshs().getPage(pageData.getId()).isChangePageData()) {
            loadPage(pageData.getId());
        }
    }

    public void setFlipOver(MyFlipOver flipOver) {
        this.flipOver = flipOver;
    }

    /**
     * 刷新账目内容
     */
    public void refreshContent() {
        // Restores the saved scroll position, clamping a negative value to 0, before notifying the
        // adapter and scrolling to it.
        scrollIndex = pageData.getScroll_index();
        Logs.d("ssssshowAdapter 显示:" + scrollIndex);
        if (scrollIndex < 0) {
            scrollIndex = 0;
        }
        contentAdapter.notifyDataSetChanged();
        writeContentView.scrollToPositionWithOffset(scrollIndex,0);

        // refreshContent schedules its own totals update, 2 s later.
        onPageChanged(2000);
    }

    /**
     * 延时更新底部统计数据
     */
    @Override
    public void onPageChanged(long timeOut) {

        // Each call starts its own thread, which sleeps timeOut ms and then queries the totals.
        // Calls made close together each run their own query. An interruption is only printed, and
        // the query still runs.
        new Thread(() -> {
            try {
                Thread.sleep(timeOut);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logs.d(TAG, "updateCountData: 底部数据更新");
            D_Page.selectPageCountWrite(AppState.getDatabase(), pageData.getId(), false, new BaseObserver<E_PageCount>() {
                @Override
                public void onNext(@NonNull E_PageCount e_pageCount) {
                    super.onNext(e_pageCount);
                    // Totals are formatted with formatDoubleAsLength and shown as income, weight
                    // and debt.
                    tv_sellMoney.setText("收入:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumIncome()) + "元");
                    tv_sellNumber.setText("销量:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumWeight()) + "斤");
                    tv_debtMoney.setText("赊欠:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumDebt()) + "元");
                }
            });
        }).start();

    }

    @Override
    public void dataWriteSucceed() {

    }


    @Override
    public E_PageData getPageData() {
        return pageData;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return isLazyLoad;
    }

    @OnClick(R.id.f_write_tv_account_checking)
    public void onClickAccountChecking() {
        // An unsaved page has no data to check, so the tap is ignored.
        if (pageData.getId() == 0) {
            return;
        }
        if (PublicTools.isDoubleClick()) {// 防止点击过快，导致跳转了两页
            return;
        }

        // The password dialog appears only when a password is set, protection is switched on (1)
        // and no session is active. Both branches then open the same activity with the same
        // extras.
        if (!PublicTools.isNull(AppState.getUserData().getPassword()) && AppState.getUserData().getOpenPassword() == 1 && !AppState.isSessionActive()) {//验证密码
            new DialogPasswordInput(AppState.getUserData().getPassword(), "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。").setOnSelectListener(isPass -> {
                if (isPass) {// 如果密码正确，就显示
                    Intent intent = new Intent(getActivity(), A_PageEnd.class);
                    intent.putExtra("page_id", pageData.getId());
                    intent.putExtra("is_from_write", 1);
                    intent.putExtra("canEdit", false);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                }
            });
        } else {
            Intent intent = new Intent(getActivity(), A_PageEnd.class);
            intent.putExtra("page_id", pageData.getId());
            intent.putExtra("is_from_write", 1);
            intent.putExtra("canEdit", false);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
        }

    }


    @OnClick(R.id.f_write_tv_debt)
    public void onClickDebt() {
        if (PublicTools.isDoubleClick()) {// 防止点击过快，导致跳转了两页
            return;
        }
        Logs.d(TAG, "onClickDebt: ");
        Intent intent = new Intent(getActivity(), A_Debtor.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @OnClick(R.id.f_write_tv_log)
    public void onClickLog() {
        Logs.d("ssss点击日志");
        if (PublicTools.isDoubleClick()) {// 防止点击过快，导致跳转了两页
            return;
        }
        Intent intent = new Intent(getActivity(), A_LogManager.class);
        intent.putExtra("page_id", pageData.getId());
        // is_end is always sent as 1, whatever the page's own end state.
        intent.putExtra("is_end", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);

    }

    @OnClick(R.id.f_write_tv_pageName)
    public void onClickRemark() {// 备注
        if (PublicTools.isDoubleClick()) {// 防止双击
            return;
        }

        if (pageData.getId() == 0) {
            return;
        }
        // Page data is read again from the database rather than taken from the in-memory pageData.
        D_Page.selectPage(AppState.getDatabase(), pageData.getId(), new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_pageData) {
                super.onNext(e_pageData);
                ArrayList<E_SpringData> spring = new ArrayList<>();
                addRemark(spring, "产地", e_pageData.getGoods_address());
                // Pattern 0 gives one label; any other value gives the other.
                addRemark(spring, "售卖方式", e_pageData.getPattern() == 0 ? "自营" : "代发");
                String json = e_pageData.getRemark().toString();
                // The remark is parsed only if it is a JSON array, and each object must have name
                // and data. A failure ends the loop, but entries added before it are kept.
                if (PublicTools.isJsonArray(json)) {// 如果是json数组
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            addRemark(spring, jsonObject.getString("name"), jsonObject.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int windowsWidth = PublicTools.getWindowsWidth();
                MyPopupPageRemark remark = new MyPopupPageRemark(spring, windowsWidth, e_pageData);
                // The popup opens below the page name, 9 px down.
                remark.showAsDropDown(tv_pageName, 0, 9);
                remark.setOnClickListener(new MyPopupPageRemark.OnClickListener() {
                    @Override
                    public void OnDelete(long pageId) {
                    }

                    @Override
                    public void OnUpdate() {
                    }

                    @Override
                    public void onDismiss(boolean first) {

                    }
                });
            }
        });
    }

    @OnClick(R.id.f_write_tv_stockPay)
    public void onClickStock() {
        if (pageData.getId() == 0) {
            return;
        }
        if (PublicTools.isDoubleClick()) {// 防止双击
            return;
        }
        Intent intent = new Intent(getActivity(), A_StockPayHistory.class);
        // Page data is passed as a JSON string made by toNettyJson, not as a Parcelable.
        intent.putExtra("page_data",JsonEntity.toNettyJson(pageData));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

}
