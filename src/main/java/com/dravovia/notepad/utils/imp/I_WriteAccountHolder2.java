/*
 * Same as I_WriteAccountHolder, plus an overload taking an int position and a layer id.
 */
package com.dravovia.notepad.utils.imp;

public interface I_WriteAccountHolder2 {
    // 适配器获取数据
    void showAdapter(int position,long layerId);

    void showAdapter(long position);

    void dataWriteSucceed();
}
