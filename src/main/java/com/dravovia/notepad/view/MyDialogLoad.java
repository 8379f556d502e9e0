/*
 * Shows a non-cancelable loading dialog with a spinner and a message, which closes itself after
 * maxTime unless showLong is set. Constructors build it at once on the main looper thread and
 * otherwise post the build through MainHandler. The volatile dismissed flag and timer link the
 * pieces: dismiss sets the flag, cancels the timer, closes the dialog and clears the reference,
 * while show clears the flag and builds again.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 进度对话框，可自动消失的对话框
 */
public class MyDialogLoad {

    private Dialog alertDialog;
    /**
     * In milliseconds: 15 * 1000 = 15000, so the default dialog closes after fifteen seconds.
     */
    private long maxTime = 15 * 1000;
    private TextView tv_msg;
    private Context context;
    private String strMsg;
    private boolean showLong;
    /**
     * Volatile because dismiss can run on a different thread from the posted initView that reads
     * it.
     */
    private volatile boolean dismissed;
    private volatile Timer timer;

    public MyDialogLoad(String msg) {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.strMsg = msg;

        // Off the main thread, building is posted, so the constructor returns before the dialog
        // exists. A dismiss() in that gap stops the pending build.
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

    public MyDialogLoad(String msg, long maxShowTime) {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.maxTime = maxShowTime;
        this.strMsg = msg;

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

    public MyDialogLoad(String msg, boolean showLong) {
        // Set before the null check, but it only matters when a dialog is built.
        this.showLong = showLong;
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.strMsg = msg;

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
        // A dismiss that ran before the posted build stops the dialog from being created.
        if (dismissed) return;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        if (alertDialog == null) return;
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_load);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // A zero dim amount leaves the screen behind undarkened.
        window.setDimAmount(0f);
        AVLoadingIndicatorView dialog_load_view = (AVLoadingIndicatorView) window.findViewById(R.id.dialog_load_view);
        dialog_load_view.show();
        tv_msg = (TextView) window.findViewById(R.id.dialog_load_tv_msg);
        tv_msg.setText(strMsg);
        if (!showLong) {
            // The timer only closes the dialog it was started for, not one built later by show
            // after a dismiss.
            final Dialog shown = alertDialog;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer fires on its own thread, so the dismiss is posted through
                    // MainHandler.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog == shown && shown.isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }
            }, maxTime);
        }

    }

    /**
     * 关闭此对话框
     */
    public void dismiss() {
        // The flag is set first so a still-pending initView builds nothing.
        dismissed = true;
        Timer t = timer;
        if (t != null) {
            t.cancel();
            timer = null;
        }
        // Errors from closing the window are swallowed, and the reference is always cleared, so
        // isShowing returns false and show builds a fresh dialog.
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            alertDialog = null;
        }
    }

    public boolean isShowing() {
        if (alertDialog != null) {
            return alertDialog.isShowing();
        }
        return false;
    }

    /**
     * @param msg 描述文字
     */
    public void setMsg(String msg) {
        // Before the view is built this does nothing.
        if (tv_msg != null) {
            tv_msg.setText(msg);
        }
    }

    /**
     * A live dialog is shown again; after dismiss the reference is null, so a new dialog and a new
     * timer are built.
     */
    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            if (context == null) {
                return;
            }
            dismissed = false;
            initView();
        }
    }
}
