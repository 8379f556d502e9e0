/*
 * Holds two int flags and a ratio for a stock; the flags are stored as ints and read either raw or
 * as booleans.
 */
package com.dravovia.notepad.entity;

public class E_StockNumber {
    private int isOnPage;
    private int isOnStock;
    private int ratio;

    public int getIsOnPage() {
        return isOnPage;
    }

    public int getIsOnStock() {
        return isOnStock;
    }

    public int getRatio() {
        return ratio;
    }

    /**
     * Only the value 1 counts as true, so 0, 2 or -1 all read as false.
     */
    public boolean isOnPage() {
        return isOnPage == 1;
    }

    public boolean isOnStock() {
        return isOnStock == 1;
    }

    public void setIsOnPage(int isOnPage) {
        this.isOnPage = isOnPage;
    }

    public void setIsOnStock(int isOnStock) {
        this.isOnStock = isOnStock;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
