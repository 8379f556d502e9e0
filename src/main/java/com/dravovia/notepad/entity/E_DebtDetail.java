/*
 * Holds one debt line: the debtor, goods name, amount, create and debt times, and the book, page
 * and work ids it belongs to. It also carries pledge data, an additional-price flag and a page-end
 * flag. Apart from accessors it offers only clone, which gives a field-by-field copy.
 */
package com.dravovia.notepad.entity;

public class E_DebtDetail implements Cloneable {
    private long debtorId;
    private String debtorName;
    private String goodsName;
    private String remark;
    private double money;
    private String createTime;
    private String debtTime;
    private long bookId;
    private long pageId;
    private double pledgeMoney;
    /**
     * hasPledge, hasAdditional and pageIsEnd are int flags that default to 0. pledgeMoney is
     * stored independently of hasPledge.
     */
    private int hasPledge;
    private long debtDetailId;
    private int hasAdditional;
    private int pageIsEnd;
    private long workId;

    public long getBookId() {
        return this.bookId;
    }

    /**
     * Accessor names mix underscores and camel case, as in getCreate_time and getDebtDetailId, and
     * do not always match the field names.
     */
    public String getCreate_time() {
        return this.createTime;
    }

    public long getDebtDetailId() {
        return this.debtDetailId;
    }

    public String getDebt_time() {
        return this.debtTime;
    }

    public long getDebtor_id() {
        return this.debtorId;
    }

    public String getDebtor_name() {
        return this.debtorName;
    }

    public String getGoods_name() {
        return this.goodsName;
    }

    public int getHasAdditional() {
        return this.hasAdditional;
    }

    public int getHasPledge() {
        return this.hasPledge;
    }

    public double getMoney() {
        return this.money;
    }

    public int getPageIsEnd() {
        return this.pageIsEnd;
    }

    public long getPage_id() {
        return this.pageId;
    }

    public double getPledgeMoney() {
        return this.pledgeMoney;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getWorkId() {
        return this.workId;
    }

    public void setBookId(long id) {
        this.bookId = id;
    }

    public void setCreate_time(String time) {
        this.createTime = time;
    }

    public void setDebtDetailId(long id) {
        this.debtDetailId = id;
    }

    public void setDebt_time(String time) {
        this.debtTime = time;
    }

    public void setDebtor_id(long id) {
        this.debtorId = id;
    }

    public void setDebtor_name(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setGoods_name(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHasAdditional(int hasAdditional) {
        this.hasAdditional = hasAdditional;
    }

    public void setHasPledge(int hasPledge) {
        this.hasPledge = hasPledge;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPageIsEnd(int pageIsEnd) {
        this.pageIsEnd = pageIsEnd;
    }

    public void setPage_id(long id) {
        this.pageId = id;
    }

    public void setPledgeMoney(double money) {
        this.pledgeMoney = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWorkId(long id) {
        this.workId = id;
    }

    /**
     * Shallow copy via Object.clone; every field is a primitive or a String, so the copy shares
     * nothing mutable with the original. The class implements Cloneable, so the catch branch is
     * not reached here; if it were, the method would print the trace and return null.
     */
    @Override
    public E_DebtDetail clone() {
        try {
            return (E_DebtDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
