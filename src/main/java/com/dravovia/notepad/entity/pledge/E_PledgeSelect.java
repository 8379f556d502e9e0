/*
 * Holds one goods option when choosing pledges for a debt: its name, unit price and a checked
 * flag.
 */
package com.dravovia.notepad.entity.pledge;

// 描述        筛选债务选择抵押品
public class E_PledgeSelect {
    private String name;            // 货物名称
    private double price;           // 货物单价
    private double surplus;         // 剩余金额
    private double pledgeWeight;    // 分配抵押品权重

    /**
     * An int flag that starts at 0 on a new object and changes only through setIsChecked.
     */
    private int isChecked;         // 用于判断是否已被选中（关联设置的债务）

    public int getIsChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
