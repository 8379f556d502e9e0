/*
 * Maps stored integer sale-status codes to constants; null or unknown codes fall back to Normal.
 */
package com.dravovia.notepad.entity.type

enum class GoodsSellStatus(val type: Int, val title: String) {
    Normal(0, "正常"),
    NoSell(1, "下架");

    companion object {

        fun fromValue(type: Int?) = runCatching {
            values().first { it.type == type }
        }.getOrDefault(Normal)
    }
}
