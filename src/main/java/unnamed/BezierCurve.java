package unnamed;

/**
 * Four successive pen points seen as one uniform cubic B-spline segment, the form BezierStroke
 * samples. The drawn part runs between the two inner points, control1 (p1) and control2 (p2).
 * steps is set by SignatureDrawer from the pen speed.
 */
public class BezierCurve {
    public TouchPoint p0;
    public TouchPoint p1;
    public TouchPoint p2;
    public TouchPoint p3;
    public TouchPoint control1;
    public TouchPoint control2;
    public int steps = 1;

    public BezierCurve(TouchPoint p0, TouchPoint p1, TouchPoint p2, TouchPoint p3) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.control1 = p1;
        this.control2 = p2;
    }

    /**
     * Length of the segment, summed over 10 chords of the curve: straight points 10 px apart
     * give 10.
     */
    public float getLength() {
        int parts = 10;
        float length = 0;
        float lastX = pointX(0);
        float lastY = pointY(0);
        for (int i = 1; i <= parts; i++) {
            float t = i / (float) parts;
            float x = pointX(t);
            float y = pointY(t);
            length += (float) Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY));
            lastX = x;
            lastY = y;
        }
        return length;
    }

    private float pointX(float t) {
        return weight0(t) * p0.x + weight1(t) * p1.x + weight2(t) * p2.x + weight3(t) * p3.x;
    }

    private float pointY(float t) {
        return weight0(t) * p0.y + weight1(t) * p1.y + weight2(t) * p2.y + weight3(t) * p3.y;
    }

    private static float weight0(float t) {
        return (1 - t) * (1 - t) * (1 - t) / 6;
    }

    private static float weight1(float t) {
        return (3 * t * t * t - 6 * t * t + 4) / 6;
    }

    private static float weight2(float t) {
        return (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6;
    }

    private static float weight3(float t) {
        return t * t * t / 6;
    }
}
