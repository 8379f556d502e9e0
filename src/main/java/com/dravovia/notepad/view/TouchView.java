/*
 * Turns hover and touch events into onHover callbacks, at most one per 200 ms, using one time
 * field shared by both kinds. onTouchEvent always returns true, so the view keeps receiving each
 * gesture but runs no click handling of its own; hover events still reach the default handling.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 一个自定义的触摸事件监听器视图，该类继承自View，提供了对触摸和悬停事件的自定义处理
 */
public class TouchView extends View {

    public interface OnHoversListener {
        void onHover();
    }

    // 事件绑定监听器
    private OnHoversListener onHoversListener;

    // 上次触发事件的时间
    private long time;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Example: a hover at 1000 ms fires; a touch at 1150 ms is dropped; one at 1210 ms fires
        // again.
        if (System.currentTimeMillis() - time < 200) {
            return super.onHoverEvent(event);
        }
        time = System.currentTimeMillis();
        if (onHoversListener != null) {
            onHoversListener.onHover();
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (System.currentTimeMillis() - time < 200) {
            return true;
        }
        time = System.currentTimeMillis();
        if (onHoversListener != null) {
            onHoversListener.onHover();
        }
        return true;
    }

    public void setOnHoversListener(OnHoversListener onHoversListener) {
        this.onHoversListener = onHoversListener;
    }
}
