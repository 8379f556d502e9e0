package com.dravovia.notepad.entity.account;

/**
 * 记账行上的押框 (tb_pledge 的一行).
 */
public class E_AccountPledge {
    private long id;
    private long debtId;
    private long workId;
    private String name;
    private int number;
    private double price;
    private int backNumber;

    public long getDebtId() {
        return debtId;
    }

    public long getWorkId() {
        return workId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }
}
