/*
 * Drives a handwritten stock-purchase page. Each row in stockWriteList holds a name, a weight, an
 * amount of money and a read-only fourth column, and one misc amount sits below the list. Touch
 * callbacks from createTouchWriteListener map screen points to a row through rowAtY and to a
 * column through columnAtX. Strokes are recognized while the user writes, kept as pending text by
 * setWriteText, merged into the row by commitWriteValue when the stroke ends, and stored by
 * saveWrite, which also logs the operation and refreshes the total. Both adapters share
 * stockWriteList. onCreateView must run before any callback, because it binds the views and builds
 * the lists, the popup and the handler.
 */
package com.dravovia.notepad.fragment.write;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_StockPay;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.DrawAppendType;
import com.dravovia.notepad.entity.E_OperationLog;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.E_TextViewTools;
import com.dravovia.notepad.entity.type.GoodsSellStatus;
import com.dravovia.notepad.utils.ActivityToMainThread;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBOperationLog;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.view.DialogStockCount;
import com.dravovia.notepad.view.DialogStockName;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogUnits;
import com.dravovia.notepad.view.MyHorizontalScrollView;
import com.dravovia.notepad.view.MyPopupWrite2;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.LabelState;
import unnamed.OcrFragment;
import unnamed.StockContentAdapter;
import unnamed.StockWriteAdapter;
import unnamed.Stroke2;

/**
 * 进销存书写界面
 */
public class F_Stock extends OcrFragment {

    /**
     * Main row list. rowAtY and columnAtX measure its first visible child to turn touch
     * coordinates into a row and a column, and a y below its bottom edge selects the misc field.
     */
    @BindView(R.id.f_stock_recycler_content)
    public RecyclerView recycler_content;
    /**
     * Thumbnail list shown inside horizontalScroll. It shares stockWriteList with the main list,
     * so switchContentView only has to notify it.
     */
    @BindView(R.id.f_stock_recycler_content2)
    public RecyclerView recycler_content2;
    /**
     * The visibility of this layout is the content-mode test in isContentShown. Writing, pen-start
     * and recognition stop early while it is hidden.
     */
    @BindView(R.id.f_stock_ll_content1)
    public LinearLayout ll_content1;
    /**
     * Frame around the misc amount. penStart gives it the writing background and writeOver
     * restores the top-line background.
     */
    @BindView(R.id.f_stock_ll_otherStock)
    public LinearLayout ll_otherStock;
    @BindView(R.id.f_stock_ll_other)
    public LinearLayout ll_other;
    @BindView(R.id.f_stock_ll_title1)
    public LinearLayout ll_title1;
    @BindView(R.id.f_stock_ll_title2)
    public LinearLayout ll_title2;
    @BindView(R.id.f_stock_horizontalScroll)
    public MyHorizontalScrollView horizontalScroll;

    /**
     * Time of the last name recognition that returned suggestions. A name-column double click
     * within 200 ms of it does not open the name2 dialog.
     */
    public long lastRecognizeTime;
    public StockContentAdapter contentAdapter;
    public StockWriteAdapter sideAdapter;
    public WrapContentGridLayoutManager layoutManager;
    public WrapContentGridLayoutManager sideLayoutManager;
    /**
     * The index in this list is the row's itemIndex. An entry with id 0 has no database record
     * yet, and saveWrite inserts one the first time it saves that row.
     */
    public List<E_StockWrite> stockWriteList;//存着界面上显示的数据
    /**
     * Row backups for undo, capped at five by pushHistory. The list is cleared in onResume and
     * when setWriteActive(false) turns writing back on.
     */
    public List<E_StockWrite> historyList;//用过记录的操作历史 不一定就是指的页面

    @BindView(R.id.f_stock_tv_name)
    public TextView tv_name;
    @BindView(R.id.f_stock_tv_otherStock)
    public TextView tv_otherStock;
    @BindView(R.id.f_stock_tv_saleOtherWeight)
    public TextView tv_saleOtherWeight;
    @BindView(R.id.f_stock_tv_saleOtherPrice)
    public TextView tv_saleOtherPrice;
    @BindView(R.id.f_stock_tv_saleOtherMoney)
    public TextView tv_saleOtherMoney;
    @BindView(R.id.f_stock_tv_allMoney)
    public TextView tv_allMoney;//总计进货
    /**
     * writeEnabled starts false and becomes true in onCreateView. setWriteActive turns it off when
     * passed true and on when passed false.
     */
    public boolean refreshShown,writeEnabled = false;
    /**
     * Shared by the popup and the erase code. findWritePositionByStock records the append type for
     * the name cell, and clearItemField reuses that type to find the erased characters.
     */
    public E_TextViewTools textViewTools = new E_TextViewTools();
    public MyPopupWrite2 popupWrite;
    /**
     * Message 1 closes the suggestion popup and message 2 appends five blank rows. Callers post
     * them with delays, and they remove pending 1s to keep the popup open.
     */
    public MyHandler handler3;
    public E_PageData pageData;
    public A_StockPay payActivity;
    /**
     * 页面没有数据时填充的空行数
     */
    public int blankItemCount = 100;
    /**
     * Set in penStart from the pen-down point and read by writeData, so every stroke of one
     * writing session goes to the same cell.
     */
    public int currentRow;//继续书写时使用
    public int writeColumn;//继续书写时使用

    /**
     * Recomputed by each rowAtY call that finds a visible row. It is true when y lies below
     * recycler_content, which sends writes, saves and logs to miscWrite.
     */
    public boolean isOther; //手写时使用

    /**
     * Set after each stroke ends so that the first name-column stroke of the next session
     * re-anchors the popup at the current row. writeData clears it after anchoring.
     */
    public boolean needRecognition = true;//是否需要重新定位联想词弹窗
    /**
     * Cleared in writeOver and onNumberResult. While it holds at most two strokes, their bounding
     * boxes decide whether the input counts as a tap or as writing.
     */
    public List<Stroke2> strokeList = new ArrayList<>();//当前正在书写的笔画
    /**
     * An itemIndex of -1 marks this record as misc. loadPageData treats any stored record with a
     * negative itemIndex as misc and copies only its money and id.
     */
    public E_StockWrite miscWrite = new E_StockWrite();//杂项
    public String logTag = "ssssF_Stock";

    /**
     * Keeps the page and the activity that receives setCanTouch and delayCount. The views, lists
     * and handlers are created later, in onCreateView.
     */
    public F_Stock(E_PageData pageData, A_StockPay payActivity) {
        this.pageData = pageData;
        this.payActivity = payActivity;
        Log.d(logTag, "设置 pagedata: ");
    }

    /**
     * Reached from writeData's worker when a number stroke is longer than its confidence value. It
     * resets the recognition state and then clears the target cell on the UI thread.
     */
    @Override
    public void onNumberResult(int row, int col) {
        super.onNumberResult(row, col);
        NumberResult.getNumberOcrNative().buildResult();
        if (strokeList != null) {
            strokeList.clear();
        }
        needRecognition = true;
        getActivity().runOnUiThread(() -> afterItemReset(row, col));
    }

