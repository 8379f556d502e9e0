/*
 * Tracks the bounding box of pen points: each x and y passed to setX and setY widens the stored
 * maximum and minimum. getMaxInterval then reports the larger span. Call clear before a new
 * stroke, otherwise the old bounds stay in place.
 */
package com.dravovia.notepad.entity;

public class E_EventPen {

    private float maxY;
    private float maxX;
    private float leastX;
    private float leastY;

    public E_EventPen() {
    }

    /**
     * Resets all four bounds to 0, which the setters read as "no minimum recorded yet".
     */
    public void clear() {
        maxY = 0;
        maxX = 0;
        leastY = 0;
        leastX = 0;
    }

    //返回x、y方向跨度中较大的一个
    public float getMaxInterval() {
        // For example, x from 10 to 40 and y from 20 to 35 gives spans of 30 and 15, so the result
        // is 30. When the spans are equal, the y span is returned.
        float xInterval = maxX - leastX;
        float yInterval = maxY - leastY;
        if (xInterval > yInterval) {
            return xInterval;
        } else {
            return yInterval;
        }
    }

    //最小值为0时视为尚未记录
    public void setX(float x) {
        // Because maxX starts at 0, only positive x values raise it. For example, after clear,
        // setX(5) and then setX(3) leave maxX at 5 and leastX at 3.
        if (x > maxX) {
            maxX = x;
        }
        if (x < leastX || leastX == 0) {
            leastX = x;
        }
    }

    public void setY(float y) {
        if (y > maxY) {
            maxY = y;
        }
        if (y < leastY || leastY == 0) {
            leastY = y;
        }
    }
}
