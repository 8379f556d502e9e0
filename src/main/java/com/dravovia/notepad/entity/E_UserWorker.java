/*
 * Holds the current shift record: shift id, cooperation id, user id, name, photo, phone, create
 * and end time strings, and a permission id string. A workId of 0 means there is no shift. isClear
 * tests only workId, and E_UserData.getUserWorker uses the same test to decide whether to open
 * A_WorkLogin. clear() zeroes the ids and sets every string to empty rather than null.
 */
package com.dravovia.notepad.entity;

public class E_UserWorker {
    private long workId;
    private long cooperationId;
    private long userId;
    private String userName;
    private String photo;
    private String phone;
    private String createTime;
    private String endTime;
    private String permissionIds;

    public void clear() {
        workId = 0;
        cooperationId = 0;
        createTime = "";
        endTime = "";
        phone = "";
        permissionIds = "";
        userName = "";
        photo="";
        userId=0;
    }

    public long getCooperationId() {
        return cooperationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPermissionIds() {
        return permissionIds;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getWorkId() {
        return workId;
    }

    /**
     * Only workId is checked, so a record whose workId is set but whose name is empty is not
     * considered clear.
     */
    public boolean isClear() {
        return (workId == 0);
    }

    public void setCooperationId(long cooperationId) {
        this.cooperationId = cooperationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPermissionIds(String permissionIds) {
        this.permissionIds = permissionIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }
}
