/*
 * Groups the change log of one data item: log, data and page ids, the item index, an int type code
 * with its name, and a list of E_WorkLogDetail entries. The list is stored by reference and is
 * null until set.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_WorkLog {
    private long dataId;
    private long id;
    //任务笔记下所处数据集合的下标
    private int itemIndex;
    /**
     * Each detail carries its own insert and update work ids, data string, time and handler name.
     */
    private List<E_WorkLogDetail> logs;
    private long pageId;
    private int type;
    private String typeName;

    public long getDataId() {
        return dataId;
    }

    public long getId() {
        return id;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public List<E_WorkLogDetail> getLogs() {
        return logs;
    }

    public long getPageId() {
        return pageId;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setLogs(List<E_WorkLogDetail> logs) {
        this.logs = logs;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
