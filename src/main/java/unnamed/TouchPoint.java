/*
 * Holds a touch position and a timestamp, and measures straight-line distance and average speed
 * between two points. Neither constructor sets time.
 */
package unnamed;

public class TouchPoint {
    public float x;
    public float y;
    public long time;

    public TouchPoint() {
    }

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }


    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float speedTo(TouchPoint touchPoint) {
        float distance = distanceTo(touchPoint);
        // Divides by this point's time minus the other's, so the other point should be the earlier
        // one. Equal times give Infinity, or NaN when the distance is also 0.
        return distance / (time - touchPoint.time);
    }

    public float distanceTo(TouchPoint touchPoint) {
        float distance = 0f;
        distance = (float) Math.sqrt(Math.pow(touchPoint.x - x, 2) + Math.pow(touchPoint.y - y, 2));
        return distance;
    }


}
