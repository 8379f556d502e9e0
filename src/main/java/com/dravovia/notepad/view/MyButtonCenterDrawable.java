/*
 * Button that draws an icon centered over its usual content. The icon is the first attribute of
 * the R.styleable.button set, read only by the constructors that take an AttributeSet. On each
 * draw it is rendered into a bitmap at its intrinsic size and placed at the center of the size
 * stored by onMeasure.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dravovia.notepad.R;

/**
 * 在按钮中央绘制图标
 */
public class MyButtonCenterDrawable extends Button {

    private Paint paint_button ;
    private Context context ;
    private int width ,hight ;
    private boolean isTouch = false;

    private Drawable drawable ;

    public MyButtonCenterDrawable(Context context) {
        super(context);
        // This constructor skips init, so drawable stays null and no icon is drawn.
        this.context = context ;
    }
    /**
     * 将drawable 转化为Bitmap
     * */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables that are not fully opaque get ARGB_8888 to keep their alpha; opaque ones use
        // the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    public MyButtonCenterDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MyButtonCenterDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context ,attrs);
    }

    private void init(Context context ,AttributeSet attrs) {
        this.context = context;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.button);
        // Index 0 is the first attribute declared in the styleable.
        drawable = obtainStyledAttributes.getDrawable(0);
        // After recycle the TypedArray must not be read again, so the drawable is taken out first.
        obtainStyledAttributes.recycle();

        paint_button = new Paint();
        paint_button.setStyle(Paint.Style.FILL);
        paint_button.setAntiAlias(true);
        // Filtering smooths the bitmap when it is drawn.
        paint_button.setFilterBitmap(true);


    }


    @Override
    public void onDraw(Canvas canvas) {
        // The button draws first, so the icon lands on top.
        super.onDraw(canvas);
        final RectF rectF = new RectF(0,0,width,hight);

        if(drawable != null) {
            final Bitmap bitmap = drawableToBitmap(drawable);
            // Integer halves: a 200x100 button with a 48x48 icon puts the icon's corner at (76,
            // 26).
            canvas.drawBitmap(bitmap, width/2-bitmap.getWidth()/2
                    , hight / 2 - bitmap.getHeight()/2
                    , paint_button);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        hight = getMeasuredHeight();
    }


}
