/*
 * Holds one stock line: name, units, price, total money and number, pledge name and price, a
 * units-to-weight factor and an id. ignoreData is the only logic, and it flags lines whose money,
 * price and number are all zero.
 */
package com.dravovia.notepad.entity;

public class E_PageEndStock  {
    private double allMoney, price, pledgePrice;
    private int allNumber, unitsToWeight;
    private String name, units, pledgeName;
    private long id;

    public double getAllMoney() {
        return allMoney;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public double getPledgePrice() {
        return pledgePrice;
    }

    public double getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    /**
     * This is true only when allMoney, price and allNumber are all zero. pledgePrice and the names
     * are not checked, so a line with pledgePrice 3.0 and everything else at zero is still
     * flagged. The comparisons are exact, so a result such as 0.1 + 0.2 - 0.3, which is not
     * exactly 0.0 in double arithmetic, is not treated as zero.
     */
    public boolean ignoreData() {
        return getAllMoney() == 0 && getPrice() == 0 && getAllNumber() == 0;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public void setPledgePrice(double pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
