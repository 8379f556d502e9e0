/*
 * Carries one book's figures in snake_case fields: identifiers and times, sales, stock, back, debt
 * and pay amounts, page numbers, other and replenish amounts, profit and a checked flag. Every
 * accessor is a plain read or write, and no value is derived here. Any total must therefore be
 * computed before it is set.
 */
package com.dravovia.notepad.entity;

/**
 * 保存结单时并计算的账本数据
 */
public class E_BookEndCount {

    private long book_id;
    private String book_name;
    /**
     * createTime and endTime are Strings, so any parsing or ordering depends on the format the
     * caller writes.
     */
    private String createTime;
    private String endTime;
    private String end_number;
    /**
     * book_face is a single String here, unlike the list of strings E_BookEnd2 uses for covers, so
     * moving data between the two needs a conversion.
     */
    private String book_face;

    /**
     * Money amounts are doubles, while sales_weight below is an int. A fractional weight must be
     * converted before setSales_weight, and (int) 12.7 gives 12.
     */
    private double sales_money;
    private double stock_money;
    private double back_money;
    private int sales_weight;
    private double debt_money;
    private double pay_money;

    /**
     * page_num and end_page_num are independent ints, and nothing here checks their order.
     */
    private int page_num;
    private int end_page_num;

    /**
     * other_pay, other_income and the replenish fields are stored beside the main amounts and are
     * never combined with them here.
     */
    private double other_pay;
    private double other_income;

    private double replenish_income;
    private double replenish_pay;
    private double replenish_cost;

    /**
     * profit is only what setProfit last stored; changing any amount above leaves it as it was.
     */
    private double profit;

    /**
     * Any int value is kept as given, and no code here interprets it.
     */
    private int isChecked;

    public double getBack_money() {
        return back_money;
    }

    public String getBook_face() {
        return book_face;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDebt_money() {
        return debt_money;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnd_number() {
        return end_number;
    }

    public int getEnd_page_num() {
        return end_page_num;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public double getOther_income() {
        return other_income;
    }

    public double getOther_pay() {
        return other_pay;
    }

    public int getPage_num() {
        return page_num;
    }

    public double getPay_money() {
        return pay_money;
    }

    public double getProfit() {
        return profit;
    }

    public double getReplenish_cost() {
        return replenish_cost;
    }

    public double getReplenish_income() {
        return replenish_income;
    }

    public double getReplenish_pay() {
        return replenish_pay;
    }

    public double getSales_money() {
        return sales_money;
    }

    public int getSales_weight() {
        return sales_weight;
    }

    public double getStock_money() {
        return stock_money;
    }

    public void setBack_money(double back_money) {
        this.back_money = back_money;
    }

    public void setBook_face(String book_face) {
        this.book_face = book_face;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDebt_money(double debt_money) {
        this.debt_money = debt_money;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnd_number(String end_number) {
        this.end_number = end_number;
    }

    public void setEnd_page_num(int end_page_num) {
        this.end_page_num = end_page_num;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setOther_income(double other_income) {
        this.other_income = other_income;
    }

    public void setOther_pay(double other_pay) {
        this.other_pay = other_pay;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setReplenish_cost(double replenish_cost) {
        this.replenish_cost = replenish_cost;
    }

    public void setReplenish_income(double replenish_income) {
        this.replenish_income = replenish_income;
    }

    public void setReplenish_pay(double replenish_pay) {
        this.replenish_pay = replenish_pay;
    }

    public void setSales_money(double sales_money) {
        this.sales_money = sales_money;
    }

    public void setSales_weight(int sales_weight) {
        this.sales_weight = sales_weight;
    }

    public void setStock_money(double stock_money) {
        this.stock_money = stock_money;
    }
}
