/*
 * Shows feature tiles in a RecyclerView, giving the PayNow type its own layout with the user's
 * photo and every other type an icon, title and red-dot count. getItemViewType picks the layout,
 * onCreateViewHolder inflates it with a top margin, and onBindViewHolder binds the matching
 * binding class to that view. Each bound tile gets a click handler, a drag listener built on the
 * shared ItemDragCallback, and a long press that starts a drag. The caller can read the backing
 * list through getFeatures and shrink it through removeFeature.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravovia.notepad.R
import com.dravovia.notepad.databinding.ItemFeaturePayNowLayoutBinding
import com.dravovia.notepad.databinding.ItemFeaturePopLayoutBinding
import com.dravovia.notepad.entity.type.WriteFeatureBean
import com.dravovia.notepad.entity.type.WriteFeatureType
import com.dravovia.notepad.ext.avoidDoubleClick

class WriteFeatureAdapter2(
    private val context: Context,
    private var features: MutableList<WriteFeatureBean>,
    private val dragCallback: ItemDragCallback
) : RecyclerView.Adapter<FeatureViewHolder>() {
    /**
     * Other types return the default from super.getItemViewType, which is 0, so 1 keeps the two
     * layouts apart.
     */
    val payNowViewType = 1

    fun getFeatures() = features

    //item点击事件
    private var itemClickListener: (item: WriteFeatureBean) -> Unit = {}
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {

        val type = getItemViewType(position)
        if (type == payNowViewType) {
            val binding = ItemFeaturePayNowLayoutBinding.bind(holder.itemView)

            binding.root.avoidDoubleClick {
                // Reads adapterPosition when the click happens, so the item reported follows later
                // moves, unlike the tag and long press, which keep the position from bind time.
                itemClickListener(features[holder.adapterPosition])
            }
            binding.root.tag = position
            binding.root.setOnDragListener(DragListener(dragCallback))
            binding.root.setOnLongClickListener {
                startDrag(position, it)
            }
            // With no photo the load is skipped, so the header image keeps whatever the layout or
            // an earlier bind put there.
            if (AppState.userData.userWorker.photo.isNullOrBlank()) {
                return
            }
            Glide.with(context)
                .load(AppState.userData.userWorker.photo)
                .placeholder(R.mipmap.ic_photo2)
                .error(R.mipmap.ic_photo2)
                .circleCrop()
                .into(binding.itemFeatureHeaderIv)
        } else {
            val binding = ItemFeaturePopLayoutBinding.bind(holder.itemView)
            val item = features[holder.adapterPosition]
            Glide.with(context)
                .load(item.type.iconRes)
                .fitCenter()
                .into(binding.itemFeaturePopIv)

            binding.itemFeaturePopTv.text = item.type.title
            // The badge is shown only when showRedDot() is true, and its text is the checkInPerson
            // count.
            binding.itemPopRedTv.isVisible = item.showRedDot()
            binding.itemPopRedTv.text = item.checkInPerson.toString()
            binding.root.avoidDoubleClick {
                itemClickListener(features[holder.adapterPosition])
            }
            binding.root.tag = position
            binding.root.setOnDragListener(DragListener(dragCallback))
            binding.root.setOnLongClickListener {
                startDrag(position, it)
            }
        }
    }

    /**
     * Sends the position as plain text, for example 3 becomes "3", and passes the view itself as
     * the drag's local state; returning true consumes the long press.
     */
    private fun startDrag(position: Int, it: View): Boolean {
        // Start a drag operation with the view as the local data
        val data = ClipData.newPlainText("", position.toString())
        val shadowBuilder = View.DragShadowBuilder(it)
        // API 24 and later use startDragAndDrop, and older versions fall back to the deprecated
        // startDrag with the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Start a drag operation for nougat (API level 24) or later
            it.startDragAndDrop(data, shadowBuilder, it, 0)
        } else {
            // Start a drag operation for earlier API levels
            @Suppress("DEPRECATION")
            it.startDrag(data, shadowBuilder, it, 0)
        }
        return true
    }

    override fun getItemCount() = features.size

    override fun getItemViewType(position: Int): Int {
        val item = features[position]
        return when (item.type) {
            WriteFeatureType.PayNow -> payNowViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        var view: View
        if (viewType == payNowViewType) {
            view = ItemFeaturePayNowLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
            // Inflating with the parent and attach false gives RecyclerView params, so the cast
            // holds and the margin is changed in place.
            val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = view.context.resources.getDimension(R.dimen.dp_25).toInt()
        } else {
            view = ItemFeaturePopLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
            // Replaces the layout's own params with wrap-content on both axes, keeping the same
            // top margin as the PayNow tile.
            val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = view.context.resources.getDimension(R.dimen.dp_25).toInt()
            view.layoutParams = layoutParams
        }
        return FeatureViewHolder(view)
    }

    fun removeFeature(position: Int) {
        // Only edits the list, so the caller has to notify the adapter of the removal.
        features.removeAt(position)
    }

    fun setItemClickListener(listener: ((item: WriteFeatureBean) -> Unit)?) {
        // Passing null puts the no-op listener back.
        itemClickListener = listener ?: {}
    }
}
