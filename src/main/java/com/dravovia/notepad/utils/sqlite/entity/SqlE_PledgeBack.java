/*
 * Holds one return of pledged items. It links a pledge, debtor, debt, page, work and account, and
 * carries the name, unit price and count returned, an optional deduction amount, a creation time,
 * a source code and a change flag. It holds values only; any match between these fields and the
 * pledge row they name is up to the callers.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_PledgeBack {

    private long id;

    private long account_id;

    private long work_id;

    private long pledge_id;

    private long debtor_id;

    private long page_id;

    private long debt_id;

    private String name;

    private double price;

    /**
     * Read back as int here, while SqlE_Pledge exposes its count through a double getter, so
     * callers mixing the two see different types.
     */
    private int number;

    private String create_time;

    /**
     * Boxed and nullable, unlike price, and both accessors keep the boxed type, so it reads null
     * until set and callers must check before summing.
     */
    private Double debt_deduction_money;

    private int is_change;

    private int pay_source;

    public long getAccount_id() {
        return account_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Double getDebt_deduction_money() {
        return debt_deduction_money;
    }

    public long getDebt_id() {
        return debt_id;
    }

    public long getDebtor_id() {
        return debtor_id;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPay_source() {
        return pay_source;
    }

    public long getPledge_id() {
        return pledge_id;
    }

    public double getPrice() {
        return price;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebt_deduction_money(Double debt_deduction_money) {
        this.debt_deduction_money = debt_deduction_money;
    }

    public void setDebt_id(long debt_id) {
        this.debt_id = debt_id;
    }

    public void setDebtor_id(long debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public void setPledge_id(long pledge_id) {
        this.pledge_id = pledge_id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
