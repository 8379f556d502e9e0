/*
 * Tracks recent database writes and holds back a UI refresh until no write has happened for 5
 * seconds. setDownTime marks a write; refresh either calls the listener at once or hands off to
 * delayRefresh, whose background thread checks once a second while the last write is under 5 s old
 * and then calls the listener. isWait stops a second thread from starting while one is pending,
 * unless the pending one began more than 5 minutes ago.
 */
package com.dravovia.notepad.utils.write;

import com.dravovia.notepad.utils.Logs;

/**
 * 错题更新状态
 * 修改数据库后,需要延时刷新
 */
public class WriteStatus {

    private volatile boolean isWait;//如果当前已经在等待中,需要放弃,后续会刷新页面
    private volatile boolean isWrite;//改变状态,更新ui
    private volatile long downTime;
    private long waiteTime;//等待时间
    private long overTime;
    private String TAG = "ssss" + WriteStatus.class.getSimpleName();
    private OnRefreshListener onRefreshListener;

    /**
     * Clearing isWrite makes refresh call the listener at once, and any waiting loop ends at its
     * next check.
     */
    public void isOver() {
        isWrite = false;
    }


    public void refresh() {
        //5s内有写入数据库操作,延时刷新
        if (isWrite && System.currentTimeMillis() - downTime < 1000 * 5) {
            Logs.d("启动延时");
            delayRefresh();
        }
        //5s内没有操作数据库,直接刷新
        else {
            if (onRefreshListener != null)
                onRefreshListener.refresh();
        }
    }

    //延期到x时刷新
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    //延时刷新
    public void delayRefresh() {
        //当前等待时间未到,无需更新
        if (isWait && System.currentTimeMillis() - waiteTime < 1000 * 60 * 5) {
            return;
        }
        waiteTime = System.currentTimeMillis();
        isWait = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each new setDownTime during the wait pushes the end back; for example, writes at
                // 0 s and 3 s end the loop near 8 s.
                while (isWrite && System.currentTimeMillis() - downTime < 1000 * 5) {
                    Logs.d("执行睡眠:" + isWrite + " : " + (System.currentTimeMillis() - downTime));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Logs.d(TAG, "run:延迟结束:" + isWrite + " : " + (System.currentTimeMillis() - downTime));
                isWait = false;
                // The listener runs on this background thread, not on the thread that called
                // refresh.
                if (onRefreshListener != null)
                    onRefreshListener.refresh();
            }
        }).start();

    }


    /**
     * 操作数据的时间
     */
    public void setDownTime() {
        this.downTime = System.currentTimeMillis();
        isWrite = true;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    //刷新
    public interface OnRefreshListener {
        void refresh();
    }
}
