package com.dravovia.notepad.entity;

/**
 * None is the idle state; the other three describe label changes.
 */
public enum LabelStatus {
    None,//无状态
    NewLabel,//新标签
    ReplaceLabel,//原标签替换
    ClearLabel //清空
}
