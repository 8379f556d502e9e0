/*
 * Minimal log key of a data id and its update and insert work ids, all longs that read 0 until
 * set; E_WorkCount keeps a list of these.
 */
package com.dravovia.notepad.entity;

public class E_WorkLog3  {
    private long dataId;
    private long updateWorkId;
    private long insertWorkId;


    public long getDataId() {
        return dataId;
    }

    public long getInsertWorkId() {
        return insertWorkId;
    }

    public long getUpdateWorkId() {
        return updateWorkId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setInsertWorkId(long insertWorkId) {
        this.insertWorkId = insertWorkId;
    }

    public void setUpdateWorkId(long updateWorkId) {
        this.updateWorkId = updateWorkId;
    }
}
