/*
 * Display-ready summary row for one stock: name, price, average price, totals of number and money,
 * and current number, all held as strings. No arithmetic happens here, so each value must already
 * be formatted and agree with the others when it is set.
 */
package com.dravovia.notepad.entity;

public class E_StockTwo {
    /**
     * Money and counts are text, so null or empty values pass through unchanged to whoever reads
     * them.
     */
    private String allMoney;
    private String allNumber;
    private String averagePrice;
    private String name;
    private String nowNumber;
    private String price;

    public String getAllMoney() {
        return allMoney;
    }

    public String getAllNumber() {
        return allNumber;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getName() {
        return name;
    }

    public String getNowNumber() {
        return nowNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public void setAllNumber(String allNumber) {
        this.allNumber = allNumber;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowNumber(String nowNumber) {
        this.nowNumber = nowNumber;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
