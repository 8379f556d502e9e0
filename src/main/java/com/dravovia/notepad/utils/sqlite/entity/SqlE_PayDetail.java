/*
 * Holds one detail entry under a pay record, linked by pay_id and work_id, with an amount, a
 * source code, a creation time string and a change flag. Each field is set and read only through
 * its paired accessors, with no checks.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_PayDetail {
    /*
    自动生成id
    帐款主索引
    创建时间
    帐款
     */
    private long id;

    private long work_id;

    private long pay_id;

    private String create_time;

    /**
     * Boxed Double passed through as is by both accessors, so it stays null until set and callers
     * must check it before doing arithmetic.
     */
    private Double pay_money;

    private int pay_source;

    private int is_change;

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public long getPay_id() {
        return pay_id;
    }

    public Double getPay_money() {
        return pay_money;
    }

    public int getPay_source() {
        return pay_source;
    }

    public long getWork_id() {
        return work_id;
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

    public void setPay_id(long pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_money(Double pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
