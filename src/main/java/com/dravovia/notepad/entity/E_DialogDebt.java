/*
 * Carries the data for the dialog that uploads extra records for a debt: ids, the debtor name, the
 * amount, the additional amount, and two pledge count objects. One pledge object is filled from
 * the server and the other is sent back. Both pledge getters create an empty E_PledgeCount2 on
 * first read. The list of changed pledge item ids is not created that way.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.entity.pledge.E_PledgeCount2;

import java.util.List;

/*
* 补录对话界面上传的实体类
* */
public class E_DialogDebt {

    private long debtId;
    private long pageId;
    private String debtorName;//欠款人
    private double money;//欠款金额
    /**
     * Held separately from money, and nothing here adds the two together.
     */
    private double additional;//补录金额
    private E_PledgeCount2 pledge;//服务器拿取数据
    private E_PledgeCount2 pledgeBack;//回传服务器的数据
    private List<Long> unitsPledgeIds;//上传有改变的质押物品ID

    public double getAdditional() {
        return additional;
    }

    public long getDebtId() {
        return debtId;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public double getMoney() {
        return money;
    }

    public long getPageId() {
        return pageId;
    }

    /**
     * Creates and stores a new E_PledgeCount2 if none is set, so callers can fill its fields
     * without a null check. Later reads return that same object.
     */
    public E_PledgeCount2 getPledge() {
        if (pledge == null) {
            pledge = new E_PledgeCount2();
        }
        return pledge;
    }

    /**
     * Same on-demand creation as getPledge, applied to the object that is sent back to the server.
     */
    public E_PledgeCount2 getPledgeBack() {
        if (pledgeBack == null) {
            pledgeBack = new E_PledgeCount2();
        }
        return pledgeBack;
    }

    /**
     * Returns null until setUnitsPledgeIds is called, because this list is not created on first
     * read.
     */
    public List<Long> getUnitsPledgeIds() {
        return unitsPledgeIds;
    }

    public void setAdditional(double additional) {
        this.additional = additional;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPledge(E_PledgeCount2 pledge) {
        this.pledge = pledge;
    }

    public void setPledgeBack(E_PledgeCount2 pledgeBack) {
        this.pledgeBack = pledgeBack;
    }

    public void setUnitsPledgeIds(List<Long> unitsPledgeIds) {
        this.unitsPledgeIds = unitsPledgeIds;
    }
}
