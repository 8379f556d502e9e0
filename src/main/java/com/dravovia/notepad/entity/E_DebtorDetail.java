/*
 * Holds the full record of one debt entry: ids, the debtor, units and goods, quantities, several
 * amounts, times, int flags, book and page location. It also carries the pledge list, stock list
 * and additional amount needed when extra data is recorded afterwards. Apart from getStocks, each
 * accessor only stores or returns its field. The pledge and stock lists behave differently when
 * they have never been set, which matters to callers that add to them.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

//欠账详情
public class E_DebtorDetail {
    private long id;
    private long pageId;
    private long debtorId;
    private String debtorName;
    private String units;
    /**
     * An int conversion value kept as supplied, and no method here applies it to weight or
     * packNumber.
     */
    private int unitsToWeight;
    private String groupNumber;
    private String goodsName;
    /**
     * packNumber and weight are doubles, so fractional quantities are kept as given.
     */
    private double packNumber;
    private double weight;
    private double money;
    private String remark;
    private String createTime;
    private String debtTime;
    /**
     * type, is_back, isChecked and isSignature are int codes whose meanings come from callers, and
     * nothing here checks their range.
     */
    private int type;
    private double backMoney;
    /**
     * money, backMoney, debtMoney and additionalMoney are separate stored values, and none of them
     * is derived from another in this class.
     */
    private double debtMoney;
    private int isChecked;
    private int is_back;
    private int isSignature;
    private String pageNumber;
    private String bookName;
    /*
    * 此处为补录信息所需
    * */
    private List<E_DebtPledge> pledges;
    /**
     * Used together with the pledge list above for the extra data recorded later on this entry.
     */
    private List<E_DebtDetailStock> stocks;
    /**
     * Defaults to 0 until setAdditionalMoney is called.
     */
    private double additionalMoney;

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCreate_time() {
        return createTime;
    }

    /**
     * Returns the stored debtMoney as is. It is separate from getMoney and is not reduced by
     * backMoney.
     */
    public double getDebtMoney() {
        return debtMoney;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getDebtor_name() {
        return debtorName;
    }

    public String getGoods_name() {
        return goodsName;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsSignature() {
        return isSignature;
    }

    /**
     * This accessor keeps the field's underscore name, while most accessors in this class are
     * camelCase, so bean-based tools see the property as is_back.
     */
    public int getIs_back() {
        return is_back;
    }

    public double getMoney() {
        return money;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public long getPageId() {
        return pageId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * Unlike getStocks, this returns the raw field, so it is null until setPledges is called and
     * callers must check before adding.
     */
    public List<E_DebtPledge> getPledges() {
        return pledges;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * On the first read a null field is replaced by a stored empty ArrayList, so items added to
     * the returned list stay on this object.
     */
    public List<E_DebtDetailStock> getStocks() {
        if (stocks == null) {
            stocks = new ArrayList<>();
        }
        return stocks;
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

    public double getWeight() {
        return weight;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreate_time(String create_time) {
        this.createTime = create_time;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtorName = debtor_name;
    }

    public void setGoods_name(String goods_name) {
        this.goodsName = goods_name;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsSignature(int isSignature) {
        this.isSignature = isSignature;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPledges(List<E_DebtPledge> pledges) {
        this.pledges = pledges;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStocks(List<E_DebtDetailStock> stocks) {
        this.stocks = stocks;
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

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
