package unnamed;

/**
 * Box around a stroke or a layer, in view pixels. Top is the smallest y.
 */
public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    /**
     * The box's perimeter, which a stroke's length is measured against (MyPaintView_2): a straight
     * stroke gives 0.5 and a 0 about 0.8, below the scribble thresholds of the pages; a 10 by 4 box
     * gives 28.
     */
    public float getSize() {
        return 2 * (getWidth() + getHeight());
    }
}
