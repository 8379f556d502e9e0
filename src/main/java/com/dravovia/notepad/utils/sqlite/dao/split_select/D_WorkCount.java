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
     * Shared WHERE clause, built by start from the work ids and appended to every query. Nothing
     * here clears it, so each call to start adds to the text already present.
     */
    private StringBuffer whereBuffer = new StringBuffer();

    /**
     * Totals filled in by the sum methods.
     */
    private E_WorkCount workCount = new E_WorkCount();
    /**
     * 统计所有金额
     */
    private void sumAccount(){
        // Grouped by work_id, so there is one row per handler. Each row overwrites the same
        // setters, so workCount keeps only the last row read.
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
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));

                workCount.setAccountMoney(money);
                workCount.setAdditionalMoney(additional_money);
            }

        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        if(cursor!=null)
            cursor.close();

    }
    /**
     * 统计欠款
     */
    private void sumDebt(){
        // Only open debts count, meaning status 0 or null. The appended " and" needs whereBuffer
        // to begin with "where".
        String sql =
                "select " +
                        "sum(money) as money " +
                        "from tb_debt_detail " +
                        whereBuffer+" and (status=0 or status is null)  " +
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                workCount.setDebtMoney(money);
            }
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
        // Sums repayments per work_id. As above, the last group read is the one stored.
        String sql =
                "select " +
                        "sum(back_money) as back_money " +
                        "from tb_debt_back " +
                        whereBuffer+
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()){
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                workCount.setBackMoney(back_money);
            }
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
        String sql =
                "select " +
                        "sum(money) as money " +
                        "from tb_pay " +
                        whereBuffer+
                        " group by work_id";
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                workCount.setPayMoney(money);
            }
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
        // Retail totals per work_id.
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
    public void start(List<Long> list, BaseObserver<List<E_BookCountAll>> observer){
        for(Long id:list){
            // The first id opens the clause with "where".
            if(whereBuffer.length()==0)
                whereBuffer.append("where work_id = "+id);
            else
                whereBuffer.append(" work_id = "+id);
        }

        // Emits only completion and no list.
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
