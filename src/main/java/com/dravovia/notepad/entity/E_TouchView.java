/*
 * Records a view's screen bounds once, when the object is built, and tests raw touch coordinates
 * against them.
 */
package com.dravovia.notepad.entity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class E_TouchView {
    private final View view;
    private final Rect rect;

    /**
     * The bounds are fixed here, so a view that moves later, or has width and height 0 because it
     * is not laid out yet, gives stale or empty bounds.
     */
    public E_TouchView(View view) {
        this.view = view;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        rect = new Rect();
        rect.left = location[0];
        rect.right = location[0] + view.getWidth();
        rect.top = location[1];
        rect.bottom = location[1] + view.getHeight();
    }

    public boolean contains(MotionEvent event) {
        // Raw coordinates are truncated to int, and Rect.contains excludes the right and bottom
        // edges.
        return rect != null && rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public View getView() {
        return view;
    }
}
