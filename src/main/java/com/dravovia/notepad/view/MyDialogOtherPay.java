/*
 * Shows a modal dialog for recording one extra income or expense entry against a book, then saves
 * it and starts an upload. The constructor builds the window, fills the reason from preset radio
 * buttons, caps the reason at 8 characters and the remark at 200, and validates input on the
 * confirm button. A confirmed entry goes to addData, which builds a SqlE_PayOther on a pool
 * thread, inserts it through D_PayOther and then calls DataUpload.atOnceUpload. The outcome
 * reaches the caller through OnSelectListener on the UI thread, and nothing is built when
 * PublicTools.getActivity() returns null.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;

import unnamed.AppState;

public class MyDialogOtherPay {

    /**
     * Resolved once at construction. addData also uses it to post results back to the UI thread.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private MyEditTextOverLength edt_payName;
    private EditText edt_money;
    private MyEditTextOverLength edt_remark;
    private TextView tv_remarkNumber;
    private RadioButton rv_moneyIn, rv_moneyOut;

    /**
     * The book the new entry belongs to; addData copies it into each SqlE_PayOther.
     */
    private long book_id;

    public interface OnSelectListener {
        void onSelect(boolean sure);
    }

    /**
     * The dialog is shown before its content is set, because the window and its attributes are
     * changed after show().
     */
    public MyDialogOtherPay(long book_id) {
        if (context != null) {
            this.book_id = book_id;

            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.show();
            //设置dialog背景透明，将其父布局限制的大小全部显示
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing these two flags lets the dialog's input fields take focus and work with the
            // soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Replaces the transparent background set above with the rounded white shape.
            window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
            window.setContentView(R.layout.dialog_other_pay);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 70% of AppState.getScreenWidth(), so a page height of 1080 gives 756 px.
            params.width = AppState.getScreenWidth() * 70 / 100;
            // Only the width is fixed; the height wraps the layout content.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Attributes are applied after show() so they override the size the AlertDialog
            // picked.
            alertDialog.getWindow().setAttributes(params);

            edt_payName = window.findViewById(R.id.dialog_other_pay_edt_payName);
            edt_money = window.findViewById(R.id.dialog_other_pay_edt_money);
            edt_remark = window.findViewById(R.id.dialog_other_pay_edt_remark);
            tv_remarkNumber = window.findViewById(R.id.dialog_other_pay_tv_remarkNumber);
            rv_moneyIn = window.findViewById(R.id.dialog_other_pay_rb_moneyIn);
            rv_moneyOut = window.findViewById(R.id.dialog_other_pay_rb_moneyOut);
            RadioGroup radioGroup = window.findViewById(R.id.dialog_other_pay_rg);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each of the three preset buttons writes its own fixed reason text into the
                    // reason field. Any other checked id leaves the text as it is.
                    switch (checkedId) {
                        case R.id.dialog_other_pay_rb_1:
                            edt_payName.setText("押金返还");
                            break;
                        case R.id.dialog_other_pay_rb_2:
                            edt_payName.setText("进货损耗");
                            break;
                        case R.id.dialog_other_pay_rb_3:
                            edt_payName.setText("意外事故");
                            break;
                    }
                }
            });

            tv_remarkNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Updates the counter only on an editor action. The remark watcher below
                    // updates the same counter on every change.
                    int size = v.length();
                    tv_remarkNumber.setText("(" + size + "/200)");
                    return false;
                }
            });

            edt_payName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //如果输入字符串大于8,提示,并且截取前8个字符
                    if (edt_payName.length() > 8) {
                        MyToast.showToast("已超过输入上限", Toast.LENGTH_SHORT);
                        String str = edt_payName.getText().toString();
                        edt_payName.setText(str.substring(0, 8));
                        //设置新的光标所在位置
                        edt_payName.setSelection(edt_payName.getText().toString().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edt_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //如果输入字符串大于200,提示,并且截取前200个字符
                    if (edt_remark.length() > 200) {
                        MyToast.showToast("已超过输入上限", Toast.LENGTH_SHORT);
                        String str = edt_remark.getText().toString();
                        edt_remark.setText(str.substring(0, 200));
                        //设置新的光标所在位置
                        edt_remark.setSelection(edt_remark.getText().toString().length());
                    }
                    // Runs on every change, including the nested call caused by trimming, so the
                    // counter always shows the final length.
                    tv_remarkNumber.setText(edt_remark.length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            window.findViewById(R.id.dialog_other_pay_btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checks run in order and stop at the first failure: empty reason, empty
                    // amount, disallowed characters in the reason, then in the remark, then a zero
                    // amount.
                    if (edt_payName.length() == 0) {
                        MyToast.showToast("请输入原因!", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (edt_money.length() == 0) {
                        MyToast.showToast("请输入金额!", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!PublicTools.isChineseNumberEnglish(edt_payName.getText().toString())){
                        MyToast.showToast("原因不能包含特殊字符",Toast.LENGTH_SHORT);
                        return;
                    }

                    if (!PublicTools.isChineseNumberEnglish(edt_remark.getText().toString())){
                        MyToast.showToast("备注不能包含特殊字符",Toast.LENGTH_SHORT);
                        return;
                    }

                    // Text that Double.valueOf cannot parse leaves moneyNum at 0, so it is
                    // reported as a zero amount.
                    double moneyNum = 0;
                    try {
                        moneyNum = Double.valueOf(edt_money.getText().toString());
                    } catch (Exception e) {

                    }
                    if (moneyNum == 0) {
                        MyToast.showToast("金额不能为0", Toast.LENGTH_SHORT);
                        return;
                    }


                    // The dialog closes at once. addData carries on in the background with its own
                    // loading dialog and reports through the listener.
                    addData();
                    alertDialog.dismiss();
                }
            });
            window.findViewById(R.id.dialog_other_pay_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * The field texts are read on the pool thread, so they are taken at the moment the task runs.
     */
    private void addData() {
        // Stays open until the insert fails or the upload callback fires. Both paths dismiss it on
        // the UI thread.
        MyDialogLoad dialogLoad = new MyDialogLoad("正在上传");
        PublicTools.getOneThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SqlE_PayOther aItem = new SqlE_PayOther();
                try {
                    aItem.setBook_id(book_id);
                    aItem.setPay_name(PublicTools.notNull(edt_payName.getText().toString()));
                    aItem.setRemark(PublicTools.notNull(edt_remark.getText().toString()));

                    // The amount is parsed again here through PublicTools.stringToDouble.
                    double money = PublicTools.stringToDouble(edt_money.getText().toString());
                    // An expense is stored as a negative amount with type 0, and anything else as
                    // income with type 1. For example, 50 with the out button checked stores -50
                    // and type 0.
                    if (rv_moneyOut.isChecked()) {
                        money = 0 - money;
                        aItem.setType(0);
                    } else {
                        aItem.setType(1);
                    }
                    aItem.setMoney(money);
                    try {
                        // When the insert throws, the loading dialog is dismissed, the listener
                        // gets onSelect(false) and the upload is skipped.
                        D_PayOther.insert(aItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logs.e("ssss", e.toString());
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogLoad.dismiss();

                                onSelectListener.onSelect(false);
                            }
                        });
                        return;
                    }
                    // Reached only after the insert returns. onSelect(true) follows the upload
                    // callback whatever its success value.
                    DataUpload.atOnceUpload(new DataUpload.OnClickListener() {
                        @Override
                        public void onUploadOver(boolean success) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialogLoad.dismiss();

                                    onSelectListener.onSelect(true);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }
            }
        });
    }

    /**
     * Stored here and read later by addData's UI-thread callbacks.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
