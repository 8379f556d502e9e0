/*
 * Lays its visible children out in one horizontal row, each padded by space on both sides and
 * centred vertically. onMeasure measures each visible child unconstrained and stores the offered
 * height in maxHeight, which onLayout then uses for centring. A touch down with exactly one child
 * checks that child as a RadioButton.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

public class MyViewGroup_HS extends ViewGroup
{
    public int maxHeight;
    public int space = 18;

    public MyViewGroup_HS(Context context)
    {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int childCount = getChildCount();   //获取子view的个数
        int left = 0;
        int top = 0;
        for (int i = 0; i < childCount; i++)
        {
            View view = getChildAt(i);          //获取到子view

            if (view.getVisibility() == View.GONE) continue;//隐藏不测量和绘制的

            int vwidth = view.getMeasuredWidth();       //获取子view的宽度
            int vheight = view.getMeasuredHeight();     //获取子view的高度
            // left advances by space, width, space; e.g. space 18 and widths 50 and 70 place the
            // children at 18..68 and 104..174.
            left += space + vwidth;                     //累加子view的宽度及两侧间距
            left += space;

            //垂直居中
            top = (maxHeight - vheight) / 2;
            view.layout(left - vwidth - space, top, left - space, top + vheight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The spec size is taken whatever its mode, and becomes this view's height.
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);              //获取高度
        int width = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++)            //遍历子view
        {
            View view = getChildAt(i);                  //遍历子view
            if (view.getVisibility() == View.GONE) continue;//隐藏不测量和绘制的

            //计算子view的宽高
            view.measure(0, 0);         //测量每一个子view的宽度和高度
            int vwidth = view.getMeasuredWidth();
            width += vwidth;
            // Width matches onLayout: each child's width plus space on both sides.
            width += space*2;                         //每一个子view之间间隔
        }
        //测量自己的宽高
        setMeasuredDimension(width, maxHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Log.d("ssss", "325151: " + event.getAction());
        // Returning false after the check leaves the down unconsumed, so this view gets no further
        // events of that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getChildCount() == 1)
        {
            Log.d("ssss", "onTouchEvent: ");
           ((RadioButton) getChildAt(0)).setChecked(true);
           return false;
        }

        return super.onTouchEvent(event);

    }

    public MyViewGroup_HS(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
