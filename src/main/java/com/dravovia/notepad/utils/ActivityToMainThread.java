/*
 * Runs a callback on the given activity's UI thread as soon as the object is built; a null
 * activity skips the call entirely.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;

/**
 * @Description: 把结果返回主线程
 */
public class ActivityToMainThread {


    public interface OnToMainThreadListener {
        void onReturn();
    }

    public ActivityToMainThread(final Activity activity, final OnToMainThreadListener listener) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onReturn();

            }
        });
    }
}
