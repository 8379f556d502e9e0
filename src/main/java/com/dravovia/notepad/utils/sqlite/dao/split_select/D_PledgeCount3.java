/*
 * Sums pledged and returned box counts and their value (number*price) into one E_PledgeBackCount.
 * The optional filters are debtor, work id and day range. The constructor runs both aggregate
 * queries on an io thread and emits the single object on the main thread. The two query methods
 * fill separate fields of the shared count object and do not read each other's results.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.pledge.E_PledgeBackCount;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

//统计一个欠款人的、一个时间段内、一种种类的、押框和还框价格、数量
public class D_PledgeCount3 {
    /**
     * debtorId -1 disables the debtor filter; any other value, including 0, is matched exactly.
     * workId 0 disables the work filter.
     */
    private long debtorId, workId;
    private String startTime, endTime;


    public D_PledgeCount3(long debtorId, long workId, String startTime, String endTime, BaseObserver<E_PledgeBackCount> observer) {
        this.debtorId = debtorId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.workId = workId;

        Observable.create(new ObservableOnSubscribe<E_PledgeBackCount>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PledgeBackCount> e) {
                E_PledgeBackCount count = new E_PledgeBackCount();
                getPledge(count);
                getPledgeBack(count);
                e.onNext(count);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //统计押框
    private void getPledge(E_PledgeBackCount counts) {
        Cursor cursor2 = null;
        // 'where 1=1' lets each later filter be appended uniformly with ' and ...'.
        String sql = "select sum(number) as number,sum(number*price) as money from tb_pledge where 1=1";
        // endTime is checked only when startTime is set. With only startTime the range is
        // open-ended, and with only endTime no date filter is applied.
        if (!PublicTools.isNull(startTime)) {
            sql = "select sum(number) as number,sum(number*price) as money from tb_pledge where 1=1 and create_time >= '" + startTime + " 00:00:00' ";
            if (!PublicTools.isNull(endTime)) {
                sql += " and create_time <='" + endTime + " 23:59:59'";
            }
        }
        if (debtorId != -1) {
            sql += " and debtor_id=" + debtorId;
        }
        if (workId != 0) {
            // work_id is compared against the id written as quoted text.
            sql += " and work_id='" + workId + "'";
        }
        Logs.d("ssss押框统计:" + sql);
        try {
            cursor2 = MyApplication.getDb().rawQuery(sql, null);
            // SUM over no matching rows yields NULL, which the cursor reads as 0, so an empty
            // result leaves number and money at 0.
            if (cursor2.moveToNext()) {
                double money_2 = cursor2.getDouble(cursor2.getColumnIndex("money"));
                int number_2 = cursor2.getInt(cursor2.getColumnIndex("number"));
                counts.setMoney(money_2);
                counts.setNumber(number_2);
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
    private void getPledgeBack(E_PledgeBackCount counts) {
        Cursor cursor2 = null;
        // The distinct back_* aliases are read into the back fields. Nothing is subtracted here,
        // so the caller receives both gross totals.
        String sql = "select sum(number) as back_number,sum(number*price) as back_money from tb_pledge_back where 1=1";
        if (!PublicTools.isNull(startTime)) {
            sql = "select sum(number) as back_number,sum(number*price) as back_money from tb_pledge_back where 1=1 and create_time >= '" + startTime + " 00:00:00' ";
            if (!PublicTools.isNull(endTime)) {
                sql += " and create_time <='" + endTime + " 23:59:59'";
            }
        }
        if (debtorId != -1) {
            sql += " and debtor_id=" + debtorId;
        }
        if (workId != 0) {
            sql += " and work_id='" + workId + "'";
        }
        Logs.d("ssss还框统计:" + sql);
        try {
            cursor2 = MyApplication.getDb().rawQuery(sql, null);
            if (cursor2.moveToNext()) {
                double money_2 = cursor2.getDouble(cursor2.getColumnIndex("back_money"));
                int number_2 = cursor2.getInt(cursor2.getColumnIndex("back_number"));
                counts.setBackMoney(money_2);
                counts.setBackNumber(number_2);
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
