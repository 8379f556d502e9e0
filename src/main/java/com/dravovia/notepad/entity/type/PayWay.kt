/*
 * Enumerates payment methods by integer code and maps each one to icons, a display string and a
 * next method. fromValue turns a stored code back into a constant: first throws when no code
 * matches, and runCatching turns that into None.
 */
package com.dravovia.notepad.entity.type

import androidx.annotation.DrawableRes
import com.dravovia.notepad.R

enum class PayWay(val type: Int, val tName: String) {
    None(0, "无"),
    Wx(1, "微信"),
    Cash(2, "现金"),
    Zfb(3, "支付宝"),
    Bank(4, "银行卡"),
    Other(5, "其他");

    @DrawableRes
    fun defaultIcon() = when (type) {
        1 -> R.mipmap.icon_tick_wx

        2 -> R.mipmap.icon_tick_cash

        3 -> R.mipmap.icon_tick_zfb

        4 -> R.mipmap.icon_tick_bank

        5 -> R.mipmap.icon_tick_other

        else -> 0
    }

    /**
     * Returns the same drawable ids as tickIconPop. None and any unlisted code give 0, not a
     * drawable.
     */
    @DrawableRes
    fun tickIcon() = when (type) {
        1 -> R.mipmap.icon_write_wx

        2 -> R.mipmap.icon_write_cash

        3 -> R.mipmap.icon_write_zfb

        4 -> R.mipmap.icon_write_bank

        5 -> R.mipmap.icon_tick_other

        else -> 0
    }

    @DrawableRes
    fun tickIconPop() = when (type) {
        1 -> R.mipmap.icon_write_wx

        2 -> R.mipmap.icon_write_cash

        3 -> R.mipmap.icon_write_zfb

        4 -> R.mipmap.icon_write_bank

        5 -> R.mipmap.icon_tick_other

        else -> 0
    }

    fun payWayStr() = when (type) {
        1 -> "微信支付"

        2 -> "现金支付"

        3 -> "支付宝支付"

        4 -> "银联支付"

        5 -> "其他支付"

        else -> ""
    }

    /**
     * Steps None to Wx, Wx to Cash and Cash to Zfb; Zfb, Bank and Other all give Bank.
     */
    fun addPayWay() = when (type) {
        0 -> Wx

        1 -> Cash

        2 -> Zfb

        else -> Bank
    }

    companion object {

        fun fromValue(type: Int?) = runCatching {
            values().first { it.type == type }
        }.getOrDefault(None)
    }
}
