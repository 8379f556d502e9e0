/*
 * A flat record of one debt as found by search, grouping amounts, names, int flags, several long
 * ids, a page number, a remark, a time string, and two detail lists of pledges and owed goods.
 * Every accessor is plain: no balance is derived from debtMoney and backMoney, and neither list
 * gets a default, so both read as null until set.
 */
package com.dravovia.notepad.entity;

import java.util.List;

//检索专用
public class E_WorkDebt {
   private double backMoney;//已还金额 ---b笔记用不到
   private String bookName;//账名称
   private double debtMoney;//总得 ---bgive欠款
   private String debtorName;//欠款人（分离名字前缀的 ---便签用的上）
   /**
    * Both flags are ints; nothing here limits them to 0 or 1.
    */
   private int isChange; //更改过
   private int isSignature; //签了字

   /**
    * id, workId and pageId are separate longs; all default to 0 when never set.
    */
   private long id;
   private long workId;//班次id
   private long pageId;//id--recordid 等于账的唯一id
   private int pageNumber;//账页码
   private String remark ;//备注 ---只有笔记/名用的上

   /**
    * Kept as a string; nothing here parses or checks its format.
    */
   private String time;//创建上
   private String workerName;//账名
    /**
     * Pledges and owed goods are stored and returned by reference, so changes to a list the caller
     * keeps show through this object.
     */
    private List<E_DebtPledge> pledges;//抵押品
    private List<E_WorkDebtStock> stockDetail;//欠款货

    public double getBackMoney() {
        return backMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public long getId() {
        return id;
    }

    public int getIsChange() {
        return isChange;
    }

    public int getIsSignature() {
        return isSignature;
    }

    public long getWorkId() {
        return workId;
    }

    public long getPageId() {
        return pageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public List<E_DebtPledge> getPledges() {
        return pledges;
    }

    public String getRemark() {
        return remark;
    }

    public List<E_WorkDebtStock> getStockDetail() {
        return stockDetail;
    }

    public String getTime() {
        return time;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public void setIsSignature(int isSignature) {
        this.isSignature = isSignature;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPledges(List<E_DebtPledge> pledges) {
        this.pledges = pledges;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStockDetail(List<E_WorkDebtStock> stockDetail) {
        this.stockDetail = stockDetail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
