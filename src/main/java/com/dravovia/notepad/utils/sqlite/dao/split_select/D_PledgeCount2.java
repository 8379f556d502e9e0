/*
 * Computes two summary rows of boxes for a debtor filter and an optional day range, and delivers
 * them to the observer. The constructor starts the work at once: it runs two aggregate queries on
 * an io thread and delivers the list on the main thread. getPledge creates both rows and fills row
 * 0 with the tb_pledge totals. getPledgeBack then subtracts the tb_pledge_back totals from row 0
 * and stores them in row 1, so the two methods must run in that order.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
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
import java.util.List;

public class D_PledgeCount2 {
    /**
     * debtorId -1 selects every row, 0 selects rows stored with debtor_id 0, and any other value
     * selects that single debtor.
     */
    private long debtorId;
    private String startTime, endTime;

    public D_PledgeCount2(long debtorId, String startTime, String endTime, BaseObserver<List<E_PledgeCountTitle>> subscriber) {
        this.debtorId = debtorId;
        this.startTime = startTime;
        this.endTime = endTime;

        // The fields are assigned above before this chain subscribes, because subscribe reads them
        // on the io thread.
        Observable.create(new ObservableOnSubscribe<List<E_PledgeCountTitle>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeCountTitle>> e) {
                List<E_PledgeCountTitle> list = new ArrayList<>();
                getPledge(list);
                getPledgeBack(list);
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //统计押框
    private void getPledge(List<E_PledgeCountTitle> list) {
        Cursor cursor2 = null;
        String sql = "select sum(price*number) as money ,sum(number) as number  from tb_pledge  ";
        if (debtorId == -1) {
            sql += " where  1=1 ";
        } else if (debtorId == 0) {
            sql += " where  debtor_id =0 ";
        } else {
            sql += " where  debtor_id =" + debtorId;
        }
        // The day range is applied only when both bounds are non-empty. ' 00:00:00' is appended to
        // startTime and ' 23:59:59' to endTime so that both end days are covered in full.
        if (!PublicTools.isNull(startTime) && !PublicTools.isNull(endTime)) {
            sql += " and create_time >= '" + startTime + " 00:00:00' and create_time <='" + endTime + " 23:59:59'";
        }
        Logs.d("ssss", "subscribe: " + sql);
        // Both rows are added before the query runs, so they are present with default values even
        // if rawQuery throws and the exception is only logged.
        E_PledgeCountTitle title = new E_PledgeCountTitle();
        title.setName("押框(个)");
        list.add(title);
        E_PledgeCountTitle title1 = new E_PledgeCountTitle();
        title1.setName("收框(个)");
        list.add(title1);
        try {
            cursor2 = MyApplication.getDb().rawQuery(sql, null);
            // An aggregate query without GROUP BY always returns one row. SUM over no matching
            // rows yields NULL, which the cursor reads back as 0.
            if (cursor2.moveToNext()) {
                double money_1 = cursor2.getDouble(cursor2.getColumnIndex("money"));
                int number_1 = cursor2.getInt(cursor2.getColumnIndex("number"));
                list.get(0).setMoney(money_1);
                list.get(0).setNumber(number_1);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
        }
    }

    //统计还框
    private void getPledgeBack(List<E_PledgeCountTitle> list) {
        Cursor cursor2 = null;
        String sql = "select sum(price*number) as money ,sum(number) as number  from tb_pledge_back  ";
        if (debtorId == -1) {
            sql += " where  1=1 ";
        } else if (debtorId == 0) {
            sql += " where  debtor_id =0 ";
        } else {
            sql += " where  debtor_id =" + debtorId;
        }
        if (!PublicTools.isNull(startTime) && !PublicTools.isNull(endTime)) {
            sql += " and create_time >= '" + startTime + " 00:00:00' and create_time <='" + endTime + " 23:59:59'";
        }
        Logs.d("ssss", "subscribe: " + sql);

        // When getPledge has already run, the list holds two rows and this is skipped. The guard
        // keeps list.get(0) and list.get(1) valid if this method runs on an empty list.
        if (list.size() == 0) {
            E_PledgeCountTitle title = new E_PledgeCountTitle();
            title.setName("押框(个)");
            list.add(title);
            E_PledgeCountTitle title1 = new E_PledgeCountTitle();
            title1.setName("收框(个)");
            list.add(title1);
        }

        try {
            cursor2 = MyApplication.getDb().rawQuery(sql, null);
            if (cursor2.moveToNext()) {
                double money_2 = cursor2.getDouble(cursor2.getColumnIndex("money"));
                int number_2 = cursor2.getInt(cursor2.getColumnIndex("number"));
                // Row 0 becomes the net count. For example, 10 boxes pledged at price 5 give
                // 50/10, and 4 returned at price 5 give 20/4, leaving 30/6 in row 0 and 20/4 in
                // row 1.
                list.get(0).setMoney(list.get(0).getMoney() - money_2);
                list.get(0).setNumber(list.get(0).getNumber() - number_2);

                list.get(1).setMoney(money_2);
                list.get(1).setNumber(number_2);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
        }
    }
}
