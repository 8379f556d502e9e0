package com.dravovia.notepad.entity;

import android.graphics.Paint;

/**
 * 一段文字: 内容, 字号, 颜色资源ID, 以及显示时算出的画笔和宽度.
 */
public class E_TextData {
    private String text;
    private int size;
    private int color;
    private int width;
    private Paint paint;

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
