/*
 * Shows a modal dialog that creates a check-in entry, or edits the one passed as item, from a
 * name, a start time and an hourly rate. The init block builds the window, fills the fields from
 * item and wires the confirm, cancel and time-picker clicks. For an edited entry whose start time
 * changed, confirm first asks the user, who must agree before editStartTime is set and
 * createCheckInData runs. createCheckInData checks the input and writes through DBCheckInHelper on
 * an io thread. It then posts RefreshPage(1) and closes the dialog on the main thread.
 */
package com.dravovia.notepad.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.dravovia.notepad.R
import com.dravovia.notepad.entity.CheckInStatus
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.event.RefreshPage
import com.dravovia.notepad.ext.avoidDoubleClick
import com.dravovia.notepad.ext.focusChange
import com.dravovia.notepad.ext.formatDoubleAsLength
import com.dravovia.notepad.ext.toDate
import com.dravovia.notepad.utils.PublicTools
import com.dravovia.notepad.utils.keyboard.hideKeyBoard
import com.dravovia.notepad.utils.keyboard.showKeyBoard
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import unnamed.AppState

class DialogEditCheckInUser(val context: Context, val item: E_CheckIn? = null) {

    /**
     * Set to true only when the user agrees to a changed start time; createCheckInData then clears
     * the entry's old records and restarts its status.
     */
    private var editStartTime = false

    private var alertDialog: Dialog? = null

    private var edtName: MyEditTextOverLength? = null
    private var tvTime: TextView? = null
    private var tvMoney: MyEditTextNumber? = null

    init {
        alertDialog = AlertDialog.Builder(context).create()
        alertDialog?.setCancelable(false)
        alertDialog?.show()

        // The window is read only after show(), and the !! throws if it is still null.
        val window = alertDialog?.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Clearing these two flags lets the dialog's EditText fields bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.setContentView(R.layout.dialog_edit_check_in_user)
        window.setGravity(Gravity.CENTER)
        val p = window.attributes
        // Width is 70 percent of the screen, so a 1080-pixel screen gives 756 pixels.
        p.width = AppState.getScreenWidth() * 70 / 100 //设置宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        alertDialog?.window?.attributes = p

        edtName = window.findViewById(R.id.dialog_edit_check_in_name)
        edtName?.setMaxLength(8)
        tvTime = window.findViewById(R.id.dialog_check_in_tv_time)
        // The default is the current minute; createCheckInData later compares against this same
        // format to tell a live time from a picked one.
        val timeText = PublicTools.getDateTime("yyyy-MM-dd HH:mm")
        tvTime?.text = timeText
        tvMoney = window.findViewById(R.id.dialog_add_debt_edt_money)
        tvMoney?.focusChange()

        if (item != null) {
            val title = window.findViewById<TextView>(R.id.check_in_title)
            title.text = "修改打卡信息"
            edtName?.setText(item.userName ?: "")
            edtName?.setSelection(item.userName?.length ?: 0)
            // A zero rate is shown only as a hint, so the field's text stays empty and saving will
            // demand that a rate be typed.
            if (item.hourlyRate == 0.0) {
                tvMoney?.hint = "0"
            } else {
                tvMoney?.setText(item.hourlyRate?.formatDoubleAsLength())
            }
            // Falls back to the current minute when the stored creation time formats to blank.
            val createTime = item.showCreateTime()
            tvTime?.text = if (createTime.isBlank()) {
                timeText
            } else {
                createTime
            }
        } else {
            // Only a new entry opens the keyboard on its own, 500 ms after the dialog is shown.
            edtName?.postDelayed({
                edtName?.showKeyBoard()
            }, 500)
        }

        window.findViewById<View>(R.id.dialog_add_debt_btn_sure).avoidDoubleClick {
            // An edited entry whose shown time differs from its stored one is confirmed first;
            // declining restores the stored time and saves nothing.
            if (editStartTime()) {
                MyDialogHint("时间提示", "开始时间已经改变，确定后将按开始时间重新计算打卡进度，" +
                        "是否确定？").setOnSelectListener {
                    if (it) {
                        editStartTime = true
                        createCheckInData()
                    } else {
                        tvTime?.text = item?.showCreateTime() ?: ""
                    }
                }
            } else {
                createCheckInData()
            }
        }
        window.findViewById<View>(R.id.dialog_add_debt_btn_cancel).avoidDoubleClick {
            hideSoftKeyBoardDialog()
            alertDialog?.dismiss()
        }

        // Seeds the picker with the shown time; the picked text replaces it but is stored only on
        // confirm.
        tvTime?.avoidDoubleClick {
            MyDialogDayTime(tvTime?.text?.toString()?.toDate("yyyy-MM-dd HH:mm"),
                true).setOnSelectListener {
                tvTime?.text = it
            }
        }
    }

