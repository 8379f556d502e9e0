/*
 * Mutable bean that pairs its own id with delete_id and table_name, so the removed row is named by
 * its id together with the table it came from. The accessors read and write fields directly.
 */
package com.dravovia.notepad.utils.sqlite.entity;

//记录哪些物品已经被删除
public class SqlE_BlotterDelete {
    private long id;
    private long delete_id;
    private String table_name;

    public long getDelete_id() {
        return delete_id;
    }

    public long getId() {
        return id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setDelete_id(long delete_id) {
        this.delete_id = delete_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }
}
