/*
 * Holds one debtor's row on the debt management screen: the name, the total owed, two int flags
 * for selection and expansion, and the list of that debtor's debt entries. The class is a plain
 * holder. Nothing here computes debtMoney from the entries, so whoever fills the object must keep
 * the total and the list consistent.
 */
package com.dravovia.notepad.entity;

import java.util.List;

/*
* 债务管理界面最顶层的数据
* */
public class E_DebtDetail_1 {

    private String debtorName;//欠款人姓名
    private double debtMoney;//人总欠款金额
    /**
     * Both flags are stored as int rather than boolean, so callers compare them against numeric
     * values.
     */
    private int isChecked;//该人是否被选中
    private int isOpen;//欠账条目是否打开

    private List<E_DebtDetail_2> debts;//存放用户的欠账条目

    public double getDebt_money() {
        return debtMoney;
    }

    public String getDebtor_name() {
        return debtorName;
    }

    /**
     * Returns the stored list itself, or null if setDebts was never called, because this getter
     * does not create a list on first use.
     */
    public List<E_DebtDetail_2> getDebts() {
        return debts;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setDebt_money(double debt_money) {
        this.debtMoney = debt_money;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtorName = debtor_name;
    }

    public void setDebts(List<E_DebtDetail_2> debts) {
        this.debts = debts;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
