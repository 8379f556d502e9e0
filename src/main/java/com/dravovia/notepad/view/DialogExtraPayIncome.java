/*
 * Shows a centered dialog for recording an extra expense (type 0) or an income of any other type
 * against one account book. It validates the amount, name and remark when confirm is pressed, then
 * closes the dialog and saves in the background. The save runs on a pool thread: it inserts a
 * SqlE_PayOther row, negating the amount for type 0, and then starts an upload. When the upload
 * callback fires, the result moves back to the UI thread, which closes the loading dialog and
 * passes the signed amount to the listener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravovia.notepad.R;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.keyboard.KeyboardUtilKt;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;

public class DialogExtraPayIncome {

    public interface OnExtraListener {
        /**
         * 新增回调
         *
         * @param isRefresh 是否刷新
         * @param money     金额
         */
        void onSelect(boolean isRefresh, double money);
    }

    /**
     * Taken once at construction; when it is null the constructor returns early, so no dialog is
     * shown and every view field stays unset.
     */
    private final Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private long book_id;
    private String bookName;
    private EditText moneyEt, nameEt, remarkEt;
    private TextView remarkNumberTv, nameNumberTv;
    private OnExtraListener onSelectListener;

    public DialogExtraPayIncome(long book_id, String bookName, int type) {
        if (context == null) return;
        this.book_id = book_id;
        this.bookName = bookName;
        //声明一个弹出框
        alertDialog = new AlertDialog.Builder(context).create();
        // The custom layout is installed only after show(), because showing an AlertDialog sets up
        // its own content, which would otherwise replace the custom view.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing both focus flags lets the EditTexts in this dialog take focus and bring up the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        //设置布局
        window.setContentView(R.layout.dialog_extra_pay_income);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // Integer arithmetic, multiplying before dividing: a 1080 px wide display gives 1080 * 70
        // / 100 = 756 px.
        p.width = context.getWindowManager().getDefaultDisplay().getWidth() * 70 / 100;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        TextView book_name_tv = window.findViewById(R.id.book_name_tv);
        moneyEt = window.findViewById(R.id.dialog_other_pay_edt_money);
        ViewExtKt.focusChange(moneyEt);
        nameEt = window.findViewById(R.id.dialog_other_pay_edt_payName);
        remarkEt = window.findViewById(R.id.dialog_other_pay_edt_remark);
        remarkNumberTv = window.findViewById(R.id.dialog_other_pay_tv_remarkNumber);
        nameNumberTv = window.findViewById(R.id.name_number_tv);
        TextView title_tv = window.findViewById(R.id.title_tv);
        TextView money_hint = window.findViewById(R.id.money_hint);

        book_name_tv.setText("账本：" + bookName);
        // Only type 0 relabels the dialog for an expense and turns the amount orange; any other
        // type keeps the layout's own texts.
        if (type == 0) {
            nameEt.setHint("请输入支出名称，默认名称【额外支出】");
            title_tv.setText("额外支出");
            money_hint.setText("支出");
            moneyEt.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
        ViewExtKt.defaultRequestFocus(moneyEt, true);
        initRemark();
        window.findViewById(R.id.dialog_other_pay_btn_sure).setOnClickListener(v -> onSureClick(type, v));
        window.findViewById(R.id.dialog_other_pay_btn_cancel).setOnClickListener(this::onCancelClick);
    }

    /**
     * Runs on a pool thread, not the UI thread. For type 0 the stored amount is negative and the
     * type is 0, for example "12.5" becomes -12.5. Every other type is stored as type 1 with the
     * amount as entered.
     */
    private void saveRecord(String payName, int type, MyDialogLoad load) {
        SqlE_PayOther o = new SqlE_PayOther();
        try {
            o.setBook_id(book_id);
            o.setPay_name(PublicTools.notNull(payName));
            o.setRemark(PublicTools.notNull(remarkEt.getText().toString()));

            double money = PublicTools.stringToDouble(moneyEt.getText().toString());
            if (type == 0) {
                money = 0 - money;
                o.setType(0);
            } else {
                o.setType(1);
            }
            o.setMoney(money);
            try {
                D_PayOther.insert(o);
            } catch (Exception e) {
                e.printStackTrace();
                Logs.e("ssss", e.toString());
                context.runOnUiThread(load::dismiss);
                return;
            }
            // A copy is needed because the lambda can only capture an effectively final variable,
            // and money was reassigned above.
            double finalMoney = money;
            DataUpload.atOnceUpload(isTrue -> postUploadResult(load, finalMoney, isTrue));
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
    }

    /**
     * The loading dialog is created on the calling UI thread, then the save is queued on the pool
     * from PublicTools.getOneThreadPool().
     */
    private void addData(String payName, int type) {
        MyDialogLoad myDialogLoad = new MyDialogLoad("正在上传");

        PublicTools.getOneThreadPool().execute(() -> saveRecord(payName, type, myDialogLoad));
    }

    private void dismissAlert() {
        alertDialog.dismiss();
    }

    //收起键盘后关闭弹窗
    private void dismiss() {
        KeyboardUtilKt.hideKeyBoard(nameEt);
        nameEt.clearFocus();
        moneyEt.clearFocus();
        remarkEt.clearFocus();
        nameEt.postDelayed(this::dismissAlert, 35);
    }

    //点击确定
    private void onSureClick(int type, View view) {
        //判断是否输入了数据
        if (TextUtils.equals(moneyEt.getText().toString(), "0") || moneyEt.length() == 0) {
            MyToast.showToast("请输入金额!", 0);
            return;
        }
        String payName = nameEt.getText().toString();
        if (!TextUtils.isEmpty(payName) && !PublicTools.isChineseNumberEnglish(payName)) {
            MyToast.showToast("原因不能包含特殊字符", 0);
            return;
        }
        // An empty name gets a default: one text for type 0 and another for every other type.
        if (TextUtils.isEmpty(payName)) {
            if (type == 0) {
                payName = "额外支出";
            } else {
                payName = "补充收入";
            }
        }

        if (!PublicTools.isChineseNumberEnglish(remarkEt.getText().toString())) {
            MyToast.showToast("备注不能包含特殊字符", 0);
            return;
        }
        //金额不能为0或者空
        double money = 0d;
        try {
            money = Double.valueOf(moneyEt.getText().toString());
        } catch (Exception ignored) {
        }
        if (money == 0) {
            MyToast.showToast("金额不能为0", 0);
            return;
        }
        //添加数据
        addData(payName, type);
        dismiss();
    }

    //点击取消
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Runs on the UI thread. The listener receives the signed amount, so an expense is reported as
     * a negative number.
     */
    private void onUploadFinished(MyDialogLoad myDialogLoad, double money) {
        myDialogLoad.dismiss();
        //回调新增结果
        if (onSelectListener != null) onSelectListener.onSelect(true, money);
    }


    /**
     * Caps the name at 8 characters and the remark at 100. Pasting 10 characters into the name
     * keeps the first 8, moves the cursor to the end and shows "8/8". The setText call fires this
     * watcher again, and on that pass the length is within the limit, so only the counter is
     * refreshed.
     */
    private void initRemark() {
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nameEt.length() > 8) {
                    MyToast.showToast("已超过输入上限", 0);
                    String text = nameEt.getText().toString();
                    nameEt.setText(text.substring(0, 8));
                    nameEt.setSelection(nameEt.getText().toString().length());
                }
                nameNumberTv.setText(nameEt.length() + "/" + 8);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (remarkEt.length() > 100) {
                    MyToast.showToast("已超过输入上限", 0);
                    String text = remarkEt.getText().toString();
                    remarkEt.setText(text.substring(0, 100));
                    remarkEt.setSelection(remarkEt.getText().toString().length());
                }
                remarkNumberTv.setText(remarkEt.length() + "/" + 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The upload callback may arrive off the UI thread, so the work is posted to the activity's UI
     * thread.
     */
    private void postUploadResult(MyDialogLoad myDialogLoad, double money, boolean isTrue) {
        context.runOnUiThread(() -> onUploadFinished(myDialogLoad, money));
    }

    /**
     * The listener is read only when the upload finishes, so it can be set at any time before
     * then.
     */
    public void setOnExtraListener(OnExtraListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
