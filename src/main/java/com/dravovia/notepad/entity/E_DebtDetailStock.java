/*
 * Holds one stock line of a debt: the goods name, pack count, units, an int units-to-weight value,
 * weight, money, additional money and a second name. Its only logic classifies the units string,
 * treating a missing unit and the literal 斤 the same way.
 */
package com.dravovia.notepad.entity;

import android.text.TextUtils;

import com.dravovia.notepad.utils.PublicTools;

public class E_DebtDetailStock {
    private String goodsName;
    private double packNumber;
    private String units;
    /**
     * unitsToWeight is an int while weight is a double, and neither is computed from the other
     * here.
     */
    private int unitsToWeight;
    private double weight;
    private double money;
    private double additionalMoney;
    private String stockName2;

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getMoney() {
        return money;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public String getStockName2() {
        return stockName2;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * TextUtils.equals is null-safe, so a null units value is decided by PublicTools.isNull alone.
     * Any other unit text makes this false, and case or surrounding spaces are not ignored in the
     * comparison.
     */
    public boolean isNormalUnits() {
        return PublicTools.isNull(getUnits()) || TextUtils.equals(getUnits(), "斤");
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setStockName2(String stockName2) {
        this.stockName2 = stockName2;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
