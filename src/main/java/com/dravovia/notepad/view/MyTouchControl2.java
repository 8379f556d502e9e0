/*
 * A ConstraintLayout that never intercepts finger, stylus or eraser touches, so its children see
 * them first, and that reports finger drag positions to a listener from its own onTouchEvent. Only
 * pointer 0's tool type picks the branch. A finger gesture that no child takes reaches this
 * layout's onTouchEvent, and each of its moves is forwarded to onMove. Stylus and other tool types
 * fall back to the ConstraintLayout behaviour.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.utils.MyHandler;

public class MyTouchControl2 extends ConstraintLayout {
    private MyHandler handler;
    private Context context;

    public MyTouchControl2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyTouchControl2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTouchControl2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message message) {
                switch (message.what) {

                }
            }
        });
    }

    public void setCanWrite(boolean canWrite) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false for these three tool types leaves every such event to the children.
        // Other tool types, such as a mouse, go to the default interception.
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // 手指试图触摸中断
            return false;
        } else if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            return false;
        } else if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Pointer 0 alone decides the branch, so a second finger in the same gesture does not
        // change it.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // 手指
            // 试图移动
            if (event.getAction() == MotionEvent.ACTION_MOVE && onTouchedListener != null) {
                onTouchedListener.onMove(event.getX(), event.getY());
            }

            // The finger gesture is consumed so that its move events reach this layout.
            return true;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            // 手写笔
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private static final int finger_one = 300; //手指单击
    private static final int finger_two = 400; //手指双击


    public interface OnTouchedListener {
        //手写笔的逻辑点击事件： 1 单击 2 双击  3 长按
        void onStylusClick(int type, int x, int y);

        void onMove(float x, float y);

    }

    private OnTouchedListener onTouchedListener;

    /**
     * Passing null turns move reporting off without changing which events the layout consumes.
     */
    public void setOnTouchedListener(OnTouchedListener onTouchedListener) {
        this.onTouchedListener = onTouchedListener;
    }

}
