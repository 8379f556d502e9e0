/*
 * Shows a modal dialog that either deletes or finalises one book, chosen once when the dialog is
 * built: a book with zero pages and zero pay-other records can be deleted, and any other book is
 * finalised. Deletion posts the book id to the server and then removes the ids the server returns
 * from the local database. Finalising reads the book's totals, requires a network connection,
 * uploads pending data, and only after a successful upload builds an end number and writes the end
 * state while a progress bar advances. Both paths end by setting AppState.needsReload, notifying
 * the listener and closing the dialog.
 */
package com.dravovia.notepad.view.book;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.view.LinearGradientProgress;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class DialogBookEnd {

    final Activity context;
    final E_Book eBook;
    private Dialog alertDialog;
    OnBookEndListener onBookEndListener;
    /**
     * Created at the start of each finalise attempt and dismissed on the offline, failed-upload
     * and successful-upload branches.
     */
    MyDialogLoad dialogLoad;
    /**
     * Shared between initView, which wires it, and the finalise callbacks, which disable it during
     * the attempt and re-enable it on the UI thread when the attempt stops.
     */
    Button sureBtn;

    /**
     * Without a current Activity nothing is built and dismiss() later does nothing. Otherwise
     * initView runs on the UI thread, immediately if the constructor is already on it, so the
     * listener may be set afterwards because it is read only when a click or result arrives.
     */
    public DialogBookEnd(E_Book eBook) {
        this.eBook = eBook;
        context = PublicTools.getActivity();
        if (context == null) return;
        context.runOnUiThread(this::initView);
    }

    private void onBookClick(View view) {
        if (onBookEndListener != null) {
            onBookEndListener.onClickBook();
        }
    }

    /**
     * The button is disabled only on the finalise path, so a second tap cannot start a second
     * upload while one is running.
     */
    private void onSureClick(boolean isDelete, LinearLayoutCompat progressContainer, LinearGradientProgress progressView, TextView warningHint, TextView hint, View lineTop, View btnContainer, View view) {
        if (isDelete) {
            deleteBook();
        } else {
            sureBtn.setEnabled(false);
            endBook(progressContainer, progressView, warningHint, hint, lineTop, btnContainer);
        }
    }

    /**
     * The request carries a single-element bookIds list, and the local delete then uses the id
     * list from the server's reply.
     */
    private void deleteBook() {
        HttpRequest2<List<Long>> request2 = new HttpRequest2<>();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<Long>>() {
            @Override
            public void onReturn(E_BaseResult2<List<Long>> result) {
                // Any non-200 code ends here with no toast, leaving the dialog open.
                if (result.getCode() != 200) {
                    return;
                }
                D_Book.delete(result.getData(), new BaseObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer num) {
                        super.onNext(num);
                        // Exactly one deleted row counts as success; zero or several rows both
                        // show the failure toast and keep the dialog open.
                        if (num == 1) {
                            MyToast.showToast("删除成功", Toast.LENGTH_LONG);
                            AppState.needsReload = true;
                            if (onBookEndListener != null) {
                                onBookEndListener.refreshData();
                            }
                            dismiss();
                        } else {
                            MyToast.showToast("删除失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

        Map<String, Object> map = new HashMap<>();
        List<Long> list = new ArrayList<>();
        list.add(eBook.getId());
        map.put("bookIds", list);
        Type mType2 = new TypeToken<E_BaseResult2<List<Long>>>() {
        }.getType();
        request2.httpPost(map, HttpUrl.deleteBook, mType2);
    }

    final void dismiss() {
        if (context != null && !context.isDestroyed() && alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Each stage starts only inside the previous stage's callback: the count query, the network
     * check, the open-page query, the upload, then the end-state update. The trailing views are
     * the ones hidden once the upload succeeds.
     */
    private void endBook(View progressContainer, LinearGradientProgress progressView, View... view) {
        if (eBook == null) return;
        dialogLoad = new MyDialogLoad("数据完结中，请稍后", true);
        D_Book.selectBookCount2(eBook.getId(), new BaseObserver<E_BookCountAll>() {
            @Override
            public void onNext(E_BookCountAll eBooCountAll) {
                super.onNext(eBooCountAll);
                // The network check comes after the count query has returned, so the loader is
                // briefly shown even when offline.
                if (!AppState.networkConnect) {
                    dialogLoad.dismiss();
                    sureBtn.setEnabled(true);
                    MyToast.showToast("请检查网络是否正常连接,完结账本需要在线处理");
                    return;
                }
                eBooCountAll.setIsChecked(1);
                D_Page.selectNoEndPage(eBook.getId()).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isOver) {
                        super.onNext(isOver);
                        // Finalising is allowed only after this upload reports success; on failure
                        // the button and loader are restored and the book is left unchanged.
                        DataUpload.atOnceUpload(new DataUpload.OnClickListener() {
                            @Override
                            public void onUploadOver(boolean isSucceed) {
                                //只有上传成功后才能完结账本，不成功就显示提示
                                if (!isSucceed) {
                                    //没有成功，恢复完结按钮
                                    if (context != null) {
                                        context.runOnUiThread(() -> {
                                            sureBtn.setEnabled(true);
                                            dialogLoad.dismiss();
                                        });
                                    }
                                    MyToast.showToast("数据上传失败,请稍后再试");
                                    return;
                                }

                                // On success the text and buttons are hidden and the progress bar
                                // is shown at 5, before the end-state update reports its own
                                // progress.
                                if (context != null) {
                                    context.runOnUiThread(() -> {
                                        sureBtn.setEnabled(true);
                                        dialogLoad.dismiss();
                                        gone(view);
                                        progressContainer.setVisibility(View.VISIBLE);
                                        progressView.setProgress(5);
                                    });
                                }
                                //完结编号：随机数+日期+当日完结序号对应的字母
                                int dailyEndBookNum = D_Book.selectTodayEndNumber();
                                // The suffix encodes today's finalise count in base 24. For
                                // example, a count of 30 gives number1 = 1, so the prefix is
                                // list_letter[0] and the suffix is list_letter[30 % 24 = 6]. A
                                // count of 5 gives no prefix and list_letter[5]. list_letter needs
                                // at least 24 entries, and the prefix index grows by one for every
                                // 24 books finalised that day.
                                int number1 = dailyEndBookNum / 24;
                                String endNumber = PublicTools.getRandom() +
                                        PublicTools.getDateTime("yyyyMMdd") + (number1 > 0 ? PublicTools.list_letter[number1 - 1] : "") + PublicTools.list_letter[dailyEndBookNum % 24];
                                eBooCountAll.setEndNumber(endNumber);
                                List<E_BookCountAll> bookCountAlls = new ArrayList<>();
                                bookCountAlls.add(eBooCountAll);
                                // Progress values are delivered to the bar through runOnUiThread,
                                // so this callback does not need to run on the UI thread.
                                D_Book.updateEndType(bookCountAlls, progress -> {
                                    if (context != null) {
                                        context.runOnUiThread(() -> progressView.setProgress(progress));
                                    }
                                }, true, new BaseObserver<String>() {
                                    @Override
                                    public void onNext(@NonNull String hint) {
                                        super.onNext(hint);
                                        // Success is recognised only by this exact text. Any other
                                        // hint is shown and the dialog closes.
                                        if (hint.equals("完结成功!")) {
                                            MoveEndBookHelper.start(true);
                                            AppState.needsReload = true;
                                            if (onBookEndListener != null) {
                                                onBookEndListener.refreshData();
                                            }
                                            dismiss();
                                        } else {
                                            MyToast.showToast(hint);
                                            dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    private void onCancelClick(View view) {
        // alertDialog is null after this, so a later dismiss() on this instance does nothing.
        dismiss();
        alertDialog = null;
    }

    /**
     * Hides every view passed, including any that are already hidden.
     */
    final void gone(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        // Back and outside taps cannot close the dialog, so it closes only through the cancel
        // button or the end of a delete or finalise.
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // If the window is missing, the dialog stays shown with no content and no buttons wired.
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_book_end);
        window.setGravity(Gravity.CENTER);
        TextView bookName = window.findViewById(R.id.dialog_book_name_end);
        bookName.setOnClickListener(this::onBookClick);
        String bookName_TV = eBook.getName();
        if (TextUtils.isEmpty(bookName_TV)) bookName_TV = "";
        bookName.setText("账本：" + bookName_TV);
        View btnTopLine = window.findViewById(R.id.btn_top_line);
        View btnContainer = window.findViewById(R.id.btn_container);
        final TextView warningHint = window.findViewById(R.id.dialog_book_end_warning);
        final TextView hint = window.findViewById(R.id.dialog_hint_tv_msg);
        hint.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.book_end_hint, bookName_TV), HtmlCompat.FROM_HTML_MODE_LEGACY));
        LinearGradientProgress progressView = window.findViewById(R.id.progress);
        LinearLayoutCompat progressContainer = window.findViewById(R.id.progress_container);
        //账本没有记账页且收支数为0时直接删除
        boolean isDeleted = false;
        // This is evaluated once, so the button's action cannot change while the dialog is open.
        // It calls the pay-other count only when the page count is zero.
        if (eBook.getAllPageNumber() == 0 && D_PayOther.selectCount(eBook.getId()) == 0) {
            isDeleted = true;
            warningHint.setText("未创建的记账页的账本可以直接删除");
            warningHint.setTextColor(ContextCompat.getColor(context, R.color.color_a6));
        }
        sureBtn = window.findViewById(R.id.dialog_hint_btn_sure);
        // The lambda needs an effectively final copy of the flag.
        boolean finalIsDeleted = isDeleted;
        sureBtn.setOnClickListener(view -> onSureClick(finalIsDeleted, progressContainer, progressView, warningHint, hint, btnTopLine, btnContainer, view));
        window.findViewById(R.id.dialog_hint_btn_cancel).setOnClickListener(this::onCancelClick);
    }

    public void setOnBookEndListener(OnBookEndListener onBookEndListener) {
        this.onBookEndListener = onBookEndListener;
    }

    public interface OnBookEndListener {
        void refreshData();

        void onClickBook();
    }
}
