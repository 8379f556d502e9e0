/*
 * Data-access helpers for the tb_stock goods table: they read goods per page or per book together
 * with totals from tb_account, tb_stock_detail and tb_pledge, and they insert, update, copy and
 * delete goods rows. The asynchronous readers wrap their query in an RxJava Observable that runs
 * on the io scheduler and delivers to the main thread. Some readers take a caller-supplied
 * BaseObserver; updateGoodsSellStatus and selectDetailThoughtGoodsId return the Observable, and
 * nothing runs until the caller subscribes. The remaining methods run synchronously on
 * MyApplication.getDb(). Every write sets is_change=1 on the row. Every write except delete then
 * calls D_Blotter.update(tableName, 1); delete calls D_Blotter.insertDelete instead.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_PageEndStock;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;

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
import java.util.Set;

import unnamed.AppState;

/**
 * 数据库
 */
public class D_Stock {
    /**
     * Log tag passed to Logs by selectHave and delete.
     */
    private static String TAG="ssssD_Stock";
    /**
     * Table name spliced into most statements here, though several queries write tb_stock
     * literally, so renaming the table means editing both.
     */
    private static String tableName="tb_stock";

    /**
     * 所有货物
     * 包括账目盈亏，和账目的盈亏
     */
    public static void selectAll(SQLiteDatabase db, final boolean hasOther, final long page_id, BaseObserver<List<E_StockWrite>> listBaseObserver){
        // Passes null for no_sell, so the full overload adds no no_sell filter and returns both
        // sold and unsold goods.
        D_Stock.selectAll(db, hasOther,page_id,null,listBaseObserver);
    }


