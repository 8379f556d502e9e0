/*
 * Runs a bottom-sheet dialog for entering or editing one debt: the debtor's name is handwritten
 * and recognised, or picked from a list of matching names, and the amount is typed on a number
 * keypad. show() resets the per-entry state and fills the views; init() builds the window and
 * wires every listener once, and later calls reuse the same dialog. Name text lives in allData and
 * ephemeralData, and the amount lives as a string in the debtor field; disposeData and the keypad
 * handler keep the labels in step with them. On confirm, commit() resolves the debtor and picks a
 * path: create a debtor, run a warning-limit check, or update the server directly or offline. Each
 * path ends by passing an E_DebtDetail to OnSureListener and dismissing the dialog.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DialogDebt;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.entity.E_RadioGroup;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.DiscernAdapter;
import unnamed.Layer;
import unnamed.LikeNameAdapter;
import unnamed.Stroke2;

import static com.dravovia.notepad.utils.PublicTools.formatDoubleAsLength;
import static com.dravovia.notepad.utils.PublicTools.getDateTime;
import static com.dravovia.notepad.utils.PublicTools.getTimeRetainMDHm;
import static com.dravovia.notepad.utils.PublicTools.isChineseNumberEnglish;
import static com.dravovia.notepad.utils.PublicTools.isNull;
import static com.dravovia.notepad.utils.PublicTools.maxLength;
import static com.dravovia.notepad.utils.PublicTools.stringToDouble;

/**
 * Holds one AlertDialog that is built lazily by init() on the first show() and then reused. All
 * state in the fields belongs to the entry currently shown and is overwritten by the next show()
 * call.
 */
public class MyDialogWriteDebt {
    /**
     * Called without a null check on commit and on dismiss, so it must be set before the dialog is
     * shown.
     */
    private OnSureListener onSureListener;
    private E_DialogDebt dialogDebt;
    /**
     * Part of the pledge already returned; it is subtracted from the pledge to get the outstanding
     * pledge used in the amount and in moneyLessPledge.
     */
    private double pledgeBackMoney;
    /**
     * Time of the last show(); the name TextWatcher ignores changes made within one second of it.
     */
    private long showTime;
    /**
     * Passed back unchanged as the first argument of OnSure so the caller can find the item it
     * opened the dialog for.
     */
    private int position;

    private Context context;
    private Window window;
    private AlertDialog alertDialog;
    private TextView tv_name, tv_money;
    private MyNumberKeypad_4 keypad;
    /**
     * Working copy of the entry: the name, the id (0 while unresolved) and the amount as an
     * editable string.
     */
    private E_LikeName debtor;
    private MyPaintView_2 paintView;
    private String allData = "";//handwritten text already confirmed
    private String ephemeralData = "";//candidate text not yet confirmed
    private boolean firstInputMoney = false;//next keypad press replaces the amount
    private boolean isClear = false;//commit the pending candidate before the next recognition
    private RecyclerView recycler_discern;
    private DiscernAdapter ad_discern;
    private List<E_Discern> list_discern;
    private List<String> listData;//recognition results
    /**
     * False after every recognition; the first candidate tap sets it, and later taps append
     * instead of replacing the pending candidate.
     */
    private boolean isSession;
    private MyButtonCenterDrawable btn_showNumberKeypad;//toggles between keypad and handwriting
    private TextView tv_inputRecord;//recognised name input
    private LikeNameAdapter ad_likeName;
    private MyRadioGroup myRadioGroup;

    private List<E_RadioGroup> list_likeName;
    private HorizontalScrollView scrollView;
    private TextView btn_time;
    private TextView tv_time1, tv_time2;//date and time
    private String time;//debt time: the detail's time if present, otherwise now
    private CheckBox cb_unitPledge;//whether the pledge is added to the debt amount
    private TextView tv_remark;//remark
    private String remark;//remark of the entry, given to the detail on commit

    /**
     * Callback for the dialog's result; OnSure also gets the unit pledge ids from the E_DialogDebt
     * and whether the pledge was applied.
     */
    public interface OnSureListener {
        //debtDetailId 0 means a new entry, otherwise an existing one is edited
        void OnSure(int Position, E_DebtDetail e_debtDetail, List<Long> pledgeIds, boolean isPledge);

        /**
         * Invoked from the dialog's dismiss listener, so it runs after both a commit and a cancel.
         */
        void onDismiss();
    }

