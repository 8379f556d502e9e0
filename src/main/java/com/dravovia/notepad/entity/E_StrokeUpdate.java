/*
 * Plain holder for two stroke strings and an int type; the accessors neither parse the strings nor
 * check the type.
 */
package com.dravovia.notepad.entity;

public class E_StrokeUpdate {
    private String stroke;
    private String stroke2;
    private int type;

    public String getStroke() {
        return stroke;
    }

    public String getStroke2() {
        return stroke2;
    }

    public int getType() {
        return type;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public void setStroke2(String stroke2) {
        this.stroke2 = stroke2;
    }

    public void setType(int type) {
        this.type = type;
    }
}
