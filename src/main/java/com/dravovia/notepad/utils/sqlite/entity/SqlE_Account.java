/*
 * Holds one account entry row as a mutable bean whose getters and setters read and write the
 * fields directly, with no checks or derived values. Several numeric fields are boxed while their
 * getters return primitives and their setters take primitives. Such a field stays null until its
 * setter runs, and its getter then throws NullPointerException on unboxing. Among the boxed
 * numbers, only is_triangle and unit_to_weight keep Integer on both accessors and can pass null in
 * and out. The long id fields tie the entry to a book, page, goods item, debt, work and pledge by
 * number only.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Account {
    /**
     * Row key; a primitive long, so it reads 0 until setId runs.
     */
    private long  id;
    private int is_node;                //修改之后是否要上传数据库
    private long book_id;               //账薄id
    private long page_id;
    private int pay_source;             //资金来源
    private String goods_name;          //品名
    /**
     * Numeric goods link stored beside goods_name; the two setters are independent, so nothing
     * here keeps name and id in step.
     */
    private long goods_id;
    /**
     * Boxed like weight, money and additional_money: null until the matching setter runs, and its
     * getter unboxes it.
     */
    private Double pack_number;         //件数
    private Double weight;              //重量
    /**
     * Boxed and typed Integer by both accessors, so null passes through unchanged, unlike
     * pack_number or weight.
     */
    private Integer unit_to_weight;     //单位换算为重量
    /**
     * Primitive, unlike money, so an unset value reads 0.0 and getGroup_pledge cannot fail.
     */
    private double group_pledge;        //担保
    private double group_money;         //单金额
    private Double money;               //金额
    private String create_time;         //创建时间
    private Integer is_group_debt;      //组合是否为赊购
    /**
     * Numeric debt link; 0 until setDebt_id runs.
     */
    private long debt_id;
    private String group_type;          //组合类型
    private String group_number;        //组号
    private Double additional_money;    //加价金额
    private String content;
    /**
     * is_tick, is_change, is_title, is_group_debt and is_format_correct are Integer fields read
     * through int getters, so each must be set before it is read.
     */
    private Integer is_tick;            //是否打勾
    private Integer is_change;          //是否被修改
    private int item_index;             //选中项
    private Integer is_title;           //是否为标题
    /**
     * The only flag whose getter returns Integer, so callers may get null here.
     */
    private Integer is_triangle;        //是否显示三角形
    private long work_id;

    private Integer is_format_correct;  //是否格式正确
    /**
     * Primitive long, so it reads 0 until setPledge_id runs.
     */
    private long pledge_id;  //关联的质押物

    /**
     * Unboxes additional_money; if setAdditional_money has not run, the field is null and this
     * throws NullPointerException.
     */
    public double getAdditional_money() {
        return additional_money;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getDebt_id() {
        return debt_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getGroup_money() {
        return group_money;
    }

    public String getGroup_number() {
        return group_number;
    }

    public double getGroup_pledge() {
        return group_pledge;
    }

    public String getGroup_type() {
        return group_type;
    }

    public long getId() {
        return id;
    }

    /**
     * Unboxes is_change, so it throws NullPointerException when the flag was never set;
     * getIs_tick, getIs_title, getIs_group_debt and getIs_format_correct behave the same way.
     */
    public int getIs_change() {
        return is_change;
    }

    public int getIs_format_correct() {
        return is_format_correct;
    }

    public int getIs_group_debt() {
        return is_group_debt;
    }

    public int getIs_node() {
        return is_node;
    }

    public int getIs_tick() {
        return is_tick;
    }

    public int getIs_title() {
        return is_title;
    }

    /**
     * Returns the field as stored, so null means the value was never set.
     */
    public Integer getIs_triangle() {
        return is_triangle;
    }

    public int getItem_index() {
        return item_index;
    }

    /**
     * Unboxes money under the same null rule as getAdditional_money; getPack_number and getWeight
     * work the same way.
     */
    public double getMoney() {
        return money;
    }

    public double getPack_number() {
        return pack_number;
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

    public Integer getUnit_to_weight() {
        return unit_to_weight;
    }

    public double getWeight() {
        return weight;
    }

    public long getWork_id() {
        return work_id;
    }

    /**
     * Takes a primitive and autoboxes it, so after this call getAdditional_money can no longer
     * throw; the setters for the other boxed fields that take primitives work the same way.
     */
    public void setAdditional_money(double additional_money) {
        this.additional_money = additional_money;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebt_id(long debt_id) {
        this.debt_id = debt_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGroup_money(double group_money) {
        this.group_money = group_money;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }

    public void setGroup_pledge(double group_pledge) {
        this.group_pledge = group_pledge;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setIs_format_correct(int is_format_correct) {
        this.is_format_correct = is_format_correct;
    }

    public void setIs_group_debt(int is_group_debt) {
        this.is_group_debt = is_group_debt;
    }

    public void setIs_node(int is_node) {
        this.is_node = is_node;
    }

    public void setIs_tick(int is_tick) {
        this.is_tick = is_tick;
    }

    public void setIs_title(int is_title) {
        this.is_title = is_title;
    }

    /**
     * Accepts null, which puts the flag back to unset.
     */
    public void setIs_triangle(Integer is_triangle) {
        this.is_triangle = is_triangle;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPack_number(double pack_number) {
        this.pack_number = pack_number;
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

    /**
     * Accepts null in the same way as setIs_triangle.
     */
    public void setUnit_to_weight(Integer unit_to_weight) {
        this.unit_to_weight = unit_to_weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
