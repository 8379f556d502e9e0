/*
 * LinearLayout whose height can be tied to its width as a percentage, read from the integer at
 * index 6 of the ration styleable or set later with setRatio. A ratio of zero or less keeps the
 * sizes from the measure specs. The one-argument constructor skips the attribute read, so ratio
 * starts at 0.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

public class MyLinearLayout extends LinearLayout {

    private Context context;
    private int ratio;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ration);
        // Defaults to 0 when the attribute is absent, which leaves the percentage sizing off.
        ratio = typedArray.getInt(6, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured here against the original specs and are not measured again for the
        // height chosen below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // ratio is the height as a percentage of the width
        if (ratio <= 0) {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else {
            // Integer arithmetic truncates: a width of 333 with ratio 50 gives 16650 / 100 = 166.
            setMeasuredDimension(widthSpecSize, widthSpecSize * ratio / 100);
        }

    }

    public void setRatio(int ratio) {

        this.ratio = ratio;
        invalidate();
        requestLayout();

    }
}
