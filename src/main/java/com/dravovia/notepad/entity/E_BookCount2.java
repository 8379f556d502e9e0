/*
 * Holds a list of E_Book2 items and a time string, and lazily derives profit and page totals from
 * the list.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_BookCount2 {
    private String time;
    private int pageNumber;
    private double data;
    private List<E_Book2> books;

    public List<E_Book2> getBooks() {
        if (books == null){
            books = new ArrayList<>();
        }
        return books;
    }

    /**
     * Sums book profits once and caches the result, e.g. profits 3.5 and 2.0 give 5.5. While the
     * cached value is nonzero the loop is skipped, so later list changes only show after
     * setData(0).
     */
    public double getData() {
        if (data==0){
            for (E_Book2 book:getBooks()){
                data += book.getProfit();
            }
        }

        return data;
    }

    public int getPageNumber() {
        // A stored 0 means not yet summed, the same rule as in getData.
        if (pageNumber == 0){
            for (E_Book2 book:getBooks()){
                pageNumber += book.getPageNumber();
            }
        }
        return pageNumber;
    }

    public String getTime() {
        return time;
    }

    public void setBooks(List<E_Book2> books) {
        this.books = books;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
