package com.dravovia.notepad.utils.imp;

import android.view.MotionEvent;

import unnamed.Stroke2;

/**
 * Callbacks for pen, eraser, finger and stylus input; only onFingerTouch and isCanWrite return a
 * value to the caller.
 */
public interface I_TouchWriteListener {
    void writeData(Stroke2 stroke2, int x, int y, float pressure);

    void writeOver(float pressure, int x, int y, int xStart, int yStart);

    void showRefresh(boolean show);

    void penEnd(int x, int y);

    void penStart(int x, int y);

    void penUp(int x, int y);

    void penDown(int x, int y);

    void onPenHoverTouch();

    void onFlipPage(int index);

    void onEraseTouched(MotionEvent event);

    boolean onFingerTouch(int x, int y, int status);

    void onStylusClick(int X, int Y, int keyCode);

    void back();

    boolean isCanWrite();
}
