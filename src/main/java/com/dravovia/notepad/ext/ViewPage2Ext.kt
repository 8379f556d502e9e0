/*
 * Uses reflection to reach ViewPager2's private RecyclerView and multiplies its touch slop by
 * four, so a drag must move four times farther before paging starts. Calling it twice multiplies
 * the slop by sixteen.
 */
package com.dravovia.notepad.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 降低ViewPage2滑动灵敏度
 */
fun ViewPager2.reduceDragSensitivity() {
    try{
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop*4)

    }catch (e: Throwable){

        e.printStackTrace()

    }
}
