/*
 * Opens the archived database for one account book on a background thread and reports 1 for
 * success or 0 for failure to an observer on the main thread. The constructor starts the work at
 * once. toHistoryBook looks in the endBook folder for a file whose name ends with "_<id>.db",
 * opens it and installs it through AppState.setDatabase. It then runs DBCreateTable and copies
 * debt rows in from MyApplication.getDb() when the two databases' repayment totals differ. If no
 * file matches, files are moved back from the save_db backup folder and 0 is reported.
 */
package com.dravovia.notepad.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBCreateTable;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import unnamed.AppState;

public class HistoryBookHelper {
    /**
     * Emits exactly one value and then completes, and an exception thrown inside subscribe reaches
     * the observer's onError.
     */
    public HistoryBookHelper(final long bookId, BaseObserver<Integer> observer) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                if (toHistoryBook(bookId)) {
                    emitter.onNext(1);
                } else {
                    emitter.onNext(0);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Copies this book's debt records, then the repayment records of those debts, from the main
     * database into db, passing each cursor to D_Tool.cursorToInsert with a fresh entity and the
     * table name.
     */
    private void backupDebt(long bookId, SQLiteDatabase db) {
        String sql = "select * from tb_debt_detail where book_id=" + bookId;
        Cursor cursor = MyApplication.getDb().rawQuery(sql, null);
        D_Tool.cursorToInsert(db, cursor, new SqlE_DebtDetail(), "tb_debt_detail");


        // The subquery limits repayments to debts that belong to this book.
        sql = "select * from tb_debt_back where debt_id in (select id from tb_debt_detail where book_id=" + bookId + ")";
        cursor = MyApplication.getDb().rawQuery(sql, null);
        D_Tool.cursorToInsert(db, cursor, new SqlE_DebtBack(), "tb_debt_back");


    }

    /*获取收账金额*/
    private double getBackMoney(SQLiteDatabase db, long bookId) {
        // Because the where clause filters on dd.book_id, repayments with no matching debt row are
        // left out of the sum.
        String sql = "select sum(db.back_money) as back_money from tb_debt_back as db" +
                " left join  tb_debt_detail as dd on db.debt_id=dd.id where dd.book_id=" + bookId;
        Cursor cursor = null;
        double sum = 0;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                sum = cursor.getDouble(cursor.getColumnIndex("back_money"));
            }
        } catch (Exception e) {
            // A query failure is logged and the method returns 0.
            Logs.e(e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return sum;

    }

    private boolean toHistoryBook(long bookId) {
        String dbPath = null;
        SQLiteDatabase db = null;
        String historyBookDir = AppState.getDbDirectory() + "endBook/";
        FileHelper.createFile(historyBookDir);
        File[] files = new File(historyBookDir).listFiles();
        // The first file in listing order whose name ends in "_", the id and ".db" is used, e.g. id
        // 12 gives the suffix "_12.db", which "A_112.db" does not have.
        for (File file : files) {
            if (file.getName().endsWith("_" + bookId + ".db")) {
                dbPath = file.getPath();
                break;
            }
        }
        Logs.d("数据路径地址: " + dbPath);
        // db stays null only when no file name matched, which selects the backup branch below.
        if (dbPath != null) {
            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        }
        //无法在当前位置找到相应账本,则去备份目录查看有没有
        if (db == null) {
            String dirPath = AppState.getStoragePath() + "/save_db/";
            File[] dirs = new File(dirPath).listFiles();
            //没有备份文件
            if (dirs == null || dirs.length == 0) {
                MyToast.showToast(historyBookDir + "未找到对应的账本文件");
            } else {
                MyToast.showToast(historyBookDir + "正在处理备份文件,请稍后再试!");
                //有备份文件,则移回本地存储
                String path = AppState.getDbDirectory();
                for (File f : dirs) {
                    for (File file : f.listFiles()) {
                        // Each file keeps its subfolder name, e.g. save_db/x/a.db moves to x/a.db
                        // under the database directory.
                        file.renameTo(new File(path + "/" + f.getName() + "/" + file.getName()));
                    }
                }
            }
            // Both backup outcomes report failure, so the caller has to try again after the move.
            return false;
        }
        AppState.setDatabase(db);
        // The totals are compared exactly as doubles, e.g. 150.0 in the main database against
        // 100.0 in the archive triggers the copy.
        double backMoney1 = getBackMoney(MyApplication.getDb(), bookId);
        double backMoney2 = getBackMoney(db, bookId);
        new DBCreateTable(db).start();
        if (backMoney1 != backMoney2) {
            backupDebt(bookId,db);
        }
        return true;
    }
}
