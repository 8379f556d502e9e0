/*
 * Compares per-debtor debt and repayment totals recorded locally in a date window with the totals
 * the server reports for the same window, and delivers a text report of the differences. check
 * runs on an RxJava IO thread: getDebtMoney2 fills a map from the local SQLite database, then
 * getServiceMoney makes a request that returns its result directly and builds a second map. It
 * appends one message for each debtor found on one side only and for each amount that differs by 1
 * or more. The report is emitted once to the given observer on the Android main thread; an empty
 * string means either no differences or a failed request.
 */
package com.dravovia.notepad.utils;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtorMoney;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * 描述：交验账本总欠款
 */
public class CheckDebtBack {


    /**
     * Takes the observer that receives the single report string; the call returns at once and the
     * work happens on Schedulers.io.
     */
    public void check(BaseObserver<String> baseObserver) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                String today = PublicTools.getDateTime();
                // Without a stored last check time, the current date-time is used as the base for
                // the window's start.
                String lastCheckTime = PublicTools.isNull(AppState.userData.getCheckLastTime()) ? today : AppState.userData.getCheckLastTime();
                // fromDay is the lower bound and untilDay (now) is the upper bound. Both the SQL
                // and the request use them that way.
                String fromDay = PublicTools.getAddDay(lastCheckTime, 0, 0, -3);
                String untilDay = PublicTools.getDateTime();


                // 获取本地的对应欠款人金额，key-欠款人id，value-欠款及还款金额
                Map<Long, E_DebtorMoney> debtMapByDebtor = new HashMap<>();
                // Local figures are loaded before the server call, since getServiceMoney compares
                // against this map.
                getDebtMoney2(debtMapByDebtor, fromDay, untilDay);

