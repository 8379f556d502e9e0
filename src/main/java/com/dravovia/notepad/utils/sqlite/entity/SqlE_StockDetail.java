/*
 * Holds one stock movement for a stock item within a work. It records a count and money with their
 * old_ counterparts, a type code, an extra amount, creation and end times, and the page the
 * movement ended on. All fields are primitives or strings, so unset numbers read as zero and unset
 * times as null. There is no logic beyond the accessors.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_StockDetail {
    /*
    自动生成id
    账目流水号
    数据类型
    0为进货
    1为出货
    2为退货
    3为卖不动
    4为盘点
    5为上期
    6为上上期
    7为其他出货
    当类型为出库的时候代表可出库的所有钱
    当类型为入库的时候代表入库时的交易价格
    进货或者出货的重量(无重量显示为总金额)
    该条商品数据改变过后的总金额(无重量显示为总重量)
    该条商品数据改变过后的总重量(无重量显示为总金额)
    创建时间
    结束时间
    是否更改过
     */
    private long id;

    private long work_id;

    private long stock_id;

    private long end_page_id;

    /**
     * Counts are whole ints while the money fields are doubles, so a fractional quantity cannot be
     * stored in number or old_number.
     */
    private int number;

    private double money;

    private double old_money;

    private int old_number;

    /**
     * Plain int with no range check; nothing here limits the value to the codes listed above.
     */
    private int type;

    private double other_money;

    private String create_time;

    /**
     * end_time and end_page_id are separate fields; each setter changes only its own, so callers
     * closing a movement must set both.
     */
    private String end_time;

    private int is_change;

    public String getCreate_time() {
        return create_time;
    }

    public long getEnd_page_id() {
        return end_page_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public double getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public double getOld_money() {
        return old_money;
    }

    public int getOld_number() {
        return old_number;
    }

    public double getOther_money() {
        return other_money;
    }

    public long getStock_id() {
        return stock_id;
    }

    public int getType() {
        return type;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_page_id(long end_page_id) {
        this.end_page_id = end_page_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOld_money(double old_money) {
        this.old_money = old_money;
    }

    public void setOld_number(int old_number) {
        this.old_number = old_number;
    }

    public void setOther_money(double other_money) {
        this.other_money = other_money;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
