/*
 * Holds one child pay row: its own id, a pay id, the index of its superior item in a list, an
 * amount, a creation time and a name. E_PayContent.getMoney sums pay_money over such rows for a
 * non-child entry.
 */
package com.dravovia.notepad.entity;

public class E_PayContentChild {
    private long child_id, pay_id;
    private int superiorItemIndex;//上级的列表下标
    private double pay_money;
    private String create_time, name;

    public long getChild_id() {
        return child_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public long getPay_id() {
        return pay_id;
    }

    public double getPay_money() {
        return pay_money;
    }

    public int getSuperiorItemIndex() {
        return superiorItemIndex;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_id(long pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setSuperiorItemIndex(int superiorItemIndex) {
        this.superiorItemIndex = superiorItemIndex;
    }
}
