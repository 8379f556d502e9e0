/*
 * Holds one debtor's details as a mutable bean whose accessors read and write the fields directly.
 * sex and is_change are boxed but exposed as int, so getSex and getIs_change throw
 * NullPointerException until their setters run. warn_time stays Integer on both accessors and may
 * be null. warn_money is a primitive double, so an unset threshold reads 0.0. enterprise_name and
 * company are independent strings with nothing relating them.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Debtor {
    private long id;                                //欠款人id
    private String name;                            //欠款人姓名
    private String enterprise_name;                 //欠款人的公司名称
    private String phone;
    private Integer sex;                             //性别
    private double warn_money;                      //警报金额
    private Integer warn_time;                       //警报时间
    private String remark;                          //备注
    private String company;                         //单位
    private String create_time;                     //创建的时间
    private Integer is_change;                             //是否被修改过

    public String getCompany() {
        return company;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnterprise_name() {
        return enterprise_name;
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

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Unboxes sex; throws NullPointerException on a debtor whose sex was never set.
     */
    public int getSex() {
        return sex;
    }

    public double getWarn_money() {
        return warn_money;
    }

    /**
     * Returns null when no time threshold was set, unlike getWarn_money, which returns 0.0.
     */
    public Integer getWarn_time() {
        return warn_time;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWarn_money(double warn_money) {
        this.warn_money = warn_money;
    }

    public void setWarn_time(Integer warn_time) {
        this.warn_time = warn_time;
    }
}
