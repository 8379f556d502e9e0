/*
 * Holds one operation log row as a mutable bean. It records where the operation happened (book,
 * page, worker), who did it (user id and name), which record it touched (data_id, data_type,
 * item_index), what kind of operation it was, and a text explanation. data_type and operate_type
 * are bare ints with no constants defined here, so their meanings come from callers. Every numeric
 * field is a primitive, so an unset one reads as zero.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Log {
    private long id;
    private long book_id; //哪个账薄
    private long page_id; //哪页
    /**
     * Named worker_id, whereas other entities here use work_id.
     */
    private long worker_id;//商户id
    private long user_id;//哪个账号操作
    /**
     * Stored beside user_id with nothing here keeping the two in step.
     */
    private String user_name;//哪个账号操作名字
    private long data_id;//操作的那条数据 的id
    private int data_type; //数据类型
    private int operate_type; //操作类型
    /**
     * A primitive int, unlike the Integer is_can_update in SqlE_DebtDetail, so here an unset value
     * reads 0 rather than null.
     */
    private int can_update; //是否可以更新
    private String content; //具体的解说内容
    private String create_time;// 创建时间
    private int item_index;    //第几个

    public long getBook_id() {
        return book_id;
    }

    public int getCan_update() {
        return can_update;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getData_id() {
        return data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public long getId() {
        return id;
    }

    public int getItem_index() {
        return item_index;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public long getPage_id() {
        return page_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getWorker_id() {
        return worker_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setCan_update(int can_update) {
        this.can_update = can_update;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWorker_id(long worker_id) {
        this.worker_id = worker_id;
    }
}
