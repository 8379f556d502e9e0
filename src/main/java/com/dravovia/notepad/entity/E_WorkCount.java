/*
 * Collects the money totals of one work: several double amounts, two int pledge counts, a work id
 * and a list of E_WorkLog3 entries. It only stores values; no total is computed from or checked
 * against another here. The log list is the one shared structure: it is created lazily on read and
 * kept by reference when set, so a caller and this object may hold the same list.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

//包含了work数据 和其他的
public class E_WorkCount {
    private double accountMoney;
    private double pledgeMoney;
    private double payMoney;
    private double backMoney;
    private double accountRealityMoney;
    private double debtMoney;
    private double pledgeBackMoney;
    private double additionalMoney;

    /**
     * Kept as two separate fields, so nothing here nets them into one balance.
     */
    private double otherInMoney;
    private double otherOutMoney;

    /**
     * Pledge counts are ints, held apart from the pledge money doubles above.
     */
    private int pledgeNumber;
    private int pledgeBackNumber;
    private long workId;
    private List<E_WorkLog3> workLogs;

    /**
     * On the first call with a null list a new ArrayList is stored and returned; later calls
     * return that same list, so items added by a caller stay on this object. The check runs every
     * call because setWorkLogs may store null again.
     */
    public List<E_WorkLog3> getWorkLogs() {
        if (workLogs == null) {
            workLogs = new ArrayList<>();
        }
        return workLogs;
    }

    public double getAccountMoney() {
        return accountMoney;
    }

    public double getAccountRealityMoney() {
        return accountRealityMoney;
    }

    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public double getOtherInMoney() {
        return otherInMoney;
    }

    public double getOtherOutMoney() {
        return otherOutMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getPledgeBackMoney() {
        return pledgeBackMoney;
    }

    public int getPledgeBackNumber() {
        return pledgeBackNumber;
    }

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    public int getPledgeNumber() {
        return pledgeNumber;
    }

    public long getWorkId() {
        return workId;
    }


    public void setAccountMoney(double accountMoney) {
        this.accountMoney = accountMoney;
    }

    public void setAccountRealityMoney(double accountRealityMoney) {
        this.accountRealityMoney = accountRealityMoney;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setOtherInMoney(double otherInMoney) {
        this.otherInMoney = otherInMoney;
    }

    public void setOtherOutMoney(double otherOutMoney) {
        this.otherOutMoney = otherOutMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPledgeBackMoney(double pledgeBackMoney) {
        this.pledgeBackMoney = pledgeBackMoney;
    }

    public void setPledgeBackNumber(int pledgeBackNumber) {
        this.pledgeBackNumber = pledgeBackNumber;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public void setPledgeNumber(int pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show here;
     * passing null makes the next getWorkLogs install a fresh empty list.
     */
    public void setWorkLogs(List<E_WorkLog3> workLogs) {
        this.workLogs = workLogs;
    }
}
