package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次交班: 同时交账的用户.
 */
public class E_WorkUserEnd {
    private List<E_WorkerUser> datas;
    private boolean checked;

    public List<E_WorkerUser> getDatas() {
        if (datas == null)
            datas = new ArrayList<>();
        return datas;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
