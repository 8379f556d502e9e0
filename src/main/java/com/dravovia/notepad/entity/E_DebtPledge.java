package com.dravovia.notepad.entity;

/**
 * 欠款的押框/还框: type 0 押框, 1 还框.
 */
public class E_DebtPledge {
    private long debtId;
    private String name;
    private double price;
    private int number;
    private int type;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }
}
