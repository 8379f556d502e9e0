/*
 * Shows a dialog with a QR code whose JSON payload carries type 2 and the current bookkeeping id,
 * then waits for the shared AppState.scanned flag to turn true. A once-a-second timer polls that
 * flag, reports true to the listener and closes the dialog. The cancel button reports false
 * instead. The dismiss listener stops the timer whichever way the dialog closes. A listener set
 * right after construction is in place before the first poll, which fires after one second.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.ZxingCode;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * Without a current activity the constructor returns early and no dialog is built.
 */
public class DialogCodeScan {

    private Activity context;
    private OnSelectListener onSelectListener;

    /**
     * Never assigned, so it stays false and the dialog cannot be dismissed by back or outside
     * taps.
     */
    private boolean cancelable;
    private Dialog alertDialog;
    private String strTitle;
    private String strMsg;

    public DialogCodeScan(String strTitle, String strMsg) {
        this.context = PublicTools.getActivity();
        if (context == null) {
            return;
        }

        this.strTitle = strTitle;
        this.strMsg = strMsg;
        initView();
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        // Shown before the window is configured; the content view below replaces the default alert
        // layout.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // Lets views inside the dialog window receive focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setContentView(R.layout.dialog_scan);
        window.setGravity(Gravity.CENTER);
        TextView tv_msg = window.findViewById(R.id.dialog_scan_tv_msg);
        TextView tv_title = window.findViewById(R.id.dialog_scan_tv_title);
        final ImageView img_code = window.findViewById(R.id.dialog_scan_img_code);

        tv_msg.setText(strMsg);
        tv_title.setText(strTitle);

        JSONObject json = new JSONObject();
        try {
            json.put("type", 2);
            json.put("bookKeepingId", AppState.getUserData().getBookKeepingId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clears any earlier scan so a stale true does not close this dialog at once.
        AppState.scanned = false;
        final Timer timer = new Timer();
        // Runs on the Timer's own thread, starting after 1000 ms and repeating every 1000 ms; the
        // flag is reset before notifying so the listener gets one report per scan.
        timer.schedule(new TimerTask() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                if (AppState.scanned) {
                    AppState.scanned = false;
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(true);
                    }
                    alertDialog.dismiss();
                }
            }
        }, 1000, 1000);

        // Encodes the payload, for example {"type":2,"bookKeepingId":...}, as a 620 by 620 pixel
        // code image.
        img_code.setImageBitmap(new ZxingCode().createCode(json.toString(), 620, 620)); //生成二维码

        window.findViewById(R.id.dialog_scan_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(false);
                }
                alertDialog.dismiss();
                // Clearing the field happens after dismiss, so the dismiss listener has already
                // cancelled the timer.
                alertDialog = null;
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops polling so the timer thread does not outlive the dialog.
                timer.cancel();
            }
        });
    }

    public void setOnSelectListener(DialogCodeScan.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(boolean bool);
    }
}
