/*
 * Holds one account book's summary. It keeps identity and cover, pledge name and price, goods
 * address, creation and end details, page counts, profit, other income and pay, and display
 * settings. It is a plain bean: each value is stored as set and none is computed from the others.
 * The int flags isEnd, isChecked, pattern, mode and singleLine start at 0.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 账本列表Bean
 */


public class E_Book {
    private String bookFace;
    private String name;
    /**
     * id identifies the book itself; latestPageId is a separate value that refers to a page, not
     * to this id.
     */
    private long id;
    private String pledgeName;
    private double pledgePrice;
    private String goodsAddress;
    private String createTime;
    /**
     * isEnd, endTime, endPageNumber and endNumber are set one by one; nothing here clears the end
     * details when isEnd changes, so callers must keep them consistent.
     */
    private int isEnd;
    private String endTime;
    private int endPageNumber;
    /**
     * Kept as a String while endPageNumber is an int, so the two are not interchangeable even
     * where they hold similar values.
     */
    private String endNumber;
    /**
     * Stored as given; it is not derived from otherIncome, otherPay or any sum kept here.
     */
    private double profit;
    private int allPageNumber;
    private long latestPageId;
    private int pattern;
    /**
     * otherIncome and otherPay are kept as two separate doubles; nothing here nets one against the
     * other.
     */
    private double otherIncome;
    private double otherPay;
    private int isChecked;

    private String lastPageTime;//最后一条数据时间
    private int singleLine;//是否需要单列显示，0-否；1-是；
    private int mode;//显示模式

    public int getAllPageNumber() {
        return allPageNumber;
    }

    public String getBookFace() {
        return bookFace;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public int getEndPageNumber() {
        return endPageNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public String getLastPageTime() {
        return lastPageTime;
    }

    public long getLatestPageId() {
        return latestPageId;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public double getOtherIncome() {
        return otherIncome;
    }

    public double getOtherPay() {
        return otherPay;
    }

    public int getPattern() {
        return pattern;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public double getPledgePrice() {
        return pledgePrice;
    }

    public double getProfit() {
        return profit;
    }

    public int getSingleLine() {
        return singleLine;
    }

    public void setAllPageNumber(int allPageNumber) {
        this.allPageNumber = allPageNumber;
    }

    public void setBookFace(String bookFace) {
        this.bookFace = bookFace;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public void setEndPageNumber(int endPageNumber) {
        this.endPageNumber = endPageNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setLastPageTime(String lastPageTime) {
        this.lastPageTime = lastPageTime;
    }

    public void setLatestPageId(long latestPageId) {
        this.latestPageId = latestPageId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherIncome(double otherIncome) {
        this.otherIncome = otherIncome;
    }

    public void setOtherPay(double otherPay) {
        this.otherPay = otherPay;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public void setPledgePrice(double pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    /**
     * Only 0 and 1 are described for this field, but any int is accepted without a check.
     */
    public void setSingleLine(int singleLine) {
        this.singleLine = singleLine;
    }
}
