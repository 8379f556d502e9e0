/*
 * Builds a per-debtor debt summary on a worker thread. start first loads debtor rows into
 * map_debtor, keyed by debtor id. getDebt and getBack then add summed debt and repayment totals,
 * with their dates, to entries already in that map, and the map is passed to the listener. Call
 * setOnOkListener before start, because start calls the listener without a null check. The
 * callback runs on the worker thread. map_debtor is never cleared, so entries from an earlier
 * start on the same instance stay in it.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//拆分查询债务  统计债务人债务
public class D_DebtorCount2 {
    private String name;
    private OnOkListener onOkListener;
    /**
     * start fills this with one entry per loaded debtor. getDebt and getBack only update keys
     * already present, so the debtor query has to run first.
     */
    private Map<Long, E_Debt> map_debtor=new HashMap<>();
    /**
     * Exact debtor id to load when name is empty; 0 loads every debtor.
     */
    private long debtor_id;
    /**
     * When non-zero, limits both the debt and the repayment sums to records of this book; 0 counts
     * all books.
     */
    private long book_id;
    /**
     * When true, the listener is always called, even when the name matches nobody. When false, it
     * is called only if compareDebtor finds a change.
     */
    private boolean allRefresh;

    public interface OnOkListener {
        void onOk(Map<Long, E_Debt> dataList);
    }

    //按债务人名称、账本或债务人id统计
    public D_DebtorCount2(String name,long book_id, long debtor_id, boolean allRefresh) {
        this.name = name;
        this.book_id=book_id;
        this.debtor_id = debtor_id;
        this.allRefresh = allRefresh;
    }


    /**
     * Returns true only when every current entry has a previous entry with the same debtor id and
     * exactly the same outstanding amount (debt minus repaid); with no previous list it returns
     * false. Matched entries are removed from data_list. Example: previous debtor 5 has 100 owed
     * and 30 repaid, and so does current debtor 5. Both give 70, the entry is removed, the list
     * ends empty and true is returned. Previous debtors that are absent from the current list do
     * not affect the result.
     */
    private boolean compareDebtor(List<E_Debt> pre_dataList, List<E_Debt> data_list) {
        if (null == pre_dataList) {
            return false;
        }
        for (E_Debt j : pre_dataList) {
            double money1 = j.getDebt_money() - j.getBack_money();
            Iterator<E_Debt> it2 = data_list.iterator();
            while (it2.hasNext()) {
                E_Debt i = it2.next();
                double money2 = i.getDebt_money() - i.getBack_money();
                if (j.getDebtor_id() == i.getDebtor_id() && money1 == money2) {
                    it2.remove();
                }
            }
        }
        return data_list.isEmpty();
    }

    /**
     * Sums repayments per debtor and keeps the latest repayment create_time. condition is either
     * empty or an "and debtor_id in (...)" clause. A non-zero book_id keeps only repayments whose
     * debt is in that book, through a subquery on tb_debt_detail. Rows for debtors not in
     * map_debtor are skipped. A failing query is only logged, which leaves the back totals unset.
     */
    private void getBack(String condition) {
        String sql = String.format("select sum(back_money) as back_money,debtor_id,max(create_time) as max_time from tb_debt_back " +
                        "where 1==1 %s %s group by debtor_id ",
                condition,
                book_id!=0?" and debt_id in (select id from tb_debt_detail where book_id= "+book_id+")":" ");
        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                String max_back_time=cursor.getString(cursor.getColumnIndex("max_time"));
                if(map_debtor.containsKey(debtor_id)){
                    map_debtor.get(debtor_id).setBack_money(back_money);
                    map_debtor.get(debtor_id).setMaxBackTime(max_back_time);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Sums money per debtor over rows with status 0 or null and non-zero money. The case
     * expressions yield null when is_back is not 0, and min and max ignore nulls. So min_time
     * (earliest debt_time), max_time and rank_time (both latest create_time) come only from
     * is_back=0 rows. A debtor with no such row gets null times.
     */
    private void getDebt(String condition) {
        String sql=String.format("select sum(money) as debt_money,debtor_id,max(case when is_back=0 then create_time else null end) as rank_time,min(case when is_back=0 then debt_time else null end) as min_time,max(case when is_back=0 then create_time else null end) as max_time from tb_debt_detail where (status=0 or status is null) and money!=0 %s %s group by debtor_id",condition,book_id!=0?" and book_id = "+book_id:" ");
        Logs.d( sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            //开始遍历
            while (cursor.moveToNext()) {
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                double debt_money = cursor.getDouble(cursor.getColumnIndex("debt_money"));
                String min_debt_time = cursor.getString(cursor.getColumnIndex("min_time"));
                String max_debt_time = cursor.getString(cursor.getColumnIndex("max_time"));
                String max_rank_time = cursor.getString(cursor.getColumnIndex("rank_time"));
                if(map_debtor.containsKey(debtor_id)){
                    map_debtor.get(debtor_id).setDebt_money(debt_money);
                    map_debtor.get(debtor_id).setMinDebtTime(min_debt_time);
                    map_debtor.get(debtor_id).setMaxDebtTime(max_debt_time);
                    map_debtor.get(debtor_id).setRankDebtTime(max_rank_time);
                }
            }
        } catch (Exception e){
            Logs.e("ssss", e.toString());
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    /**
     * pre_dataList is the earlier result that is compared against when allRefresh is false. A null
     * list always triggers the callback.
     */
    public void start(List<E_Debt> pre_dataList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sql = "select * from tb_debtor  ";
                String[] args = null;
                //查询某个债务人,有模糊查询和指定查询
                if(!PublicTools.isNull(name)){
                    sql="select * from tb_debtor   where name like ?";
                    args=new String[]{"%"+ name +"%"};
                }else if(debtor_id!=0){
                    sql="select * from tb_debtor   where id = '"+debtor_id+"'";
                }
                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql,args);
                    //开始遍历
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String debtor_name = cursor.getString(cursor.getColumnIndex("name"));
                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        String company = cursor.getString(cursor.getColumnIndex("company"));
                        int sex=cursor.getInt(cursor.getColumnIndex("sex"));
                        int warn_time=cursor.getInt(cursor.getColumnIndex("warn_time"));
                        double warn_money=cursor.getDouble(cursor.getColumnIndex("warn_money"));
                        String remark=cursor.getString(cursor.getColumnIndex("remark"));

                        E_Debt e_i = new E_Debt();
                        e_i.setDebtor_id(id);
                        e_i.setName(debtor_name);
                        e_i.setPhone(phone);
                        e_i.setSex(sex);
                        e_i.setCompany(company);
                        e_i.setWarnTime(warn_time);
                        e_i.setWarnMoney(warn_money);
                        e_i.setRemark(remark);
                        map_debtor.put(id,e_i);
                    }
                } catch (Exception e){
                    Logs.e("ssss", e.toString());
                } finally {
                    if(cursor != null){
                        cursor.close();
                    }
                }




                // The id list is built only for a name search. For a debtor_id search, getDebt and
                // getBack sum all debtors, and rows for the others are dropped because they are
                // not keys of map_debtor.
                String debtor_conditions = "";
                if (!PublicTools.isNull(name)) { //如果name存在,则获必须获取id才能执行下一步操作
                    StringBuffer stringBuffer=new StringBuffer();
                    Iterator<Long> iterator = map_debtor.keySet().iterator();
                    while (iterator.hasNext()) {
                        long key = iterator.next();
                        stringBuffer.append(key+",");
                    }
                    if(stringBuffer.length()==0){
                        if(allRefresh){
                            onOkListener.onOk(map_debtor);
                        }
                        return;
                    }
                    // Strips the trailing comma: ids 3 and 7 give "3,7".
                    debtor_conditions=stringBuffer.toString().substring(0,stringBuffer.length()-1);
                }
                
                if(!PublicTools.isNull(debtor_conditions)){
                    String condition=" and debtor_id in ("+debtor_conditions+")";
                    getDebt(condition);
                    getBack(condition);
                }else {
                    getDebt("");
                    getBack("");
                }
                // A copy, because compareDebtor removes matched items from the list it receives;
                // the listener still gets the full map.
                List<E_Debt> data_list = new ArrayList<>(map_debtor.values());
                if (allRefresh) {
                    onOkListener.onOk(map_debtor);
                } else {
                    if (!compareDebtor(pre_dataList, data_list)) {
                        onOkListener.onOk(map_debtor);
                    }
                }
            }
        }).start();
    }
}
