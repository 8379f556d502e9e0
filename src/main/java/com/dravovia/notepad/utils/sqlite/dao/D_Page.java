/*
 * Reads and writes the tb_page rows of the app's SQLite database and derives page totals from the
 * account, pay, stock, debt and pledge tables that link to a page. Queries are raw SQL built by
 * string concatenation. Asynchronous methods wrap their query in an RxJava Observable that works
 * on the io scheduler and delivers on the Android main thread; they either subscribe the caller's
 * BaseObserver or return the Observable. Most writes set is_change=1 on the touched row and then
 * call D_Blotter.update with the table name. Some methods chain to others: deleteNullPage calls
 * getDetailId per child table, insertCopyVerify ends in updateVerify, selectNoEndPage runs
 * updateEndPage per open page, and searchHistoryAccountItemIndex ends in updateHistoryScrollIndex,
 * which writes to a per-book database file instead of MyApplication.getDb().
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.DBAlignBean;
import com.dravovia.notepad.entity.E_BookCountOne;
import com.dravovia.notepad.entity.E_LastPage;
import com.dravovia.notepad.entity.E_PageCount;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_PageEndAccount;
import com.dravovia.notepad.entity.E_PageSelect;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.entity.E_Verify;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.FileHelper;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBBackupAlignHelper;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.PageLabelCache;

public class D_Page {
    /**
     * Table name passed to D_Tool's SQL builders and to D_Blotter.update after writes; the
     * hand-written queries spell tb_page out instead.
     */
    private static String tableName = "tb_page";

    /**
     * Reports whether a page holds no account row that matters. The subquery counts rows with
     * nonzero weight, money, debt_id or goods_id, or whose work_id is set and belongs to another
     * worker, so a row of this worker with all four fields zero does not block deletion. Only
     * account_number decides the result. If the page id matches nothing or the query throws,
     * number stays 0 and true is returned. Example: rows (money 0, own worker) and (money 12) give
     * a count of 1, so the result is false.
     */
    public static boolean canDelete(long p_id) {
        int number = 0;
        int payNumber = 0;
        // The current worker id is read from AppState.getUserData() while the SQL is built, so
        // user data must be loaded before this is called; work_id 0 is treated as unowned and does
        // not count by itself.
        String sql = "select " +
                "(select count(id) from tb_account where page_id=p.id and (weight!=0 or money!=0 or debt_id!=0 or goods_id!=0 or " +
                "(work_id !=" + AppState.getUserData().getUserWorker().getWorkId() + " and work_id !=0 ))) as " +
                "account_number,(select count(pd.id) from tb_pay as pay left join " +
                " tb_pay_detail as pd on pay.id=pd.pay_id  where pay.page_id=p.id) as pay_number " +
                "from tb_page as p  where p.id='" + p_id + "'";
        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            // The filter on p.id gives one row per matching tb_page row, and the loop keeps the
            // last row's counts.
            while (cursor.moveToNext()) {
                number = cursor.getInt(cursor.getColumnIndex("account_number"));
                payNumber = cursor.getInt(cursor.getColumnIndex("pay_number"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return number == 0;
    }

    /**
     * Deletes a page and everything attached to it on the io thread, then emits 1 on the main
     * thread. The order matters: page numbers are shifted first, children are removed before the
     * parents their selects join through, accounts come next, and the tb_page row is removed last.
     * Example: in a book with pages numbered 1 to 5, deleting number 3 turns 4 and 5 into 3 and 4,
     * each marked is_change=1, while pages 1 and 2 are untouched.
     */
    public static void deleteNullPage(long pageId, BaseObserver<Integer> observer) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) {
                //修改页编号
                String pageNumberSql = "update tb_page set page_number=(page_number-1) , is_change=1 where " +
                        " book_id in (select book_id from tb_page where id=" + pageId + ") and " +
                        " page_number>(select page_number from tb_page where id=" + pageId + ")";
                Logs.d("ssss", "修改编号: " + pageNumberSql);
                // Both subqueries read the target row's book_id and page_number, so this must run
                // while that row still exists; after the final delete they would find nothing and
                // no page would be renumbered.
                MyApplication.getDb().execSQL(pageNumberSql);
                //获取pay_detail表id,并删除
                String sql = "select id from tb_pay_detail where pay_id in (select id from tb_pay where page_id=" + pageId + ")";
                String tableName = "tb_pay_detail";
                // tb_pay_detail rows are found through tb_pay.page_id, so they are deleted before
                // tb_pay; reversing the two would leave these detail rows out of reach of this
                // query.
                getDetailId(sql, tableName);
                //获取pay表id,并删除
                String sql2 = "select id from tb_pay where page_id=" + pageId;
                String tableName2 = "tb_pay";
                getDetailId(sql2, tableName2);
                //获取stock_detail表id,并删除
                String sql3 = "select id from tb_stock_detail where stock_id in (select id from tb_stock where page_id=" + pageId + ")";
                String tableName3 = "tb_stock_detail";
                // Same reasoning for stock: tb_stock_detail is located through tb_stock.page_id,
                // so it goes before tb_stock.
                getDetailId(sql3, tableName3);
                //获取stock表id,并删除
                String sql4 = "select id from tb_stock where page_id=" + pageId;
                String tableName4 = "tb_stock";
                getDetailId(sql4, tableName4);
                //删除account
                String accountSql = "delete from tb_account  where page_id=" + pageId;
                // Account rows are deleted directly by page_id; no later step here selects through
                // them.
                MyApplication.getDb().execSQL(accountSql);
                Logs.d("ssss", "删除记账数据: " + accountSql);
                //删除page
                String pageSql = "delete from tb_page  where id=" + pageId;
                Logs.d("ssss", "删除页: " + pageSql);
                MyApplication.getDb().execSQL(pageSql);
                // The upload and the label-cache eviction run only after every delete above has
                // executed without throwing. An exception anywhere above skips them and reaches
                // the observer as an error through Observable.create.
                DataUpload.atOnceUpload();
                PageLabelCache.getInstance().deletePage(pageId);
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Runs a select that returns an id column, collects every id, then deletes those ids from
     * tName in one statement. A failing select is logged and leaves the list empty, so nothing is
     * deleted and no error reaches the caller.
     */
    private static void getDetailId(String sql, String tName) {
        Logs.d("ssss", "获取要删除的id: " + sql);
        List<Long> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Builds an OR chain with no trailing operator: ids 7 and 9 on tb_pay give delete from
        // tb_pay where id = 7 or id = 9. With no ids the block is skipped, since an empty
        // condition would make the statement invalid.
        if (list.size() > 0) {
            String deleteSql = "";
            for (int i = 0; i < list.size(); i++) {
                deleteSql = deleteSql + "id = " + list.get(i);
                if (i != (list.size() - 1)) {
                    deleteSql = deleteSql + " or ";
                }
            }
            String sqlDel = "delete from " + tName + " where " + deleteSql;
            Logs.d("ssss", "删除数据: " + sqlDel);
            MyApplication.getDb().execSQL(sqlDel);
        }
    }

    /**
     * Returns the id of the page that precedes p_id within its book, which is the largest id below
     * p_id with the same book_id. Example: a book holding ids 10, 14 and 20 gives 14 for 20, and 0
     * for 10 because the subquery is NULL and reads back as 0. An unknown p_id or a failed query
     * also gives 0.
     */
    public static long getLastPageId(long p_id) {
        String sql = "select " +
                "(select id from tb_page where book_id =p.book_id and id < p.id order by id desc limit 1) as page_id " +
                "from tb_page as p  where p.id='" + p_id + "'";
        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        long number = 0L;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                number = cursor.getLong(cursor.getColumnIndex("page_id"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        E_PageData page = new E_PageData();
        return number;
    }

    /**
     * 插入页
     */
    public static long insert(E_PageData pageData) throws IllegalAccessException {
        // Copies the entity's fields onto a SqlE_Page with PublicTools.entityToOtherOne, which is
        // where IllegalAccessException comes from. It then assigns an id from D_Tool.createId and
        // inserts the row with D_Tool.sql_insert. The returned id is the one assigned here, not
        // one read back from the database.
        SqlE_Page sqlE_page = new SqlE_Page();
        PublicTools.entityToOtherOne(pageData, sqlE_page);
        long id = D_Tool.createId(tableName);
        sqlE_page.setId(id);
        String sql = D_Tool.sql_insert(sqlE_page, tableName);
        Logs.d("ssss", "insert: " + sql);
        SQLiteDatabase db = MyApplication.getDb();
        db.execSQL(sql);
        // A page placed in the public book gets a sequence number one above the table's highest
        // is_in_public. The max is taken after the insert, so it includes this row: an existing
        // max of 4 and an incoming value of 1 give 5, but an incoming 10 gives 11.
        if (pageData.getIs_in_public() > 0) {
            String updateSql = "update tb_page  set is_in_public = (select is_in_public from tb_page  order by is_in_public desc LIMIT 1)+1 where id = '" + id + "'";
            Logs.d("ssss", "修改公共账本编号: " + updateSql);
            db.execSQL(updateSql);
        }
        D_Blotter.update(tableName, 0);
        return id;
    }

    /**
     * 复制同账本最后一页的信息插入新页
     */
    public static <T> long insertCopy(E_PageData pageData) {
        // Adds a page that repeats the shipper, car, driver and book fields of the book's
        // highest-id page. The select supplies the row, so a book without pages gets no new row
        // here, and the remaining columns are not set by this insert.
        String insertSql = "insert into " + tableName +
                "(shipper_name,car_number,driver_name,driver_phone,book_id)" +
                " select shipper_name,car_number,driver_name,driver_phone,book_id from " + tableName +
                " where book_id=" + pageData.getBook_id() + " order by id desc LIMIT 1";
        Logs.d("ssss", "insert: " + insertSql);
        SQLiteDatabase db = MyApplication.getDb();
        db.execSQL(insertSql);
        long id = 0L;
        Cursor cursor = null;
        try {
            // No id is set in the insert, so the new row's id is read back as the table's largest
            // id. If this query fails, id stays 0 and the update below targets id 0.
            cursor = db.rawQuery("select max(id)  from " + tableName, null);
            if (cursor.moveToFirst()) id = cursor.getLong(0);
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        String updateSql = "update " + tableName + " set is_change=1, goods_address=?,"
                + "is_in_public='" + pageData.getIs_in_public() + "',pattern='" + pageData.getPattern() + "'"
                + ",page_number='" + pageData.getPage_number() + "'" +
                " where id='" + id + "'";
        // goods_address is bound as a parameter while the other values are concatenated;
        // String.valueOf turns a null address into the text null.
        db.execSQL(updateSql, new Object[]{String.valueOf(pageData.getGoods_address())});
        D_Blotter.update(tableName, 0);
        Logs.d("ssss", "insertCopy: " + updateSql);
        return id;
    }


    /**
     * 复制同账本上一页的核算账单
     */
    public static void insertCopyVerify(long pageId, long bookId) {
        //获取verify
        String sql = "select verify from tb_page where book_id='" + bookId + "' and id!='" + pageId + "' order by create_time desc limit 1";
        // Seeds a page's verify JSON from the most recently created other page of the same book,
        // keeping each entry but zeroing its money and clearing its day. With no other page, the
        // default [] is parsed and an empty list is written. A NULL verify column gives a null
        // string, Gson returns null for it, and nothing is written.
        Logs.d("ssss", "复制核算账单: " + sql);
        String verifyStr = "[]";
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                verifyStr = cursor.getString(cursor.getColumnIndex("verify"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The TypeToken keeps the generic element type, so Gson builds E_Verify objects rather
        // than maps.
        List<E_Verify> list = new Gson().fromJson(verifyStr, new TypeToken<List<E_Verify>>() {
        }.getType());
        if (list != null) {
            for (E_Verify item : list) {
                item.setMoney(0.0);
                item.setDay("");
            }
            updateVerify(pageId, JsonEntity.toJson(list));
        }
        // updateVerify writes on its own thread, so this call can run before that write;
        // updateVerify calls D_Blotter.update again once it has written.
        D_Blotter.update(tableName, 0);
    }

    /**
     * Looks up the tb_account rows of a debt in the given database and takes book_id and
     * item_index from the first row returned. The map step then stores that index as the scroll
     * position of pageId in the book's own database file and emits the book_id. Both the query and
     * the map step run on the io thread, because observeOn comes after map. No matching row emits
     * 0 and writes nothing.
     */
    public static Observable<Long> searchHistoryAccountItemIndex(SQLiteDatabase db, long pageId, long debtId) {
        return Observable.create((ObservableEmitter<Map<String, BigDecimal>> emitter) -> {
            String sql = "select book_id,item_index from tb_account where debt_id =" + debtId;
            Logs.d(sql);
            Cursor cursor = null;
            Map<String, BigDecimal> map = new HashMap<>();
            try {
                cursor = db.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                    int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                    // The map is filled only while empty, so later rows are read but ignored; with
                    // no ORDER BY, the row SQLite returns first decides the values.
                    if (map.isEmpty()) {
                        map.put("book_id", new BigDecimal(book_id));
                        map.put("item_index", new BigDecimal(item_index));
                    }
                }
                emitter.onNext(map);
            } catch (Exception e) {
                Logs.e("ssss", e.toString());
                emitter.onError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            emitter.onComplete();
        }).map(map -> {
            // Both keys are absent exactly when the query found no row, which is the 0L case.
            BigDecimal item_index = map.get("item_index");
            BigDecimal book_id = map.get("book_id");
            if (book_id == null || item_index == null) return 0L;
            updateHistoryScrollIndex(book_id.longValue(), pageId, item_index.intValue());
            return book_id.longValue();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * 通过book_id获取账本和总价
     */
    public static void selectBookPageData(long book_id, int isDisplay, BaseObserver<List<E_BookCountOne>> observer) {
        // Emits one E_BookCountOne per page of the book, built by D_Tool.getData from a row that
        // combines the page's own columns with totals. Pages with no accounts still appear because
        // of the left join, with sum_income NULL.
        Observable.create(new ObservableOnSubscribe<List<E_BookCountOne>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCountOne>> e) {
                // Only sum_income comes from the join; the other totals are correlated subqueries
                // on p.id, so they are not repeated per account row. An account whose money or
                // additional_money is NULL adds nothing to sum_income, since the addition yields
                // NULL. sum_debt counts debt details with status 0 or NULL.
                String sql = "select distinct sum(a.money+a.additional_money) as sum_income," +
                        "(select sum(all_money) from tb_stock where page_id = p.id) as sum_cost ," +
                        "(select sum(pd.pay_money) from tb_pay as pay left join tb_pay_detail as pd on pay.id=pd.pay_id where pay.page_id=p.id ) as sum_pay, " +
                        "(select sum(money) from tb_debt_detail where (status=0 or status is null)  and page_id=p.id ) as sum_debt, " +
                        "(select sum(back_money) from tb_debt_back where page_id=p.id ) as sum_debt_back, " +
                        "(select name from tb_book where id=p.book_id limit 1) as book_name, p.end_time," +
                        "p.page_number as page_number,p.pattern,p.is_end,p.profit ,p.id as id ," +
                        "p.replenish_income,p.replenish_pay,p.replenish_cost " +
                        "from tb_page as p left join tb_account as a on p.id=a.page_id " +
                        " where p.book_id='" + book_id + "' GROUP BY p.id ";
                // isDisplay 0 lists the newest pages first by id; any other value lists the oldest
                // first.
                if (isDisplay == 0) {
                    sql = sql + " order BY p.id desc";
                } else {
                    sql = sql + " order BY p.id asc";
                }
                Logs.d("ssss", "subscribe: " + sql);
                List<E_BookCountOne> links = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_BookCountOne one = D_Tool.getData(cursor, E_BookCountOne.class);
                        links.add(one);
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(links);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 当前页结算
     */
    public static Observable<E_PageCount> selectCurrentPageWrite(SQLiteDatabase db, long pageId) {
        // Builds an E_PageCount for one page from three queries on the io thread, then a flatMap
        // adds the debt-back total before delivery on the main thread. Payment-way totals come
        // from is_tick: 1 goes to wx, 2 to cash, 3 to zfb and 4 to bank. sumOther holds accounts
        // marked PayWay.None or PayWay.Other, less their debt portion. If a query in the first
        // step throws, onError is sent and the later onNext is not delivered.
        Observable<E_PageCount> observable = Observable.create(emitter -> {
            // The debt_info derived table has one row and is joined without a condition, so its
            // count and sum repeat on every account row and are read as plain columns next to the
            // aggregates. pledgeMoney multiplies each joined tb_pledge row's number by its price,
            // counting NULL as 0.
            String sql = "select sum(case when a.money is null then 0 else a.money end) as income, sum(case when a.additional_money is null then 0 else a.additional_money end)" +
                    " as additional_money, " +
                    "sum(case when up.number is null then 0 else up.number end) as pledgeNumber, " +
                    "sum((case when up.number is null then 0 else up.number end) * case when up.price is null then 0 else up.price end) as pledgeMoney, " +
                    " (select count(*) as count from tb_debt_detail where (is_back = 1 and page_id = " + pageId + ")) as debt_back_count, " +
                    " debt_info.back_count as debt_count, debt_info.debt_money as debt_money, " +
                    " (select sum(case when money is null then 0 else money end) from tb_account where is_tick = 1 and page_id = " + pageId + ") as wxMoney, " +
                    " (select sum(case when money is null then 0 else money end) from tb_account where is_tick = 2 and page_id = " + pageId + ") as cashMoney, " +
                    " (select sum(case when money is null then 0 else money end) from tb_account where is_tick = 3 and page_id = " + pageId + ") as zfbMoney, " +
                    " (select sum(case when money is null then 0 else money end) from tb_account where is_tick = 4 and page_id = " + pageId + ") as bankMoney " +
                    " from tb_account as a " +
                    "left join tb_pledge as up on a.pledge_id=up.id " +
                    " left join (select  count(id) as back_count, sum(money) as debt_money from tb_debt_detail where (status=0 or status is null) and page_id = " + pageId + " ) as debt_info " +
                    " where a.page_id = " + pageId;

            E_PageCount count = new E_PageCount();
            Cursor cursor = null;
            Cursor cursorOther = null;
            Cursor cursorBack = null;

            try {
                cursor = db.rawQuery(sql, null);
                // An aggregate query without GROUP BY still returns one row, so this branch runs
                // even for a page with no accounts. In that case the account sums and the
                // debt_info columns come back NULL and read as 0, while the standalone subqueries
                // are still evaluated.
                if (cursor.moveToNext()) {
                    double income = cursor.getDouble(cursor.getColumnIndex("income"));
                    double additionalMoney = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                    int pledgeNumber = cursor.getInt(cursor.getColumnIndex("pledgeNumber"));
                    double pledgeMoney = cursor.getDouble(cursor.getColumnIndex("pledgeMoney"));
                    double debtMoney = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                    int number = cursor.getInt(cursor.getColumnIndex("debt_count"));
                    int backNumber = cursor.getInt(cursor.getColumnIndex("debt_back_count"));
                    double wxMoney = cursor.getDouble(cursor.getColumnIndex("wxMoney"));
                    double cashMoney = cursor.getDouble(cursor.getColumnIndex("cashMoney"));
                    double zfbMoney = cursor.getDouble(cursor.getColumnIndex("zfbMoney"));
                    double bankMoney = cursor.getDouble(cursor.getColumnIndex("bankMoney"));
                    count.setSumIncome(income);
                    count.setSumAdditionalMoney(additionalMoney);
                    count.setPledgeNumber(pledgeNumber);
                    count.setPledgeMoney(pledgeMoney);
                    count.setSumDebtCount(number);
                    count.setSumDebt(debtMoney);
                    // sumDebtBackCount is the count of details with status 0 or NULL minus the
                    // count of details with is_back = 1: for example, 5 and 2 give 3.
                    count.setSumDebtBackCount(number - backNumber);
                    count.setSumWx(wxMoney);
                    count.setSumCash(cashMoney);
                    count.setSumZfb(zfbMoney);
                    count.setSumBank(bankMoney);

                    //开支
                    String sqlPay = "select sum(case when tba.money is null then 0 else tba.money end) as groupMoney, " +
                            "tbd.money,tba.debt_id as debtId  from tb_account as tba  " +
                            "left join tb_debt_detail as tbd on tbd.id = tba.debt_id " +
                            "where tba.page_id = " + pageId +
                            " and (tba.is_tick == " + PayWay.None.getType() + " or tba.is_tick == null " +
                            " or tba.is_tick == " + PayWay.Other.getType() + ") " +
                            " group by tba.debt_id";

                    // Groups this page's accounts whose is_tick equals PayWay.None or PayWay.Other
                    // by debt_id; each group carries the linked tb_debt_detail money, which all
                    // rows of the group share because they share one debt id.
                    double tempOtherMoney = 0;
                    cursorOther = db.rawQuery(sqlPay, null);
                    while (cursorOther.moveToNext()) {
                        double groupMoney = cursorOther.getDouble(cursorOther.getColumnIndex("groupMoney"));
                        double detailMoney = cursorOther.getDouble(cursorOther.getColumnIndex("money"));
                        long debtId = cursorOther.getLong(cursorOther.getColumnIndex("debtId"));

                        // Accounts tied to a debt count only the part above the debt detail's
                        // money, and a group below it adds nothing. Example: a group of 100 with
                        // detail 30 adds 70, a group of 20 with detail 30 is skipped, and a
                        // debt_id 0 group of 50 adds 50.
                        if (debtId != 0L) {
                            if (groupMoney >= detailMoney) {
                                groupMoney -= detailMoney;
                            } else {
                                continue;
                            }
                        }
                        tempOtherMoney += groupMoney;
                    }
                    count.setSumOther(tempOtherMoney);

                    //押金退回
                    String sql2 = "select sum((case when tbd.number is null then 0 else tbd.number end) * case when tbd.price is null then 0 else tbd.price end" +
                            ") as pledgeBackMoney " +
                            " from tb_account as tba " +
                            "left join tb_pledge_back as tbd on tbd.pledge_id = tba.pledge_id where tba.page_id = " + pageId + " group by tba.page_id";
                    // Sums number times price of the tb_pledge_back rows reached through the
                    // pledge_id of this page's accounts. Grouping by page_id gives at most one
                    // row, so the loop adds a single value or leaves 0.
                    cursorBack = db.rawQuery(sql2, null);
                    double pledgeBackMoney = 0;
                    Log.d("dddd", "pledgeBack =" + pledgeBackMoney);
                    while (cursorBack.moveToNext()) {
                        double backMoney = cursorBack.getDouble(cursorBack.getColumnIndex("pledgeBackMoney"));
                        pledgeBackMoney += backMoney;
                        Log.d("dddd", "pledgeBack =" + pledgeBackMoney);
                    }
                    count.setPledgeBackMoney(pledgeBackMoney);
                }

            } catch (
                    Exception ex) {
                emitter.onError(ex);
                Log.d("dddd", ex.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursorOther != null) {
                    cursorOther.close();
                }
            }

            emitter.onNext(count);
            emitter.onComplete();
        });

        // Runs on the io thread as well, since it comes before observeOn. Sums back_money per debt
        // detail of the page and stores the total as sumDebtBack; a detail without backs
        // contributes NULL, which reads as 0. A failure is printed and leaves sumDebtBack unset.
        observable = observable.flatMap(e_pageCount -> {
            String sqlPay = "select detail.id, sum(back.back_money) as debt_back from " +
                    "tb_debt_detail as detail left join tb_debt_back as back on detail.id = back.debt_id " +
                    "where detail.page_id = " + pageId + " group by detail.id ";
            Cursor cursorOther = null;
            double otherMoney = 0;
            try {
                cursorOther = db.rawQuery(sqlPay, null);
                while (cursorOther.moveToNext()) {
                    double debtMoney = cursorOther.getDouble(cursorOther.getColumnIndex("debt_back"));
                    otherMoney += debtMoney;
                }
                e_pageCount.setSumDebtBack(otherMoney);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursorOther != null) {
                    cursorOther.close();
                }
            }

            return Observable.just(e_pageCount);
        });
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 当前页收入
     */
    public static void selectIncome(long page_id, BaseObserver<List<E_PageEndAccount>> observer) {
        // Emits one E_PageEndAccount per goods_id among the page's accounts. Each carries the
        // number of accounts, the summed weight, money, pack_number and additional money, the
        // pledge price times number, and the stock's name and units. Accounts without a matching
        // tb_stock row fall into groups with a NULL name.
        Observable.create(new ObservableOnSubscribe<List<E_PageEndAccount>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageEndAccount>> e) {
                String sql = "select count(a.id) as order_number,sum(a.weight) as weight,sum(a.money) as money,sum(pack_number) as pack_number," +
                        "sum(a.additional_money) as additional_money " +
                        " ,s.name,s.units,s.units_to_weight," +
                        "sum(p.price*p.number) as pledge_money " +
                        " from tb_account as a left join tb_stock as s on a.goods_id=s.id left join tb_pledge as p on a.pledge_id=p.id where a.page_id=" + page_id + " group by a.goods_id ";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PageEndAccount> accounts = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String shipper_name = cursor.getString(cursor.getColumnIndex("name"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        int weight = cursor.getInt(cursor.getColumnIndex("weight"));
                        int package_number = cursor.getInt(cursor.getColumnIndex("pack_number"));
                        int number = cursor.getInt(cursor.getColumnIndex("order_number"));
                        double additionalMoney = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        double pledgeMoney = cursor.getDouble(cursor.getColumnIndex("pledge_money"));
                        E_PageEndAccount links = new E_PageEndAccount();
                        // When PublicTools.isNull reports the stock name as null, the fixed label
                        // 其他 is used instead.
                        if (!PublicTools.isNull(shipper_name)) {
                            links.setStockName(shipper_name);
                        } else {
                            links.setStockName("其他");
                        }
                        links.setOrderNumber(number);
                        links.setWeight(weight);
                        links.setPackNumber(package_number);
                        links.setMoney(money);
                        links.setAddition(additionalMoney);
                        links.setUnitsToWeight(units_to_weight);
                        links.setUnit(units);
                        links.setPledge(pledgeMoney);
                        accounts.add(links);
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(accounts);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取上页
     *
     * @param book_id
     * @param page_id
     */
    public static void selectLastPage(long book_id, long page_id, BaseObserver<E_LastPage> observer) {
        // Emits an E_LastPage for the book's highest-numbered page when page_id is 0, or for the
        // given page otherwise. It carries the book name, remark, address, pattern, remark name
        // and a rank. With no matching row, the emitted object is a fresh E_LastPage with nothing
        // set.
        Observable.create(new ObservableOnSubscribe<E_LastPage>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<E_LastPage> e) {
                String sql = "";
                // The left join from tb_book keeps the book's row even when it has no pages, so
                // book_name is filled while the page columns read as NULL or 0. rank_number counts
                // pages with id at most page_id, which is 0 in this branch.
                if (page_id == 0L) {
                    sql = "select p.page_number,p.book_id, b.name as book_name, p.remark, p.goods_address, p.pattern,p.remark_name " +
                            ",(select count(id) from tb_page where book_id=b.id and id<='" + page_id + "' ) as rank_number " +
                            "from tb_book as b left join tb_page as p on b.id=p.book_id where b.id='" + book_id + "' order by p.page_number desc LIMIT 1";
                } else {
                    // Here rank_number is the page's 1-based position by id within its book: ids
                    // 10, 14 and 20 give 2 for page 14.
                    sql = "select p.page_number,p.book_id, b.name as book_name, p.remark, p.goods_address, p.pattern ,p.remark_name " +
                            ",(select count(id) from tb_page where book_id=b.id and id<='" + page_id + "' ) as rank_number " +
                            "from tb_book as b left join tb_page as p on b.id=p.book_id where p.id='" + page_id + "' order by p.page_number desc LIMIT 1";
                }
                Logs.d("ssss", "subscribe: " + sql);
                E_LastPage page = new E_LastPage();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        int pageNumber = cursor.getInt(cursor.getColumnIndex("page_number"));
                        String bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                        String remark = cursor.getString(cursor.getColumnIndex("remark"));
                        String goods_address = cursor.getString(cursor.getColumnIndex("goods_address"));
                        int pattern = cursor.getInt(cursor.getColumnIndex("pattern"));
                        int rank_number = cursor.getInt(cursor.getColumnIndex("rank_number"));
                        long bId = cursor.getLong(cursor.getColumnIndex("book_id"));
                        String rname = cursor.getString(cursor.getColumnIndex("remark_name"));
                        page.setBook_name(bookName);
                        page.setPage_number(pageNumber);
                        page.setRemark(remark);
                        page.setGoods_address(goods_address);
                        page.setPattern(pattern);
                        page.setRankNumber(rank_number);
                        page.setBookId(bId);
                        page.setRemarkName(rname);
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(page);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * True only when the book has pages and its highest-id page has no tb_account rows; tb_pay
     * rows do not change the result. A book with no pages leaves page_id at 0 and returns false,
     * and so does a failed query.
     */
    public static boolean selectLastPageIsEmpty(long book_id) {
        String sql = "select p.id,(select count(id) from tb_account where page_id =p.id ) as account_count" +
                ",(select count(id) from tb_pay where page_id =p.id ) as pay_count " +
                " from tb_page as p  where p.id= (select id from tb_page where book_id='" + book_id + "' order by id desc limit 1)";
        Logs.d("ssss", "subscribe: " + sql);
        int number = 0;
        int payNumber = 0;
        long page_id = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                number = cursor.getInt(cursor.getColumnIndex("account_count"));
                payNumber = cursor.getInt(cursor.getColumnIndex("pay_count"));
                page_id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        E_PageData page = new E_PageData();
        return number == 0 && page_id != 0;
    }

    /**
     * Emits the page's own verify JSON when it is non-empty; otherwise it falls back to the verify
     * of the book's highest page_number page other than pageId.
     */
    public static void selectLastVerify(long bookId, long pageId, BaseObserver<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) {
                String verify = "";
                String emptyVerify = "";
                String sql = "select verify,id from tb_page where id =(select id from tb_page where book_id='" +
                        bookId + "' and id!=" + pageId + " order by page_number desc LIMIT 1) or  id='" + pageId + "'";
                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // The OR returns up to two rows, and only the first is read. When that row is
                    // pageId, its verify is kept and the fallback is cleared; when it is the other
                    // page, its verify becomes the fallback and pageId's row is not read. No ORDER
                    // BY fixes which row comes first.
                    if (cursor.moveToNext()) {
                        emptyVerify = cursor.getString(cursor.getColumnIndex("verify"));
                        long pId = cursor.getLong(cursor.getColumnIndex("id"));
                        if (pId == pageId) {
                            verify = emptyVerify;
                            emptyVerify = "";
                        }
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                    emptyVerify = "";
                }
                if (cursor != null) {
                    cursor.close();
                }

                // A failed query clears the fallback, so an empty string is emitted unless verify
                // was already set.
                if (!PublicTools.isNull(verify)) {
                    e.onNext(verify);
                    e.onComplete();
                } else {
                    e.onNext(emptyVerify);
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Closes every open page (is_end 0) of the book. The ids are collected first, then the map
     * step calls updateEndPage on each with profit and pattern reset to 0, and true is emitted.
     * The map runs on the io thread because observeOn follows it. A book with no open page emits
     * true without writing.
     */
    public static Observable<Boolean> selectNoEndPage(long bookId) {
        return Observable.create((ObservableEmitter<List<Long>> e) -> {
            String sql = "select id from " + tableName + " where book_id = " + bookId + " and is_end = 0";
            Cursor cursor = null;
            List<Long> numbers = new ArrayList<>();
            try {
                cursor = MyApplication.getDb().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    numbers.add(cursor.getLong(cursor.getColumnIndex("id")));
                }
            } catch (Exception ex) {
                Logs.e("ssss", ex.toString());
                e.onError(ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            e.onNext(numbers);
            e.onComplete();
        }).map(numbers -> {
            for (Long number : numbers) {
                String otherSql = ",profit='0',pattern='0' ";
                updateEndPage(number, otherSql);
            }
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取未结算的账页
     *
     * @return 账页id list
     */
    public static List<Long> selectNotEndPageIds() {
        // Returns the ids of open pages in every book, followed by the ids from the user data's
        // end-page no-check list. addAll keeps duplicates, so an id that is both open and listed
        // appears twice.
        List<Long> notEnd = new ArrayList<>();
        String sql = "select id from tb_page where is_end=0";
        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                notEnd.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        List<Long> noCheck = AppState.getUserData().getEndPageNoCheck();
        if (noCheck.size() > 0) {
            notEnd.addAll(noCheck);
        }
        return notEnd;
    }

    /**
     * 账本的所有页
     */
    public static void selectPage(long book_id, BaseObserver<List<E_PageData>> observer) {
        // Emits one E_PageData per page of the book, with only id and page_number set, in the
        // order SQLite returns them.
        Observable.create(new ObservableOnSubscribe<List<E_PageData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageData>> e) {
                String sql = "select * from tb_page where book_id=" + book_id;
                List<E_PageData> pages = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_PageData links = new E_PageData();
                        int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        links.setPage_number(page_number);
                        links.setId(id);
                        pages.add(links);
                    }
                } catch (Exception ex) {
                    Logs.e("ssss", ex.toString());
                    e.onError(ex);
                }
                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账本或公共账本的页
     */
    public static void selectPage2(SQLiteDatabase db, int is_public_book, int pattern, long book_id, BaseObserver<List<E_PageData>> observer) {
        // Emits full page rows joined to their book. These are either the book's own pages or,
        // when is_public_book is above 0, every public page of books with the given pattern,
        // ordered by is_in_public. The inner join leaves out pages whose book row is missing.
        Observable.create(new ObservableOnSubscribe<List<E_PageData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageData>> e) {
                String sql = "";
                List<DBAlignBean> list = new ArrayList<>();
                list.add(new DBAlignBean("goods_address", " varchar(20)"));
                list.add(new DBAlignBean("single_line", " integer default 0"));
                list.add(new DBAlignBean("pledge_name", " varchar(20)"));
                list.add(new DBAlignBean("pledge_price", " decimal(10,5)"));
                // The four column definitions are passed to DBBackupAlignHelper.tbBookAlign on db
                // before querying; the select below reads goods_address and single_line from
                // tb_book.
                DBBackupAlignHelper.tbBookAlign(db, list);
                if (is_public_book > 0) {
                    sql = "select p.*,b.name as book_name,b.is_end as is_book_end ,b.pattern as book_pattern" +
                            ",b.goods_address as gAddress,b.single_line as single_line" +
                            " from tb_page as p inner join tb_book as b on p.book_id=b.id" +
                            " where is_in_public > '0' and book_id " +
                            "in (select id from tb_book where pattern = '" + pattern + "') order by is_in_public asc ";
                } else {
                    sql = "select p.*,b.name as book_name,b.is_end as is_book_end ,b.pattern as book_pattern" +
                            ",b.goods_address as gAddress,b.single_line as single_line" +
                            " from tb_page as p inner join tb_book as b on p.book_id=b.id" +
                            " where book_id = '" + book_id + "'";
                }
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PageData> pages = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_PageData one = D_Tool.getData(cursor, E_PageData.class);
                        String bAddress = cursor.getString(cursor.getColumnIndex("gAddress"));
                        // A non-empty book address replaces the page's own goods_address; an empty
                        // or NULL one leaves the page value in place.
                        if (!TextUtils.isEmpty(bAddress)) {
                            one.setGoods_address(bAddress);
                        }
                        pages.add(one);
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 当前页结算
     */
    public static void selectPageCountWrite(SQLiteDatabase db, long page_id, boolean hasStockPay, BaseObserver<E_PageCount> observer) {
        // Emits weight and income for one page, plus either the stock and pay totals when
        // hasStockPay is set, or the outstanding debt total otherwise. Since there is no GROUP BY,
        // an unknown page_id still yields one row whose sums are NULL and read as 0.
        Observable.create(new ObservableOnSubscribe<E_PageCount>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PageCount> e) {
                String sql = "";
                if (hasStockPay) {
                    // Weight converts each account's weight by the stock's units_to_weight, using
                    // 1 when that is NULL or 0: weight 3 with units_to_weight 50 adds 150, and
                    // without stock it adds 3. Income treats a NULL money or additional_money as
                    // 0.
                    sql = "select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight = 0 then 1 else s.units_to_weight end)) as weight," +
                            "sum((case when a.money is null then 0 else a.money end)+ (case when a.additional_money is null then 0 else a.additional_money end)) as income" + //合计
                            "  ,(select sum(all_money) from tb_stock where page_id=p.id) as sum_stock " +//进货
                            "  ,(select sum(payd.pay_money) from tb_pay as pay left join tb_pay_detail as payd on pay.id=payd.pay_id where pay.page_id=p.id) as sum_pay " +//开支
                            "  from tb_page as p left join  tb_account as a on a.page_id=p.id "
                            + "left join tb_stock as s on a.goods_id=s.id where p.id='" + page_id + "'";
                } else {
                    sql = "select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight = 0 then 1 else s.units_to_weight end)) as weight," +
                            "sum((case when a.money is null then 0 else a.money end)+ (case when a.additional_money is null then 0 else a.additional_money end)) as income" + //合计
                            "  ,(select sum(money) from tb_debt_detail where (status=0 or status is null)  and  page_id =p.id) as debt_money  " +//赊欠
                            "  from tb_page as p left join  tb_account as a on a.page_id=p.id "
                            + "left join tb_stock as s on a.goods_id=s.id where p.id='" + page_id + "'";
                }

                E_PageCount count = new E_PageCount();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    if (cursor.moveToNext()) {
                        double sum_income = cursor.getDouble(cursor.getColumnIndex("income"));
                        double sum_weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        count.setSumIncome(sum_income);
                        count.setSumWeight(sum_weight);
                        // getColumnIndex returns -1 for a column the query lacks, so only the
                        // totals of the chosen branch are set.
                        int stock_index = cursor.getColumnIndex("sum_stock");
                        int pay_index = cursor.getColumnIndex("sum_pay");
                        int debt_index = cursor.getColumnIndex("debt_money");
                        if (stock_index >= 0) {
                            double sum_cost = cursor.getDouble(cursor.getColumnIndex("sum_stock"));
                            count.setSumStock(sum_cost);
                        }
                        if (pay_index >= 0) {
                            double sum_pay = cursor.getDouble(cursor.getColumnIndex("sum_pay"));
                            count.setSumPay(sum_pay);
                        }
                        if (debt_index >= 0) {
                            double debt = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                            count.setSumDebt(debt);
                        }
                    }
                } catch (Exception ex) {
                    Log.e("ssss", "run: ", ex);
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
                e.onNext(count);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 页结算
     */
    public static void selectPageEndCount(long page_id, int isEnd, int pattern, BaseObserver<List<E_SpringData>> observer) {
        // Emits five labelled E_SpringData rows for one page: income, cost, pay, outstanding debt
        // and debt backs, in that order. Each value is held in number, with money 0. Income treats
        // NULL money parts as 0.
        Observable.create(new ObservableOnSubscribe<List<E_SpringData>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_SpringData>> e) {
                String sql = "";
                // Cost depends on pattern and isEnd. Pattern 1 on a closed page sums other_money
                // plus money of the stock details whose end_page_id is this page. Pattern 1 on an
                // open page uses 0. Any other pattern sums all_money of the page's tb_stock rows.
                if (pattern == 1) {
                    if (isEnd == 1) {
                        sql = "select (select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id=p.id)  as income " +
                                ", (select sum(money) from tb_debt_detail where (status=0 or status is null)  and  page_id =p.id) as debt_money " +
                                ", (select sum(back_money) from tb_debt_back  where page_id =p.id) as back_money" +
                                ",(select sum(payd.pay_money) from tb_pay as pay left join tb_pay_detail as payd on pay.id=payd.pay_id where pay.page_id=p.id) as pay_money " +//开支
                                ",(select sum(other_money+money) from tb_stock_detail where  end_page_id=p.id ) as sum_cost " +
                                "from tb_page as p  where p.id='" + page_id + "'";
                    } else {
                        sql = "select (select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id=p.id)  as income " +
                                ", (select sum(money) from tb_debt_detail where (status=0 or status is null)  and  page_id =p.id) as debt_money " +
                                ", (select sum(back_money) from tb_debt_back  where page_id =p.id) as back_money" +
                                ",(select sum(payd.pay_money) from tb_pay as pay left join tb_pay_detail as payd on pay.id=payd.pay_id where pay.page_id=p.id) as pay_money " +//开支
                                ",0 as sum_cost " +
                                "from tb_page as p  where p.id='" + page_id + "'";
                    }
                } else {
                    sql = "select (select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id=p.id)  as income " +
                            ", (select sum(money) from tb_debt_detail where (status=0 or status is null)  and  page_id =p.id) as debt_money " +
                            ", (select sum(back_money) from tb_debt_back  where page_id =p.id) as back_money" +
                            ",(select sum(payd.pay_money) from tb_pay as pay left join tb_pay_detail as payd on pay.id=payd.pay_id where pay.page_id=p.id) as pay_money " +//开支
                            ",(select sum(all_money) from tb_stock where page_id=p.id) as sum_cost " +
                            "from tb_page as p  where p.id='" + page_id + "'";
                }
                Logs.d("ssss", "subscribe: " + sql);
                List<E_SpringData> datas = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        double sumCost = cursor.getDouble(cursor.getColumnIndex("sum_cost"));//进货
                        double income = cursor.getDouble(cursor.getColumnIndex("income"));//收入
                        double debtMoney = cursor.getDouble(cursor.getColumnIndex("debt_money"));//赊欠
                        double payMoney = cursor.getDouble(cursor.getColumnIndex("pay_money"));//开支
                        double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));//收账
                        datas.add(setData("收入", income, 0));
                        datas.add(setData("进货", sumCost, 0));
                        datas.add(setData("开支", payMoney, 0));
                        datas.add(setData("赊欠", debtMoney, 0));
                        datas.add(setData("收账", backMoney, 0));
                    }
                } catch (Exception ex) {
                    Log.e("ssss", "run: ", ex);
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // An unknown page or a failed query leaves the list empty, and six zero rows are
                // sent instead, with the pay and cost labels in swapped order and an extra 销量 row.
                if (datas.size() == 0) {
                    datas.add(setData("收入", 0, 0));
                    datas.add(setData("开支", 0, 0));
                    datas.add(setData("进货", 0, 0));
                    datas.add(setData("赊欠", 0, 0));
                    datas.add(setData("收账", 0, 0));
                    datas.add(setData("销量", 0, 0));
                }

                e.onNext(datas);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账本或公共账本的页id
     */
    public static void selectPageIdList(int is_public_book, int pattern, long book_id, BaseObserver<List<Long>> observer) {
        // Makes the same selection as selectPage2 but emits only page ids; for a public book they
        // follow is_in_public in ascending order.
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> e) {
                String sql = "";
                if (is_public_book > 0) {
                    sql = "select id,book_id from tb_page where is_in_public > '0' and book_id " +
                            "in (select id from tb_book where pattern = '" + pattern + "') order by is_in_public asc ";
                } else {
                    sql = "select id,book_id from tb_page where book_id = '" + book_id + "'";
                }
                Logs.d("ssss", "subscribe: " + sql);
                List<Long> pages = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        long bId = cursor.getLong(cursor.getColumnIndex("book_id"));
                        pages.add(id);
                    }
                } catch (Exception ex) {
                    Logs.e("ssss", ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Turns the ids into a parenthesised list, so 3 and 8 become (3,8), and returns a name for
     * each matching page: its book name followed by PublicTools.getThreeDigitNumber of the page
     * number. Ids are inserted as text, so each must already be a valid SQL value. Results follow
     * the query's row order rather than the input order, and unknown ids are dropped.
     */
    public static List<String> selectPageIndex(List<String> strings) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            if (i == 0) {
                buffer.append("(");
                buffer.append(strings.get(i));
            } else {
                buffer.append("," + strings.get(i));
            }
            if (i == strings.size() - 1) {
                buffer.append(")");
            }
        }
        // With an empty list the IN clause has nothing after it, so the query throws inside the
        // try and an empty list is returned.
        String sql = "select p.page_number ,b.name as book_name from tb_page as p left join tb_book as b on p.book_id=b.id where p.id in " + buffer;
        Logs.d("ssss", "subscribe: " + sql);
        List<String> pages = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                pages.add(book_name + PublicTools.getThreeDigitNumber(page_number));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return pages;
    }

    /**
     * 页信息
     */
    public static void selectPageInfo(long page_id, BaseObserver<E_PageData> observer) {
        // Emits an E_PageData with the page id, book id and book name; an unknown page gives an
        // object with none of them set.
        Observable.create(new ObservableOnSubscribe<E_PageData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PageData> e) {
                String sql = "select p.id as page_id,b.id as book_id ,b.name as book_name from tb_page as p left join tb_book as b on p.book_id=b.id where p.id=" + page_id;
                E_PageData data = new E_PageData();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        String name = cursor.getString(cursor.getColumnIndex("book_name"));
                        long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                        data.setId(id);
                        data.setBook_name(name);
                        data.setBook_id(bookId);
                    }
                } catch (Exception ex) {
                    Logs.e("ssss", ex.toString());
                    e.onError(ex);
                }
                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账本中未结算的页select
     */
    public static void selectPageList(long book_id, BaseObserver<List<E_PageSelect>> observer) {
        // Lists the book's open pages that are not in the public book, newest id first, with book
        // name, create time and page number; D_Tool.select maps each row to an E_PageSelect.
        Observable.create(new ObservableOnSubscribe<List<E_PageSelect>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageSelect>> e) {
                String sql = "select " +
                        "(select name from tb_book where id=p.book_id limit 1 ) as book_name " +
                        ",create_time,page_number,id as page_id" +
                        " from tb_page as p where book_id = '" + book_id + "' and is_in_public=0 and is_end=0 order by id desc ";
                Logs.d("ssss", "subscribe: " + sql);
                List<E_PageSelect> pages = D_Tool.select(MyApplication.getDb(), sql, E_PageSelect.class);
                Logs.d("ssss", "页面数量: " + pages.size());
                e.onNext(pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 返回页名
     *
     * @param pageId
     */
    public static String selectPageName(long pageId) {
        // Returns the book name joined to the three-digit form of the page number; with no row,
        // the result is an empty name plus the form of 0.
        String sql = "select tb_page.page_number,tb_book.name as book_name from tb_page  left join tb_book where tb_page.id=" + pageId;
        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        int pageNumber = 0;
        String bookName = "";
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                pageNumber = cursor.getInt(cursor.getColumnIndex("page_number"));
                bookName = cursor.getString(cursor.getColumnIndex("book_name"));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return bookName + PublicTools.getThreeDigitNumber(pageNumber);//得到页面的name
    }

    public static int selectPageNumber(long bookId) {
        // Counts the book's pages. count returns one row even for no matches, so 0 means none; a
        // failed query also gives 0.
        String sql = "select count(id) as number from tb_page  where book_id='" + bookId + "'";
        Logs.d("ssss", "subscribe: " + sql);
        int pageNumber = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                pageNumber = cursor.getInt(cursor.getColumnIndex("number"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return pageNumber;
    }

    /**
     * Returns every column of the book's pages as SqlE_Page objects via D_Tool.select, in no set
     * order.
     */
    public static List<SqlE_Page> selectPageVerify(long bookId) {
        String sql = "select *  from tb_page where book_id='" + bookId + "'";
        Logs.d("ssss", "subscribe: " + sql);

        return D_Tool.select(MyApplication.getDb(), sql, SqlE_Page.class);

    }

    /**
     * Emits a map with two entries: number, the count of public pages (is_in_public above 0) in
     * books of the given pattern, and time, their latest create_time, which is NULL when there are
     * none.
     */
    public static void selectPublicNumber(int pattern, BaseObserver<Map<String, String>> observer) {
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> e) {
                // The outer from tb_page limit 1 only supplies one row for the two subqueries; an
                // empty tb_page returns no row, and the map is emitted empty.
                String sql = "select (select count(id)  from tb_page where is_in_public >0 and book_id  in (select id from tb_book where pattern='" + pattern + "')) as number," +
                        "(select max(create_time) from tb_page where is_in_public >0 and book_id  in (select id from tb_book where pattern='" + pattern + "')) as time" +
                        " from tb_page  limit 1";
                Logs.d("ssss", "subscribe: " + sql);
                Map<String, String> map = new HashMap<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {

                        int number = cursor.getInt(cursor.getColumnIndex("number"));
                        String time = cursor.getString(cursor.getColumnIndex("time"));
                        map.put("number", number + "");
                        map.put("time", time);
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                e.onNext(map);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 当前页开支
     *
     * @param db
     */
    public static void selectReplenishPay(SQLiteDatabase db, long pageId, BaseObserver<Double> observer) {
        // Emits the page's replenish_pay, or 0 when the page is missing or the column is NULL.
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Double> e) {
                String sql = "select replenish_pay from tb_page where id=" + pageId;
                E_PageData payData = new E_PageData();
                Cursor cursor = null;
                double money_pay = 0;
                try {
                    cursor = db.rawQuery(sql, null);
                    if (cursor.moveToNext()) {
                        money_pay = cursor.getDouble(cursor.getColumnIndex("replenish_pay"));
                    }
                } catch (Exception ex) {
                    Logs.e("ssss", ex.toString());
                    e.onError(ex);
                }
                if (cursor != null) {
                    cursor.close();
                }

                e.onNext(money_pay);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Packs a label and a value: the value goes to number and the third argument to money, which
     * each caller in this class passes as 0.
     */
    private static E_SpringData setData(String name, double income, double isOut) {

        E_SpringData data = new E_SpringData();
        data.setName(name);
        data.setNumber(income);
        data.setMoney(isOut);
        return data;
    }

    /**
     * Runs an update of one page on a new thread. extraSql1 and extraSql2 are pasted after
     * is_change=1, so each must begin with a comma or be empty. Nothing tells the caller when the
     * write is done.
     */
    public static void update(long page_id, String extraSql1, String extraSql2) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql = "update " + tableName + "  set is_change=1 " + extraSql1 + extraSql2 + " where id='" + page_id + "'";
                Logs.d("ssss", "update: " + sql);
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName, 0);
            }
        }).start();
    }

    /**
     * Closes a page synchronously: is_end becomes 1 and end_time comes from
     * PublicTools.getDateTime, followed by extraSql, which must start with a comma, as in
     * selectNoEndPage's ,profit='0',pattern='0'.
     */
    public static void updateEndPage(long page_id, String extraSql) {
        String sql = "update tb_page  set is_change=1,is_end='1',end_time='" + PublicTools.getDateTime() + "'" + extraSql + " where id='" + page_id + "'";
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * This writes to the per-book database file in AppState.getEndBookDirectory() whose name ends with
     * "_" + bookId + ".db"; the first match is used. If no file matches, nothing is written. The shared
     * database and D_Blotter are not touched.
     */
    public static void updateHistoryScrollIndex(long bookId, long pageId, int scroll_index) {
        String sql = "update tb_page set " + " is_change=1 , scroll_index =" + scroll_index + " where id=" + pageId;
        Logs.d("修改页滚动停留位置:" + sql);
        // FileHelper.createFile is called on the directory path before it is listed; a null
        // listing, which File.listFiles gives for a path that is not a directory or cannot be
        // read, ends the method.
        String databaseFilePath = AppState.getEndBookDirectory();
        FileHelper.createFile(databaseFilePath);
        File file = new File(databaseFilePath);
        File[] listFiles = file.listFiles();
        if (listFiles == null) return;
        String path = null;
        for (File file1 : listFiles) {
            // The leading underscore keeps ids apart: bookId 12 matches a_12.db but not a_112.db.
            if (file1.getName().endsWith("_" + bookId + ".db")) {
                path = file1.getPath();
                break;
            }
        }
        SQLiteDatabase db = null;
        if (path != null) {
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
        }
        if (db != null) {
            db.execSQL(sql);
            db.close();
        }
    }

    /**
     * 当前页需要上传
     */
    public static void updateIsChange(long pageId) {
        // Marks a page for upload without changing any other column.
        String sql = "update tb_page " + "set  is_change=1 where id=" + pageId;
        Logs.d("修改欠款为未上传状态:" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * Reopens a page, whose id is bound as a string parameter, and clears end_time; unlike
     * updateRenewEndPage, it leaves profit unchanged.
     */
    public static void updateNoEndPage(String pageId) {
        String sql = "update tb_page  set is_change=1,is_end='0',end_time='' where id=?";
        Logs.d("ssss", "insert: " + sql);
        MyApplication.getDb().execSQL(sql, new Object[]{pageId});
        D_Blotter.update(tableName, 0);
    }

    /**
     * Saves a page's address, pattern, remark and remark name. The three text fields are bound via
     * String.valueOf, so a null becomes the text null, while pattern is concatenated.
     */
    public static void updatePageBase(E_PageData pageData) {
        String sql = "update tb_page set is_change=1, goods_address =?" +
                ",pattern ='" + pageData.getPattern() + "'," +
                "remark =?,remark_name =?" +
                " where id='" + pageData.getId() + "'";
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql, new Object[]{String.valueOf(pageData.getGoods_address()),
                String.valueOf(pageData.getRemark()), String.valueOf(pageData.getRemarkName())});
        D_Blotter.update(tableName, 0);
    }

    /**
     * Shifts the page_number of every page in the book by pageNumber, which may be negative: +1
     * turns pages 1, 2 and 3 into 2, 3 and 4.
     */
    public static void updatePageNumber(int pageNumber, long bookId) {
        String sql = "update tb_page set is_change=1,page_number=page_number+" + pageNumber + " where book_id=" + bookId;
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * Saves a page's scroll_index on the io thread and calls D_Blotter.update with 1, where the
     * other writes pass 0. The Observable never emits or completes, and subscribe() has no error
     * handler, so a failure goes to RxJava's global error handler.
     */
    public static void updatePageScrollY(int scroll_index, long page_id) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) {
                String sql = "update tb_page set is_change=1,scroll_index =" + scroll_index + " where id=" + page_id;
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName, 1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * isPublicBook 0 takes the page out of the public book by setting is_in_public to 0; any other
     * value appends it at the end of the public order.
     */
    public static void updateRemovePublicBook(long page_id, int isPublicBook) {
        String sql = "";
        if (isPublicBook == 0) {
            sql = "update tb_page  set is_change=1,is_in_public='0' where id='" + page_id + "'";
        } else {
            // The page gets the table's highest is_in_public plus one: with a highest of 7 it
            // becomes 8, including when this page itself held 7.
            sql = "update tb_page  set is_change=1,is_in_public=(select is_in_public from tb_page  order by is_in_public desc LIMIT 1)+1 where id='" + page_id + "'";
        }
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * Reopens a page and resets profit to 0 on the io thread, then reports the page id to the
     * observer.
     */
    public static void updateRenewEndPage(long page_id, BaseObserver<Long> observer) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> e) {
                String sql = "update tb_page  set is_change=1,is_end='0',end_time='',profit=0 where id='" + page_id + "'";
                Logs.d("ssss", "insert: " + sql);
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName, 0);
                // onNext is called on the observer directly from the io thread rather than through
                // the emitter, so it skips observeOn; the emitter itself never emits or completes.
                observer.onNext(page_id);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sets the column named by key to value, which is bound as a parameter. key is pasted into the
     * SQL, so it must be a tb_page column, such as the replenish_income, replenish_pay or
     * replenish_cost columns that selectBookPageData reads.
     */
    public static void updateReplenishMoney(String key, String value, long page_id) {
        String sql = "update tb_page set is_change=1," + key + "=? where id='" + page_id + "'";
        Logs.d("ssss", "insert: " + sql);
        MyApplication.getDb().execSQL(sql, new Object[]{value});
        D_Blotter.update(tableName, 0);
    }

    /**
     * Runs the same update as updateHistoryScrollIndex, but on the shared database, and follows it
     * with D_Blotter.update.
     */
    public static void updateScrollIndex(long pageId, int scroll_index) {
        String sql = "update tb_page set " + " is_change=1 , scroll_index =" + scroll_index + " where id=" + pageId;
        Logs.d("修改页滚动停留位置:" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 0);
    }

    /**
     * Writes a page's verify JSON on a new thread; String.valueOf turns a null verify into the
     * text null.
     */
    public static void updateVerify(long page_id, String verify) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql = "update " + tableName + "  set is_change=1,verify=? where id='" + page_id + "'";
                Logs.d("ssss", "update: " + sql);
                MyApplication.getDb().execSQL(sql, new Object[]{String.valueOf(verify)});
                D_Blotter.update(tableName, 0);
            }
        }).start();
    }

    /**
     * 获取上页
     */
    public static E_LastPage selectLastPage() {
        // Returns the highest-id page across all books with its number, remark, address, pattern
        // and book id; with no row, a fresh E_LastPage is returned unset.
        String sql = "select p.page_number,p.book_id, p.remark, p.goods_address, p.pattern" +
                "  from tb_page as p order by id desc LIMIT 1";
        Logs.d("ssss", "subscribe: " + sql);
        E_LastPage page = new E_LastPage();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int pageNumber = cursor.getInt(cursor.getColumnIndex("page_number"));
                String remark = cursor.getString(cursor.getColumnIndex("remark"));
                String goods_address = cursor.getString(cursor.getColumnIndex("goods_address"));
                int pattern = cursor.getInt(cursor.getColumnIndex("pattern"));
                long bId = cursor.getLong(cursor.getColumnIndex("book_id"));
                page.setPage_number(pageNumber);
                page.setRemark(remark);
                page.setGoods_address(goods_address);
                page.setPattern(pattern);
                page.setBookId(bId);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return page;
    }

    /**
     * 当前页
     *
     * @param db
     * @param page_id
     */
    public static void selectPage(SQLiteDatabase db, long page_id, BaseObserver<E_PageData> observer) {
        // Emits one page joined to its book on db, with the book's non-empty goods_address
        // overriding the page's. With no match a new E_PageData is emitted, because RxJava 2
        // rejects a null onNext.
        Observable.create(new ObservableOnSubscribe<E_PageData>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PageData> e) {
                String sql = "";

                sql = "select p.*,b.name as book_name,b.is_end as is_book_end ,b.pattern as book_pattern" +
                        ",b.goods_address as gAddress,b.single_line " +
                        " from tb_page as p left join tb_book as b on p.book_id=b.id where p.id='" + page_id + "'";
                Logs.d("ssss", "subscribe: " + sql);
                E_PageData pages = null;
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        pages = D_Tool.getData(cursor, E_PageData.class);
                        String bAddress = cursor.getString(cursor.getColumnIndex("gAddress"));
                        if (!TextUtils.isEmpty(bAddress)) {
                            pages.setGoods_address(bAddress);
                        }
                    }
                } catch (Exception ex) {
                    Logs.e(ex.toString());
                    e.onError(ex);
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
                e.onNext(pages == null ? new E_PageData() : pages);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Writes all fields of a SqlE_Page through D_Tool.sql_update, keyed by its id; any exception,
     * checked ones included, is rethrown as a RuntimeException.
     */
    public static void updatePageBase(SqlE_Page pageData) {
        try {
            String sql = D_Tool.sql_update(pageData, tableName, " where id=" + pageData.getId());
            Logs.d("ssss", "update: " + sql);
            MyApplication.getDb().execSQL(sql);
            D_Blotter.update(tableName, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Finds the lowest item_index among the debt's tb_account rows in db and stores it as the
     * scroll_index of that row's page in the same db, then records the pair in
     * AppState.getAccountChecked(). Example: rows (item 5, page 3) and (item 2, page 3) set page
     * 3's scroll_index to 2. D_Blotter.update is not called here.
     */
    public static void updateScrollIndex(SQLiteDatabase db, long debtId) {
        String sql = "select item_index,page_id from tb_account where debt_id" +
                "=" + debtId + " order by item_index asc limit 1";
        Cursor cursor = null;
        int item_index = -1;
        long page_id = 0;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // No matching row leaves item_index at -1, and a NULL page_id reads as 0; either case
        // returns before any write.
        if (item_index < 0) return;
        if (page_id <= 0) return;
        String sql2 = "update " + tableName + " set " + "is_change=1 , scroll_index=" + item_index + " where id= " + page_id;
        Logs.d(sql);
        db.execSQL(sql2);
        AppState.getAccountChecked().setChecked(page_id, item_index);
    }

    /**
     * 获取最后一页
     *
     * @param bookId
     */
    public static SqlE_Page selectLastPage(long bookId) {
        // Returns the book's highest-id page with every column, or null when the book has no
        // pages.
        String sql = "select *  from tb_page where book_id='" + bookId + "'order by id desc LIMIT 1";
        Logs.d("ssss", "subscribe: " + sql);
        List<SqlE_Page> list = D_Tool.select(MyApplication.getDb(), sql, SqlE_Page.class);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

}
