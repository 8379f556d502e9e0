/*
 * Holds one repayment entry against a debt: identifiers, three money amounts, a reference string
 * and flags, each behind a plain getter and setter. Nothing here computes or checks anything, so
 * any relation between the amounts is up to whoever fills the object.
 */
package com.dravovia.notepad.entity.pull;

public class E_PullDebtBack {

    /**
     * Each long reference defaults to 0 when not set and is not checked against anything.
     */
    private long id;
    private long workId;
    private long pageId;
    private long debtId;
    private long debtorId;
    /**
     * debtMoney, allBackMoney and backMoney are independent doubles. No code here keeps
     * allBackMoney equal to a sum of backMoney values or bounded by debtMoney, and double
     * arithmetic on them may round.
     */
    private double debtMoney;
    private double allBackMoney;
    private double backMoney;
    /**
     * This reference is text, not a number, so it can keep leading zeros or be null.
     */
    private String backNumber;
    /**
     * Stored as a bare int with no range check.
     */
    private int paySource;
    private String createTime;
    private int isChange;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public double getAllBackMoney() {
        return allBackMoney;
    }

    public void setAllBackMoney(double allBackMoney) {
        this.allBackMoney = allBackMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public String getBackNumber() {
        return backNumber;
    }

    public void setBackNumber(String backNumber) {
        this.backNumber = backNumber;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }
}
