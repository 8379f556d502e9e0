/*
 * Keeps an operation log of note edits in two SQLite files under the app storage folder: a live
 * log (OperationLog.db) and an archive (oldLog.db), each with one tb_log table built from
 * SqlE_Log's fields by reflection. New entries pass through setLog, which buffers them in memory
 * and folds quick repeated edits of the same record into one entry. A background thread started by
 * delay flushes the buffer as one multi-row insert ten seconds after the last addition, and
 * nowSave flushes at once. getData queries either file with optional filters and groups the rows
 * by record into header and child items for display. Book and page removal, archiving and index
 * shifting work directly on the files.
 */
package com.dravovia.notepad.utils.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Log;
import com.dravovia.notepad.entity.E_LogChild;
import com.dravovia.notepad.entity.E_OperationLog;
import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Log;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * @desc 操作日志数据库处理
 */
public class DBOperationLog {
    /**
     * Codes stored in the data_type column; getData maps its data_type filter values 1, 2 and 3 to
     * ACCOUNT, STOCK and PAY.
     */
    public static final int DATA_TYPE_STOCK = 1;
    public static final int DATA_TYPE_PAY = 2;
    public static final int DATA_TYPE_DEBT = 3;
    public static final int DATA_TYPE_ACCOUNT = 0;
    /**
     * Codes stored in the operate_type column; getData maps its filter values 1, 2 and 3 to
     * UPDATE, ADD and DELETE.
     */
    private static final int OPERATE_TYPE_DELETE = 2;
    private static final int OPERATE_TYPE_ADD = 1;
    private static final int OPERATE_TYPE_UPDATE = 0;
    /**
     * Live log file: buffered saves, counts, clears and default reads use it.
     */
    private SQLiteDatabase db;
    /**
     * Archive file: backupBook copies rows into it, and getData reads it when is_end is 1.
     */
    private SQLiteDatabase db_backup;
    private String tag = "ssss" + "DBOperationLog:";
    /**
     * Set by nowSave so a waiting delay thread does not flush again when it wakes; every delay
     * call resets it to false.
     */
    private boolean isSave;
    /**
     * Entries not yet written to db; setLog appends or merges into it and saveDb inserts and
     * clears it, both under the same lock.
     */
    private List<SqlE_Log> list;
    private long moveTime;
    /**
     * Time the waiting thread may flush at; each delay call moves it 10 s past the current time.
     */
    private long sleepEndTime;
    /**
     * Start time of the current waiting thread, used to allow a fresh thread once 300 s have
     * passed.
     */
    private long waiteTime;
    /**
     * True while a delay thread is waiting for sleepEndTime.
     */
    private boolean isWait;


    /**
     * Order matters: the files must be open before tables are made, and the tables must exist
     * before columns are added to them.
     */
    public DBOperationLog() {
        list = new ArrayList<>();
        db = openDatabase("OperationLog.db");
        db_backup = openDatabase("oldLog.db");
        // createTable does nothing when a table named tb_log is already present, so a file that
        // already exists keeps its columns; the addFields calls below then add data_id, can_update
        // and worker_id where they are absent.
        createTable(db, "tb_log", new SqlE_Log());
        createTable(db_backup, "tb_log", new SqlE_Log());

        //添加数据id
        addFields(db, "tb_log", "data_id", " integer default 0");
        addFields(db_backup, "tb_log", "data_id", " integer default 0");
        //添加合并
        addFields(db, "tb_log", "can_update", " integer default 0");
        addFields(db_backup, "tb_log", "can_update", " integer default 0");
        //添加员工id
        addFields(db, "tb_log", "worker_id", " varchar(50) default 0");
        addFields(db_backup, "tb_log", "worker_id", " varchar(50) default 0");
    }

