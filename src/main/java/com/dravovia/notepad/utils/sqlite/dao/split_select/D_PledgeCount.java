/*
 * Computes pledge totals filtered by debtor, by work id, or by neither. The constructor starts an
 * RxJava chain on an io thread that fills one E_PledgeBackCount: first the pledged count and value
 * from tb_pledge, then the returned count and value from tb_pledge_back. getPledge and
 * getPledgeBack apply the same filter rules to the fields set in the constructor. A query failure
 * is rethrown, and Observable.create turns it into onError for the observer.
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

//拆分查询押框
public class D_PledgeCount {
    /**
     * When non-zero, restricts both sums to this work id, and the date bounds in the work branch
     * are skipped.
     */
    private long workId;
    /**
     * -1 means filter by debtorName; any other value, 0 included, is matched exactly.
     */
    private long debtorId;
    private String debtorName;
    private String startTime;
    private String endTime;

    /**
     * The queries start as soon as the object is built. Unless a query fails, the observer receives one
     * E_PledgeBackCount that holds both the pledged totals and the returned totals, on the main
     * thread.
     */
    public D_PledgeCount(String debtorName,long debtorId,long workId,BaseObserver<E_PledgeBackCount> observer) {
        this.workId =workId;
        this.debtorId =debtorId;
        this.debtorName =debtorName;
        this.startTime =startTime;
        this.endTime =endTime;

        Observable.create(new ObservableOnSubscribe<E_PledgeBackCount>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_PledgeBackCount> emitter) {
                E_PledgeBackCount e_count=new E_PledgeBackCount();
                getPledge(e_count);
                getPledgeBack(e_count);

                emitter.onNext(e_count);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())  //在IO线程进行数据库查询
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理查询结果
                .subscribe(observer);
    }

    /**
     * Sums the pledged count and count times price. The name is bound with % on both sides. An
     * empty name with debtor id -1 adds no debtor filter. The aggregate has no group by, so it
     * returns one row and a single moveToNext reads it.
     */
    private void getPledge(E_PledgeBackCount e_count) {
        long debtor_id=debtorId;
        String sql="select sum(number) as number,sum(number*price) as money from tb_pledge where 1=1";
        String[] args=null;
        if(debtor_id==-1){
            if(!PublicTools.isNull(debtorName)){
                sql+=" and debtor_id in (select id from tb_debtor where name like ?)";
                args=new String[]{"%"+debtorName+"%"};
            }
        }else {
            sql+=" and debtor_id="+debtorId;
        }
        if(workId!=0){
            sql+=" and work_id="+workId;
        }else {
            // The end bound is added only together with a start bound. The bounds cover whole
            // days, from 00:00:00 of startTime to 23:59:59 of endTime.
            if(!PublicTools.isNull(startTime)){
                sql+= " and create_time >= '"+startTime+" 00:00:00' ";
                if(!PublicTools.isNull(endTime)){
                    sql+= " and create_time <='"+endTime+" 23:59:59'";
                }
            }
        }
        Logs.d("统计押框: "+sql);

        Cursor cursor=null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, args);
            if (cursor.moveToNext()) {
                double money=cursor.getDouble(cursor.getColumnIndex("money"));
                int number=cursor.getInt(cursor.getColumnIndex("number"));
                e_count.setMoney(money);
                e_count.setNumber(number);
            }
        } catch (Exception e){
            Logs.e(e.toString());
            throw new RuntimeException(e);
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * Prices each returned row with the pledge that shares its work_id: 3 returned at price 10
     * give back_number 3 and back_money 30. The debtor filter is applied to the joined pledge's
     * debtor_id, so returns reach a debtor only through work_id.
     */
    private void getPledgeBack(E_PledgeBackCount e_count) {
        long debtor_id=debtorId;
        String sql="select sum(pb.number) as back_number,sum(pb.number*p.price) as back_money from tb_pledge_back as pb left join tb_pledge as p on pb.work_id=p.work_id where 1=1";
        String[] args=null;
        if(debtor_id==-1){
            if(!PublicTools.isNull(debtorName)){
                sql+=" and p.debtor_id in (select id from tb_debtor where name like ?)";
                args=new String[]{"%"+debtorName+"%"};
            }
        }else {
            sql+=" and p.debtor_id="+debtorId;
        }
        if(workId!=0){
            sql+=" and pb.work_id="+workId;
        }else {
            if(!PublicTools.isNull(startTime)){
                sql+= " and pb.create_time >= '"+startTime+" 00:00:00' ";
                if(!PublicTools.isNull(endTime)){
                    sql+= " and pb.create_time <='"+endTime+" 23:59:59'";
                }
            }
        }
        if(!PublicTools.isNull(startTime)){
            sql+= " and pb.create_time >= '"+startTime+" 00:00:00' ";
            if(!PublicTools.isNull(endTime)){
                sql+= " and pb.create_time <='"+endTime+" 23:59:59'";
            }
        }
        Logs.d("统计还框: "+sql);

        Cursor cursor=null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, args);
            if (cursor.moveToNext()) {
                double back_money=cursor.getDouble(cursor.getColumnIndex("back_money"));
                int back_number=cursor.getInt(cursor.getColumnIndex("back_number"));
                e_count.setBackMoney(back_money);
                e_count.setBackNumber(back_number);
            }
        } catch (Exception e){
            Logs.e(e.toString());
            throw new RuntimeException(e);
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }
}
