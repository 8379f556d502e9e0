/*
 * Carries one debt row for an account: who is owed, the original amount, how much has been paid
 * back, and pledge and extra-term flags held as ints. The class keeps no link between its figures.
 * Any outstanding amount such as debtMoney minus backMoney is left for callers to derive.
 */
package com.dravovia.notepad.entity.account;

/**
 * 描述      账户的欠款信息
 */
public class E_AccountDebt {
    private long debtId;                    // 债务Id
    private long debtorId;                  // 债权人Id
    private String debtorName;              // 债权人名称
    private double debtMoney;               // 债务金额
    private double backMoney;               // 已还金额
    /**
     * Held as an int rather than a boolean; any value set is stored as is, and a new object starts
     * at 0.
     */
    private int hasPledge;                  // 是否设置抵押
    /**
     * Stored apart from hasPledge, so it keeps whatever amount was set even while hasPledge is 0.
     */
    private double pledgeMoney;             // 抵押货物金额
    /**
     * Another int flag with 0 as its default; no method here reads it beyond the getter.
     */
    private int hasAdditional;              // 某些条款

    private long workId;                    // 某条数据后，作为有效的数据，按id排序后的order列（最好有序连续）

    public double getBackMoney() {
        return backMoney;
    }

    public long getWorkId() {
        return workId;
    }

    public long getDebtId() {
        return debtId;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    public int getHasAdditional() {
        return hasAdditional;
    }

    public int getHasPledge() {
        return hasPledge;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setHasAdditional(int hasAdditional) {
        this.hasAdditional = hasAdditional;
    }

    public void setHasPledge(int hasPledge) {
        this.hasPledge = hasPledge;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }


}
