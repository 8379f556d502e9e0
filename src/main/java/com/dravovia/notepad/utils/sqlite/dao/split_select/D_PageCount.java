/*
 * Builds per-page statistics for one book. sumBook loads the book's pages into map_page in id
 * order. sumAccount, sumCost, sumDebt, sumBack and sumPay each run one grouped query and write
 * income, stock cost, debt, repaid debt and payment totals into the matching entries. Every sum
 * step except sumAccount takes its page filter from map_page's keys, and all of them only update
 * pages already in the map, so sumBook must run first. start runs the steps on an RxJava io thread
 * and hands the list to the observer on the main thread. map_page is never cleared between calls
 * to start.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookCountOne;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

//拆分查询账本
public class D_PageCount {
    /**
     * Insertion order is kept, so the id sort chosen in sumBook carries through to the emitted
     * list.
     */
    private LinkedHashMap<Long, E_BookCountOne> map_page=new LinkedHashMap<>();

    //统计每页的收入
    private void sumAccount(long book_id) {
        // Null money or additional_money counts as 0. A row with money 10 and no additional_money
        // therefore adds 10; a plain 10 + null would be null and would drop out of the sum. Pages
        // are filtered by book_id here, not by map keys.
        String sql="select page_id,sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) as sum_income " +
                " from tb_account where book_id="+book_id;
        sql+=" group by page_id ";
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                // getDouble keeps the fractional part of the sum, so 12.75 is stored as 12.75. The
                // other sum readers below do the same.
                double sum_income = cursor.getDouble(cursor.getColumnIndex("sum_income"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if(map_page.containsKey(page_id)){
                    map_page.get(page_id).setSumIncome(sum_income);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Sums repayments per page by joining each repayment to its debt on debt_id, counting only
     * debts with status 0 or null.
     */
    private void sumBack() {
        String sql="select dd.page_id, sum(back_money) as money from tb_debt_detail as dd inner join tb_debt_back as db on dd.id=db.debt_id where (dd.status=0 or dd.status is null)  ";

        int index=0;
        Iterator<Long> iterator_bill = map_page.keySet().iterator();
        while (iterator_bill.hasNext()) {
            long i = iterator_bill.next();
            // The page conditions follow the status condition with "and", so they are wrapped in
            // parentheses: keys 4 and 9 give " and ( dd.page_id=4 or dd.page_id=9)". Without them
            // the status filter would bind only to the first page. An empty map adds no page
            // filter, and the containsKey check then discards every row.
            if(index==0){
                sql+=" and ( dd.page_id="+i;
            }else {
                sql+=" or dd.page_id="+i;
            }
            index++;
        }
        if(index!=0){
            sql+=")";
        }
        sql+=" group by dd.page_id ";
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if(map_page.containsKey(page_id)){
                    map_page.get(page_id).setSumDebtBack(money);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Loads every page of the book, with its book name from a correlated subquery. Pages are
     * ordered by id descending when sort is 0 and ascending for any other value. Each row becomes
     * a new E_BookCountOne under its page id.
     */
    private void sumBook(long book_id,int sort) {
        String sql;
        sql="select (select name from tb_book where id=tb_page.book_id limit 1) as book_name,"+
                " end_time,create_time,page_number ,is_end,profit ,id " +
                " from tb_page   where book_id='"+book_id+"'";
        if(sort==0){
            sql=sql+" order BY id desc";
        }else {
            sql=sql+" order BY id asc";
        }
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                String end_time = cursor.getString(cursor.getColumnIndex("end_time"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                double profit = cursor.getDouble(cursor.getColumnIndex("profit"));
                int is_end= cursor.getInt(cursor.getColumnIndex("is_end"));
                long page_id= cursor.getLong(cursor.getColumnIndex("id"));

                E_BookCountOne e_i=new E_BookCountOne();
                e_i.setId(page_id);
                e_i.setBookName(book_name);
                e_i.setEndTime(end_time);
                e_i.setPageNumber(page_number);
                e_i.setProfit(profit);
                e_i.setIsEnd(is_end);
                e_i.setCreateTime(create_time);
                map_page.put(page_id , e_i);
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Sums all_money per page. Here the page list starts with "where" and has no other condition,
     * so no parentheses are needed: keys 4 and 9 give " where page_id=4 or page_id=9". An empty
     * map leaves the query unfiltered.
     */
    private void sumCost() {
        String sql="select page_id,sum(all_money) as money  from tb_stock";
        int index=0;
        Iterator<Long> iterator_bill = map_page.keySet().iterator();
        while (iterator_bill.hasNext()) {
            long i = iterator_bill.next();
            if(index==0){
                sql+=" where page_id="+i;
            }else {
                sql+=" or page_id="+i;
            }
            index++;
        }
        sql+=" group by page_id ";
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if(map_page.containsKey(page_id)){
                    map_page.get(page_id).setSumCost(money);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Sums debt money per page over debts with status 0 or null. The page list is wrapped in
     * parentheses for the same reason as in sumBack.
     */
    private void sumDebt() {
        String sql="select page_id,sum(money) as money  from tb_debt_detail where (status=0 or status is null)  ";
        int index=0;
        Iterator<Long> iterator_bill = map_page.keySet().iterator();
        while (iterator_bill.hasNext()) {
            long i = iterator_bill.next();
            if(index==0){
                sql+=" and ( page_id="+i;
            }else {
                sql+=" or page_id="+i;
            }
            index++;
        }
        if(index!=0){
            sql+=")";
        }
        sql+=" group by page_id ";
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if(map_page.containsKey(page_id)){
                    map_page.get(page_id).setSumDebt(money);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    private void sumPay() {
        // The inner subquery adds up the pay_money of one payment's detail rows, and the outer sum
        // adds those per page. A page with payments of 5+3 and 2 gets 10. A payment with no detail
        // rows yields null, which the outer sum ignores.
        String sql="select p.page_id,sum((select sum(pay_money) from tb_pay_detail where pay_id=p.id )) as pay_money  from tb_pay as p  ";
        int index=0;
        Iterator<Long> iterator_bill = map_page.keySet().iterator();
        while (iterator_bill.hasNext()) {
            long i = iterator_bill.next();
            if(index==0){
                sql+=" where p.page_id="+i;
            }else {
                sql+=" or p.page_id="+i;
            }
            index++;
        }
        sql+=" group by p.page_id ";
        Logs.d("页统计:"+sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                double pay_money = cursor.getDouble(cursor.getColumnIndex("pay_money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if(map_page.containsKey(page_id)){
                    map_page.get(page_id).setSumPay(pay_money);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    public void start(long book_id,int sort,BaseObserver<List<E_BookCountOne>> observer){

        Observable.create(new ObservableOnSubscribe<List<E_BookCountOne>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCountOne>> emitter) {
                // Each log shows the time since s, so the figures are cumulative rather than per
                // step.
                long s=System.currentTimeMillis();
                sumBook(book_id,sort);
                Logs.d("执行时间1:"+(System.currentTimeMillis()-s));
                sumAccount(book_id);
                Logs.d("执行时间2:"+(System.currentTimeMillis()-s));
                sumCost();
                Logs.d("执行时间3:"+(System.currentTimeMillis()-s));
                sumDebt();
                Logs.d("执行时间4:"+(System.currentTimeMillis()-s));
                sumBack();
                Logs.d("执行时间5:"+(System.currentTimeMillis()-s));
                sumPay();
                Logs.d("执行时间6:"+(System.currentTimeMillis()-s));
                List<E_BookCountOne> data_list=new ArrayList<>();
                // Walks the keys in insertion order, so the list keeps sumBook's sort.
                Iterator<Long> iterator_bill = map_page.keySet().iterator();
                while (iterator_bill.hasNext()){
                    long i=iterator_bill.next();
                    data_list.add(map_page.get(i));
                }

                emitter.onNext(data_list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())  //在IO线程进行数据库查询
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理查询结果
                .subscribe(observer);
    }

}
