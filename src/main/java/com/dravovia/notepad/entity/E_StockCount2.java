/*
 * One detail row of a day's stock or debt record. It holds amount, name, quantity, weight, piece
 * count, content, time and an added amount, plus a title flag, an owning debt id and two fields
 * used when storing it. Each field is read and written through a plain getter and setter with no
 * checks or derived values.
 */
package com.dravovia.notepad.entity;

public class E_StockCount2 {

    private double money; // 金额
    private String debtorName; // 名字
    /**
     * The quantity is an int, while weight and piece count are doubles and may hold fractions.
     */
    private int orderNumber; // 数量
    private double weight; // 重量
    private double packNumber; // 计件单位数量
    /**
     * Stored as an int flag, so callers compare it numerically rather than as a boolean.
     */
    private int isTitle; // 是否是标题
    private String content; // 购买内容
    private String time; // 时间
    /**
     * pageId and itemIndex are marked for storage use, so on rows that never set them they keep
     * the default 0.
     */
    private long pageId; // 首页id (存储时使用)
    private int itemIndex; // 排序权重 (存储时使用)
    private long id;
    private long debtId; // 所属欠款ID
    private double additionalMoney; // 追加款

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public String getContent() {
        return content;
    }

    public long getDebtId() {
        return debtId;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public long getId() {
        return id;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public long getPageId() {
        return pageId;
    }

    public String getTime() {
        return time;
    }

    public double getWeight() {
        return weight;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
