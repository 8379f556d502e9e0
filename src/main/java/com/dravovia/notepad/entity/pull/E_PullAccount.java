/*
 * Holds one account line's values as plain mutable fields, each behind a getter and setter.
 * Nothing here checks, converts or links the values, so any combination can be stored. Numeric
 * fields start at zero and String fields at null until a setter runs. The class keeps no other
 * state, so callers decide the order in which fields are filled and read.
 */
package com.dravovia.notepad.entity.pull;

public class E_PullAccount {

    /**
     * The long identifiers, including bookId, pageId, goodsId and debtId, are only stored. Nothing
     * here checks that they match any other record, and an unset one reads as 0.
     */
    private long id;
    private long bookId;
    private long pageId;
    private String content;
    private String goodsName;
    /**
     * Amounts and quantities are doubles, so sums built from them can carry binary rounding error.
     * An unset field also returns zero, so a real zero cannot be told apart from "not set".
     */
    private double money;
    private double weight;
    private double packNumber;
    private int groupType;
    private long goodsId;
    private int itemIndex;
    /**
     * These int markers are stored as given; no setter restricts them to particular values.
     */
    private int isTitle;
    private int isTick;
    private int isChange;
    /**
     * The timestamp is kept as text with no parsing or format check, and stays null until
     * setCreateTime is called.
     */
    private String createTime;
    /**
     * Unlike the other identifiers, this group value is a String, so it compares as text and may
     * be null.
     */
    private String groupNumber;
    private int isGroupDebt;
    private int isFormatCorrect;
    private long  debtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public int getIsTick() {
        return isTick;
    }

    public void setIsTick(int isTick) {
        this.isTick = isTick;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getIsGroupDebt() {
        return isGroupDebt;
    }

    public void setIsGroupDebt(int isGroupDebt) {
        this.isGroupDebt = isGroupDebt;
    }

    public int getIsFormatCorrect() {
        return isFormatCorrect;
    }

    public void setIsFormatCorrect(int isFormatCorrect) {
        this.isFormatCorrect = isFormatCorrect;
    }
}
