package com.dravovia.notepad.entity;

/**
 * @Description: 绘制数字时的类型
 */
public enum DrawNumberType {
    //普通
    Normal,
    //重
    Weight,
    //钱
    MONEY,
    //包
    Pack,
    /**
     * Constant names differ in case (MONEY against Pack), so anything matching by name() must use
     * the exact spelling.
     */
    Trash
}
