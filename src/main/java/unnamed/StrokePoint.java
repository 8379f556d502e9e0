package unnamed;

/**
 * One pen sample of a Stroke2. type is the pen state at that sample: 0 down, 1 move, 2 up.
 */
public class StrokePoint {
    public float x;
    public float y;
    public int type;

    public void init(float x, float y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getType() {
        return type;
    }
}
