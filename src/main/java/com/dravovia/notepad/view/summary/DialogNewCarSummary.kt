/*
 * Builds and immediately shows a centered summary dialog for one page at 75% of screen width, then
 * fills it with totals read from a database. The constructor shows the dialog, sets its layout,
 * binds the text views, collection-way views and ring chart, and then calls initData. initData
 * picks either the shared database or an archived one, subscribes to
 * D_Page.selectCurrentPageWrite, and writes each emitted E_PageCount into those views. Every view
 * update uses a safe call, so a view that the layout lacks is skipped.
 */
package com.dravovia.notepad.view.summary

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.dravovia.notepad.MyApplication
import com.dravovia.notepad.R
import com.dravovia.notepad.entity.E_PageCount
import com.dravovia.notepad.ext.formatDoubleAsLength
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.dao.D_Page
import com.dravovia.notepad.view.chart.RingChart
import com.dravovia.notepad.view.container.CollectWayView
import unnamed.AppState
import java.text.DecimalFormat

/**
 * @param pageId 页id
 * @param endBookDbName 为空代表不是封存帐
 */
class DialogNewCarSummary(
    val context: Activity,
    val pageId: Long,
    private val endBookDbName: String? = null
) {
    private var alertDialog: Dialog? = null
    /**
     * These view references are bound once in init and stay null if findViewById finds no match.
     */
    private var tvIncomeTotalAmount: TextView? = null
    private var cPaymentTv: CollectWayView? = null
    private var cAddFeeTv: CollectWayView? = null
    private var cFrameTv: CollectWayView? = null
    private var debtTotalMoneyTv: TextView? = null
    private var debtBackTv: TextView? = null
    private var debtCountTv: TextView? = null
    private var debtRemainingMoneyTv: TextView? = null
    private var debtBackCountTv: TextView? = null
    private var carDebtPercentTv: TextView? = null
    private var cWx: CollectWayView? = null
    private var cCash: CollectWayView? = null
    private var cZfb: CollectWayView? = null
    private var cBank: CollectWayView? = null
    private var cOther: CollectWayView? = null
    private var ringChart: RingChart? = null
    private var collectTotalAmountTv: TextView? = null
    /**
     * The views exist only after setContentView, so they are looked up after it, and initData runs
     * last so that the fields are bound before data is written to them.
     */
    init {
        alertDialog = AlertDialog.Builder(context).create()
        alertDialog?.show()
        val window = alertDialog?.window
        //解决dialog 无法弹出键盘的问题
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setBackgroundDrawableResource(R.drawable.shape_round6_white)
        window?.setContentView(R.layout.dialog_new_car_data_summary)
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        val display = context.windowManager?.defaultDisplay
        if (display != null) {
            //获取高度和宽度
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            //宽高适配
            lp?.width = (metrics.widthPixels * 0.75f).toInt()
            window?.attributes = lp
        }

        tvIncomeTotalAmount = window?.findViewById(R.id.tv_income_total_amount)
        cPaymentTv = window?.findViewById(R.id.c_payment)
        cAddFeeTv = window?.findViewById(R.id.c_add_fee)
        cFrameTv = window?.findViewById(R.id.c_frame)
        debtTotalMoneyTv = window?.findViewById(R.id.debt_total_money_tv)
        debtBackTv = window?.findViewById(R.id.debt_back_tv)
        debtCountTv = window?.findViewById(R.id.debt_count_tv)
        debtRemainingMoneyTv = window?.findViewById(R.id.debt_remaining_money_tv)
        debtBackCountTv = window?.findViewById(R.id.debt_back_count_tv)
        carDebtPercentTv = window?.findViewById(R.id.tv_car_debt_percent)
        cWx = window?.findViewById(R.id.c_wx)
        cCash = window?.findViewById(R.id.c_cash)
        cZfb = window?.findViewById(R.id.c_zfb)
        cBank = window?.findViewById(R.id.c_bank)
        cOther = window?.findViewById(R.id.c_other)
        ringChart = window?.findViewById(R.id.ring_chart)
        collectTotalAmountTv = window?.findViewById(R.id.tv_collect_total_amount)

        initData(pageId)
    }

    @SuppressLint("SetTextI18n")
    private fun initData(pageId: Long) {
        // The shared application database is used for the live book.
        var db: SQLiteDatabase? = MyApplication.db
        // A non-null endBookDbName reads the page from that archived database file under
        // AppState.getEndBookDirectory().
        if (endBookDbName != null) {
            // 设置封存的 db 路径
            val dbPath = AppState.getEndBookDirectory() + endBookDbName
            // openOrCreateDatabase creates an empty file if none exists. Any failure is printed
            // and leaves db null, so nothing is filled in.
            try {
                db = SQLiteDatabase.openOrCreateDatabase(dbPath, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                db = null
            }
        }
        // This also covers MyApplication.db being null for the live book.
        if (db == null) {
            return
        }
        // The page totals arrive only through onNext, and each emission rewrites every field.
        D_Page.selectCurrentPageWrite(db, pageId).subscribe(object : BaseObserver<E_PageCount>() {
            override fun onNext(t: E_PageCount) {
                super.onNext(t)
                cPaymentTv?.setMoney(t.sumIncome.formatDoubleAsLength())
                cAddFeeTv?.setMoney(t.sumAdditionalMoney.formatDoubleAsLength())
                cFrameTv?.setFrame(t.pledgeNumber.toString(), t.pledgeMoney.formatDoubleAsLength())
                // The income total is sumIncome plus sumAdditionalMoney, so 300 + 20 shows 320.
                val sumIncome = t.sumIncome + t.sumAdditionalMoney
                tvIncomeTotalAmount?.text = sumIncome.formatDoubleAsLength()
                debtTotalMoneyTv?.text = t.sumDebt.formatDoubleAsLength()
                debtBackTv?.text = "已还${t.sumDebtBack.formatDoubleAsLength()}元"
                // Remaining debt is total debt minus the amount repaid, so 500 - 200 gives 300.
                debtRemainingMoneyTv?.text = (t.sumDebt - t.sumDebtBack).formatDoubleAsLength()
                debtCountTv?.text = "赊欠总额(${t.sumDebtCount}单)"
                debtBackCountTv?.text = "剩余欠款(${t.sumDebtBackCount}单)"
                // Zero debt is handled first so that the percentage below never divides by zero.
                if (t.sumDebt == 0.0){
                carDebtPercentTv?.text = "0%"
                }else{
                    // The pattern "#.#" keeps at most one decimal. For example, debt 300 with 100
                    // repaid gives 66.666…, which is shown as 66.7%.
                    val f = DecimalFormat("#.#")
                    carDebtPercentTv?.run {
                        text = "${f.format((t.sumDebt - t.sumDebtBack) / t.sumDebt * 100)}%"
                    }
                }
                cWx?.setMoney(t.sumWx.formatDoubleAsLength())
                cCash?.setMoney(t.sumCash.formatDoubleAsLength())
                cZfb?.setMoney(t.sumZfb.formatDoubleAsLength())
                cBank?.setMoney(t.sumBank.formatDoubleAsLength())
                cOther?.setMoney(t.sumOther.formatDoubleAsLength())
                // The chart values follow the same order as the views above: wx, cash, zfb, bank,
                // other.
                ringChart?.data = mutableListOf(t.sumWx, t.sumCash, t.sumZfb, t.sumBank, t.sumOther)
                //合计 =所有收款项目+附加费用-本期赊欠+备用金
                if (t.pledgeBackMoney +t.sumDebtCount==0.0) {
                    // When pledgeBackMoney plus sumDebtCount is zero, the total is income plus
                    // additional fees plus pledgeMoney, so 300 + 20 + 50 = 370.
                    collectTotalAmountTv?.text = (t.sumIncome +
                            t.sumAdditionalMoney +
                            t.pledgeMoney).formatDoubleAsLength()
                }else{
                    // pledgeBackMoney and sumDebt are deducted only when together they are below
                    // that gross, so the shown total stays positive.
                    if (t.pledgeBackMoney +t.sumDebt < t.sumIncome +
                        t.sumAdditionalMoney +
                        t.pledgeMoney){
                        // Example: a gross of 370 with pledge back 30 and debt 40 shows 370 - 70 =
                        // 300.
                        collectTotalAmountTv?.text = (t.sumIncome +
                                t.sumAdditionalMoney +
                                t.pledgeMoney -
                                (
                                t.pledgeBackMoney+t.sumDebt)
                        ).formatDoubleAsLength()
                    }else{
                    // When the deductions reach or exceed the gross, for example 400 against 370,
                    // the gross of 370 is shown undeducted.
                    collectTotalAmountTv?.text = (t.sumIncome +
                        t.sumAdditionalMoney +
                        t.pledgeMoney).formatDoubleAsLength()
                    }
                }
            }
        })
    }
}
