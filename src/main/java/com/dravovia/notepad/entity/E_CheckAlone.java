/*
 * Holds an id, a money amount and two counts, number and packNumber, as plain fields with getters
 * and setters.
 */
package com.dravovia.notepad.entity;

public class E_CheckAlone {
    private long id;
    private double money;
    /**
     * number and packNumber are longs while money is a double, and all default to 0.
     */
    private long number;
    private long packNumber;

    public long getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public long getNumber() {
        return number;
    }

    public long getPackNumber() {
        return packNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setPackNumber(long packNumber) {
        this.packNumber = packNumber;
    }
}
