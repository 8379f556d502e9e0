/*
 * Describes a work book in progress: boxed Long ids for itself, its bookkeeping and its
 * cooperation, create and end time strings, a permission id string and a phone string. Every field
 * starts as null.
 */
package com.dravovia.notepad.entity;

//工作本，正在进行的表
public class E_WorkNow {

    //id 要为Long是因为要赋值Null
    private Long id;
    /**
     * Also boxed, so these getters can return null, and unboxing that to long throws
     * NullPointerException.
     */
    private Long bookKeepingId;
    private Long cooperationId;
    private String createTime;
    /**
     * Null until set; nothing here compares it with createTime.
     */
    private String endTime;
    /**
     * A single string; nothing here splits or checks it.
     */
    private String permissionIds;
    private String phone;

    public Long getBookKeepingId() {
        return bookKeepingId;
    }

    public Long getCooperationId() {
        return cooperationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getPermissionIds() {
        return permissionIds;
    }

    public String getPhone() {
        return phone;
    }

    public void setBookKeepingId(Long bookKeepingId) {
        this.bookKeepingId = bookKeepingId;
    }

    public void setCooperationId(Long cooperationId) {
        this.cooperationId = cooperationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPermissionIds(String permissionIds) {
        this.permissionIds = permissionIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}
