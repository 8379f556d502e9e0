/*
 * Pairs a debtor id with two amounts, money and backMoney. Nothing here subtracts one amount from
 * the other.
 */
package com.dravovia.notepad.entity;

//欠款人欠款总金额
public class E_DebtorMoney {
    private double backMoney;
    private long debtorId;
    /**
     * Stored independently of backMoney. Any outstanding balance must be worked out by the caller.
     */
    private double money;

    public double getBackMoney() {
        return backMoney;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public double getMoney() {
        return money;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
