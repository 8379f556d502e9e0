/*
 * Lays out a row-number column beside an order content list and keeps the two in step as the
 * content switches between a two-column grid and a single-column list. showTwoColumn drives the
 * layout: it picks the content layout manager, halves row counts so that one number labels a pair
 * of items, and selects the background. setShowTwoColumn rebuilds both lists through initData.
 * calcInitRowSize and checkDataSize turn the loaded accounts into a row count, which
 * updateRowIndex shows as the numbers 1..n with a new adapter. loadMore appends numbers after the
 * last one. scrollToPositionWithOffset and scrollByNumber move the number column, and an idle
 * scroll rebinds the visible content items.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.account.E_Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountNumberAdapter;
import unnamed.AppState;

/**
 * 【布局，行号 + 内容（单列 流式布局 or 双列 网格布局）】
 * 用于显示 写订单列表页面
 */
public class WriteContentView extends ConstraintLayout {

    /**
     * 只显示单列
     */
    public static final int Show_Single_Line = 2;

    /**
     * 显示单列 还是双列
     */
    private boolean showTwoColumn = true;
    /**
     * Replaced with a new instance on every updateRowIndex; scrollToPositionWithOffset uses
     * whichever is current.
     */
    private WrapContentLinearLayoutManager manager_number;

    /**
     * Content managers are created lazily, one per mode, and reused each time that mode is chosen
     * again.
     */
    private WrapContentLinearLayoutManager linear_content;
    private WrapContentGridLayoutManager gridManager_content;

    public WriteContentView(Context context) {
        this(context, null);
    }

