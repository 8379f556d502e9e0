/*
 * Keeps copies of records as they were before an edit, in six maps keyed by record id, one map per
 * kind of record: debts, debt repayments, accounts, pay bills, other bills and stock bills. Each
 * map is created by its getter on first use, and every add method reaches its map through that
 * getter, so a fresh instance needs no setup. Five add methods ignore null, trim their map once it
 * holds more than 10 entries, and store the result of clone() on the argument. addDebt instead
 * builds a new log entry from raw values and never trims its map.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.PublicTools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 保存修改前的数据副本，每类最多保留约10条
 */
public class E_UpdateBefore {
    /**
     * Holds the entries built by addDebt, keyed by dataId, so a repeated dataId replaces the
     * earlier entry.
     */
    private Map<Long, E_WorkLog2> debtMap;
    private Map<Long, E_WorkLog2> debtBackMap;
    private Map<Long, E_Account> accountMap;
    private Map<Long, E_PayContent> payMap;
    private Map<Long, E_PayOther> payOtherMap;
    private Map<Long, E_StockWrite> stockMap;

    //添加帐户
    public void addAccount(E_Account account) {
        if (account != null) {
            // The same trim rule is used by all five capped add methods. At 11 or more entries,
            // one key is removed before the put: the first key the map's iterator yields. With new
            // ids arriving, the map therefore settles at 11 entries.
            if (getAccountMap().size() > 10) {
                Iterator<Long> keys = getAccountMap().keySet().iterator(); //得到迭代器
                if (keys.hasNext()) {
                    long key = keys.next(); //得到第一个元素
                    getAccountMap().remove(key);
                }
            }
            // The key is the account's own id, so adding the same account again replaces its
            // stored copy with a new clone.
            getAccountMap().put(account.getId(), account.clone());
        }
    }

    //欠款记录的添加
    public void addDebt(long pageId, long insertWorkId, long dataId, String payer, double debtPrice, double returnMoney, String dateTime) {
        E_WorkLog2 workLog = new E_WorkLog2();
        workLog.setPageId(pageId);
        // The type is fixed at 2. A pageId of 0 picks the first type name, and any other pageId
        // picks the second.
        workLog.setType(2);
        if (pageId == 0) workLog.setTypeName("补录欠单");
        else workLog.setTypeName("记账欠款");
        workLog.setInsertWorkId(insertWorkId);
        workLog.setDataId(dataId);

        String text;
        // The text is the payer in brackets followed by the debt amount, formatted by
        // PublicTools.formatDoubleAsLength. A non-zero returnMoney adds a suffix with a second
        // formatted amount, while exactly 0 leaves the text without a suffix.
        String recordDebt = "【" + payer + "】 欠款" + PublicTools.formatDoubleAsLength(debtPrice) + "元";
        //含押金时多后缀
        if (returnMoney != 0)
            text = recordDebt + ", 含" + PublicTools.formatDoubleAsLength(returnMoney) + "押金";
        else
            text = recordDebt;
        workLog.setData(text);

        workLog.setCreateTime(dateTime);

        // No size cap applies to this map, and the key is the dataId set above.
        getDebtMap().put(workLog.getDataId(), workLog);
    }

    //欠款归还记录的添加
    public void addDebtBackMap(E_WorkLog2 workLog) {
        if (workLog != null) {
            if (getDebtBackMap().size() > 10) {
                Iterator<Long> keys = getDebtBackMap().keySet().iterator(); //得到迭代器
                if (keys.hasNext()) {
                    long key = keys.next(); //得到第一个元素
                    getDebtBackMap().remove(key);
                }
            }
            // The key is the log's dataId rather than an id of the log itself.
            getDebtBackMap().put(workLog.getDataId(), workLog.clone());
        }
    }

    //记账正单添加
    public void addPay(E_PayContent payContent) {
        if (payContent != null) {
            if (getPayMap().size() > 10) {
                Iterator<Long> keys = getPayMap().keySet().iterator(); //得到迭代器
                if (keys.hasNext()) {
                    long key = keys.next(); //得到第一个元素
                    getPayMap().remove(key);
                }
            }
            getPayMap().put(payContent.getId(), payContent.clone());
        }
    }

    //其他账单添加
    public void addPayOtherMap(E_PayOther payContent) {
        if (payContent != null) {
            if (getPayOtherMap().size() > 10) {
                Iterator<Long> keys = getPayOtherMap().keySet().iterator(); //得到迭代器
                if (keys.hasNext()) {
                    long key = keys.next(); //得到第一个元素
                    getPayOtherMap().remove(key);
                }
            }
            getPayOtherMap().put(payContent.getId(), payContent.clone());
        }
    }

    //库存账单添加
    public void addStock(E_StockWrite stockWrite) {
        if (stockWrite != null) {
            if (getStockMap().size() > 10) {
                Iterator<Long> keys = getStockMap().keySet().iterator(); //得到迭代器
                if (keys.hasNext()) {
                    long key = keys.next(); //得到第一个元素
                    getStockMap().remove(key);
                }
            }
            getStockMap().put(stockWrite.getId(), stockWrite.clone());
        }
    }

    /**
     * The map is created empty on first access. The other five getters follow the same pattern, so
     * callers of any getter never receive null.
     */
    public Map<Long, E_Account> getAccountMap() {
        if (accountMap == null) accountMap = new HashMap<>();
        return accountMap;
    }

    public Map<Long, E_WorkLog2> getDebtBackMap() {
        if (debtBackMap == null) debtBackMap = new HashMap<>();
        return debtBackMap;
    }

    public Map<Long, E_WorkLog2> getDebtMap() {
        if (debtMap == null) debtMap = new HashMap<>();
        return debtMap;
    }

    public Map<Long, E_PayContent> getPayMap() {
        if (payMap == null) payMap = new HashMap<>();
        return payMap;
    }

    public Map<Long, E_PayOther> getPayOtherMap() {
        if (payOtherMap == null) payOtherMap = new HashMap<>();
        return payOtherMap;
    }

    public Map<Long, E_StockWrite> getStockMap() {
        if (stockMap == null) stockMap = new HashMap<>();
        return stockMap;
    }
}
