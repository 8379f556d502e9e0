/*
 * Plain holder for a named entry with an id, a checked flag and an amount, with accessors and no
 * logic.
 */
package com.dravovia.notepad.entity;

/**
 * 描述：类型
 */
public class E_LikeName {

    private long id;
    /**
     * An int flag, not a boolean; no range is enforced and it defaults to 0.
     */
    private int isChecked;
    /**
     * The amount is kept as text and never parsed here.
     */
    private String money;
    private String name;

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }
}
