/*
 * Reads ledger rows from tb_account for one goods id and returns them in one of two shapes.
 * getCount returns a single totals object, joined with pledge quantity and value. getDetail
 * returns the matching rows grouped by day, each day headed by a title row holding that day's
 * sums. Both public methods copy their arguments into the shared filter fields and run the private
 * query while holding a lock on this instance. The work runs on the RxJava io scheduler, and the
 * result reaches the observer on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_StockCount2;
import com.dravovia.notepad.entity.E_StockCount3;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class D_StockCount {
    /**
     * These five fields are the query filters. They are written only inside the synchronized
     * blocks of getCount(...) and getDetail(...), and the private query methods read them inside
     * that same block.
     */
    private long stockId;
    private long pageId;
    private boolean isShowTick;
    private String startTime;
    private String endTime;


    //获得详细的账目列表
    private List<E_StockCount2> getAccount(){
        // Builds the detail list in three passes. First it queries the matching account rows, then
        // it looks up debtor names for their debt ids, then it groups the rows by day behind a
        // summed title row.
        List<E_StockCount2> list = new ArrayList<>();
        String sql = "select id,page_id,debt_id,item_index,money ,weight ,additional_money ,pack_number,content,create_time from tb_account where "+
                "goods_id="+stockId;
        // A pageId of 0 means rows from every page are included.
        if(pageId != 0){
            sql =sql + " and page_id="+pageId;
        }
        // When isShowTick is false, rows with a nonzero is_tick are left out.
        if(!isShowTick){
            sql = sql+" and is_tick = 0";
        }
        // Keeps only rows that carry something. A row passes if its content is not null, '' or
        // '[]', or if any of weight, money, debt_id or pledge_id is nonzero and not null.
        sql = sql +" and (not(content is  null or content ='' or content = '[]')  or not( weight==0 or  weight is null ) or  not( money==0 or  money is null ) or  not( debt_id==0 or  debt_id is null ) or  not( pledge_id==0 or  pledge_id is null ))";

        //时间
        List<String> args = new ArrayList<>();
        // With both bounds set, the range covers whole days: 00:00:00 is appended to the start and
        // 23:59:59 to the end. With only a start, it is joined to the text PublicTools.getDateTime
        // returns for the " HH:mm:ss" pattern. With only an end, or with neither, no time filter
        // is added.
        if(startTime!=null && endTime!=null){
            sql = sql +" and create_time >=? and create_time<=?";
            args.add(startTime+" 00:00:00");
            args.add(endTime+" 23:59:59");
        }else if(startTime!=null && endTime==null ){
            sql = sql +" and create_time >=?";
            args.add(startTime+PublicTools.getDateTime(" HH:mm:ss"));
        }
        // Rows come out newest first. The LinkedHashMap below keeps insertion order, so the days
        // in the result also run newest first.
        sql = sql +" order by create_time desc ";

        Logs.d("ssss:"+sql);
        Cursor cursor = null;

        List<Long> longList = new ArrayList<>();
        try{
            // The ? placeholders are bound from args in order. When no date filter applies, the
            // array is empty.
            cursor = MyApplication.getDb().rawQuery(sql,args.toArray(new String[0]));
            while (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                double pack_number = cursor.getDouble(cursor.getColumnIndex("pack_number"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                String time = cursor.getString(cursor.getColumnIndex("create_time"));//时间
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));//欠款Id

                String content = cursor.getString(cursor.getColumnIndex("content"));//内容

                // Only nonzero debt ids are collected for the name lookup. The same id can be
                // added more than once.
                if(debt_id!=0)
                    longList.add(debt_id);

                E_StockCount2 eStockCount2 = new E_StockCount2();
                eStockCount2.setMoney(money);
                eStockCount2.setWeight(weight);
                eStockCount2.setAdditionalMoney(additional_money);
                eStockCount2.setPackNumber(pack_number);
                eStockCount2.setTime(time);
                eStockCount2.setId(id);
                eStockCount2.setPageId(page_id);
                eStockCount2.setItemIndex(item_index);
                eStockCount2.setDebtId(debt_id);
                eStockCount2.setContent(content);

                list.add(eStockCount2);
            }
        }catch (Exception e){
            // A failed query is logged rather than thrown, and any rows read before the failure
            // are kept.
            Logs.e("ssss",e.toString());
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        //查询客户名字
        StringBuffer buffer = new StringBuffer();
        // Joins the ids into the IN list. For example, ids 5 and 9 give "5 ,9".
        for(int i=0;i<longList.size();i++){
            if(i==0){
                buffer.append(longList.get(i));
            }else{
                buffer.append(" ,"+longList.get(i));
            }
        }
        //查询客户
        sql = "select dd.id as debt_id,d.name as debtor_name from tb_debt_detail as dd left join tb_debtor as d on dd.debtor_id=d.id where dd.id in ("+buffer+")";

        Cursor cursor2 = null;
        // Maps each debt id to its debtor name. Repeated ids in the IN list still yield one entry
        // per id.
        Map<Long,String> map = new HashMap<>();
        try{
            cursor2 = MyApplication.getDb().rawQuery(sql,null);
            while (cursor2.moveToNext()){
                String debtor_name = cursor2.getString(cursor2.getColumnIndex("debtor_name"));
                long debt_id = cursor2.getLong(cursor2.getColumnIndex("debt_id"));
                map.put(debt_id,debtor_name);
            }


        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }finally {
            if(cursor2!=null)
                cursor2.close();
        }

        //分类
        Map<String,List<E_StockCount2>> startMap = new LinkedHashMap<>();
        for(E_StockCount2 eStockCount2:list){
            // Only rows whose debt id came back from the lookup get a debtor name set.
            if(map.containsKey(eStockCount2.getDebtId()))//设置客户名字
                eStockCount2.setDebtorName(map.get(eStockCount2.getDebtId()));
           // The day key is PublicTools.getDay applied to the row's create_time, then trimmed.
           // Rows with equal keys fall into the same group.
           String time = PublicTools.getDay(eStockCount2.getTime()).trim();

            if(!startMap.containsKey(time)){
                startMap.put(time,new ArrayList<>());
            }
            startMap.get(time).add(eStockCount2);
        }

        List<E_StockCount2> returnList = new ArrayList<>();

        Set<String> set = startMap.keySet();
        // For each day, a title row with isTitle 1 is added first. It carries the day key as its
        // time, the summed money, weight, additional money and pack count, and the row count as
        // orderNumber. The day's own rows follow it. For example, two rows with money 10 and 5
        // give a title with money 15 and orderNumber 2, followed by those two rows.
        for(String key:set){
            List<E_StockCount2> list1 = startMap.get(key);
            E_StockCount2 eStockCount2 = new E_StockCount2();
            eStockCount2.setIsTitle(1);

            double money = 0;
            double weight = 0;
            double additional_money = 0;
            double pack_number = 0;
            for(E_StockCount2 eStockCount1:list1){
                weight+=eStockCount1.getWeight();
                money+=eStockCount1.getMoney();
                additional_money+=eStockCount1.getAdditionalMoney();
                pack_number+=eStockCount1.getPackNumber();
            }
            eStockCount2.setTime(key);
            eStockCount2.setWeight(weight);
            eStockCount2.setMoney(money);
            eStockCount2.setAdditionalMoney(additional_money);
            eStockCount2.setPackNumber(pack_number);
            eStockCount2.setOrderNumber(list1.size());

            //组装
            returnList.add(eStockCount2);
            returnList.addAll(list1);
        }


        return returnList;
    }



    /**
     * Emits one E_StockCount3 holding the totals. The filters are set and the query is run inside
     * a single synchronized block, so an overlapping call cannot change the filters mid-query.
     * onNext is called only after the lock is released.
     */
    public void getCount(final long pageId, final long stockId, final boolean isShowTick, final String startTime, final String endTime, BaseObserver<E_StockCount3> observer){

        Observable.create(new ObservableOnSubscribe<E_StockCount3>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_StockCount3> emitter) {
                E_StockCount3 result;
                synchronized (D_StockCount.this) {
                    D_StockCount.this.pageId = pageId;
                    D_StockCount.this.stockId = stockId;
                    D_StockCount.this.isShowTick = isShowTick;
                    D_StockCount.this.startTime = startTime;
                    D_StockCount.this.endTime = endTime;
                    result = getCount();
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Follows the same flow as getCount(...) but emits the day-grouped list built by getAccount.
     */
    public void getDetail(final long pageId, final long stockId, final boolean isShowTick, final String startTime, final String endTime, BaseObserver<List<E_StockCount2>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_StockCount2>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_StockCount2>> emitter) {
                List<E_StockCount2> result;
                synchronized (D_StockCount.this) {
                    D_StockCount.this.pageId = pageId;
                    D_StockCount.this.stockId = stockId;
                    D_StockCount.this.isShowTick = isShowTick;
                    D_StockCount.this.startTime = startTime;
                    D_StockCount.this.endTime = endTime;
                    result = getAccount();
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private E_StockCount3 getCount() {

        E_StockCount3 eStockCount = new E_StockCount3();

        // With no group by, count and sums cover every matching row as one result row. Pledge
        // number and value come from the left-joined tb_pledge row. A row without a pledge gives
        // null there, and SQL sum skips nulls.
        String sql = "select count(a.id) as order_number,sum(a.money) as money,sum(a.weight) as weight,sum(a.additional_money) as additional_money ,sum(a.pack_number) as pack_number ,sum(p.number) as pledge_number ,sum(p.number*p.price) as pledge_money  from tb_account as a left join tb_pledge as p on a.pledge_id=p.id where "+
                "a.goods_id="+stockId;
        if(pageId != 0){
            sql =sql + " and a.page_id="+pageId;
        }
        if(!isShowTick){
            sql = sql+" and a.is_tick = 0";
        }
        // Applies the same content-or-nonzero filter as getAccount. A null weight, money, debt_id
        // or pledge_id fails its != 0 test just as the is-null checks exclude it there.
        sql = sql +" and (NOT (content IS NULL OR content = '' OR content = '[]') " +
                "OR a.weight != 0 " +
                "OR a.money != 0 " +
                "OR a.debt_id != 0 " +
                "OR a.pledge_id != 0" +
                ")";

        //时间
        List<String> args = new ArrayList<>();
        if(startTime!=null && endTime!=null){
            sql = sql +" and a.create_time >=? and a.create_time<=?";
            args.add(startTime+" 00:00:00");
            args.add(endTime+" 23:59:59");
        }else if(startTime!=null && endTime==null ){
            sql = sql +" and a.create_time >=?";
            args.add(startTime+PublicTools.getDateTime(" HH:mm:ss"));
        }
        sql = sql +" order by a.create_time desc";

        Logs.d("ssss:"+sql);

        Cursor cursor = null;
        try{
            cursor = MyApplication.getDb().rawQuery(sql,args.toArray(new String[0]));

            // An aggregate query without group by returns exactly one row, so only the first row
            // is read. When no row matches, count is 0 and the sums are null.
            if (cursor.moveToNext()){
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                double pack_number = cursor.getDouble(cursor.getColumnIndex("pack_number"));
                int order_number = cursor.getInt(cursor.getColumnIndex("order_number"));

                double pledge_money = cursor.getDouble(cursor.getColumnIndex("pledge_money"));
                int pledge_number = cursor.getInt(cursor.getColumnIndex("pledge_number"));

                eStockCount.setMoney(money);
                eStockCount.setWeight(weight);
                eStockCount.setAdditionalMoney(additional_money);
                eStockCount.setPackNumber(pack_number);
                eStockCount.setOrderNumber(order_number);
                eStockCount.setPledgeMoney(pledge_money);
                eStockCount.setPledgeNumber(pledge_number);

            }

        }catch (Exception e){
            // On a query error, the object is returned with whichever fields had already been set.
            Logs.e("ssss",e.toString());
        }finally {
            if(cursor!=null)
                cursor.close();
        }

        // Returns a new object on every call, never null.
        return eStockCount;
    }
}
