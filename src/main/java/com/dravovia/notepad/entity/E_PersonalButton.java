package com.dravovia.notepad.entity;

/**
 * 功能按钮: 图标资源ID, 标题和说明.
 */
public class E_PersonalButton {
    private int bitmap;
    private String title;
    private String remark;

    public int getBitmap() {
        return bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
