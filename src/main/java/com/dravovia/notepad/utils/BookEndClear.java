/*
 * clear starts a new background thread whose run body is empty, so it does no work.
 */
package com.dravovia.notepad.utils;

/**
 * @Description: 结束清理
 */
public class BookEndClear {

    public BookEndClear() {
    }

    public void clear() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
