/*
 * Plain record for one other-expense entry tied to a book and a worker. Every field has a plain
 * getter and setter with no checks. clone makes a field-by-field copy, so a caller can edit the
 * copy without touching the original.
 */
package com.dravovia.notepad.entity;

public class E_PayOther implements Cloneable {
    // 其他支出插入的数据
    private long id; // 其他支出id
    private long bookId; // 首页id
    private long workId; // 员工id
    private String payName; // 支出名称
    private double money; // 支出金额
    private String remark; // 备注
    private int type; // 1为工资，2为支出
    private String createTime; // 开单时间
    private int paySource; // 支出来源：1为开单写的支出，2为员工付款的支出
    public long getBookId() {
        return bookId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getPayName() {
        return payName;
    }

    public int getPaySource() {
        return paySource;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public long getWorkId() {
        return workId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here and the catch branch only
     * logs. The copy is shallow: primitive fields are duplicated and the String fields share the
     * same immutable strings, so later setter calls on either object stay independent.
     */
    @Override
    public E_PayOther clone() {
        E_PayOther o = null;
        try {
            o = (E_PayOther)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
