/*
 * Finds and rewrites account rows whose goods_id points at a stock row on another page. check()
 * counts such rows and update() rewrites them. Each runs its SQL on the io scheduler and reports
 * on the main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class D_CheckStock {
    public void check(BaseObserver<Integer> observable) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {

                Cursor cursor = null;
                int id = 0;
                try {

                    // With the left join, an account whose goods_id matches no stock row has a
                    // null s.page_id. The != test is then null, so that row is not counted.
                    String sql="select count(a.id) as number from tb_account as a "+
                            "left join tb_stock as s on a.goods_id=s.id where "+
                            "a.page_id!=s.page_id";

                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    if (cursor.moveToNext()) {
                        id = cursor.getInt(cursor.getColumnIndex("number"));
                    }
                } catch (Exception e) {
                    Logs.e("ssss:" + e.toString());
                    emitter.onError(e);
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // A failed query is sent to onError instead of a count.
                emitter.onNext(id);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);

    }

    /**
     * update() runs the statement without counting first and emits 0 whatever number of rows
     * changed.
     */
    public void update(BaseObserver<Integer> observable){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {

                // Each mismatched row is marked is_change=1 and pointed at the stock row on its
                // own page whose name equals its goods_name. If no such row exists, the subquery
                // yields null and goods_id becomes null.
                String sql="update tb_account set "+
                        "is_change=1,goods_id=(select id from tb_stock"+
                        " where page_id=tb_account.page_id"+
                        " and name=tb_account.goods_name) where id in ("+
                        "select a.id from tb_account as a "+
                        "left join tb_stock"+
                        " as s on a.goods_id=s.id where a.page_id!=s.page_id"+
                        ")";
                Logs.d(sql);

                // execSQL is not wrapped in a try, so an exception thrown here reaches the
                // observer's onError through Observable.create and onNext is not called.
                MyApplication.getDb().execSQL(sql);


                emitter.onNext(0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observable);
    }
}
