/*
 * Shows a right-aligned dialog that lists the sales income of a set of workers. It is built the
 * same way as the debt dialog: the constructor sizes the window, binds the header and list views,
 * prepares the list and adapter, and then requests data. The response handler totals the weight,
 * drops zero-quantity entries, writes a summary label on each detail and counts orders before
 * refreshing the list. Tapping an income row builds name/value rows of totals and pledges and
 * shows them in a popup anchored to the tapped view.
 */
package com.dravovia.notepad.view.workdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PopupIncome;
import com.dravovia.notepad.entity.E_WorkIncome;
import com.dravovia.notepad.entity.E_WorkStock;
import com.dravovia.notepad.entity.E_WorkStockDetail;
import com.dravovia.notepad.entity.E_WorkStockDetail2;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyPopupIncome;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.WorkIncomeAdapter;

public class DialogWorkIncome extends BaseWorkDialog {
    private Activity context;
    private Dialog alertDialog;
    private TextView tv_name, tv_number, tv_money;
    /**
     * This list instance is shared with ad_workIncome and is refilled in place by getWorkIncome.
     */
    private List<E_WorkIncome> list_WorkIncome;
    private WorkIncomeAdapter ad_workIncome;
    private Map<Long, String> workerUsers;

    public DialogWorkIncome(Map<Long,String> workerUsers, String userName, double money) {
        context = PublicTools.getActivity();
        // Without an activity no dialog is created and every field stays null.
        if (context == null) return;
        this.workerUsers = workerUsers;
        //初始化dialog并显示dialog
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_work_data);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);//动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 88;
        wl.width = AppState.getScreenWidth() * 70 / 100;
        // The geometry matches the debt dialog: 70 percent of the screen width and the full height
        // minus 110.
        wl.height = AppState.getScreenHeight() * 100 / 100 - 110;
        window.setAttributes(wl);
        tv_name = window.findViewById(R.id.dialog_work_data_tv_name);
        tv_number = window.findViewById(R.id.dialog_work_data_tv_number);
        tv_money = window.findViewById(R.id.dialog_work_data_tv_money);
        tv_name.setText(userName);
        tv_money.setText(PublicTools.formatDoubleAsLength(money) + "元");
        RecyclerView recycler = window.findViewById(R.id.dialog_work_data_recycler);
        recyclerView = (HeaderRecyclerView) recycler;
        emptyView = window.findViewById(R.id.empty_view);
        initRecycler(recycler);
        // The adapter and list must exist before the request, because the callback mutates them.
        getWorkIncome();
    }

    /**
     * Appends one label/value row for the popup, in call order.
     */
    private void addPopupIncomeData(List<E_PopupIncome> list, String name, String content) {
        E_PopupIncome data = new E_PopupIncome();
        data.setName(name);
        data.setData(content);
        list.add(data);
    }

    private void getWorkIncome() {
        // Every key of workerUsers is sent as a worker id.
        List<Long> workIds = new ArrayList<>();
        for (Long user_id:workerUsers.keySet()) {
            workIds.add(user_id);
        }
        HttpRequest2<List<E_WorkIncome>> request2 = new HttpRequest2<>();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkIncome>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkIncome>> result) {
                if (result.getCode() == 200) {
                    list_WorkIncome.clear();
                    // Refilling in place keeps the adapter's list reference valid.
                    list_WorkIncome.addAll(result.getData());

                    //计算单据张数，并删除所有数量为0的项目
                    int orderCount = 0;
                    // Weight is summed across all incomes before zero-quantity entries are
                    // removed; those entries add nothing because their number is 0.
                    double countWeight = 0;
                    for (E_WorkIncome income:list_WorkIncome) {
                        List<E_WorkStock> stocks = income.getStocks();
                        // Incomes without stocks are skipped here but still kept in the list.
                        if (stocks == null || stocks.isEmpty()) {
                            continue;
                        }
                        for (E_WorkStock stock:stocks) {
                            List<E_WorkStockDetail> details = stock.getStockDetail();
                            if (details == null) continue;
                            for (E_WorkStockDetail detail:details) {//获取总克重
                                if (detail.getStockDetail2() == null) continue;
                                for (E_WorkStockDetail2 detail2: detail.getStockDetail2()) {
                                    float unitsToWeight = 1;
                                    // A conversion factor of 0 is treated as 1, so number 10 with
                                    // factor 0 adds 10, and with factor 2.5 it adds 25.
                                    if (detail2.getUnitsToWeight() != 0) unitsToWeight = detail2.getUnitsToWeight();
                                    countWeight += detail2.getNumber() * unitsToWeight;
                                }
                            }
                            // details cannot be null here after the check above, so only an empty
                            // list skips the second pass.
                            if (details == null || details.isEmpty()) {
                                continue;
                            }
                            Iterator<E_WorkStockDetail> detailIt = details.iterator();
                            while (detailIt.hasNext()) {
                                E_WorkStockDetail detail = detailIt.next();
                                List<E_WorkStockDetail2> detail2s = detail.getStockDetail2();
                                // A detail whose second-level list is null or already empty is
                                // kept and gets no summary label.
                                if (detail2s == null || detail2s.isEmpty()) continue;
                                //计算所有的 数量及总金额
                                Iterator<E_WorkStockDetail2> detail2It = detail2s.iterator();
                                // units ends up holding the units of the last nonzero entry
                                // walked.
                                String units = "";
                                int count = 0;
                                double money = 0;
                                while (detail2It.hasNext()) {
                                    E_WorkStockDetail2 detail2 = detail2It.next();
                                    if (detail2.getNumber() == 0) {//判断数量如果为0就删除
                                        // Removing through the iterator lets entries be dropped
                                        // while the same list is being walked, without a
                                        // ConcurrentModificationException.
                                        detail2It.remove();
                                    } else {
                                        count += detail2.getNumber();
                                        money += detail2.getMoney();
                                        units = detail2.getUnits();
                                    }
                                }
                                if (detail2s.isEmpty()) {//判断一级标签下的详情是否为空，为空就删除
                                    // A detail whose entries all had number 0 is removed from its
                                    // stock.
                                    detailIt.remove();
                                } else {//否则就把金额和数量等信息给一级标签文本
                                    // The label lists entry count, total quantity with units (斤
                                    // when units are empty) and money; entries of 3 and 5 with
                                    // money 12 and 20 and units 箱 give 2单, 8箱, then 32 formatted
                                    // by formatDoubleAsLength followed by 元.
                                    detail.setNumber(detail.getStockDetail2().size() + "单, " + count + (TextUtils.isEmpty(units)?"斤":units) + ", " + PublicTools.formatDoubleAsLength(money) + "元");
                                    // orderCount counts the remaining second-level entries across
                                    // all incomes, not the incomes themselves.
                                    orderCount += detail.getStockDetail2().size();
                                }
                            }
                        }
                    }

                    // Emptiness is judged on the server list alone; incomes are never removed, so
                    // an income whose details were all dropped still shows a row.
                    if (list_WorkIncome.isEmpty()) showEmpty();
                    else {
                        showRecyclerView();
                        // The header shows the total order count and total weight in 斤, both taken
                        // from the passes above.
                        tv_number.setText(Html.fromHtml(" (共 <font color='#383838'><big>"+ orderCount +"</big></font> 单, " +
                                "<font color='#383838'><big>"+PublicTools.formatDoubleAsLength(countWeight)+"</big></font> 斤)"));
                        ad_workIncome.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 code shows the server message and the empty state, leaving any
                    // earlier rows in the list.
                    MyToast.showToast(result.getMessage());
                    showEmpty();
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("workIds", workIds);
        // TypeToken keeps the full generic type so the response is parsed into E_WorkIncome
        // objects.
        Type type = new TypeToken<E_BaseResult2<List<E_WorkIncome>>>(){}.getType();
        request2.httpPostNoLoad(map, HttpUrl.getWorkDataIncome, type);
    }

    private void initRecycler(RecyclerView recycler) {
        //初始化员工业绩信息
        list_WorkIncome = new ArrayList<>();
        ad_workIncome = new WorkIncomeAdapter(context, (ArrayList<E_WorkIncome>) list_WorkIncome);
        ad_workIncome.setListener(new WorkIncomeAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int index, View view) {
                // index is the tapped row's position and is used directly as an index into
                // list_WorkIncome.
                E_WorkIncome income = list_WorkIncome.get(index);
                ArrayList<E_PopupIncome> data = new ArrayList<>();
                double allNumber = 0, allMoney = 0, allPrice = 0;
                if (income.getStocks() != null) for (E_WorkStock stock:income.getStocks()) {
                    // Total sales weight multiplies each stock's allNumber by its unitsToWeight,
                    // so here a factor of 0 contributes 0 rather than being treated as 1.
                    allNumber += stock.getAllNumber() * stock.getUnitsToWeight();
                    allMoney += stock.getAllMoney();
                    allPrice += stock.getAllAdditionalMoney();
                }
                addPopupIncomeData(data, "总销量", PublicTools.formatDoubleAsLength(allNumber) + "斤");
                addPopupIncomeData(data, "货款", PublicTools.formatDoubleAsLength(allMoney) + "元");
                addPopupIncomeData(data, "附加费", PublicTools.formatDoubleAsLength(allPrice) + "元");
                // getPledges is iterated without a null check, so it must return a list; each
                // pledge adds a row of count and count times price, for example 4 at 2.5 gives 4个/
                // then 10 formatted, followed by 元.
                for (E_PledgeCountDetail detail:income.getPledges()) {
                    addPopupIncomeData(data, detail.getName(), detail.getNumber() + "个/" + PublicTools.formatDoubleAsLength(detail.getNumber()*detail.getPrice()) + "元");
                }

                // The popup is anchored to the tapped view, and 400 is passed through unchanged to
                // MyPopupIncome.
                new MyPopupIncome(data, view, 400);
            }
        });
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recycler.addItemDecoration(new SpacingDecoration(6, 1));
        recycler.setAdapter(ad_workIncome);
    }
}
