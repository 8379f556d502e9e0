/*
 * Tracks a finger swipe: start point and time, the number of downs and how many moves went further
 * than a small threshold. getSpace gives the distance from the start point so callers can compare
 * it with a swipe length.
 */
package com.dravovia.notepad.entity;

//此类用于判断 手指 滑屏的数据
public class E_TouchFinger {
    //触发Down的次数
    private int downNumber;

    //滑动的点数
    private int moveNumber;
    private float moveX;
    private float moveY;

    //开始的坐标，手指状态
    private float startX;
    private float startY;

    //开始时间
    private long startTime;

    public void addDown() {
        this.downNumber++;
    }

    /**
     * moveX, moveY and startTime keep their old values, so the first move after a reset is
     * measured from the last point of the previous gesture.
     */
    public void clear() {
        downNumber = 0;
        startX = 0;
        startY = 0;
        moveNumber = 0;
    }

    public int getDownNumber() {
        return downNumber;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    /**
     * Manhattan distance from the start point; starting at (10,10), the point (40,30) gives 30 +
     * 20 = 50.
     */
    public float getSpace(float x, float y) {
        return Math.abs(startX - x) + Math.abs(startY - y);
    }

    public long getStartTime() {
        return startTime;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setDownNumber(int downNumber) {
        this.downNumber = downNumber;
    }

    /**
     * Counts a move only if x or y changed by more than 2 since the previous call, then always
     * stores the new point for the next comparison.
     */
    public void setMoveNumber(float x, float y) {
        if (Math.abs(x - moveX) > 2 || Math.abs(y - moveY) > 2) {
            moveNumber++;
        }

        moveX = x;
        moveY = y;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }
}
