/*
 * Represents a pledge log entry found for a debt, which may stand alone or hold child entries of
 * the same type in logDetails, forming a tree. Its fields cover the debt id, a return flag, the
 * creation time as a string, names, a count and a total price. debtDeductionMoney is a boxed
 * Double, so it can be null, unlike the primitive fields that default to 0. clone makes a shallow
 * copy.
 */
package com.dravovia.notepad.entity.pledge;

import java.util.ArrayList;
import java.util.List;

// 记录抵押品若干分说明后，找到的记录
// 可能就一项，也可能是多项
public class E_PledgeLog implements Cloneable{

    private long debtId;                // 债务Id
    private int isBack;                 // 是否有回款
    private String time;                // 创建时间
    private long workId;                // 某条数据后，作为有效的数据，按id排序后的order列（最好有序连续）

    private String debtorName;          // 债权人名称
    private String pledgeName;          // 抵押品名称
    private int number;                 // 总共抵押品量
    private double price;               // 货物抵押品的总价

    private List<E_PledgeLog> logDetails;      // 存放子记录

    /**
     * Boxed so that null can mark an absent value. Unboxing it to double while it is null throws a
     * NullPointerException.
     */
    private Double debtDeductionMoney;         // 记录回款中抵了的欠款多少

    public Double getDebtDeductionMoney() {
        return debtDeductionMoney;
    }

    public long getDebtId() {
        return debtId;
    }

    public int getIsBack() {
        return isBack;
    }

    public List<E_PledgeLog> getLogDetails() {
        // Lazy creation lets children be added without a null check. A clone taken after the list
        // exists shares that same list object, so adding a child through either copy shows in
        // both.
        if (logDetails == null){
            logDetails = new ArrayList<>();
        }
        return logDetails;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public long getWorkId() {
        return workId;
    }

    public void setDebtDeductionMoney(Double debtDeductionMoney) {
        this.debtDeductionMoney = debtDeductionMoney;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setLogDetails(List<E_PledgeLog> logDetails) {
        this.logDetails = logDetails;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    @Override
    public E_PledgeLog clone() {
        try {
            // Object.clone copies field values, so the strings and the child list reference are
            // shared with the source, not duplicated.
            return (E_PledgeLog) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not normally reached, since the class implements Cloneable; if it were, the method
            // would fall through and return null.
            e.printStackTrace();
        }

        return null;
    }
}
