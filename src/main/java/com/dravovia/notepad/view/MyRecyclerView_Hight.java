/*
 * A RecyclerView whose height is capped at six rows once more than six child views are attached.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView_Hight extends RecyclerView {
    public MyRecyclerView_Hight(Context context) {
        super(context);
    }

    public MyRecyclerView_Hight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView_Hight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
    * 动态为视图设置最大高度
    */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Counts attached child views rather than adapter items, and assumes every row is as tall
        // as the first. For example, 100 px rows give a height of 600.
        if (getChildCount() > 6) {
            int firstChild = getChildAt(0).getHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), firstChild * 6);
        }

    }
}
