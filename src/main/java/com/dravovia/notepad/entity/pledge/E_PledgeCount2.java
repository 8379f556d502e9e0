package com.dravovia.notepad.entity.pledge;

/**
 * 押框合计: 数量和金额.
 */
public class E_PledgeCount2 {
    private int number;
    private double money;

    public int getNumber() {
        return number;
    }

    public double getMoney() {
        return money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isEmpty() {
        return number == 0 && money == 0;
    }
}
