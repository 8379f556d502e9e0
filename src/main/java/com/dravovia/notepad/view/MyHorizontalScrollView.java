/*
 * HorizontalScrollView that adds a canTouch flag, set through setCanTouch; its three constructors
 * pass straight to the superclass, so scrolling and touch handling are inherited unchanged.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Starts false, and only setCanTouch changes it.
     */
    private boolean canTouch = false;

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
