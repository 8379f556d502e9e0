/*
 * Holds one shared Vibrator; init must run before start, which vibrates for 500 ms.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.os.Vibrator;

public class MyVibrator {

    private static Vibrator vibrator;

    public static void init(Context context){
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
    }

    public static void start(){
        vibrator.vibrate(500);
    }

}
