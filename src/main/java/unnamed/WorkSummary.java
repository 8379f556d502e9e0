/*
 * Holds the layout values of one receipt cell as public fields with matching getters and setters.
 * Callers may write either through a field or through its setter.
 */
package unnamed;

import com.dravovia.notepad.utils.PublicTools;

/**
 * One cell of a receipt row: text, text size, alignment, x anchor, y offset and column width.
 */
public class WorkSummary {
    public int textSize;
    public int align;
    public int anchorX;
    public int offsetY;
    public String text;

    public int columnWidth;
    public int getTextSize() {
        return textSize;
    }

    public int getAlign() {
        return align;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Routes the stored text through PublicTools.notNull, so a cell whose text was never set is
     * handled by that helper instead of being returned raw.
     */
    public String getText() {
        return PublicTools.notNull(text);
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
    }

    public void reserve(int reserve) {
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }
}
