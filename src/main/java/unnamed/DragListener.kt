/*
 * Handles drag events on a drop target and, on a drop, moves or swaps items between feature
 * adapters. The dragged view comes from event.localState and its source index from the text of the
 * first clip item. The target RecyclerView and position are chosen from the id of the view that
 * receives the event. listener.refresh() runs after every drop, and every event while canDrop is
 * false makes the dragged view visible again.
 */
package unnamed

import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravovia.notepad.R
import com.dravovia.notepad.view.MyToast

/**
 * 使用说明：
 * 给被拖动的itemView添加ItemDragCallback
 * 给接收container添加本DragListener
 * @property listener ItemDragCallback
 * @property canDrop Boolean
 */
class DragListener(private val listener :ItemDragCallback): View.OnDragListener {

    /**
     * Set on a drop and cleared when the next drag starts, so the visibility restore below only
     * runs for events of a drag before its drop.
     */
    private var canDrop = false

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps this view receiving
     * the rest of the drag, including the drop.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        if (event.action == DragEvent.ACTION_DRAG_STARTED) {
            canDrop = false
        }
        if (event.action == DragEvent.ACTION_DROP) {
            canDrop = true
            // position stays -1 unless the drop lands on an item view whose tag holds its index,
            // so drops on a whole recycler pass -1 to moveItem and canPlaceAt.
            var position = -1
            val view = event.localState as View?
            val dragRecyclerView = when(v.id) {
                R.id.collect_feature_recycler->{//拖动到收藏特征
                    v.rootView.findViewById<View>(R.id.collect_feature_recycler) as RecyclerView
                }
                R.id.setting_recycler->{//拖动到设置
                    v.rootView.findViewById<View>(R.id.setting_recycler) as RecyclerView
                }
                // Item views carry their adapter index as an Int tag and sit directly in a
                // RecyclerView; otherwise these casts throw.
                R.id.item_feature_container, R.id.item_feature_collect_view, R.id.pay_now_container ->{//拖动到写特征列表
                    val parent = v.parent as RecyclerView
                    position = v.tag as Int
                    parent
                }
                R.id.write_feature_place_holder_view -> {//拖动到预留位置上
                    MyToast.showToast("超过放置上限", 1)
                    null
                }
                else ->{
                    null
                }
            }
            val dragAdapter = dragRecyclerView?.adapter
            // A drop whose target adapter is a WriteFeatureAdapter2 does nothing beyond the
            // refresh below.
            if (null != view && null != dragAdapter && dragAdapter !is WriteFeatureAdapter2) {
                val classifyAdapter = (view.parent as RecyclerView).adapter
                // The source index is parsed from the clip text; text that is not numeric throws
                // NumberFormatException.
                val index = event.clipData.getItemAt(0).text.toString().toInt()
                // A source WriteFeatureAdapter moves within itself from index to position,
                // whatever the target adapter is.
                if (classifyAdapter is WriteFeatureAdapter) {
                    classifyAdapter.moveItem(index, position)
                } else if (classifyAdapter is WriteFeatureAdapter2 && dragAdapter is WriteFeatureAdapter) {
                    if (dragAdapter.canPlaceAt(position)) {
                        dragAdapter.replaceItem(
                            classifyAdapter.getFeatures()[index],
                            position, {
                                classifyAdapter.removeFeature(index)
                            }, {
                                if (it != null) {
                                    classifyAdapter.getFeatures().add(it)
                                }
                            })
                        classifyAdapter.notifyDataSetChanged()
                    }
                }
            }
            // refresh runs after every drop, even when nothing moved.
            listener.refresh()
        }
        // Before a drop, and when a drag ends without one, the dragged view is shown again; a null
        // localState, from a drag with no local view, skips this.
        if (!canDrop && event.localState != null) {//恢复
            val view = event.localState as View
            view.visibility = View.VISIBLE
        }
        return true
    }
}
