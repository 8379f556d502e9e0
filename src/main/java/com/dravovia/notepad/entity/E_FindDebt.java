/*
 * Holds the search filters used to look up debts when finding a person from the home page: a time
 * range kept as strings, plus book, page and debtor ids.
 */
package com.dravovia.notepad.entity;

//首页寻人查找寻找欠账
public class E_FindDebt {
    /**
     * The start and end times are strings passed through without parsing, and nothing here checks
     * that the start comes before the end.
     */
    private String endTime;
    private String startTime;
    /**
     * The ids are longs, so any id that was never set reads as 0.
     */
    private long bookId;
    private long pageId;
    private long debtorId;

    public long getBookId() {
        return bookId;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getPageId() {
        return pageId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
