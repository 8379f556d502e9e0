/*
 * Totals one group of goods rows in an account detail, keeping the base amount, an extra amount,
 * and several pledge and debt amounts as separate doubles. getGroupMoney is the only derived
 * figure: it adds money and additionalMoney on each call rather than storing the sum. list_index
 * records which rows fed the group's money.
 */
package com.dravovia.notepad.entity.account;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户详情按货物项目的分类
 */
public class E_AccountGroupType {

    private double money;                   // 所有项目总金额
    private double additionalMoney;         // 所有项目的附加金额
    private double debtMoney;               // 分配到主账户计算欠款的金额
    private double pledgeMoney;             // 付现的抵押品金额（不计算欠款）
    private double debtPledgeMoney;         // 赊账的抵押品金额（计算欠款）
    private double pledgeBackMoney;         // 抵押品回款金额
    private int debtIndex;                  // 账户欠款实体0/1，0表示为付清的欠款，1表示结清的欠款
    private List<Integer> list_index;       // 分组的verticalIndex列表，与money相关

    public List<Integer> getList_index() {
        // Created on first read, so a new group starts with an empty index list instead of null.
        if (list_index == null)
            list_index = new ArrayList<>();
        return list_index;
    }

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    public double getMoney() {
        return money;
    }

    public double getGroupMoney() {
        // Computed fresh on each call from the two stored amounts. For example, money 120.5 and
        // additionalMoney 9.5 give 130.0. The debt and pledge fields never enter this sum.
        return money + additionalMoney;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public double getPledgeBackMoney() {
        return pledgeBackMoney;
    }

    public void setPledgeBackMoney(double pledgeBackMoney) {
        this.pledgeBackMoney = pledgeBackMoney;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setList_index(List<Integer> list_index) {
        this.list_index = list_index;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public double getDebtPledgeMoney() {
        return debtPledgeMoney;
    }

    public void setDebtPledgeMoney(double debtPledgeMoney) {
        this.debtPledgeMoney = debtPledgeMoney;
    }

    public int getDebtIndex() {
        return debtIndex;
    }

    public void setDebtIndex(int debtIndex) {
        this.debtIndex = debtIndex;
    }
}
