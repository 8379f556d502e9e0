/*
 * Steps a float from a start value toward a target on a background thread. It reports each new
 * value to node every 10 ms and calls end once the target is reached or passed. Callbacks run on
 * that thread, not the caller's, and one run is expected at a time because the fields are shared.
 */
package com.dravovia.notepad.utils;

public class MyScroller {

    private float startData;
    private float endData;
    private int stepDistance = 50;
    private MyScroller.OnPageListener onPageListener;

    private Thread thread;


    public MyScroller(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }


    public void start(float startx, final float endData) {

        this.startData = startx;
        this.endData = endData;

        // The step is -30 when starting above the target, otherwise +60.
        if (startx > endData) {
            stepDistance = -30;
        } else {
            stepDistance = 60;
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    // The stop check compares in the step direction and runs before each step.
                    if (stepDistance > 0 ? startData >= endData : startData <= endData) {
                        break;
                    }
                    // Example: start 0 and end 100 report 60, then 120, and stop, so the last
                    // value can overshoot the target.
                    startData += stepDistance;


                    onPageListener.node(startData);

                    try {
                        Thread.sleep(10);// 单位毫秒  1000毫秒=1秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                onPageListener.end();
            }
        });
        thread.start();
    }

    public interface OnPageListener {
        void node(float positionRatio);

        void end();
    }
}
