/*
 * Checks whether the sum of money over local tb_debt_detail rows with status 0 and is_back 0
 * equals the server's total, and when it does not, finds which debt ids differ. check sums locally
 * on an RxJava IO thread, and getServiceMoney fetches the server total with a request that returns
 * its result directly. Only on a mismatch do getLocalAllDebtIds and getServiceAllDebtIds compare
 * amounts id by id. One list of ids is emitted to the observer on the main thread; it is empty
 * when the totals match or when a request fails.
 */
package com.dravovia.notepad.utils;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * 描述：检验总欠款金额是否相等,如果不相等则列出不相同的欠款id
 */
public class CheckDebtCount {
    //服务器申请总欠款金额

    //与本地总欠款金额比较


    public void check(BaseObserver<List<Long>> baseObserver) {

        // Work is subscribed on Schedulers.io and observed on the Android main thread, so the
        // queries and requests run off the main thread.
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> emitter) {

                // Stays 0 if the query fails or yields no row, and that 0 is still compared with
                // the server total.
                double localDebtMoney = 0;
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery("select sum(money) as all_debt_money from tb_debt_detail where status = 0 and is_back=0", null);
                    if (cursor.moveToNext()) {
                        localDebtMoney = cursor.getDouble(cursor.getColumnIndex("all_debt_money"));
                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                // getServiceMoney completes the stream on every path, either directly or through
                // the per-id comparison.
                getServiceMoney(localDebtMoney, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    //获得服务器金额
    private void getServiceMoney(double localDebtMoney, ObservableEmitter<List<Long>> emitter) {

        HttpRequest2<Double> request2 = new HttpRequest2<>();
        HashMap<String, Object> params = new HashMap<>();
        Type type = new TypeToken<E_BaseResult2<Double>>() {
        }.getType();
        E_BaseResult2<Double> result = request2.noThreadPost(HttpUrl.allDebtCount, params, type);
        List<Long> ids = new ArrayList<>();
        // A failed request ends the shared check status and emits an empty list, the same value a
        // match produces.
        if (result.getCode() != 200) {
            AppState.getCheckDataStatus().end();
            emitter.onNext(ids);
            emitter.onComplete();
            return;
        }

        // Double.compareTo is exact, so 1500.0 against 1500.000001 counts as a mismatch and leads
        // to the per-id pass.
        if (result.getData().compareTo(localDebtMoney) == 0) {
            emitter.onNext(ids);
            emitter.onComplete();
            return;
        }

        getLocalAllDebtIds(emitter);

    }

    //获得本地欠款id列表
    public void getLocalAllDebtIds(ObservableEmitter<List<Long>> emitter) {
        // Uses the same status and is_back filter as the total, so these are the rows that made up
        // the compared sum.
        Map<Long, Double> debtMap_local = new HashMap<>();

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery("select id,money from tb_debt_detail where status = 0 and is_back=0", null);
            while (cursor.moveToNext()) {
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                Long id = cursor.getLong(cursor.getColumnIndex("id"));

                debtMap_local.put(id, money);
            }
        } catch (Exception e) {
            Log.e("ssss", "run: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        getServiceAllDebtIds(debtMap_local, emitter);
    }

    //服务器返回id列表
    private void getServiceAllDebtIds(Map<Long, Double> debtMap_local, ObservableEmitter<List<Long>> emitter) {
        HttpRequest2<List<E_DebtDetail2>> request2 = new HttpRequest2<>();
        HashMap<String, Object> params = new HashMap<>();

        Type type = new TypeToken<E_BaseResult2<List<E_DebtDetail2>>>() {
        }.getType();
        E_BaseResult2<List<E_DebtDetail2>> result = request2.noThreadPost(HttpUrl.allDebtData, params, type);

        List<Long> needCheckIds = new ArrayList<>();
        // A failed request again ends the shared status and emits an empty list.
        if (result.getCode() != 200) {
            AppState.getCheckDataStatus().end();
            emitter.onNext(needCheckIds);
            emitter.onComplete();
            return;
        }

        List<E_DebtDetail2> debtList = result.getData();

        // The longer side is walked, or the local side when sizes are equal. The shorter side is
        // then checked for ids found only in it.
        if (debtMap_local.size() >= debtList.size()) { //客户端长
            Map<Long, Double> debtMap_service = new HashMap<>();
            for (E_DebtDetail2 item : debtList) {
                debtMap_service.put(item.getId(), item.getDebtMoney());
            }

            for (Long localId : debtMap_local.keySet()) {
                if (!debtMap_service.containsKey(localId)) {
                    Logs.d("服务器无该id:" + localId + " : " + JsonEntity.toJson(debtMap_service));
                    needCheckIds.add(localId);
                    // Moves on to the next id, so every id missing from the server is listed.
                    // Amount mismatches do not stop the loop.
                    continue;
                } else {
                    // Amounts are compared exactly with Double.compareTo, so any difference at all
                    // flags the id.
                    if (debtMap_local.get(localId).compareTo(debtMap_service.get(localId)) != 0) {
                        Logs.d("金额不同 id:" + localId + " 本地:" + debtMap_local.get(localId) + " 服务器:" + debtMap_service.get(localId));
                        needCheckIds.add(localId);
                    }
                }
            }
            for (E_DebtDetail2 item : debtList) {
                if (!debtMap_local.containsKey(item.getId())) {
                    needCheckIds.add(item.getId());
                }
            }


        } else {
            //服务器长
            for (E_DebtDetail2 item : debtList) {
                long id = item.getId();
                if (!debtMap_local.containsKey(id)) { //本地无该id
                    Logs.d("本地无该id:" + id);
                    needCheckIds.add(id);
                    // Moves on to the next id, so every server id missing locally is listed.
                    continue;
                } else {
                    if (debtMap_local.get(id).compareTo(item.getDebtMoney()) != 0) {
                        Logs.d("金额不同 id:" + id + " 服务器:" + item.getDebtMoney() + " 本地:" + debtMap_local.get(id));
                        needCheckIds.add(id);
                    }
                }
            }
            // The server map is built here only to find local ids the server lacks.
            Map<Long, Double> debtMap_service = new HashMap<>();
            for (E_DebtDetail2 item : debtList) {
                debtMap_service.put(item.getId(), item.getDebtMoney());
            }
            for (Long localId : debtMap_local.keySet()) {
                if (!debtMap_service.containsKey(localId)) {
                    needCheckIds.add(localId);
                }
            }

        }
        // Ids are emitted in the order found: those from the walked side first, then those present
        // only on the other side.
        emitter.onNext(needCheckIds);
        emitter.onComplete();


    }


}
