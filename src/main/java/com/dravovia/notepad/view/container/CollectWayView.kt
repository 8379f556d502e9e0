/*
 * A row showing one collection type, picked by an integer XML attribute, as an icon, a label and
 * an amount text. init reads the type, sets the icon and label, then fills the amount with "0" in
 * one of three layouts: a payment form for type 5, a count-and-amount form for type 7 and a plain
 * amount for the rest. setMoney and setFrame later rebuild that amount text, turning null or blank
 * input into "0". The SpannableString helpers enlarge, darken and bolden the numeric parts.
 */
package com.dravovia.notepad.view.container

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dravovia.notepad.R
import com.dravovia.notepad.ext.bold
import com.dravovia.notepad.ext.foreground
import com.dravovia.notepad.ext.relativeSize

class CollectWayView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var wayType = 0

    private var moneyTv: AppCompatTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_collect_way_view, this)
        val icFlag = findViewById<AppCompatImageView>(R.id.way_ic)
        val txtFlag = findViewById<AppCompatTextView>(R.id.way_tv)
        context?.obtainStyledAttributes(attrs, R.styleable.CollectWayView)?.let {
            // Reads index 0 of the CollectWayView styleable array; a missing attribute gives type
            // 0, and a value outside 0..7 leaves the icon and label as the layout defines them
            // while the amount uses the plain form.
            wayType = it.getInt(0, 0)
            when(wayType) {
                0 -> {
                    icFlag.setBackgroundResource(R.mipmap.icon_tick_wx)
                    txtFlag.text = buildTxt("微占信", true)
                }

                1 -> {
                    icFlag.setBackgroundResource(R.mipmap.icon_tick_cash)
                    txtFlag.text = buildTxt("现占金", true)
                }

                2 -> {
                    icFlag.setBackgroundResource(R.mipmap.icon_tick_zfb)
                    txtFlag.text = buildTxt("支付宝")
                }

                3 -> {
                    icFlag.setBackgroundResource(R.mipmap.icon_tick_bank)
                    txtFlag.text = buildTxt("银行卡")
                }

                4 -> {
                    icFlag.setBackgroundResource(R.mipmap.icon_tick_other2)
                    txtFlag.text = buildTxt("其占他", true)
                }

                5 -> {
                    icFlag.setBackgroundResource(R.mipmap.ic_payment_money)
                    txtFlag.text = buildTxt("货占款", true)
                }

                6 -> {
                    icFlag.setBackgroundResource(R.mipmap.ic_additional_fee)
                    txtFlag.text = buildTxt("附加费")
                }

                7 -> {
                    icFlag.setBackgroundResource(R.mipmap.ic_frame_money)
                    txtFlag.text = buildTxt("押占框", true)
                }
            }

            // The TypedArray is recycled only after the type has been read from it.
            it.recycle()
        }

        moneyTv = findViewById<AppCompatTextView>(R.id.way_yuan)
        moneyTv?.text = when (wayType) {
            5 -> buildPayment("0")
            7 -> buildFrame("0", "0")
            else -> buildMoney("0")
        }
    }

    /**
     * Offsets count the fixed characters between the parts, "个" and "/" being one each. For num
     * "3" and money "20" the text is "3个/20元（不计入本车收入）": endSize 1 styles "3", endStartMoney 2 and
     * endMoney 5 style "/20", and the suffix colour runs from 6 to the end, so "元" at index 5
     * keeps the default style.
     */
    private fun buildFrame(num: String, money: String): SpannableString {
        val start = 0
        val str = num + "个" + "/" + money + "元" + "（不计入本车收入）"
        val ss = SpannableString(str)
        val endSize = num.length
        ss.relativeSize(1.4F, start, endSize)
        ss.foreground(context, R.color.colorBlack_tv, start, endSize)
        ss.bold(start, endSize)
        val endStartMoney = endSize + 1
        val endMoney = endStartMoney + 1 + money.length
        ss.relativeSize(1.4F, endStartMoney, endMoney)
        ss.foreground(context, R.color.colorBlack_tv, endStartMoney, endMoney)
        ss.bold(endStartMoney, endMoney)
        val end = ss.length
        ss.foreground(context, R.color.color_fa3, endMoney + 1, end)
        return ss
    }

    private fun buildMoney(money: String, hint: String = "元"): SpannableString {
        val ss = SpannableString(money + hint)
        // Only the money characters get the 1.4x size, black colour and bold; the hint keeps the
        // view's own style, so "12.5" plus "元" styles the range 0 to 4.
        ss.relativeSize(1.4F, 0, money.length)
        ss.foreground(context, R.color.colorBlack_tv, 0, money.length)
        ss.bold(0, money.length)
        return ss
    }

    private fun buildPayment(money: String): SpannableString {
        return buildMoney(money, "元（含正常收银和欠款）")
    }

    /**
     * A transparent foreground keeps the hidden character's width, so labels with hideMid take the
     * same space as the three-character labels shown in full.
     */
    private fun buildTxt(way: String, hideMid: Boolean = false): SpannableString {
        val ss = SpannableString(way)
        if (hideMid) {
            /* 隐藏第2个字符 */
            ss.foreground(context, android.R.color.transparent, 1, 2)
        }
        return ss
    }

    fun setFrame(num: String?, money: String?) {
        moneyTv?.text = buildFrame(
            if (num == null || num.isBlank()) {
                "0"
            } else {
                num
            }, if (money == null || money.isBlank()) {
                "0"
            } else {
                money
            }
        )
    }

    fun setMoney(money: String?) {
        // Only type 5 gets the payment hint here; every other type, type 7 included, gets the
        // plain amount form, so the count-and-amount layout is set only by init and setFrame.
        moneyTv?.text = if (wayType == 5) {
            /* 货占款特殊一些 */
            buildPayment(if (money == null || money.isBlank()) {
                "0"
            } else {
                money
            })
        } else {
            buildMoney(if (money == null || money.isBlank()) {
                "0"
            } else {
                money
            })
        }
    }
}
