/*
 * Asks the user to confirm, then opens the page that holds a debt record, choosing the screen from
 * the book's state. A book with isEnd 1 goes through HistoryBookHelper and opens A_WriteHistory.
 * Any other book first runs the debt detail index search, then loads page info and opens
 * A_WriteViewPager. Both paths pass the book id, the book name, the page id and the
 * close_double_back_finish flag, and use the same transition animations.
 */
package com.dravovia.notepad.helper;

import android.app.Activity;
import android.content.Intent;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.activity.history.A_WriteHistory;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.utils.HistoryBookHelper;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;

import io.reactivex.annotations.NonNull;

import unnamed.AppState;

public class ToWriteHelper2 {
    /**
     * 跳转账本
     */
    public void debtToWrite(Activity context, Long pageId, Long debtDetailId) {

        new MyDialogHint("操作提示", "是否跳转到对应记账位置?").setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isEnter) {
                // Choosing no ends here, before any loading dialog or lookup.
                if (!isEnter)
                    return;
                // The dialog is dismissed on each path that reaches a callback below: a missing
                // book, the history status callback, or completion of the search.
                MyDialogLoad loadingDialog = new MyDialogLoad("正在加载账本数据");
                // The book is looked up by pageId; if there is none, the dialog is dismissed and nothing opens.
                E_Book book = D_Book.selectBook(pageId);
                if (book == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // A book with isEnd 1 is routed to the history screen; any other value takes the
                // live page path.
                if (book.getIsEnd() == 1) {
                    new HistoryBookHelper(book.getId(), new BaseObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer status) {
                            loadingDialog.dismiss();
                            // A status of 0 stops after dismissing the dialog, so no screen opens.
                            if (status == 0)
                                return;
                            // The debt detail id is written as the page scroll index before
                            // startActivity is called.
                            D_Page.updateScrollIndex(AppState.getDatabase(), debtDetailId.longValue());
                            Intent intent = new Intent(context, A_WriteHistory.class);
                            intent.putExtra("close_double_back_finish", true);
                            intent.putExtra("book_id", book.getId());
                            intent.putExtra("book_name", book.getName());
                            intent.putExtra("page_id", pageId);
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                        }
                    });
                } else {
                    // The search's emitted value only goes to the base observer; page info for
                    // pageId is then loaded, and that result's book id, name and page id fill the
                    // intent instead of book's.
                    D_DebtDetail.searchAccountItemIndex(pageId, debtDetailId).subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onComplete() {
                            // The dialog closes when the search completes, whether or not the page
                            // load below has finished.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(Boolean bool) {
                            super.onNext(bool);
                            D_Page.selectPageInfo(pageId, new BaseObserver<E_PageData>() {
                                @Override
                                public void onNext(E_PageData bean) {
                                    super.onNext(bean);
                                    Intent intent = new Intent(context, A_WriteViewPager.class);
                                    intent.putExtra("book_id", bean.getBook_id());
                                    intent.putExtra("book_name", bean.getBook_name());
                                    intent.putExtra("page_id", bean.getId());
                                    intent.putExtra("close_double_back_finish", true);
                                    context.startActivity(intent);
                                    context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public void pledgeToWrite(Activity context, Long bookId, Long pageId) {
    }
}
