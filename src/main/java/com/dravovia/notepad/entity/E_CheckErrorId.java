/*
 * Pairs a table name with an id, both stored and returned as set.
 */
package com.dravovia.notepad.entity;

public class E_CheckErrorId {
    private String table;
    private long id;

    public long getId() {
        return id;
    }

    public String getTable() {
        return table;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
