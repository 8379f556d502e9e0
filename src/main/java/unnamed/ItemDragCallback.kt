package unnamed

/**
 * Told by DragListener when a feature item has been dropped, so the panel redraws its lists and
 * stores their new order.
 */
interface ItemDragCallback {
    fun refresh()
}
