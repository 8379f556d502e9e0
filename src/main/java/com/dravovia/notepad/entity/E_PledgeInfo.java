/*
 * Mutable record for one pledge item: its name, count, weight, price, an on/off flag, a longest
 * pledge time kept as text, running total and returned counts, and an isChecked flag for selection
 * in a list. Each field has a plain getter and setter with no checks, so callers keep number,
 * allNumber and backNumber consistent themselves.
 */
package com.dravovia.notepad.entity;

// 质押信息
public class E_PledgeInfo {
    private long id;
    private String name; // 名字
    private int number; // 数量
    private double weight; // 重量
    private int isOpen; // 是否开启
    private double price; // 金额
    /**
     * Kept as a String rather than a time type, so any parsing or comparison is left to the
     * caller.
     */
    private String maxTime; // 最大质押时间
    private int allNumber; // 总计数量
    private int backNumber; // 回收数量

    private int isChecked; // 选择集合

    public int getAllNumber() {
        return allNumber;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getMaxTime() {
        return maxTime;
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

    public double getWeight() {
        return weight;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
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

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
