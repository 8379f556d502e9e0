/*
 * Builds a paging hint: a negative current is shown as an error code, otherwise as loaded count
 * over total.
 */
package com.dravovia.notepad.entity

data class PullHintBean(
    /**
     * 拉取成功的数据分页页数, 拉取失败传负数错误码
     */
    val current: Int = 0,

    val pageSize: Int,
    /**
     * 总数
     */
    val total: Long = 0
){
    fun hint(): String{
        return if (current < 0) " (code=$current)" else " (${current * pageSize}/$total)"
    }
}
