/*
 * Records that a debtor's debts were shared, keeping the debtor id and the insert time as an
 * unparsed string.
 */
package com.dravovia.notepad.entity;

//欠账共享信息
public class E_DebtorShare {
    private String insertTime;
    private long debtorId;

    public long getDebtorId() {
        return debtorId;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
}
