/*
 * LinearLayout whose hover handling, layout and constructors all behave exactly like the
 * superclass; the onHoverEvent override only forwards to LinearLayout.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyHoverEvenView2 extends LinearLayout {

    public MyHoverEvenView2(Context context) {
        super(context);
    }

    /**
     * Returns whatever LinearLayout's hover handling returns; nothing is consumed or changed here.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {

        return super.onHoverEvent(event);
    }

    public MyHoverEvenView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHoverEvenView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
