/*
 * Keeps an ordered list of strokes, each with its own Path plus the touch points, anchors and
 * widths recorded for it. draw paints every non-empty stroke path with the caller's paint in fill
 * style. addStroke appends an empty stroke, and callers fill its data through getStrokes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Vector;

public class PathCollection {
	public Vector<Stroke> strokes = new Vector<Stroke>();
	
	public class Stroke {
		public Path path = new Path();
		public Vector<TouchPoint> anchors = new Vector();
        public Vector<Float> widths = new Vector();
		public Vector<TouchPoint> points = new Vector<TouchPoint>();
		public Stroke(int color) {
		}
		public void addPoint(TouchPoint p) {
			points.add(p);
		}
        public void addWidth(float width) {
            widths.add(Float.valueOf(width));
        }
		public void addAnchor(TouchPoint p) {
			anchors.add(p);
		}
		public Path getPath() {
			return this.path;
		}
		public void setPath(Path path) {
			// Copies the given path, so later edits to the caller's Path do not change this
			// stroke.
			this.path = new Path(path);
		}
	}
	
	public void addStroke(int color) {
		strokes.add(new Stroke(color));
	}
	
	public void draw(Canvas canvas, Paint paint) {
		// The paint is left in FILL style after drawing.
		paint.setStyle(Paint.Style.FILL); 
		for (int i = 0; i < this.strokes.size() && this.strokes.size() != 0; i++) {
			Stroke stroke = strokes.elementAt(i);
			Path path = stroke.getPath();
			if (!path.isEmpty()) {
				canvas.drawPath(path, paint);	
			}
		}
	}
	
	public Vector<Stroke> getStrokes() {
		return this.strokes;
	}
	
	public int getStrokeCount() {
		return strokes.size();
	}
}
