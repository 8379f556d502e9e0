/*
 * Holds one debt entry, linked through long ids, with an amount, a remark, two time texts and two
 * int flags. All of these use plain getters and setters with no validation.
 */
package com.dravovia.notepad.entity.pull;

public class E_PullDebtDetail {

    private long id;
    private long pageId;
    private long bookId;
    private long debtorId;
    /**
     * A double amount; an unset amount reads as 0.0, which here cannot be told apart from a real
     * zero.
     */
    private double money;
    private String remark;
    /**
     * Both debtTime and createTime are strings, so any ordering or parsing is left to callers.
     */
    private String debtTime;
    /**
     * isBack is an int flag accepted as given; nothing here updates it from any repayment data.
     */
    private int isBack;
    private int isChange;
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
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
}
