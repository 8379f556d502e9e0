/*
 * Loads every tb_account row of one page, attaches to each row its debt, pledge, pledge-return and
 * stock data, fills in missing group totals (also writing them back to the table), and hands the
 * list to an observer on the Android main thread. start stores the database and page id in fields,
 * then on an io thread runs getAccount, getDebt (which calls getDebtBack), getPledge (which calls
 * getPledgeBack), getPledgeBack again and getStock. Each lookup returns a map keyed by id, and
 * start joins those maps onto the accounts list by position. The accounts list is not cleared
 * before getAccount adds to it. sumAccount separately totals weight and income per book into a
 * caller-supplied map.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountDebt;
import com.dravovia.notepad.entity.account.E_AccountPledge;
import com.dravovia.notepad.entity.account.E_AccountStock;
import com.dravovia.notepad.entity.pledge.E_AccountPledgeBack;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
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
import java.util.List;
import java.util.Map;

/**
 * 账目
 */
public class D_AccountWrite {

    /**
     * Page whose rows every query reads; it is concatenated straight into the SQL text and is set
     * by start before any query runs.
     */
    private long pageId;
    /**
     * Set by start; every instance query method reads it, so none may run before start.
     */
    private SQLiteDatabase db;
    /**
     * Filled by getAccount in item_index order; start and getGroupMoney address entries by their
     * position in this list.
     */
    private List<E_Account> accounts = new ArrayList<>();
    private OnOkListener onOkListener;

