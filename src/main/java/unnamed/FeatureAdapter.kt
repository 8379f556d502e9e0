/*
 * Shows a list of write features as small square icons. Items whose type is PayNow get the pay-now
 * layout with the user's photo; every other item gets the normal layout with its type icon and an
 * optional red dot. getItemViewType chooses the layout from the list, onCreateViewHolder inflates
 * the matching binding and sizes its root, and onBindViewHolder binds that same binding type
 * again. With no list, the adapter shows nothing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravovia.notepad.R
import com.dravovia.notepad.databinding.ItemFeatureNormalLayoutBinding
import com.dravovia.notepad.databinding.ItemFeaturePayNowLayoutBinding
import com.dravovia.notepad.entity.type.WriteFeatureBean
import com.dravovia.notepad.entity.type.WriteFeatureType

class FeatureAdapter(
    private val context: Context,
    private var features: MutableList<WriteFeatureBean>? = null
) : RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * Only swaps the backing list. Nothing is notified here, so the caller has to trigger a
     * refresh for the change to show.
     */
    fun setFeatures(features: MutableList<WriteFeatureBean>?) {
        this.features = features
    }
    /**
     * View type for PayNow items. Every other item uses the base adapter's default type.
     */
    private val payNowViewType = 1


    /**
     * Both layouts share a fixed dp_18 by dp_18 item size, set on the inflated root before it is
     * wrapped in a FeatureViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        if (viewType == payNowViewType) {
            ItemFeaturePayNowLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
        } else {
            ItemFeatureNormalLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
        }.apply {
            layoutParams =
                RecyclerView.LayoutParams(
                    context.resources.getDimension(R.dimen.dp_18).toInt(),
                    context.resources.getDimension(R.dimen.dp_18).toInt()
                )
        }.let { view ->
            FeatureViewHolder(view)
        }


    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // The branch has to match the view type used in onCreateViewHolder, because each binding's
        // bind call expects the views of its own layout.
        if (getItemViewType(position) == payNowViewType) {
            with(ItemFeaturePayNowLayoutBinding.bind(holder.itemView)) {
                // The photo is loaded only when one is set. It is cropped to a circle, and
                // ic_photo2 is shown if loading fails.
                if (!AppState.getUserData().userWorker.photo.isNullOrBlank()) {
                    Glide.with(context)
                        .load(AppState.getUserData().userWorker.photo)
                        .error(R.mipmap.ic_photo2)
                        .circleCrop()
                        .into(itemFeatureHeaderIv)
                }
                (itemFeatureHeaderIv.layoutParams as ConstraintLayout.LayoutParams).let {
                    // The header image is shrunk to a dp_12 square with no top margin, so it fits
                    // inside the dp_18 item.
                    val dimension = context.resources.getDimension(R.dimen.dp_12).toInt()
                    it.topMargin = 0
                    it.width = dimension
                    it.height = dimension
                    itemFeatureHeaderIv.layoutParams = it
                }
            }
        } else {
            with(ItemFeatureNormalLayoutBinding.bind(holder.itemView)) {
                // Nothing is bound when the list is null. get throws if the position is beyond the
                // list.
                features?.get(position)?.let { data ->
                    Glide.with(context)
                        .load(data.type.iconRes)
                        .fitCenter()
                        .into(itemFeatureIv)
                    val showRedDot = data.showRedDot()
                    // The dot's visibility is set on every bind, so a recycled view does not keep
                    // a dot from an earlier item.
                    itemRedTv.visibility = if (showRedDot) View.VISIBLE else View.GONE
                    if (showRedDot) {
                        (itemRedTv.layoutParams as ConstraintLayout.LayoutParams).let {
                            val dimension = context.resources.getDimension(R.dimen.dp_8).toInt()
                            it.height = dimension
                            it.width = dimension
                            itemRedTv.layoutParams = it
                        }
                    }
                }
            }

        }
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount() = features?.size ?: 0

    /**
     * A null list or any type other than PayNow falls back to the default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (features?.get(position)?.type == WriteFeatureType.PayNow) {
            payNowViewType
        } else {
            super.getItemViewType(position)
        }
    }


}
