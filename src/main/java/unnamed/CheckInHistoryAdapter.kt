/*
 * Renders each check-in record as a read-only history row. onCreateViewHolder inflates the same
 * layout for every position, and onBindViewHolder fills in the user, rate, time range, total
 * duration and money from the record at that position.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravovia.notepad.databinding.AdCheckInHistoryItemLayoutBinding
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.ext.calcCheckInMoney
import com.dravovia.notepad.ext.formatDoubleAsLength
import com.dravovia.notepad.ext.getChineseTime

class CheckInHistoryAdapter(val checkIns:MutableList<E_CheckIn>):RecyclerView.Adapter<FeatureViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val data = checkIns[position]
        with(AdCheckInHistoryItemLayoutBinding.bind(holder.itemView)) {
            // A null user name shows as empty text, and a null hourly rate counts as 0.0 for the
            // money.
            itemCheckInHistoryUser.text = data.userName ?: ""
            itemCheckInHistoryTime.text = "【${data.hourlyRate.formatDoubleAsLength()}元/小时】"
            itemCheckInHistoryTimeRange.text = "${data.showCreateTime()}   至   ${data.showEntTime()}"
            // The duration and the money both come from checkInTimeIgnoreStatus, so the two
            // figures agree whatever the record's status.
            itemCheckInHistoryTimeTotal.text = data.checkInTimeIgnoreStatus().getChineseTime()
            itemCheckInHistoryMoney.text = "${calcCheckInMoney(data.checkInTimeIgnoreStatus(), data.hourlyRate ?: 0.0)}元"
        }
    }

    override fun getItemCount(): Int {
        return checkIns.size
    }

    /**
     * There is one view type, so viewType is ignored; margins are 20 pixels on each side.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val root = AdCheckInHistoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context)).root
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = 20
        layoutParams.rightMargin = 20
        root.layoutParams = layoutParams
        return FeatureViewHolder(root)
    }

}
