/*
 * Pairs a list of long ids with a table name. Both start null, and the setter keeps the caller's
 * list itself rather than a copy.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_CheckReturn {
    private List<Long> ids;
    private String tableName;

    public List<Long> getIds() {
        return ids;
    }

    public String getTableName() {
        return tableName;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
