/*
 * Estimates how tall a block of WorkSummary text will be. It measures items with a Paint until one
 * is wider than its column, then adds the top and bottom spacing. If that item is too wide, extra
 * height is added for a second line. The padded variant repeats the same estimate and adds 16
 * pixels.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * Estimates the height of a text block from its WorkSummary items.
 */
public class TextBlockSize {
  /**
   * Added to the measured text height in both estimates, together with bottomSpacing.
   */
  public int topSpacing;
  public int bottomSpacing;
  public int separator;
  public int frameKind;

  public List<WorkSummary> items;

  public List<WorkSummary> getItems() {
    return items;
  }

  /**
   * measure height
   */
  public int measureHeight() {
    // A single Paint is reused, with its text size set again for each item before measuring.
    Paint paint = new Paint();
    Rect targetRect;
    int height = 0;
    boolean isWrap = false;

    if (items != null) {
      for (WorkSummary item : items) {
        paint.setTextSize(item.getTextSize());
        targetRect = new Rect();
        // When PublicTools.isNull reports the text unset, the fixed text "测试" is measured instead.
        String text = PublicTools.isNull(item.getText()) ? "测试" : item.getText();
        paint.getTextBounds(
            text,
            0, text.length(), targetRect);

        // The height comes from the last item measured: the first one wider than getColumnWidth(),
        // otherwise the final item. Null or empty items give a height of 0.
        height = targetRect.height();

        // Stops at the first item wider than its column, so the items after it are never measured.
        isWrap = targetRect.width() > item.getColumnWidth();
        if (isWrap) {
          break;
        }
      }
    }

    if (isWrap) {   // 换行
      // The wrapped estimate adds three quarters of the line height, using integer division. For
      // example, height 21 gives 21 + (21/4)*3 = 21 + 15 = 36, plus the spacings.
      return topSpacing + height + (height / 4) * 3 + bottomSpacing;
    } else {
      return topSpacing + height + bottomSpacing;
    }
  }

  /**
   * Gives the same result as measureHeight plus 16. For example, with spacings of 10 and 10 and an
   * unwrapped height of 20, it returns 56.
   */
  public int measureHeightPadded() {
    Paint paint = new Paint();
    Rect targetRect;
    int height = 0;
    boolean isWrap = false;

    if (items != null) {
      for (WorkSummary item : items) {
        paint.setTextSize(item.getTextSize());
        targetRect = new Rect();
        String text = PublicTools.isNull(item.getText()) ? "测试" : item.getText();
        paint.getTextBounds(
            text,
            0, text.length(), targetRect);

        height = targetRect.height();

        isWrap = targetRect.width() > item.getColumnWidth();
        if (isWrap) {
          break;
        }
      }
    }

    if (isWrap) {   // 换行
      return topSpacing + height + (height / 4) * 3 + bottomSpacing + 16;
    } else {
      return topSpacing + height + bottomSpacing + 16;
    }
  }

  public void setItems(List<WorkSummary> items) {
    this.items = items;
  }

  public int getTopSpacing() {
    return topSpacing;
  }

  public void setTopSpacing(int topSpacing) {
    this.topSpacing = topSpacing;
  }

  public int getBottomSpacing() {
    return bottomSpacing;
  }

  public void setBottomSpacing(int bottomSpacing) {
    this.bottomSpacing = bottomSpacing;
  }

  public int getSeparator() {
    return separator;
  }

  public void setSeparator(int separator) {
    this.separator = separator;
  }

  public int getFrameKind() {
    return frameKind;
  }

  public void setFrameKind(int frameKind) {
    this.frameKind = frameKind;
  }
}
