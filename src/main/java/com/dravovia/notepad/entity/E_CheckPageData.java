/*
 * Carries one page's check values: a long id, an int change flag and three double amounts for
 * money, number and pack number. They are set and read through plain accessors with no checks or
 * derived values.
 */
package com.dravovia.notepad.entity;

public class E_CheckPageData {
    private long id;
    /**
     * is_change is an int that defaults to 0, not a boolean.
     */
    private int is_change;
    private double money;
    private double number;
    private double packNumber;

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public double getMoney() {
        return money;
    }

    public double getNumber() {
        return number;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }
}
