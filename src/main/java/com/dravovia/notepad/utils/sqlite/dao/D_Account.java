/*
 * Reads and writes rows of tb_account, which holds the numbered line items of each page of a book.
 * Each method is static and runs raw SQL on an SQLiteDatabase, either one passed in or
 * MyApplication.getDb(). The synchronous methods run on the caller's thread and return a value.
 * The overloads that take a BaseObserver wrap the same kind of work in an RxJava Observable, run
 * it on the io scheduler and deliver the result on the Android main thread. Reads copy Cursor
 * columns into entity objects, log and swallow most exceptions, then close the cursor, and each
 * write with a body reports the table to D_Blotter once its SQL has run.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.entity.E_LastAccount;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_TrendChart;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.PageLabelCache;

/**
 * Holds no instance state: the static tableName is the only shared value, and every call opens and
 * closes its own cursor.
 */
public class D_Account {

    /**
     * Most SQL here is built from this name, but selectAll, getPageIndexNumber, selectOtherMoney
     * and selectCount spell tb_account out literally, so renaming the table means changing both
     * kinds.
     */
    private static String tableName = "tb_account";

    /**
     @Description:查询当前页所有项
     @Param:
     @return:
     */
    public static List<E_Account> selectAll(SQLiteDatabase database, long page_id)  {
        // Start time for the query-duration log written once the cursor is closed.
        long time = System.currentTimeMillis();
        // Each row of the page is joined to four sources. gn holds a per-group_number total of
        // money + additional_money over this page only. dd is the debt detail, matched only when
        // its status is 0. s is the stock row, which gives goods names, units and default pledge
        // values. up is the pledge row. Two correlated subqueries add the total repaid on the
        // row's debt and the debtor's name. For example, two rows in group G1 with money 100 and
        // 50 and additional 10 and 0 both get group_money 160.
        String sql = "select distinct a.id,a.book_id,a.content,a.weight,a.money,a.pack_number,a.goods_id," +
                "a.group_pledge,s.name as goods_name ,s.name2 as stock_name2,s.units,s.units_to_weight ," +
                "s.pledge_price as pledge_price1 ,s.pledge_name as pledge_name1 ," +
                "a.is_tick,a.debt_id,a.group_type,a.is_title,a.item_index,a.create_time,a.is_format_correct," +
                "a.group_number,a.is_group_debt,a.additional_money,a.work_id, " +
                "(select sum(back_money) from tb_debt_back where debt_id=a.debt_id) as back_money, " +
                "(select name from tb_debtor where id=dd.debtor_id LIMIT 1) as debt_name," +
                "dd.money as debt_money,dd.debtor_id,up.debt_id as pledge_debt_id ,dd.pledge_money as debt_pledge_money" +
                ",gn.group_money ,up.number as pledge_number,up.back_number as pledge_back_number,up.price as pledge_price " +
                ",a.pledge_id ,up.name as pledge_name ,up.work_id as pledge_work_id, dd.work_id as debt_work_id  " +
                "from tb_account as a left join " +
                "(select group_number,sum(case when group_number = null then 0 else money + additional_money end) as group_money " +
                "from tb_account where page_id =" + page_id + " " +
                "group by group_number) as gn on a.group_number=gn.group_number  " +
                "left join tb_debt_detail as dd on a.debt_id=dd.id and dd.status=0 " +
                "left join tb_stock as s on a.goods_id = s.id  " +
                "left join tb_pledge as up on a.pledge_id=up.id  where a.page_id = '" + page_id + "' order by a.item_index asc  ";
        Logs.d("ssss", "subscribe: " + sql);
        List<E_Account> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Every column is looked up by name through getColumnIndex, so the aliases in the
                // SQL must match these strings exactly, but their order does not matter.
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double pack_number = cursor.getDouble(cursor.getColumnIndex("pack_number"));
                long goods_id = cursor.getLong(cursor.getColumnIndex("goods_id"));
                String goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
                String stock_name2 = cursor.getString(cursor.getColumnIndex("stock_name2"));
                String units = cursor.getString(cursor.getColumnIndex("units"));
                int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                int is_tick = cursor.getInt(cursor.getColumnIndex("is_tick"));
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                String group_type = cursor.getString(cursor.getColumnIndex("group_type"));
                int is_title = cursor.getInt(cursor.getColumnIndex("is_title"));
                int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                int is_format_correct = cursor.getInt(cursor.getColumnIndex("is_format_correct"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                String group_number = cursor.getString(cursor.getColumnIndex("group_number"));
                int is_group_debt = cursor.getInt(cursor.getColumnIndex("is_group_debt"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                String debt_name = cursor.getString(cursor.getColumnIndex("debt_name"));
                double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                long pledge_debt_id = cursor.getLong(cursor.getColumnIndex("pledge_debt_id"));
                double group_money = cursor.getDouble(cursor.getColumnIndex("group_money"));
                double group_pledge = cursor.getDouble(cursor.getColumnIndex("group_pledge"));
                double debt_pledge_money = cursor.getDouble(cursor.getColumnIndex("debt_pledge_money"));
                int pledge_number = cursor.getInt(cursor.getColumnIndex("pledge_number"));
                int pledge_back_number = cursor.getInt(cursor.getColumnIndex("pledge_back_number"));
                double pledge_price = cursor.getDouble(cursor.getColumnIndex("pledge_price"));
                double pledge_price1 = cursor.getDouble(cursor.getColumnIndex("pledge_price1"));
                long pledge_id = cursor.getLong(cursor.getColumnIndex("pledge_id"));
                String pledge_name = cursor.getString(cursor.getColumnIndex("pledge_name"));
                String pledge_name1 = cursor.getString(cursor.getColumnIndex("pledge_name1"));
                long work_id = cursor.getLong(cursor.getColumnIndex("work_id"));
                long pledge_work_id = cursor.getLong(cursor.getColumnIndex("pledge_work_id"));
                long debt_work_id = cursor.getLong(cursor.getColumnIndex("debt_work_id"));
                E_Account noteBookEntity = new E_Account();
                noteBookEntity.setId(id);
                noteBookEntity.setBookId(book_id);
                // Money and weight are handed over together through dbMoneyAndWeight rather than
                // through two separate setters.
                noteBookEntity.dbMoneyAndWeight(money, weight);
                noteBookEntity.setContent(content);
                noteBookEntity.setPackNumber(pack_number);
                noteBookEntity.setGoodsName(goods_name);
                noteBookEntity.setStockName2(stock_name2);
                noteBookEntity.setUnits(units);
                noteBookEntity.setUnitsToWeight(units_to_weight);
                noteBookEntity.setDebtId(debt_id);
                noteBookEntity.setDebtorId(debtor_id);
                noteBookEntity.setIsTick(is_tick);
                noteBookEntity.setGroupType(group_type);
                noteBookEntity.setIsTitle(is_title);
                noteBookEntity.setItemIndex(item_index);
                noteBookEntity.setIsFormatCorrect(is_format_correct, 0);
                noteBookEntity.setCreateTime(create_time);
                noteBookEntity.setGroupNumber(group_number);
                noteBookEntity.setIsGroupDebt(is_group_debt);
                noteBookEntity.setAdditionalMoney(additional_money);
                noteBookEntity.setBackMoney(back_money);
                noteBookEntity.setDebtName(debt_name);
                noteBookEntity.setDebtMoney(debt_money);
                // The query does not select a.page_id, so the page id comes from the method
                // argument.
                noteBookEntity.setPageId(page_id);
                noteBookEntity.setDebtPledgeMoney(debt_pledge_money);
                noteBookEntity.setGroupMoney(group_money);
                noteBookEntity.setGroupPledge(group_pledge);
                noteBookEntity.setGoodsId(goods_id, true);
                noteBookEntity.setPledgeId(pledge_id);
                noteBookEntity.setPledgeNumber(pledge_number);
                noteBookEntity.setPledgeBackNumber(pledge_back_number);
                noteBookEntity.setPledgeDebtId(pledge_debt_id);
                noteBookEntity.setWorkId(work_id);

                noteBookEntity.setPledgeWorkId(pledge_work_id);
                noteBookEntity.setDebtWorkId(debt_work_id);
                // Prefers the pledge record's own price and falls back to the stock's default
                // pledge price when that is 0. For example, with up.price 0 and s.pledge_price 5,
                // the entity gets 5.
                if (pledge_price != 0) {
                    noteBookEntity.setPledgePrice(pledge_price);
                } else {
                    noteBookEntity.setPledgePrice(pledge_price1);
                }
                // The name follows the same preference: the pledge record's name if
                // PublicTools.isNull rejects it as empty, otherwise the stock's default pledge
                // name.
                if (!PublicTools.isNull(pledge_name)) {
                    noteBookEntity.setPledgeName(pledge_name);
                } else {
                    noteBookEntity.setPledgeName(pledge_name1);
                }


                list.add(noteBookEntity);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        // The cursor is closed here on both the normal path and the exception path.
        if (cursor != null) {
            cursor.close();
        }
        Logs.d("记账查询时间:" + (System.currentTimeMillis() - time));
        // Cross-checks the mapped rows against a plain count of the page. The list comes out
        // shorter when reading threw part way through. It comes out longer when a join matches
        // several rows with different values, which DISTINCT then keeps apart.
        int size2 = getPageIndexNumber(database, page_id);
        Logs.d("获取到的数量::" + list.size() + " 检查的数量:" + size2);
        // A mismatch only logs and shows a toast; the list is returned unchanged either way.
        if (list.size() != size2) {
            Logs.d("获取到的数据与数据库数量不匹配:" + list.size() + " 检查的数量:" + size2);
            MyToast.showToast("获取到的数据与数据库数量不匹配");

        }
        return list;
    }

    /**
     * 获取当前页数量
     * @param database
     * @param pageId
     * @return
     */
    private static int getPageIndexNumber(SQLiteDatabase database, long pageId) {
        // rawQuery is outside the try, so a failing query throws to the caller; only reading the
        // count is guarded, and 0 is returned when nothing could be read.
        Cursor cursor = database.rawQuery("select count(id) as number from tb_account where page_id=" + pageId, null);
        int number = 0;
        try {
            if (cursor.moveToNext()) {
               number = cursor.getInt(cursor.getColumnIndex("number"));
            }

        } catch (Exception e) {
            Log.e("ssss", "indexRepetition: ", e);
        }
        if (cursor != null) {
            cursor.close();
        }

        return number;
    }

    /**
     @Description:获取最后一页的最后一行
     @Param:
     @return:
     */
    public static E_LastAccount selectLastPage() {
        // The last page is the tb_page row with the highest id. Within it, the row with the
        // highest item_index is taken, and only one row is read.
        String sql = "select book_id,page_id,item_index from " + tableName + " where page_id=(select id from tb_page order by id desc LIMIT 1) order by item_index desc LIMIT 1";

        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;
        // Built before the query so the caller always gets a non-null object. If the last page has
        // no rows or the query fails, the entity keeps whatever defaults E_LastAccount gives it.
        E_LastAccount entity = new E_LastAccount();

        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);

            if (cursor.moveToNext()) {
                    long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                    long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                    int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                    entity.setBookId(book_id);
                    entity.setPageId(page_id);
                    entity.setLastItem(item_index);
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
        return entity;

    }
    /**
     @Description:查询该组的欠款id
     @Param:
     @return:
     */
    public static long selectGroupDebt(String group_number) {
        // Reads debt_id from every row of the group across all pages.
        String sql = "select debt_id from " + tableName + " where group_number='" + group_number + "'";

        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;
        long debt_id = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);

            // The last non-zero debt_id read wins, and 0 is returned when no row carries one. For
            // example, rows with debt ids 0, 7, 0 give 7.
            while (cursor.moveToNext()) {
                E_TrendChart entity = new E_TrendChart();
                long id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                if (id != 0) {
                    debt_id = id;
                }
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
        return debt_id;
    }
    /**
     @Description:查询所有记录
     @Param:
     @return:
     */
    public static void selectAll(SQLiteDatabase database, long page_id, BaseObserver<List<E_Account>> observer) {
        // Asynchronous form of selectAll: the synchronous query runs on an io thread, the result
        // is re-sorted, and the list is delivered to the observer on the main thread. The
        // synchronous selectAll catches its own exceptions, so this stream emits a list, possibly
        // partial, rather than an error.
        Observable.create(new ObservableOnSubscribe<List<E_Account>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<E_Account>> emitter)  {
                    emitter.onNext(selectAll(database, page_id));
                emitter.onComplete();
            }
        }).map(new Function<List<E_Account>, List<E_Account>>() {
            @Override
            public List<E_Account> apply(List<E_Account> entities) {
                // Sorts by item_index ascending. Collections.sort is stable, so rows with equal
                // indexes keep the order the query returned them in.
                Collections.sort(entities, new Comparator<E_Account>() {
                    @Override
                    public int compare(E_Account o1, E_Account o2) {
                        if (o1.getItemIndex() > o2.getItemIndex()) {
                            return 1;
                        } else if (o1.getItemIndex() < o2.getItemIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                return entities;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     @Description:下标是否存在
     @Param:
     @return:
     */
    public static  long indexRepetition(long page_id, int item_index) {
        // Looks for any row already sitting at this page and index. The result is the id of the
        // last matching row read, or 0 when the slot is free, so callers can treat a non-zero
        // result as occupied.
        String sql = "select id from " + tableName + " where page_id=" + page_id + " and item_index=" + item_index;
        // rawQuery is outside the try, so a failing query throws instead of returning 0.
        Cursor cursor = MyApplication.getDb().rawQuery(sql, null);

        long index = 0;
        try {

        while (cursor.moveToNext()) {

               index = cursor.getLong(cursor.getColumnIndex("id"));
        }
    } catch (Exception e) {
        Log.e("ssss", "indexRepetition: ", e);
    }
        if (cursor != null) {
        cursor.close();
    }
        // An occupied slot is treated as a pending duplicate insert. It is logged, shown as a
        // toast, and reported through ErrorUploadDbLog with a random-number prefix on the message.
        if (index > 0) {
        Logs.d("检查下标是否重复 : " + sql);
        Logs.d("ssss", "insert: 该项已经有了,再插入就重复了! page_id:" + page_id + " item_index:" + item_index);
        MyToast.showToast("该项已经有了,再插入就重复了!");
        new ErrorUploadDbLog().uploadDbLog(PublicTools.getActivity(), PublicTools.getRandomNumber() + ":该项已经有了,再插入就重复了!", new ErrorUploadDbLog.OnUploadListener() {
            // The listener logs the same line whatever isSuccessUpload says.
            @Override
            public void onUpload(boolean isSuccessUpload, String responsedBody) {
                Logs.d("异常上传成功");
            }
        });
    }

        return index;
}
    /**
     @Description:查询每月销售情况
     @Param:
     @return:
     */
    public static void selectEveryMonthSell(String sqlWhere, BaseObserver<List<E_TrendChart>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_TrendChart>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<E_TrendChart>> emitter)  {
                // Groups every row of the year given in sqlWhere by month. strftime('%m') gives a
                // two-digit string, and the year is bound through the ? placeholder as a string
                // matched against strftime('%Y').
                String sql = "select strftime('%m',create_time)as month,sum(money) as money ,sum(weight) as weight from " + tableName + " where strftime('%Y',create_time)=? group by month";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                List<E_TrendChart> chartEntities = new ArrayList<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, new String[]{sqlWhere});

                    while (cursor.moveToNext()) {
                        E_TrendChart entity = new E_TrendChart();
                        String month = cursor.getString(cursor.getColumnIndex("month"));
                        // Weight is read with getInt and money is cast to int below, so fractions
                        // are dropped. For example, a monthly money sum of 1234.7 becomes 1234 in
                        // the line data.
                        int weight = cursor.getInt(cursor.getColumnIndex("weight"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));

                        // Integer.valueOf turns the two-digit month into a number, for example
                        // "03" becomes 3.
                        entity.setMonth(Integer.valueOf(month));
                        entity.setBarData(weight);
                        entity.setLineData((int) money);
                        Logs.d("ssss", "subscribe:月 " + month + " 重量:" + weight);
                        chartEntities.add(entity);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onNext(chartEntities);
                emitter.onComplete();


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     @Description:查询当前页未关联库存商品的金额和重量
     @Param:
     @return:
     */
    public static void selectOtherMoney(long page_id, BaseObserver<E_Stock> observer) {

        Observable.create(new ObservableOnSubscribe<E_Stock>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<E_Stock> emitter)  {
                // Totals money and weight for rows on the page with goods_id = 0, that is, rows
                // not tied to a stock item.
                String sql = "select sum(money) as sell_money, sum(weight) as sell_weight   from tb_account where page_id =  " + page_id + " and goods_id=0";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                E_Stock entity = new E_Stock();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    if (cursor.moveToNext()) {
                        double sell_money = cursor.getDouble(cursor.getColumnIndex("sell_money"));
                        double sell_weight = cursor.getDouble(cursor.getColumnIndex("sell_weight"));
                        // The summed weight is stored with setSellNumber, so the E_Stock returned
                        // carries a weight total in its number field.
                        entity.setSellMoney(sell_money);
                        entity.setSellNumber(sell_weight);
                    }
                    cursor.close();
                }catch (Exception e) {
                    Logs.e("ssssD_Account", "subscribe: " + e.toString());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The entity is emitted even when the query failed, in which case its fields are
                // left as E_Stock's defaults.
                emitter.onNext(entity);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     @Description:附加费用
     @Param:
     @return:
     */
    public static void selectAdditionalMoney(SQLiteDatabase database, long page_id, BaseObserver<Double> observer) {
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Double> emitter)  {
                // A single aggregate row comes back, so the loop below runs once. The page's total
                // additional_money is emitted, and 0 is emitted when reading fails.
                String sql = "select sum(additional_money) as additional_money from " + tableName + " where page_id = '" + page_id + "'";

                Cursor cursor = null;
                double money = 0;
                try {
                    cursor = database.rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                    }
                } catch (Exception e) {
                    Log.e("ssss", "select: ", e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onNext(money);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     @Description:汇总数量
     @Param:
     @return:
     */
    public static Integer selectCount(SQLiteDatabase database, long bookId) {
        Cursor cursor = null;
        int number = 0;
        // Counts rows across all pages of the book. 0 is returned when the query or the read
        // fails.
        String sql = "select count(id) as number from tb_account where book_id=" + bookId;
        try {
            cursor = database.rawQuery(sql, null);

            if (cursor.moveToNext()) {
                  number = cursor.getInt(cursor.getColumnIndex("number"));

            }

        } catch (Exception e) {
            Logs.e(e.toString());
        }
        if (cursor != null) {
            cursor.close();
        }

        return number;
    }


    /**
     * Emits the total of money for one group across all pages. The result is 0 when nothing is
     * found or the query fails.
     */
    public static void selectGroupMoney(String group_number, BaseObserver<Double> observer) {
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Double> emitter) {
                // This sums money alone, unlike the group_money in selectAll and selectOne, which
                // adds additional_money. The two totals therefore differ whenever a group carries
                // additional fees.
                String sql = "select sum(money) as all_money " +
                        "from " + tableName + " where group_number='" + group_number + "'";

                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                double group_money = 0;

                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        E_TrendChart entity = new E_TrendChart();
                        double money = cursor.getDouble(cursor.getColumnIndex("all_money"));
                        if (money != 0) {
                            group_money = money;
                        }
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
                emitter.onNext(group_money);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 按账本id分组取记账id，每组最多groupSize个
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static Map<Long, E_BookEndData> selectEndBookDataId(List<E_BookEndData> list, int groupSize) {
        // Each entity is keyed by its book id while the ids are comma-joined for the IN list. If a
        // book id repeats, the later entity replaces the earlier one in the map.
        Map<Long, E_BookEndData> map = new HashMap<>();
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getBookId(), list.get(i));
            if (i == 0) {
                ids += list.get(i).getBookId();
            } else {
                ids += "," + list.get(i).getBookId();
            }
        }
        // Ordering by id makes each book's ids fill its chunks in ascending id order.
        String sql = "SELECT id,book_id FROM " + tableName + " where book_id in (" + ids + ") order by id";
        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // Every book_id returned came from the IN list, so the map lookup finds an entry.
                // The chunks are added to whatever list getDataList returns.
                List dataList = map.get(cursor.getLong(cursor.getColumnIndex("book_id"))).getDataList();
                // A new chunk starts when there is none yet or the last one already holds
                // groupSize ids. For example, with groupSize 3 and ids 1 to 7, a book ends with
                // [[1,2,3],[4,5,6],[7]].
                if (dataList.size() == 0 || ((List) dataList.get(dataList.size() - 1)).size() >= groupSize) {
                    dataList.add(new ArrayList());
                }
                ((List) dataList.get(dataList.size() - 1)).add(Long.valueOf(id));
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     @Description:查询当前页某组的所有下标
     @Param:
     @return:
     */
    public static void selectGroupIndex(long page_id, String group_number, BaseObserver<List<Integer>> observer) {
        Observable.create(new ObservableOnSubscribe<List<Integer>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<Integer>> emitter) {
                // Returns the item indexes of the group on this page only. There is no ORDER BY,
                // so the order of the list is whatever SQLite yields.
                String sql = "select item_index from " + tableName + " where page_id='" + page_id + "' and group_number='" + group_number + "'";
                Logs.d("ssss", "subscribe: " + sql);
                List<Integer> indexes = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        indexes.add(cursor.getInt(cursor.getColumnIndex("item_index")));
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    emitter.onError(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onNext(indexes);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     @Description:统计分组类型为0的记录数
     @Param:
     @return:
     */
    public static void selectGroupTypeError(BaseObserver<Integer> observer) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) {
                // Counts rows across the whole table whose group_type is the string '0'. 0 is
                // emitted if the query fails.
                String sql = "select count(id) as number from " + tableName + "  where group_type='0'";
                Logs.d("ssss", "subscribe: " + sql);
                Cursor cursor = null;
                int number = 0;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    if (cursor.moveToNext()) {
                        number = cursor.getInt(cursor.getColumnIndex("number"));
                    }
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logs.e("ssssD_Account", "subscribe: " + e.toString());
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onNext(number);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     @Description:按id查询一条记账
     @Param:
     @return:
     */
    public static E_Account selectOne(SQLiteDatabase database, long id) {
        // Single-row form of the selectAll query, with some differences. It also selects page_id
        // and the debt's is_can_update. group_money comes from a correlated subquery over the
        // group on every page, not just the current one. The debt detail is joined without the
        // status = 0 filter.
        String sql = "select distinct a.id,a.book_id,a.page_id,a.content,a.weight,a.money,a.pack_number,a.goods_id," +
                "s.name as goods_name ,s.units,s.units_to_weight , " +
                "a.is_tick,a.debt_id,a.group_type,a.is_title,a.item_index,a.item_index,a.create_time,a.is_format_correct," +
                "a.group_number,a.is_group_debt,a.additional_money, " +
                "(select sum(back_money) from tb_debt_back where debt_id=a.debt_id) as back_money, " +
                "(select sum(case when group_number = null then 0 else money + additional_money end) " +
                "from tb_account where group_number = a.group_number ) as group_money , " +
                "(select name from tb_debtor where id=dd.debtor_id LIMIT 1) as debt_name," +
                "dd.money as debt_money,dd.is_can_update as debt_is_can_update " +
                "from tb_account as a " +
                "left join tb_debt_detail as dd on a.debt_id=dd.id " +
                "left join tb_stock as s on a.goods_id = s.id " +
                "where a.id = '" + id + "' order by a.item_index asc  ";
        Logs.d("ssss", "subscribe: " + sql);
        List<E_Account> list;
        try {
            // Columns are mapped onto E_Account by D_Tool.select instead of by hand. Any exception
            // there is logged and treated as no result.
            list = D_Tool.select(database, sql, E_Account.class);
        } catch (Exception e) {
            Logs.e("ssssD_Account", "subscribe: " + e.toString());
            list = null;
        }
        // Returns the first mapped row, or null when the id is not found or the query failed.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     @Description:查找当前页同一商品单价相近的其他行，返回其下标，没有则-1
     @Param:
     @return:
     */
    public static Integer selectStockPrice(long page_id, long goods_id, int item_index, double price) {
        // The unit price of every other row of the same goods on the page is money divided by
        // weight, with the row at item_index itself excluded.
        String sql = "select item_index ,(money/weight) as price from " + tableName + " where page_id=" + page_id +
                " and goods_id =" + goods_id + " and item_index !=" + item_index;
        Logs.d(sql);
        Cursor cursor = null;
        int result = -1;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int index = cursor.getInt(cursor.getColumnIndex("item_index"));
                double otherPrice = cursor.getDouble(cursor.getColumnIndex("price"));
                // Rows whose computed price is 0 are skipped, which also keeps the ratio test
                // below from dividing by zero.
                if (otherPrice == 0) {
                    continue;
                }
                double abs = Math.abs(otherPrice - price);
                // A match must be within 0.5 in absolute terms and within 2% of the other row's
                // price. For example, price 10.0 against 10.1 gives a difference of 0.1 and about
                // 0.99%, which matches. 30.6 against 30 differs by 0.6 and fails. The first match
                // read is returned, and -1 is returned if none matches.
                if (abs < 0.5 && abs / otherPrice < 0.02) {
                    result = index;
                    break;
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * @param id
     */
    public static <T> void delete( long id) {

        // Removes the row by id, then records the table and id through D_Blotter.insertDelete.
        // execSQL is unguarded, so a failure throws before anything is recorded.
        String sql = "delete from " + tableName + " where id='" + id + "'";
        Logs.d("delete: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.insertDelete(tableName, id,1);
    }


    /**
     * @param entity
     * @return 新记账的id
     */
    public static long insert(SqlE_Account entity) throws IllegalAccessException {
        // The id comes from D_Tool.createId rather than from SQLite, and it is written back into
        // the entity together with the creation time and the current worker's id before the INSERT
        // is built.
        long id = D_Tool.createId(tableName);
        entity.setId(id);
        entity.setCreate_time(PublicTools.getDateTime());
        
        // Requires AppState to hold a user with a worker; the chain is read without checks.
        entity.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql = D_Tool.sql_insert(entity, tableName);
        Logs.d("ssss", "insert 新增记账" + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
        return id;
    }


    public static boolean isHave(long id) {
        // Only checks that a row exists. rawQuery and moveToNext are unguarded, so failures throw
        // to the caller.
        String sql = "select 1 from " + tableName + " where id='" + id + "' limit 1";
        Cursor cursor = MyApplication.getDb().rawQuery(sql, null);
        boolean have = cursor.moveToNext();
        cursor.close();
        return have;
    }

    public static <T> void updateStock(String name, long goods_id) {
        // The new goods name is bound through ?, and every row using this goods is flagged with
        // is_change = '1'.
        String sql = "update " + tableName + " set goods_name =?,is_change='1' where goods_id=" + goods_id;
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql, new Object[]{name});
        D_Blotter.update(tableName, 1);
    }

    public static <T> void updateStock(long goods_id) {
        // Unlike the overload above, this copies the current name from tb_stock through a
        // correlated subquery instead of taking it as an argument.
        String sql = "update " + tableName + " set is_change=1 , goods_name=(select name from tb_stock where id=tb_account.goods_id) where goods_id=" + goods_id;
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    public static <T> void updateDebtIsChange(List<Long> id) {
        // Comma-joins the ids for the IN list, testing with PublicTools.isNull whether the string
        // is still empty to avoid a leading comma. For example, [3, 8] becomes "3,8".
        String ids = "";
        for (Long debtId : id) {
            if (PublicTools.isNull(ids)) {
                ids += debtId + "";
            } else {
                ids += "," + debtId;
            }
        }
        String sql = "update " + tableName + " set is_change=1 where debt_id in (" + ids + ")";
        Logs.d("根据欠款id重置记账上传状态"+sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    public static <T> void update(E_Account entity) throws IllegalAccessException {

        boolean isUpdateCreateTime;
        // The create-time flag is passed on to D_Tool.sql_update.
        if (entity.getIsUpdateCrateTime() == 1) {
            isUpdateCreateTime = true;
        } else {
            isUpdateCreateTime = false;
        }
        String createTime = null;
        String workId = null;

        // Work-id rule. A row already owned by the current worker that is now empty is released by
        // setting it to 0. A row with no owner is claimed by the current worker. A row owned by
        // another worker keeps its id, and workId stays null.
        if (entity.getWorkId() != 0) {
            if (entity.getWorkId() == AppState.getUserData().getUserWorker().getWorkId() && entity.isEmpty()) {
                entity.setWorkId(0);
                workId = ",work_id=0";
            }
        } else {
            entity.setWorkId(AppState.getUserData().getUserWorker().getWorkId());
            workId = ",work_id=" + AppState.getUserData().getUserWorker().getWorkId();
        }

        SqlE_Account sqEntity = new SqlE_Account();
        // Fields are copied into the SQL entity after the work-id change, so that change is
        // carried in the copy as well as in the workId fragment.
        PublicTools.entityToOtherOne(entity, sqEntity);
        sqEntity.setIs_change(1);
        String where = "where id='" + sqEntity.getId() + "'";
        // Sets the static DataUpload.hasPush flag on every update before the SQL runs.
        DataUpload.hasPush = true;
        // Create-time rule. An empty row that belongs to no group has its time cleared to ''. Any
        // other row with no time is stamped now. The entity is changed after the copy above, so
        // the new value reaches the database only through the createTime fragment.
        if (entity.isEmpty() && PublicTools.isNull(entity.getGroupNumber())) {
            entity.setCreateTime(null);
            createTime = ",create_time=''";
        } else if (PublicTools.isNull(entity.getCreateTime())) {
            entity.setCreateTime(PublicTools.getDateTime());
            createTime = ",create_time='" + PublicTools.getDateTime() + "'";
        }
        // The statement is built from the copied entity plus the two optional fragments, either of
        // which may be null.
        String sql = D_Tool.sql_update(sqEntity, tableName, where, isUpdateCreateTime, workId, createTime);
        Logs.d("update" + sqEntity.getId() + " : " + sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName, 1);
    }

    /**
     @Description:同一组全部更新欠款id
     @Param:
     @return:
     */
    public static void updateAllGroupDebt(String group_number, long debt_id) {
        try {
            // Gives every row of the group, on all pages, the same debt id, clears is_tick and
            // flags the rows as changed.
            String sql = "update " + tableName + " set is_change=1 ,debt_id='" + debt_id + "',is_tick='0' where group_number='" + group_number + "'";
            Logs.d("update: " + sql);
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e("updateAllGroupDebt: " + e.toString());
        }
        // Sits outside the try, so D_Blotter.update is called even when the UPDATE failed.
        D_Blotter.update(tableName, 1);
    }

    public static <T> void updateContentClear(long debtId) {
    }

    /**
     * @param page_id
     @Description:向后移动下标
     @Param: type 为2时从该下标起整体后移一格，否则同奇偶的下标后移两格
     @return:
     */
    public static <T> void updateMoveIndex(long page_id, int item_index, int type, BaseObserver<Integer> observer) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) {
                Logs.d("大标签整体下移");
                boolean isWhole=false;
                // Type 2 is the whole-shift mode; any other value shifts by parity.
                if (type == 2) {
                    isWhole=true;
                }
                // Parity mode: only rows at or after item_index with the same odd or even index
                // move two places. For example, from index 5 the rows 5, 7, 9 become 7, 9, 11
                // while 6 and 8 stay.
                String sql = "update " + tableName + " set item_index=item_index+2 ," +
                        "is_change=1 where page_id='" + page_id + "' and item_index>='" + item_index + "' and item_index%2=" + (item_index % 2);
                if (isWhole) {
                    // Whole mode: every row of the page at or after item_index moves up by one, so
                    // 5, 6, 7 become 6, 7, 8.
                    sql = "update " + tableName + " set item_index=item_index+1 ," +
                            "is_change=1 where page_id='" + page_id + "' and item_index >= " + (item_index);
                }
                Logs.d("update: " + sql);
                try {
                    MyApplication.getDb().execSQL(sql);
                    D_Blotter.update(tableName, 1);
                    // The label cache and the operation log are shifted with the same arguments
                    // inside the same try, so they follow the database only when the UPDATE
                    // succeeded.
                    PageLabelCache.getInstance().shiftItemIndexes(page_id, item_index, isWhole);
                    AppState.getOperationLog().updateMoveIndex(page_id,item_index,isWhole);
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }

                // 1 is emitted whether or not the shift succeeded, so observers cannot tell a
                // failure from success.
                emitter.onNext(1);

                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
