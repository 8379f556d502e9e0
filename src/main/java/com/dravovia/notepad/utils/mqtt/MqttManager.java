package com.dravovia.notepad.utils.mqtt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.Logs;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * MQTT连接管理类，负责连接、发布与订阅
 */
public class MqttManager {

    private static final String TAG = "ssss" + "MqttManager";


    public MqttManager() {

    }

    // 保证在同一进程内，线程可见
    // 避免指令重排的优化带来的逻辑混乱问题
    @SuppressLint("StaticFieldLeak")
    private static volatile MqttManager manager;

    /**
     * 配置信息
     */
    // 遗嘱消息topic
    private static String lwtTopic = "LWT";

    private static String brokerUrl = System.getProperty("notepad.mqttUrl", "tcp://203.0.113.1:1883");

    //发布消息topic
    private static String publishTopic = "ACK";

    //消息质量
    private static int qos = 1;

    private static String clientId = "ssdasda";

    private static String PASSWORD = "YOUR_MQTT_PASSWORD";

    //上下文
    private static Context context;
    private static long initTime;

    private static MqttClient client;
    private static MqttConnectOptions conOpt;

    private static MqttCallback mCallback;
    private static String[] topic = {"BookKeeping", "BookKeeping_" + AppState.getUserData().getBookKeepingId()};


    /**
     * 获取单例
     */
    public static synchronized MqttManager getInstance() {
        if (manager == null) {
            manager = new MqttManager();
        }
        return manager;
    }

    public static synchronized MqttManager init(Context context) {
        Logs.d(" 初始化MqttManager");
        MqttManager.context = context;
        clientId = GetIMEI.getIMEIDeviceId(context);
        PASSWORD = AppState.getUserData().getToken();
        if (manager == null) {
            manager = new MqttManager();
        }
        if (conOpt == null) {
            conOpt = new MqttConnectOptions();
        }
        if (client == null) {
            try {
                client = new MqttClient(brokerUrl, clientId, new MemoryPersistence());
                if (mCallback == null) {
                    mCallback = new MqttCallbackBus(manager, context);
                    client.setCallback(mCallback);
                } else {
                    client.setCallback(mCallback);
                }
            } catch (MqttException e) {
                Logs.e(TAG, e.toString());
                e.printStackTrace();
            }
        }
        client.setCallback(mCallback);
        initOptions();
        return manager;
    }

    /**
     * 配置mqtt链接属性
     */
    private static void initOptions() {
        String topic1 = "BookKeeping_" + AppState.getUserData().getBookKeepingId();
        Logs.d("mqtt topic:" + topic1);
        topic[1] = topic1;
        conOpt.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);//mqtt版本, 默认为 MQTT_VERSION_DEFAULT;设置为MQTT_VERSION_3_1_1

        // 每次连接都清除之前的会话
        conOpt.setCleanSession(true);
        // 自动重连
        conOpt.setAutomaticReconnect(true);
        // 设置密码
        if (PASSWORD != null) {
            conOpt.setPassword(PASSWORD.toCharArray());
        }
        Logs.d(TAG, "mqtt连接: " + 2);
        conOpt.setUserName(clientId);//设备唯一标识
        //(此方法设置连接超时长（单位：秒），超时没有连接上则报异常
        // (设置连接超时后,调用connect时，客户端会一直阻塞，直到连接成功或抛出异常（设置为0会一直阻塞）)
        conOpt.setConnectionTimeout(120);
        //(此方法设置心跳包发送间隔（单位：秒），默认值为60s
        // 设置为0则心跳包不起作用)
        conOpt.setKeepAliveInterval(60);
        conOpt.setMaxInflight(100000);

        JSONObject o = new JSONObject();
        try {
            o.put("code", 400);
            o.put("deviceId", AppState.getUserData().getDevicesId());
            o.put("bookKeepingId", AppState.getUserData().getBookKeepingId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        conOpt.setWill(lwtTopic, o.toString().getBytes(),
                0, false);

    }

    public static void release() {
        try {
            if (manager != null) {
                disConnect();
                manager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 断开连接并释放客户端
    public static void disConnect() throws MqttException {
        Logs.d("退出mqtt");
        if (client != null) {
            if (client.isConnected()) {
                client.disconnect();
                client.close();
                client = null;
                manager = null;
            }
        }
    }

    //连接mqtt
    public void connect() {
        Log.d(TAG, "connect: 连接前");//多线程优化，否则会ANR
        if (client != null) {
            Logs.d(TAG, "connect: 是否连接:" + client.isConnected());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!client.isConnected()) {
                            client.connect(conOpt);
                            publishOnline();
                            Logs.d("连接成功");
                        } else {
                            client.disconnect();
                            client.connect(conOpt);
                            publishOnline();
                            Logs.d("连接成功2");
                        }
                    } catch (Exception e) {
                        Logs.e(TAG, "connect3: " + e.toString());
                        e.printStackTrace();
                        try {
                            // 取消订阅并释放客户端
                            if (client != null) {
                                if (client.isConnected()) {
                                    client.unsubscribe(topic);
                                    client.disconnect();
                                }
                                client.close();
                            }
                            client = null;
                            Logs.d(TAG, "取消订阅33");
                        } catch (Exception e2) {
                            Logs.e("连接错误:" + e2.getMessage());
                            e2.printStackTrace();
                        }
                    }
                    // 建立新的连接完成之后，订阅消息
                    subscribe();
                }
            }).start();
        } else {
            if (context != null) {
                // 尝试进行“初始化”(连接需要的必填参数等)
                init(context);
                connect();
            } else {
                Logs.d("context == null");
            }
        }
    }

    // 断开连接并关闭客户端
    public void disConnect2() {
        Logs.d("退出mqtt2");
        try {
            client.disconnect();
            client.close();
            manager = null;
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    // 订阅消息
    public static boolean subscribe() {
        Logs.d("订阅主题");
        boolean isSuccess = false;
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.unsubscribe(topic);
                    client.subscribe(topic);
                    isSuccess = true;
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    //发送数据消息
    public void publish(String msg) {

        new Thread(new Runnable() {//多线程优化，否则会ANR
            @Override
            public void run() {
                try {
                    // 客户端未创建时先初始化并连接
                    if (client == null) {
                        if (context != null) {
                            init(context);//初始化客户端
                            connect();
                        }
                    }
                    MqttMessage message = new MqttMessage(msg.getBytes());
                    message.setQos(qos);
                    Log.d(TAG, "publish: 发送数据");
                    client.publish(publishTopic, message);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //发布上线消息
    public void publishOnline() {

        new Thread(new Runnable() {//多线程优化，否则会ANR
            @Override
            public void run() {
                try {
                    if (client == null) {
                        if (context != null) {
                            init(context);//初始化客户端
                            connect();
                        }
                    }
                    JSONObject o = new JSONObject();
                    try {
                        o.put("code", 200);
                        o.put("deviceId", AppState.getUserData().getDevicesId());
                        o.put("bookKeepingId", AppState.getUserData().getBookKeepingId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MqttMessage message = new MqttMessage(o.toString().getBytes());
                    message.setQos(qos);
                    Log.d(TAG, "publish: 发送设备上线消息");
                    client.publish(lwtTopic, message);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 是否在线
     */
    public boolean isOnLine() {
        boolean isOnLine =false;
        if (client!=null){
            isOnLine = client.isConnected();
        }
        return isOnLine;
    }
}
