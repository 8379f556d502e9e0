/*
 * A name and money pair whose setters return this, so an entry can be built in one chain, for
 * example new E_WorkDataChild().setName(n).setMoney(5).
 */
package com.dravovia.notepad.entity;

//自定义自己的分支
public class E_WorkDataChild {
    private String name;
    private double money;

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public E_WorkDataChild setMoney(double money) {
        this.money = money;
        return this;
    }

    public E_WorkDataChild setName(String name) {
        this.name = name;
        return this;
    }
}
