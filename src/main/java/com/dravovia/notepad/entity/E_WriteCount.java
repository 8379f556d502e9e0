/*
 * Accumulates a data string across calls, along with an integer type code and an integer isRight
 * value.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

public class E_WriteCount {
    private String data;
    private int type;//0-温柔 1-M 2-V
    private int isRight;//写字正确
    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    /**
     * Starts over with the given string when the current data counts as null under
     * PublicTools.isNull; otherwise it appends. For example, "ab" followed by "c" gives "abc".
     */
    public void addData(String data) {
        if (PublicTools.isNull(this.data)) {
            this.data = data;
        } else {
            this.data += data;
        }
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
