/*
 * Holds one book entry placed against a date. The year and day are separate strings, and the entry
 * has the book's name, cover, id, page number, profit and an int isCheck flag. Nothing here checks
 * that the year and day form a valid date.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 账本列表-日历使用
 */


public class E_Book2 {
    private String year;
    private String day;
    private String name;
    private String bookFace;
    private int pageNumber;
    private double profit;
    /**
     * Starts at 0 and accepts any int; the shown code attaches no meaning to particular values.
     */
    private int isCheck;
    private long id;

    public String getBookFace() {
        return bookFace;
    }

    public String getDay() {
        return day;
    }

    public long getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public double getProfit() {
        return profit;
    }

    public String getYear() {
        return year;
    }

    public void setBookFace(String bookFace) {
        this.bookFace = bookFace;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
