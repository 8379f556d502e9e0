/*
 * A write flag that reopens itself: after it is closed it reports false for 5000 ms from the close
 * time, then turns itself back on. A fresh object has time 0, so its first check reports writable.
 */
package com.dravovia.notepad.entity;

public class E_WriteCan {
    private boolean writeCan;
    private long time;
    public boolean isWriteCan() {
        // Example: if the flag was closed at t, a check at t+4000 returns false, and a check at
        // t+6000 sets writeCan to true and returns true.
        if (writeCan || (System.currentTimeMillis()-time)>5000) {
            writeCan = true;
            return true;
        } else {
            return false;
        }
    }

    public void setWriteCan(boolean writeCan) {
        this.writeCan = writeCan;
        if(!writeCan) {
            time = System.currentTimeMillis();
        }
    }

    public void setTime(long time) {
        this.time = time;
    }
}
