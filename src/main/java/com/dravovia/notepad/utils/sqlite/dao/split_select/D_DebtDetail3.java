/*
 * Loads the open debts of one page and groups them by debtor for display. start runs a main query
 * on an io thread that fills map_debt with one E_DebtDetail_2 per debt row, keyed by row id, in
 * descending debtor_id order. getBack, getAccount, getPledge and getPledgeBack then each run one
 * more query limited to those ids and attach repayment totals, stock lines and pledge entries to
 * the matching entries. The map's values are split into one E_DebtDetail_1 per debtor, and that
 * list reaches the observer on the Android main thread. The four loaders depend on map_debt being
 * filled first, and each returns at once when it is empty.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_DebtDetail_1;
import com.dravovia.notepad.entity.E_DebtDetail_2;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_WorkDebtStock;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance serves one page and one isAll choice, and map_debt is the state that the main query
 * and the four loaders share during a start run.
 */
public class D_DebtDetail3 {

    /**
     * 页id
     */
    private long pageId;

    /**
     * 是否包含已还清的欠款
     */
    private boolean isAll;

    /**
     * Debt rows keyed by tb_debt_detail id; the keys also build the where clauses of the four
     * loaders. LinkedHashMap keeps the main query's debtor order, which the grouping in start
     * needs: rows of debtors 5, 3, 5 in that order would give debtor 5 two identical groups.
     */
    private Map<Long, E_DebtDetail_2> map_debt = new LinkedHashMap<>();

    public D_DebtDetail3(long pageId, boolean isAll) {
        this.pageId = pageId;
        this.isAll = isAll;
    }

