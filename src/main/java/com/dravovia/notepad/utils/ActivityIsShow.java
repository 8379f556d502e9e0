/*
 * Checks whether a given activity class is at the top of the foreground task, using
 * ActivityManager's running-task list.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ActivityIsShow {
    public static boolean isShow(Activity activity) {
        return isShow(activity, activity.getClass().getName());
    }

    public static boolean isShow(Context context, String className) {
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only one task is requested; true needs its top activity's full class name to match,
            // and a null context or empty name gives false.
            List runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0 && className.equals(((ActivityManager.RunningTaskInfo) runningTasks.get(0)).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
