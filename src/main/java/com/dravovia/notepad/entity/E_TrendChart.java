/*
 * Mutable holder for one trend-chart point: a month number, a line value, a bar value and an int
 * check flag. All four are plain int fields with getters and setters, no validation, and every
 * field defaults to zero.
 */
package com.dravovia.notepad.entity;

public class E_TrendChart {
    private int month;
    private int lineData;
    private int barData;
    private int isChecked;

    public int getBarData() {
        return barData;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getLineData() {
        return lineData;
    }

    public int getMonth() {
        return month;
    }

    public void setBarData(int barData) {
        this.barData = barData;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setLineData(int lineData) {
        this.lineData = lineData;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
