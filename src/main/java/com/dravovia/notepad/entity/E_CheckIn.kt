/*
 * Holds one work check-in and its timer. checkInTime accumulates milliseconds, and while checking,
 * preStartTime marks when the current run began.
 */
package com.dravovia.notepad.entity

import java.util.Date

/**
 * 上班打卡数据类
 */

data class E_CheckIn(
    val id: Long? = null,
    val userName: String? = null,
    val createTime: String? = null,
    var status: Int? = null,
    val hourlyRate: Double? = null,
    var checkInTime: Long = 0,
    var preStartTime: Long =0,
    val endTime: String? = null,
    val createCheckInTime: String? = null
){
    /**
     * 是否正在计时中
     */
    fun checking() = CheckInStatus.CHECKING.type ==status

    /**
     * 创建账单时间
     */
    fun showCreateTime(): String {
        // Cuts the text at the last colon, so "12:30:45" shows as "12:30".
        return createTime?.substring(0, createTime.lastIndexOf(":"))?:""
    }
    /**
     * 结束时间
     */
    fun showEntTime(): String {
        return endTime?.substring(0, endTime.lastIndexOf(":"))?:""
    }

    /**
     * 计算打卡有效时间,(不用修改状态)
     */
    fun checkInTimeIgnoreStatus(): Long {
        // Returns seconds and includes the running period while checking. For example, 60000 ms
        // stored plus 30000 ms since start gives 90.
        return if (checking()) ((checkInTime + Date().time - preStartTime)/1000) else (checkInTime / 1000)
    }

    /**
     * 修改状态
     * [checking] 正在计时中
     */
    fun updateStatus(checking: Boolean){
        // The argument is the current state, so the status toggles.
        status = (if (checking) CheckInStatus.PAUSE else CheckInStatus.CHECKING).type
        if (checking){
            // Adds the running period to the total before clearing the start mark.
            checkInTime += Date().time - preStartTime
            preStartTime = 0L
            return
        }
        preStartTime = Date().time
    }
}
