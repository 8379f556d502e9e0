/*
 * Reads and writes debtor rows in the local SQLite table tb_debtor, and totals their debts from
 * tb_debt_detail, repayments from tb_debt_back and pledges from tb_pledge. Most methods wrap a raw
 * query in an RxJava Observable that runs on the io scheduler and delivers to the caller's
 * BaseObserver on the Android main thread. getId and the three-argument updateDebtor instead run
 * on whatever thread calls them. Debtors are matched by name through getId, which insert,
 * mergeDebtor and updateDebtor use to decide whether a name is already taken. Writes set
 * is_change=1 on the rows they touch and then report the table to D_Blotter.update.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtStatistics;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class D_Debtor {

    /**
     * Spliced into most statements here and passed to D_Blotter.update after writes; some
     * statements spell tb_debtor out literally instead.
     */
    private static String tableName = "tb_debtor";

    //查询此人所有的欠款和总计
    public static Observable<E_Debt> getDebtMoneyThoughtPerson(long id) {
        // Returns the Observable without subscribing, so the query runs only when the caller
        // subscribes; on success it emits one E_Debt and completes.
        return Observable.create(new ObservableOnSubscribe<E_Debt>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_Debt> subscriber) {
                // Repayments are pre-summed per debt in the subquery, so each detail row joins at
                // most one repayment row and sum(dd.money) counts each debt once. Example: active
                // debts of 100 and 50, with repayments of 30 and 20 on the first, give debt_money
                // 150 and back_money 50. With no GROUP BY, the aggregate always yields exactly one
                // row.
                String sql = "select dd.id,dd.debtor_id,sum(dd.money) as debt_money,sum(db.back_money) as back_money, " +
                        "tbd.warn_money as warn_money,tbd.name as name from tb_debt_detail as dd " +
                        "left join (select debt_id,sum(back_money) as back_money from tb_debt_back where debtor_id = " + id + " " +
                        "group by debt_id) as db on dd.id=db.debt_id " +
                        "left join (select id,warn_money,name from tb_debtor where id = " + id + " ) as tbd on dd.debtor_id = tbd.id " +
                        "where (dd.status = 0 or status is null) and dd.debtor_id = " + id;
                Logs.d("ssss: " + sql);
                Cursor cursor = null;
                // Created before the query so that a result exists to emit even when the loop sets
                // nothing.
                E_Debt e_debt = new E_Debt();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // The aggregate query returns a single row, so this body runs once and copies
                    // that row's totals.
                    while (cursor.moveToNext()) {
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        double warn_money = cursor.getDouble(cursor.getColumnIndex("warn_money"));
                        // The join starts from tb_debt_detail, so a debtor with no active debt
                        // rows comes back with a null name and warn_money even though the debtor
                        // row exists.
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        e_debt.setWarnMoney(warn_money);
                        e_debt.setBack_money(back_money);
                        e_debt.setDebt_money(debt_money);
                        e_debt.setName(name);

                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Emitted after the finally block, so the cursor is already closed when the
                // observer runs.
                subscriber.onNext(e_debt);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isHasName(String name) {
        return false;
    }

    /**
     * Runs synchronously on the caller's thread and binds the name as a parameter. Returns 0 when
     * no row matches or the query fails, so 0 means "not found" to insert, mergeDebtor and
     * updateDebtor. If several rows share the name, the loop keeps the id of the last row
     * returned.
     */
    public static long getId(String name) {
        String sql = "select * from " + tableName + " where name=?";


        Logs.d("ssss", "getId: " + sql);

        Cursor cursor = null;
        long sql_id = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, new String[]{name});
            while (cursor.moveToNext()) {
                sql_id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sql_id;
    }

    /**
     * Emits the debtor's name, or an empty string when no row has that id. Query errors are only
     * logged here, so the empty default is still emitted and completed.
     */
    public static void getName(long debtor_id, BaseObserver<String> baseObserver) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> subscriber) {
                String sql = "select * from " + tableName + " where id='" + debtor_id + "' ";


                Logs.d("ssss", "getId: " + sql);

                Cursor cursor = null;
                String name = "";
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex("name"));
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                subscriber.onNext(name);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);

    }

    /**
     * Unless the user data holds a nonzero device id, it only shows the login toast and returns,
     * and the observer is never subscribed.
     */
    public static void insert(SqlE_Debtor debtor, BaseObserver<Long> baseObserver) {

        if (AppState.getUserData().getDevicesId() == 0) {
            MyToast.showToast("请登录!", 1);
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws IllegalAccessException {
                // Sets the create time on the caller's object before the duplicate check, so the
                // object changes even when nothing is inserted.
                debtor.setCreate_time(PublicTools.getDateTime());

                long id = getId(debtor.getName());

                // If a debtor with the same name exists, the stream completes without a value, so
                // the observer gets onComplete but no id.
                if (id != 0) {
                    emitter.onComplete();
                    return;
                }

                // Ids come from D_Tool.createId for this table, not from SQLite. The id is written
                // into the object before D_Tool.sql_insert builds the INSERT from its fields.
                id = D_Tool.createId(tableName);
                debtor.setId(id);
                String sql = D_Tool.sql_insert(debtor, tableName);

                Logs.d("ssss", "insert: " + sql);
                MyApplication.getDb().execSQL(sql);
                // Records that tb_debtor changed, using the same 0 flag as the other debtor writes
                // in this class.
                D_Blotter.update(tableName, 0);
                // Looks the new row up by name again and emits the id found.
                emitter.onNext(getId(debtor.getName()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    //合并欠款人
    public static void mergeDebtor(SqlE_Debtor debtor, BaseObserver<Long> baseObserver) {

        // Moves every repayment, debt and pledge row of debtor.getId() onto the existing debtor
        // whose name equals debtor.getName(), then deletes the old debtor row. Example: the object
        // has id 7 and name "A", and row 3 is named "A". Rows with debtor_id 7 in all three tables
        // get debtor_id 3 and is_change=1, row 7 is deleted, and 3 is emitted.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) {
                long id = getId(debtor.getName());
                // A name with no match emits 0, which tells the observer there was no merge
                // target.
                if (id != 0) {
                    //修改还款表欠款人id
                    String sql = "update tb_debt_back set is_change=1 ,debtor_id='" + id + "'  where debtor_id='" + debtor.getId() + "'";
                    // Child rows are repointed before the delete, so no repayment, debt or pledge
                    // row is left pointing at the removed debtor id.
                    MyApplication.getDb().execSQL(sql);
                    Logs.d("ssss", "合并还款: " + sql);
                    //修改欠款表欠款人id
                    sql = "update tb_debt_detail set is_change=1 ,debtor_id='" + id + "'  where debtor_id='" + debtor.getId() + "'";
                    Logs.d("ssss", "合并欠款: " + sql);
                    MyApplication.getDb().execSQL(sql);

                    sql = "update tb_pledge set is_change=1 ,debtor_id='" + id + "'  where debtor_id='" + debtor.getId() + "'";
                    Logs.d("ssss", "合并押金: " + sql);
                    MyApplication.getDb().execSQL(sql);
                    //删除原来的欠款人
                    sql = "delete from " + tableName + " where id='" + debtor.getId() + "'";
                    MyApplication.getDb().execSQL(sql);
                    // Reports the repayment and detail tables to D_Blotter, each through its own
                    // overload.
                    D_Blotter.update("tb_debt_back", 1);
                    D_Blotter.update("tb_debt_detail");
                    emitter.onNext(id);
                } else {
                    emitter.onNext(0L);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);

    }

    /**
     * Lists debtors who still owe money, one page at a time, with an optional create-time range
     * and name filter. Each debtor's total debt, total repaid and longest outstanding age are
     * shown.
     */
    public static void selectDebt(String name, String beforeDay, String lastDay, int pageNumber, BaseObserver<List<E_Debt>> baseObserver) {
        Observable.create(new ObservableOnSubscribe<List<E_Debt>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Debt>> emitter) {
                //查询所有欠款信息
                String sql = "SELECT  dd.id,d.id as debtor_id,sum(dd.debt_money) as debt_money,sum(dd.back_money) as back_money,dd.create_time , d.name " +
                        ",(select max(julianday(date())-julianday(debt_time)) as time from tb_debt_detail where (status=0 or status is null)  and debtor_id=d.id and is_back = 0 ) as max_time " +
                        "FROM " + tableName + " as d  " +
                        "LEFT JOIN ( SELECT dd.debtor_id as id, dd.money as debt_money, dd.create_time " +
                        ", SUM( IFNULL( db.back_money , 0 )  ) as back_money  " +
                        "FROM  tb_debt_detail as dd LEFT JOIN tb_debt_back as db ON dd.id = db.debt_id  where (dd.status=0 or dd.status is null)   GROUP BY dd.id   ) AS dd ON dd.id = d.id where 1=1 ";
                // Holds the values for the ? placeholders in the order the conditions are
                // appended: start day, end day, then name pattern.
                List<String> args = new ArrayList<>();

                // Rebuilds the whole statement with the lower create-time bound appended, so this
                // bound's placeholder always comes first. The day is widened to its first second,
                // so "2020-01-05" becomes "2020-01-05 00:00:00".
                if (beforeDay != null) {
                    sql = "SELECT  dd.id,d.id as debtor_id,sum(dd.debt_money) as debt_money,sum(dd.back_money) as back_money,dd.create_time " +
                            ", d.name ,(select max(julianday(date())-julianday(debt_time)) as time from tb_debt_detail where (status=0 or status is null)  and debtor_id=d.id and is_back = 0 ) as max_time FROM " + tableName + " as d  " +
                            "LEFT JOIN ( SELECT dd.debtor_id as id, dd.money as debt_money, dd.create_time , SUM( IFNULL( db.back_money , 0 )  ) as back_money  " +
                            "FROM  tb_debt_detail as dd LEFT JOIN tb_debt_back as db ON dd.id = db.debt_id  where (dd.status=0 or dd.status is null)   GROUP BY dd.id   ) AS dd ON dd.id = d.id where 1=1  " +
                            "and dd.create_time >= ?";
                    args.add(beforeDay + " 00:00:00");
                }

                // Both base statements end in "where 1=1", so each optional condition can simply
                // be appended with "and".
                if (lastDay != null) {
                    sql = sql + " and dd.create_time <= ?";
                    args.add(lastDay + " 23:59:59");
                }

                // A null or empty name adds no filter; otherwise the text matches anywhere in the
                // name through the %…% pattern.
                if (name != null && !name.equals("")) {
                    sql = sql + " and d.name like  ?";
                    args.add("%" + name + "%");
                }

                // The offset moves in steps of 300 and each page asks for 300 rows. For example,
                // page 2 gives offset 300, which covers rows 300 to 599.
                sql = sql + " GROUP BY dd.id order by dd.create_time desc " + " limit " + ((pageNumber - 1) * 300) + ",300";

                Logs.d("ssss", "subscribe: " + sql);
                List<E_Debt> e_debts = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        E_Debt e_debt = new E_Debt();
                        String debtor_name = cursor.getString(cursor.getColumnIndex("name"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        // Reading the day gap as an int truncates it. julianday(date()) is
                        // midnight today, so a debt_time at noon three days ago gives 2.5, shown
                        // as 2 days.
                        int time = cursor.getInt(cursor.getColumnIndex("max_time"));
                        e_debt.setName(debtor_name);
                        // A gap of zero or less, such as a debt_time later than today, is shown as
                        // 0 days.
                        if (time <= 0) {
                            e_debt.setTime("最长赊欠时间:0天");
                        } else {
                            e_debt.setTime("最长赊欠时间:" + time + "天");
                        }
                        e_debt.setDebt_money(debt_money);
                        e_debt.setBack_money(back_money);
                        e_debt.setId(id);
                        e_debt.setDebtor_id(debtor_id);

                        // Keeps only debtors whose balance is nonzero after
                        // PublicTools.fourFiveSave2. Example: debt 100 and repaid 100 gives 0, so
                        // that debtor is dropped. Because filtering happens after LIMIT, a page
                        // can hold fewer than 300 entries.
                        if (PublicTools.fourFiveSave2(debt_money - back_money) != 0) {
                            e_debts.add(e_debt);
                        }
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(e_debts);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    //查询欠款统计
    public static void selectDebtCount(BaseObserver<E_DebtStatistics> baseObserver) {
        // Computes one set of totals over every active detail row and emits them as an
        // E_DebtStatistics.
        Observable.create(new ObservableOnSubscribe<E_DebtStatistics>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_DebtStatistics> emitter) {
                // CASE back.back_money WHEN money yields null only when the repaid total equals
                // the debt. A debt with no repayments has a null total and still counts. Example:
                // one debtor with a 100 debt fully repaid and a 50 debt unrepaid gives 1 person, 1
                // open debt, debt_money 150 and back_money 100.
                String sql = "select " +
                        "count(distinct case back.back_money when money then  null else debtor_id end) as debt_people_number," +
                        "count(case back.back_money when money then  null else id end ) as debt_number," +
                        "sum(money) debt_money," +
                        "count(id and money=back.back_money) as back_clear_number," +
                        "sum(back.back_money) as back_money ," +
                        "sum(back_number) as back_number  from tb_debt_detail as dd  " +
                        "left join (select debt_id,count(id) as back_number,sum(back_money) as back_money  from tb_debt_back GROUP BY debt_id) as back " +
                        "on back.debt_id= dd.id  " +
                        "where (dd.status=0 or dd.status is null)  ";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                E_DebtStatistics debtStatistics = new E_DebtStatistics();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        int debt_people_num = cursor.getInt(cursor.getColumnIndex("debt_people_number"));
                        int debt_num = cursor.getInt(cursor.getColumnIndex("debt_number"));
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        int back_num = cursor.getInt(cursor.getColumnIndex("back_number"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        debtStatistics.setDebt_people_num(debt_people_num);
                        debtStatistics.setDebt_num(debt_num);
                        // Stores the outstanding amount rather than the gross debt; in the example
                        // above this is 150 - 100 = 50.
                        debtStatistics.setDebt_money(debt_money - back_money);
                        debtStatistics.setBack_num(back_num);
                        debtStatistics.setBack_money(back_money);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(debtStatistics);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }


    //根据搜索栏的名称/id筛选欠款信息
    public static <T> void selectDebtorNameList(T text, long book_id, final BaseObserver<List<E_Debt>> baseObserver) {

        // Lists every debtor with their phone, sex, debt total and repaid total. Totals are
        // limited to active detail rows and, when book_id is positive, to that book. The optional
        // text filters by id if it is a number and by name otherwise.
        Observable.create(new ObservableOnSubscribe<List<E_Debt>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Debt>> emitter) {
                // The same condition goes into both subqueries, so repayments are filtered through
                // the status and book of the debt they belong to.
                String condition = " where (dd.status=0 or dd.status is null)  ";
                if (book_id > 0) {
                    condition = " where (dd.status=0 or dd.status is null)   and dd.book_id = " + book_id;
                }

                // Debt and repayment totals are summed in separate per-debtor subqueries, so
                // joining them cannot multiply one sum by the other's row count. The outer query
                // starts from tb_debtor, so debtors with no matching rows are still listed, with
                // null totals.
                String sql = "select  d.id, d.name,d.phone,d.sex ,dd.debt_money,db.back_money from " + tableName + " as d left join " +
                        "(select dd.debtor_id as debtor_id,sum(back_money)  as back_money  from tb_debt_back  as db inner join tb_debt_detail  as dd on db.debt_id=dd.id " + condition + " GROUP BY dd.debtor_id) as db on d.id=db.debtor_id " +
                        "left join (select debtor_id,sum(money) as debt_money from tb_debt_detail as dd " + condition + " GROUP BY debtor_id ) as dd on d.id=dd.debtor_id " +
                        "where 1=1 ";
                List<String> args = new ArrayList<>();

                if (text != null && !text.equals("")) {
                    // Picks the filter from the type name that PublicTools.getVariateType returns;
                    // any other type name adds no condition.
                    String variateType = PublicTools.getVariateType(text);
                    switch (variateType) {
                        case "class java.lang.Number":
                            sql = sql + " and d.id =  ?";
                            args.add(String.valueOf(text));
                            break;
                        case "class java.lang.Object":
                            sql = sql + " and d.name like  ?";
                            args.add("%" + text + "%");
                            break;
                    }
                }

                // One row per debtor.
                sql = sql + " GROUP BY d.id";
                Logs.d("ssss", "subscribe: " + sql);
                // Appended after the log call, so the logged SQL lacks the ordering. "collate
                // localized" is Android's locale-aware collation for name sorting.
                sql = sql + " order by name collate localized ASC";
                List<E_Debt> dataList = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        // D_Tool.getData builds each E_Debt from the current row.
                        dataList.add(D_Tool.getData(cursor, E_Debt.class));
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(dataList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    //得到欠款人所在的所有账页id
    public static void selectDebtorPage(long debtor_id, BaseObserver<List<Long>> baseObserver) {

        // Emits the distinct page_id values of the debtor's active detail rows; if there are none,
        // the list is empty.
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> emitter) {
                String sql = "select distinct page_id from tb_debt_detail where (status=0 or status is null)  and debtor_id= " + debtor_id;
                List<Long> book_id_list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        book_id_list.add(cursor.getLong(cursor.getColumnIndex("page_id")));
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(book_id_list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Lists repayments newest first, 40 per page, with an optional create-time range and name
     * filter. Rows that share a back_number are merged into one entry with a summed amount.
     */
    public static void selectGiveBack(String name, String beforeDay, String lastDay, int pageNumber, BaseObserver<List<E_Debt>> baseObserver) {
        Observable.create(new ObservableOnSubscribe<List<E_Debt>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Debt>> emitter) {
                // Start time for the duration logged after the query.
                long time = System.currentTimeMillis();

                // When a start day is given, the statement is rebuilt with its bound first, so the
                // argument order stays start, end, name.
                boolean isNull = PublicTools.isNull(beforeDay);

                // "db.id>'0'" gives the WHERE clause a base, so every optional filter is appended
                // with "and".
                String sql = "select d.name ,d.id as debtor_id,sum(db.back_money) as back_money ,db.create_time as min_time" +
                        " from tb_debt_back as db left join " + tableName + " as d on db.debtor_id=d.id where db.id>'0' ";
                List<String> args = new ArrayList<>();

                if (!isNull) {
                    sql = "select d.name ,d.id as debtor_id,sum(db.back_money) as back_money ,db.create_time as min_time" +
                            " from tb_debt_back as db left join " + tableName + " as d on db.debtor_id=d.id where db.id>'0' " +
                            " and db.create_time >= ?";
                    args.add(beforeDay + " 00:00:00");
                }
                if (!PublicTools.isNull(lastDay)) {
                    sql = sql + " and db.create_time <= ?";
                    args.add(lastDay + " 23:59:59");
                }

                if (!PublicTools.isNull(name)) {
                    sql = sql + " and d.name like  ?";
                    args.add("%" + name + "%");
                }

                int page_count = 40;
                // Example: page 3 gives offset (3 - 1) * 40 = 80, covering rows 80 to 119.
                sql = sql + " group by db.back_number order by db.create_time desc limit " + ((pageNumber - 1) * page_count) + "," + page_count;
                Logs.d("ssss", "subscribe: " + sql);
                List<E_Debt> e_debts = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        E_Debt e_debt = new E_Debt();
                        String debtor_name = cursor.getString(cursor.getColumnIndex("name"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        // min_time is the bare db.create_time column of a grouped query, so SQLite
                        // takes it from one row of the group; it is not a minimum.
                        String create_data = cursor.getString(cursor.getColumnIndex("min_time"));
                        long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                        e_debt.setName(debtor_name);
                        e_debt.setTime(create_data);
                        e_debt.setBack_money(back_money);
                        e_debt.setDebtor_id(debtor_id);

                        // Groups whose repayments sum to 0 are left out, so a page can hold fewer
                        // than 40 entries.
                        if (back_money != 0) {
                            e_debts.add(e_debt);
                        }
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                Logs.d("查询时间:" + (System.currentTimeMillis() - time));

                emitter.onNext(e_debts);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    //根据欠款名字查询名字匹配项目
    public static void selectLike(String name, BaseObserver<List<E_LikeName>> baseObserver) {
        // Suggests debtors whose name contains the text and who have at least one detail row,
        // because of the inner join. Results are ordered by each debtor's most recent detail
        // create_time.
        Observable.create(new ObservableOnSubscribe<List<E_LikeName>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_LikeName>> emitter) {
                // Single quotes are removed before the text is bound into the LIKE pattern.
                String likeName = name.replace("'", "");
                String sql = "select d.id,d.name from tb_debt_detail as dd inner join (select id,name from  " + tableName + " where name like ?) as d on " +
                        "dd.debtor_id==d.id " +
                        " group by dd.debtor_id order by max(dd.create_time) desc ";
                // Empty text makes the pattern "%%", which matches every name, so the list is
                // capped at the 10 most recently used debtors. Non-empty text has no cap.
                if (PublicTools.isNull(likeName)) {
                    sql = sql + " limit 10";
                }
                Logs.d("ssss", "subscribe: " + sql);

                List<E_LikeName> emp_likeName = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, new String[]{"%" + likeName + "%"});
                    while (cursor.moveToNext()) {
                        E_LikeName l_likeName = new E_LikeName();
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String debtor_name = cursor.getString(cursor.getColumnIndex("name"));
                        l_likeName.setId(id);
                        l_likeName.setName(debtor_name);
                        emp_likeName.add(l_likeName);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(emp_likeName);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Builds one ", field='value'" fragment with the value inlined, or an empty string when
     * PublicTools.isNull reports the value as empty.
     */
    private static String setData(String filed, String value) {
        if (PublicTools.isNull(value)) {
            return "";
        } else {
            return "," + filed + "='" + value + "'";
        }
    }

    /**
     * Adds the value to args in the same order as the "?" it emits, so placeholders and arguments
     * stay aligned. Skipped fields add neither. Example: name "A" gives ",name=?" and args gains
     * "A".
     */
    private static String setData(String filed, String value, List<Object> args) {
        if (PublicTools.isNull(value)) {
            return "";
        }
        args.add(value);
        return "," + filed + "=?";
    }

    /**
     * Updates the debtor only if no other debtor has the new name, meaning getId returns 0 or this
     * debtor's own id. The id is emitted on success.
     */
    public static void updateDebtor(SqlE_Debtor debtor, BaseObserver<Long> baseObserver) {

        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) {
                long debtorId = getId(debtor.getName());
                // Sets the flag on the caller's object before the name check, so the object
                // changes even when the update is refused.
                debtor.setIs_change(1);
                if (debtorId == 0 || debtorId == debtor.getId()) {
                    List<Object> args = new ArrayList<>();
                    String sql = "update tb_debtor set is_change=1 " + ",phone = ?";
                    // The phone is always written, while the fields after it are written only when
                    // setData finds a value.
                    args.add(String.valueOf(debtor.getPhone()));
                    sql += setData("name", debtor.getName(), args);
                    sql += setData("company", debtor.getCompany(), args);
                    sql += setData("remark", debtor.getRemark(), args);
                    // The warn fields are turned into text with String.valueOf and then go through
                    // the same isNull check as the other fields.
                    sql += setData("warn_time", String.valueOf(debtor.getWarn_time()), args);
                    sql += setData("warn_money", String.valueOf(debtor.getWarn_money()), args);
                    sql += ",is_change=1 where id=" + debtor.getId();
                    // args holds the phone first and then one value per non-skipped field,
                    // matching the order of the ? marks in sql.
                    MyApplication.getDb().execSQL(sql, args.toArray());

                    Logs.d("ssss", "修改欠款人: " + sql);
                    D_Blotter.update(tableName, 0);
                    emitter.onNext(debtor.getId());
                } else {
                    Log.d("ssss", "欠款人id: " + debtorId + " : " + debtor.getId());
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Marks the debtor as changed on a new plain thread and returns at once; the caller gets no
     * result or error.
     */
    public static void updateIsChange(long debtor_id) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql2 = "update " + tableName + " set  is_change=1 where id=" + debtor_id;
                Logs.d("修改欠款为未上传状态:" + sql2);
                MyApplication.getDb().execSQL(sql2);
                D_Blotter.update(tableName, 0);

            }
        }).start();
    }

    /**
     * Runs synchronously on the caller's thread and writes phone and name as bound parameters.
     * Unlike the observer-based updateDebtor, it does not check whether the name is already taken.
     */
    public static void updateDebtor(String debtorName, String debtorPhone, long id) {
        String sql = "update tb_debtor set is_change=1 ,phone = ?,name=? where id=" + id;
        MyApplication.getDb().execSQL(sql, new Object[]{debtorPhone, debtorName});
        D_Blotter.update(tableName, 0);
    }
}
