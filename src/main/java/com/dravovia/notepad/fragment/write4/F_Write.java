package com.dravovia.notepad.fragment.write4;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_LogManager;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.A_PledgeManager;
import com.dravovia.notepad.activity.A_StockPay;
import com.dravovia.notepad.activity.checkin.A_CheckIn;
import com.dravovia.notepad.activity.lock.U_Lock;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.DrawEventStatus;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DialogDebt;
import com.dravovia.notepad.entity.E_PageCount;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockLabelResult;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.E_WriteItemTools;
import com.dravovia.notepad.entity.ViewTagType;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.entity.pledge.E_PledgeConfig;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.event.WriteClickEvent;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_WriteMain2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_AccountWrite;
import com.dravovia.notepad.utils.write.WritePopupManager;
import com.dravovia.notepad.utils.write.WriteStatus;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.DialogPledgeSetting;
import com.dravovia.notepad.view.GoodsPayWayPop2.GoodsLabelPop;
import com.dravovia.notepad.view.GoodsPayWayPop2.OnPopClickItemListener;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogPageSetting;
import com.dravovia.notepad.view.MyDialogWriteDebt;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyPopupPageRemark;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.PopupAbcWrite;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.WriteContentView;
import com.dravovia.notepad.view.pen.MyPaintView_2;
import com.dravovia.notepad.view.summary.DialogNewCarSummary;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountAdapter;
import unnamed.AccountEditHistory;
import unnamed.AccountPageHelper;
import unnamed.AccountRecord;
import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.Layer;
import unnamed.LabelState;
import unnamed.PageDataCallback;
import unnamed.PageLabelCache;
import unnamed.StockLabelAdapter2;
import unnamed.Stroke2;
import unnamed.WriteFeaturePanel;

/**
 * One page of the notebook (A_WriteViewPager): the page's account rows (tb_account), written by
 * hand. Pen strokes on paintView are recognised as digits (NumberResult) into the row under the
 * first stroke and saved by the presenter (AccountPageHelper); the eraser end clears the row parts
 * it covers; a stroke reaching over several rows groups them; labels dragged from the label list
 * set a row's goods; a stylus tap goes to the row part under the pen, a double tap opens the debt
 * dialog and a long press starts picking rows for a bill. F_WriteHistory is the read-only twin.
 */
public class F_Write extends BaseFragment implements PageDataCallback {
    @BindView(R.id.f_write_v2_content)
    public WriteContentView writeContentView;
    @BindView(R.id.f_write_cl_main)
    public ConstraintLayout cl_main;
    @BindView(R.id.f_write_MyTouchControl)
    public MyTouchControl touchControl; //手指书写控制
    @BindView(R.id.f_write_recycler_label)
    public HeaderRecyclerView recycler_label;//标签列表
    @BindView(R.id.f_write_tv_pageName)
    public TextView tv_pageName;
    @BindView(R.id.f_write_img_pageRemark)
    public ImageView img_pageRemark;
    @BindView(R.id.f_write_tv_sellMoney)
    public TextView tv_sellMoney;
    @BindView(R.id.f_write_tv_sellNumber)
    public TextView tv_sellNumber;
    @BindView(R.id.f_write_tv_debtMoney)
    public TextView tv_debtMoney;
    @BindView(R.id.f_write_img_pageEnd)
    public ImageView img_pageEnd;//页面结上标记
    @BindView(R.id.f_write_MyPaintView)
    public MyPaintView_2 paintView;
    @BindView(R.id.f_write_tv_pledgeSetting)
    public TextView tv_pledgeSetting;
    @BindView(R.id.goods_sales_container)
    public FrameLayout goodsSalesContainer;
    @BindView(R.id.quotaInfo)
    public TextView tv;
    @BindView(R.id.quotaInfo_sv)
    public ConstraintLayout tvsv;
    @BindView(R.id.f_write_cl_title)
    public ConstraintLayout writeClTitleContainer;
    @BindView(R.id.f_write_ll_bottom)
    public LinearLayout writeLlBottomContainer;
    @BindView(R.id.f_write_ll_2)
    public LinearLayout writeLlRightContainer;//最右边的容器
    @BindView(R.id.setting_recycler)
    public RecyclerView settingRecycler;
    @BindView(R.id.write_feature_place_holder_view)
    public View placeHolderView;
    @BindView(R.id.feature_container)
    public ConstraintLayout featureContainer;
    @BindView(R.id.collect_feature_recycler)
    public RecyclerView popRecycler;
    @BindView(R.id.f_write_z)
    public ImageView zBtn;
    @BindView(R.id.f_write_circle)
    public ImageView iv_circle;
    @BindView(R.id.f_write_search)
    public ImageView iv_search;
    @BindView(R.id.f_search_dot)
    public ImageView iv_search_dot;
    @BindView(R.id.f_write_z_frame)
    public View zFrame;
    @BindView(R.id.f_write_tv_z)
    public TextView tv_z;

    public E_PageData pageData;
    public I_WriteMain2 mainCallback;
    public MyFlipOver flipOver;   //翻页动画
    public List<E_Account> accountList = new ArrayList<>();
    public AccountAdapter contentAdapter;
    public AccountPageHelper presenter;//绘制控制器
    public AccountEditHistory revocationHelper = new AccountEditHistory();//撤回
    public WritePopupManager popupManager;
    public MyDialogWriteDebt debtorDebt;   //欠款窗口
    public boolean isLazyLoad = true;  //是否懒加载
    public StockLabelAdapter2 labelAdapter;//标签列表适配器
    public WrapContentLinearLayoutManager labelLayoutManager;// 标签列表管理器
    public List<E_Stock> stockList = new ArrayList<>();// 标签列表
    public List<E_Stock> stockListAll = new ArrayList<>();// 本页全部标签, 商品搜索从中筛出 stockList
    public PopupAbcWrite goodsSearch;// 手写商品搜索
    public WriteFeaturePanel featurePanel;//功能栏
    public GoodsLabelPop goodsLabelPop;//标签候选
    public WriteStatus writeStatus = new WriteStatus();//写入后延时刷新
    public E_WriteItemTools eraseTools = new E_WriteItemTools();//橡皮擦范围
    public MyHandler handler;
    public int scrollIndex;// 滑动位置
    public int lastClickPosition;// 上次点击条目位置
    public long loadStartTime;
    public int writeIndex = -1;//正在书写的条目
    public float writeScreenX;//书写起点的屏幕x
    public boolean erasing;//橡皮擦的笔迹不识别
    public String TAG = "ssssF_Write";

