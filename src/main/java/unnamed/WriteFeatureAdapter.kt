/*
 * Drives a RecyclerView of feature tiles backed by the caller's mutable list, which it edits in
 * place: replaceItem, moveItem and fillPlaceholders rewrite items and then refresh the view. Each
 * entry maps to one of three view types: a pay-now tile showing the user's photo, a collection
 * tile that renders the separate collectList, and a normal icon tile that also draws placeholders.
 * Every bound tile gets a DragListener built from dragCallback, and pay-now and non-placeholder
 * normal tiles start a drag on long press carrying their bound position as plain text. compactMode
 * fixes sizes once at inflation; otherwise sizes and margins are set on each bind from the
 * position.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravovia.notepad.R
import com.dravovia.notepad.databinding.ItemFeatureCollectLayoutBinding
import com.dravovia.notepad.databinding.ItemFeatureNormalLayoutBinding
import com.dravovia.notepad.databinding.ItemFeaturePayNowLayoutBinding
import com.dravovia.notepad.entity.type.WriteFeatureBean
import com.dravovia.notepad.entity.type.WriteFeatureType
import com.dravovia.notepad.ext.avoidDoubleClick
import com.dravovia.notepad.utils.Logs

/**
 * items and collectList are held by reference, so edits made here show up in the caller's lists
 * and the caller's edits show up here.
 */
