/*
 * Stores a debtor's id together with the nickname and avatar string used to show that person. The
 * fields are only stored.
 */
package com.dravovia.notepad.entity;

//存储欠款人信息
public class E_DebtorInfo {
    private String avatar;
    /**
     * A long id, so a debtor that was never set reads as 0.
     */
    private long debtorId;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
