/*
 * Shows a non-cancelable dialog with a title, a message, a confirm button and a cancel button. It
 * carries a payload of type T that goes back to the listener together with a flag for which button
 * was pressed. The views must be built on the main thread, so a constructor called from another
 * thread posts the building step through MainHandler. dismiss() can be called at any time and
 * always drops the dialog reference.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;

public class DialogHint<T> {
    public interface OnSelectListener<T> {
        void onSelect(boolean isSure, T t);
    }

    private String strMsg;
    private String strTitle;
    private Activity context;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private T object;

    public DialogHint(String strTitle, String strMsg, T t) {
        this.strMsg = strMsg;
        this.strTitle = strTitle;
        this.object = t;
        context = PublicTools.getActivity();
        if (context == null) return;
        // Builds the views right away on the main looper; from any other thread it defers them, so
        // isShow() returns false until the posted work runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView();
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        // Back and outside touches cannot close this dialog; only its two buttons do.
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_hint);
        window.setGravity(Gravity.CENTER);
        TextView tv_msg = window.findViewById(R.id.dialog_hint_tv_msg);
        TextView tv_msg2 = window.findViewById(R.id.dialog_hint_tv_msg2);
        TextView tv_title = window.findViewById(R.id.dialog_hint_tv_title);
        tv_msg.setText(strMsg);
        tv_title.setText(strTitle);
        // dismiss() runs before the callback and nulls the dialog, so isShow() already returns
        // false inside the listener.
        window.findViewById(R.id.dialog_hint_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(true, object);
                }
            }
        });
        window.findViewById(R.id.dialog_hint_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(false, object);
                }
                alertDialog = null;
            }
        });
    }

    /**
     * Exceptions from dismissing are swallowed, and the reference is cleared in every case, so
     * calling this again is harmless.
     */
    public void dismiss() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception exception) {
        } finally {
            alertDialog = null;
        }
    }

    /**
     * Also returns false when no activity was found or the posted building step has not yet run.
     */
    public boolean isShow() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
