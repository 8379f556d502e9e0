/*
 * Page record shaped for MQTT messages, with snake_case fields and two org.json JSONArray fields,
 * remark and verify, that hold parsed arrays rather than text. It has only accessors.
 */
package com.dravovia.notepad.entity;

import org.json.JSONArray;

/**
 * 描述：Mqtt上传的page相关
 */


public class E_MqttPage {

    private long book_id;
    /**
     * Text, not parsed here.
     */
    private String create_time;
    private String goods_address;
    private long id;
    /**
     * is_change and is_in_public are int flags, 0 until set, with no range enforced.
     */
    private int is_change;
    private int is_in_public;
    private int pattern;
    /**
     * A double, so it carries binary floating-point rounding.
     */
    private double profit;
    /**
     * Stored and returned as the same JSONArray object, so changes made through the getter's
     * result show up in this record.
     */
    private JSONArray remark;
    private JSONArray verify;

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGoods_address() {
        return goods_address;
    }

    public void setGoods_address(String goods_address) {
        this.goods_address = goods_address;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_change() {
        return is_change;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public int getIs_in_public() {
        return is_in_public;
    }

    public void setIs_in_public(int is_in_public) {
        this.is_in_public = is_in_public;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public JSONArray getRemark() {
        return remark;
    }

    public void setRemark(JSONArray remark) {
        this.remark = remark;
    }

    public JSONArray getVerify() {
        return verify;
    }

    public void setVerify(JSONArray verify) {
        this.verify = verify;
    }
}
