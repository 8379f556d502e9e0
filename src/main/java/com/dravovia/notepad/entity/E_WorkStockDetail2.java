/*
 * The lowest level of the stock breakdown: a single record with its time, weight, unit price,
 * additional money, pack count, unit, its own day string and a unit-to-weight factor. Every member
 * is a plain getter or setter with no validation, so zero or negative floats are stored as passed.
 */
package com.dravovia.notepad.entity;

public class E_WorkStockDetail2 {
    /**
     * 时间
     */
    private String time;

    /**
     * 重量
     */
    private float number;

    /**
     * 单价+附加=单价
     */
    private float money;

    /**
     * 附加
     */
    private float additionalMoney;

    /**
     * 件/包
     */
    private float packNumber;

    /**
     * 单位
     */
    private String units;
    /**
     * day-日期（yyyy-MM-dd）
     */
    private String day2;
    /**
     * 单位转换
     */
    private float unitsToWeight;
    public String getDay2() {
        return day2;
    }

    public float getUnitsToWeight() {
        return unitsToWeight;
    }

    /**
     * This factor is stored per record and is separate from the factor on E_WorkStock; no code
     * here keeps the two equal.
     */
    public void setUnitsToWeight(float unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public void setAdditionalMoney(float additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    /**
     * Nothing here adds additionalMoney into this value; money holds whatever the caller passes.
     */
    public void setMoney(float money) {
        this.money = money;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public void setPackNumber(float packNumber) {
        this.packNumber = packNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public float getAdditionalMoney() {
        return additionalMoney;
    }

    public float getMoney() {
        return money;
    }

    public float getNumber() {
        return number;
    }

    public float getPackNumber() {
        return packNumber;
    }

    public String getTime() {
        return time;
    }

    public String getUnits() {
        return units;
    }
}
