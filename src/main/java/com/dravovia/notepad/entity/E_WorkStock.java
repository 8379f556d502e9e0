/*
 * Holds the totals for one stock item: quantity, pack count, additional money, money, name, unit
 * and a unit-to-weight factor. It also holds a per-day list of E_WorkStockDetail entries, and each
 * entry holds its own list of E_WorkStockDetail2 records. Nothing here derives the totals from the
 * detail list; each total is stored exactly as its setter receives it.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_WorkStock {
    //统计数
    private float allNumber;
    //统计包数
    private float allPackNumber;
    //统计金额补助
    private float allAdditionalMoney;
    //统计金额
    private float allMoney;
    //物品名称
    private String stockName;
    //单位
    private String units;
    //单位转换
    private float unitsToWeight;
    //详细列表
    private List<E_WorkStockDetail> stockDetail;

    public float getAllAdditionalMoney() {
        return allAdditionalMoney;
    }

    public float getAllMoney() {
        return allMoney;
    }

    public float getAllNumber() {
        return allNumber;
    }

    public float getAllPackNumber() {
        return allPackNumber;
    }

    /**
     * Returns the stored list reference, so changes made through it affect this object; the result
     * is null until setStockDetail has been called.
     */
    public List<E_WorkStockDetail> getStockDetail() {
        return stockDetail;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUnits() {
        return units;
    }

    /**
     * This factor belongs to the item as a whole; each E_WorkStockDetail2 record carries its own
     * separate factor.
     */
    public float getUnitsToWeight() {
        return unitsToWeight;
    }

    public void setAllAdditionalMoney(float allAdditionalMoney) {
        this.allAdditionalMoney = allAdditionalMoney;
    }

    public void setAllMoney(float allMoney) {
        this.allMoney = allMoney;
    }

    public void setAllNumber(float allNumber) {
        this.allNumber = allNumber;
    }

    public void setAllPackNumber(float allPackNumber) {
        this.allPackNumber = allPackNumber;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes by the caller show through
     * getStockDetail.
     */
    public void setStockDetail(List<E_WorkStockDetail> stockDetail) {
        this.stockDetail = stockDetail;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(float unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
