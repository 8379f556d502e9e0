/*
 * Holds a pageId and ten float amounts for pledge, sell, debt, pay, back, pack and stock values,
 * each with a plain getter and setter.
 */
package com.dravovia.notepad.entity;

public class E_CheckPageCount {
    /**
     * pageId is the only long; every other field is a float that defaults to 0.
     */
    private long pageId;

    /**
     * All amounts are floats, which keep about seven significant digits, so 1234567.89 is stored
     * as 1234567.875.
     */
    private float pledgeNumber; // 购入质押
    private float pledgeBackNumber; // 质押返款
    private float sellMoney; // 销售金额
    private float sellWeight; // 销售重量
    /**
     * debtMoney, payMoney and bcakMoney are independent, and no balance is computed from them
     * here.
     */
    private float debtMoney; // 欠款
    private float payMoney; // 支出
    private float bcakMoney; // 回款
    /**
     * packNumber is a float like the others, so fractional counts are stored as given.
     */
    private float packNumber;
    private float stockMoney; // 库存金额
    /**
     * Stock and sell values each come as a money and weight pair that is stored separately, with
     * no link between the two.
     */
    private float stockWeight; // 库存重量

    public float getBcakMoney() {
        return bcakMoney;
    }

    public float getDebtMoney() {
        return debtMoney;
    }

    public float getPackNumber() {
        return packNumber;
    }

    public long getPageId() {
        return pageId;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public float getPledgeBackNumber() {
        return pledgeBackNumber;
    }

    public float getPledgeNumber() {
        return pledgeNumber;
    }

    public float getSellMoney() {
        return sellMoney;
    }

    public float getSellWeight() {
        return sellWeight;
    }

    public float getStockMoney() {
        return stockMoney;
    }

    public float getStockWeight() {
        return stockWeight;
    }

    public void setBcakMoney(float bcakMoney) {
        this.bcakMoney = bcakMoney;
    }

    public void setDebtMoney(float debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setPackNumber(float packNumber) {
        this.packNumber = packNumber;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public void setPledgeBackNumber(float pledgeBackNumber) {
        this.pledgeBackNumber = pledgeBackNumber;
    }

    public void setPledgeNumber(float pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setSellWeight(float sellWeight) {
        this.sellWeight = sellWeight;
    }

    public void setStockMoney(float stockMoney) {
        this.stockMoney = stockMoney;
    }

    public void setStockWeight(float stockWeight) {
        this.stockWeight = stockWeight;
    }
}
