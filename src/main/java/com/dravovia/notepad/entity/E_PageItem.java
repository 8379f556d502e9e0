/*
 * Pairs a page id with an item index through plain accessors, with no checks or bounds on either
 * value.
 */
package com.dravovia.notepad.entity;

public class E_PageItem  {
    private long pageId;
    private int itemIndex;

    public int getItemIndex() {
        return itemIndex;
    }

    public long getPageId() {
        return pageId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }
}
