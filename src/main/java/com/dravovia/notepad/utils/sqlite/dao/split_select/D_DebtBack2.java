/*
 * Loads repayment records from tb_debt_back for one debtor, for one page, or for the records
 * without a page in an optional date range, then groups them by back number for display. start
 * runs the main query on an io thread, builds one E_BackDetail_2 per repayment row and indexes it
 * twice: by back id in map_debt and under its debt id in ids. The five private loaders then each
 * run one query over all collected debt ids and attach book and page, repayment sums, stock lines,
 * pledges and pledge returns to every back record of the matching debt. They rely on start having
 * filled both maps first. The records are finally folded into E_BackDetail_1 groups, which the
 * observer receives on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BackDetail_2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_FindDebt;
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class D_DebtBack2 {
    /**
     * Connection used only by the main query in start; the five loaders query the database
     * returned by MyApplication.getDb() instead.
     */
    private SQLiteDatabase db;
    /**
     * Filter for start: a non-zero debtor id wins over a non-zero page id, and only when both are
     * zero do the page-less and date conditions apply.
     */
    private E_FindDebt findDebt;
    /**
     * Back records keyed by back id; insertion order keeps the create_time descending order of the
     * main query, which fixes the order of the groups and of the records inside each group.
     */
    private Map<Long, E_BackDetail_2> map_debt = new LinkedHashMap<>();
    /**
     * Debt id to the back ids that repay it, so a row found for one debt can be attached to every
     * back record of that debt. Its key set is the id list each loader puts into its WHERE clause.
     * Both maps are filled only in start and never cleared, so entries from an earlier call stay.
     */
    private Map<Long, ArrayList<Long>> ids = new HashMap<>();

    public D_DebtBack2(SQLiteDatabase db, E_FindDebt findDebt) {
        this.db = db;
        this.findDebt = findDebt;
    }

    /**
     * Adds one E_DebtDetailStock per tb_account row of any collected debt, joined to tb_stock for
     * names and units. The same stock object goes into the stock list of every back record of that
     * debt, so changing it through one record changes it for all.
     */
    private void getAccount() {
        // Without this guard the loop below would add no condition and the query would return
        // every account row.
        if (map_debt.size() == 0) return;
        String sql = "select s.name as stock_name, s.name2 as stock_name2,s.units ,s.units_to_weight ,a.weight,a.money,a.pack_number,a.additional_money ,a.debt_id  " +
                "from tb_account as a left join tb_stock as s on a.goods_id=s.id ";
        boolean is = true;
        // The first id opens the WHERE clause and each later one adds an OR; for ids 5 and 9 this
        // gives where a.debt_id=5 or a.debt_id=9, in HashMap key order.
        for (long id : ids.keySet()) {
            if (is) {
                sql += " where a.debt_id=" + id;
                is = false;
            } else {
                sql += " or a.debt_id=" +
                        id;
            }
        }

        Logs.d("记账统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                String stock_name = cursor.getString(cursor.getColumnIndex("stock_name"));
                String stock_name2 = cursor.getString(cursor.getColumnIndex("stock_name2"));
                String units = cursor.getString(cursor.getColumnIndex("units"));
                int units_to_weight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double pack_number = cursor.getDouble(cursor.getColumnIndex("pack_number"));
                double additional_money = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                E_DebtDetailStock stock = new E_DebtDetailStock();
                stock.setMoney(money);
                stock.setGoodsName(stock_name);
                stock.setStockName2(stock_name2);
                stock.setWeight(weight);
                stock.setUnits(units);
                stock.setUnitsToWeight(units_to_weight);
                stock.setPackNumber(pack_number);
                stock.setAdditionalMoney(additional_money);
                // The row's debt_id is one of the ids in the condition, so the lookup finds a
                // list; the containsKey check skips any back id not in map_debt.
                for (long id : ids.get(debt_id)) {
                    if (map_debt.containsKey(id)) {
                        map_debt.get(id).getStocks().add(stock);
                    }
                }
            }
        } catch (Exception e) {
            // A failed query or read is logged; stock lines added before the failure remain.
            Logs.e("ssss", e.toString());
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Finds the page and book of each collected debt through tb_debt_detail.page_id and copies
     * page number and book name onto every back record of that debt. A debt matching several rows
     * ends with the values of the last row read.
     */
    private void getBook() {
        if (map_debt.size() == 0) return;
        String sql = "select p.page_number,b.name as book_name ,dd.id as debt_id from tb_page as p" +
                " left join tb_book as b on p.book_id=b.id left join tb_debt_detail as dd on dd.page_id=p.id  ";
        boolean is = true;
        // Same OR chain as in getAccount, on dd.id; a condition on the right side of the left join
        // keeps only pages that have a matching debt detail.
        for (long id : ids.keySet()) {
            if (is) {
                sql += " where dd.id=" + id;
                is = false;
            } else {
                sql += " or dd.id=" +
                        id;
            }
        }
        Logs.d("押框统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int page_number = cursor.getInt(cursor.getColumnIndex("page_number"));
                String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                for (long id : ids.get(debt_id)) {
                    if (map_debt.containsKey(id)) {
                        map_debt.get(id).setBookName(book_name);
                        map_debt.get(id).setPageNumber(page_number);
                    }
                }

            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Sums back_money over all tb_debt_back rows of each collected debt, grouped by debt_id, and
     * stores the sum with setAllDebtBack on every back record of that debt. This replaces the
     * all_back_money column that start stored there, and the grouping step in start later copies
     * it into the group's total. The sum covers every repayment of the debt, including ones
     * outside start's filter.
     */
    private void getDebtBackSum() {
        if (map_debt.size() == 0) return;
        String sql = "select sum(back_money) as back_money ,debt_id from tb_debt_back  ";
        int is = 0;
        // The guard above already ensures at least one id, since map_debt and ids are filled
        // together.
        if (ids.size() > 0) {
            for (long id : ids.keySet()) {
                if (is == 0) {
                    // Builds an IN list: the first id opens it, later ids add a comma, and the
                    // last one closes it; for ids 5 and 9 the text is where debt_id in (5,9) group
                    // by debt_id.
                    sql += " where debt_id in (";
                    sql += id;
                } else {
                    sql += "," + id;
                }
                if (is == ids.size() - 1) {
                    sql += ")";
                }
                is++;
            }
        }
        sql += " group by debt_id ";
        Logs.d("押框统计:" + sql);

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));

                for (long id : ids.get(debt_id)) {
                    if (map_debt.containsKey(id)) {
                        map_debt.get(id).setAllDebtBack(back_money);
                    }
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Adds tb_pledge rows, summed per debt, name and price, as type 0 pledges to the back records
     * of that debt whose has_pledge is 1. Back records with any other flag get no pledge entries.
     * As with stock lines, one E_DebtPledge object is shared by all matching records.
     */
    private void getPledge() {
        if (map_debt.size() == 0) return;
        String sql = "select debt_id,name,price,sum(number) as number from tb_pledge  ";
        boolean is = true;
        for (long id : ids.keySet()) {
            if (is) {
                sql += " where debt_id=" + id;
                is = false;
            } else {
                sql += " or debt_id=" +
                        id;
            }
        }
        sql += " group by debt_id,name,price";
        Logs.d("押框统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                E_DebtPledge debtPledge = new E_DebtPledge();
                debtPledge.setPrice(price);
                debtPledge.setName(name);
                debtPledge.setNumber(number);
                // Type 0 marks a pledge given; getPledgeBack adds type 1 entries to the same list.
                debtPledge.setType(0);
                debtPledge.setDebtId(debt_id);
                for (long id : ids.get(debt_id)) {
                    if (map_debt.containsKey(id) && map_debt.get(id).getHasPledge() == 1) {
                        map_debt.get(id).getPledges().add(debtPledge);
                    }
                }

            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Mirrors getPledge on tb_pledge_back, adding the summed returns as type 1 entries, so given
     * the call order in start each record's pledge list holds its type 0 rows first and type 1
     * rows after.
     */
    private void getPledgeBack() {
        if (map_debt.size() == 0) return;
        String sql = "select debt_id,price,name,sum(number) as number from  tb_pledge_back    ";
        boolean is = true;
        for (long id : ids.keySet()) {
            if (is) {
                sql += " where debt_id=" + id;
                is = false;
            } else {
                sql += " or debt_id=" +
                        id;
            }
        }
        sql += " group by debt_id,name,price";
        Logs.d("还框统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                String name = cursor.getString(cursor.getColumnIndex("name"));

                E_DebtPledge debtPledge = new E_DebtPledge();
                debtPledge.setPrice(price);
                debtPledge.setName(name);
                debtPledge.setNumber(number);
                debtPledge.setType(1);
                debtPledge.setDebtId(debt_id);
                for (long id : ids.get(debt_id)) {
                    if (map_debt.containsKey(id) && map_debt.get(id).getHasPledge() == 1) {
                        map_debt.get(id).getPledges().add(debtPledge);
                    }
                }

            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * Runs the main query on an io thread, fills map_debt and ids, then calls the loaders and
     * groups the result; the observer gets one list and a completion on the main thread. Query
     * errors are logged rather than passed to the observer, so a failing query still yields a
     * list, possibly empty.
     */
    public void start(BaseObserver<List<E_BackDetail_1>> baseObserver) {
        Observable.create(new ObservableOnSubscribe<List<E_BackDetail_1>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_BackDetail_1>> emitter) {
                String sql = "";
                // Debtor filter: all repayments of debts belonging to this debtor, whatever page
                // they are on.
                if (findDebt.getDebtorId() != 0) {
                    sql = "select d.name as debtor_name,dd.page_id,dd.id as debt_id,dd.money,dd.remark,dd.debt_time,dd.create_time,dd.debtor_id" +
                            ",db.id as back_id, db.back_number ,db.create_time as back_time,db.pay_source,db.all_back_money,db.back_money,db.work_id " +
                            ",dd.has_pledge,dd.has_additional" +

                            " from tb_debt_back as db left join tb_debt_detail as dd on db.debt_id=dd.id" +
                            " left join tb_debtor as d on dd.debtor_id=d.id  where dd.debtor_id ='" + findDebt.getDebtorId() + "'";
                } else if (findDebt.getPageId() != 0) {
                    // Page filter applies to the page of the repayment row, not to the page of the
                    // debt.
                    sql = "select d.name as debtor_name,dd.page_id,dd.id as debt_id,dd.money,dd.remark,dd.debt_time,dd.create_time,dd.debtor_id" +
                            ",db.id as back_id, db.back_number ,db.create_time as back_time,db.pay_source,db.all_back_money,db.back_money,db.work_id " +
                            ",dd.has_pledge,dd.has_additional" +
                            " from tb_debt_back as db left join tb_debt_detail as dd on db.debt_id=dd.id" +
                            " left join tb_debtor as d on dd.debtor_id=d.id  where db.page_id ='" + findDebt.getPageId() + "'";
                } else {
                    // With neither id set, only repayments without a page are selected; the four
                    // conditions cover a page id stored as 0, a negative value, the text 'null' or
                    // SQL NULL.
                    sql = "select d.name as debtor_name,dd.page_id,dd.id as debt_id,dd.money,dd.remark,dd.debt_time,dd.create_time,dd.debtor_id" +
                            ",db.id as back_id, db.back_number ,db.create_time as back_time,db.pay_source,db.all_back_money,db.back_money,db.work_id " +
                            ",dd.has_pledge,dd.has_additional" +
                            " from tb_debt_back as db left join tb_debt_detail as dd on db.debt_id=dd.id" +
                            " left join tb_debtor as d on dd.debtor_id=d.id " +
                            " where (db.page_id = 0 or db.page_id < 1 or db.page_id = 'null' or db.page_id is null) ";
                    // Both dates: whole days from the start of the first to the last second of the
                    // second, compared as text against create_time.
                    if (findDebt.getStartTime() != null && findDebt.getEndTime() != null) {
                        sql += " and db.create_time >='" + findDebt.getStartTime()
                                + " 00:00:00' and db.create_time<='" + findDebt.getEndTime() + " 23:59:59'";
                    } else if (findDebt.getStartTime() != null && findDebt.getEndTime() == null) {
                        // Start date only: the lower bound is the start date followed by what
                        // PublicTools.getDateTime returns for the pattern ' HH:mm:ss', and there
                        // is no upper bound. Without a start date no time condition is added.
                        sql += " and db.create_time >='" + findDebt.getStartTime()
                                + PublicTools.getDateTime(" HH:mm:ss") + "'";
                    }
                }
                // Newest first; this order survives in map_debt and thus in the emitted groups.
                sql += " order by db.create_time desc";
                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        long back_id = cursor.getLong(cursor.getColumnIndex("back_id"));
                        String back_time = cursor.getString(cursor.getColumnIndex("back_time"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        String debt_time = cursor.getString(cursor.getColumnIndex("debt_time"));
                        String remark = cursor.getString(cursor.getColumnIndex("remark"));

                        String debtor_name = cursor.getString(cursor.getColumnIndex("debtor_name"));
                        long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        String back_number = cursor.getString(cursor.getColumnIndex("back_number"));
                        double all_back_money = cursor.getDouble(cursor.getColumnIndex("all_back_money"));
                        int pay_source = cursor.getInt(cursor.getColumnIndex("pay_source"));
                        long work_id = cursor.getLong(cursor.getColumnIndex("work_id"));
                        int has_pledge = cursor.getInt(cursor.getColumnIndex("has_pledge"));
                        int has_additional = cursor.getInt(cursor.getColumnIndex("has_additional"));

                        E_BackDetail_2 debtDetail = new E_BackDetail_2();
                        debtDetail.setDebtCreateTime(create_time);
                        debtDetail.setDebtTime(debt_time);
                        debtDetail.setBackTime(back_time);

                        debtDetail.setDebtorId(debtor_id);
                        debtDetail.setDebtMoney(money);
                        debtDetail.setRemark(remark);
                        debtDetail.setPageId(page_id);
                        debtDetail.setBackNumber(back_number);
                        // Holds the all_back_money column only until getDebtBackSum replaces it
                        // with the per-debt sum.
                        debtDetail.setAllDebtBack(all_back_money);
                        debtDetail.setPaySource(pay_source);
                        debtDetail.setDebtId(debt_id);
                        debtDetail.setBackMoney(back_money);
                        debtDetail.setDebtorName(debtor_name);
                        // Empty lists are required here because getAccount, getPledge and
                        // getPledgeBack only append to them.
                        debtDetail.setStocks(new ArrayList<>());
                        debtDetail.setPledges(new ArrayList<>());
                        debtDetail.setWorkId(work_id);
                        debtDetail.setBackDetailId(back_id);
                        debtDetail.setHasPledge(has_pledge);
                        debtDetail.setHasAdditional(has_additional);

                        // Registers the back id under its debt; a debt repaid several times
                        // collects several back ids.
                        if (!ids.containsKey(debt_id)) {
                            ids.put(debt_id, new ArrayList<Long>());
                        }
                        ids.get(debt_id).add(back_id);
                        map_debt.put(back_id, debtDetail);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }
                if (cursor != null) cursor.close();

                // 查询流水另外信息
                Logs.d("欠款数量:" + map_debt.size());
                // The loaders need map_debt and ids complete, so they run only after the main
                // cursor is read; among them only getPledge before getPledgeBack matters, for the
                // order of the shared pledge list.
                getBook();
                getDebtBackSum();
                getAccount();
                getPledge();
                getPledgeBack();

                List<E_BackDetail_2> backDetails = new ArrayList<>();
                for (long id : map_debt.keySet()) {
                    backDetails.add(map_debt.get(id));
                }
                List<E_BackDetail_1> debtList = new ArrayList<>();
                // A new group starts at the first row of each back number.
                String backNumber = "";
                Set<String> seenNumbers = new HashSet<>();

                // Example: records with back numbers X, Y, X in that order give two groups, X
                // holding the first and third record and Y the second, listed X then Y.
                for (E_BackDetail_2 debtDetail : backDetails) {
                    if (seenNumbers.add(debtDetail.getBackNumber())) {
                        backNumber = debtDetail.getBackNumber();
                        E_BackDetail_1 debt = new E_BackDetail_1();
                        debt.setBackTime(debtDetail.getBackTime());
                        // This is the per-debt sum from getDebtBackSum of the group's first
                        // record, when that loader found the debt.
                        debt.setAllBackMoney(debtDetail.getAllDebtBack());
                        debt.setPaySource(debtDetail.getPaySource());
                        debt.setDebtorName(debtDetail.getDebtorName());
                        debt.setBackNumber(debtDetail.getBackNumber());
                        debt.setBacks(new ArrayList<>());
                        // Members are gathered from the whole list, not only from the current run.
                        // A back number that reappears after a different one is therefore
                        // already in its group.
                        for (E_BackDetail_2 debtDetail2 : backDetails) {
                            if (PublicTools.equals(backNumber, debtDetail2.getBackNumber())) {
                                debt.getBacks().add(debtDetail2);
                            }
                        }
                        debtList.add(debt);
                    }
                }

                // Emitted on the io thread; observeOn delivers it to baseObserver on the main
                // thread.
                emitter.onNext(debtList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
