/*
 * Holder callbacks that load adapter data for a long position and report a successful write.
 */
package com.dravovia.notepad.utils.imp;

public interface I_WriteAccountHolder {
    // 适配器获取数据
    void showAdapter(long position);

    void dataWriteSucceed();
}
