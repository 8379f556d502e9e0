/*
 * Reads and updates rows of tb_stock_detail in the app's shared SQLite database. Each query method
 * builds one SQL string step by step from its optional filters and runs it on an RxJava io thread
 * through D_Tool.select. It then hands the mapped list to the BaseObserver on the Android main
 * thread, followed by completion. insert writes on the caller's thread, while updateEnd marks a
 * batch of rows as carried to a page in one UPDATE. Both writes call D_Blotter.update for this
 * table afterward.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.DatabaseUtils;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_PageEndStock;
import com.dravovia.notepad.entity.E_StockDetail;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.AppState;

public class D_StockDetail {
    /**
     * Table name used by insert, updateEnd and their D_Blotter calls; the select queries spell
     * tb_stock_detail out directly.
     */
    private static String tableName = "tb_stock_detail";

    /**
     * 新增
     */
    public static long insert(SqlE_StockDetail entity) throws IllegalAccessException {
        // The id comes from D_Tool.createId for this table and is both stored on the entity and
        // returned, so the caller learns the key of the new row.
        long maxId = D_Tool.createId(tableName);
        entity.setId(maxId);
        // Every inserted row is stamped with the current user's worker id from AppState, replacing
        // whatever the entity held.
        entity.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql = D_Tool.sql_insert(entity,tableName);
        Logs.d("ssss", "insert: "+sql);
        // Runs on the calling thread, unlike the query methods; a failure from D_Tool.sql_insert
        // or execSQL propagates to the caller.
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName,0);
        return maxId;
    }

    //获取某一库存的明细
    public static void selectOneStock(long book_id,String start,String end,int is_end,BaseObserver<List<E_StockDetail>> observer){
        // Nothing runs until subscribe at the end of the chain: the query executes on
        // Schedulers.io() and results are delivered on the main thread, so the observer may touch
        // the UI.
        Observable.create(new ObservableOnSubscribe<List<E_StockDetail>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_StockDetail>> emitter) {
                // Base query: every detail row plus its stock's name, units and units_to_weight,
                // each fetched by a correlated subquery on tb_stock; "where 1=1" lets each later
                // filter simply append " and ...".
                String sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                        " from tb_stock_detail as sd where 1=1 " ;
                // A book_id of 0 means no stock filter; any other value replaces the base query
                // with one that keeps only rows whose stock_id equals book_id.
                if (book_id!=0L){
                    sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                            " from tb_stock_detail as sd where 1=1 " +

                            " and sd.stock_id='"+book_id+"'" ;
                }
                // is_end picks the carry-over state: 0 keeps rows with end_page_id '0', 1 keeps
                // rows with any other end_page_id, and any other value applies no filter.
                if (is_end==0){
                    sql = sql+" and sd.end_page_id = '0'";

                }

                if (is_end==1){

                    sql = sql+" and sd.end_page_id !='0'";

                }

                // A date filter needs both bounds; with only one, no date filter is added. Each
                // day string is widened to the start or end of that day and quoted by
                // sqlEscapeString, and the comparisons are strict, so a row stamped exactly start
                // 00:00:00 or end 23:59:59 is left out.
                if (start!=null&&end!=null){
                    sql = sql + " and sd.create_time >"+DatabaseUtils.sqlEscapeString(start+" 00:00:00")+" and sd.create_time <"+DatabaseUtils.sqlEscapeString(end+" 23:59:59");

                }
                // Highest id first.
                sql = sql + " order by id desc";
                Logs.d("ssss", "subscribe: "+sql);
                List<E_StockDetail> list = D_Tool.select(MyApplication.getDb(),sql,E_StockDetail.class);
                // On success the observer receives one list, then completion.
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取某一本账本的结转信息
    public static void selectBookStock(long book_id,String start,String end,int is_end,boolean is_money,BaseObserver<List<E_StockDetail>> observer){
        Observable.create(new ObservableOnSubscribe<List<E_StockDetail>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_StockDetail>> emitter) {
                String sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                        " from tb_stock_detail as sd where 1=1 " ;
                // Unlike selectOneStock, a nonzero book_id is matched against tb_stock.book_id, so
                // rows for every stock in that book are returned.
                if (book_id!=0L){
                    sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                            " from tb_stock_detail as sd where 1=1 " +

                            " and sd.stock_id in (select id from tb_stock where book_id='"+book_id+"')" ;
                }
                // is_money keeps rows where money or other_money is positive; a row with both at
                // zero or below is dropped.
                if (is_money){
                    sql = sql+" and (sd.money >0 or sd.other_money>0)";
                }

                // The is_end and date filters behave as in selectOneStock.
                if (is_end==0){
                    sql = sql+" and sd.end_page_id = '0'";

                }
                if (is_end==1){

                    sql = sql+" and sd.end_page_id !='0'";

                }

                if (start!=null&&end!=null){
                    sql = sql + " and sd.create_time >"+DatabaseUtils.sqlEscapeString(start+" 00:00:00")+" and sd.create_time <"+DatabaseUtils.sqlEscapeString(end+" 23:59:59");

                }
                sql = sql + " order by id desc";
                Logs.d("ssss", "subscribe: "+sql);
                List<E_StockDetail> list = D_Tool.select(MyApplication.getDb(),sql,E_StockDetail.class);
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取某一页的结转信息
    public static void selectPageStock(long page_id,boolean is_money,BaseObserver<List<E_PageEndStock>> observer){
        // Has no is_end or date filters, and maps rows to E_PageEndStock rather than
        // E_StockDetail.
        Observable.create(new ObservableOnSubscribe<List<E_PageEndStock>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageEndStock>> emitter) {
                String sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                        " from tb_stock_detail as sd where 1=1 " ;
                // A nonzero page_id is compared with tb_stock.book_id, so the result holds detail
                // rows of every stock whose book_id equals that value.
                if (page_id!=0L){
                    sql = "select sd.* ,(select name from tb_stock where id=sd.stock_id) as name,(select units from tb_stock where id=sd.stock_id) as units ,(select units_to_weight from tb_stock where id=sd.stock_id) as units_to_weight" +
                            " from tb_stock_detail as sd where 1=1 " +

                            " and sd.stock_id in (select id from tb_stock where book_id='"+page_id+"')" ;
                }
                if (is_money){
                    sql = sql+" and (sd.money >0 or sd.other_money>0)";
                }

                sql = sql + " order by id desc";
                Logs.d("ssss", "subscribe: "+sql);
                List<E_PageEndStock> list = D_Tool.select(MyApplication.getDb(),sql,E_PageEndStock.class);
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Marks the given detail rows as carried over to page_id by setting is_change=1, end_page_id
     * and end_time in one UPDATE; the observer only gets completion, never a value.
     */
    public static  void updateEnd(long page_id,List<Long> list_id,BaseObserver<Integer> observer){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                // Without this early return, an empty list would leave the UPDATE with no WHERE
                // clause and mark every row in the table.
                if (list_id.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                String sql = "update tb_stock_detail set is_change=1,end_page_id='"+page_id+"' ,end_time='"+ PublicTools.getDateTime()+"'";
                // The ids are OR-ed into one WHERE clause: for ids 5 and 9 the tail reads where
                // id='5' or id='9'.
                for (int i = 0; i < list_id.size(); i++) {
                    long id = list_id.get(i);
                    if (i == 0) {
                        sql = sql + " where id='" + id + "'";
                    } else {
                        sql = sql + " or id='" + id + "'";
                    }
                }
                Logs.d("ssss", "subscribe: "+sql);
                MyApplication.getDb().execSQL(sql);
                // After the write, calls D_Blotter.update for this table with 0, as insert does.
                D_Blotter.update(tableName,0);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
