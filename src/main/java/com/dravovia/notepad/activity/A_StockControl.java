/*
 * Shows stock management for one account book: a two-column grid of stock items with totals above
 * it, and a list of stock-in and stock-out records for a date range. setInitView sets a default
 * three-day range, reads book_id, builds both lists, then loads the stock items and the book's
 * records. The lists are backed by list_stock and list_record, which are cleared and refilled in
 * place by the DAO callbacks so the adapters keep the same instances. Taps on a grid item, its
 * shelf toggle and its edit button, plus the add and date-range controls, reload one or both lists
 * through getStock, getBookStock and getOneStock.
 */
package com.dravovia.notepad.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockDetail;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.view.DialogAddStock;
import com.dravovia.notepad.view.DialogUpdateStock;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpacingDecoration;
import unnamed.StockControlAdapter;
import unnamed.StockRecordAdapter;

/**
 * 库存管理
 */
public class A_StockControl extends BaseActivity {

    @BindView(R.id.a_stock_control_recycler_record)
    public RecyclerView recycler_record;//出入库记录
    @BindView(R.id.a_stock_control_recycler_stock)
    public HeaderRecyclerView recycler_stock;//库存信息
    @BindView(R.id.a_stock_control_tv_timeSelect)
    public TextView tv_timeSelect;//时间选择器
    @BindView(R.id.a_stock_control_tv_onSellNumber)
    public TextView tv_onSellNumber;//正在出售的种类数
    @BindView(R.id.a_stock_control_tv_residueStockNumber)
    public TextView tv_residueStockNumber;//剩余库存
    @BindView(R.id.a_stock_control_tv_allCost)
    public TextView tv_allCost;//总成本
    @BindView(R.id.a_stock_control_tv_allSellNumber)
    public TextView tv_allSellNumber;//总出货
    @BindView(R.id.a_stock_control_tv_allSellMoney)
    public TextView tv_allSellMoney;//总销售额
    @BindView(R.id.include_title_tv_center)
    public TextView tv_title;
    /**
     * Stays 0 when the starting intent carries no "book_id" extra, and that 0 is then passed to
     * every query.
     */
    private long book_id;//账本id
    private StockRecordAdapter ad_stockRecord;
    private List<E_StockDetail> list_record;
    private List<E_Stock> list_stock;
    private StockControlAdapter ad_stockControl;

    /**
     * startDay and endDay bound every record query; setThreeDay and the time-range picker are the
     * only writers.
     */
    private String startDay;//开始时间
    private String endDay;//结束时间

