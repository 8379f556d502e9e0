/*
 * Builds one reporting query over debts for a set of work ids and runs it on an RxJava io thread,
 * delivering completion to the BaseObserver on the main thread. The statement starts from
 * tb_debt_detail and left-joins repayment totals, account lines, stock, page and book data, so
 * each row pairs one debt with one of its account lines.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_WorkDebt;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class D_Work {
    //查询工作对应的欠款明细
    public static void selectDetail(List<Long> id_list, BaseObserver<List<E_WorkDebt>> observer){
        Observable.create(new ObservableOnSubscribe<List<E_WorkDebt>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_WorkDebt>> emitter) {
                // tb_debtor_back is summed per debt_id before joining, so back_money is the debt's
                // total repaid and is not multiplied by the account join. Each tb_account row
                // pointing at the debt yields its own row, and a debt with none still appears once
                // with null account, stock, page and book columns. id_list is joined with commas
                // into the IN list, so ids 4 and 11 give dd.work_id in (4,11).
                String sql = "select " +
                        "dd.create_time as time," +
                        "db.back_money ," +
                        "(select name from pb_debtor where id=dd.debtor_id) as debtor_name," +
                        "a.weight ,a.pack_number,a.money," +
                        "s.units,s.units_to_weight," +
                        "s.name," +
                        "tb_page.page_number," +
                        "pb_book.name as book_name " +
                        "from tb_debt_detail as dd " +
                        "left join (select sum(back_money) as back_money,debt_id from tb_debtor_back group by debt_id) " +
                        "as db on dd.id=db.debt_id " +
                        "left join tb_account as a on a.debt_id=dd.id " +
                        "left join pb_stock as s on a.goods_id=s.id " +
                        "left join tb_page on a.page_id=tb_page.id " +
                        "left join pb_book on tb_page.book_id=pb_book.id " +
                        "where  " +
                        "dd.work_id in (" + TextUtils.join(",", id_list) + ")";

                Logs.d("ssss", "subscribe: "+sql);

                List<E_WorkDebt> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {

                    }
                }catch (Exception e){
                    Logs.e("ssss",e.toString());
                    emitter.onError(e);
                }finally {
                    // The cursor is closed in finally whether or not the query threw.
                    if (cursor!=null){
                        cursor.close();
                    }
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
