/*
 * Turns touch samples into variable-width stroke outlines drawn on an offscreen bitmap and records
 * each stroke's points, widths and outline in the shared PathCollection. startStroke resets state,
 * opens a new stroke and seeds a window of pending points; addPointOrEnd feeds later samples.
 * Whenever four points are pending, addPoint builds a BezierCurve and picks its step count and
 * width cap from the speed between the middle two points. It then has one reused BezierStroke draw
 * the segment, passing this object and its public state. setup must run with a size and paint
 * before drawing. redrawCacheAsync repaints all strokes into a cache bitmap on a worker thread,
 * then copies it to the visible bitmap through a Handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Vector;

public class SignatureDrawer
{
    private static final String TAG = "j9";

    private float width;
    private float height;
    public boolean isDrawing;
    public boolean isEnd;
    public float lastSlope;

    private float maxWidth;
    public float lastWidth;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;


    /**
     * Read from last to first when a stroke ends, to close the outline, and then cleared.
     */
    public Vector<TouchPoint> points = new Vector<TouchPoint>();
    /**
     * Sliding window of samples: each time it holds four, one curve is built and the oldest sample
     * is dropped.
     */
    public Vector<TouchPoint> pendingPoints;

    public Path path = null;

    /**
     * Passed once to the segment through setEdgePoints when it is created, so the same two objects
     * serve every later segment and stroke.
     */
    private TouchPoint ctrl1 = new TouchPoint();
    private TouchPoint ctrl2 = new TouchPoint();

    public PathCollection strokes;

    private BezierStroke segment;

    private Paint paint;
    private View view;

    public float startX;
    public float startY;

    // End of the outline BezierStroke extends in path; it tells which edge the next point joins.
    public float pointX;
    public float pointY;


    public SignatureDrawer(View invalidator, PathCollection strokes){
        this.strokes=strokes;

        this.view=invalidator;

        this.path=new Path();

        this.pendingPoints=new Vector<TouchPoint>();
    }

    public float lastX;

    public float lastY;

    public int lastDirection = -1;

    /**
     * The new width is blended 90/10 with lastWidth, and its change is capped at lastSpan. E.g.
     * maxWidth 2, pressure 0.5, lastWidth 1: (0.5*19+1)*0.1 = 1.05, then 0.945+0.1 = 1.045, which
     * is within 1+lastSpan.
     */
    public float computeWidth(float pressure, float lastSpan){
        float coefficient = 0.1f;
        float weight = 0.1f;
        float weightedWidth = Math.min(maxWidth, (pressure * (maxWidth * 10 - 1) + 1) * coefficient) * (1 - weight) + weight * lastWidth;

        return weightedWidth > lastWidth ? Math.min(weightedWidth, lastWidth + lastSpan) :
                Math.max(weightedWidth, lastWidth - lastSpan);
    }

    public boolean isDirty;

    public synchronized void addPointOrEnd(float x,float y, float p, boolean isEnd){
        // The final sample is added twice, the second time after isEnd is set, so the last window
        // is drawn with the end flag visible to the segment.
        if (isEnd) {
            addPoint(new TouchPoint(x, y), p);
            this.isEnd = true;
            addPoint(new TouchPoint(x, y), p);

            // Walking points backwards with lineTo returns the outline along its other edge toward
            // the start, and each point is also stored as an anchor of the current stroke.
            for (int i = points.size() - 1; i >= 0; i--) {
                path.lineTo(points.elementAt(i).getX(), points.elementAt(i).getY());

                // The guard skips stroke bookkeeping when the collection has no stroke.
                if (strokes.getStrokeCount() - 1 >= 0)
                    strokes.getStrokes().get(strokes.getStrokeCount() - 1).addAnchor(new TouchPoint(points.elementAt(i).getX(), points.elementAt(i).getY()));
            }

            points.clear();

            if (strokes.getStrokeCount() - 1 >= 0)
                strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).setPath(this.path);
        }
        else {
            addPoint(new TouchPoint(x, y), p);
        }
    }


    public synchronized void startStroke(float x, float y, float p) {
        this.path.reset();
        this.points.clear();
        pendingPoints.clear();
        this.isDrawing = true;
        this.isEnd = false;


        this.lastX = x;
        this.lastY = y;

        startX=x;
        startY=y;

        // Starting width is (1 + (p + 0.2) * (10 * maxWidth - 1)) * 0.1, capped at maxWidth; e.g.
        // maxWidth 2 and p 0.3 give 1.05.
        float w = Math.min(maxWidth, (1 + (p + 0.2f) * (maxWidth * 10 - 1)) * 0.1f);
        lastWidth = w;

        this.lastSlope = 0.0f;


        // Opens a new stroke; every later lookup here addresses the last stroke in the collection.
        strokes.addStroke(strokes.getStrokeCount());


        // The start point goes into the window twice, so the first curve forms after two more
        // samples; the stroke records it twice with the starting width, keeping its points and
        // widths paired.
        addPoint(new TouchPoint(x, y), p);
        addPoint(new TouchPoint(x, y), p);

        if (strokes.getStrokeCount() - 1 >= 0) {
            strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addPoint(new TouchPoint(x, y));
            strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addPoint(new TouchPoint(x, y));

            strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addWidth(lastWidth);
            strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addWidth(lastWidth);
        }

    }

    /**
     * Cross product of (P1 - P0) and (P2 - P0); its sign tells on which side of the line from P0
     * to P1 the point P2 lies, and it is zero when they are collinear.
     */
    public double crossProduct(float x1, float y1, float x2, float y2, float x0, float y0) {
        return (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
    }

    /**
     * Rejects by bounding boxes first, then rejects when either segment's endpoints lie strictly
     * on one side of the other; touching or collinear cases give a zero product and count as
     * intersecting. E.g. (0,0)-(2,2) and (0,2)-(2,0) meet at (1,1).
     */
    public boolean intersects(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        if (Math.max(x1, x2) < Math.min(x3, x4))
            return false;

        if (Math.max(y1, y2) < Math.min(y3, y4))
            return false;

        if (Math.max(x3, x4) < Math.min(x1, x2))
            return false;

        if (Math.max(y3, y4) < Math.min(y1, y2))
            return false;

        if (crossProduct(x3, y3, x2, y2, x1, y1) * crossProduct(x2, y2, x4, y4, x1, y1) < 0)
            return false;

        if (crossProduct(x1, y1, x4, y4, x3, y3) * crossProduct(x4, y4, x2, y2, x3, y3) < 0)
            return false;

        return true;
    }


    /**
     * Needs the bitmap created by setup.
     */
    public void draw(Canvas canvas, Paint paint){
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * Does nothing before setup has created the cache canvas. The worker clears and redraws while
     * holding this object's lock, so it cannot interleave with stroke building, and it posts the
     * refresh after releasing the lock.
     */
    public void redrawCacheAsync() {
        if (this.cacheCanvas == null) return;

        (new Thread(new Runnable() {
            public void run() {
                synchronized (SignatureDrawer.this) {
                    cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    strokes.draw(cacheCanvas, paint);
                }
                refreshHandler.sendEmptyMessage(0);
            }
        })).start();
    }

    /**
     * Empties the stroke list; the asynchronous redraw then blanks the cache and, through the
     * handler, the visible bitmap.
     */
    public synchronized void clear2(){
        strokes.getStrokes().clear();

        redrawCacheAsync();
    }


    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this object; there it copies the cache to the visible bitmap under the lock and
     * invalidates the view.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            synchronized (SignatureDrawer.this) {
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    bitmapCanvas.drawBitmap(cacheBitmap, 0, 0, paint);
                    view.invalidate();
                }
            }
        }
    };

    private void ensureBitmap() {
        if (bitmap == null) {
            // Width and height are truncated to int, and Bitmap.createBitmap throws if either is
            // not positive.
            bitmap = Bitmap.createBitmap((int) (width), (int) (height), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    private void ensureCacheBitmap() {
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
    }

    public void setMaxWidth(float w){
        maxWidth=w;
        Log.i(TAG,"maxWidth "+maxWidth);
    }

    /**
     * Only the first call has an effect, because later calls see the bitmap already made; the
     * paint is kept only if none is set.
     */
    public void setup(float width, float height, Paint paint){
        if(bitmap!=null)
            return;

        this.width=width;
        this.height=height;

        ensureBitmap();
        ensureCacheBitmap();

        if(this.paint==null)
            this.paint=paint;


    }

    //添加点
    private void addPoint(TouchPoint p, float pressure){
        pendingPoints.add(p);
        // Speed between the two middle points picks the step count and how far the width may
        // change; e.g. a speed of 1.5 gives 3 steps and a span of 1.
        if (pendingPoints.size() > 3) {
            BezierCurve curve = new BezierCurve(pendingPoints.elementAt(0),pendingPoints.elementAt(1),pendingPoints.elementAt(2),pendingPoints.elementAt(3));

            float v0=curve.control2.speedTo(curve.control1);

            float width;
            float lastSpan;

            if(v0>3){
                curve.steps=4;
                lastSpan=3;
            }else if(v0>2){
                curve.steps=3;
                lastSpan=2;
            }else if(v0>1){
                curve.steps=3;
                lastSpan=1;
            }else if(v0>0.5){
                curve.steps=2;
                lastSpan=0.8f;
            }else if(v0>0.2){
                curve.steps=2;
                lastSpan=0.6f;
            }else if(v0>0.1){
                curve.steps=1;
                lastSpan=0.3f;
            }else{
                curve.steps=1;
                lastSpan=0.2f;
            }

            width = computeWidth(pressure, lastSpan);

            // A NaN width keeps the previous width instead.
            if (Float.isNaN(width)){
                width = lastWidth;
            }

            // The newest sample and its width are recorded together so the stroke's points and
            // widths stay paired.
            if (strokes.getStrokeCount() - 1 >= 0) {
                strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addPoint(new TouchPoint(p.getX(), p.getY()));
                strokes.getStrokes().elementAt(strokes.getStrokeCount() - 1).addWidth(width);
            }

            // The first segment captures bitmapCanvas and paint, so setup must have run before the
            // first curve forms; later curves only update the one existing segment.
            if (this.segment == null) {
                this.segment = new BezierStroke(curve, lastWidth, width, bitmapCanvas, paint);
                this.segment.setEdgePoints(ctrl1, ctrl2);
            }
            else {
                this.segment.setCurve(lastWidth, width, curve);
            }

            this.segment.drawSegment(this);
            // Dropping the oldest point keeps three points pending, so each new sample yields one
            // more curve.
            pendingPoints.remove(0);
        }
    }

    /**
     * Uses the law of cosines at the vertex (x2, y2) and returns degrees from 0 to 180. It returns
     * 0 when either side meeting that vertex has zero length, or when rounding pushes the cosine
     * out of range. E.g. (1,0), (0,0), (0,1) give 90.
     */
    public float computeAngle(float x1, float y1, float x2, float y2, float x3, float y3){
        //已经知道了三个点的xy坐标
        //根据各边的距离，利用余弦定理求角度

        float a = (float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));//两点之间的距离
        float b = (float)Math.sqrt((x2-x3)*(x2-x3)+(y2-y3)*(y2-y3));//两点之间的距离
        float c = (float)Math.sqrt((x1-x3)*(x1-x3)+(y1-y3)*(y1-y3));//两点之间的距离
        float m;

        if(b==0||a==0)
            return 0;

        m = (a*a+b*b-c*c)/(2*a*b);

        float angle = (float) Math.acos(m) * 180 / 3.1415927f;

        if(Float.isNaN(angle))
            return 0;

        return angle;
    }
}
