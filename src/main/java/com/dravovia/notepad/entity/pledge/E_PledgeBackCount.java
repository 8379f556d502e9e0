/*
 * Holds pledge return figures: the count and amount returned so far, against the total count and
 * the cap amount. Each field is set directly and no method relates them.
 */
package com.dravovia.notepad.entity.pledge;

public class E_PledgeBackCount {
    private int backNumber;             // 已回款数量
    private double backMoney;           // 已回款价格
    private int number;                 // 总共数量
    /**
     * Limits nothing by itself; the setters never compare backMoney against it.
     */
    private double money;               // 设置的最大金额


    public double getBackMoney() {
        return backMoney;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public double getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
