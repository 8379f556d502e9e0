/*
 * Data holder for the values a login returns and that are kept locally: server addresses, gate and
 * market details, expiry, contact numbers, book-keeping and device identity, profile, and
 * passwords. It only stores and returns values, without checking or formatting any of them.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：用户登陆信息返回的东西 和本地保存
 */

public class E_Login {


    /**
     * Both server addresses are plain Strings; no format is checked here.
     */
    private String ftpServerIp;
    private String errorServerIp;
    private String gateNumber;
    private String gateName;
    private String verify;
    private String marketName;
    private String region;
    /**
     * Kept as a String and never parsed or compared here, so reading it as a time is left to
     * callers.
     */
    private String expireTime;
    /**
     * contacts, phone and mobile are separate Strings, none validated here.
     */
    private String contacts;
    private String phone;
    private String mobile;
    /**
     * A String, while userId, devicesId and tableId are ints.
     */
    private String bookKeepingId;
    private String bookKeepingName;
    /**
     * A String, not parsed here; the lower-case i appears in both field and accessor names.
     */
    private String devicesinsertTime;
    private String devicesToken;
    /**
     * userId and devicesId are ints that stay 0 until set.
     */
    private int userId;
    private int devicesId;
    private String avatar;
    private String nickName;

    /**
     * Both passwords are stored and returned exactly as given; the class applies no
     * transformation.
     */
    private String password;
    private String devicePassword;
    /**
     * An int that stays 0 until setTableId is called.
     */
    private int tableId;


    public String getFtpServerIp() {
        return ftpServerIp;
    }

    public void setFtpServerIp(String ftpServerIp) {
        this.ftpServerIp = ftpServerIp;
    }

    public String getErrorServerIp() {
        return errorServerIp;
    }

    public void setErrorServerIp(String errorServerIp) {
        this.errorServerIp = errorServerIp;
    }

    public String getGateNumber() {
        return gateNumber;
    }

    public void setGateNumber(String gateNumber) {
        this.gateNumber = gateNumber;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }


    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBookKeepingId() {
        return bookKeepingId;
    }

    public void setBookKeepingId(String bookKeepingId) {
        this.bookKeepingId = bookKeepingId;
    }

    public String getBookKeepingName() {
        return bookKeepingName;
    }

    public void setBookKeepingName(String bookKeepingName) {
        this.bookKeepingName = bookKeepingName;
    }

    public String getDevicesinsertTime() {
        return devicesinsertTime;
    }

    public void setDevicesinsertTime(String devicesinsertTime) {
        this.devicesinsertTime = devicesinsertTime;
    }

    public String getDevicesToken() {
        return devicesToken;
    }

    public void setDevicesToken(String devicesToken) {
        this.devicesToken = devicesToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDevicesId() {
        return devicesId;
    }

    public void setDevicesId(int devicesId) {
        this.devicesId = devicesId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}
