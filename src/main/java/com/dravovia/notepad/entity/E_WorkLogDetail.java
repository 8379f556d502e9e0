/*
 * One recorded change: its own id, the work ids that inserted and updated it, a data string, a
 * change time string and a handler name. It has no page id or item index; E_WorkLog holds those
 * and owns a list of these details.
 */
package com.dravovia.notepad.entity;

public class E_WorkLogDetail {
    private long id;

    private long updateWorkId;
    private long insertWorkId;
    /**
     * An opaque string here; nothing in this class parses or checks it.
     */
    private String data;

    private String createTime;//数据变更的时间
    private String handlersName;//下载手机号码时带有用户名


    public String getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public String getHandlersName() {
        return handlersName;
    }

    public long getId() {
        return id;
    }

    public long getInsertWorkId() {
        return insertWorkId;
    }


    public long getUpdateWorkId() {
        return updateWorkId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlersName(String handlersName) {
        this.handlersName = handlersName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertWorkId(long insertWorkId) {
        this.insertWorkId = insertWorkId;
    }

    public void setUpdateWorkId(long updateWorkId) {
        this.updateWorkId = updateWorkId;
    }

}
