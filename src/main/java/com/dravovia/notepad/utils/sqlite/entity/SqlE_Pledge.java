/*
 * Holds a pledged item row that ties a name, unit price, weight, count and returned count to a
 * work, page, debtor, stock entry and two debt ids. Every field is a primitive or a String, so
 * nothing here is null except name and create_time. The class holds values only and keeps no rule
 * between them.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Pledge {

    private long id;

    private long work_id;

    private long page_id;

    private long debtor_id;

    /**
     * debt_id and debt_id2 are independent fields; neither setter touches the other, so each must
     * be assigned on its own.
     */
    private long debt_id;

    private long stock_id;

    private String name;

    private double price;

    private double weight;

    /**
     * number and back_number are set separately, and nothing in the class keeps back_number at or
     * below number.
     */
    private int number;

    private int back_number;

    private String create_time;

    private int is_change;

    private int pay_source;

    private long debt_id2;

    public int getBack_number() {
        return back_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getDebt_id() {
        return debt_id;
    }

    public long getDebt_id2() {
        return debt_id2;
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

    /**
     * Widens the int count to double, so a stored 3 comes back as 3.0, while setNumber still takes
     * an int.
     */
    public double getNumber() {
        return number;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPay_source() {
        return pay_source;
    }

    public double getPrice() {
        return price;
    }

    public long getStock_id() {
        return stock_id;
    }

    public double getWeight() {
        return weight;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setBack_number(int back_number) {
        this.back_number = back_number;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebt_id(long debt_id) {
        this.debt_id = debt_id;
    }

    public void setDebt_id2(long debt_id2) {
        this.debt_id2 = debt_id2;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
