package com.dravovia.notepad.utils.imp;

import android.view.MotionEvent;

import com.dravovia.notepad.entity.E_Stock;

import unnamed.Stroke2;

/**
 * Page-level counterpart of I_TouchWriteListener; here writeData carries no stroke length, and
 * onFingerTouch takes no coordinates and returns nothing.
 */
public interface I_WritePage {
    // 笔迹接收
    void writeData(Stroke2 stroke2, int x, int y);

    // 在笔迹流之后进行识别调用
    void writeOver(float pressure, int top, int left, int xStart, int yStart);

    // 更新笔迹、刷新、适配器显示
    void update(int position);

    void showRefresh(boolean show);

    void onEraseTouched(MotionEvent event);

    void onPenHoverTouch();

    void onStylusClick(int X, int Y, int keyCode);

    void penEnd(int X, int Y);

    void penStart(int X, int Y);

    void back();

    void onFingerTouch(); // 手指触碰屏幕

    void onLabel(E_Stock eStock, int X, int Y);
}
