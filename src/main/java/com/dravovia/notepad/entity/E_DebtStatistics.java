/*
 * Carries the summary figures shown above the debt list: total owed, total repaid, entry counts
 * and the number of debtors. Each value is only stored. Until a setter runs, every figure stays at
 * Java's default of 0.
 */
package com.dravovia.notepad.entity;

public class E_DebtStatistics {//该实体类用于债务管理顶部的债务统计

    private double  debtMoney;//总欠款金额
    private double backMoney;//总已还金额
    /**
     * debtNum and backNum are separate counters, and nothing here keeps backNum at or below
     * debtNum.
     */
    private int debtNum;//总欠账条目数
    private int backNum;//已还账条目数
    private int debtPeopleNum;//欠账总人数

    public double getBack_money() {
        return backMoney;
    }

    public int getBack_num() {
        return backNum;
    }

    public double getDebt_money() {
        return debtMoney;
    }

    public int getDebt_num() {
        return debtNum;
    }

    public int getDebt_people_num() {
        return debtPeopleNum;
    }

    public void setBack_money(double back_money) {
        this.backMoney = back_money;
    }

    public void setBack_num(int back_num) {
        this.backNum = back_num;
    }

    public void setDebt_money(double debt_money) {
        this.debtMoney = debt_money;
    }

    public void setDebt_num(int debt_num) {
        this.debtNum = debt_num;
    }

    public void setDebt_people_num(int debt_people_num) {
        this.debtPeopleNum = debt_people_num;
    }
}
