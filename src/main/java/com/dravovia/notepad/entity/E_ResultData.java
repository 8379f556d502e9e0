/*
 * Generic holder for one page of results: the records list plus current, pageNum, size and a long
 * total count, all set and read without checks.
 */
package com.dravovia.notepad.entity;

import java.util.List;

// 分页实体类
public class E_ResultData<T> {
    private int current;
    private int pageNum;
    /**
     * Stays null until setRecords is called, so readers must handle a null list as well as an
     * empty one.
     */
    private List<T> records;
    private int size;
    private long total;

    public int getCurrent() {
        return current;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<T> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public long getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
