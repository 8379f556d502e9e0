/*
 * Remembers the last printer state and when it was set, to report a short busy window.
 */
package com.dravovia.notepad.entity;

public class E_PrintState {
    private int printerState; // 打印机状态
    private long startTime; // 开始点击时间
    // printerState: 0:未知，1：打印中，2：完成，3：连接异常，4：打印异常，5:打印超时

    public boolean isPrinting(){
        // For example, a state of 1 set at time t reads true through t+3000 ms and false after
        // that; state 0 never reads as printing.
        return printerState != 0 &&
                (System.currentTimeMillis() - startTime) <= 3000;
    }

    public void setPrinterState(int printerState) {
        this.printerState = printerState;
        this.startTime = System.currentTimeMillis();
    }
}