    /**
     * False before the first show(), because the dialog is only created in init().
     */
    public boolean isShow() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Prepares the dialog for one entry: resets the name buffers, creates or re-shows the window,
     * sets the pledge checkbox, and fills the name, amount, matching-name list and time. The views
     * are used right after the if/else, so init() must have found an Activity.
     */
    public void show(E_DialogDebt debt, int position, double pledgeBackMoney) {
        showTime = System.currentTimeMillis();
        this.position = position;
        dialogDebt = debt;
        this.pledgeBackMoney = pledgeBackMoney;
        // Starts with id 0, so commit() looks the debtor up by name unless a name is picked from
        // the radio group.
        debtor = new E_LikeName();
        debtor.setName(debt.getDebtorName());
        allData = "";
        ephemeralData = "";
        // The first call builds the dialog, and init() loads the remark itself. Later calls only
        // re-show it and reload the remark for the new debt id.
        if (alertDialog == null) {
            init();
        } else {
            alertDialog.show();
            getRemark();
        }

        // Outstanding pledge = pledge minus the part given back. For example, a pledge of 50 with
        // 50 returned gives 0, so the box is unchecked and disabled; with 20 returned it gives 30,
        // so the box is checked and enabled.
        if (debt.getPledge().getMoney() - pledgeBackMoney > 0) {
            cb_unitPledge.setChecked(true);
            cb_unitPledge.setEnabled(true);
            cb_unitPledge.setFocusable(true);
            cb_unitPledge.setFocusableInTouchMode(true);
        } else {
            cb_unitPledge.setChecked(false);
            cb_unitPledge.setEnabled(false);
            cb_unitPledge.setFocusable(false);
            cb_unitPledge.setFocusableInTouchMode(false);
        }

        String name = "\u5ba2\u6237: <font color='#00baad'><b>" + maxLength(debt.getDebtorName(), 6) + "</b></font>";
        tv_name.setText(Html.fromHtml(name));

        // Example with the box checked: debt 100, pledge 50, returned 20 gives 100 + 50 - 20 = 130
        // as the starting amount.
        double money = debt.getMoney();
        if (cb_unitPledge.isChecked() && debt.getPledge().getMoney() != 0) {//include the outstanding pledge in the amount
            money = debt.getMoney() + debt.getPledge().getMoney() - pledgeBackMoney;
        }
        // Stored as a string because the keypad edits the amount character by character.
        debtor.setMoney("" + PublicTools.fourFiveSave2(money));
        String moneyString = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (formatDoubleAsLength(money)) + "</b>\u5143</font>";
        tv_money.setText(Html.fromHtml(moneyString));

        // This text change falls inside the one-second window after showTime, so the watcher skips
        // getLikeName; getRecentlyName fills the choices instead.
        tv_inputRecord.setText(debt.getDebtorName());
        list_likeName.clear();
        getRecentlyName();

        // Looks up an existing detail row by debt id. If one exists its stored time is kept,
        // otherwise the current time is used.
        SqlE_DebtDetail detail = D_DebtDetail.selectDebt(debt.getDebtId());
        if (detail != null) {//time of the existing debt detail
            time = detail.getDebt_time();
        } else {
            time = getDateTime();
        }
        setTime(getTimeRetainMDHm(time));

        // Every show starts in handwriting mode, with the keypad hidden.
        keypad.setVisibility(View.GONE);
        paintView.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the E_DebtDetail from the working state and routes it: new debtor, new debt for a
     * known debtor, or edit of an existing debt (online or offline). The detail id comes from
     * dialogDebt, where 0 means a new entry.
     */
    private void commit(boolean isPledge) {
        // Rejects names that fail isChineseNumberEnglish with a toast and leaves the dialog open.
        if (!isChineseNumberEnglish(debtor.getName())) {
            MyToast.showToast("\u59d3\u540d\u4e2d\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
            return;
        }

        long debtorId;
        // Id 0 means the name was typed or handwritten; D_Debtor.getId resolves it, and the result
        // is cached on the debtor. An id still 0 after the lookup means no such debtor exists
        // locally.
        if (debtor.getId() == 0) {//look the debtor up by name
            debtorId = D_Debtor.getId(debtor.getName());
            debtor.setId(debtorId);
        } else {
            debtorId = debtor.getId();
        }
        try {
            final E_DebtDetail debtDetail = new E_DebtDetail();
            debtDetail.setDebtor_name(debtor.getName());
            debtDetail.setMoney(stringToDouble(debtor.getMoney()));
            debtDetail.setRemark(remark);
            debtDetail.setDebtDetailId(dialogDebt.getDebtId());
            // The pledge amount is only attached when the confirm button asked for it and the box
            // is still checked; the no-money button always passes false.
            if (isPledge && cb_unitPledge.isChecked()) {
                debtDetail.setPledgeMoney(dialogDebt.getPledge().getMoney());
            }
            // Falls back to the current time when no time was loaded or picked.
            if (!isNull(time)) {
                debtDetail.setDebt_time(time);
            } else {
                debtDetail.setDebt_time(getDateTime());
            }
            // Opens the new-debtor dialog prefilled with the name. The debt is reported only after
            // that dialog returns the new id, and the warning-limit check is not run on this path.
            if (debtorId == 0) {//not in the local database yet
                E_Debt e_debt = new E_Debt();
                e_debt.setName(debtor.getName());
                e_debt.setSex(1);
                MyDialogNewDebtor newDebtor = new MyDialogNewDebtor();
                newDebtor.show("\u65b0\u5efa\u5ba2\u6237", e_debt, true);
                newDebtor.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
                    @Override
                    public void onSelect(String name, long debtorId) {
                        MyToast.showToast("\u65b0\u5efa\u6210\u529f", 1);
                        debtDetail.setDebtor_id(debtorId);
                        debtDetail.setDebtor_name(name);
                        debtDetail.setPage_id(dialogDebt.getPageId());
                        // Uses the name returned by the new-debtor dialog, which may differ from
                        // the handwritten one.
                        onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isPledge);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void changeUser(long debtorId) {

                    }
                });
            } else {
                // A new debt for a known debtor goes through the warning-limit check with type 0,
                // which leads to createDebtor.
                if (debtDetail.getDebtDetailId() == 0) {//new debt for an existing debtor
                    createOrChangedDebtorAndCheckWarnMoney(debtor.getId(), isPledge, debtDetail, 0);
                } else {//editing an existing debt
                    // The debtor stored with the detail before this edit; comparing it with the
                    // resolved id shows whether the debt moves to another debtor.
                    long preDebtorId = D_DebtDetail.selectDebtorId(dialogDebt.getDebtId());//debtor the detail belonged to
                    debtDetail.setDebtor_id(debtorId);
                    debtDetail.setPage_id(dialogDebt.getPageId());
                    // Online edits are confirmed by the server before the listener is told; a
                    // changed debtor first goes through the warning check and updateDebtor.
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        if (debtorId == preDebtorId) {//same debtor
                            updateDebt(debtDetail, isPledge);
                        } else {//debt moved to another debtor
                            createOrChangedDebtorAndCheckWarnMoney(debtorId, isPledge, debtDetail, 1);
                        }
                    } else {//offline
                        // Offline, only a detail that selectCanUpdate reports as 1 is handed to
                        // the listener without any server call; otherwise a toast and a log line
                        // are shown and the dialog stays open.
                        int canUpdate = D_DebtDetail.selectCanUpdate(debtDetail.getDebtDetailId());
                        if (canUpdate == 1) {//not archived yet
                            onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isPledge);
                            alertDialog.dismiss();
                        } else {
                            MyToast.showToast("\u8be5\u6b20\u6b3e\u5df2\u7ecf\u5b58\u6863,\u65e0\u6cd5\u5728\u79bb\u7ebf\u72b6\u6001\u4e0b\u4fee\u6539");
                            Logs.d("\u8be5\u6b20\u6b3e\u5df2\u7ecf\u5b58\u6863,\u65e0\u6cd5\u5728\u79bb\u7ebf\u72b6\u6001\u4e0b\u4fee\u6539");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or routing the detail is only logged; the dialog stays
            // open.
            Log.e("ssss", "OnButton: ", e);
        }
    }

    /**
     * Loads the target debtor's totals and either asks for confirmation or continues straight
     * away. type selects the follow-up in createOrUpdate: 0 creates the entry, 1 moves the debt to
     * another debtor.
     */
    private void createOrChangedDebtorAndCheckWarnMoney(long debtorId, boolean isPledge, E_DebtDetail debtDetail, int type) {
        D_Debtor.getDebtMoneyThoughtPerson(debtorId).subscribe(new BaseObserver<E_Debt>() {
            @Override
            public void onNext(E_Debt debt) {
                super.onNext(debt);
                // The check only applies when a limit is set. For example, warn 500 and real 620
                // shows the dialog; warn 0 skips it; a null result also skips it.
                if (debt != null && debt.getWarnMoney() != 0 && debt.getRealDebtMoney() >= debt.getWarnMoney()) {
                    showWarnDialog(debt, isPledge, debtDetail, type);
                } else {
                    createOrUpdate(isPledge, debtDetail, type);
                }
            }
        });
    }

    private void showWarnDialog(E_Debt debt, boolean isPledge, E_DebtDetail debtDetail, int type) {
        if (debt == null) {
            return;
        }
        // The amounts are cast to int for display, so 620.5 of 500 is shown as (620/500).
        new MyDialogHint("\u9884\u8b66\u63d0\u793a", "\u8be5\u5ba2\u6237\u7684\u6b20\u6b3e\u91d1\u989d\u5df2\u7ecf\u8d85\u8fc7\u9884\u8b66\u4e0a\u9650\uff0c\n\u662f\u5426\u7ee7\u7eed\u521b\u5efa\u6b20\u6b3e\uff1f", "(" + (int) debt.getRealDebtMoney() + "/" + (int) debt.getWarnMoney() + ")", debt.getName()).setOnSelectListener(isSure -> {
            // Declining leaves the entry unsaved and the write dialog open.
            if (!isSure) {
                return;
            }
            createOrUpdate(isPledge, debtDetail, type);
        });
    }

    /**
     * Any type other than 0 or 1 does nothing.
     */
    private void createOrUpdate(boolean isPledge, E_DebtDetail debtDetail, int type) {
        if (type == 0) {
            createDebtor(isPledge, debtDetail);
        } else if (type == 1) {
            updateDebtor(debtDetail, isPledge);
        }
    }

    /**
     * Makes no request; it fills the debtor id and page id, hands the detail to the listener and
     * closes the dialog.
     */
    private void createDebtor(boolean isPledge, E_DebtDetail debtDetail) {
        debtDetail.setDebtor_id(debtor.getId());
        debtDetail.setPage_id(dialogDebt.getPageId());
        onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isPledge);
        alertDialog.dismiss();
    }

    /**
     * Moves the debt detail to another existing debtor, then updates the debt.
     * Only used when editing an existing detail.
     */
    private void updateDebtor(E_DebtDetail debtDetail, boolean isPledge) {
        // updateDebtIsChange is called before the request and again if the server rejects it. On
        // success, updateDebt makes its own call before sending the amount.
        D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());
        HttpRequest2 request = new HttpRequest2<String>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                // Any code other than 200 counts as failure: a toast with the server message is
                // shown and the dialog stays open. Success chains into updateDebt, so an edit with
                // a changed debtor makes two requests in sequence.
                if (result.getCode() != 200) {
                    MyToast.showToast("\u4fee\u6539\u5931\u8d25," + result.getMessage());
                    D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());
                } else {
                    updateDebt(debtDetail, isPledge);
                }
            }
        });
        // The debtor id sent here is the newly resolved one that commit stored in the detail.
        Map<String, Object> param = new HashMap<>();
        param.put("debtorId", debtDetail.getDebtor_id());
        param.put("debtorDetailId", debtDetail.getDebtDetailId());
        param.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpGet(param, HttpUrl.updateDebtDebtor, type);
    }

    /**
     * Updates amount and time of an existing debt detail.
     */
    private void updateDebt(E_DebtDetail debtDetail, boolean isPledge) {
        // Sends the debt id, amount and time; the dialog is dismissed and the listener called only
        // when the server answers 200.
        D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());
        HttpRequest2 request = new HttpRequest2<String>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                if (result.getCode() != 200) {
                    MyToast.showToast("\u4fee\u6539\u5931\u8d25," + result.getMessage());
                } else {
                    onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isPledge);
                    alertDialog.dismiss();
                }
            }
        });
        Map<String, Object> param = new HashMap<>();
        // The same value as the detail id, because commit copies dialogDebt.getDebtId into it.
        param.put("debtorDetailId", dialogDebt.getDebtId());
        param.put("money", debtDetail.getMoney());
        param.put("debtorTime", debtDetail.getDebt_time());
        param.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpGet(param, HttpUrl.updateDebt2, type);
    }

    /**
     * Builds the window and wires every listener exactly once. The Activity comes from
     * PublicTools.getActivity(); if it is null nothing is created and the dialog stays null.
     */
    private void init() {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        alertDialog = new AlertDialog.Builder(context, R.style.no_back_dialog).create();
        alertDialog.setCancelable(true);
        window = alertDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, which would replace a layout set earlier.
        alertDialog.show();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_write);
        window.setGravity(Gravity.BOTTOM);//shown at the bottom of the screen
        window.setWindowAnimations(R.style.dialogStyleBottom);//slides in from the bottom
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//full screen width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//height follows the content
        window.getDecorView().setPadding(0, 0, 0, 0);//remove the default decor padding
        window.setAttributes(params);
        window.setDimAmount(0.5f);
        tv_name = window.findViewById(R.id.dialog_write_tv_name);
        tv_money = window.findViewById(R.id.dialog_write_tv_money);
        keypad = window.findViewById(R.id.dialog_write_MyNumberKeypad);
        paintView = window.findViewById(R.id.dialog_write_paintView);
        recycler_discern = window.findViewById(R.id.dialog_write_recycler_discern);
        tv_inputRecord = window.findViewById(R.id.dialog_write_tv_inputRecord);
        btn_showNumberKeypad = window.findViewById(R.id.dialog_write_btn_showNumberKeypad);
        myRadioGroup = window.findViewById(R.id.dialog_write_rg_likeName);
        scrollView = window.findViewById(R.id.dialog_write_HorizontalScrollView);
        btn_time = window.findViewById(R.id.dialog_write_btn_time);
        cb_unitPledge = window.findViewById(R.id.dialog_write_cb_unitPledge);
        tv_time1 = window.findViewById(R.id.dialog_write_tv_time1);
        tv_time2 = window.findViewById(R.id.dialog_write_tv_time2);
        tv_remark = window.findViewById(R.id.dialog_write_tv_remark);
        // With the pledge box unchecked in the layout, the first keypad press replaces the amount
        // instead of appending to it.
        if (cb_unitPledge.isChecked()) {
            firstInputMoney = false;
        } else {
            firstInputMoney = true;
        }
        window.findViewById(R.id.dialog_write_img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Folds the pending candidate into the confirmed text, then removes the last
                // character. For example, "AB" + "C" gives "ABC" and then "AB"; a single character
                // leaves an empty name.
                allData = allData + ephemeralData;
                ephemeralData = "";
                if (allData.length() > 1) {
                    allData = allData.substring(0, allData.length() - 1);
                } else {
                    allData = "";
                }
                disposeData();
                tv_inputRecord.setText(allData);
                getLikeName();
                // After deleting a name character, the next keypad press appends to the amount
                // instead of replacing it.
                firstInputMoney = false;
            }
        });
        // Created here rather than at declaration; show() clears it right after, so init() must
        // run first.
        list_likeName = new ArrayList<>();
        initRecycler_discern(recycler_discern);
        initClick(window);
        paintView.setEndTime(AppState.dialogOverTime);
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int width, Stroke2 stroke, float strokeLength, float startX) {
                // Recognises the strokes so far, shows up to five candidates, and takes the top
                // candidate as pending text unless the name limit is reached.
                if (strokes == null) {
                    return;
                }
                // A new recognition restarts candidate picking, so the next tap replaces the
                // pending text instead of appending.
                isSession = false;
                List<String> candidates = HciCloudFuncHelper.recog(strokes);
                if (candidates.size() == 0) {
                    return;
                }
                list_discern.clear();
                listData = candidates;
                for (int i = 0; i < candidates.size() && i < 5; i++) {
                    E_Discern discern = new E_Discern();
                    discern.setName(listData.get(i));
                    list_discern.add(discern);
                }
                ad_discern.notifyDataSetChanged();
                // Names are capped below 8 characters, counting confirmed and pending text
                // together.
                if ((allData + ephemeralData).length() >= 8) {
                    MyToast.showToast("\u8d85\u51fa\u540d\u5b57\u4e0a\u9650");
                } else {
                    // isClear is set when a handwriting pass ends, so the candidate from that pass
                    // is committed before the new one. For example, "AB" + "C", then a new pass
                    // recognising "D", gives "ABC" + "D".
                    if (isClear) {
                        allData = allData + ephemeralData;
                        ephemeralData = "";
                        isClear = false;
                    }
                    // Within one pass each new stroke only replaces the pending candidate, so the
                    // name grows by one entry per pass.
                    ephemeralData = list_discern.get(0).getName();
                    tv_inputRecord.setText(allData + ephemeralData);
                    disposeData();
                }
            }

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {
                isClear = true;
            }
        });
        // Clears the candidate row so the next show starts empty, then tells the caller.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                list_discern.clear();
                ad_discern.notifyDataSetChanged();
                onSureListener.onDismiss();
            }
        });
        myRadioGroup.setOnSelectListener(new MyRadioGroup.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The bounds check guards against a stale index after the list was replaced by a
                // newer query.
                if (list_likeName.size() > position) {
                    E_RadioGroup rg = list_likeName.get(position);
                    String name = "\u5ba2\u6237: <font color='#00baad'><b>" + maxLength(rg.getData(), 6) + "</b></font>";
                    MyDialogWriteDebt.this.tv_name.setText(Html.fromHtml(name));
                    // Picking a listed name sets a known id, so commit skips the name lookup. The
                    // handwritten text in tv_inputRecord is left unchanged.
                    debtor.setId(rg.getId());
                    debtor.setName(rg.getData());
                }
            }
        });
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogDayTime dayTime = new MyDialogDayTime();
                dayTime.setOnSelectListener(new MyDialogDayTime.OnSelectListener() {
                    @Override
                    public void onSelect(String dateTime) {
                        Logs.d("ssss: " + dateTime);
                        // The picker's value gets ":00" appended before it is stored; the label is
                        // set from the value as returned.
                        time = dateTime + ":00";
                        getTimeRetainMDHm(time);
                        setTime(dateTime, true);
                    }
                });
            }
        });
        // Recomputes the amount from dialogDebt with the same formula as show(), which discards
        // any keypad input. For example, debt 100, pledge 50, returned 20 gives 130 when checked
        // and 100 when unchecked.
        cb_unitPledge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                double money = dialogDebt.getMoney();
                if (cb_unitPledge.isChecked() && dialogDebt.getPledge().getMoney() != 0) {//include the outstanding pledge in the amount
                    money = dialogDebt.getMoney() + dialogDebt.getPledge().getMoney() - pledgeBackMoney;
                }

                debtor.setMoney("" + PublicTools.fourFiveSave2(money));
                String moneyString = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (formatDoubleAsLength(money)) + "</b>\u5143</font>";
                tv_money.setText(Html.fromHtml(moneyString));
                // After toggling, the keypad appends to the recalculated amount.
                firstInputMoney = false;
            }
        });
        window.findViewById(R.id.dialog_write_tv_remarkUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.d("\u65b0\u589e\u5907\u6ce8");
                // An existing detail row takes the remark straight away, whether or not the entry
                // is later committed. A new entry (debt id 0) has no row yet; commit writes it.
                new DialogDebtAddRemark("").setOnSelectListener(new DialogDebtAddRemark.OnSelectListener() {
                    @Override
                    public void onSelect(String data) {
                        //quotes are doubled so the remark cannot break out of the SQL literal
                        String escaped = data == null ? null : data.replace("'", "''");
                        D_DebtDetail.update(" remark='" + escaped + "'", dialogDebt.getDebtId());
                        remark = data;
                        tv_remark.setText("\u5907\u6ce8: " + data);
                    }
                });
            }
        });
        getRemark();
    }

    /**
     * remark is null when no detail row exists, so commit passes null as the remark for new
     * entries unless one is entered.
     */
    private void getRemark() {
        SqlE_DebtDetail sqlE_debtDetail = D_DebtDetail.selectDebt(dialogDebt.getDebtId());
        remark = sqlE_debtDetail == null ? null : sqlE_debtDetail.getRemark();
        if (sqlE_debtDetail != null) {
            tv_remark.setText("\u5907\u6ce8: " + sqlE_debtDetail.getRemark());
        } else {
            tv_remark.setText("");
        }
    }

    private void initClick(Window window) {
        // Edits debtor.money as text. ids 0 to 9 are digits, 10 is the decimal point, 11 is
        // backspace and 12 is clear. Appends stop at 8 characters.
        keypad.setOnKeyboardListener(new MyNumberKeypad_4.OnKeyboardListener() {
            @Override
            public void OnButton(int id) {
                Log.d("ssss", "OnButton: " + id);
                switch (id) {
                    // A zero replaces the amount on a first press. Otherwise it is appended, so
                    // "0" becomes "00"; other digits replace a lone "0".
                    case 0:
                        if (firstInputMoney) {
                            debtor.setMoney("0");
                        } else {
                            if (debtor.getMoney().length() < 8) {
                                debtor.setMoney(debtor.getMoney() + "0");
                            }
                        }
                        break;
                    case 10:
                        String moneyString = debtor.getMoney();
                        if (!TextUtils.isEmpty(moneyString)) {
                            // Returns before the display refresh, so a second point changes
                            // nothing and firstInputMoney stays as it was.
                            if (moneyString.contains(".")) {
                                return;
                            }
                        }
                        if (firstInputMoney) {
                            debtor.setMoney("0.");
                        } else {
                            if (debtor.getMoney().length() < 8) {
                                debtor.setMoney(debtor.getMoney() + ".");
                                Logs.d("\u5c0f\u6570\u70b9" + debtor.getMoney());
                            }
                        }
                        break;
                    // Backspace on a single character leaves "0" instead of an empty string, so
                    // the amount always stays parsable.
                    case 11:
                        if (debtor.getMoney().length() > 1) {
                            debtor.setMoney(debtor.getMoney().substring(0, debtor.getMoney().length() - 1));
                        } else {
                            debtor.setMoney("0");
                        }
                        String delete = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (debtor.getMoney()) + "</b>\u5143</font>";
                        tv_money.setText(Html.fromHtml(delete));
                        break;
                    case 12:
                        debtor.setMoney("0");
                        String zero = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (debtor.getMoney()) + "</b>\u5143</font>";
                        tv_money.setText(Html.fromHtml(zero));
                        break;
                    // For example, with "0" pressing 5 gives "5", and with "12" pressing 3 gives
                    // "123". When firstInputMoney is set, pressing 7 gives "7" whatever was shown.
                    default:
                        if (firstInputMoney) {
                            debtor.setMoney(id + "");
                        } else {
                            if (debtor.getMoney().length() < 8) {
                                if (debtor.getMoney().equals("0")) {//replace the leading zero
                                    debtor.setMoney(id + "");
                                } else {
                                    debtor.setMoney(debtor.getMoney() + id);
                                }
                            }
                        }
                        break;
                }
                // The display shows the raw string, not formatDoubleAsLength, so "12." is shown as
                // typed.
                String moneyString = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (debtor.getMoney()) + "</b>\u5143</font>";
                tv_money.setText(Html.fromHtml(moneyString));
                firstInputMoney = false;
            }
        });
        // Opening the keypad arms replacement, so the first digit overwrites the prefilled amount;
        // returning to handwriting disarms it.
        btn_showNumberKeypad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paintView.isShown()) {
                    keypad.setVisibility(View.VISIBLE);
                    paintView.setVisibility(View.GONE);
                    firstInputMoney = true;
                } else {
                    firstInputMoney = false;
                    keypad.setVisibility(View.GONE);
                    paintView.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_inputRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disposeData();
            }
        });
        tv_inputRecord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the text set by show() itself; later changes from handwriting, picks or
                // deletion query matching names.
                if (System.currentTimeMillis() - showTime < 1000) {
                    return;
                }
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        window.findViewById(R.id.dialog_write_btn_noMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is only allowed with an amount of 0. Double.valueOf throws if the
                // amount string is not a number.
                if (isNull(debtor.getName()) && Double.valueOf(debtor.getMoney()) != 0) {
                    MyToast.showToast("\u8bf7\u8f93\u5165\u6b20\u6b3e\u4eba!", 0);
                    return;
                }
                // isDoubleClick guards against a repeated tap sending the entry twice.
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                // The amount is forced to 0, and the entry is committed without the pledge.
                tv_money.setText("0");
                debtor.setMoney("0");
                commit(false);
            }
        });
        window.findViewById(R.id.dialog_write_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNull(debtor.getName()) && Double.valueOf(debtor.getMoney()) != 0) {
                    MyToast.showToast("\u8bf7\u8f93\u5165\u6b20\u6b3e\u4eba!", 0);
                    return;
                }
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                // When the amount is below the outstanding pledge it is raised and the commit is
                // skipped, so the user must press confirm again.
                if (moneyLessPledge()) return;
                commit(cb_unitPledge.isChecked());
            }
        });
    }

    /**
     * Checks that the entered amount is not lower than the outstanding pledge.
     *
     * @return true if the amount was too low and has been reset to the pledge
     */
    private boolean moneyLessPledge() {
        // Only enforced when the pledge is included. For example, pledge 30, returned 10, entered
        // 15 is raised to 20 and returns true; entered 25 is kept and reformatted with
        // fourFiveSave2.
        if (!cb_unitPledge.isChecked()) {
            return false;
        }

        double money = 0;
        // An empty amount counts as 0 and is raised to the pledge.
        if (!isNull(debtor.getMoney())) {
            money = Double.valueOf(debtor.getMoney());
        }
        if (money < dialogDebt.getPledge().getMoney() - pledgeBackMoney) {
            money = dialogDebt.getPledge().getMoney() - pledgeBackMoney;
            debtor.setMoney("" + PublicTools.fourFiveSave2(money));//the pledge may have decimals
            String moneyString = "\u6b20\u6b3e: <font color='#f06c6c'><b>" + (formatDoubleAsLength(money)) + "</b>\u5143</font>";
            tv_money.setText(Html.fromHtml(moneyString));
            MyToast.showToast("\u6b20\u6b3e\u91d1\u989d\u4e0d\u80fd\u4f4e\u4e8e\u62bc\u91d1");
            return true;
        } else {
            debtor.setMoney("" + PublicTools.fourFiveSave2(money));
            return false;
        }

    }

    /**
     * Fills the name choices from selectLike with an empty filter; no entry is pre-selected here.
     */
    private void getRecentlyName() {

        D_Debtor.selectLike("", new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> e_likeNames) {
                list_likeName.clear();
                for (E_LikeName name : e_likeNames) {
                    E_RadioGroup radioGroup = new E_RadioGroup();
                    radioGroup.setData(name.getName());
                    radioGroup.setId(name.getId());
                    Logs.d("ssss", "\u76f8\u4f3c: " + name.getName());
                    list_likeName.add(radioGroup);
                }
                myRadioGroup.setData(list_likeName);
            }
        });
    }

    private void getLikeName() {
        // Empty input clears the choices without a query.
        if (tv_inputRecord.length() <= 0) {
            list_likeName.clear();
            myRadioGroup.setData(list_likeName);
            return;
        }
        String inputText = tv_inputRecord.getText().toString();
        D_Debtor.selectLike(inputText, new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> e_likeNames) {
                list_likeName.clear();
                // The text is read again in the callback because it may have changed since the
                // query started.
                String inputText = tv_inputRecord.getText().toString();
                for (E_LikeName name : e_likeNames) {
                    E_RadioGroup radioGroup = new E_RadioGroup();
                    radioGroup.setData(name.getName());
                    radioGroup.setId(name.getId());
                    // Only an exact name match is marked as checked.
                    if (inputText.equals(name.getName())) {
                        radioGroup.setIsChecked(1);
                    }
                    Logs.d("ssss", "\u76f8\u4f3c: " + name.getName());
                    list_likeName.add(radioGroup);
                }
                myRadioGroup.setData(list_likeName);
            }
        });
    }

    /**
     * Any change to the handwritten name resets the id to 0, so commit resolves it by name again.
     * The label shows at most six characters through maxLength.
     */
    private void disposeData() {
        debtor.setName(allData + ephemeralData);
        debtor.setId(0);
        String name = "\u5ba2\u6237: <font color='#00baad'><b>" + maxLength(allData + ephemeralData, 6) + "</b></font>";
        tv_name.setText(Html.fromHtml(name));
    }

    private void initRecycler_discern(RecyclerView recyclerView) {
        list_discern = new ArrayList<>();
        // Five columns, matching the cap of five candidates.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 5));
        ad_discern = new DiscernAdapter(context, list_discern);
        ad_discern.setListener(new DiscernAdapter.DiscernClickListener() {
            @Override
            public void OnClickItem(int position) {
                String confirmed = allData;
                // The first pick after writing replaces the pending candidate. For example, "A" +
                // "B" and then tapping "C" gives "A" + "C"; tapping "D" next appends, giving "AC"
                // + "D".
                if (!isSession) {//first pick after writing replaces the candidate
                    isSession = true;
                } else {//later picks append to the confirmed text
                    confirmed = allData + ephemeralData;
                }
                String picked = list_discern.get(position).getName();
                // The same 8-character cap as for handwriting; a rejected pick leaves the text and
                // candidates as they were.
                if ((confirmed + picked).length() >= 8) {
                    MyToast.showToast("\u8d85\u51fa\u540d\u5b57\u4e0a\u9650");
                } else {
                    allData = confirmed;
                    ephemeralData = picked;
                    tv_inputRecord.setText(allData + ephemeralData);
                    disposeData();
                    // After a pick the row shows up to five association words for the whole name,
                    // so the next tap extends it.
                    List<String> list = HciCloudFuncHelper.assoicateWordSzh(allData + ephemeralData);
                    list_discern.clear();
                    for (int i = 0; i < list.size() && i < 5; i++) {
                        E_Discern discern = new E_Discern();
                        discern.setName(list.get(i));
                        list_discern.add(discern);
                    }
                    ad_discern.notifyDataSetChanged();
                }
            }
        });
        recycler_discern.setAdapter(ad_discern);
    }

    private void setTime(String time) {
        setTime(time, false);
    }

    /**
     * The date goes before the first space and the rest (the space included) goes to the second
     * label; isShortYear drops the first two characters of the date part. The time must contain a
     * space, or substring receives -1.
     */
    private void setTime(String time, boolean isShortYear) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        tv_time1.setText(time.substring(isShortYear ? 2 : 0, time.indexOf(" ")));
        tv_time2.setText(time.substring(time.indexOf(" "), time.length()));
    }

}
