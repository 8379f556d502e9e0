/*
 * Holds one book row as a mutable bean. The creation time, last-update time and end number are
 * strings; the page count, pattern, mode, change and end flags, and single-line setting are ints;
 * the pledge value is a double. The accessors store exactly what they are given with no
 * validation, so nothing ties all_page to a real page count or end_time to create_time. Every
 * numeric field is a primitive, so an unset one reads as zero and no getter can throw on null.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Book {
    /**
     * Book-level value; SqlE_Page has its own pattern field, and nothing here copies one into the
     * other.
     */
    private int pattern;                //模式
    private String create_time;         //创建时间
    private String name;                //账单名称
    private String goods_address;       //上货地
    private String pledge_name;         //质押物名称
    private double pledge_price;        //质押物价值
    private String end_time;            //最后更新时间
    /**
     * Row key, 0 until setId runs.
     */
    private long id;
    /**
     * A stored count only; nothing here changes it when pages change, so callers must set it.
     */
    private int all_page;               //最大页面
    private String book_face;           //封面
    private int mode;                   //封面模式
    /**
     * Plain int flags, so unset means 0.
     */
    private int is_change;              //是否被修改
    private int is_end;                 //是否完结
    private String remark;              //详细内容
    private int single_line;            //单行模式
    /**
     * Kept as a String, so comparing it or moving it to the next number is left to callers.
     */
    private String end_number;          //最后一个单号

    public int getAll_page() {
        return all_page;
    }

    public String getBook_face() {
        return book_face;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_number() {
        return end_number;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_address() {
        return goods_address;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getIs_end() {
        return is_end;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getPattern() {
        return pattern;
    }

    public String getPledge_name() {
        return pledge_name;
    }

    public double getPledge_price() {
        return pledge_price;
    }

    public String getRemark() {
        return remark;
    }

    public int getSingle_line() {
        return single_line;
    }

    public void setAll_page(int all_page) {
        this.all_page = all_page;
    }

    public void setBook_face(String book_face) {
        this.book_face = book_face;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_number(String end_number) {
        this.end_number = end_number;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGoods_address(String goods_address) {
        this.goods_address = goods_address;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPledge_name(String pledge_name) {
        this.pledge_name = pledge_name;
    }

    public void setPledge_price(double pledge_price) {
        this.pledge_price = pledge_price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSingle_line(int single_line) {
        this.single_line = single_line;
    }
}
