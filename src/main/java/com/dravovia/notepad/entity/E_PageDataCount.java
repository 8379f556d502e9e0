/*
 * Holds one page's summary figures: money amounts for sell, stock, replenish, pay, profit, back
 * and debt, together with page identifiers, flags and display text. Apart from the accessors,
 * isEmpty is the only logic, and it relies on PublicTools.isNull for the name check. profit is
 * stored as given; the class does not compute it from the other amounts.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

public class E_PageDataCount {
    private long page_id,payOtherId;
    /**
     * All amounts are doubles that default to 0.0, so an amount that was never set reads the same
     * as a real zero.
     */
    private double sell_money,stock_money,replenish_income,replenish_cost,replenish_pay,pay_money,profit,back_money,debt_money;
    /**
     * is_end and is_checked are plain ints with no boolean helper here, unlike E_PageData, so
     * callers compare the values themselves.
     */
    private int pattern,is_end,page_number,is_checked;
    private String book_name,end_time,remark;

    /**
     * The object counts as empty only when PublicTools.isNull reports book_name and page_id is
     * also 0. For example, a record with page_id 5 and no name is not empty, and neither is one
     * with page_id 0 that has a name.
     */
    public boolean isEmpty() {
        return PublicTools.isNull(book_name) && page_id ==0L;
    }

    public double getBack_money() {
        return back_money;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public double getDebt_money() {
        return debt_money;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public int getIs_end() {
        return is_end;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPage_number() {
        return page_number;
    }

    public int getPattern() {
        return pattern;
    }

    public long getPayOtherId() {
        return payOtherId;
    }

    public double getPay_money() {
        return pay_money;
    }

    public double getProfit() {
        return profit;
    }

    public String getRemark() {
        return remark;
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

    public double getSell_money() {
        return sell_money;
    }

    public double getStock_money() {
        return stock_money;
    }

    public void setBack_money(double back_money) {
        this.back_money = back_money;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setDebt_money(double debt_money) {
        this.debt_money = debt_money;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPayOtherId(long payOtherId) {
        this.payOtherId = payOtherId;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setSell_money(double sell_money) {
        this.sell_money = sell_money;
    }

    public void setStock_money(double stock_money) {
        this.stock_money = stock_money;
    }
}
