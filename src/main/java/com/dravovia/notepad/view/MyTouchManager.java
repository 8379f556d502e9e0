/*
 * A ConstraintLayout that turns a finger swipe starting at the left edge into an onSlideRight
 * callback. A finger down inside the 50 px edge band and below y = 100 sets isDownLeft and claims
 * the gesture. The matching finger up then fires the callback if it lands beyond x = 200. Each
 * finger down also reports onTouch, and each finger up writes the time to
 * AppState.lastTouchUpTime. Non-finger events go to the default handling.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.entity.E_TouchData;
import com.dravovia.notepad.utils.MyHandler;

import unnamed.AppState;

public class MyTouchManager extends ConstraintLayout {
    private MyHandler handler;
    private Context context;

    //触控手势数据信息
    private E_TouchData touchData;

    private boolean isDownLeft;
    private int pattern; //书写模式

    //构造方法
    public MyTouchManager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyTouchManager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTouchManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the context is kept. The handler and the touch-data fields are not set up here.
     */
    private void init(Context context) {
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        // The measured size is copied into fields after measuring, so they hold the size from the
        // latest measure pass.
        screenHeight = getMeasuredHeight();
        screenWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // The tool type of pointer 0 decides whether the finger logic runs at all.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //点下
                    onTouchedListener.onTouch();
                    // For example, a down at (30, 400) sets isDownLeft and returns true, so this
                    // layout receives the rest of the gesture, including its up. A down at (30,
                    // 60) or (80, 400) breaks out and returns false, so no later event of that
                    // gesture comes here.
                    if (event.getX() < canTouchWidth) {
                        if (event.getY() > 100) {
                            isDownLeft = true; //从左边缘按下
                            return true;
                        }
                    }
                    break;
                // The time is stored on every finger up, whether or not the gesture began at the
                // edge. For example, a down at x = 30 that lifts at x = 250 fires onSlideRight,
                // while lifting at x = 150 fires nothing.
                case MotionEvent.ACTION_UP:
                    AppState.lastTouchUpTime = System.currentTimeMillis();
                    if (isDownLeft) {
                        if (event.getX() > 200) {
                            onTouchedListener.onSlideRight();
                        }
                    }
                    // Clearing the flag on every up makes each gesture start untracked.
                    isDownLeft = false;
                    break;
            }
        } else {
            return super.onTouchEvent(event);
        }
        // Finger actions other than an edge down are not consumed.
        return false;
    }

    private boolean canWrite = true;
    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    private int screenWidth;  //版面宽
    private int screenHeight; //版面高

    /*
     * 手势操作监听
     */
    public interface OnTouchedListener {
        //手指操作
        void onSlideRight(); //从左边缘向右滑动
        /**
         * It is called on each finger down before the edge check, so it also fires for touches
         * that never become swipes.
         */
        void onTouch(); //手指按下
    }

    private OnTouchedListener onTouchedListener;

    public void setTouchedListener(OnTouchedListener onTouchedListener) {
        this.onTouchedListener = onTouchedListener;
    }

    private int clickIntervalTime = 1000;
    private static final int down_one = 100; //手写笔单击
    private static final int down_two = 200; //手写笔双击
    private static final int down_long = 500; //手写笔长按
    private String TAG= "ssssMyTouchControl";
    /**
     * This is the width of the left edge band, in view pixels, used by the ACTION_DOWN check.
     */
    private int canTouchWidth = 50; //可以被触控的宽度

}