class WriteFeatureAdapter(private val context: Context,private val items: MutableList<WriteFeatureBean>,
                          private val dragCallback: ItemDragCallback, private val collectList: MutableList<WriteFeatureBean>, private val compactMode:Boolean) : RecyclerView.Adapter<FeatureViewHolder>(){
    /**
     * Read at click time rather than captured at bind, so a listener set after binding still
     * fires.
     */
    private var itemClickListener: ((WriteFeatureBean, View) -> Unit)? = null
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Any type other than PayNow or Collection, Placeholder included, gets
     * normalViewType.
     */
    private val normalViewType = 1
    private val payNowViewType = 2
    private val collectViewType = 3

    /**
     * Overwrites the entry at position with type_new unless that slot holds the collection tile,
     * in which case nothing changes and neither callback runs. A negative position is clamped to
     * 0, but a position at or past items.size is not. callBack runs before the write. redCallBack
     * gets the displaced bean only when it was a real feature, not a placeholder. For example,
     * with items [Placeholder, A] and position -3, the placeholder at 0 is replaced and
     * redCallBack is skipped.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItem(type_new: WriteFeatureBean,
                    position: Int, callBack: (() -> Unit)?,redCallBack:((WriteFeatureBean)->Unit)?
                    ) {
        // An empty list has no slot to replace, so the call does nothing.
        if (items.isEmpty())return
        var savePosition = position
        if (position < 0) {
            savePosition = 0
        }
        val type = items[savePosition]
        when (type.type) {
            WriteFeatureType.Collection -> {}
            WriteFeatureType.Placeholder -> {
                callBack?.invoke()
                items[savePosition] = type_new
                notifyDataSetChanged()
            }

            else -> {
                callBack?.invoke()
                items[savePosition] = type_new
                notifyDataSetChanged()
                redCallBack?.invoke(type)
            }
        }

    }

    // Pads the list up to four entries by inserting placeholders at the front.
    fun fillPlaceholders() {
        // For example, with 1 item, 3 placeholders are each inserted at index 0, which pushes the
        // existing item to index 3. With 4 or more items nothing is added.
        val placeholdersNeeded = 4 - items.size
        if (placeholdersNeeded > 0) {
            for (index in 0 until placeholdersNeeded) {
                items.add(0, WriteFeatureBean(WriteFeatureType.Placeholder))
            }
        }
    }

    // Any position is allowed while a placeholder remains; otherwise only the fixed slots.
    fun canPlaceAt(position: Int): Boolean {
        // The fixed slots are 0, 1 and this index, which is 2 in compact mode and 3 otherwise. For
        // example, a full non-compact list accepts 0, 1 and 3 and rejects 2.
        val findFollowUpPosition = if (compactMode) 2 else 3
        // A single placeholder anywhere makes every position acceptable, whatever value is passed.
        for (item in items) if (item.type == WriteFeatureType.Placeholder) return true
        return (position == 0 || position == 1 || position == findFollowUpPosition)
    }

    /**
     * Moves the item at from onto to. An out-of-range to is ignored, but from is not checked.
     * Dropping onto the collection tile sends the dragged bean into collectList instead of placing
     * it. Compact mode removes and reinserts, which shifts the entries in between, then refills
     * placeholders. Otherwise the two slots swap and the list length stays the same, or from
     * becomes a placeholder when the dragged bean went to collectList.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun moveItem(from: Int, to: Int) {
        if (to >= 0 && to < items.size) {
            val oldItem = items[to]
            val tempItem = items[from]
            if (compactMode){
                items.removeAt(from)
                // For example, with compact items [A, B, C, Collection], moving 0 to 3 removes A
                // and adds it to collectList. fillPlaceholders then puts one placeholder at the
                // front, giving [Placeholder, B, C, Collection].
                if (oldItem.type == WriteFeatureType.Collection) collectList.add(tempItem) else items.add(to, tempItem)
                fillPlaceholders()
            }else{
                if (oldItem.type == WriteFeatureType.Collection){
                    collectList.add(tempItem)
                    items[from] = WriteFeatureBean(WriteFeatureType.Placeholder)
                }else{
                    items[from] = oldItem
                    items[to] = tempItem
                }
            }
            // A full refresh is used because both the swap and the remove/insert change the
            // positions stored in tags and drag data.
            notifyDataSetChanged()

        }
    }


    fun getItemClickListener() = itemClickListener

    /**
     * Returns the live list, so callers that change it change the adapter's state directly.
     */
    fun getItems() = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val itemType = items[position].type
        return when (itemType) {
            WriteFeatureType.PayNow -> payNowViewType
            WriteFeatureType.Collection -> collectViewType
            else -> normalViewType
        }
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            payNowViewType -> {
                val binding = ItemFeaturePayNowLayoutBinding.bind(holder.itemView)
                // Looks up the bean by holder.adapterPosition when clicked, so the click reflects
                // moves made since this bind.
                binding.root.avoidDoubleClick { itemClickListener?.invoke(items[holder.adapterPosition], it) }
                // The tag and the ClipData below both carry the position as of this bind. The
                // notifyDataSetChanged after each edit rebinds every tile so they are refreshed.
                binding.root.tag = position
                binding.root.setOnDragListener(DragListener(dragCallback))
                // Long press begins a drag whose ClipData text is the bound position and whose
                // local state is the view itself. Returning true consumes the press.
                binding.root.setOnLongClickListener { v ->
                    val data = ClipData.newPlainText("", position.toString())
                    val shadow = if (Build.VERSION.SDK_INT >= 24) {
                        View.DragShadowBuilder(v)
                    } else {
                        View.DragShadowBuilder(v)
                    }
                    // startDragAndDrop exists from API 24, and older devices use the deprecated
                    // startDrag with the same arguments.
                    if (Build.VERSION.SDK_INT >= 24) {
                        v.startDragAndDrop(data, shadow, v, 0)
                    } else {
                        @Suppress("DEPRECATION")
                        v.startDrag(data, shadow, v, 0)
                    }
                    true
                }
                Logs.d("头像"+AppState.userData.userWorker.photo)
                // A null or blank photo leaves the layout's own image in place. Otherwise Glide
                // loads it cropped to a circle, showing ic_photo2 while loading and on failure.
                if (!AppState.userData.userWorker.photo.isNullOrBlank()){
                    Glide.with(context).load(AppState.userData.userWorker.photo)
                        .placeholder(R.mipmap.ic_photo2)
                        .error(R.mipmap.ic_photo2)
                        .circleCrop()
                        .into(binding.itemFeatureHeaderIv)
                }
                // In the non-compact layout the first two positions get a 15dp bottom margin and
                // the others get zero. The reset to zero matters because holders are recycled
                // across positions.
                if (!compactMode) {
                    val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                    if (position < 2) {
                        layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_15).toInt()
                    } else {
                        layoutParams.bottomMargin = 0
                    }
                }
            }

            collectViewType -> {
                val binding = ItemFeatureCollectLayoutBinding.bind(holder.itemView)
                binding.root.tag = position
                binding.root.setOnDragListener(DragListener(dragCallback))
                // Toggles isSelected on this tile's bean, passes the bean to the listener, then
                // rebinds the position so the new selection is drawn.
                binding.itemFeatureCollectView.click = {
                    val bean = items[holder.adapterPosition]
                    bean.isSelected = !bean.isSelected
                    itemClickListener?.invoke(bean,it)
                    notifyItemChanged(holder.adapterPosition)
                }
                // The tile renders collectList as it is at bind time, so later additions appear
                // only after this position is rebound.
                binding.itemFeatureCollectView.update(collectList)
                binding.itemFeatureCollectView.isSelected = items[holder.adapterPosition].isSelected
                // The non-compact collection tile gets fresh 70x64dp params with 5dp left, top and
                // bottom margins on every bind, replacing the inflated params.
                if (!compactMode) {
                    val width = context.resources.getDimension(R.dimen.dp_70).toInt()
                    val height = context.resources.getDimension(R.dimen.dp_64).toInt()
                    binding.root.layoutParams =
                        RecyclerView.LayoutParams(width, height)
                            .apply {
                                leftMargin = context.resources.getDimension(R.dimen.dp_5).toInt()
                                topMargin = context.resources.getDimension(R.dimen.dp_5).toInt()
                                bottomMargin = context.resources.getDimension(R.dimen.dp_5).toInt()
                            }
                }

            }

            else -> {
                val binding = ItemFeatureNormalLayoutBinding.bind(holder.itemView)
                binding.root.tag = position
                binding.root.setOnDragListener(DragListener(dragCallback))
                binding.root.setOnLongClickListener { v ->
                    if (items[holder.adapterPosition].type != WriteFeatureType.Placeholder) {
                        val data = ClipData.newPlainText("", position.toString())
                        val shadow = View.DragShadowBuilder(v)
                        if (Build.VERSION.SDK_INT >= 24) {
                            v.startDragAndDrop(data, shadow, v, 0)
                        } else {
                            @Suppress("DEPRECATION")
                            v.startDrag(data, shadow, v, 0)
                        }
                        true
                    } else {
                        false
                    }
                }
                val item = items[holder.adapterPosition]
                binding.root.avoidDoubleClick { itemClickListener?.invoke(items[holder.adapterPosition], it) }
                Glide.with(context).load(item.type.iconRes).fitCenter().into(binding.itemFeatureIv)
                // showRedDot decides whether the badge is visible, and the badge text is
                // checkInPerson either way.
                binding.itemRedTv.visibility = if (item.showRedDot()) View.VISIBLE else View.GONE
                binding.itemRedTv.text = item.checkInPerson.toString()
                // Placeholders keep the full tile and its listeners but hide the icon with zero
                // alpha, so the slot keeps its size.
                if (item.type == WriteFeatureType.Placeholder) {
                    binding.itemFeatureIv.alpha = 0F
                } else {
                    binding.itemFeatureIv.alpha = 1F
                }
                if (!compactMode) {
                    // Positions 0 and 1 become 60x75dp with a 10dp left margin and 15dp bottom
                    // padding. Later positions become 80dp squares with 10dp padding on all sides.
                    // Both branches assign new params so a recycled view does not keep the other
                    // shape.
                    if (position < 2) {
                        val width = context.resources.getDimension(R.dimen.dp_60)
                        val height = context.resources.getDimension(R.dimen.dp_75)
                        binding.root.layoutParams =
                            RecyclerView.LayoutParams(width.toInt(), height.toInt()).apply {
                                leftMargin = context.resources.getDimension(R.dimen.dp_10).toInt()
                            }
                        binding.root.setPadding(
                            0,
                            0,
                            0,
                            context.resources.getDimension(R.dimen.dp_15).toInt()
                        )
                    } else {
                        val wh = context.resources.getDimension(R.dimen.dp_80).toInt()
                        binding.root.layoutParams = RecyclerView.LayoutParams(wh, wh)
                        val padding = context.resources.getDimension(R.dimen.dp_10).toInt()
                        binding.root.setPadding(padding, padding, padding, padding)

                    }
                }
            }
        }

    }

    /**
     * Compact sizing is applied only here, once per inflated view, because compact binds never
     * change layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        when (viewType) {
            payNowViewType -> {
                val view = ItemFeaturePayNowLayoutBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                // A compact pay-now tile keeps its inflated params but with a 25dp bottom margin.
                if (compactMode) {
                    val layoutParams = view.root.layoutParams as RecyclerView.LayoutParams
                    layoutParams.bottomMargin =
                        view.root.context.resources.getDimension(R.dimen.dp_25).toInt()
                }
                return FeatureViewHolder(view.root)
            }

            collectViewType -> {
                val view = ItemFeatureCollectLayoutBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                if (compactMode) {
                    // A compact collection tile is 70x64dp with a 5dp left margin.
                    val width =
                        view.root.context.resources.getDimension(R.dimen.dp_70).toInt()
                    val height =
                        view.root.context.resources.getDimension(R.dimen.dp_64).toInt()
                    view.root.layoutParams =
                        RecyclerView.LayoutParams(width, height)
                            .apply {
                                leftMargin =
                                    view.root.context.resources.getDimension(R.dimen.dp_5).toInt()
                            }
                }
                return FeatureViewHolder(view.root)
            }

            else -> {
                val view = ItemFeatureNormalLayoutBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                // A compact normal tile is 60x85dp with a 10dp left margin and 25dp bottom
                // padding.
                if (compactMode) {
                    val width = view.root.context.resources.getDimension(R.dimen.dp_60)
                    val height = view.root.context.resources.getDimension(R.dimen.dp_85)
                    val leftMargin =
                        view.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                    view.root.setPadding(
                        0, 0, 0, view.root.context.resources
                            .getDimension(R.dimen.dp_25).toInt()
                    )

                    view.root.layoutParams =
                        RecyclerView.LayoutParams(width.toInt(), height.toInt())
                            .apply { this.leftMargin = leftMargin }
                }
                return FeatureViewHolder(view.root)
            }
        }


    }

    fun setItemClickListener(listener: ((WriteFeatureBean, View) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Clears isSelected on every collection entry and rebinds each of those indices. Other entries
     * are left untouched.
     */
    fun clearSelection(){
        items.forEachIndexed { index, writeFeatureBean ->
            if (writeFeatureBean.type==WriteFeatureType.Collection){
                writeFeatureBean.isSelected = false
                notifyItemChanged(index)
            }
        }
    }
}
