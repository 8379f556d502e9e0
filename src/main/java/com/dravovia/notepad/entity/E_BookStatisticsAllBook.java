/*
 * Holds a book name, start and end time strings, page and sell counts as ints, and income and
 * profit as doubles, with plain getters and setters.
 */
package com.dravovia.notepad.entity;

public class E_BookStatisticsAllBook {
    /**
     * Times are kept as Strings exactly as set.
     */
    private String createTime;
    private String endTime;
    private String book_name;
    /**
     * page_number and sell_number are ints, so they hold whole numbers and default to 0.
     */
    private int page_number;
    private int sell_number;
    /**
     * income and profit are stored separately, and setting income does not change profit.
     */
    private double income;
    private double profit;

    public String getBook_name() {
        return book_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getIncome() {
        return income;
    }

    public int getPage_number() {
        return page_number;
    }

    public double getProfit() {
        return profit;
    }

    public int getSell_number() {
        return sell_number;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setSell_number(int sell_number) {
        this.sell_number = sell_number;
    }
}
