/*
 * Data access for tb_pay_other, where each row is a standalone expense with a name, money, time,
 * remark, book_id and work_id. Inserts and deletes run synchronously on the shared database and
 * report the table to D_Blotter. The list query runs on the io scheduler and delivers its result
 * on the main thread, while selectCount returns its result directly. delete never removes the row
 * holding the current highest id: it sets that row's book_id and money to 0 instead. The
 * book_id==0 listing then leaves out such zeroed rows.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookOther;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class D_PayOther {

    private static String tableName="tb_pay_other";

    public static boolean delete(long id){

        // The last id is rebuilt as the user's tableId digits followed by D_Tool.getMaxId. For
        // example, tableId 3 and a max of 15 give 315, so delete(315) becomes an update.
        long id_max=Long.valueOf(""+ AppState.getUserData().getTableId()+D_Tool.getMaxId(tableName));
        Logs.d("最后一个id:"+id_max+" : "+id);

        String sql="delete from "+tableName+" where id='"+id+"'";
        if (id_max==id){
            //更新为0
            sql="update "+tableName+" set book_id=0,money=0 where id='"+id+"'";
        }

        // D_Blotter.insertDelete is called whether the row was removed or only zeroed. It returns
        // true when the statement ran, and false after logging an exception.
        try {
            Logs.d("ssss", "delete: "+sql);
            MyApplication.getDb().execSQL(sql);
            D_Blotter.insertDelete(tableName,id,1);
            return true;
        }catch (Exception e){
            Logs.e(e.toString());
            return false;
        }
    }

    public static void insert(SqlE_PayOther table) throws IllegalAccessException {
        // The id comes from D_Tool.createId and work_id from the current user's worker, and both
        // are set before the insert SQL is built from the object.
        table.setId(D_Tool.createId(tableName));
        table.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        String sql=D_Tool.sql_insert(table,tableName);
        Logs.d("ssss", "insert: "+sql);
        MyApplication.getDb().execSQL(sql);
        D_Blotter.update(tableName);
    }
    /**
     * Builds a list of rows, not a count. With book_id 0 it lists every row except those zeroed by
     * delete. Otherwise it lists only rows whose book_id joins to an existing tb_book row with
     * that id. Newest create_time comes first.
     */
    public static void selectBookOtherCount(long book_id, BaseObserver<List<E_BookOther>> observer){
        Observable.create(new ObservableOnSubscribe<List<E_BookOther>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BookOther>> e){
                String sql="";
                if (book_id==0){
                    sql="select po.id,po.pay_name,po.money,po.create_time,po.remark,po.work_id from tb_pay_other as po left join tb_book as b on po.book_id=b.id  where not (po.book_id=0 and po.money=0)";
                }else {
                    sql="select po.id,po.pay_name,po.money,po.create_time,po.remark,po.work_id from tb_pay_other as po left join tb_book as b on po.book_id=b.id  where b.id='"+book_id+"'";
                }

                sql+=" order by po.create_time desc";

                Logs.d("ssss", "其他开支: "+sql);
                List<E_BookOther> list=new ArrayList<>();

                Cursor cursor=null;
                try {
                    cursor=MyApplication.getDb().rawQuery(sql,null);
                    while (cursor.moveToNext()) {
                        E_BookOther table=new E_BookOther();
                        String pay_name=cursor.getString(cursor.getColumnIndex("pay_name"));
                        String create_time=cursor.getString(cursor.getColumnIndex("create_time"));
                        double money=cursor.getDouble(cursor.getColumnIndex("money"));
                        String remark=cursor.getString(cursor.getColumnIndex("remark"));
                        Long id=cursor.getLong(cursor.getColumnIndex("id"));
                        Long work_id=cursor.getLong(cursor.getColumnIndex("work_id"));
                        table.setMoney(money);
                        table.setPay_name(pay_name);
                        table.setCreateTime(create_time);
                        table.setRemark(remark);
                        table.setId(id);
                        table.setWork_id(work_id);
                        list.add(table);
                    }
                }catch (Exception err){
                    Logs.e(err.toString());
                    // After onError, the emitter drops the onNext and onComplete that follow.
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

    /**
     * Runs synchronously on the caller's thread. It counts the rows with that book_id, including
     * rows zeroed by delete when book_id is 0, and returns 0 if the query fails.
     */
    public static int selectCount(long book_id){
        String sql="select count(id) as number from tb_pay_other  where book_id ='"+book_id+"'";

        Logs.d("ssss", "其他开支: "+sql);

        Cursor cursor=null;
        int number=0;
        try {
            cursor=MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()) {
                number=cursor.getInt(cursor.getColumnIndex("number"));
            }
        }catch (Exception err){
            Logs.e(err.toString());
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

}
