/*
 * Records edit history for work entries in the tb_work_log table and reads it back. Each add
 * method runs on the insert thread pool and looks up the pre-edit copy that
 * AppState.getUpdateBefore() holds under the item's key. It writes that copy once as a "before"
 * row through insertUpdateBefore, writes the edited values as a new row through insert, and then
 * drops the cached copy. Rows are told apart by a numeric type (0 accounts, 5 stock, 2 debts and
 * repayments, 3 extra income and spending) together with data_id. selectUpdateLog turns the rows
 * for a set of insert work ids into E_Log objects off the main thread, and update refreshes
 * page-derived labels after a book changes.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Log;
import com.dravovia.notepad.entity.E_PayOther;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.E_WorkLog2;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.LogSplice;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_WorkLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class D_WorkUpdateLog {

    /**
     * Every statement here targets this table, and it is also passed to D_Tool.createId and
     * D_Blotter.update so the generated id and the blotter call refer to the same table.
     */
    private static String tableName = "tb_work_log";

    /**
     * Stamps the row with a new id and with the name, user id and work id of the current worker
     * from AppState, so callers only fill in the content fields. The SQL is built by
     * D_Tool.sql_insert and executed directly, and D_Blotter.update with 1 runs only if execSQL
     * did not throw. Because IllegalAccessException is declared, every caller in this class wraps
     * the call in its own try/catch.
     */
    public static void insert(SqlE_WorkLog workLog) throws IllegalAccessException {
        workLog.setId(D_Tool.createId(tableName));
        workLog.setHandlers_name(AppState.getUserData().getUserWorker().getUserName());
        workLog.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        workLog.setUpdate_work_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql = D_Tool.sql_insert(workLog, tableName, "create_time");
        Logs.d("insert: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    /**
     * Rebuilds type_name for every log row whose page belongs to the given book and flags it with
     * is_change='1'. The label is the book name followed by the page number padded to three
     * digits: page 7 gives name||'007', page 42 gives name||'042', and page 120 stays name||'120'.
     * Because of the left join, a page whose book row is missing yields a NULL name, and SQLite's
     * || then makes the whole label NULL.
     */
    public static void update(long book_id) {
        String sql = "update tb_work_log  " +
                "set is_change='1', type_name= " +
                "(select (b.name || (case when p.page_number>=100 then''else case when p.page_number>=10 " +
                "then '0' else '00' end end)||p.page_number)  from tb_page as p left join tb_book as b on " +
                "p.book_id=b.id where p.id=tb_work_log.page_id ) " +
                "where page_id in (select id from tb_page where book_id=" + book_id + ")";
        // SQL failures are only logged, and D_Blotter.update with 0 still runs afterwards.
        try {
            Logs.d(sql);
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        D_Blotter.update(tableName, 0);
    }

    /**
     * 插入一条编辑操作之前的数据
     */
    public static void insertUpdateBefore(SqlE_WorkLog workLog) {
        // The "before" snapshot is written only when no row yet has this type and data_id. The
        // "after" row written by insert shares both values, so once an item has been edited, its
        // later pre-edit states are skipped and the oldest state stays as the baseline.
        if (!selectHasRecord(workLog.getType(), workLog.getData_id())) {
            try {
                workLog.setId(D_Tool.createId(tableName));
                workLog.setHandlers_name(AppState.getUserData().getUserWorker().getUserName());
                workLog.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
                // update_work_id is 0 here, while insert stores the current worker's work id,
                // which separates snapshot rows from edit rows.
                workLog.setUpdate_work_id(0L);
                // A time is derived from the current clock, using PublicTools.getDateTime with an
                // offset of -2000, only when the caller supplied no creation time.
                if (workLog.getCreate_time() == null)
                    workLog.setCreate_time(PublicTools.getDateTime(System.currentTimeMillis(), -2000));
                String sql = D_Tool.sql_insert(workLog, tableName, "");
                Logs.d("ssss", "insert: " + sql);
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName, 1);
            } catch (Exception e) {
                // Any failure is printed and swallowed, so the calling add method goes on to write
                // the after row regardless.
                e.printStackTrace();
            }
        }
    }

    /**
     * 看看工作内容是否有插入过tb_work_log   有为true  否则为false
     */
    private static boolean selectHasRecord(int dataType, Long dataId) {
        // dataId is concatenated as text, so a null id renders as data_id=null, which never
        // matches in SQL; the count is then 0 and false is returned.
        String sql = "select count(id) as number from tb_work_log where type=" + dataType + " and data_id=" + dataId;
        Logs.d(sql);
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("number"));
            }
        } catch (Exception e) {
            // On a query error the count stays 0 and false is returned, which lets
            // insertUpdateBefore go ahead with the insert.
            Logs.e("ssss", e.toString());
            if (null != cursor) cursor.close();
        }
        if (null != cursor) cursor.close();
        return count > 0;
    }

    /**
     * 查询修改记录
     *
     * @param workId workId集合
     */
    public static void selectUpdateLog(final List<Long> workId, BaseObserver<List<E_Log>> observer) {
        // The query runs on the io scheduler and the result is delivered to observer on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List<E_Log>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Log>> e) {
                // Builds the IN list by appending each id and a comma, then cutting at the last
                // comma: ids [3, 7] give "3,7,", which is trimmed to "3,7". An empty list leaves
                // the condition empty and produces "in()".
                String condition = "";
                for (Long id : workId) {
                    condition += id + ",";
                }
                if (!condition.isEmpty()) condition = condition.substring(0, condition.lastIndexOf(","));
                String sql = "select * from tb_work_log where insert_work_id in(" + condition + ")";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_Log> item = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // Each row becomes one E_Log carrying the stored text, data id, creation time,
                    // handler name, type and item index.
                    while (cursor.moveToNext()) {
                        String content = cursor.getString(cursor.getColumnIndex("data"));
                        long dataId = cursor.getLong(cursor.getColumnIndex("data_id"));
                        String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                        String userName = cursor.getString(cursor.getColumnIndex("handlers_name"));
                        int dataType = cursor.getInt(cursor.getColumnIndex("type"));
                        String sourceName = cursor.getString(cursor.getColumnIndex("type_name"));
                        int itemIndex = cursor.getInt(cursor.getColumnIndex("item_index"));
                        E_Log log = new E_Log();
                        log.setContent(content);
                        log.setData_id(dataId);
                        log.setCreate_time(createTime);
                        log.setUser_name(userName);
                        log.setData_type(dataType);
                        log.setItem_index(itemIndex);
                        item.add(log);
                    }
                } catch (Exception e1) {
                    // Errors are logged, not passed to onError; the rows read before the failure
                    // are still emitted and followed by onComplete, so the observer always
                    // receives exactly one list.
                    Logs.e("ssssD_Account", "subscribe: " + e1.toString());
                }
                if (null != cursor) cursor.close();
                e.onNext(item);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    //================================记录操作=================================//
    //================================记录操作=================================//


    /**
     * 记录账目操作日志
     * 例如:在页码 四月 024这张纸 1号 小盒盖 第一条 交易总额与应收金额从9变成9.5记录
     *
     * @param accountNew 最新的账目内容
     */
    public static void addAccount(final E_Account accountNew) {
        // Runs on the shared insert executor, so the log is written after this method returns and
        // the caller gets no result or error back.
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pre-edit copy must already be in the account map under the same id. If
                    // it is absent, account is null, the next call throws, the outer catch logs
                    // it, and no row is written.
                    E_Account account = AppState.getUpdateBefore().getAccountMap().get(accountNew.getId());
                    // The page label is looked up once from the old account's page and reused for
                    // the after row.
                    String typeName = D_Page.selectPageName(account.getPageId());
                    SqlE_WorkLog e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(account.getPageId());
                    e_workUpdateLog.setType(0);
                    e_workUpdateLog.setType_name(typeName);
                    e_workUpdateLog.setInsert_work_id(account.getWorkId());
                    e_workUpdateLog.setData_id(account.getId());
                    e_workUpdateLog.setItem_index(account.getItemIndex());
                    // LogSplice turns the account into the stored text, and a fresh instance is
                    // used for the new values.
                    LogSplice splice = new LogSplice();
                    splice.setAccount(account);
                    e_workUpdateLog.setData(splice.getData());
                    e_workUpdateLog.setCreate_time(account.getCreateTime());
                    // The old state is saved before the new state, though insertUpdateBefore may
                    // skip it as its own rule describes.
                    insertUpdateBefore(e_workUpdateLog);
                    e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(accountNew.getPageId());
                    e_workUpdateLog.setType(0);
                    e_workUpdateLog.setType_name(typeName);
                    e_workUpdateLog.setData_id(accountNew.getId());
                    e_workUpdateLog.setItem_index(accountNew.getItemIndex());
                    e_workUpdateLog.setInsert_work_id(accountNew.getWorkId());
                    splice = new LogSplice();
                    splice.setAccount(accountNew);
                    e_workUpdateLog.setData(splice.getData());
                    // A failure of the after row is caught here so that the cached copy is still
                    // removed below.
                    try {
                        insert(e_workUpdateLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Once the entry is removed, the next edit of this account needs a new
                    // pre-edit copy placed in the map.
                    AppState.getUpdateBefore().getAccountMap().remove(accountNew.getId());
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        });
    }


    /**
     * Follows the same before/after sequence as addAccount for stock entries, using type 5 and the
     * stock map keyed by id. No type_name is set, and the after row is stamped with the current
     * time from PublicTools.getDateTime.
     */
    public static void addStock(final E_StockWrite stockNew) {
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    E_StockWrite stock = AppState.getUpdateBefore().getStockMap().get(stockNew.getId());
                    SqlE_WorkLog e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(stock.getPage_id());
                    e_workUpdateLog.setType(5);
                    e_workUpdateLog.setInsert_work_id(stock.getWorkId());
                    e_workUpdateLog.setData_id(stock.getId());
                    e_workUpdateLog.setItem_index(stock.getItemIndex());
                    LogSplice splice = new LogSplice();
                    splice.setStock(stock);
                    e_workUpdateLog.setData(splice.getData());
                    insertUpdateBefore(e_workUpdateLog);
                    e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(stockNew.getPage_id());
                    e_workUpdateLog.setType(5);
                    e_workUpdateLog.setData_id(stockNew.getId());
                    e_workUpdateLog.setItem_index(stockNew.getItemIndex());
                    e_workUpdateLog.setInsert_work_id(stockNew.getWorkId());
                    splice = new LogSplice();
                    splice.setStock(stockNew);
                    e_workUpdateLog.setData(splice.getData());
                    e_workUpdateLog.setCreate_time(PublicTools.getDateTime());
                    try {
                        insert(e_workUpdateLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppState.getUpdateBefore().getStockMap().remove(stockNew.getId());
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        });
    }


    /**
     * 记录欠单操作日志
     * 例如:在页码 四月 024这张纸 小盒盖 欠了虾 数量从6只变成10只记录
     *
     * @param debtNew 最新的欠单内容
     */
    public static void addDebt(final E_WorkLog2 debtNew) {
        // Debt logs are keyed by dataId rather than an entity id, both for the map lookup and for
        // data_id. page_id and item_index are always 0 for both rows.
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    E_WorkLog2 debt = AppState.getUpdateBefore().getDebtMap().get(debtNew.getDataId());
                    SqlE_WorkLog e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(2);
                    // The label depends on the record's own page id: 0 gives "补录欠单" and any other
                    // value gives "记账欠款".
                    if (debt.getPageId() == 0) {
                        e_workUpdateLog.setType_name("补录欠单");
                    } else {
                        e_workUpdateLog.setType_name("记账欠款");
                    }
                    e_workUpdateLog.setInsert_work_id(debt.getInsertWorkId());
                    e_workUpdateLog.setData_id(debt.getDataId());
                    e_workUpdateLog.setItem_index(0);
                    e_workUpdateLog.setData(debt.getData());
                    e_workUpdateLog.setCreate_time(debt.getCreateTime());
                    insertUpdateBefore(e_workUpdateLog);
                    e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(2);
                    // The after row's label is chosen again from the new record, so it differs
                    // from the before row's label when the page id changed between 0 and non-zero.
                    if (debtNew.getPageId() == 0) {
                        e_workUpdateLog.setType_name("补录欠单");
                    } else {
                        e_workUpdateLog.setType_name("记账欠款");
                    }
                    e_workUpdateLog.setData_id(debtNew.getDataId());
                    e_workUpdateLog.setItem_index(0);
                    e_workUpdateLog.setInsert_work_id(debtNew.getInsertWorkId());
                    e_workUpdateLog.setCreate_time(PublicTools.getDateTime());
                    e_workUpdateLog.setData(debtNew.getData());
                    try {
                        insert(e_workUpdateLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The key removed is the new record's dataId, which matches the key used for
                    // the lookup above.
                    AppState.getUpdateBefore().getDebtMap().remove(debtNew.getDataId());
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        });
    }

    /**
     * 记录还款操作日志
     * 例如:在页码 四月 024这张纸 小盒盖欠款3.5元还一半
     *
     * @param debtBackNew 最新的欠款内容
     */
    public static void addDebtBack(final E_WorkLog2 debtBackNew) {
        // Works like addDebt but reads the repayment map and labels both rows "还款修改" whatever the
        // page id.
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    E_WorkLog2 debtBack = AppState.getUpdateBefore().getDebtBackMap().get(debtBackNew.getDataId());
                    SqlE_WorkLog e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(2);
                    e_workUpdateLog.setType_name("还款修改");
                    e_workUpdateLog.setInsert_work_id(debtBack.getInsertWorkId());
                    e_workUpdateLog.setData_id(debtBack.getDataId());
                    e_workUpdateLog.setItem_index(0);
                    e_workUpdateLog.setData(debtBack.getData());
                    e_workUpdateLog.setCreate_time(debtBack.getCreateTime());
                    // Logs the old repayment time that becomes the before row's creation time.
                    Logs.d("还款时间:" + debtBack.getCreateTime());
                    insertUpdateBefore(e_workUpdateLog);
                    e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(2);
                    e_workUpdateLog.setType_name("还款修改");
                    e_workUpdateLog.setData_id(debtBackNew.getDataId());
                    e_workUpdateLog.setItem_index(0);
                    e_workUpdateLog.setInsert_work_id(debtBackNew.getInsertWorkId());
                    e_workUpdateLog.setData(debtBackNew.getData());
                    e_workUpdateLog.setCreate_time(PublicTools.getDateTime());
                    try {
                        insert(e_workUpdateLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppState.getUpdateBefore().getDebtBackMap().remove(debtBackNew.getDataId());
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        });
    }

    /**
     * 记录额外操作日志
     * 例如:删除收入1000.00元
     *
     * @param id 额外收支id
     */
    public static void addPayOther(final long id) {
        // Handles an extra income or spending record identified only by its id. The before row
        // describes the cached record as its pay name, its amount formatted by
        // PublicTools.formatDoubleAsLength, and "元", while the after row just stores "删除成功".
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    E_PayOther other = AppState.getUpdateBefore().getPayOtherMap().get(id);
                    SqlE_WorkLog e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(3);
                    e_workUpdateLog.setType_name("额外收支修改");
                    e_workUpdateLog.setInsert_work_id(other.getWorkId());
                    e_workUpdateLog.setData_id(other.getId());
                    e_workUpdateLog.setItem_index(0);
                    e_workUpdateLog.setData(other.getPayName() + PublicTools.formatDoubleAsLength(other.getMoney()) + "元");
                    e_workUpdateLog.setCreate_time(other.getCreateTime());
                    insertUpdateBefore(e_workUpdateLog);
                    e_workUpdateLog = new SqlE_WorkLog();
                    e_workUpdateLog.setPage_id(0l);
                    e_workUpdateLog.setType(3);
                    e_workUpdateLog.setType_name("额外收支修改");
                    e_workUpdateLog.setData_id(id);
                    e_workUpdateLog.setItem_index(0);
                    // No new record is passed in, so the after row reuses the old record's work
                    // id.
                    e_workUpdateLog.setInsert_work_id(other.getWorkId());
                    e_workUpdateLog.setData("删除成功");
                    e_workUpdateLog.setCreate_time(PublicTools.getDateTime());
                    try {
                        insert(e_workUpdateLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cached entry is removed even when the after-row insert failed, because
                    // that failure is caught just above.
                    AppState.getUpdateBefore().getPayOtherMap().remove(id);
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        });
    }
}
