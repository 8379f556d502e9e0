/*
 * Pairs a pay name with its money amount; both are set and read through plain accessors with no
 * checks.
 */
package com.dravovia.notepad.entity;

public class E_PageEndPay {
    private double payMoney;
    private String payName;

    public double getPayMoney() {
        return payMoney;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
