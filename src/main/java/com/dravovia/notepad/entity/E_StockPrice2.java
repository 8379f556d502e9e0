/*
 * Mutable record of a price entry tied to a stock and a page, with its own id, a position index,
 * creation and last times kept as strings, and the prices as one string. Accessors pass values in
 * and out without parsing, so the text format of the prices and of both times is set entirely by
 * whoever fills the record.
 */
package com.dravovia.notepad.entity;

public class E_StockPrice2 {
    private String createTime;
    private long id;
    private int itemIndex;
    private String lastTime;
    private long pageId;
    /**
     * Kept as a single String, not a number or list; nothing here splits or checks it.
     */
    private String prices;
    private long stockId;
    private String stockName;

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getLastTime() {
        return lastTime;
    }

    public long getPageId() {
        return pageId;
    }

    public String getPrices() {
        return prices;
    }

    public long getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
