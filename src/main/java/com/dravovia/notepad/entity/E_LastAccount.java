/*
 * Plain holder for the last opened record, a book id, page id and item position, with accessors
 * and no logic.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：最后打开的记录信息
 */
public class E_LastAccount {

    private long bookId;
    /**
     * An int position, while the two ids beside it are longs.
     */
    private int lastItem;
    private long pageId;

    public long getBookId() {
        return bookId;
    }

    public int getLastItem() {
        return lastItem;
    }

    public long getPageId() {
        return pageId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setLastItem(int lastItem) {
        this.lastItem = lastItem;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }
}
