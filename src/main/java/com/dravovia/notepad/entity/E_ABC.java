/*
 * Holds one letter and a flag for whether it is shown, as a plain bean. show starts as false and
 * letter as null until set.
 */
package com.dravovia.notepad.entity;

/**
 * @Description: 账本首页-字母排序PopupWindow的一个字母Bean
 */


public class E_ABC {
    private String letter;
    private boolean show;

    public String getLetter() {
        return letter;
    }

    public boolean getShow() {
        return show;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
