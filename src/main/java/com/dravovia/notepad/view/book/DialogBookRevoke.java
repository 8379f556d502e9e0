/*
 * Shows a non-cancelable dialog with the book's name and a progress bar, and starts undoing the
 * book's finalised state as soon as the view is built. Progress values from D_Book.revokeEndBook
 * drive the bar. A negative value reports failure and closes the dialog, and 100 reports success,
 * which shows a toast, refreshes the listener and closes.
 */
package com.dravovia.notepad.view.book;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BookEnd2;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.view.LinearGradientProgress;
import com.dravovia.notepad.view.MyToast;

public class DialogBookRevoke {

    private final Activity context;
    private final E_BookEnd2 eBook;
    private Dialog alertDialog;
    private OnBookRevokeListener mListener;

    public DialogBookRevoke(E_BookEnd2 bookEnd) {
        this.eBook = bookEnd;
        context = PublicTools.getActivity();
        if (context == null) return;
        context.runOnUiThread(this::initView);
    }

    /**
     * Skips closing when the Activity is already destroyed.
     */
    private void dismiss() {
        if (context != null && !context.isDestroyed()) {
            alertDialog.dismiss();
        }
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_book_revoke_layout);
        window.setGravity(Gravity.CENTER);
        TextView nameTv = window.findViewById(R.id.dialog_revoke_tv_title);
        LinearGradientProgress progressView = window.findViewById(R.id.revoke_progress);
        String name = eBook.getName();
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        // The revoke starts as part of building the view, with no confirmation step.
        revoke(progressView);
    }

    /**
     * 撤销完结账本，并显示进度
     */
    private void revoke(LinearGradientProgress progressView) {
        D_Book.revokeEndBook(eBook.getId(), eBook.getName(), new BaseObserver<Integer>() {
            @Override
            public void onNext(Integer progress) {
                super.onNext(progress);
                // Any non-negative value moves the bar, and any negative value means the revoke
                // failed.
                if (progress >= 0) {
                    progressView.setProgress(progress);
                    // If no listener is registered when progress reaches 100, the bar shows full
                    // but the dialog stays open with no success toast.
                    if (mListener != null && progress == 100) {
                        MyToast.showToast("撤销成功", Toast.LENGTH_SHORT);
                        mListener.refreshData();
                        dismiss();
                    }
                } else {
                    MyToast.showToast("撤销失败", Toast.LENGTH_SHORT);
                    dismiss();
                }
            }
        });
    }

    public void setOnBookRevokeListener(OnBookRevokeListener mListener) {
        this.mListener = mListener;
    }

    public interface OnBookRevokeListener {
        void refreshData();
    }
}
