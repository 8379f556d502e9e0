/*
 * Reads and writes debt rows in the SQLite table tb_debt_detail through the shared handle from
 * MyApplication.getDb(), building most SQL by concatenating ids and values into the text. The
 * update methods set is_change=1 on the rows they touch and then call D_Blotter.update with a
 * table name and a refresh flag of 0 or 1. Some of them start a bare Thread and return at once,
 * and the others run on the caller's thread. Most queries run inside an RxJava Observable on the
 * io scheduler and deliver their result on the Android main thread, either to a BaseObserver or
 * through a returned Observable. selectDetail and selectDetail2 read one row per debt/account pair
 * and fold those rows into nested results with getData and getDataRank, while the two insert
 * overloads share the static insertTime gate.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_DebtCheck;
import com.dravovia.notepad.entity.E_DebtCount;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtDetail_1;
import com.dravovia.notepad.entity.E_DebtDetail_2;
import com.dravovia.notepad.entity.E_DebtorDetail;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.entity.E_PageItem;
import com.dravovia.notepad.entity.E_TrendChart;
import com.dravovia.notepad.entity.E_WorkDebtStock;
import com.dravovia.notepad.entity.pull.E_PullDebtDetail;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * Has only static members, so every caller shares the one database handle and the insertTime gate.
 */
public class D_DebtDetail {
    /**
     * Only some methods build SQL from this field, and many others write "tb_debt_detail" directly
     * into their SQL, so changing the table name means editing both.
     */
    private static String tableName = "tb_debt_detail";
    /**
     * Wall-clock milliseconds of the last insert call that got past the 100 ms gate. It starts at
     * 0, so the first insert always passes, because currentTimeMillis minus 0 is far above 100.
     */
    private static long insertTime;

