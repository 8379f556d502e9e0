/*
 * Pairs a debt id with its owed and paid-back amounts as doubles. Values are set and read without
 * checks, and no outstanding amount is derived.
 */
package com.dravovia.notepad.entity;

public class E_DebtCheck {
    private long debtId;
    private double backMoney;
    private double debtMoney;

    public double getBackMoney() {
        return backMoney;
    }

    public long getDebtId() {
        return debtId;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }
}
