/*
 * Turns an account's weight, money and optional pack number into a list of LabelState entries, one
 * per digit or decimal point, and serialises that list to JSON. Each number first goes through
 * drop, so trailing fraction zeros and exponent notation never reach the digit loop. Every entry
 * gets a threshold of 1.
 */
package com.dravovia.notepad.ext

import com.dravovia.notepad.entity.account.E_Account
import com.dravovia.notepad.utils.JsonEntity
import unnamed.LabelState

fun E_Account.generateOcr(): String? {
    // An account that fails isFormatTrue produces null rather than JSON.
    if (this.isFormatTrue) {
        val ocrList = ArrayList<LabelState>()
        weight.toString().drop().forEach {
            if (it.toString() == ".") {
                ocrList.add(generateOcrPoint())
            } else {
                ocrList.add(generateOcrNumber(it.toString().toInt()))
            }
        }
        // Label 11 separates the weight digits from the money digits. For weight 12.5 and money
        // 30.0 the labels are 1, 2, 15, 5, 11, 3, 0.
        ocrList.add(generateOcrLine())
        money.toString().drop().forEach {
            if (it.toString() == ".") {
                ocrList.add(generateOcrPoint())
            } else {
                ocrList.add(generateOcrNumber(it.toString().toInt()))
            }
        }
        // A zero pack number adds nothing. Otherwise its digits use type 3 instead of 0, while its
        // decimal point still uses the type 0 point label.
        if (packNumber != 0.0) {
            packNumber.toString().drop().forEach {
                if (it.toString() == ".") {
                    ocrList.add(generateOcrPoint())
                } else {
                    ocrList.add(generateOcrLineNumber(it.toString().toInt()))
                }
            }
        }
        return JsonEntity.toJson(ocrList)
    }
    return null
}

/**
 * Takes a number as Double.toString writes it, exponent form included ("5.0E-4" is read as
 * "0.00050"). Trims trailing fraction zeros and drops a zero fraction: "12.50" gives "12.5", "3.0"
 * gives "3".
 */
fun String.drop(): String {
    var str = this.toBigDecimal().toPlainString()
    val array = str.split(".")
    str = array[0]
    // Input without a point gets a zero fraction, which is then discarded, so "7" comes back as
    // "7".
    var str2 = array.getOrElse(1) { "0" }
    if (str2.trimEnd('0').isNotEmpty()) {
        while (str2.endsWith("0")) {
            try {
                str2 = str2.substring(0, str2.length - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        str += ".$str2"
    }
    return str
}

fun generateOcrNumber(data: Int): LabelState {
    return LabelState().apply {
        setType(0)
        setThreshold(1f)
        setLabel(data)
    }
}

fun generateOcrPoint(): LabelState {
    return LabelState().apply {
        setType(0)
        setThreshold(1f)
        // 小数点标签
        setLabel(15)
    }
}

fun generateOcrLine(): LabelState {
    return LabelState().apply {
        setType(0)
        setThreshold(1f)
        // 分隔线标签
        setLabel(11)
    }
}

fun generateOcrLineNumber(data: Int): LabelState {
    return LabelState().apply {
        setType(3)
        setThreshold(1f)
        setLabel(data)
    }
}
