/*
 * Keeps one shared toast, so repeated messages replace the shown text instead of stacking new
 * toasts.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.widget.Toast;

import com.dravovia.notepad.view.FontSizeToast;

public class ToastManager {
    private static ToastManager instance;
    private Toast currentToast;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void showToast(Context context, String message, int duration, int fontSizeInSp) {
        // The context and fontSizeInSp are used only when the toast is first made; later calls
        // change only the text and duration of that same toast.
        if (currentToast == null) {
            currentToast = FontSizeToast.makeText(context, message, duration, fontSizeInSp);
            currentToast.show();
        } else {
            currentToast.setText(message);
            currentToast.setDuration(duration);
            currentToast.show();
        }
    }
}
