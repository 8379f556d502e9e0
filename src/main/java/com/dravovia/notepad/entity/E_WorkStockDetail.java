/*
 * One day's entry under E_WorkStock: a day string, a purchase total held as text rather than as a
 * number, and the E_WorkStockDetail2 records for that day.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_WorkStockDetail {
    /**
     * day-日期（yyyy-MM-dd）
     */
    private String day;

    /**
     * 统计采购量
     */
    private String number;

    public String getDay() {
        return day;
    }

    public String getNumber() {
        return number;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * May return null, because stockDetail2 has no initializer and is only filled by
     * setStockDetail2.
     */
    public List<E_WorkStockDetail2> getStockDetail2() {
        return stockDetail2;
    }

    public void setStockDetail2(List<E_WorkStockDetail2> stockDetail2) {
        this.stockDetail2 = stockDetail2;
    }

    /**
     * 详细列表
     */
    private List<E_WorkStockDetail2> stockDetail2;
}
