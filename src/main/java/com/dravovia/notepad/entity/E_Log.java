/*
 * Log record of one operation on a book's data, with who did it, its type, the book, page, item
 * and data it touched, its content and its creation time. Besides plain accessors it nests
 * E_LogChild records in list_child and converts its time text to a number in getCreateTime.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * 描述：日志记录
 */
public class E_Log {

    private String user_name;
    private int operate_type;
    private long book_id;
    private long data_id;
    private int data_type;
    private long page_id;
    private String content;
    /**
     * Kept as text; getCreateTime converts it on each call.
     */
    private String create_time;
    private int item_index;
    /**
     * Null until setList_child is called; the getter does not create a list, unlike
     * E_LabelGroup.getPrices.
     */
    private List<E_LogChild> list_child;
    /**
     * isStart, isChecked, isOpen and isChild are int flags with no range enforced here, each 0
     * until set.
     */
    private int isStart;
    private int isChecked;
    private int isOpen;
    private int isChild;
    /**
     * Public field with no accessors, read and written directly; false until set.
     */
    public boolean isSingleLine;

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public int getItem_index() {
        return item_index;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public List<E_LogChild> getList_child() {
        return list_child;
    }

    public void setList_child(List<E_LogChild> list_child) {
        this.list_child = list_child;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    /**
     * Parses create_time through PublicTools.stringToLong on every call without caching, so it
     * always reflects the latest setCreate_time.
     */
    public long getCreateTime(){
        return PublicTools.stringToLong(create_time);
    }

}
