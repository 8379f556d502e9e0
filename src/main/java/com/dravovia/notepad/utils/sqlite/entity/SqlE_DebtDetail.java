/*
 * Holds one credit-purchase record as a mutable bean, tied by id to a work, book, page and debtor.
 * Most of its numeric attributes are boxed. money, is_back and is_change unbox in their getters
 * and throw NullPointerException until their setters have run. has_pledge, pledge_money,
 * has_additional, is_can_update and status keep their boxed type on both accessors, so null passes
 * through as not set. Nothing here links has_pledge to pledge_money, so a record can hold a pledge
 * amount while the flag is null or zero.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_DebtDetail {
    private long id;
    private long work_id;                   //商户的id
    private long book_id;                   //每个赊购详情记录属于的账薄id
    private long page_id;                   //记录属于的账页id
    private long debtor_id;                 //赊购的债务人id
    private String create_time;             //记录创建的时间
    /**
     * Stored separately from create_time, with no check that the two agree.
     */
    private String debt_time;               //欠债时间，一次赊购 的时间
    /**
     * Boxed, but read through getMoney as a double, so it must be set before it is read.
     */
    private Double money;                   //欠款金额
    private String remark;                  //备注：其他详细说明
    private Integer is_back;                //是否还完了
    private Integer is_can_update;          //是否可以更新
    private Integer is_change;              //是否被修改
    private Integer has_pledge;             //是否有质押物
    private Double pledge_money;            //质押物金额
    /**
     * Free string with no format check.
     */
    private String certificate;             //凭证
    private Integer has_additional;         //是否有价格浮动
    private Integer status;                 //状态


    public long getBook_id() {
        return book_id;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDebt_time() {
        return debt_time;
    }

    public long getDebtor_id() {
        return debtor_id;
    }

    public Integer getHas_additional() {
        return has_additional;
    }

    public Integer getHas_pledge() {
        return has_pledge;
    }

    public long getId() {
        return id;
    }

    /**
     * Unboxes is_back; throws NullPointerException if setIs_back never ran.
     */
    public int getIs_back() {
        return is_back;
    }

    public Integer getIs_can_update() {
        return is_can_update;
    }

    public int getIs_change() {
        return is_change;
    }

    /**
     * Unboxes money; throws NullPointerException if setMoney never ran.
     */
    public double getMoney() {
        return money;
    }

    public long getPage_id() {
        return page_id;
    }

    /**
     * Returns null when no pledge amount was set.
     */
    public Double getPledge_money() {
        return pledge_money;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDebt_time(String debt_time) {
        this.debt_time = debt_time;
    }

    public void setDebtor_id(long debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setHas_additional(Integer has_additional) {
        this.has_additional = has_additional;
    }

    public void setHas_pledge(Integer has_pledge) {
        this.has_pledge = has_pledge;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public void setIs_can_update(Integer is_can_update) {
        this.is_can_update = is_can_update;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }

    /**
     * Autoboxes the double, so getMoney is safe to call after this.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public void setPledge_money(Double pledge_money) {
        this.pledge_money = pledge_money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }
}
