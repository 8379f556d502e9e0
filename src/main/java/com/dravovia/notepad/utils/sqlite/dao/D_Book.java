/*
 * Static data-access helpers for the tb_book table in the SQLite database from
 * MyApplication.getDb(), plus summary queries that reach into tb_page, tb_account, tb_stock,
 * tb_pay and the debt tables to total each book. Plain methods run SQL on the caller's thread and
 * return values directly. The Observable methods do their work on the RxJava io scheduler and
 * deliver on the Android main thread, either returned for the caller to subscribe or subscribed at
 * once to a passed BaseObserver. Ending a book sets is_end='1' with an end_number and end_time;
 * revoking clears them, and revokeEndBook first copies accounts back from a per-book backup
 * database. Pledge settings of ended books are mirrored into the AppState.getPledgeConfigs() map,
 * keyed by book id.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.callback.ProgressCallBack;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.entity.pledge.E_PledgeConfig;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * Holds only static members, so every method reads and writes the shared database handle directly;
 * callers choose the thread for the non-Observable methods.
 */
public class D_Book {

    /**
     * Used by the methods that build SQL with it; many other queries spell out "tb_book"
     * literally, so renaming the table means changing both kinds.
     */
    private static String tableName = "tb_book";

    /**
     * 查询账本是否是单页模式
     */
    public static boolean bookIsSingleLine(long bookId) {
        // Reads only single_line for one book id; the id is joined into the SQL text, so it must
        // be a number.
        String sql = "select single_line from " + tableName + " where id = " + bookId;
        boolean flag = false;
        int isSingle = 0;

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            // With a unique id at most one row comes back; if none does, isSingle stays 0 and the
            // method returns false.
            while (cursor.moveToNext()) {
                isSingle = cursor.getInt(cursor.getColumnIndex("single_line"));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        // Runs after both the normal and the exception path, so the cursor is released either way.
        if (cursor != null) cursor.close();

        // Only a stored 1 yields true; 0, a missing row or any other number gives false.
        if (isSingle == 1) {
            flag = true;
        }
        return flag;
    }

    /**
     * 撤销账本的完结
     */
    public static Observable<Boolean> bookRevokeEnd(long bookId) {
        // Emits exactly one Boolean and then completes: true after the update, false if execSQL
        // throws, so failure never reaches the subscriber as onError. Unlike revokeEndBook it
        // restores no accounts and calls no D_Blotter update.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try{
                    // Clears the end batch and time as empty strings, not NULL, and marks the row
                    // changed with is_change='1'.
                    String sql = "update tb_book set is_end='0',end_number='', end_time='', is_change = '1' where id = " + bookId;
                    MyApplication.getDb().execSQL(sql);
                    emitter.onNext(true);
                } catch (Exception e){
                    e.printStackTrace();
                    emitter.onNext(false);
                }finally {
                    // In finally so completion follows either emission.
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the account rows on every page of the given books, keeping the tb_account row with
     * the largest id. Runs on the caller's thread, and SQL errors propagate to the caller.
     */
    public static void clearBook(List<Long> bookIds) {
        // Without this return the loop adds no condition and the statement ends in "where )",
        // which is not valid SQL.
        if (bookIds.size() == 0) {
            return;
        }
        String sql = "delete from tb_account where page_id in (select id from tb_page where ";
        for (int i = 0; i < bookIds.size(); i++) {
            // Each id becomes a quoted equality joined by or; ids [5, 7] give "where  book_id='5'
            // or  book_id='7'".
            sql = sql + " book_id='" + bookIds.get(i) + "'";
            if (i != bookIds.size()-1) {
                sql = sql + " or ";
            }
        }

        // max(id) is taken over the whole tb_account table, not per book, so the one row spared is
        // the newest account anywhere, whether or not it belongs to these books.
        sql = sql + ") and id not in (select max(id) from tb_account )";
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);
    }


    /**
     * 关闭账本pledge_name 的押计表信息
     */
    public static void closePledgeConfig(String pledgeName) {

        // Work runs on a new plain thread, so the method returns before the update and offers no
        // completion signal or error report to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查询是否还有他表开启这个功能
                List<E_PledgeInfo> pledges = D_PledgeInfo.selectOtherOpen(pledgeName);
                // The result list picks the branch: empty clears the pledge from books, non-empty
                // moves them to the first returned pledge.
                String sql = "";
                Object[] args;
                if (pledges.size() == 0) {
                    // Every book whose pledge_name equals the closed name gets an empty name and a
                    // price of 0.
                    sql = "update tb_book set pledge_name='' ,pledge_price=0 where  pledge_name=?";
                    args = new Object[]{String.valueOf(pledgeName)};
                } else {
                    E_PledgeInfo pledge = pledges.get(0);
                    // The replacement price is joined into the SQL text, while both names are
                    // bound as parameters.
                    sql = "update tb_book set pledge_name=? ,pledge_price=" + pledge.getPrice() + " where  pledge_name=?";
                    args = new Object[]{String.valueOf(pledge.getName()), String.valueOf(pledgeName)};
                }

                MyApplication.getDb().execSQL(sql, args);
                // Refreshes the AppState cache after the table change; setPledgeConfig only puts
                // entries for ended books, so it overwrites but does not remove cached ids.
                setPledgeConfig();
            }
        }).start();
    }

    /**
     * 按id列表删除数据
     */
    public static <T> void delete(List<Long> ids, BaseObserver<Integer> observer) {
        // Deletes only tb_book rows; pages and accounts of those books are not touched here, and
        // no D_Blotter update follows. The observer gets 1 after the delete and 0 if it throws.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {

                try {
                    // Builds an OR chain of id equalities; ids [3, 9] give "id=3 or id=9". With an
                    // empty list the WHERE clause stays empty, execSQL throws and the observer
                    // receives 0.
                    StringBuffer sqlContent = new StringBuffer();
                    for (Long id : ids) {
                        if (sqlContent.length() == 0) {
                            sqlContent.append("id=" + id);
                        } else {
                            sqlContent.append(" or id=" + id);
                        }

                        // Each id leaves the pledge cache while the SQL is being built, before the
                        // delete runs, so the cache entry is gone even when the delete later
                        // fails.
                        AppState.getPledgeConfigs().remove(id);
                    }
                    String sql = "delete from " + tableName + " where " + sqlContent;
                    Logs.d("ssss", "delete: " + sql);
                    MyApplication.getDb().execSQL(sql);
                    // The emitter sends 1 on success and 0 on failure, then completes.
                    emitter.onNext(1);
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onNext(0);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns null when no book has this id; otherwise a config built from the row's pledge_name
     * and pledge_price.
     */
    private static E_PledgeConfig getBookPledgeConfig(long bookId) {
        String select_sql = "select pledge_name,pledge_price from " + tableName + " where id = " + bookId;

        E_PledgeConfig data = null;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(select_sql, null);
            while (cursor.moveToNext()) {
                data = new E_PledgeConfig();
                data.setName(cursor.getString(cursor.getColumnIndex("pledge_name")));
                data.setPrice(cursor.getDouble(cursor.getColumnIndex("pledge_price")));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) cursor.close();

        return data;
    }

    /**
     * D_Tool.createId assigns the new id to the passed object before the SQL is built, so the
     * caller's object carries that id afterwards. The checked exception passes through from the
     * D_Tool calls.
     */
    public static void insert(SqlE_Book data) throws IllegalAccessException {
        data.setId(D_Tool.createId(tableName));
        String sql = D_Tool.sql_insert(data, tableName);
        Logs.d("ssss", "insert: " + sql);
        MyApplication.getDb().execSQL(sql);
        // Runs only when execSQL succeeds, since an SQL error leaves the method before this line.
        D_Blotter.update(tableName, 0);
    }

    /**
     * 查询除了当前账本之外的账本
     */
    public static Observable<List<E_Book>> queryOtherBookAndLastPage(long bookId) {
        // Returns a cold Observable; nothing is queried until the caller subscribes.
        return Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter) throws Exception {
                // The correlated subquery adds, for each other book, the id of its page with the
                // latest create_time as latest_page_id; a book with no pages gets NULL there.
                // Books come newest first.
                String select_sql = "select b.*, " +
                        " (select id from tb_page where book_id=b.id order by create_time desc limit 1) as latest_page_id " +
                        " from  tb_book as b " +
                        "where id !=" + bookId + " order by create_time desc";

                Cursor cursor = null;
                try {
                    List<E_Book> data = new ArrayList<>();
                    cursor = MyApplication.getDb().rawQuery(select_sql, null);
                    while (cursor.moveToNext()) {
                        E_Book book = D_Tool.getData(cursor, E_Book.class);
                        data.add(book);
                    }
                    // On an exception this line is skipped and only onComplete follows, so the
                    // subscriber sees completion without any list.
                    emitter.onNext(data);
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                } finally {
                    if (cursor != null) cursor.close();
                    emitter.onComplete();
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按照id查询账本押金配置
     */
    public static Observable<E_PledgeConfig> queryPledgeConfig(long bookId) {

        // Reads the book's pledge name and price through getBookPledgeConfig on the io thread; the
        // result is not written into the AppState cache.
        return Observable.create(new ObservableOnSubscribe<E_PledgeConfig>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PledgeConfig> emitter) throws Exception {
                emitter.onNext(getBookPledgeConfig(bookId));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 撤销已经完结的账本
     */
    public static void revokeEndBook(long bookId, String endNumber, BaseObserver<Integer> observer1) {
        // Restores a book's accounts from its backup database, then reopens the book. The observer
        // gets progress values: -1 when the backup file is absent or any outer step throws, 0 to
        // 99 while rows are copied, and 100 once the book row is updated.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                int wherePosition = 0;
                SQLiteDatabase toDb = null;
                Cursor cursorYuan = null;
                try {
                    String dbDirectory = AppState.getDbDirectory();
                    String endBookPath = dbDirectory + "endBook/";
                    // The backup name combines the end batch and the book id; endNumber "A1" and
                    // bookId 12 give dbDirectory + "endBook/A1_12.db".
                    String tempBackup_dbPath = endBookPath + endNumber + "_" + bookId + ".db";
                    File file = new File(tempBackup_dbPath);
                    if (!file.exists()) {
                        // 原始的备份库文件已经被删除
                        emitter.onNext(-1);
                    } else {
                        // The existence check above means this opens the backup file rather than
                        // creating an empty one.
                        toDb = SQLiteDatabase.openOrCreateDatabase(tempBackup_dbPath, null);
                        // This local shadows the static tableName field for the rest of the block,
                        // so tb_book is named literally below.
                        String tableName = "tb_account";
                        cursorYuan = toDb.query(tableName, null, null, null, null, null, null);
                        int page_number = cursorYuan.getCount();
                        // The divisor is the number of backup account rows, raised to 1 so an
                        // empty backup does not divide by zero.
                        if (page_number <= 0) page_number = 1;
                        while (cursorYuan.moveToNext()) {
                            SqlE_Account account = D_Tool.getData(cursorYuan, SqlE_Account.class);
                            String sql_tb_account = D_Tool.sql_insert(account, "tb_account");
                            // A failing insert, for example an id already present in tb_account,
                            // is only printed, so the remaining rows are still copied.
                            try {
                                MyApplication.getDb().execSQL(sql_tb_account); // 插入记录
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            wherePosition = cursorYuan.getPosition();
                            // Positions start at 0, so four rows report 0, 25, 50 and 75.
                            int progressNumber = (int) (((wherePosition * 1.0) / page_number) * 100);
                            // Keeps 100 for the final emission, which follows the book update.
                            if (progressNumber == 100) progressNumber = 99;
                            emitter.onNext(progressNumber);
                        }
                        // Runs only after every backup row was tried, so the book is reopened even
                        // if some inserts failed.
                        String sql = "update tb_book set is_end='0',end_number='', end_time='', is_change = '1' where id=" + bookId;
                        MyApplication.getDb().execSQL(sql);
                        D_Blotter.update("tb_account", 1);
                        D_Blotter.update("tb_book", 0);
                        emitter.onNext(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(-1);
                } finally {
                    // Closes the backup cursor and database on every path; the backup file itself
                    // stays on disk.
                    if (cursorYuan != null) {
                        cursorYuan.close();
                    }
                    if (toDb != null) {
                        toDb.close();
                    }
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer1);
    }

    /**
     * 查询所有账本
     */
    public static List<E_Book> selectAll() {
        // Only name and id are selected, so only those columns reach D_Tool.getData; ended and
        // open books are both included, in no set order.
        String sql = "select name,id from tb_book ";
        Logs.d("ssss", "subscribe: " + sql);

        List<E_Book> data = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                E_Book book = D_Tool.getData(cursor, E_Book.class);
                data.add(book);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }

        if (cursor != null) cursor.close();

        return data;
    }

    /**
     * 查询全部账本
     */
    public static void selectAllBookCount(String end_number, BaseObserver<List<E_BookCountAll>> observer) {
        // Builds one summary row per book. A non-empty end_number selects ended books of that
        // batch, bound as a parameter; null or "" selects all open books. Both branches share the
        // same columns.
        Observable.create(new ObservableOnSubscribe<List<E_BookCountAll>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCountAll>> emitter) {
                String sql;
                String[] args = null;
                if (end_number != null && !end_number.equals("")) {
                    // The left join keeps books without pages, giving page_number 0. The
                    // correlated subqueries are evaluated per book, so the page join does not
                    // multiply them. sum_weight treats a null or 0 units_to_weight as 1: weight 10
                    // counts 10, or 25 when units_to_weight is 2.5. sum_cost uses stock all_money
                    // when pattern is 0 and stock detail money plus other_money otherwise.
                    // other_income is type 1 and other_pay is type 0.
                    sql = "select p.id,b.id as book_id,b.name as name,b.book_face,b.create_time,b.end_time,b.pattern,count(case when p.is_end = 1 then 1 else null end) as end_page_number,sum(p.profit) as profit,sum(p.replenish_income) as replenish_income,sum(replenish_pay) as replenish_pay,sum(replenish_cost) as replenish_cost,count(p.id) as page_number" +
                            ",(select sum(dd.money) from tb_debt_detail as dd left join tb_page as p2 on dd.page_id=p2.id where (dd.status=0 or dd.status is null)  and p2.book_id=b.id) as sum_debt" +
                            ",(select sum(db.back_money) from tb_debt_back as db left join tb_page as p2 on db.page_id=p2.id where p2.book_id=b.id) as sum_debt_back" +
                            ",(select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) from tb_account as a left join tb_stock as s on a.goods_id=s.id where a.page_id in (select id from tb_page where book_id=b.id)) as sum_weight" +
                            ",(select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id in (select id from tb_page where book_id=b.id)) as sum_income" +
                            ",(select sum(money) from tb_pay_other  where book_id=b.id and type=1) as other_income" +
                            ",(select sum(money) from tb_pay_other  where book_id=b.id and type=0) as other_pay" +
                            ",(select sum(pd.pay_money) from tb_pay_detail as pd left join tb_pay as pay  on pay.id=pd.pay_id where pay.page_id in (select id from tb_page where book_id=b.id) ) as sum_pay" +
                            ",(case when b.pattern = 0 then (select SUM(s.all_money) from tb_stock as s where s.book_id=b.id) else (select SUM(sd.money+sd.other_money) from tb_stock as s left join tb_stock_detail as sd on s.id=sd.stock_id where s.book_id=b.id) end) as sum_cost" +
                            "  from tb_book as b left join tb_page as p on b.id=p.book_id " +
                            " where b.is_end='1' and end_number=?  GROUP BY b.id ";
                    args = new String[]{end_number};

                } else {
                    sql = "select p.id,b.id as book_id,b.name as name,b.book_face,b.create_time,b.end_time,b.pattern,count(case when p.is_end = 1 then 1 else null end) as end_page_number,sum(p.profit) as profit,sum(p.replenish_income) as replenish_income,sum(replenish_pay) as replenish_pay,sum(replenish_cost) as replenish_cost,count(p.id) as page_number" +
                            ",(select sum(dd.money) from tb_debt_detail as dd left join tb_page as p2 on dd.page_id=p2.id where (dd.status=0 or dd.status is null)  and p2.book_id=b.id) as sum_debt" +
                            ",(select sum(db.back_money) from tb_debt_back as db left join tb_page as p2 on db.page_id=p2.id where p2.book_id=b.id) as sum_debt_back" +
                            ",(select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) from tb_account as a left join tb_stock as s on a.goods_id=s.id where a.page_id in (select id from tb_page where book_id=b.id)) as sum_weight" +
                            ",(select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id in (select id from tb_page where book_id=b.id)) as sum_income" +
                            ",(select sum(money) from tb_pay_other  where book_id=b.id and type=1) as other_income" +
                            ",(select sum(money) from tb_pay_other  where book_id=b.id and type=0) as other_pay" +
                            ",(select sum(pd.pay_money) from tb_pay_detail as pd left join tb_pay as pay  on pay.id=pd.pay_id where pay.page_id in (select id from tb_page where book_id=b.id) ) as sum_pay" +
                            ",(case when b.pattern = 0 then (select SUM(s.all_money) from tb_stock as s where s.book_id=b.id) else (select SUM(sd.money+sd.other_money) from tb_stock as s left join tb_stock_detail as sd on s.id=sd.stock_id where s.book_id=b.id) end) as sum_cost" +
                            "  from tb_book as b left join tb_page as p on b.id=p.book_id " +
                            " where b.is_end='0'  GROUP BY b.id ";
                }


                Logs.d("ssss", "subscribe: " + sql);
                List<E_BookCountAll> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args);
                    while (cursor.moveToNext()) {
                        E_BookCountAll bookCountAll = D_Tool.getData(cursor, E_BookCountAll.class);
                        data.add(bookCountAll);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    // The query error is passed to the observer through onError.
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询页所属的账本
     */
    public static E_Book selectBook(long pageId) {
        // The subquery resolves the page to its book; the book comes back as null when the page or
        // its book does not exist.
        String sql = "select * from tb_book where id =(select book_id from tb_page where id=" + pageId + " limit 1)";
        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;
        E_Book book = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            // The rows used here come from D_Tool.select with the same SQL; the rawQuery cursor
            // above is closed in finally.
            List<E_Book> books = D_Tool.select(MyApplication.getDb(), sql, E_Book.class);
            if (books.size() > 0) {
                book = books.get(0);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }

        return book;
    }

    /**
     * 查询可以完无账本
     */
    public static void selectBookCount(long bookId, BaseObserver<E_BookCountAll> observer1) {
        // Same totals as selectAllBookCount for one open book. With no GROUP BY the aggregate
        // query returns one row even when the id is unknown or the book is ended; that row has
        // null book columns and page_number 0.
        Observable.create(new ObservableOnSubscribe<E_BookCountAll>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_BookCountAll> emitter) {
                String sql = "select p.id,b.id as book_id,b.name as name,b.book_face,b.create_time,b.end_time,b.pattern,count(case when p.is_end = 1 then 1 else null end) as end_page_number,sum(p.profit) as profit,sum(p.replenish_income) as replenish_income,sum(replenish_pay) as replenish_pay,sum(replenish_cost) as replenish_cost,count(p.id) as page_number" +
                        ",(select sum(dd.money) from tb_debt_detail as dd left join tb_page as p2 on dd.page_id=p2.id where (dd.status=0 or dd.status is null)  and p2.book_id=b.id) as sum_debt" +
                        ",(select sum(db.back_money) from tb_debt_back as db left join tb_page as p2 on db.page_id=p2.id where p2.book_id=b.id) as sum_debt_back" +
                        ",(select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) from tb_account as a left join tb_stock as s on a.goods_id=s.id where a.page_id in (select id from tb_page where book_id=b.id)) as sum_weight" +
                        ",(select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id in (select id from tb_page where book_id=b.id)) as sum_income" +
                        ",(select sum(money) from tb_pay_other  where book_id=b.id and type=1) as other_income" +
                        ",(select sum(money) from tb_pay_other  where book_id=b.id and type=0) as other_pay" +
                        ",(select sum(pd.pay_money) from tb_pay_detail as pd left join tb_pay as pay  on pay.id=pd.pay_id where pay.page_id in (select id from tb_page where book_id=b.id) ) as sum_pay" +
                        ",(case when b.pattern = 0 then (select SUM(s.all_money) from tb_stock as s where s.book_id=b.id) else (select SUM(sd.money+sd.other_money) from tb_stock as s left join tb_stock_detail as sd on s.id=sd.stock_id where s.book_id=b.id) end) as sum_cost" +
                        "  from tb_book as b left join tb_page as p on b.id=p.book_id " +
                        " where b.is_end='0' and b.id = " + bookId;

                Logs.d("ssss", "subscribe: " + sql);
                E_BookCountAll data = null;
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        data = D_Tool.getData(cursor, E_BookCountAll.class);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer1);
    }

    /**
     * Lighter variant of selectBookCount: only the page-based counts and sums, without the debt,
     * weight, income, pay and cost subqueries.
     */
    public static void selectBookCount2(long bookId, BaseObserver<E_BookCountAll> observer1) {
        Observable.create(new ObservableOnSubscribe<E_BookCountAll>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_BookCountAll> emitter) {
                String sql = "select p.id,b.id as book_id,b.name as name,b.book_face,b.create_time,b.end_time,b.pattern,count(case when p.is_end = 1 then 1 else null end) as end_page_number,sum(p.profit) as profit,sum(p.replenish_income) as replenish_income,sum(replenish_pay) as replenish_pay,sum(replenish_cost) as replenish_cost,count(p.id) as page_number" +
                        " from tb_book as b left join tb_page as p on b.id=p.book_id " +
                        " where b.is_end='0' and b.id = " + bookId;

                Logs.d("ssss", "subscribe: " + sql);
                E_BookCountAll data = null;
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        data = D_Tool.getData(cursor, E_BookCountAll.class);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer1);
    }

    /**
     * 查询页所属账本的id
     */
    public static long selectBookId(long pageId) {
        // Returns 0 when no page has this id or the query fails; only the first row is read.
        String sql = "select book_id from tb_page where id = " + pageId;

        Cursor cursor = null;
        long bookId = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) cursor.close();
        Logs.d(sql);
        return bookId;
    }

    /**
     * 查询所有完结的数据
     */
    public static void selectEndBookIds(BaseObserver<List<E_Book>> observer) {
        // Despite the name, emits full E_Book rows of ended books, newest end_time first. Query
        // errors are only logged, so an empty or partial list is still emitted.
        Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter) {

                String sql = "select * from  tb_book where is_end = '1' order by end_time desc";

                Logs.d("ssss", "subscribe: " + sql);
                List<E_Book> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_Book bookCountAll = D_Tool.getData(cursor, E_Book.class);
                        data.add(bookCountAll);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询完结的账本
     */
    public static void selectEndBookList(BaseObserver<List<E_Book>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter) {

                // Adds per-book page figures through correlated subqueries: the latest page
                // create_time, the count of ended pages, the profit total and the total page
                // count.
                String sql = "select b.*,(select max(create_time) from tb_page where book_id=b.id) as last_page_time " +
                        ",(select count(case when is_end = 1 then 1 else null end) from tb_page where book_id=b.id) as end_page_number" +
                        ",(select sum(profit) from tb_page where book_id=b.id) as profit" +
                        ", (select count(id) from tb_page where book_id=b.id) as all_page_number " +
                        "from  tb_book as b where b.is_end = '1' order by b.end_time desc";

                Logs.d("ssss", "subscribe: " + sql);
                List<E_Book> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_Book bookCountAll = D_Tool.getData(cursor, E_Book.class);
                        data.add(bookCountAll);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询有数据的完结账本
     */
    public static void selectEndBookWithData(BaseObserver<List<E_BookEndData>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_BookEndData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookEndData>> emitter) {

                // The left join plus the a.data_number>0 condition drops books that have no
                // tb_account rows with their book_id, so only ended books with at least one
                // account come back.
                String sql = "SELECT b.* " +
                        "FROM tb_book as b left join " +
                        " (select count(id) as data_number,book_id from  tb_account group by book_id) as a on b.id=a.book_id  " +
                        "where b.is_end=1 and a.data_number>0";

                Logs.d(sql);
                List<E_BookEndData> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {

                        // Only the id and name columns are copied into each result, even though
                        // the query selects every book column.
                        E_BookEndData value = new E_BookEndData();
                        Long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));

                        value.setBookId(id);
                        value.setBookName(name);

                        data.add(value);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }

                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询完结数据
     */
    public static void selectEndNumber(BaseObserver<List<E_Spring>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_Spring>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Spring>> emitter) {
                // Grouping by end_number gives one row per end batch; id, name and end_time come
                // from one of the books in that group. Books whose end_number is '' are not
                // removed by "not null", so the check below filters further.
                String sql = "select  id,end_number,name,end_time from " + tableName + " where end_number not null group by end_number order by end_time desc";
                Logs.d("ssss", "subscribe: " + sql);

                List<E_Spring> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String endNumber = cursor.getString(cursor.getColumnIndex("end_number"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));

                        // Rows pass only when PublicTools.isNull reports a value; the batch number
                        // itself is not copied into E_Spring.
                        if (!PublicTools.isNull(endNumber)) {
                            E_Spring book = new E_Spring();
                            book.setName(name);
                            book.setId(id);
                            book.setTime(endTime);
                            data.add(book);
                        }
                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询页的账本是否完结
     */
    public static int selectIsEnd(long bookId, long pageId) {
        // A non-zero bookId is used directly; with bookId 0 the book is found through the page,
        // for example pageId 42 selects is_end of the book that owns page 42.
        String sql = "";

        if (bookId != 0) {
            sql = "select is_end from tb_book  where id=" + bookId;
        } else {
            sql = "select is_end from tb_book  where id =(select book_id from tb_page where id=" + pageId + ")";
        }

        Logs.d("ssss", "subscribe: " + sql);
        // Stays 0 when no row matches or the query fails, so an unknown book reads as not ended.
        int isEnd = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                isEnd = cursor.getInt(cursor.getColumnIndex("is_end"));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }

        if (cursor != null) cursor.close();

        return isEnd;
    }

    /**
     * 查询最新的3个账页id
     */
    public static List<Long> selectLastThreePage(long bookId) {
        // Picks the three highest page ids, not the latest create_time; a book with fewer pages
        // returns fewer ids, and an unknown book an empty list.
        String sql = "select id from tb_page where book_id = " + bookId + " order by id desc limit 3";
        Logs.d(sql);

        List<Long> ids = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long pageId = cursor.getLong(cursor.getColumnIndex("id"));
                ids.add(pageId);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) cursor.close();

        return ids;
    }

    /**
     * 查询账本是否有重复名称
     *  => 返回重复账本的id
     */
    public static void selectNameRepetition(String name,BaseObserver<Long> observer) {
        // Checks only open books. The observer gets the id of a matching book, the last one read
        // if several share the name, or 0 when there is none.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter){
                long id = 0;

                String sql = "select id from tb_book where name=? and is_end='0'";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                try {
                    // String.valueOf turns a null name into the text "null", which is then
                    // compared against stored names.
                    cursor = MyApplication.getDb().rawQuery(sql, new String[]{String.valueOf(name)});
                    while (cursor.moveToNext()) {
                        id = cursor.getLong(cursor.getColumnIndex("id"));
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();
                emitter.onNext(id);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 查询另外模式的账本
     */
    public static void selectOther(int pattern, BaseObserver<List<E_Book>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter){
                // Lists open books other than the current table id from AppState, with page time,
                // ended-page and total-page counts.
                String sql = "select b.*,(select max(create_time) from tb_page where book_id=b.id) as last_page_time " +
                        ",(select count(case when is_end = 1 then 1 else null end) from tb_page where book_id=b.id) as end_page_number" +
                        ",(select count(id) from tb_page where book_id=b.id) as all_page_number " +
                        "from  tb_book as b where b.is_end = '0' and b.id !=" + AppState.getUserData().getTableId();

                // Excludes books whose pattern equals the given one; the number is compared as
                // quoted text.
                sql += " and pattern !='" + pattern + "'";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_Book> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_Book book = D_Tool.getData(cursor, E_Book.class);
                        data.add(book);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) cursor.close();
                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 今天完成多少次完结
     */
    public static int selectTodayEndNumber() {
        // Counts distinct batches among books ended since midnight today, using end_time. The
        // comparison is on text, so stored times must use the same "date 00:00:00" format.
        String sql = "select count(distinct end_number) as number from tb_book where end_time >'" + PublicTools.getOldDate(0, 0, 0) + " 00:00:00' and is_end='1'";
        Logs.d("ssss", "subscribe: " + sql);
        // Stays 0 when the query fails, so an error reads as no batches ended today.
        int number = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                number = cursor.getInt(cursor.getColumnIndex("number"));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) cursor.close();

        return number;
    }

    /**
     * 设置账本押金信息
     */
    public static void setPledgeConfig() {
        // Runs on the caller's thread; closePledgeConfig calls it from its worker thread. Every
        // ended book's row is put into the cache, replacing any earlier entry for that id.
        Cursor cursor = null;
        try {
            List<E_PledgeConfig> data = new ArrayList<>();
            String sql = "select id,pledge_name,pledge_price from tb_book where is_end=1";
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                E_PledgeConfig config = new E_PledgeConfig();
                config.setName(cursor.getString(cursor.getColumnIndex("pledge_name")));
                config.setPrice(cursor.getDouble(cursor.getColumnIndex("pledge_price")));
                long bookId = cursor.getLong(cursor.getColumnIndex("id"));

                AppState.getPledgeConfigs().put(bookId, config);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) cursor.close();
    }

    /**
     * 更新全部
     */
    public static void update(E_Book data) {
        // Writes name, mode, goods_address and book_face and marks the row changed. String.valueOf
        // stores a null field as the text "null".
        String sql = "update " + tableName + " set is_change='1',name=?,mode= ?,goods_address=?" +
                ",book_face=? where id='" + data.getId() + "'";
        try {
            Logs.d(sql);
            MyApplication.getDb().execSQL(sql, new Object[]{String.valueOf(data.getName()), String.valueOf(data.getMode()),
                    String.valueOf(data.getGoodsAddress()), String.valueOf(data.getBookFace())});
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        // Outside the try, so it runs even when the update threw.
        D_Blotter.update(tableName, 0);
    }

    /**
     * 更新账本的押金配置
     */
    public static void updateBookPledgeConfig(E_PledgeConfig data, long bookId) {
        // The price is joined into the SQL text, while the name is bound as a parameter. The
        // AppState pledge cache is not updated here.
        String sql = "update " + tableName + " set is_change='1',pledge_name=?,pledge_price='" + data.getPrice() + "' where id='" + bookId + "'";
        try {
            Logs.d(sql);
            MyApplication.getDb().execSQL(sql, new Object[]{String.valueOf(data.getName())});
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        D_Blotter.update(tableName, 0);
    }


    /**
     * Same as the full overload with no progress callback and the unsettled-page check enforced.
     */
    public static void updateEndType(List<E_BookCountAll> bookList, BaseObserver<String> observer) {
        updateEndType(bookList, null, false, observer);
    }

    /**
     * 更新完结方式
     * @param list_bookEnd 选中的账本
     */
    public static void updateEndType(List<E_BookCountAll> list_bookEnd, ProgressCallBack callBack, boolean ignoreCheckEnd, BaseObserver<String> observer) {
        // Ends every checked book in one tb_book update and moves their pages out of the public
        // book. The observer receives one message string; the callback, when given, gets 20 and 30
        // for each checked book and then 40, 60, 80 and, on success, 100.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter){
                String select_sql = "";
                boolean flag = true;
                List<String> updatePages = new ArrayList<>();
                for (E_BookCountAll book : list_bookEnd) {
                    if (book.getIsChecked() == 1) {
                        // The loop stops at the first checked book that still has pages not ended,
                        // unless ignoreCheckEnd is set. Page updates for earlier books are only
                        // collected here, so none of them run in that case.
                        if (book.getPageNumber() != book.getEndPageNumber() && !ignoreCheckEnd) {
                            flag = false;
                            break;
                        }
                        if (select_sql.equals("")) {
                            // The end_number and end_time come from the first checked book; later
                            // books only add "or id=", so books 4 and 6 with batch "B2" share
                            // "where id=4 or id=6" and that batch.
                            select_sql = "update tb_book set is_end='1',end_number='" + book.getEndNumber() + "' , end_time='" + PublicTools.getDateTime() + "', is_change = '1' where id=" + book.getBookId();
                        } else {
                            select_sql += " or id=" + book.getBookId();
                        }
                        if (callBack != null) callBack.onProgress(20);
                        // 把所有的页面更新为`非公共账本`
                        String updatePage = "update tb_page set is_in_public = 0,is_change = '1' where book_id= " + book.getBookId();
                        // Each page update is collected here and runs after the loop only when
                        // the check passes.
                        updatePages.add(updatePage);
                        if (callBack != null) callBack.onProgress(30);
                        Logs.d("ssss", "所有页面移除公共账本: " + updatePage);
                    }
                }

                // When the check failed, no page update runs and the earlier books keep their
                // pages as they were.
                if (flag) {
                    for (String updatePage : updatePages) {
                        MyApplication.getDb().execSQL(updatePage);
                    }
                }

                // These D_Blotter updates and progress steps run whether or not the check passed.
                D_Blotter.update("tb_account", 1);

                if (callBack != null) callBack.onProgress(40);

                D_Blotter.update("tb_page", 1);

                if (callBack != null) callBack.onProgress(60);

                D_Blotter.update("tb_book", 0);

                if (callBack != null) callBack.onProgress(80);

                // Because flag becomes false only when ignoreCheckEnd is false, this condition is
                // true exactly when the check failed.
                if (!flag && !ignoreCheckEnd) {
                    // Results go through the emitter, so they reach the observer on the main
                    // thread and the stream completes.
                    emitter.onNext("账本内有页面未结清!");
                } else {
                    Logs.d("ssss", "update: " + select_sql);
                    // All checked books are ended in this single statement, after their pages were
                    // updated.
                    MyApplication.getDb().execSQL(select_sql);

                    if (callBack != null) callBack.onProgress(100);
                    emitter.onNext("完结成功!");
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询全部的账本
     * @param rank 1：按照创建时间倒序排序
     */
    public static void selectAll(List<Long> bookIds, int pattern, int rank, BaseObserver<List<E_Book>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter) {
                // other_income and other_pay here split tb_pay_other by the sign of money, not by
                // the type column used in selectAllBookCount. The current table id from AppState
                // and books with an empty name are always excluded.
                String sql =
                        "select b.*,(select max(create_time) from "+ "tb_page"+" where book_id=b.id) as last_page_time " +
                        ",(select count(case when is_end = 1 then 1 else null end) from tb_page where book_id=b.id) as end_page_number" +
                        ",(select sum(profit)  from "+ "tb_page"+" where book_id= b.id) as profit" +
                        ",(select sum(money) from "+ "tb_pay_other"+" where money>=0 and book_id= b.id ) as other_income" +
                        ",(select sum(money) from "+ "tb_pay_other"+" where money<0 and book_id= b.id ) as other_pay" +
                        ",(select count(id) from tb_page where book_id=b.id) as all_page_number " +
                        "from  "+"tb_book"+" as b " +
                        "where b.id !=" + AppState.getUserData().getTableId() + " and b.name !='' ";

                // Given ids restrict the list to those books whether ended or not; [3, 8] builds
                // "3,8," and the trailing comma is cut to give "b.id in (3,8)". A null or empty
                // list lists open books only.
                if (bookIds != null && bookIds.size() > 0) {
                    String temp = "";
                    for (Long bookId : bookIds) {
                        temp += bookId + ",";
                    }

                    sql += " and b.id in (" + temp.substring(0, temp.length() - 1) + ")";
                } else {
                    sql += " and b.is_end = '0'";
                }

                // A negative pattern turns the pattern filter off.
                if (pattern >= 0) {
                    sql += " and pattern ='" + pattern + "'";
                }

                // Any rank other than 1 adds no ORDER BY, so the row order is whatever SQLite
                // returns.
                if (rank == 1) {
                    sql += " order by b.create_time desc";
                }

                Logs.d("ssss", "subscribe: " + sql);
                List<E_Book> data = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_Book book = D_Tool.getData(cursor, E_Book.class);
                        data.add(book);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    // The query error goes to the observer through onError.
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) cursor.close();

                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
