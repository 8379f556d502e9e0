/*
 * Shows one of two scroll-arrow images for a short time. show() makes the view visible, picks the
 * image by type and restarts a three-second countdown, and a background thread lowers the count
 * each second and then hides the view on the UI thread. The count and the running flag are shared
 * between show() and that thread and are only touched under this view's lock, so a repeated show()
 * extends the live countdown instead of starting a second thread. Touches report the current type
 * to the listener set with setOnClickListener. The context must be an Activity, because the
 * countdown casts it to post the hide.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

public class MyImageTransienceShow extends View {
    private Context context;
    private Paint paint;
    private int width;
    private int hight;
    /**
     * 0 draws ic_scroll_top and any other value draws ic_scroll_bottom; the same value is handed
     * to the click listener.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public Runnable runnable;
    private Thread thread;
    /**
     * Seconds left before the view hides; read and written only inside blocks synchronized on this
     * view.
     */
    private long time;
    /**
     * True while a countdown loop is live; guarded by the same lock, so show() never starts a
     * second loop while one runs.
     */
    private boolean running;
    private OnClickListener onClickListener;

    private void init(Context context){
        this.context = context;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Starts in the NEW state so show() can log a state on the first call, before any
        // countdown has run.
        thread = new Thread();
        // Checks the count, sleeps one second, then decrements. After show() sets 3, three passes
        // bring it to 0 and the loop ends about three seconds later; a show() during that time
        // resets it to 3 and the same thread simply keeps counting.
        runnable = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    synchronized (MyImageTransienceShow.this) {
                        if (time <= 0) {
                            running = false;
                            break;
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the count is still decremented below.
                        e.printStackTrace();
                    }
                    synchronized (MyImageTransienceShow.this) {
                        time--;
                        Log.d("ssss", "run: " + String.valueOf(time));
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because show() may have reset the count
                        // after the loop ended; in that case the view stays visible for the new
                        // countdown.
                        synchronized (MyImageTransienceShow.this) {
                            if (time > 0) {
                                return;
                            }
                        }
                        setVisibility(GONE);
                        Log.d("ssss", "run:隐藏 ");
                    }
                });

            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap;
        if (type == 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_scroll_top);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_scroll_bottom);
        }
        // width and hight come from onMeasure, so the bitmap is stretched over the whole measured
        // view.
        RectF rectF = new RectF(0, 0, width, hight);
        canvas.drawBitmap(bitmap, null, rectF, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        hight = getMeasuredHeight();
    }

    /**
     * Takes this class's own nested OnClickListener, so it adds an overload beside
     * View.setOnClickListener rather than replacing it.
     */
    public  void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Calls the listener for every touch event (down, move and up alike), so a listener must be
     * set before the view can be touched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onClickListener.OnClick(type);
        return super.onTouchEvent(event);

    }

    /**
     * Redraws only when the type changes; the visibility change alone covers the case of the same
     * image.
     */
    public void show(int type) {
        setVisibility(VISIBLE);
        Log.d("ssss", "show: 显示");
        synchronized (this) {
            time = 3;
        }
        if (this.type != type) {
            this.type = type;
            postInvalidate();
        }
        // Logs the state of the last thread created, which is NEW before the first countdown.
        Log.d("ssss", "show: " + String.valueOf(thread.getState().name()));
        // start a new countdown thread only if none is currently running
        synchronized (this) {
            if (!running) {
                running = true;
                thread = new Thread(runnable);
                thread.start();
            }
        }

    }


    public MyImageTransienceShow(Context context) {
        super(context);
        init(context);
    }

    public MyImageTransienceShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyImageTransienceShow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Receives the type that was shown when the view was touched.
     */
    public interface OnClickListener{
        void OnClick(int type);
    }
}
