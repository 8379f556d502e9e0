/*
 * Shows payment options as wide tiles and tracks one selected tile. A tap stores the position,
 * redraws every tile so that only the chosen one looks selected, and then tells the listener.
 * twoColumns switches between a smaller layout and a larger one (tile, text and tick icon sizes),
 * and update clears the selection.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravovia.notepad.R
import com.dravovia.notepad.databinding.ItemGoodsPayWayBinding
import com.dravovia.notepad.entity.type.PayWay
import com.dravovia.notepad.ext.avoidDoubleClick

class PayWayAdapter(
    private val payWays: List<PayWay>,
    private val twoColumns: Boolean
) : RecyclerView.Adapter<PayWayAdapter.PayWayViewHolder>() {

    /**
     * Receives the tapped position after the selection has been redrawn.
     */
    private var listener: BaseRecyclerAdapter.OnItemClickListener? = null
    /**
     * -1 means no tile is selected, so every tile shows its unselected state.
     */
    private var selectedPosition = -1

    fun setOnItemClickListener(listener: BaseRecyclerAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayWayViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_goods_pay_way, parent, false)
        val layoutParams = itemView.layoutParams
        // Tiles are four times as wide as they are tall. For example, with dp_50 at 50 px a
        // two-column tile is 200 by 50 px, and with dp_70 at 70 px a single-column tile is 280 by
        // 70 px.
        val itemSize = parent.context.resources.getDimension(
            if (twoColumns) R.dimen.dp_50 else R.dimen.dp_70
        )
        layoutParams.width = (itemSize * 4).toInt()
        layoutParams.height = itemSize.toInt()
        itemView.layoutParams = layoutParams
        return PayWayViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PayWayViewHolder, position: Int) {
        val itemData = payWays[position]
        with(ItemGoodsPayWayBinding.bind(holder.itemView)) {
            tvGoodsPayWay.text = itemData.tName
            goodsPayWayIv.setImageResource(itemData.tickIconPop())
            // The selected state and the text colour both come from selectedPosition, so the two
            // always agree on each bind.
            root.isSelected = selectedPosition == position
            tvGoodsPayWay.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (selectedPosition == position) R.color.white else R.color.color38
                )
            )
            // Text size is in scaled pixels: 24 in two-column mode, 30 otherwise.
            tvGoodsPayWay.textSize = if (twoColumns) 24F else 30F
            // A new handler is attached on every bind. The selection comes from the holder's
            // current adapter position, while the listener gets the position captured at bind
            // time.
            root.avoidDoubleClick {
                selectedPosition = holder.adapterPosition
                // A full rebind is needed because the previously selected tile also has to redraw
                // as unselected.
                notifyDataSetChanged()
                listener?.onItemClick(position)
            }
            // Only the single-column layout enlarges the tick icon, to a dp_45 square. The
            // two-column layout keeps the size from its layout file.
            if (!twoColumns) {
                val layoutParams = goodsPayWayIv.layoutParams as ConstraintLayout.LayoutParams
                val dimension = holder.itemView.context.resources.getDimension(R.dimen.dp_45).toInt()
                layoutParams.height = dimension
                layoutParams.width = dimension
                goodsPayWayIv.layoutParams = layoutParams
            }
        }
    }

    /**
     * Clears the selection and redraws every tile as unselected, without calling the listener.
     */
    fun update() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount() = payWays.size

    /**
     * Declared inner, so each holder keeps a reference to its adapter. It carries only the item
     * view, and its views are reached through ItemGoodsPayWayBinding.
     */
    inner class PayWayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
