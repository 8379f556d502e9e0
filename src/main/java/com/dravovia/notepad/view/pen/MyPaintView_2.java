/*
 * Captures stylus writing on a canvas view and reports it stroke by stroke, then as a finished
 * group. Each pen-down, move and lift feeds two parallel records: the SignatureDrawer, which keeps
 * pressure-weighted points and paints them in onDraw, and a smoothed Path plus a Stroke2 point
 * list that endStroke adds to a Layer when the stroke lies inside the view. Every lift arms a
 * delayed message and every new pen-down cancels it, so writeOver fires only after endTime ms
 * without a new stroke, and reset then empties both records. Finger touches are declined so they
 * reach views underneath.
 */
package com.dravovia.notepad.view.pen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.MyHandler;

import java.util.List;
import java.util.Vector;

import unnamed.Layer;
import unnamed.PathCollection;
import unnamed.SignatureDrawer;
import unnamed.Stroke2;
import unnamed.TouchPoint;

public class MyPaintView_2 extends View {

    public WriteListener writeListener;

    public TouchDownListener touchDownListener;

    public interface WriteListener {
        void write(List<Stroke2> strokes, int i, Stroke2 stroke, float strokeLength, float startX);

        void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY);
    }

    public interface TouchDownListener {
        void touchDown();
    }

    public static WriteListener getWriteListener(MyPaintView_2 view) {
        return view.writeListener;
    }

    public Resources resources;

    public int viewWidth;

    public int viewHeight;

    /**
     * Width in pixels shared by the plain paint and the SignatureDrawer's maximum width.
     */
    public int strokeWidth = 10;

    /**
     * Idle delay in milliseconds after a lift before the group of strokes is reported and cleared;
     * setEndTime changes it for later lifts.
     */
    public int endTime = 800;

    public Bitmap bitmap;

    public Paint bitmapPaint;

    public Paint paint;

    public Path path;

    /**
     * Last point accepted into the path; moves under 4 pixels on both axes leave it unchanged.
     */
    public float prevX;

    public float prevY;

    public Stroke2 currentStroke;

    public Layer strokes;

    /**
     * Position of the first pen-down since the last reset, recorded while startX is still zero.
     */
    public float startX;

    public float startY;

    /**
     * Position of the most recent lift or cancel.
     */
    public float upX;

    public float upY;

    public MyHandler handler;

    public Paint penPaint;

    public PathCollection penSettings;

    public SignatureDrawer penPainter;

    /**
     * Zeroing the start and lift points lets the next pen-down become the group's new start; the
     * recorded strokes and the drawn ink are cleared together.
     */
    public void reset() {
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.upX = 0.0f;
        this.upY = 0.0f;
        this.strokes.clearStrokes();
        this.penPainter.clear2();
        invalidate();
    }

    /**
     * Divides the length of this.path, which holds the most recently drawn stroke, by the size of
     * the given stroke's bounds. For example, a path 300 px long over bounds of size 150 gives
     * 2.0; a zero size gives Infinity or NaN under float division instead of throwing. Both
     * callers use it only when exactly one stroke is cached.
     */
    public float getStrokeLength(Stroke2 currentStroke) {
        PathMeasure pathMeasure = new PathMeasure(this.path, false);
        return pathMeasure.getLength() / currentStroke.getBounds().getSize();
    }

    /**
     * Drops the pending end-of-writing message, the same one startStroke clears.
     */
    public void cancelPendingMessage() {
        if (this.handler.hasMessages(1)) {
            this.handler.removeMessages(1);
        }
    }

    /**
     * The constructor calls this so paints, Layer, handler and SignatureDrawer all exist before
     * the first touch event or draw.
     */
    public final void init(Context context) {
        this.penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.resources = getResources();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(this.resources.getColor(R.color.black));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.path = new Path();
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
        this.strokes = new Layer();
        // Fires once endTime ms pass without a new stroke: reports the whole writing, then clears it
        this.handler = new MyHandler(context, new MyHandler.OnMessageListener() {

            @Override // com.dravovia.notepad.utils.MyHandler.OnMessageListener
            public void message(Message msg) {
                // The length ratio is sent only for a single-stroke group; with several strokes
                // writeOver receives 0.
                float strokeLength = 0.0f;
                if (MyPaintView_2.getStrokes(MyPaintView_2.this).getCachedStrokes().size() == 1) {
                    strokeLength = MyPaintView_2.this.getStrokeLength(MyPaintView_2.getStrokes(MyPaintView_2.this).getCachedStrokes().get(0));
                }
                MyPaintView_2.getWriteListener(MyPaintView_2.this).writeOver(MyPaintView_2.getStrokes(MyPaintView_2.this), strokeLength, MyPaintView_2.getStartX(MyPaintView_2.this), MyPaintView_2.getStartY(MyPaintView_2.this), MyPaintView_2.getUpX(MyPaintView_2.this), MyPaintView_2.getUpY(MyPaintView_2.this));
                // reset runs after the listener, so during the call the Layer still holds the
                // group's strokes.
                MyPaintView_2.this.reset();
            }
        });
        this.penSettings = new PathCollection();
        this.penPainter = new SignatureDrawer(this, this.penSettings);
        this.penPainter.setMaxWidth((float) this.strokeWidth);
        this.penPaint.setColor(this.resources.getColor(R.color.colorPen));
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Cancelling message 1 keeps the group open while the writer pauses for less than endTime. The
     * first point is added with type 0; moves use 1 and the final point 2.
     */
    public final void startStroke(float x, float y) {
        this.handler.removeMessages(1);
        this.path.reset();
        this.path.moveTo(x, y);
        this.prevX = x;
        this.prevY = y;
        this.currentStroke = new Stroke2();
        this.currentStroke.addPoint(x, y, 0);
        if (this.touchDownListener != null) {
            this.touchDownListener.touchDown();
        }
    }

    public void setOnTouchDown(TouchDownListener touchDownListener) {
        this.touchDownListener = touchDownListener;
    }

    /**
     * Each accepted move draws a quadratic curve with the previous point as control and the
     * midpoint to the new point as end, which smooths the line. For example, prev (10,10) and new
     * (20,14) give dx 10, so the curve ends at (15,12). A move to (12,11) gives dx 2 and dy 1 and
     * is ignored, so small moves add up against the same previous point until one axis reaches 4.
     */
    public final void extendStroke(float x, float y) {
        float dx = Math.abs(x - this.prevX);
        float dy = Math.abs(y - this.prevY);
        if (dx >= 4.0f || dy >= 4.0f) {
            this.path.quadTo(this.prevX, this.prevY, (x + this.prevX) / 2.0f, (y + this.prevY) / 2.0f);
            this.prevX = x;
            this.prevY = y;
            this.currentStroke.addPoint(x, y, 1);
        }
    }

    public final void endStroke() {
        // The idle message is armed before the bounds test, so even a rejected stroke delays the
        // final report.
        this.handler.sendEmptyMessageDelayed(1, (long) this.endTime);
        // The last curve ended at a midpoint; this line extends the path to the last accepted
        // point.
        this.path.lineTo(this.prevX, this.prevY);
        this.currentStroke.addPoint(this.prevX, this.prevY, 2);
        // Bounds must be current before the containment test and getStrokeLength read them.
        this.currentStroke.updateBounds();
        // Only strokes lying fully inside the view are recorded
        if (!(this.currentStroke.getBounds().getLeft() < 0.0f) && !(this.currentStroke.getBounds().getTop() < 0.0f) && !(this.currentStroke.getBounds().getRight() > ((float) this.viewWidth)) && !(this.currentStroke.getBounds().getBottom() > ((float) this.viewHeight))) {
            List<Stroke2> cachedStrokes = this.strokes.getCachedStrokes();
            cachedStrokes.add(this.currentStroke);
            this.strokes.updateBounds();
            // The index argument is always 0. The length ratio is passed only while this is the
            // group's first stroke and is 0 otherwise, and it is sent along with the group's start
            // x.
            this.writeListener.write(cachedStrokes, 0, this.currentStroke, this.strokes.getCachedStrokes().size() == 1 ? getStrokeLength(this.strokes.getCachedStrokes().get(0)) : 0.0f, this.startX);
        }
    }

    public MyPaintView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bitmap is created in onSizeChanged, so a positive size must have been set before the
        // first draw.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);
        if (this.penPainter != null) {
            // The drawer receives the canvas size and pen paint on every draw before it paints its
            // ink.
            this.penPainter.setup(canvas.getWidth(), canvas.getHeight(), this.penPaint);
            this.penPainter.draw(canvas, this.penPaint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes bound the area inside which endStroke accepts strokes.
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new ARGB_8888 bitmap replaces the old one on each positive resize, dropping whatever
        // it held.
        if (h > 0 && w > 0) {
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(this.bitmap);
        }
    }

    /**
     * Static accessors used by the handler callback built in init.
     */
    public static Layer getStrokes(MyPaintView_2 view) {
        return view.strokes;
    }

    public static float getStartX(MyPaintView_2 view) {
        return view.startX;
    }

    public static float getStartY(MyPaintView_2 view) {
        return view.startY;
    }

    public static float getUpX(MyPaintView_2 view) {
        return view.upX;
    }

    public static float getUpY(MyPaintView_2 view) {
        return view.upY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's tool type is checked; finger input returns false, so this view
        // does not consume the event.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so actions carrying a pointer index, such as a second pointer
        // going down, match no case but still return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.penPainter.startStroke(event.getX(), event.getY(), event.getPressure());
                // startX stays zero until the first pen-down after a reset records it, so later
                // strokes keep the group's start point.
                if (this.startX == 0.0f) {
                    this.startX = x;
                    this.startY = y;
                }
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.penPainter.addPointOrEnd(event.getX(), event.getY(), event.getPressure(), true);
                this.upX = x;
                this.upY = y;
                endStroke();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Historical samples feed only the SignatureDrawer; the event's current position
                // goes to extendStroke below.
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    float historicalX = event.getHistoricalX(i);
                    float historicalY = event.getHistoricalY(i);
                    Vector<TouchPoint> vector2 = this.penPainter.pendingPoints;
                    // Distance from the drawer's last pending point; a move from (100,100) to
                    // (103,104) gives 5.
                    float dx = historicalX - vector2.get(vector2.size() - 1).getX();
                    Vector<TouchPoint> vector3 = this.penPainter.pendingPoints;
                    float dxSquared = dx * (historicalX - vector3.get(vector3.size() - 1).getX());
                    Vector<TouchPoint> vector4 = this.penPainter.pendingPoints;
                    float dy = historicalY - vector4.get(vector4.size() - 1).getY();
                    Vector<TouchPoint> vector5 = this.penPainter.pendingPoints;
                    double distance = Math.sqrt((double) (dxSquared + (dy * (historicalY - vector5.get(vector5.size() - 1).getY()))));
                    float historicalPressure = event.getHistoricalPressure(i);
                    // Pressure is clamped into 0.5..1, so 0.3 becomes 0.5 and 1.2 becomes 1.0.
                    if (((double) historicalPressure) < 0.5d) {
                        historicalPressure = 0.5f;
                    }
                    if (((double) historicalPressure) > 1.0d) {
                        historicalPressure = 1.0f;
                    }
                    // Samples within 0.2 pixels of the last pending point are skipped.
                    if (this.penPainter.pendingPoints.size() > 0 && distance > 0.2d) {
                        this.penPainter.addPointOrEnd(historicalX, historicalY, historicalPressure, false);
                    }
                }
                extendStroke(x, y);
                invalidate();
                break;
            // A cancel is finished the same way as a lift, so the stroke is still recorded and the
            // idle timer is still armed.
            case MotionEvent.ACTION_CANCEL:
                this.penPainter.addPointOrEnd(event.getX(), event.getY(), event.getPressure(), true);
                this.upX = x;
                this.upY = y;
                endStroke();
                invalidate();
                break;
        }
        return true;
    }

    public void setOnWrite(WriteListener writeListener) {
        this.writeListener = writeListener;
    }
}
