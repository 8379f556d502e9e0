/*
 * Plain holder for one line of end-of-page account data: stock name, unit, money, pledge,
 * addition, weight, pack number and order number. Each field has a getter and setter, and there is
 * no other logic.
 */
package com.dravovia.notepad.entity;

public class E_PageEndAccount {
    /**
     * unitsToWeight is a double here, while E_PageEndStock keeps a field of the same name as an
     * int. A cast between the two cuts fractions, so 2.5 becomes 2.
     */
    private double money,unitsToWeight,pledge,addition;
    /**
     * weight is an int, so a fractional weight has to be rounded or truncated before it is stored.
     */
    private int weight,packNumber,orderNumber;
    private String stockName,unit;

    public double getAddition() {
        return addition;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public double getPledge() {
        return pledge;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUnit() {
        return unit;
    }

    public double getUnitsToWeight() {
        return unitsToWeight;
    }

    public int getWeight() {
        return weight;
    }

    public void setAddition(double addition) {
        this.addition = addition;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPackNumber(int packNumber) {
        this.packNumber = packNumber;
    }

    public void setPledge(double pledge) {
        this.pledge = pledge;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitsToWeight(double unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
