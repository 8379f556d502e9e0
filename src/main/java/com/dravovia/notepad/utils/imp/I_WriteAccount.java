/*
 * Exposes one boolean query, getShowStatus, used as a permission check.
 */
package com.dravovia.notepad.utils.imp;

public interface I_WriteAccount {
    // 获取权限
    boolean getShowStatus();
}