    /**
     * Turns each tb_account line of a known debt into an E_WorkDebtStock and appends it to that
     * debt's getStocks() list. tb_stock supplies names and units through a left join, so a line
     * whose goods_id matches no stock still arrives, with its stock fields empty.
     */
    private void getAccount() {

        // With no keys no where clause is built, and the bare query would read every account row.
        if (map_debt.size() == 0) {
            return;
        }
        int i;

        String sql = "select s.name as stock_name, s.name2 as stock_name2," +
                "s.units ,s.units_to_weight ,a.weight,a.money,a.pack_number,a.additional_money ,a.debt_id " +
                "from tb_account as a left join tb_stock as s on a.goods_id=s.id ";

        i = 0;
        // Builds one or-chain over the keys: ids 7 and 9 give " where a.debt_id=7 or a.debt_id=9".
        // i only marks the first key.
        for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
            Long key = (Long) it.next();
            if (i == 0) {
                sql += " where a.debt_id=" + key;
            } else {
                sql += " or a.debt_id=" + key;
            }
            i++;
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

                E_WorkDebtStock stock = new E_WorkDebtStock();
                stock.setMoney(money);
                stock.setStockName(stock_name);
                stock.setStockName2(stock_name2);
                stock.setNumber(weight);
                stock.setUnits(units);
                stock.setUnitsToWeight(units_to_weight);
                stock.setPackNumber(pack_number);
                stock.setAdditional(additional_money);
                // The check keeps get from returning null for an id that is not a key.
                if (map_debt.containsKey(debt_id)) {
                    map_debt.get(debt_id).getStocks().add(stock);
                }
            }
        } catch (Exception e) {
            // A failure is logged and swallowed; stocks already appended stay, and start goes on
            // with the next loader.
            Logs.e("ssss", e.toString());
        }
        // Reached after a caught exception too, so the cursor is closed whether or not the loop
        // failed.
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Sums tb_debt_back.back_money per debt and stores the total with setBack_money. A debt with
     * no repayment rows produces no group, so its back_money keeps whatever value the entity
     * starts with.
     */
    private void getBack() {

        if (map_debt.size() == 0) {
            return;
        }

        int i;

        String sql = "select " +
                "debt_id," +
                "sum(back_money) as back_money " +
                " from tb_debt_back ";

        i = 0;
        for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
            Long key = (Long) it.next();
            if (i == 0) {
                sql += " where debt_id=" + key;
            } else {
                sql += " or debt_id=" + key;
            }
            i++;
        }
        // One row per repaid debt: repayments of 30 and 20 on debt 7 give one row with back_money
        // 50.
        sql += " group by debt_id ";

        Logs.d("还款统计:" + sql);

        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                double back_money = cursor.getDouble(cursor.getColumnIndex("back_money"));

                if (map_debt.containsKey(debt_id)) {
                    map_debt.get(debt_id).setBack_money(back_money);
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * 查询欠款押框
     */
    private void getPledge() {

        // Reads pledged quantities from tb_pledge and tags them type 0; getPledgeBack adds type 1
        // entries to the same getPledges() list, so type tells the two apart.
        if (map_debt.size() == 0) {
            return;
        }
        String sql = "select " +
                "debt_id,price,name ,sum(number) as number  " +
                "from tb_pledge   ";

        boolean is_first = true;
        for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
            Long key = (Long) it.next();
            if (is_first) {
                sql += " where debt_id=" + key;
                is_first = false;
            } else {
                sql += " or debt_id=" + key;
            }
        }
        // Rows with the same debt, name and price merge: numbers 3 and 2 for one name and price on
        // debt 7 give one entry with number 5.
        sql += " group by debt_id,name,price";

        Logs.d("押框统计:" + sql);

        Cursor cursor = null;
        Map<String, E_DebtPledge> map = new HashMap<>();
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {

                long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                String name = cursor.getString(cursor.getColumnIndex("name"));

                E_DebtPledge pledge = new E_DebtPledge();
                pledge.setPrice(price);
                pledge.setName(name);
                pledge.setNumber(number);
                pledge.setType(0);
                pledge.setDebtId(debt_id);

                // Entries are kept only for debts whose has_pledge column was 1; pledge rows of
                // other debts are read and dropped.
                if (map_debt.containsKey(debt_id) && map_debt.get(debt_id).getHasPledge() == 1) {
                    map_debt.get(debt_id).getPledges().add(pledge);
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 查询欠款还框
     */
    private void getPledgeBack() {

        // Mirrors getPledge, reading returned quantities from tb_pledge_back and sending the same
        // grouped rows into getPledges() as type 1 entries.
        if (map_debt.size() == 0) {
            return;
        }

        String sql = "select " +
                "debt_id,price,name,sum(number) as number  " +
                "from  tb_pledge_back   ";

        boolean is_first = true;
        for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
            Long key = (Long) it.next();
            if (is_first) {
                sql += " where debt_id=" + key;
                is_first = false;
            } else {
                sql += " or debt_id=" + key;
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

                E_DebtPledge pledge = new E_DebtPledge();
                pledge.setPrice(price);
                pledge.setName(name);
                pledge.setNumber(number);
                pledge.setType(1);
                pledge.setDebtId(debt_id);

                // The same has_pledge filter as getPledge, so returned entries appear only on
                // debts that can also show pledged ones.
                if (map_debt.containsKey(debt_id) && map_debt.get(debt_id).getHasPledge() == 1) {
                    map_debt.get(debt_id).getPledges().add(pledge);
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * The subscribe body runs on Schedulers.io() when observer subscribes, and the grouped list is
     * delivered on the main thread.
     */
    public void start(final BaseObserver<List<E_DebtDetail_1>> observer) {

        Observable.create(new ObservableOnSubscribe<List<E_DebtDetail_1>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtDetail_1>> e) {
                // Open debts are rows with status 0 and money above 0 on this page. The subquery
                // joins tb_page to tb_book to supply book name and page number, and tb_debtor
                // supplies the debtor name.
                String sql = "select dd.*,d.name as debtor_name ,bp.name as book_name,bp.page_number " +
                        "from tb_debt_detail as dd " +
                        "left join (select tb_page.id as page_id ,tb_book.name ,tb_page.page_number from tb_page " +
                        "left join tb_book on tb_page.book_id=tb_book.id) as bp on dd.page_id=bp.page_id " +
                        "left join tb_debtor as d on dd.debtor_id=d.id " +
                        "where dd.status=0 and dd.money>0 and dd.page_id=" +
                        pageId;

                // With isAll false only rows with is_back 0 are shown; with true rows with any
                // is_back value are included.
                if (!isAll) {
                    sql += " and dd.is_back=0";
                }
                // This order places each debtor's rows next to each other in map_debt, which the
                // grouping below relies on.
                sql += " order by dd.debtor_id desc";

                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {

                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                        String debt_time = cursor.getString(cursor.getColumnIndex("debt_time"));
                        String remark = cursor.getString(cursor.getColumnIndex("remark"));
                        long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                        double money = cursor.getDouble(cursor.getColumnIndex("money"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        String book_name = cursor.getString(cursor.getColumnIndex("book_name"));
                        String page_number = cursor.getString(cursor.getColumnIndex("page_number"));
                        String debtor_name = cursor.getString(cursor.getColumnIndex("debtor_name"));
                        // Stored on the entry and read back by getPledge and getPledgeBack to
                        // decide whether to attach pledge entries.
                        int hasPledge = cursor.getInt(cursor.getColumnIndex("has_pledge"));
                        int hasAdditional = cursor.getInt(cursor.getColumnIndex("has_additional"));

                        E_DebtDetail_2 detail = new E_DebtDetail_2();
                        detail.setDebt_detail_id(id);
                        detail.setDebtTime(debt_time);
                        detail.setCreateTime(create_time);
                        detail.setDebtorId(debtor_id);
                        detail.setDebt_money(money);
                        detail.setRemark(remark);
                        detail.setPageId(page_id);
                        detail.setBookName(book_name);
                        detail.setPageNumber(page_number);
                        detail.setDebtorName(debtor_name);
                        detail.setHasPledge(hasPledge);
                        detail.setHasAdditional(hasAdditional);

                        // A repeated id would replace the earlier entry but keep its first
                        // position in the LinkedHashMap.
                        map_debt.put(id, detail);
                    }
                } catch (Exception ex) {
                    // Debts read before a failure stay in the map, and the loaders still run for
                    // them.
                    Logs.e("ssss", ex.toString());
                }
                if (null != cursor) {
                    cursor.close();
                }

                Logs.d("欠款数量:" + map_debt.size());
                // All four must follow the main query. getPledge runs before getPledgeBack, so in
                // each pledges list the type 0 entries come first.
                getBack();
                getAccount();
                getPledge();
                getPledgeBack();


                //分组
                List<E_DebtDetail_2> list_1 = new ArrayList<>();
                for (Iterator it = map_debt.keySet().iterator(); it.hasNext(); ) {
                    Long key = (Long) it.next();
                    E_DebtDetail_2 obj = map_debt.get(key);
                    list_1.add(obj);
                }


                List<E_DebtDetail_1> list_2 = new ArrayList<>();
                // debtor_id2 holds the debtor of the last group started; a row whose debtor
                // differs from it starts a new group.
                long debtor_id2 = 0;

                for (E_DebtDetail_2 debt_2 : list_1) {
                    if (!PublicTools.equals(Long.valueOf(debtor_id2), Long.valueOf(debt_2.getDebtorId()))) {

                        debtor_id2 = debt_2.getDebtorId();

                        E_DebtDetail_1 detail_1 = new E_DebtDetail_1();
                        detail_1.setDebtor_name(debt_2.getDebtorName());
                        detail_1.setDebts(new ArrayList<E_DebtDetail_2>());

                        // Rescans all of list_1 to collect this debtor's debts. Rows of debtors 5,
                        // 5, 3 give a group for 5 with two debts, then one for 3 with one. The
                        // group takes its name from the row that started it.
                        for (E_DebtDetail_2 debt_3 : list_1) {
                            if (PublicTools.equals(Long.valueOf(debtor_id2), Long.valueOf(debt_3.getDebtorId()))) {
                                detail_1.getDebts().add(debt_3);
                            }
                        }

                        list_2.add(detail_1);
                    }
                }


                // One list is emitted, then completion.
                e.onNext(list_2);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
