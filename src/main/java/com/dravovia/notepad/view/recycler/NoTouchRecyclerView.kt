/*
 * A header-capable recycler list that ignores touch: it takes every event from its children and
 * then declines it, so nothing scrolls or is tapped.
 */
package com.dravovia.notepad.view.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView

class NoTouchRecyclerView(context: Context, attrs: AttributeSet?) :
    HeaderRecyclerView(context, attrs) {

    /**
     * Returning true routes each gesture here, away from item views.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
