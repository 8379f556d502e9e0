/*
 * Groups one day's label with the list of detail rows recorded for that day; the list is null
 * until set.
 */
package com.dravovia.notepad.entity;

import java.util.List;

public class E_StockCount {
    private String day; // 日期

    private List<E_StockCount2> datas; // 当天数据

    public List<E_StockCount2> getDatas() {
        return datas;
    }

    public String getDay() {
        return day;
    }

    public void setDatas(List<E_StockCount2> datas) {
        this.datas = datas;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
