/*
 * Plain record of one data operation, carrying the book, page and item index that place it, its
 * type and content, without a user name or time, plus merge_type.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：增加和删除的表
 */
public class E_OperationLog {

    private long book_id;
    private int operate_type;
    private long data_id;
    private int data_type;
    /**
     * An int, while page_id and data_id are longs.
     */
    private int item_index;
    private long page_id;
    private String content;
    /**
     * Found only here among these log types; 0 until set.
     */
    private int merge_type;

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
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

    public int getItem_index() {
        return item_index;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMerge_type() {
        return merge_type;
    }

    public void setMerge_type(int merge_type) {
        this.merge_type = merge_type;
    }
}
