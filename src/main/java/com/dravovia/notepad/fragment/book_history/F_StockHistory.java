/*
 * Shows one page's stock entries as a fixed grid of rowCount rows plus a separate miscellaneous
 * entry, and totals their money. onCreateView binds the views, builds the shared stockWrites list
 * and both adapters, then calls loadHistory, which fills rows from D_Stock by each record's item
 * index and routes negative-index records into miscWrite; the load callback then refreshes the
 * adapter and the total. Two panels show the same list: one inside ll_content1, shown when
 * editable, and one inside horizontalScroll, shown otherwise, and setEditable swaps between them.
 * The touch listener from createTouchListener flips that mode on finger moves.
 */
package com.dravovia.notepad.fragment.book_history;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.view.MyHorizontalScrollView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.StockContentAdapter;
import unnamed.StockWriteAdapter;
import unnamed.Stroke2;

public class F_StockHistory extends Fragment {

    public String logTag = "ssssF_Stock";

    /**
     * One list shared by contentAdapter and otherAdapter; it is created once in initContent and
     * afterwards only cleared, refilled or updated in place with set, so both adapters keep seeing
     * the same object.
     */
    public List<E_StockWrite> stockWrites;
    public StockContentAdapter contentAdapter;
    public StockWriteAdapter otherAdapter;
    public WrapContentGridLayoutManager layoutManager;

    /**
     * These static accessors let the anonymous observer in loadHistory reach fields and
     * updateTotalMoney through F_StockHistory.this.
     */
    public static List stockWritesOf(F_StockHistory f_stockHistory) {
        return f_stockHistory.stockWrites;
    }

    public static E_StockWrite miscWriteOf(F_StockHistory f_stockHistory) {
        return f_stockHistory.miscWrite;
    }

    public static StockContentAdapter contentAdapterOf(F_StockHistory f_stockHistory) {
        return f_stockHistory.contentAdapter;
    }

    public static void refreshTotalMoney(F_StockHistory f_stockHistory) {
        f_stockHistory.updateTotalMoney();
    }

    public @BindView(R.id.f_stock_recycler_content)
    RecyclerView recycler_content;
    public @BindView(R.id.f_stock_tv_allMoney)
    TextView tv_allMoney;
    public @BindView(R.id.f_stock_tv_otherStock)
    TextView tv_otherStock;

    public @BindView(R.id.f_stock_ll_otherStock)
    LinearLayout ll_otherStock;
    public @BindView(R.id.f_stock_ll_title1)
    LinearLayout ll_title1;
    public @BindView(R.id.f_stock_ll_title2)
    LinearLayout ll_title2;
    public @BindView(R.id.f_stock_ll_content1)
    LinearLayout ll_content1;

    public @BindView(R.id.f_stock_recycler_content2)
    RecyclerView recycler_content2;
    public @BindView(R.id.f_stock_horizontalScroll)
    MyHorizontalScrollView horizontalScroll;

    public E_PageData pageData;
    /**
     * Number of row slots; it must be set before initContent runs, and stored item indices must
     * lie below it because loadHistory places records with List.set.
     */
    public int rowCount = 100;
    /**
     * True from onCreateView onward and whenever the fragment is shown again; false while hidden.
     */
    public boolean pageVisible = false;

    /**
     * A page_id of 0 rebuilds rowCount blank rows for the current book and page and redraws;
     * miscWrite and the total label are left as they were in that path.
     */
    public void loadHistory(long page_id) {
        if (page_id == 0) {
            stockWrites.clear();
            for (int i = 0; i < rowCount; i++) {
                E_StockWrite write = new E_StockWrite();
                write.setBook_id(pageData.getBook_id());
                write.setPage_id(pageData.getId());
                stockWrites.add(write);
            }
            contentAdapter.notifyDataSetChanged();
        } else {
            // Any other id queries the stored records asynchronously, and every view update for
            // this path happens in onNext.
            D_Stock.selectAll(AppState.getDatabase(), true, page_id, new BaseObserver<List<E_StockWrite>>() {
                @Override
                public void onNext(@NonNull List<E_StockWrite> list) {
                    super.onNext(list);
                    // Resets every existing slot to a blank entry carrying its own index, so rows
                    // absent from the result show empty instead of keeping data from an earlier
                    // load; the list size does not change.
                    for (int i = 0; i < stockWritesOf(F_StockHistory.this).size(); i++) {
                        E_StockWrite write = new E_StockWrite();
                        write.setItemIndex(i);
                        write.setBook_id(pageData.getBook_id());
                        write.setPage_id(pageData.getId());
                        stockWritesOf(F_StockHistory.this).set(i, write);
                    }
                    E_StockWrite write = null;
                    for (E_StockWrite stockWrite : list) {
                        // A negative item index marks the miscellaneous record; only its money and
                        // id are kept, and if several appear the last one wins.
                        if (stockWrite.getItemIndex() < 0) {
                            write = new E_StockWrite();
                            write.setAllMoney(stockWrite.getAllMoney());
                            write.setId(stockWrite.getId());
                            continue;
                        }
                        // A record with item index 3 replaces slot 3; an index equal to or above
                        // the list size makes set throw IndexOutOfBoundsException.
                        stockWritesOf(F_StockHistory.this).set(stockWrite.getItemIndex(), stockWrite);
                    }
                    // Values are copied into miscWrite rather than replacing it, so the object
                    // keeps the name and -1 index set in initContent.
                    if (write != null) {
                        miscWriteOf(F_StockHistory.this).setAllMoney(write.getAllMoney());
                        miscWriteOf(F_StockHistory.this).setId(write.getId());
                        tv_otherStock.setText(PublicTools.formatDoubleAsLength(write.getAllMoney()) + "元");
                    } else {
                        miscWriteOf(F_StockHistory.this).setAllMoney(0.0);
                        miscWriteOf(F_StockHistory.this).setId(0L);
                        tv_otherStock.setText("0" + "元");
                    }
                    contentAdapterOf(F_StockHistory.this).notifyDataSetChanged();
                    // Runs after both the rows and miscWrite are updated, since the total reads
                    // both.
                    refreshTotalMoney(F_StockHistory.this);
                }
            });
        }
    }

