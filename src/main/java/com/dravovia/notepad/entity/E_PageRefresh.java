/*
 * Holds three independent refresh flags for one page: page data changed, write refresh and label
 * refresh. All three start false and change only through the setters. E_PageRefreshs keeps one
 * instance per page id and clears the write flag on all of them at once.
 */
package com.dravovia.notepad.entity;

public class E_PageRefresh {
    private boolean isChangePageData, isWriteRefresh, isLabelRefresh;

    public boolean isChangePageData() {
        return isChangePageData;
    }

    public boolean isLabelRefresh() {
        return isLabelRefresh;
    }

    public boolean isWriteRefresh() {
        return isWriteRefresh;
    }

    public void setChangePageData(boolean changePageData) {
        isChangePageData = changePageData;
    }

    public void setLabelRefresh(boolean labelRefresh) {
        isLabelRefresh = labelRefresh;
    }

    public void setWriteRefresh(boolean writeRefresh) {
        isWriteRefresh = writeRefresh;
    }
}
