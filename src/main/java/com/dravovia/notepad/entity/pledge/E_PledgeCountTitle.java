/*
 * Accumulates a money total and an item count under a name and creditor id, for one summary row.
 */
package com.dravovia.notepad.entity.pledge;

public class E_PledgeCountTitle {
    private String name;
    private double money;
    private int number;
    private long debtorId;

    /**
     * Adds to the running total instead of replacing it. Starting from 0, addMoney(3.0) then
     * addMoney(4.5) leaves 7.5; setMoney resets the base.
     */
    public void addMoney(double money) {
        this.money += money;
    }
    /**
     * Same running-total pattern for the count; int addition wraps around on overflow.
     */
    public void addNumber(int number) {
        this.number += number;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
