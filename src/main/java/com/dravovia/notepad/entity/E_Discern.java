/*
 * Holds one recognition option with its name and an int selection flag, where 0 means unselected
 * and 1 means selected.
 */
package com.dravovia.notepad.entity;

public class E_Discern {

    private String name;//识别项名称
    private int isChecked;//是否被选中 0：未选中，1：已选中

    public int getIsChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