    /**
     * 新增字段
     *
     * @param field_name    字段名称
     * @param field_type    字段类型
     * @param table         表
     */
    private void addFields(SQLiteDatabase database, String table, String field_name, String field_type) {
        // Checks presence by matching field_name anywhere in the table's stored CREATE text, so
        // any column name containing it as a substring also counts as present; ALTER TABLE updates
        // that text, so the column is added once.
        Cursor cursor = database.rawQuery("select * from sqlite_master where type = 'table' and name ='" + table + "' and sql like '%" + field_name + "%'", null);
        if (cursor.getCount() == 0) {
            String sql = "alter table '" + table + "' add '" + field_name + "' " + field_type;
            try {
                // A failed ALTER is only logged, and the constructor carries on.
                database.execSQL(sql);
            } catch (Exception e) {
                Logs.e(tag, e.toString());
            }
        }
        cursor.close();
    }

    /**
     * 把页面的商品和资金记录写入日志
     */
    public void copyPageLog(long page_id) {
        // Reads the page's stock rows and pay rows from the app's main database; each row becomes
        // one operation entry handed to the app-wide operation log.
        D_Stock.selectStock(MyApplication.getDb(), page_id, new BaseObserver<List<SqlE_Stock>>() {
            @Override
            public void onNext(@NonNull List<SqlE_Stock> sqlE_stocks) {
                super.onNext(sqlE_stocks);
                for (SqlE_Stock sqlE_stock : sqlE_stocks) {
                    addStockLog(sqlE_stock);
                }
            }
        });
        D_Pay.selectPay(MyApplication.getDb(), page_id, new BaseObserver<List<SqlE_Pay>>() {
            @Override
            public void onNext(@NonNull List<SqlE_Pay> sqlE_pays) {
                super.onNext(sqlE_pays);
                for (SqlE_Pay sqlE_pay : sqlE_pays) {
                    addPayLog(sqlE_pay);
                }
            }
        });
    }

    private void addPayLog(SqlE_Pay sqlE_pay) {
        E_OperationLog pay_operation = new E_OperationLog();
        // The pay name becomes the log text; id, page, book and item index let the entry point
        // back to the pay row.
        String s = sqlE_pay.getPay_name();
        pay_operation.setItem_index(sqlE_pay.getItem_index());
        pay_operation.setData_id(sqlE_pay.getId());
        pay_operation.setMerge_type(0);
        pay_operation.setContent(s);
        pay_operation.setData_type(DATA_TYPE_PAY);
        pay_operation.setBook_id(sqlE_pay.getBook_id());
        pay_operation.setPage_id(sqlE_pay.getPage_id());
        AppState.getOperationLog().add(pay_operation);
    }


    private void addStockLog(SqlE_Stock sqlE_stock) {
        E_OperationLog operationLog = new E_OperationLog();
        // Same as addPayLog, but for a stock row, with the stock name as text and the STOCK data
        // type.
        String s = sqlE_stock.getName();
        operationLog.setItem_index(sqlE_stock.getItem_index());
        operationLog.setData_id(sqlE_stock.getId());
        operationLog.setMerge_type(0);
        operationLog.setContent(s);
        operationLog.setData_type(DATA_TYPE_STOCK);
        operationLog.setBook_id(sqlE_stock.getBook_id());
        operationLog.setPage_id(sqlE_stock.getPage_id());
        AppState.getOperationLog().add(operationLog);
    }

    //把账单的日志备份到旧库
    public void backupBook(List<Long> select_book) {
        // An empty selection copies nothing.
        if (select_book.size() == 0) {
            return;
        }
        // Builds an OR chain, e.g. books [3, 5] give " book_id = 3 or book_id = 5", used as the
        // where clause of the copy.
        String sql = "";
        for (Long book_id : select_book) {
            if (PublicTools.isNull(sql)) {
                sql += " book_id = " + book_id;
            } else {
                sql += " or book_id = " + book_id;
            }
        }
        if (PublicTools.isNull(sql)) {
            return;
        }
        // Copies the matching rows from the live file to the archive; the rows stay in the live
        // file, so calling clearBook for the same books first would leave nothing to copy.
        query(new SqlE_Log(), "tb_log", sql);
    }

