package com.dravovia.notepad.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的Handler: post 的任务在主线程执行.
 */
public class MainHandler extends Handler {
    private static volatile MainHandler mainHandler;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new MainHandler();
                }
            }
        }
        return mainHandler;
    }
}
