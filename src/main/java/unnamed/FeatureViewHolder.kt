/*
 * A plain holder that only carries the item view. FeatureAdapter binds its views with view
 * binding.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
