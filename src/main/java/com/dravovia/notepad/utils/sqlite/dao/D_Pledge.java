/*
 * Stores and reads pledge rows in tb_pledge and builds the totals and logs that show how many have
 * been returned. The data comes from the related tables tb_pledge_back, tb_account and tb_debtor.
 * Each write runs SQL through MyApplication.getDb() and then calls D_Blotter.update(table, 1);
 * each update also sets is_change=1. The synchronous helpers return lists or ids directly. The
 * select* methods that take a BaseObserver run their query on the RxJava IO scheduler and deliver
 * one value on the Android main thread. They log query errors and still emit their default or
 * partial result, then complete, so an observer gets one onNext and no onError from a failed
 * query.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
import com.dravovia.notepad.entity.pledge.E_PledgeBackCount;
import com.dravovia.notepad.entity.pledge.E_PledgeCount;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
import com.dravovia.notepad.entity.pledge.E_PledgeLog;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pledge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class D_Pledge {

    /**
     * Table name used in SQL built from this field and passed to D_Tool and D_Blotter; some
     * queries write tb_pledge literally, so a rename must touch both.
     */
    private static String table = "tb_pledge";
    /**
     * Log tag for the insert and update messages; most queries log with their own literal tags
     * instead.
     */
    private static String TAG = "ssss D_Units ";

    //转义SQL字符串中的单引号
    private static String escape(String s) {
        // Doubling each quote keeps a value inside one SQL string literal, so O'Neil becomes
        // O''Neil. A null value passes through and is concatenated as the text null.
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Detaches every pledge that points to the given debt through either debt_id or debt_id2, and
     * clears debtor_id on those rows as well.
     */
    public static void clearDebtId(long debt_id) {
        String sql = "update tb_pledge set is_change=1 ,debt_id=0 ,debt_id2=0 ,debtor_id=0 where debt_id=" + debt_id + " or debt_id2=" + debt_id;
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);
        // Called after every write in this class, so D_Blotter is told of each change to this
        // table.
        D_Blotter.update(table, 1);
    }

    /**
     * Returns the number of deleted rows, 0 when id is 0 or nothing matched. The row is only
     * removed when no tb_pledge_back row with account_id=0 refers to it.
     */
    public static int delete(long id) {
        if (id == 0) {
            return 0;
        }
        int n = 0;
        // The same id is bound to both placeholders, so the row and the existence check refer to
        // one pledge.
        String s = " id = ? and  not exists (select 1 from tb_pledge_back where account_id=0 and pledge_id=?)";
        Logs.d("删除押框: " + s);
        n = MyApplication.getDb().delete("tb_pledge", s, new String[]{id + "", id + ""});
        if (n > 0) {
            D_Blotter.insertDelete(table, id, 1);
        }
        // Clamps the result so callers only ever see 0 or a positive count.
        if (n < 1) {
            n = 0;
        }
        return n;
    }

    /**
     * Copies the entity into a SqlE_Pledge under a new id from D_Tool.createId and inserts it. The
     * new id is returned even when building or running the insert throws, because that exception
     * is only printed.
     */
    public static long insert(E_Pledge data) {//插入押框记录
        long id_pledge = D_Tool.createId(table);
        SqlE_Pledge sqlE_pledge = new SqlE_Pledge();
        sqlE_pledge.setId(id_pledge);
        // A workId of 0 on the entity means it was not set, so the current user's worker id from
        // AppState is used.
        if (data.getWorkId() != 0) {
            sqlE_pledge.setWork_id(data.getWorkId());
        } else {
            sqlE_pledge.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        }
        sqlE_pledge.setNumber(data.getNumber());
        sqlE_pledge.setPrice(data.getPrice());
        sqlE_pledge.setName(data.getName());
        sqlE_pledge.setStock_id(data.getStockId());
        sqlE_pledge.setPage_id(data.getPageId());
        sqlE_pledge.setDebtor_id(data.getDebtorId());
        sqlE_pledge.setDebt_id2(data.getDebtId2());
        sqlE_pledge.setPay_source(data.getPaySource());
        try {
            // D_Tool.sql_insert produces the full insert statement, which execSQL runs as one
            // string.
            String s = D_Tool.sql_insert(sqlE_pledge, table);
            Logs.d(TAG, "insert: " + s);
            MyApplication.getDb().execSQL(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        D_Blotter.update(table, 1);
        return id_pledge;
    }

    /**
     * Like insert, but all fields are passed in. It sets debt_id and leaves debt_id2 unset. A
     * work_id of 0 falls back to AppState.getWorkId().
     */
    public static long revoke(String name, int number, double price, long stock_id, long page_id, long debtor_id, long debt_id, long work_id) {

        // Unlike insert, the fallback reads AppState.getWorkId() directly rather than going
        // through the user data object.
        if (work_id == 0) {
            work_id = AppState.getWorkId();
        }

        // Same insert path as insert; only the source of the fields differs, and debt_id is set
        // here where insert sets debt_id2 and pay_source.
        long id_pledge = D_Tool.createId(table);
        SqlE_Pledge sqlE_pledge = new SqlE_Pledge();
        sqlE_pledge.setId(id_pledge);
        sqlE_pledge.setWork_id(work_id);
        sqlE_pledge.setNumber(number);
        sqlE_pledge.setPrice(price);
        sqlE_pledge.setName(name);
        sqlE_pledge.setDebt_id(debt_id);
        sqlE_pledge.setStock_id(stock_id);
        sqlE_pledge.setPage_id(page_id);
        sqlE_pledge.setDebtor_id(debtor_id);
        try {
            String s = D_Tool.sql_insert(sqlE_pledge, table);
            Logs.d(TAG, "insert: " + s);
            MyApplication.getDb().execSQL(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        D_Blotter.update(table, 1);
        return id_pledge;
    }

    /**
     * Lists each distinct name and price pair once. For example, rows (A, 2.0), (A, 2.0) and (A,
     * 3.0) give two entries. Because the grouping is by both columns, max() only returns the
     * single value shared by the group.
     */
    public static List<E_Pledge> selectAllName() {
        // No where clause, so names from all debtors and workers are included.
        String sql = "select max(name) as name,max(price) as price  from tb_pledge  group by name,price";
        Logs.d(sql);
        List<E_Pledge> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            String name;
            double price;
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
                price = cursor.getDouble(cursor.getColumnIndex("price"));
                E_Pledge e_pledge = new E_Pledge();
                e_pledge.setName(name);
                e_pledge.setPrice(price);
                list.add(e_pledge);

            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Splits a requested return quantity over open pledges with the same name and price, oldest
     * first. It returns one E_PledgeBack per pledge used and writes nothing to the database.
     */
    public static List<E_PledgeBack> selectCanBack(long debtor_id, long account_id, String name, double price, int number) {
        String sql = "select p.id ,p.number,p.back_number,p.price,p.debt_id ,p.page_id from tb_pledge as p   where 1=1";
        // A debtor_id above 1 restricts to that debtor and 0 restricts to pledges without a
        // debtor. Any other value, such as 1 or -1, adds no debtor filter.
        if (debtor_id > 1) {//债务人的抵框
            sql += " and p.debtor_id =" + debtor_id;
        } else if (debtor_id == 0) {//普通抵框
            sql += " and p.debtor_id =0 ";
        }
        // Only rows that still have something left to return are read. Price is matched by exact
        // equality of the double value.
        sql += " and (number>back_number or back_number is null) and p.name='" + escape(name) + "' and p.price=" + price + " order by p.create_time asc ";
        Logs.d("dddd", "subscribe: " + sql);
        List<E_PledgeBack> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                int pledge_number = cursor.getInt(cursor.getColumnIndex("number"));
                // A null back_number is read as 0 by the Android cursor, so such a row counts as
                // fully open.
                int pledge_back_number = cursor.getInt(cursor.getColumnIndex("back_number"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

                // Stops once the request is used up. If the rows run out first, the returned
                // numbers add up to less than requested and the rest is not reported.
                if (number <= 0) {
                    break;
                }

                int r_number;
                int r_number2;
                // Takes the whole remaining amount of the row, or only what is still requested.
                // For example, a request of 7 over rows with 5 and 4 open gives 5, then 2, and the
                // loop then stops.
                if (number >= (pledge_number - pledge_back_number)) {
                    r_number = pledge_number - pledge_back_number;
                    r_number2 = number - r_number;
                } else {
                    r_number = number;
                    r_number2 = 0;
                }
                E_PledgeBack e_pledgeBack = new E_PledgeBack();
                e_pledgeBack.setNumber(r_number);
                e_pledgeBack.setDebtorId(debtor_id);
                e_pledgeBack.setName(name);
                e_pledgeBack.setPrice(price);
                e_pledgeBack.setPledgeId(id);
                e_pledgeBack.setDebtId(debt_id);
                e_pledgeBack.setAccountId(account_id);
                e_pledgeBack.setPageId(page_id);
                list.add(e_pledgeBack);
                number = r_number2;
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sums the open quantity and value per pledge name. The results are placed into two fixed
     * entries, so the observer always gets a list of exactly two titles in the same order.
     */
    public static void selectCount(long debtor_id, String start_time, String end_time, BaseObserver<List<E_PledgeCountTitle>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeCountTitle>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeCountTitle>> emitter) throws Exception {
                String sql;
                // A debtor_id of -1 covers all pledges and 0 covers pledges without a debtor; any
                // other value filters by that debtor.
                if (debtor_id == -1) {//总计抵框
                    sql = "select name,sum(price*(number-back_number)) as money ,sum(number-back_number) as number  from tb_pledge  ";
                    sql += " where  number!=back_number ";
                } else if (debtor_id == 0) {//无债务人抵框
                    sql = "select name,sum(price*(number-back_number)) as money ,sum(number-back_number) as number  from tb_pledge  ";
                    sql += " where  number!=back_number and debtor_id =0 ";
                } else {//债务人抵框
                    sql = "select name,sum(price*(number-back_number)) as money ,sum(number-back_number) as number  from tb_pledge   where  number!=back_number and debtor_id =" + debtor_id;
                }
                // The date filter is applied only when both dates are given. It widens them to
                // whole days, so start 2 and end 5 cover from the start of day 2 to the end of day
                // 5 as stored text.
                if (!PublicTools.isNull(start_time) && !PublicTools.isNull(end_time)) {
                    sql += " and create_time >= '" + escape(start_time) + " 00:00:00' and create_time <='" + escape(end_time) + " 23:59:59'";
                }
                sql += " group by name ";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PledgeCountTitle> list = new ArrayList<>();
                // These two entries are created before the query, so a name with no open rows
                // still appears with the entity's default money and number.
                E_PledgeCountTitle e_pledgeCountTitle = new E_PledgeCountTitle();
                e_pledgeCountTitle.setName("大框");
                list.add(e_pledgeCountTitle);
                e_pledgeCountTitle = new E_PledgeCountTitle();
                e_pledgeCountTitle.setName("小框");
                list.add(e_pledgeCountTitle);

                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    String name;
                    double money;
                    int number;
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex("name"));
                        money = cursor.getDouble(cursor.getColumnIndex("money"));
                        number = cursor.getInt(cursor.getColumnIndex("number"));
                        // Rows whose name matches neither fixed entry are dropped. A matching row
                        // overwrites that entry's totals.
                        if (PublicTools.equals(list.get(0).getName(), name)) {
                            list.get(0).setName(name);
                            list.get(0).setMoney(money);
                            list.get(0).setNumber(number);
                        }
                        if (PublicTools.equals(list.get(1).getName(), name)) {
                            list.get(1).setName(name);
                            list.get(1).setMoney(money);
                            list.get(1).setNumber(number);
                        }
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Reached even after a logged query error, so the observer then receives the two
                // preset entries unchanged.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }

    /**
     * Emits the open quantity, number minus back_number summed, for one debtor_id. The value is
     * compared directly, so 0 means pledges without a debtor and -1 has no special meaning here.
     */
    public static void selectCountNumber(long debtor_id, BaseObserver<Integer> observer) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                String sql;
                // The aggregate always returns one row. A sum over no rows is null and is read as
                // 0, and 0 is also emitted if the query fails.
                sql = "select sum(number-back_number) as number  from tb_pledge where debtor_id =" + debtor_id;

                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                int number = 0;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    int numbers;
                    if (cursor.moveToNext()) {
                        numbers = cursor.getInt(cursor.getColumnIndex("number"));
                        number = numbers;
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(number);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }


    /**
     * Returns the ids of debtors whose name contains the given text. Only quotes are escaped, so %
     * or _ in the text still act as LIKE wildcards.
     */
    private static List<Long> selectDebtorName(String name) {
        // The leading and trailing % make this a substring match, so "li" matches any name
        // containing it.
        String sql = "select id from tb_debtor where name like '%" + escape(name) + "%'";

        List<Long> debtor_id = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                debtor_id.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return debtor_id;
    }

    /**
     * Emits open pledges grouped by name and price with their summed number and back_number,
     * optionally one page of 20 groups.
     */
    public static void selectDetail(long debtor_id, int page, BaseObserver<List<E_PledgeCountDetail>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeCountDetail>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeCountDetail>> emitter) throws Exception {
                String sql;

                // In this method the all-pledges branch is chosen by 1, not -1 as in selectCount.
                // Callers must pass 1 to get every debtor.
                if (debtor_id == 1) {//总计抵框
                    sql = " select name,price,sum(number) as number,sum(back_number) as back_number from tb_pledge   ";
                    sql += " where  number!=back_number ";
                } else if (debtor_id == 0) {//无债务人抵框
                    sql = " select name,price,sum(number) as number,sum(back_number) as back_number from tb_pledge   ";
                    sql += " where  number!=back_number and debtor_id =0 ";
                } else {//债务人抵框
                    sql = " select name,price,sum(number) as number,sum(back_number) as back_number from tb_pledge    where  number!=back_number and debtor_id =" + debtor_id;
                }
                // The group rows are ordered by create_time, which SQLite takes from one row of
                // each group.
                sql += " group by name,price order by create_time desc ";
                // A page of 0 returns every group. Otherwise page n skips (n-1)*20 groups, so page
                // 3 starts at offset 40.
                if (page != 0) {
                    sql += "limit +" + (page - 1) * 20 + ",20";
                }
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PledgeCountDetail> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    String name;
                    double price;
                    int number;
                    int num;
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex("name"));
                        price = cursor.getDouble(cursor.getColumnIndex("price"));
                        number = cursor.getInt(cursor.getColumnIndex("number"));
                        num = cursor.getInt(cursor.getColumnIndex("back_number"));
                        E_PledgeCountDetail e_pledgeCount = new E_PledgeCountDetail();
                        e_pledgeCount.setName(name);
                        e_pledgeCount.setPrice(price);
                        e_pledgeCount.setNumber(number);
                        e_pledgeCount.setBackNumber(num);
                        list.add(e_pledgeCount);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }

    /**
     * Emits one summary of pledged and returned quantity and value. The query form depends on
     * whether a worker id is given, and the debtor filter uses either a name search or an exact
     * id.
     */
    public static void selectLogCount(String debtorName, long debtor_id, long work_id, String start_time, String end_time, BaseObserver<E_PledgeBackCount> observer) {
        Observable.create(new ObservableOnSubscribe<E_PledgeBackCount>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PledgeBackCount> emitter) throws Exception {
                String sql;
                // With a worker id, pledges and returns are each filtered by their own work_id.
                // The start and end times are not used in this branch.
                if (work_id != 0) {//按工号查询
                    String cWhere = "";
                    // A debtor_id of -1 with a name searches debtors by name and filters by the
                    // matching ids. With -1 and no name there is no debtor filter, and any other
                    // value must match exactly.
                    if (debtor_id == -1) {
                        if (!PublicTools.isNull(debtorName)) {
                            List<Long> debtor_id_list = selectDebtorName(debtorName);
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < debtor_id_list.size(); i++) {
                                if (i != 0) {
                                    sb.append(",");
                                }
                                sb.append(debtor_id_list.get(i));
                            }
                            cWhere = " and p.debtor_id in (" + sb + ")";
                        }
                    } else {
                        cWhere = " and p.debtor_id=" + debtor_id;
                    }
                    // Each side of the UNION yields one aggregate row tagged by is_back, 0 for
                    // pledges and 1 for returns valued at the pledge price. The outer CASE sums
                    // fold both into the single row read below, and the same where text fills both
                    // %s slots.
                    sql = String.format("select sum(case when is_back=0 then money else 0 end) as money,sum(case when is_back=1 then money else 0 end) as back_money,sum(case when is_back=0 then number else 0 end) as number,sum(case when is_back=1 then number else 0 end) as back_number from ( " +
                            "select 0 as is_back ,sum(price*number) as money ,sum(number) as number,work_id,debtor_id from tb_pledge as p %s " +
                            "UNION " +
                            "select 1 as is_back ,sum(p.price*pb.number) as money,sum(pb.number) as number ,pb.work_id ,p.debtor_id from tb_pledge_back as pb left join tb_pledge as p on pb.pledge_id=p.id %s ) as p  where 1=1 ", " where work_id=" + work_id + cWhere, " where pb.work_id=" + work_id + cWhere);
                } else {//不限工号 合计
                    // Without a worker id, returns are first summed per pledge and then joined, so
                    // each pledge row is counted once however many return rows it has.
                    sql = "select sum(p.number) as number,sum(p.number*p.price) as money,sum(pb.back_number) as back_number,sum(pb.back_number*p.price) as back_money from tb_pledge as p left join (select sum(number) as back_number,pledge_id from tb_pledge_back group by pledge_id)  as pb on p.id=pb.pledge_id where 1=1 ";

                    // The end date is only applied together with a start date. The start date
                    // alone gives an open-ended range.
                    if (!PublicTools.isNull(start_time)) {
                        sql = "select sum(p.number) as number,sum(p.number*p.price) as money,sum(pb.back_number) as back_number,sum(pb.back_number*p.price) as back_money from tb_pledge as p left join (select sum(number) as back_number,pledge_id from tb_pledge_back group by pledge_id)  as pb on p.id=pb.pledge_id where 1=1  and p.create_time >= '" + escape(start_time) + " 00:00:00' ";
                        if (!PublicTools.isNull(end_time)) {
                            sql += " and p.create_time <='" + escape(end_time) + " 23:59:59'";
                        }
                    }
                    // The debtor filter is appended after any date filter, with the same -1 and
                    // name rules as the worker branch.
                    if (debtor_id == -1) {
                        if (!PublicTools.isNull(debtorName)) {
                            List<Long> debtor_id_list = selectDebtorName(debtorName);
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < debtor_id_list.size(); i++) {
                                if (i != 0) {
                                    sb.append(",");
                                }
                                sb.append(debtor_id_list.get(i));
                            }
                            sql += " and p.debtor_id in(" + sb + ")";
                        }
                    } else {
                        sql += " and p.debtor_id=" + debtor_id;
                    }


                }

                Logs.d("ssss", "合计: " + "subscribe: " + sql);
                Cursor cursor = null;
                E_PledgeBackCount e_pledgeBackCount = new E_PledgeBackCount();

                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // The query yields at most one row. If there is none, or the query fails, the
                    // entity keeps its default values.
                    if (cursor.moveToNext()) {
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        int number = cursor.getInt(cursor.getColumnIndex("number"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        int back_number = cursor.getInt(cursor.getColumnIndex("back_number"));
                        e_pledgeBackCount.setMoney(money);
                        e_pledgeBackCount.setNumber(number);
                        e_pledgeBackCount.setBackMoney(back_money);
                        e_pledgeBackCount.setBackNumber(back_number);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(e_pledgeBackCount);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }

    /**
     * Emits ids of pledges that have a page_id, have nothing returned, and are not referenced by
     * any tb_account row.
     */
    public static void selectNoToAccountPledge(BaseObserver<List<Long>> observer) {
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> emitter) throws Exception {
                // back_number=0 does not match rows where back_number is null.
                String sql = "select id from tb_pledge where page_id!=0 and back_number=0 and id not in (select pledge_id from tb_account where pledge_id!=0 )";//设置页数的抵框没有用到转账记录的
                Logs.d("ssss", "subscribe: " + sql);
                List<Long> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        list.add(cursor.getLong(cursor.getColumnIndex("id")));
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }


    /**
     * Emits the total value and returned value of the pledges referenced by tb_account rows on one
     * page.
     */
    public static void selectPageCount(Long pageId, BaseObserver<E_PledgeCount> observer) {
        Observable.create(new ObservableOnSubscribe<E_PledgeCount>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PledgeCount> emitter) throws Exception {
                // A null pageId becomes the text null, so the comparison matches no rows and both
                // sums stay at their defaults.
                String sql = " select sum(price * number) as all_money,sum(price * back_number) as back_money from tb_pledge where id in (select pledge_id from tb_account where  page_id = " + String.valueOf(pageId) + ")";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                E_PledgeCount e_pledgeCount = new E_PledgeCount();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    if (cursor.moveToNext()) {
                        double allMoney = cursor.getDouble(cursor.getColumnIndex("all_money"));
                        double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        e_pledgeCount.setAllMoney(allMoney);
                        e_pledgeCount.setBackMoney(backMoney);
                    }

                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(e_pledgeCount);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }

    /**
     * Returns each distinct page_id of tb_account rows that refer to any of the given pledge ids;
     * the id list is built by hand into a parenthesised SQL list.
     */
    public static List<Long> selectPageId(List<Long> pledge_id_list) {
        String pledgeId = "";
        // For ids [4, 9] this yields "(4,9)". The closing parenthesis is added on the last
        // element, so a single id gives "(4)".
        for (int i = 0; i < pledge_id_list.size(); i++) {
            long l = pledge_id_list.get(i);
            if (i == 0) {
                pledgeId += "(" + l;
            } else {
                pledgeId += "," + l;
            }
            if (i == pledge_id_list.size() - 1) {
                pledgeId += ")";
            }
        }
        List<Long> page_id_list = new ArrayList<>();
        // An empty input leaves pledgeId as an empty string and returns an empty list without
        // running a query.
        if (PublicTools.isNull(pledgeId)) {
            return page_id_list;
        }

        String sql = "select page_id from tb_account where pledge_id in " + pledgeId;
        // Grouping reduces the result to distinct page ids.
        sql += " group by page_id ";

        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                page_id_list.add(cursor.getLong(cursor.getColumnIndex("page_id")));
            }

        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return page_id_list;
    }

    /**
     * Emits one page of 20 log entries that mix pledges and returns. In the mapping step, return
     * entries sharing a create_time are then merged into one entry before the list is sorted by
     * time.
     */
    public static void selectPledgeLog(String debtorName, long debtor_id, long work_id, String start_time, String end_time, int page, BaseObserver<List<E_PledgeLog>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeLog>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeLog>> emitter) throws Exception {
                String sql;
                // Both UNION branches select the same columns in the same order. The pledge branch
                // supplies 0 as debt_deduction_money so the columns line up.
                if (work_id != 0) {//按工号查询
                    sql = String.format("select p.*,d.name as debtor_name from ( " +
                            "select 0 as is_back ,name as pledge_name,id ,create_time,price ,number,debtor_id, 0 as debt_deduction_money , debt_id,work_id from tb_pledge %s " +
                            "UNION " +
                            "select 1 as is_back ,name as pledge_name,id,create_time,price,number,debtor_id,debt_deduction_money,debt_id,work_id from tb_pledge_back  %s ) as p left join tb_debtor as d on p.debtor_id=d.id  where 1=1 ", " where work_id=" + work_id, " where work_id=" + work_id);
                } else {//不限工号
                    sql = String.format("select p.*,d.name as debtor_name from ( " +
                            "select 0 as is_back ,name as pledge_name,id ,create_time,price ,number,debtor_id, 0 as debt_deduction_money , debt_id,work_id from tb_pledge %s " +
                            "UNION " +
                            "select 1 as is_back ,name as pledge_name,id,create_time,price,number,debtor_id,debt_deduction_money,debt_id,work_id from tb_pledge_back  %s ) as p left join tb_debtor as d on p.debtor_id=d.id  where 1=1 "
                            , " ", " ");
                }
                // A debtor_id of -1 searches by debtor name and 0 matches pledges without a
                // debtor, including rows where the left join left debtor_id null. Any other value
                // must match exactly.
                if (debtor_id == -1) {
                    if (!PublicTools.isNull(debtorName)) {
                        sql += " and d.name like '%" + escape(debtorName) + "%'";
                    }
                } else if (debtor_id == 0) {
                    // The null check is needed because p.debtor_id=0 alone is not true for a null
                    // debtor_id.
                    sql += " and (p.debtor_id=" + debtor_id + " or p.debtor_id is null)";
                } else {
                    sql += " and p.debtor_id=" + debtor_id;
                }


                if (!PublicTools.isNull(start_time)) {
                    sql += " and p.create_time >= '" + escape(start_time) + " 00:00:00' ";
                    if (!PublicTools.isNull(end_time)) {
                        sql += " and p.create_time <='" + escape(end_time) + " 23:59:59'";
                    }
                }
                // There is no page-0 case here. Page 1 reads rows 0 to 19, page 2 reads rows 20 to
                // 39.
                sql += " order by p.create_time desc limit +" + (page - 1) * 20 + ",20";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PledgeLog> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("pledge_name"));
                        int number = cursor.getInt(cursor.getColumnIndex("number"));
                        double price = cursor.getDouble(cursor.getColumnIndex("price"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        String debtorName = cursor.getString(cursor.getColumnIndex("debtor_name"));
                        int is_back = cursor.getInt(cursor.getColumnIndex("is_back"));
                        double debt_deduction_money = cursor.getDouble(cursor.getColumnIndex("debt_deduction_money"));
                        long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        long work_id = cursor.getLong(cursor.getColumnIndex("work_id"));
                        E_PledgeLog e_baseLog = new E_PledgeLog();
                        e_baseLog.setPledgeName(name);
                        e_baseLog.setDebtorName(debtorName);
                        e_baseLog.setNumber(number);
                        e_baseLog.setPrice(price);
                        e_baseLog.setTime(create_time);
                        e_baseLog.setIsBack(is_back);
                        e_baseLog.setDebtDeductionMoney(debt_deduction_money);
                        e_baseLog.setDebtId(debt_id);
                        e_baseLog.setWorkId(work_id);
                        list.add(e_baseLog);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).map(new Function<List<E_PledgeLog>, List<E_PledgeLog>>() {
            // Runs on the IO thread as well, since it comes before observeOn. Merging only covers
            // rows within the current page of 20.
            @Override
            public List<E_PledgeLog> apply(@NonNull List<E_PledgeLog> e_pledgeLogs) throws Exception {
//没有回款的状态的数据
                List<E_PledgeLog> list = new ArrayList<>();
                //回款
                Map<String, E_PledgeLog> pledgeLogMap = new HashMap<>();
                // Pledge entries pass through unchanged; only return entries (is_back 1) are
                // grouped.
                for (E_PledgeLog log : e_pledgeLogs) {
                    if (log == null) {
                        continue;
                    }
                    // Grouping uses the exact create_time string, so returns whose time text
                    // differs stay separate.
                    if (log.getIsBack() == 1) {//挑出 所有 回款记录
                        if (pledgeLogMap.containsKey(log.getTime())) {//同一时间的合并 --这样不能处理 同一分钟不同时的 回款
                            pledgeLogMap.get(log.getTime()).getLogDetails().add(log);
                        } else {
                            // The first return at a time is cloned to act as the group entry. Its
                            // details hold that return and every later one with the same time.
                            E_PledgeLog backLog = log.clone();
                            backLog.getLogDetails().add(log);
                            pledgeLogMap.put(log.getTime(), backLog);
                        }
                    } else {
                        list.add(log);
                    }

                }
                // The merged return groups are added after the pledge entries, and the sort below
                // puts them back into time order.
                list.addAll(pledgeLogMap.values());
                //时间排序
                Collections.sort(list, (e_baseLog, t1) -> {
                    // Entries with an empty time sort after those with a time. The rest run newest
                    // first by string comparison of their time text.
                    if (TextUtils.isEmpty(e_baseLog.getTime())) {
                        return 1;
                    } else if (TextUtils.isEmpty(t1.getTime())) {
                        return -1;

                    }
                    return t1.getTime().compareTo(e_baseLog.getTime());
                });

                return list;

            }
        }).subscribeOn(Schedulers.io())//在IO线程查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求结果
                .subscribe(observer);
    }

    /**
     * The pledge id is spliced into both the subquery and the outer where, so the recount only
     * touches this one row.
     */
    public static void updateBack(long id) {
        // Recomputes back_number from every return row of this pledge, so call it after each
        // insert or delete in tb_pledge_back. When no return row is left, back_number becomes 0.
        String sql = "update tb_pledge set is_change=1 ,back_number=ifnull((select sum(number) from tb_pledge_back where pledge_id=" + id + " group by pledge_id),0)  where id=" + id;
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(table, 1);
    }

    /**
     * Sets the same debt_id, debt_id2 and debtor_id on every listed pledge. For ids [4, 9] the
     * filter is "id in (4,9)".
     */
    public static void updateDebtId(List<Long> ids, long debt_id, long debt_id2, long debtor_id) {
        String where = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                where = where + String.valueOf(ids.get(i));
            } else {
                where = where + "," + String.valueOf(ids.get(i));
            }
        }

        // An empty id list leaves where empty, and the update is then skipped.
        if (!PublicTools.isNull(where)) {
            String sql = "update " + table + " set is_change=1 ,debt_id=" + debt_id + " , debt_id2=" + debt_id2 + ",debtor_id=" + debtor_id + " where id in (" + where + ")";
            Logs.d(sql);
            MyApplication.getDb().execSQL(sql);
            D_Blotter.update(table, 1);
        }

    }

    /**
     * Also sets work_id to the current worker, so a changed quantity is attributed to whoever
     * edited it. back_number is left as it is.
     */
    public static void updateNumber(double number, long id) {
        //修改抵框的数量
        String sql = "update " + table + " set is_change=1 ,number=" + number + " ,work_id=" + AppState.getWorkId() + " where id=" + id;
        Logs.d(TAG, "修改押框数量 : " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(table, 1);
    }

    /**
     * Partial update of a pledge. stock_id is always written, while number, price, name and
     * work_id are only written when non-zero or non-empty, so 0 or an empty name leaves that
     * column unchanged.
     */
    public static void updateNumberPrice(long id, E_Pledge e_pledge) {
        // Values are written as quoted text, and SQLite column affinity decides how they are
        // stored.
        String sql = "update " + table + " set is_change=1 ,stock_id='" + e_pledge.getStockId()+"'";
        if (e_pledge.getNumber() != 0) {
            sql += ",number='" + e_pledge.getNumber()+"'";
        }
        if (e_pledge.getPrice() != 0) {
            sql += ",price='" + e_pledge.getPrice()+"'";
        }
        if (!PublicTools.isNull(e_pledge.getName())) {
            sql += ",name='" + escape(e_pledge.getName())+"'";
        }
        if (e_pledge.getWorkId() != 0) {
            sql += ",work_id='" + e_pledge.getWorkId()+"'";
        }
        sql += " where id=" + id;
        Logs.d(TAG, "修改押框 : " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(table, 1);
    }

    /**
     * Changes only stock_id, and marks the row changed like every other update here.
     */
    public static void updateStockId(long id, long stock_id) {
        String sql = "update " + table + " set is_change=1,stock_id=" + stock_id + " where id =" + id;
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(table, 1);
    }
}
