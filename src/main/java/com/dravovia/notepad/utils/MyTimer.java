/*
 * Runs a callback on a background thread after a wait loop that sleeps in 500 ms steps while the
 * current time is before the stored time, logging each wake-up.
 */
package com.dravovia.notepad.utils;

public class MyTimer {

    private Thread thread;

    private MyTimer.OnRun onRun;

    private long time;

    public interface OnRun {
        void run();
    }

    public MyTimer(OnRun onRun) {
        this.onRun = onRun;

        thread = new Thread(runnable());
    }

    private Runnable runnable() {

        return new Runnable() {
            @Override
            public void run() {

                while (isRun()) {
                    try {
                        Thread.sleep(500);// 单位毫秒  1000毫秒=1秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logs.d("ssss", "run: 睡眠结束:");
                }
                onRun.run();
            }
        };
    }

    public boolean isRun() {

        if (System.currentTimeMillis() < time) {
            return true;
        } else {
            return false;
        }
    }

    public void start() {
        if (!isRun()) {
            // time is set to the current moment, so the new thread finds isRun false on its first
            // check and calls onRun without sleeping.
            time = System.currentTimeMillis();
            thread = new Thread(runnable());
            thread.start();
        } else {
            // While a run is in progress, this only moves the stored time to now, which ends the
            // wait at the next check.
            time = System.currentTimeMillis();
        }
    }
}
