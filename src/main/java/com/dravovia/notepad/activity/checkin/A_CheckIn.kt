/*
 * Lists check-in records in creation-time order and totals them in a bottom bar: how many are in
 * progress and the summed amount. setRefreshData loads rows from DBCheckInHelper on an IO thread
 * and sorts them. On the main thread it replaces checkInArray, notifies the adapter and recounts
 * with calcBottomInfo. Besides the base class broadcast, EventBus RefreshPage events trigger a
 * full reload (type 1) or only a recount (type 2).
 */
package com.dravovia.notepad.activity.checkin

import android.content.Intent
import android.os.Bundle
import com.dravovia.notepad.R
import com.dravovia.notepad.activity.base.BaseBindActivity
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager
import com.dravovia.notepad.databinding.ACheckInLayoutBinding
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.event.RefreshPage
import com.dravovia.notepad.ext.avoidDoubleClick
import com.dravovia.notepad.ext.calcCheckInMoneyForDouble
import com.dravovia.notepad.ext.formatDoubleAsLength
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CheckInAdapter
import unnamed.SpacingDecoration

class A_CheckIn : BaseBindActivity<ACheckInLayoutBinding>() {

    /**
     * Backing list shared with the adapter, and only setRefreshData's onNext replaces its
     * contents, on the main thread.
     */
    private val checkInArray = ArrayList<E_CheckIn>()

    /**
     * Built on first access in setInitView, wrapping the same list that setRefreshData refills.
     */
    private val adapter by lazy { CheckInAdapter(checkInArray) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(refreshPage: RefreshPage) {
        // Any type other than 1 or 2 is ignored.
        if (refreshPage.type == 1) {
            setRefreshData()
        } else if (refreshPage.type == 2) {
            calcBottomInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setInitView() {
        binding?.apply {
            aCheckInRecord.avoidDoubleClick {
                startActivity(Intent(this@A_CheckIn, A_CheckInHistory::class.java))
                overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out)
            }

            aCheckInRecycler.layoutManager = WrapContentLinearLayoutManager(this@A_CheckIn)
            aCheckInRecycler.addItemDecoration(SpacingDecoration(30))
            aCheckInRecycler.adapter = adapter
        }
        // First load, since onCreate in the base calls setInitView once.
        setRefreshData()
    }

    override fun setRefreshData() {
        Observable.create { emitter: ObservableEmitter<MutableList<E_CheckIn>> ->
            emitter.onNext(DBCheckInHelper.instance().queryCheckIn().toMutableList())
            emitter.onComplete()
        }.map { array ->
            if (array.size > 1) {
                array.sortBy {
                    it.createCheckInTime
                }
            }
            return@map array
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<E_CheckIn>>() {
                override fun onNext(eCheckIns: List<E_CheckIn>) {
                    super.onNext(eCheckIns)
                    checkInArray.clear()
                    if (eCheckIns.isNotEmpty()) {
                        checkInArray.addAll(eCheckIns)
                    }
                    // The whole list is redrawn because its contents are replaced wholesale.
                    adapter.notifyDataSetChanged()
                    calcBottomInfo()
                }
            })
    }

    /**
     * Counts records whose checking() is true, but sums calcCheckInMoneyForDouble over every
     * record, using checkInTimeIgnoreStatus and a missing hourlyRate as 0.0. For example, three
     * records with two in progress show "2". An empty list shows "0" in both fields without
     * calling the helper.
     */
    fun calcBottomInfo() {
        binding?.apply {
            if (checkInArray.isEmpty()) {
                aCheckInTotalPerson.text = "0"
                aCheckInTotalAmount.text = "0"
            } else {
                var totalChecking = 0
                var money = 0.0
                for (i in checkInArray) {
                    if (i.checking()) totalChecking += 1
                    money += calcCheckInMoneyForDouble(i.checkInTimeIgnoreStatus(),
                        i.hourlyRate?.toDouble()?:0.0)
                }
                aCheckInTotalPerson.text = totalChecking.toString()
                aCheckInTotalAmount.text = money.formatDoubleAsLength()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Overriding finish gives this exit animation to every close path, including the base
        // class's "outLogin" handling.
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out)
    }

    override fun initBind(): ACheckInLayoutBinding {
        return ACheckInLayoutBinding.inflate(layoutInflater)
    }
}