                //向服务器申请对应欠款人金额
                getServiceMoney(debtMapByDebtor, fromDay, untilDay, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    //获得本地对应的欠款金额
    private void getDebtMoney2(Map<Long, E_DebtorMoney> debtorMap, String fromDay, String untilDay) {
        // Debt rows are summed per debtor only where is_change is 0, while repayments are summed
        // per debtor without that filter.
        String sql1 = "select sum(money) as money,debtor_id from tb_debt_detail where create_time >=?" + " and create_time <=?" + " and is_change=0" + " group by debtor_id ";
        String sql2 = "select sum(back_money) as back_money,debtor_id from tb_debt_back where create_time >=?" + " and create_time <=?" + " group by debtor_id ";

        // The left join starts from the debt sums, so a debtor with repayments but no debt rows in
        // the window is absent locally, and one with debt but no repayments gets a null
        // back_money.
        String sql_all = "select dd.money,db.back_money,dd.debtor_id from (" + sql1 + ") as dd left join (" + sql2 + ") as db on dd.debtor_id=db.debtor_id group by dd.debtor_id";

        Logs.d(sql_all);
        Cursor cursor = null;
        try {
            // Placeholders are bound in SQL order: the window for the debt subquery, then the same
            // window again for the repayment subquery.
            cursor = MyApplication.getDb().rawQuery(sql_all, new String[]{fromDay, untilDay, fromDay, untilDay});

            while (cursor.moveToNext()) {
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                long debtorId = cursor.getLong(cursor.getColumnIndex("debtor_id"));

                // A debtor id returned twice keeps one entry, holding the amounts of the later
                // row.
                if (!debtorMap.containsKey(debtorId)) {
                    debtorMap.put(debtorId, new E_DebtorMoney());
                }
                debtorMap.get(debtorId).setMoney(money);
                debtorMap.get(debtorId).setBackMoney(backMoney);
            }
        } catch (Exception e) {
            // A query failure is only logged, and the comparison still runs with whatever rows
            // were read.
            Log.e("ssss", "run: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    //获得服务器对应的欠款人对应的欠款金额
    private void getServiceMoney(Map<Long, E_DebtorMoney> debtMapByDebtor, String fromDay, String untilDay, ObservableEmitter<String> emitter) {

        HttpRequest2<List<E_DebtorMoney>> request2 = new HttpRequest2<>();
        Type type = new TypeToken<E_BaseResult2<List<E_DebtorMoney>>>() {
        }.getType();

        Map<String, Object> params = new HashMap<>();
        params.put("startTime", fromDay);
        params.put("endTime", untilDay);
        // The request returns its result directly, so it completes on the IO thread before any
        // comparison starts.
        E_BaseResult2<List<E_DebtorMoney>> result = request2.noThreadPost(HttpUrl.debtorMoney2, params, type);
        // On a non-200 reply the shared check status is ended and an empty report is emitted.
        if (result.getCode() != 200) {
            AppState.getCheckDataStatus().end();
            emitter.onNext("");
            emitter.onComplete();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Map<Long, E_DebtorMoney> debtorMap = new HashMap<>();
        for (E_DebtorMoney item : result.getData()) {
            // Server entries are keyed by debtor id; a repeated id keeps the last entry.
            debtorMap.put(item.getDebtorId(), item);
        }

        // The larger map is walked, or the server map when sizes are equal. The smaller map is then
        // checked for debtors present only in it.
        if (debtMapByDebtor.size() > debtorMap.size()) {
            //服务器少
            for (Long debtorId : debtMapByDebtor.keySet()) {
                if (!debtorMap.containsKey(debtorId)) {
                    stringBuffer.append("服务器没有该欠款人:" + debtorId);
                } else {
                    // Differences under 1 are ignored: server 100.0 against local 99.5 gives 0.5
                    // and no message, while local 98.9 gives about 1.1 and one message.
                    if (Math.abs(debtorMap.get(debtorId).getMoney() - debtMapByDebtor.get(debtorId).getMoney()) >= 1) {
                        // Messages are joined with no separator; here 服 precedes the server amount
                        // and 平 the local one.
                        stringBuffer.append("欠款人:" + debtorId + " 欠款有差额 服:" + debtorMap.get(debtorId).getMoney() + " 平:" + debtMapByDebtor.get(debtorId).getMoney());
                    }

                    if (Math.abs(debtorMap.get(debtorId).getBackMoney() - debtMapByDebtor.get(debtorId).getBackMoney()) >= 1) {
                        stringBuffer.append("欠款人:" + debtorId + " 还款有差额 服:" + debtorMap.get(debtorId).getBackMoney() + " 平:" + debtMapByDebtor.get(debtorId).getBackMoney());
                    }
                }

            }


            for (Long debtorId : debtorMap.keySet()) {
                if (!debtMapByDebtor.containsKey(debtorId)) {
                    stringBuffer.append("客户端没有该欠款人:" + debtorId);
                }
            }
        } else {
            //本地少
            for (Long debtorId : debtorMap.keySet()) {
                if (!debtMapByDebtor.containsKey(debtorId)) {
                    stringBuffer.append("客户端没有该欠款人:" + debtorId);
                } else {
                    if (Math.abs(debtorMap.get(debtorId).getMoney() - debtMapByDebtor.get(debtorId).getMoney()) >= 1) {
                        stringBuffer.append("欠款人:" + debtorId + " 欠款有差额 平:" + debtMapByDebtor.get(debtorId).getMoney() + " 服:" + debtorMap.get(debtorId).getMoney());
                    }

                    if (Math.abs(debtorMap.get(debtorId).getBackMoney() - debtMapByDebtor.get(debtorId).getBackMoney()) >= 1) {
                        stringBuffer.append("欠款人:" + debtorId + " 还款有差额 平:" + debtMapByDebtor.get(debtorId).getBackMoney() + " 服:" + debtorMap.get(debtorId).getBackMoney());
                    }
                }

            }
            for (Long debtorId : debtMapByDebtor.keySet()) {
                if (!debtorMap.containsKey(debtorId)) {
                    stringBuffer.append("服务器没有该欠款人:" + debtorId);
                }
            }
        }
        // The report is emitted once and the stream completes; a full match also produces an empty
        // string.
        emitter.onNext(stringBuffer.toString());
        emitter.onComplete();

    }

}
