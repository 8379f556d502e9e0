/*
 * Foreground service that holds a partial wake lock and an ongoing notification for as long as it
 * runs. It initialises MQTT when a token is stored and listens for MQTT_STATUS broadcasts whose
 * "type" extra asks for a status check, a MQTT re-init or an update check. A timer fires
 * immediately and then every minute. It keeps AppState.networkConnect in line with the MQTT
 * connection and broadcasts NET_WORK on each change. It reconnects MQTT when MQTT is offline but
 * the device has a network. While online, it starts the daily account checks when the stored check
 * day is not today. onDestroy unregisters the receiver, cancels the timer, releases the wake lock
 * and disconnects the Bluetooth printer.
 */
package com.dravovia.notepad.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_StartPage;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.CheckDataLocal;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.PullEndAccount;
import com.dravovia.notepad.utils.UpdateApp;
import com.dravovia.notepad.utils.mqtt.MqttManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppState;
import unnamed.BluetoothPrintHelper;

//前台服务 用于保证MQTT的持久连接
public class S_Mqtt extends Service {
    /**
     * Value of the "type" extra, not an action. The intent must still carry the MQTT_STATUS action
     * to reach this service's receiver.
     */
    public static final String INIT_MQTT = "INIT_MQTT";
    private String TAG = "ssssS_Mqtt";
    private BroadcastReceiver broadcast;
    private Timer tExit;
    /**
     * Combined received and sent byte count from the previous getNet call. Starting at 0, the
     * first call reports all traffic since boot.
     */
    private long lastTotalBytes = 0;
    /**
     * Set when MQTT is re-initialised so that the next timer tick does nothing, and cleared by
     * that tick.
     */
    private boolean isPassTimer;
    /**
     * Acquired in onCreate without a timeout and released only in onDestroy.
     */
    private PowerManager.WakeLock wakelock;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs as a started service.
        return null;
    }

    /**
     * 校验网络连接
     */
    private void checkNetWork() {
        // Posts an empty map to the check-network URL. Only a 200 reply changes state.
        HttpRequest2<String> httpRequest = new HttpRequest2<>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                // A non-200 result leaves networkConnect unchanged and sends no broadcast.
                if (result.getCode() != 200) {
                    return;
                }
                Logs.d(" 在线");
                AppState.networkConnect = true;
                Intent netWorkIntent = new Intent();
                netWorkIntent.setAction("NET_WORK");
                sendBroadcast(netWorkIntent);
            }
        });
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        httpRequest.httpPost(new HashMap<>(), HttpUrl.checkNetWork(), type);
    }


    private void getNet() {
        // Reads total device traffic and logs the change since the previous call.
        long total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();

        long res = total - lastTotalBytes;
        lastTotalBytes = total;
        double totalK = res / 1024.0;
        String s = "";
        // The unit switches above 1024 KB. For example, 3,145,728 bytes gives 3072 KB, logged as
        // "3.00 MB/s", and 512,000 bytes gives "500.00 KB/s".
        if (totalK > 1024) {
            s = String.format("%.2f MB/s", totalK / 1024);
        } else {
            s = String.format("%.2f KB/s", totalK);
        }

        Logs.d("网速：" + s);
    }

    private void notificationSetting() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ;

        Intent intent = new Intent(this, A_StartPage.class);
        intent.putExtra("Notifiction", true);
        // Tapping the notification clears the existing task before the start page opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Notification notification = null;
        //适配Android8.0 创建一个渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id given to the builder below, or the notification has
            // no channel on Android 8.0 and above.
            NotificationChannel mChannel = new NotificationChannel("whatever", "whatever conent",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);
        }

        //点击打开启动页
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this, "whatever")
                    .setSmallIcon(R.mipmap.ic_logo)
                    //通知产生的时间
                    .setWhen(System.currentTimeMillis())
                    //通知标题
                    .setContentTitle("记账本")
                    .setContentText("记账本正在运行")
                    //点击以后的动作
                    .setContentIntent(pendingIntent)
                    .build();
        } else {

            //进行针对低版本的Notification的处理
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_logo)
                    //通知产生的时间
                    .setWhen(System.currentTimeMillis())
                    //通知标题
                    .setContentTitle("记账本")
                    .setContentText("记账本正在运行")
                    //点击以后的动作
                    .setContentIntent(pendingIntent)
                    .build();
        }
        // Promotes the service to the foreground with notification id 1.
        startForeground(1, notification);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logs.d("ssss", "onCreate:启动服务 ");
        //创建唤醒锁
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakelock.acquire();
        //第一个参数的LEVEL值有以下：
        //PARTIAL_WAKE_LOCK：保持CPU 运转，屏幕和键盘灯有可能是关闭的。
        //SCREEN_DIM_WAKE_LOCK：保持CPU 运转，允许保持屏幕显示但有可能是灰的，允许关闭键盘灯
        //SCREEN_BRIGHT_WAKE_LOCK：保持CPU 运转，允许保持屏幕高亮显示，允许关闭键盘灯
        //FULL_WAKE_LOCK：保持CPU 运转，保持屏幕高亮显示，键盘灯也保持亮度

        //设置前台 服务
        notificationSetting();

        Logs.d("dddd token  : " + AppState.getUserData().getToken());
        // Without a stored token, MQTT is not initialised here; INIT_MQTT can do it later after
        // login.
        if (!PublicTools.isNull(AppState.getUserData().getToken())) {
            //启动Mqtt 服务
            MqttManager.init(this);
        }

        //动态注册个广播来 监听MQTT状态变化
        IntentFilter filter = new IntentFilter();
        // Only the MQTT_STATUS action is registered; the work to do is chosen by the "type" extra.
        filter.addAction("MQTT_STATUS");
        filter.addAction("MQTT_STATUS");
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle transData = intent.getExtras();
                // Intents without extras or without a "type" key are ignored.
                if (transData != null && transData.containsKey("type")) {
                    String type = transData.getString("type");
                    Logs.d(TAG, "mqtt连接MQTT: " + type);
                    switch (type) {
                        case "MQTT_STATUS":
                            // When MQTT reports online, an app version check follows.
                            if (MqttManager.getInstance().isOnLine()) {
                                Logs.d("在线1111");
                                UpdateApp.checkVersion(context);
                            } else {
                                Logs.d("离线1111");
                            }
                            break;
                        case INIT_MQTT:
                            //判断是否登录过
                            if (!PublicTools.isNull(AppState.getUserData().getToken())) {
                                //启动Mqtt 服务
                                isPassTimer = true;
                                MqttManager.init(S_Mqtt.this);
                                MqttManager.getInstance().connect();
                            }
                            break;
                        case "UPDATE_APK":
                            //服务器要求客户端 升级
                            AppState.versionCheckTime = 0;
                            UpdateApp.checkVersion(context);
                            break;
                    }
                }
            }
        };
        // Registered for the lifetime of the service and unregistered in onDestroy.
        registerReceiver(broadcast, filter);


        //每分钟检测一次 用于判断服务器有没有连接断开
        tExit = new Timer();
        // Runs on the Timer's own thread, first with no delay and then every 60,000 ms.
        tExit.schedule(new TimerTask() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void run() {
                // A tick skipped after INIT_MQTT clears the flag, so only one tick is lost.
                if (isPassTimer) {
                    isPassTimer = false;
                    return;
                }
                if (MqttManager.getInstance().isOnLine()) {
                    Logs.d("mqtt在线");
                    // Offline-to-online transition: the flag is set before NET_WORK is sent, so
                    // receivers see the new state.
                    if (AppState.networkConnect == false) {//网络连接 广播
                        Intent netWorkIntent = new Intent();
                        AppState.networkConnect = true;
                        netWorkIntent.setAction("NET_WORK");
                        sendBroadcast(netWorkIntent);
                    }

                    // Checks run only when AppState.timeStamp is more than 10 s old. For example,
                    // if timeStamp was set 5 s ago, this tick skips them.
                    if (AppState.networkConnect == true && System.currentTimeMillis() - AppState.timeStamp > 10000) {
                        //检查当天是否已校验
                        if (AppState.getUserData().getCheckDay() == null
                                || !AppState.getUserData().getCheckDay().equals(PublicTools.getDateTime("yyyy-MM-dd"))) {
                            Logs.d("定时服务器启动的校验");

                            //拉取结账账簿数据
                            if(AppState.getUserData().getIsEndBookPull().size()>0){
                                PullEndAccount.start();
                            }
                            //创建新的 捕获 账簿信息 校验异常捕获
                            CheckDataLocal checkDataLocal = new CheckDataLocal(getApplicationContext());
                            checkDataLocal.start();
                        }
                    }
                } else {
                    Logs.d("mqtt离线");
                    // Online-to-offline transition, broadcast once; later offline ticks send
                    // nothing while the flag stays false.
                    if (AppState.networkConnect == true) {
                        //广播
                        Intent netWorkIntent = new Intent();
                        netWorkIntent.setAction("NET_WORK");
                        AppState.networkConnect = false;
                        sendBroadcast(netWorkIntent);
                    }

                    // Reconnection is attempted only while the device reports a network
                    // connection.
                    if(NetWorkUtils.isNetworkConnected(S_Mqtt.this)){
                        MqttManager.getInstance().connect();
                    }
                }
            }
        }, 0, 1000 * 60);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcast is null only if onCreate did not reach registration.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
        BluetoothPrintHelper.disconnect();
        if (tExit != null) {
            tExit.cancel();
        }
        // Checking isHeld avoids releasing a lock that is no longer held.
        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
        }
    }
}
