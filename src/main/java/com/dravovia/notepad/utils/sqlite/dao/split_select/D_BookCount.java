/*
 * Builds per-book totals for every book whose is_end is 0 and delivers them as a list through an
 * RxJava Observable. start() runs eight SQLite queries in sequence on the io scheduler. sumBook
 * fills map_book with one E_BookCountAll per book. Each later sum method aggregates rows grouped
 * by book_id and writes its totals into the matching map entry. The map is the state they share,
 * so sumBook must run first, and the list is emitted on the Android main thread to the supplied
 * BaseObserver.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class D_BookCount {

    /**
     * Keyed by book id. Insertion order follows sumBook's create_time ascending order, which
     * becomes the order of the emitted list. The map is never cleared, so calling start() again on
     * the same instance re-puts existing ids in their original positions and keeps entries from
     * earlier runs.
     */
    private LinkedHashMap<Long, E_BookCountAll> map_book;

    public D_BookCount() {
        map_book = new LinkedHashMap<>();
    }


    /**
     * 统计各帐本的基础信息
     */
    private void sumBook() {
        Cursor cursor = null;
        try {
            String sql = "select * from tb_book where is_end=0 order by create_time asc ";
            // Books whose is_end is not 0 are left out, and every later query only covers the ids
            // read here.
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
                E_BookCountAll e_bookCountAll = new E_BookCountAll();
                e_bookCountAll.setBookId(id);
                e_bookCountAll.setName(name);
                e_bookCountAll.setCreateTime(createTime);
                e_bookCountAll.setEndTime(endTime);
                map_book.put(id, e_bookCountAll);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the map keeps whatever rows were read before the
            // failure and the close below still runs; the other sum methods follow the same
            // pattern.
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }


    /**
     * 统计页信息
     */
    private void sumPage() {
        // Without this return the loop below would add no WHERE clause, and the query would total
        // pages of every book, including book_ids that have no map entry.
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // COUNT ignores NULL, so the CASE counts only pages with is_end = 1, while count(p.id)
        // counts all pages of the book.
        String sql = "select p.book_id,count(p.id) as page_number ," +
                "count(case when p.is_end = 1 then 1 else null end) as end_page_number , " +
                "sum(p.profit) as profit," +
                "sum(p.replenish_income) as replenish_income, " +
                "sum(p.replenish_pay) as replenish_pay, " +
                "sum(p.replenish_cost) as replenish_cost from tb_page as p ";
        // Appends one OR term per book: for ids 3 and 7 the tail becomes ' where p.book_id=3 or
        // p.book_id=7 group by p.book_id'.
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where p.book_id=" + i_book;
            } else {
                sql += " or p.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                int end_page_number = cursor.getInt(cursor.getColumnIndex("end_page_number"));
                double profitt = cursor.getDouble(cursor.getColumnIndex("profit"));
                double replenish_income = cursor.getDouble(cursor.getColumnIndex("replenish_income"));
                double replenish_pay = cursor.getDouble(cursor.getColumnIndex("replenish_pay"));
                double replenish_cost = cursor.getDouble(cursor.getColumnIndex("replenish_cost"));
                // Each row's book_id comes from the WHERE list, so get finds an entry. Books with
                // no pages return no row, and their page fields are left unset.
                map_book.get(book_id).setPageNumber(page_number);
                map_book.get(book_id).setEndPageNumber(end_page_number);
                map_book.get(book_id).setProfit(profitt);
                map_book.get(book_id).setReplenishIncome(replenish_income);
                map_book.get(book_id).setReplenishPay(replenish_pay);
                map_book.get(book_id).setReplenishCost(replenish_cost);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }


    /**
     * 统计收款信息
     */
    private void sumAccount() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // A missing stock match from the left join, or a units_to_weight of null or 0, uses factor
        // 1. So weight 2.5 with units_to_weight 0 adds 2.5, and with 40 adds 100. Null money or
        // additional_money counts as 0, so 100 plus null adds 100.
        String sql = "select a.book_id,sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) as sum_weight," +
                "sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) as sum_income from " +
                " tb_account as a " +
                " left join tb_stock as s on a.goods_id=s.id ";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where a.book_id=" + i_book;
            } else {
                sql += " or a.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by a.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double sum_weight = cursor.getDouble(cursor.getColumnIndex("sum_weight"));
                double sum_income = cursor.getDouble(cursor.getColumnIndex("sum_income"));
                map_book.get(book_id).setSumWeight(sum_weight);
                map_book.get(book_id).setSumIncome(sum_income);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * 统计欠款信息
     */
    private void sumDebt() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // The WHERE clause already holds the status filter, so the book ids are wrapped in 'and (
        // ... )'. Without the parentheses, AND would bind only to the first id and later OR terms
        // would bypass the status check.
        String sql = "select sum(dd.money) debt_money,p.book_id from tb_debt_detail  as dd " +
                "left join tb_page as p on dd.page_id=p.id " +
                " where (dd.status=0 or dd.status is null)  ";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " and ( p.book_id=" + i_book;
            } else {
                sql += " or p.book_id=" + i_book;
            }
            i++;
        }
        // Closes the parenthesis opened for the first id; i is above zero whenever the early
        // return was passed.
        if (i > 0) {
            sql += ")";
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                map_book.get(book_id).setSumDebt(debt_money);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * 统计还款信息
     */
    private void sumDebtBack() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // Repayments reach a book only through their page, via tb_page.book_id.
        String sql = "select sum(db.back_money) as back_money,p.book_id from tb_debt_back as db left join tb_page as p on db.page_id=p.id ";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where p.book_id=" + i_book;
            } else {
                sql += " or p.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                map_book.get(book_id).setSumDebtBack(back_money);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * 统计其他收支信息
     */
    private void sumOther() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // Rows with type 1 add to other_income and rows with type 0 add to other_pay; any other
        // type adds to neither.
        String sql = "select p.book_id," +
                "sum(case when type =1  then p.money else 0 end)  other_income," +
                "sum(case when type =0  then money else 0 end)  other_pay" +
                " from tb_pay_other  as p";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where p.book_id=" + i_book;
            } else {
                sql += " or p.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double other_income = cursor.getDouble(cursor.getColumnIndex("other_income"));
                double other_pay = cursor.getDouble(cursor.getColumnIndex("other_pay"));
                map_book.get(book_id).setOtherIncome(other_income);
                map_book.get(book_id).setOtherPay(other_pay);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }


    /**
     * 统计支出信息
     */
    private void sumPay() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // The inner query first totals tb_pay_detail per pay_id, then the outer query adds those
        // totals per book through tb_pay. The result equals all detail amounts of the book's pays.
        String sql = "select sum(pd.pay_money) as sum_pay ,p.book_id from (select sum(pay_money) as pay_money , pay_id from tb_pay_detail GROUP BY pay_id ) as pd" +
                " left join tb_pay as p on p.id=pd.pay_id  ";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where p.book_id=" + i_book;
            } else {
                sql += " or p.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double sum_pay = cursor.getDouble(cursor.getColumnIndex("sum_pay"));
                map_book.get(book_id).setSumPay(sum_pay);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * 统计库存信息
     */
    private void sumStock() {
        if (map_book.size() == 0) {
            return;
        }
        int i = 0;
        // Totals all_money over the book's tb_stock rows; the result is stored as the entry's sum
        // cost.
        String sql = "select SUM(all_money) as stock_money,book_id  from tb_stock  as s";
        for (long i_book : map_book.keySet()) {
            if (i == 0) {
                sql += " where s.book_id=" + i_book;
            } else {
                sql += " or s.book_id=" + i_book;
            }
            i++;
        }
        sql += " group by s.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double stock_money = cursor.getDouble(cursor.getColumnIndex("stock_money"));
                map_book.get(book_id).setSumCost(stock_money);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null)
            cursor.close();
    }

    public void start(final BaseObserver<List<E_BookCountAll>> baseObserver) {
        // Every sum method catches its own exceptions, so a failing query leaves fields unset
        // rather than reaching the observer's onError.
        Observable.create(new ObservableOnSubscribe<List<E_BookCountAll>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCountAll>> e) {
                // Each log prints the milliseconds elapsed since date1, so the numbers are
                // cumulative, not per step.
                long date1 = System.currentTimeMillis();
                // sumBook has to come first: every later sum returns immediately on an empty map
                // and only fills entries this call created.
                sumBook();
                Logs.d("执行时间1:" + (System.currentTimeMillis() - date1));
                sumPage();
                Logs.d("执行时间2:" + (System.currentTimeMillis() - date1));
                sumDebt();
                Logs.d("执行时间3:" + (System.currentTimeMillis() - date1));
                sumDebtBack();
                Logs.d("执行时间4:" + (System.currentTimeMillis() - date1));
                sumAccount();
                Logs.d("执行时间5:" + (System.currentTimeMillis() - date1));
                sumOther();
                Logs.d("执行时间6:" + (System.currentTimeMillis() - date1));
                sumPay();
                Logs.d("执行时间7:" + (System.currentTimeMillis() - date1));
                sumStock();
                Logs.d("执行时间8:" + (System.currentTimeMillis() - date1));
                List<E_BookCountAll> list = new ArrayList<>();
                // Copies the entries in map order, oldest creation time first. The list is emitted
                // once and the stream then completes.
                for (long i_book : map_book.keySet()) {
                    list.add(map_book.get(i_book));
                }
                e.onNext(list);
                e.onComplete();
            }
        })
                //执行线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
