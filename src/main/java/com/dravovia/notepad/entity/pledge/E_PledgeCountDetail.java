package com.dravovia.notepad.entity.pledge;

/**
 * 押框统计的一项 (按名称和单价): 押出数量, 已还数量, 本次输入的数量.
 */
public class E_PledgeCountDetail {
    private long id;
    private long accountId;
    private String name;
    private double price;
    private double weight;
    private int number;
    private int backNumber;
    private int inputNumber;

    public long getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getWeight() {
        return weight;
    }

    public int getNumber() {
        return number;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public int getInputNumber() {
        return inputNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }

    public void setInputNumber(int inputNumber) {
        this.inputNumber = inputNumber;
    }
}