    @Override
    public int getLayoutId() {
        return R.layout.f_write_v2;
    }

    /**
     * 给viewPager页面赋值的
     */
    public void setPageData(E_PageData pageData, I_WriteMain2 mainCallback) {
        this.pageData = pageData;
        this.mainCallback = mainCallback;
    }

    public void setFlipOver(MyFlipOver flipOver) {
        this.flipOver = flipOver;
    }

    // Used by the write4 helpers, which run off this fragment's rows.
    public static List<E_Account> getAccounts(F_Write writer) {
        return writer.accountList;
    }

    public static E_PageData getPage(F_Write writer) {
        return writer.pageData;
    }

    public static AccountAdapter getAdapter(F_Write writer) {
        return writer.contentAdapter;
    }

    public static AccountPageHelper getPresenter(F_Write writer) {
        return writer.presenter;
    }

    /**
     * A row that took over a debt is saved with it, without asking again, and redrawn.
     */
    public static void processGroupAccount(F_Write writer, E_Account account) {
        writer.presenter.writeDebtItem(account.getItemIndex(), false, false);
        writer.contentAdapter.notifyItemChanged(account.getItemIndex());
    }

    /**
     * Puts a pledge (crates lent with the goods) on the row. The pledge-back rows already on it
     * are deleted first (DeletePledgeBackTask), then continuePledgeFlow stores the pledge. The
     * pledge belongs to the row's debt only when a debtor is given. Its callers pass false for
     * the fourth argument, which is not read.
     */
    public static void addPledgeDetail(F_Write writer, E_Account account, long debtorId, boolean isBack,
                                       E_PledgeCountDetail detail, boolean notifyItem) {
        long debtId = debtorId != 0 ? account.getDebtId() : 0;
        PublicTools.getThreadPledgeBack().execute(new DeletePledgeBackTask(writer, account, debtId, detail, notifyItem));
    }

    /**
     * Stores the pledge (tb_pledge) in place of the row's earlier one and saves the row.
     */
    public static void continuePledgeFlow(F_Write writer, E_Account account, long debtId,
                                          E_PledgeCountDetail detail, boolean notifyItem) {
        if (account.getPledgeId() != 0) {
            D_Pledge.delete(account.getPledgeId());
        }
        E_Pledge pledge = new E_Pledge();
        pledge.setName(detail.getName());
        pledge.setPrice(detail.getPrice());
        pledge.setNumber(detail.getInputNumber());
        pledge.setPageId(writer.pageData.getId());
        pledge.setStockId(account.getGoodsId());
        pledge.setDebtorId(debtId != 0 ? account.getDebtorId() : 0);
        pledge.setDebtId2(debtId);
        long pledgeId = D_Pledge.insert(pledge);
        if (writer.getActivity() == null) {
            return;
        }
        writer.getActivity().runOnUiThread(() -> {
            account.setPledgeId(pledgeId);
            account.setPledgeName(detail.getName());
            account.setPledgePrice(detail.getPrice());
            account.setPledgeNumber(detail.getInputNumber());
            account.setPledgeDebtId(debtId);
            account.setPledgeWorkId(AppState.getWorkId());
            writer.presenter.savePledgeItem(account.getItemIndex(), account.getPledgeWorkId());
            if (!PublicTools.isNull(account.getGroupNumber())) {
                writer.presenter.syncGroupFields(account.getItemIndex());
            } else if (notifyItem) {
                writer.contentAdapter.notifyItemChanged(account.getItemIndex());
            }
        });
    }

