/*
 * Flat record for one pay row, holding pay, page, book and child ids together with a money amount,
 * an item index, a name and two time strings. Every member is a plain accessor with no checks.
 */
package com.dravovia.notepad.entity;

public class E_PayDatabase {
    /**
     * The ids are longs that default to 0, so a row whose childId was never set cannot be told
     * apart from one set to 0.
     */
    private long pay_id, page_id, book_id,childId;
    private double pay_money;
    private int item_index;
    /**
     * Both times are stored as strings, so nothing here enforces a format.
     */
    private String pay_name, pay_time, pay_detail_time;

    public long getBook_id() {
        return book_id;
    }

    public long getChildId() {
        return childId;
    }

    public int getItem_index() {
        return item_index;
    }

    public long getPage_id() {
        return page_id;
    }

    public String getPay_detail_time() {
        return pay_detail_time;
    }

    public long getPay_id() {
        return pay_id;
    }

    public double getPay_money() {
        return pay_money;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPay_detail_time(String pay_detail_time) {
        this.pay_detail_time = pay_detail_time;
    }

    public void setPay_id(long pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
