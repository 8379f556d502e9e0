/*
 * Stock item record holding names, stock and sales figures, opening and debt figures, pledge
 * details and unit settings, mostly as plain fields with getters and setters. A few methods derive
 * values. getName2 falls back to the plain name when the brand name is missing, and
 * packUnitSwitchOn turns the int switch into a boolean. calcPurchasePrice divides opening money by
 * opening quantity, and canCalcQuotaPrice applies the same zero test, so callers can check first
 * and tell a real price from the no-data 0.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class E_Stock {
    private long id;
    private String name; // 名字
    private String name2; // 品牌名字
    private double stockCost; // 库存成本
    /**
     * Stock quantity is an int while the sell and opening quantities are doubles, so only the
     * latter keep fractional amounts.
     */
    private int stockNumber; // 库存数量
    private double sellNumber; // 销售数量
    private double sellMoney; // 销售金额
    private double allNumber; // 期初数量
    private double allMoney; // 期初金额
    private double pledgePrice; // 质押单价
    private String pledgeName; // 质押物名称
    private String fluctuationRange; // 波动范围
    private double pageMoney; // 欠款金额
    private int pageNumber; // 欠款数量
    private int packUnitSwitch; // 是否启用计件单位
    private double packUnit; // 计件单位
    private String units; // 单位
    private int units_to_weight; // 克转单位

    private long book_id; // 首页id
    private long page_id; // 首页id
    private int isChecked; // 选择集合

    private int noSell; // 是否不能销售 1为不能销售

    public long getBook_id() {
        return book_id;
    }

    public double getPackUnit() {
        return packUnit;
    }

    public int getPackUnitSwitch() {
        return packUnitSwitch;
    }

    public double getPageMoney() {
        return pageMoney;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public long getPage_id() {
        return page_id;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public double getAllNumber() {
        return allNumber;
    }

    public String getFluctuationRange() {
        return fluctuationRange;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        // Whenever PublicTools.isNull treats name2 as missing, this returns name instead, so a
        // display always has a label even when no brand name was set.
        if (PublicTools.isNull(name2)) {
            return name;
        } else {
            return name2;
        }
    }

    public int getNoSell() {
        return noSell;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public double getPledgePrice() {
        return pledgePrice;
    }

    public double getSellMoney() {
        return sellMoney;
    }

    public double getSellNumber() {
        return sellNumber;
    }

    public double getStockCost() {
        return stockCost;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public String getUnits() {
        return units;
    }

    public int getUnits_to_weight() {
        return units_to_weight;
    }

    public boolean packUnitSwitchOn() {
        // Only 1 counts as on; 0 or any other value is treated as off.
        return packUnitSwitch == 1;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setAllNumber(double allNumber) {
        this.allNumber = allNumber;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setFluctuationRange(String fluctuationRange) {
        this.fluctuationRange = fluctuationRange;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setNoSell(int noSell) {
        this.noSell = noSell;
    }

    public void setPackUnit(double packUnit) {
        this.packUnit = packUnit;
    }

    public void setPackUnitSwitch(int packUnitSwitch) {
        this.packUnitSwitch = packUnitSwitch;
    }

    public void setPageMoney(double pageMoney) {
        this.pageMoney = pageMoney;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public void setPledgePrice(double pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public void setSellMoney(double sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setSellNumber(double sellNumber) {
        this.sellNumber = sellNumber;
    }

    public void setStockCost(double stockCost) {
        this.stockCost = stockCost;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnits_to_weight(int units_to_weight) {
        this.units_to_weight = units_to_weight;
    }

    // 期初计算批发价格
    // 不为0计算，否则不计算
    public double calcPurchasePrice() {
        // Guards the division. With allNumber 0 the double result would be infinite or NaN, and
        // new BigDecimal rejects those with NumberFormatException. A zero allMoney also returns 0
        // directly.
        if (allNumber == 0 || allMoney == 0)
            return 0;
        // Divides in double first, then rounds to two places half up. allMoney 100 over allNumber
        // 3 gives 33.333..., which returns 33.33; 10 over 4 gives 2.5.
        return new BigDecimal(allMoney / allNumber).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // 同calcPurchasePrice()
    // 是否可以计算期初
    public boolean canCalcQuotaPrice() {
        // True exactly when calcPurchasePrice would compute rather than return 0; negative values
        // still pass.
        return allNumber != 0 && allMoney != 0;
    }


}
