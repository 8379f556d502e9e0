/*
 * Four label change states, Normal through DoubleFluctuation, in ordinal order.
 */
package com.dravovia.notepad.entity;

public enum LabelFluctuationStatus {
    Normal,
    Add,
    Replace,
    DoubleFluctuation;
}
