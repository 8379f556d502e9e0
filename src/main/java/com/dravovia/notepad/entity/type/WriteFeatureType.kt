/*
 * Defines the write-page features with integer codes, titles and drawable ids. fromValue resolves
 * a code to its constant and falls back to Placeholder for null or unknown codes.
 */
package com.dravovia.notepad.entity.type

import androidx.annotation.DrawableRes
import com.dravovia.notepad.R

enum class WriteFeatureType(
    val type: Int,
    val title: String,
    @DrawableRes val iconRes: Int
) {
    /**
     * Codes don't follow declaration order (Setting is 9 but listed second), so look constants up
     * by type, not by ordinal.
     */
    Placeholder(0, "占位", R.mipmap.ic_pledge),
    Setting(9, "全局设置", R.mipmap.ic_setting_tool),
    CompleteWithOneClick(1, "一键完结", R.mipmap.ic_complete_with_one_click),
    DepositManagement(2, "押框管理", R.mipmap.ic_pledge),
    CheckInTool(3, "打卡工具", R.mipmap.ic_check_in),
    LockScreen(4, "锁定屏幕", R.mipmap.ic_lock_screen),
    /**
     * PayNow and Collection carry 0 instead of a drawable id.
     */
    PayNow(5, "立即交账", 0),
    Collection(6, "合集", 0),
    CancelWithOneClick(7, "取消完结", R.mipmap.ic_cancel_with_one_click),
    RelatedLedger(8, "关联账本", R.mipmap.ic_related_ledger);

    companion object {

        fun fromValue(type: Int?) = runCatching {
            values().first { it.type == type }
        }.getOrDefault(Placeholder)
    }
}
