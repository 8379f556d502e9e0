/*
 * One callback that updates the main view at a position, with an extra int status.
 */
package com.dravovia.notepad.utils.imp;

public interface I_WriteToMain {
    // 更新笔迹、刷新、适配器显示
    void update(int position, int status);
}
