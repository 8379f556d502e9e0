/*
 * Holds one debt record with its page, book and debtor, the amounts, the pay source and the
 * paid-back state. It also has lists of stock lines and pledges. The two list getters return a
 * stored empty ArrayList in place of null; everything else is read and written as set, with no
 * derived values.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_DebtDetail2023 {
    private long pageId;
    private long debtId;
    private String bookName;

    /**
     * pageNumber is an int here, while the debt and page ids are longs.
     */
    private int pageNumber;
    private long debtorId;
    private String debtTime;
    private String remark;
    private double debtMoney;
    /**
     * backMoney and allBackMoney are stored separately; nothing here keeps them consistent or
     * derives one from the other.
     */
    private double backMoney;
    private double allBackMoney;
    /**
     * 回收方式
     */
    private int paySource;
    private List<E_DebtDetailStock> stocks;
    private List<E_DebtPledge> pledges;
    /**
     * isBack is an int flag, and backNumber and backTime are text. All three are set independently
     * of the money fields.
     */
    private int isBack;
    private String backNumber;
    private String backTime;

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public double getAllBackMoney() {
        return allBackMoney;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public String getBackNumber() {
        return backNumber;
    }

    public void setBackNumber(String backNumber) {
        this.backNumber = backNumber;
    }

    public void setAllBackMoney(double allBackMoney) {
        this.allBackMoney = allBackMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public long getPageId() {
        return pageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public String getRemark() {
        return remark;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public int getPaySource() {
        return paySource;
    }

    public List<E_DebtDetailStock> getStocks() {
        // The first call with a null field creates and keeps an empty list, so later calls, and
        // additions made through it, share one instance.
        if (stocks == null) {
            stocks = new ArrayList<>();
        }
        return stocks;
    }

    public List<E_DebtPledge> getPledges() {
        // Uses the same lazy creation as getStocks, so setPledges(null) makes the next call build
        // a fresh empty list.
        if (pledges == null) {
            pledges = new ArrayList<>();
        }
        return pledges;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setStocks(List<E_DebtDetailStock> stocks) {
        this.stocks = stocks;
    }

    public void setPledges(List<E_DebtPledge> pledges) {
        this.pledges = pledges;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }
}
