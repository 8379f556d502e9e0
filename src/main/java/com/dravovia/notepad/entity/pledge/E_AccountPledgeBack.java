/*
 * Summarises pledge returns for one main account row: a goods name, count, unit price and work id,
 * plus the E_PledgeBack records behind it. The child list is created lazily. isEmpty and clear
 * both go through the getter, so neither meets a null list.
 */
package com.dravovia.notepad.entity.pledge;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述      PledgeBack汇总（按抵押品记录归纳）
 */
public class E_AccountPledgeBack {
    private long accountId;             // 主账户Id
    private String name;                // 货物名称
    private int number;                 // 回款货物数量
    private double price;               // 单个货物回款单价
    private long workId;                // 班次Id
    private List<E_PledgeBack> pledgeBacks; // 存放子记录数据

    public long getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public List<E_PledgeBack> getPledgeBacks() {
        if (pledgeBacks == null)
            pledgeBacks = new ArrayList<>();
        return pledgeBacks;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPledgeBacks(List<E_PledgeBack> pledgeBacks) {
        this.pledgeBacks = pledgeBacks;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Empty when nothing has been returned on the account row.
     */
    public boolean isEmpty() {
        // Both conditions must hold. A number of 0 with one child record still counts as
        // non-empty, and so does a number of 3 with no children.
        return number == 0 && getPledgeBacks().isEmpty();
    }

    public void clear() {
        // Resets every field except accountId, so the object stays tied to the same account and
        // can be refilled. The child list is emptied in place rather than replaced, so any caller
        // holding that list sees it empty too.
        name = null;
        number = 0;
        price = 0;
        workId = 0;
        getPledgeBacks().clear();
    }
}
