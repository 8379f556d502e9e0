/*
 * Computes a debt summary into one E_DebtStatistics: the open debt count and distinct debtors, the
 * total of open debt money, and the total and count of repayments. start() runs the three queries
 * in order on the io scheduler, logging elapsed time after each, then emits the object on the main
 * thread. Each query method rethrows failures as RuntimeException, which Observable.create turns
 * into onError, so a partly filled object is never emitted. The object is built once in the
 * constructor and reused, so a second start() overwrites its fields.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_DebtStatistics;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class D_DebtAllCount {
    private E_DebtStatistics debtStatistics;

    public D_DebtAllCount() {
        debtStatistics = new E_DebtStatistics();
    }

    /**
     * Start timestamp for the elapsed-time logs in start().
     */
    private long time;


    /**
     * 欠款笔数与欠款人数
     */
    private void sumDebt() {
        // Counts only debts with status 0 or null, money above 0 and is_back 0. sumDebtMoney
        // applies just the status test, so the two figures can cover different rows.
        String sql = "select count(id) as debt_num," +
                "count(distinct debtor_id) as debtor_num from tb_debt_detail " +
                "where (status=0 or status is null) and money" +
                ">0 and is_back=0";

        Logs.d(sql);

        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);
            // An aggregate without GROUP BY returns exactly one row, so the loop body runs once.
            while (cursor.moveToNext()) {
                int debt_num = cursor.getInt(cursor.getColumnIndex("debt_num"));
                int debtor_num = cursor.getInt(cursor.getColumnIndex("debtor_num"));
                debtStatistics.setDebt_people_num(debtor_num);
                debtStatistics.setDebt_num(debt_num);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private void sumDebtMoney() {
        String sql = "select sum(money) as debt_money from  tb_debt_detail" +
                " where (status=0 or status is null) ";

        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                double debt_back = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                debtStatistics.setDebt_money(debt_back);
            }
        } catch (Exception e) {
            Logs.e("ssss sumBack", e.toString());
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private void sumBack() {
        // Counts and sums every tb_debt_back row, with no filter.
        String sql = "select sum(back_money) as back_money ,count(id) as back_num from " +
                " tb_debt_back ";

        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                double debt_back = cursor.getDouble(cursor.getColumnIndex("back_money"));
                int back_num = cursor.getInt(cursor.getColumnIndex("back_num"));
                debtStatistics.setBack_num(back_num);
                debtStatistics.setBack_money(debt_back);
            }
        } catch (Exception e) {
            Logs.e("ssss sumBack", e.toString());
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public void start(BaseObserver<E_DebtStatistics> observable) {
        // time is set on the calling thread before subscribing, so the logged times include the
        // switch to the io thread.
        time = System.currentTimeMillis();
        Observable.create(new ObservableOnSubscribe<E_DebtStatistics>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_DebtStatistics> emitter) {
                //统计欠款笔数与欠款人数
                sumDebt();

                Logs.d("执行时间 1:" + (System.currentTimeMillis() - time));
                //统计欠款总额
                sumDebtMoney();

                Logs.d("执行时间 2:" + (System.currentTimeMillis() - time));
                //统计回收
                sumBack();

                Logs.d("执行时间 3:" + (System.currentTimeMillis() - time));
                emitter.onNext(debtStatistics);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }
}
