/*
 * A plus/minus stepper that edits one of two saved settings. The add and reduce buttons step the
 * count by 1 once setNumber has run, otherwise step the second value by 100 once setOverTime has
 * run, and do nothing before either. Each setter clamps its value, shows it in the number text and
 * saves it through AppState.
 */
package com.dravovia.notepad.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravovia.notepad.R
import com.dravovia.notepad.databinding.AddReduceLayoutBinding
import com.dravovia.notepad.ext.avoidDoubleClick

import unnamed.AppState

class AddReduceView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var binding: AddReduceLayoutBinding? = null

    /**
     * -100 marks "not set yet" for both fields, as assigned in init; the buttons check it to
     * decide which value to step.
     */
    private var intNumber = 0

    private var overTime = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.add_reduce_layout, this)
        setBackgroundResource(R.drawable.shape_add_reduce_bg)
        val vBind = AddReduceLayoutBinding.bind(this)
        vBind.add.avoidDoubleClick {
            addNumber()
        }
        vBind.reduce.avoidDoubleClick {
            reduceNumber()
        }
        binding = vBind
        intNumber = -100
        overTime = -100
    }

    private fun addNumber() {
        // The count takes priority: once setNumber has run, the buttons never touch overTime, even
        // if setOverTime was also called.
        if (intNumber != -100) {
            setNumber(intNumber.plus(1))
        } else {
            if (overTime != -100) {
                setOverTime(overTime.plus(100))
            }
        }
    }

    private fun reduceNumber() {
        if (intNumber != -100) {
            setNumber(intNumber.minus(1))
        } else {
            if (overTime != -100) {
                setOverTime(overTime.minus(100))
            }
        }
    }

    fun setNumber(pagePreload: Int) {
        // Values of 3 or less become 3, so pressing reduce at the floor keeps it there (4 -> 3 ->
        // 3); the value is saved on every call, repeats included.
        intNumber = if (pagePreload <= 3) {
            3
        } else {
            pagePreload
        }
        binding?.number?.text = intNumber.toString()
        AppState.userData.pagePreloadNumber = intNumber
        AppState.saveUserData()
    }

    fun setOverTime(time: Int) {
        // Floor of 400, stepped by 100 and shown divided by 1000; for example 1500 shows "1.5".
        // The same value also goes to AppState.overTime.
        overTime = if (time <= 400) {
            400
        } else {
            time
        }
        binding?.number?.text = (overTime / 1000.0).toString()
        AppState.overTime = overTime
        AppState.userData.writeNumberEndTime = overTime
        AppState.saveUserData()
    }
}
