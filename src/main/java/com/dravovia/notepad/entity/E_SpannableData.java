/*
 * Holds one piece of display text with an int size flag and an int colour code. The setters store
 * values as given, without range checks.
 */
package com.dravovia.notepad.entity;

public class E_SpannableData {
    private String data; // 显示的数据
    private int isBig; // 是否是大号
    private int colorType; // 颜色，1是白色，2是黑色，3是红色

    public int getColorType() {
        return colorType;
    }

    public String getData() {
        return data;
    }

    public int getIsBig() {
        return isBig;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsBig(int isBig) {
        this.isBig = isBig;
    }
}
