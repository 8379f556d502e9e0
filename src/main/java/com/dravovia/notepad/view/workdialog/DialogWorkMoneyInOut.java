/*
 * Shows a right-anchored dialog listing each worker's money entries for one shift, either incoming
 * or outgoing depending on a flag. The constructor styles and sizes the window, fills the header
 * with the given name and total, binds the list to its adapter, and then starts one POST request.
 * The response callback drops zero-amount entries, attaches worker names from the supplied map,
 * and switches the dialog between its empty view and the list. The entry list is created once and
 * shared with the adapter, so every refresh mutates it in place and then notifies the adapter.
 */
package com.dravovia.notepad.view.workdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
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
import com.dravovia.notepad.entity.E_WorkMoneyIn;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.EmptyView;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.WorkMoneyInAdapter;

/**
 * 组员各自的收货和付款
 */
public class DialogWorkMoneyInOut extends BaseWorkDialog {

    private TextView tv_name, tv_number, tv_money, tv_hint;

    /**
     * The same instance is handed to the adapter in initRecycler, so it is cleared and refilled
     * rather than replaced.
     */
    private List<E_WorkMoneyIn> list_WorkDebt;
    private WorkMoneyInAdapter ad_workMoneyInOut;
    /**
     * Read once when the object is created; if it is null the constructor returns before building
     * anything.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    /**
     * Keys become the work ids sent to the server and values are the names shown on each entry.
     */
    private Map<Long,String> workerUsers;
    /**
     * The money argument is only displayed; the listed entries come from the server, and isIn
     * picks which endpoint is called.
     */
    public DialogWorkMoneyInOut(Map<Long,String> workerUsers, String name, double money, boolean isIn) {
        if (context == null) return;
        this.workerUsers = workerUsers;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the dialog window take focus and interact with the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_work_data);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sizes use integer math: on a 1080-pixel-wide, 2340-pixel-tall screen the window is 756
        // wide and 2230 tall.
        attributes.y = 88;
        attributes.width = AppState.getScreenWidth() * 70 / 100;
        attributes.height = AppState.getScreenHeight() * 100 / 100 - 110;
        window.setAttributes(attributes);

        tv_name = window.findViewById(R.id.dialog_work_data_tv_name);
        tv_number = window.findViewById(R.id.dialog_work_data_tv_number);
        tv_money = window.findViewById(R.id.dialog_work_data_tv_money);
        tv_hint = window.findViewById(R.id.dialog_work_data_tv_hint);
        tv_hint.setVisibility(View.VISIBLE);
        if (isIn) {
            tv_hint.setText("当班的商品和押框合并统计，按操作人区分");
        } else {
            tv_hint.setText("当班的进货开支和交框合并统计，按操作人区分");
        }

        tv_name.setText(name);
        tv_money.setText(PublicTools.formatDoubleAsLength(money) + "元");
        recyclerView = (HeaderRecyclerView) window.findViewById(R.id.dialog_work_data_recycler);
        // Must run before either request starts, because the response callbacks use the list and
        // adapter it creates.
        initRecycler(recyclerView);
        emptyView = (EmptyView) window.findViewById(R.id.empty_view);
        if (isIn)
            getWorkMoneyIn();
        else
            getWorkMoneyOut();
    }


    /**
     * Posts every key of workerUsers as workIds and shows the returned incoming amounts, with the
     * count of kept entries written to tv_number.
     */
    private void getWorkMoneyIn() {
        List<Long> workIds = new ArrayList<>();
        for (Long l : workerUsers.keySet())
            workIds.add(l);
        HttpRequest2<List<E_WorkMoneyIn>> workdDebtHttp = new HttpRequest2<>();
        workdDebtHttp.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkMoneyIn>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkMoneyIn>> result) {
                // Any code other than 200 shows the server message and the empty view, leaving the
                // previous list contents untouched.
                if (result.getCode() != 200) {
                    MyToast.showToast(result.getMessage());
                    showEmpty();
                    return;
                }
                list_WorkDebt.clear();
                list_WorkDebt.addAll(result.getData());
                // Walking backwards keeps indices valid while removing: with amounts [5, 0, 3],
                // index 2 is kept, index 1 is removed, then index 0 is checked.
                for (int i = list_WorkDebt.size() - 1; i >= 0; i--) {
                    E_WorkMoneyIn money = list_WorkDebt.get(i);
                    if (money.getMoney() == 0) {
                        list_WorkDebt.remove(i);
                        continue;
                    }
                    // An id absent from the map gives a null name on that entry.
                    String workerName = workerUsers.get(money.getWorkId());
                    money.setWorkerName(workerName);
                }
                // If every entry had a zero amount, the empty view is shown even though the
                // request succeeded.
                if (list_WorkDebt.isEmpty())
                    showEmpty();
                else {
                    showRecyclerView();
                    ad_workMoneyInOut.notifyDataSetChanged();
                    // The count is rendered as HTML so the number appears larger and darker than
                    // the surrounding text.
                    tv_number.setText(Html.fromHtml(" (共 <font color='#383838'><big>" + list_WorkDebt.size()+"</big></font> 笔)"));
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("workIds", workIds);
        Type type = new TypeToken<E_BaseResult2<List<E_WorkMoneyIn>>>() {
        }.getType();
        workdDebtHttp.httpPostNoLoad(params, HttpUrl.getWorkDataMoneyIn, type);
    }

    /**
     * Same flow as getWorkMoneyIn, but against the outgoing endpoint, with every kept amount
     * sign-flipped.
     */
    private void getWorkMoneyOut() {
        List<Long> workIds = new ArrayList<>();
        for (Long l : workerUsers.keySet())
            workIds.add(l);
        HttpRequest2<List<E_WorkMoneyIn>> workdDebtHttp = new HttpRequest2<>();
        workdDebtHttp.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkMoneyIn>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkMoneyIn>> result) {
                if (result.getCode() != 200) {
                    showEmpty();
                    MyToast.showToast(result.getMessage());
                    return;
                }
                list_WorkDebt.clear();
                list_WorkDebt.addAll(result.getData());
                for (int i = list_WorkDebt.size() - 1; i >= 0; i--) {
                    E_WorkMoneyIn money = list_WorkDebt.get(i);
                    if (money.getMoney() == 0) {
                        list_WorkDebt.remove(i);
                        continue;
                    }
                    // The zero check runs first, so only non-zero amounts are flipped, for example
                    // 25.5 becomes -25.5.
                    money.setMoney(0 - money.getMoney());//支出变成负数
                    String workerName = workerUsers.get(money.getWorkId());
                    money.setWorkerName(workerName);
                }
                if (list_WorkDebt.isEmpty())
                    showEmpty();
                else {
                    showRecyclerView();
                    ad_workMoneyInOut.notifyDataSetChanged();
                    tv_number.setText(Html.fromHtml(" (共 <font color='#383838'><big>" + list_WorkDebt.size()+"</big></font> 笔)"));
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("workIds", workIds);
        Type type = new TypeToken<E_BaseResult2<List<E_WorkMoneyIn>>>() {
        }.getType();
        workdDebtHttp.httpPostNoLoad(params, HttpUrl.getWorkDataMoneyOut, type);
    }

    /**
     * Creates the shared list and adapter and attaches both to the recycler view passed in.
     */
    private void initRecycler(RecyclerView recyclerView) {
        list_WorkDebt = new ArrayList<>();
        ad_workMoneyInOut = new WorkMoneyInAdapter(context, list_WorkDebt);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacingDecoration(6, 1));
        recyclerView.setAdapter(ad_workMoneyInOut);
    }
}