    @Override
    public int setInitLayout() {
        return R.layout.a_stock_control;
    }


    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void setInitView() {
        // Must run before the queries below, because getBookStock reads startDay and endDay.
        setThreeDay();//默认三天
        tv_title.setText("库存管理");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("book_id")) {
                book_id = bundle.getLong("book_id");
            }
        }
        initRecyclerStock();
        initRecyclerRecord();//出货日志
        getStock(book_id);
        getBookStock(book_id);
    }

    public void setThreeDay() {
        // endDay is today's date with the time removed; startDay is the date three days earlier,
        // so the default range covers four calendar days counting today.
        endDay = PublicTools.getTimeRetainYMD(PublicTools.getDateTime());//结束时间就是现在
        startDay = PublicTools.getOldDate(0, 0, -3);
        tv_timeSelect.setText(startDay + " 至 " + endDay);
    }


    private void getBookStock(long bookId) {
        // Replaces list_record with every record of the book in the current range; the 2 and false
        // arguments go straight to the DAO.
        D_StockDetail.selectBookStock(bookId, startDay, endDay, 2, false, new BaseObserver<List<E_StockDetail>>() {
            @Override
            public void onNext(@NonNull List<E_StockDetail> list) {
                list_record.clear();
                // Records are grouped by day: the first record of each date shows only month and
                // day, and later records on the same date show only hour and minute. For example,
                // "yyyy-MM-dd HH:mm:ss" becomes "MM-dd" for the first record of a day and "HH:mm"
                // for the next ones. This relies on the records arriving ordered by time.
                String oldDay = "";//避免重复显示
                for (int i = 0; i < list.size(); i++) {
                    E_StockDetail stockDetail = list.get(i);
                    String time = list.get(i).getCreateTime();
                    if (time != null) {
                        String[] temp = time.split(" ");
                        // A value without a space-separated time part is left as it is.
                        if (temp.length >= 2) {
                            String date = temp[0];
                            String hour = temp[1];
                            if (!oldDay.equals(date)) {
                                oldDay = date;
                                stockDetail.setCreateTime(date.substring(date.indexOf("-") + 1));//只显示月-日
                            } else {
                                stockDetail.setCreateTime(hour.substring(0, hour.lastIndexOf(":")));//只显示时:分
                            }
                        }
                    }
                    list_record.add(stockDetail);
                }
                ad_stockRecord.notifyDataSetChanged();
                super.onNext(list);
            }
        });
    }

    private void getOneStock(long id) {
        // Same day grouping as getBookStock, but it fills the record list with only the stock item
        // whose id is given; the list is reused, so the book-wide records are replaced until
        // getBookStock runs again.
        D_StockDetail.selectOneStock(id, startDay, endDay, 2, new BaseObserver<List<E_StockDetail>>() {
            @Override
            public void onNext(@NonNull List<E_StockDetail> list) {
                list_record.clear();
                String oldDay = "";//避免重复显示
                for (int i = 0; i < list.size(); i++) {
                    E_StockDetail stockDetail = list.get(i);
                    String time = list.get(i).getCreateTime();
                    if (time != null) {
                        String[] temp = time.split(" ");
                        if (temp.length >= 2) {
                            String date = temp[0];
                            String hour = temp[1];
                            if (!oldDay.equals(date)) {
                                oldDay = date;
                                stockDetail.setCreateTime(date.substring(date.indexOf("-") + 1));//只显示月-日
                            } else {
                                stockDetail.setCreateTime(hour.substring(0, hour.lastIndexOf(":")));//只显示时:分
                            }
                        }
                    }
                    list_record.add(stockDetail);
                }
                ad_stockRecord.notifyDataSetChanged();
                super.onNext(list);
            }
        });
    }

    private void getStock(long bookId) {
        // Reloads every stock item of the book and recalculates the totals shown above the grid.
        D_Stock.selectStockControl(bookId, new BaseObserver<List<E_Stock>>() {
            @Override
            public void onNext(@NonNull List<E_Stock> list) {
                list_stock.clear();
                list_stock.addAll(list);
                // Marks as checked the item at the adapter's pending index, but only when that
                // index still exists in the reloaded list.
                int pendingCount = ad_stockControl.getPendingCount();
                if (pendingCount < list_stock.size()) {
                    list_stock.get(pendingCount).setIsChecked(1);
                }
                // An empty result shows the empty-page view with its icon; otherwise any earlier
                // header or footer is removed.
                if (list_stock.size() == 0) {
                    recycler_stock.addEmpty("没有任何商品", R.mipmap.ic_page_empty2);
                } else {
                    recycler_stock.clearFooterHeader();
                }
                ad_stockControl.notifyDataSetChanged();
                int allStockNumber = 0;//商品总数
                int allSellNumber = 0;//总出售份数
                double allSellMoney = 0;//总出售金额
                double allCostMoney = 0;//总成本
                // Each count is multiplied by units_to_weight when that value is positive,
                // otherwise by 1. For example, a stock of 10 units with 5 sold and units_to_weight
                // 2 adds 20 to the stock total and 10 to the sold total. Cost and sales money are
                // summed without weighting.
                for (E_Stock stock : list_stock) {
                    int weight = 1;
                    if (stock.getUnits_to_weight() > 0) {
                        weight = stock.getUnits_to_weight();
                    }
                    allSellNumber += stock.getSellNumber() * weight;
                    allStockNumber += stock.getStockNumber() * weight;
                    allCostMoney += stock.getStockCost();
                    allSellMoney += stock.getSellMoney();
                }
                tv_onSellNumber.setText(list_stock.size() + "种");
                // Remaining stock is the weighted stock total minus the weighted sold total, shown
                // with the jin label; it is negative when more was sold than stocked.
                tv_residueStockNumber.setText((allStockNumber - allSellNumber) + "斤");
                tv_allCost.setText(PublicTools.formatDoubleAsLength(allCostMoney) + "元");
                tv_allSellNumber.setText(allSellNumber + "斤");
                tv_allSellMoney.setText(PublicTools.formatDoubleAsLength(allSellMoney) + "元");
                super.onNext(list);
            }
        });
    }

    private void initRecyclerRecord() {
        // The list is created only once, so reloads that clear and refill it keep the same
        // instance the adapter holds.
        if (list_record == null) {
            list_record = new ArrayList<>();
        }
        ad_stockRecord = new StockRecordAdapter(this, list_record);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        recycler_record.setLayoutManager(linearLayoutManager);
        recycler_record.setAdapter(ad_stockRecord);
    }


    private void initRecyclerStock() {
        if (list_stock == null) {
            list_stock = new ArrayList<>();
        }
        ad_stockControl = new StockControlAdapter(this, list_stock);
        // Every callback receives an adapter position and indexes list_stock directly, so the
        // position must match the current list contents.
        ad_stockControl.setListener(new StockControlAdapter.StockActionListener() {
            @Override
            public void OnClick(int pos) {
                // Tapping an item narrows the record list to that item for the current date range.
                long id = list_stock.get(pos).getId();
                getOneStock(id);
            }

            @Override
            public void OnClickNoSell(int pos) {
                E_Stock stock = list_stock.get(pos);
                // noSell 0 means the item is on sale, so the dialog asks to take it off sale; any
                // other value asks to put it back on sale.
                String content = stock.getNoSell() == 0 ? "确定下架吗?" : "确定上架吗?";//0：上架
                new MyDialogHint("操作确认", content, true).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean check) {
                        if (check) {
                            // The flag is written to the database and to the in-memory item, and
                            // then a detail record is inserted with the current cost and count:
                            // type 4 when going off sale and type 3 when going back on sale. An
                            // insert failure is only printed, and the flag change stays in place.
                            if (stock.getNoSell() == 0) {//给库存记录添加一次失效
                                D_Stock.update(stock.getId(), "no_sell", 1 + "");
                                stock.setNoSell(1);
                                SqlE_StockDetail detail = new SqlE_StockDetail();
                                detail.setOld_money(stock.getStockCost());
                                detail.setOld_number(stock.getStockNumber());
                                detail.setStock_id(stock.getId());
                                detail.setType(4);//记录一次失效
                                try {
                                    D_StockDetail.insert(detail);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                D_Stock.update(stock.getId(), "no_sell", 0 + "");
                                stock.setNoSell(0);
                                SqlE_StockDetail detail = new SqlE_StockDetail();
                                detail.setOld_money(stock.getStockCost());
                                detail.setOld_number(stock.getStockNumber());
                                detail.setStock_id(stock.getId());
                                detail.setType(3);//记录一次生效
                                try {
                                    D_StockDetail.insert(detail);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only this grid cell is redrawn, and the record list is reloaded for
                            // the whole book, which replaces any single-item filter.
                            ad_stockControl.notifyItemChanged(pos);
                            getBookStock(book_id);//刷新商品出库入库记录
                        }
                    }
                });
            }

            @Override
            public void OnClickUpdate(int pos) {
                new DialogUpdateStock(list_stock.get(pos)).setOnSelectListener(new DialogUpdateStock.OnSelectListener() {
                    @Override
                    public void onSelect(boolean check) {
                        // After the edit dialog reports back, both the totals and the records are
                        // reloaded, whatever value check has.
                        getStock(book_id);
                        getBookStock(book_id);
                    }
                });
            }
        });
        // Two-column grid; the spacing decoration is added before the adapter is attached.
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(this, 2);
        SpacingDecoration spacingDecoration = new SpacingDecoration(20);
        spacingDecoration.setLeft(16);
        spacingDecoration.setMode(5);
        recycler_stock.addItemDecoration(spacingDecoration);
        recycler_stock.setLayoutManager(gridLayoutManager);
        recycler_stock.setAdapter(ad_stockControl);
    }


    @Override
    public void onPermissionResult() {

    }

    @Override
    public void setRefreshData() {

    }

    @OnClick(R.id.include_title_img_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.a_stock_control_btn_addStock)
    public void onClickAddStock() {
        // Ignores a second tap that comes right after the first, so only one add dialog opens.
        if (PublicTools.isDoubleClick()) {
            return;
        }
        // After the add dialog reports back, the stock grid and the book's record list are both
        // reloaded.
        new DialogAddStock(book_id).setOnSelectListener(new DialogAddStock.OnSelectListener() {
            @Override
            public void onSelect(boolean check) {
                getStock(book_id);
                getBookStock(book_id);
            }
        });
    }

    @OnClick(R.id.a_stock_control_tv_timeSelect)
    public void onClickTimeSelect() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        new MyDialogTimeQuantumPicker().setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
            @Override
            public void onSelect(String start, String end, Long selectDay,String dayInstructions) {
                startDay = start;
                endDay = end;

                // Shows the picker's own label when it gives one, otherwise the explicit start and
                // end dates.
                if (TextUtils.isEmpty(dayInstructions)) {
                    tv_timeSelect.setText(startDay + " 至 " + endDay);
                } else {
                    tv_timeSelect.setText(dayInstructions);
                }

                // Only the record list depends on the date range, so the stock totals are not
                // reloaded here.
                getBookStock(book_id);
            }
        });
    }
}
