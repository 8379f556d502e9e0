/*
 * Shows a modal dialog for changing one debt record in three modes: reassigning it to another
 * existing debtor, changing its amount, time and remark, or deleting it. The constructor builds
 * the window, fills the fields from the given E_DebtDetail2 and wires the mode radio group, whose
 * choice decides which inputs are enabled and which path the confirm button takes. Each path asks
 * for a second confirmation through MyDialogHint. It then flags the local row as changed, sends an
 * HTTP request and, only on a 200 reply, updates the local SQLite data and the page refresh flag.
 * It records a work log when the debt belongs to another shift, notifies the OnSelectListener and
 * closes the dialog.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.entity.E_WorkLog2;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class DialogUpdateDebt {
    /**
     * Called with false on cancel and with true after any successful server change; it is invoked
     * without a null check, so it must be set before those events happen.
     */
    private OnSelectListener onSelectListener;
    private Dialog alertDialog;
    private E_DebtDetail2 debtorDetail;
    /**
     * Taken once when the object is created; if no activity is current, the constructor returns
     * before building anything and all view fields stay null.
     */
    private Activity context = PublicTools.getActivity();
    private TextView tv_nameHint;
    private MyRadioGroup_HS rg_likeName;
    private RadioButton rb_updateUser, rb_updateMoney, rb_delete;
    private MyEditTextOverLength edt_userName, edt_money;
    /**
     * Suggestion list whose index matches the view id given to each suggestion button, so a
     * checked id in rg_likeName maps straight back to an entry here.
     */
    private ArrayList<E_LikeName> list_likeName;
    private TextView tv_debtTime, tv_time1, tv_userName, tv_money, tv_unit;
    private MyEditTextOverLength edt_remark;
    /**
     * Colour values are resolved once in the constructor and reused by setMoneyChecked and
     * setNameChecked when inputs are toggled.
     */
    private int colorBlack_tv, colorGray_line, colorBlueGreen, colorGray_tv;

    public DialogUpdateDebt(E_DebtDetail2 debtorDetail) {
        this.debtorDetail = debtorDetail;
        if (context == null) {
            return;
        }
        colorBlack_tv = context.getResources().getColor(R.color.colorBlack_tv);
        colorGray_line = context.getResources().getColor(R.color.colorGray_line);
        colorBlueGreen = context.getResources().getColor(R.color.colorBlueGreen);
        colorGray_tv = context.getResources().getColor(R.color.colorGray_tv);
        list_likeName = new ArrayList<>();
        // The dialog is shown before its window is configured, so the custom layout set below
        // replaces the default AlertDialog content.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // let the edit texts inside the dialog bring up the soft keyboard
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_update_debt);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is 70 percent of the screen width, for example 1080 * 70 / 100 = 756
        // pixels; integer division drops any fraction.
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        tv_nameHint = window.findViewById(R.id.dialog_update_debt_tv_nameHint);
        rg_likeName = window.findViewById(R.id.dialog_update_debt_rg_likeName);
        rb_updateUser = window.findViewById(R.id.dialog_update_debt_rb_updateUser);
        rb_updateMoney = window.findViewById(R.id.dialog_update_debt_rb_updateMoney);
        rb_delete = window.findViewById(R.id.dialog_update_debt_rb_delete);
        RadioGroup rg_btn = window.findViewById(R.id.dialog_update_debt_rg);
        edt_userName = window.findViewById(R.id.dialog_update_debt_edt_userName);
        edt_money = window.findViewById(R.id.dialog_update_debt_edt_money);
        ViewExtKt.focusChange(edt_money);
        tv_debtTime = window.findViewById(R.id.dialog_update_debt_tv_debtTIme);
        tv_time1 = window.findViewById(R.id.dialog_update_debt_tv_time1);
        tv_userName = window.findViewById(R.id.dialog_update_debt_tv_userName);
        tv_money = window.findViewById(R.id.dialog_update_debt_tv_money);
        tv_unit = window.findViewById(R.id.dialog_update_debt_tv_unit);
        edt_remark = window.findViewById(R.id.dialog_update_debt_edt_remark);
        // The remark, name, amount and time are all prefilled from the record, so updateMoney can
        // later compare the fields against the originals to detect "no change".
        edt_remark.setText(debtorDetail.getRemark());

        if (!TextUtils.isEmpty(debtorDetail.getDebtorName())) {
            edt_userName.setText(debtorDetail.getDebtorName());
        }
        // Starts in name-editing mode: the name input is enabled while the amount, time and remark
        // are greyed out and disabled.
        setNameChecked(true);
        setMoneyChecked(false);
        // Caps the debtor name input at 8 characters.
        edt_userName.setMaxLength(8);
        // The amount is shown through PublicTools.doubleToString, and updateMoney parses this text
        // back with Double.valueOf.
        edt_money.setText(PublicTools.doubleToString(debtorDetail.getDebtMoney()));
        tv_debtTime.setText(PublicTools.getTimeRetainYMDHM(debtorDetail.getDebtTime()));

        // Switching modes toggles which inputs are usable; the delete mode disables both groups,
        // since only a confirmation is needed.
        rg_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.dialog_update_debt_rb_updateUser:
                        setNameChecked(true);
                        setMoneyChecked(false);
                        break;
                    case R.id.dialog_update_debt_rb_updateMoney:
                        setNameChecked(false);
                        setMoneyChecked(true);
                        break;
                    case R.id.dialog_update_debt_rb_delete:
                        setNameChecked(false);
                        setMoneyChecked(false);
                        break;
                }
            }
        });
        edt_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("ssss", "onTextChanged: "+edt_money.length());
                // Keeps the cursor at the end of the amount text after every change, including the
                // programmatic setText above.
                edt_money.setSelection(edt_money.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The checked id is the list index assigned in setLikeNameShow, so choosing a suggestion
        // copies that name into the input and moves the cursor to its end.
        rg_likeName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                E_LikeName likeName = list_likeName.get(i);
                edt_userName.setText(likeName.getName());
                edt_userName.setSelection(edt_userName.length());
            }
        });

        edt_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit of the name triggers a fresh "like" query against local debtors,
                // which rebuilds the suggestion buttons.
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_debtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeated taps so that only one date-time picker opens.
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                // The picker starts from the record's stored debt time rather than from the text
                // currently shown; the chosen value is written only to the label and is read later
                // by updateMoney.
                MyDialogDayTime dlg = new MyDialogDayTime(debtorDetail.getDebtTime());
                dlg.setOnSelectListener(new MyDialogDayTime.OnSelectListener() {
                    @Override
                    public void onSelect(String time) {
                        tv_debtTime.setText(time);
                    }
                });
            }
        });
        window.findViewById(R.id.dialog_update_debt_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button dispatches on whichever mode radio button is checked; with
                // none checked it does nothing.
                if (rb_updateUser.isChecked()) {
                    updateUser();
                } else if (rb_updateMoney.isChecked()) {
                    updateMoney();
                } else if (rb_delete.isChecked()) {
                    String subTitle = null, title = "真的要删除该欠款记录吗?";
                    // The stronger warning appears only when the debt has a nonzero work id that
                    // differs from the current worker's, meaning another shift created and settled
                    // it.
                    if (debtorDetail.getWorkId() != 0 && debtorDetail.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()) {
                        title = "该欠款由他人创建,已经交账,是否修改?";
                        subTitle = "修改后将影响他人的交班数据, 并留下修改记录";
                    }
                    MyDialogHint dlg = new MyDialogHint("风险提示", title, subTitle);
                    dlg.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean isSure) {
                            if (!isSure) {
                                return;
                            }
                            // The delete request runs only after the user confirms in the hint
                            // dialog.
                            deleteDebt(debtorDetail.getId());
                        }
                    });
                }
            }
        });
        window.findViewById(R.id.dialog_update_debt_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard for both editable fields before dismissing, so it does not
                // stay open over the underlying screen.
                HideSoftKeyBoardDialog(edt_money);
                HideSoftKeyBoardDialog(edt_userName);
                onSelectListener.onSelect(false);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Any failure while looking up the input service or hiding the keyboard is logged and
     * swallowed, so cancelling still completes.
     */
    private void HideSoftKeyBoardDialog(EditText edittext) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        } catch (Exception e) {
            android.util.Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    /**
     * Writes a type-2 debt work log only when the debt belongs to a different work id than the
     * current worker's; for the worker's own debts it returns at once.
     */
    private void addDebtDeleteWorkLog(E_DebtDetail2 debtorDetail) {
        long work_id = debtorDetail.getWorkId();
        if (work_id == AppState.getUserData().getUserWorker().getWorkId()) {
            return;
        }
        double pledge = 0;
        // The pledge total is the sum of number times price over all pledges; for example, 2 at 50
        // plus 1 at 30 gives 130. An empty list gives 0.
        for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
            pledge += pledge1.getNumber() * pledge1.getPrice();
        }
        // Records the debt's pre-change snapshot (page, work id, id, name, amount, pledge total,
        // creation time) in the shared update-before store.
        AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
        E_WorkLog2 log = new E_WorkLog2();
        log.setDataId(debtorDetail.getId());
        log.setInsertWorkId(work_id);
        log.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
        log.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        log.setTypeName("欠款操作");
        log.setType(2);
        log.setPageId(debtorDetail.getPageId());
        log.setData("删除欠款");
        D_WorkUpdateLog.addDebt(log);
    }

    /**
     * Same shift check and snapshot as the delete log; here the log text is the debtor name with
     * the given money and, when nonzero, the pledge total, both formatted by
     * PublicTools.formatDoubleAsLength.
     */
    private void addDebtUpdateWorkLog(E_DebtDetail2 debtorDetail, double oldMoney) {
        long work_id = debtorDetail.getWorkId();
        if (work_id == AppState.getUserData().getUserWorker().getWorkId()) {
            return;
        }
        double pledge = 0;
        for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
            pledge += pledge1.getNumber() * pledge1.getPrice();
        }
        AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
        E_WorkLog2 log = new E_WorkLog2();
        log.setDataId(debtorDetail.getId());
        log.setInsertWorkId(work_id);
        log.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
        log.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        log.setTypeName("欠款操作");
        log.setType(2);
        log.setPageId(debtorDetail.getPageId());
        String data = "【" + debtorDetail.getDebtorName() + "】 欠款" +
                PublicTools.formatDoubleAsLength(oldMoney) + "元";
        // The pledge clause is appended only for a nonzero pledge total, so debts without pledges
        // get a shorter text.
        if (pledge != 0) {
            data += ", 含" + PublicTools.formatDoubleAsLength(pledge) + "押金";
        }

        log.setData(data);
        D_WorkUpdateLog.addDebt(log);
    }

    /**
     * Deletes a debt on the server and, only on success, locally; the snapshot is recorded and the
     * row is flagged as changed before the request goes out.
     */
    private void deleteDebt(long debtorDetailId) {
        double pledge = 0;
        for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
            pledge += pledge1.getNumber() * pledge1.getPrice();
        }
        AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
        D_DebtDetail.updateDebtIsChange(debtorDetailId);
        HttpRequest2 request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> baseResult2) {
                long messageId = 0;
                // Code 10070 means the server is still busy with this debt; the app shows a retry
                // message and also posts an error report naming the debt id.
                if (baseResult2.getCode() == 10070) {
                    MyToast.showToast("欠款正在处理,请稍后再试," + baseResult2.getMessage());
                    // report the missing debt to the error collector
                    HttpRequest2 request2 = new HttpRequest2<>();
                    request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener() {
                        @Override
                        public void onReturn(E_BaseResult2 baseResult2) {
                            Logs.d("ssss", "onReturn: " + baseResult2.getMessage());
                        }
                    });
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // The device number field joins the device id, a fixed text and the user's
                    // gate name into one string.
                    stringObjectMap.put("deviceNumber", GetIMEI.getIMEIDeviceId(MyApplication.getContext()) + "/http://203.0.113.10:8080/" + AppState.getUserData().getGateName());
                    stringObjectMap.put("error", "服务器无该欠款,导致删除失败 debt_id:" + debtorDetailId);
                    stringObjectMap.put("dbPath", "");
                    stringObjectMap.put("logPath", "");
                    Type type2 = new TypeToken<E_BaseResult2>() {
                    }.getType();
                    // The error report is sent without a loading indicator, and its reply is only
                    // logged.
                    request2.httpPostNoLoad(stringObjectMap, HttpUrl.checkAddError(), type2);
                    D_DebtDetail.updateDebtIsChange(debtorDetailId);
                } else if (baseResult2.getCode() == 200) {
                    MyToast.showToast("删除成功", 1);
                    // A nonzero message id from a successful delete is stored in the user's
                    // message id map, keyed and valued by itself, and persisted at once with
                    // saveUserData.
                    messageId = baseResult2.getMessageId();
                    if (messageId != 0) {
                        AppState.getUserData().getMessageIdMap().put(messageId, messageId);
                        AppState.saveUserData();
                    }
                    // The work log is written before the local row is deleted, while debtorDetail
                    // still describes the removed record.
                    addDebtDeleteWorkLog(debtorDetail);
                    D_DebtDetail.delete(debtorDetail.getId());
                    // Clears the page's write-refresh flag for the debt's page after the local
                    // data changes.
                    AppState.getPageRefreshs().getPage(debtorDetail.getPageId()).setWriteRefresh(false);
                    onSelectListener.onSelect(true);
                    alertDialog.dismiss();
                } else {
                    // Any code other than 10070 and 200 shows the server message and re-flags the
                    // row; the dialog stays open.
                    MyToast.showToast("删除失败," + baseResult2.getMessage());
                    D_DebtDetail.updateDebtIsChange(debtorDetailId);
                }
            }
        });
        // The server gets the debt id and the current user id as GET parameters.
        Map<String, Object> params = new HashMap();
        params.put("debtorDetailId", debtorDetailId);
        params.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpGet(params, HttpUrl.deleteDebt, type);
    }


    private void getLikeName() {
        // An empty name is not queried, so the existing suggestions stay as they are.
        if (edt_userName.length() <= 0) {
            return;
        }
        D_Debtor.selectLike(edt_userName.getText().toString(), new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> e_debtors) {
                list_likeName.clear();
                list_likeName.addAll(e_debtors);
                setLikeNameShow();
            }
        });
    }

    /**
     * Lint's resource-type check is silenced because plain indices are used as view ids instead of
     * resource ids.
     */
    @SuppressLint("ResourceType")
    private void setLikeNameShow() {
        rg_likeName.removeAllViews();
        // With at least one match the hint text is hidden and one borderless, centred radio button
        // is added per name; with no matches only the hint is shown.
        if (list_likeName.size() > 0) {
            tv_nameHint.setVisibility(View.GONE);
            for (int i = 0; i < list_likeName.size(); i++) {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                RadioButton button = new RadioButton(context);
                ColorStateList myRed = context.getResources().getColorStateList(R.drawable.select_c_red_gray);
                button.setLayoutParams(layoutParams);
                button.setText(list_likeName.get(i).getName());
                button.setTextColor(myRed);
                button.setPadding(16, 0, 16, 0);
                // A transparent drawable replaces the radio circle, so each suggestion looks like
                // a plain selectable label coloured by the red-gray selector.
                button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                button.setGravity(Gravity.CENTER);
                button.setTextSize(18);
                // The id is the list position, which the rg_likeName listener uses as the list
                // index.
                button.setId(i);
                rg_likeName.addView(button);
            }
        } else {
            tv_nameHint.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSelectListener {
        void onSelect(boolean isUpdate);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Enables or disables the amount, time and remark inputs together, with matching colours; the
     * time label is also made unfocusable and unclickable when disabled.
     */
    private void setMoneyChecked(boolean isChecked) {
        if (isChecked) {
            tv_money.setTextColor(colorGray_tv);
            edt_money.setCanInput(true, R.drawable.shape_f5_radius, R.drawable.shape_f5_radius);
            edt_money.setTextColor(colorBlack_tv);
            tv_time1.setTextColor(colorGray_tv);
            tv_debtTime.setTextColor(colorBlueGreen);
            tv_unit.setTextColor(colorBlueGreen);
            tv_debtTime.setEnabled(true);
            tv_debtTime.setFocusable(true);
            tv_debtTime.setFocusableInTouchMode(true);
            edt_remark.setEnabled(true);
            edt_remark.setTextColor(colorBlack_tv);
        } else {
            tv_money.setTextColor(colorGray_line);
            edt_money.setCanInput(false, R.drawable.shape_f5_radius, R.drawable.shape_f5_radius);
            edt_money.setTextColor(colorGray_line);
            tv_time1.setTextColor(colorGray_line);
            tv_debtTime.setTextColor(colorGray_line);
            tv_unit.setTextColor(colorGray_line);
            tv_debtTime.setEnabled(false);
            tv_debtTime.setFocusable(false);
            tv_debtTime.setFocusableInTouchMode(false);
            edt_remark.setEnabled(false);
            edt_remark.setTextColor(colorGray_line);
        }
    }

    /**
     * Toggles only the name input and its label; the disabled branch leaves the input's text
     * colour unchanged.
     */
    private void setNameChecked(boolean isChecked) {
        if (isChecked) {
            tv_userName.setTextColor(colorBlack_tv);
            edt_userName.setCanInput(true);
            edt_userName.setTextColor(colorBlack_tv);
        } else {
            tv_userName.setTextColor(colorGray_line);
            edt_userName.setCanInput(false);
        }
    }

    /**
     * Moves the debt to another debtor; both the debt row and the target debtor row are flagged as
     * changed before the request.
     */
    private void updateDebtor(long debtDetailId, long debtor_id) {
        D_DebtDetail.updateDebtIsChange(debtDetailId);
        D_Debtor.updateIsChange(debtor_id);
        HttpRequest2 request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> baseResult2) {
                if (baseResult2.getCode() == 200) {
                    MyToast.showToast("修改成功", 1);
                    // On success the local debt is pointed at the new debtor id, and then the log,
                    // refresh flag, listener and dismiss follow in the same order as the other
                    // success paths.
                    D_DebtDetail.updateDebtor(debtorDetail.getId(), debtor_id);
                    addDebtUpdateWorkLog(debtorDetail, edt_userName.getText().toString());
                    AppState.getPageRefreshs().getPage(debtorDetail.getPageId()).setWriteRefresh(false);
                    onSelectListener.onSelect(true);
                    alertDialog.dismiss();
                } else {
                    MyToast.showToast("修改失败," + baseResult2.getMessage());
                    // On failure only the debt row is re-flagged; the debtor row keeps the flag
                    // set before the request.
                    D_DebtDetail.updateDebtIsChange(debtDetailId);
                }
            }
        });
        Map<String, Object> params = new HashMap();
        params.put("debtorId", debtor_id);
        params.put("debtorDetailId", debtDetailId);
        params.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpGet(params, HttpUrl.updateDebtDebtor, type);
    }

    /**
     * Validates the amount form before asking for confirmation: the amount must be non-empty,
     * parse to nonzero, differ in at least one of amount, time or remark, and either the network
     * is up or the local row allows offline updates.
     */
    private void updateMoney() {
        if (edt_money.length() == 0) {
            MyToast.showToast("请输入金额");
            return;
        }
        double money1 = 0;
        try {
            // Text that fails to parse leaves money1 at 0, so it is rejected by the zero check
            // below with the same message as an explicit 0.
            money1 = Double.valueOf(edt_money.getText().toString());
        } catch (Exception e) {
        }
        if (money1 == 0) {
            MyToast.showToast("金额不能为0", Toast.LENGTH_SHORT);
            return;
        }
        String time = tv_debtTime.getText().toString();
        String remark = edt_remark.getText().toString();
        // The amount is compared with exact double equality, and the time is compared against the
        // original formatted the same way it was first displayed; for example, unchanged "100"
        // with the same time and remark counts as no change.
        if (debtorDetail.getDebtMoney() == money1 && PublicTools.equals(time, PublicTools.getTimeRetainYMDHM(debtorDetail.getDebtTime())) &&
                PublicTools.equals(remark, debtorDetail.getRemark())) {
            MyToast.showToast("欠款未发生变动", Toast.LENGTH_SHORT);
            return;
        }
        // Offline, the edit is allowed only when D_DebtDetail.selectCanUpdate returns 1 for this
        // debt.
        if (!NetWorkUtils.isNetworkConnected(context) && D_DebtDetail.selectCanUpdate(debtorDetail.getId()) != 1) {
            MyToast.showToast("该欠款无法在离线情况下修改", Toast.LENGTH_SHORT);
            return;
        }
        String subTitle = null, typeName = "欠款修改";
        // For a debt from another shift, the hint title and subtitle change and the pre-change
        // snapshot is recorded before the user confirms.
        if (debtorDetail.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()) {
            typeName = "交班数据修改";
            double pledge = 0;
            for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
                pledge += pledge1.getNumber() * pledge1.getPrice();
            }
            AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                    debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
            subTitle = "修改后将影响他人交班数据,并留下修改记录!";
        }
        // A final copy is needed because the anonymous listener below captures the parsed amount.
        double finalMoney = money1;
        MyDialogHint dialogHint = new MyDialogHint(typeName, "真的要修改该欠款记录吗", subTitle);
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isSure) {
                if (!isSure) {
                    return;
                }
                // Time and remark are read again when confirmation arrives, and ":00" is appended
                // to the displayed time before it is sent.
                updateMoney(finalMoney, tv_debtTime.getText().toString() + ":00",
                        edt_remark.getText().toString(), debtorDetail.getId());
            }
        });
    }

    private void updateUser() {
        String debtorName = edt_userName.getText().toString();
        // Names containing a single quote are rejected before any database lookup.
        if (debtorName.contains("'")) {
            MyToast.showToast("名字不能包含特殊字符", Toast.LENGTH_SHORT);
            return;
        }
        // D_Debtor.getId returns 0 when no debtor has this exact name, which stops the change;
        // only existing debtors can be chosen.
        long debtor_id = D_Debtor.getId(debtorName);
        try {
            if (debtor_id == 0) {
                MyToast.showToast("没有该客户");
                return;
            }
            String subTitle = null;
            // For another shift's debt, the warning subtitle is set and the pre-change snapshot is
            // recorded before confirmation.
            if (debtorDetail.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()) {
                subTitle = "修改后将影响他人交班数据,并留下修改记录!";
                double pledge = 0;
                for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
                    pledge += pledge1.getNumber() * pledge1.getPrice();
                }
                AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                        debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
            }
            MyDialogHint dlg = new MyDialogHint("交班数据修改", "真的要修改该欠款记录吗", subTitle);
            dlg.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                @Override
                public void onSelect(boolean isSure) {
                    if (!isSure) {
                        return;
                    }
                    updateDebtor(debtorDetail.getId(), debtor_id);
                }
            });
        } catch (Exception e) {
            android.util.Log.e("ssss", "OnButton: ", e);
        }
    }

    /**
     * Overload for the name change: after the same shift check and snapshot, the log text uses the
     * given name with the record's current amount and any nonzero pledge total.
     */
    private void addDebtUpdateWorkLog(E_DebtDetail2 debtorDetail, String oldName) {
        long work_id = debtorDetail.getWorkId();
        if (work_id == AppState.getUserData().getUserWorker().getWorkId()) {
            return;
        }
        double pledge = 0;
        for (E_DebtPledge pledge1 : debtorDetail.getPledges()) {
            pledge += pledge1.getNumber() * pledge1.getPrice();
        }
        AppState.getUpdateBefore().addDebt(debtorDetail.getPageId(), debtorDetail.getWorkId(), debtorDetail.getId(),
                debtorDetail.getDebtorName(), debtorDetail.getDebtMoney(), pledge, debtorDetail.getCreateTime());
        E_WorkLog2 log = new E_WorkLog2();
        log.setDataId(debtorDetail.getId());
        log.setInsertWorkId(work_id);
        log.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
        log.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        log.setTypeName("欠款操作");
        log.setType(2);
        log.setPageId(debtorDetail.getPageId());
        String data = "【" + oldName + "】 欠款" +
                PublicTools.formatDoubleAsLength(debtorDetail.getDebtMoney()) + "元";
        if (pledge != 0) {
            data += ", 含" + PublicTools.formatDoubleAsLength(pledge) + "押金";
        }
        log.setData(data);
        D_WorkUpdateLog.addDebt(log);
    }

    /**
     * Sends the new amount, remark and optional time. The row is flagged as changed first; on
     * failure only a toast is shown and the dialog stays open.
     */
    private void updateMoney(double money, String time, String remark, long debtDetailId) {
        D_DebtDetail.updateDebtIsChange(debtDetailId);
        HttpRequest2 request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> baseResult2) {
                if (baseResult2.getCode() == 200) {
                    MyToast.showToast("修改成功", 1);
                    // The local row is updated with the same values that were sent, only after the
                    // server confirms.
                    D_DebtDetail.updateMoney(debtorDetail.getId(), money, time, remark);
                    long work_id = debtorDetail.getWorkId();
                    // This check repeats the one inside addDebtUpdateWorkLog, so a log is written
                    // only for another shift's debt.
                    if (work_id != AppState.getUserData().getUserWorker().getWorkId()) {
                        addDebtUpdateWorkLog(debtorDetail, money);
                    }
                    AppState.getPageRefreshs().getPage(debtorDetail.getPageId()).setWriteRefresh(false);
                    onSelectListener.onSelect(true);
                    alertDialog.dismiss();
                } else {
                    MyToast.showToast("修改失败," + baseResult2.getMessage());
                }
            }
        });
        Map<String, Object> params = new HashMap();
        params.put("debtorDetailId", debtDetailId);
        params.put("money", money);
        params.put("remark", remark);
        // The debtorTime parameter is sent only when PublicTools.isNull reports the time as
        // present; otherwise it is left out of the request.
        if (!PublicTools.isNull(time)) {
            params.put("debtorTime", time);
        }
        params.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpGet(params, HttpUrl.updateDebt2, type);
    }
}
