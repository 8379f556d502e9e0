/*
 * Builds a per-debtor summary of open debts, one page of at most 100 debtors, with optional
 * filters on creation date range and debtor name. start copies its arguments into fields and, on
 * an io thread, runs sumDebt to fill map_debt with each debtor's debt total and longest open time.
 * sumBack then adds each debtor's repaid total over the same date range. Debtors whose rounded
 * remaining amount is not zero are emitted as one list to the observer on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Debt;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class D_DebtDetailCount {

    public D_DebtDetailCount() {
    }

    /**
     * Keyed by debtor id. sumDebt creates the entries and sumBack only updates them.
     */
    private Map<Long, E_Debt> map_debt = new HashMap<>();

    /**
     * Start time in milliseconds set by start, used only to log how long the two queries took.
     */
    private long time;

    private String startDay;

    private String endDay;

    private int indexNumber;

    private String name;

    /**
     * 计算每个欠款人的已还款金额
     */
    private void sumBack() {

        // With no debtors there is nothing to update, so the query is skipped.
        if (map_debt.size() == 0) {
            return;
        }

        List<String> args = new ArrayList<>();

        // Repayments count only when their debt row is open (status 0 or null) and are summed per
        // debtor. The name filter is not applied here; totals for debtors outside the map are
        // dropped below.
        String sql = "select " +
                "dd.debtor_id," +
                "sum(db.back_money) as back_money " +
                "from tb_debt_back as db " +
                "inner join tb_debt_detail as dd on db.debt_id=dd.id and (dd.status=0 or dd.status is null) ";

        // The start date is placed in the join condition. A start day becomes its 00:00:00 and an
        // end day its 23:59:59, so both days are included whole.
        if (!PublicTools.isNull(startDay)) {
            sql = "select " +
                    "dd.debtor_id," +
                    "sum(db.back_money) as back_money " +
                    "from tb_debt_back as db " +
                    "inner join tb_debt_detail as dd on db.debt_id=dd.id and (dd.status=0 or dd.status is null) " +
                    "and dd.create_time >=?";
            args.add(startDay + " 00:00:00");
        }

        if (!PublicTools.isNull(endDay)) {
            sql += " and dd.create_time <=?";
            args.add(endDay + " 23:59:59");
        }

        sql += " group by dd.debtor_id ";

        Logs.d("统计:" + sql);

        Cursor cursor = null;
        try {
            // args holds the bound values in the same order the ? marks were appended.
            cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));

                if (map_debt.containsKey(debtor_id)) {
                    map_debt.get(debtor_id).setBack_money(back_money);
                }
            }
        } catch (Exception e) {
            Logs.e("ssss sumBack", e.toString());
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * 计算总欠款金额
     */
    private void sumDebt() {

        boolean isNull = PublicTools.isNull(startDay);

        List<String> args = new ArrayList<>();

        // Sums open debt rows per debtor. max_time is the largest number of days between today and
        // debt_time over rows with is_back 0; rows with any other is_back value count as 0 days.
        String sql = "select " +
                "d.name,dd.debtor_id, dd.id,sum(dd.money) as debt_money  " +
                ",max(julianday(date())-julianday(case when dd.is_back=0 then dd.debt_time else date() end)) as max_time " +
                "from tb_debt_detail as  dd  " +
                "inner join tb_debtor as d on dd.debtor_id =d.id " +
                "where (dd.status=0 or dd.status is null) ";

        if (!isNull) {
            sql = "select " +
                    "d.name,dd.debtor_id, dd.id,sum(dd.money) as debt_money  " +
                    ",max(julianday(date())-julianday(case when dd.is_back=0 then dd.debt_time else date() end)) as max_time " +
                    "from tb_debt_detail as  dd  " +
                    "inner join tb_debtor as d on dd.debtor_id =d.id " +
                    "where (dd.status=0 or dd.status is null)  " +
                    "and dd.create_time >=?";
            args.add(startDay + " 00:00:00");
        }

        if (!PublicTools.isNull(endDay)) {
            sql += " and dd.create_time <=?";
            args.add(endDay + " 23:59:59");
        }

        // Substring match: name "an" is bound as "%an%".
        if (!PublicTools.isNull(name)) {
            sql += " and d.name like ?";
            args.add("%" + name + "%");
        }

        sql += " group by dd.debtor_id";


        final int NUMBER = 100;
        // The offset is (indexNumber - 1) * 100 and the count is 100. For example, indexNumber 2
        // gives "limit 100,100", and indexNumber 1 starts at row 0.
        sql += " order by dd.create_time desc limit " + ((indexNumber - 1) * NUMBER + "," + NUMBER);

        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, args.toArray(new String[0]));
            while (cursor.moveToNext()) {

                E_Debt debt = new E_Debt();
                String name = cursor.getString(cursor.getColumnIndex("name"));
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));

                // A debt 10 days old gives max_time 10 and the text 最长赊欠时间:10天. Zero or negative
                // values, such as a debt_time after today, show 0.
                int max_time = cursor.getInt(cursor.getColumnIndex("max_time"));
                if ( max_time <= 0) {
                    debt.setTime("最长赊欠时间:" + 0 + "天");
                } else {
                    debt.setTime("最长赊欠时间:" + max_time + "天");
                }
                debt.setDebt_money(debt_money);
                debt.setName(name);
                debt.setDebtor_id(debtor_id);
                debt.setId(id);

                // The query returns one row per debtor, so each row adds a new key.
                map_debt.put(debtor_id, debt);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * 按欠款人统计未还清的欠款
     */
    public void start(String name, String startDay, String endDay, int indexNumber, final BaseObserver<List<E_Debt>> observer) {

        time = System.currentTimeMillis();

        this.name = name;
        this.startDay = startDay;
        this.endDay = endDay;
        this.indexNumber = indexNumber;

        Observable.create(new ObservableOnSubscribe<List<E_Debt>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Debt>> e) {

                // sumDebt must come first, because sumBack only fills debtors already in map_debt.
                sumDebt();
                sumBack();
                Logs.d("执行时间 2:" + (System.currentTimeMillis() - time));

                List<E_Debt> list = new ArrayList<>();
                for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
                    Long key = (Long) it.next();
                    E_Debt debt = map_debt.get(key);
                    // Compared to the cent. A debtor is kept whenever the repaid total differs
                    // from the debt total, including when it is higher.
                    if (PublicTools.fourFiveSave2(debt.getDebt_money() - debt.getBack_money()) != 0) {
                        list.add(debt);
                    }
                }
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
