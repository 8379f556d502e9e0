/*
 * Holds one blotter row as a mutable bean: an id, text content, a change flag, a table name and an
 * int type. Every field is a primitive or a String, so numbers read zero and strings read null
 * until they are set, and no getter can throw on null.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Blotter {
    private long id;
    private String content;
    private int is_change; //是否被修改
    /**
     * Plain string; nothing here checks it against any table.
     */
    private String table_name;
    private int type;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public String getTable_name() {
        return table_name;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
