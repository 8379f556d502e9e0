/*
 * Replaces the process-wide default uncaught-exception handler so that a crash is logged, uploaded
 * and followed by a relaunch of the app. init must run first: it stores the context and preference
 * objects and keeps the previous handler. On a crash, the time of the previous crash, stored in
 * preferences, decides between recovery and plain exit, so two crashes within 30 seconds do not
 * loop through restarts. Recovery collects package and Build details into infos, writes the trace
 * to Logs and posts both to the error endpoint. It then shows the trace as a toast and starts the
 * launch activity before the process is killed.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyExcptionCrashHandler implements Thread.UncaughtExceptionHandler {

    public String TAG = "MyCrash";

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static MyExcptionCrashHandler instance = new MyExcptionCrashHandler();
    // 程序的Context对象
    private Context mContext;

    /**
     * Keep the last crash time across process restarts; init sets both.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private long lastTime;
    /**
     * Device and version details; the map is reused, so each collection overwrites the same keys.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 保证只有一个CrashHandler实例
     */
    private MyExcptionCrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static MyExcptionCrashHandler getInstance() {
        return instance;
    }

    /**
     * 上报错误信息到服务器
     *
     * @param error
     * @param info
     */
    private void UploadData(String error, String info) {
        // The result is ignored, so the upload is fire-and-forget.
        HttpRequest2<String> httpRequest2 = new HttpRequest2<>();
        httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener() {
            @Override
            public void onReturn(E_BaseResult2 e_baseResult) {
            }
        });

        // The body carries the stack trace under error and the device map's text under device.
        Map<String, Object> map = new HashMap<>();
        map.put("error", error);
        map.put("device", info);
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        httpRequest2.httpPostNoLoad(map, HttpUrl.uploadError(), type);
    }

    /**
     * Must be called before any crash; the handler uses all three arguments without null checks.
     */
    public void init(Context context, SharedPreferences preferences, SharedPreferences.Editor editor) {
        mContext = context;
        this.preferences = preferences;
        this.editor = editor;

        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // A missing key reads as 0, so the first crash ever counts as recoverable.
        long crashTime = preferences.getLong("crashTime", 0L);
        editor.putLong("crashTime", System.currentTimeMillis());
        // commit writes synchronously, so the new time is stored before the process is killed
        // below.
        editor.commit();
        // 如果本次处理异常时间大于上次处理异常时间30秒则处理这次异常,否则退出程序
        boolean deal = (System.currentTimeMillis() - crashTime) > 30 * 1000;
        Log.d(TAG, "uncaughtException: " + deal);
        // Example: a previous crash 10 s ago gives deal=false and a plain exit; one 45 s ago gives
        // recovery.
        if (deal) {
            // handleException returns false only for a null throwable, so the saved default
            // handler runs only in that case.
            if (!handleException(ex, deal) && mDefaultHandler != null) {
                // 如果用户没有处理则让系统默认的异常处理器来处理
                Log.e(TAG, "uncaughtException: " + "第一次异常,重启");
                mDefaultHandler.uncaughtException(thread, ex);
            } else {
                Log.e(TAG, "uncaughtException: " + "重启程序");
                // 睡眠3秒
                SystemClock.sleep(3000);
                // The relaunch was requested inside handleException before this kill.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        } else {
            Log.e(TAG, "uncaughtException: " + "退出程序");
            // 睡眠3秒
            SystemClock.sleep(3000);
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex 未捕获的异常
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex, boolean isSuccess) {
        if (ex == null) {
            return false;
        }

        try {
            // Any exception in these steps is printed and swallowed, and true is still returned.
            collectDeviceInfo(mContext);
            // 保存错误报告文件
            saveCrashInfoFile(ex, mContext);

            Intent intent;
            // getLaunchIntentForPackage returns null when there is no launch activity; the
            // exception that follows is caught below.
            intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 不创建新的task，而是将要打开的activity之上的activity都关闭，也就是在现有的task中打开指定的activity
            mContext.startActivity(intent);

            // Gives the upload and toast threads 3 s to run before the caller kills the process.
            SystemClock.sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup fails, the version fields are skipped; the Build fields below
            // are added either way.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Appending "" turns values into text, so a null versionName becomes "null".
                String versionName = pi.versionName + "";
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }

        infos.put("主板：", Build.BOARD);
        infos.put("系统启动程序版本号：", Build.BOOTLOADER);
        infos.put("系统定制商：", Build.BRAND);
        infos.put("cpu指令集：", Build.CPU_ABI);
        infos.put("cpu指令集2：", Build.CPU_ABI2);
        infos.put("设置参数：", Build.DEVICE);
        infos.put("显示屏参数：", Build.DISPLAY);
        infos.put("硬件识别码：", Build.FINGERPRINT);
        infos.put("硬件名称：", Build.HARDWARE);
        infos.put("HOST:", Build.HOST);
        infos.put("修订版本列表：", Build.ID);
        infos.put("硬件制造商：", Build.MANUFACTURER);
        infos.put("版本：", Build.MODEL);
        infos.put("硬件序列号：", Build.SERIAL);
        infos.put("手机制造商：", Build.PRODUCT);
        infos.put("描述Build的标签：", Build.TAGS);
        infos.put("TIME:", "" + Build.TIME);
        infos.put("builder类型：", Build.TYPE);
        infos.put("USER:", Build.USER);
    }

    /**
     * Writes the trace into the Logs buffer rather than to a file of its own, then uploads it
     * together with infos and shows it as a toast. Returns a marker string on success and null if
     * any step threw.
     */
    private String saveCrashInfoFile(Throwable ex, Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = formatter.format(new Date());

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            // Prints each cause in the chain after the top-level trace.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.flush();
            printWriter.close();
            sb.append(writer.toString());
            Logs.e("ssss错误日志: ", sb.toString());

            int flag = context.getApplicationInfo().flags;

            Logs.e(TAG, "saveCrashInfoFile: " + infos.toString());

            UploadData(sb.toString(), infos.toString());

            new Thread() {
                @Override
                public void run() {
                    //Toast 只能在主线程创建，这是一个子线程，所以需要写一个looper线程循环

                    Looper.prepare();

                    Toast toast = Toast.makeText(mContext, sb, Toast.LENGTH_LONG);

                    showMyToast(toast, 3000);
                    // loop() does not return here, so this thread stays alive until the process
                    // ends.
                    Looper.loop();
                }
            }.start();

            return "显示了";
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Shows the toast now and every 3500 ms, then after cnt ms cancels both the toast and the
     * repeating timer; with cnt 3000 the toast is shown once and cancelled at 3 s, before the
     * first repeat.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3500);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }
}
