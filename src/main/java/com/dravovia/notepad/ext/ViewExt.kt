/*
 * Adds small EditText and View behaviours: moving the cursor to the end on focus, throttling
 * clicks, and requesting focus either now or after 500 ms.
 */
package com.dravovia.notepad.ext

import android.view.View
import android.widget.EditText

fun EditText?.focusChange() {
    this?.run {
        // This replaces any earlier focus listener. The selection is set 30 ms later, using the
        // text length read at focus time.
        onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (focused) {
                val text = text.toString()
                if (text.isNotBlank()) {
                    postDelayed({ setSelection(text.length) }, 30)
                }
            }
        }
    }
}

fun View.avoidDoubleClick(click: View.OnClickListener) {
    setOnClickListener {
        if (isEnabled) {
            isEnabled = false
            click.onClick(this)
        }
        // Re-enables the view 200 ms after the click that disabled it, which blocks repeat clicks
        // in that window.
        postDelayed({ isEnabled = true }, 200)
    }
}

fun EditText?.defaultRequestFocus(delay: Boolean = false) {
    if (delay) {
        this?.postDelayed({
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }, 500)
    } else {
        this?.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
