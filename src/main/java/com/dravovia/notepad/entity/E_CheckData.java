/*
 * Collects a set of check totals: counts of books, pages, payments and debtors as longs, and
 * several money sums as doubles. Each accessor reads or writes one field directly, so every value
 * is exactly what was last set, and 0 by default.
 */
package com.dravovia.notepad.entity;

public class E_CheckData {

    /**
     * The counts use long, so they do not overflow at the int limit of 2147483647.
     */
    private long bookCount;
    private long pageCount;

    /**
     * payCount and sumPayMoney are set independently of each other.
     */
    private long payCount;
    private double sumPayMoney;

    /**
     * sumStockDetailMoney and sumStockAllMoney are separate fields, and nothing here compares
     * them.
     */
    private double sumStockDetailMoney;
    private double sumBackMoney;
    private double sumDebtorMoney;
    /**
     * sumAccountMoney is not derived from the other sums here.
     */
    private double sumAccountMoney;

    private double sumStockAllMoney;
    private double sumPayOtherMoney;
    /**
     * debtorCount is kept apart from sumDebtorMoney, and setting one leaves the other unchanged.
     */
    private long debtorCount;

    public long getBookCount() {
        return bookCount;
    }

    public long getDebtorCount() {
        return debtorCount;
    }

    public long getPageCount() {
        return pageCount;
    }

    public long getPayCount() {
        return payCount;
    }

    public double getSumAccountMoney() {
        return sumAccountMoney;
    }

    public double getSumBackMoney() {
        return sumBackMoney;
    }

    public double getSumDebtorMoney() {
        return sumDebtorMoney;
    }

    public double getSumPayMoney() {
        return sumPayMoney;
    }

    public double getSumPayOtherMoney() {
        return sumPayOtherMoney;
    }

    public double getSumStockAllMoney() {
        return sumStockAllMoney;
    }

    public double getSumStockDetailMoney() {
        return sumStockDetailMoney;
    }

    public void setBookCount(long bookCount) {
        this.bookCount = bookCount;
    }

    public void setDebtorCount(long debtorCount) {
        this.debtorCount = debtorCount;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }

    public void setPayCount(long payCount) {
        this.payCount = payCount;
    }

    public void setSumAccountMoney(double sumAccountMoney) {
        this.sumAccountMoney = sumAccountMoney;
    }

    public void setSumBackMoney(double sumBackMoney) {
        this.sumBackMoney = sumBackMoney;
    }

    public void setSumDebtorMoney(double sumDebtorMoney) {
        this.sumDebtorMoney = sumDebtorMoney;
    }

    public void setSumPayMoney(double sumPayMoney) {
        this.sumPayMoney = sumPayMoney;
    }

    public void setSumPayOtherMoney(double sumPayOtherMoney) {
        this.sumPayOtherMoney = sumPayOtherMoney;
    }

    public void setSumStockAllMoney(double sumStockAllMoney) {
        this.sumStockAllMoney = sumStockAllMoney;
    }

    public void setSumStockDetailMoney(double sumStockDetailMoney) {
        this.sumStockDetailMoney = sumStockDetailMoney;
    }
}
