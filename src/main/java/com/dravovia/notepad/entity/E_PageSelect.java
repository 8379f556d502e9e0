/*
 * Describes one selectable page entry: book name, creation time, page id, page number and a click
 * flag. The accessors use underscore names such as getBook_name while the fields are camelCase,
 * and each accessor reads or writes its matching field.
 */
package com.dravovia.notepad.entity;

public class E_PageSelect {
    private String bookName;
    private String createTime;
    private long pageId;
    private int pageNumber;
    private boolean isClick;

    public String getBook_name() {
        return bookName;
    }

    public String getCreate_time() {
        return createTime;
    }

    public long getPage_id() {
        return pageId;
    }

    public int getPage_number() {
        return pageNumber;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setBook_name(String bookName) {
        this.bookName = bookName;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public void setPage_id(long pageId) {
        this.pageId = pageId;
    }

    public void setPage_number(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
