/*
 * Describes one debt entry under a debtor: its ids, book and page location, amounts owed and
 * repaid, times, remark, int flags, and attached pledge and stock lists. The two lists are created
 * on first read, so code that only reads or appends never meets a null list. The other accessors
 * store and return their fields unchanged. Some accessor names use underscores while their fields
 * use camelCase. Bean-based tools go by the accessor names, so renaming an accessor changes the
 * property name those tools see.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/*
* 债务管理页面的分类欠账条目
* */
public class E_DebtDetail_2 {

    private long pageId;//该欠账条目的pageId
    private long debtDetailId;//该欠账条目的id
    private long debtorId;//该欠账人的id
    private String bookName;//所在账簿
    private String pageNumber;//所在页码
    private String debtorName;//欠账人姓名
    /**
     * debtMoney and backMoney are independent fields, and nothing here stops backMoney from
     * exceeding debtMoney or keeps the two in step.
     */
    private double debtMoney;//欠账金额
    private double backMoney;//还账金额
    private String createTime;
    private String debtTime;//欠账时间
    private String remark;//欠账备注
    private int isChecked;//债务条目是否被选中
    /**
     * hasPledge and hasAdditional are int flags set by callers, and they are not derived from
     * whether the pledge list is empty.
     */
    private int hasPledge;//该债务是否有质押
    private int hasAdditional;//该欠账是否有补录金额

    private List<E_DebtPledge> pledges;//该欠账条目的质押信息
    private List<E_WorkDebtStock> stocks;//该欠账条目的股票信息

    public double getBack_money() {
        return backMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public long getDebt_detail_id() {
        return debtDetailId;
    }

    public double getDebt_money() {
        return debtMoney;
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

    public int getIs_checked() {
        return isChecked;
    }

    public long getPageId() {
        return pageId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * Creates an empty ArrayList the first time the field is null and keeps it, so a later add on
     * the returned list changes this entry. If setPledges(null) is called, the next read creates a
     * fresh empty list.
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
     * Works the same way as getPledges: a null field becomes a stored empty ArrayList on first
     * read, and the same list is returned each time after that.
     */
    public List<E_WorkDebtStock> getStocks() {
        if (stocks == null) {
            stocks = new ArrayList<>();
        }
        return stocks;
    }

    public void setBack_money(double back_money) {
        this.backMoney = back_money;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public void setDebt_detail_id(long debt_detail_id) {
        this.debtDetailId = debt_detail_id;
    }

    public void setDebt_money(double debt_money) {
        this.debtMoney = debt_money;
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

    public void setIs_checked(int is_checked) {
        this.isChecked = is_checked;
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

    public void setStocks(List<E_WorkDebtStock> stocks) {
        this.stocks = stocks;
    }
}
