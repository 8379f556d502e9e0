/*
 * Callback contract for a popup list, generic over the item type passed when an item is clicked.
 */
package com.dravovia.notepad.view.GoodsPayWayPop2

interface OnPopClickItemListener<T> {
    fun popHoverFocus(hasFocus:Boolean)
    fun bgHoverFocus(hasFocus:Boolean,showTime:Int)
    fun onClickPopItem(recyclerIndex:Int,data: T?)
    fun onDismiss(recyclerIndex:Int)//消失监听
}
