/*
 * Hides the soft keyboard for the window identified by the given token, logging instead of
 * throwing if fetching the service or hiding fails.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyHelper {
    public static void hideSoftKeyBoardDialog(Context mContext,IBinder windowToken) {
        try {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ",e);
        }
    }
}