    /**
     * Undoes a cell after an over-long stroke. It closes the popup, removes the highlight, clears
     * and saves the field through clearItemField, then asks the activity to deleteDeal.
     */
    private void afterItemReset(int row, int col) {
        if (popupWrite.isShowing()) {
            popupWrite.dismiss();
        }
        //还原选中框
        stockWriteList.get(row).setIsCheckItem(0);
        //清除该元素,并保存
        clearItemField(row, col);
        if (getActivity() instanceof A_StockPay) {
            ((A_StockPay) getActivity()).deleteDeal();
        }
        //主动刷新左侧界面
        if (col == 1) {
            // A name change can alter both the goods labels and the written data, so both refresh
            // flags for this page are reset.
            AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
            AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(false);
        }
    }

    /**
     * Builds stockWriteList with 20 placeholder rows that carry this page's book and page ids,
     * then wires up the main adapter. loadPageData later replaces these rows when the page has
     * stored records.
     */
    public final void initContentRecycler() {
        stockWriteList = new ArrayList<>();
        layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        for (int i = 0; i < 20; i++) {
            E_StockWrite stockWrite = new E_StockWrite();
            stockWrite.setShowType(0);
            stockWrite.setBook_id(pageData.getBook_id());
            stockWrite.setPage_id(pageData.getId());
            stockWriteList.add(stockWrite);
        }
        // The misc entry is never placed in stockWriteList. The -1 index is what loadPageData
        // looks for when it reads the entry back.
        miscWrite.setName("杂项");
        miscWrite.setItemIndex(-1);
        recycler_content.setLayoutManager(layoutManager);
        contentAdapter = new StockContentAdapter(getActivity(), stockWriteList, new StockContentAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int position, int type) {
                // Every click redraws the row. A type 3 click on a row that has a name also builds
                // a DialogStockCount from the row's id, units and units_to_weight.
                contentAdapter.notifyItemChanged(position);
                if (type == 3) {
                    if (!PublicTools.isNull(stockWriteList.get(position).getName())) {
                        DialogStockCount dialogStockCount = new DialogStockCount(stockWriteList.get(position).getId(),
                                stockWriteList.get(position).getUnits(),stockWriteList.get(position).getUnits_to_weight(), false);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press switches the goods sell status after a confirmation dialog.
                showSellStatusDialog(position);
            }
        });
        recycler_content.setAdapter(contentAdapter);
    }

    /**
     * 显示下架状态弹窗
     * @param position
     */
    public final void showSellStatusDialog(int position) {
        // Chooses the dialog from the row's current noSell value. Normal offers to take the goods
        // off sale, and any other status offers to put them back to Normal.
        E_StockWrite w = stockWriteList.get(position);
        GoodsSellStatus status = GoodsSellStatus.Companion.fromValue(w.getNoSell());
        if (status == GoodsSellStatus.Normal) {
            MyDialogHint myDialogHint = new MyDialogHint("下架提示", "是否下架该商品？", null
                    , "商品：" + w.getName()
                    , "下架后该商品将不会显示在商品标签列表", true, true);
            myDialogHint.setOnSelectListener(confirm->{
                confirmNoSell(position, confirm);
            });
        } else {
            MyDialogHint myDialogHint = new MyDialogHint("上架提示", "是否取消下架状态，重新上架？", null
                    , "商品：" + w.getName()
                    , null, true, false);
            myDialogHint.setOnSelectListener(confirm->{
                confirmNormalSell(position, confirm);
            });
        }
    }

    private void confirmNoSell(int position, boolean confirm) {
        // A cancelled dialog changes nothing. Only a confirm reaches updateSellStatus.
        if (confirm) {
            updateSellStatus(GoodsSellStatus.NoSell, position);
        }
    }

    private void confirmNormalSell(int position, boolean confirm) {
        if (confirm) {
            updateSellStatus(GoodsSellStatus.Normal, position);
        }
    }

