/*
 * Pairs a column name with one string holding its type and default value; both fields stay null
 * when the empty constructor is used.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 数据库 添加列对齐
 */
public class DBAlignBean {

    public String columnName;
    public String typeAndDefaultValue;

    public DBAlignBean() {

    }
    public DBAlignBean(String columnName, String typeAndDefaultValue) {
        this.columnName = columnName;
        this.typeAndDefaultValue = typeAndDefaultValue;
    }


}
