/*
 * Holds one repayment row as a mutable bean that links a page, work, debtor and debt by id, with
 * the amount owed, this repayment and the total repaid as doubles. The accessors store values
 * exactly as given. all_back_money is not computed from back_money, and debt_money is not reduced
 * by a repayment, so callers must write any such sums. Every numeric field is a primitive, so an
 * unset one reads as zero.
 */
package com.dravovia.notepad.utils.sqlite.entity;

//还款详情
public class SqlE_DebtBack {
    private long id;
    private long page_id;
    private long work_id;
    private long debtor_id; //欠款人 id
    private long debt_id; //债务 id
    private double debt_money; // 负债金额
    private double back_money; // 还款金额
    private String create_time; // 创建时间
    /**
     * Written only through setAll_back_money; setBack_money does not add to it, so for example
     * repayments of 30 and 20 leave this at whatever a caller last set.
     */
    private double all_back_money; //总还款
    /**
     * A String, unlike the numeric id, so callers do any formatting or ordering.
     */
    private String back_number; // 还款单号
    private int pay_source; //资金来源
    private int is_change;//是否被修改

    public double getAll_back_money() {
        return all_back_money;
    }

    public double getBack_money() {
        return back_money;
    }

    public String getBack_number() {
        return back_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getDebt_id() {
        return debt_id;
    }

    public double getDebt_money() {
        return debt_money;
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

    public long getPage_id() {
        return page_id;
    }

    public int getPay_source() {
        return pay_source;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setAll_back_money(double all_back_money) {
        this.all_back_money = all_back_money;
    }

    public void setBack_money(double back_money) {
        this.back_money = back_money;
    }

    public void setBack_number(String back_number) {
        this.back_number = back_number;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebt_id(long debt_id) {
        this.debt_id = debt_id;
    }

    public void setDebt_money(double debt_money) {
        this.debt_money = debt_money;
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

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
