/*
 * Records debt repayments in the tb_debt_back SQLite table and reads them back for display. A lump
 * repayment is spread over a debtor's open debts, oldest first. Each share becomes a row that
 * carries a back number shared by the whole payment and a generated id. Every write path ends in
 * the batch insert, which also flags the debts through D_DebtDetail and calls D_Blotter for the
 * table. The list, page-lookup, page-binding and page-sum queries each run inside an RxJava
 * Observable on the io scheduler and deliver to the given observer on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BackDetail_2;
import com.dravovia.notepad.entity.E_DebtBack;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.entity.E_PageItem;
import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.entity.pull.E_PullDebtBack;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class D_DebtBack {
    /**
     * Used by the batch insert, the deletes and the D_Blotter calls, but many raw SQL strings
     * below spell tb_debt_back out directly, so changing this value alone does not retarget every
     * query.
     */
    private static String tableName="tb_debt_back";

    /**
     * Splits all_back_money across the debtor's unpaid debts in debt_time order and stores one row
     * per debt touched. Example: open debts of 100 (30 already repaid) and 50, with a payment of
     * 90. The first debt still owes 70, so its share is 70 and 20 remains. The second share is 20
     * and the remainder becomes 0, so the next row ends the loop. Both rows store all_back_money
     * 90.
     */
    public static void insert(long debtor_id, double all_back_money){
        // The subquery sums the existing repayments per debt and left-joins them onto that
        // debtor's debt rows with status 0 and is_back 0. Ascending debt_time makes the oldest
        // debt absorb the payment first.
        String sql="select dd.id,dd.money,db.back_money,dd.page_id from tb_debt_detail as dd left join ("+
                "select sum(back_money) as back_money ,debt_id from tb_debt_back group by debt_id "+
                ") as db "+
                "on dd.id=db.debt_id "+
                "where dd.status=0 and dd.is_back=0 and dd.debtor_id="+debtor_id+
                " order by debt_time asc ";
        Logs.d(sql);
        Cursor cursor=null;
        List<SqlE_DebtBack> backNoList = new ArrayList<>();
        try {
            //查询可还款的欠款id
            cursor= MyApplication.getDb().rawQuery(sql,null);
            // One number is shared by every row from this payment. getData later uses it to
            // regroup the rows into a single repayment.
            String back_number = PublicTools.getRandomNumber();
            double back_money=all_back_money;
            while (cursor.moveToNext()){
                long debt_id = cursor.getLong(cursor.getColumnIndex("id"));
                double debt_money = cursor.getDouble(cursor.getColumnIndex("money"));
                double debt_back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                long back_page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

                //如果没有剩余的还款金额，就跳出
                if (back_money<=0){
                    break;
                }
                //当前欠款已还款的部分大于欠款部分，说明已还清
                if (debt_money-debt_back_money<=0){
                    continue;
                }
                //当有剩余的要还的款项
                double debt_no_back_money=debt_money-debt_back_money;
                double finalBackMoney = debt_no_back_money;
                // When the remainder is smaller than what the debt still owes, the whole remainder
                // goes to this debt and the next row breaks the loop. Otherwise the debt is paid
                // in full and the difference carries over.
                if (back_money<debt_no_back_money){
                    finalBackMoney = back_money;
                    back_money=0;
                }else {
                    back_money = back_money-debt_no_back_money;
                }

                SqlE_DebtBack back = new SqlE_DebtBack();
                back.setBack_money(finalBackMoney);
                back.setDebtor_id(debtor_id);
                back.setDebt_id(debt_id);
                back.setAll_back_money(all_back_money);
                back.setPage_id(back_page_id);
                back.setCreate_time(PublicTools.getDateTime());
                back.setBack_number(back_number);
                back.setDebt_money(debt_money);
                back.setIs_change(1);
                backNoList.add(back);
            }

        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor!=null){
                cursor.close();
            }
        }
        if (cursor!=null){
            cursor.close();
        }

        //找到表中的最大id 然后按顺序加
        
        long maxId = D_Tool.getMaxId("tb_debt_back");
        Logs.d("最大id : " + maxId);
        for (int i = 0; i < backNoList.size(); i++) {
            long id = Long.valueOf(AppState.getUserData().getTableId() + "" + (maxId + 1+i));
            Logs.d("生成的还款id: " + id);
            backNoList.get(i).setId(id);
        }
        // The flag 1 is passed on to D_Blotter.update. The pulled-row path passes 0 instead.
        insert(backNoList,1);

    }

    /**
     * 插入还款列表
     * @param list
     */
    public static void insert(List<SqlE_DebtBack> list,int isChange){
        // A null or empty list returns before anything is written, so neither the debts nor
        // D_Blotter are touched.
        if (list==null||list.size()==0){
            return;
        }

        // The debt ids are gathered before the insert, duplicates included, so that
        // D_DebtDetail.updateIsBack can receive them afterwards.
        List<Long> debtIds = new ArrayList<>();
        for (SqlE_DebtBack back : list) {
            debtIds.add(back.getDebt_id());
        }

        // Only the first row's column list is kept, so every row must give D_Tool.toSql the same
        // fields in the same order. The values of all rows are joined into one multi-row VALUES
        // clause.
        String filedNames=null;
        StringBuffer valueNames = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            SqlE_DebtBack e = list.get(i);
            // Every row is stored with is_change 0, replacing any value set by the caller. A work
            // id of 0 means "not set" and falls back to the current worker's.
            e.setIs_change(0);
            if (e.getWork_id() == 0) {
                e.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
            }
            E_SQL sql = D_Tool.toSql(e);
            if (i==0){
                filedNames = sql.getFieldName();
                valueNames.append(sql.getValuesName());
            }else {
                valueNames.append("," + sql.getValuesName());
            }
        }
        // insert or replace overwrites a row whose key already exists rather than adding a second
        // one. For example, pulled rows that arrive again with the same ids replace the stored
        // copies.
        String sql="insert or replace into "+tableName+" "+filedNames+" values "+valueNames;
        Logs.d("ssss : "+sql);
        try {
            // A failure here is only logged. The debt update and the D_Blotter call below still
            // run.
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            Logs.e(e.toString());
        }

        //更新对应的欠款项为已还款
        D_DebtDetail.updateIsBack(debtIds);

        //更新该事件表的日志
        D_Blotter.update(tableName,isChange);
    }

    /**
     * 插入还款列表
     * @param list
     */
    public static void insert(List<E_PullDebtBack> list){

        if (list==null||list.size()==0){
            return;
        }

        // Each pulled row is copied field by field. is_change is left for the batch insert to set,
        // and isChange 0 is passed on to D_Blotter.update.
        List<SqlE_DebtBack> sqlE_debtBacks = new ArrayList<>();
        for (E_PullDebtBack e : list) {
            SqlE_DebtBack back = new SqlE_DebtBack();
            back.setId(e.getId());
            back.setDebt_money(e.getDebtMoney());
            back.setBack_number(e.getBackNumber());
            back.setBack_money(e.getBackMoney());
            back.setCreate_time(e.getCreateTime());
            back.setPage_id(e.getPageId());
            back.setAll_back_money(e.getAllBackMoney());
            back.setDebtor_id(e.getDebtorId());
            back.setDebt_id(e.getDebtId());
            back.setPay_source(e.getPaySource());
            back.setWork_id(e.getWorkId());
            sqlE_debtBacks.add(back);
        }
        insert(sqlE_debtBacks, 0);

    }

    /**
     * 删除某个还款
     * @param id
     */
    public static void delete(long id){
        //更新与它相关联的欠款项为未还款
        String updateDebt="update tb_debt_detail set is_back=0,is_change=1 where id=(select debt_id from tb_debt_back where id='"+id+"')";
        Logs.d("ssss","update: "+updateDebt);
        // The debt is reset before the repayment row is deleted because the subquery finds debt_id
        // through that row. Run in the other order, the subquery would match nothing.
        MyApplication.getDb().execSQL(updateDebt);

        // The deleted id is then passed to D_Blotter.insertDelete, and D_Blotter.update is called
        // for tb_debt_detail because of the reset above.
        String del = "delete from " + tableName+" where id='"+id+"'";
        Logs.d("ssss","delete: "+del);
        MyApplication.getDb().execSQL(del);
        //删除当前表的数据日志
        D_Blotter.insertDelete(tableName,id,0);
        //更新tb_debt_detail的数据日志
        D_Blotter.update("tb_debt_detail");
    }

    /**
     * 删除某个还款
     * @param id
     * @param backTime 还款时间
     */
    public static void delete(long id,String backTime){
        //查询是否有这个还款
        String find="select id,debt_id from "+tableName+" where id ='"+id+"' and (create_time = ? or abs(strftime('%s',create_time) - strftime('%s',?))=1)";
        try {
            SQLiteDatabase db = MyApplication.getDb();
            Logs.d("查询是否有该欠款:"+find);
            Cursor cursor = db.rawQuery(find, new String[]{backTime, backTime});
            // Both values stay 0 when no row matches. If several rows match, the last one read
            // wins.
            long debt_id=0;//当前欠款id,如果等于0则没有该欠款
            long back_id=0;//当前还款id
            while (cursor.moveToNext()){
                back_id = cursor.getLong(cursor.getColumnIndex("id"));
                debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
            }
            if (cursor!=null){cursor.close();}

            if (debt_id==0){
                Logs.d("没有查到该还款");
            }

            //更新它的欠款项为未还款
            if (debt_id != 0) {
                // The linked debt is marked unpaid only when a matching repayment gave a non-zero
                // debt_id.
                D_DebtDetail.updateIsNoBack(debt_id);
            }


            // Deletion and the D_Blotter calls run only when a row matched. The passed id and
            // back_id are equal here, because the query filtered on id.
            if (back_id != 0) {
                //删除该还款
                String del = "delete from " + tableName + " where id='" + back_id + "'";
                Logs.d("ssss", "delete: " + del);
                MyApplication.getDb().execSQL(del);

                //删除当前表的数据日志
                D_Blotter.insertDelete(tableName, id, 0);
                //更新当前表的日志
                D_Blotter.update(tableName);
            }
        }catch (Exception e){
            // Any exception is logged and swallowed, so the caller gets no signal of failure.
            Logs.e(e.toString());
        }

    }

    /**
     * 根据欠款人、欠款页、日期查询还款
     * @param findDebt 查询表单
     * @param observer E_BackDetail_1列表的observer
     */
    public static void selectBack(SQLiteDatabase database, E_FindDebt findDebt, BaseObserver<List<E_BackDetail_1>> observer){
        // Chooses one filter: a non-zero debtor id wins, then a non-zero page id. Otherwise the
        // query keeps repayments bound to no page, meaning page_id 0, below 1, the text 'null' or
        // NULL. Because tb_account is left-joined, one repayment can produce several rows, one per
        // account line of its debt.
        Observable.create(new ObservableOnSubscribe<List<E_BackDetail_1>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BackDetail_1>> emitter) {
                String sql;
                List<String> args = new ArrayList<>();

                if (findDebt.getDebtorId()!=0){
                    sql="select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name,(select page_number from tb_page where id=a.page_id) as page_number ,(select name from tb_debtor where id=dd.debtor_id LIMIT 1) as debtor_name,(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight,(select units from tb_stock where id=a.goods_id LIMIT 1) as units,dd.id as debt_detail_id ," +
                            "dd.debt_time as debt_create_time,a.goods_name,a.weight,a.money,db.create_time as back_time,db.all_back_money as all_back_money ," +
                            "db.back_money,dd.remark ,a.group_number,a.pack_number,dd.money as debt_money,db.debt_money as before_back_money," +
                            "db.id as back_detail_id ,db.back_number,a.additional_money,dd.is_back  from tb_debt_back as db left join tb_debt_detail as dd on dd.id=db.debt_id "+
                            "left join tb_account as a on dd.id=a.debt_id " +
                            " where dd.debtor_id ='" + findDebt.getDebtorId()+"'";
                }else if (findDebt.getPageId()!=0){
                    // When filtering by page, the page id is matched on the repayment row, not on
                    // the debt or the account line.
                    sql="select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name,(select page_number from tb_page where id=a.page_id) as page_number ,(select name from tb_debtor where id=dd.debtor_id LIMIT 1) as debtor_name,(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight,(select units from tb_stock where id=a.goods_id LIMIT 1) as units,dd.id as debt_detail_id ," +
                            "dd.debt_time as debt_create_time,a.goods_name,a.weight,a.money,db.create_time as back_time,db.all_back_money as all_back_money ," +
                            "db.back_money,dd.remark ,a.group_number,a.pack_number,dd.money as debt_money,db.debt_money as before_back_money," +
                            "db.id as back_detail_id ,db.back_number,a.additional_money,dd.is_back  from tb_debt_back as db left join tb_debt_detail as dd on dd.id=db.debt_id "+
                            "left join tb_account as a on dd.id=a.debt_id " +
                            " where db.page_id ='" + findDebt.getPageId()+"'";
                }else {
                    sql="select (select name from tb_book where id in (select book_id from tb_page where id=a.page_id) ) as book_name,(select page_number from tb_page where id=a.page_id) as page_number ,(select name from tb_debtor where id=dd.debtor_id LIMIT 1) as debtor_name,(select units_to_weight from tb_stock where id=a.goods_id LIMIT 1) as units_to_weight,(select units from tb_stock where id=a.goods_id LIMIT 1) as units,dd.id as debt_detail_id ," +
                            "dd.debt_time as debt_create_time,a.goods_name,a.weight,a.money,db.create_time as back_time,db.all_back_money as all_back_money ," +
                            "db.back_money,dd.remark ,a.group_number,a.pack_number,dd.money as debt_money,db.debt_money as before_back_money," +
                            "db.id as back_detail_id ,db.back_number,a.additional_money,dd.is_back  from tb_debt_back as db left join tb_debt_detail as dd on dd.id=db.debt_id "+
                            "left join tb_account as a on dd.id=a.debt_id ";
                    sql += " where (db.page_id = 0 or db.page_id < 1 or db.page_id = 'null' or db.page_id is null) ";
                    if (findDebt.getStartTime()!=null&&findDebt.getEndTime()!=null){
                        // Both dates are widened to whole days. A start date D and an end date E
                        // become "D 00:00:00" through "E 23:59:59", compared as text against
                        // create_time.
                        sql+=" and db.create_time >=? and db.create_time<=?";
                        args.add(findDebt.getStartTime()+" 00:00:00");
                        args.add(findDebt.getEndTime()+" 23:59:59");
                    }else if (findDebt.getStartTime()!=null&&findDebt.getEndTime()==null){
                        // With only a start date, the bound becomes that date followed by the time
                        // text from PublicTools.getDateTime(" HH:mm:ss"). With only an end date,
                        // no time filter is applied.
                        sql+= " and db.create_time >=?";
                        args.add(findDebt.getStartTime()+ PublicTools.getDateTime(" HH:mm:ss"));
                    }
                }
                // Rows come back newest repayment first. getData starts a new group each time the
                // back number changes from the previous row.
                String comm = " order by db.create_time desc";
                sql += comm;
                Logs.d("ssss","subscribe: "+sql);
                List<E_DebtBack> debts = new ArrayList<>();
                Cursor cursor=null;
                try{
                    // The args array is empty unless a date filter added placeholders.
                    cursor = database.rawQuery(sql, args.toArray(new String[0]));
                    while (cursor.moveToNext()){
                        // D_Tool.getData maps the aliased columns of each row onto an E_DebtBack.
                        E_DebtBack debt = D_Tool.getData(cursor, E_DebtBack.class);
                        debts.add(debt);
                    }
                }catch (Exception e){
                    Logs.e("ssss",e.toString());
                    emitter.onError(e);
                    if (cursor!=null){cursor.close();}
                }
                if (cursor!=null){cursor.close();}

                // The observer receives the rows already grouped by getData, not the flat joined
                // rows.
                emitter.onNext(getData(debts));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Folds flat joined rows into three levels: a repayment per back number, an entry per
     * repayment row, and the goods of each entry's debt. Example: rows A1 and A2 (number N, back
     * id 5, two goods) followed by B (number N, back id 6) give one E_BackDetail_1 holding two
     * E_BackDetail_2, and the first of these holds two stocks.
     */
    public static List<E_BackDetail_1> getData(List<E_DebtBack> debts){
        List<E_BackDetail_1> debtDetails = new ArrayList<>();
        String currentNumber="";//当前的还款编号

        try {
        for (int i = 0; i < debts.size(); i++) {

                E_DebtBack back = debts.get(i);
                // A group is opened only when the back number differs from the row before it, so
                // rows sharing a number must be adjacent to land in a single group.
                if (!currentNumber.equals(back.getBack_number())){
                    currentNumber = back.getBack_number();
                    //新增一个还款数据
                    E_BackDetail_1 backDetail1 = new E_BackDetail_1();
                    backDetail1.setAllBackMoney(back.getAll_back_money());
                    backDetail1.setBackTime(back.getBack_time());
                    backDetail1.setDebtorName(back.getDebtor_name());

                    backDetail1.setBacks(new ArrayList<E_BackDetail_2>());
                    //找出还款编号相同的数据
                    List<E_DebtBack> backs = new ArrayList<>();
                    // Collects every row with the current back number from the whole list, not
                    // only the adjacent ones. A null back number on a scanned row throws; the
                    // exception is logged and the groups built so far are returned.
                    for (int j = 0; j < debts.size(); j++) {
                        E_DebtBack debtBack = debts.get(j);
                        if (debtBack.getBack_number().equals(currentNumber)){
                            backs.add(debtBack);
                        }
                    }

                    //查询还款数据 根据还款ID去重
                    //需要在查询的数据里面添加debt_detail_id
                    long currentEntryId=0;
                    for (int l = 0; l < backs.size(); l++) {
                        E_DebtBack back2 = backs.get(l);
                        // Entries are deduplicated against the previous row's back_detail_id only,
                        // which works because rows of one repayment row arrive together.
                        if (currentEntryId!=back2.getBack_detail_id()){
                            currentEntryId=back2.getBack_detail_id();
                            E_BackDetail_2 backDetail2 = new E_BackDetail_2();
                            backDetail2.setBackDetailId(back2.getBack_detail_id());
                            backDetail2.setBackMoney(back2.getBack_money());
                            backDetail2.setBeforeBackMoney(back2.getBefore_back_money());
                            backDetail2.setDebtCreateTime(back2.getDebt_create_time());
                            backDetail2.setDebtMoney(back2.getDebt_money());
                            backDetail2.setBookName(back2.getBookName());
                            backDetail2.setPageNumber(back2.getPageNumber());

                            backDetail2.setStocks(new ArrayList<E_DebtDetailStock>());
                            backDetail2.setIsBack(back2.getIsBack());
                            backDetail2.setRemark(back2.getRemark());

                            //查询当前goods
                            long debt_detail_id = back2.getDebt_detail_id();
                            String group_number = back2.getGroup_number();
                            for (int k = 0; k < backs.size(); k++) {
                                E_DebtBack back3 = backs.get(k);
                                // A goods row belongs to the entry when it shares the debt id and
                                // either has no group number or the same one as the entry's first
                                // row.
                                if (back3.getDebt_detail_id()==debt_detail_id&&(back3.getGroup_number()==null||back3.getGroup_number().equals(group_number))){
                                    E_DebtDetailStock stock = new E_DebtDetailStock();
                                    stock.setWeight(back3.getWeight());
                                    stock.setMoney(back3.getMoney());
                                    stock.setPackNumber(back3.getPackNumber());
                                    stock.setUnits(back3.getUnits());
                                    stock.setUnitsToWeight(back3.getUnitsToWeight());
                                    stock.setAdditionalMoney(back3.getAdditionalMoney());
                                    stock.setGoodsName(back3.getGoods_name());
                                    backDetail2.getStocks().add(stock);
                                }
                            }
                            backDetail1.getBacks().add(backDetail2);
                        }
                    }
                    debtDetails.add(backDetail1);
                }

        }
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
        return debtDetails;
    }

    /**
     * 查询还款对应的账目所在的页和行
     */
    public static void selectItemIndex(List<Long> list_debtId,BaseObserver<List<E_PageItem>> observer){
        // Joins the repayment ids into a comma list, then finds the account lines of the debts
        // those repayments pay. Each match gives a page id and a row index on that page.
        Observable.create(new ObservableOnSubscribe<List<E_PageItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PageItem>> emitter) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list_debtId.size(); i++) {
                    if (i == 0) {
                        buffer.append(list_debtId.get(i));
                    } else {
                        buffer.append("," + list_debtId.get(i));
                    }
                }
                String sql="select item_index,page_id from tb_account  where debt_id in (select debt_id from tb_debt_back where id in ("+buffer+"))";
                Logs.d(sql);
                Cursor cursor=null;

                List<E_PageItem> pageItems = new ArrayList<>();
                try {
                    cursor= MyApplication.getDb().rawQuery(sql,null);
                    while (cursor.moveToNext()){
                        E_PageItem pageItem = new E_PageItem();
                        int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        pageItem.setItemIndex(item_index);
                        pageItem.setPageId(page_id);
                        pageItems.add(pageItem);
                    }
                }catch (Exception e){
                    // Errors are only logged. The cursor is closed in finally, and whatever was
                    // read is still emitted.
                    Log.e("ssss", "run: ",e);
                }finally {
                    if (cursor!=null){cursor.close();}
                }
                Logs.d(sql);
                emitter.onNext(pageItems);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 更新还款列表与页码绑定
     */
    public static void updateContactWithPage(long pageId, List<Long> list_backId,BaseObserver<Integer> observer){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                // Every listed row is marked is_change=1 and moved to pageId. An empty list
                // matches no row.
                String sql = "update tb_debt_back set is_change=1 "+", page_id='" + pageId+"' ";
                // Each id adds one OR term to the WHERE clause. For example, ids 3 and 8 give
                // where id='3' or id='8'.
                for (int i = 0; i < list_backId.size(); i++) {
                    long id = list_backId.get(i);
                    if (i == 0) {
                        sql += " where id='" + id+"'";
                    } else {
                        sql += " or id='" + id+"'";
                    }
                }
                if (list_backId.isEmpty()) sql += " where 0";
                Logs.d("ssss", "subscribe: " + sql);
                MyApplication.getDb().execSQL(sql);
                // D_Blotter.update receives 0 here. The observer gets 0 once the update has run,
                // as a completion signal rather than a row count.
                D_Blotter.update(tableName,0);
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 还款列表取消绑定页码
     */
    public static void cancelContactWithPage(List<Long> list_backId,BaseObserver<Integer> observer){
        //通过更新为0来取消绑定
        updateContactWithPage(0,list_backId,observer);
    }

    /**
     * 取消绑定页码
     */
    public static void updateCancelContactPage(long pageId){
        // Moves every repayment on pageId to page 0 and marks it changed, then calls
        // D_Blotter.update with 1. It runs as fire-and-forget with a new BaseObserver. Only
        // onComplete is emitted, with no value.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                String sql = "update tb_debt_back set is_change=1 "+", page_id='0' " + " where page_id=" + pageId;
                Logs.d("ssss", "subscribe: " + sql);
                MyApplication.getDb().execSQL(sql);
                D_Blotter.update(tableName,1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>());
    }

    /**
     * 查询一页的还款总和
     */
    public static void selectSumPageBack(SQLiteDatabase database, long pageId, BaseObserver<Double> observer){
        // Sums back_money over all repayments bound to the page. allBack starts at 0 and is
        // emitted unchanged if the cursor yields no row.
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Double> emitter) {
                String sql="select sum(back_money) as all_back_money from tb_debt_back where page_id= "+pageId;
                Logs.d("ssss","subscribe: "+sql);
                double allBack=0;
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(sql,null);
                    if (cursor.moveToNext()){
                        allBack = cursor.getDouble(cursor.getColumnIndex("all_back_money"));
                    }
                }catch (Exception e){
                    Logs.e("ssss",e.toString());
                    emitter.onError(e);
                    if (cursor!=null){cursor.close();}
                }
                if (cursor!=null){cursor.close();}
                emitter.onNext(allBack);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
