/*
 * Result types of the stroke hit tests: single column types matched from child tags, UnKnown for
 * no match, and combined or delete types derived from how far a stroke extends.
 */
package com.dravovia.notepad.entity;

public enum  ViewTagType {
    UnKnown,
    PackNumber,
    WeightNumber,
    MoneyNumber,
    Additional_Money,
    Debtor,
    Goods_Tag,
    Pledge,
    Tick,
    Triangle,
    DeleteItem,
    DeleteGroup,
    DeletePriceAdd,
    DeleteAddMoneyTick,
    LineTag,
    WeightLineMoney,
    WeightLine,
    Weight_Triangle,
    Line_Tick,
    Line_Triangle,
    Line_Add,
    Line_Money,
    Money_Tick,
    Money_Triangle,
    Money_Add,
    AddMoney_Triangle,
    Tick_Triangle;
}
