/*
 * Plain holder for what was last shown on a page: book, page number, goods address, pattern, rank
 * and remarks, with accessors and no logic.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：上次打开页信息
 */
public class E_LastPage {

    private long bookId;
    private String bookName;
    private String goodsAddress;
    private int pageNumber;
    /**
     * An int; this class sets no range on it and it defaults to 0.
     */
    private int pattern;
    private int rankNumber;
    private String remark;
    private String remarkName;

    public long getBookId() {
        return bookId;
    }

    /**
     * Accessors for bookName, goodsAddress and pageNumber use underscore forms such as
     * getBook_name and setPage_number, which differ from the field names, so callers must use
     * those forms.
     */
    public String getBook_name() {
        return bookName;
    }

    public String getGoods_address() {
        return goodsAddress;
    }

    public int getPage_number() {
        return pageNumber;
    }

    public int getPattern() {
        return pattern;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBook_name(String bookName) {
        this.bookName = bookName;
    }

    public void setGoods_address(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public void setPage_number(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setRankNumber(int rankNumber) {
        this.rankNumber = rankNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