    /**
     * 获取账目
     */
    private void getAccount() {
        // Ordering by item_index fixes the list positions that start later stores in the group map
        // and getGroupMoney uses as indexes.
        String sql = "select * from tb_account where page_id=" + pageId + " order by item_index ";
        Logs.d(sql);
        Cursor cursor = null;
        try {
            // If a read fails partway, the rows already added stay in accounts; the error is only
            // logged, and start carries on with a partial list.
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double packNumber = cursor.getDouble(cursor.getColumnIndex("pack_number"));
                long goodsId = cursor.getLong(cursor.getColumnIndex("goods_id"));
                int isTick = cursor.getInt(cursor.getColumnIndex("is_tick"));
                int isTriangle = cursor.getInt(cursor.getColumnIndex("is_triangle"));
                long debtId = cursor.getLong(cursor.getColumnIndex("debt_id"));
                String groupType = cursor.getString(cursor.getColumnIndex("group_type"));
                int isTitle = cursor.getInt(cursor.getColumnIndex("is_title"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("item_index"));
                int isFormatCorrect = cursor.getInt(cursor.getColumnIndex("is_format_correct"));
                String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                String groupNumber = cursor.getString(cursor.getColumnIndex("group_number"));

                int isGroupDebt = cursor.getInt(cursor.getColumnIndex("is_group_debt"));
                double additionalMoney = cursor.getDouble(cursor.getColumnIndex("additional_money"));
                long workId = cursor.getLong(cursor.getColumnIndex("work_id"));
                double groupPledge = cursor.getDouble(cursor.getColumnIndex("group_pledge"));
                double groupMoney = cursor.getDouble(cursor.getColumnIndex("group_money"));
                long pledgeId = cursor.getLong(cursor.getColumnIndex("pledge_id"));

                // pageId comes from the field rather than the row; the where clause guarantees
                // they are equal.
                E_Account account = new E_Account();
                account.setId(id);
                account.setPageId(pageId);
                account.setBookId(bookId);
                account.dbMoneyAndWeight(money, weight);
                account.setContent(content);
                account.setPackNumber(packNumber);
                account.setDebtId(debtId);
                account.setIsTick(isTick);
                account.setIsTriangle(isTriangle);
                account.setGroupType(groupType);
                account.setIsTitle(isTitle);
                account.setItemIndex(itemIndex);
                account.setIsFormatCorrect(isFormatCorrect, 0);
                account.setCreateTime(createTime);
                account.setGroupNumber(groupNumber);
                account.setIsGroupDebt(isGroupDebt);
                account.setAdditionalMoney(additionalMoney);
                account.setGroupMoney(groupMoney);
                account.setGroupPledge(groupPledge);
                account.setGoodsId(goodsId, true);
                account.setPledgeId(pledgeId);
                account.setWorkId(workId);
                // Cursor getters return 0 for NULL columns, so an account without a debt, pledge
                // or goods gets id 0 and start then looks up key 0 in each map.
                accounts.add(account);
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
     * 获取账目列表涉及的借款
     */
    private Map<Long, E_AccountDebt> getDebt() {
        // Only debts with status 0 on this page are read; the left join keeps a debt whose debtor
        // row is missing, with debtor_name null.
        String sql = "select dd.*,d.name as debtor_name from tb_debt_detail as dd left join tb_debtor  as d on d.id=dd.debtor_id where dd.status=0 and dd.page_id=" + pageId;
        Map<Long, E_AccountDebt> debtAccountMap = new HashMap<>();
        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String debtorName = cursor.getString(cursor.getColumnIndex("debtor_name"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                long workId = cursor.getLong(cursor.getColumnIndex("work_id"));
                double pledgeMoney = cursor.getDouble(cursor.getColumnIndex("pledge_money"));
                long debtorId = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                int hasPledge = cursor.getInt(cursor.getColumnIndex("has_pledge"));
                int hasAdditional = cursor.getInt(cursor.getColumnIndex("has_additional"));
                E_AccountDebt accountDebt = new E_AccountDebt();
                accountDebt.setDebtId(id);
                accountDebt.setDebtorName(debtorName);
                accountDebt.setDebtorId(debtorId);
                accountDebt.setPledgeMoney(pledgeMoney);
                accountDebt.setDebtMoney(money);
                accountDebt.setWorkId(workId);
                accountDebt.setHasPledge(hasPledge);
                accountDebt.setHasAdditional(hasAdditional);
                // Keyed by the tb_debt_detail id, which is the value start compares with each
                // account's debtId.
                debtAccountMap.put(id, accountDebt);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        //获取打款
        getDebtBack(debtAccountMap);
        // The returned entries already carry the back amounts that getDebtBack wrote into them in
        // place; a debt with no tb_debt_back rows keeps E_AccountDebt's default backMoney.
        return debtAccountMap;
    }

    /**
     * 获取借款对应已对打款
     */
    private void getDebtBack(Map<Long, E_AccountDebt> map) {
        // Without this guard an empty map would leave the buffer empty and substring(0, -1) would
        // throw.
        if (map.size() == 0) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Long key : map.keySet()) {
            // For debt ids 7 and 9 the buffer reads "7,9,"; the substring below drops the trailing
            // comma to give "in (7,9)".
            stringBuffer.append(key + ",");
        }
        // Grouping by debt_id yields one summed row per debt that has any returns, so several
        // payments on debt 7, say 30 and 20, arrive as a single back_money of 50.
        String sql = "select sum(back_money) as back_money, debt_id from tb_debt_back where debt_id in (" +
                stringBuffer.substring(0, stringBuffer.length() - 1) + ") group by debt_id";
        Logs.d(sql);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                double backMoney = cursor.getDouble(cursor.getColumnIndex("back_money"));
                long debtId = cursor.getLong(cursor.getColumnIndex("debt_id"));
                // Skips rows whose id has no matching entry in the map.
                if (map.containsKey(debtId)) {
                    map.get(debtId).setBackMoney(backMoney);
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 获取账目对应的组合总金额
     */
    private void getGroupMoney(Map<String, Integer> groupIndexs) {
        // There is no empty check here; start calls this only when the map has entries, since an
        // empty map would make substring(0, -1) throw.
        StringBuffer stringBuffer = new StringBuffer();
        for (String group : groupIndexs.keySet()) {
            stringBuffer.append(group).append(",");
        }
        // Group keys "3" and "5" build "3,5," and trimming the last comma leaves "3,5" for the in
        // list.
        String groupStr = stringBuffer.substring(0, stringBuffer.length() - 1);
        // Sums money plus additional_money over every row of each listed group on this page, not
        // just the rows start picked.
        String sql = "select sum(money+additional_money) as group_money,group_number from tb_account where page_id=" + pageId +
                " and group_number in (" + groupStr + ") group by group_number";
        Logs.d(sql);
        Cursor cursor = null;
        Map<String, Double> updateMoneyGroup = new HashMap<>();
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                double groupMoney = cursor.getDouble(cursor.getColumnIndex("group_money"));
                String groupNumber = cursor.getString(cursor.getColumnIndex("group_number"));
                // The value is the position of the last account in that group that met start's
                // condition, because later puts overwrite earlier ones; only that one in-memory
                // account gets the total.
                int index = groupIndexs.get(groupNumber);
                // Keeps the stored position inside the list before it is used as an index.
                if (index < accounts.size()) {
                    accounts.get(index).setGroupMoney(groupMoney);
                    // Only groups whose total was applied in memory are queued for the update
                    // below.
                    updateMoneyGroup.put(groupNumber, groupMoney);
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Runs after the cursor is closed. Each group's total is written back with is_change=1;
        // the update is keyed by page_id and group_number.
        for (String groupNumber : updateMoneyGroup.keySet()) {
            String sql2 = "update tb_account set is_change=1,group_money=" + updateMoneyGroup.get(groupNumber) + " where page_id=" + pageId + " and group_number='" + groupNumber + "'";
            // Unlike the select, this statement sits outside the try, so a failing update throws
            // out through start's subscribe to the observer's onError.
            db.execSQL(sql2);
        }
    }

    /**
     * 获取本页账目项数量
     */
    private static int getPageIndexNumber(SQLiteDatabase database, long pageId) {
        // Static and takes its own database so it depends on neither field; start uses the row
        // count as a completeness check.
        String sql2 = "select count(id) as number from tb_account where page_id=" + pageId;
        int indexRepetition = 0;
        // rawQuery is called before the try, so a failing query is not caught here and propagates
        // to the caller.
        Cursor cursor2 = database.rawQuery(sql2, null);
        try {
            if (cursor2.moveToNext()) {
                // count always returns one row, so the value is 0 only when the page has no
                // accounts or the read fails.
                indexRepetition = cursor2.getInt(cursor2.getColumnIndex("number"));
            }
        } catch (Exception e) {
            Log.e("ssss", "indexRepetition: ", e);
        } finally {
            if (null != cursor2) {
                cursor2.close();
            }
        }
        return indexRepetition;
    }

    /**
     * 获取账目对应的质押信息
     */
    private Map<Long, E_AccountPledge> getPledge() {
        // Every pledge on the page, keyed by tb_pledge id, which start matches against each
        // account's pledgeId.
        String sql = "select *  from tb_pledge where page_id=" + pageId;
        Logs.d(sql);
        Cursor cursor = null;
        Map<Long, E_AccountPledge> pledgeMap = new HashMap<>();
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                long workId = cursor.getLong(cursor.getColumnIndex("work_id"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                long debtId = cursor.getLong(cursor.getColumnIndex("debt_id"));
                E_AccountPledge pledge = new E_AccountPledge();
                pledge.setDebtId(debtId);
                pledge.setName(name);
                pledge.setNumber(number);
                pledge.setPrice(price);
                pledge.setWorkId(workId);
                pledge.setId(id);
                pledgeMap.put(id, pledge);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // 退框数量: tb_pledge_back rows are added to the pledge they name.
        for (E_AccountPledgeBack accountPledgeBack : getPledgeBack().values()) {
            for (E_PledgeBack pledgeBack : accountPledgeBack.getPledgeBacks()) {
                E_AccountPledge pledge = pledgeMap.get(pledgeBack.getPledgeId());
                if (pledge != null) pledge.setBackNumber(pledge.getBackNumber() + pledgeBack.getNumber());
            }
        }
        return pledgeMap;
    }

    /**
     * 获取质押退货
     */
    private Map<Long, E_AccountPledgeBack> getPledgeBack() {
        // Return rows are grouped per account_id; start attaches each group to the account with
        // that id.
        String sql = "select *  from tb_pledge_back where page_id=" + pageId;
        Logs.d(sql);
        Cursor cursor = null;
        Map<Long, E_AccountPledgeBack> pledgeBackMap = new HashMap<>();
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                long workId = cursor.getLong(cursor.getColumnIndex("work_id"));
                double price = cursor.getDouble(cursor.getColumnIndex("price"));
                long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
                long pledgeId = cursor.getLong(cursor.getColumnIndex("pledge_id"));
                long debtId = cursor.getLong(cursor.getColumnIndex("debt_id"));
                long debtorId = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                // The first row for an account sets the name, price, workId and starting number;
                // later rows only add their number and their own E_PledgeBack. For account 11 with
                // rows of 2 and 3, number becomes 5 with two entries, and name and price come from
                // the first row only.
                if (!pledgeBackMap.containsKey(accountId)) {
                    pledgeBackMap.put(accountId, new E_AccountPledgeBack());
                    pledgeBackMap.get(accountId).setName(name);
                    pledgeBackMap.get(accountId).setNumber(number);
                    pledgeBackMap.get(accountId).setPrice(price);
                    pledgeBackMap.get(accountId).setWorkId(workId);
                    E_PledgeBack pledgeBack = new E_PledgeBack();
                    pledgeBack.setPledgeId(pledgeId);
                    pledgeBack.setNumber(number);
                    pledgeBack.setDebtId(debtId);
                    pledgeBack.setDebtorId(debtorId);
                    // getPledgeBacks must return a non-null list that add writes into, or these
                    // rows are lost or the loop fails.
                    pledgeBackMap.get(accountId).getPledgeBacks().add(pledgeBack);
                } else {
                    E_PledgeBack pledgeBack = new E_PledgeBack();
                    pledgeBack.setPledgeId(pledgeId);
                    pledgeBack.setNumber(number);
                    pledgeBack.setDebtId(debtId);
                    pledgeBack.setDebtorId(debtorId);
                    pledgeBackMap.get(accountId).getPledgeBacks().add(pledgeBack);
                    pledgeBackMap.get(accountId).setNumber(pledgeBackMap.get(accountId).getNumber() + number);
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return pledgeBackMap;
    }

    /**
     * 获取账目对应物品信息
     */
    private Map<Long, E_AccountStock> getStock() {
        // Every stock row on the page, keyed by tb_stock id, which start matches against each
        // account's goodsId.
        String sql = "select *  from tb_stock where page_id=" + pageId;
        Logs.d(sql);
        Cursor cursor = null;
        Map<Long, E_AccountStock> stockMap = new HashMap<>();
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String name2 = cursor.getString(cursor.getColumnIndex("name2"));
                String units = cursor.getString(cursor.getColumnIndex("units"));
                int unitsToWeight = cursor.getInt(cursor.getColumnIndex("units_to_weight"));
                double pledgePrice = cursor.getDouble(cursor.getColumnIndex("pledge_price"));
                String pledgeName = cursor.getString(cursor.getColumnIndex("pledge_name"));
                E_AccountStock stock = new E_AccountStock();
                stock.setId(id);
                stock.setName(name);
                stock.setName2(name2);
                stock.setUnits(units);
                stock.setUnitsToWeight(unitsToWeight);
                // These become fallbacks in start, used only when the account's own pledge price
                // is zero or its pledge name is empty.
                stock.setPledgeName1(pledgeName);
                stock.setPledgePrice1(pledgePrice);
                stockMap.put(id, stock);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return stockMap;
    }

    /**
     * 统计本簿
     */
    private void sumAccount(Map<Long, E_BookCountAll> bookIdMap) {
        // Returning on an empty map avoids building a query with no where clause, which would
        // total every book.
        int index = 0;
        if (bookIdMap.size() == 0) {
            return;
        }
        // Weight is scaled by units_to_weight, with NULL or 0 counted as 1, while NULL money and
        // additional_money count as 0. Weight 2.5 with units_to_weight 4 adds 10, or 2.5 when it
        // is 0. The inner join to tb_stock leaves out accounts whose goods_id has no stock row.
        String sql = "select p.book_id,sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) " +
                "as sum_weight,sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) " +
                "as sum_income from tb_page as p left join tb_account as a on p.id=a.page_id inner join tb_stock as s on a.goods_id=s.id ";
        // Book ids 1 and 2 produce " where p.book_id=1 or p.book_id=2"; index marks the first id
        // so that only it gets "where".
        for (Long bookId : bookIdMap.keySet()) {
            if (index == 0) {
                sql += " where p.book_id=" + bookId;
            } else {
                sql += " or p.book_id=" + bookId;
            }
            index++;
        }
        sql += " group by p.book_id ";
        Logs.d("统计:" + sql);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                double sumWeight = cursor.getDouble(cursor.getColumnIndex("sum_weight"));
                double sumMoney = cursor.getDouble(cursor.getColumnIndex("sum_income"));
                // Each returned book_id came from the where clause, so it is a key of the map, and
                // the totals are written into the caller's objects in place.
                bookIdMap.get(bookId).setSumWeight(sumWeight);
                bookIdMap.get(bookId).setSumIncome(sumMoney);
            }
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        if (null != cursor) {
            cursor.close();
        }
    }


    /**
     * Callback that takes a map from book id to E_BookCountAll, the same shape that sumAccount
     * fills.
     */
    public interface OnOkListener {
        void onOk(Map<Long, E_BookCountAll> bookIdMap);
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    /**
     * The fields are assigned before the Observable is built, so the subscribe body on the io
     * thread sees this page and database.
     */
    public void start(SQLiteDatabase database, long pageId, BaseObserver<List<E_Account>> observer) {
        db = database;
        this.pageId = pageId;
        Observable.create(new ObservableOnSubscribe<List<E_Account>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_Account>> e) {
                //开始查询
                getAccount();
                // getAccount has to run first because the join loop below walks accounts; the four
                // lookups are independent of one another.
                Map<Long, E_AccountDebt> debtMap = getDebt();
                Map<Long, E_AccountPledge> pledgeMap = getPledge();
                Map<Long, E_AccountPledgeBack> pledgeBackMap = getPledgeBack();
                Map<Long, E_AccountStock> stockMap = getStock();
                Map<String, Integer> groupMoney = new HashMap<>();
                for (int index = 0; index < accounts.size(); index++) {
                    E_Account account = accounts.get(index);
                    // With a NULL debt_id read as 0, this matches only if a debt with id 0 exists
                    // on the page.
                    if (debtMap.containsKey(account.getDebtId())) {
                        E_AccountDebt accountDebt = debtMap.get(account.getDebtId());
                        account.setBackMoney(accountDebt.getBackMoney());
                        account.setDebtName(accountDebt.getDebtorName());
                        account.setDebtMoney(accountDebt.getDebtMoney());
                        account.setDebtPledgeMoney(accountDebt.getPledgeMoney());
                        account.setDebtWorkId(accountDebt.getWorkId());
                        account.setDebtorId(accountDebt.getDebtorId());
                        account.setDebtHasPledge(accountDebt.getHasPledge());
                        account.setDebtHasAdditional(accountDebt.getHasAdditional());
                    }
                    // The backNumber copied here is the total that getPledge added up from
                    // tb_pledge_back.
                    if (pledgeMap.containsKey(account.getPledgeId())) {
                        E_AccountPledge accountPledge = pledgeMap.get(account.getPledgeId());
                        account.setPledgeDebtId(accountPledge.getDebtId());
                        account.setPledgeNumber(accountPledge.getNumber());
                        account.setPledgeName(accountPledge.getName());
                        account.setPledgePrice(accountPledge.getPrice());
                        account.setPledgeWorkId(accountPledge.getWorkId());
                        account.setPledgeBackNumber(accountPledge.getBackNumber());
                        account.setPledge(accountPledge);
                    }
                    // This map is keyed by account id, not pledge id, so the returns attach to the
                    // account they were recorded against.
                    if (pledgeBackMap.containsKey(account.getId())) {
                        E_AccountPledgeBack pledgeBack = pledgeBackMap.get(account.getId());
                        account.setPledgeBack(pledgeBack);
                    }
                    // The pledge block runs first, so a linked pledge's price and name take
                    // precedence, and stock values fill in only where those are still zero or
                    // empty.
                    if (stockMap.containsKey(account.getGoodsId())) {
                        E_AccountStock stock = stockMap.get(account.getGoodsId());
                        account.setGoodsName(stock.getName());
                        account.setStockName2(stock.getName2());
                        account.setUnits(stock.getUnits());
                        account.setUnitsToWeight(stock.getUnitsToWeight());
                        if (PublicTools.doubleIsZero(account.getPledgePrice())) {
                            account.setPledgePrice(stock.getPledgePrice1());
                        }
                        if (PublicTools.isNull(account.getPledgeName())) {
                            account.setPledgeName(stock.getPledgeName1());
                        }
                    }
                    // For group "3" with money 0, additional 0, pledge number 2 and group money 0,
                    // the sum 2 is non-zero and the group total is 0, so the row qualifies and its
                    // position is stored.
                    if (!PublicTools.isNull(account.getGroupNumber()) && !PublicTools.doubleIsZero(account.getMoney() + account.getAdditionalMoney() + account.getPledgeNumber())
                            && PublicTools.doubleIsZero(account.getGroupMoney())) {
                        //是组合,有金额或质押,且组合金额为0,填充金额
                        groupMoney.put(account.getGroupNumber(), index);
                    }
                }
                //获取组合总额
                if (groupMoney.size() > 0) {
                    // This runs after the loop so that every qualifying group is collected and
                    // queried in one statement.
                    getGroupMoney(groupMoney);
                }

                //在次检查本页数据是否齐全
                int indexRepetition = getPageIndexNumber(db, pageId);
                if (accounts.size() != indexRepetition) {
                    Logs.d(" 获取到的数据与数据库数量不匹配:" + accounts.size() + " 检查的数量:" + indexRepetition);
                }
                // Emits the accounts field itself, so the observer receives the same list this
                // instance holds.
                e.onNext(accounts);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
