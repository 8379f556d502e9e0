/*
 * Tracks one finger gesture on a drawing surface. recordDrawRect widens drawRect from each
 * MotionEvent's raw coordinates and steps drawType on every ACTION_DOWN. A gesture that ends while
 * still in DrawFirst raises an atomic flag, which isFirstPaintWriteEnd reports once. axisIntersect
 * and distance compare the recorded rect with other ranges, and clear resets all state and stamps
 * the time.
 */
package com.dravovia.notepad.entity;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

//对控件的匹配
public class E_ViewTools {

    public enum DrawPaintType {
        DrawFirst, Drawing, DrawEnd, //若第一次任务写完入库了，就可以更新数据了
    }
    public RectF drawRect;//手指点中的任务的区域

    public DrawNumberType drawNumberType=DrawNumberType.Normal;//用来判断加减乘除的区别（由于滑动不一样，笔记账可以滑动屏幕，但货品账不可以，这就冲突了）

    public int newStartIndex = -1; //同步任务插入后的下标记录，记下index = -1 不需要新加任务

    public long time = 0; //触摸时间

    //拖拉的时候，就可以赋值
    public DrawPaintType drawType = DrawPaintType.DrawEnd; //绘制点
    /**
     * compareAndSet makes the read and the reset one atomic step, so one raised flag is reported
     * to at most one caller.
     */
    private final AtomicBoolean firstPaintWriteEnd=new AtomicBoolean(false); //画笔任务是否写入结束

    //不同的轴交叉判断
    public boolean axisIntersect(float f1, float f2) {
        float left = drawRect.left;
        float right = drawRect.right;

        if ((right < f2 && left < f1 && right > f1)) {//判断左侧
            return true;
        }

        // The rect lies wholly inside the span.
        if ((right < f2 && f1 <left) ) {//判断左侧
            return true;
        }

        //判断右侧
        if ((right > f2 && left > f1 && left < f2)) {
            return true;
        }

        //判断右侧
        if ((right > f2 && left < f1)) {
            return true;
        }


        return false;
    }

    /**
     * drawRect becomes null here, so distance returns -1 until recordDrawRect creates a new one.
     */
    public void clear() {
        time = System.currentTimeMillis();
        newStartIndex = -1;
        drawType = DrawPaintType.DrawEnd;
        firstPaintWriteEnd.set(false);
        drawRect=null;
        drawNumberType=DrawNumberType.Normal;
    }

    //计算两点的距离
    public double distance(RectF target) {
        if (drawRect == null)
            return -1;
        try {
            double x = target.centerX() - drawRect.centerX();
            double y = target.centerY() - drawRect.centerY();
            double result = x * x + y * y;
            return Math.sqrt(result);
        } catch (Exception e) {
        }
        return -1;
    }

    //包裹记录的范围
    public RectF generateRectF(float left, float top, float right, float bottom) {
        RectF rect = new RectF();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        return rect;
    }

    //获取view所在的中线
    public double getViewCenterX(double marginLeft, View view) {
        double left = view.getLeft();
        double width = view.getWidth();
        return marginLeft + left + (width / 2);
    }

    //是否有下标变化
    public boolean indexChanged() {
        return newStartIndex != -1;
    }

    //画布写任务是否结束
    public boolean isFirstPaintWriteEnd() {
        return (firstPaintWriteEnd.compareAndSet(true, false));
    }

    //记录手指触点范围
    public void recordDrawRect(MotionEvent e) {
        if (drawRect == null) {
            drawRect = new RectF();
        }
        // The flag becomes true only if it is false and the gesture is still DrawFirst; otherwise
        // compareAndSet(false, false) leaves it alone. The UP point still widens the rect below.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            firstPaintWriteEnd.compareAndSet(false, drawType == DrawPaintType.DrawFirst);
        }
        float x = e.getRawX();
        float y = e.getRawY();
        // DOWN collapses the rect to the touch point. drawType moves DrawEnd to DrawFirst and
        // DrawFirst to Drawing; Drawing stays, and only clear brings back DrawEnd.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            drawRect.left = x;
            drawRect.right = x;
            drawRect.top = y;
            drawRect.bottom = y;

            //第一个绘制
            if (drawType == DrawPaintType.DrawEnd) {
                drawType = DrawPaintType.DrawFirst;
            } else if (drawType == DrawPaintType.DrawFirst) { //绘制过程中
                drawType = DrawPaintType.Drawing;
            }

        } else {
            // Other actions only grow the rect; a left or top of exactly 0 is treated as unset and
            // replaced. Example: DOWN at (100,200), then MOVE to (80,250), gives left 80, right
            // 100, top 200, bottom 250.
            if (x > drawRect.right) {
                drawRect.right = x;
            }
            if (drawRect.left == 0 || x < drawRect.left) {
                drawRect.left = x;
            }
            if (y > drawRect.bottom) {
                drawRect.bottom = y;
            }
            if (drawRect.top == 0 || y < drawRect.top) {
                drawRect.top = y;
            }
        }
    }
}
