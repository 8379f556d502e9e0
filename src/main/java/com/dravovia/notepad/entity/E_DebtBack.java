/*
 * Holds one paid-back entry in flat form: the debt line's goods, quantity and unit data, and the
 * owed amount. It also carries the paid-back amounts from before, now and in total, the linked
 * debt-detail and back-detail ids, and the debtor and book names. It is a plain bean in which no
 * field is computed from another, so the four money fields agree only if whoever fills them makes
 * them agree.
 */
package com.dravovia.notepad.entity;

public class E_DebtBack {
    /**
     * groupNumber is text, while pageNumber below is an int.
     */
    private String groupNumber;
    private int pageNumber;
    private double debtMoney;
    private double beforeBackMoney;
    private String backTime;
    private String goodsName;
    private double packNumber;
    private String units;
    private String bookName;
    private String remark;
    /**
     * unitsToWeight is an int and weight a double; nothing here derives one from the other.
     */
    private int unitsToWeight;
    private double weight;
    private double money;
    private double backMoney;
    private double allBackMoney;
    /**
     * debtDetailId and backDetailId point to two separate records, and both stay 0 until set.
     */
    private long debtDetailId;
    private long backDetailId;
    /**
     * additionalMoney is kept apart from money, and neither is added to the other here.
     */
    private double additionalMoney;
    private String debtorName;
    private String debtCreateTime;
    /**
     * isBack is an int flag with a default of 0, not a boolean, and backNumber is text.
     */
    private int isBack;
    private String backNumber;

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    /**
     * Accessor names use underscores, as in getAll_back_money, while the fields are camel-case.
     * The property name seen through the accessors therefore differs from the field name.
     */
    public double getAll_back_money() {
        return allBackMoney;
    }

    public long getBack_detail_id() {
        return backDetailId;
    }

    public double getBack_money() {
        return backMoney;
    }

    public String getBack_number() {
        return backNumber;
    }

    public String getBack_time() {
        return backTime;
    }

    public double getBefore_back_money() {
        return beforeBackMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDebt_create_time() {
        return debtCreateTime;
    }

    public long getDebt_detail_id() {
        return debtDetailId;
    }

    public double getDebt_money() {
        return debtMoney;
    }

    public String getDebtor_name() {
        return debtorName;
    }

    public String getGoods_name() {
        return goodsName;
    }

    public String getGroup_number() {
        return groupNumber;
    }

    public int getIsBack() {
        return isBack;
    }

    public double getMoney() {
        return money;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getRemark() {
        return remark;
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

    public void setAll_back_money(double allBackMoney) {
        this.allBackMoney = allBackMoney;
    }

    public void setBack_detail_id(long backDetailId) {
        this.backDetailId = backDetailId;
    }

    public void setBack_money(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBack_number(String backNumber) {
        this.backNumber = backNumber;
    }

    public void setBack_time(String backTime) {
        this.backTime = backTime;
    }

    public void setBefore_back_money(double beforeBackMoney) {
        this.beforeBackMoney = beforeBackMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDebt_create_time(String debtCreateTime) {
        this.debtCreateTime = debtCreateTime;
    }

    public void setDebt_detail_id(long debtDetailId) {
        this.debtDetailId = debtDetailId;
    }

    public void setDebt_money(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtor_name(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setGoods_name(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroup_number(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
