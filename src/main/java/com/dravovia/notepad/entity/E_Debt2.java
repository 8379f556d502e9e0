/*
 * Carries a debtor's debt and paid-back totals, two int counts, a record id and a debtor id. These
 * are plain fields set and read through accessors, and unlike E_Debt the class offers no
 * outstanding-amount method.
 */
package com.dravovia.notepad.entity;

public class E_Debt2 {
    /**
     * id and debtorId are separate keys, and both stay 0 until set.
     */
    private long id, debtorId;
    private double debtMoney, backMoney;
    private int backNum, debtNum;

    public double getBackMoney() {
        return backMoney;
    }

    public int getBackNum() {
        return backNum;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public int getDebtNum() {
        return debtNum;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public long getId() {
        return id;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtNum(int debtNum) {
        this.debtNum = debtNum;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
