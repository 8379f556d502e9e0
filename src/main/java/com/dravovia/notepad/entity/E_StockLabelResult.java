/*
 * Plain mutable holder for one stock entry with a label: stock and group ids, a display name, a
 * name index string, units with a whole-number units-to-weight factor, a money difference and a
 * checked flag. Each accessor reads or writes one field, with no validation and no derived values,
 * so callers fill it field by field.
 */
package com.dravovia.notepad.entity;

public class E_StockLabelResult {
    private double differenceMoney;
    private long groupId;

    /**
     * Read and written through isChecked() and setChecked(boolean), not a get/set pair, and it
     * starts false.
     */
    private boolean isChecked;
    private String nameIndex;
    private long stockId;
    private String stockName;
    private String units;
    private int unitsToWeight;

    public double getDifferenceMoney() {
        return differenceMoney;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getNameIndex() {
        return nameIndex;
    }

    public long getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDifferenceMoney(double differenceMoney) {
        this.differenceMoney = differenceMoney;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setNameIndex(String nameIndex) {
        this.nameIndex = nameIndex;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
