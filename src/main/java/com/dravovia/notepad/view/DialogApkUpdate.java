/*
 * Shows an update prompt with a title and message, either closable or forced. Each constructor
 * only stores the text and posts initView to MainHandler, where the dialog is created, shown and
 * wired. The sure button hands control to the listener and leaves the dialog open, while cancel
 * closes it only when canClose is true and otherwise shows a toast.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

public class DialogApkUpdate {

    private String strTitle;
    private String strMsg;
    private Dialog alertDialog;
    private Context context;
    /**
     * Read on each sure tap rather than captured, so setting it after construction still takes
     * effect.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(boolean isSure);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The view is built in a task posted to MainHandler, so this can be called off the main
     * thread. Without an activity, AppState.updatePromptTime is reset to 0 and nothing is shown.
     */
    public DialogApkUpdate(String title, String msg, final boolean canClose) {
        this.context = PublicTools.getActivity();
        Logs.d("  context: " + context);
        if (context == null) {
            AppState.updatePromptTime = 0L;
            return;
        }
        this.strTitle = title;
        this.strMsg = msg;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initView(canClose);
            }
        });
    }

    /**
     * Same as above, but with a given context. A null context returns without touching
     * AppState.updatePromptTime.
     */
    public DialogApkUpdate(Context context, String title, String msg, final boolean canClose) {
        this.context = context;
        Logs.d("  context: " + context);
        if (context == null) {
            return;
        }
        this.strTitle = title;
        this.strMsg = msg;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initView(canClose);
            }
        });
    }

    private void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * A null context falls back to the current activity. A failed Builder is logged and leaves
     * alertDialog null, which ends setup with nothing shown.
     */
    private void initView(final boolean canClose) {
        if (context == null)
            context = PublicTools.getActivity();
        try {
            alertDialog = new AlertDialog.Builder(context).create();
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        if (alertDialog == null)
            return;
        // A forced dialog ignores back presses and outside taps, and neither button here dismisses
        // it.
        if (canClose)
            alertDialog.setCancelable(true);
        else
            alertDialog.setCancelable(false);
        // As in the other dialogs, show() comes before setContentView so that dialog_hint2
        // replaces AlertDialog's default layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_hint2);
        window.setGravity(Gravity.CENTER);
        TextView msgView = window.findViewById(R.id.dialog_hint2_tv_msg);
        TextView msgView2 = window.findViewById(R.id.dialog_hint2_tv_msg2);
        TextView titleView = window.findViewById(R.id.dialog_hint2_tv_title);
        View view_line = window.findViewById(R.id.dialog_hint2_view_line);
        msgView.setText(strMsg);
        titleView.setText(strTitle);
        // The second message line appears only for a forced update.
        if (canClose)
            msgView2.setVisibility(View.GONE);
        else msgView2.setVisibility(View.VISIBLE);
        window.findViewById(R.id.dialog_hint2_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped through PublicTools.isDoubleClick; this handler
                // never dismisses the dialog itself.
                if (PublicTools.isDoubleClick()) return;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(true);
                }
            }
        });
        window.findViewById(R.id.dialog_hint2_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClose)
                    dismiss();
                else MyToast.showToast("强制更新无法取消");
            }
        });
        // Every dismissal resets AppState.updatePromptTime to 0, the same as the path with no activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppState.updatePromptTime = 0L;
            }
        });
    }
}
