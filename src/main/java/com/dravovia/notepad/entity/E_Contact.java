package com.dravovia.notepad.entity;

/**
 * 单据上的联系人; append 为 true 时是列表末尾供新增的空白项.
 */
public class E_Contact {
    private String name;
    private String phone;
    private boolean append;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAppend() {
        return append;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }
}
