package com.dravovia.notepad.utils;

import android.content.Context;

/**
 * dp 与 px 的换算, 按屏幕密度四舍五入.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