    /**
     * Returns before the write happens, because the update runs on a new Thread. A caller that
     * reads the row right after this call may still see the old money and debtor_id.
     */
    public static void updateDebt(long debt_id, double money, long debtor_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // money is appended through Double's string form. For example, 12.5 gives
                // "money=12.5" and 10000000.0 gives "money=1.0E7", and SQLite reads both as
                // numeric literals.
                String sql = "update tb_debt_detail set is_change=1 ,money=" + money + " ,debtor_id=" + debtor_id + " where id=" + debt_id;
                Logs.d("修改欠款金额或欠款人id:" + sql);
                MyApplication.getDb().execSQL(sql);
                // Runs after the execSQL with flag 0, which is the pairing most single-row writers
                // here use after changing tb_debt_detail.
                D_Blotter.update(tableName, 0);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread. debtor_id and money are written into the SQL text, and the
     * other five columns are bound to the ? markers.
     */
    public static void update(E_DebtDetail debtDetail, long debt_id) {
        String sql = "update  " + tableName + " set is_change=1 ," +
                "debtor_id=" + debtDetail.getDebtor_id() + ", " +
                "money=" + debtDetail.getMoney() + ",debt_time=?,pledge_money=?,remark=?"
                + ",has_pledge=?" + ",has_additional=?" + " where id='" + debt_id + "'";
        Logs.d("ssss", "update: " + sql);
        // The array order must match the ? order in the SQL: debt_time, pledge_money, remark,
        // has_pledge, has_additional. Each value goes through String.valueOf, so a null object is
        // bound as the text "null" and not as SQL NULL.
        MyApplication.getDb().execSQL(sql, new Object[]{String.valueOf(debtDetail.getDebt_time()),
                String.valueOf(debtDetail.getPledgeMoney()),
                String.valueOf(debtDetail.getRemark()),
                String.valueOf(debtDetail.getHasPledge()),
                String.valueOf(debtDetail.getHasAdditional())});
        D_Blotter.update(tableName, 0);
    }

    /**
     * set is raw SQL placed after "is_change=1 ,", so it must be one or more assignments with no
     * leading comma. For example, set "remark='x'" with debt_id 42 gives "update  tb_debt_detail
     * set is_change=1 ,remark='x' where id='42'".
     */
    public static void update(String set, long debt_id) {
        String sql = "update  " + tableName + " set is_change=1 ," +
                set
                + " where id='" + debt_id + "'";
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * Moves a debt to another debtor in two tables, on the caller's thread: first every
     * tb_debt_back row with that debt_id, then the tb_debt_detail row itself. D_Blotter.update is
     * told only about tb_debt_detail.
     */
    public static void updateDebtorId(long debt_id, long debtorId) {

        String sql3 = "update tb_debt_back set is_change=1 ,debtor_id='" + debtorId + "' where debt_id='" + debt_id + "'";
        Logs.d(sql3);

        // The two statements run separately and without a transaction. If the second throws, the
        // tb_debt_back rows have already been changed.
        MyApplication.getDb().execSQL(sql3);
        String sql = "update tb_debt_detail set is_change=1 ,debtor_id='" + debtorId + "' where id='" + debt_id + "'";
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);

        D_Blotter.update(tableName, 0);
    }

    /**
     * Unlike updateDebtorId, this changes only tb_debt_detail, so the debt's tb_debt_back rows
     * keep their old debtor_id.
     */
    public static void updateDebtor(long debt_id, long debtorId) {
        String sql = "update tb_debt_detail set  is_change=1 ,debtor_id='" + debtorId + "' where id='" + debt_id + "'";
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }


    /**
     * Emits one E_PageItem for each tb_account row whose debt_id is in ids. A debt with several
     * account rows yields several items, and the query has no order by, so items come in SQLite's
     * row order.
     */
    public static void selectItemIndex(List<Long> ids, BaseObserver<List<E_PageItem>> pageObserver) {
        Observable.create(new ObservableOnSubscribe<List<E_PageItem>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageItem>> e) throws Exception {
                // Joins the ids with commas, so [3, 7, 9] becomes "3,7,9". An empty list produces
                // "in()", which SQLite accepts, so it matches nothing and an empty list is
                // emitted.
                StringBuffer strBuff = new StringBuffer();
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        strBuff.append(ids.get(i));
                    } else {
                        strBuff.append("," + ids.get(i));
                    }
                }
                String sql = "select item_index,page_id from tb_account  where debt_id in(" + strBuff + ")";
                Logs.d(sql);
                Cursor cursor = null;

                List<E_PageItem> list = new ArrayList<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_PageItem e_pageItem = new E_PageItem();
                        int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                        long pageId = cursor.getLong(cursor.getColumnIndex("page_id"));
                        e_pageItem.setItemIndex(item_index);
                        e_pageItem.setPageId(pageId);
                        list.add(e_pageItem);
                    }
                } catch (Exception e1) {
                    // A query error is only logged. The list gathered so far is still emitted with
                    // onNext and then onComplete, so pageObserver never receives onError from this
                    // method.
                    Log.e("ssss", "run: ", e1);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Logs.d(sql);
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pageObserver);
    }

    /**
     * A debt_id of 0 is rejected on the caller's thread before any thread starts. Otherwise the
     * row's book, page and status are rewritten in the background.
     */
    public static void updateStatus(long debt_id, long bookId, long pageId, int status) {
        if (debt_id == 0) {

            Logs.d("修改欠款假删状态: 但debt_id=0");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // create_time is overwritten with the current time. delete(debt_id, create_time)
                // matches on that column, so after this call it must be given the new value.
                String sql = "update tb_debt_detail set is_change=1 ,create_time='" + PublicTools.getDateTime() + "'," + "book_id=" + bookId + "," + "page_id=" + pageId + ",status=" + status + " where id=" + debt_id;
                Logs.d("修改欠款假删状态:" + sql);
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName, 0);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread. It returns 0 when no row has this id or the query throws, so a
     * 0 result does not tell the caller which of the two happened.
     */
    public static long selectDebtorId(long debtId) {
        String sql = "select debtor_id from  tb_debt_detail where id =" + debtId;
        Cursor cursor = null;

        long debtor_id = 0L;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
            }
        } catch (Exception e1) {
            Log.e("ssss", "run: ", e1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logs.d(sql);
        return debtor_id;
    }

    /**
     * Emits the amount still owed by one debtor: the sum of money over the debtor's status 0
     * debts, minus the sum of all their back payments.
     */
    public static void selectDebtMoney(long debtor_id, BaseObserver<Double> observer) {
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Double> e) throws Exception {
                // Back payments are summed per debt inside the subquery before the join. A debt
                // with several back rows therefore still joins as a single row, and its money is
                // counted only once. For example, debts of 100 and 50, with back rows of 30 and 20
                // on the first, give 150 - 50 = 100.
                String sql = "select sum(dd.money) as money,sum(db.back_money) as back_money from tb_debt_detail as dd left join " +
                        "(select sum(back_money) as back_money,debt_id from tb_debt_back group by debt_id ) as db on  dd.id=db.debt_id  where dd.debtor_id="
                        + debtor_id + " and dd.status=0";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                double money = 0;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // An aggregate query without group by always returns exactly one row, so this
                    // branch runs even when the debtor has no debts.
                    if (cursor.moveToNext()) {
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        money = debt_money - back_money;
                    }
                } catch (Exception e1) {
                    // On error, money stays 0 and is still emitted, so the observer cannot tell a
                    // failure from a zero balance.
                    Logs.e(e1.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                e.onNext(money);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Runs on the caller's thread and maps the row with D_Tool.getData. It returns null when no
     * row matches or the query throws, and if several rows matched, the last one read would win.
     */
    public static SqlE_DebtDetail selectDebt(long debt_id) {
        String sql = "select * from tb_debt_detail where id ='" + debt_id + "'";
        Logs.d(sql);
        Cursor cursor = null;

        SqlE_DebtDetail data = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                data = D_Tool.getData(cursor, SqlE_DebtDetail.class);
            }
        } catch (Exception e) {
            Log.e("ssss", "run: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logs.d(sql);

        return data;
    }

    /**
     * money goes into the SQL text, while debt_time and remark are bound. debt_time is written
     * only when PublicTools.isNull(debtTime) is false, but remark is always written, so a null
     * remark overwrites the stored one.
     */
    public static void updateMoney(long debt_id, double money, String debtTime, String remark) {
        String sql = "update tb_debt_detail set is_change=1 ,money='" + money + "' ";
        List<Object> args = new ArrayList<>();
        if (!PublicTools.isNull(debtTime)) {
            sql += ", debt_time=? ";
            args.add(debtTime);
        }
        // The args list is filled in the same order the ? markers are appended. For example, with
        // debtTime skipped, args is [remark] and the SQL ends ", remark=? where id=5".
        sql += ", remark=? ";
        args.add(remark);
        sql += "where id=" + debt_id;
        Logs.d(sql);
        // This call comes before the execSQL, unlike the other writers, so it runs even if the
        // write then throws.
        D_Blotter.update("tb_debt_detail", 0);

        MyApplication.getDb().execSQL(sql, args.toArray());
    }

    /**
     * Returns a cold Observable, so nothing runs until it is subscribed. It finds the item_index
     * of an account row linked to the debt, selects it on the page, and emits TRUE. The where on
     * detail.id discards rows the left join failed to match, so the join behaves like an inner
     * join.
     */
    public static Observable<Boolean> searchAccountItemIndex(long pageId, long debt_id) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            String sql = "select a.item_index from tb_account as a  left join " + tableName + " as detail on detail.id = a.debt_id where detail.id = " + debt_id;

            Cursor cursor = null;
            // -1 marks "not found yet", so only the first row's item_index is kept. If a stored
            // item_index were -1 it would be treated as absent, and nothing would be emitted.
            int item_index = -1;
            try {
                cursor = MyApplication.getDb().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    if (item_index == -1) {
                        item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                    }
                }
                if (item_index != -1) {
                    e.onNext(item_index);
                }

            } catch (Exception error) {
                Logs.e("ssss", error.toString());
                // RxJava's create emitter drops the onComplete that follows once onError has
                // fired, so a failing query ends the stream with the error alone.
                e.onError(error);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            e.onComplete();
        }).map(itemIndex -> {
            // This map sits between subscribeOn(io) and observeOn(main), so it runs on the io
            // thread. It runs only when a matching item_index was emitted; otherwise subscribers
            // see only onComplete.
            AppState.getAccountChecked().setChecked(pageId, itemIndex);
            D_Page.updateScrollIndex(pageId, itemIndex.intValue());
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the page_id of every row with this id and then completes. A missing debt emits nothing
     * before onComplete.
     */
    public static Observable<Long> searchPageId(long debt_id) {
        return Observable.create((ObservableOnSubscribe<Long>) e -> {
            String sql = "select page_id from " + tableName + " where id = " + debt_id;

            Cursor cursor = null;
            try {
                cursor = MyApplication.getDb().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    e.onNext(cursor.getLong(cursor.getColumnIndex("page_id")));
                }
            } catch (Exception error) {
                Logs.e("ssss", error.toString());
                e.onError(error);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the caller's thread and returns a map keyed by debt id. Each value has only page_id,
     * create_time and the page's is_end set. Ids with no matching row are absent from the map.
     */
    public static Map<Long, E_DebtDetail> selectTime(List<Long> ids) {
        Map<Long, E_DebtDetail> debts = new HashMap<>();
        // Returning early for an empty list keeps "in ()" out of the SQL and gives an empty map.
        if (ids.size() == 0) {
            return debts;
        }
        // Builds the id list by string concatenation, so [4, 8] becomes "4,8".
        String idBuff = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                idBuff += String.valueOf(ids.get(i));
            } else {
                idBuff += "," + String.valueOf(ids.get(i));
            }
        }
        // The left join keeps debts whose page_id has no tb_page row, and for those is_end comes
        // back as SQL NULL.
        String sql2 = "select dd.id,dd.create_time,dd.page_id,p.is_end from tb_debt_detail as dd " +
                " left join tb_page as p on dd.page_id=p.id  where dd.id in (" + idBuff + ")";
        Logs.d(sql2);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql2, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int isEnd = cursor.getInt(cursor.getColumnIndex("is_end"));
                E_DebtDetail detail = new E_DebtDetail();
                detail.setPage_id(page_id);
                detail.setCreate_time(create_time);
                detail.setPageIsEnd(isEnd);
                debts.put(id, detail);
            }
        } catch (Exception e1) {
            Log.e("ssss", "run: ", e1);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return debts;
    }

    /**
     * Emits totals for one page's status 0 debts, in a new E_DebtCount that stays at its defaults
     * when the query throws.
     */
    public static void selectPageSum(boolean isSum, long page_id, BaseObserver<E_DebtCount> observer) {
        Observable.create(new ObservableOnSubscribe<E_DebtCount>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<E_DebtCount> e) throws Exception {
                Cursor cursor = null;
                // The subquery groups tb_debt_back by debt, so count(db.back_number) counts debts
                // that have at least one back row, not back rows. For example, debt A of 100 with
                // backs 10 and 20, plus debt B of 50 with none, gives debt_money 150, back_money
                // 30, debt_number 2 and back_number 1.
                String sql2 = "select sum(money) as debt_money, " +
                        "sum(back_money) as back_money," +
                        "count(dd.id) as debt_number, " +
                        "count(db.back_number) as back_number from tb_debt_detail as dd left join (select sum(back_money) as back_money ,debt_id" +
                        ", count(id) as back_number from tb_debt_back" +
                        " group by debt_id" +
                        ") as db on dd.id=db.debt_id " +
                        "where  dd.status=0 and dd.page_id ='" + page_id + "'";
                E_DebtCount count = new E_DebtCount();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql2, null);
                    if (cursor.moveToNext()) {

                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));

                        int debt_number = cursor.getInt(cursor.getColumnIndex("debt_number"));
                        cursor.getInt(cursor.getColumnIndex("back_number"));
                        count.setDebtMoney(debt_money);
                        count.setBackMoney(back_money);
                        count.setDebtNumber(debt_number);
                        count.setBackMoney(back_money);
                    }
                } catch (Exception e1) {
                    Log.e("ssss", "run: ", e1);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                Logs.d(sql2);
                e.onNext(count);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /*****
     * 查询最近欠款的姓名前5
     */
    public static void selectRecentlyName(BaseObserver<List<String>> observer) {
        // Runs entirely on the caller's thread and calls observer.onNext and onComplete directly,
        // with no scheduler. The subquery picks the five debtor ids whose newest create_time is
        // latest, including debts with status 1. The outer query returns their names in
        // tb_debtor's order, not by recency.
        List<String> cache_debtor_name_list = new ArrayList<>();
        Cursor cursor = null;
        String chat_debtor_sql = "select name from  tb_debtor where id in (select debtor_id from tb_debt_detail group by debtor_id order by max(create_time) desc limit 5)";
        try {
            cursor = MyApplication.getDb().rawQuery(chat_debtor_sql, null);
            while (cursor.moveToNext()) {
                cache_debtor_name_list.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } catch (Exception e1) {
            Log.e("ssss", "run: ", e1);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        Logs.d(chat_debtor_sql);
        observer.onNext(cache_debtor_name_list);
        observer.onComplete();
    }

    /**
     * Emits debts with status 1, which delete() assigns. With no debtorId, every such debt is
     * listed. With a debtorId, the list is narrowed to that debtor's debts with is_back '0',
     * optionally within a time range.
     */
    public static void selectDeleteDebt(E_FindDebt e_findDebt, BaseObserver<List<E_DebtDetail2>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtDetail2>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtDetail2>> e) throws Exception {
                /***************************** 查询欠款 **************************************************/

                long debtorId = e_findDebt.getDebtorId();
                List<String> args = new ArrayList<>();
                String sql = "select  dd.id,dd.money as debt_money,dd.create_time ,dd.debt_time ,dd.remark  ,d.name as debtor_name , (select name from tb_book where id =dd.book_id) as book_name , (select page_number from tb_page where id = dd.page_id) as page_number from tb_debt_detail as dd " +
                        "left join tb_debtor  as d on dd.debtor_id=d.id where dd.status=1";

                if (debtorId != 0) {
                    // This branch replaces the whole SQL instead of appending, so the status=1
                    // condition is repeated inside it.
                    sql = "select  dd.id,dd.money as debt_money,dd.create_time ,dd.debt_time ,dd.remark  ,d.name as debtor_name , (select name from tb_book where id =dd.book_id) as book_name , (select page_number from tb_page where id = dd.page_id) as page_number from tb_debt_detail as dd " +
                            "left join tb_debtor  as d on dd.debtor_id=d.id where dd.status=1 and dd.is_back='0' and dd.debtor_id ='" + e_findDebt.getDebtorId() + "'";

                    if (e_findDebt.getStartTime() != null && e_findDebt.getEndTime() != null) {
                        // The bounds are exclusive here, unlike the page branch of selectDetail. A
                        // start day S and end day E become S + " 00:00:00" and E + " 23:59:59",
                        // and a debt_time exactly equal to either bound is left out.
                        sql += " and dd.debt_time >? and dd.debt_time<?";
                        args.add(e_findDebt.getStartTime() + " 00:00:00");
                        args.add(e_findDebt.getEndTime() + " 23:59:59");
                    }
                }

                // The book filter applies in both branches. Rows that delete() marked already have
                // book_id 0, so a nonzero bookId matches only status 1 rows whose book_id was
                // kept, such as those set through updateStatus with a real book.
                if (e_findDebt.getBookId() != 0) {
                    sql += " and dd.book_id=" + e_findDebt.getBookId();
                }

                sql += " order by dd.create_time desc ";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                List<E_DebtDetail2> list = new ArrayList<>();
                try {
                    // args is empty when no time range was added, which matches the SQL having no
                    // ? markers.
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        E_DebtDetail2 debtDetail = new E_DebtDetail2();
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        String debt_time = cursor.getString(cursor.getColumnIndex("debt_time"));

                        double money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String remark = cursor.getString(cursor.getColumnIndex("remark"));
                        String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                        String page_number = cursor.getString(cursor.getColumnIndex("page_number"));
                        String debtor_name = cursor.getString(cursor.getColumnIndex("debtor_name"));
                        debtDetail.setBookName(book_name);
                        debtDetail.setPageNumber(page_number);
                        debtDetail.setDebtorName(debtor_name);
                        debtDetail.setCreateTime(create_time);
                        debtDetail.setDebtTime(debt_time);
                        debtDetail.setDebtMoney(money);
                        debtDetail.setId(id);
                        debtDetail.setRemark(remark);
                        debtDetail.setType(0);
                        list.add(debtDetail);
                    }
                } catch (Exception e1) {
                    Logs.e("ssss", e1.toString());
                    // After onError, the emitter drops the onNext and onComplete below.
                    e.onError(e1);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Emits the debt_id of every tb_account row still linked to a status 1 debt, repeated once per
     * account row. delete() clears tb_account.debt_id as it marks a debt, so these links come from
     * rows given status 1 through other paths, such as updateStatus.
     */
    public static void selectDeleteDetailInAccount(BaseObserver<List<Long>> observer) {
        Observable.create(new ObservableOnSubscribe<List<Long>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> e) throws Exception {
                String sql = "select debt_id from " + "tb_account" + " where debt_id in (select id from " + "tb_debt_detail" + " where status=1) ";

                Logs.d("ssss", "subscribe: " + sql);
                List<Long> ids = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        ids.add(id);
                    }
                } catch (Exception e1) {
                    Log.e("ssss", "run: ", e1);
                    e.onError(e1);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                e.onNext(ids);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Emits active debts with a nonzero money, one result per debt or account group. A page id
     * takes priority, filtering on the account's page. Otherwise a debtor id filters on debtor and
     * is_back '0'. With neither, every active debt is listed. debtorName is set on every result as
     * given and is not read from the database.
     */
    public static void selectDetail(E_FindDebt e_findDebt, String debtorName, BaseObserver<List<E_DebtorDetail>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtorDetail>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtorDetail>> e) throws Exception {
                long page_id = e_findDebt.getPageId();
                List<String> args = new ArrayList<>();
                // The left join to tb_account yields one row per account line of a debt, so a debt
                // with three lines arrives as three rows. The correlated subqueries add book,
                // page, total back money and stock unit data to each row.
                String sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                        "(select page_number from tb_page where id=a.page_id) as page_number ," +
                        "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                        "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                        "(select units from tb_stock where id=a.goods_id LIMIT 1) as units," +
                        "dd.page_id,"
                        + "dd.remark,dd.debt_time , dd.create_time,a.weight ,a.money ,a.goods_name ,a.group_number,a.additional_money,dd.money as debt_money ,dd.id from " +
                        "tb_debt_detail as dd left join tb_account as a on dd.id=a.debt_id " +
                        "where (dd.status=0 or dd.status is null)  and dd.money !='0' ";

                if (page_id != 0) {
                    sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                            "(select page_number from tb_page where id=a.page_id) as page_number ," +
                            "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                            "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                            "(select units from tb_stock where id=a.goods_id LIMIT 1) as units," +
                            "dd.page_id,"
                            + "dd.remark,dd.debt_time , dd.create_time,a.weight ,a.money ,a.goods_name ,a.group_number,a.additional_money,dd.money as debt_money ,dd.id from " +
                            "tb_debt_detail as dd left join tb_account as a on dd.id=a.debt_id " +
                            "where (dd.status=0 or dd.status is null)  and dd.money !='0'  and a.page_id='" + e_findDebt.getPageId() + "'";

                    if (e_findDebt.getStartTime() != null && e_findDebt.getEndTime() != null) {
                        // Inclusive bounds, unlike the debtor branch below, which uses > and <.
                        sql += " and dd.debt_time >=? and dd.debt_time<=?";
                        args.add(e_findDebt.getStartTime() + " 00:00:00");
                        args.add(e_findDebt.getEndTime() + " 23:59:59");
                    }
                } else {
                    if (e_findDebt.getDebtorId() != 0) {
                        sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                                "(select page_number from tb_page where id=a.page_id) as page_number ," +
                                "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                                "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                                "(select units from tb_stock where id=a.goods_id LIMIT 1) as units," +
                                "dd.page_id,"
                                + "dd.remark,dd.debt_time , dd.create_time,a.weight ,a.money ,a.goods_name ,a.group_number,a.additional_money,dd.money as debt_money ,dd.id from " +
                                "tb_debt_detail as dd left join tb_account as a on dd.id=a.debt_id " +
                                "where (dd.status=0 or dd.status is null)  and dd.money !='0'  and dd.is_back='0' and dd.debtor_id ='" + e_findDebt.getDebtorId() + "'";


                        if (e_findDebt.getStartTime() != null && e_findDebt.getEndTime() != null) {
                            sql += " and dd.debt_time >? and dd.debt_time<?";
                            args.add(e_findDebt.getStartTime() + " 00:00:00");
                            args.add(e_findDebt.getEndTime() + " 23:59:59");
                        }
                    }
                }

                // Applied after every branch, so it narrows the all-debts query as well.
                if (e_findDebt.getBookId() != 0) {
                    sql += " and dd.book_id=" + e_findDebt.getBookId();
                }
                // Newest first by create_time. getData later merges rows by group_number, and it
                // only skips rows whose group matches the group taken up most recently, so the
                // order here decides how many results a group produces.
                sql += " order by dd.create_time desc ";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                List<E_DebtorDetail> list = new ArrayList<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        E_DebtorDetail debtDetail = new E_DebtorDetail();
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        long pageId = cursor.getLong(cursor.getColumnIndex("page_id"));
                        String debt_time = cursor.getString(cursor.getColumnIndex("debt_time"));
                        String goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
                        String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                        String page_number = cursor.getString(cursor.getColumnIndex("page_number"));
                        double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String group_number = cursor.getString(cursor.getColumnIndex("group_number"));
                        String remark = cursor.getString(cursor.getColumnIndex("remark"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        // Stored boxed; a NULL additional_money still arrives here as whatever
                        // getDouble returns for NULL.
                        Double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                        debtDetail.setBookName(book_name);
                        debtDetail.setPageNumber(page_number);
                        debtDetail.setDebtor_name(debtorName);
                        debtDetail.setCreate_time(create_time);
                        debtDetail.setDebtTime(debt_time);
                        debtDetail.setWeight(weight);
                        debtDetail.setMoney(money);

                        debtDetail.setGoods_name(goods_name);

                        debtDetail.setDebtMoney(debt_money);
                        debtDetail.setGroupNumber(group_number);
                        debtDetail.setBackMoney(backMoney);
                        debtDetail.setId(id);
                        debtDetail.setRemark(remark);
                        debtDetail.setType(0);
                        debtDetail.setPageId(pageId);
                        debtDetail.setUnitsToWeight(units_to_weight);
                        debtDetail.setUnits(units);
                        debtDetail.setAdditionalMoney(additional_money);
                        list.add(debtDetail);
                    }
                } catch (Exception e1) {
                    Logs.e("ssss", e1.toString());
                    e.onError(e1);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                // The rows are folded into one result per group before emitting. After an earlier
                // onError, the emitter drops this onNext.
                List<E_DebtorDetail> debtsBatch = getData(list);
                e.onNext(debtsBatch);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Walks the rows in order. A row starts a new result when its group_number differs from the
     * group taken up most recently, or when PublicTools.isNull accepts it. A grouped result
     * gathers one stock from every row in the whole list with that group. For example, groups [A,
     * A, B, A] give three results (A with 3 stocks, B with 1, then A again with 3), and [A,
     * ungrouped, A] gives two.
     */
    public static List<E_DebtorDetail> getData(List<E_DebtorDetail> list) {
        List<E_DebtorDetail> list2 = new ArrayList<>();
        String group_number = "";
        try {
            for (int i = 0; i < list.size(); i++) {
                E_DebtorDetail item = list.get(i);
                if (!group_number.equals(item.getGroupNumber()) || PublicTools.isNull(item.getGroupNumber())) {
                    E_DebtorDetail mDebtDetail = new E_DebtorDetail();
                    // The new item is filled from the row with PublicTools.entityToOtherOne, and
                    // then the page id is set on it explicitly.
                    PublicTools.entityToOtherOne(item, mDebtDetail);
                    mDebtDetail.setPageId(item.getPageId());
                    List<E_DebtDetailStock> stockList = new ArrayList<>();
                    mDebtDetail.setStocks(stockList);

                    if (!PublicTools.isNull(item.getGroupNumber())) {
                        // group_number changes only for grouped rows, so an ungrouped row between
                        // two rows of group A does not stop the second A row from being skipped.
                        group_number = item.getGroupNumber();
                        for (int n = 0; n < list.size(); n++) {
                            E_DebtorDetail item1 = list.get(n);
                            if (!PublicTools.isNull(item1.getGroupNumber()) && item1.getGroupNumber().equals(group_number)) {
                                E_DebtDetailStock stock = new E_DebtDetailStock();
                                stock.setWeight(item1.getWeight());
                                stock.setMoney(item1.getMoney());
                                stock.setUnits(item1.getUnits());
                                stock.setUnitsToWeight(item1.getUnitsToWeight());
                                stock.setAdditionalMoney(item1.getAdditionalMoney());
                                stock.setGoodsName(item1.getGoods_name());
                                stock.setPackNumber(item1.getPackNumber());
                                mDebtDetail.getStocks().add(stock);
                            }

                        }
                    } else {
                        // An ungrouped row becomes its own result with exactly one stock, built
                        // from its own fields.
                        E_DebtDetailStock stock = new E_DebtDetailStock();
                        stock.setWeight(mDebtDetail.getWeight());
                        stock.setMoney(mDebtDetail.getMoney());
                        stock.setUnits(mDebtDetail.getUnits());
                        stock.setPackNumber(mDebtDetail.getPackNumber());
                        stock.setUnitsToWeight(mDebtDetail.getUnitsToWeight());
                        stock.setAdditionalMoney(mDebtDetail.getAdditionalMoney());
                        stock.setGoodsName(mDebtDetail.getGoods_name());
                        mDebtDetail.getStocks().add(stock);
                    }

                    list2.add(mDebtDetail);
                }
            }
        } catch (Exception e1) {
            // An exception is logged, and the results built so far are returned.
            Log.e("ssss", "getData: ", e1);
        }
        return list2;
    }

    /**
     * Works like selectDetail, but also joins tb_debtor for the debtor's name and id, reads
     * pack_number and is_back, and folds the rows per debtor with getDataRank. When isAll is
     * false, debts already marked is_back are excluded.
     */
    public static void selectDetail2(boolean isAll, E_FindDebt e_findDebt, BaseObserver<List<E_DebtDetail_1>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtDetail_1>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtDetail_1>> e) throws Exception {
                long page_id = e_findDebt.getPageId();
                List<String> args = new ArrayList<>();
                String sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                        "(select page_number from tb_page where id=a.page_id) as page_number ," +
                        "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                        "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                        "(select units from tb_stock where id=a.goods_id LIMIT 1) as units, " +
                        "d.name as debtor_name,d.id as debtor_id,"
                        + "dd.debt_time , dd.create_time,a.weight ,a.money ,a.pack_number ,a.goods_name ,a.group_number,dd.money as debt_money ,dd.id ,a.additional_money ,dd.is_back from " +
                        "tb_debt_detail as dd left join tb_debtor as d on dd.debtor_id=d.id left join tb_account as a on dd.id=a.debt_id " +
                        "where (dd.status=0 or dd.status is null)  and dd.money !='0'";

                if (page_id != 0) {
                    sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                            "(select page_number from tb_page where id=a.page_id) as page_number ," +
                            "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                            "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                            "(select units from tb_stock where id=a.goods_id LIMIT 1) as units, " +
                            "d.name as debtor_name,d.id as debtor_id,"
                            + "dd.debt_time , dd.create_time,a.weight ,a.money ,a.pack_number ,a.goods_name ,a.group_number,dd.money as debt_money ,dd.id ,a.additional_money ,dd.is_back from " +
                            "tb_debt_detail as dd left join tb_debtor as d on dd.debtor_id=d.id left join tb_account as a on dd.id=a.debt_id " +
                            "where (dd.status=0 or dd.status is null)  and dd.money !='0' and a.page_id='" + e_findDebt.getPageId() + "'";

                    if (e_findDebt.getStartTime() != null && e_findDebt.getEndTime() != null) {
                        sql += " and dd.debt_time >=? and dd.debt_time<=?";
                        args.add(e_findDebt.getStartTime() + " 00:00:00");
                        args.add(e_findDebt.getEndTime() + " 23:59:59");
                    }
                } else {
                    if (e_findDebt.getDebtorId() != 0) {
                        sql = "select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name," +
                                "(select page_number from tb_page where id=a.page_id) as page_number ," +
                                "(select sum(back_money) from tb_debt_back where debt_id=dd.id) as back_money," +
                                "(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight," +
                                "(select units from tb_stock where id=a.goods_id LIMIT 1) as units, " +
                                "d.name as debtor_name,d.id as debtor_id,"
                                + "dd.debt_time , dd.create_time,a.weight ,a.money ,a.pack_number ,a.goods_name ,a.group_number,dd.money as debt_money ,dd.id ,a.additional_money ,dd.is_back from " +
                                "tb_debt_detail as dd left join tb_debtor as d on dd.debtor_id=d.id left join tb_account as a on dd.id=a.debt_id " +
                                "where (dd.status=0 or dd.status is null)  and dd.money !='0' and dd.is_back='0' and dd.debtor_id ='" + e_findDebt.getDebtorId() + "'";

                        if (e_findDebt.getStartTime() != null && e_findDebt.getEndTime() != null) {
                            sql += " and dd.debt_time >? and dd.debt_time<?";
                            args.add(e_findDebt.getStartTime() + " 00:00:00");
                            args.add(e_findDebt.getEndTime() + " 23:59:59");
                        }
                    }
                }


                if (!isAll) {
                    // Appended after every branch. In the debtor branch the query already has
                    // is_back='0', so this repeats the condition in another form.
                    sql += " and dd.is_back=0";
                }
                // Sorting by debtor id keeps each debtor's rows together, newest debtor id first.
                // Debts with no tb_debtor row have NULL d.id, and SQLite sorts NULL lowest, so
                // they come last.
                sql += " order by d.id desc";

                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                List<E_DebtorDetail> list = new ArrayList<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        E_DebtorDetail debtDetail = new E_DebtorDetail();
                        String debtor_name = cursor.getString(cursor.getColumnIndex("debtor_name"));
                        long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        String debt_time = cursor.getString(cursor.getColumnIndex("debt_time"));
                        String goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));

                        String page_number = cursor.getString(cursor.getColumnIndex("page_number"));
                        String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                        double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String group_number = cursor.getString(cursor.getColumnIndex("group_number"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        Double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                        int pack_number = cursor.getInt(cursor.getColumnIndex("pack_number"));
                        int is_back = cursor.getInt(cursor.getColumnIndex("is_back"));
                        debtDetail.setPageNumber(page_number);
                        debtDetail.setBookName(book_name);
                        debtDetail.setDebtorId(debtor_id);
                        debtDetail.setDebtor_name(debtor_name);
                        debtDetail.setCreate_time(create_time);
                        debtDetail.setDebtTime(debt_time);
                        debtDetail.setWeight(weight);
                        debtDetail.setMoney(money);

                        debtDetail.setGoods_name(goods_name);

                        debtDetail.setDebtMoney(debt_money);
                        debtDetail.setGroupNumber(group_number);
                        debtDetail.setBackMoney(backMoney);
                        debtDetail.setId(id);
                        debtDetail.setType(0);
                        debtDetail.setUnitsToWeight(units_to_weight);
                        debtDetail.setUnits(units);
                        debtDetail.setAdditionalMoney(additional_money);
                        debtDetail.setPackNumber(pack_number);
                        debtDetail.setIs_back(is_back);
                        list.add(debtDetail);
                    }
                } catch (Exception e1) {
                    Logs.e("ssss", e1.toString());
                    e.onError(e1);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }

                // The folded result is emitted only after the cursor is closed. After an earlier
                // onError, the emitter drops it.
                List<E_DebtDetail_1> debtsBatch = getDataRank(list);
                e.onNext(debtsBatch);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Builds one E_DebtDetail_1 each time the debtor id changes from the previous row, gathering
     * that debtor's rows from the whole list. Within those rows, a run of adjacent rows with the
     * same debt id becomes one E_DebtDetail_2. For example, debt 10 (money 100, two account lines)
     * and debt 11 (money 40) give two entries with 2 and 1 stocks and a debtor total of 140.
     */
    public static List<E_DebtDetail_1> getDataRank(List<E_DebtorDetail> list) {
        List<E_DebtDetail_1> list2 = new ArrayList<>();
        try {
            // Starting at 0 means rows with debtor id 0 at the head of the list start no group and
            // are left out. The same ids after another debtor do start one.
            long debtor_id = 0;
            for (int i = 0; i < list.size(); i++) {
                E_DebtorDetail item = list.get(i);
                //拿到第一个欠款
                if (debtor_id != item.getDebtorId()) {
                    debtor_id = item.getDebtorId();
                    E_DebtDetail_1 mDebtDetail_1 = new E_DebtDetail_1();
                    mDebtDetail_1.setDebtor_name(item.getDebtor_name());
                    List<E_DebtDetail_2> debtDetailList = new ArrayList<>();
                    mDebtDetail_1.setDebts(debtDetailList);
                    //拿到这个欠款人的所有欠款
                    List<E_DebtorDetail> debts = new ArrayList<>();
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        E_DebtorDetail detail = list.get(i1);
                        if (debtor_id == detail.getDebtorId()) {
                            debts.add(detail);
                        }
                    }
                    double debtCount = 0;
                    long detailId = 0;
                    for (int n = 0; n < debts.size(); n++) {
                        E_DebtorDetail detail = debts.get(n);
                        //拿到第一个账
                        if (detailId == detail.getId()) {
                            continue;
                        }
                        detailId = detail.getId();
                        E_DebtDetail_2 detail_2 = new E_DebtDetail_2();
                        detail_2.setDebt_detail_id(detail.getId());
                        detail_2.setBack_money(detail.getBackMoney());
                        detail_2.setCreateTime(detail.getCreate_time());
                        detail_2.setDebtTime(detail.getDebtTime());
                        detail_2.setDebt_money(detail.getDebtMoney());
                        detail_2.setPageNumber(detail.getPageNumber());
                        detail_2.setBookName(detail.getBookName());


                        List<E_WorkDebtStock> stockList = new ArrayList<>();
                        detail_2.setStocks(stockList);

                        // Each debt's money is counted once per debt entry, not once per account
                        // line, so three lines of a 100 debt still add 100.
                        debtCount += detail.getDebtMoney();
                        long id = detail.getId();
                        String groupNumber = detail.getGroupNumber();
                        for (int n1 = 0; n1 < debts.size(); n1++) {
                            E_DebtorDetail detail1 = debts.get(n1);
                            //重新循环这个账，拿到所有数据
                            if (detail1.getId() == id) {
                                E_WorkDebtStock stock = new E_WorkDebtStock();
                                // A line is kept when it has no group or shares the group of the
                                // debt's first line, so lines of the same debt that carry a
                                // different group are left out of its stocks.
                                if (PublicTools.isNull(detail1.getGroupNumber()) || detail1.getGroupNumber().equals(groupNumber)) {
                                    stock.setNumber(detail1.getWeight());
                                    stock.setMoney(detail1.getMoney());

                                    stock.setPackNumber(detail1.getPackNumber());
                                    stock.setUnits(detail1.getUnits());
                                    stock.setUnitsToWeight(detail1.getUnitsToWeight());
                                    stock.setAdditional(detail1.getAdditionalMoney());
                                    stock.setStockName(detail1.getGoods_name());
                                    detail_2.getStocks().add(stock);
                                }
                            }
                        }
                        mDebtDetail_1.getDebts().add(detail_2);
                    }
                    // The total is set after every debt of this debtor has been added. It holds
                    // money owed before back payments, which stay on each debt entry.
                    mDebtDetail_1.setDebt_money(debtCount);
                    list2.add(mDebtDetail_1);
                }
            }

        } catch (Exception e1) {
            Log.e("ssss", "getData: ", e1);
        }
        return list2;
    }

    /**
     * 删除已经在记账中的欠款
     *
     * @param debt_id
     */
    public static void delete(long debt_id) {
        // Passing null makes delete skip the create_time match, so the debt is removed by id
        // alone.
        delete(debt_id, null);
    }

    /**
     * 跟换账目中的欠款id与欠款时间一致，则允许删除欠款
     *
     * @param debt_id
     */
    public static void delete(long debt_id, String create_time) {
        // Looks the debt up first, and also requires create_time to match when one is given. It
        // then marks the debt status '1' with page and book cleared, and unlinks every tb_account
        // and tb_pledge row pointing at it. Any exception is swallowed, so callers get no sign of
        // failure.
        String sql = "select id ,page_id from tb_debt_detail where id ='" + debt_id + "'";
        String[] timeArgs = new String[0];
        if (!PublicTools.isNull(create_time)) {
            sql += " and create_time = ?";
            timeArgs = new String[]{create_time};
        }
        try {
            SQLiteDatabase sqLiteDatabase = MyApplication.getDb();

            Logs.d("查询是否有该欠款:" + sql);
            Cursor cursor = sqLiteDatabase.rawQuery(sql, timeArgs);
            long id = 0;
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
                long pageId = cursor.getLong(cursor.getColumnIndex("page_id"));
                // Runs for each matched row before any update, using the page the debt was on.
                // That page id is cleared to 0 further down.
                AppState.getPageRefreshs().getPage(pageId).setWriteRefresh(false);
            }
            if (null != cursor) {
                cursor.close();
            }
            // id stays 0 when no row matched, so nothing is written. A debt whose id is 0 is
            // treated the same as a missing one.
            if (id != 0) {
                String sql3 = "update tb_debt_detail set status = '1',page_id='0',book_id='0',is_change='1' where id ='" + debt_id + "' ";
                if (!PublicTools.isNull(create_time)) {
                    // The same timeArgs is reused for this update. That keeps the bound values in
                    // step with the ? markers: one value with create_time, none without.
                    sql3 += " and create_time = ?";
                }

                Logs.d("ssss", "insert: " + sql3);
                sqLiteDatabase.execSQL(sql3, timeArgs);
                String sql4 = "update tb_account set debt_id='0',is_change='1' where debt_id='" + debt_id + "'";
                sqLiteDatabase.execSQL(sql4);
                Logs.d(sql4);
                // A pledge linked to this debt through either debt_id or debt_id2 loses both links
                // and its debtor_id.
                String sql5 = "update tb_pledge set debt_id='0',debt_id2='0',debtor_id='0',is_change='1' where debt_id='" + debt_id
                        + "' or debt_id2=" + debt_id;
                sqLiteDatabase.execSQL(sql5);
                Logs.d(sql5);

                // Each of the three changed tables gets its own D_Blotter.update with flag 0.
                D_Blotter.update("tb_debt_detail", 0);
                D_Blotter.update("tb_account", 0);
                D_Blotter.update("tb_pledge", 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * sql2 is not SQL. It is the four-digit year bound to strftime('%Y', create_time). The method
     * emits one E_TrendChart per month that has debts. Months come from create_time, not
     * debt_time, and months without debts are absent.
     */
    public static void selectEveryMonthDebt(String sql2, BaseObserver<List<E_TrendChart>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_TrendChart>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_TrendChart>> e) throws Exception {
                // Rows of the given year, grouped by the two-digit month of create_time.
                String sql = "select strftime('%m',dd.create_time)as month,sum(case when dd.id then dd.money else 0 end) as debt_money ," +
                        "sum(db.back_money) as back_money " +
                        " from tb_debt_detail as dd left join (select sum(back_money) as back_money,debt_id from tb_debt_back group by debt_id ) as db on dd.id = db.debt_id where (dd.status=0 or dd.status is null) " +
                        " and strftime('%Y',dd.create_time)=? group by month";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_TrendChart> trendCharts = new ArrayList<>();

                Cursor cursor = null;
                try {
                    // The year filter also excludes rows whose create_time strftime cannot parse,
                    // so month is never NULL below.
                    cursor = MyApplication.getDb().rawQuery(sql, new String[]{sql2});
                    while (cursor.moveToNext()) {
                        E_TrendChart chart = new E_TrendChart();
                        String month = cursor.getString(cursor.getColumnIndex("month"));
                        int debtMoney = cursor.getInt(cursor.getColumnIndex("debt_money"));
                        double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        // strftime gives a two-digit month, and Integer.valueOf strips the zero,
                        // so "03" becomes 3.
                        chart.setMonth(Integer.valueOf(month));
                        chart.setBarData(debtMoney);
                        // The Java int cast truncates toward zero, so a back total of 150.75
                        // becomes 150.
                        chart.setLineData((int) backMoney);
                        Logs.d("ssss", "subscribe:月 " + month + " 重量:" + debtMoney);
                        trendCharts.add(chart);
                    }
                } catch (Exception error) {
                    Log.e("ssss", "run: ", error);
                    e.onError(error);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                e.onNext(trendCharts);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Emits status 0 debts not marked is_back whose summed back payments exceed their money. Debts
     * without back rows have a NULL sum, which fails the comparison. For example, money 100 with
     * backs of 120 is listed, but backs of exactly 100 are not, while updateIsBack would mark that
     * one as back.
     */
    public static void selectIsBackContrastMoney(BaseObserver<List<E_DebtCheck>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtCheck>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtCheck>> e) throws Exception {
                String sql = "select id as debt_id,dd.money as debt_money,db.back_money from tb_debt_detail as dd left join " +
                        "(select sum(back_money) as back_money,debt_id from tb_debt_back group by debt_id ) as db on  dd.id=db.debt_id  where  dd.status=0 and dd.is_back=0 and dd.money<db.back_money";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_DebtCheck> debtCheckArrayList = new ArrayList<>();

                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long nine = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));

                        E_DebtCheck e_debtCheck = new E_DebtCheck();
                        e_debtCheck.setDebtId(nine);
                        e_debtCheck.setDebtMoney(debt_money);
                        e_debtCheck.setBackMoney(back_money);
                        debtCheckArrayList.add(e_debtCheck);
                    }
                } catch (Exception error) {
                    Log.e("ssss", "run: ", error);
                    e.onError(error);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                e.onNext(debtCheckArrayList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Builds a new row from debt. create_time is always now, and debt_time falls back to now when
     * null. work_id falls back to AppState.getWorkId() when the debt carries 0, and is_can_update
     * is always 1. Emits the new row's id.
     */
    public static void insert(E_DebtDetail debt, int isRefreshAccount, BaseObserver<Long> observer) {
        // This log measures the gap since the last accepted insert of either overload.
        Logs.d("ssss 短时间内的欠款新增1: " + (System.currentTimeMillis() - insertTime));
        // A call within 100 ms of the previous accepted one returns without subscribing, so
        // observer gets no callback at all. The gate is shared with the SqlE_DebtDetail overload,
        // so an insert of one kind right after the other is dropped too.
        if (System.currentTimeMillis() - insertTime < 100) {
            return;
        }
        // Set on the caller's thread before the row is written, so the gate counts from the call,
        // not from when the write finishes.
        insertTime = System.currentTimeMillis();

        Observable.create(new ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> e) throws Exception {
                SqlE_DebtDetail mDebtDetail = new SqlE_DebtDetail();

                mDebtDetail.setDebtor_id(debt.getDebtor_id());
                mDebtDetail.setMoney(debt.getMoney());
                mDebtDetail.setPage_id(debt.getPage_id());
                mDebtDetail.setCreate_time(PublicTools.getDateTime());
                mDebtDetail.setPage_id(debt.getPage_id());
                mDebtDetail.setRemark(debt.getRemark());
                mDebtDetail.setBook_id(debt.getBookId());
                mDebtDetail.setIs_can_update(1);
                mDebtDetail.setHas_pledge(debt.getHasPledge());
                mDebtDetail.setHas_additional(debt.getHasAdditional());
                if (debt.getWorkId() == 0) {
                    mDebtDetail.setWork_id(AppState.getWorkId());
                } else {
                    mDebtDetail.setWork_id(debt.getWorkId());
                }
                mDebtDetail.setPledge_money(debt.getPledgeMoney());
                if (debt.getDebt_time() == null) {
                    mDebtDetail.setDebt_time(PublicTools.getDateTime());
                } else {
                    mDebtDetail.setDebt_time(debt.getDebt_time());
                }

                // Unless the new object already carries an id, one is taken from
                // D_Tool.createId(tableName) before the SQL is built, so the emitted id is the
                // stored one.
                if (mDebtDetail.getId() == 0) {
                    long id = D_Tool.createId(tableName);
                    mDebtDetail.setId(id);
                }

                try {
                    String sql = D_Tool.sql_insert(mDebtDetail, tableName);
                    Logs.d("ssss 新增欠款:" + mDebtDetail.getId(), "   insert: " + sql);
                    MyApplication.getDb().execSQL(sql);
                } catch (Exception error) {
                    Logs.e(error.toString());
                    error.printStackTrace();
                }
                // Forwards the caller's isRefreshAccount flag, where most updates in this class
                // pass a fixed value.
                D_Blotter.update(tableName, isRefreshAccount);
                e.onNext(mDebtDetail.getId());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Writes the caller's object as given, filling in only debt_time and id when they are missing.
     * It changes the passed object, so the caller can read the assigned id from it afterwards. It
     * is subject to the same 100 ms gate as the other overload.
     */
    public static void insert(SqlE_DebtDetail debt, int isRefreshAccount, BaseObserver<Long> observer) {
        Logs.d("ssss 短时间内的欠款新增2: " + (System.currentTimeMillis() - insertTime));
        if (System.currentTimeMillis() - insertTime < 100) {
            return;
        }
        insertTime = System.currentTimeMillis();

        Observable.create(new ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> e) throws Exception {
                if (debt.getDebt_time() == null) {
                    debt.setDebt_time(PublicTools.getDateTime());
                }

                if (debt.getId() == 0) {
                    long id = D_Tool.createId(tableName);
                    debt.setId(id);
                }

                try {
                    String sql = D_Tool.sql_insert(debt, tableName);
                    Logs.d("ssss 新增欠款:" + debt.getId(), "   insert: " + sql);
                    MyApplication.getDb().execSQL(sql);
                } catch (Exception error) {
                    error.printStackTrace();
                }
                D_Blotter.update(tableName, isRefreshAccount);
                e.onNext(debt.getId());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Writes the columns D_Tool.sql_update derives from debt; is_change is not added here. It
     * emits TRUE on success and FALSE when the SQL throws, and in both cases D_Blotter.update runs
     * after the observer has been signalled.
     */
    public static void update(SqlE_DebtDetail debt, long debt_id, BaseObserver<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                String where = "where id='" + debt_id + "'";
                try {
                    String sql = D_Tool.sql_update(debt, tableName, where);
                    MyApplication.getDb().execSQL(sql);
                    Logs.d(sql);
                    e.onNext(Boolean.TRUE);
                    e.onComplete();
                } catch (Exception error) {
                    error.printStackTrace();
                    e.onNext(Boolean.FALSE);
                    e.onComplete();
                }
                D_Blotter.update(tableName, 0);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Runs on the caller's thread, one UPDATE per item. A failing item is logged and the loop
     * moves on to the next. Nothing sets is_change here, and D_Blotter.update is not called.
     */
    public static void update(List<E_PullDebtDetail> list) {
        for (E_PullDebtDetail debt : list) {
            String where = "where id='" + debt.getId() + "'";
            try {
                String sql = D_Tool.sql_update(debt, "tb_debt_detail", where);
                MyApplication.getDb().execSQL(sql);
                Logs.d("ssssupdate: " + sql);

            } catch (Exception error) {
                Logs.e(error.toString());
                error.printStackTrace();
            }
        }
    }

    /**
     * 更新tb_debt_detail的改变状态
     *
     * @param ids
     */
    public static void updateDebtIsChange(List<Long> ids) {
        // Starting from "where 1=0" lets each id be appended with " or ". For example, [5, 9]
        // gives "where 1=0 or id= 5 or id= 9". An empty list matches nothing, yet execSQL and
        // D_Blotter.update still run.
        String sql = "update tb_debt_detail set  is_change=1 where 1=0";
        for (Long id : ids) {
            sql += " or id= " + id;
        }

        Logs.d("修改欠款为未上传状态:" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    /**
     * In the background, flags both the debt and every account row linked to it, and passes flag 1
     * for both tables.
     */
    public static void updateDebtIsChange(long debt_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql = "update tb_debt_detail set  is_change=1 where id=" + debt_id;
                Logs.d("修改欠款为未上传状态:" + sql);
                MyApplication.getDb().execSQL(sql);

                String sql2 = "update tb_account set  is_change=1 where debt_id=" + debt_id;
                Logs.d("修改记账为未上传状态:" + sql2);
                MyApplication.getDb().execSQL(sql2);

                D_Blotter.update(tableName, 1);
                D_Blotter.update("tb_account", 1);
            }
        }).start();
    }

    /**
     * Returns 0 when no row has this id or the query fails; insert(E_DebtDetail, ...) always
     * stores 1 in this column.
     */
    public static int selectCanUpdate(long debt_id) {
        String sql = "select is_can_update from tb_debt_detail where id ='" + debt_id + "'";
        Cursor cursor = null;

        int is_can_update = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                is_can_update = cursor.getInt(cursor.getColumnIndex("is_can_update"));
            }
        } catch (Exception e1) {
            Log.e("ssss", "run: ", e1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logs.d(sql);
        return is_can_update;
    }

    /**
     * Marks as back each listed debt whose money is at most its summed back payments. A debt with
     * no back rows has a NULL sum, so it is left unchanged.
     */
    public static void updateIsBack(List<Long> debtIds) {
        String ids = "";
        for (Long id : debtIds) {
            ids += id + ",";
        }
        // Each id gets a trailing comma, and substring cuts at the last one, so [3, 5] becomes
        // "3,5". With an empty list, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException before any SQL runs, so callers must pass at least one
        // id.
        String sql = "update tb_debt_detail set is_back=1,is_change=1 where  money<=(select sum(back_money) from tb_debt_back where debt_id=tb_debt_detail.id) and id in (" + ids.substring(0, ids.lastIndexOf(",")) + ")";
        Logs.d("修改欠款id_back状态:" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    /**
     * Clears is_back without checking any back payments. A null debtId turns into "id=null", which
     * matches no row, but D_Blotter.update still runs.
     */
    public static void updateIsNoBack(Long debtId) {
        String sql = "update tb_debt_detail set is_back=0,is_change=1 where  id=" + debtId;
        Logs.d("修改欠款 id_back 状态:" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }
}