    private void query(Object obj, String tableName, String sql) {
        Logs.d("tableName:" + tableName + "  where :" + sql);
        // Null columns select every column, so the cursor carries whole rows for the insert into
        // db_backup.
        Cursor cursor = db.query(tableName, null, sql, null, null, null, null);
        D_Tool.cursorToInsert(db_backup, cursor, obj, tableName);
    }

    /**
     * 清空该账单的日志
     */
    public void clearBook(List<Long> select_book) {
        // An empty selection deletes nothing.
        if (select_book.size() == 0) {
            return;
        }
        // The where keyword goes on the first term, e.g. books [3, 5] give "delete from tb_log
        // where book_id = 3 or book_id = 5".
        String sql = "";
        for (Long book_id : select_book) {
            if (PublicTools.isNull(sql)) {
                sql += " where book_id = " + book_id;
            } else {
                sql += " or book_id = " + book_id;
            }
        }
        if (PublicTools.isNull(sql)) {
            return;
        }
        sql = "delete from tb_log  " + sql;
        db.execSQL(sql);
    }

    /**
     * 清空该页面
     */
    public void clearPage(List<Long> selectPage) {
        // Same as clearBook but matches page_id, e.g. pages [7] give "delete from tb_log   where
        // page_id = 7".
        if (selectPage.size() == 0) {
            return;
        }
        String sql = "";
        for (Long page_id : selectPage) {
            if (PublicTools.isNull(sql)) {
                sql += " where page_id = " + page_id;
            } else {
                sql += " or page_id = " + page_id;
            }
        }
        if (PublicTools.isNull(sql)) {
            return;
        }
        sql = "delete from tb_log  " + sql;
        db.execSQL(sql);
    }


    /**
     * 添加一条操作日志
     */
    public void add(E_OperationLog operationLog) {
        // setLog may still replace this type with that of the last buffered entry when it merges
        // the two.
        operationLog.setOperate_type(OPERATE_TYPE_ADD);
        setLog(operationLog);
    }


