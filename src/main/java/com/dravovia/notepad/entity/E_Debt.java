/*
 * Holds one debtor's summary: identity and contact fields, the total owed and paid-back amounts,
 * warning thresholds and several date strings. Beyond plain accessors it derives three values: the
 * outstanding amount, the age of the earliest debt date, and a 0/1/2 band. The band compares that
 * age with a warning threshold taken from the object itself or, when that is 0, from AppState.
 */
package com.dravovia.notepad.entity;

import android.text.TextUtils;

import com.dravovia.notepad.ext.DateExtKt;

import unnamed.AppState;

public class E_Debt {
    private long id;
    private long debtor_id;
    private String name;
    private String time;
    private int warnTime;
    private int maxDay;
    private double debtMoney;
    private double backMoney;
    private String phone;
    private int sex;
    private String company;
    private String remark;
    private int isShare;
    private double warnMoney;
    private int isChecked;
    /**
     * The date strings start as empty rather than null, so a fresh object gets 0 from
     * getEarliestDebtType without calling the date helper.
     */
    private String maxBackTime = "";
    private String maxDebtTime = "",minDebtTime="",rankDebtTime="";

    /**
     * Resets id, debtor_id, name, time, maxDay, both money totals, phone, sex, company and
     * isShare. warnTime, warnMoney, remark, isChecked, sortLetters and the four date strings keep
     * their current values, so a reused object still carries its old warning settings and dates.
     */
    public void clear() {
        this.id = 0;
        this.debtor_id = 0;
        this.name = "";
        this.time = "";
        this.maxDay = 0;
        this.debtMoney = 0;
        this.backMoney = 0;
        this.phone = "";
        this.sex = 0;
        this.company = "";
        this.isShare = 0;
    }

    public double getBack_money() {
        return this.backMoney;
    }

    public String getCompany() {
        return this.company;
    }

    public double getDebt_money() {
        return this.debtMoney;
    }

    public long getDebtor_id() {
        return this.debtor_id;
    }

    public long getId() {
        return this.id;
    }

    public int getIsChecked() {
        return this.isChecked;
    }

    public int getIsShare() {
        return this.isShare;
    }

    public String getMaxBackTime() {
        return this.maxBackTime;
    }

    public int getMaxDay() {
        return this.maxDay;
    }

    public String getMaxDebtTime() {
        return this.maxDebtTime;
    }

    public String getMinDebtTime() {
        return this.minDebtTime;
    }

    /**
     * Bands the age of minDebtTime against a threshold: 0 up to the threshold, 1 up to twice it,
     * and 2 beyond. With a threshold of 10, a difference of 8 gives 0, 15 gives 1 and 25 gives 2.
     * Both comparisons are inclusive, so exactly 20 still gives 1.
     */
    public int getEarliestDebtType() {
        if (TextUtils.isEmpty(this.minDebtTime)) {
            return 0;
        }
        // minDebtTime is interpreted with this pattern, so it includes the time part as well as
        // the date.
        int timeValue = DateExtKt.calcTimeDiffFromToday(this.minDebtTime,"yyyy-MM-dd HH:mm:ss");
        // When warnTime is 0, AppState.debtWarningDays is used as the threshold instead.
        int realTime = this.warnTime == 0 ? AppState.debtWarningDays : this.warnTime;
        if (timeValue <= realTime) {
            return 0;
        }
        if (timeValue <= realTime * 2) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns the raw difference that getEarliestDebtType bands, but without its empty-string
     * check. For an empty minDebtTime the result is whatever calcTimeDiffFromToday yields.
     */
    public int getEarliestDebtDiffTime() {
        return DateExtKt.calcTimeDiffFromToday(this.minDebtTime,"yyyy-MM-dd HH:mm:ss");
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRankDebtTime() {
        return this.rankDebtTime;
    }

    /**
     * Outstanding amount as debt minus paid back, for example 100.0 - 30.0 = 70.0. It goes
     * negative when backMoney exceeds debtMoney.
     */
    public double getRealDebtMoney() {
        return this.debtMoney - this.backMoney;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getSex() {
        return this.sex;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public String getTime() {
        // A null time is replaced once by a fixed default label and stored, so later calls return
        // that label. An empty string is returned as is.
        if (this.time == null) {
            this.time = "最长赊欠时间:0天";
        }
        return this.time;
    }

    public double getWarnMoney() {
        return this.warnMoney;
    }

    public int getWarnTime() {
        return this.warnTime;
    }

    public void setBack_money(double money) {
        this.backMoney = money;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDebt_money(double money) {
        this.debtMoney = money;
    }

    public void setDebtor_id(long id) {
        this.debtor_id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setMaxBackTime(String maxBackTime) {
        this.maxBackTime = maxBackTime;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public void setMaxDebtTime(String maxDebtTime) {
        this.maxDebtTime = maxDebtTime;
    }

    public void setMinDebtTime(String minDebtTime) {
        this.minDebtTime = minDebtTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRankDebtTime(String rankDebtTime) {
        this.rankDebtTime = rankDebtTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWarnMoney(double warnMoney) {
        this.warnMoney = warnMoney;
    }

    public void setWarnTime(int warnTime) {
        this.warnTime = warnTime;
    }

    /**
     * Backs getSortLetters and setSortLetters. It is declared after the methods but is an ordinary
     * instance field that starts null.
     */
    private String sortLetters;
}
