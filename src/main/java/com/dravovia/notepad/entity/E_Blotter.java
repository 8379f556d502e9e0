/*
 * Pairs a table name with an int change flag, using underscore accessor names such as
 * getTable_name over camel-case fields; isChange starts at 0.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 是否有数据更改
 */


public class E_Blotter {

    private String tableName;
    private int isChange;

    public int getIs_change() {
        return isChange;
    }

    public String getTable_name() {
        return tableName;
    }

    public void setIs_change(int isChange) {
        this.isChange = isChange;
    }

    public void setTable_name(String tableName) {
        this.tableName = tableName;
    }
}
