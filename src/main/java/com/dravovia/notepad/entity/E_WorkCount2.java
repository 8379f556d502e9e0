/*
 * Holds one named cost item with an explanation, a money value, a unit string and a list of
 * E_WorkDataChild sub-entries. The list has no default, so getList_child returns null until set,
 * and a set list is shared with the caller, not copied.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_WorkCount2 {
    private String explain;
    private List<E_WorkDataChild> list_child;
    private double money;
    private String name;
    //单位  个 次 类
    private String unit;

    public String getExplain() {
        return explain;
    }

    public List<E_WorkDataChild> getList_child() {
        return list_child;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setList_child(List<E_WorkDataChild> list_child) {
        this.list_child = list_child;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
