/*
 * Asks the user to confirm, then opens the writing screen for the book that holds a page and
 * scrolls it to one debt detail. A book found with isEnd == 1 goes through HistoryBookHelper to
 * A_WriteHistory. Any other book runs D_DebtDetail.searchAccountItemIndex, loads the page with
 * D_Page.selectPageInfo and opens A_WriteViewPager. A load dialog is shown from confirmation until
 * the first asynchronous step answers.
 */
package com.dravovia.notepad.helper

import android.app.Activity
import android.content.Intent

import com.dravovia.notepad.R
import com.dravovia.notepad.activity.A_WriteViewPager
import com.dravovia.notepad.activity.history.A_WriteHistory
import com.dravovia.notepad.entity.E_PageData
import com.dravovia.notepad.utils.HistoryBookHelper
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.dao.D_Book
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail
import com.dravovia.notepad.utils.sqlite.dao.D_Page
import com.dravovia.notepad.view.MyDialogHint
import com.dravovia.notepad.view.MyDialogLoad

import unnamed.AppState

object ToWriteHelper {
    /**
     * pageId picks both the book and the page, and debtDetailId is the row to scroll to. bookName
     * is used only for a closed book, since the open-book path reads the name from the loaded
     * page.
     */
    fun toWrite(context: Activity, pageId: Long, debtDetailId: Long, bookName: String) {
        MyDialogHint("操作提示", "是否跳转到对应记账位置?").setOnSelectListener {
            // A false selection, when the user declines, does nothing.
            if (it) {
                val dialogLoad = MyDialogLoad("正在加载账本数据")
                val book = D_Book.selectBook(pageId)
                // A debt on no page, or on a page whose book is gone, has no row to go to.
                if (book == null) {
                    dialogLoad.dismiss()
                    return@setOnSelectListener
                }
                if (book.isEnd == 1) {
                    //关账本跳转到对应账目下标本
                    HistoryBookHelper(book.id, object : BaseObserver<Int>() {
                        // The dialog closes as soon as a result arrives. A result of 0 stops here
                        // without navigating.
                        override fun onNext(it: Int) {
                            super.onNext(it)
                            dialogLoad.dismiss()
                            if (it == 0) return
                            // The scroll index is stored from debtDetailId before the history
                            // screen starts.
                            D_Page.updateScrollIndex(AppState.database, debtDetailId)
                            val intent = Intent(context, A_WriteHistory::class.java)
                            intent.putExtra("close_double_back_finish", true)//双击返回退出
                            intent.putExtra("book_id",book.id)
                            intent.putExtra("book_name", bookName)
                            intent.putExtra("page_id", pageId)
                            context.startActivity(intent)
                            context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out)

                        }
                    })
                } else {
                    // The Boolean that the search emits is never read. Its arrival only triggers
                    // loading the page.
                    D_DebtDetail.searchAccountItemIndex(pageId, debtDetailId)
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun onNext(it: Boolean) {
                                super.onNext(it)
                                D_Page.selectPageInfo(
                                    pageId,
                                    object : BaseObserver<E_PageData>() {
                                        override fun onNext(it: E_PageData) {
                                            super.onNext(it)
                                            // The extras come from the loaded E_PageData, not from
                                            // the caller's bookName.
                                            val intent = Intent(
                                                context,
                                                A_WriteViewPager::class.java
                                            )
                                            intent.putExtra(
                                                "book_id",
                                                it.book_id
                                            )
                                            intent.putExtra(
                                                "book_name",
                                                it.book_name
                                            )
                                            intent.putExtra(
                                                "page_id",
                                                it.id
                                            )
                                            intent.putExtra("close_double_back_finish",true)
                                            context.startActivity(intent)
                                            context.overridePendingTransition(
                                                R.anim.anim_acitivty_in,
                                                R.anim.anim_acitivty_out
                                            )
                                        }
                                    })
                            }

                            // The dialog closes when the search completes, which can be before the
                            // page info arrives and the screen opens.
                            override fun onComplete() {
                                super.onComplete()
                                dialogLoad.dismiss()
                            }
                        })
                }
            }
        }
    }
}
