/*
 * Carries one pending save or insert: the id used when saving, a list of E_Log entries, the insert
 * position, a name, an integer type code and the id of the inserted data. It only stores values;
 * the meaning of the type codes is defined elsewhere.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_WorkUpdate {
    private long id;//保存时需要使用的Id
    private List<E_Log> logs;
    private int itemIndex;//插入的位置
    private String typeName;//保存的名称
    private int type;//类型
    private long dataId;//插入ID

    public long getId() {
        return id;
    }

    public List<E_Log> getLogs() {
        return logs;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getType() {
        return type;
    }

    public long getDataId() {
        return dataId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * Keeps the caller's list reference; getLogs returns null until this has been called.
     */
    public void setLogs(List<E_Log> logs) {
        this.logs = logs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
