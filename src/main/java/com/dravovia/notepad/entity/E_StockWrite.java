/*
 * Working row for one stock item on a page: totals bought, amounts sold, text typed by the user,
 * units, pledge data and switches for no-sell and pack size. Prices, the average sale price and
 * the remaining number are derived on demand from the stored totals rather than stored. Setting a
 * numeric total discards the matching typed text, clear() resets the row's content for reuse, and
 * clone() gives a field-by-field copy.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.entity.type.GoodsSellStatus;

/**
 * Implements Cloneable so that Object.clone() in clone() succeeds and copies every field.
 */
public class E_StockWrite implements Cloneable {
    private double additionalMoney;
    private double allMoney;
    private double allNumber;
    private long bookId;
    private String fluctuationRange;
    private long id;
    private int isCheckItem;
    private int itemIndex;
    private String moneyWrite;
    private String name;
    private String name2;
    private String nameWrite;

    //停售开关

    private int noSell;
    private String numberWrite;
    //包装大小
    private double packUnit;

    //包装大小开关
    private int packUnitSwitch;
    private long pageId;
    private String pledgeName;
    private double pledgePrice;
    private double pledgeWeight;
    private double saleMoney;
    private double salePackNumber;
    private double saleWeight;
    private int showType;
    private double sumPledgeMoney;
    private int sumPledgeNumber;
    private String units;
    /**
     * Starts at 1 and clear() sets it back to 1, so a fresh or cleared row has a factor of 1.
     */
    private int units_to_weight = 1;
    private long workId;
    private int writeStatus;

    /**
     * Resets names, totals, sale amounts, typed text, status, pledge name and price, work id and
     * both switches, and sets units back to 斤 with factor 1. bookId, pageId, itemIndex, name2,
     * additionalMoney, pledgeWeight and the pledge sums are left as they were.
     */
    public void clear() {
        name = null;
        allNumber = 0;
        allMoney = 0;
        saleWeight = 0;
        saleMoney = 0;
        showType = 0;
        isCheckItem = 0;
        id = 0;
        fluctuationRange = "";
        nameWrite = null;
        units = "斤";
        units_to_weight = 1;
        numberWrite = null;
        moneyWrite = null;
        writeStatus = 0;
        salePackNumber = 0;
        pledgeName = "";
        pledgePrice = 0;
        workId = 0;
        noSell = 0;
        packUnitSwitch = 0;
        packUnit = 0;
    }

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public double getAllNumber() {
        return allNumber;
    }

    /**
     * Sale money over sale weight; for example 120 over 40 gives 3. If either value is 0 the
     * result is 0, so no division by zero occurs.
     */
    public double getAveragePrice() {
        if (saleMoney != 0 && saleWeight != 0) {
            return saleMoney / saleWeight;
        }
        return 0;
    }

    public long getBook_id() {
        return bookId;
    }

    public String getFluctuationRange() {
        return fluctuationRange;
    }

    public long getId() {
        return id;
    }

    public int getIsCheckItem() {
        return isCheckItem;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getMoneyWrite() {
        return moneyWrite;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getNameWrite() {
        return nameWrite;
    }

    public int getNoSell() {
        return noSell;
    }

    /**
     * Total number minus weight sold; 100 bought and 30 sold gives 70, and selling more than the
     * total gives a negative value.
     */
    public double getNowNumber() {
        return allNumber - saleWeight;
    }

    public String getNumberWrite() {
        return numberWrite;
    }

    public double getPackUnit() {
        return packUnit;
    }

    public int getPackUnitSwitch() {
        return packUnitSwitch;
    }

    public long getPage_id() {
        return pageId;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public double getPledgePrice() {
        return pledgePrice;
    }

    public double getPledgeWeight() {
        return pledgeWeight;
    }

    /**
     * Total money over total number, so 500 over 100 gives 5; returns 0 when either value is 0.
     */
    public double getPrice() {
        if (allMoney != 0 && allNumber != 0) {
            return allMoney / allNumber;
        }
        return 0;
    }

    public double getSalePackNumber() {
        return salePackNumber;
    }

    public double getSale_money() {
        return saleMoney;
    }

    public double getSale_weight() {
        return saleWeight;
    }

    public int getShowType() {
        return showType;
    }

    public double getSumPledgeMoney() {
        return sumPledgeMoney;
    }

    public int getSumPledgeNumber() {
        return sumPledgeNumber;
    }

    public String getUnits() {
        return units;
    }

    public int getUnits_to_weight() {
        return units_to_weight;
    }

    public long getWorkId() {
        return workId;
    }

    public int getWriteStatus() {
        return writeStatus;
    }

    /**
     * True only when both names are null or empty and all five amounts are exactly zero; ids,
     * units, typed text and switches are not considered.
     */
    public boolean isNull() {
        if ((name == null || name.equals(""))) {
            if (name2 == null || name2.equals("")) {
                if (allNumber == 0 && saleWeight == 0 && allMoney == 0 && saleMoney == 0
                        && salePackNumber == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean noSell() {
        return noSell == GoodsSellStatus.NoSell.getType();
    }

    /**
     * Only the value 1 means the pack-size switch is on.
     */
    public boolean packUnitOpen() {
        return packUnitSwitch == 1;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    /**
     * Drops moneyWrite, so a caller that wants both the number and its typed text must call this
     * before setMoneyWrite.
     */
    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
        moneyWrite = null;
    }

    /**
     * Drops numberWrite in the same way, so setNumberWrite has to come after this call.
     */
    public void setAllNumber(double allNumber) {
        this.allNumber = allNumber;
        numberWrite = null;
    }

    public void setBook_id(long bookId) {
        this.bookId = bookId;
    }

    public void setFluctuationRange(String fluctuationRange) {
        this.fluctuationRange = fluctuationRange;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCheckItem(int isCheckItem) {
        this.isCheckItem = isCheckItem;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setMoneyWrite(String moneyWrite) {
        this.moneyWrite = moneyWrite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name) {
        this.name2 = name;
    }

    public void setNameWrite(String nameWrite) {
        this.nameWrite = nameWrite;
    }

    public void setNoSell(int noSell) {
        this.noSell = noSell;
    }

    public void setNumberWrite(String numberWrite) {
        this.numberWrite = numberWrite;
    }

    public void setPackUnit(double packUnit) {
        this.packUnit = packUnit;
    }

    public void setPackUnitSwitch(int packUnitSwitch) {
        this.packUnitSwitch = packUnitSwitch;
    }

    public void setPage_id(long pageId) {
        this.pageId = pageId;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public void setPledgePrice(double pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public void setPledgeWeight(double pledgeWeight) {
        this.pledgeWeight = pledgeWeight;
    }

    public void setSalePackNumber(double salePackNumber) {
        this.salePackNumber = salePackNumber;
    }

    public void setSale_money(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public void setSale_weight(double saleWeight) {
        this.saleWeight = saleWeight;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSumPledgeMoney(double sumPledgeMoney) {
        this.sumPledgeMoney = sumPledgeMoney;
    }

    public void setSumPledgeNumber(int sumPledgeNumber) {
        this.sumPledgeNumber = sumPledgeNumber;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnits_to_weight(int units_to_weight) {
        this.units_to_weight = units_to_weight;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setWriteStatus(int writeStatus) {
        this.writeStatus = writeStatus;
    }

    @Override
    public E_StockWrite clone() {
        E_StockWrite stockWrite = null;
        try {
            stockWrite = (E_StockWrite) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stockWrite;
    }
}
