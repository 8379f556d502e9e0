package com.dravovia.notepad.utils.ping_rank;

import com.dravovia.notepad.entity.E_Debt;

import java.util.Comparator;

/**
 * 根据拼音首字母排列数据
 *
 */
public class PinyinComparator implements Comparator<E_Debt> {

    @Override
    public int compare(E_Debt o1, E_Debt o2) {
        // Sort keys equal to "&" keep plain string order unless compared with "#".
        if ((!o2.getSortLetters().equals("&") && !o1.getSortLetters().equals("&"))
                || o1.getSortLetters().equals("#") || o2.getSortLetters().equals("#")) {
            // "#" sorts after every other key; two "#" keys compare equal.
            if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("#")) {
                return Boolean.compare(o1.getSortLetters().equals("#"), o2.getSortLetters().equals("#"));
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
