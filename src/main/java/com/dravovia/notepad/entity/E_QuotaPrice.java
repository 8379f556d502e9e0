/*
 * Carries a quota price string for one account together with the time it was last updated.
 * generateQuotaPrice builds one stamped with the current time from PublicTools.getDateTime.
 * toString prints the three fields in a brace-wrapped form.
 */
package com.dravovia.notepad.entity;

import androidx.annotation.NonNull;

import com.dravovia.notepad.utils.PublicTools;

public class E_QuotaPrice {
    private String updateTime;
    private String quotaPrice;
    private long accountId;

    /**
     * accountId is unboxed into setAccountId(long), so a null value throws NullPointerException.
     */
    public static E_QuotaPrice generateQuotaPrice(Long accountId, String quotaPrice){
        E_QuotaPrice quotaPrice1 = new E_QuotaPrice();
        quotaPrice1.setAccountId(accountId);
        quotaPrice1.setQuotaPrice(quotaPrice);
        quotaPrice1.setUpdateTime(PublicTools.getDateTime());
        return quotaPrice1;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getQuotaPrice() {
        return quotaPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setQuotaPrice(String quotaPrice) {
        this.quotaPrice = quotaPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @NonNull
    @Override
    public String toString() {
        // Values are not quoted, e.g. {quotaPrice: 5.2, accountId: 7, updateTime: T}.
        return "{" +
                "quotaPrice: " + quotaPrice + ", " +
                "accountId: " + accountId + ", " +
                "updateTime: " + updateTime +
                "}";
    }
}
