/*
 * Records one return of pledged goods. It holds the ids of the debt, creditor, customer page, main
 * account and related pledge, plus the goods name, count, unit price and amount credited.
 * E_AccountPledgeBack gathers these records in its child list.
 */
package com.dravovia.notepad.entity.pledge;

/**
 * 描述      货物回款记录
 */
public class E_PledgeBack {
    private long debtId;                // 债务Id
    private long debtorId;              // 债权人Id
    private long pageId;                // 客户债务账户Id
    private long accountId;             // 主账户Id
    private long pledgeId;              // 抵押品Id

    private String name;                // 货物名称
    private int number;                 // 回款货物数量
    private double price;               // 单个货物回款单价
    /**
     * Stored rather than computed, so it can differ from number times price. For example, 4 items
     * at 2.5 give 10.0 here only if the caller sets it that way.
     */
    private double debtMoney;           // 回款金额

    public long getAccountId() {
        return accountId;
    }

    public long getDebtId() {
        return debtId;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public long getPageId() {
        return pageId;
    }

    public long getPledgeId() {
        return pledgeId;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public double getPrice() {
        return price;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPledgeId(long pledgeId) {
        this.pledgeId = pledgeId;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
