/*
 * A RadioGroup that places its visible children in a single row, with space pixels on both sides
 * of each child and each child centred vertically. onMeasure measures every child at its preferred
 * size, adds up the widths and stores the height it is offered in maxHeight. onLayout reuses those
 * measurements to place the children left to right. Touch and hover events report to the listener
 * at most once per 200 ms, and the group returns true for every event it handles while never
 * intercepting events from its children.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MyRadioGroup_HS extends RadioGroup {

    public int space = 18;
    private OnHoversListener onHoversListener;
    //设置选择Item的高度
    public int maxHeight;
    /**
     * Time in milliseconds of the last event passed to the listener; touch and hover share it, so
     * each one also throttles the other.
     */
    private long time;

    public MyRadioGroup_HS(Context context) {
        super(context);
    }

    public MyRadioGroup_HS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press on a group that holds exactly one button checks that button directly; with more
        // buttons, nothing is checked here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getChildCount() == 1) {
                Log.d("ssss", "onTouchEvent: ");
                RadioButton radio = (RadioButton) getChildAt(0);
                radio.setChecked(true);
            }
        }
        // Events within 200 ms of the last reported one are swallowed without updating time.
        // Events at 0, 150 and 250 ms therefore reach the listener only at 0 and 250.
        if (System.currentTimeMillis() - time < 200)
            return true;
        time = System.currentTimeMillis();
        if (onHoversListener != null)
            onHoversListener.onHover();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setOnHoversListener(OnHoversListener onHoversListener) {
        this.onHoversListener = onHoversListener;
    }

    public interface OnHoversListener {
        void onHover();
    }

    /**
     * 鼠标悬停
     *
     * @param event 事件
     * @return 结果
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (System.currentTimeMillis() - time < 200)
            return true;
        time = System.currentTimeMillis();
        if (onHoversListener != null)
            onHoversListener.onHover();
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childSize = getChildCount();
        int totalWidth = 0;
        for (int i = 0; i < childSize; i++) {
            View itemView = getChildAt(i);
            if (itemView.getVisibility() != View.GONE) {
                int width = itemView.getMeasuredWidth();
                int height = itemView.getMeasuredHeight();
                // The running total grows before layout, so each child ends at totalWidth - space.
                // Widths 40 and 60 with space 18 place the children at 18 to 58 and 94 to 154.
                totalWidth += width + space * 2;
                //子view居中对齐
                int top = (maxHeight - height) / 2;
                itemView.layout(totalWidth - width - space, top, totalWidth - space, top + height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken from the spec as given, so the row is as tall as whatever the parent
        // offers.
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View itemView = getChildAt(i);
            if (itemView.getVisibility() != View.GONE) {
                // A zero spec is UNSPECIFIED, so each child takes its own preferred size whatever
                // the group's bounds are.
                itemView.measure(0, 0);
                totalWidth += itemView.getMeasuredWidth() + space * 2;
            }
        }
        setMeasuredDimension(totalWidth, maxHeight);//重新测量
    }

}
