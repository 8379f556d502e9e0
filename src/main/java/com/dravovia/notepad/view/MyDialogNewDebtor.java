/*
 * Shows a centred dialog for creating or editing a debtor and saves the result to the local
 * database. show stores the record and title, then builds the window through init on the first
 * call; on later calls it re-shows the same dialog and refills the fields through showData.
 * Pressing confirm validates the input and builds a SqlE_Debtor. It inserts that record when the
 * debtor id is 0 and updates it otherwise. When the update completes, a prompt offers to merge
 * this debtor into the one already holding the name, first on the server and then locally. Results
 * go back through OnSelectListener, which must be set before the dialog is shown.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;

/**
 * 创建欠债人
 */
public class MyDialogNewDebtor {

    /**
     * Activity the dialog is built on, taken from PublicTools.getActivity() in init; also used for
     * the network check and the finishing check after a merge.
     */
    private Activity context;
    /**
     * Created once by init and reused by later show calls; it stays null until then, which isShow
     * relies on.
     */
    private Dialog alertDialog;

    /**
     * Input fields; init limits name, company and remark to 20, 15 and 100 characters, matching
     * the counters shown next to them.
     */
    private MyEditTextOverLength edt_name;
    private EditText edt_phone;
    private MyEditTextOverLength edt_companyName;
    private MyEditTextOverLength edt_remark;

    /**
     * Counters showing current length against the limit, e.g. "7/20", updated from each field's
     * text-changed callback.
     */
    private TextView tv_nameNumber;
    private TextView tv_companyNumber;
    private TextView tv_remarkNumber;

    private TextView tv_title;
    private TextView dialog_edit_hint;

    /**
     * Both are parsed on confirm; empty or unparseable text is saved as 0.
     */
    private MyEditTextOverLength editWarnMoney; // 欠款阀值
    private MyEditTextOverLength editWarnTime; // 逾期天数

    private List<E_Book> list_book;
    private BaseRecyclerAdapter ad_book;
    /**
     * Record being shown. Its debtor id decides between insert (0) and update on confirm. It must
     * be set before init, which reads it.
     */
    private E_Debt debt;
    /**
     * Shown in the header and compared in showData to decide whether the edit hint is visible.
     */
    private String title;
    private String bookFace;

    /**
     * Must be set before the dialog is shown, since save, merge and every dismissal call it.
     */
    private OnSelectListener onSelectListener;

    /**
     * onSelect follows a successful insert or update and gets the saved name and id; changeUser
     * follows a merge and gets the id returned by the local merge; dismiss follows every close.
     */
    public interface OnSelectListener {
        /**
         * 确认创建
         */
        void onSelect(String name, long debtorId);

        /**
         * 合并操作
         */
        void changeUser(long debtor_id);

        /**
         * @功能描述 销毁
         */
        void dismiss();
    }

