package com.dravovia.notepad.entity;

/**
 * 收入弹窗的一行: 名称和显示的内容.
 */
public class E_PopupIncome {
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }
}
