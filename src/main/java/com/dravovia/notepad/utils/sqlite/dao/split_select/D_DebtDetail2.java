/*
 * Loads one debtor's outstanding debts and fills each with its repayment total, account line items
 * and pledge and pledge-return entries, then emits them as a single list. start reads the filter,
 * runs the main debt query on an io thread and stores each row in map_debt, keyed by debt id. It
 * then calls getBack, getAccount, getPledge and getPledgeBack in that order. Each helper builds
 * its filter from the map's keys and writes into the matching entries. The finished list is
 * delivered to the observer on the Android main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-instance state in map_debt, so each lookup needs its own instance; entries from an
 * earlier start call stay in the map.
 */
public class D_DebtDetail2 {


    //分步查询,总计使用


    private E_FindDebt findDebt;

    /**
     * The filter's book id and debtor id are read when start runs, not here.
     */
    public D_DebtDetail2(E_FindDebt findDebt) {
        this.findDebt = findDebt;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the result list follows the query's debt_time
     * descending order; keying by debt id lets the helper queries attach rows to their debt.
     */
    private Map<Long, E_DebtDetail2> map_debt = new LinkedHashMap<>();

    /**
     * The query and all helper queries run on Schedulers.io(); the observer receives the list on
     * the main thread.
     */
    public void start(BaseObserver<List<E_DebtDetail2>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtDetail2>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtDetail2>> emitter) {
                // The bp subquery maps each page id to its book name and page number; left joins
                // keep debts with no matching page or debtor, which then carry null names. Only
                // rows with status 0, is_back 0 and a positive amount are kept.
                String sql = "select dd.*,d.name as debtor_name ,bp.name as book_name,bp.page_number,dd.work_id from tb_debt_detail as dd " +
                        "left join (select tb_page.id as page_id ,tb_book.name ,tb_page.page_number from tb_page left join tb_book on tb_page.book_id=tb_book.id) as bp " +
                        "on dd.page_id=bp.page_id left join tb_debtor as d on dd.debtor_id=d.id " +
                        "where dd.status=0 and dd.is_back=0 and dd.money>0 ";
                // A book id of zero or less adds no book filter, so debts from all books are
                // returned.
                if (findDebt.getBookId() > 0) {
                    sql = sql + " and dd.book_id=" + findDebt.getBookId();
                }

                // The debtor filter is always added, and the ordering must come last in the
                // statement.
                sql = sql + " and dd.debtor_id= " + findDebt.getDebtorId() + " order by dd.debt_time desc ";
                Logs.d(sql);
                Cursor c = null;
                try {
                    c = MyApplication.getDb().rawQuery(sql, null);
                    while (c.moveToNext()) {
                        // Columns are found by name; has_pledge, has_additional and the other debt
                        // fields come from dd.*, the names from the join aliases.
                        String debtTime = c.getString(c.getColumnIndex("debt_time"));
                        String createTime = c.getString(c.getColumnIndex("create_time"));
                        long id = c.getLong(c.getColumnIndex("id"));
                        String remark = c.getString(c.getColumnIndex("remark"));
                        long debtorId = c.getLong(c.getColumnIndex("debtor_id"));
                        double money = c.getDouble(c.getColumnIndex("money"));
                        long pageId = c.getLong(c.getColumnIndex("page_id"));
                        String bookName = c.getString(c.getColumnIndex("book_name"));
                        String pageNumber = c.getString(c.getColumnIndex("page_number"));
                        String debtorName = c.getString(c.getColumnIndex("debtor_name"));
                        long workId = c.getLong(c.getColumnIndex("work_id"));
                        int hasPledge = c.getInt(c.getColumnIndex("has_pledge"));
                        int hasAdditional = c.getInt(c.getColumnIndex("has_additional"));

                        E_DebtDetail2 e = new E_DebtDetail2();
                        e.setId(id);
                        e.setDebtTime(debtTime);
                        e.setCreateTime(createTime);
                        e.setDebtorId(debtorId);
                        e.setDebtMoney(money);
                        e.setRemark(remark);
                        e.setPageId(pageId);
                        e.setBookName(bookName);
                        e.setPageNumber(pageNumber);
                        e.setDebtorName(debtorName);
                        e.setWorkId(workId);
                        e.setHasPledge(hasPledge);
                        e.setHasAdditional(hasAdditional);
                        // A repeated id would replace the earlier entry but keep that entry's
                        // position in the map.
                        map_debt.put(id, e);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }
                if (null != c) {
                    c.close();
                }

                Logs.d("欠款数量:" + map_debt.size());

                // The helpers need the filled map for their filters. getPledge runs before
                // getPledgeBack, so in each pledges list the pledge entries come before the return
                // entries.
                getBack();
                getAccount();
                getPledge();
                getPledgeBack();
                List<E_DebtDetail2> list = new ArrayList<>();
                for (Long key : map_debt.keySet()) {
                    list.add(map_debt.get(key));
                }
                // One list is emitted, followed by completion.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sums back_money per debt and stores the total on that debt. For example, back rows of 30 and
     * 20 for debt 5 give one row (5, 50), and backMoney becomes 50. Debts with no back rows keep
     * their default value.
     */
    private void getBack() {
        String sql = "select debt_id,sum(back_money) as back_money  from tb_debt_back ";
        int i = 0;
        // Produces "where debt_id=a or debt_id=b ..."; with an empty map no where clause is added,
        // and the containsKey check then drops every row.
        for (Long key : map_debt.keySet()) {
            if (i == 0) {
                sql = sql + " where debt_id=" + key;
            } else {
                sql = sql + " or debt_id=" + key;
            }
            i++;
        }
        sql = sql + " group by debt_id ";

        Logs.d("还款统计:" + sql);
        Cursor c = null;
        try {
            c = MyApplication.getDb().rawQuery(sql, null);

            while (c.moveToNext()) {
                long debt_id = c.getLong(c.getColumnIndex("debt_id"));
                double back_money = c.getDouble(c.getColumnIndex("back_money"));
                if (map_debt.containsKey(debt_id)) {
                    map_debt.get(debt_id).setBackMoney(back_money);
                }
            }

        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (null != c) {
            c.close();
        }

    }

    /**
     * Reads account rows without grouping and adds each one as a stock item to its debt's stocks
     * list, so a debt with three account rows gets three items. Returns one debt id per row read.
     */
    private List<Long> getAccount() {
        // The left join keeps account rows whose goods id has no stock row; their names and units
        // are then null.
        String sql = "select a.id, s.name as stock_name, s.name2 as stock_name2,s.units ,s.units_to_weight ,a.weight,a.money,a.pack_number,a.additional_money ,a.debt_id from tb_account as a left join tb_stock as s on a.goods_id=s.id ";
        int i = 0;
        for (Long key : map_debt.keySet()) {
            if (i == 0) {
                sql = sql + " where a.debt_id=" + key;
            } else {
                sql = sql + " or a.debt_id=" + key;
            }
            i++;
        }

        Logs.d("记账统计:" + sql);
        List<Long> ids = new ArrayList<>();
        Cursor c = null;
        try {
            c = MyApplication.getDb().rawQuery(sql, null);

            while (c.moveToNext()) {
                // hasStock and debt_id read the same column, so ids collects the debt id of each
                // row.
                long hasStock = c.getLong(c.getColumnIndex("debt_id"));
                long debt_id = c.getLong(c.getColumnIndex("debt_id"));
                String stock_name = c.getString(c.getColumnIndex("stock_name"));
                String stock_name2 = c.getString(c.getColumnIndex("stock_name2"));
                String units = c.getString(c.getColumnIndex("units"));
                int units_to_weight = c.getInt(c.getColumnIndex("units_to_weight"));
                double weight = c.getDouble(c.getColumnIndex("weight"));
                double money = c.getDouble(c.getColumnIndex("money"));
                double pack_number = c.getDouble(c.getColumnIndex("pack_number"));
                double additional_money = c.getDouble(c.getColumnIndex("additional_money"));
                ids.add(hasStock);
                E_DebtDetailStock debtDetailStock = new E_DebtDetailStock();
                debtDetailStock.setMoney(money);
                debtDetailStock.setGoodsName(stock_name);
                debtDetailStock.setStockName2(stock_name2);
                debtDetailStock.setWeight(weight);
                debtDetailStock.setUnits(units);
                debtDetailStock.setUnitsToWeight(units_to_weight);
                debtDetailStock.setPackNumber(pack_number);
                debtDetailStock.setAdditionalMoney(additional_money);
                if (map_debt.containsKey(debt_id)) {
                    map_debt.get(debt_id).getStocks().add(debtDetailStock);
                }
            }

        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return ids;
    }

    /**
     * Groups pledge rows by debt, name and price and sums the numbers. For example, two rows named
     * the same at price 10 with numbers 3 and 4 become one entry with number 7.
     */
    private void getPledge() {
        String sql = "select debt_id,price,name,sum(number) as number  from tb_pledge   ";
        // i starts at 1 and is set to 0 after the first key, so the first key gets "where" and the
        // rest get "or", the same result as the counter in getBack.
        int i = 1;
        for (Long key : map_debt.keySet()) {
            if (i != 0) {
                sql = sql + " where debt_id=" + key;
            } else {
                sql = sql + " or debt_id=" + key;
            }
            i = 0;
        }
        sql = sql + " group by debt_id,name,price";

        Logs.d("押框统计:" + sql);
        Cursor c = null;
        try {
            c = MyApplication.getDb().rawQuery(sql, null);
            while (c.moveToNext()) {
                long debtId = c.getLong(c.getColumnIndex("debt_id"));
                double price = c.getDouble(c.getColumnIndex("price"));
                int number = c.getInt(c.getColumnIndex("number"));
                String name = c.getString(c.getColumnIndex("name"));
                E_DebtPledge debtPledge = new E_DebtPledge();
                debtPledge.setPrice(price);
                debtPledge.setName(name);
                debtPledge.setNumber(number);
                // Type 0 marks an entry from tb_pledge; getPledgeBack uses 1 for returns.
                debtPledge.setType(0);
                debtPledge.setDebtId(debtId);
                if (map_debt.containsKey(debtId)) {
                    // Entries are attached only to debts whose has_pledge flag is 1, even when
                    // pledge rows exist.
                    if (map_debt.get(debtId).getHasPledge() == 1) {
                        map_debt.get(debtId).getPledges().add(debtPledge);
                    }
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            if (null != c) {
                c.close();
            }
        }

    }

    /**
     * Mirrors getPledge over tb_pledge_back with the same grouping and has_pledge check. Its
     * entries are appended to the same pledges list.
     */
    private void getPledgeBack() {
        String sql = "select debt_id,price,name ,sum(number) as number from tb_pledge_back   ";
        int i = 1;
        for (Long key : map_debt.keySet()) {
            if (i != 0) {
                sql = sql + " where debt_id=" + key;
            } else {
                sql = sql + " or debt_id=" + key;
            }
            i = 0;
        }
        sql = sql + " group by debt_id,name,price";

        Logs.d("押框统计:" + sql);
        Map<String, Object> map = new HashMap<>();
        Cursor c = null;
        try {
            c = MyApplication.getDb().rawQuery(sql, null);
            while (c.moveToNext()) {
                long debtId = c.getLong(c.getColumnIndex("debt_id"));
                double price = c.getDouble(c.getColumnIndex("price"));
                int number = c.getInt(c.getColumnIndex("number"));
                String name = c.getString(c.getColumnIndex("name"));
                E_DebtPledge debtPledge = new E_DebtPledge();
                debtPledge.setPrice(price);
                debtPledge.setName(name);
                debtPledge.setNumber(number);
                // Type 1 tells these return entries apart from the type 0 pledge entries in the
                // shared list.
                debtPledge.setType(1);
                debtPledge.setDebtId(debtId);
                if (map_debt.containsKey(debtId)) {
                    if (map_debt.get(debtId).getHasPledge() == 1) {
                        map_debt.get(debtId).getPledges().add(debtPledge);
                    }
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            if (null != c) {
                c.close();
            }
        }

    }
}
