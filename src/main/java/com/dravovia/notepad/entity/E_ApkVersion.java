/*
 * Holds version details: a numeric version code, a display name, a download link, a force flag and
 * release notes. It is a plain bean, so nothing here checks or compares the values, and
 * versionCode reads 0 until set.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 版本信息
 */


public class E_ApkVersion {
    private int versionCode;
    private String downloadUrl;
    /**
     * Stored as an int rather than a boolean; the shown code gives its values no meaning, so
     * callers decide what counts as forced.
     */
    private int isForce;
    private String versionName;
    private String remarks;//更新日志

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
