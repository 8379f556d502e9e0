/*
 * Holds an audit entry for one change. It records the data row and page it concerns, the operation
 * type and its name, the operator id and handler name, and the work ids inserted into or updated.
 * It also keeps the earlier state as text, an item position and a change flag. Fields are plain
 * values stored and returned without checks.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_WorkLog {
    /*
    * 本条数据id
    * 账目数据id
    * 创建时间
    * 操作类型
    * 更改前数据json
    * 操作id
    * 操作名称全结果
    * 被插入的work_id
    * 被更改的work_id
    * 数据关联账页id
    * 是否已经更改
    * */

    private long id;

    private long data_id;

    private String create_time;

    /**
     * type and type_name are separate fields; setting one leaves the other unchanged, so callers
     * must keep them consistent.
     */
    private int type;

    /**
     * Holds the earlier state as one text value. This class neither builds nor parses it, so its
     * format is set by whoever calls setData.
     */
    private String data;

    private long operator_id;

    private String handlers_name;

    /**
     * insert_work_id and update_work_id are both primitive longs, so an entry that uses only one
     * still reads 0 for the other.
     */
    private long insert_work_id;

    private long update_work_id;

    private long page_id;

    private int is_change;

    private int item_index;

    private String type_name;

    public String getCreate_time() {
        return create_time;
    }

    public String getData() {
        return data;
    }

    public long getData_id() {
        return data_id;
    }

    public String getHandlers_name() {
        return handlers_name;
    }

    public long getId() {
        return id;
    }

    public long getInsert_work_id() {
        return insert_work_id;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getItem_index() {
        return item_index;
    }

    public long getOperator_id() {
        return operator_id;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public long getUpdate_work_id() {
        return update_work_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public void setHandlers_name(String handlers_name) {
        this.handlers_name = handlers_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_work_id(long insert_work_id) {
        this.insert_work_id = insert_work_id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setOperator_id(long operator_id) {
        this.operator_id = operator_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUpdate_work_id(long update_work_id) {
        this.update_work_id = update_work_id;
    }
}
