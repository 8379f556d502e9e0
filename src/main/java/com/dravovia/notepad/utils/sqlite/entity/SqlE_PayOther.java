/*
 * Holds a standalone money entry: work and book ids, an amount, a name, a source code, a remark, a
 * type code, a creation time string and a change flag. Every field is a primitive or a String, so
 * unset values read as zero or null. The class adds no logic between setters and getters.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_PayOther {
    /*
    自动生成id
    账目流水号
    当类型为出库的时候代表可出库的所有钱
    当类型为入库的时候代表入库时的交易价格
    创建时间
    是否更改过
    流水备注
    */
    private long id;

    private long work_id;

    /**
     * Primitive double, so an unset amount reads as 0.0 rather than null, unlike the boxed amount
     * in SqlE_PayDetail.
     */
    private double money;

    private long book_id;

    private String pay_name;

    private int pay_source;

    private String remark;

    /**
     * Kept as a plain int; the class does not limit its range, so any code a caller passes is
     * stored as given.
     */
    private int type;

    private String create_time;

    private int is_change;

    public long getBook_id() {
        return book_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public double getMoney() {
        return money;
    }

    public String getPay_name() {
        return pay_name;
    }

    public int getPay_source() {
        return pay_source;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
