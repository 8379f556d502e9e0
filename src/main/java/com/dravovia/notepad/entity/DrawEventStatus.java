/*
 * Lists the states of a drawing event and gives boolean checks for five of them, with none for
 * DrawMoneyNumber. Each check compares constant names with TextUtils.equals, which matches
 * comparing the constants directly because enum names are unique.
 */
package com.dravovia.notepad.entity;

import android.text.TextUtils;

public enum DrawEventStatus {
    Init,
    EraseContent,
    DrawPackNumber,
    DrawWeightNumber,
    DrawMoneyNumber,
    Trash;

    public boolean isInitDraw() {
        return TextUtils.equals(this.name(), Init.name());
    }

    public boolean isDrawPack() {
        return TextUtils.equals(this.name(), DrawPackNumber.name());
    }

    public boolean isDrawWeight() {
        return TextUtils.equals(this.name(), DrawWeightNumber.name());
    }

    public boolean isTrash() {
        return TextUtils.equals(this.name(), Trash.name());
    }

    public boolean isEraseContent() {
        return TextUtils.equals(this.name(), EraseContent.name());
    }
}
