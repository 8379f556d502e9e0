/*
 * Image view that draws its drawable clipped to a circle. On each draw the drawable is rendered
 * into a bitmap, wrapped in a clamped BitmapShader scaled so the bitmap covers the whole measured
 * view, and painted as a circle centred in the view. The radius defaults to half the smaller
 * measured side, recomputed on every measure, until setRadius fixes it.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MyImageViewRound extends AppCompatImageView {
    private float width;
    private float height;
    private float radius;
    /**
     * Once setRadius has run this stays true, and onMeasure stops overwriting radius.
     */
    private boolean customRadius;
    private Paint paint = new Paint();
    private Matrix matrix;


    public MyImageViewRound(Context context) {
        this(context, null);
    }

    public MyImageViewRound(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageViewRound(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        matrix = new Matrix();

    }

    /**
     * Rebuilt on every onDraw, so a new drawable or a new size is picked up on the next frame;
     * returns null when there is no drawable.
     */
    private BitmapShader initBitmapShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }

        // Renders the drawable into a bitmap at its intrinsic size, or at the view size when it has
        // none. RGB_565 is used only when the
        // drawable reports itself opaque; otherwise ARGB_8888 keeps the alpha channel.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, (int) width);
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, (int) height);
        Bitmap bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);
        if (bitmap != null) {
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger ratio makes the bitmap cover both sides: a 100x50 bitmap in a 200x200
            // view gives max(2, 4) = 4, so it is drawn 400x200. With no translation the overflow
            // is cut from the right and bottom.
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            // shader的变换矩阵，我们这里主要用于放大或者缩小
            matrix.setScale(scale, scale);
            bitmapShader.setLocalMatrix(matrix);
            return bitmapShader;
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {


        BitmapShader bitmapShader = initBitmapShader();
        // With no drawable, the paint keeps whatever shader it held before, or none.
        if (bitmapShader != null) {
            paint.setShader(bitmapShader);
        }
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        if (!customRadius) {
            // For a 120x80 view this gives a radius of 40, a circle touching the top and bottom
            // edges.
            this.radius = Math.min(width, height) / 2.0f;
        }

    }

    /**
     * Fixes the radius for all later measures and redraws with it.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        this.customRadius = true;
        requestLayout();
        invalidate();
    }
}
