/*
 * Shows a bottom-anchored numeric keypad dialog spanning the screen width and forwards each key
 * press to OnSelectListener. The constructor builds and shows it immediately when an activity is
 * available and does nothing otherwise. Only the confirm and hide keys close it, and confirm calls
 * onSure first. Any close, including the back key, then calls onDismiss. No method here closes it
 * from outside.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

/**
 * 数字键盘
 */
public class MyDialogNumberKeypad {
    private Activity context;

    private Dialog dialog;

    private MyNumberKeypad3 keypad3;
    private OnSelectListener onSelectListener;

    /**
     * Building happens in the constructor, so creating an instance shows the keypad; set the
     * listener before the user can press a key.
     */
    public MyDialogNumberKeypad(
    ) {
        context = PublicTools.getActivity();
        if (context == null)
            return;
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
        // The back key cancels, which dismisses the dialog and reaches onDismiss.
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        //关键代码，必须要在 dialog show()之后，和setContentView 之前。可以使dialog 点击非区域，返回操作有效。
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_number_keypad);
        //宽度，高度的设置，必须在setContentView之后
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyleBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = AppState.getScreenWidth();
        // Height is 28% of AppState.getScreenHeight(), e.g. 1080 * 28 / 100 = 302.
        wl.height = AppState.getScreenHeight() * 28 / 100;
        window.setAttributes(wl);
        // No dimming, so the screen behind stays fully visible.
        window.setDimAmount(0f);
        keypad3 = window.findViewById(R.id.dialog_number_keypad_keypad);
        keypad3.setOnKeyboardListener(new MyNumberKeypad3.OnKeyboardListener3() {
            @Override
            public void OnButton(int value) {
                // Action codes are handled first; any other value goes to onClickNumber as a
                // digit.
                switch (value) {
                    case MyNumberKeypad3.CLICK_SURE: // 确定
                        // onSure runs before dismiss, so the caller reads the entered value before
                        // onDismiss fires.
                        onSelectListener.onSure();
                        dialog.dismiss();
                        break;
                    case MyNumberKeypad3.CLICK_MINUS: // 负数
                        onSelectListener.onClickMinus();
                        break;
                    case MyNumberKeypad3.CLICK_DELETE: // 删除
                        onSelectListener.onClickDelete();
                        break;
                    case MyNumberKeypad3.CLICK_HIND: // 关闭
                        dialog.dismiss();
                        break;
                    default:
                        onSelectListener.onClickNumber(value);
                        break;
                }
            }
        });
        // Fires on every close, whether by the confirm key, the hide key or back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSelectListener.onDismiss();
            }
        });
    }
}
