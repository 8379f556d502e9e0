/*
 * Collects pen-stroke statistics: the min and max of x and y, start point and time, last point,
 * pen status, and counts of down, move and up events. isClick() uses the span of the bounding box
 * and the event counts to tell a tap from a written stroke. Bounds grow through setX and setY;
 * upClear() resets only the bounds, and clear() resets bounds, start data and counters.
 */
package com.dravovia.notepad.entity;

//用于判断笔触相关信息
public class E_TouchData {
    //最大的和最小的坐标范围，XY分开
    private float maxX;
    private float maxY;
    private float miniX;
    private float miniY;

    private float lastX;
    private float lastY;

    //笔迹开始的坐标
    private float startX;
    private float startY;

    //开始时间
    private long startTime;

    //触发Down的次数
    private int downNumber;

    //触发Move的次数
    private int moveNumber;

    private long upTime;
    private int upNumber;

    private int penStatus;

    public void addDownNumber() {
        downNumber++;
    }

    public void addMoveNumber() {
        moveNumber++;
    }

    public void addUpNumber() {
        upNumber++;
    }

    /**
     * lastX, lastY and penStatus survive this reset.
     */
    public void clear() {
        maxX = 0;
        maxY = 0;
        miniX = 0;
        miniY = 0;
        startX = 0;
        startY = 0;
        startTime = 0;
        downNumber = 0;
        moveNumber = 0;

        upTime = 0;
        upNumber = 0;
    }

    public int getDownNumber() {
        return downNumber;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    public int getPenStatus() {
        return penStatus;
    }

    public float getSpaceX() {
        return Math.abs(maxX - miniX);
    }

    public float getSpaceY() {
        return Math.abs(maxY - miniY);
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

    public int getUpNumber() {
        return upNumber;
    }

    public long getUpTime() {
        return upTime;
    }

    /**
     * A click needs a span under 50 on both axes, at most 8 moves and at most 3 downs; a 30 by 20
     * span with 5 moves and 1 down is a click.
     */
    public boolean isClick() {
        return getSpaceX() < 50 && getSpaceY() < 50 && moveNumber <= 8 && downNumber <= 3;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public void setPenStatus(int penStatus) {
        this.penStatus = penStatus;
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

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    /**
     * A bound of 0 is treated as unset, so after a reset the first x sets both bounds: 120 gives
     * min and max 120, then 80 lowers min to 80. A real x of 0 cannot be held as a bound.
     */
    public void setX(float x) {
        if (x < miniX || miniX == 0) {
            miniX = x;
        }

        if (x > maxX || maxX == 0) {
            maxX = x;
        }
    }

    public void setY(float y) {
        if (y < miniY || miniY == 0) {
            miniY = y;
        }

        if (y > maxY || maxY == 0) {
            maxY = y;
        }
    }

    //清除最大最小的坐标数据
    public void upClear() {
        maxX = 0;
        miniX = 0;
        maxY = 0;
        miniY = 0;
    }
}
