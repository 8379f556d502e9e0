package com.dravovia.notepad.callback;

/**
 * 进度条接口规范
 */
public interface ProgressCallBack {
    /**
     * 更新进度条
     * @param finishCount 现在完成的条目
     */
    void onProgress(int finishCount);
}
