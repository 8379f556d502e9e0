/*
 * Holds a layer's strokes, a cached stroke list and a bounding box. updateBounds grows the box to
 * cover the last cached stroke. Calling it after each stroke is added to the cached list keeps the
 * box around all of them. Each stroke's own box must already be computed, because it is read
 * without a null check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    public List<Stroke2> strokes;
    public List<Stroke2> cachedStrokes;
    public Bounds bounds;

    /**
     * Empties both lists but leaves bounds exactly as it was.
     */
    public void clearStrokes() {
        if (strokes != null) {
            strokes.clear();
        }
        if (cachedStrokes != null) {
            cachedStrokes.clear();
        }
    }

    /**
     * Creates the box on first use, so callers never receive null.
     */
    public Bounds getBounds() {
        if (bounds == null) {
            bounds = new Bounds();
        }
        return bounds;
    }

    /**
     * Creates the list on first use, so callers can add strokes without a null check.
     */
    public List<Stroke2> getCachedStrokes() {
        if (cachedStrokes == null) {
            cachedStrokes = new ArrayList<>();
        }
        return cachedStrokes;
    }

    /**
     * Only the last cached stroke is merged into the box. A null or empty list leaves the box
     * unchanged.
     */
    public void updateBounds() {
        Bounds bg = getBounds();
        if (cachedStrokes != null) {
            if (cachedStrokes.size() > 0) {
                Stroke2 lastStroke = cachedStrokes.get(cachedStrokes.size() - 1);
                Bounds sg = lastStroke.getBounds();
                // An all-zero layer box counts as no box yet, so the stroke box is copied
                // instead of merged. A layer at (0,0,0,0) plus a stroke at (2,3,9,7) gives
                // (2,3,9,7).
                if (bg.getLeft() == 0 && bg.getTop() == 0 && bg.getRight() == 0
                        && bg.getBottom() == 0) {
                    bounds.setLeft(sg.getLeft());
                    bounds.setTop(sg.getTop());
                    bounds.setRight(sg.getRight());
                    bounds.setBottom(sg.getBottom());
                } else {
                    // Otherwise the box becomes the union of both. For example, layer (2,3,9,7)
                    // with stroke (0,5,4,12) gives (0,3,9,12).
                    float left = Math.min(bg.getLeft(), sg.getLeft());
                    float top = Math.min(bg.getTop(), sg.getTop());
                    float right = Math.max(bg.getRight(), sg.getRight());
                    float bottom = Math.max(bg.getBottom(), sg.getBottom());
                    bounds.setLeft(left);
                    bounds.setTop(top);
                    bounds.setRight(right);
                    bounds.setBottom(bottom);
                }
            }
        }

    }
}
