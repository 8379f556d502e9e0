/*
 * View that draws a row of overlapping bitmaps, each shifted bitmapInterval pixels right of the
 * one before, with a name drawn over the last. setBitmap resolves each string to a resource
 * through PublicTools.getMipmap, decodes it and asks for a new layout. onMeasure keeps the
 * measured height, derives a bitmap width from it and sizes the view to fit the row. onDraw then
 * stretches each bitmap into its slot.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;

public class MyBookList extends View {

    private Paint paint_number;
    private Context context;
    /**
     * Step in pixels between the left edges of neighbouring bitmaps; bitmaps wider than this
     * overlap.
     */
    private int bitmapInterval = 60 ;

    private int bitmapWidth ; //图片的宽度
    private int height ;

    private RectF rectF ; //绘制图片的坐标



    private List<Bitmap> list_bitmap = new ArrayList<>();
    private String name;


    public MyBookList(Context context) {
        super(context);
        init(context);
    }

    public MyBookList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyBookList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint_number = new Paint();
        paint_number.setColor(Color.parseColor("#d1d1d1"));
        paint_number.setStyle(Paint.Style.FILL);
        paint_number.setAntiAlias(true);
        paint_number.setTextAlign(Paint.Align.CENTER);
        // Raw pixel size, not scaled for density.
        paint_number.setTextSize(36);

        rectF = new RectF();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i =0 ; i < list_bitmap.size() ;i++){
            Bitmap bitmap = list_bitmap.get(i);
            // A null entry is skipped but keeps its slot, so later bitmaps keep their offsets.
            if(bitmap != null){
                rectF.left = bitmapInterval*i ;
                rectF.right = bitmapInterval*i+bitmapWidth ;
                rectF.top = 0 ;
                rectF.bottom = height ;
                // A null source rect draws the whole bitmap, stretched to rectF.
                canvas.drawBitmap(bitmap,null,rectF,paint_number);
            }
        }
        if(name != null){
            // rectF still holds the slot of the last non-null bitmap, so the name is centered over
            // it. height/9*4 is integer math: 248/9 = 27, times 4 = 108.
            canvas.drawText(name,rectF.left+bitmapWidth/2,height/9*4,paint_number);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        // A bitmap's width follows a 100:124 ratio to the height, so a height of 248 gives a width
        // of 200. The view ends where the last bitmap, drawn bitmapInterval*(n-1) in, ends.
        bitmapWidth = height*100/124 ;
        setMeasuredDimension(bitmapInterval*Math.max(list_bitmap.size()-1, 0)+bitmapWidth, height);
    }



    /**
     * 设置提供要绘制的图片
     */
    public void setBitmap(List<String> src , String name){
        if(list_bitmap == null){
            list_bitmap = new ArrayList<>();
        }
        this.name = name ;
        list_bitmap.clear();
        for (String a : src){
            // The decoded bitmap is added even when decodeResource returns null.
            int mipmap = PublicTools.getMipmap(context, a);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), mipmap);
            list_bitmap.add(bitmap);
        }
        // invalidate and requestLayout must run on the UI thread. The width follows the count.
        invalidate();
        requestLayout();
    }

}
