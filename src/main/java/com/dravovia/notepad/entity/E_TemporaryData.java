/*
 * Scratch holder for text being entered as weight, money, pack number and reduce money, plus a
 * line index and a multiply flag. The four strings start empty and clear() empties them and sets
 * line to 0, but it leaves isMultiply as it is.
 */
package com.dravovia.notepad.entity;

/**
 * 供一些地方使用的临时数据
 */
public class E_TemporaryData {
    private String money;

    //乘法运算专用
    private int isMultiply = 0;
    private int line;
    private String packNumber;
    private String reduceMoney;
    private String weight;

    public E_TemporaryData() {
        this.weight = "";
        this.money = "";
        this.packNumber = "";
        this.reduceMoney = "";
    }

    public void clear() {
        weight = "";
        money = "";
        packNumber = "";
        reduceMoney = "";
        line = 0;
    }

    public int getIsMultiply() {
        return isMultiply;
    }

    /**
     * Adds the lengths of weight, money and pack number by concatenating them; "12", "3.5" and ""
     * give 5. The fields are read directly, so a null field adds the four characters of "null".
     */
    public int getLength() {
        return (weight + money + packNumber).length();
    }

    public int getLine() {
        return line;
    }

    /**
     * Turns a null money into "" before returning it, so callers and later isEmpty checks see an
     * empty string instead of null.
     */
    public String getMoney() {
        if (money == null) {
            money = "";
        }
        return money;
    }

    public String getPack_number() {
        if (packNumber == null) {
            packNumber = "";
        }
        return packNumber;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public String getWeight() {
        if (weight == null) {
            weight = "";
        }
        return weight;
    }

    /**
     * Reads the fields directly and ignores pack number and reduce money. When only one of weight
     * and money is filled, both this and isStructureRight are false.
     */
    public boolean isEmpty() {
        return weight.equals("") && money.equals("");
    }

    /**
     * Needs weight and money both non-empty.
     */
    public boolean isStructureRight() {
        return !weight.equals("") && !money.equals("");
    }

    public void setIsMultiply(int isMultiply) {
        this.isMultiply = isMultiply;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPack_number(String packNumber) {
        this.packNumber = packNumber;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
