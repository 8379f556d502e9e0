package com.dravovia.notepad.utils;

import java.util.ArrayList;

/**
 * 最多保留 max 个元素的列表: 超出时丢弃最早加入的元素. max 为0时不限.
 */
public class ListHasMax<T> extends ArrayList<T> {
    private int max;

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        while (max > 0 && size() > max) {
            remove(0);
        }
        return added;
    }
}
