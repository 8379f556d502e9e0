/*
 * Holds one book record's values as mutable fields reached only through paired getters and
 * setters, with no checks or derived values. The ints and the long id start at 0 and the Strings
 * at null.
 */
package com.dravovia.notepad.entity.pull;

public class E_PullBook {

    private long id;
    private String name;
    private String createTime;
    /**
     * The page count is stored as given; nothing keeps it in step with any set of pages or rejects
     * negative values.
     */
    private int allPage;
    private String bookFace;
    private String remark;
    /**
     * isEnd and isChange are plain ints, and their setters accept any value.
     */
    private int isEnd;
    private int isChange;
    /**
     * The end time and end number are both text, held unparsed and null until set.
     */
    private String endTime;
    private String endNumber;
    /**
     * Stored as an int with no check against a fixed set of values.
     */
    private int pattern;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public String getBookFace() {
        return bookFace;
    }

    public void setBookFace(String bookFace) {
        this.bookFace = bookFace;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }
}
