/*
 * One callback that asks the main view to update for an item position.
 */
package com.dravovia.notepad.utils.imp;

public interface I_WriteMain {
    // 更新笔迹、刷新、适配器显示
    void update(int position);
}
