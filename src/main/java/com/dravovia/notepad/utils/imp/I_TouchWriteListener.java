/*
 * Callback set that a touch input source reports to: stroke data with stroke length, stroke
 * completion with start and end points, pen start, end, up and down positions, hover, erase and
 * finger events, stylus clicks, page flips and back; isCanWrite is a boolean query the source can
 * make.
 */
package com.dravovia.notepad.utils.imp;

import android.view.MotionEvent;

import unnamed.Stroke2;

public interface I_TouchWriteListener {
    void writeData(Stroke2 stroke, int x, int y, float strokeLength);

    void writeOver(float strokeLength, int x, int y, int endX, int endY);

    void showRefresh(boolean show);

    void penEnd(int x, int y);

    void penStart(int x, int y);

    void penUp(int x, int y);

    void penDown(int x, int y);

    void onPenHoverTouch();

    void onFlipPage(int index);

    void onEraseTouched(MotionEvent event);

    boolean onFingerTouch(int type, int x, int y);

    void onStylusClick(int type, int x, int y);

    void back();

    boolean isCanWrite();
}
