/*
 * Reads and writes pledge-back rows in tb_pledge_back through MyApplication.getDb(), and keeps
 * each pledge's back_number in tb_pledge in step with them. deleteAccountBack and
 * selectAccountPledge do their work on the io scheduler and hand a list of E_AccountPledge2
 * entries, one per pledge, to a BaseObserver on the main thread. Both build that list the same
 * way: getBack supplies the summed back numbers, and backRefreshPage adds the tb_account rows that
 * sit on the current page. listIdToSqlWhere turns an id list into the parenthesised list that
 * those queries use.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.account.E_AccountPledge2;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeBack;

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

public class D_PledgeBack {
    private static String TAG = "ssss D_PledgeBack";
    /**
     * Table name used by insert for id creation, SQL building and D_Blotter.update; the queries
     * write tb_pledge_back literally.
     */
    private static String table = "tb_pledge_back";


    /**
     * Finds the tb_account rows whose pledge_id is in pledgeIds. A row on pageId becomes an entry
     * with itemIndex, accountId, pledgeId and pageId set. A row on any other page adds nothing and
     * instead calls setWriteRefresh(false) on that page's entry in AppState. Ids of 0 are skipped.
     * Query errors are only logged, and the rows read before the error are still returned.
     */
    public static List<E_AccountPledge2> backRefreshPage(List<Long> pledgeIds, long pageId) {
        String sql = listIdToSqlWhere(pledgeIds);
        // Stops here when the id list gives no usable clause, so no "in" query is run with an
        // empty list.
        if (PublicTools.isNull(sql)) return new ArrayList<>();
        sql = "select id,item_index,page_id ,pledge_id from tb_account where pledge_id in " + sql;
        Logs.d("ssss: " + sql);
        List<E_AccountPledge2> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                int item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long pledge_id = cursor.getLong(cursor.getColumnIndex("pledge_id"));
                if (page_id != pageId) {
                    AppState.getPageRefreshs()
                            .getPage(page_id)
                            .setWriteRefresh(false);
                } else {
                    E_AccountPledge2 pledge = new E_AccountPledge2();
                    pledge.setItemIndex(item_index);
                    pledge.setAccountId(id);
                    pledge.setPledgeId(pledge_id);
                    pledge.setPageId(page_id);
                    list.add(pledge);
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            // The cursor is closed whether or not reading failed.
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Sets debt_id and debtor_id to 0 on every back row of the account; a failure is only logged.
     */
    public static void clearDebtId(long id) {
        String sql = "update  tb_pledge_back set debt_id=0,debtor_id=0 where account_id=" + id;
        Logs.d("ssss: " + sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(e.toString());
        }
    }


    /**
     * Deletes all back rows of one account, recounts back_number for the pledges they belonged to,
     * then emits the refreshed per-pledge entries for pageId.
     */
    public static void deleteAccountBack(final long account_id, final long pageId,
                                         BaseObserver<List<E_AccountPledge2>> ob) {
        Observable.create(new ObservableOnSubscribe<List<E_AccountPledge2>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_AccountPledge2>> emitter) {
                // The pledge and back ids are read before the delete, because after it neither can
                // be found.
                String sql = "select pledge_id,id from tb_pledge_back where account_id=" + account_id;
                Logs.d("ssss: " + sql);
                Cursor cursor = null;
                List<Long> pledge_ids = new ArrayList<>();
                List<Long> backIds = new ArrayList<>();
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long pledge_id = cursor.getLong(cursor.getColumnIndex("pledge_id"));
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        backIds.add(id);
                        pledge_ids.add(pledge_id);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                } finally {
                    if (cursor != null) cursor.close();
                }
                // With account_id 0 or no back rows, the observer gets onComplete without any
                // onNext, and nothing is deleted or recounted.
                if (account_id == 0 || pledge_ids.size() == 0) {
                    emitter.onComplete();
                    return;
                }
                sql = "delete from tb_pledge_back where account_id =" + account_id;
                Logs.d("ssss", " 删除原有押框 : " + sql);
                // The ids are recorded with D_BlotterDelete before the rows are removed.
                D_BlotterDelete.insert(backIds, "tb_pledge_back");
                MyApplication.getDb().execSQL(sql);

                // Joins the pledge ids with commas, e.g. [5, 9] gives "5,9". Unlike
                // listIdToSqlWhere, this keeps zero ids and adds no parentheses.
                String strIds = "";
                for (int i = 0; i < pledge_ids.size(); i++) {
                    if (i == 0)
                        strIds += pledge_ids.get(i);
                    else strIds += "," + pledge_ids.get(i);
                }


                // Recounts back_number from the back rows that remain. A pledge with no remaining
                // rows gets 0.
                sql = "update tb_pledge  set is_change=1 , back_number=ifnull((select sum(number)" +
                        " from tb_pledge_back where pledge_id=tb_pledge.id group by pledge_id),0)" +
                        " where id in (" + strIds + ")";
                Logs.d("重新统计押框的还框数量:" + sql);
                MyApplication.getDb().execSQL(sql);

                // Runs after the delete, so the sums count only the rows that remain. A pledge
                // left with no back rows is missing from backMap and appears in the result only if
                // backRefreshPage returns one of its accounts on this page.
                Map<Long, E_AccountPledge2> backMap = getBack(pledge_ids, pageId);
                List<E_AccountPledge2> list = backRefreshPage(pledge_ids, pageId);
                for (E_AccountPledge2 item : list) {
                    // A pledge with no summed entry takes the tb_account entry as it is. Otherwise
                    // the two back numbers are added together and the entry takes the account
                    // row's pageId.
                    if (!backMap.containsKey(item.getPledgeId())) {
                        backMap.put(item.getPledgeId(), item);
                        continue;
                    } else {
                        backMap.get(item.getPledgeId())
                                .setPledgeBackNumber(backMap.get(item.getPledgeId())
                                        .getPledgeBackNumber() + item.getPledgeBackNumber());
                        backMap.get(item.getPledgeId()).setPageId(item.getPageId());
                    }
                }
                emitter.onNext(new ArrayList<>(backMap.values()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob);
    }

    /**
     * Returns one entry per pledge id that still has back rows, keyed by pledge id. Ids of 0 are
     * dropped, and an empty list gives an empty map without a query.
     */
    private static Map<Long, E_AccountPledge2> getBack(List<Long> list, long pageId) {
        String sql = listIdToSqlWhere(list);
        if (PublicTools.isNull(sql)) return new HashMap<>();

        // Grouping by pledge_id gives one summed row per pledge. Only pledgeId and pledgeBackNumber
        // are set on the entries.
        sql = "select sum(number) as number ,pledge_id from tb_pledge_back where pledge_id in "
                + listIdToSqlWhere(list) + " group by pledge_id";
        Logs.d("ssss", "subscribe: " + sql);
        Cursor cursor = null;
        Map<Long, E_AccountPledge2> map = new HashMap<>();
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long pledge_id = cursor.getLong(cursor.getColumnIndex("pledge_id"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                if (!map.containsKey(pledge_id)) {
                    map.put(pledge_id, new E_AccountPledge2());
                }
                map.get(pledge_id).setPledgeId(pledge_id);
                map.get(pledge_id).setPledgeBackNumber(number);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return map;
    }


    /**
     * Gives the row a new id from D_Tool.createId, a creation time and the current worker's work
     * id, then inserts it. An insert failure is only logged: D_Blotter.update and
     * D_Pledge.updateBack still run, and the id is still returned.
     */
    public static long insert(SqlE_PledgeBack sqlE_pledgeBack) {
        long id = D_Tool.createId(table);
        sqlE_pledgeBack.setId(id);
        sqlE_pledgeBack.setCreate_time(PublicTools.getDateTime());
        sqlE_pledgeBack.setWork_id(AppState.getUserData().getUserWorker().getWorkId());
        try {
            String sql = D_Tool.sql_insert(sqlE_pledgeBack, table);
            Logs.d(sql);
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
        D_Blotter.update(table, 1);

        // Runs after the insert, so the pledge update sees the new row.
        D_Pledge.updateBack(sqlE_pledgeBack.getPledge_id());

        return id;
    }

    /**
     * Builds an SQL "in" list and skips zero ids, e.g. [0, 3, 7] gives "(3,7)". A list that is
     * empty or holds only zeros gives "", and callers test for that before querying.
     */
    private static String listIdToSqlWhere(List<Long> list) {
        StringBuffer str = new StringBuffer();
        for (Long id : list) {
            if (id == 0) continue;
            if (str.length() == 0 ) str.append("(");
            else str.append(",");
            str.append(id);
        }
        if (str.length()>0) str.append(")");
        return str.toString();
    }


    /**
     * Merges the summed back numbers with the tb_account rows on pageId. Each account row
     * overwrites itemIndex, accountId and pageId and adds its back number. If several accounts
     * share a pledge, the last one read sets those fields.
     */
    public static void selectAccountPledge(List<Long> list, long pageId, BaseObserver<List<E_AccountPledge2>> ob) {
        Observable.create(new ObservableOnSubscribe<List<E_AccountPledge2>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_AccountPledge2>> emitter) {
                Map<Long, E_AccountPledge2> map = getBack(list, pageId);
                //查找需要刷新的页面的
                List<E_AccountPledge2> l = backRefreshPage(list, pageId);
                for (E_AccountPledge2 item : l) {
                    long id = item.getPledgeId();
                    if (!map.containsKey(id)) {
                        // A pledge with no back rows still gets an entry when one of its accounts
                        // is on this page.
                        map.put(id, new E_AccountPledge2());
                    }
                    map.get(id).setPledgeId(id);
                    map.get(id).setItemIndex(item.getItemIndex());
                    map.get(id).setAccountId(item.getAccountId());
                    map.get(id).setPledgeBackNumber(map.get(id).getPledgeBackNumber()
                            + item.getPledgeBackNumber());
                    map.get(id).setPageId(item.getPageId());
                }
                emitter.onNext(new ArrayList<>(map.values()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob);
    }

    /**
     * Fills in debtor_id on back rows that have a pledge but no debtor, copying it from their
     * pledge in tb_pledge. There is no try here, so an SQL exception reaches the caller.
     */
    public static void updateOldData() {
        String sql = "update tb_pledge_back " +
                " set debtor_id=(select debtor_id from tb_pledge where id=tb_pledge_back.pledge_id )" +
                " where pledge_id!=0 and debtor_id=0";
        Logs.d("补齐旧还框的欠款人" + sql);
        MyApplication.getDb().execSQL(sql);
    }

}
