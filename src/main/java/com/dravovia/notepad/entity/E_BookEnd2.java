/*
 * Holds a set of values for one closed book: id, times, pattern, page numbers, end number, name,
 * origin, cover list and profit. The cover list is reached through two accessor pairs that share
 * one field. getPatternStr turns pattern into one of two label strings.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存结单时的数据
 */
public class E_BookEnd2 {

    private long id;//结单id
    private String firstTime;//首单录入时间
    private String endTime;//结单时间

    private int pattern;//营运模式

    private int endPageNumber;//结单页码
    private int allPageNumber;//总页码
    private String endNumber;//结单单号

    private String name;//单据名称
    private String goodsAddress;//货物起始地

    private List<String> bookFace;//单据封面

    private double profit;//总利润

    public int getAllPageNumber() {
        return allPageNumber;
    }

    /**
     * Returns the field as is, which may be null. getBook_face returns the same list but creates
     * it first when it is absent.
     */
    public List<String> getBookFace() {
        return bookFace;
    }

    /**
     * Alias of getBookFace over the same field that never returns null; on the first call it
     * stores a new empty ArrayList.
     */
    public List<String> getBook_face() {
        if (bookFace == null){
            bookFace = new ArrayList<>();
        }
        return bookFace;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public int getEndPageNumber() {
        return endPageNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPattern() {
        return pattern;
    }

    /**
     * Maps pattern 0 to the first label, and every other value, including negatives, to the second
     * label.
     */
    public String getPatternStr(){
        return pattern==0?"自营":"代发";
    }

    public double getProfit() {
        return profit;
    }

    public void setAllPageNumber(int allPageNumber) {
        this.allPageNumber = allPageNumber;
    }

    public void setBookFace(List<String> bookFace) {
        this.bookFace = bookFace;
    }

    /**
     * Writes the same field as setBookFace, so the last call of either setter wins.
     */
    public void setBook_face(List<String> book_face) {
        this.bookFace = book_face;
    }


    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public void setEndPageNumber(int endPageNumber) {
        this.endPageNumber = endPageNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
