/*
 * Opens a centered dialog for editing a remark, prefilled with the given text, with a live counter
 * shown as length/100. The keyboard opens 100 ms after the dialog appears. "Sure" passes the
 * current text to the listener set through setOnSelectListener and closes the dialog. "Cancel"
 * only closes it and does not notify anyone. If no activity is available, nothing is built.
 */
package com.dravovia.notepad.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.keyboard.KeyboardUtilKt;

import unnamed.AppState;

public class DialogDebtAddRemark {

    private Context context;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private TextView tv_remarkNumber;
    private MyEditTextOverLength edt_remark;

    public DialogDebtAddRemark(String remark) {
        this.context = PublicTools.getActivity();
        if (context == null) {
            return;
        }

        alertDialog = new BaseDialog(context);
        // Pans the window rather than resizing it when the keyboard appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        //设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing both focus flags lets the edit text gain focus and use the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //添加背景图
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_debt_add_remark);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplies before dividing so integer math keeps precision; a 1080 px wide screen gives
        // 1080*70/100 = 756 px.
        lp.width =  AppState.getScreenWidth() *70 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度
        window.setAttributes(lp);

        edt_remark = window.findViewById(R.id.dialog_debt_add_remark_edt_remark);
        tv_remarkNumber = window.findViewById(R.id.dialog_debt_add_remark_tv_remarkNumber);

        //设置光标位置
        if (remark != null) {
            edt_remark.setText(remark);
            // Puts the caret after the last character of the prefilled remark.
            edt_remark.setSelection(edt_remark.getText().toString().length());
            // The counter is only filled here when a remark is given; otherwise it keeps the
            // layout's text until the first edit.
            tv_remarkNumber.setText(edt_remark.length() + "/100");
        }

        //确定、取消
        window.findViewById(R.id.dialog_debt_add_remark_btn_sure).setOnClickListener(this::onSureClick);
        window.findViewById(R.id.dialog_debt_add_remark_btn_cancel).setOnClickListener(this::onCancelClick);

        //设置备注输入框，显示当前输入字数
        edt_remark.setOnTextChangedListener(new MyEditTextOverLength.OnTextChangedListener() {
            @Override
            public void textChanged() {
                tv_remarkNumber.setText(edt_remark.length() + "/100");
            }
        });

        //开启键盘
        edt_remark.postDelayed(this::showKeyboard, 100);
    }

    private void onSureClick(View v) {
        submit();
    }

    private void onCancelClick(View v) {
        alertDialog.dismiss();
    }

    /**
     * 开启软键盘
     */
    private void showKeyboard() {
        KeyboardUtilKt.showKeyBoard(edt_remark);
    }

    //提交
    private void submit() {
        // Sends the text as typed, which may be empty; a listener must have been set before this
        // button is pressed.
        onSelectListener.onSelect(edt_remark.getText().toString());
        alertDialog.dismiss();
    }

    public void setOnSelectListener(DialogDebtAddRemark.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String remark);
    }
}
