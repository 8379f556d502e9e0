/*
 * Shows check-in history filtered by the name typed in aCheckInHistoryFindName and an optional
 * range from MyDialogTimeQuantumPicker. setRefreshData passes that text and the stored
 * startTime/endTime to DBCheckInHelper.queryCheckIn with true first, on an IO thread. It then
 * refills historyArray on the main thread and notifies the adapter. Loads run on open, on the
 * search button and after each range pick.
 */
package com.dravovia.notepad.activity.checkin

import android.annotation.SuppressLint
import com.dravovia.notepad.activity.base.BaseBindActivity
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager
import com.dravovia.notepad.databinding.ACheckInHistoryLayoutBinding
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.ext.avoidDoubleClick
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CheckInHistoryAdapter
import unnamed.SpacingDecoration

class A_CheckInHistory : BaseBindActivity<ACheckInHistoryLayoutBinding>() {

    /**
     * Null until the picker reports a range, then passed unchanged to the query.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private val historyArray = ArrayList<E_CheckIn>()

    private val adapter by lazy { CheckInHistoryAdapter(historyArray) }

    @SuppressLint("SetTextI18n")
    override fun setInitView() {
        binding?.apply {

            aCheckInHistoryRecycler.layoutManager = WrapContentLinearLayoutManager(this@A_CheckInHistory)
            aCheckInHistoryRecycler.addItemDecoration(SpacingDecoration(30))
            aCheckInHistoryRecycler.adapter = adapter

            aCheckInHistorySearchTv.avoidDoubleClick {
                setRefreshData()
            }
            aCheckInHistorySearchTime.avoidDoubleClick {
                val quantumPicker = MyDialogTimeQuantumPicker()
                quantumPicker.setOnSelectListener { startTime: String, endTime: String, _, quantum: String? ->
                    val q = quantum.isNullOrBlank().let {
                        if (it) {
                            // Drops the first two characters of each time, and a string shorter
                            // than two throws.
                            val s = startTime.substring(2)
                            val e = endTime.substring(2)
                            "$s" + "   至   " + e
                        } else {
                            quantum
                        }
                    }
                    aCheckInHistorySearchTime.text = q
                    // Qualified because the lambda parameters shadow these fields.
                    this@A_CheckInHistory.startTime = startTime
                    this@A_CheckInHistory.endTime = endTime
                    setRefreshData()
                }
            }
        }
        setRefreshData()
    }

    override fun setRefreshData() {
        Observable.create { emitter: ObservableEmitter<List<E_CheckIn>> ->
            emitter.onNext(DBCheckInHelper.instance().queryCheckIn(true, binding?.aCheckInHistoryFindName?.text?.toString(),
                startTime, endTime))
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<E_CheckIn>>() {
                override fun onNext(eCheckIns: List<E_CheckIn>) {
                    super.onNext(eCheckIns)
                    historyArray.clear()
                    // Cleared first, so an empty result leaves the list empty rather than stale.
                    if (eCheckIns.isNotEmpty()) historyArray.addAll(eCheckIns)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun initBind(): ACheckInHistoryLayoutBinding {
        return ACheckInHistoryLayoutBinding.inflate(layoutInflater)
    }
}