    /**
     * 查找基础库存
     * @param book_id
     * @param baseObserver
     */
    public static void selectStockControl(long book_id, BaseObserver<List<E_Stock>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<E_Stock>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Stock>> emitter) {
                // Scoped to a whole book rather than a page. Each correlated subquery sums over
                // every row for the goods id: stock_number and stock_cost from tb_stock_detail,
                // sell_number and sell_money (money plus additional_money) from tb_account. Rows
                // are sorted by ascending no_sell.
                String sql="select s.name,s.id,s.units,s.units_to_weight ,s.book_id ,s.no_sell, "+
                        "(select sum(number) from tb_stock_detail where stock_id=s.id) as stock_number ,"+
                        "(select sum(money) from tb_stock_detail where stock_id=s.id) as stock_cost ,"+
                        "(select sum(weight) from tb_account where  goods_id=s.id) as sell_number ,"+
                        "(select sum(money+additional_money) from tb_account where  goods_id=s.id) as  sell_money "+
                        "from tb_stock as s where book_id='"+book_id+"' order by s.no_sell ";
                Logs.d("ssss","subscribe: "+sql);
                List<E_Stock> goodsList = D_Tool.select(MyApplication.getDb(),sql,E_Stock.class);
                emitter.onNext(goodsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * 查找基础库存
     * @param page_id
     * @param baseObserver
     */
    public static void selectStockPSS(long page_id, BaseObserver<List<E_Stock>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<E_Stock>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Stock>> emitter) {
                // Like selectStockControl, but only rows with no_sell = 0 are kept. The book is
                // resolved from tb_page via page_id, with the first matching page row used.
                // page_number and page_money sum only this page's accounts, while sell_number sums
                // all pages. Newest ids come first.
                String sql="select s.name,s.id,s.units,s.units_to_weight ,s.book_id , "+
                        "(select sum(number) from tb_stock_detail where stock_id=s.id) as stock_number ,"+
                        "(select sum(weight) from tb_account where  goods_id=s.id) as sell_number ,"+
                        "(select sum(weight) from tb_account where page_id='"+page_id+"' and goods_id=s.id) as page_number,"+
                        "(select sum(money) from tb_account where page_id='"+page_id+"' and goods_id=s.id) as  page_money "+
                        "from tb_stock as s where s.no_sell = 0 and book_id=" +
                        "(select book_id from tb_page where id='"+page_id+"' limit 1) order by id desc";
                Logs.d("ssss","subscribe: "+sql);
                List<E_Stock> goodsList = D_Tool.select(MyApplication.getDb(),sql,E_Stock.class);
                emitter.onNext(goodsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }



    /**
     * 查找基础库存（盘存用的）
     * @param page_id
     * @param id
     * @param baseObserver
     */
    public static void selectStockInventory(long page_id, long id, BaseObserver<E_Stock> baseObserver){
        Observable.create(new ObservableOnSubscribe<E_Stock>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_Stock> emitter) {
                // The always-true "1==1" lets each optional condition be appended uniformly with "
                // and ...".
                String sql = "select * from tb_stock  where 1==1";
                // A page_id of 0 means no page filter, so the goods are matched by id alone.
                if (page_id!=0){
                    sql+=" and page_id="+page_id;
                }
                sql+=" and id="+id;
                Logs.d(sql);
                Cursor cursor = null;
                E_Stock e_stock=new E_Stock();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // Only the first matching row is read; any further rows are ignored.
                    if (cursor.moveToNext()) {
                        double all_number =  cursor.getDouble(cursor.getColumnIndex("all_number"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String name2 = cursor.getString(cursor.getColumnIndex("name2"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        e_stock.setAllNumber(all_number);
                        e_stock.setName(name);
                        e_stock.setName2(name2);
                        e_stock.setUnits(units);
                        e_stock.setUnits_to_weight(units_to_weight);
                    } else {
                        //没找到就当作“其他”
                        e_stock.setAllNumber(0.0);
                        // With no row found, the stock is returned as a zero-quantity placeholder
                        // named 其他 instead of null, so the observer always receives an object. A
                        // query exception also lands here with whatever fields were set before the
                        // failure.
                        e_stock.setName("其他");
                        e_stock.setName2("其他");
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Second query on the same cursor variable. The first cursor was already closed in
                // its finally block, so reassigning it here leaks nothing. The sum covers every
                // page's accounts for this goods id.
                sql="select sum(weight) as sell_number from tb_account where  goods_id="+id;
                Logs.d(sql);
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // The aggregate yields exactly one row, so this loop body runs once.
                    while (cursor.moveToNext()) {
                        double sell_number =  cursor.getDouble(cursor.getColumnIndex("sell_number"));
                        e_stock.setSellNumber(sell_number);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(e_stock);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }


    /**
     * 查找基础库存
     * @param page_id
     * @param baseObserver
     */
    public static void selectStock(SQLiteDatabase db, long page_id, BaseObserver<List<SqlE_Stock>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<SqlE_Stock>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SqlE_Stock>> emitter) {
                // Reads from the caller's db, not MyApplication.getDb(), so the same query can
                // target another database handle.
                String sql="select * from "+tableName+" where page_id = '"+page_id+"'";
                Logs.d("ssss","subscribe: "+sql);
                List<SqlE_Stock> goodsList = D_Tool.select(db,sql,SqlE_Stock.class);
                emitter.onNext(goodsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }


    /**
     * 查找基础库存
     * @param page_id
     */
    public static List<E_Stock> selectPageStock( long page_id){
        // Synchronous counterpart of selectStock. It runs on the calling thread against the
        // application database and maps rows to E_Stock.
        String sql="select * from "+tableName+" where page_id = '"+page_id+"'";
        Logs.d("ssss","subscribe: "+sql);
        List<E_Stock> goodsList = D_Tool.select(MyApplication.getDb(),sql,E_Stock.class);
        return goodsList;
    }

    /**
     * 查找名称
     * @param page_id
     * @return 返回指定页中item_index对应的货物Id
     */
    public static Map<Integer, Long> selectStockNames(final long page_id) {
        String sql="select id,name,item_index from "+tableName+" where page_id = '"+page_id+"'";
        Logs.d("ssss","subscribe: "+sql);
        Map<Integer, Long> names = new HashMap<Integer, Long>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            // Keyed by item_index. If two rows on the page share an index, the one read later
            // overwrites the earlier id. On a query error the rows read so far are still returned.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                names.put(item_index,id);
            }
        } catch (Exception e) {
            Logs.e("操: "+e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }


    /**
     * 更新业务，包括账目和库存的更新
     * @param e
     */
    public static <T> void update(SqlE_Stock e) throws IllegalAccessException {
        // The flag is set on the entity before the SQL is generated, so the update statement
        // carries is_change=1.
        e.setIs_change(1);//设置成修改状态
        String where=" where id='"+e.getId()+"'";
        // D_Tool.sql_update builds the statement from the entity's fields. The where clause pins
        // it to this one id.
        String sql=D_Tool.sql_update(e,tableName,where);
        Logs.d("update: "+sql);
        MyApplication.getDb().execSQL(sql);
        // Run after the row is written, so D_Account.updateStock sees the new stock values.
        D_Account.updateStock(e.getId());
        D_Blotter.update(tableName,1);
    }
    /**
     * 更新负异率
     */
    public static void updateFluctuationRange(String fluctuation_range,long id){
        // The range value is bound through the Object[] argument; only the id is spliced into the
        // text.
        String sql="update "+tableName+" set is_change=1,fluctuation_range =? where id='"+id+"'";
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql, new Object[]{fluctuation_range});
        D_Blotter.update(tableName,1);
    }
    public static Observable<Boolean> updateGoodsSellStatus(int status,long id){
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) {
                // Building the Observable does not run this. The update executes on the io thread
                // only once a caller subscribes, and then emits true.
                String sql="update "+tableName+" set is_change = 1,no_sell = '"+status+"' where id='"+id+"'";
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName,1);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 更新单位和抵押，双重更新
     */
    public static void updateUnits(String units,String units_to_weight,String pledge_name,double pledge_price, double pledge_weight,long id,boolean pack_unit_switch){
        // units, units_to_weight and pledge_name are bound in that order to the three '?'
        // placeholders. The pledge numbers and the switch are written inline, with the boolean
        // stored as 1 or 0.
        String sql = "update "+tableName+" set is_change=1,units =?, units_to_weight = ? ," +
                "pledge_name=?,pledge_price='"+pledge_price+"',pledge_weight='"+pledge_weight+"',pack_unit_switch='"+(pack_unit_switch?1:0)+"' where id='"+id+"'";
        Logs.d(sql);
        MyApplication.getDb().execSQL(sql, new Object[]{units, units_to_weight, pledge_name});
        D_Blotter.update(tableName,1);
    }
    /**
     * 更新pack_unit
     */
    public static void updatePackUnit(long id,double pack_unit_number){
        // Stores the number as text through the generic column updater. For example, 2.5 is
        // written as "2.5".
        D_Stock.update(id, "pack_unit",String.valueOf(pack_unit_number));
    }
    /**
     * sql更新
     */
    public static void update(long id,String column,String value){
        try {
            String sql="update "+ tableName +" set is_change=1";
            // The column name is inserted into the SQL text as given, and only the value is bound.
            // Callers pass a literal column name, as updatePackUnit does.
            sql += "," + column + " = ?";
            sql += " where id='"+id+"'";
            Logs.d("ssss","update: "+sql);
            MyApplication.getDb().execSQL(sql, new Object[]{value});
            D_Blotter.update(tableName,1);
        } catch (Exception ex){
            // Failures are logged and swallowed, so a caller gets no signal that the update did
            // not happen.
            Logs.e(ex.toString());
        }
    }
    /**
     * 页统计：查询指定页的货物及均价
     */
    public static void selectPageEndStock(final long pageId, BaseObserver<List<E_PageEndStock>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<E_PageEndStock>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<E_PageEndStock>> emitter) {
                // price is the average unit price over all account rows for the goods, not only
                // this page: for example 300 money over 120 weight gives 2.5. The CAST to DOUBLE
                // keeps SQLite from doing integer division when both sums are integers. Rows are
                // sorted by item_index.
                String sql="select t.* ,(select sum(money)/CAST(sum(weight) as DOUBLE) from tb_account where goods_id=t.id) as price from "+tableName+" as t where page_id='"+pageId+"' order BY item_index asc";
                Cursor cursor = null;
                List<E_PageEndStock> goodsList = new ArrayList<E_PageEndStock>();
                Logs.d("页统计:" + sql);
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        double all_money =  cursor.getDouble(cursor.getColumnIndex("all_money"));
                        // all_number is read as an int here, while the other readers treat it as a
                        // double, so any fractional part is dropped.
                        int all_number =  cursor.getInt(cursor.getColumnIndex("all_number"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String units = cursor.getString(cursor.getColumnIndex("units"));
                        int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                        double price =  cursor.getDouble(cursor.getColumnIndex("price"));
                        long id =  cursor.getLong(cursor.getColumnIndex("id"));
                        String pledge_name =  cursor.getString(cursor.getColumnIndex("pledge_name"));
                        double pledge_price =  cursor.getDouble(cursor.getColumnIndex("pledge_price"));
                        E_PageEndStock e_s=new E_PageEndStock();
                        e_s.setId(id);
                        e_s.setAllMoney(all_money);
                        e_s.setName(name);
                        e_s.setUnits(units);
                        e_s.setUnitsToWeight(units_to_weight);
                        e_s.setAllNumber(all_number);
                        e_s.setPledgeName(pledge_name);
                        e_s.setPledgePrice(pledge_price);
                        e_s.setPrice(price);
                        goodsList.add(e_s);
                    }
                } catch (Exception e) {
                    // Logged only; the observer still receives the rows built before the error.
                    Logs.e("ssss",e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onNext(goodsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }


    /**
     * 通过id查询物品的详情（抵押信息）
     */
    public static E_Stock selectStock(long id) {
        String sql="select * from "+tableName+" where id = '"+id+"'";
        E_Stock e_stock=new E_Stock();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            // Only the pledge name and price are copied, from the first row. An unknown id returns
            // an E_Stock with neither field set.
            while (cursor.moveToNext()) {
                double pledge_price = cursor.getDouble(cursor.getColumnIndex("pledge_price"));
                String pledge_name = cursor.getString(cursor.getColumnIndex("pledge_name"));
                e_stock.setPledgePrice(pledge_price);
                e_stock.setPledgeName(pledge_name);
                break;
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logs.d("ssss","subscribe: "+sql);
        return e_stock;
    }


    /**
     * 从旧页复制货物到新页
     * @param page_id
     */
    public static void insertCopy(long page_id,long old_page_id) {
        try {
            String column_name="name";
            // The goods rows to copy come from D_Tool.getLastPageData, keyed by the name column
            // for the old page and the new page.
            List<SqlE_Stock> stocks = D_Tool.getLastPageData(tableName, old_page_id, page_id, column_name, SqlE_Stock.class);
            // New ids are numbered upward from the table's current maximum id so the copies do not
            // reuse existing ids.
            long last_id= D_Tool.getMaxId(tableName);
            for (int i = 0; i < stocks.size(); i++) {//遍历货物,修改page_id
                SqlE_Stock l = stocks.get(i);
                SqlE_Stock e=new SqlE_Stock();
                e.setFluctuation_range(l.getFluctuation_range());
                e.setName(l.getName());
                e.setName2(l.getName2());
                e.setUnits(l.getUnits());
                e.setUnits_to_weight(l.getUnits_to_weight());
                e.setItem_index(l.getItem_index());
                e.setPage_id(page_id);
                e.setNo_sell(l.getNo_sell());
                e.setBook_id(l.getBook_id());
                e.setPledge_name(l.getPledge_name());
                e.setPledge_price(l.getPledge_price());
                // The id is the table id prefix followed by the digits of i+last_id+1,
                // concatenated as text and then parsed. For example, a table id of 7, last_id 40
                // and i 0 give "7"+"41", that is 741.
                e.setId(Long.valueOf(""+ AppState.getUserData().getTableId()+(i+last_id+1)));
                // Only the columns set above carry over. Totals such as all_number and all_money,
                // and fields such as work_id, are not set on the copy.
                e.setPack_unit(l.getPack_unit());
                e.setPack_unit_switch(l.getPack_unit_switch());
                String sql=D_Tool.sql_insert(e,tableName);
                Logs.d("ssss","复制数据: "+sql);
                MyApplication.getDb().execSQL(sql);
            }
            // Called once after the loop rather than per row. If an insert throws, the loop stops,
            // the rows already inserted remain, and this call is skipped.
            D_Blotter.update(tableName,1);
        } catch(Exception ex) {
            Logs.e(ex.toString());
            ex.printStackTrace();
        }
    }



    /**
     * 所有货物
     * 包括账目盈亏，和账目的盈亏
     * @param is_have_other 是否要带杂项物品
     * @param page_id
     * @param no_sell 是要不卖的还是卖的0卖的(null不传)
     */
    public static void selectAll(final SQLiteDatabase db, final boolean is_have_other, final long page_id, final Integer no_sell,BaseObserver<List<E_StockWrite>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<E_StockWrite>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<E_StockWrite>> emitter) {
                // The tb_pledge totals are grouped per stock_id in a subquery before the join.
                // That keeps one pledge row per goods, so the sums are not multiplied by the
                // number of joined account rows. A null units falls back to 斤.
                String goodsSql = "select distinct " +
                        "pledge.sum_pledge_money,pledge.sum_pledge_number, " +
                        "s.id,s.no_sell,s.fluctuation_range,s.name,s.name2,s.all_number,(case when s.units is null then '斤' else s.units end) as units, s.units_to_weight,s.all_money ,s.item_index,s.page_id,s.book_id," +
                        "sum(a.weight) as sale_weight ,sum(a.money) as sale_money ,sum(a.pack_number) as sale_pack_number, " +
                        "sum(additional_money) as additional_money," +
                        "s.pledge_name,s.pledge_price,s.pledge_weight ,s.work_id ," +
                        "s.pack_unit ,s.pack_unit_switch " +
                        "from tb_stock as s " +
                        "left join tb_account as a on s.id=a.goods_id " +
                        " left join (select stock_id,sum(number*price) as sum_pledge_money,sum(number) as sum_pledge_number from tb_pledge where page_id='"+page_id+"' group by stock_id ) as pledge on s.id= pledge.stock_id " +
                        "where s.page_id = '" +page_id+ "'";

                // item_index -1 marks the 杂项 row, which is excluded unless is_have_other is true.
                if (!is_have_other) {//不带杂项
                    goodsSql += " and s.item_index !=-1 ";
                }
                // no_sell is compared as a quoted string, so 0 matches only unsold goods and 1
                // only goods marked as not for sale.
                if (no_sell != null) {//指定卖不卖的
                    goodsSql += " and s.no_sell = '" + String.valueOf(no_sell) + "' ";
                }
                // The left join yields one row per account entry. Grouping by s.id folds them back
                // to one row per goods, with the sale sums over that goods' accounts. Goods with
                // no accounts get null sums.
                goodsSql += " GROUP BY s.id ";//货物名分类合并
                goodsSql += "order by s.item_index asc ";
                Logs.d("ssss","subscribe: "+goodsSql);

                List<E_StockWrite> goodsList = D_Tool.select(db,goodsSql,E_StockWrite.class);
                for (E_StockWrite e : goodsList) {
                    // A 杂项 row stored with item_index 100 passed the -1 filter above, and is then
                    // reported as -1 in the returned objects only; the table itself is not
                    // changed.
                    if (PublicTools.equals(e.getName(), "杂项") && e.getItemIndex()==100) {
                        e.setItemIndex(-1);
                    }
                }
                emitter.onNext(goodsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * 根据goods_id查询详情信息
     * @param page_id
     * @param goods_id
     */
    public static Observable<E_StockWrite> selectDetailThoughtGoodsId(final SQLiteDatabase db, final long page_id, final long goods_id) {
        return Observable.create(new ObservableOnSubscribe<E_StockWrite>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<E_StockWrite> emitter) {
                // Single-goods version of the selectAll query, limited to this page and goods id.
                // It uses the same pledge pre-aggregation and a null-units fallback of 斤.
                String goodsSql = "select distinct s.id,s.fluctuation_range,s.name,s.name2,s.all_number,(case when s.units is null then '斤' else s.units end) as units, s.units_to_weight,s.all_money ,s.item_index,s.page_id,s.book_id," +
                        "sum(a.weight) as sale_weight ," +
                        "sum(a.money) as sale_money ," +
                        "sum(a.pack_number) as sale_pack_number, " +
                        "sum(a.additional_money) as additional_money ," +
                        "s.pledge_name,s.pledge_price ," +
                        "s.work_id ," +
                        "p.pledge_number as sum_pledge_number,p.pledge_money as sum_pledge_money" +
                        " from tb_stock as s " +
                        "left join tb_account as a on s.id=a.goods_id " +
                        " left join (select stock_id,sum(number) as pledge_number,sum(number*price) as pledge_money from  tb_pledge where page_id="+page_id+" group by stock_id) as p on s.id=p.stock_id " +
                        "where s.page_id = '" + page_id + "' and s.id = '" + goods_id + "' group by s.id";
                Logs.d("ssss","subscribe: "+goodsSql);
                List<E_StockWrite> goodsList = D_Tool.select(db,goodsSql,E_StockWrite.class);
                // If the goods is not on this page, the Observable completes without emitting, so
                // subscribers must handle an empty completion.
                if (!goodsList.isEmpty())
                    emitter.onNext(goodsList.get(0));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 查找这本账有没有这些商品了
     * @param book_id
     * @param page_name
     */
    public static int selectHave(long book_id, String page_name){
        // The name is bound as a parameter, so names containing quotes match as-is. The result
        // counts same-named goods across every page of the book, and is 0 on no match or on error.
        String sql="select count(id) as number from  tb_stock where name = ? and book_id = '"+book_id+"'";
        Logs.d(TAG,"selectHave: "+sql);
        Cursor cursor = null;
        int id = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, new String[]{page_name});
            if (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("number"));
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }
    /**
     * 通过物品的id号，取它的name2
     */
    public static Map<Long, String> selectName2(List<Long> goodsIds) {
        String ids="";
        // Builds a comma-separated id list and then trims the trailing comma: [3, 8] becomes
        // "3,8," and then "3,8". goodsIds must hold at least one id for the trim.
        for (Long i:goodsIds) {
            ids+=i+",";
        }
        String sql = "select name2,id from "+tableName+" where id in ("+ids.substring(0, ids.length() - 1)+")";
        Logs.d("ssss","subscribe: "+sql);
        Cursor cursor = null;
        Map<Long, String> map = new HashMap<Long, String>();
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String name2 = cursor.getString(cursor.getColumnIndex("name2"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // Ids not present in the table are simply absent from the map.
                map.put(id, name2);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * 查询并删除多余的重复杂项货物
     */
    public static void selectOtherRepetition(BaseObserver<List<Long>> baseObserver){
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<Long>> emitter) {
                // Selects every item_index -1 row on pages that have more than one such row.
                // Ordering by page and then newest create_time first means each page's newest 杂项
                // row is read first.
                String sql = "select * from "+tableName+" where page_id in(select max(page_id) as page_id from "+tableName+" where item_index=-1 group by page_id having count(item_index=-1)>1) and item_index=-1 order by page_id,create_time desc";

                Logs.d(sql);
                Cursor cursor = null;
                Map<Long, List<Long>> map = new HashMap<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql,null);
                    while (cursor.moveToNext()) {
                        long id =  cursor.getLong(cursor.getColumnIndex("id"));
                        long page_id =  cursor.getLong(cursor.getColumnIndex("page_id"));
                        // The first row seen for a page only creates its list and is not added.
                        // That newest row is kept, and every later row for the page is queued for
                        // deletion.
                        if (!map.containsKey(page_id)){
                            map.put(page_id,new ArrayList<>());
                        }else {
                            map.get(page_id).add(id);
                        }
                    }
                } catch (Exception e) {
                    Logs.e("ssss",e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                //循环删除
                Set<Long> keys= map.keySet();
                for (Long key : keys) {
                    List<Long> ids = map.get(key);
                    if (ids != null && ids.size() != 0) {
                        //如果存在杂项item_index=-1就删掉
                        for (Long id : ids) {
                            // Each delete goes through delete(id), so every removal is also
                            // recorded via D_Blotter.insertDelete.
                            D_Stock.delete(id);
                        }
                    }
                }
                Logs.d("ssss","subscribe: "+sql);
                // Always emits an empty list; the observer learns only that the cleanup finished,
                // not which ids were removed.
                List<Long> lists = new ArrayList<>();
                emitter.onNext(lists);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);

    }





    /**
     * 删除
     */
    public static void delete(long id) {
        String sql = "delete from "+tableName+" where id='" + id + "'";
        MyApplication.getDb().execSQL(sql);
        Logs.d(TAG,"delete: "+sql);
        // Called after the row is gone, with the deleted id, unlike the writes that call
        // D_Blotter.update.
        D_Blotter.insertDelete(tableName,id,1);
    }


    /**
     * 增加基础货物名
     * @param e
     * @return 返回插入的id
     */
    public static long insert(SqlE_Stock e) throws IllegalAccessException {
        // The id comes from D_Tool.createId and overwrites any id already set on the entity; the
        // same value is returned to the caller.
        long create_id = D_Tool.createId(tableName);//创建插入id
        e.setId(create_id);
        // work_id is taken from the current user's worker at insert time. This requires
        // AppState.getUserData() and its worker to be available.
        e.setWork_id(AppState.getUserData().getUserWorker().getWorkId());//插入的时候要，更新一下经手人的id
        String sql= D_Tool.sql_insert(e,tableName);
        Logs.d(TAG,"insert: "+sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName,1);
        return create_id;
    }

}
