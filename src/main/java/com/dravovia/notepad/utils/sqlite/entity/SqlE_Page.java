/*
 * Holds one page of a book as a mutable bean: identity and times, text fields, a block of double
 * money and weight totals, and int settings for scroll position, flags, page number and pattern.
 * Every total is a stored field with its own setter. Nothing here derives sum_income from the
 * cash, wechat, alipay and other incomes, or profit from income and costs, so callers must write
 * every value that should stay consistent. Every numeric field is a primitive, so unset totals
 * read 0.0 and no getter can throw on null.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_Page {
    /**
     * Row key, 0 until setId runs.
     */
    private long id;
    private String create_time;
    /**
     * Numeric link to the owning book; nothing here checks that the book exists.
     */
    private long book_id;
    private String end_time;
    private String remark; //账页的多行备注
    private String remark_name; //账页名字
    private String verify; //审核
    private String goods_address; //上货地
    /**
     * sum_cost and sum_pay are two separate stored totals, each set on its own.
     */
    private double sum_cost; //本页花钱（内部）
    private double sum_pay; //本页花钱(外部)
    /**
     * Not summed from the four income fields below; for example, writing cash 100 and wechat 50
     * leaves this at whatever it held before, not 150.
     */
    private double sum_income; //本页总收入
    private double cash_income; //现金收入
    private double wechat_income; //微信收入
    private double alipay_income; //支付宝收入
    private double other_income; //其他收入
    private double sum_weight; //账页总重量
    /**
     * sum_debt and sum_debt_back are stored independently, so any net figure is left to callers.
     */
    private double sum_debt; //本页总负债累计
    private double sum_debt_back; //本页总还款累计
    private double replenish_income; //本页赊购回款
    private double replenish_pay; //本页欠款
    private double replenish_cost; //补价
    /**
     * A stored value only; no getter computes it.
     */
    private double profit; //利润
    /**
     * Plain int, so a page never scrolled reads 0.
     */
    private int scroll_index; //记录其滑动的位置
    private int is_change; //是否被修改
    /**
     * Stored apart from SqlE_Book.all_page, with no check between the two.
     */
    private int page_number;//页码
    private int is_end;//是否结束
    private int is_in_public; //是否不公开
    private int pattern;//模式

    public double getAlipay_income() {
        return alipay_income;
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

    public long getId() {
        return id;
    }

    public int getIs_change() {
        return is_change;
    }

    public int getIs_end() {
        return is_end;
    }

    public int getIs_in_public() {
        return is_in_public;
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

    public String getRemark_name() {
        return remark_name;
    }

    public double getReplenish_cost() {
        return replenish_cost;
    }

    public double getReplenish_income() {
        return replenish_income;
    }

    public double getReplenish_pay() {
        return replenish_pay;
    }

    public int getScroll_index() {
        return scroll_index;
    }

    public double getSum_cost() {
        return sum_cost;
    }

    public double getSum_debt() {
        return sum_debt;
    }

    public double getSum_debt_back() {
        return sum_debt_back;
    }

    public double getSum_income() {
        return sum_income;
    }

    public double getSum_pay() {
        return sum_pay;
    }

    public double getSum_weight() {
        return sum_weight;
    }

    public String getVerify() {
        return verify;
    }

    public double getWechat_income() {
        return wechat_income;
    }

    public void setAlipay_income(double alipay_income) {
        this.alipay_income = alipay_income;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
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

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setIs_in_public(int is_in_public) {
        this.is_in_public = is_in_public;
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

    /**
     * Overwrites profit with the given value; it does not recompute it from the totals.
     */
    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setReplenish_cost(double replenish_cost) {
        this.replenish_cost = replenish_cost;
    }

    public void setReplenish_income(double replenish_income) {
        this.replenish_income = replenish_income;
    }

    public void setReplenish_pay(double replenish_pay) {
        this.replenish_pay = replenish_pay;
    }

    public void setScroll_index(int scroll_index) {
        this.scroll_index = scroll_index;
    }

    public void setSum_cost(double sum_cost) {
        this.sum_cost = sum_cost;
    }

    public void setSum_debt(double sum_debt) {
        this.sum_debt = sum_debt;
    }

    public void setSum_debt_back(double sum_debt_back) {
        this.sum_debt_back = sum_debt_back;
    }

    /**
     * Replaces the total as given; the setters for the separate incomes do not change it.
     */
    public void setSum_income(double sum_income) {
        this.sum_income = sum_income;
    }

    public void setSum_pay(double sum_pay) {
        this.sum_pay = sum_pay;
    }

    public void setSum_weight(double sum_weight) {
        this.sum_weight = sum_weight;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setWechat_income(double wechat_income) {
        this.wechat_income = wechat_income;
    }
}
