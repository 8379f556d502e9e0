/*
 * Money and duration helpers that work on a count of seconds, plus display formatting for doubles.
 * calcCheckInMoney computes the charge as a Double and passes it through formatDoubleAsLength to
 * get a display string.
 */
package com.dravovia.notepad.ext

import com.dravovia.notepad.utils.PublicTools
import java.text.DecimalFormat

fun calcCheckInMoney(
    checkInTime: Long,
    hourlyRate: Double
): String {
    return calcCheckInMoneyForDouble(checkInTime, hourlyRate).formatDoubleAsLength()
}

fun calcCheckInMoneyForDouble(
    checkInTime: Long,
    hourlyRate: Double
): Double {
    var money: Double = 0.0
    if (checkInTime == 0L) {
        return 0.0
    }
    val hour: Long = checkInTime / 3600
    val minute: Long = checkInTime % 3600 / 60
    val second: Long = checkInTime % 60
    money += hour * hourlyRate
    // Leftover seconds bill a whole extra minute: 3725 s at rate 60 is 60 for the hour plus 3
    // minutes at 1 each, which gives 63.
    money += if (second != 0L) (minute + 1) * hourlyRate / 60 else minute * hourlyRate / 60
    return money
}

/**
 * 将浮点型数据转为希望样式
 */
fun Double?.formatDoubleAsLength(): String {
    if (this == null) {
        return "0"
    }
    if ("${this}" == "NaN") {
        return "0"
    }
    // Rounds to two decimals. Below 1 the result has no leading zero, so 0.5 formats as ".50", the
    // next step makes it "0.50", and later steps trim it to "0.5".
    var s = DecimalFormat("#.00").format(this)
    if (s.startsWith(".")) {
        s = "0" + s
    }
    if (s.endsWith(".0") || s.endsWith(".00")) {
        s = s.substring(0, s.indexOf(".0"))
    }
    if (s.contains(".") && s.endsWith("0")) {
        s = s.substring(0, s.length - 1)
    }
    if (PublicTools.isNull(s)) {
        return "0"
    }
    val index = s.indexOf(".")
    // Large values lose precision by cutting, not rounding: 123.45 becomes "123.4" and 12345.67
    // becomes "12345".
    if (index > 0) {
        if (this >= 10000) {
            s = s.substring(0, index) //大于一万时，不包含小数点
        } else if (this >= 100) {
            s = s.substring(0, index + 2)//大于1百时，包含1位小数点
        }
    }
    return s
}

/**
 * Long >> 1小时30分
 */
fun Long.getChineseTime(): String {
    if (this == 0L) {
        return "0小时0分0秒"
    }
    val hour: Long = this / 3600
    val minute: Long = this % 3600 / 60
    val second: Long = this % 60
    // Zero parts are left out, so 3660 gives "1小时1分".
    return buildString {
        if (hour > 0) append("${hour}小时")
        if (minute > 0) append("${minute}分")
        if (second > 0) append("${second}秒")
    }
}

/**
 * Long >> 01:30:00
 */
fun Long.getTime(): String {
    // Hours are zero-padded only up to two digits, so 3725 gives "01:02:05" and 100 hours or more
    // prints in full.
    if (this == 0L) {
        return "00:00:00"
    }
    val hour: Long = this / 3600
    val minute: Long = this % 3600 / 60
    val second: Long = this % 60
    return buildString {
        if (hour < 10) {
            append(0)
        }
        append("${hour}:")
        if (minute < 10) {
            append(0)
        }
        append("${minute}:")
        if (second < 10) {
            append(0)
        }
        append(second)
    }
}

/**
 * 类型转换
 */
fun Double?.toIntOrZero(): Int {
    return if (this != null)
        try {
            toInt()
        } catch (e: Throwable) {
            0
        }
    else
        0
}
