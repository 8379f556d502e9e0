/*
 * Describes one pledge entry for a debt: the customer page, creditor and debt ids, the goods taken
 * with its price and count, and how many of those items have come back. A second debt id lets one
 * entry refer to two debts. The class holds values only and does no arithmetic, so any total such
 * as price times number is left to callers.
 */
package com.dravovia.notepad.entity.pledge;

/**
 * 记录抵押品具体信息
 */
public class E_Pledge {
    private long pageId;                // 客户债务账户Id
    private long debtorId;              // 债权人Id
    private long debtId;                // 债务Id
    /**
     * An int code; this class gives its values no meaning and accepts any value.
     */
    private int paySource;              // 结清方式（用来判断可变类型
    private long stockId;               // 货物Id
    private String name;                // 货物名称
    private double price;               // 损耗抵押品
    private int number;                 // 数量

    /**
     * A count of returned items, kept separately from number. Nothing here limits it to number, so
     * callers must keep it within that range.
     */
    private int pledgeBackNumber;       // 抵押品回款关联
    private long workId;                // 某条数据后，作为有效的数据，按id排序后的order列（最好有序连续）
    /**
     * Reads as 0 when unused, since a new object leaves long fields at 0.
     */
    private long debtId2;               // 可能要处理单笔抵押品扣除多笔债务1/2的情况，加这个负责处理差额

    public long getDebtId() {
        return debtId;
    }

    public long getDebtId2() {
        return debtId2;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getName() {
        return name;
    }

    public long getPageId() {
        return pageId;
    }

    public int getPaySource() {
        return paySource;
    }

    public double getPrice() {
        return price;
    }

    public long getStockId() {
        return stockId;
    }

    public long getWorkId() {
        return workId;
    }

    public int getNumber() {
        return number;
    }

    public int getPledgeBackNumber() {
        return pledgeBackNumber;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtId2(long debtId2) {
        this.debtId2 = debtId2;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setPledgeBackNumber(int pledgeBackNumber) {
        this.pledgeBackNumber = pledgeBackNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }
}
