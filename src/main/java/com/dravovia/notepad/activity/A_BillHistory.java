package com.dravovia.notepad.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.base.BaseBindActivity;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.databinding.ABillHistoryBinding;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_ResultData;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.view.DialogBillPrintView;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BillHistoryAdapter;
import unnamed.BluetoothPrintHelper;
import unnamed.DebtorRecord;
import unnamed.StockBill;

/**
 * 账单历史: 按客户名/订单号和时间段查询已上传的账单 (bill/search, 分页),
 * 补打 (DialogBillPrintView -> BluetoothPrintHelper.printAccount) 或删除 (bill/deleteBill)
 */
public class A_BillHistory extends BaseBindActivity<ABillHistoryBinding> {

    private static final int PAGE_SIZE = 20;
    private final List<StockBill> bills = new ArrayList<>();
    private BillHistoryAdapter adapter;
    private int pageIndex = 1;
    private long total;
    private boolean isLoading;
    private String startTime;
    private String endTime;
    private DialogBillPrintView billPrintView;
    /**
     * 补打完成不再上传, 打开时换上本页的打印回调, 关闭时还原
     */
    private BluetoothPrintHelper.PrintCallback lastPrintCallback;

    @Override
    public ABillHistoryBinding initBind() {
        return ABillHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setInitView() {
        lastPrintCallback = BluetoothPrintHelper.callback;
        BluetoothPrintHelper.setPrintCallback(new BluetoothPrintHelper.PrintCallback() {
            @Override
            public void onPrintAccount(StockBill bill) {
                MyToast.showToast("打印完成");
            }

            @Override
            public void onPrintDebt(DebtorRecord debtBill) {
                MyToast.showToast("打印完成");
            }
        });

        adapter = new BillHistoryAdapter(this, bills);
        adapter.setListener(new BillHistoryAdapter.BillActionListener() {
            @Override
            public void OnClickItem(int position) {
                printAgain(bills.get(position));
            }

            @Override
            public void OnDelete(int position) {
                StockBill bill = bills.get(position);
                MyDialogHint dialogHint = new MyDialogHint("删除账单", "是否删除订单号为 " + bill.getTime() + " 的账单?");
                dialogHint.setOnSelectListener(isSure -> {
                    if (isSure) {
                        deleteBill(bill);
                    }
                });
            }
        });
        getBinding().aBillHistoryRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        getBinding().aBillHistoryRecycler.setAdapter(adapter);
        // 滑到底部时加载下一页
        getBinding().aBillHistoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && bills.size() < total) {
                    pageIndex++;
                    loadBills();
                }
            }
        });
        getBinding().aBillHistoryRefresh.setOnRefreshListener(this::setRefreshData);
        getBinding().aBillHistoryImgFind.setOnClickListener(v -> setRefreshData());
        getBinding().aBillHistoryTvTime.setOnClickListener(v -> {
            MyDialogTimeQuantumPicker quantumPicker = new MyDialogTimeQuantumPicker();
            quantumPicker.setOnSelectListener((startDate, endDate, scb_no, showText) -> {
                getBinding().aBillHistoryTvTime.setText(TextUtils.isEmpty(showText) ? startDate + " 至 " + endDate : showText);
                startTime = startDate;
                endTime = endDate;
                setRefreshData();
            });
        });
        setRefreshData();
    }

    @Override
    public void setRefreshData() {
        pageIndex = 1;
        loadBills();
    }

    private void loadBills() {
        isLoading = true;
        HttpRequest2<E_ResultData<StockBill>> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_ResultData<StockBill>>() {
            @Override
            public void onReturn(E_BaseResult2<E_ResultData<StockBill>> result) {
                isLoading = false;
                getBinding().aBillHistoryRefresh.setRefreshing(false);
                if (result.getCode() != 200 || result.getData() == null) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }
                if (pageIndex == 1) {
                    bills.clear();
                }
                List<StockBill> records = result.getData().getRecords();
                if (records != null) {
                    bills.addAll(records);
                }
                total = result.getData().getTotal();
                getBinding().aBillHistoryRecycler.getAdapter().notifyDataSetChanged();
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageIndex);
        map.put("size", PAGE_SIZE);
        map.put("keyword", getBinding().aBillHistoryEdtFind.getText().toString().trim());
        // 时间段两端各自可为空 (不限时间 / 24小时)
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime + " 23:59:59");
        }
        Type type = new TypeToken<E_BaseResult2<E_ResultData<StockBill>>>() {
        }.getType();
        request.httpPost(map, HttpUrl.billSearch, type);
    }

    /**
     * 补打: 预览后走与打印账单相同的蓝牙打印
     */
    private void printAgain(StockBill bill) {
        if (billPrintView != null && billPrintView.isShowing()) {
            return;
        }
        // 分享标志只属于写账页的分享按钮, 这里只打印
        BluetoothPrintHelper.setEnabled(false);
        billPrintView = new DialogBillPrintView(bill);
        billPrintView.setOnSelectListener((isDo, stockBill, bitmap) -> {
            if (!isDo) {
                return;
            }
            if (BluetoothPrintHelper.isPrinting()) {
                MyToast.showToast("正在打印");
                return;
            }
            BluetoothPrintHelper.printAccount(getApplicationContext(), bitmap, stockBill);
        });
    }

    private void deleteBill(StockBill bill) {
        HttpRequest2<String> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                if (result.getCode() != 200) {
                    return;
                }
                bills.remove(bill);
                total--;
                getBinding().aBillHistoryRecycler.getAdapter().notifyDataSetChanged();
                MyToast.showToast("删除成功");
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("billNo", bill.getTime());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpPost(map, HttpUrl.billDelete, type);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothPrintHelper.setPrintCallback(lastPrintCallback);
    }
}
