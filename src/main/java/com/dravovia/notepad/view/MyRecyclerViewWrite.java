/*
 * A RecyclerView that ignores input from a stylus, so a pen neither scrolls the list nor is
 * handled by it, while fingers and other tools behave as in RecyclerView. Both overrides look only
 * at the tool type of the first pointer.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerViewWrite extends RecyclerView {

    private Context context;

    public MyRecyclerViewWrite(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyRecyclerViewWrite(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRecyclerViewWrite(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false leaves a stylus gesture with the child views under the pen instead of
        // the list claiming it for a scroll.
        if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {//禁止滑动
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // False tells the parent that the list did not handle this stylus event.
        if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {//禁止滑动
            return false;
        }
        return super.onTouchEvent(e);
    }

}
