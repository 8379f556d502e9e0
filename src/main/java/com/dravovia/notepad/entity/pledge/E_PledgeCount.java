/*
 * Holds two totals for pledged goods, the full amount and the amount returned, each set and read
 * directly with no derived value.
 */
package com.dravovia.notepad.entity.pledge;

// 记录货物抵押品抵押情况的总计数据
public class E_PledgeCount {
    private double allMoney;
    private double backMoney;

    public double getAllMoney() {
        return allMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }
}
