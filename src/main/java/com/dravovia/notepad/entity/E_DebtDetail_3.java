/*
 * Holds one pledge record: a group number, the pledged goods' name, a share count and an amount.
 * All four are plain fields with no checks.
 */
package com.dravovia.notepad.entity;

public class E_DebtDetail_3 {//该实体类用于保存股票质押信息

    private String groupNumber;//质押单号
    private String goodsName;//质押物品
    /**
     * Stored as int, so a fractional share count cannot be kept here.
     */
    private int weight;//质押份数
    /**
     * Not computed from weight, so callers must supply the amount themselves.
     */
    private double money;//质押金额

    public String getGoods_name() {
        return goodsName;
    }

    public String getGroup_number() {
        return groupNumber;
    }

    public double getMoney() {
        return money;
    }

    public int getWeight() {
        return weight;
    }

    public void setGoods_name(String goods_name) {
        this.goodsName = goods_name;
    }

    public void setGroup_number(String group_number) {
        this.groupNumber = group_number;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
