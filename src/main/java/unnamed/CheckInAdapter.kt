/*
 * Shows one card per check-in record followed by a trailing add card, and wires each card's
 * controls to dialogs, background database writes and EventBus refresh events. getItemCount
 * reports one more than the list size, and getItemViewType marks that extra last position with
 * addItemViewType. onCreateViewHolder and onBindViewHolder both branch on that type to inflate and
 * bind the matching layout. Toggling status changes the in-memory record first, rebinds every row
 * and posts RefreshPage(2), then saves the new status on a pool thread. Reset and end only write
 * to the database and then post RefreshPage(1).
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravovia.notepad.databinding.AdCheckInItemAddLayoutBinding
import com.dravovia.notepad.databinding.AdCheckInItemLayoutBinding
import com.dravovia.notepad.entity.CheckInStatus
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.event.RefreshPage
import com.dravovia.notepad.ext.avoidDoubleClick
import com.dravovia.notepad.ext.calcCheckInMoney
import com.dravovia.notepad.ext.formatDoubleAsLength
import com.dravovia.notepad.utils.PublicTools
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper
import com.dravovia.notepad.view.DialogEditCheckInUser
import com.dravovia.notepad.view.MyDialogHint
import com.dravovia.notepad.view.MyToast
import org.greenrobot.eventbus.EventBus

class CheckInAdapter(val checkIns:MutableList<E_CheckIn>):RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * View type for the trailing add card, distinct from the default type 0 that
     * super.getItemViewType returns for every record row.
     */
    val addItemViewType = 100

    /**
     * The rate goes to formatDoubleAsLength unchanged for display, while the money falls back to
     * 0.0 when hourlyRate is null; the money uses checkInTimeIgnoreStatus, the same duration the
     * history rows use.
     */
    private fun buildInfo(checkIn:E_CheckIn):String {
        return StringBuilder().apply {
            append("开始：").append(checkIn.showCreateTime())
            append("\t\t").append(checkIn.hourlyRate.formatDoubleAsLength()).append("元/小时")
            append("\t\t").append("累计：").append(calcCheckInMoney(checkIn.checkInTimeIgnoreStatus(), checkIn.hourlyRate ?: 0.0)).append('元')
        }.toString()
    }

    /**
     * Position equal to the list size is the slot after the last record: with 3 records, position
     * 3 gets addItemViewType and positions 0 to 2 get the default type.
     */
    override fun getItemViewType(position: Int): Int {
        if (checkIns.size == position) {
            return addItemViewType
        }
        return super.getItemViewType(position)
    }

    /**
     * The extra slot is the add card, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return checkIns.size + 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // The add card opens the user dialog without a record, unlike the edit button below, which
        // passes the bound record.
        if (getItemViewType(position) == addItemViewType) {
            with(AdCheckInItemAddLayoutBinding.bind(holder.itemView)) {
                itemCheckInAddCardView.avoidDoubleClick {
                    DialogEditCheckInUser(it.context)
                }
            }
        } else {
            val data = checkIns[position]
            with(AdCheckInItemLayoutBinding.bind(holder.itemView)) {
                // reCalc is reassigned on every bind, so a recycled timer view only calls back for
                // the record bound now.
                itemCheckInTimerTv.update(data)
                itemCheckInTimerTv.reCalc = {
                    itemCheckInInfoTv.text = buildInfo(data)
                    EventBus.getDefault().post(RefreshPage(2))
                }
                itemCheckInEditUser.apply {
                    text = data.userName ?: ""
                    avoidDoubleClick {
                        DialogEditCheckInUser(holder.itemView.context, data)
                    }
                }
                itemCheckInInfoTv.text = buildInfo(data)

                itemCheckInUpdateStatus.apply {
                    // The button's selected state mirrors data.checking() on each bind.
                    isSelected = data.checking()
                    avoidDoubleClick {
                        // The old selected state is captured before the flip, and that old value
                        // is what updateStatus receives: a selected button passes true and becomes
                        // unselected.
                        val statusRes = isSelected
                        isSelected = !statusRes
                        data.updateStatus(statusRes)
                        // Rebinding all rows re-reads isSelected from data.checking(), so the
                        // button follows the record rather than the local flip.
                        notifyDataSetChanged()
                        // The totals count who is running: a stopped timer no longer recounts them.
                        EventBus.getDefault().post(RefreshPage(2))
                        // The toast reads data.checking() after updateStatus has run, so it
                        // reports the new state.
                        MyToast.showToast(if (data.checking()) "开启打卡" else "关闭打卡")
                        // data.status is read after updateStatus has run, so the stored value
                        // matches the in-memory record.
                        PublicTools.getOneThreadPool().execute {
                            DBCheckInHelper.instance().updateStatus(data.status, data.id)
                        }
                    }
                }
                itemCheckInReset.apply {
                    avoidDoubleClick {
                        // Only a confirmed dialog (it is true) triggers the reset, and
                        // RefreshPage(1) is posted from the pool thread after the write finishes.
                        MyDialogHint("提示", "是否重置开始时间和记录时间？", true).setOnSelectListener {
                            if (it) {
                                PublicTools.getOneThreadPool().execute {
                                    DBCheckInHelper.instance().resetRecordAndStartTime(data.id)
                                    EventBus.getDefault().post(RefreshPage(1))
                                }
                            }
                        }
                    }
                }
                itemCheckInClose.apply {
                    avoidDoubleClick {
                        // Ending writes END straight to the database without changing the
                        // in-memory record; the RefreshPage(1) posted afterwards is what updates
                        // the list.
                        MyDialogHint("提示", "是否结束打卡？", true).setOnSelectListener {
                            if (it) {
                                PublicTools.getOneThreadPool().execute {
                                    DBCheckInHelper.instance().updateStatus(CheckInStatus.END.type, data.id)
                                    MyToast.showToast("结束成功")
                                    EventBus.getDefault().post(RefreshPage(1))
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Both layouts are inflated without a parent and then given LinearLayout params with 20-pixel
     * side margins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val root = when (viewType) {
            addItemViewType -> {
                AdCheckInItemAddLayoutBinding.inflate(LayoutInflater.from(parent.context)).root
            }
            else -> {
                AdCheckInItemLayoutBinding.inflate(LayoutInflater.from(parent.context)).root
            }
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = 20
        layoutParams.rightMargin = 20
        root.layoutParams = layoutParams
        return FeatureViewHolder(root)
    }

}
