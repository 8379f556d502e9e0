/*
 * A TextView that thickens its glyphs by filling and stroking them, and scales every text size by
 * the user's zoom factor from AppState. init reads a weight level from XML and maps it to a stroke
 * width. onDraw applies strokeWidth * boldZoom before each draw. Every setTextSize call goes
 * through the override, which treats the size as sp whatever unit is passed.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

import unnamed.AppState;

public class MyTextView extends TextView {

    private Context context;
    /**
     * Weight level from attribute 0 of text_view, default 1; the one-argument constructor leaves
     * it 0, which makes the stroke 0.
     */
    private int boldZoom;//字体变粗
    private float strokeWidth =0.2f;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.text_view);
        boldZoom = ta.getInt(0, 1);
        ta.recycle();
        // Level 3 maps to 0.9, which onDraw multiplies by 3 to stroke at 2.7 px. Any other level
        // gets 0.2 times that level.
        switch (boldZoom){
            case 2:
                strokeWidth = 0.6f;
                break;
            case 3:
                strokeWidth = 0.9f;
                break;
            case 4:
                strokeWidth = 1.2f;
                break;
            default:
                strokeWidth = 0.2f;
                break;
        }
        // Turns the inflated size from px back into sp and sets it again so the override applies
        // the zoom. For example, 36 px at scaledDensity 2 is 18 sp, which becomes 27 sp at zoom
        // 1.5.
        float trueSP = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, trueSP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(strokeWidth * boldZoom);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The unit argument is ignored, and the size is always applied as sp after zooming.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * AppState.getUserData().getTextSizeZoom());
    }
}