    /**
     * 加载账目
     */
    public void loadAccounts(long page_id, boolean isBind) {
        loadStartTime = System.currentTimeMillis();
        // The list object is shared with the adapter, presenter and popups, so it is refilled in
        // place.
        new D_AccountWrite().start(MyApplication.getDb(), page_id, new BaseObserver<List<E_Account>>() {
            @Override
            public void onNext(List<E_Account> accounts) {
                super.onNext(accounts);
                accountList.clear();
                scrollIndex = 0;
                int size = writeContentView.calcInitRowSize(pageData.pageIsEnd(), accounts, accountList);
                for (int i = 0; i < size; i++) {
                    E_Account account = new E_Account();
                    account.setItemIndex(i);
                    account.setPageId(pageData.getId());
                    accountList.add(account);
                }
                for (E_Account account : accounts) {
                    accountList.set(account.getItemIndex(), account);
                }
                AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(true);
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
        if (pageData.getId() == 0) {// 如果是新增的话，不需要刷新，
            stockList.clear();
            labelAdapter.notifyDataSetChanged();
            return;
        }
        AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(true);
        D_Stock.selectAll(MyApplication.getDb(), false, pageData.getId(), new BaseObserver<List<E_StockWrite>>() {
            @Override
            public void onNext(@NonNull List<E_StockWrite> list) {
                super.onNext(list);
                stockList.clear();
                for (E_StockWrite stock : list) {
                    if (!PublicTools.isNull(stock.getName()) && stock.getItemIndex() < 100) {
                        E_Stock e_stock = new E_Stock();
                        e_stock.setName(stock.getName());
                        e_stock.setId(stock.getId());
                        e_stock.setUnits(stock.getUnits());
                        e_stock.setUnits_to_weight(stock.getUnits_to_weight());
                        stockList.add(e_stock);
                    }
                }
                stockListAll.clear();
                stockListAll.addAll(stockList);
                showLabels();
            }
        });
    }

    /**
     * 加载页面信息
     */
    public final void loadPage(long pageId) {
        D_Page.selectPage(MyApplication.getDb(), pageId, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_pageData) {
                super.onNext(e_pageData);
                AppState.getPageRefreshs().getPage(pageId).setChangePageData(false);
                e_pageData.setShowInPublic(pageData.getShowInPublic());
                e_pageData.setIndex(pageData.getIndex());
                pageData = e_pageData;
                showPageState();
            }
        });
    }

    @Override
    public void initView() {
        initPageViews();
    }

    public final void initPageViews() {
        writeContentView.setShowTwoColumn(pageData.isShowTwoColumn());
        // Single-column pages narrow the label list and the right container to label_width.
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

        // The content adapter comes before the presenter that uses it.
        initContentView();
        initDebtDialog();
        initLabelList();
        initPaintView();
        initTouchControl();
        initHandler();
        initFeaturePanel();
        iv_search.setOnClickListener(v -> openGoodsSearch());
        zFrame.setOnClickListener(v -> onRevoke());

        writeStatus.setOnRefreshListener(() -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::reloadPage);
            }
        });
        showPageState();
    }

    /**
     * Page name, end mark and pledge setting as the page data has them.
     */
    public final void showPageState() {
        if (pageData.getId() == 0) {
            tv_pageName.setText("新页面");
            img_pageEnd.setVisibility(View.GONE);
        } else {
            tv_pageName.setText(pageData.getBook_name() + PublicTools.getThreeDigitNumber(pageData.getPage_number()));//页面名字赋值
            img_pageEnd.setVisibility(pageData.getIs_end() == 1 ? View.VISIBLE : View.GONE);
        }
        touchControl.setCanWrite(pageData.getIs_end() != 1);
        E_PledgeConfig config = AppState.getPledgeConfigs().get(pageData.getBook_id());
        if (config != null && !config.isEmpty() && config.getPrice() != 0) {
            tv_pledgeSetting.setText(config.getName() + PublicTools.formatDoubleAsLength(config.getPrice()) + "元");
        } else {
            tv_pledgeSetting.setText("押框设置");
        }
    }

    public final void initDebtDialog() {
        debtorDebt = new MyDialogWriteDebt();
        debtorDebt.setOnSureListener(new MyDialogWriteDebt.OnSureListener() {
            @Override
            public void OnSure(int position, E_DebtDetail detail, List<Long> pledgeIds, boolean isPledge) {
                E_Account account = accountList.get(position);
                account.setDebtName(detail.getDebtor_name());
                account.setDebtMoney(detail.getMoney());
                account.setDebtClearTick();
                contentAdapter.notifyItemChanged(position);
                // A row that already has a debt is updated; a new debt is inserted by
                // InsertDebtDetailTask, whose observer links the row and its group.
                if (account.getDebtId() != 0) {
                    D_DebtDetail.update(detail, account.getDebtId());
                    account.setDebtorId(detail.getDebtor_id());
                    presenter.writeDebtItem(position, true, true);
                    if (isPledge) {
                        D_Pledge.updateDebtId(pledgeIds, account.getDebtId(), account.getDebtId(), detail.getDebtor_id());
                    } else {
                        D_Pledge.updateDebtId(pledgeIds, 0L, account.getDebtId(), 0L);
                    }
                    if (!PublicTools.isNull(account.getGroupNumber())) {
                        D_Account.updateAllGroupDebt(account.getGroupNumber(), account.getDebtId());
                        presenter.syncGroupFields(position);
                    }
                } else {
                    if (PublicTools.isNull(detail.getDebt_time())) {
                        detail.setDebt_time(PublicTools.getDateTime());
                    }
                    PublicTools.getThreadInsert().execute(
                            new InsertDebtDetailTask(F_Write.this, detail, position, isPledge, pledgeIds, true));
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Message 10011 is a pending single tap on a row, sent 300 ms after a tap; a second tap in
     * that time turns it into a double tap.
     */
    public final void initHandler() {
        handler = new MyHandler(getActivity(), message -> {
            if (message.what == 10011) {
                int position = (int) message.obj;
                if (!PublicTools.isNull(accountList.get(position).getGroupType())) {//如果点击的组别存在，则弹出该组信息
                    E_AccountGroupType groupType = PublicTools.getGroupIndex(accountList, pageData.getSingleLine(), position);
                    double snapMoney = groupType.getGroupMoney() + groupType.getPledgeMoney();
                    if (PublicTools.doubleTheSame(groupType.getMoney(), snapMoney)) {
                        MyToast.showToast("该组金额:" + PublicTools.formatDoubleAsLength(snapMoney) + "元");
                    } else {
                        MyToast.showToast("该组金额:" + PublicTools.formatDoubleAsLength(snapMoney) + "元" + "\r\n总货款:" + PublicTools.formatDoubleAsLength(groupType.getMoney()) + "元");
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
                // 进入批量制单模式
                if (!contentAdapter.isPrintMode()) {
                    contentAdapter.setPrintMode(true);
                }
                onPrintItemClick(position);
            }

            @Override
            public void onDebtorClick(View itemView, int position) {
                accountList.get(position).setIsGoodsCheck(1);
                contentAdapter.notifyItemChanged(position);
                String goodsName = pageData.getIs_end() == 1 ? "" : "占";
                popupManager.popupDebtor(itemView, position, goodsName);
            }

            @Override
            public void onItemToggle(int position) {
                if (handler.hasMessages(10011)) {// 已经存在了，就取消，执行双击
                    handler.removeMessages(10011);
                    if (Math.abs(position / 2 - lastClickPosition / 2) <= 1) {
                        contentAdapter.setDetailMode(!contentAdapter.isDetailMode(), true);
                    }
                } else {
                    Message message = new Message();
                    message.what = 10011;
                    message.obj = position;
                    lastClickPosition = position;
                    handler.sendMessageDelayed(message, 300);
                }
            }

            @Override
            public void onLabelClick(View view, int position) {
                if (pageData.getIs_end() == 0) {//如果是已完结的将无法进入操作
                    popupManager.popupGroup(getActivity(), pageData.getSingleLine(), position);
                }
            }

            @Override
            public void onPrintItemClick(int position) {
                togglePrintItem(position);
            }

            @Override
            public void onListRefreshed() {
                if (mainCallback != null) {
                    mainCallback.loadRecycler();
                }
            }
        });
        writeContentView.recyclerContentTwoColumn().setAdapter(contentAdapter);

        popupManager = new WritePopupManager();
        popupManager.initData(accountList, writeContentView.getContentLayoutManager(), this, revocationHelper, pageData.getSingleLine());
        popupManager.setOnReturnListener(new WritePopupManager.OnReturnListener() {
            @Override
            public void OnSqlAndView(int page) {
                contentAdapter.notifyItemChanged(page);
                presenter.saveItem(page, true);
            }

            @Override
            public void OnView(int page) {
                contentAdapter.notifyItemChanged(page);
            }
        });
        writeContentView.recyclerContentTwoColumn().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pageData.setScroll_index(scrollIndex);
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollIndex = writeContentView.getContentLayoutManager().findFirstVisibleItemPosition();
                writeContentView.scrollByNumber(dx, dy);
            }
        });
    }

    /**
     * Creates stockList's adapter; labels are dragged from this list onto rows (MyTouchControl).
     */
    public final void initLabelList() {
        labelAdapter = new StockLabelAdapter2(getActivity(), stockList, writeContentView.isShowTwoColumn());
        labelLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recycler_label.setLayoutManager(labelLayoutManager);
        recycler_label.setAdapter(labelAdapter);
        View nullView = LayoutInflater.from(getActivity()).inflate(R.layout.view_null, recycler_label, false);
        recycler_label.addFooterView(nullView);

        recycler_label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The drag region is set once the list is laid out; later layouts only update its
                // height.
                if (recycler_label.getWidth() == 0) {
                    return;
                }
                touchControl.setTouchView(recycler_label, labelLayoutManager, stockList, F_Write.this);
                recycler_label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        goodsLabelPop = new GoodsLabelPop(getActivity(), writeContentView.isShowTwoColumn());
        goodsLabelPop.setOnPopClickItemListener(new OnPopClickItemListener<E_StockLabelResult>() {
            @Override
            public void popHoverFocus(boolean hasFocus) {
            }

            @Override
            public void bgHoverFocus(boolean hasFocus, int showTime) {
            }

            @Override
            public void onClickPopItem(int recyclerIndex, @Nullable E_StockLabelResult data) {
                goodsLabelPop.dismiss();
                if (data != null && recyclerIndex >= 0 && recyclerIndex < accountList.size()) {
                    presenter.applyStockLabel(recyclerIndex, data, stockList);
                }
            }

            @Override
            public void onDismiss(int recyclerIndex) {
            }
        });
    }

    public final void initPaintView() {
        presenter = new AccountPageHelper(this, pageData.getSingleLine(), writeContentView.getContentLayoutManager(),
                contentAdapter, accountList, revocationHelper);
        paintView.setEndTime(AppState.overTime);
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int i, Stroke2 stroke, float lengthRatio, float startX) {
                onStrokeWritten(strokes, stroke);
            }

            @Override
            public void writeOver(Layer layer, float lengthRatio, float startX, float startY, float upX, float upY) {
                onWriteOver(layer, lengthRatio);
            }
        });
    }

    public final void initTouchControl() {
        touchControl.ignoreDrawView(writeClTitleContainer, writeLlBottomContainer, writeLlRightContainer);
        touchControl.setScreenTouchedListener(new MyTouchControl.OnScreenTouchedListener() {
            @Override
            public void onStylusTouched(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    erasing = false;
                    writeStatus.setDownTime();
                }
            }

            @Override
            public void onFingerTouched(MotionEvent event) {
            }

            @Override
            public void onEraseTouched(MotionEvent event) {
                erasing = true;
                erase(event);
            }

            @Override
            public void onPenHoverTouch(float x, float y) {
                if (AppState.getUserData().getIsHoverClose() == 1) {
                    popupManager.dismiss();
                }
            }

            @Override
            public void onPenHoverMove(float x, float y) {
            }

            @Override
            public void onFingerTouch(int type, int index, int moveTo) {
            }

            @Override
            public void onStylusClick(int action, int x, int y) {
                stylusClick(action, x, y);
            }

            @Override
            public void onLabel(int index, int x, int y) {
                dropLabel(index, x, y);
            }
        });
    }

    public final void initFeaturePanel() {
        featurePanel = new WriteFeaturePanel(getActivity(), settingRecycler, popRecycler, featureContainer,
                writeContentView.isShowTwoColumn(), writeLlRightContainer, placeHolderView);
        // The clicks come back through EventBus with this page's and book's ids.
        featurePanel.setAnchorX(pageData.getId());
        featurePanel.setAnchorY(pageData.getBook_id());
    }

    /**
     * 商品搜索: the handwriting popup narrows the label list to the goods whose name holds what
     * is written; 全部商品 brings them all back.
     */
    public final void openGoodsSearch() {
        if (goodsSearch != null && goodsSearch.isShowing()) {
            goodsSearch.close();
            return;
        }
        goodsSearch = new PopupAbcWrite((isLearn, clearRecord) -> showLabels(), pageData.getSingleLine(),
                new ArrayList<>(), cl_main, stockListAll, stockList, (is, result) -> showLabels());
    }

    /**
     * The label list as stockList holds it; the dot on the search icon shows a search narrows it.
     */
    public final void showLabels() {
        labelAdapter.notifyDataSetChanged();
        touchControl.setLabels(labelLayoutManager, stockList);
        iv_search_dot.setVisibility(stockList.size() < stockListAll.size() ? View.VISIBLE : View.GONE);
    }

    // ---- writing ----

    /**
     * The first stroke of a writing that lands on a row picks that row; every stroke is
     * recognised with the ones before it and shown in the row while writing goes on. The paint
     * view draws the eraser end too: those strokes are not writing.
     */
    public final void onStrokeWritten(List<Stroke2> strokes, Stroke2 stroke) {
        if (erasing) {
            return;
        }
        if (writeIndex < 0) {
            if (!canWrite()) {
                return;
            }
            float[] point = strokeCenter(stroke);
            writeScreenX = point[0];
            int index = rowAt(point[0], point[1]);
            if (index < 0 || index >= accountList.size() || accountList.get(index).getIsTitle() == 1) {
                return;
            }
            writeIndex = index;
        }
        final int index = writeIndex;
        PublicTools.getThreadWrite().execute(() -> {
            List<LabelState> labels = NumberResult.getResult(stroke);
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (index != writeIndex || presenter == null || labels == null || labels.isEmpty()) {
                    return;
                }
                E_Account account = accountList.get(index);
                account.setWriteStatus(1);
                account.setWriteData(presenter.mergeRecognizedItems(copyLabels(labels), account, false, DrawEventStatus.Init, writeScreenX));
                contentAdapter.notifyItemChanged(index);
            });
        });
    }

    /**
     * The writing is over: a stroke reaching from one row to another groups the rows between; a
     * single scribble (its path long for its box, lengthRatio) strikes out the part of the row it
     * covers; otherwise the recognised labels go into the row and are saved.
     */
    public final void onWriteOver(Layer layer, float lengthRatio) {
        final int index = writeIndex;
        writeIndex = -1;
        final List<Stroke2> strokes = new ArrayList<>(layer.getCachedStrokes());
        PublicTools.getThreadWrite().execute(() -> {
            List<LabelState> labels = NumberResult.getNumberOcrNative().buildResult().getEntries();
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                writeStatus.isOver();
                if (index < 0 || presenter == null || index >= accountList.size()) {
                    return;
                }
                E_Account account = accountList.get(index);
                if (strokes.size() == 1 && groupByStroke(strokes.get(0))) {
                    account.setWriteStatus(0);
                    account.getWriteData().clear();
                    contentAdapter.notifyItemChanged(index);
                    return;
                }
                if (strokes.size() == 1 && lengthRatio > scribbleThreshold(labels)) {
                    account.setWriteStatus(0);
                    account.getWriteData().clear();
                    strikeOut(index, strokes.get(0));
                    return;
                }
                if (labels == null || labels.isEmpty()) {
                    account.setWriteStatus(0);
                    account.getWriteData().clear();
                    contentAdapter.notifyItemChanged(index);
                    return;
                }
                account.setWriteData(presenter.mergeRecognizedItems(labels, account, true, DrawEventStatus.Init, writeScreenX));
                presenter.applyWriteContent(accountList, index, true, DrawEventStatus.Init, stockList);
                contentAdapter.notifyItemChanged(index);
                offerLabels(index);
                syncPackPledge(account);
            });
        });
    }

    /**
     * How long a single stroke may be for its box before it is a scribble, by what it was read
     * as (the thresholds F_Stock uses).
     */
    public final float scribbleThreshold(List<LabelState> labels) {
        if (labels == null || labels.isEmpty()) {
            return 0.85f;
        }
        switch (labels.get(0).getLabel()) {
            case 8:
            case 0:
                return 1.2f;
            case 11:
            case 1:
                return 0.6f;
            case 6:
                return 1.0f;
            case 4:
            case 3:
                return 0.9f;
            default:
                return 0.85f;
        }
    }

    /**
     * 划掉: the row part under the scribble is cleared, as the eraser clears it.
     */
    public final void strikeOut(int index, Stroke2 stroke) {
        View itemView = presenter.getViewAt(index);
        if (itemView == null || accountList.get(index).isEmpty()) {
            return;
        }
        int[] paint = new int[2];
        paintView.getLocationOnScreen(paint);
        E_WriteItemTools tools = new E_WriteItemTools();
        tools.drawRect = new RectF(paint[0] + stroke.getBounds().getLeft(), paint[1] + stroke.getBounds().getTop(),
                paint[0] + stroke.getBounds().getRight(), paint[1] + stroke.getBounds().getBottom());
        presenter.onItemTagClicked(index, tools.findDrawOverlapContent(itemView), tools.drawRect.left, tools.drawRect.right);
    }

    /**
     * A single stroke much taller than a row, its ends in different rows, groups those rows
     * (打组); a digit stays within about one row.
     */
    public final boolean groupByStroke(Stroke2 stroke) {
        View first = presenter.getViewAt(writeContentView.getContentLayoutManager().findFirstVisibleItemPosition());
        if (stroke.getBounds() == null || first == null || stroke.getBounds().getHeight() < first.getHeight() * 1.5f) {
            return false;
        }
        int[] paint = new int[2];
        paintView.getLocationOnScreen(paint);
        int[] content = new int[2];
        writeContentView.recyclerContentTwoColumn().getLocationOnScreen(content);
        float x = paint[0] + stroke.getBounds().getLeft() + stroke.getBounds().getWidth() / 2;
        float top = paint[1] + stroke.getBounds().getTop() - content[1];
        float bottom = paint[1] + stroke.getBounds().getBottom() - content[1];
        if (presenter.getPositionAt(x, top) == presenter.getPositionAt(x, bottom)) {
            return false;
        }
        presenter.groupItemsByDrag(x, top, paint[1] + stroke.getBounds().getTop(), bottom);
        return true;
    }

    /**
     * With smart labels on, a row with goods money and weight but no label is offered the page's
     * labels whose price matches; one match is applied by the presenter itself.
     */
    public final void offerLabels(int index) {
        E_Account account = accountList.get(index);
        if (!AppState.isLabelSmartSwitch() || !account.canCalcLabel() || !account.labelIsEmpty()) {
            return;
        }
        List<E_StockLabelResult> results = PageLabelCache.getInstance().matchPrice(pageData.getId(),
                account.getMoney() / account.getWeight(), true);
        if (results != null && results.size() > 1) {
            goodsLabelPop.showAndUpdate(results, presenter.getViewAt(index), 0, index);
        }
    }

    /**
     * With pack-pledge sync (件框同步) on, a row's pack count lends as many crates: the crate
     * type is picked by PledgeListObserver.
     */
    public final void syncPackPledge(E_Account account) {
        int count = (int) account.getPackNumber();
        if (AppState.getUserData().getIsOnPackPledgeSyn() != 1 || count <= 0 || account.getPledgeNumber() == count) {
            return;
        }
        D_PledgeInfo.selectAll(false, new PledgeListObserver(this, count, account));
    }

    public final boolean canWrite() {
        // A book without pages shows an empty page: writing on it first makes a page
        if (pageData.getId() == 0) {
            if (mainCallback != null) {
                mainCallback.newPage();
            }
            return false;
        }
        if (pageData.getIs_end() == 1) {
            MyToast.showToast("该页已经完结,无法书写.", 0);
            return false;
        }
        return contentAdapter != null && !accountList.isEmpty() && AppState.getWriteCan().isWriteCan();
    }

    /**
     * Screen x and the y within the rows of a stroke's middle.
     */
    public final float[] strokeCenter(Stroke2 stroke) {
        int[] paint = new int[2];
        paintView.getLocationOnScreen(paint);
        float x = stroke.getBounds().getLeft() + stroke.getBounds().getWidth() / 2;
        float y = stroke.getBounds().getTop() + stroke.getBounds().getHeight() / 2;
        return new float[]{paint[0] + x, paint[1] + y};
    }

    /**
     * The row at a screen point, or -1 outside the rows.
     */
    public final int rowAt(float screenX, float screenY) {
        RecyclerView recycler = writeContentView.recyclerContentTwoColumn();
        int[] content = new int[2];
        recycler.getLocationOnScreen(content);
        if (screenY < content[1] || screenY > content[1] + recycler.getHeight()) {
            return -1;
        }
        return presenter.getPositionAt(screenX, screenY - content[1]);
    }

    public final List<LabelState> copyLabels(List<LabelState> labels) {
        List<LabelState> copy = new ArrayList<>();
        if (labels == null) {
            return copy;
        }
        for (LabelState label : labels) {
            LabelState state = new LabelState();
            state.setLabel(label.getLabel());
            state.setThreshold(label.getThreshold());
            state.setType(label.getType());
            copy.add(state);
        }
        return copy;
    }

    /**
     * The eraser end clears what it covers in each row it passes over.
     */
    public final void erase(MotionEvent event) {
        if (pageData.getIs_end() == 1 || presenter == null) {
            return;
        }
        eraseTools.recordDrawRect(event);
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return;
        }
        RectF rect = eraseTools.getDrawRect();
        if (rect != null) {
            int[] content = new int[2];
            writeContentView.recyclerContentTwoColumn().getLocationOnScreen(content);
            List<Integer> rows = presenter.getRectItemIndices(rect, new int[]{0, content[1]});
            for (int index : rows) {
                if (index < 0 || index >= accountList.size()) {
                    continue;
                }
                View itemView = presenter.getViewAt(index);
                E_Account account = accountList.get(index);
                if (itemView == null || account.getIsTitle() == 1 || account.isEmpty()) {
                    continue;
                }
                ViewTagType type = eraseTools.findEraseContent(itemView, true);
                presenter.onItemTagClicked(index, type, rect.left, rect.right);
            }
        }
        eraseTools.clear();
    }

    /**
     * A stylus tap (1) clicks the row part under the pen, a double tap (2) opens the row's debt
     * dialog and a long press (3) long-clicks the row part. Taps on the label list belong to
     * the label drag. The ink of a tap is no writing: it is dropped before it is read.
     */
    public final void stylusClick(int action, int x, int y) {
        discardInk();
        int[] control = new int[2];
        touchControl.getLocationOnScreen(control);
        int screenX = control[0] + x;
        int screenY = control[1] + y;
        if (contains(recycler_label, screenX, screenY) || presenter == null) {
            return;
        }
        int index = rowAt(screenX, screenY);
        if (index < 0 || index >= accountList.size()) {
            return;
        }
        if (action == 2) {
            showDebtDialog(index);
            return;
        }
        View itemView = presenter.getViewAt(index);
        View target = itemView == null ? null : findClickable(itemView, screenX, screenY);
        if (target == null) {
            return;
        }
        if (action == 1) {
            target.performClick();
        } else if (action == 3) {
            target.performLongClick();
        }
    }

    /**
     * Drops the strokes not yet read (as A_StockPay does): the paint view forgets them, the
     * recogniser too, after what it is reading now, and the row shows what it holds.
     */
    public final void discardInk() {
        paintView.cancelPendingMessage();
        paintView.reset();
        PublicTools.getThreadWrite().execute(() -> NumberResult.getNumberOcrNative().finishRecognition());
        if (writeIndex >= 0 && writeIndex < accountList.size()) {
            accountList.get(writeIndex).setWriteStatus(0);
            accountList.get(writeIndex).getWriteData().clear();
            contentAdapter.notifyItemChanged(writeIndex);
        }
        writeIndex = -1;
    }

    public final boolean contains(View view, int screenX, int screenY) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight())
                .contains(screenX, screenY);
    }

    /**
     * The innermost clickable view under a screen point.
     */
    public final View findClickable(View view, int screenX, int screenY) {
        if (!contains(view, screenX, screenY)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findClickable(group.getChildAt(i), screenX, screenY);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /**
     * A label dropped on a row gives the row that goods.
     */
    public final void dropLabel(int labelIndex, int x, int y) {
        if (pageData.getIs_end() == 1 || presenter == null || labelIndex < 0 || labelIndex >= stockList.size()) {
            return;
        }
        int[] control = new int[2];
        touchControl.getLocationOnScreen(control);
        int index = rowAt(control[0] + x, control[1] + y);
        if (index < 0 || index >= accountList.size() || accountList.get(index).getIsTitle() == 1) {
            return;
        }
        E_Stock stock = stockList.get(labelIndex);
        E_StockLabelResult result = new E_StockLabelResult();
        result.setStockId(stock.getId());
        result.setStockName(stock.getName());
        result.setUnits(stock.getUnits());
        result.setUnitsToWeight(stock.getUnits_to_weight());
        presenter.applyStockLabel(index, result, stockList);
    }

    /**
     * 欠款窗口: the row's debt, with the goods money of its group and the crates lent with it.
     */
    public final void showDebtDialog(int index) {
        if (pageData.getIs_end() == 1) {
            MyToast.showToast("该页已经完结,无法书写.", 0);
            return;
        }
        E_Account item = accountList.get(index);
        if (item.getIsTitle() == 1 || item.isEmpty()) {
            return;
        }
        List<Long> pledgeIds = new ArrayList<>();
        double money;
        double additional;
        double pledgeMoney;
        double pledgeBackMoney;
        if (PublicTools.isNull(item.getGroupNumber())) {
            money = item.getMoney();
            additional = item.getAdditionalMoney();
            pledgeMoney = item.getPledgeNumber() * item.getPledgePrice();
            pledgeBackMoney = item.getPledgeBack().getNumber() * item.getPledgeBack().getPrice();
            if (item.getPledgeId() != 0) {
                pledgeIds.add(item.getPledgeId());
            }
        } else {
            E_AccountGroupType group = PublicTools.getGroupIndex(accountList, pageData.getSingleLine(), index);
            money = group.getMoney();
            additional = group.getAdditionalMoney();
            pledgeMoney = group.getPledgeMoney();
            pledgeBackMoney = group.getPledgeBackMoney();
            for (int i : group.getList_index()) {
                if (accountList.get(i).getPledgeId() != 0) {
                    pledgeIds.add(accountList.get(i).getPledgeId());
                }
            }
        }
        E_DialogDebt debt = new E_DialogDebt();
        debt.setDebtId(item.getDebtId());
        debt.setPageId(pageData.getId());
        debt.setDebtorName(item.getDebtName());
        debt.setMoney(money + additional);
        debt.setAdditional(additional);
        debt.getPledge().setMoney(pledgeMoney);
        debt.setUnitsPledgeIds(pledgeIds);
        debtorDebt.show(debt, index, pledgeBackMoney);
    }

    // ---- bills ----

    /**
     * Picks a row for the bill, or drops it again.
     */
    public final void togglePrintItem(int position) {
        E_Account account = accountList.get(position);
        if (account.getId() == 0 || account.getIsTitle() == 1 || account.isEmpty() || mainCallback == null) {
            return;
        }
        if (account.getIsBillChecked() == 1) {
            account.setIsBillChecked(0);
            List<Long> keys = new ArrayList<>();
            keys.add(account.getId());
            mainCallback.removePrint(keys, -1);
        } else {
            account.setIsBillChecked(1);
            Map<Long, AccountRecord> map = new HashMap<>();
            map.put(account.getId(), toRecord(account));
            mainCallback.addPrint(map, 1);
        }
        contentAdapter.notifyItemChanged(position);
    }

    /**
     * A row as a bill line, in the slots PopupBillOrder and ReceiptFormatter read: remark and
     * lastModified the buyer (debtor), expenseSum the line money, remaining the money with
     * surcharge, debt the surcharge, unit the time written, timestamp and dateText the goods,
     * budget the weight, note the unit, balance the pack count, incomeSum the unit price, and
     * label, status, discount and flag the crates (name, number, price, returned).
     */
    public final AccountRecord toRecord(E_Account account) {
        AccountRecord record = new AccountRecord();
        record.setRemark(account.getDebtName());
        record.lastModified = account.getDebtorId();
        record.setExpenseSum(account.getMoney());
        record.remaining = account.getMoney() + account.getAdditionalMoney();
        record.setDebt(account.getAdditionalMoney());
        record.setUnit(account.getCreateTime());
        record.setTimestamp(account.getGoodsId());
        record.setDateText(account.getGoodsName());
        record.setBudget(account.getWeight());
        record.setNote(account.getUnits());
        record.setBalance(account.getPackNumber());
        record.setIncomeSum(PublicTools.divisionMethod(account.getMoney(), account.getWeight()));
        record.setLabel(account.getPledgeName());
        record.setStatus(account.getPledgeNumber());
        record.setDiscount(account.getPledgePrice());
        record.setFlag(account.getPledgeBackNumber());
        return record;
    }

    public void clearPrintSelection() {
        if (contentAdapter == null) {
            return;
        }
        contentAdapter.setPrintMode(false);
        for (E_Account account : accountList) {
            account.setIsBillChecked(0);
        }
        contentAdapter.notifyDataSetChanged();
    }

    // ---- calls from A_WriteViewPager ----

    public E_PageData getPageData() {
        return pageData;
    }

    /**
     * Touches are held back until the page's rows can take them.
     */
    public boolean isTouchLocked() {
        return contentAdapter == null;
    }

    /**
     * First look at every touch of the notebook: a touch outside the open feature panel only
     * closes it.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (featurePanel == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return featurePanel.handleTouch(ev);
    }

    /**
     * Back closes what this page has open (feature panel, bill picking) before leaving.
     */
    public boolean handleBackPressed() {
        if (featurePanel != null && featurePanel.isPanelVisible()) {
            featurePanel.hidePanel();
            return true;
        }
        if (contentAdapter != null && contentAdapter.isPrintMode()) {
            mainCallback.closePrint();
            clearPrintSelection();
            return true;
        }
        return false;
    }

    /**
     * Data changed elsewhere (REFRESH_ACTIVITY): reloaded once no write has happened for 5 s.
     */
    public void refreshData() {
        writeStatus.refresh();
    }

    public final void reloadPage() {
        if (contentAdapter == null) {
            return;
        }
        loadAccounts(pageData.getId(), true);
        loadStocks();
        loadPage(pageData.getId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeMessages(10011);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountList.size() != 0 && AppState.getPageRefreshs().getPage(pageData.getId()).isWriteRefresh()) {
            if (!contentAdapter.isBound()) {
                refreshContent();
            }
        } else {
            loadAccounts(pageData.getId(), true);
        }
        if (stockList.size() == 0 || !AppState.getPageRefreshs().getPage(pageData.getId()).isLabelRefresh()) {
            loadStocks();
        }
        onPageChanged(1000);
        if (AppState.getPageRefreshs().getPage(pageData.getId()).isChangePageData()) {
            loadPage(pageData.getId());
        }
        featurePanel.reloadFeatures();
        featurePanel.toggleOneClick(pageData.getIs_end() == 1);
        showPageState();
    }

    @Override
    public void onPause() {
        super.onPause();
        popupManager.dismiss();
        if (goodsLabelPop.isShowing()) {
            goodsLabelPop.dismiss();
        }
        featurePanel.hidePanel();
    }

    /**
     * 刷新账目内容
     */
    public void refreshContent() {
        scrollIndex = Math.max(pageData.getScroll_index(), 0);
        contentAdapter.notifyDataSetChanged();
        writeContentView.scrollToPositionWithOffset(scrollIndex, 0);
        onPageChanged(2000);
    }

    /**
     * 延时更新底部统计数据
     */
    @Override
    public void onPageChanged(long timeOut) {
        if (tv_sellMoney == null) {
            return;
        }
        tv_sellMoney.postDelayed(() -> {
            if (tv_sellMoney == null) {
                return;
            }
            D_Page.selectPageCountWrite(MyApplication.getDb(), pageData.getId(), false, new BaseObserver<E_PageCount>() {
                @Override
                public void onNext(@NonNull E_PageCount e_pageCount) {
                    super.onNext(e_pageCount);
                    if (tv_sellMoney == null) {
                        return;
                    }
                    tv_sellMoney.setText("收入:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumIncome()) + "元");
                    tv_sellNumber.setText("销量:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumWeight()) + "斤");
                    tv_debtMoney.setText("赊欠:" + PublicTools.formatDoubleAsLength(e_pageCount.getSumDebt()) + "元");
                }
            });
        }, timeOut);
    }

    /**
     * A row was saved: the page now exists in the book's lists and its totals change.
     */
    @Override
    public void dataWriteSucceed() {
        AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(true);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return isLazyLoad;
    }

    // ---- the feature bar ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void featureEvent(WriteClickEvent event) {
        if (event.getPageId() != pageData.getId() || !isResumed() || mainCallback == null) {
            return;
        }
        switch (event.getEvent()) {
            case Setting:
                mainCallback.toSetting();
                break;
            case CompleteWithOneClick:
            case CancelWithOneClick:
                onClickAccountChecking();
                break;
            case DepositManagement:
                openActivity(new Intent(getActivity(), A_PledgeManager.class));
                break;
            case CheckInTool:
                openActivity(new Intent(getActivity(), A_CheckIn.class));
                break;
            case LockScreen:
                openActivity(new Intent(getActivity(), U_Lock.class));
                break;
            case PayNow:
                mainCallback.toWork();
                break;
            case RelatedLedger:
                mainCallback.toRelatedLedger();
                break;
            default:
                break;
        }
    }

    public final void openActivity(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    // ---- buttons ----

    /**
     * 添加备注
     */
    public final void addRemark(List<E_SpringData> list, String remark1, String s) {
        if (s != null) {
            E_SpringData remark = new E_SpringData();
            remark.setName(remark1);
            remark.setContent(s);
            list.add(remark);
        }
    }

    @OnClick(R.id.f_write_tv_pageName)
    public void onClickRemark() {// 备注
        if (PublicTools.isDoubleClick() || pageData.getId() == 0) {
            return;
        }
        D_Page.selectPage(MyApplication.getDb(), pageData.getId(), new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData e_pageData) {
                super.onNext(e_pageData);
                ArrayList<E_SpringData> spring = new ArrayList<>();
                addRemark(spring, "产地", e_pageData.getGoods_address());
                addRemark(spring, "售卖方式", e_pageData.getPattern() == 0 ? "自营" : "代发");
                String json = String.valueOf(e_pageData.getRemark());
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
                MyPopupPageRemark remark = new MyPopupPageRemark(spring, PublicTools.getWindowsWidth(), e_pageData);
                remark.showAsDropDown(tv_pageName, 0, 9);
                remark.setOnClickListener(new MyPopupPageRemark.OnClickListener() {
                    @Override
                    public void OnDelete(long pageId) {
                        mainCallback.deletePage(pageId);
                    }

                    @Override
                    public void OnUpdate() {
                        MyDialogPageSetting dialogPageSetting = new MyDialogPageSetting();
                        dialogPageSetting.setOnSelectListener((sure, bookId, pageId, isRefreshBook) -> {
                            if (sure) {
                                loadPage(pageData.getId());
                            }
                        });
                        dialogPageSetting.show(pageData.getBook_id(), pageData.getId(), pageData.getShowInPublic());
                    }

                    @Override
                    public void onDismiss(boolean labelSwitch) {
                    }
                });
            }
        });
    }

    @OnClick(R.id.f_write_tv_sellMoney)
    public void onSellMoneyClick(View view) {
        if (PublicTools.isDoubleClick() || pageData.getId() == 0) {
            return;
        }
        new DialogNewCarSummary(getActivity(), pageData.getId(), null);
    }

    /**
     * 押框设置: the crate price of the book, used for its pages' pledges.
     */
    @OnClick(R.id.f_write_tv_pledgeSetting)
    public void onClickPledgeSetting() {
        if (PublicTools.isDoubleClick() || pageData.getBook_id() == 0) {
            return;
        }
        E_PledgeConfig config = AppState.getPledgeConfigs().get(pageData.getBook_id());
        new DialogPledgeSetting(config, true).setOnSelectListener(new DialogPledgeSetting.OnSelectListener() {
            @Override
            public void onSelect(String method, double price) {
                E_PledgeConfig newConfig = new E_PledgeConfig(method, price);
                D_Book.updateBookPledgeConfig(newConfig, pageData.getBook_id());
                AppState.getPledgeConfigs().put(pageData.getBook_id(), newConfig);
                showPageState();
            }

            @Override
            public void dismiss() {
            }
        });
    }

    @OnClick(R.id.f_write_tv_stockPay)
    public void onClickStock() {
        if (pageData.getId() == 0 || PublicTools.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), A_StockPay.class);
        intent.putExtra("page_data", JsonEntity.toNettyJson(pageData));
        openActivity(intent);
    }

    @OnClick(R.id.f_write_tv_account_checking)
    public void onClickAccountChecking() {
        if (pageData.getId() == 0 || PublicTools.isDoubleClick()) {
            return;
        }
        if (!PublicTools.isNull(AppState.getUserData().getPassword()) && AppState.getUserData().getOpenPassword() == 1 && !AppState.isSessionActive()) {//验证密码
            new DialogPasswordInput(AppState.getUserData().getPassword(), "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。").setOnSelectListener(isPass -> {
                if (isPass) {
                    openPageEnd();
                }
            });
        } else {
            openPageEnd();
        }
    }

    public final void openPageEnd() {
        Intent intent = new Intent(getActivity(), A_PageEnd.class);
        intent.putExtra("page_id", pageData.getId());
        intent.putExtra("is_from_write", 1);
        openActivity(intent);
    }

    @OnClick(R.id.f_write_tv_log)
    public void onClickLog() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), A_LogManager.class);
        intent.putExtra("page_id", pageData.getId());
        intent.putExtra("is_end", pageData.getIs_end());
        openActivity(intent);
    }

    @OnClick(R.id.f_write_tv_debt)
    public void onClickDebt() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        openActivity(new Intent(getActivity(), A_Debtor.class));
    }

    /**
     * The back button works as the back key of the notebook.
     */
    @OnClick(R.id.f_write_img_back)
    public void onClickBack() {
        if (getActivity() != null) {
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * 撤回 (zFrame): undoes the last change of the page's rows.
     */
    public void onRevoke() {
        if (pageData.getIs_end() == 1 || presenter == null) {
            return;
        }
        if (revocationHelper.getUndoCount() == 0) {
            MyToast.showToast("没有可撤回的操作");
            return;
        }
        revocationHelper.undo(accountList, contentAdapter, presenter);
        onPageChanged(500);
    }

    /**
     * 反撤销: does again the last change that 撤回 took back.
     */
    @OnClick(R.id.f_anti_revocation)
    public void onAntiRevoke() {
        if (pageData.getIs_end() == 1 || presenter == null) {
            return;
        }
        if (revocationHelper.getRedoCount() == 0) {
            MyToast.showToast("没有可反撤销的操作");
            return;
        }
        revocationHelper.redo(accountList, contentAdapter, presenter);
        onPageChanged(500);
    }

    /**
     * 清除标签: drops the page's learnt label prices, which smart labels match against.
     */
    @OnClick(R.id.f_write_btn_clearLabel)
    public void onClickClearLabel() {
        if (pageData.getId() == 0 || PublicTools.isDoubleClick()) {
            return;
        }
        new MyDialogHint("清除标签", "是否清除本页的标签价格?").setOnSelectListener(isOk -> {
            if (isOk) {
                PageLabelCache.getInstance().removePage(pageData.getId());
                MyToast.showToast("已清除");
            }
        });
    }
}
