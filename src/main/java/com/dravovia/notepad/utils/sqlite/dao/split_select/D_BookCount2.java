/*
 * Loads books chosen by a date range, attaches each book's page count and profit, and delivers
 * them grouped for display through an RxJava Observable. The constructor itself subscribes. On the
 * io scheduler it calls selectBookIds, sums tb_page per book, adds tb_pay_other totals via
 * selectOtherPay, then wraps the books either in one E_BookCount2 per year or in a single item
 * labelled with the range. Results reach the BaseObserver on the Android main thread, and an empty
 * book list emits an empty list.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Book2;
import com.dravovia.notepad.entity.E_BookCount2;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class D_BookCount2 {

    /**
     * Work starts at construction. Type 2 selects finished books by end_time and any other value
     * selects by create_time; a null timeStart switches the output to per-year groups.
     */
    public D_BookCount2(final int type, final String timeStart, final String timeEnd, BaseObserver<List<E_BookCount2>> baseObserver) {
        //Observable被观察者 Subscriber 是观察者
        Observable.create(new ObservableOnSubscribe<List<E_BookCount2>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCount2>> e) {
                List<E_Book2> mList = selectBookIds(type, timeStart, timeEnd);
                // Returning here also keeps the id string below from being empty, since an empty
                // buffer would give substring an end index of -1.
                if (mList.size() == 0) {
                    e.onNext(new ArrayList<E_BookCount2>());
                    e.onComplete();
                    return;
                }
                StringBuffer bookIds = new StringBuffer();
                LinkedHashMap<Long, E_Book2> map = new LinkedHashMap<>();
                for (E_Book2 book : mList) {
                    bookIds.append(book.getId() + ",");
                    map.put(book.getId(), book);
                }
                // Drops the trailing comma: ids 12 and 5 give '12,5,' and then '12,5'. The ids go
                // straight into the SQL IN list.
                String bookIdString = bookIds.substring(0, bookIds.length() - 1);
                // Books with no pages return no row, so their page count and profit are left
                // unset.
                String sql = "select sum(profit) as profit,book_id,count(id) as page_number from tb_page where book_id in (" + bookIdString + ") group by book_id";
                Logs.d(sql);
                //查询账本纯利润
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                        double profit = cursor.getDouble(cursor.getColumnIndex("profit"));
                        int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                        // setProfit overwrites, which is why the other-pay totals are added
                        // afterward in selectOtherPay; reversing the two steps would lose them.
                        map.get(book_id).setPageNumber(page_number);
                        map.get(book_id).setProfit(profit);
                    }
                } catch (Exception e1) {
                    Logs.e(e1.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                //查询账本的其他支出
                selectOtherPay(bookIdString, map);
                List<E_BookCount2> mList2 = new ArrayList<>();
                // Grouping depends only on timeStart being null, not on the isNull check used in
                // selectBookIds.
                if (timeStart == null) {//按年份统计则分组
                    // A LinkedHashMap holds the year groups, so years follow the query order,
                    // newest first. Books inside a group keep the query order, newest first.
                    Map<String, E_BookCount2> yearMap = new LinkedHashMap<>();
                    for (long bookId : map.keySet()) {
                        E_Book2 book = map.get(bookId);
                        if (!yearMap.containsKey(book.getYear())) {
                            E_BookCount2 yearItem = new E_BookCount2();
                            yearItem.setTime(book.getYear());
                            yearMap.put(book.getYear(), yearItem);
                        }
                        yearMap.get(book.getYear()).getBooks().add(book);
                    }
                    for (String a : yearMap.keySet()) {
                        mList2.add(yearMap.get(a));
                    }
                } else {//按时间段统计不分组
                    E_BookCount2 yearItem = new E_BookCount2();
                    // Every selected book goes into this one item, in query order.
                    yearItem.setTime(timeStart + " 至 " + timeEnd);
                    for (long bookId : map.keySet()) {
                        E_Book2 book = map.get(bookId);
                        yearItem.getBooks().add(book);
                    }
                    mList2.add(yearItem);
                }
                e.onNext(mList2);
                e.onComplete();
            }
        })
                //执行线程
                .subscribeOn(Schedulers.io())
                //subscribe事件回调的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 查询帐本
     *
     * @param type      查询类型 2统计结账的 其他统计创建的
     * @param timeStart 开始日
     * @param timeEnd   结束日
     */
    private List<E_Book2> selectBookIds(int type, final String timeStart, final String timeEnd) {
        // 'where 1=1' lets each optional condition start with 'and'. Dates are bound as arguments,
        // and the suffixes widen each day to its full span with both ends included, compared as
        // text.
        String sql = "select * from tb_book where 1=1";
        List<String> args = new ArrayList<>();
        if (type == 2) {
            if (!PublicTools.isNull(timeStart)) {
                // The is_end=1 filter lives only in this replacement text, so with no start date a
                // type 2 query has no is_end filter.
                sql = "select * from tb_book where 1=1 and is_end=1  and end_time >=?";
                args.add(timeStart + " 00:00:00");
            }
            if (!PublicTools.isNull(timeEnd)) {
                sql += " and end_time <=?";
                args.add(timeEnd + " 23:59:59");
            }
            sql += " order by end_time desc";
        } else {
            if (!PublicTools.isNull(timeStart)) {
                sql = "select * from tb_book where 1=1 and create_time >=?";
                args.add(timeStart + " 00:00:00");
            }
            if (!PublicTools.isNull(timeEnd)) {
                sql += " and create_time <=?";
                args.add(timeEnd + " 23:59:59");
            }
            sql += " order by create_time desc";
        }
        Logs.d("ssss", "subscribe: " + sql);
        List<E_Book2> bookIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
            //遍历帐本
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String bookFace = cursor.getString(cursor.getColumnIndex("book_face"));
                E_Book2 book2 = new E_Book2();
                book2.setBookFace(bookFace);
                book2.setId(id);
                book2.setName(name);
                if (type == 2) {
                    // Expects 'Y-M-D h:m:s' text: the part before the first '-' is the year, and
                    // 'M-D' becomes 'M月D日' plus a suffix. A null or differently shaped value
                    // throws, and the catch below returns the books read so far.
                    book2.setYear(endTime.substring(0, endTime.indexOf("-")));
                    book2.setDay(endTime.substring(endTime.indexOf("-") + 1, endTime.indexOf(" ")).replace("-", "月") + "日完结");
                } else {
                    book2.setYear(createTime.substring(0, createTime.indexOf("-")));
                    book2.setDay(createTime.substring(createTime.indexOf("-") + 1, createTime.indexOf(" ")).replace("-", "月") + "日创建");
                }
                bookIds.add(book2);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookIds;
    }

    /**
     * 查询帐本的其他支出并累加到利润
     *
     * @param bookIdsString  账本ids
     * @param bookHashMapInt 账本的所有帐本
     */
    private void selectOtherPay(String bookIdsString, Map<Long, E_Book2> bookHashMapInt) {
        // Sums money over all tb_pay_other rows of each book, whatever their type, and adds it to
        // the profit already set.
        String sql = "select book_id,sum(money) as pay_money from tb_pay_other where book_id in (" + bookIdsString + ") group by book_id";
        Logs.d(sql);
        //查询其他支出
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                double pay_money = cursor.getDouble(cursor.getColumnIndex("pay_money"));
                // Rows are limited to the ids in the IN list, which all come from the map, so this
                // guard adds an entry only for an id absent from it. Such an entry starts from a
                // blank E_Book2.
                if (!bookHashMapInt.containsKey(book_id)) {
                    bookHashMapInt.put(book_id, new E_Book2());
                }
                double profit = bookHashMapInt.get(book_id).getProfit();
                bookHashMapInt.get(book_id).setProfit(profit + pay_money);
            }
        } catch (Exception e1) {
            Logs.e(e1.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
