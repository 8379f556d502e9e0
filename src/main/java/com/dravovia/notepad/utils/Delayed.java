/*
 * Runs the listener once, delayedTime milliseconds (3000 by default) after start(), on a new
 * background thread, so the listener does not run on the thread that called start(). start()
 * returns early while isWait is true.
 */
package com.dravovia.notepad.utils;

/**
 * 延时器
 */
public class Delayed {
    /**
     * Delay in milliseconds; a change affects only later calls to start().
     */
    private int delayedTime = 3000;

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * 延时器 回调接口
     */
    public interface OnDelayedOverListener {
        void onOver();
    }

    private OnDelayedOverListener onDelayedOverListener;

    public void setOnSelectListener(OnDelayedOverListener onDelayedOverListener) {
        this.onDelayedOverListener = onDelayedOverListener;
    }


    /**
     * 延时 是否等待中
     */
    private boolean isWait;

    public void start() {
        if (isWait) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isWait is set inside the new thread, not before it is started.
                isWait = true;
                try {
                    Thread.sleep(delayedTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isWait = false;
                // The listener must be set before the delay ends; it runs on this background
                // thread.
                onDelayedOverListener.onOver();
            }
        }).start();
    }

}