    /**
     * Returns early with a toast when the rate is blank; otherwise it builds a start time precise
     * to the second and saves through the Rx chain below.
     */
    private fun createCheckInData() {
        val saveMoney = tvMoney?.text?.toString()
        if (saveMoney.isNullOrBlank()) {
            MyToast.showToast("请填写时薪", 1)
            return
        }
        // A blank name is saved as a fixed placeholder string.
        val saveName = edtName?.text?.toString().run {
            if (isNullOrBlank()) {
                "未命名"
            } else {
                this
            }
        }
        val saveTime = tvTime?.text?.toString().run {
            if (isNullOrBlank()) {
                PublicTools.getDateTime("yyyy-MM-dd HH:mm")
            } else {
                this
            }
        }.let {
            // If the time still equals the current minute, the real seconds are appended,
            // zero-padded, so at second 7 the text gets ":07". Any other time gets ":00".
            if (PublicTools.getDateTime("yyyy-MM-dd HH:mm") == it) {
                //实时
                val instance = Calendar.getInstance()
                instance.time = Date()
                var second = instance[Calendar.SECOND].toString()
                if (second.toInt() < 10) {
                    second = "0$second"
                }
                "$it:$second"
            } else {
                //历史时间
                "$it:00"
            }
        }
        // Emits the id from addOrUpdate, or 0 when it returns null, then completes; the id is
        // non-null for an update only if item.id was.
        Observable.create<Long> {
            val id = DBCheckInHelper.instance()
                .addOrUpdate(
                    E_CheckIn(
                        item?.id,
                        saveName,
                        saveTime,
                        item?.status ?: 0,
                        saveMoney.toDouble()
                    )
                )
            id?.let { id1 ->
                it.onNext(id1)
            }
            if (id == null) {
                it.onNext(0)
            }
            it.onComplete()
        }.map {
            // A positive id sets the entry to checking from the saved start time, or from now if
            // the text cannot be parsed.
            if (it > 0) {
                DBCheckInHelper.instance()
                    .updateStatus(
                        CheckInStatus.CHECKING.type,
                        it,
                        saveTime.toDate()?.time ?: Date().time
                    )
            }
            true
        }.map {
            // Runs only after an agreed start-time change: it deletes the records for item's id
            // and restarts its checking status from the new time.
            if (editStartTime) {
                DBCheckInHelper.instance().deleteCheckInRecord(item?.id)
                DBCheckInHelper.instance()
                    .updateStatus(
                        CheckInStatus.CHECKING.type,
                        item?.id,
                        saveTime.toDate()?.time ?: Date().time
                    )
            }
            true
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                }

                // Refreshes page 1, hides the keyboard and closes the dialog on the main thread;
                // onError never dismisses, so the dialog stays open after a failure.
                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    EventBus.getDefault().post(RefreshPage(1))
                    hideSoftKeyBoardDialog()
                    alertDialog?.dismiss()
                }

            })
    }

    /**
     * Always false for a new entry; when editing, it compares the shown text with
     * item.showCreateTime().
     */
    private fun editStartTime(): Boolean {
        val oldTime = item?.showCreateTime()
        val newTime = tvTime?.text?.toString()
        return if (item == null) {
            false
        } else {
            !TextUtils.equals(oldTime, newTime)
        }
    }

    /**
     * Called before each dismiss so the keyboard does not stay up once the dialog closes.
     */
    private fun hideSoftKeyBoardDialog() {
        edtName?.hideKeyBoard()
    }

}
