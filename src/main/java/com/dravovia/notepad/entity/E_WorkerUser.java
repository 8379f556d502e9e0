/*
 * Describes one worker in a cooperation. It holds identity and contact strings, start and end time
 * strings, an integer status, money totals (account, settled, refunded, owed, paid, additional,
 * pledged, redeemed, other income and other expense), pledge and redemption counts, a photo
 * string, a list of E_WorkLog3 notes and a selection flag. Every value is stored as it is set, and
 * none of the money fields is computed from the others. The notes list is created lazily the first
 * time it is read; the other reference fields stay null until they are set.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_WorkerUser {
    /**
     * workId--工作人员Id
     */
    private long workId;
    /**
     * cooperationId--
     */
    private long cooperationId;
    /**
     * suserName--工作人员名称
     */
    private String userName;
    /**
     * phone--手机号码
     */
    private String phone;
    /**
     * createTime--开始合作时间
     */
    private String createTime;
    /**
     * endTime--完成合作时间
     */
    private String endTime;
    /**
     * status--
     * <p>
     * /// 情况状况<br/>
     * /// 正常状态<br/>
     * /// </summary><br/>
     * Normal,      # 0<br/>
     * /// 已完成  # 1	<br/>
     * /// </summary><br/>
     * Complete,<br/>
     * /// 搁置<br/> # 2
     * /// </summary><br/>
     * Shelve<br/>
     * <p>
     * 2：这里传本地的清空 然后把所有人情况传这里
     */
    private int status;
    /**
     * accountMoney--总金额
     */
    private double accountMoney;
    /**
     * accountRealityMoney--实结
     */
    private double accountRealityMoney;
    /**
     * backMoney--退款
     */
    private double backMoney;
    /**
     * debtMoney--欠款
     */
    private double debtMoney;
    /**
     * payMoney--已付金额
     */
    private double payMoney;
    /**
     * additionalMoney--价格补助
     */
    private double additionalMoney;
    /**
     * pledgeNumber--抵押数量（件/包）
     */
    private int pledgeNumber;
    /**
     * pledgeMoney--抵押金额
     */
    private double pledgeMoney;
    /**
     * pledgeBackMoney--赎回金额
     */
    private double pledgeBackMoney;
    /**
     * pledgeBackNumber--赎回个数
     */
    private int pledgeBackNumber;
    /**
     * otherInMoney--其他收入
     */
    private double otherInMoney;
    /**
     * otherOutMoney--其他支出
     */
    private double otherOutMoney;
    /**
     * photo--人员头像
     */
    private String photo;
    /**
     * workLogs--备注列表
     */
    private List<E_WorkLog3> workLogs;

    /**
     * Returns the stored account total; it is not recomputed from payMoney, debtMoney, backMoney
     * or the other amounts, so each of those must be set separately.
     */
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

    /**
     * The selection flag lives in a field declared at the end of the class; it starts false and is
     * independent of status and of the money fields.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getCooperationId() {
        return cooperationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDebtMoney() {
        return debtMoney;
    }

    public String getEndTime() {
        return endTime;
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

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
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

    /**
     * Returns the raw int; no code here limits it to the 0, 1 and 2 states listed on the field.
     */
    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Creates and stores an empty ArrayList when the list is null, so this never returns null and
     * items added to the result stay with this object. For example, after setWorkLogs(null) the
     * next call installs a new empty list.
     */
    public List<E_WorkLog3> getWorkLogs() {
        if (workLogs == null) {
            workLogs = new ArrayList<>();
        }
        return workLogs;
    }

    public long getWorkId() {
        return workId;
    }

    /**
     * Amounts are doubles while the pledge counts are ints; no setter rounds, clamps or rejects
     * negative values.
     */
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

    public void setCooperationId(long cooperationId) {
        this.cooperationId = cooperationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    /**
     * Stores whole pack counts only; pledgeBackNumber is kept separately, and nothing here checks
     * it against this count.
     */
    public void setPledgeNumber(int pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    /**
     * Any int is accepted, including values outside the listed states.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is allowed, and getWorkLogs
     * replaces it with an empty list on the next read.
     */
    public void setWorkLogs(List<E_WorkLog3> workLogs) {
        this.workLogs = workLogs;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    private boolean isChecked;

}
