/*
 * Income summary for one account page: a float total, book name, page number, a list of pledge
 * count details and a list of E_WorkStock entries, both lists shared with the caller and null
 * until set.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;

import java.util.List;

public class E_WorkIncome {
    /**
     * A float keeps about seven significant digits: 123456.78f is held as 123456.78125.
     */
    private float allMoney;
    private String bookName;
    private int pageNumber;
    private List<E_PledgeCountDetail> pledges;
    private List<E_WorkStock> stocks;
    public float getAllMoney() {
        return allMoney;
    }

    public String getBookName() {
        return bookName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public List<E_PledgeCountDetail> getPledges() {
        return pledges;
    }

    /**
     * Returns the stored reference, null if setStocks was never called.
     */
    public List<E_WorkStock>getStocks(){return stocks;}

    public void setAllMoney(float allMoney) {
        this.allMoney = allMoney;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPledges(List<E_PledgeCountDetail> pledges) {
        this.pledges = pledges;
    }

    public void setStocks(List<E_WorkStock> stocks) {
        this.stocks = stocks;
    }
}
