/*
 * A TextView whose height can be set as a percentage of its width from XML; without that, it takes
 * the full width and height sizes its parent offers.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

public class MyTextViewBookName extends TextView {

    private Context context;
    /**
     * Read from attribute index 6 of the ration styleable, default 0; the one-argument constructor
     * keeps it at 0.
     */
    private int ratio;//宽度百分比

    public MyTextViewBookName(Context context) {
        super(context);
    }


    public MyTextViewBookName(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTextViewBookName(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.ration);
        ratio = ta.getInt(6, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the text first; the size is then replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Zero or below keeps both spec sizes, so even wrap_content fills the space the parent
        // offers.
        if (ratio <= 0) {

            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Width 300 and ratio 40 give 40 * 300 / 100 = 120; multiplying before dividing keeps
            // small percentages from rounding away.
            setMeasuredDimension(widthSize, ratio * widthSize / 100);
        }
    }
}
