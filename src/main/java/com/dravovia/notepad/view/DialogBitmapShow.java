/*
 * Shows a centred dialog with a title, a message and a bitmap as soon as it is constructed; both
 * buttons simply dismiss it.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

public class DialogBitmapShow {
    private String strTitle;
    private String strMsg;
    /**
     * Never assigned, so it stays false and the dialog cannot be dismissed with back or an outside
     * tap; only the buttons close it.
     */
    private boolean cancelable;
    private Activity context = PublicTools.getActivity();

    private Dialog alertDialog;

    private Bitmap bitmap;

    /**
     * With no current activity, nothing is stored and no dialog appears.
     */
    public DialogBitmapShow(Bitmap bitmap, String title, String message) {
        if (context == null) {
            return;
        }
        this.strTitle = title;
        this.strMsg = message;
        this.bitmap = bitmap;
        initView();
    }


    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertDialog = builder.create();
        alertDialog.setCancelable(cancelable);
        // show() precedes setContentView so that the layout replaces the AlertDialog's default
        // content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_bitmap_show);
        window.setGravity(Gravity.CENTER);

        final TextView tv_msg = window.findViewById(R.id.dialog_bitmap_show_tv_msg);
        final TextView tv_title = window.findViewById(R.id.dialog_bitmap_show_tv_title);
        final ImageView img_code = window.findViewById(R.id.dialog_bitmap_show_img_code);
        tv_msg.setText(strMsg);
        tv_title.setText(strTitle);
        img_code.setImageBitmap(bitmap);

        window.findViewById(R.id.dialog_bitmap_show_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                alertDialog.dismiss();
                // The reference is cleared after dismiss, so this instance cannot show the dialog
                // again.
                alertDialog = null;
            }
        });

        window.findViewById(R.id.dialog_bitmap_show_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }
}
