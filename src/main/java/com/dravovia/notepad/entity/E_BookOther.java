/*
 * Holds an id, a work_id, a money amount, a pay_name, a creation time string and a remark, each
 * with a plain getter and setter and no checks.
 */
package com.dravovia.notepad.entity;

/**
 * 其他支出数据类
 */
public class E_BookOther {
    private long id;
    private long work_id;
    /**
     * money is a double with no sign or range check, so zero or negative amounts are stored as
     * given.
     */
    private double money;
    private String pay_name;
    private String createTime;
    private String remark;

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getRemark() {
        return remark;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
