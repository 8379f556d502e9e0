package com.dravovia.notepad.entity;

/**
 * 记账标签弹窗的数据: 货物或欠款人的名称, 欠款金额和已还金额.
 */
public class E_PopupLabel {
    private long id;
    private String name;
    private double money;
    private double back_money;

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public double getBack_money() {
        return back_money;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setBack_money(double back_money) {
        this.back_money = back_money;
    }
}
