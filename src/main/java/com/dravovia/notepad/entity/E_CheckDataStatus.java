/*
 * Marks a repair run as active between start and end; isCheck reports it only within 10 seconds of
 * start.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.DataUpload;

import unnamed.AppState;

public class E_CheckDataStatus {
    private boolean isStart;
    private long startTime;

    /**
     * 修复结束时调用
     */
    public void end() {
        isStart = false;
        DataUpload.delayUpload();
    }

    /**
     * 检测是否在开始后的 10 秒内且仍在进行
     * @return 正在检测时为 true
     */
    public boolean isCheck() {
        // For example, 9999 ms after start gives true and 10000 ms gives false, even if end was
        // never called.
        return System.currentTimeMillis() - startTime < 10000L && isStart;
    }

    /**
     * 修复开始时调用
     */
    public void start() {
        startTime = System.currentTimeMillis();
        isStart = true;
        AppState.getIdCache().clear();
    }
}
