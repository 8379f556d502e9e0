/*
 * Carries one page's record: identifiers, page and book flags, text fields and income amounts,
 * plus view settings such as scroll position and column layout. Most members are plain accessors,
 * and a few helpers either read the int flags as booleans or set the page end flag. pageIsEnd and
 * bookIsEnd treat exactly 1 as true. isShowTwoColumn instead treats a singleLine of 0 as two
 * columns, so the two conventions must not be mixed up when setting values.
 */
package com.dravovia.notepad.entity;

public class E_PageData {
    private long id, book_id;
    /**
     * is_end counts as ended only when it equals exactly 1. Any other value, such as 2 or -1,
     * reads as not ended in pageIsEnd.
     */
    private int page_number, is_end, bookPattern, pattern;
    private int isBookEnd;
    private int isInPublic;
    private int showInPublic;//在书架显示
    private String goods_address, verify, create_time, end_time, book_name, remark, remarkName;
    private double cash_income, wechat_income, alipay_income, other_income, profit;
    private int scroll_index;//滚动行数
    private int singleLine;//界面显示一栏/两栏
    private int index;//位置顺序

    /**
     * Only the value 1 means the book has ended, so the default 0 of a fresh object reads as not
     * ended.
     */
    public boolean bookIsEnd() {
        return isBookEnd == 1;
    }

    /**
     * This writes 0 directly rather than toggling, so calling it on a page that is not ended
     * leaves it unchanged. simulationPageEnd is its counterpart and writes 1.
     */
    public void cancelPageEnd() {
        this.is_end = 0;
    }

    public double getAlipay_income() {
        return alipay_income;
    }

    public int getBookPattern() {
        return bookPattern;
    }

    public String getBook_name() {
        return book_name;
    }

    public long getBook_id() {
        return book_id;
    }

    public double getCash_income() {
        return cash_income;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_address() {
        return goods_address;
    }

    public int getIndex() {
        return index;
    }

    public int getIsBookEnd() {
        return isBookEnd;
    }

    public long getId() {
        return id;
    }

    public int getIs_end() {
        return is_end;
    }

    /**
     * The getter and setter use an underscore name while the field is isInPublic. Both work on
     * that same field, which is separate from showInPublic.
     */
    public int getIs_in_public() {
        return isInPublic;
    }

    public double getOther_income() {
        return other_income;
    }

    public int getPage_number() {
        return page_number;
    }

    public int getPattern() {
        return pattern;
    }

    public double getProfit() {
        return profit;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getScroll_index() {
        return scroll_index;
    }

    public int getShowInPublic() {
        return showInPublic;
    }

    public int getSingleLine() {
        return singleLine;
    }

    public String getVerify() {
        return verify;
    }

    public double getWechat_income() {
        return wechat_income;
    }

    /**
     * This returns true only when singleLine is exactly 0, so a new object with default fields
     * shows two columns. Any nonzero value, not just 1, yields false.
     */
    public boolean isShowTwoColumn() {
        return singleLine == 0;
    }

    public boolean pageIsEnd() {
        return is_end == 1;
    }

    public void setAlipay_income(double alipay_income) {
        this.alipay_income = alipay_income;
    }

    public void setBookPattern(int bookPattern) {
        this.bookPattern = bookPattern;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCash_income(double cash_income) {
        this.cash_income = cash_income;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGoods_address(String goods_address) {
        this.goods_address = goods_address;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsBookEnd(int isBookEnd) {
        this.isBookEnd = isBookEnd;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setIs_in_public(int isInPublic) {
        this.isInPublic = isInPublic;
    }

    public void setOther_income(double other_income) {
        this.other_income = other_income;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setScroll_index(int scroll_index) {
        this.scroll_index = scroll_index;
    }

    public void setShowInPublic(int showInPublic) {
        this.showInPublic = showInPublic;
    }

    public void setSingleLine(int singleLine) {
        this.singleLine = singleLine;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setWechat_income(double wechat_income) {
        this.wechat_income = wechat_income;
    }

    /**
     * Setting the flag to 1 makes pageIsEnd return true afterwards. end_time and isBookEnd are not
     * touched and keep their previous values.
     */
    public void simulationPageEnd() {
        this.is_end = 1;
    }
}
