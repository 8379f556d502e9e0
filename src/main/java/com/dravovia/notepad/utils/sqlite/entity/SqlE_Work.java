/*
 * Holds a work record linking a book keeping id and a cooperation id. It has balance money,
 * balance weight, an additional money amount, creation and end times, a change flag and a
 * current-work flag. Unlike most entities in this package, every boxed field keeps its boxed type
 * in both getter and setter. Nulls therefore pass through without unboxing.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Work {
    /*
    * 账务id
    * 账主id
    * 合作人id(可能为空余额足够新增账务)
    * 余额重量
    * 可用余额
    * 创建时间
    * 结束时间
    * 是否更改过
    * 当前是否在进行销售
    * */

    private long id;

    /**
     * account_money, account_weight and additional_money are separate Doubles; no getter combines
     * them, and any of them can be null.
     */
    private Double account_money;

    private Double account_weight;

    private long book_keeping_id;

    /**
     * Primitive long, so a missing cooperation link cannot be null and reads 0 until set.
     */
    private long cooperation_id;

    private Double additional_money;

    private String create_time;

    private Integer is_change;

    /**
     * Boxed flag, and getIs_now_work returns null if it was never set. A caller comparison such as
     * getIs_now_work() == 1 unboxes it and throws NullPointerException on null, so check for null
     * first.
     */
    private Integer is_now_work;

    private String end_time;

    public Double getAccount_money() {
        return account_money;
    }

    public Double getAccount_weight() {
        return account_weight;
    }

    public Double getAdditional_money() {
        return additional_money;
    }

    public long getBook_keeping_id() {
        return book_keeping_id;
    }

    public long getCooperation_id() {
        return cooperation_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getId() {
        return id;
    }

    public Integer getIs_change() {
        return is_change;
    }

    public Integer getIs_now_work() {
        return is_now_work;
    }

    public void setAccount_money(Double account_money) {
        this.account_money = account_money;
    }

    public void setAccount_weight(Double account_weight) {
        this.account_weight = account_weight;
    }

    public void setAdditional_money(Double additional_money) {
        this.additional_money = additional_money;
    }

    public void setBook_keeping_id(long book_keeping_id) {
        this.book_keeping_id = book_keeping_id;
    }

    public void setCooperation_id(long cooperation_id) {
        this.cooperation_id = cooperation_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(Integer is_change) {
        this.is_change = is_change;
    }

    public void setIs_now_work(Integer is_now_work) {
        this.is_now_work = is_now_work;
    }
}
