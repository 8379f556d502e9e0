/*
 * Holds a price record for a stock item, keyed by stock_id and page_id, with the price as text,
 * creation, last and page end times, and a status code. Every value is passed through its
 * accessors unchanged.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_StockPrice {
    /*
    * 商品id
    * 价格
    * 价格变动日
    * 价格结束时间
    * 操作
    * */
    private long id;

    private long stock_id;

    /**
     * Stored as a String, so any numeric parsing and format rules live with the callers; the class
     * keeps whatever text it is given.
     */
    private String prices;

    private String last_time;

    private String create_time;

    private String page_end_time;

    private long page_id;

    /**
     * Plain int with no checks, so an unset status reads as 0.
     */
    private int status;

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getPage_end_time() {
        return page_end_time;
    }

    public long getPage_id() {
        return page_id;
    }

    public String getPrices() {
        return prices;
    }

    public int getStatus() {
        return status;
    }

    public long getStock_id() {
        return stock_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setPage_end_time(String page_end_time) {
        this.page_end_time = page_end_time;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }
}
