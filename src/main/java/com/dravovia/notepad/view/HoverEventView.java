/*
 * A ConstraintLayout that passes hover enter, move and exit events to an optional listener. Each
 * event then still goes to the default hover handling, so the view's return value and behaviour
 * are unchanged. The listener can be set, replaced or cleared at any time with
 * setHoverEventListener.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class HoverEventView extends ConstraintLayout {

    public HoverEventView(@NonNull Context context) {
        super(context);
    }

    public HoverEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the three hover actions are forwarded, each only when a listener is set. Every event,
     * forwarded or not, then goes to super, and its result is returned.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                if (hoverEventListener != null) {
                    hoverEventListener.onHoverEnter(event);
                }
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                if (hoverEventListener != null) {
                    hoverEventListener.onHoverMove(event);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                if (hoverEventListener != null) {
                    hoverEventListener.onHoverExit(event);
                }
                break;
        }
        return super.onHoverEvent(event);
    }

    /**
     * This is null until a listener is set, and passing null later stops the forwarding.
     */
    private OnHoverEventListener hoverEventListener;

    public void setHoverEventListener(OnHoverEventListener hoverEventListener) {
        this.hoverEventListener = hoverEventListener;
    }

    /**
     * Each method receives the MotionEvent as it was passed to onHoverEvent.
     */
    public interface OnHoverEventListener {
        /**
         * 鼠标进入
         */
        void onHoverEnter(MotionEvent event);

        /**
         * 鼠标移动
         */
        void onHoverMove(MotionEvent event);

        /**
         * 鼠标离开
         */
        void onHoverExit(MotionEvent event);
    }
}
