/*
 * Totals for one day: owed money, added money, order count, weight, piece count, and pledge count
 * and pledge money owed. Each is a plain field set and read by the caller, which does all the
 * summing.
 */
package com.dravovia.notepad.entity;

// 当天累计的数据
public class E_StockCount3 {
    private double money; // 所欠金额
    private double additionalMoney; // 追加金额
    /**
     * An int like pledgeNumber, while weight and packNumber are doubles.
     */
    private int orderNumber; // 数量
    private double weight; // 重量
    private double packNumber; // 件数
    /**
     * Pledge count is an int and pledge money a double, so the pair tracks whole items separately
     * from their owed value.
     */
    private int pledgeNumber; // 质押品所欠数量
    private double pledgeMoney; // 质押品欠款

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    public int getPledgeNumber() {
        return pledgeNumber;
    }

    public double getWeight() {
        return weight;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public void setPledgeNumber(int pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
