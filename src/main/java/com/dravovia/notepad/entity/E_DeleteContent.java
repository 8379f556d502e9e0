/*
 * Stores a horizontal range from startX to endX, an int operation type, and a list of integers to
 * leave out of that operation. The bounds are not checked, so startX may be greater than endX.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_DeleteContent {

    private float endX;//结束x坐标
    private float startX;//开始x坐标
    private int type;//操作类型
    private List<Integer> list;//不需要考虑的集合

    public float getEndX() {
        return endX;
    }

    /**
     * No setter exists for this list, so callers fill it through this getter. The first call
     * stores a new empty ArrayList, and later calls return that same list.
     */
    public List<Integer> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public float getStartX() {
        return startX;
    }

    public int getType() {
        return type;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setType(int type) {
        this.type = type;
    }
}
