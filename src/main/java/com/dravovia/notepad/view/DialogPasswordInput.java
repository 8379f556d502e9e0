/*
 * Shows a dialog asking for a password and checks the entry locally against the password string
 * passed in, with no network call. Both constructors store the texts and hand initView to
 * runOnUiThread, which runs it at once on the UI thread or posts it from any other thread. On a
 * match it hides the keyboard, records the user's activity time in AppState, reports true and
 * closes; Cancel hides the keyboard and reports false. The dialog keeps the default cancelable
 * setting, so a back press or outside tap closes it without calling the listener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

/**
 * 输入密码弹窗
 */

public class DialogPasswordInput {
    /**
     * Maximum length and hint length; the three-argument constructor keeps this default of 6,
     * while the four-argument one overrides it.
     */
    private int passWordMaxLength = 6;
    private Activity context;
    private MyEditTextPassword edt_password;
    private TextView tv_hint, tv_hint2;
    private String password, msg, msg2;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;

    /**
     * Example: length 4 gives a field capped at 4 characters with the hint "请输入4位密码".
     */
    public DialogPasswordInput(String password, String msg, String msg2, int length) {
        this.password = password;
        this.msg = msg;
        this.msg2 = msg2;
        passWordMaxLength = length;
        context = PublicTools.getActivity();
        if (context == null) {
            Logs.d("context为空");
            return;
        }
        // When called on the UI thread, initView runs before the constructor returns; otherwise it
        // runs later, after setOnSelectListener has typically already been called.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    public DialogPasswordInput(String password, String msg, String msg2) {
        this.password = password;
        this.msg = msg;
        this.msg2 = msg2;
        context = PublicTools.getActivity();
        if (context == null) {
            Logs.d("context为空");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent); //控除默认边框
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出输入法
        window.setContentView(R.layout.dialog_password);
        window.setGravity(Gravity.CENTER);
        //控件绑定
        edt_password = window.findViewById(R.id.dialog_password_edt_password);
        // The cap is applied before the hint is set, and both come from the same value.
        edt_password.setMaxLength(passWordMaxLength);
        edt_password.requestFocus();
        edt_password.setHint("请输入" + passWordMaxLength + "位密码");
        tv_hint = window.findViewById(R.id.dialog_password_tv_hint);
        tv_hint2 = window.findViewById(R.id.dialog_password_tv_hint2);
        tv_hint.setText(msg);
        tv_hint2.setText(msg2);
        View btn_sure = window.findViewById(R.id.dialog_password_btn_sure);
        //点击事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty entry is rejected here; a shorter entry goes on to the comparison
                // and fails as a wrong password.
                if (edt_password.getLength() == 0) {
                    MyToast.showToast("请输入密码", Toast.LENGTH_LONG);
                    return;
                }
                // The stored password must be non-null because equals is called on it.
                if (!password.equals(edt_password.getText())) {
                    MyToast.showToast("密码错误", Toast.LENGTH_LONG);
                    return;
                } else {
                    // Keyboard hiding and the activity-time update happen only after a match, and
                    // before the listener runs.
                    HideSoftKeyBoardDialog();
                    //记录用户活动时间
                    AppState.updateActiveTime();
                }
                onSelectListener.onReturn(true);
                alertDialog.dismiss();
                // The reference is cleared after dismissing; the dialog is not reused.
                alertDialog = null;
            }
        });
        window.findViewById(R.id.dialog_password_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();
                onSelectListener.onReturn(false);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    /**
     * Uses the password field's window token; any exception is logged under tag "ssss" and
     * swallowed, so a failure leaves the keyboard open without stopping the dialog flow.
     */
    public void HideSoftKeyBoardDialog() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_password.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * isSure is true only after a correct password, and false when Cancel is tapped.
     */
    public interface OnSelectListener {
        void onReturn(boolean isSure);
    }
}
