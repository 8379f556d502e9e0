/*
 * One marked price inside an E_LabelGroup, tied by itemIndex to the item it was marked on; the
 * group finds, moves and removes points by that index.
 */
package com.dravovia.notepad.entity;

/**
 *
 * 价格点
 */
public class E_LabelPrice {

    private double price; //价格

    private long itemIndex; //价格本地index

    public long getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(long itemIndex) {
        this.itemIndex = itemIndex;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
