/*
 * A RecyclerView that never handles touches itself: onTouchEvent always returns false, so touch
 * scrolling is off and events it receives go back to the parent, while onInterceptTouchEvent is
 * left as inherited. The constructors only pass through.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义一个不响应触摸事件的 RecyclerView
 */
public class RecyclerViewNoTouch extends RecyclerView {
    public RecyclerViewNoTouch(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewNoTouch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewNoTouch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
