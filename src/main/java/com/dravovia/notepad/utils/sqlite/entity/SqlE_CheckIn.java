package com.dravovia.notepad.utils.sqlite.entity;

/**
 * tb_check_in 的表实体 (DBCheckInHelper 按字段建表, 按非空字段拼接更新语句)
 * status 与 hourly_rate 为包装类型: 为空时更新语句不改动该列
 */
public class SqlE_CheckIn {
    private long id;                //打卡人员的唯一标识 id
    private String create_time;     //开始打卡时间
    private String user_name;       //打卡人员名称
    private Integer status;         //打卡状态 (CheckInStatus)
    private Double hourly_rate;     //时薪
    private String end_time;        //结束打卡时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getHourly_rate() {
        return hourly_rate;
    }

    public void setHourly_rate(Double hourly_rate) {
        this.hourly_rate = hourly_rate;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
