/*
 * An AlertDialog that passes a lost-focus value to the superclass on every focus change and
 * otherwise keeps the platform constructors unchanged.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class BaseDialog extends AlertDialog {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is ignored, and false is passed in every case.
        super.onWindowFocusChanged(false);
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
