/*
 * Holds one selectable option with a start and an end x coordinate, an id, its display data and an
 * isChecked flag where 1 means selected.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

public class E_RadioGroup {
    private int startX;
    //最终点的坐标
    private int endX;

    private long id;

    //实际数据
    private String data;

    private int isChecked; // 集合选择框 1为选中

    public String getData() {
        // Returns the stored text through PublicTools.notNull instead of the raw field, so a null
        // value goes through that helper before reaching callers.
        return PublicTools.notNull(data);
    }

    public int getEndX() {
        return endX;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getStartX() {
        return startX;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }
}
