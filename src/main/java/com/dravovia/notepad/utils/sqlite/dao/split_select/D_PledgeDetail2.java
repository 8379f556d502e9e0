/*
 * Builds a per-item breakdown for one debtor, grouped by item name and price, with pledged and
 * returned counts side by side. The constructor runs both grouped queries on an io thread and
 * delivers the map's values as a list on the main thread. The two query methods share the titles
 * map: each group key gets one E_PledgeCountDetail. getPledge sets the number and weight, and
 * getPledgeBack sets the back number. A group that appears in only one table keeps default values
 * for the other count.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;
import android.os.Build;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class D_PledgeDetail2 {
    /**
     * Always matched exactly in both queries; no value here selects every debtor.
     */
    private long debtorId;
    // 按名称+价格分组的统计结果
    private Map<String, E_PledgeCountDetail> titles = new HashMap<>();
    public D_PledgeDetail2(long debtorId, BaseObserver<List<E_PledgeCountDetail>> subscriber) {
        this.debtorId = debtorId;

        Observable.create(new ObservableOnSubscribe<List<E_PledgeCountDetail>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeCountDetail>> e) {
                getPledge();
                getPledgeBack();
                // Below API level N the observer gets no list, only completion. The list order
                // follows HashMap iteration and is not sorted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<E_PledgeCountDetail> collect = titles.values().stream().collect(Collectors.toList());
                    e.onNext(collect);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //统计押框
    private void getPledge() {
        Cursor cursor2 = null;
        // Grouping by name and price makes max(name) and max(price) the group's own values.
        // max(weight) picks the largest weight among that group's rows.
        String sql_2 = "select max(price) as price,sum(number) as number,max(name) as name,max(weight) as weight from tb_pledge where  debtor_id=" + debtorId + " group by name,price";
        Logs.d("统计押框: " + sql_2);
        try {
            cursor2 = MyApplication.getDb().rawQuery(sql_2, null);
            while (cursor2.moveToNext()) {
                double price = cursor2.getDouble(cursor2.getColumnIndex("price"));
                int number_2 = cursor2.getInt(cursor2.getColumnIndex("number"));
                String name = cursor2.getString(cursor2.getColumnIndex("name"));
                double weight = cursor2.getDouble(cursor2.getColumnIndex("weight"));

                // Both passes build the key from the name plus
                // PublicTools.formatDoubleAsLength(price). The same group therefore lands on the
                // same entry whenever the two prices format identically.
                String key = name + PublicTools.formatDoubleAsLength(price);
                if (!titles.containsKey(key)) {
                    titles.put(key, new E_PledgeCountDetail());
                    titles.get(key).setName(name);
                    titles.get(key).setPrice(price);
                    titles.get(key).setWeight(weight);

                }
                // Grouping yields one row per name and price, so this normally sets the count once
                // per entry.
                titles.get(key).setNumber(number_2);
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
    private void getPledgeBack() {
        Cursor cursor2 = null;
        String sql_2 = "select max(price) as price,sum(number) as number,max(name) as name from tb_pledge_back where  debtor_id=" + debtorId + " group by name,price";
        Logs.d("统计押框: " + sql_2);
        try {
            cursor2 = MyApplication.getDb().rawQuery(sql_2, null);
            while (cursor2.moveToNext()) {
                double price = cursor2.getDouble(cursor2.getColumnIndex("price"));
                int number_2 = cursor2.getInt(cursor2.getColumnIndex("number"));
                String name = cursor2.getString(cursor2.getColumnIndex("name"));

                String key = name + PublicTools.formatDoubleAsLength(price);

                // A group that exists only in tb_pledge_back gets an entry with name and price but
                // no weight, and its pledged number stays at its default.
                if (!titles.containsKey(key)) {
                    titles.put(key, new E_PledgeCountDetail());
                    titles.get(key).setName(name);
                    titles.get(key).setPrice(price);
                }
                titles.get(key).setBackNumber(number_2);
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
