/*
 * Holds two money totals as doubles and two counts as ints, one pair for debts and one for
 * paid-back entries. It has plain accessors and no derived values or checks, and all four fields
 * start at zero.
 */
package com.dravovia.notepad.entity;

public class E_DebtCount {
    private double debtMoney;
    private double backMoney;

    private int debtNumber;
    private int backNumber;

    public double getBackMoney() {
        return backMoney;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public int getDebtNumber() {
        return debtNumber;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtNumber(int debtNumber) {
        this.debtNumber = debtNumber;
    }
}
