/*
 * Holds one goods line with an integer weight, a money amount, a goods name and a group number.
 * The accessors use underscore names such as getGoods_name over camel-case fields, and weight
 * being an int means fractional weights cannot be stored.
 */
package com.dravovia.notepad.entity;

public class E_BackDetail_3 {
    private int weight;//重量
    private double money;//账目
    private String goodsName;//产品名
    private String groupNumber;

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

    public void setGoods_name(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroup_number(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
