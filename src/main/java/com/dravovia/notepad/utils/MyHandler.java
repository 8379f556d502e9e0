/*
 * Android Handler that passes every received message to the listener given at construction, which
 * must not be null, and then to the base handling. The context is held only through a weak
 * reference, so this handler alone does not keep it alive.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {

    private WeakReference<Context> mWeakReference;

    private MyHandler.OnMessageListener onMessageListener;


    public MyHandler(Context context, MyHandler.OnMessageListener onMessageListener) {
        mWeakReference = new WeakReference<>(context);
        this.onMessageListener = onMessageListener;
    }

    public interface OnMessageListener {
        void message(Message message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        onMessageListener.message(msg);
        super.handleMessage(msg);
    }
}
