/*
 * Carries the summed figures of one book: income, pay, cost, debt, debt repaid, pledge money, and
 * three replenish amounts for income, pay and cost. Each figure is stored as set, and nothing here
 * adds the replenish amounts into the sums or works out a balance, so any total must be computed
 * by the caller. All start at 0.0, so an unfilled object reads as a book with no activity.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 账本详情-数据统计显示
 */


public class E_BookCount {
    private double sumIncome;
    private double sumPay;
    private double sumCost;
    private double sumDebt;
    private double sumDebtBack;
    private double pledgeMoney;
    /**
     * The replenish fields mirror sumIncome, sumPay and sumCost but are kept apart from them
     * rather than included.
     */
    private double replenishIncome;
    private double replenishPay;
    private double replenishCost;

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    public double getReplenishCost() {
        return replenishCost;
    }

    public double getReplenishIncome() {
        return replenishIncome;
    }

    public double getReplenishPay() {
        return replenishPay;
    }

    public double getSumCost() {
        return sumCost;
    }

    public double getSumDebt() {
        return sumDebt;
    }

    public double getSumDebtBack() {
        return sumDebtBack;
    }

    public double getSumIncome() {
        return sumIncome;
    }

    public double getSumPay() {
        return sumPay;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public void setReplenishCost(double replenishCost) {
        this.replenishCost = replenishCost;
    }

    public void setReplenishIncome(double replenishIncome) {
        this.replenishIncome = replenishIncome;
    }

    public void setReplenishPay(double replenishPay) {
        this.replenishPay = replenishPay;
    }

    public void setSumCost(double sumCost) {
        this.sumCost = sumCost;
    }

    public void setSumDebt(double sumDebt) {
        this.sumDebt = sumDebt;
    }

    public void setSumDebtBack(double sumDebtBack) {
        this.sumDebtBack = sumDebtBack;
    }

    public void setSumIncome(double sumIncome) {
        this.sumIncome = sumIncome;
    }

    public void setSumPay(double sumPay) {
        this.sumPay = sumPay;
    }
}
