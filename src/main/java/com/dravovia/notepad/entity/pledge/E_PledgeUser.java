package com.dravovia.notepad.entity.pledge;

/**
 * 押框客户: 未还的押框数量和金额, 以及按拼音首字母分组用的 sortLetters.
 */
public class E_PledgeUser {
    private long debtorId;
    private String name;
    private String phone;
    private int sex;
    private int number;
    private double money;
    private String sortLetters;
    private int isChecked;

    public long getDebtorId() {
        return debtorId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public int getNumber() {
        return number;
    }

    public double getMoney() {
        return money;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
