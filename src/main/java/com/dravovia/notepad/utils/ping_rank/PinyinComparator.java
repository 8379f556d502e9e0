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
        // Sort keys equal to "&" skip the reversal below and keep plain string order.
        if (!o2.getSortLetters().equals("&") && !o1.getSortLetters().equals("&")) {
            // Negating puts "#" after letters: "#" vs "A" compares negative, flipped to positive.
            if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("#")) {
                return -(o1.getSortLetters().compareTo(o2.getSortLetters()));
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
