/*
 * Stores a set of identifiers, times and money totals as plain fields, with one getter and one
 * setter each and no derived values. Ids are longs, money amounts are doubles, and flags and
 * counts are ints; all are 0 or null until set.
 */
package com.dravovia.notepad.entity;

/**
 * 保存单笔总账的实体类
 */

public class E_BookCountOne {
    /**
     * id, bookId, work_id and payOtherId are independent longs, and nothing here links or
     * validates them.
     */
    private long id;
    private long bookId;
    /**
     * createTime and endTime are Strings, so any ordering or parsing depends on the format callers
     * store.
     */
    private String createTime;
    private String bookName;
    private long work_id;

    private double sumCost;
    private double sumIncome;
    private double sumPay;
    private long payOtherId;
    private int pageNumber;

    /**
     * sumDebt and sumDebtBack are stored side by side, and this class computes no balance from
     * them.
     */
    private double sumDebt;
    private double sumDebtBack;

    private String remark;

    /**
     * profit is kept as set, and changing sumIncome, sumCost, sumPay or the debt fields does not
     * update it.
     */
    private double profit;

    /**
     * endTime and isEnd are set separately, so one can change without the other; isEnd is an int
     * and takes any value.
     */
    private String endTime;
    private int isEnd;

    /**
     * isChecked and pattern are ints with no range check, and this class does not interpret their
     * values.
     */
    private int isChecked;

    private int pattern;

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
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

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPattern() {
        return pattern;
    }

    public long getPayOtherId() {
        return payOtherId;
    }

    public double getProfit() {
        return profit;
    }

    public String getRemark() {
        return remark;
    }

    public double getSumCost() {
        return sumCost;
    }

    public double getSumDebt() {
        return sumDebt;
    }

    public double getSumDebtBack() {
        return sumDebtBack;
    }

    public double getSumIncome() {
        return sumIncome;
    }

    public double getSumPay() {
        return sumPay;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPayOtherId(long payOtherId) {
        this.payOtherId = payOtherId;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSumCost(double sumCost) {
        this.sumCost = sumCost;
    }

    public void setSumDebt(double sumDebt) {
        this.sumDebt = sumDebt;
    }

    public void setSumDebtBack(double sumDebtBack) {
        this.sumDebtBack = sumDebtBack;
    }

    public void setSumIncome(double sumIncome) {
        this.sumIncome = sumIncome;
    }

    public void setSumPay(double sumPay) {
        this.sumPay = sumPay;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
