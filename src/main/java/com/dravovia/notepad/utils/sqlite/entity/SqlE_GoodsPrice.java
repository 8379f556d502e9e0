/*
 * Holds one goods price quote for a book page as a mutable bean. It names the goods both by
 * goods_id and by goods_name without keeping the two in step. The quote is a String, so any
 * conversion to a number happens in callers. double_fluctuation_times has no increment method, so
 * changing it means reading the count with the getter and writing the new count with the setter.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_GoodsPrice {
    private long id;
    private long book_id;
    private long page_id;
    private long goods_id; //对应goods表的id
    private String goods_name; //品名名称
    /**
     * Stored as text; a value such as "12.5" stays a string here.
     */
    private String quota_price; //品相报价
    private String create_time;
    private int double_fluctuation_times;//记录被双重浮动的次数

    public long getBook_id() {
        return book_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDouble_fluctuation_times() {
        return double_fluctuation_times;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getId() {
        return id;
    }

    public long getPage_id() {
        return page_id;
    }

    public String getQuota_price() {
        return quota_price;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDouble_fluctuation_times(int double_fluctuation_times) {
        this.double_fluctuation_times = double_fluctuation_times;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setQuota_price(String quota_price) {
        this.quota_price = quota_price;
    }
}
