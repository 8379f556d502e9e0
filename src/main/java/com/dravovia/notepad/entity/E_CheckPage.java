/*
 * Names a table, a field and a page_id, which the constructor sets together.
 */
package com.dravovia.notepad.entity;

public class E_CheckPage {
    /**
     * The fields are public, so callers can write them directly without the setters; there is no
     * no-argument constructor.
     */
    public String table;
    public String field;
    public long page_id;

    public E_CheckPage(String table, String field, long page_id) {
        this.table = table;
        this.field = field;
        this.page_id = page_id;
    }

    public String getField() {
        return field;
    }

    public long getPage_id() {
        return page_id;
    }

    public String getTable() {
        return table;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
