/*
 * Describes one repayment applied to one debt. It holds the debt it pays (ids, book and page,
 * debtor), the amounts before and in this repayment, the repayment's own number and time, and
 * optional pledge and stock lists. getPledges and getStocks create empty lists on first use, so
 * callers can read and add without null checks, while the setters keep whatever list they are
 * given. The amounts are plain doubles, and no code here ties them to one another.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 还款详情页还款详情-详情
 */


public class E_BackDetail_2 {
    private long backDetailId;
    private long debtId;
    private String bookName;
    private long pageId;
    private int pageNumber;
    private String debtorName;
    private long debtorId;
    private int paySource;

    /**
     * debtCreateTime and debtTime are both free-form strings; their format is whatever the caller
     * stores, and nothing checks one against the other.
     */
    private String debtCreateTime;

    /**
     * debtMoney, beforeBackMoney, backMoney and allDebtBack are set independently; nothing here
     * derives one from another, so a caller must fill each one it needs.
     */
    private double debtMoney;
    private double beforeBackMoney;
    /**
     * This is the value that E_BackDetail_1.getTotalBackMoney adds up across all lines of a
     * repayment.
     */
    private double backMoney;
    private double allDebtBack;
    private String backNumber;
    private String backTime;
    private long workId;

    private String remark;
    /**
     * isBack, hasPledge and hasAdditional are ints rather than booleans and start at 0; the shown
     * code gives their values no meaning.
     */
    private int isBack;
    private int hasPledge;
    private int hasAdditional;
    private String debtTime;
    /**
     * pledges and stocks may stay null until their getters create empty lists.
     */
    private List<E_DebtPledge> pledges;
    private List<E_DebtDetailStock> stocks;


    public double getAllDebtBack() {
        return allDebtBack;
    }

    public long getBackDetailId() {
        return backDetailId;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public String getBackNumber() {
        return backNumber;
    }

    public String getBackTime() {
        return backTime;
    }

    public double getBeforeBackMoney() {
        return beforeBackMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDebtCreateTime() {
        return debtCreateTime;
    }

    public long getDebtId() {
        return debtId;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public int getHasAdditional() {
        return hasAdditional;
    }

    public int getHasPledge() {
        return hasPledge;
    }

    public int getIsBack() {
        return isBack;
    }

    public long getPageId() {
        return pageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPaySource() {
        return paySource;
    }

    /**
     * A null list is replaced by an empty ArrayList and kept, so repeated calls return the same
     * instance and added pledges persist.
     */
    public List<E_DebtPledge> getPledges() {
        if (pledges == null) {
            pledges = new ArrayList<>();
        }
        return pledges;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Same lazy creation as getPledges, applied to the stock list.
     */
    public List<E_DebtDetailStock> getStocks() {
        if (stocks == null) {
            stocks = new ArrayList<>();
        }
        return stocks;
    }

    public long getWorkId() {
        return workId;
    }

    public void setAllDebtBack(double allDebtBack) {
        this.allDebtBack = allDebtBack;
    }

    public void setBackDetailId(long backDetailId) {
        this.backDetailId = backDetailId;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBackNumber(String backNumber) {
        this.backNumber = backNumber;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public void setBeforeBackMoney(double beforeBackMoney) {
        this.beforeBackMoney = beforeBackMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDebtCreateTime(String debtCreateTime) {
        this.debtCreateTime = debtCreateTime;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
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

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setHasAdditional(int hasAdditional) {
        this.hasAdditional = hasAdditional;
    }

    public void setHasPledge(int hasPledge) {
        this.hasPledge = hasPledge;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    /**
     * Assigns the list as given; passing null makes the next getPledges call create a new empty
     * list.
     */
    public void setPledges(List<E_DebtPledge> pledges) {
        this.pledges = pledges;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Assigns the list as given; passing null makes the next getStocks call create a new empty
     * list.
     */
    public void setStocks(List<E_DebtDetailStock> stocks) {
        this.stocks = stocks;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }


}
