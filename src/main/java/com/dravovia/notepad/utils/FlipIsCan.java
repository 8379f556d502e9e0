package com.dravovia.notepad.utils;

/**
 * @ClassName: FlipIsCan
 * @Description: 设为不可以后，超过 outTime 毫秒自动视为可以
 */

public class FlipIsCan {
    private boolean isOk;
    private long falseTime;
    private long outTime = 3000;

    public boolean isOk() {
        long l = System.currentTimeMillis();
        if (l - falseTime > outTime) {
            return true;
        }
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
        if (!isOk) {
            falseTime = System.currentTimeMillis();
        }
    }

    public void setOutTime(long outTime) {
        if (outTime < 3000) {
            this.outTime = 3000;
            return;
        }
        this.outTime = outTime;
    }
}
