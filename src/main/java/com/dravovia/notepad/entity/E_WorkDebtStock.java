/*
 * One goods line in a debt: current and former name, count and pack count, money, an extra fee, a
 * small unit name and its ratio to one item. isNormalUnits is its only logic.
 */
package com.dravovia.notepad.entity;

import android.text.TextUtils;

import com.dravovia.notepad.utils.PublicTools;

public class E_WorkDebtStock {
  private double additional;//附加费用
  private double money; //应付款也就是货的总金额
  /**
   * Counts are doubles, so fractional amounts are kept as given.
   */
  private double  number;//个数
  private double packNumber;//包数
  private String stockName;//货名
    private String stockName2;//原先的货名
  private String units;//小单位 斤 克
  /**
   * Nothing here converts with this ratio or checks that it is nonzero.
   */
  private double unitsToWeight;//小单位 和 个的比例
  //便签独有，欠款 回款 才有的货 每丝的单位是个 回款的单位是原先欠款的单位，如果没有则无效

    public double getAdditional() {
        return additional;
    }

    public double getMoney() {
        return money;
    }

    public double getNumber() {
        return number;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUnits() {
        return units;
    }

    public String getStockName2() {
        return stockName2;
    }

    //判断单位是否正常
    public boolean isNormalUnits(){
        return PublicTools.isNull(getUnits())||TextUtils.equals(getUnits(),"斤");
    }

    public double getUnitsToWeight() {
        return unitsToWeight;
    }

    public void setAdditional(double additional) {
        this.additional = additional;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockName2(String stockName2) {
        this.stockName2 = stockName2;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(double unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
