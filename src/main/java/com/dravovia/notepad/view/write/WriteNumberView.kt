/*
 * A custom TextView that keeps its size in step with other text, measures the width of its current
 * text and reports how far its size has dropped below a reference dimension. getTextWidth and
 * measureTextWidth can shrink the text size by a few pixels on each call before measuring, so
 * repeated calls keep reducing it.
 */
package com.dravovia.notepad.view.write

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.dravovia.notepad.R

@SuppressLint("AppCompatCustomView")
class WriteNumberView(context: Context, attrs: AttributeSet?) :
    TextView(context, attrs) {

    /**
     * Applies the given size in pixels only when it differs from the current textSize, so an
     * unchanged size causes no extra update.
     */
    fun copyTextSize(ts: Float) {
        if (ts != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ts)
        }
    }

    /**
     * Measures textValue(); with the default arguments each call first lowers the size by 3 px.
     */
    fun getTextWidth(changeTextSize: Boolean = true, reduceSize: Int = 3): Float {
        return measureTextWidth(textValue(), changeTextSize, reduceSize)
    }

    fun measureTextWidth(
        result: String?,
        changeTextSize: Boolean = true,
        reduceSize: Int
    ): Float {
        // Null or blank text measures as 0 and leaves the size untouched.
        if (result.isNullOrBlank()) {
            return 0f
        }
        // For example, a textSize of 40 px with reduceSize 3 becomes 37 px, and the width is then
        // measured at the smaller size.
        if (changeTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - reduceSize)
        }
        return paint.measureText(result)
    }

    /**
     * The reference is sp_20 when twoLine is set, otherwise sp_26, in pixels. For example, a
     * reference of 52 px and a current size of 39 px give 13 / 52 = 0.25.
     */
    fun percentReduceWidth(twoLine: Boolean): Float {
        val sizeTs =
            if (twoLine) context.resources.getDimensionPixelSize(R.dimen.sp_20) else context.resources.getDimensionPixelSize(
                R.dimen.sp_26
            )
        val sizeNow = textSize
        val def = sizeTs - sizeNow
        // A size within 1 px of the reference, or larger than it, counts as no reduction.
        return if (def < 1) {
            0f
        } else {
            (def / sizeTs.toFloat())
        }
    }

    fun setRecordTextSize(recordSize: Float, defaultSize: Int) {
        // -1 marks "no recorded size". The fallback goes through setTextSize(float), which takes
        // scaled-pixel units, while a recorded size is applied in raw pixels.
        if (recordSize == -1f) {
            setTextSize(defaultSize.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, recordSize)
        }
    }

    /**
     * Whitespace-only text is reported as an empty string.
     */
    fun textValue(): String {
        val temp = text.toString()
        return if (temp.isBlank()) "" else temp
    }

}
