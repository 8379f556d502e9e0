/*
 * Records a stroke's points in order and computes their axis-aligned bounding box. bounds stays
 * null until updateBounds runs with at least one point, so it must be called before anything reads
 * getBounds, as Layer.updateBounds does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Stroke2 {
    public List<StrokePoint> points;

    public Bounds bounds;

    /**
     * The point list is created on the first add. Each point is initialised from x, y and type
     * before it is appended.
     */
    public void addPoint(float x, float y, int type) {
        if (points == null) {
            points = new ArrayList<>();
        }
        StrokePoint point = new StrokePoint();
        point.init(x, y, type);
        points.add(point);
    }

    public Bounds getBounds() {
        return bounds;
    }

    public List<StrokePoint> getPoints() {
        return points;
    }

    public void updateBounds() {
        // A null or empty list returns early and leaves bounds as it was, which may still be null.
        if (points == null) {
            return;
        }
        if (points.size() == 0) {
            return;
        }
        // Seeding all four values from the first point means no sentinel is needed. For example,
        // points (4,1), (2,6) and (5,3) give left 2, top 1, right 5 and bottom 6.
        float maxX = points.get(0).getX();
        float maxY = points.get(0).getY();
        float minX = points.get(0).getX();
        float minY = points.get(0).getY();
        for (StrokePoint point : points) {
            if (point.getX() < minX) {
                minX = point.getX();
            }
            if (point.getX() > maxX) {
                maxX = point.getX();
            }
            if (point.getY() < minY) {
                minY = point.getY();
            }
            if (point.getY() > maxY) {
                maxY = point.getY();
            }
        }

        if (bounds == null) {
            bounds = new Bounds();
        }
        bounds.setLeft(minX);
        bounds.setRight(maxX);
        bounds.setTop(minY);
        bounds.setBottom(maxY);
    }
}
