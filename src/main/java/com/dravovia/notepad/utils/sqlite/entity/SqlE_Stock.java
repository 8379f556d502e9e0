/*
 * Holds one stock item row. It has names, a type, units with a unit-to-weight factor, pledge
 * details, running totals of count and money, pack unit settings, a no-sell flag, a fluctuation
 * text, a list position, a source code and links to its book, work and page. Several fields are
 * boxed but their getters return primitives, so reading an unset boxed field throws
 * NullPointerException on unboxing rather than returning zero. Setters take primitives and box
 * them on assignment.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Stock {
    /*
    * 当前商品id_(不为空)
    * 商品名称
    * 商品条形码
    * 商品类型(选2)
    * 商品单位(不为空)
    * 商品总库存，为0(不加入计算)
    * 商品总金额，为0(不加入计算)
    * 商品实际重量
    * 商品标准重量(可能无数据)
    * 包装单位重量(可能无数据)
    * 删除标准(可能无数据)
    * 当前商品所属账主id(不为空)
    * 商品创建时间(自动生成)
    * 是否改变过
    * */
    private long id;

    private String name;

    private String name2;

    private String pledge_name;

    private Integer type;

    private String units;

    /**
     * Given an initial value of 1, unlike the other boxed fields, so getUnits_to_weight returns 1
     * on a new object instead of throwing.
     */
    private Integer units_to_weight=1;

    private double pledge_weight;

    /**
     * all_number and all_money start null; getAll_number and getAll_money unbox them, so reading
     * either before its setter runs throws NullPointerException.
     */
    private Double all_number;

    private Double all_money;

    private long book_id;

    /**
     * The only boxed field whose getter also returns the boxed type, so it can be read back as
     * null. pack_unit_switch is a separate int that the class never relates to it.
     */
    private Double pack_unit;

    /**
     * no_sell, is_change and item_index behave like type: boxed here but returned as int, so each
     * must be set before it is read.
     */
    private Integer no_sell;

    private Integer is_change;

    private String create_time;

    /**
     * Kept as free text; the class neither parses nor validates it.
     */
    private String fluctuation_range;

    /**
     * pledge_price and pledge_weight are primitive, so they read 0.0 when unset rather than null.
     */
    private double pledge_price;

    private String units2;

    private long work_id;

    private long page_id;

    private int pay_source;

    private Integer item_index;

    private int pack_unit_switch;

    public double getAll_money() {
        return all_money;
    }

    public double getAll_number() {
        return all_number;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFluctuation_range() {
        return fluctuation_range;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getItem_index() {
        return item_index;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public int getNo_sell() {
        return no_sell;
    }

    public Double getPack_unit() {
        return pack_unit;
    }

    public int getPack_unit_switch() {
        return pack_unit_switch;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPay_source() {
        return pay_source;
    }

    public String getPledge_name() {
        return pledge_name;
    }

    public double getPledge_price() {
        return pledge_price;
    }

    public double getPledge_weight() {
        return pledge_weight;
    }

    public int getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public int getUnits_to_weight() {
        return units_to_weight;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setAll_money(double all_money) {
        this.all_money = all_money;
    }

    public void setAll_number(double all_number) {
        this.all_number = all_number;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFluctuation_range(String fluctuation_range) {
        this.fluctuation_range = fluctuation_range;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setNo_sell(int no_sell) {
        this.no_sell = no_sell;
    }

    public void setPack_unit(Double pack_unit) {
        this.pack_unit = pack_unit;
    }

    public void setPack_unit_switch(int pack_unit_switch) {
        this.pack_unit_switch = pack_unit_switch;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public void setPledge_name(String pledge_name) {
        this.pledge_name = pledge_name;
    }

    public void setPledge_price(double pledge_price) {
        this.pledge_price = pledge_price;
    }

    public void setPledge_weight(double pledge_weight) {
        this.pledge_weight = pledge_weight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnits_to_weight(int units_to_weight) {
        this.units_to_weight = units_to_weight;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
