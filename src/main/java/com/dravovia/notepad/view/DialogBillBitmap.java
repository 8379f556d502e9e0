/*
 * Renders a StockBill into a bitmap through ReceiptPrinter, then shows it in a dialog for the user
 * to confirm or cancel. The constructor starts the asynchronous render, and the observer's onNext
 * compresses the result with BitmapHelper and only then builds the view, so no dialog exists until
 * a bitmap arrives. Both buttons pass the bill and the compressed bitmap to the optional listener,
 * along with whether sure was tapped, and then dismiss.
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
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import unnamed.AppState;
import unnamed.ReceiptPrinter;
import unnamed.StockBill;

public class DialogBillBitmap {

    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private Activity context = PublicTools.getActivity();
    private StockBill bill;
    private Bitmap bitmap;

    public interface OnSelectListener {
        void onSelect(boolean isSure, StockBill stockBill, Bitmap bitmap);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The bill is stored even when there is no activity, but in that case no render starts and
     * nothing is shown.
     */
    public DialogBillBitmap(final StockBill stockBill) {
        this.bill = stockBill;
        if (context == null)
            return;

        ReceiptPrinter receiptPrinter = new ReceiptPrinter();
        receiptPrinter.printOrderAsync(stockBill, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap b) {
                // Each onNext emission builds and shows a new dialog, one for each bitmap
                // delivered.
                super.onNext(b);
                bitmap = BitmapHelper.compressImage(b);
                initView();
            }
        });

    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_bill_bitmap);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 90% of screen width and 86% of height in integer math, e.g. a 1080×1920
        // screen gives 972×1651.
        attributes.width = AppState.getScreenWidth() * 90 / 100;
        attributes.height = AppState.getScreenHeight() * 86 / 100;
        window.setAttributes(attributes);
        ImageView img_bitmap = window.findViewById(R.id.dialog_bill_bitmap_img_printer);
        img_bitmap.setImageBitmap(bitmap);
        window.findViewById(R.id.dialog_bill_bitmap_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(true, bill, bitmap);
                }
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_bill_bitmap_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(false, bill, bitmap);
                }
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }
}
