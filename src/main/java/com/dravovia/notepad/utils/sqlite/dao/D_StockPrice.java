/*
 * Manages per-page price quota rows in tb_stock_price, whose prices column holds a JSON list of
 * E_LabelPrice. select reads a page's rows on an io thread and groups them by stock into
 * E_StockLabel objects, one E_LabelGroup per row, delivering the map on the main thread. The write
 * methods run on the caller's thread and mostly log exceptions rather than throw them. insertCopy
 * copies quotas from an earlier page onto a new one, matching stocks by item_index. It skips
 * quotas older than a limit set by how many prices they hold.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_LabelGroup;
import com.dravovia.notepad.entity.E_LabelPrice;
import com.dravovia.notepad.entity.E_StockLabel;
import com.dravovia.notepad.entity.E_StockPrice2;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockPrice;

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

public class D_StockPrice {
    public final static String tableName = "tb_stock_price";

    /**
     * 新增
     */
    public static long insert(SqlE_StockPrice entity){
        // The id is taken before the try block and returned even when building or running the
        // insert fails; failures only reach the log.
        long maxId = D_Tool.createId(tableName);
        try {
            entity.setId(maxId);
            String sql = D_Tool.sql_insert(entity,tableName);
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }
        return maxId;
    }

    /**
     * 查询包含定额
     */
    public static void select(long page_id, BaseObserver<Map<Long,E_StockLabel>> observer){
        Observable.create(new ObservableOnSubscribe<Map<Long,E_StockLabel>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<Long,E_StockLabel>> emitter) {
                // The left join keeps quota rows whose stock has no tb_stock row; ordering by
                // stock_id puts each stock's rows together.
                String sql = "select sp.*,s.name as stock_name,s.units,s.units_to_weight from "+tableName+" as sp left join tb_stock as s on sp.stock_id=s.id where sp.page_id="+page_id+" order by sp.stock_id asc";
                Logs.d("ssss:查询定额: "+sql);
                Map<Long,E_StockLabel> map = new HashMap<>();
                Cursor cursor = null;
                try{
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()){
                        long stock_id = cursor.getLong(cursor.getColumnIndex("stock_id"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String stock_name = cursor.getString(cursor.getColumnIndex("stock_name"));
                        String prices = cursor.getString(cursor.getColumnIndex("prices"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        String last_time = cursor.getString(cursor.getColumnIndex("last_time"));
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        // Each stock gets one E_StockLabel, created on its first row; later rows
                        // of the same stock set the same joined header fields again and append
                        // another group.
                        if (!map.containsKey(stock_id)){
                            map.put(stock_id,new E_StockLabel());
                        }
                        map.get(stock_id).setStockId(stock_id);
                        map.get(stock_id).setStockName(stock_name);
                        map.get(stock_id).setPageId(page_id);
                        map.get(stock_id).setUnits(units);
                        map.get(stock_id).setUnitsToWeight(units_to_weight);
                        // prices is JSON text parsed into a list of E_LabelPrice; malformed JSON
                        // throws and ends the scan through the catch below.
                        List<E_LabelPrice> list = new Gson().fromJson(prices, new TypeToken<List<E_LabelPrice>>() {}.getType());
                        E_LabelGroup group = new E_LabelGroup();
                        group.setLastTime(PublicTools.getStringToLong(last_time));
                        group.setPrices(list);
                        group.setId(id);
                        group.setStatus(status);

                        map.get(stock_id).getGroups().add(group);
                        // The label's status ends up as the status of the last row read for that
                        // stock, while each group keeps its own.
                        map.get(stock_id).setStatus(status);
                    }
                    // The map, keyed by stock id, is emitted only after every row has been read.
                    emitter.onNext(map);
                }catch (Exception e){
                    emitter.onError(e);
                    Logs.e("ssss: "+e.toString());
                }finally {
                    if (cursor!=null) {
                        try {
                            cursor.close();
                        }catch (Exception e){
                            emitter.onError(e);
                        }
                    }
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新成临时数据
     */
    public static void deletePage(long page_id){
        // Soft delete: the page's rows are stamped with page_end_time instead of being removed.
        // Rows stamped more than five days before SQLite's datetime('now') are purged in the same
        // call, and rows with a NULL page_end_time never match the purge.
        String sql = "update "+tableName+" set page_end_time='"+ PublicTools.getDateTime() +"' where page_id="+page_id;
        try {
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
            sql = "delete from tb_stock_price where page_end_time< datetime('now','-5 day')";
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

    /**
     * 强制删除数据
     */
    public static void deletePage2(long page_id){
        // Removes every row of the page at once, with no grace period.
        String sql = "delete from "+tableName+" where page_id="+page_id;
        try {
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

    public static void delete(long id){
        String sql = "delete from "+tableName+" where id="+id;
        try {
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

    public static void update(long id,String prices){
        try {
            String now_time = System.currentTimeMillis()+"";
            // prices is bound as a parameter, so the JSON needs no escaping; last_time becomes the
            // current epoch milliseconds, the value insertCopy later parses with Long.valueOf.
            String sql = "update "+tableName+" set prices=?,last_time="+now_time+" where id="+id;
            MyApplication.getDb().execSQL(sql, new Object[]{prices});
        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

    public static void updateStatus(List<Long> ids,int status){
        // A null or empty list returns at once, before an empty in () clause could be built.
        if (ids==null||ids.size()==0){
            return;
        }
        try {
            String l = "";
            // Builds a comma list: ids 3 and 8 become 3,8, giving where id in (3,8).
            for (int i = 0; i < ids.size(); i++) {
                if (i!=0){
                    l+=",";
                }
                l+=String.valueOf(ids.get(i));
            }
            String sql = "update "+tableName+" set status='"+status+"' where id in ("+l+")";
            Logs.d("ssss: "+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

    /*
    复制上一页的定额
     */
    public static void insertCopy(long pageId,long beforePageId){

        // Source rows are quotas with status other than 2 on the most recently created tb_page row
        // whose book_id equals beforePageId, excluding pageId itself; s.item_index is fetched so
        // each row can be matched to a stock on the new page.
        String sql = "select sp.*," +
                "s.name as stock_name," +
                "s.item_index " +
                "from "+tableName+" as sp " +
                "left join tb_stock as s " +
                "on sp.stock_id=s.id  " +
                "where sp.status !=2 " +
                "and sp.page_id=(select id from tb_page where book_id="+beforePageId+" and id!="+pageId+" order by create_time desc limit 1 )";
        Logs.d("ssss","复制定额 sql: "+sql);

        List<E_StockPrice2> cope_list = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                E_StockPrice2 tab = D_Tool.getData(cursor,E_StockPrice2.class);
                cope_list.add(tab);
            }
        }catch (Exception e){
            // A read failure is only logged; rows read before it are still copied.
            Logs.e(e.toString());
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        // Maps item_index to the stock id on the new page, used below to re-point each copied row.
        Map<Integer,Long> stock_map = D_Stock.selectStockNames(pageId);

        try{
            // Read once; ids for the new rows are derived from it and the row position i rather
            // than by calling createId for each row.
            long max_id = D_Tool.getMaxId(tableName);
            for (int i = 0; i < cope_list.size(); i++) {
                long dl = 0;
                boolean is_copy = true;

                E_StockPrice2 copy = cope_list.get(i);
                try{
                    // A last_time that is missing or not a number leaves dl at 0.
                    dl = Long.valueOf(copy.getLastTime());
                }catch (Exception e){
                    //时间无法解析时按0处理
                }
                // Rows without a usable last_time, and rows whose price list is null or empty,
                // skip the age check and are copied.
                if (dl != 0) {
                    List<E_LabelPrice> list = new Gson().fromJson(copy.getPrices(), new TypeToken<List<E_LabelPrice>>() {}.getType());
                    if (list != null && list.size()>0) {
                        // Allowed age in days depends on the number of prices: 1 gives 2, 2 gives
                        // 4, 3 gives 8, 4 gives 15, and 5 or more give 45. With 2 prices dm
                        // becomes 4*24*60*60*1000 = 345600000 ms, so a quota last touched more
                        // than four days ago is not copied.
                        long dm = 45;
                        if (list.size() == 1) {
                            dm = 2;
                        } else if (list.size() == 2) {
                            dm = 4;
                        } else if (list.size() == 3) {
                            dm = 8;
                        } else if (list.size() == 4) {
                            dm = 15;
                        }
                        dm = dm*24*60*60*1000;
                        long dis_m = System.currentTimeMillis()-dl;
                        if (dis_m>dm){
                            //超过时间
                            Logs.d(" 超过时间 不复制:"+PublicTools.longToString(dl)+"     ----  "+(System.currentTimeMillis()-dl)+"   "+dm);
                            is_copy = false;
                        }
                    }
                }
                if (is_copy){
                    SqlE_StockPrice price = new SqlE_StockPrice();
                    // The source last_time is kept, so the copy ages from the same moment as its
                    // source.
                    price.setLast_time(copy.getLastTime());
                    // If no stock on the new page has this item_index, the row is skipped.
                    Long new_stock_id = stock_map.get(copy.getItemIndex());
                    if (new_stock_id == null) {
                        continue;
                    }
                    price.setStock_id(new_stock_id);
                    List<E_LabelPrice> copy_list = new Gson().fromJson(copy.getPrices(), new TypeToken<List<E_LabelPrice>>() {}.getType());
                    if (copy_list != null) {
                        for (E_LabelPrice pr : copy_list){
                            // Each copied price has its item index reset to -1.
                            pr.setItemIndex(-1L);
                        }
                    }
                    price.setPrices(JsonEntity.toJson(copy_list));
                    price.setPage_id(pageId);
                    // The id is the user's table id followed, as decimal digits, by i+max_id+1;
                    // table id 7, max_id 120 and i 0 give 7121. Because i also counts skipped
                    // rows, the numbers can have gaps.
                    price.setId(Long.valueOf(AppState.getUserData().getTableId()+""+(i+max_id+1L)));
                    String sql_insert = D_Tool.sql_insert(price,tableName);
                    Logs.d("ssss","复制数据: "+sql_insert);
                    MyApplication.getDb().execSQL(sql_insert);
                }
            }
        }catch (Exception e){
            // A failure here ends the loop; rows already inserted stay, and the remaining ones are
            // not copied.
            Logs.e("117:"+e.toString() );
            e.printStackTrace();
        }
    }


}
