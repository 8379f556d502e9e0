/*
 * Holds the settlement figures for an account as plain double totals, alongside three lists of
 * E_SpringData rows: income, cost and items awaiting reimbursement. Nothing here computes a total
 * from its list. Callers set both through the setters, so a total and its list only agree if the
 * caller keeps them in step.
 */
package com.dravovia.notepad.entity.account;

import com.dravovia.notepad.entity.E_SpringData;

import java.util.ArrayList;
import java.util.List;

// 账户结算
public class E_AccountChecking {

    private double payMoney;                // 待支付账款



    private double income;                  // 利润
    private double cost;                    // 开销


    private double inAccount;               // 可入账

    private List<E_SpringData> list_income;         // 利润
    private List<E_SpringData> list_cost;           // 开销

    private double debtMoney;                       // 欠款总计
    private List<E_SpringData> list_pay_money;      // 待报账

    public double getCost() {
        return cost;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public List<E_SpringData> getList_pay_money() {
        // Creates an empty list on first read so callers can add to it without a null check. Later
        // calls return that same list unless setList_pay_money replaces it. Passing null to that
        // setter makes the next read create a fresh empty list again.
        if (list_pay_money == null)
            list_pay_money = new ArrayList<>();
        return list_pay_money;
    }

    public double getInAccount() {
        return inAccount;
    }

    public double getIncome() {
        return income;
    }

    public List<E_SpringData> getList_cost() {
        // Lazily created in the same way as the pay-money list, so a new object reports an empty
        // list rather than null.
        if (list_cost == null)
            list_cost = new ArrayList<>();
        return list_cost;
    }

    public List<E_SpringData> getList_income() {
        // Same lazy creation, so income rows can be appended straight after construction.
        if (list_income == null)
            list_income = new ArrayList<>();
        return list_income;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setInAccount(double inAccount) {
        this.inAccount = inAccount;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setList_cost(List<E_SpringData> list_cost) {
        this.list_cost = list_cost;
    }

    public void setList_income(List<E_SpringData> list_income) {
        this.list_income = list_income;
    }

    public void setList_pay_money(List<E_SpringData> list_pay_money) {
        this.list_pay_money = list_pay_money;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
