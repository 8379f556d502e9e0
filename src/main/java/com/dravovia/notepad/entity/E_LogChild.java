/*
 * Child entry held in an E_Log's list_child, with the same operation fields as the parent but
 * without isChecked, isOpen, isChild, isSingleLine or a nested list. It is a plain holder with
 * accessors only.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：同时操作日记
 */
public class E_LogChild {

    private String user_name;
    private int operate_type;
    private long book_id;
    private long data_id;
    private int data_type;
    private String content;
    /**
     * Text only; there is no getCreateTime here, so callers get the raw string.
     */
    private String create_time;
    private long page_id;
    /**
     * An int like the parent's, while page_id and book_id are longs.
     */
    private int item_index;
    /**
     * An int flag like the parent's isStart, 0 until set.
     */
    private int isStart;

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public int getItem_index() {
        return item_index;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
