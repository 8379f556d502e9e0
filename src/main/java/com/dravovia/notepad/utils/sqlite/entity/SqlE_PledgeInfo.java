/*
 * Holds a pledge item catalogue entry: name, unit price, weight, a flag for whether weight is
 * used, a total count, a creation time and a change flag. Unlike SqlE_Pledge it carries no work,
 * page, debtor or stock links.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_PledgeInfo {
    /*
    * 商品注册条形码
    * 商品名称(不为空)
    * 进货价
    * 商品重量
    * 该商品是否启用重量
    * 商品总库存，为0(不加入计算)
    * 商品创建时间(自动生成)
    * 是否改变过
    * */

    private long id;

    private String name;

    private double price;

    private double weight;

    /**
     * Plain int flag with no check, so any value is stored; the class itself never reads it to
     * change weight or price.
     */
    private int is_open;

    /**
     * Primitive int, so an unset total reads 0 rather than null.
     */
    private int all_number;

    private String create_time;

    private int is_change;

    public int getAll_number() {
        return all_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getWeight() {
        return weight;
    }

    public void setAll_number(int all_number) {
        this.all_number = all_number;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
