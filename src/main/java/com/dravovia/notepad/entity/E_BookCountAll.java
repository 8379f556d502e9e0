/*
 * Carries one book's summary values: identifiers, a time range, end markers, money sums, page
 * counts and a verify list. Every getter returns the stored value except getVerifylist, which
 * creates an empty list on first use. No total is computed here from the others.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总表结构
 */

public class E_BookCountAll {
    private long bookId;
    private String createTime;
    private String endTime;
    private String name;
    // 结束单号
    private String endNumber;
    private String bookFace;
    private int pattern;

    /**
     * The sum fields are independent doubles that are 0 until set, and nothing here keeps them
     * consistent with profit.
     */
    private double sumCost;
    private double sumIncome;
    private double sumPay;
    private double sumWeight;
    private double sumDebt;
    private double sumDebtBack;

    /**
     * pageNumber and endPageNumber are plain ints with no range or order check, and both start at
     * 0.
     */
    private int pageNumber;
    // 结束页码
    private int endPageNumber;

    /**
     * profit is stored as given and is not derived from the sum, replenish or other fields, so
     * updating those leaves it unchanged.
     */
    private double profit;

    /**
     * isChecked, like pattern above, is an int rather than a boolean and accepts any value; no
     * code here interprets either one.
     */
    private int isChecked;

    /**
     * The replenish and other fields are separate doubles from the sum group, and none is folded
     * into another here.
     */
    private double replenishCost;
    private double replenishIncome;
    private double replenishPay;
    private double otherIncome;
    private double otherPay;

    /**
     * Stays null until getVerifylist or setVerifylist touches it.
     */
    private List<E_Verify3> verifylist;

    public String getBookFace() {
        return bookFace;
    }

    public long getBookId() {
        return bookId;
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

    public int getIsChecked() {
        return isChecked;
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

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPattern() {
        return pattern;
    }

    public double getProfit() {
        return profit;
    }

    public double getReplenishCost() {
        return replenishCost;
    }

    public double getReplenishIncome() {
        return replenishIncome;
    }

    public double getReplenishPay() {
        return replenishPay;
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

    public double getSumWeight() {
        return sumWeight;
    }

    /**
     * Creates and stores an empty ArrayList when the field is null, so callers never get null. The
     * returned list is the stored one, so adding to it changes this object.
     */
    public List<E_Verify3> getVerifylist() {
        if (verifylist == null) {
            verifylist = new ArrayList<>();
        }

        return verifylist;
    }

    public void setBookFace(String bookFace) {
        this.bookFace = bookFace;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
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

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setReplenishCost(double replenishCost) {
        this.replenishCost = replenishCost;
    }

    public void setReplenishIncome(double replenishIncome) {
        this.replenishIncome = replenishIncome;
    }

    public void setReplenishPay(double replenishPay) {
        this.replenishPay = replenishPay;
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

    public void setSumWeight(double sumWeight) {
        this.sumWeight = sumWeight;
    }


    /**
     * Stores the given reference as is. Passing null is allowed, and the next getVerifylist call
     * then replaces it with a fresh empty list.
     */
    public void setVerifylist(List<E_Verify3> verifylist) {
        this.verifylist = verifylist;
    }
}
