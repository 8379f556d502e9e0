package com.dravovia.notepad.utils.sqlite.entity;

//记录上传失败的数据: table_name 表名, ids 为这些行的条件 (例如 "id=5 or id=7 ")
public class SqlE_UploadError {
    private long id;
    private String ids;
    private String table_name;

    public String getIds() {
        return ids;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }
}
