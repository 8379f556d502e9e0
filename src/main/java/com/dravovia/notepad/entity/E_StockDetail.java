/*
 * One change or history entry for a stock item, linked by stockId. It records the name, the
 * changed money and count, an extra amount, the resulting totals, accumulated sales, unit
 * settings, a creation time, a selection flag and a type code. All members are plain getters and
 * setters with no derived values, so the totals are whatever the caller stored.
 */
package com.dravovia.notepad.entity;

public class E_StockDetail {
    private long id;
    private long stockId;
    private String name; //名字
    private double oldMoney; // 修改金额
    private int oldNumber; // 修改数量
    private double otherMoney; // 额外金额
    private double money; // 总计金额
    private int number; // 总计数量
    private double sellMoney; // 累计销售
    private String units;
    /**
     * An int, paired with units as text, like the units_to_weight field of the stock record.
     */
    private int unitsToWeight;

    private String createTime; // 创建时间
    /**
     * Unlike the other fields, this field starts with a capital I, while its getter and setter
     * follow the usual getIsChecked and setIsChecked names.
     */
    private int IsChecked;
    private int type; // 类型 1是修改

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getOldMoney() {
        return oldMoney;
    }

    public int getOldNumber() {
        return oldNumber;
    }

    public double getOtherMoney() {
        return otherMoney;
    }

    public double getSellMoney() {
        return sellMoney;
    }

    public long getStockId() {
        return stockId;
    }

    public int getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        // No this prefix is needed: the field IsChecked and the parameter isChecked differ in
        // case, so the assignment goes to the field.
        IsChecked = isChecked;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOldMoney(double oldMoney) {
        this.oldMoney = oldMoney;
    }

    public void setOldNumber(int oldNumber) {
        this.oldNumber = oldNumber;
    }

    public void setOtherMoney(double otherMoney) {
        this.otherMoney = otherMoney;
    }

    public void setSellMoney(double sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
