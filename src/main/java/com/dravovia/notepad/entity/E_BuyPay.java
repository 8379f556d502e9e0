/*
 * Pairs a QR code string with a money amount; both are stored and returned as set, with no checks.
 */
package com.dravovia.notepad.entity;

public class E_BuyPay {
    private String qrCode;
    private double money;

    public double getMoney() {
        return money;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
