/*
 * Holds one pay record as plain mutable state. The state is an id, the book, work and page ids it
 * links to, a name, a list position, a creation time string and a change flag. Nothing is checked
 * or derived; values go in through setters and come back out through getters.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Pay {

    private long id;

    private long book_id;

    private long work_id;

    private long page_id;

    private String pay_name;

    /**
     * Boxed, so it stays null until setItem_index is called, and getItem_index unboxes it,
     * throwing NullPointerException if read before then.
     */
    private Integer item_index;

    private String create_time;

    private Integer is_change;

    public long getBook_id() {
        return book_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    /**
     * Unboxes the Integer field the same way as getItem_index, so reading before setIs_change
     * throws NullPointerException.
     */
    public int getIs_change() {
        return is_change;
    }

    public int getItem_index() {
        return item_index;
    }

    public long getPage_id() {
        return page_id;
    }

    public String getPay_name() {
        return pay_name;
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

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
