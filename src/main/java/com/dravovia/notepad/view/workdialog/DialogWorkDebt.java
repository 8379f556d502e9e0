/*
 * Shows a right-aligned dialog that lists the debts of a set of workers. The constructor
 * configures and sizes the window, fills the header with the user name and amount, binds the list
 * and empty views for the base class, and builds the adapter before requesting data. The POST
 * sends every worker id; the callback refills the shared list, attaches worker names and updates
 * the count header. Tapping a debt looks up its page id and passes it on to ToWriteHelper.
 */
package com.dravovia.notepad.view.workdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_WorkDebt;
import com.dravovia.notepad.helper.ToWriteHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.DebtAdapter;
import unnamed.SpacingDecoration;

public class DialogWorkDebt extends BaseWorkDialog {
    private Activity context;
    private Dialog alertDialog;
    private TextView tv_name, tv_number, tv_money;
    /**
     * The same list instance is handed to ad_workDebt in initRecycler, and getWorkData refills it
     * in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<E_WorkDebt> list_WorkDebt;
    private DebtAdapter ad_workDebt;
    /**
     * Maps worker id to display name; its keys become the request's workIds and its values fill
     * each debt's worker name.
     */
    private Map<Long, String> workerUsers;

    public DialogWorkDebt(Map<Long, String> workerUsers, String userName, double money) {
        context = PublicTools.getActivity();
        // Without a current activity the constructor stops here, leaving every field null and
        // showing no dialog.
        if (context == null) return;
        this.workerUsers = workerUsers;
        //初始化dialog并显示dialog
        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, so the content view, gravity and
        // size below are applied to a window that is already showing.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        // Clearing these two flags lets the window take focus and work with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Replaces the transparent background set above with the rounded white shape.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_work_data);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);//动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 88;
        // Width is 70 percent of the screen, so a 1080 px wide screen gives 756; height is the
        // full screen height minus 110.
        wl.width = AppState.getScreenWidth() * 70 / 100;
        wl.height = AppState.getScreenHeight() * 100 / 100 - 110;
        window.setAttributes(wl);
        tv_name = window.findViewById(R.id.dialog_work_data_tv_name);
        tv_number = window.findViewById(R.id.dialog_work_data_tv_number);
        tv_money = window.findViewById(R.id.dialog_work_data_tv_money);
        tv_name.setText(userName);
        tv_money.setText(PublicTools.formatDoubleAsLength(money) + "元");
        RecyclerView recycler = window.findViewById(R.id.dialog_work_data_recycler);
        // The layout's recycler must be a HeaderRecyclerView or this cast throws; the base class
        // needs it, along with emptyView, to switch states.
        recyclerView = (HeaderRecyclerView) recycler;
        emptyView = window.findViewById(R.id.empty_view);
        // initRecycler must run before getWorkData, because the response callback writes into
        // list_WorkDebt and ad_workDebt.
        initRecycler(recycler);
        getWorkData();
    }

    /**
     * Resolves the page id stored for this debt through D_DebtDetail, then passes that id, the
     * debt id and an empty string to ToWriteHelper.toWrite with this activity.
     */
    private void writeDebt(E_WorkDebt debt) {
        D_DebtDetail.searchPageId(debt.getId()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                ToWriteHelper.INSTANCE.toWrite(context, aLong, debt.getId(), "");
            }
        });
    }

    private void getWorkData() {
        // Every worker id in the map is sent, in the map's iteration order.
        List<Long> workIds = new ArrayList<>();
        for (Long user_id:workerUsers.keySet()) {
            workIds.add(user_id);
        }
        HttpRequest2<List<E_WorkDebt>> request2 = new HttpRequest2<>();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkDebt>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkDebt>> result) {
                if (result.getCode() == 200) {
                    // Clearing and then adding keeps the list instance that the adapter already
                    // holds.
                    list_WorkDebt.clear();
                    list_WorkDebt.addAll(result.getData());
                    if (list_WorkDebt.isEmpty()) showEmpty();
                    else {
                        showRecyclerView();
                        for (E_WorkDebt debt:list_WorkDebt) {
                            // A debt whose workId is not a key of workerUsers gets a null worker
                            // name.
                            debt.setWorkerName(workerUsers.get(debt.getWorkId()));
                        }
                        ad_workDebt.notifyDataSetChanged();
                        // The header shows the record count, so three debts render as (共 3 单); it
                        // is not updated when the result is empty.
                        tv_number.setText(Html.fromHtml(" (共 <font color='#383838'><big>"+list_WorkDebt.size()+"</big></font> 单)"));
                    }
                } else {
                    // Any code other than 200 shows the server message and the empty state, and
                    // the rows loaded earlier stay in the list.
                    MyToast.showToast(result.getMessage());
                    showEmpty();
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("workIds", workIds);
        // The anonymous TypeToken subclass keeps the nested generic type, so the response can be
        // parsed into a list of E_WorkDebt.
        Type type = new TypeToken<E_BaseResult2<List<E_WorkDebt>>>(){}.getType();
        request2.httpPostNoLoad(map, HttpUrl.getWorkDataDebt, type);
    }

    private void initRecycler(RecyclerView recycler) {
        //初始化欠款信息
        list_WorkDebt = new ArrayList<>();
        ad_workDebt = new DebtAdapter(context, (ArrayList<E_WorkDebt>) list_WorkDebt);
        // Tapping a debt row hands that debt to writeDebt.
        ad_workDebt.setListener(debt -> writeDebt(debt));
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recycler.addItemDecoration(new SpacingDecoration(6, 1));
        recycler.setAdapter(ad_workDebt);
    }
}
