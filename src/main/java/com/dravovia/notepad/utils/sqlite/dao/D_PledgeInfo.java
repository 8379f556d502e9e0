/*
 * Reads and writes the tb_pledge_info table on the app's shared SQLite database, which holds one
 * row per named pledge item with its price, weight, total count and an is_open flag. Most reads
 * follow the same pattern: build the SQL, walk the Cursor into E_PledgeInfo objects, log any
 * exception and close the cursor in finally. That leaves a partial or empty list rather than an
 * error. The Observable variants run the query on the io scheduler and deliver on the main thread,
 * while selectOtherOpen and the writes run on the caller's thread. selectPledgeVariety also merges
 * in per-name-and-price totals summed from tb_pledge and tb_pledge_back.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class D_PledgeInfo {

    /**
     * Used by every statement here except the two aggregate queries and the tb_stock update; also
     * passed to D_Tool for id and SQL generation and to D_Blotter after writes.
     */
    private static String tableName = "tb_pledge_info";

    /**
     * Fills the map with one entry per distinct (name, price) pair in tb_pledge: number is the
     * summed count and max time is the latest create_time. The map is passed in so getPledgeBack
     * can add to the same entries afterwards. If the query fails, the map keeps whatever rows were
     * read before the exception.
     */
    private static void getPledge(Map<String, E_PledgeInfo> map) {

        // Grouping is on name and price together, so the same name at two prices gives two rows;
        // max(name) and max(price) just return the group's own values.
        String sql = "select max(name) as name,max(price) as price ," +
                "max(create_time) max_time,sum(number) as number " +
                "from tb_pledge  group by name,price order by max_time desc";

        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;

        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {

                String name = cursor.getString(cursor.getColumnIndex("name"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                String max_time = cursor.getString(cursor.getColumnIndex("max_time"));

                E_PledgeInfo entity = new E_PledgeInfo();
                entity.setName(name);
                entity.setPrice(price);
                entity.setMaxTime(max_time);
                entity.setNumber(number);

                // The key is the name concatenated with the price's string form, e.g. "Box" and
                // 12.5 give "Box12.5". selectPledgeVariety rebuilds this same key to find the
                // totals for each info row.
                map.put(name + price, entity);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same aggregation over tb_pledge_back, written into the map that getPledge already filled.
     * Matching keys only gain a back number. A pair seen only in the back table gets a new entry
     * with no number set.
     */
    private static void getPledgeBack(Map<String, E_PledgeInfo> map) {

        String sql = "select max(name) as name,max(price) as price ," +
                "max(create_time) max_time,sum(number) as number " +
                "from tb_pledge_back  group by name,price order by max_time desc";

        Logs.d("ssss", "subscribe: " + sql);

        Cursor cursor = null;

        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {

                String name = cursor.getString(cursor.getColumnIndex("name"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                int back_number = cursor.getInt(cursor.getColumnIndex("number"));
                String max_time = cursor.getString(cursor.getColumnIndex("max_time"));

                String key = name + price;

                // Adding the missing entry first lets the setBackNumber call below work on every
                // row without a null check.
                if (!map.containsKey(key)) {
                    E_PledgeInfo entity = new E_PledgeInfo();
                    entity.setName(name);
                    entity.setPrice(price);
                    entity.setMaxTime(max_time);

                    map.put(key, entity);
                }
                map.get(key).setBackNumber(back_number);

            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Assigns a new id from D_Tool.createId, forces is_open to 1 so new items start open, writes
     * the row through D_Tool.sql_insert and returns the id. The caller's entity is modified in
     * place. The checked IllegalAccessException is declared and passed straight on to the caller.
     */
    public static long insert(SqlE_PledgeInfo entity) throws IllegalAccessException {

        long id = D_Tool.createId(tableName);
        Logs.d("生成的id: " + id);
        entity.setId(id);
        entity.setIs_open(1);
        String sql = D_Tool.sql_insert(entity, tableName);
        Logs.d("ssss", "insert: " + sql);
        MyApplication.getDb().execSQL(sql);

        // Called after the insert with 1 here, while the update methods below pass 0.
        D_Blotter.update(tableName, 1);

        return id;
    }


    /**
     * One-time fill of the table from the names already stored in tb_pledge through D_Pledge. It
     * does nothing once the table has any row. If the count query throws, size stays 0 and the
     * fill still runs.
     */
    public static void insertOldName() throws IllegalAccessException {
        String sql = "select count(id) as number from tb_pledge_info ";
        Logs.d(sql);
        int size = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                size = cursor.getInt(cursor.getColumnIndex("number"));
            }
        } catch (Exception e) {
            Log.e("ssss", "run: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (size != 0) {
            Logs.d("已经有压框目录了 直接跳过");
            return;
        }

        List<E_Pledge> entityList = D_Pledge.selectAllName();
        Map<String, Integer> map = new HashMap<>();
        // Makes names unique by numbering repeats, and the map stays keyed by the original name.
        // For three entries named "A": the first stores A=1 and keeps "A", the second gets "A2",
        // and the third gets "A3".
        for (E_Pledge entity : entityList) {

            if (map.containsKey(entity.getName())) {
                int index = map.get(entity.getName()) + 1;
                map.put(entity.getName(), index);
                String new_name = entity.getName() + index;
                entity.setName(new_name);
            } else {
                map.put(entity.getName(), 1);
            }
        }


        // Each renamed entry is inserted on its own through insert, so each one gets a fresh id
        // and is_open = 1.
        for (E_Pledge entity : entityList) {
            SqlE_PledgeInfo insert = new SqlE_PledgeInfo();
            insert.setName(entity.getName());
            insert.setPrice(entity.getPrice());
            insert(insert);
        }
    }

    /**
     * Reloads every row on a plain background thread and stores each entity in
     * AppState.getPledgeInfos() keyed by name. The method returns immediately, before the cache is
     * filled, and errors are only logged.
     */
    public static void refreshAll() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql = "select * from " + tableName + " ";
                Logs.d(sql);
                List<E_PledgeInfo> entityList = new ArrayList<>();


                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        double price = cursor.getDouble(cursor.getColumnIndex("price"));
                        double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        int is_open = cursor.getInt(cursor.getColumnIndex("is_open"));

                        E_PledgeInfo entity = new E_PledgeInfo();
                        entity.setName(name);
                        entity.setId(id);
                        entity.setPrice(price);
                        entity.setWeight(weight);
                        entity.setIsOpen(is_open);
                        entityList.add(entity);


                        AppState.getPledgeInfos().put(name, entity);
                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();

    }


    /**
     * Passing true for isAll returns every row, and false returns only rows with is_open = 1. The
     * rows come in the database's natural order because no ORDER BY is added.
     */
    public static void selectAll(boolean isAll, BaseObserver<List<E_PledgeInfo>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeInfo>> emitter) {

                // "1 = 1" gives the WHERE clause a fixed start, so the optional filter can always
                // be appended with " and ...".
                String sql = "select * from " + tableName + " where 1 = 1";

                if (!isAll) {
                    sql += " and is_open = 1";
                }
                Logs.d(sql);
                List<E_PledgeInfo> entityList = new ArrayList<>();


                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        double price = cursor.getDouble(cursor.getColumnIndex("price"));
                        double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        int is_open = cursor.getInt(cursor.getColumnIndex("is_open"));

                        E_PledgeInfo entity = new E_PledgeInfo();
                        entity.setName(name);
                        entity.setId(id);
                        entity.setPrice(price);
                        entity.setWeight(weight);
                        entity.setIsOpen(is_open);
                        entityList.add(entity);

                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // A failed query still emits a list, possibly empty, followed by onComplete; the
                // observer never receives onError from this code.
                emitter.onNext(entityList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Emits true when no row already uses this exact name, so callers can check a name before
     * inserting. The name is bound as a parameter. A failed count leaves size at 0 and reports the
     * name as usable.
     */
    public static void selectNameCanUse(String name, BaseObserver<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {

                String sql = "select count(id) as number from " + tableName + " where name = ?";


                Logs.d(sql);

                int size = 0;
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, new String[]{name});
                    if (cursor.moveToNext()) {
                        size = cursor.getInt(cursor.getColumnIndex("number"));
                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (size == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Synchronous query on the caller's thread: open rows with exactly this name, newest
     * create_time first. It returns an empty list when none match or the query fails.
     */
    public static List<E_PledgeInfo> selectOtherOpen(String name) {
        String sql = "select * from " + tableName + " where name=" +
                "? and is_open=1 order by create_time desc";
        List<E_PledgeInfo> entityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, new String[]{name});

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String pledge_name = cursor.getString(cursor.getColumnIndex("name"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                int is_open = cursor.getInt(cursor.getColumnIndex("is_open"));

                E_PledgeInfo entity = new E_PledgeInfo();
                entity.setName(pledge_name);
                entity.setId(id);
                entity.setPrice(price);
                entity.setWeight(weight);
                entity.setIsOpen(is_open);
                entityList.add(entity);

            }
        } catch (Exception e) {
            Log.e("ssss", "run: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }


    /**
     * Same filter as selectAll, ordered newest first, plus all_number. Each row also gets the
     * matching totals from tb_pledge and tb_pledge_back, joined on the name-plus-price key.
     */
    public static void selectPledgeVariety(boolean isAll, BaseObserver<List<E_PledgeInfo>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeInfo>> emitter) {

                String sql = "select * from " + tableName + " where 1 = 1";


                if (!isAll) {
                    sql += " and is_open = 1";
                }
                sql += " order by create_time desc ";
                Logs.d(sql);
                List<E_PledgeInfo> entityList = new ArrayList<>();

                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        double price = cursor.getDouble(cursor.getColumnIndex("price"));
                        double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                        int is_open = cursor.getInt(cursor.getColumnIndex("is_open"));
                        int all_number = cursor.getInt(cursor.getColumnIndex("all_number"));


                        E_PledgeInfo entity = new E_PledgeInfo();
                        entity.setName(name);
                        entity.setId(id);
                        entity.setPrice(price);
                        entity.setWeight(weight);
                        entity.setIsOpen(is_open);
                        entity.setAllNumber(all_number);

                        entityList.add(entity);

                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }


                // getPledge must run before getPledgeBack. getPledge stores fresh entities with
                // put, so running it second would replace the entries that already carry back
                // numbers.
                Map<String, E_PledgeInfo> map = new HashMap<>();
                getPledge(map);
                getPledgeBack(map);

                // Info rows with no matching pledge or back records keep E_PledgeInfo's default
                // number, back number and max time.
                for (E_PledgeInfo entity : entityList) {
                    String key = entity.getName() + entity.getPrice();
                    if (!map.containsKey(key)) {
                        continue;
                    }
                    E_PledgeInfo info = map.get(key);
                    entity.setMaxTime(info.getMaxTime());
                    entity.setNumber(info.getNumber());
                    entity.setBackNumber(info.getBackNumber());
                }

                emitter.onNext(entityList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sets is_open to 1 or 0 and is_change to 1 on the row with this id.
     */
    public static void updateOpen(long id, boolean isOpen) {
        int val = isOpen ? 1 : 0;
        String sql = "update  " + tableName + " set is_change=1 ,is_open=" + val + " where id='" + id + "'";
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);


        D_Blotter.update(tableName, 0);
    }


    /**
     * The id picks the info row, whose weight and all_number are set. The name only selects the
     * tb_stock rows that get the same value in pledge_weight.
     */
    public static void updateWeight(long id, String name, double price, int number) {
        String sql = "update  " + tableName + " set is_change=1 ,weight=" + price
                + ",all_number=" + number + " where id='" + id + "'";
        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql);

        D_Blotter.update(tableName, 0);

        // Both tables get is_change=1 on the rows they touch; the name is bound as a parameter,
        // not concatenated.
        sql = "update  tb_stock set is_change=1 ,pledge_weight=" + price
                + " where pledge_name=?";

        Logs.d("ssss", "update: " + sql);
        MyApplication.getDb().execSQL(sql, new Object[]{name});
    }


}
