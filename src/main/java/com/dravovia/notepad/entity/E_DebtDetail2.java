/*
 * Holds one debt record with its page, book and debtor, the amounts owed and paid back, and int
 * state flags. It also has two child lists, one of pledges and one of stock lines. Both list
 * getters create and keep an empty ArrayList on first access when the field is null, so callers
 * can add to the returned list. The outstanding amount is derived from the two totals.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_DebtDetail2 {
    /**
     * pageNumber is held as a String here, unlike the int page number in E_DebtDetail2023.
     */
    private long id, debtorId, workId, pageId;
    private String pageNumber, debtorName, debtTime, remark;
    private String bookName, createTime;
    private double debtMoney, backMoney;
    /**
     * Both lists start null. The getters replace null lazily, while the setters store the caller's
     * list, or null, without copying.
     */
    private List<E_DebtPledge> pledges;
    private List<E_DebtDetailStock> stocks;
    /**
     * 是否回收
     */
    private int isBack;

    /**
     * 是否选中
     */
    private int isChecked;
    /**
     * 是否签名
     */
    private int isSignature;

    /**
     * 是否有质押
     */
    private int hasPledge;
    /**
     * 是否有加价
     */
    private int hasAdditional;

    /**
     * 赊欠类型
     */
    private int type;

    public double getBackMoney() {
        return backMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCreateTime() {
        return createTime;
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

    public long getId() {
        return id;
    }

    public int getIsBack() {
        return isBack;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsSignature() {
        return isSignature;
    }

    public long getPageId() {
        return pageId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public List<E_DebtPledge> getPledges() {
        // Storing the created list means repeated calls return the same instance, so items added
        // through it persist on this object. After setPledges(null), the next call creates a new
        // empty list.
        if (pledges == null) {
            pledges = new ArrayList<>();
        }
        return pledges;
    }

    /**
     * Works through the getters. For example, 200.0 owed and 50.0 paid back give 150.0, and the
     * result is negative when more is paid back than owed.
     */
    public double getRealDebtMoney(){
        return getDebtMoney() - getBackMoney();
    }

    public String getRemark() {
        return remark;
    }

    public List<E_DebtDetailStock> getStocks() {
        // Follows the same lazy rule as getPledges: it never returns null, and the created list is
        // kept.
        if (stocks == null) {
            stocks = new ArrayList<>();
        }
        return stocks;
    }

    public int getType() {
        return type;
    }

    public long getWorkId() {
        return workId;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsSignature(int isSignature) {
        this.isSignature = isSignature;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPledges(List<E_DebtPledge> pledges) {
        this.pledges = pledges;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStocks(List<E_DebtDetailStock> stocks) {
        this.stocks = stocks;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }
}
