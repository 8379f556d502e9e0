/*
 * Shows the check-in time of one E_CheckIn item and, while the item is checking, refreshes it
 * every second. update stores the item and sets the text and colour once. It then cancels the
 * shared timer and restarts it only for a checking item. Each tick re-reads the time and may call
 * reCalc, and leaving the window stops the timer.
 */
package com.dravovia.notepad.view.checkin

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.dravovia.notepad.R
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.ext.getTime

class TimingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var item: E_CheckIn? = null

    var reCalc: (() -> Unit)? = null

    /**
     * Ticks every 1000 ms for at most 24 hours; after that onFinish does nothing and the text
     * stops refreshing until update runs again.
     */
    private var cdt: CountDownTimer? = object : CountDownTimer(1000 * 60 * 60 * 24L, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            item?.let {
                val time = it.checkInTimeIgnoreStatus().getTime()
                text = time
                // Ticks rewrite only the text, never the colour; reCalc fires on each tick whose
                // formatted time ends in "01", compared ignoring case.
                if (time.endsWith("01", true)) {
                    reCalc?.invoke()
                }
            }
        }

        override fun onFinish() {
        }
    }

    private fun showText() {
        item?.let {
            text = it.checkInTimeIgnoreStatus().getTime()
            if (it.checking()) {
                setTextColor(ContextCompat.getColor(context, R.color.color0b))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.color_f57))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cdt?.cancel()
    }

    fun update(item: E_CheckIn?){
        this.item = item
        showText()
        cdt?.cancel()
        if (item?.checking() == true) {
            cdt?.start()
        }
    }
}