    /**
     * Builds the window once, wires fields and buttons and fills them via showData; returns
     * without building anything when no activity is available.
     */
    private void init() {
        context = PublicTools.getActivity();
        if (context == null)
            return;
        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its content view is set, following the same order the keypad
        // dialogs document.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these flags lets the edit fields take focus and open the soft keyboard inside
        // the dialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_add_debtor);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wlp = window.getAttributes();// 获取Dialog的属性
        // Width is 70% of AppState.getScreenWidth(), e.g. 1080 * 70 / 100 = 756.
        wlp.width = AppState.getScreenWidth() * 70 / 100;// 设置宽度为页面的70%
        // Height follows the content of the layout.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(wlp);

        //债务人
        dialog_edit_hint = window.findViewById(R.id.dialog_edit_hint);

        //欠款阀值
        editWarnMoney = window.findViewById(R.id.dialog_warning_money_edit);
        ViewExtKt.focusChange(editWarnMoney);

        editWarnMoney.setOnFocusChangeListener((v, hasFocus) -> {
            onWarnMoneyFocusChange(v, hasFocus);
        });

        editWarnTime = window.findViewById(R.id.dialog_warning_time_edit);
        ViewExtKt.focusChange(editWarnTime);
        editWarnTime.setOnFocusChangeListener((v, hasFocus) -> {
            onWarnTimeFocusChange(v, hasFocus);
        });

        edt_phone = window.findViewById(R.id.dialog_new_debtor_edt_phone);//手机号

        edt_name = window.findViewById(R.id.dialog_add_debtor_edt_name);//客户名称
        edt_name.setMaxLength(20);
        tv_nameNumber = window.findViewById(R.id.dialog_add_debtor_tv_nameNumber);
        edt_name.setOnTextChangedListener(new MyEditTextOverLength.OnTextChangedListener() {
            @Override
            public void textChanged() {
                tv_nameNumber.setText(edt_name.length() + "/20");
            }
        });

        edt_companyName = window.findViewById(R.id.dialog_add_debtor_edt_companyName);//公司名称
        edt_companyName.setMaxLength(15);

        // Company and remark are set here from debt and again by showData below, which writes
        // every field.
        edt_companyName.setText(debt.getCompany());

        tv_companyNumber = window.findViewById(R.id.dialog_add_debtor_tv_companyNumber);
        edt_companyName.setOnTextChangedListener(new MyEditTextOverLength.OnTextChangedListener() {
            @Override
            public void textChanged() {
                tv_companyNumber.setText(edt_companyName.length() + "/15");
            }
        });

        tv_title = window.findViewById(R.id.dialog_new_debtor_tv_title);
        edt_remark = window.findViewById(R.id.dialog_add_debtor_edt_remark);//备注

        tv_remarkNumber = window.findViewById(R.id.dialog_add_debtor_tv_remarkNumber);
        edt_remark.setMaxLength(100);
        if (!TextUtils.isEmpty(debt.getRemark()))
            edt_remark.setText(debt.getRemark());
        edt_remark.setOnTextChangedListener(new MyEditTextOverLength.OnTextChangedListener() {
            @Override
            public void textChanged() {
                tv_remarkNumber.setText(edt_remark.length() + "/100");
            }
        });

        // Fills every field from debt and title now that all views have been found.
        showData();
        window.findViewById(R.id.dialog_new_debtor_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, so it closes even when validation stops with a
                // toast.
                HideSoftKeyBoardDialog();
                // Checked on the raw length before trimming; the trimmed name is then checked for
                // allowed characters.
                if (edt_name.length() == 0) {
                    MyToast.showToast("请输入客户名称!", Toast.LENGTH_SHORT);
                    return;
                }
                // Phone is optional; only non-empty text must pass PublicTools.isPhone.
                if (edt_phone.length() > 0) {
                    if (!PublicTools.isPhone(edt_phone.getText().toString())) {
                        MyToast.showToast("手机号格式不正确", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                String name = edt_name.getText().toString().trim();
                if (!PublicTools.isChineseNumberEnglish(name)) {
                    MyToast.showToast("名字不能包含特殊字符", Toast.LENGTH_SHORT);
                    return;
                }

                //金额
                String warn_money = editWarnMoney.getText().toString().trim();
                // Empty or unparseable text leaves 0.0, e.g. "12.50" gives 12.5 and "abc" gives
                // 0.0.
                double warnMoneyDouble = 0.0;
                if (!TextUtils.isEmpty(warn_money)) {
                    try {
                        warnMoneyDouble = new BigDecimal(warn_money).doubleValue();
                    } catch (Throwable e) {

                    }
                }

                // 时间，没填按0处理
                String warn_time = editWarnTime.getText().toString().trim();
                if (TextUtils.isEmpty(warn_time)) {
                    warn_time = "0";
                }
                int warnTimeInt = 0;
                try {
                    // intValue drops any fraction, e.g. "7.9" saves 7; unparseable text keeps 0.
                    warnTimeInt = new BigDecimal(warn_time).intValue();
                } catch (Throwable e) {

                }

                SqlE_Debtor user = new SqlE_Debtor();
                user.setName(name);
                // Set from PublicTools.getDateTime() on every save, updates included.
                user.setCreate_time(PublicTools.getDateTime());
                // Carries the existing id, which is 0 when creating.
                user.setId(debt.getDebtor_id());
                user.setWarn_money(warnMoneyDouble);
                user.setWarn_time(warnTimeInt);
                // Company and remark are set only when non-empty, leaving the record's own
                // defaults otherwise.
                if (edt_companyName.length() != 0)
                    user.setCompany(edt_companyName.getText().toString());
                if (edt_remark.length() != 0)
                    user.setRemark(edt_remark.getText().toString());

                // Phone is always set, so an empty field is written as an empty string.
                if (edt_phone.length() > 0) {
                    user.setPhone(edt_phone.getText().toString());
                } else {
                    user.setPhone("");
                }

                // A non-zero debtor id means an existing debtor is edited; otherwise a new one is
                // inserted.
                if (debt != null && debt.getDebtor_id() != 0) {
                    D_Debtor.updateDebtor(user, new BaseObserver<Long>() {

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A database error ends the save with a toast and leaves the dialog
                            // open.
                            super.onError(e);
                            MyToast.showToast("修改失败,请联系管理人员", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Completion of the update opens a prompt asking whether to move this
                            // debtor's debts to the debtor that already has this name.
                            new MyDialogHint("合并操作", "该名称已存在，是否将本角色的欠款信息合并给该用户？\n").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                @Override
                                public void onSelect(boolean ok) {
                                    if (ok) {
                                        //后台执行合并操作
                                        //先鉴定网络，如果不能联网，不允许执行合并操作
                                        if (!NetWorkUtils.isNetworkConnected(context)) {
                                            MyToast.showToast("网络异常,无法执行合并操作");
                                            return;
                                        } else {
                                            HttpRequest2 request = new HttpRequest2();
                                            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Boolean>() {
                                                @Override
                                                public void onReturn(E_BaseResult2<Boolean> result) {
                                                    // Any response code other than 200 ends here without
                                                    // a message; a false result shows the server's
                                                    // message and skips the local merge.
                                                    if (result.getCode() != 200) return;
                                                    //合并成功接着往下即可
                                                    if (!result.getData()) {
                                                        MyToast.showToast("" + result.getMessage());
                                                    } else {
                                                        //服务器合并成功后，本地合并数据
                                                        D_Debtor.mergeDebtor(user, new BaseObserver<Long>() {
                                                            @Override
                                                            public void onNext(@NonNull Long aLong) {
                                                                super.onNext(aLong);
                                                                // A result of 0 means the local merge failed; any
                                                                // other value is the id handed to changeUser.
                                                                if (aLong == 0) {
                                                                    MyToast.showToast("修改失败", Toast.LENGTH_SHORT);
                                                                } else {
                                                                    MyToast.showToast("合并成功", Toast.LENGTH_LONG);
                                                                    onSelectListener.changeUser(aLong);
                                                                    // Dismisses only while the activity is alive and the
                                                                    // dialog still showing, because this runs after
                                                                    // asynchronous network and database calls.
                                                                    if (!context.isFinishing() && alertDialog != null && alertDialog.isShowing())
                                                                        alertDialog.dismiss();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });

                                            Map<String, Object> map = new HashMap<>();
                                            // Asks the server to merge from this debtor's id into
                                            // the id that D_Debtor.getId finds for the entered
                                            // name.
                                            map.put("fromDebtorId", user.getId());
                                            map.put("toDebtordId", D_Debtor.getId(user.getName()));
                                            // TypeToken keeps the generic type so the response
                                            // parses into E_BaseResult2<Boolean>.
                                            Type type = new TypeToken<E_BaseResult2<Boolean>>() {
                                            }.getType();
                                            // The result listener was registered above, before
                                            // this post starts the request.
                                            request.httpPost(map, HttpUrl.mergeDebtor, type);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            super.onNext(aLong);
                            // A positive value counts as success: the caller gets the name and the
                            // unchanged debtor id, and the dialog closes. Zero or less shows a
                            // failure toast and keeps the dialog open.
                            if (aLong > 0) {
                                onSelectListener.onSelect(user.getName(), debt.getDebtor_id());
                                alertDialog.dismiss();
                            } else {
                                MyToast.showToast("修改失败", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    // onNext receives the new row id, which is passed to onSelect; completion
                    // shows a toast saying the name already exists.
                    D_Debtor.insert(user, new BaseObserver<Long>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            MyToast.showToast("修改失败,请联系管理人员", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            MyToast.showToast("该角色名称已经存在,不需要重复创建", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            MyToast.showToast("创建成功,可开启全显后查看!");
                            onSelectListener.onSelect(user.getName(), aLong);
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
        // Cancel only closes; the dismiss listener still calls onSelectListener.dismiss.
        window.findViewById(R.id.dialog_new_debtor_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();
                alertDialog.dismiss();
            }
        });
        //销毁
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on each dismissal, whether from cancel, a successful save or a merge.
                onSelectListener.dismiss();
            }
        });
    }

    /**
     * Refills every field from debt and title; it runs on the first build and on each later show,
     * so text left in a reused dialog is replaced.
     */
    private void showData() {
        // The hint is visible only when the title equals the edit-customer title exactly.
        if (TextUtils.equals(title, "修改客户信息"))
            dialog_edit_hint.setVisibility(View.VISIBLE);
        else
            dialog_edit_hint.setVisibility(View.GONE);
        tv_title.setText(title);
        edt_name.setText(PublicTools.notNull(debt.getName()));
        edt_phone.setText(PublicTools.notNull(debt.getPhone()));
        edt_companyName.setText(PublicTools.notNull(debt.getCompany()));
        edt_remark.setText(PublicTools.notNull(debt.getRemark()));

        // A warning time of 0 shows as empty, and on save empty text is read back as 0, so the
        // value round-trips.
        if (debt.getWarnTime() != 0)
            editWarnTime.setText(String.valueOf(debt.getWarnTime()));
        else
            editWarnTime.setText("");

        // The threshold is shown in full, e.g. 99.9 appears as "99.9". Saving without
        // editing the field therefore stores 99.9.
        BigDecimal warnMoney = BigDecimal.valueOf(debt.getWarnMoney());
        // signum tests zero regardless of scale, so 0.0 also shows as empty.
        if (warnMoney.signum() != 0) {
            editWarnMoney.setText(warnMoney.stripTrailingZeros().toPlainString());
        } else {
            editWarnMoney.setText("");
        }
    }

    /**
     * Acts only when focus is gained with text present; losing focus does nothing.
     */
    private void onWarnMoneyFocusChange(final View v, boolean hasFocus) {
        final String value = editWarnMoney.getText().toString();
        if (hasFocus && !TextUtils.isEmpty(value)) {
            // Runs once after 200 ms on a new Timer thread, which posts to the UI thread to place
            // the cursor at the length captured when focus arrived.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    editWarnMoney.post(() -> editWarnMoney.setSelection(value.length()));
                }
            }, 200);
        }
    }

    /**
     * Same delayed cursor placement as onWarnMoneyFocusChange, for the warning-time field.
     */
    private void onWarnTimeFocusChange(final View v, boolean hasFocus) {
        final String value = editWarnTime.getText().toString();
        if (hasFocus && !TextUtils.isEmpty(value)) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    editWarnTime.post(() -> editWarnTime.setSelection(value.length()));
                }
            }, 200);
        }
    }

    /**
     * @功能描述 隐藏键盘
     */
    public void HideSoftKeyBoardDialog() {
        // 隐藏软键盘
        try {
            // Uses the name field's window token; all fields share the dialog window, so the
            // keyboard hides whichever field has focus.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
        } catch (Exception e) {
            // Failures are only logged, so the calling button handler carries on.
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    /**
     * False before the first show call has built the dialog, and while it is hidden.
     */
    public boolean isShow() {
        if (alertDialog != null && alertDialog.isShowing())
            return true;
        return false;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 是否可编辑
     */
    public void show(
            String title,
            E_Debt debt,
            boolean isCompangyEdit
    ) {
        // Stored before init or showData runs, since both read them.
        this.debt = debt;
        this.title = title;
        // The first call builds and shows the window through init; later calls re-show the same
        // dialog and refill it.
        if (alertDialog == null)
            init();
        else {
            alertDialog.show();
            showData();
        }
        // Applied on every call after the fields are filled; false makes the name field read-only
        // and unfocusable.
        if (isCompangyEdit) {
            edt_name.setEnabled(true);
            edt_name.setFocusable(true);
        } else {
            edt_name.setEnabled(false);
            edt_name.setFocusable(false);
        }
    }

}
