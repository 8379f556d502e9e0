/*
 * Moves finished books' data into backup one book at a time, using a queue kept in the saved user
 * data. getEndData queries finished books, narrows them to a map keyed by id, merges that map into
 * the persisted queue and then calls moveData. moveData takes one queued book, hands it to
 * DBBackupHelper2, and on success removes that book, saves, posts a refresh event and calls itself
 * again. The static isRunning flag makes sure only one chain runs, and it is cleared when the
 * queue is empty or a step fails.
 */
package com.dravovia.notepad.utils.sqlite;

import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.event.BookEndRevokeEvent;
import com.dravovia.notepad.event.EndRevokeRefreshType;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppState;

public class MoveEndBookHelper {
    /**
     * Set true only in start, and cleared when a query finds nothing, the queue is empty or a step
     * reports an error; while it is true, start only adds to the queue.
     */
    private static boolean isRunning = false;

    // 获取表数据
    private static void getEndData() {
        D_Book.selectEndBookWithData(new BaseObserver<List<E_BookEndData>>() {
            @Override
            public void onNext(@NonNull List<E_BookEndData> bookList) {
                super.onNext(bookList);

                if (bookList.size() == 0) {
                    isRunning = false;
                    return;
                }

                Map<Long, E_BookEndData> map = D_Account.selectEndBookDataId(bookList, 20);

                if (map.size() == 0) {
                    isRunning = false;
                    return;
                }

                // putAll replaces any entry already queued under the same key, so finding a book
                // again does not queue it twice.
                AppState.getUserData().getIsEndBook().putAll(map);
                // Saved before copying begins, so the queue is stored with the user data while the
                // move chain runs.
                AppState.saveUserData();


                moveData();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // An error ends the chain but leaves the queued entries in the map for a later
                // start.
                isRunning = false;
            }
        });
    }

    private static void moveData() {
        Map<Long, E_BookEndData> endMap = AppState.getUserData().getIsEndBook();

        if (endMap.size() == 0) {
            isRunning = false;
            return;
        }

        // Only the first key the map's iterator gives is handled per call; the next one waits for
        // the copy callback, so books are copied one after another, never at the same time.
        Iterator<Long> iterator = endMap.keySet().iterator();
        if (iterator.hasNext()) {
            long key = iterator.next();
            Logs.d(" 剩余数据:" + endMap.get(key).getDataList().size());
            Logs.d("转移 " + endMap.get(key).getBookName() + " 数据");

            E_BookEndData bookEndData = endMap.get(key);

            new DBBackupHelper2(bookEndData, new BaseObserver<Long>() {

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    isRunning = false;
                }

                @Override
                public void onNext(@NonNull Long doneKey) {
                    super.onNext(doneKey);

                    Logs.d("转移 " + bookEndData.getBookName() + " 完成");

                    // Removes the entry named by the key the copy reports, then saves so the
                    // finished book is not copied again.
                    if (AppState.getUserData().getIsEndBook().containsKey(doneKey)) {
                        AppState.getUserData().getIsEndBook().remove(doneKey);
                    }
                    AppState.saveUserData();

                    EventBus.getDefault().post(new BookEndRevokeEvent(EndRevokeRefreshType.BookEnd));

                    // This recursion goes on until the queue is empty, and the empty check at the
                    // top of moveData then clears isRunning.
                    moveData();
                }
            });
        } else {
            endMap.clear();
            AppState.saveUserData();

            Logs.d("转移 结束 " + endMap.size());

            isRunning = false;
        }
    }

    public static void start(boolean moveFirst) {

        if (isRunning) {
            Logs.d("正在运行" + isRunning);

            // While a chain is running this branch only merges newly found books into the queue;
            // moveData reads the queue from user data on each step, so the running chain picks
            // them up.
            D_Book.selectEndBookWithData(new BaseObserver<List<E_BookEndData>>() {
                @Override
                public void onNext(@NonNull List<E_BookEndData> bookList) {
                    super.onNext(bookList);

                    if (bookList.size() == 0) {
                        return;
                    }

                    Map<Long, E_BookEndData> map = D_Account.selectEndBookDataId(bookList, 100);

                    if (map.size() == 0) {
                        return;
                    }

                    AppState.getUserData().getIsEndBook().putAll(map);
                    AppState.saveUserData();
                }
            });
        } else {
            Logs.d("移动已完结账本到备份文件夹");
            Logs.d("非运行" + isRunning);

            isRunning = true;

            // With moveFirst true the queue is refreshed from the database first; with false only
            // the books already queued are moved.
            if (moveFirst) {
                Logs.d("先查询 再移动");
                getEndData();
            } else {
                Logs.d("只移动");
                moveData();
            }
        }
    }
}