    /**
     * Must run after initContentRecycler. The side adapter gets the same stockWriteList instance,
     * so rows set or added later appear in both lists once each adapter is notified.
     */
    public final void initSideRecycler() {
        sideLayoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        recycler_content2.setLayoutManager(sideLayoutManager);
        sideAdapter = new StockWriteAdapter(getActivity(), stockWriteList);
        recycler_content2.setAdapter(sideAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. The views are bound before the recyclers use them, and both recyclers
        // exist before loadPageData's observer notifies contentAdapter. The popup, history and
        // handler are built here because the touch callbacks read them without null checks.
        View v = inflater.inflate(R.layout.f_stock, container, false);
        ButterKnife.bind(this, v);
        Log.d(logTag, "初始化 pagedata: " + JsonEntity.toJson(pageData));
        initContentRecycler();
        initSideRecycler();

        writeEnabled = true;
        loadPageData(pageData.getId());
        initPopupWrite();
        historyList = new ArrayList<>();
        handler3 = new MyHandler(getActivity(), new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (popupWrite.isShowing()) {
                            popupWrite.dismiss();
                        }
                        break;
                    case 2:
                        //自动补上一些行数
                        addBlankRows();
                        break;
                }
            }
        });
        return v;
    }

    /**
     * 自动补上一些行数
     */
    public final void addBlankRows() {
        // Appends five empty rows whose itemIndex continues from the current size. For a 61-row
        // list they get indexes 61 to 65, and the adapter is told about positions 61 to 65. These
        // rows carry no page ids; saveWrite fills them in on the first insert.
        int startIndex = stockWriteList.size();
        for (int i = 0; i < 5; i++) {
            E_StockWrite data = new E_StockWrite();
            int index = startIndex + i;
            data.setItemIndex(index);
            stockWriteList.add(data);
        }
        // The list grows on the calling thread, while the adapter notification goes through
        // ActivityToMainThread.
        new ActivityToMainThread(getActivity(), new ActivityToMainThread.OnToMainThreadListener() {
            @Override
            public void onReturn() {
                contentAdapter.notifyItemRangeInserted(startIndex, 5);
            }
        });
    }

    /**
     * 保存当前行的副本，用于撤销，最多保留5条
     *
     * @param position
     */
    public final void pushHistory(int position) {
        // A position past the end of the list is ignored rather than throwing.
        if (position >= stockWriteList.size()) {
            return;
        }
        E_StockWrite current = stockWriteList.get(position);
        E_StockWrite backup = new E_StockWrite();
        try {
            // The backup is a separate E_StockWrite filled by entityToOtherOne. A failure is only
            // logged, and the backup is still queued.
            PublicTools.entityToOtherOne(current, backup);
        } catch (Exception e) {
            Log.e("ssss", "addHistory: ", e);
            e.printStackTrace();
        }
        // Clearing the selection keeps undo from bringing back a highlight. Setting itemIndex
        // records which row undoLastOperation must restore.
        backup.setIsCheckItem(0);
        backup.setItemIndex(position);
        historyList.add(backup);
        // The cap is five: the sixth push drops the oldest backup.
        if (historyList.size() > 5) {
            historyList.remove(0);
        }
    }

    /**
     * Builds the stylus and finger callbacks for this page. The undo, erase, click, pen-start and
     * write callbacks refuse input when the page is ended (is_end equal to 1).
     */
    public I_TouchWriteListener createTouchWriteListener() {
        return new I_TouchWriteListener() {
            @Override
            public void back() {
                //结单状态
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页已经完结", 0);
                    return;
                }
                undoLastOperation();
            }

            @Override
            public void showRefresh(boolean refresh) {
                refreshShown = refresh;
                // Remembers the requested mode and switches between the row list and the
                // thumbnails.
                switchContentView(refresh);
            }

            @Override
            public void onEraseTouched(MotionEvent event) {
                //结单状态
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页已经完结", 0);
                    return;
                }
                // Erase maps the touch point to a cell and saves that row for undo first. It then
                // clears and saves only that column.
                int row = rowAtY((int) event.getY());
                int col = columnAtX((int) event.getX());
                pushHistory(row);
                clearItemField(row, col);
            }

            @Override
            public void onStylusClick(int clickType, int x, int y) {
                //结单状态
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页已经完结", 0);
                    return;
                }
                if (pageData.getIs_end() == 1) {
                    MyToast.showToast("该页已经完结", 0);
                    return;
                }

                // Size is the largest width or height among the strokes, and it stays 0 when there
                // are more than two. A size above 50 drops the click. For example, a stroke 30
                // wide and 70 tall gives 70, so the click is ignored.
                int size = 0;
                if (strokeList.size() <= 2) {
                    for (Stroke2 stroke : strokeList) {
                        float s = stroke.getBounds().getRight() - stroke.getBounds().getLeft() + 1.0f;
                        float s2 = stroke.getBounds().getBottom() - stroke.getBounds().getTop() + 1.0f;
                        s = s > s2 ? s : s2;
                        if (s > size) {
                            size = (int) s;
                        }
                    }
                }
                if (size > 50) {
                    return;
                }
                // rowAtY also updates isOther here.
                int row = rowAtY(y);
                int col = columnAtX(x);
                switch (clickType) {
                    case 2://双击
                        Logs.d("ssss", "onStylusClick: 双击 :" + col);
                        // A double click needs either name or name2 to be set on the row.
                        if (PublicTools.isNull(stockWriteList.get(row).getName()) && PublicTools.isNull(stockWriteList.get(row).getName2())) {
                            MyToast.showToast("请输入商品名称", 0);
                            return;
                        }
                        // The name column opens the name2 dialog, and any other column opens the
                        // units dialog.
                        if (col == 1) {
                            // A name recognition within the last 200 ms blocks the name2 dialog.
                            if (System.currentTimeMillis() - lastRecognizeTime < 200) {
                                Logs.d("ssss 有识别 不弹出真名设置");
                                return;
                            }
                            DialogStockName dialogStockName = new DialogStockName(stockWriteList.get(row).getName(), stockWriteList.get(row).getName2());
                            dialogStockName.setOnSelectListener(new DialogStockName.OnSelectListener() {
                                @Override
                                public void onSelect(String content) {
                                    // The chosen name2 is stored, redrawn and saved, and saveWrite
                                    // also logs the operation.
                                    stockWriteList.get(row).setName2(content);
                                    contentAdapter.notifyItemChanged(row);
                                    //只要点击买了商品 就必须刷新左侧的 标签
                                    AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                                    saveWrite(row);
                                }
                            });
                        } else {
                            MyDialogUnits dialogUnits = new MyDialogUnits(stockWriteList.get(row));
                            dialogUnits.setOnSelectListener(new MyDialogUnits.OnSelectListener() {
                                @Override
                                public void setSuccess(E_StockWrite e_stockWrite) {
                                    // The dialog result supplies only the pledge weight, price and
                                    // name. The row is then redrawn and logged through
                                    // logOperation.
                                    stockWriteList.get(row).setPledgeWeight(e_stockWrite.getPledgeWeight());
                                    stockWriteList.get(row).setPledgePrice(e_stockWrite.getPledgePrice());
                                    stockWriteList.get(row).setPledgeName(e_stockWrite.getPledgeName());
                                    contentAdapter.notifyItemChanged(row);
                                    //只要点击买了商品 就必须刷新左侧的 标签
                                    AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                                    AppState.mergeType = 0;
                                    logOperation(row);
                                }
                            });
                        }
                        break;
                    case 1://单击
                        Logs.d("ssss", "onStylusClick:单击 ");
                        break;
                    case 3://长按
                        // A long press only logs, and it returns early while writing is disabled.
                        if (!writeEnabled) {
                            return;
                        }
                        Log.d("ssss", "onStylusClick: 长按");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPenHoverTouch() {

            }

            @Override
            public void penStart(int x, int y) {
                // Pen-down starts a session only in content mode on a page that is not ended.
                if (!isContentShown()) {
                    return;
                }
                //结单状态
                if (pageData.getIs_end() == 1) {
                    return;
                }
                Log.d("ssss", "penStart: 笔落下");

                // The session cell comes from the pen-down point. It is backed up before any
                // stroke changes it, so undo returns the value from before the writing.
                currentRow = rowAtY(y);
                writeColumn = columnAtX(x);
                pushHistory(currentRow);
                // isOther was just set by rowAtY. For the misc field the frame gets the writing
                // background; otherwise the cell is highlighted by storing the column in
                // isCheckItem.
                if (isOther) {
                    ll_otherStock.setBackground(getContext().getResources().getDrawable(R.drawable.layer_frame_write));
                } else {
                    stockWriteList.get(currentRow).setIsCheckItem(writeColumn);
                    contentAdapter.notifyItemChanged(currentRow);
                }
            }

            @Override
            public void penDown(int x, int y) {
                cancelPending();
            }

            @Override
            public void penUp(int x, int y) {

            }

            @Override
            public void penEnd(int x, int y) {

            }

            @Override
            public boolean isCanWrite() {
                // Writing is accepted only while the row list is shown, not the thumbnail view.
                return isContentShown();
            }

            @Override
            public boolean onFingerTouch(int type, int x, int y) {
                // Any finger touch closes the suggestion popup.
                if (popupWrite.isShowing()) {
                    popupWrite.dismiss();
                }
                switch (type) {
                    case 1:
                        break;
                    case 2:
                        // When type is 2, the view switches between content and thumbnail, but
                        // only while the list is not scrolling.
                        if (recycler_content.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            switchContentView(!ll_content1.isShown());
                        } else {
                            Logs.e("正在滑动");
                        }
                        break;
                }
                // The return value tells the caller whether the page is in content mode.
                return isContentShown();
            }

            @Override
            public void onFlipPage(int page) {

            }

            @Override
            public void writeData(Stroke2 stroke, int x, int y, float strokeLength) {
                // Three guards come first: content mode, writing enabled and a page that is not
                // ended. Removing message 1 keeps the popup from closing while strokes keep
                // arriving.
                if (!isContentShown()) {
                    return;
                }
                if (!writeEnabled) {
                    return;
                }
                if (pageData.getIs_end() == 1) {
                    return;
                }
                handler3.removeMessages(1);
                strokeList.add(stroke);

                // This is the same size test as in onStylusClick. While there are at most two
                // strokes, a largest side from 1 to 19 counts as a dot and is dropped; a 6 by 12
                // mark gives 12 and returns. A size of 0 (more than two strokes) or 20 and up goes
                // on.
                int size = 0;
                if (strokeList.size() <= 2) {
                    for (Stroke2 s : strokeList) {
                        float width = s.getBounds().getRight() - s.getBounds().getLeft() + 1.0f;
                        float height = s.getBounds().getBottom() - s.getBounds().getTop() + 1.0f;
                        float temp = width > height ? width : height;
                        if (temp > size) {
                            size = (int) temp;
                        }
                    }
                }

                if (size == 0 || size >= 20) {
                } else {
                    return;
                }
                // Page id 0 is the page that loadPageData fills with blank rows, and strokes on it
                // stop here.
                if (pageData.getId() == 0) {
                    return;
                }
                // Misc amount: each stroke is recognized on its own, and the whole amount is
                // rebuilt from that result.
                if (isOther) {
                    if (popupWrite.isShowing()) {
                        popupWrite.dismiss();
                    }
                    List<LabelState> states = NumberResult.getResult(stroke);
                    String text = "";
                    for (LabelState s : states) {
                        // Labels outside AppState.symbols are skipped. Labels of types 0, 2 and 3
                        // add their symbol.
                        if (s.getLabel() < AppState.symbols.length && s.getLabel() >= 0) {
                            if (s.getType() == 3) {
                                String temp = "<font color='#ff0000'>" + AppState.symbols[s.getLabel()] + "</font>";
                                text += AppState.symbols[s.getLabel()];
                            } else if (s.getType() == 0 || s.getType() == 2) {
                                text += AppState.symbols[s.getLabel()];
                            }
                        }
                    }
                    // Everything except digits and dots is removed before parsing. For example,
                    // symbols 1, 2, a dot and 5 give 12.5, which is stored as miscWrite money and
                    // shown with the 元 suffix. If parsing throws, the previous amount and text
                    // stay.
                    text = text.replaceAll("[^\\d.]+", "");
                    try {
                        double temp = PublicTools.stringToDouble(text);
                        miscWrite.setAllMoney(temp);
                        updateOtherStockColor(temp);
                        tv_otherStock.setText(PublicTools.formatDoubleAsLength(temp) + "元");
                    } catch (Exception e) {

                    }
                    return;
                }

                // Column 4 is the read-only stock column.
                if (writeColumn == 4) {
                    //最后一列不处理
                    return;
                } else if (writeColumn == 1) {//名称列采用识别
                    // A stroke length above the value from recognizeNumber hands the cell to
                    // scheduleResult and skips name recognition for this stroke.
                    if (strokeLength != 0 && strokeLength > recognizeNumber(stroke)) {
                        scheduleResult(currentRow, writeColumn);
                        return;
                    }
                    if (!popupWrite.isShowing()) {
                        Log.d("ssss", "未显示就show: ");
                    }
                    // Only the first name stroke of a session anchors the popup. A popup still
                    // open for another row is closed first.
                    if (needRecognition) {
                        if (popupWrite.getPosition() != currentRow && popupWrite.isShowing()) {
                            popupWrite.dismiss();
                        }
                        showPopupAt(currentRow);
                    }
                    needRecognition = false;
                    // Records where the text will be appended on the name cell. The popup receives
                    // that append type along with the suggestions.
                    textViewTools.findWritePositionByStock(layoutManager.findViewByPosition(currentRow));
                    // Recognition runs over every stroke of the session so far, so the suggestions
                    // change with each new stroke.
                    List<String> select = HciCloudFuncHelper.recog(strokeList);
                    popupWrite.setData(select, textViewTools.getDrawAppendType());
                    if (select.size() > 0) {
                        lastRecognizeTime = System.currentTimeMillis();
                    }
                } else {
                    if (popupWrite.isShowing()) {
                        popupWrite.dismiss();
                    }
                    //写入时实时的传入 stroke
                    final int row = currentRow;
                    final int col = writeColumn;
                    // Number recognition runs on the write thread, and its UI updates are posted
                    // back with runOnUiThread.
                    PublicTools.getThreadWrite().execute(new Runnable() {
                        @Override
                        public void run() {
                            //手写识别
                            List<LabelState> labelStateArrayList = NumberResult.getResult(stroke);
                            // A stroke longer than the value from confidenceFactor is not treated
                            // as digits; the cell is reset through onNumberResult instead.
                            float mConfidence = confidenceFactor(labelStateArrayList);
                            if (strokeLength > mConfidence) {
                                Logs.d("草拟大爷");
                                getActivity().runOnUiThread(() -> onNumberResult(row, col));
                                return;
                            }
                            // Builds the pending text. The first label may be any symbol, and
                            // later labels 10 to 14 are skipped; for example, labels 12, 3, 12
                            // give the symbols of 12 and 3 only. Labels outside AppState.symbols
                            // are ignored.
                            String s = "";
                            for (int i = 0; i < labelStateArrayList.size(); i++) {
                                LabelState labelState = labelStateArrayList.get(i);
                                if (labelState.getLabel() < AppState.symbols.length && labelState.getLabel() >= 0) {
                                    if (i == 0) {//首位 可以是各种特殊符号
                                        s += AppState.symbols[labelState.getLabel()];
                                    } else if (labelState.getLabel() == 10 || labelState.getLabel() == 11 || labelState.getLabel() == 12 || labelState.getLabel() == 13 || labelState.getLabel() == 14) {//除了首位其他位不可以是这些符号
                                        continue;
                                    } else {
                                        s += AppState.symbols[labelState.getLabel()];
                                    }
                                }
                            }
                            // The text is only held here; writeOver commits it.
                            setWriteText(row, col, s);
                        }
                    });
                }
            }

            @Override
            public void writeOver(float strokeLength, int x, int y, int endX, int endY) {
                if (!isContentShown()) {
                    MyToast.showToast("观察模式无法书写");
                    return;
                }
                cancelPending();
                // This local row, taken from the y passed in, hides the field set in penStart.
                int currentRow = rowAtY(y);
                Logs.d("生成的下标:" + currentRow);
                float maxPressure = 0.6f;
                // The first recognized label picks the threshold that strokeLength is compared
                // with. Labels 0 and 8 give 1.2, 1 and 11 give 0.6, 6 gives 1.0, and 3 and 4 give
                // 0.9; any other label, or none, gives 0.85. The same table is used below for
                // rows.
                List<LabelState> states = NumberResult.getNumberOcrNative().buildResult().getEntries();
                if (isOther) {//杂项
                    // Misc writing has ended, so the frame returns to its normal background.
                    ll_otherStock.setBackground(getContext().getResources().getDrawable(R.drawable.layer_frame_top_line));
                    if (states.size() == 0) {
                        maxPressure = 0.85f;
                    }else {
                        LabelState state = states.get(0);
                        switch (state.getLabel()) {
                            case 8:
                            case 0:
                                maxPressure = 1.2f;
                                break;
                            case 11:
                            case 1:
                                maxPressure = 0.6f;
                                break;
                            case 6:
                                maxPressure = 1.0f;
                                break;
                            case 4:
                            case 3:
                                maxPressure = 0.9f;
                                break;
                            default:
                                maxPressure = 0.85f;
                                break;
                        }
                    }
                }else{
                    // The row loses its highlight. The name column always uses 0.85, because the
                    // number labels do not apply to it.
                    stockWriteList.get(currentRow).setIsCheckItem(0);
                    if (columnAtX(x) == 1|| states.size() == 0) {//名称不作处理
                        maxPressure = 0.85f;
                    }else {
                        LabelState state = states.get(0);
                        switch (state.getLabel()) {
                            case 8:
                            case 0:
                                maxPressure = 1.2f;
                                break;
                            case 11:
                            case 1:
                                maxPressure = 0.6f;
                                break;
                            case 6:
                                maxPressure = 1.0f;
                                break;
                            case 4:
                            case 3:
                                maxPressure = 0.9f;
                                break;
                            default:
                                maxPressure = 0.85f;
                                break;
                        }
                    }
                }
                // The next session re-anchors the popup. An open popup now closes after 3 seconds
                // unless a hover or a new stroke delays it.
                needRecognition = true;
                if (popupWrite.isShowing()) {
                    handler3.sendEmptyMessageDelayed(1, 3000);
                }
                strokeList.clear();
                int col = columnAtX(x);
                // The stock column cannot be edited, only redrawn.
                if (col == 4) {
                    MyToast.showToast("库存无法修改");
                    contentAdapter.notifyItemChanged(currentRow);
                    return;
                }
                //第0列使用固定阈值
                float threshold = 1.2f;
                // For example, column 3 with a first label of 6 gives a threshold of 1.0. A stroke
                // of length 1.4 then clears the cell, and one of 0.7 commits.
                if (col != 0) {
                    threshold = maxPressure;
                }
                if (col == 1) {
                    //如果可能添加了一条进货记录，直接刷新左上角的
                    AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                    AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(false);
                }
                if (col == 2) {
                    //如果可能添加了一条进货记录，直接刷新左上角的
                    AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                }
                // A stroke whose length exceeds the threshold clears the cell, or the misc
                // amount, instead of committing what was written.
                if (strokeLength > threshold) {
                    if (isOther) {
                        miscWrite.setAllMoney(0);
                        updateOtherStockColor(0);
                        tv_otherStock.setText("");
                        // The misc amount is cleared and saved. saveWrite has already captured
                        // isOther, so the position passed to it does not pick a row.
                        saveWrite(stockWriteList.size());
                    } else {
                        clearItemField(currentRow, col);
                        if (popupWrite.isShowing()) {
                            popupWrite.dismiss();
                        }
                    }
                } else {
                    commitWriteValue(currentRow, col);
                    // Writing in the last eight rows requests five more rows after 500 ms. With 61
                    // rows, row 53 or later triggers it.
                    if (currentRow >= stockWriteList.size() - 8) {
                        //自动补上一些行数
                        handler3.sendEmptyMessageDelayed(2, 500);
                    }
                }
            }
        };
    }

    /**
     * 判断左侧内容是否正在显示，否则默认是缩略图，右侧是无法显示的
     */
    public final boolean isContentShown() {
        return ll_content1.isShown();
    }

    public final void updateOtherStockColor(double stock) {
        // Skipped when the fragment has no context. Positive amounts are shown in black, zero or
        // negative ones in gray.
        if (getContext() != null) {
            if (stock > 0) {
                tv_otherStock.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack_tv));
            } else {
                tv_otherStock.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray_tv));
            }
        }
    }

    public final void initPopupWrite() {
        // Suggestion popup for the name column. The type argument of each callback is used as the
        // row index.
        popupWrite = new MyPopupWrite2(getActivity());
        popupWrite.setOnClickItemListener(new MyPopupWrite2.OnClickItemListener() {

            @Override
            public void OnClick(int type, String value) {
                Log.d("ssss", "点击了联想词: " + value);
                // Choosing a suggestion closes the popup after 500 ms instead of at once.
                // writeStatus 0 marks the name as committed.
                handler3.removeMessages(1);
                handler3.sendEmptyMessageDelayed(1, 500);
                stockWriteList.get(type).setName(value);
                stockWriteList.get(type).setWriteStatus(0);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentAdapter.notifyItemChanged(type);
                        saveWrite(type);
                    }
                });
            }

            @Override
            public void OnHover() {
                // Hovering over the popup pushes its auto-close back to 2 seconds.
                handler3.removeMessages(1);
                handler3.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void OnReturn(int type, String value) {
                // Return commits the popup's value as the name and resets both refresh flags,
                // because the goods name changed.
                AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(false);
                AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                stockWriteList.get(type).setName(value);
                stockWriteList.get(type).setWriteStatus(0);
                contentAdapter.notifyItemChanged(type);
                saveWrite(type);
            }
        });
    }

    /**
     * Converts a touch y into a row. unFullHeight is the visible part of the partly scrolled first
     * row. With rows 100 high, first visible position 10 and its top at -30, unFullHeight is 30,
     * and y 250 gives (250 - 100 + 30) / 100 + 10 = 11. The result is kept within the list.
     */
    public int rowAtY(int y) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        // With no laid-out row it returns 0 and leaves isOther unchanged.
        if (firstVisibleItemView == null) {
            return 0;
        }
        int[] firstLocation = new int[2];
        firstVisibleItemView.getLocationOnScreen(firstLocation);
        int itemWidth = firstVisibleItemView.getWidth();
        int itemHeight = firstVisibleItemView.getHeight();
        int dis = firstVisibleItemView.getTop();
        int unFullHeight = 0; //显示不完整的行
        // With rows 100 high, a top at 20 gives 100 - 20 = 80.
        if (dis <= 0) {
            unFullHeight = Math.abs(dis) % itemHeight;
        } else {
            unFullHeight = itemHeight - Math.abs(dis) % itemHeight;
        }
        // This side effect is read by callers: a y below the list's bottom means the misc field.
        if (y > recycler_content.getBottom()) {
            isOther = true;
        } else {
            isOther = false;
        }
        int result = (y - itemHeight + unFullHeight) / itemHeight + firstVisibleItemPosition;
        if (result < 0) {
            result = 0;
        }
        if (result >= stockWriteList.size()) {
            result = stockWriteList.size() - 1;
        }
        return result;
    }

    /**
     * Splits the row into four equal columns numbered from 1. For an 800-pixel row each column is
     * 200 wide, and x 450 gives column 3. With no visible row it returns 0.
     */
    public final int columnAtX(int x) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemView == null) {
            return 0;
        }
        int itemWidth = firstVisibleItemView.getWidth() / 4;
        return x / itemWidth + 1;
    }

    /**
     * 清除指定行某一列的内容并保存
     *
     * @param row
     * @param col
     */
    public final void clearItemField(int row, int col) {
        // Erasing the name removes only the characters under the eraser, and the weight and money
        // columns are zeroed. Column 4 returns before saving, and any other column goes straight
        // to saving.
        switch (col) {
            case 1://名称列
                E_StockWrite stockWrite = stockWriteList.get(row);
                String content = stockWrite.getName();
                // An empty name, or missing tools, simply resets the name to an empty string.
                if (TextUtils.isEmpty(content) || layoutManager == null || textViewTools == null) {
                    stockWriteList.get(row).setName("");
                } else {
                    DrawAppendType type = textViewTools.getDrawAppendType();
                    View itemView = layoutManager.findViewByPosition(row);
                    // removeIndex holds the positions of the characters found under the erase
                    // point. For a five-character name with positions 1 and 2 removed, characters
                    // 0, 3 and 4 remain. If no positions come back, the name is unchanged.
                    List<Integer> removeIndex = textViewTools.findEraseContentByStock(itemView, type);
                    if (removeIndex != null && !removeIndex.isEmpty()) {
                        int len = content.length();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < len; i++) {
                            if (!removeIndex.contains(i)) {
                                builder.append(content.charAt(i));
                            }
                        }
                        stockWrite.setName(builder.toString());
                    }
                }
                AppState.getPageRefreshs().getPage(pageData.getId()).setWriteRefresh(false);
                AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                break;
            case 2:
                stockWriteList.get(row).setAllNumber(0);
                break;
            case 3:
                stockWriteList.get(row).setAllMoney(0);
                break;
            case 4:
                return;//库存不作处理 保险起见这里也做一次判断
            default:
                break;
        }
        contentAdapter.notifyItemChanged(row);
        Log.d(logTag, "移除1: " + row);
        try {
            // If isNull reports the row as empty after clearing, it is deleted when it has a
            // database id and then cleared in memory. An empty row without an id needs nothing.
            // Otherwise the record is updated.
            if (stockWriteList.get(row).isNull()) {
                if (stockWriteList.get(row).getId() != 0) {
                    D_Stock.delete(stockWriteList.get(row).getId());
                    stockWriteList.get(row).clear();
                }
            } else {
                E_StockWrite temp2 = stockWriteList.get(row);
                SqlE_Stock stock = new SqlE_Stock();
                PublicTools.entityToOtherOne(temp2, stock);
                D_Stock.update(stock);
            }
            // Storage exceptions are logged, and the log entry and the recount below still run.
            updateTotalMoney();
        } catch (Exception e) {
            Log.e("ssss", "onEraseTouched: ", e);
            e.printStackTrace();
        }
        logOperation(row);
        //计算
        payActivity.delayCount();
    }

    /**
     * The label refresh flag is reset first. The row's noSell value and its redraw change only in
     * onNext, after the database call emits.
     */
    public final void updateSellStatus(GoodsSellStatus status, int position) {
        //只要点击买了商品 就必须刷新左侧的 标签
        AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
        E_StockWrite item = stockWriteList.get(position);
        D_Stock.updateGoodsSellStatus(status.getType(), item.getId()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean b) {
                super.onNext(b);
                item.setNoSell(status.getType());
                contentAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 记录一条操作记录
     *
     * @param position
     */
    public final void logOperation(int position) {
        // Builds the text of one operation entry and adds it to the AppState log. Merge type 2
        // marks a deletion and 0 marks an edit.
        E_OperationLog e_operationLog = new E_OperationLog();
        // Misc entries use item index 100, and they say deleted when the amount is zero.
        if (isOther) {//杂项
            String content = "";
            content = appendText(content, "杂项");
            if (miscWrite.getAllMoney() == 0) {
                content = appendText(content, "数据（已删除）");
                e_operationLog.setMerge_type(2);
            } else {
                content = appendAmount(content, miscWrite.getAllMoney(), "元");
                e_operationLog.setMerge_type(0);
            }
            e_operationLog.setContent(content);
            e_operationLog.setItem_index(100);
            e_operationLog.setData_id(miscWrite.getId());
        } else {
            E_StockWrite item = stockWriteList.get(position);
            String content = "";
            content = appendText(content, item.getName());
            // A unit other than 斤 adds a conversion part. The weight is labelled with the row's
            // unit, or with 斤 when none is set, and appendAmount leaves out zero amounts.
            if (!PublicTools.isNull(item.getUnits()) && !item.getUnits().equals("斤")) {
                content = appendText(content, item.getUnits_to_weight() + "斤/" + item.getUnits());
            }
            content = appendAmount(content, item.getAllNumber(), PublicTools.isNull(item.getUnits()) ? "斤" : item.getUnits());
            if (item.getAllMoney() != 0) {
                content = appendAmount(content, item.getAllMoney(), "元");
            }
            e_operationLog.setItem_index(position);
            e_operationLog.setData_id(stockWriteList.get(position).getId());
            // If there is nothing left to describe, the row was emptied and is logged as a
            // deletion.
            if (PublicTools.isNull(content)) {
                content = "删除进货";
                e_operationLog.setMerge_type(2);
            } else {
                e_operationLog.setMerge_type(0);
            }
            e_operationLog.setContent(content);
        }
        e_operationLog.setData_type(DBOperationLog.DATA_TYPE_STOCK);
        e_operationLog.setBook_id(pageData.getBook_id());
        e_operationLog.setPage_id(pageData.getId());
        AppState.getOperationLog().add(e_operationLog);
    }

    /**
     * Joins non-empty parts with a comma and a space. Appending b to a gives a, b; appending to an
     * empty string gives just b; an empty part is skipped.
     */
    public String appendText(String content, String str) {
        if (!PublicTools.isNull(str)) {
            if (!PublicTools.isNull(content)) {
                content += ", " + str;
            } else {
                content += str;
            }
        }
        return content;
    }

    /**
     * Works like appendText but adds a formatted amount with its unit. A zero amount adds nothing.
     */
    public String appendAmount(String content, double amount, String unit) {
        if (amount != 0) {
            if (!PublicTools.isNull(content)) {
                content += ", " + PublicTools.formatDoubleAsLength(amount) + unit;
            } else {
                content = PublicTools.formatDoubleAsLength(amount) + unit;
            }
        }
        return content;
    }

    /**
     * 在指定行的名称位置显示联想词弹窗
     *
     * @param row
     */
    public final void showPopupAt(int row) {
        // A row that is not laid out gets no popup. Otherwise the popup, anchored to tv_name,
        // shows the row's name at the screen y of its name cell.
        View itemView = layoutManager.findViewByPosition(row);
        if (itemView == null) return;
        TextView tv = (TextView) itemView.findViewById(R.id.ad_stock_content_tv_name);
        int[] firstLocation = new int[2];
        tv.getLocationOnScreen(firstLocation);
        popupWrite.show(tv_name, row, stockWriteList.get(row).getName(), firstLocation[1]);
    }

    /**
     * 加载页面数据
     *
     * @param pageId
     */
    public void loadPageData(long pageId) {
        // Page id 0 gets blankItemCount fresh rows and no database reads.
        if (pageId == 0) {
            stockWriteList.clear();
            for (int i = 0; i < blankItemCount; i++) {
                stockWriteList.add(new E_StockWrite());
            }
            return;
        }
        // Rows load asynchronously. An empty result leaves the current list as it is, such as the
        // 20 placeholder rows from initContentRecycler.
        D_Stock.selectAll(MyApplication.getDb(), true, pageId, new BaseObserver<List<E_StockWrite>>() {
            @Override
            public void onNext(@NonNull List<E_StockWrite> m) {
                super.onNext(m);
                if (m.size() == 0) {
                    return;
                }
                // The list size comes from the last record's itemIndex, raised to at least 50,
                // plus ten spare rows and the row at that index. A last index of 72 gives 83 rows,
                // and any value below 50 gives 61. This relies on the last record having the
                // largest itemIndex, since each record then replaces the blank row at its
                // itemIndex.
                int lastIndex = m.get(m.size() - 1).getItemIndex();
                if (lastIndex < 50) {
                    lastIndex = 50;
                }
                int allCount = lastIndex + 10;
                stockWriteList.clear();
                for (int i = 0; i <= allCount; i++) {
                    stockWriteList.add(new E_StockWrite());
                }
                E_StockWrite other = null;
                for (E_StockWrite temp : m) {
                    // A negative itemIndex marks the misc record, and only its money and id are
                    // kept.
                    if (temp.getItemIndex() < 0) {
                        //杂项
                        other = new E_StockWrite();
                        other.setAllMoney(temp.getAllMoney());
                        other.setId(temp.getId());
                        continue;
                    }
                    stockWriteList.set(temp.getItemIndex(), temp);
                }
                // Without a misc record, the misc state is reset so that no stale amount remains.
                if (other != null) {
                    miscWrite.setAllMoney(other.getAllMoney());
                    miscWrite.setId(other.getId());
                    updateOtherStockColor(other.getAllMoney());
                    tv_otherStock.setText(PublicTools.formatDoubleAsLength(other.getAllMoney()) + "元");
                } else {
                    miscWrite.setAllMoney(0);
                    updateOtherStockColor(0);
                    miscWrite.setId(0);
                    tv_otherStock.setText("0元");
                }
                contentAdapter.notifyDataSetChanged();
                updateTotalMoney();
            }
        });
        // Loads the other-sales totals for the page: weight, total money and a unit price of money
        // divided by weight. The price is computed only when money is positive; 300 money for 60
        // weight gives 5.
        D_Account.selectOtherMoney(pageId, new BaseObserver<E_Stock>() {
            @Override
            public void onNext(@NonNull E_Stock t) {
                super.onNext(t);
                tv_saleOtherWeight.setText(PublicTools.formatDoubleAsLength(t.getSellNumber()) + "斤");
                if (t.getSellMoney() <= 0) {
                    tv_saleOtherPrice.setText("0元");
                } else {
                    double price = t.getSellMoney() / t.getSellNumber();
                    tv_saleOtherPrice.setText(PublicTools.formatDoubleAsLength(price) + "元");
                }
                tv_saleOtherMoney.setText(PublicTools.formatDoubleAsLength(t.getSellMoney()) + "元");
            }
        });
    }

    /**
     * Passing true turns handwriting off and closes an open popup after 10 ms. Passing false turns
     * it back on and drops the undo history.
     */
    public void setWriteActive(boolean write) {
        if (write) {
            writeEnabled = false;
            if (popupWrite != null && popupWrite.isShowing() && handler3 != null) {
                handler3.sendEmptyMessageDelayed(1, 10);
            }
        } else {
            writeEnabled = true;
            if (historyList != null) {
                historyList.clear();
            }
        }
    }

    /**
     * With the hover-close setting, a pen hovering over the page closes the name popup at once,
     * through message 1.
     */
    public void closeOnHover(boolean close) {
        if (close && popupWrite != null && popupWrite.isShowing() && handler3 != null) {
            // Pending delayed closes are removed, so message 1 is handled only once.
            handler3.removeMessages(1);
            handler3.sendEmptyMessage(1);
        }
    }

    @Override
    public void onResume() {
        // Returning to the page drops the undo backups, shows the row list, and reloads the rows
        // and totals from the database.
        super.onResume();
        //清除书写历史
        if (historyList != null) {
            historyList.clear();
        }
        switchContentView(true);
        loadPageData(pageData.getId());
    }


    /**
     * Restores the newest backup into its row and keeps the row's current id, so saveWrite updates
     * the existing record instead of inserting. A row backed up before its first save has id 0 in
     * the backup; if the row was stored as id 42 since then, the restored row keeps 42.
     */
    public final void undoLastOperation() {
        if(historyList.size() == 0) {
            return;
        }
        if (popupWrite.isShowing()) {
            popupWrite.dismiss();
        }
        Log.d("ssss", "撤销: " + historyList.size());
        E_StockWrite backup = historyList.get(historyList.size() - 1);
        //恢复数据
        int row = backup.getItemIndex();
        long id = stockWriteList.get(row).getId();
        stockWriteList.set(row, backup);
        stockWriteList.get(row).setId(id);
        contentAdapter.notifyDataSetChanged();
        // The row is saved before the backup is removed, and the backup object becomes the live
        // row.
        saveWrite(row);
        //删除最后一条
        historyList.remove(historyList.size() - 1);
    }

    public void switchContentView(boolean show) {
        // Passes the mode to the activity's setCanTouch, then shows one view and refreshes its
        // adapter. Edits to the shared list are not notified to the hidden view.
        payActivity.setCanTouch(show);
        if (show) {//显示内容
            horizontalScroll.setVisibility(View.GONE);
            ll_content1.setVisibility(View.VISIBLE);
            contentAdapter.notifyDataSetChanged();

        } else {//显示缩略图
            horizontalScroll.setVisibility(View.VISIBLE);
            ll_content1.setVisibility(View.GONE);
            sideAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Merges the held text of the money or weight column into the row value. A leading ＋ adds and
     * a leading 一 subtracts, so money 100 with ＋25 gives 125 and with 一30 gives 70. Other text is
     * appended to the formatted current value and parsed, and a parse failure keeps the current
     * value.
     */
    public final void commitWriteValue(int finalCurrentRow, int col) {
        switch (col) {
            case 3://金额
                try {
                    Logs.d(" dddd 补写数据 " + stockWriteList.get(finalCurrentRow).getMoneyWrite());
                    double sum = 0;
                    String write = stockWriteList.get(finalCurrentRow).getMoneyWrite();
                    sum = stockWriteList.get(finalCurrentRow).getAllMoney();
                    if (!PublicTools.isNull(write)) {
                        try {
                            if (write.startsWith("＋")) {
                                sum = stockWriteList.get(finalCurrentRow).getAllMoney();
                                double d = Double.valueOf(write.substring(1));
                                sum += d;
                            } else if (stockWriteList.get(finalCurrentRow).getMoneyWrite().startsWith("一")) {
                                sum = stockWriteList.get(finalCurrentRow).getAllMoney();
                                double d = Double.valueOf(write.substring(1));
                                sum -= d;
                            } else {
                                sum = Double.valueOf(PublicTools.formatDouble2(stockWriteList.get(finalCurrentRow).getAllMoney()) + write);
                            }
                        } catch (Exception e) {
                            Logs.e("pppp " + e.toString());
                        }
                    }
                    // Values above 10,000,000 are refused: the held text is dropped and the old
                    // value stays. Negative results become 0.
                    if (sum > 10000000) {
                        stockWriteList.get(finalCurrentRow).setMoneyWrite(null);
                        MyToast.showToast("金额超过上限");
                        break;
                    }
                    if (sum < 0) {
                        MyToast.showToast("数据已清零");
                        stockWriteList.get(finalCurrentRow).setAllMoney(0);
                        break;
                    }
                    stockWriteList.get(finalCurrentRow).setAllMoney(sum);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
                break;
            case 2://重量
                try {
                    // A null held weight throws inside the inner try, so the current weight is
                    // kept.
                    String write2 = stockWriteList.get(finalCurrentRow).getNumberWrite();
                    double sum = stockWriteList.get(finalCurrentRow).getAllNumber();
                    try {
                        if (write2.startsWith("＋")) {
                            sum = stockWriteList.get(finalCurrentRow).getAllNumber();
                            double d = Double.valueOf(write2.substring(1));
                            sum += d;
                        } else if (write2.startsWith("一")) {
                            sum = stockWriteList.get(finalCurrentRow).getAllNumber();
                            double d = Double.valueOf(write2.substring(1));
                            sum -= d;
                        } else {
                            sum = Double.valueOf(PublicTools.formatDouble2(stockWriteList.get(finalCurrentRow).getAllNumber()) + write2);
                        }
                    } catch (Exception e) {
                        Logs.e(e.toString());
                    }
                    if (sum > 10000000) {
                        stockWriteList.get(finalCurrentRow).setNumberWrite(null);
                        MyToast.showToast("重量超过上限");
                        break;
                    }
                    if (sum < 0) {
                        MyToast.showToast("数据已清零");
                        stockWriteList.get(finalCurrentRow).setAllNumber(0);
                        break;
                    }
                    stockWriteList.get(finalCurrentRow).setAllNumber(sum);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
                break;
        }
        // Every column finishes on the UI thread by marking the row committed (writeStatus 0),
        // redrawing it and saving it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stockWriteList.get(finalCurrentRow).setWriteStatus(0);
                contentAdapter.notifyItemChanged(finalCurrentRow);
                saveWrite(finalCurrentRow);
            }
        });
    }

    /**
     * 暂存识别出的书写内容，等待提交
     */
    public final void setWriteText(int finalCurrentRow, int col, String str) {
        // Empty text is ignored for the number columns, but the name column accepts it.
        if (col != 1) {
            if (PublicTools.isNull(str)) {
                return;
            }
        }
        switch (col) {
            case 1:// 名称
                try {
                    str = str.replace("'", "");
                    stockWriteList.get(finalCurrentRow).setName(str);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
                break;
            case 2://重量
                try {
                    stockWriteList.get(finalCurrentRow).setNumberWrite(str);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
                break;
            case 3://金额
                try {
                    stockWriteList.get(finalCurrentRow).setMoneyWrite(str);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
                break;
        }
        // This can be called from the write thread, so the redraw is posted to the UI thread;
        // writeStatus 1 marks the row as holding uncommitted writing until commitWriteValue sets
        // it back to 0.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stockWriteList.get(finalCurrentRow).setWriteStatus(1);
                contentAdapter.notifyItemChanged(finalCurrentRow);
            }
        });
    }

    /**
     * Stores a row, or the misc amount, on an io thread. Records without an id are inserted and
     * take the new id, and the rest are updated. The operation is logged even when storing fails,
     * and the total is recomputed at once, without waiting for the save.
     */
    public final void saveWrite(int position) {
        // isOther is captured now because rowAtY may change it before the io thread runs.
        final boolean saveOther = isOther;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
                try {
                    if (saveOther) {
                        SqlE_Stock e_stock = new SqlE_Stock();
                        if (miscWrite.getId() == 0) {
                            miscWrite.setBook_id(pageData.getBook_id());
                            miscWrite.setPage_id(pageData.getId());
                            PublicTools.entityToOtherOne(miscWrite, e_stock);
                            long id = D_Stock.insert(e_stock);
                            if (id != 0) {
                                miscWrite.setId(id);
                            }
                        } else {
                            PublicTools.entityToOtherOne(miscWrite, e_stock);
                            D_Stock.update(e_stock);
                        }
                    } else {
                        AppState.getPageRefreshs().getPage(pageData.getId()).setLabelRefresh(false);
                        E_StockWrite temp = stockWriteList.get(position);
                        SqlE_Stock stock = new SqlE_Stock();
                        if (temp.getId() == 0) {
                            // A new row record takes its position as itemIndex, plus this page's
                            // ids, and loadPageData uses that index to put the record back in
                            // place.
                            temp.setItemIndex(position);
                            temp.setPage_id(pageData.getId());
                            temp.setBook_id(pageData.getBook_id());
                            PublicTools.entityToOtherOne(temp, stock);
                            Logs.d("新增进货 下标: " + position + " " + stock.getItem_index());
                            long id = D_Stock.insert(stock);
                            // An id of 0 from insert leaves the row unsaved, so the next save
                            // tries to insert it again.
                            if (id != 0) {
                                temp.setId(id);
                            }
                        } else {
                            Logs.d(stock.getId() + "    " + temp.getId());
                            PublicTools.entityToOtherOne(temp, stock);
                            D_Stock.update(stock);
                        }
                    }
                } catch (Exception e) {
                    Log.e("ssss", "subscribe: ", e);
                }
                logOperation(position);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new BaseObserver());
        updateTotalMoney();
    }

    //更新总计进货
    public final void updateTotalMoney() {
        // Sums the money of every row that is not empty, plus the misc amount. A formatted 0.00 is
        // shown as 0, and the label is set on the UI thread only while an activity is attached.
        double sum = 0;
        for (int i = 0; i < stockWriteList.size(); i++) {
            E_StockWrite stockWrite = stockWriteList.get(i);
            if (stockWrite.isNull()) {
                continue;
            }
            sum += stockWrite.getAllMoney();
        }
        sum += miscWrite.getAllMoney();
        double finalSum = sum;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String temp = PublicTools.formatDoubleAsLength(finalSum);
                    tv_allMoney.setText("总计进货: " + (temp.equals("0.00") ? "0" : temp) + "元");
                }
            });
        }
    }
}
