/*
 * Records one account book's id, position and checked state. setChecked fills all three and marks
 * the state 1. setExpired switches it to 2 and clears the index but keeps pageId.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 是否是最近记住的账本（用于记住刚打开过的账本，便于添加账页时选择）
 */


public class E_AccountChecked {
    private long pageId;
    private int index;
    private int isChecked;// 1-当前选中账本；2-失效账本；其他如0-默认

    public int getIndex() {
        return index;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public long getPageId() {
        return pageId;
    }

    /**
     * 设置当前账本为选中账本
     *
     * @param pageId 账本id
     */
    public void setChecked(long pageId, int index) {
        this.pageId = pageId;
        this.index = index;
        this.isChecked = 1;
    }

    /**
     * 设置未显示的账本为失效账本
     */
    public void setExpired() {
        // Resetting index to 0 means an expired entry no longer keeps its former position; pageId
        // is deliberately untouched.
        isChecked = 2;
        index = 0;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
