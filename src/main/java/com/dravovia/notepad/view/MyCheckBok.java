/*
 * CompoundButton that keeps the standard check behaviour, records its measured size, and holds a
 * Scroller and an animation builder. Drawing, measuring and touch handling all go to the
 * superclass.
 */
package com.dravovia.notepad.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class MyCheckBok extends CompoundButton {
    /**
     * Set from this view's measured size in onMeasure.
     */
    private int screenWidth ,screenHeight ;

    private Scroller mScroller;
    private Context context;
    private boolean checked;

    public MyCheckBok(Context context) {
        super(context);
        init(context);
    }

    public MyCheckBok(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCheckBok(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mScroller = new Scroller(context);
    }


    /**
     * Builds, without starting it, a 500 ms set that shrinks the given view to 20 percent on both
     * axes at once, speeding up as it runs.
     */
    private AnimatorSet setAnim(View starView) {
        AnimatorSet animatorSet;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(starView, View.SCALE_X, 1F, 0.2F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(starView, View.SCALE_Y, 1F, 0.2F);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setTarget(starView);


        return animatorSet;
    }


    @Override
    public void computeScroll() {
        // computeScrollOffset moves the Scroller on and returns true while a scroll is still
        // running.
        if (mScroller.computeScrollOffset()) {
            mScroller.getCurrX();
        }
        super.computeScroll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sets again the size super already measured, so the size does not change.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        screenHeight = getMeasuredHeight();
        screenWidth = getMeasuredWidth();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Every event, ACTION_DOWN included, reaches the CompoundButton handling, so taps keep the
        // standard click behaviour.
        return super.onTouchEvent(event);
    }
}