    /**
     * Used for merge type 1. The buffer is searched newest-first for an entry of the same record,
     * data type and user with can_update 0, and its text is replaced. Failing that, the newest
     * stored row for the data_id decides what happens: it is updated in place if it is mergeable
     * and written by the same user, otherwise a new row is inserted straight into db without going
     * through the buffer.
     */
    private void additional(SqlE_Log sqlE_log) {
        for (int i = list.size() - 1; i >= 0; i--) {
            SqlE_Log sq = list.get(i);
            if (sq.getCan_update() == 0 && sq.getData_type() == sqlE_log.getData_type() && sq.getData_id() == sqlE_log.getData_id() && sq.getUser_id() == sqlE_log.getUser_id()) {
                sq.setContent(sqlE_log.getContent());
                return;
            }
        }
        String sql = "select id,can_update,user_id from tb_log where data_id =" + sqlE_log.getData_id() + " order by create_time desc limit 1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                boolean can_update = cursor.getInt(cursor.getColumnIndex("can_update")) == 1;
                // A row marked can_update 1, or one written by another user, is never overwritten.
                if (can_update || user_id != sqlE_log.getUser_id()) {
                    db.execSQL(sql_insert(sqlE_log));
                } else {
                    // Content is passed as a bound argument, so quotes in it need no escaping.
                    db.execSQL("update tb_log set content=? where id =" + id, new Object[]{sqlE_log.getContent()});
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 设置日志
     */
    private synchronized void setLog(E_OperationLog operationLog) {
        // Synchronized with saveDb on this object, so the buffer is not flushed while an entry is
        // being merged into it.
        SqlE_Log sql_log = new SqlE_Log();
        sql_log.setUser_id(AppState.getUserData().getUserWorker().getUserId());
        sql_log.setUser_name(AppState.getUserData().getUserWorker().getUserName());
        sql_log.setData_id(operationLog.getData_id());
        sql_log.setData_type(operationLog.getData_type());
        sql_log.setOperate_type(operationLog.getOperate_type());
        sql_log.setBook_id(operationLog.getBook_id());
        sql_log.setPage_id(operationLog.getPage_id());
        sql_log.setContent(operationLog.getContent());
        sql_log.setItem_index(operationLog.getItem_index());
        sql_log.setCreate_time(PublicTools.getDateTime());
        // Merge type 2 sets can_update 1, which stops any later entry from being merged into this
        // one, both below and in additional.
        sql_log.setCan_update(operationLog.getMerge_type() == 2 ? 1 : 0);

        if (list.size() > 0) {
            SqlE_Log lastLog = list.get(list.size() - 1);
            // Merges a merge-type-0 entry into the last buffered entry when that entry is
            // mergeable, for the same record and type, and under 10000 ms old. The age is measured
            // from the buffered entry's own create_time, which is never refreshed. For example,
            // edits at 0, 4 and 9 s collapse into one entry, while an edit at 11 s starts a new
            // one.
            if (lastLog.getCan_update() == 0 && operationLog.getMerge_type() == 0 && lastLog.getData_type() == operationLog.getData_type() && lastLog.getData_id() == operationLog.getData_id() && System.currentTimeMillis() - PublicTools.getDateTimeLong(lastLog.getCreate_time()) < 10000) {
                sql_log.setOperate_type(lastLog.getOperate_type());
                list.get(list.size() - 1).setContent(sql_log.getContent());
            } else {
                // Merge type 1 goes to additional; any other type is appended as a new buffered
                // entry.
                if (operationLog.getMerge_type() == 1) {
                    additional(sql_log);
                } else {
                    list.add(sql_log);
                }
            }
        } else {
            if (operationLog.getMerge_type() == 1) {
                additional(sql_log);
            } else {
                list.add(sql_log);
            }
        }
        // Called on every entry, so each new entry pushes the flush back.
        delay();
    }

    /**
     * 延迟保存：最后一次添加日志10秒后写入数据库
     */
    public void delay() {
        // For example, entries at t=0 and t=6 s give one flush at about t=16 s, done by the thread
        // started at t=0.
        sleepEndTime = System.currentTimeMillis() + 10000L;
        isSave = false;
        // A thread already waiting for less than 300 s picks up the new sleepEndTime, so none is
        // started. After that limit a second thread starts, and whichever thread flushes second
        // finds the buffer empty.
        if (isWait && System.currentTimeMillis() - waiteTime < 300000L) {
            return;
        }
        waiteTime = System.currentTimeMillis();
        isWait = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms rather than sleeping once, so deadlines moved by later calls
                // are honoured.
                while (System.currentTimeMillis() < sleepEndTime) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                isWait = false;
                // nowSave already flushed since the last delay call.
                if (isSave) {
                    return;
                }
                saveDb();
            }
        }).start();
    }

    public void killDB() {
        // Drops the live-file reference without calling close.
        db = null;
    }

    /**
     * 获取日志
     */
    public Observable<List<E_Log>> getData(long page_id, int operate_type, int data_type, int is_end) {
        // Nothing runs until subscription; the query runs on the io scheduler and the grouped list
        // is delivered on the main thread.
        return Observable.create(new ObservableOnSubscribe<List<E_Log>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Log>> emitter) {
                String sql = "select log.* from tb_log as log where 1=1 ";
                // A page_id of 0 means all pages.
                if (page_id != 0) {
                    sql = "select log.* from tb_log as log where 1=1  and log.page_id=" + page_id;
                }

                // Values other than 1 to 3 apply no operate-type filter.
                switch (operate_type) {
                    case 1://修改
                        sql += " and log.operate_type=" + OPERATE_TYPE_UPDATE;
                        break;
                    case 2://添加
                        sql += " and log.operate_type=" + OPERATE_TYPE_ADD;
                        break;
                    case 3://删除
                        sql += " and log.operate_type=" + OPERATE_TYPE_DELETE;
                        break;
                }
                switch (data_type) {
                    case 1:
                        sql += " and log.data_type=" + DATA_TYPE_ACCOUNT;
                        break;
                    case 2:  //商品
                        sql += " and log.data_type=" + DATA_TYPE_STOCK;
                        break;
                    case 3:  //资金
                        sql += " and log.data_type=" + DATA_TYPE_PAY;
                        break;
                    case 4://欠货
                        // Keeps every row of any record whose text contained "】欠" at least once,
                        // so that record's other entries are kept too.
                        sql += " and data_id in (select data_id from tb_log where content like '%】欠%' )";
                        break;
                }
                // Sorting by data_id keeps each record's rows together, which the grouping step
                // needs to make one group per record; newest first makes each group's header the
                // latest entry.
                sql += " order by data_id,create_time desc ";
                Logs.d(tag + sql);
                Cursor cursor = null;
                // This local list hides the buffer field, so entries not yet flushed never appear
                // in the result.
                List<SqlE_Log> list = new ArrayList<>();
                try {
                    Logs.d("是否已经完结日志" + is_end);
                    // An is_end of 1 reads the archive; any other value reads the live file.
                    if (is_end == 1) {
                        cursor = db_backup.rawQuery(sql, null);
                    } else {
                        cursor = db.rawQuery(sql, null);
                    }
                    while (cursor.moveToNext()) {
                        int operate_type = cursor.getInt(cursor.getColumnIndex("operate_type"));
                        String content = cursor.getString(cursor.getColumnIndex("content"));
                        int data_type = cursor.getInt(cursor.getColumnIndex("data_type"));
                        long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                        String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                        int index = cursor.getInt(cursor.getColumnIndex("item_index"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        long pag_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        long data_id = cursor.getLong(cursor.getColumnIndex("data_id"));
                        long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                        SqlE_Log sql_log = new SqlE_Log();
                        sql_log.setItem_index(index);
                        sql_log.setOperate_type(operate_type);
                        sql_log.setContent(content);
                        sql_log.setData_type(data_type);
                        sql_log.setUser_id(user_id);
                        sql_log.setUser_name(user_name);
                        sql_log.setCreate_time(create_time);
                        sql_log.setPage_id(pag_id);
                        sql_log.setData_id(data_id);
                        sql_log.setBook_id(book_id);
                        list.add(sql_log);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
                if (cursor != null) {
                    cursor.close();
                }

                // The grouping step returns null if it throws, and that null is what gets emitted.
                emitter.onNext(getData(list));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 所有日志的数量
     */
    public int getNumber() {
        // Counts only rows already in the live file; the archive and unsaved buffer are not
        // included.
        Cursor cursor = db.rawQuery("select count(id) as number from tb_log", null);
        int number = 0;
        if (cursor.moveToNext()) {
            number = cursor.getInt(cursor.getColumnIndex("number"));
        }
        cursor.close();
        return number;
    }

    /**
     * 按数据分组整理日志
     */
    private List<E_Log> getData(List<SqlE_Log> results) {
        // Expects rows sorted by data_id. Each first row of a new data_id becomes a header; its
        // children are every row with that data_id and the header's data_type. Rows of the same
        // record with another data_type are left out. Rows with data_id 0 never start a group,
        // because the tracker starts at 0.
        Logs.d("数量:" + results.size());
        try {
            List<E_Log> operation_result = new ArrayList<>();
            long data_id = 0;
            for (int i = 0; i < results.size(); i++) {
                SqlE_Log operation_log = results.get(i);
                if (data_id != operation_log.getData_id()) {
                    data_id = operation_log.getData_id();
                    //获取原始的数据类型
                    int data_type = operation_log.getData_type();
                    E_Log sqlE_log = new E_Log();
                    sqlE_log.setData_type(operation_log.getData_type());
                    sqlE_log.setItem_index(operation_log.getItem_index());
                    sqlE_log.setUser_name(operation_log.getUser_name());
                    sqlE_log.setCreate_time(operation_log.getCreate_time());
                    sqlE_log.setData_id(operation_log.getData_id());
                    sqlE_log.setBook_id(operation_log.getBook_id());
                    sqlE_log.setList_child(new ArrayList<E_LogChild>());
                    // Scans the whole list for each header, so the work grows with the square of
                    // the row count.
                    for (int j = 0; j < results.size(); j++) {
                        SqlE_Log child_log = results.get(j);
                        //一类操作为一组
                        if (child_log.getData_id() == data_id && child_log.getData_type() == data_type) {
                            E_LogChild tb_operation_log = new E_LogChild();
                            if (child_log.getData_id() != 0) {
                                tb_operation_log.setContent(child_log.getContent());
                                tb_operation_log.setBook_id(child_log.getBook_id());
                                tb_operation_log.setPage_id(child_log.getPage_id());
                                tb_operation_log.setData_id(child_log.getData_id());
                                tb_operation_log.setData_type(child_log.getData_type());
                                tb_operation_log.setItem_index(child_log.getItem_index());
                                tb_operation_log.setOperate_type(child_log.getOperate_type());
                                tb_operation_log.setCreate_time(child_log.getCreate_time());
                                tb_operation_log.setUser_name(child_log.getUser_name());
                                // isStart marks line drawing: 0 for the first child, 1 for the
                                // ones after it.
                                tb_operation_log.setIsStart(sqlE_log.getList_child().size() == 0 ? 0 : 1);
                                sqlE_log.getList_child().add(tb_operation_log);
                            }
                        }
                    }
                    //设置最后一个是否拥有底部的线
                    if (sqlE_log.getList_child().size() > 0) {
                        // The last child is changed to 2 when there are several, or to 3 when it
                        // is alone; e.g. three children end as 0, 1, 2, and a single child as 3.
                        if (sqlE_log.getList_child().size() > 1) {
                            sqlE_log.getList_child().get(sqlE_log.getList_child().size() - 1).setIsStart(2);
                        } else {
                            sqlE_log.getList_child().get(sqlE_log.getList_child().size() - 1).setIsStart(3);
                        }

                    }
                    operation_result.add(sqlE_log);
                }
            }
            return operation_result;
        } catch (Exception e) {
            Logs.e(e.toString());
            return null;
        }
    }

    public void clearDB() {
        // Empties only the live file; the archive and the in-memory buffer stay as they are.
        String clear = "delete from tb_log";
        db.execSQL(clear);
    }

    /**
     * 拼接sql添加语句 (自动获取字段名称,排除id,自增长)
     */
    private static String sql_insert(List<SqlE_Log> logs) throws IllegalAccessException {
        // Builds one multi-row insert for the whole buffer. Columns come from the first entry's
        // declared fields minus id. No field is skipped, so every VALUES group lines up with the
        // same column list. Each value is quoted with single quotes doubled, e.g. it's becomes
        // 'it''s'. An empty list returns null, which saveDb avoids by returning first.
        String top = null;
        for (Object entity : logs) {
            Field[] fields = entity.getClass().getDeclaredFields();
            E_SQL esql = new E_SQL();
            StringBuffer keys = new StringBuffer();
            StringBuffer values = new StringBuffer();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true); //设置些属性是可以访问的
                if (!field.getName().equals("id")) {
                    if (keys.length() == 0) {
                        keys.append(field.getName());
                        values.append("'" + String.valueOf(field.get(entity)).replace("'", "''") + "'");
                    } else {
                        keys.append("," + field.getName());
                        values.append(",'" + String.valueOf(field.get(entity)).replace("'", "''") + "'");
                    }
                }
            }
            esql.setFieldName(keys.toString());
            esql.setValuesName(values.toString());
            if (top == null) {
                top = "insert into tb_log (" + esql.getFieldName() + ") values (" + esql.getValuesName() + ")";
            } else {
                // Later entries add only their values group, e.g. two entries give "insert into
                // tb_log (...) values (...),(...)".
                top += ",(" + esql.getValuesName() + ")";
            }
        }
        return top;
    }

    /**
     * Single-row insert used by additional. Fields that are null or an empty string are left out,
     * so those columns take their table defaults.
     */
    private static String sql_insert(SqlE_Log entity) throws IllegalAccessException {
        Field[] fields = entity.getClass().getDeclaredFields();
        String sql = "";
        E_SQL esql = new E_SQL();
        StringBuffer keys = new StringBuffer();
        StringBuffer values = new StringBuffer();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true); //设置些属性是可以访问的
            if (field.get(entity) != null && !field.get(entity).equals("") && !field.getName().equals("id")) {
                if (keys.length() == 0) {
                    keys.append(field.getName());
                    values.append("'" + String.valueOf(field.get(entity)).replace("'", "''") + "'");
                } else {
                    keys.append("," + field.getName());
                    values.append(",'" + String.valueOf(field.get(entity)).replace("'", "''") + "'");
                }
            }
        }
        esql.setFieldName(keys.toString());
        esql.setValuesName(values.toString());
        String sql1 = "insert into tb_log ";
        sql = sql1 + "(" + esql.getFieldName() + ") values (" + esql.getValuesName() + ")";
        return sql;
    }

    /**
     * 解析对象的属性和类型
     */
    private String getName(Object entity) {
        // Produces the column list for CREATE TABLE from the entity's declared fields, skipping
        // id, which createTable adds as the autoincrement key. Each type name maps to a SQLite
        // column type, e.g. long becomes varchar(50) default 0, and create_time defaults to the
        // local time now. Types not listed, such as boxed Long, fall through to integer default 0.
        Field[] fields = entity.getClass().getDeclaredFields();
        StringBuffer fieldsName = new StringBuffer();
        Log.d("ssss", "字段数量 : " + fields.length);
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true); //设置些属性是可以访问的
            if (field.getName().equals("id")) continue;

            if (fieldsName.length() == 0) {
                fieldsName.append(field.getName());
            } else {
                fieldsName.append("," + field.getName());
            }
            switch (field.getGenericType().toString()) {
                case "int": //整数
                    if (field.getName().equals("is_change") || field.getName().equals("units_to_weight")) {
                        fieldsName.append(" integer default 1");
                    } else {
                        if (field.getName().startsWith("is_") || field.getName().startsWith("goods_id") || field.getName().startsWith("page_id") || field.getName().equals("type") || field.getName().equals("pattern")) {
                            fieldsName.append(" integer default 0");
                        } else {
                            fieldsName.append(" integer default 0");
                        }
                    }
                    break;
                case "class java.lang.String": //字符串
                    if (field.getName().equals("create_time")) {
                        fieldsName.append(" TIMESTAMP default (datetime('now', 'localtime'))");  //利用SQLite的时间函数插入系统时间
                    } else {
                        fieldsName.append(" varchar(20)");
                    }
                    break;
                case "class java.lang.Integer"://整数
                    if (field.getName().equals("is_change") || field.getName().equals("units_to_weight")) {
                        fieldsName.append(" integer default 1");
                    } else {
                        if (field.getName().startsWith("is_") || field.getName().startsWith("goods_id") || field.getName().startsWith("page_id") || field.getName().equals("type") || field.getName().equals("pattern")) {
                            fieldsName.append(" integer default 0");
                        } else {
                            fieldsName.append(" integer default 0");
                        }
                    }
                    break;
                case "float": //小数
                    fieldsName.append(" decimal(10,5)");
                    break;
                case "class java.lang.Double": //双精度
                    fieldsName.append(" decimal(10,5)");
                    break;
                case "long": //长整数
                    fieldsName.append(" varchar(50) default 0");
                    break;
                case "class java.lang.Boolean": //bool
                    fieldsName.append(" integer default 0");
                    break;
                case "class java.lang.Short": //字节短数
                    fieldsName.append(" integer");
                    break;
                default:
                    fieldsName.append(" integer default 0");
                    break;
            }
        }
        return fieldsName.toString();
    }

    /**
     * 打开数据库，目录和数据库不存在就创建
     *
     * @param db_name 数据库文件名
     */
    private SQLiteDatabase openDatabase(String db_name) {
        SQLiteDatabase db;
        // Both files live in an OperationLog folder under the app storage path, and the folder is
        // created before opening.
        String file_path = AppState.getStoragePath() + "/OperationLog";
        PublicTools.createFile(file_path);
        String db_path = file_path + "/" + db_name;
        // Creates the file if it does not exist.
        db = SQLiteDatabase.openOrCreateDatabase(db_path, null);
        return db;
    }

    /**
     * 创建表
     *
     * @param tb_name 表名称
     * @param entity  对象实例
     */
    private <T> void createTable(SQLiteDatabase db, String tb_name, T entity) {
        // Creates the table only when sqlite_master has no entry with that name; its columns are
        // the generated list plus the id key.
        Cursor cursors = db.rawQuery("select count(*) as number from sqlite_master where name = '" + tb_name + "'", null);
        if (cursors != null) {
            while (cursors.moveToNext()) {
                int number = cursors.getInt(cursors.getColumnIndex("number"));
                if (number == 0) {
                    String sql = "create table " + tb_name + "(id integer primary key autoincrement," + getName(entity) + ")";
                    Logs.d("创建表: " + tb_name + " : " + sql);
                    db.execSQL(sql);
                }
            }
            cursors.close();
        } else {
            String sql = "create table " + tb_name + "(id integer primary key autoincrement," + getName(entity) + ")";
            Logs.d("创建表: " + tb_name + " : " + sql);
            db.execSQL(sql);
        }
    }


    public void nowSave() {
        // isSave keeps a pending delay thread from flushing again, and clearing isWait lets the
        // next delay call start a fresh thread at once.
        isSave = true;
        isWait = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveDb();
            }
        }).start();
    }

    /**
     * Shares the lock with setLog. The buffer is cleared only after the insert succeeds, so a
     * failed flush keeps its entries, and they go out with the next flush.
     */
    private synchronized void saveDb() {
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            String sql = sql_insert(list);
            Logs.d(tag + "保存日志:" + sql);
            db.execSQL(sql);
            list.clear();
        } catch (Exception ex) {
            Logs.e("ssss", "saveDb: " + ex.toString());
        }

    }

    public void updateMoveIndex(long pageId, int itemIndex, boolean showSingleLine) {
        // Runs on its own thread without the lock, shifting stored indexes after rows are moved on
        // a page. By default only indexes of the same parity at or above itemIndex move up by 2;
        // e.g. itemIndex 5 turns 5, 7, 9 into 7, 9, 11 and leaves 6 and 8 alone.
        new Thread() {
            @Override
            public void run() {
                String sql = "";
                sql = "update tb_log set item_index=item_index+2  where page_id='" + pageId + "' and item_index>='" + itemIndex + "' and item_index%2=" + (itemIndex % 2);
                // In single-line mode every index at or above itemIndex moves up by 1.
                if (showSingleLine) {
                    sql = "update tb_log set item_index=item_index+1  where page_id='" + pageId + "' and item_index >= " + itemIndex;
                }
                db.execSQL(sql);
            }
        }.start();
    }
}