    // Miscellaneous entry, stored with a negative item index
    public E_StockWrite miscWrite = new E_StockWrite();

    /**
     * pageData is read by initContent and onCreateView, so the page passed here must not be null.
     */
    public F_StockHistory(E_PageData data) {
        pageData = data;
        Log.d(logTag, "设置 pagedata: ");
    }

    /**
     * Must run after view binding because it configures recycler_content; it also creates the list
     * that initOtherRecycler reuses. Blank rows get show type 0 and the page's book and page ids.
     */
    private void initContent() {
        stockWrites = new ArrayList<>();
        layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        for (int i = 0; i < rowCount; i++) {
            E_StockWrite write = new E_StockWrite();
            write.setShowType(0);

            write.setBook_id(pageData.getBook_id());
            write.setPage_id(pageData.getId());

            stockWrites.add(write);
        }

        // The -1 index is what loadHistory relies on to tell this entry apart from stored records.
        miscWrite.setName("杂项");
        miscWrite.setItemIndex(-1);
        recycler_content.setLayoutManager(layoutManager);

        contentAdapter = new StockContentAdapter(getActivity(), stockWrites, new StockContentAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int pos, int id) {

            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
        recycler_content.setAdapter(contentAdapter);
    }

    private void initOtherRecycler() {
        recycler_content2.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 1));
        // Passing the same stockWrites list means changes made for one panel appear in the other
        // once that panel's adapter is notified.
        otherAdapter = new StockWriteAdapter(getActivity(), stockWrites);
        recycler_content2.setAdapter(otherAdapter);
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    /**
     * Only finger moves and showRefresh act here; the pen, erase and page-flip callbacks do
     * nothing and isCanWrite always reports true.
     */
    public I_TouchWriteListener createTouchListener() {
        return new I_TouchWriteListener() {

            @Override
            public void back() {
            }

            @Override
            public void onStylusClick(int type, int x, int y) {
            }

            @Override
            public boolean isCanWrite() {
                return true;
            }

            @Override
            public void onEraseTouched(MotionEvent e) {
            }

            @Override
            public void writeData(Stroke2 stroke, int x, int y, float strokeLength) {

            }

            @Override
            public void onPenHoverTouch() {
            }

            @Override
            public void penDown(int x, int y) {
            }

            @Override
            public void penUp(int x, int y) {
            }

            @Override
            public void writeOver(float strokeLength, int x, int y, int endX, int endY) {
            }

            @Override
            public void onFlipPage(int direction) {
            }

            @Override
            public void penStart(int x, int y) {

            }

            @Override
            public void penEnd(int x, int y) {

            }

            @Override
            public boolean onFingerTouch(int type, int x, int y) {
                // A finger move while recycler_content is not scrolling flips the mode: if
                // ll_content1 is showing, the horizontal panel replaces it, otherwise the editable
                // panel returns. Moves during a scroll are only logged, and false is returned in
                // every case.
                if (type == MotionEvent.ACTION_MOVE) {
                    if (recycler_content.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        setEditable(!ll_content1.isShown());
                    } else {
                        Logs.e("正在滑动");
                    }
                }
                return false;
            }

            @Override
            public void showRefresh(boolean isShow) {
                setEditable(isShow);
            }
        };
    }

    /**
     * Only the adapter of the panel being shown is notified, so the visible list is redrawn from
     * the current stockWrites.
     */
    public void setEditable(boolean isEditable) {
        Logs.d("设置可编辑 " + isEditable);
        if (isEditable) {
            horizontalScroll.setVisibility(View.GONE);
            ll_content1.setVisibility(View.VISIBLE);
            contentAdapter.notifyDataSetChanged();
        } else {
            horizontalScroll.setVisibility(View.VISIBLE);
            ll_content1.setVisibility(View.GONE);
            otherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums allMoney over rows whose isNull is false, then adds miscWrite. Example: rows of 10.0
     * and 5.5 with miscWrite at 2.0 give 17.5.
     */
    private void updateTotalMoney() {
        double all = 0;
        for (int i = 0; i < stockWrites.size(); i++) {
            E_StockWrite stockWrite = stockWrites.get(i);
            if (!stockWrite.isNull()) {
                all += stockWrite.getAllMoney();
            }
        }
        all = all + miscWrite.getAllMoney();

        double finalAll = all;
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the label is simply not updated.
        if (activity == null) {
            return;
        }
        // Posted to the UI thread because this is reached from the load callback as well as from
        // UI code.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String s1 = PublicTools.formatDoubleAsLength(finalAll);
                // A zero total that formats as "0.00" is shown as plain "0".
                if (s1.equals("0.00")) {
                    s1 = "0";
                }
                tv_allMoney.setText("总计进货: " + s1 + "元");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_stock, container, false);
        // Views must be bound before initContent and initOtherRecycler touch them.
        ButterKnife.bind(this, view);
        Log.d(logTag, "初始化 pagedata: "+ JsonEntity.toJson(pageData));
        initContent();
        initOtherRecycler();
        pageVisible = true;
        // Loading comes last because the callback notifies contentAdapter and reads miscWrite,
        // both set up just above.
        loadHistory(pageData.getId());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pageVisible = false;
        } else {
            pageVisible = true;
            // On being shown again the editable panel is restored and the page is reloaded from
            // storage.
            setEditable(true);
            loadHistory(pageData.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
