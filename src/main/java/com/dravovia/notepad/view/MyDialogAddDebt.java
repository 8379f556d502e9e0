/*
 * Collects a new debt entry (customer name, amount, time and remark) in a dialog and saves it
 * locally, and also to the server when the device is online. show() stores the name and debtor
 * data, then builds the window through init() on the first call or reshows it later. The sure
 * button validates the input and calls commit(), which resolves the debtor by name and may first
 * open a new-customer dialog. addDebt() may then ask for confirmation against the warning limit,
 * and insertDebt() saves the record, calls the OnSureListener and dismisses the dialog. Each edit
 * to the name field searches for similar names and lists them as radio buttons whose ids are
 * indexes into list_likeName.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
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

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter;
import unnamed.AppState;

//新增债务信息
public class MyDialogAddDebt {
    private EditText edt_money;//金额
    private MyEditTextOverLength edt_name, edt_remark;//姓名,备注
    private TextView tv_time;//时间
    private BaseRecyclerAdapter ad_book;
    private List<E_Book> list_book;
    private String name, title, bookFace;
    private Activity context;//控件所在的activity
    private MyRadioGroup_HS rg_likeName;
    private Dialog alertDialog;
    private OnSureListener onSureListener;//确定按钮监听
    /**
     * Debtor data passed to show(); addDebt reads the warning limit and the current debt from this
     * object, not from the debtor matched by name in commit().
     */
    private E_Debt debt;
    /**
     * Results of the last similar-name search; the radio button ids in rg_likeName are positions
     * in this list, so the list and the buttons must be rebuilt together.
     */
    private ArrayList<E_LikeName> list_likeName;

    /**
     * Runs only after the sure-button checks; stops on a name or remark that fails the character
     * check, then builds the detail and passes it to addDebt, either directly or once a new debtor
     * exists.
     */
    private void commit() {
        String name = edt_name.getText().toString();
        boolean isOK = PublicTools.isChineseNumberEnglish(name);//检测是否存在特殊字符
        if (!isOK) {
            MyToast.showToast("名字不能包含特殊字符", 0);
            return;
        }
        String remark = edt_remark.getText().toString();
        isOK = PublicTools.isChineseNumberEnglish(remark);//检测是否存在特殊字符
        if (!isOK) {
            MyToast.showToast("备注不能包含特殊字符", 0);
            return;
        }

        // An id of 0 means no debtor has exactly this name, which sends the flow through the
        // new-customer dialog instead of straight to addDebt.
        long debtorId = D_Debtor.getId(name);
        try {
            E_DebtDetail debtDetail = new E_DebtDetail();
            debtDetail.setDebtor_name(name);
            debtDetail.setMoney(PublicTools.stringToDouble(edt_money.getText().toString()));
            debtDetail.setRemark(remark);
            // init fills tv_time in yyyy-MM-dd HH:mm form, so the current seconds are appended to
            // form a full time; an empty field falls back to the whole current date and time.
            if (tv_time.length() == 0) {
                debtDetail.setDebt_time(PublicTools.getDateTime());
            } else {
                debtDetail.setDebt_time(tv_time.getText().toString() + PublicTools.getDateTime(":ss"));
            }

            // The new debtor is prefilled with the typed name and sex 1; the debt is only saved
            // once that dialog reports the created id.
            if (debtorId == 0) {
                E_Debt debt = new E_Debt();
                debt.setName(debtDetail.getDebtor_name());
                MyDialogNewDebtor debtorSelect = new MyDialogNewDebtor();
                debt.setSex(1);
                debtorSelect.show("新建客户", debt, true);
                debtorSelect.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
                    @Override
                    public void onSelect(String name, long id) {
                        MyToast.showToast("新建成功", 1);
                        debtDetail.setDebtor_id(id);//先确定欠主id 后确定姓名
                        debtDetail.setDebtor_name(name);
                        addDebt(debtDetail);
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void changeUser(long debtorId) {

                    }
                });
            } else {
                debtDetail.setDebtor_id(debtorId);
                addDebt(debtDetail);
            }

        } catch (Exception e) {
            // Any exception while building or routing the detail is only logged, and the dialog
            // stays open with its input.
            Log.e("ssss", "OnButton: ", e);
        }
    }

    public void show(String name) {
        // A fresh E_Debt is passed, so no existing debtor data is carried into the warning check.
        show(name, new E_Debt());
    }

    //显示弹窗，未创建时先初始化 debt欠主数据
    public void show(String name, E_Debt debt) {
        if (debt == null) {
            debt = new E_Debt();
        }
        this.debt = debt;
        this.name = name;
        // The first call builds and shows the window through init; later calls only reshow it, so
        // a new name is not written into edt_name and the earlier input remains.
        if (alertDialog == null) {
            init();
        } else {
            alertDialog.show();
        }
    }

    //根据名字搜索可能拼错的名字显示
    private void getLikeName() {
        // With an empty name no search runs and the previous suggestions stay on screen.
        if (edt_name.length() <= 0) {
            return;
        }
        D_Debtor.selectLike(edt_name.getText().toString(), new BaseObserver<List<E_LikeName>>() {

            @Override
            public void onNext(@NonNull List<E_LikeName> list) {
                list_likeName.clear();
                list_likeName.addAll(list);
                setLikeNameShow();
            }
        });
    }

    /**
     * If no current activity is available this returns with alertDialog still null, so the next
     * show() tries init again.
     */
    private void init() {
        context = PublicTools.getActivity();
        if (context == null) return;
        list_likeName = new ArrayList<>();
        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, so the custom layout set below
        // replaces the AlertDialog's own content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//允许获取焦点
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹出输入法
        window.setContentView(R.layout.dialog_add_debt);
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 70% of the screen width, e.g. 1080 px gives 756 px.
        attributes.width = AppState.getScreenWidth() * 70 / 100;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
        edt_name = window.findViewById(R.id.dialog_add_debt_edt_name);
        edt_money = window.findViewById(R.id.dialog_add_debt_edt_money);
        ViewExtKt.focusChange(edt_money);
        ViewExtKt.defaultRequestFocus(edt_money, true);

        tv_time = window.findViewById(R.id.dialog_add_debt_tv_time);
        tv_time.setText(PublicTools.getDateTime("yyyy-MM-dd HH:mm"));
        edt_remark = window.findViewById(R.id.dialog_add_debt_edt_remark);
        rg_likeName = window.findViewById(R.id.dialog_add_debt_rg_likeName);
        edt_name.setMaxLength(8);
        if (name != null) {
            edt_name.setText(name);
        }
        // Empty name, empty amount, or an amount that parses to 0 all stop here; unparsable text
        // such as "abc" leaves value at 0 and gets the same "amount cannot be 0" toast.
        window.findViewById(R.id.dialog_add_debt_btn_sure).setOnClickListener(v -> {
            HideSoftKeyBoardDialog();
            if (edt_name.length() == 0) {
                MyToast.showToast("请输入客户名称!", 0);
                return;
            }
            if (edt_money.length() == 0) {
                MyToast.showToast("请输入赊欠金额!", 0);
                return;
            }
            double value = 0;
            try {
                value = Double.valueOf(edt_money.getText().toString());
            } catch (Exception ignored) {
            }
            if (value == 0) {
                MyToast.showToast("金额不能为0", 0);
                return;
            }
            commit();
        });
        window.findViewById(R.id.dialog_add_debt_btn_cancel).setOnClickListener(v -> {
            HideSoftKeyBoardDialog();
            alertDialog.dismiss();
        });

        tv_time.setOnClickListener(v -> {
            // The picker opens at the time currently shown and writes the chosen time back into
            // tv_time, which commit() later reads.
            MyDialogDayTime timeUtil = new MyDialogDayTime(tv_time.getText().toString());
            timeUtil.setOnSelectListener(time -> tv_time.setText(time));
        });

        rg_likeName.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is used directly as a list index, which works because setLikeNameShow
            // gives each button its position as id; setting the text also fires the name watcher
            // and starts a new search.
            E_LikeName likeName = list_likeName.get(checkedId);
            edt_name.setText(likeName.getName());
            edt_name.setSelection(edt_name.length());

        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every change to the name, typed or set from a suggestion, starts a database
                // search for similar names.
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public boolean isShow() {
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Hides the keyboard opened for the name field; any exception is logged instead of thrown.
     */
    public void HideSoftKeyBoardDialog() {
        //隐藏软键盘
        try {
            ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
        } catch (Exception e2) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e2);
        }
    }

    public void setOnSelectListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Receives the debt detail after it has been inserted into the local database, just before the
     * dialog closes.
     */
    public interface OnSureListener {
        void OnSure(E_DebtDetail debt);
    }

    //检查是否已经超出预警金额
    private void addDebt(E_DebtDetail debtDetail) {
        // The prompt appears only when a non-zero limit is set and the current debt already
        // reaches it; the new amount is not added, so 500 owed with a limit of 500 prompts, while
        // 499 owed does not. Declining saves nothing and leaves the dialog open.
        if (debt != null && debt.getWarnMoney() != 0 && debt.getRealDebtMoney() >= debt.getWarnMoney()) {
            MyDialogHint myDialogHint = new MyDialogHint("预警提示", "该客户的欠款金额已经超过预警上限，\n是否继续创建欠款？",
                    "(" + (int) debt.getRealDebtMoney() + "/" + (int) debt.getWarnMoney() + ")", debt.getName());
            myDialogHint.setOnSelectListener(select -> {
                if (select) {
                    insertDebt(debtDetail);
                }
            });
        } else {
            insertDebt(debtDetail);
        }
    }

    //新建欠款
    private void insertDebt(E_DebtDetail debtDetail) {
        // This local row shadows the debt field; it is the object sent to the server and inserted
        // when online.
        SqlE_DebtDetail debt = new SqlE_DebtDetail();
        debt.setDebtor_id(debtDetail.getDebtor_id());
        debt.setMoney(debtDetail.getMoney());
        debt.setPage_id(debtDetail.getPage_id());
        debt.setCreate_time(PublicTools.getDateTime());
        debt.setPage_id(debtDetail.getPage_id());
        debt.setRemark(debtDetail.getRemark());
        debt.setBook_id(debtDetail.getBookId());
        // Rows made here are marked as updatable and tagged with the logged-in worker's work id.
        debt.setIs_can_update(1);
        debt.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        debt.setPledge_money(debtDetail.getPledgeMoney());
        if (debtDetail.getDebt_time() == null) {
            debt.setDebt_time(PublicTools.getDateTime());
        } else {
            debt.setDebt_time(debtDetail.getDebt_time());
        }
        // The id is generated locally, so the row sent to the server and the row stored afterwards
        // carry the same id.
        debt.setId(D_Tool.createId("tb_debt_detail"));
        // Online, the server insert must succeed with code 200 before the local insert runs; on
        // any other code a toast appears and nothing is stored.
        if (AppState.networkConnect) {
            HttpRequest2<Object> request = new HttpRequest2<>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Object>() {
                @Override
                public void onReturn(E_BaseResult2<Object> result) {
                    if (result.getCode() != 200) {
                        MyToast.showToast("上传失败" + result.getMessageId());
                        return;
                    }
                    D_DebtDetail.insert(debt, 1, new BaseObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long id) {
                            super.onNext(id);
                            // The listener is called before the dialog is dismissed, so
                            // setOnSelectListener must have been called before saving.
                            onSureListener.OnSure(debtDetail);
                            alertDialog.dismiss();
                        }
                    });

                }
            });
            // The server receives the target table name and a JSON array of rows as a string under
            // dataList.
            List<SqlE_DebtDetail> list = new ArrayList<>();
            list.add(debt);
            String paramsJson = JsonEntity.toJson(list);
            Map<String, Object> params = new HashMap<>();
            params.put("tableName", "tb_debt_detail");
            params.put("dataList", paramsJson);
            Type type = new TypeToken<E_BaseResult2<Object>>() {
            }.getType();
            request.httpPost(params, HttpUrl.dataInsert, type);
        } else {
            // Offline, the E_DebtDetail itself is inserted, and the returned row id is stored on
            // it before the listener sees it.
            Logs.d("ssss 无网 欠款直接新增到本地");
            D_DebtDetail.insert(debtDetail, 1, new BaseObserver<Long>() {
                @Override
                public void onNext(@NonNull Long id) {
                    super.onNext(id);
                    debtDetail.setDebtDetailId(id);
                    onSureListener.OnSure(debtDetail);
                    alertDialog.dismiss();
                }
            });
        }
    }

    @SuppressLint("ResourceType")
    private void setLikeNameShow() {
        // Old suggestion buttons are removed first so the ids stay equal to the positions in the
        // refreshed list.
        rg_likeName.removeAllViews();
        int textColor = R.drawable.select_c_red_gray;
        int textSize = 18;
        for (int i = 0; i < list_likeName.size(); i++) {
            RadioGroup.LayoutParams lpa = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            RadioButton radioButton = new RadioButton(context);
            ColorStateList colorStateList = context.getResources().getColorStateList(textColor);
            radioButton.setLayoutParams(lpa);
            radioButton.setText(list_likeName.get(i).getName());
            radioButton.setTextColor(colorStateList);
            radioButton.setPadding(16, 0, 16, 0);
            // A transparent button drawable hides the radio circle, leaving only the text, whose
            // color follows the checked state through the selector.
            radioButton.setButtonDrawable(new ColorDrawable(0x00000000));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(textSize);
            // The button's id is its list position, which the group's change listener reads back
            // as an index.
            radioButton.setId(i);
            rg_likeName.addView(radioButton);
        }
    }
}
