/*
 * Groups one repayment record: who paid, when, how, and the list of per-debt repayment lines in
 * backs. allBackMoney is stored as set, while getTotalBackMoney adds up the lines on demand;
 * nothing here keeps the two equal. getBacks creates an empty list on first use so callers can add
 * lines without a null check.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 还款详情页还款详情Bean
 */


public class E_BackDetail_1 {
    private String backNumber;
    private String debtorName;
    private double allBackMoney;    //还款总额
    private String backTime;
    private int paySource;
    private String operator;
    private int backType;
    private int isChecked;
    private int isOpen;
    private List<E_BackDetail_2> backs;

    /**
     * Sums backMoney over every line; a null or empty list gives 0. Example: lines of 30.5 and 20
     * give 50.5.
     */
    public double getTotalBackMoney() {
        double total = 0;
        if (backs != null && !backs.isEmpty()) {
            for (E_BackDetail_2 e : backs) {
                total += e.getBackMoney();
            }
        }
        return total;
    }

    public String getBackNumber() {
        return backNumber;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public double getAllBackMoney() {
        return allBackMoney;
    }

    public String getBackTime() {
        return backTime;
    }

    public int getPaySource() {
        return paySource;
    }

    public String getOperator() {
        return operator;
    }

    public int getBackType() {
        return backType;
    }

    /**
     * A null list is replaced by a new empty ArrayList and stored, so later calls return the same
     * list and lines added to it stay in this object.
     */
    public List<E_BackDetail_2> getBacks() {
        if (backs == null) {
            backs = new ArrayList<>();
        }
        return backs;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Only the value 1 counts as checked; 0, 2 or any other value reads as false.
     */
    public boolean isChecked() {
        return isChecked == 1;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setBackNumber(String backNumber) {
        this.backNumber = backNumber;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setAllBackMoney(double allBackMoney) {
        this.allBackMoney = allBackMoney;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    /**
     * Keeps the given list itself; passing null makes the next getBacks call create a fresh empty
     * list.
     */
    public void setBacks(List<E_BackDetail_2> backs) {
        this.backs = backs;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
