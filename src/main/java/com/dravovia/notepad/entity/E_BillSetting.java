/*
 * Holds settings for a printed bill: shop name, address and up to two contact names and phones,
 * other text, printer and print options, and pay code content, owner and image paths. clear and
 * isNull work on the same four fields: stopName, address, userName and phone. clear sets those to
 * null. isNull is true only when PublicTools.isNull holds for each of them. The second contact,
 * printer and pay code fields take no part in either method.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

/**
 * @Description: 单据设置
 */


public class E_BillSetting {
    private String stopName;
    private String address;
    private String userName;
    private String phone;
    private String userName2;
    private String phone2;
    /**
     * Starts at 1, unlike the other int flags which start at 0; clear does not reset it.
     */
    private int isTwoUserName = 1;
    private int isCountShowDevide;
    private String otherInfo;

    private String printer;
    /**
     * printMode and the isShow flags are plain ints; nothing here limits their range or gives them
     * meaning.
     */
    private int printMode;
    private int isShowPrintTime;
    private int isShowPayCode;
    private String payCodeContent;
    private String payCodeUserName;
    private int isBindPayCode;
    /**
     * The explicit 0 equals the int default; clear leaves this flag unchanged.
     */
    private int isPayCodeConfirmed = 0;
    private String payCodeImageOringinPath;
    private String payCodeImagePath;

    /**
     * Nulls only the four fields that isNull checks, so the second contact, other info, printer
     * and all pay code settings keep their values.
     */
    public void clear() {
        stopName = null;
        address = null;
        userName = null;
        phone = null;
    }

    public String getAddress() {
        return address;
    }

    public int getIsBindPayCode() {
        return isBindPayCode;
    }

    public int getIsCountShowDevide() {
        return isCountShowDevide;
    }

    public int getIsPayCodeConfirmed() {
        return isPayCodeConfirmed;
    }

    public int getIsShowPayCode() {
        return isShowPayCode;
    }

    public int getIsShowPrintTime() {
        return isShowPrintTime;
    }

    public int getIsTwoUserName() {
        return isTwoUserName;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPayCodeContent() {
        return payCodeContent;
    }

    public String getPayCodeImageOringinPath() {
        return payCodeImageOringinPath;
    }

    public String getPayCodeImagePath() {
        return payCodeImagePath;
    }

    public String getPayCodeUserName() {
        return payCodeUserName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public int getPrintMode() {
        return printMode;
    }

    public String getPrinter() {
        return printer;
    }

    public String getStopName() {
        return stopName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserName2() {
        return userName2;
    }

    /**
     * All four fields must pass PublicTools.isNull; filling just one, say only phone, makes the
     * result false. Fields outside these four do not count.
     */
    public boolean isNull() {
        return
                PublicTools.isNull(stopName) &&
                        PublicTools.isNull(address) &&
                        PublicTools.isNull(userName) &&
                        PublicTools.isNull(phone);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsBindPayCode(int isBindPayCode) {
        this.isBindPayCode = isBindPayCode;
    }

    public void setIsCountShowDevide(int isCountShowDevide) {
        this.isCountShowDevide = isCountShowDevide;
    }

    public void setIsPayCodeConfirmed(int isPayCodeConfirmed) {
        this.isPayCodeConfirmed = isPayCodeConfirmed;
    }

    public void setIsShowPayCode(int isShowPayCode) {
        this.isShowPayCode = isShowPayCode;
    }

    public void setIsShowPrintTime(int isShowPrintTime) {
        this.isShowPrintTime = isShowPrintTime;
    }

    public void setIsTwoUserName(int isTwoUserName) {
        this.isTwoUserName = isTwoUserName;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPayCodeContent(String payCodeContent) {
        this.payCodeContent = payCodeContent;
    }

    public void setPayCodeImageOringinPath(String payCodeImageOringinPath) {
        this.payCodeImageOringinPath = payCodeImageOringinPath;
    }

    public void setPayCodeImagePath(String payCodeImagePath) {
        this.payCodeImagePath = payCodeImagePath;
    }

    public void setPayCodeUserName(String payCodeUserName) {
        this.payCodeUserName = payCodeUserName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserName2(String userName2) {
        this.userName2 = userName2;
    }
}
