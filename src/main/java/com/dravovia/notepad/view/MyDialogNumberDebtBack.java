/*
 * Shows a full-width numeric keypad dialog at the bottom of the screen and forwards each key press
 * to OnSelectListener. The constructor builds and shows it at once when PublicTools.getActivity()
 * returns an activity; otherwise nothing is built. The keypad's confirm key and the separate back
 * button both call onSure, but only the confirm key also closes the dialog. Every close, whether
 * by key, back press or dismiss(), reaches onDismiss.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

/**
 * 借欠款输入数字键盘
 */
public class MyDialogNumberDebtBack {
    private Activity context;
    private Dialog dialog;

    private MyNumberKeypad3 keypad3;
    private OnSelectListener onSelectListener;

    /**
     * Construction shows the dialog immediately; the listener must be set before any key press or
     * close, since every handler calls it.
     */
    public MyDialogNumberDebtBack() {
        context = PublicTools.getActivity();
        if (context == null) return;
        initView();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * 确定
         */
        void onSure();

        /**
         * 点击数字
         */
        void onClickNumber(int num);

        /**
         * 点击负数
         */
        void onClickMinus();

        /**
         * 点击删除
         */
        void onClickDelete();

        /**
         * 点击关闭
         */
        void onDismiss();
    }

    private void initView() {
        dialog = new AlertDialog.Builder(context).create();
        // Cancelable, so the back key closes it, which still triggers onDismiss.
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        //关键代码，必须要在 dialog show()之后，和setContentView 之前。可以使dialog 点击非区域，返回操作有效。
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_number_debt_back);
        //宽度，高度的设置，必须在setContentView之后
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyleBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = AppState.getScreenWidth();
        // Height is 34% of AppState.getScreenHeight(), e.g. 1080 * 34 / 100 = 367.
        wl.height = AppState.getScreenHeight() * 34 / 100;
        window.setAttributes(wl);
        // No dimming, so the screen behind stays fully visible while typing.
        window.setDimAmount(0f);
        keypad3 = window.findViewById(R.id.dialog_number_debt_back_keypad);
        keypad3.setOnKeyboardListener(new MyNumberKeypad3.OnKeyboardListener3() {
            @Override
            public void OnButton(int value) {
                // The four action codes are handled here; every other value is passed on as a
                // digit.
                switch (value) {
                    case MyNumberKeypad3.CLICK_SURE: // 确定
                        // onSure runs before dismiss, so the caller handles the confirmed value
                        // before onDismiss fires.
                        onSelectListener.onSure();
                        dialog.dismiss();
                        break;
                    case MyNumberKeypad3.CLICK_MINUS: // 负数
                        onSelectListener.onClickMinus();
                        break;
                    case MyNumberKeypad3.CLICK_DELETE: // 删除
                        onSelectListener.onClickDelete();
                        break;
                    // Closing only dismisses; the listener hears of it through onDismiss.
                    case MyNumberKeypad3.CLICK_HIND: // 关闭
                        dialog.dismiss();
                        break;
                    default:
                        onSelectListener.onClickNumber(value);
                        break;
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSelectListener.onDismiss();
            }
        });
        // This button confirms without closing, unlike the keypad's confirm key.
        window.findViewById(R.id.dialog_number_debt_back_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.onSure();
            }
        });
    }

    /**
     * Closes only while showing; it needs the dialog that the constructor builds when an activity
     * exists.
     */
    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
