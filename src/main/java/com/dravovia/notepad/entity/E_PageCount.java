/*
 * Holds a set of totals as plain mutable fields, each exposed through a matching getter and
 * setter, with no validation and no derived values. Nothing here computes the totals: whatever
 * fills the object sets each field. Any field left unset stays at the Java default of 0 or 0.0, so
 * a reader cannot tell an unset total from a real zero.
 */
package com.dravovia.notepad.entity;

public class E_PageCount {
    /**
     * The money and quantity totals are doubles, so sums built by repeated addition can carry
     * floating-point rounding error. The three int fields declared after them on the same line
     * hold counts rather than amounts.
     */
    private double sumIncome,sumCash,sumWx,sumZfb,sumPay,sumOther,sumStock,sumWeight,sumAdditionalMoney,sumBank,sumPledge,sumDebt,sumDebtBack;    private int sumDebtCount,sumDebtBackCount,pledgeNumber;
    /**
     * These are kept apart from sumPledge. The class does not relate them to it or to
     * pledgeNumber, so the code that fills the object must keep any agreement between them.
     */
    private double pledgeMoney,pledgeBackMoney;

    public double getPledgeBackMoney() {
        return pledgeBackMoney;
    }

    public double getPledgeMoney() {
        return pledgeMoney;
    }

    /**
     * This is an integer count, unlike the money fields, and its setter accepts any int, including
     * negative values.
     */
    public int getPledgeNumber() {
        return pledgeNumber;
    }

    public double getSumAdditionalMoney() {
        return sumAdditionalMoney;
    }

    public double getSumBank() {
        return sumBank;
    }

    public double getSumCash() {
        return sumCash;
    }

    public double getSumDebt() {
        return sumDebt;
    }

    public double getSumDebtBack() {
        return sumDebtBack;
    }

    public int getSumDebtBackCount() {
        return sumDebtBackCount;
    }

    public int getSumDebtCount() {
        return sumDebtCount;
    }

    public double getSumIncome() {
        return sumIncome;
    }

    public double getSumOther() {
        return sumOther;
    }

    public double getSumPay() {
        return sumPay;
    }

    public double getSumPledge() {
        return sumPledge;
    }

    public double getSumStock() {
        return sumStock;
    }

    public double getSumWeight() {
        return sumWeight;
    }

    public double getSumWx() {
        return sumWx;
    }

    public double getSumZfb() {
        return sumZfb;
    }

    public void setPledgeBackMoney(double pledgeBackMoney) {
        this.pledgeBackMoney = pledgeBackMoney;
    }

    public void setPledgeMoney(double pledgeMoney) {
        this.pledgeMoney = pledgeMoney;
    }

    public void setPledgeNumber(int pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    public void setSumAdditionalMoney(double sumAdditionalMoney) {
        this.sumAdditionalMoney = sumAdditionalMoney;
    }

    public void setSumBank(double sumBank) {
        this.sumBank = sumBank;
    }

    public void setSumCash(double sumCash) {
        this.sumCash = sumCash;
    }

    public void setSumDebt(double sumDebt) {
        this.sumDebt = sumDebt;
    }

    public void setSumDebtBack(double sumDebtBack) {
        this.sumDebtBack = sumDebtBack;
    }

    public void setSumDebtBackCount(int sumDebtBackCount) {
        this.sumDebtBackCount = sumDebtBackCount;
    }

    public void setSumDebtCount(int sumDebtCount) {
        this.sumDebtCount = sumDebtCount;
    }

    public void setSumIncome(double sumIncome) {
        this.sumIncome = sumIncome;
    }

    public void setSumOther(double sumOther) {
        this.sumOther = sumOther;
    }

    public void setSumPay(double sumPay) {
        this.sumPay = sumPay;
    }

    public void setSumPledge(double sumPledge) {
        this.sumPledge = sumPledge;
    }

    public void setSumStock(double sumStock) {
        this.sumStock = sumStock;
    }

    public void setSumWeight(double sumWeight) {
        this.sumWeight = sumWeight;
    }

    public void setSumWx(double sumWx) {
        this.sumWx = sumWx;
    }

    public void setSumZfb(double sumZfb) {
        this.sumZfb = sumZfb;
    }
}
