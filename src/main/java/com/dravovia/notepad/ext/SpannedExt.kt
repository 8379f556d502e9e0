/*
 * These helpers apply a colour, relative-size or bold span to a SpannableString, from start up to
 * end. Each uses SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at start takes the style and text
 * inserted at end does not.
 */
package com.dravovia.notepad.ext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun SpannableString.foreground(context: Context, @ColorRes idRes: Int, start: Int, end: Int) {
    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, idRes))
    setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.relativeSize(proportion: Float, start: Int, end: Int) {
    // The proportion scales the current text size, so 0.5 halves it.
    val alignReduced = RelativeSizeSpan(proportion)
    setSpan(alignReduced, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.bold(start: Int, end: Int) {
    val styleSpan = StyleSpan(Typeface.BOLD)
    setSpan(styleSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
