/*
 * Loads the most recent closed books and attaches page totals and profit to each, delivering the
 * list on the Android main thread. Everything runs when the constructor is called. selectEndBooks
 * fetches the book rows, and their ids are joined into one comma list and indexed in an
 * insertion-ordered map. selectPageSum then writes page counts and page profit into the mapped
 * books, and selectOtherPay adds other income onto that profit. The map's values are emitted in
 * the same end_time order.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class D_BookEnd {
    /**
     * Constructing the object runs the query: the database work runs on the io scheduler and the
     * observer receives the list on the main thread.
     */
    public D_BookEnd(int page, BaseObserver<List<E_Book>> observable) {
        Observable.create(new ObservableOnSubscribe<List<E_Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Book>> emitter) {

                // selectEndBooks returns an empty list rather than null on failure, so this size
                // check is safe. Returning early also keeps an empty id list out of the IN clauses
                // below.
                List<E_Book> list = selectEndBooks(page);
                if (list.size() == 0) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer();
                // Books are keyed by id so the grouped rows from the later queries can find their
                // book, and insertion order keeps the end_time order of the query.
                LinkedHashMap<Long, E_Book> map = new LinkedHashMap<>();
                for (E_Book e_book : list) {
                    stringBuffer.append(e_book.getId() + ",");
                    map.put(e_book.getId(), e_book);
                }
                // Drops the trailing comma, e.g. ids 5 and 9 give "5,9," then "5,9". The page sum
                // must run before other income because it sets profit and selectOtherPay adds onto
                // it; in the reverse order the page sum would overwrite the added income.
                String id = stringBuffer.substring(0, stringBuffer.length() - 1);


                //统计页
                selectPageSum(id, map);
                //统计其他收入
                selectOtherPay(id, map);

                List<E_Book> books = new ArrayList<>();
                Set<Long> longs = map.keySet();
                for (Long aLong : longs) {
                    books.add(map.get(aLong));
                }

                emitter.onNext(books);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }



    /**
     * 查找已结账的账本 (前 page 页, 每页 20 本)
     */
    private List<E_Book> selectEndBooks(int page) {

        // Any nonzero is_end counts as closed. The limit is page times 20 with no offset, so page
        // 1 reads 20 books and page 3 reads the newest 60.
        String sql = "select * from tb_book where is_end order by end_time desc limit ?";

        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;
        List<E_Book> list = null;


        try {
            cursor = MyApplication.getDb().rawQuery(sql, new String[]{String.valueOf(page * 20)});
            list = new ArrayList<>();
            while (cursor.moveToNext()) list.add(D_Tool.getData(cursor, E_Book.class));

        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If rawQuery throws, list is still null and an empty list comes back; if reading a row
        // throws, the rows read so far are returned.
        return (list == null ? new ArrayList<>() : list);
    }

    /**
     * 统计页合计
     */
    private void selectPageSum(String book_ids, Map<Long, E_Book> map) {

        // Returns one row per book that has pages; a book with no pages gets no row and keeps the
        // values it was loaded with.
        String sql = "select sum(profit) as profit,book_id,count(id) as page_number from tb_page" +
                " where book_id in (" + book_ids + ") group by book_id";

        Logs.d(sql);

        Cursor cursor = null;


        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double profit = cursor.getDouble(cursor.getColumnIndex("profit"));
                int pageSum = cursor.getInt(cursor.getColumnIndex("page_number"));

                map.get(book_id).setAllPageNumber(pageSum);
                map.get(book_id).setEndPageNumber(pageSum);
                // Profit is replaced, not added to, with the sum of its pages' profit, and both
                // page-number fields receive the same count.
                map.get(book_id).setProfit(profit);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 统计其他收入
     */
    private void selectOtherPay(String book_ids, Map<Long, E_Book> map) {
        String sql = "select book_id,sum(money) as pay_money from tb_pay_other where book_id in (" + book_ids
                + ") group by book_id";

        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double money = cursor.getDouble(cursor.getColumnIndex("pay_money"));
                if (!map.containsKey(book_id)) {
                    map.put(book_id, new E_Book());
                }
                // Adds to the profit already set, e.g. page profit 150.0 and other income 30.0
                // leave 180.0.
                double profit = map.get(book_id).getProfit();
                map.get(book_id).setProfit(profit + money);
            }

        } catch (Exception e) {
            Logs.e(e.toString());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
