/*
 * Converts between date strings and Date objects and counts days elapsed. Each function parses or
 * formats with a SimpleDateFormat built per call in the Chinese locale from the given pattern. A
 * null receiver or a parse failure never throws: the error is printed and a default comes back,
 * either 0 or null.
 */
package com.dravovia.notepad.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 获取当前时间与给定时间的差值
 */
fun String?.calcTimeDiffFromToday(format: String = "yyyy-MM-dd HH:mm:ss"): Int {
    var diff = 0
    if (this != null) {
        val sdf: SimpleDateFormat = SimpleDateFormat(format, Locale.CHINA)
        try {
            val checkInData: Date = sdf.parse(this) ?: Date()
            val diffTime: Long = Date().time - checkInData!!.time
            // The elapsed milliseconds are divided by one day and truncated, so a time 36 hours
            // ago gives 1 and a future time gives a negative count.
            diff = (diffTime / (1000 * 60 * 60 * 24f)).toInt()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return diff
}

/**
 * String 转为 Date
 */
fun String?.toDate(format: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    var date: Date? = null
    if (this != null) {
        val sdf: SimpleDateFormat =
            SimpleDateFormat(format, Locale.CHINA)
        try {
            date = sdf.parse(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return date
}


/**
 * Date 转为 String
 */
fun Date?.toDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String? {
    var dateStr: String? = null
    if (this != null) {
        val sdf: SimpleDateFormat =
            SimpleDateFormat(format, Locale.CHINA)
        try {
            dateStr = sdf.format(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return dateStr
}
