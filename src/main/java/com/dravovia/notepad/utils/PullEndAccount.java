/*
 * Downloads account records for books queued in the user data's pending map into each book's local
 * database, one book at a time, then checks the stored count against the server. start() runs
 * getBookData on a background thread. getBookData opens the first pending book, getData pulls and
 * inserts its records page by page, and an asynchronous count request decides whether the book
 * leaves the queue; on a match it calls start() again for the next book. The static fields
 * isError, bookEndData and number carry state between these steps, and getBookId fills the queue.
 */
package com.dravovia.notepad.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.entity.E_Number;
import com.dravovia.notepad.entity.E_ResultData;
import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.event.BookEndRevokeEvent;
import com.dravovia.notepad.event.EndRevokeRefreshType;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBBackupHelper3;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_PullTool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppState;

public class PullEndAccount {

    private static String TAG = "ssss PullEndAccount";
    private static Thread thread;
    /**
     * Set by any failed step; start() clears it before each run.
     */
    private static boolean isError = false;
    private static E_BookEndData bookEndData;
    private static PullEndAccount pullEndAccount;
    /**
     * Size of the most recently fetched page, which getData uses to decide whether to request
     * another page.
     */
    private static int number;

    public interface OnReturnListener {
        void onReturn();
    }

    private static void getBookData() {
        // only the first pending book is handled; start() is called again once it is verified
        for (Long bookId : AppState.getUserData().getIsEndBookPull().keySet()) {

            if (isError) {
                Logs.d("下载异常");
                return;
            }
            long key = bookId;
            // A null result means no local database was opened for this book; the pull stops and
            // the book stays queued.
            bookEndData = new DBBackupHelper3().start(key);
            if (bookEndData == null) {
                Logs.d("没找到账本");
                isError = true;
                return;
            }
            int page = 1;
            // Runs synchronously on this thread and may recurse through several pages before
            // returning.
            getData(page);
            if (isError == false) {
                // Counted after all pages are inserted and captured as final for the callback,
                // which compares it with the server's count.
                final int number = D_Account.selectCount(bookEndData.getDb(), key);
                HttpRequest2 request = new HttpRequest2<E_Number>();
                request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_Number>() {
                    @Override
                    public void onReturn(E_BaseResult2<E_Number> e_baseResult2) {
                        if (e_baseResult2.getCode() != 200) {
                            MyToast.showToast(e_baseResult2.getMessage());
                            return;
                        }

                        try {
                            E_Number serverNumber = e_baseResult2.getData();

                            if (number == serverNumber.getNumber()) {
                                // Only an exact count match removes the book and saves the user
                                // data; a mismatch or non-200 reply leaves it queued for a later
                                // start().
                                AppState.getUserData().getIsEndBookPull().remove(key);
                                AppState.saveUserData();
                                EventBus.getDefault().post(new BookEndRevokeEvent(EndRevokeRefreshType.BookRevoke));
                                // Chains to the next pending book; start() creates a new thread
                                // only when the previous one is no longer alive.
                                start();

                            } else {
                                Logs.e("拉取结束,但数据与服务器数据有差异," +
                                        "服务器" + serverNumber.getNumber() + " 平板:" + number);
                                MyToast.showToast("拉取结束,但数据与服务器数据有差异," +
                                        "服务器" + serverNumber.getNumber() + " 平板:" + number);
                            }

                        } catch (Exception e) {
                            Logs.e(e.toString());
                        }
                    }
                });

                Map<String, Object> map = new HashMap<>();
                map.put("bookId", key);
                Type type = new TypeToken<E_BaseResult2<E_Number>>() {
                }.getType();
                request.httpPostNoLoad(map, HttpUrl.getBookAccountCount, type);
            }

            return;
        }

        // Reached only when the pending map is empty.
        Logs.d("下载完成 ");
    }

    /**
     * Requests a 1-based page of up to 200 records for the current book and writes the whole page
     * in one insert-or-replace statement, so rows already stored are overwritten. A full page
     * triggers the next page recursively: 450 records take pages 1, 2 and 3 (200, 200, 50), and
     * paging stops at the short third page.
     */
    public static <T> void getData(int page) {

        if (bookEndData == null) {
            number = 0;
            isError = true;
            return;
        }

        Type type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Account>>>() {
        }.getType();

        Map<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 200);
        map.put("bookId", bookEndData.getBookId());

        D_PullTool pullTool = new D_PullTool();
        String json = pullTool.post(HttpUrl.pullBookAccount, map);
        Logs.d(json);
        Gson gson = new Gson();
        E_BaseResult2<E_ResultData<SqlE_Account>> result = gson.fromJson(json, type);
        // A null parse result, or a non-200 code below, marks the pull as failed.
        if (result == null) {
            isError = true;
            return;
        }
        if (result.getCode() == 200) {
            List<SqlE_Account> list;
            list = result.getData().getRecords();

            // An empty page ends paging without an error.
            if (list == null || list.size() == 0) {
                number = 0;
                return;
            }
            Logs.d(TAG, "返回数据条数: " + list.size());
            number = list.size();

            String fieldName = null;
            StringBuffer valuesName = new StringBuffer();

            for (int i = 0; i < list.size(); i++) {

                E_SQL sql = D_PullTool.toSql(list.get(i));
                if (i == 0) {
                    // The column list comes from the first record only, so every record's values
                    // are inserted under that column order.
                    fieldName = sql.getFieldName();
                    valuesName.append(sql.getValuesName());

                } else {
                    valuesName.append("," + sql.getValuesName());
                }
            }

            String sql = "insert or replace into tb_account " + fieldName + " values " + valuesName;

            Logs.d(sql);

            try {
                bookEndData.getDb().execSQL(sql);
            } catch (Exception e) {
                Logs.e(e.toString());
                isError = true;
                return;
            }

            // a full page means there may be more records
            if (number == 200) {
                page++;
                getData(page);
            }

        } else {
            number = 0;
            isError = true;
            return;
        }
    }

    /**
     * Clears isError even when a thread is already running; a new thread starts only when none is
     * alive, and the synchronized lock keeps two callers from both creating one.
     */
    public static synchronized void start() {
        if (pullEndAccount == null) {
            pullEndAccount = new PullEndAccount();
        }
        isError = false;
        if (thread == null || thread.isAlive() == false) {
            Logs.d("开始拉取已完结");
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getBookData();
                }
            });
            thread.start();
        }

    }

    /**
     * Loads finished books and queues each one in the user data's pending map, keyed and valued by
     * its id, then saves. The listener fires after saving, or at once without saving when the list
     * is empty.
     */
    public void getBookId(OnReturnListener onReturnListener) {
        D_Book.selectEndBookIds(new BaseObserver<List<E_Book>>() {
            @Override
            public void onNext(@NonNull List<E_Book> list) {
                super.onNext(list);
                if (list.size() == 0) {
                    if (onReturnListener != null) {
                        onReturnListener.onReturn();
                    }
                    return;
                }

                for (E_Book e_book : list) {
                    AppState.getUserData().getIsEndBookPull().put(e_book.getId(), e_book.getId());
                }
                AppState.saveUserData();
                if (onReturnListener != null) {
                    onReturnListener.onReturn();
                }
            }
        });
    }
}
