/*
 * Links one pledge deduction record to a customer debt page and a main account, with the quantity
 * taken off and the index of the goods item. It is a plain holder with getters and setters, and
 * every id defaults to 0 until set.
 */
package com.dravovia.notepad.entity.account;

/**
 * 描述      多件货物的抵押品回款与组织的抵押品记录相互抵消金额
 * （即抵押品回款记录其中一部分结清）
 */
public class E_AccountPledge2 {
    private long pledgeId;              // 货物抵押品扣除记录Id
    private long pageId;                // 客户债务账户Id
    private long accountId;             // 主账户Id
    /**
     * A count of goods held as an int, unlike the money amounts in the other records, which are
     * doubles.
     */
    private int pledgeBackNumber;       // 扣除的数量

    private int itemIndex;              // 货物index


    public long getAccountId() {
        return accountId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public long getPageId() {
        return pageId;
    }

    public int getPledgeBackNumber() {
        return pledgeBackNumber;
    }

    public long getPledgeId() {
        return pledgeId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPledgeBackNumber(int pledgeBackNumber) {
        this.pledgeBackNumber = pledgeBackNumber;
    }

    public void setPledgeId(long pledgeId) {
        this.pledgeId = pledgeId;
    }
}
