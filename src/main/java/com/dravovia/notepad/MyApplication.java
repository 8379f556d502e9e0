package com.dravovia.notepad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.dravovia.notepad.app.ActivityCallback;
import com.dravovia.notepad.entity.E_UserData;
import com.dravovia.notepad.utils.MyExcptionCrashHandler;
import com.dravovia.notepad.utils.sqlite.DBHelper;
import com.dravovia.notepad.view.book.BookRevokeUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class MyApplication extends Application implements Configuration.Provider {

    /**
     * 主数据库 DB_Book (DataBaseHelper 导出的就是这个文件)
     */
    public static SQLiteDatabase db;
    private static Context context;
    private final ActivityStack activityManager = new ActivityStack();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        db = new DBHelper(this, "DB_Book", 1).getWritableDatabase();

        SharedPreferences preferences = getSharedPreferences("notepad", Context.MODE_PRIVATE);
        AppState.setPreferences(preferences);
        SharedPreferences.Editor editor = preferences.edit();
        AppState.preferencesEditor = editor;
        // 用户数据从这份 preferences 读; 首次启动时没有, 先保存一份空的
        AppState.userData = null;
        if (AppState.getUserData() == null) {
            AppState.setUserData(new E_UserData());
            AppState.saveUserData();
        }
        // 设置里保存的录入截止时间
        AppState.overTime = AppState.getUserData().getWriteNumberEndTime();

        // DBCheckInHelper 直接读 AppState.storagePath 字段
        AppState.getStoragePath();
        MyExcptionCrashHandler.getInstance().init(this, preferences, editor);
        registerActivityLifecycleCallbacks(ActivityCallback.Companion.instance());
        BookRevokeUtils.INSTANCE.setPreferences(preferences);
    }

    public static SQLiteDatabase getDb() {
        return db;
    }

    public static Context getContext() {
        return context;
    }

    public ActivityStack getActivityManager() {
        return activityManager;
    }

    /**
     * 保存用户数据
     */
    public void saveData() {
        AppState.saveUserData();
    }

    /**
     * 库的清单不合并, androidx.startup 不运行: WorkManager 从这里取配置
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * 打开的页面, 退出时一起关闭
     */
    public static class ActivityStack {
        private final List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            activities.add(activity);
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }

        public void finishAllActivities() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }
    }
}
