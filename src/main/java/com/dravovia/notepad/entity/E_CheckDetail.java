package com.dravovia.notepad.entity;

/**
 * 核对数据时上传的一行: 记录ID和它的 data 列 (没有该列时为0).
 */
public class E_CheckDetail {
    private long id;
    private long data;

    public void setId(long id) {
        this.id = id;
    }

    public void setData(long data) {
        this.data = data;
    }
}
