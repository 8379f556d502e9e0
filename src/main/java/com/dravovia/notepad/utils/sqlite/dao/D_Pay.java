/*
 * Static data-access methods for pay entries in tb_pay and their money detail rows in
 * tb_pay_detail, linked by tb_pay_detail.pay_id, all on the shared database from
 * MyApplication.getDb(). Inserts, updates and deletes run at once on the caller's thread, and each
 * one then reports the table to D_Blotter: deletes pass the removed id to insertDelete, other
 * writes call update. Page reads are wrapped in an RxJava Observable that runs the query on the io
 * scheduler and hands the result to the given observer on the Android main thread. selectAll joins
 * each pay with its details into flat E_PayDatabase rows, and getData folds them back into one
 * E_PayContent per pay, with a summed money total and a child list. Deleting a pay removes its
 * detail rows first.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_PageEndPay;
import com.dravovia.notepad.entity.E_PayContent;
import com.dravovia.notepad.entity.E_PayContentChild;
import com.dravovia.notepad.entity.E_PayDatabase;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class D_Pay {

    /**
     * Table name for the header writes and blotter calls; several SQL strings below spell tb_pay
     * or tb_pay_detail directly instead.
     */
    private static String tableName="tb_pay";

    /**
     * Children go first, so no detail row is left behind with a pay_id that points at a deleted
     * pay.
     */
    public static void delete(long id){
        deleteAllChild(id);
        String sql="delete from tb_pay where id='"+id+"'";
        MyApplication.getDb().execSQL(sql);
        Logs.d("ssss", "delete: "+sql);
        D_Blotter.insertDelete(tableName,id,1);
    }

    /**
     * The detail ids are read before the delete because they can no longer be queried afterwards,
     * and each one is reported to D_Blotter separately. If the select throws, the error is only
     * logged, the delete still runs, and fewer ids (possibly none) are reported.
     */
    public static void deleteAllChild(long pay_id){
        String sql="select id from tb_pay_detail where pay_id='"+pay_id+"'";
        List<Long> id_list=new ArrayList<>();
        Cursor cursor=null;
        try {
            cursor=MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()) {
                id_list.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        }catch (Exception e){
            Logs.e(e.toString());
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        String sql2="delete from tb_pay_detail where pay_id='"+pay_id+"'";
        MyApplication.getDb().execSQL(sql2);
        Logs.d("ssss", "delete: "+sql2);

        Log.d("ssss", "deleteAllChild: "+id_list.toString());
        for (Long aLong: id_list) {
            D_Blotter.insertDelete("tb_pay_detail",aLong,1);
        }
    }

    /**
     * Removes one detail row by its own id and leaves its parent pay and sibling rows as they are.
     */
    public static void deleteChild(long child_id){
        String sql="delete from tb_pay_detail where id='"+child_id+"'";
        MyApplication.getDb().execSQL(sql);
        Logs.d("ssss", "delete: "+sql);
        D_Blotter.insertDelete("tb_pay_detail",child_id,1);
    }

    /**
     * A new group starts whenever a row's pay_id differs from the previous row's, so the rows of
     * one pay must be adjacent to yield one entry per pay. For each group the inner loop scans the
     * whole list, which is quadratic in the row count. Example: rows (pay 5, child 11, 3.0), (pay
     * 5, child 10, 2.5), (pay 7, child 0) give pay 5 with money 5.5 and two children, then pay 7
     * with an empty child list.
     */
    private static List<E_PayContent> getData(List<E_PayDatabase> list){
        List<E_PayContent> list_data=new ArrayList<>();

        // This starts at 0, so a first row whose pay_id is 0 would not open a group.
        long pay_id=0;
        for (int i = 0; i < list.size(); i++) {
            E_PayDatabase item=list.get(i);
            //判断是否为新的支出
            if (pay_id!=item.getPay_id()){
                pay_id=item.getPay_id(); //为pay_id赋值

                E_PayContent content=new E_PayContent();
                content.setPage_id(item.getPage_id());
                content.setPay_name(item.getPay_name());
                content.setCreateTime(item.getPay_time());
                content.setIsChild(0);
                content.setItemIndex(item.getItem_index());
                content.setId(item.getPay_id());
                content.setList_child(new ArrayList<>());

                double money=0;
                //累计该支出的金额，并收集其对应的子项
                for (int j = 0; j < list.size(); j++) {
                    E_PayDatabase sonItem=list.get(j);
                    if (sonItem.getPay_id()==pay_id){
                        // Money is summed before the child check, so a row without a detail still
                        // adds whatever getPay_money returns for it.
                        money+=sonItem.getPay_money();
                        E_PayContentChild sonContent=new E_PayContentChild();

                        // A child_id of 0 marks the row that the left join in selectAll produces
                        // for a pay with no detail rows.
                        if (sonItem.getChildId()!=0){ //过滤掉没有子项的数据
                            sonContent.setPay_id(sonItem.getPay_id());
                            sonContent.setPay_money(sonItem.getPay_money());
                            sonContent.setCreate_time(sonItem.getPay_detail_time());
                            sonContent.setChild_id(sonItem.getChildId());
                            sonContent.setSuperiorItemIndex(sonItem.getItem_index());
                            content.getList_child().add(sonContent);
                        }
                    }

                }
                content.setMoney(money);
                list_data.add(content);
            }
        }
        return list_data;
    }

    /**
     * The id is taken from D_Tool.createId before the SQL is built, so the caller gets the same id
     * that is written to the row. work_id comes from the current user's worker.
     */
    public static long insert(SqlE_Pay item) throws IllegalAccessException {
        long id=D_Tool.createId(tableName);
        Logs.d("生成的id: "+id);

        item.setId(id);
        item.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql=D_Tool.sql_insert(item,tableName);
        Logs.d("ssss", "insert: "+sql);

        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName,1);
        return id;
    }

    /**
     * Copies only the pay headers (name, item_index, book_id) that D_Tool.getLastPageData returns
     * into page toPage_id. Detail rows and money are not copied. Any exception is logged and
     * swallowed, so rows inserted before the failure stay in place and the blotter update is
     * skipped.
     */
    public static <T> void insertCopy(long toPage_id,long toBook_id){
        try {
            List<SqlE_Pay> list=D_Tool.getLastPageData(tableName,toBook_id,toPage_id,"pay_name",SqlE_Pay.class);
            long maxId=D_Tool.getMaxId(tableName);
            for (int i = 0; i < list.size(); i++) {
                SqlE_Pay item=list.get(i);
                SqlE_Pay toPay=new SqlE_Pay();
                toPay.setPay_name(item.getPay_name());
                toPay.setItem_index(item.getItem_index());
                toPay.setPage_id(toPage_id);
                toPay.setBook_id(item.getBook_id());
                // The id is the user's tableId digits followed by maxId+i+1, parsed as a long. For
                // example, tableId 3 and maxId 41 give 342 for the first copy and 343 for the
                // next.
                toPay.setId(Long.valueOf(""+AppState.getUserData().getTableId()+(maxId+i+1)));
                String sql=D_Tool.sql_insert(toPay,tableName);

                Logs.d("ssss", "复制数据: "+sql);
                MyApplication.getDb().execSQL(sql);
            }
            D_Blotter.update(tableName,1);
        }catch (Exception e){
            Logs.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * After the insert, this returns max(id) over the whole detail table rather than reading back
     * the id set on item. The two match only when the new id is the largest one. It returns 0 if
     * the query fails.
     */
    public static long insertDetail(SqlE_PayDetail item) throws IllegalAccessException {

        String payDetailTableName="tb_pay_detail";
        item.setId(D_Tool.createId(payDetailTableName));
        item.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql=D_Tool.sql_insert(item,payDetailTableName);
        Logs.d("ssss", "insert: "+sql);

        SQLiteDatabase db=MyApplication.getDb();
        db.execSQL(sql);
        Cursor cursor=null;
        long  max_id=0;
        try {
            cursor=db.rawQuery("select max(id) "+" from "+payDetailTableName+" ",null);
            if (cursor.moveToFirst()){
                max_id=cursor.getLong(0);
            }
        }catch (Exception e){
            Logs.e(e.toString());
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        D_Blotter.update(payDetailTableName,1);
        return max_id;
    }

    /**
     * Keeps at most one newest detail row per pay up to date. When the pay already has details,
     * their largest id is reused, so sql_insertReplace overwrites that row. Otherwise a new id and
     * work_id are assigned.
     */
    public static void insertOtherDetail(SqlE_PayDetail item) throws IllegalAccessException {
        //1、查询前先判断一下添加还是更新
        String sql="select max(id) as id from tb_pay_detail where pay_id="+item.getPay_id();
        Logs.d(sql);
        Cursor cursor=null;
        long id=0;
        try {
            cursor=MyApplication.getDb().rawQuery(sql,null);
            if (cursor.moveToNext()) {
                // An id that stays 0, because no row came back, the query failed or the max read
                // as 0, is treated as "no detail yet".
                id=cursor.getLong(cursor.getColumnIndex("id"));
            }
        }catch (Exception e){
            Logs.e(e.toString());
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }


        //添加
        if (id==0){
            item.setId(D_Tool.createId("tb_pay_detail"));
            item.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        }else {
            //更新
            item.setId(id);
        }
        String sql_n=D_Tool.sql_insertReplace(item,"tb_pay_detail",true);
        Logs.d(sql_n);
        MyApplication.getDb().execSQL(sql_n);
        // This calls the one-argument D_Blotter.update, unlike the (table, 1) form used by the
        // other detail writes.
        D_Blotter.update("tb_pay_detail");
    }


    /**
     * Queries the db that is passed in rather than MyApplication.getDb(). Because of the left
     * join, a pay with no details still appears once, with null detail columns. child_id is the
     * same pd.id as pay_detail_id.
     */
    public static void selectAll(SQLiteDatabase db, long page_id, BaseObserver<List<E_PayContent>> observer){

        Observable.create(new ObservableOnSubscribe<List<E_PayContent>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PayContent>> e){
                // 1.将数据拼出来
                String sel_pay="select distinct p.id as pay_id,p.pay_name,p.create_time as pay_time,p.page_id,p.item_index,pd.id as pay_detail_id,pd.pay_money,pd.create_time as pay_detail_time,pd.id as child_id " + " from tb_pay as p " + " left join " + " tb_pay_detail as pd on p.id=pd.pay_id";
                String sel_where=" where p.page_id = '"+page_id+"'";

                // Pays are ordered by item_index, and within one pay the detail with the highest
                // id comes first, so the first child listed by getData has the largest id.
                String sel_sort=" ORDER BY p.item_index asc ,pd.id desc";
                String sql=sel_pay+sel_where+sel_sort;
                Logs.d("ssss", "subscribe: "+sql);

                List<E_PayDatabase> list=new ArrayList<>();
                //查询开支子项信息
                Cursor cursor=null;
                try {
                    cursor=db.rawQuery(sql,null);
                    while (cursor.moveToNext()) {
                        E_PayDatabase pay= D_Tool.getData(cursor,E_PayDatabase.class);
                        list.add(pay);
                    }
                }catch (Exception err){
                    Logs.e(err.toString());
                }finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }

                // A pay with this exact name and item_index 100 gets item_index -1 in memory only,
                // before grouping. This changes the index copied into the result, but the SQL sort
                // has already run and nothing is written back.
                for (E_PayDatabase item:list) {
                    if (PublicTools.equals(item.getPay_name(),"代销费")
                            && item.getItem_index()==100){
                        item.setItem_index(-1);
                    }
                }

                // Query errors are only logged, so the observer still receives a list, possibly
                // empty or partial.
                e.onNext(getData(list));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Counts the pays per item_index on the page and emits the count of the last group in cursor
     * order that has more than one pay, or -1 if no index is shared. Example: indices 1, 1, 2 give
     * groups of 2 and 1, so it emits 2.
     */
    public static void selectItemIndexRepetition(long page_id, BaseObserver<Integer> observer){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e){

                String sql="select count(id) as number,item_index from tb_pay where page_id = '"+page_id+"' group by item_index";
                Logs.d("ssss", "subscribe: "+sql);
                List<SqlE_Pay> list=new ArrayList<>();

                int number=-1;
                Cursor cursor=null;
                try {
                    cursor=MyApplication.getDb().rawQuery(sql,null);
                    while (cursor.moveToNext()) {
                        int n=cursor.getInt(cursor.getColumnIndex("number"));
                        if (n>1){
                            number=cursor.getInt(cursor.getColumnIndex("number"));
                        }
                    }
                }catch (Exception err){
                    Logs.e(err.toString());
                }finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }
                e.onNext(number);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns the raw tb_pay rows of the page, mapped by D_Tool.select, without details or totals.
     */
    public static void selectPay(SQLiteDatabase db, long page_id, BaseObserver<List<SqlE_Pay>> observer){
        Observable.create(new ObservableOnSubscribe<List<SqlE_Pay>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SqlE_Pay>> e){

                String sql="select * from tb_pay where page_id = '"+page_id+"'";
                Logs.d("ssss", "subscribe: "+sql);

                e.onNext(D_Tool.select(db,sql,SqlE_Pay.class));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static <T> void update(SqlE_Pay item) throws IllegalAccessException {
        // The flag is set before the SQL is built, so is_change=1 is written as part of the same
        // update.
        item.setIs_change(1);
        String where=" where id='"+item.getId()+"'";
        String sql2=D_Tool.sql_update(item,tableName,where);
        MyApplication.getDb().execSQL(sql2);
        D_Blotter.update(tableName,1);
        Logs.d(sql2);
    }

    public static <T> void updateDetail(Double pay_money,long pay_detail_id){
        // The money and the ids are placed into the SQL as quoted text, and is_change is set
        // together with the new amount.
        String sql="update tb_pay_detail set is_change=1,pay_money='"+pay_money+"' where id='"+pay_detail_id+"'";
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update("tb_pay_detail",1);
        Logs.d(sql);
    }

    public static <T> void updateName(String pay_name,long pay_id){
        // Only the name is bound as a parameter, so any text in it, including quotes, is stored as
        // given.
        String sql="update tb_pay set pay_name=?, is_change=1 where id="+pay_id;
        MyApplication.getDb().execSQL(sql,new Object[]{pay_name});
        D_Blotter.update(tableName,1);
        Logs.d(sql);
    }


    /**
     * Sums the detail money per pay_id for the page, ordered by item_index. Grouping starts from
     * tb_pay_detail, so a pay with no details is left out, and a detail whose pay row is missing
     * gets the fallback name from the CASE expression. On a query error, onError is sent, and the
     * emitter then drops the later onNext and onComplete.
     */
    public static void selectPay(long page_id,BaseObserver<List<E_PageEndPay>> observer){
        Observable.create(new ObservableOnSubscribe<List<E_PageEndPay>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageEndPay>> e){

                String sql="select sum(pd.pay_money) as pay_money,(case when p.pay_name is null then '其他' else  p.pay_name end) as pay_name " +
                        "from tb_pay_detail as pd " +
                        "left join tb_pay as p on pd.pay_id=p.id " +
                        "where page_id='"+page_id+"' " +
                        "group by pd.pay_id  order by item_index";


                Logs.d("ssss", "subscribe: "+sql);

                List<E_PageEndPay> list=new ArrayList<>();
                Cursor cursor=null;
                try {
                    cursor=MyApplication.getDb().rawQuery(sql,null);
                    while (cursor.moveToNext()) {
                        E_PageEndPay pay=new E_PageEndPay();
                        String pay_name=cursor.getString(cursor.getColumnIndex("pay_name"));
                        double money=cursor.getDouble(cursor.getColumnIndex("pay_money"));
                        pay.setPayName(pay_name);
                        pay.setPayMoney(money);

                        list.add(pay);
                    }
                }catch (Exception err){
                    Logs.e(err.toString());
                    e.onError(err);
                }finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }

                e.onNext(list);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
