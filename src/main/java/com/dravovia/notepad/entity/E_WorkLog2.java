/*
 * One log entry in a single object: it carries E_WorkLog's identifying fields (ids, item index,
 * type code and name) together with the per-change fields that E_WorkLogDetail holds (insert and
 * update work ids, data, create time, handler name) plus an operator id. Callers can make
 * independent copies through clone.
 */
package com.dravovia.notepad.entity;

public class E_WorkLog2 implements Cloneable {
    private long dataId;
    private long id;
    private int itemIndex;
    private long pageId;
    private int type;//笔记的 不局限
    private String typeName;

    /**
     * Work ids are longs and read 0 until set.
     */
    private long updateWorkId;
    private long insertWorkId;
    private String data;

    /**
     * Kept as a string; nothing here parses it.
     */
    private String createTime;//数据变更的时间
    private String handlersName;//下载手机号码时带有用户名
    /**
     * The snake-case name carries into its accessors, getOperator_id and setOperator_id.
     */
    private long  operator_id; //操作人


    public String getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public long getDataId() {
        return dataId;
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

    public int getItemIndex() {
        return itemIndex;
    }

    public long getOperator_id() {
        return operator_id;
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

    public long getUpdateWorkId() {
        return updateWorkId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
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

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setOperator_id(long operator_id) {
        this.operator_id = operator_id;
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

    public void setUpdateWorkId(long updateWorkId) {
        this.updateWorkId = updateWorkId;
    }

    /**
     * Object.clone copies each field; all are primitives or Strings, so editing the copy never
     * alters the original. The catch cannot run while the class implements Cloneable, so the
     * result is not null.
     */
    @Override
    public E_WorkLog2 clone() {
        try {
            return(E_WorkLog2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
