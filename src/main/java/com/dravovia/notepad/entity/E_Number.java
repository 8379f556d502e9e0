package com.dravovia.notepad.entity;

/**
 * 服务器返回的数量.
 */
public class E_Number {
    private int number;

    public int getNumber() {
        return number;
    }
}
