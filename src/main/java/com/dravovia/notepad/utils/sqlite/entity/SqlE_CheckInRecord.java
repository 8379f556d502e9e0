/*
 * Holds one check-in record as a mutable bean. Unlike the other entities here, its start and end
 * times are longs rather than strings. Nothing checks that end_time is not before start_time, and
 * an unset time reads as zero.
 */
package com.dravovia.notepad.utils.sqlite.entity;

public class SqlE_CheckInRecord {
    private long id;                //签到记录的唯一标识 id
    private long check_in_id;       //签到信息ID
    private long start_time;        //开始签到时间
    private long end_time;          //结束签到时间

    public long getCheck_in_id() {
        return check_in_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getId() {
        return id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setCheck_in_id(long check_in_id) {
        this.check_in_id = check_in_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
