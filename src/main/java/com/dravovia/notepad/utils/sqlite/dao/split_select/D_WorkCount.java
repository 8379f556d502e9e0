/*
 * Computes money totals for a list of handler ids across the account, debt, repayment, pay and
 * stock tables. start turns the id list into a WHERE clause stored in whereBuffer, which the
 * private sum methods append to their queries. The account, debt, repayment and pay methods each
 * add up the per-work_id group sums and write the total into the shared workCount object. start
 * then subscribes the given observer to an Observable that runs on the io scheduler and is
 * observed on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.entity.E_WorkCount;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 经手人统计
 */
public class D_WorkCount {

    /**
     * Shared WHERE clause, built by start from the work ids and appended to every query. start
     * clears it first, so each call builds the text anew.
     */
    private StringBuffer whereBuffer = new StringBuffer();

    /**
     * Holds the totals written by the sum methods. One instance is reused, so each value keeps its
     * last total until a later call overwrites it.
     */
    private E_WorkCount workCount = new E_WorkCount();
    /**
     * 统计所有金额
     */
    private void sumAccount(){
        // Grouped by work_id, so there is one row per handler. The rows are added together
        // before being stored in workCount.
        String sql = "select " +
                        "sum(money) as money," +
                        "sum(weight) as weight," +
                        "sum(additional_money) as additional_money " +
                        "from tb_account " +
                        whereBuffer +
                        " group by work_id ";

        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            double moneySum = 0;
            double additionalSum = 0;
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));

                moneySum += money;
                additionalSum += additional_money;
            }
            // The totals are written only after the loop finishes. If the query throws, workCount
            // keeps its previous values.
            workCount.setAccountMoney(moneySum);
            workCount.setAdditionalMoney(additionalSum);

        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        // The cursor is closed after the try block whether the query succeeded or not, because the
        // catch block swallows the error.
        if(cursor!=null)
            cursor.close();

    }
    /**
     * 统计欠款
     */
    private void sumDebt(){
        // Only open debts count, meaning status 0 or null. The status test is joined with " and"
        // after whereBuffer, or with " where" when whereBuffer is empty.
        String sql =
                "select " +
                        "sum(money) as money " +
                        "from tb_debt_detail " +
                        whereBuffer+(whereBuffer.length()==0?" where":" and")+" (status=0 or status is null)  " +
                        " group by work_id";
        Cursor cursor = null;
        try{
            // For example, with ids 3 and 7 the query reads "from tb_debt_detail where work_id in
            // (3,7) and (status=0 or status is null) group by work_id". The per-handler sums are
            // then added into moneySum.
            cursor = MyApplication.getDb().rawQuery(sql,null);
            double moneySum = 0;
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                moneySum += money;
            }
            workCount.setDebtMoney(moneySum);
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        if(cursor!=null)
            cursor.close();
    }
    /**
     * 回款
     */
    private void sumDebtBack(){
        // Sums repayments per work_id. As above, the groups are added together.
        String sql =
                "select " +
                        "sum(back_money) as back_money " +
                        "from tb_debt_back " +
                        whereBuffer+
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            double backSum = 0;
            while (cursor.moveToNext()){
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                backSum += back_money;
            }
            // Stored only when the whole cursor has been read without error.
            workCount.setBackMoney(backSum);
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        if(cursor!=null)
            cursor.close();
    }

    /**
     * 支出
     */
    private void sumPay(){
        // Follows the same pattern for tb_pay: the per-handler money sums are added up and stored
        // as the pay money.
        String sql =
                "select " +
                        "sum(money) as money " +
                        "from tb_pay " +
                        whereBuffer+
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            double moneySum = 0;
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                moneySum += money;
            }
            workCount.setPayMoney(moneySum);
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        if(cursor!=null)
            cursor.close();
    }
    /**
     * 零售
     */
    private void sumStock(){
        // Sums money and item number per handler from tb_stock, using the same shared WHERE
        // clause.
        String sql =
                "select " +
                        "sum(money) as money," +
                        "sum(number) as number " +
                        "from tb_stock " +
                        whereBuffer+
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double number = cursor.getDouble(cursor.getColumnIndex("number"));
            }
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        if(cursor!=null)
            cursor.close();
    }
    /**
     * Turns the id list into the shared clause. For example, [3, 7] gives "where work_id in
     * (3,7)". An empty list leaves whereBuffer empty, so the queries run unfiltered over all rows,
     * and sumDebt starts its status test with " where".
     */
    public void start(List<Long> list, BaseObserver<List<E_BookCountAll>> observer){
        whereBuffer.setLength(0);
        for(Long id:list){
            if(whereBuffer.length()==0)
                whereBuffer.append("where work_id in ("+id);
            else
                whereBuffer.append(","+id);
        }
        if(whereBuffer.length()>0)
            whereBuffer.append(")");

        // subscribe runs on the io scheduler and only calls onComplete, so the observer receives
        // completion on the main thread without any list.
        Observable.create(new ObservableOnSubscribe<List<E_BookCountAll>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookCountAll>> emitter) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
