/*
 * Mutable rectangle of float edges. Width is right minus left and height is bottom minus top, so
 * inverted edges give negative values. The perimeter doubles both: left 1, right 4, top 0, bottom
 * 2 gives 3*2 + 2*2 = 10.
 */
package unnamed;

public class FloatRect {
    public float left;
    public float right;
    public float top;
    public float bottom;

    public float getPerimeter() {
        return getWidth() * 2.0F + getHeight() * 2.0F;
    }

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }
    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getHeight() {
        return bottom - top;
    }

    public float getWidth() {
        return right - left;
    }

    public void setRight(float right) {
        this.right = right;
    }
    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }
    public void setTop(float top) {
        this.top = top;
    }
}
