/*
 * Holds one line for a page: a name with an amount, a goods name with its total money, and a
 * payment name with its paid money. Each value is stored as given.
 */
package com.dravovia.notepad.entity;

//用于记录该页面商品及款项信息
public class E_EndPageGoods {
    private String name;
    /**
     * amount, allMoney and payMoney are independent doubles, and none is computed from the others
     * here.
     */
    private double amount;
    private String goodsName;
    private double allMoney;
    private String payName;
    private double payMoney;

    public double getAllMoney() {
        return allMoney;
    }

    public double getAmount() {
        return amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getName() {
        return name;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getPayName() {
        return payName;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
