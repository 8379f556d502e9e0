/*
 * Renders a DebtorRecord into a receipt bitmap with DebtReceiptPrinter, compresses it, and
 * previews it in a centered dialog. Confirm and cancel both hand the same bitmap to the optional
 * listener, with true or false, and then dismiss.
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

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.BitmapHelper;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;
import unnamed.DebtReceiptPrinter;
import unnamed.DebtorRecord;

public class DialogPrintDebt {
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;

    private Bitmap bitmap;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(boolean isPrint, Bitmap bitmap);
    }

    public DialogPrintDebt(DebtorRecord dr) {
        DebtReceiptPrinter renderer = new DebtReceiptPrinter();
        // Rendering and compression happen before the activity check, so the bitmap is built even
        // when no dialog can be shown.
        this.bitmap = BitmapHelper.compressImage(renderer.renderDebt(dr));
        if (context == null) {
            return;
        }
        initView();
    }

    private void initView() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_bill_bitmap);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // The size is 66% by 70% of the screen in integer math, e.g. 1080×1920 gives 712×1344.
        p.width = AppState.getScreenWidth() * 66 / 100;
        p.height = AppState.getScreenHeight() * 70 / 100;
        window.setAttributes(p);

        ImageView imageView = window.findViewById(R.id.dialog_bill_bitmap_img_printer);
        imageView.setImageBitmap(bitmap);

        View dialog_bill_bitmap_btn_sure = window.findViewById(R.id.dialog_bill_bitmap_btn_sure);
        dialog_bill_bitmap_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null-checked, so the dialog works without one.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(true, bitmap);
                }
                alertDialog.dismiss();
            }
        });
        View btn_cancel = window.findViewById(R.id.dialog_bill_bitmap_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(false, bitmap);
                }
                alertDialog.dismiss();
                // Cancel also drops the dialog reference; confirm only dismisses.
                alertDialog = null;
            }
        });
    }
}