    public WriteContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WriteContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because it inflates the layout that the findViewById calls in
        // initData depend on.
        initView();
        initData();
    }

    private void initData() {

        initRecyclerNumber();
        initRecyclerContent();
    }

    private void initRecyclerContent() {
        // Each call reassigns the content list's layout manager for the current mode.
        RecyclerView recyclerView = recyclerContentTwoColumn();
        recyclerView.setLayoutManager(getContentLayoutManager());
    }

    //默认行数
    private void initRecyclerNumber() {

        // The starting row count comes from AppState.defaultRowCount. Rows are rebuilt from this value
        // every time initData runs.
        int roomWidth = AppState.defaultRowCount;
        updateRowIndex(roomWidth);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_write_content_view, this);
        recyclerContentTwoColumn().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the visible range is reported as changed so the adapter
                // rebinds those rows; the cast also holds in grid mode, since the grid manager is
                // a LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager == null){
                        return;
                    }
                    int firstItemPosition = manager.findFirstVisibleItemPosition();
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    RecyclerView.Adapter contentAdapter = recyclerView.getAdapter();
                    if (contentAdapter != null){
                        contentAdapter.notifyItemRangeChanged(firstItemPosition,lastItemPosition - firstItemPosition + 1);
                    }
                }
            }
        });
    }

    /**
     * 计算订单页面数字的初始化部分
     * @param fetchMore  标记，加载更多的情况
     * @param currentData 内容的当前数据
     * @param oldData 屏幕上显示的原有数据
     */
    public int calcInitRowSize(boolean fetchMore,List<E_Account> currentData,List<E_Account> oldData) {
        // Start value before the data is known: 40 when loading more, otherwise 100 for two
        // columns or 50 for one.
        int roomWidth;
        if(fetchMore){
            //加载更多时的初始大小
            roomWidth = 40;
        } else {
            if(isShowTwoColumn()){
                roomWidth = 100;
            }else{
                roomWidth = 50;
            }
        }
        // With data, checkDataSize replaces the start value, and the last account's item index is
        // then used to make sure the size goes past it.
        if (currentData != null && !currentData.isEmpty()){
            //根据数据矫正大小
            roomWidth = checkDataSize(fetchMore,currentData,oldData);
            E_Account e_account = currentData.get(currentData.size()-1);
            int itemIndex = e_account.getItemIndex();

            if (fetchMore){
                if (roomWidth <= itemIndex){
                    // Rounds past the last index to an even size: index 57 gives 60, and index 58
                    // also gives 60.
                    roomWidth = itemIndex + (itemIndex % 2 != 0 ? 3 : 2);
                }
            }else{
                //如果是拉到最底部
                if (roomWidth <= itemIndex){
                    // Rounds in steps of two around an offset of 140: index 151 gives (11 / 2 * 2)
                    // + 142 = 152; division truncates toward zero, so index 99 gives -40 + 142 =
                    // 102.
                    int realRoomWidth = itemIndex;
                    realRoomWidth = realRoomWidth - 140;
                    roomWidth = (realRoomWidth / 2 * 2) + 142;
                }
            }
        }
        // The computed size becomes the number column at once, replacing its adapter.
        updateRowIndex(roomWidth);

        return roomWidth;
    }

    /**
     * 检查数据长度，是否满足必须（最小）长度
     *
     * 当没有原有数据的时候，大小为 100 或 50
     * 当有数据的时候，需要按照数据来
     */
    public int checkDataSize(boolean pageEnd,List<E_Account> currentList,List<E_Account> oldData) {

        int currentSize = currentList.size();
        int actualRoomWidth;
        int minSize;
        boolean showTwoColumn = isShowTwoColumn();
        // With pageEnd, the size starts at pageEndShowMinSize (40 or 20); otherwise it starts at
        // the old list's size, or at 100 or 50 when that list is empty. oldData must be non-null
        // when pageEnd is false.
        if (pageEnd){
            minSize = pageEndShowMinSize();
            actualRoomWidth = minSize;
        }else{
            if (oldData.isEmpty()){
                if(showTwoColumn){
                    actualRoomWidth = 100;
                }else{
                    actualRoomWidth = 50;
                }
            }
            else{
                actualRoomWidth = oldData.size();
            }
        }
        if(pageEnd){
            if(currentSize > actualRoomWidth){
                // The size only grows, and odd sizes round up to even: 45 items give 46, while 30
                // items with a minimum of 40 stay at 40.
                if(currentSize % 2 != 0){
                    //单数，则补一
                    minSize = currentSize + 1;
                } else {
                    minSize = currentSize;
                }
                actualRoomWidth = minSize;
            }
        } else {
            //统计有内容的行数
            Map<Integer,Integer> indexNumbers = new HashMap<>();
            // Keys are row starts; empty accounts are skipped and duplicates collapse, so the
            // map's size is the number of distinct occupied rows.
            for (E_Account e_account : currentList) {
                if (e_account.isEmpty()){
                    continue;
                }
                int itemIndex = e_account.getItemIndex();
                if (itemIndex % 2 == 0){
                    indexNumbers.put(itemIndex,1);
                    continue;
                }
                if (showTwoColumn){
                    //如果是双列模式，记到前一个偶数索引
                    int lastIndex = itemIndex - 1 ;
                    // Folds an odd index into its pair, so items 6 and 7 count as one row.
                    indexNumbers.put(lastIndex,1);
                }else{
                    //如果是单列模式
                    indexNumbers.put(itemIndex,1);
                }
            }

            int needSize = indexNumbers.size();
            int defaultSize ;
            if(showTwoColumn){
                defaultSize = 20;
            }else {
                defaultSize = 40;
            }
            if(needSize > defaultSize){
                // Extra rows are counted above 20 in both modes.
                int lifeSize = needSize - 20;//剩余数目
                if(showTwoColumn){
                    //剩余2倍
                    if(actualRoomWidth != 100){
                        // Two columns, for example: a base of 100 and 25 occupied rows give 5
                        // extra rows, so 100 + 10 = 110; any other base grows by only 2, capped at
                        // that value, e.g. 104 becomes min(106, 110) = 106.
                        actualRoomWidth = Math.min(actualRoomWidth + 2, 100 + lifeSize * 2);
                    } else {
                        actualRoomWidth += lifeSize * 2;
                    }
                }else{
                    //剩余1倍
                    if(actualRoomWidth != 50){
                        // Single column, for example: 50 with 45 occupied rows gives 50 + 25 = 75;
                        // any other base grows by 1, up to that cap.
                        actualRoomWidth = Math.min(actualRoomWidth + 1, 50 + lifeSize);
                    } else {
                        actualRoomWidth += lifeSize;
                    }
                }
            }
        }

        return actualRoomWidth;
    }

    public boolean container(int x) {
        // The bounds are strict: 0 and getWidth() themselves count as outside.
        return x > 0 && x < getWidth();
    }


    public LinearLayoutManager getContentLayoutManager() {
        LinearLayoutManager manager = null;
        if (showTwoColumn){
            if (gridManager_content == null) {
                // Predictive item animations are switched off on both content managers.
                gridManager_content = new WrapContentGridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return false;
                    }
                };
            }

            manager = gridManager_content;
        }else{
            if (linear_content == null) {
                linear_content = new WrapContentLinearLayoutManager(getContext()) {
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return false;
                    }
                };
            }

            manager = linear_content;
        }

        return manager;
    }

    public int getShowPattern() {
        // Returns 0 for two columns and Show_Single_Line (2) for one.
        return showTwoColumn ? 0 : Show_Single_Line;
    }

    public boolean isShowTwoColumn() {
        return showTwoColumn;
    }

    public void loadMore(int newSize) {
        RecyclerViewNoTouch recyclerViewNumber = recyclerNumber();
        if(recyclerViewNumber == null){
            return;
        }
        AccountNumberAdapter adapter = (AccountNumberAdapter) recyclerViewNumber.getAdapter();
        if (adapter == null) return;
        // Numbering continues from the adapter's last number: a last number of 50 and newSize 20
        // in two-column mode append 51 to 60; for an odd newSize, integer division drops the half
        // row.
        int lastNumber = adapter.getLastNumber();
        List<Integer> allData = new ArrayList<>();
        //如果是双列模式，则[双单]索引
        if (showTwoColumn){
            newSize /= 2;
        }
        for (int i = 0; i < newSize; i++) {
            allData.add(lastNumber + i + 1);
        }
        adapter.addNumbers(allData);
    }

    public int pageEndShowMinSize() {
        // Minimum page-end size in items: 40 for two columns (20 numbered rows) or 20 for one.
        return showTwoColumn ? 40 : 20;
    }

    public RecyclerView recyclerContentTwoColumn() {
        return findViewById(R.id.f_write_recycler_content);
    }

    public RecyclerViewNoTouch recyclerNumber() {
        return findViewById(R.id.f_write_recycler_number);
    }

    public void scrollByNumber(int deltaX, int deltaY) {

        RecyclerViewNoTouch recyclerViewNumber = recyclerNumber();
        if(recyclerViewNumber == null){
            return;
        }

        // Moves only the number column, by pixel deltas; the content list is left where it is.
        recyclerViewNumber.scrollBy(deltaX, deltaY);
    }

    /**
     * 行号和内容同时滚动到某个位置
     */
    public void scrollToPositionWithOffset(int positionOfRoot, int occur) {
        // In two-column mode item positions map to number rows by halving, e.g. item 7 goes to row
        // 3; occur is the pixel offset from the top and is applied to both lists.
        if (manager_number != null) {
            //如果是双列模式
            boolean showTwoColumn = isShowTwoColumn();
            if (showTwoColumn){
                manager_number.scrollToPositionWithOffset(positionOfRoot / 2, occur);
            }else {
                manager_number.scrollToPositionWithOffset(positionOfRoot, occur);
            }
        }

        LinearLayoutManager contentLayoutManager = getContentLayoutManager();
        contentLayoutManager.scrollToPositionWithOffset(positionOfRoot, occur);

    }

    public void setShowTwoColumn(boolean show) {

        // Changing the mode rebuilds the number column from AppState.defaultRowCount and swaps the
        // content manager, so any row count computed earlier is discarded.
        this.showTwoColumn = show;
        if (showTwoColumn){
            setBackgroundResource(R.mipmap.bg_empty3);
        }else{
            setBackgroundResource(R.mipmap.bg_empty4);
        }
        initData();
    }

    /**
     * 显示多少个数字索引
     *
     * @param newSize
     */
    public void updateRowIndex(int newSize) {
        List<Integer> allData = new ArrayList<>();
        //如果是双列模式，则[双单]索引
        if (showTwoColumn){
            // Example: 100 items in two-column mode give the numbers 1 to 50.
            newSize /= 2;
        }
        for (int i = 0; i < newSize; i++) {
            allData.add(i + 1);
        }
        // A fresh manager and adapter are built on every call, and manager_number is replaced even
        // when the number list is not found.
        manager_number = new WrapContentLinearLayoutManager(getContext());
        RecyclerViewNoTouch recyclerViewNumber = recyclerNumber();
        if(recyclerViewNumber == null){
            return;
        }
        recyclerViewNumber.setLayoutManager(manager_number);
        AccountNumberAdapter numberAdapter = new AccountNumberAdapter(getContext(), allData,showTwoColumn);
        recyclerViewNumber.setAdapter(numberAdapter);

    }
}
