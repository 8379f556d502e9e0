/*
 * Holds one supplier item line: a name, a quantity, an amount, a remark and a 0/1 selection flag,
 * each read and written without checks.
 */
package com.dravovia.notepad.entity;

// 供应商数据
public class E_SpringData {
    private String name; // 物品名称
    /**
     * Stored as a double, so fractional quantities such as 1.5 are kept as given.
     */
    private double number; //数量
    private double money;   // 金额
    private String content; // 备注
    private int isChecked;  // 是否选择，0为否，1为是

    public String getContent() {
        return content;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public double getNumber() {
        return number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(double number) {
        this.number = number;
    }
}
