/*
 * Image view that, when it has a drawable, takes the width it is offered and sets its height so
 * the image keeps its aspect ratio across that width. getW and getH return the size from the last
 * such measure.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageTest extends AppCompatImageView {
    private  int width ;
    private int height ;
    public ImageTest(Context context) {
        super(context);
    }

    public ImageTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both getters return zero until a measure pass runs with a drawable set.
     */
    public int getH(){
        return height ;
    }
    public int getW(){
        return width ;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        if (d != null)
        {
            // Uses the spec size whatever its mode. E.g. 1080 wide with a 400x300 drawable gives
            // ceil(1080*300/400) = 810 high.
            width = MeasureSpec.getSize(widthMeasureSpec);
            // 高度根据使得图片的宽度充满屏幕计算而得
            height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else
        {
            // 若无图片，则默认和imageView一样
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
