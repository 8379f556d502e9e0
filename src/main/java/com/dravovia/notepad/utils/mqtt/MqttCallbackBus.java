/*
 * Receives MQTT connection events and messages and turns each message into local database writes,
 * user-state changes, broadcasts and acknowledgments. Messages on the "BookKeeping" topic go to
 * publicMag on a new thread. Messages on any other topic go to deviceMsg on the PublicTools
 * executor, which switches on the JSON "code" field. Handled messages are acknowledged through
 * sureMessage, which publishes code, messageId and book id back through MqttManager. Debt changes
 * do not broadcast at once: they go through delayBroadcast, which uses the shared volatile fields
 * sleepTime, pageIds, waiteTime and isWait to merge a burst of changes into one "REFRESH_ACTIVITY"
 * broadcast.
 */
package com.dravovia.notepad.utils.mqtt;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_StartPage;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Login;
import com.dravovia.notepad.entity.E_Message;
import com.dravovia.notepad.entity.E_UserData;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.utils.CheckDataLocal;
import com.dravovia.notepad.utils.DataBaseHelper;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pledge;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttReceivedMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * @description: MqttCallback
 */
public class MqttCallbackBus implements MqttCallbackExtended {
    private String TAG = "ssssMqttCallbackBus";
    /**
     * Instance used for publishing acknowledgments and the online message, and for disConnect2
     * when the link drops; subscribe and disConnect are called statically on the class instead.
     */
    private MqttManager mqttManager;
    /**
     * Time in milliseconds of the last code-100 push accepted on the public topic. It starts at 0,
     * so the first push always passes the 5000 ms throttle in publicMag.
     */
    private long updateTime;

    /**
     * Time in milliseconds at which the pending refresh broadcast may fire. Every delayBroadcast
     * call resets it to now plus 1200 ms, so a steady stream of changes keeps pushing the
     * broadcast back.
     */
    private volatile long sleepTime;
    /**
     * Page ids whose write-refresh flag is cleared when the delayed broadcast fires, stored with
     * key equal to value as a set. Message threads add to it while the waiting thread iterates it,
     * so it is a concurrent map.
     */
    private volatile Map<Long, Long> pageIds = new ConcurrentHashMap<>();
    /**
     * Start time of the current waiting thread. If isWait is still true more than five minutes
     * after this, delayBroadcast starts another thread anyway.
     */
    private volatile long waiteTime;
    /**
     * True while a delayBroadcast waiting thread is pending, so later calls only extend sleepTime
     * instead of starting more threads.
     */
    private volatile boolean isWait = false;
    /**
     * Used for broadcasts, notifications and CheckDataLocal; several paths check it for null
     * before sending a broadcast.
     */
    private Context context;

    public MqttCallbackBus(MqttManager mqttManager, Context context) {
        this.mqttManager = mqttManager;
        this.context = context;
    }


    /**
     * Paho calls this on the first connection and on each automatic reconnect, where reconnect is
     * true. Both cases subscribe again and then broadcast MQTT_STATUS, so receivers registered for
     * that action learn that the status changed.
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        Logs.e(TAG, "连接完成:" + serverURI);
        if (reconnect) {
            Logs.e(TAG, "断线重连2:");
        }
        // Runs on every completion, not only on reconnect, so the topic subscriptions are set up
        // again each time the client connects.
        MqttManager.subscribe();
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("MQTT_STATUS");
            intent.putExtra("type", "MQTT_STATUS");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Logs the cause three ways: message, localized message and toString. The message can be
        // empty while toString still names the exception class.
        Logs.e(TAG, "MQTT_connectionLost" + " 掉线原因:" + cause.getMessage());
        Logs.e(TAG, "MQTT_connectionLost" + " 掉线原因1:" + cause.getLocalizedMessage());
        Logs.e(TAG, "MQTT_connectionLost" + " 掉线原因2:" + cause.toString());
        cause.printStackTrace();

        // The status broadcast and disConnect2 both run only when a context was supplied; with a
        // null context the lost connection is only logged.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("MQTT_STATUS");
            intent.putExtra("type", "MQTT_STATUS");
            context.sendBroadcast(intent);
            mqttManager.disConnect2();
        }

    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) throws MqttException {

        // The payload text from toString is parsed as JSON by both handlers below.
        MqttReceivedMessage _msg = (MqttReceivedMessage) mqttMessage;
        Logs.d(TAG, "收到消息: " + _msg.toString());
        // When PublicTools.isAppRunning reports false for the package string, the client is
        // disconnected. The method does not return here, so the current message is still
        // dispatched below.
        if (!PublicTools.isAppRunning(PublicTools.getApplicationContext(), "com.dravovia.notepad")) {
            Logs.d(TAG, "进程已死: 直接退出mqtt");
            MqttManager.disConnect();
        }

        // An exact topic match routes to the public handler; every other topic, including
        // device-specific ones, goes to deviceMsg.
        if (topic.equals("BookKeeping")) {
            publicMag(_msg.toString());
        } else {
            deviceMsg(_msg.toString());
        }

    }

    //主题消息
    private void publicMag(final String mqttMsg) {
        // Parsing and broadcasting happen on a new thread per message, so the MQTT callback
        // returns immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(mqttMsg);
                    int code = json.getInt("code");
                    switch (code) {
                        case 100:

                            // Throttles update pushes. A push at 1000 ms is accepted and stored;
                            // one at 4000 ms is dropped (3000 < 5000); one at 7000 ms is accepted
                            // again. A dropped push leaves updateTime unchanged.
                            if (System.currentTimeMillis() - updateTime < 5000) {
                                Logs.d("短时间的更新推送直接忽略");
                                return;
                            }
                            updateTime = System.currentTimeMillis();
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("MQTT_STATUS");
                                intent.putExtra("type", "UPDATE_APK");
                                context.sendBroadcast(intent);
                            }
                            break;

                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    //设备主题
    private void deviceMsg(final String mqttMsg) {

        // Runs on the shared executor from PublicTools. Any exception, including a missing JSON
        // key, is caught at the end and logged. Processing of that one message stops there, but
        // acknowledgments already published stay sent.
        PublicTools.getThreadMessage().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(mqttMsg);
                    JSONArray arr;
                    // Declared final because the anonymous dialog listener in the default branch
                    // reads it.
                    final int code = json.getInt("code");


                    switch (code) {
                        // Codes 100, 101 and 103 are handled identically: each table entry in
                        // "data" is upserted and acknowledged with the code received.
                        case 100:  //更新数据
                            updateData(json.getString("data"), json.getString("bookKeepId"), code);
                            break;

                        case 101:// 更新数据
                            updateData(json.getString("data"), json.getString("bookKeepId"), code);
                            break;
                        case 103:// 更新数据
                            updateData(json.getString("data"), json.getString("bookKeepId"), code);
                            break;
                        // The "data" field is a JSON array string of table/content/messageId
                        // entries; deleteData acknowledges each one.
                        case 102:// 删除数据
                            String bookKeepId4 = json.getString("bookKeepId");
                            String data1 = json.getString("data");
                            deleteData(data1, bookKeepId4, code);
                            break;

                        // The "data" string is shown as the text of a system notification.
                        case 200:  //通知
                            notificationSetting(json.getString("data"));
                            break;

                        // Accepted and ignored, so these codes do not reach the default branch and
                        // produce no dialog and no acknowledgment.
                        case 201:
                        case 202:
                            break;

                        // Only sets AppState flags; nothing is acknowledged or broadcast for these
                        // codes.
                        case 300:
                        case 301:
                            AppState.networkConnect = true;
                            AppState.scanned = true;  //小程序扫码确认 (DialogCodeScan)
                            break;

                        // Marks the pay code as both bound and confirmed, persists the user data,
                        // then broadcasts so a receiver filtering on type "paycode" can refresh
                        // before the toast appears.
                        case 302:  //支付码确认
                            AppState.getUserData().getBillSetting().setIsBindPayCode(1);
                            AppState.getUserData().getBillSetting().setIsPayCodeConfirmed(1);
                            AppState.saveUserData();
                            Intent intent = new Intent();
                            intent.setAction("REFRESH_ACTIVITY");
                            intent.putExtra("type", "paycode");
                            context.sendBroadcast(intent);
                            MyToast.showToast("支付二维码已确认");

                            break;

                        case 400:  //本地数据检查
                            // Starts a local data check through CheckDataLocal with this
                            // callback's context; no acknowledgment is sent.
                            new CheckDataLocal(context).start();
                            break;

                        case 500:  //到期处理
                            // Each "T" in the string is replaced by a space, turning an ISO-style
                            // date-time into the space-separated form that
                            // PublicTools.stringToLong receives.
                            String data = json.getString("data").replace("T", " ");

                            AppState.getUserData().setExpirationTime(PublicTools.stringToLong(data));
                            AppState.saveUserData();
                            AppState.networkConnect = true;
                            if (context != null) {
                                Intent intent1 = new Intent();
                                intent1.setAction("REFRESH_ACTIVITY");
                                intent1.putExtra("type", "refreshData");
                                context.sendBroadcast(intent1);
                            }
                            break;

                        case 600:
                            // Codes 600 and 2003 both wipe the account data through clearData.
                            clearData();
                            break;

                        case 700:  //上传日志
                            // Writing the file log and uploading the database log run on their own
                            // thread so the executor is not held. The upload result is ignored.
                            // The label includes a random number from PublicTools.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Logs.writeFileLog();
                                    new ErrorUploadDbLog().uploadDbLog(context, "通知上传日志:" + AppState.getUserData().getNickName() + " : " + PublicTools.getRandomNumber(), new ErrorUploadDbLog.OnUploadListener() {
                                        @Override
                                        public void onUpload(boolean isSuccess, String msg) {

                                        }
                                    });

                                }
                            }).start();
                            break;

                        case 1003:  //删除欠款归还
                            // Each element of "data" holds a messageId and a "content" string that
                            // is itself a JSON array of ids. For content "[5,7]", rows 5 and 7 are
                            // deleted, then one acknowledgment and one refresh broadcast are sent
                            // for that element.
                            arr = json.getJSONArray("data");

                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                int messageId = jsonObject.getInt("messageId");
                                String content = jsonObject.getString("content");
                                JSONArray contents = new JSONArray(content);

                                List<Long> deletedIds = new ArrayList<>();

                                for (int j = 0; j < contents.length(); j++) {
                                    long id = contents.getLong(j);
                                    D_DebtBack.delete(id);
                                    deletedIds.add(id);

                                }

                                //自动确认消息
                                sureMessage(code, messageId, json.getString("bookKeepId"));
                                refreshData();
                            }
                            break;

                        case 1004:  //删除欠款
                            // Same element layout as code 1003, but each listed id is deleted from
                            // the debt details through D_DebtDetail. The acknowledgment and
                            // refresh are sent once per element.
                            arr = json.getJSONArray("data");

                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                int messageId = jsonObject.getInt("messageId");
                                String content = jsonObject.getString("content");
                                JSONArray contents = new JSONArray(content);

                                List<Long> deletedIds = new ArrayList<>();

                                for (int j = 0; j < contents.length(); j++) {
                                    long id = contents.getLong(j);
                                    D_DebtDetail.delete(id);
                                    deletedIds.add(id);

                                }

                                //自动确认消息
                                sureMessage(code, messageId, json.getString("bookKeepId"));
                                refreshData();
                            }
                            break;

                        case 1005:  //保存待处理消息
                            // Each element becomes an E_Message keyed by its messageId in the
                            // no-ack map, so a repeated messageId overwrites the earlier entry.
                            // User data is saved after every element. Each element is acknowledged
                            // at once. A single "hasMessage" broadcast follows, even for an empty
                            // array.
                            arr = json.getJSONArray("data");

                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                Long messageId = jsonObject.getLong("messageId");
                                String content = jsonObject.getString("content");
                                E_Message message = new E_Message();
                                message.setCode(code);
                                message.setMessageId(messageId);
                                message.setContent(content);
                                AppState.getUserData().getMessageNoAckMap().put(messageId, message);
                                AppState.saveUserData();

                                //自动确认消息
                                sureMessage(code, messageId, json.getString("bookKeepId"));
                            }

                            Intent intent2 = new Intent();
                            intent2.setAction("REFRESH_ACTIVITY");
                            intent2.putExtra("type", "hasMessage");
                            context.sendBroadcast(intent2);
                            break;

                        case 1006:  //移除当前工人
                            String bookKeepId = json.getString("bookKeepId");
                            arr = json.getJSONArray("data");
                            // Each element is acknowledged before its content is checked. Content
                            // that matches the current worker's workId clears the worker, saves
                            // the user data and broadcasts "outWork". Non-numeric content throws
                            // inside the inner try; the error is logged and the loop goes on.
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                long messageId = jsonObject.getLong("messageId");
                                sureMessage(code, messageId, bookKeepId);
                                String id = jsonObject.getString("content");


                                try {
                                    long l = Long.valueOf(id);
                                    if (l == AppState.getUserData().getUserWorker().getWorkId()) {
                                        AppState.getUserData().getUserWorker().clear();
                                        AppState.saveUserData();
                                        Intent intent3 = new Intent();
                                        intent3.setAction("REFRESH_ACTIVITY");
                                        intent3.putExtra("type", "outWork");
                                        context.sendBroadcast(intent3);
                                        continue;
                                    }


                                } catch (Exception e) {
                                    Logs.e(e.toString());
                                }

                            }

                            break;

                        case 1007:
                            String bookKeepId7 = json.getString("bookKeepId");
                            arr = json.getJSONArray("data");
                            // Only the first element's messageId is acknowledged; any further
                            // elements in the array get no acknowledgment.
                            if (arr.length() > 0) {
                                long messageId = arr.getJSONObject(0).getLong("messageId");
                                //自动确认消息
                                sureMessage(code, messageId, bookKeepId7);
                                refreshData();
                            }
                            break;

                        case 1008:  //保存待处理消息
                            arr = json.getJSONArray("data");
                            // Like code 1005 but limited to the first element. The "hasMessage"
                            // broadcast is sent even when the array is empty.
                            if (arr.length() > 0) {
                                JSONObject jsonObject = arr.getJSONObject(0);
                                Long messageId = jsonObject.getLong("messageId");
                                String content = arr.getJSONObject(0).getString("content");
                                E_Message message = new E_Message();
                                message.setCode(code);
                                message.setMessageId(messageId);
                                message.setContent(content);
                                AppState.getUserData().getMessageNoAckMap().put(messageId, message);
                                AppState.saveUserData();

                                //自动确认消息
                                sureMessage(code, messageId, json.getString("bookKeepId"));
                            }

                            Intent intent4 = new Intent();
                            intent4.setAction("REFRESH_ACTIVITY");
                            intent4.putExtra("type", "hasMessage");
                            context.sendBroadcast(intent4);
                            break;

                        case 1009:  //取消完结账目
                            arr = json.getJSONArray("data");
                            String bookKeepId9 = json.getString("bookKeepId");
                            // Each element of "data" carries page ids to reopen; endPage
                            // acknowledges every element.
                            if (arr.length() > 0) {
                                endPage(arr, code, bookKeepId9);
                            }
                            break;

                        case 2001:
                            // Asks the manager to publish its online message; nothing is
                            // acknowledged.
                            mqttManager.publishOnline();
                            break;

                        case 2003:
                            clearData();
                            break;

                        case 2004:  //获取设备信息
                            arr = json.getJSONArray("data");
                            // The first element is acknowledged when present, and the device info
                            // request runs even when "data" is empty.
                            if (arr.length() > 0) {
                                long messageId = arr.getJSONObject(0).getLong("messageId");
                                //自动确认消息
                                sureMessage(code, messageId, json.getString("bookKeepId"));
                            }
                            getDeviceInfo();
                            break;

                        default:
                            // An unknown code shows a dialog naming it. The message is
                            // acknowledged only if the user confirms; on cancel it stays
                            // unacknowledged. An empty "data" array shows nothing.
                            arr = json.getJSONArray("data");
                            if (arr.length() > 0) {
                                JSONObject jsonObject = arr.getJSONObject(0);
                                final Long messageId = jsonObject.getLong("messageId");
                                final String bookKeepIdOther = json.getString("bookKeepId");
                                new MyDialogHint("有未处理code", "code:" + code).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean s) {
                                        if (s) {
                                            sureMessage(code, messageId, bookKeepIdOther);
                                        }
                                    }
                                });

                            }
                            break;

                    }

                } catch (Exception e) {
                    Logs.e(TAG, e.toString());
                }
            }
        });


    }


    /**
     * 清空数据
     */
    private void clearData() {
        new DataBaseHelper().exportDB(AppState.getStoragePath() + "/db/backups/book.db");
        Logs.d("清空账户基础数据");
        AppState.getUserData().setUserId(0);
        AppState.getUserData().setToken("");
        AppState.getUserData().setPhone("");
        AppState.getUserData().setMobile("");
        AppState.getUserData().setDevicesId(0);
        AppState.getUserData().getIsEndBookPull().clear();

        // If serialization fails, the error is logged and the commit below still runs, leaving the
        // stored "userData" value as it was.
        try {
            E_UserData userData = AppState.getUserData();
            JsonEntity jsonEntity = new JsonEntity();
            String json = jsonEntity.toJson(userData);
            AppState.getPreferencesEditor().putString("userData", json);
        } catch (Exception e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
        AppState.getPreferencesEditor().commit();
        D_Blotter.clearAll();

        Logs.d(TAG, "messageArrived: " + "清空数据");
        if (context != null) {
            Intent intent1 = new Intent();
            intent1.setAction("REFRESH_ACTIVITY");
            intent1.putExtra("type", "outLogin");
            context.sendBroadcast(intent1);
        }

    }


    /**
     * 删除数据
     *
     * @param updateContent_ 更新内容
     * @param bookKeepId    账本id
     * @param code          消息code
     * @throws JSONException
     */
    private void deleteData(String updateContent_, String bookKeepId, int code) throws JSONException {
        // Each element names a table, a JSON row in "content" and a messageId.
        JSONArray dataArray = new JSONArray(updateContent_); // 将更新内容转换为JSON数组
        for (int j = 0; j < dataArray.length(); j++) {
            JSONObject j_table = dataArray.getJSONObject(j);
            String table_name = j_table.getString("table");
            String content = j_table.getString("content");
            long messageId = j_table.getLong("messageId");

            // A messageId already in messageIdMap suppresses exactly one delete: the entry is
            // removed and saved, and the row is left alone. Both branches still send the
            // acknowledgment below.
            if (!AppState.getUserData().getMessageIdMap().containsKey(messageId)) {
                Logs.d("messageId:" + messageId + " 未处理过,直接删除");
                deleteData(table_name, content);
            } else {
                AppState.getUserData().getMessageIdMap().remove(messageId);
                AppState.saveUserData();
                Logs.d("messageId:" + messageId + " 已经处理过,不再处理数据");
            }


            //自动确认消息
            sureMessage(code, messageId, bookKeepId);


        }
    }

    /**
     * 更新数据
     *
     * @param updateContent_ 更新内容
     * @param bookKeepId    账本id
     * @param code          消息code
     * @throws JSONException
     */
    private void updateData(String updateContent_, String bookKeepId, int code) throws JSONException, IllegalAccessException {
        // Parses the "data" string into a JSON array of table/content/messageId entries.
        JSONArray dataArray = new JSONArray(updateContent_); // 将更新内容转换为JSON数组
        for (int j = 0; j < dataArray.length(); j++) {
            JSONObject j_table = dataArray.getJSONObject(j);
            String table_name = j_table.getString("table");
            // messageId is read as an int here, while deleteData reads it as a long; sureMessage
            // takes a long, so the int widens.
            int messageId = j_table.getInt("messageId");
            // An entry without "content" is still acknowledged but writes nothing.
            if (j_table.has("content")) {
                String content = j_table.getString("content");
                updateData(table_name, content);
            }


            //自动确认消息
            sureMessage(code, messageId, bookKeepId);
        }
    }

    /**
     * 更新数据
     *
     * @param tbName  表名
     * @param content 修改的数据
     */
    private void updateData(String tbName, String content) throws IllegalAccessException {
        // Each case turns the JSON row into its matching entity with Gson, sets is_change to 1,
        // builds an insert-or-replace statement with D_Tool.sql_insertReplace and runs it on the
        // shared database. An unknown table name matches no case, writes nothing, and the caller
        // still acknowledges it.
        switch (tbName) {
            case "tb_page":  //账目
                Logs.d(TAG, "新增: tb_page");
                SqlE_Page page = new Gson().fromJson(content, new TypeToken<SqlE_Page>() {
                }.getType());
                // Every case sets is_change to 1 on the entity before the statement is built, so
                // the flag is written into the replaced row.
                page.setIs_change(1);
                String sql_insert16 = D_Tool.sql_insertReplace(page, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert16);
                MyApplication.getDb().execSQL(sql_insert16);
                break;

            case "tb_book":  //账本
                Logs.d(TAG, "新增: tb_book");
                SqlE_Book book = new Gson().fromJson(content, new TypeToken<SqlE_Book>() {
                }.getType());
                book.setIs_change(1);
                String sql_insert15 = D_Tool.sql_insertReplace(book, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert15);
                MyApplication.getDb().execSQL(sql_insert15);
                break;

            case "tb_stock":  //货单
                Logs.d(TAG, "新增: tb_stock");
                SqlE_Stock stock = new Gson().fromJson(content, new TypeToken<SqlE_Stock>() {
                }.getType());
                stock.setIs_change(1);
                String sql_insert13 = D_Tool.sql_insertReplace(stock, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert13);
                MyApplication.getDb().execSQL(sql_insert13);
                break;

            case "tb_account":  //结转
                Logs.d(TAG, "新增: tb_account");
                SqlE_Account account = new Gson().fromJson(content, new TypeToken<SqlE_Account>() {
                }.getType());
                account.setIs_change(1);
                String sql_insert17 = D_Tool.sql_insertReplace(account, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert17);
                MyApplication.getDb().execSQL(sql_insert17);
                break;

            case "tb_stock_detail":  //货单详情
                Logs.d(TAG, "新增: tb_stock_detail");
                SqlE_StockDetail stock_detail = new Gson().fromJson(content, new TypeToken<SqlE_StockDetail>() {
                }.getType());
                stock_detail.setIs_change(1);
                String sql_insert19 = D_Tool.sql_insertReplace(stock_detail, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert19);
                MyApplication.getDb().execSQL(sql_insert19);
                break;

            case "tb_pay":  //付款
                Logs.d(TAG, "新增: tb_pay");
                SqlE_Pay pay = new Gson().fromJson(content, new TypeToken<SqlE_Pay>() {
                }.getType());
                pay.setIs_change(1);
                String sql_insert24 = D_Tool.sql_insertReplace(pay, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert24);
                MyApplication.getDb().execSQL(sql_insert24);
                break;

            case "tb_pay_detail":  //付款详情
                Logs.d(TAG, "新增: tb_pay_detail");
                SqlE_PayDetail pay_detail = new Gson().fromJson(content, new TypeToken<SqlE_PayDetail>() {
                }.getType());
                pay_detail.setIs_change(1);
                String sql_insert20 = D_Tool.sql_insertReplace(pay_detail, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert20);
                MyApplication.getDb().execSQL(sql_insert20);
                break;

            case "tb_debtor":  //欠款人
                Logs.d(TAG, "新增: tb_debtor");
                SqlE_Debtor debtor = new Gson().fromJson(content, new TypeToken<SqlE_Debtor>() {
                }.getType());
                debtor.setIs_change(1);
                String sql_insert1 = D_Tool.sql_insertReplace(debtor, tbName, false);
                Logs.d(TAG, "sql: " + sql_insert1);
                MyApplication.getDb().execSQL(sql_insert1);
                break;

            // After the upsert, a row whose status is 1 is deleted again right away. Either way a
            // delayed refresh is queued for the row's page.
            case "tb_debt_detail":  //欠款
                Logs.d(TAG, "新增: tb_debt_detail");
                SqlE_DebtDetail debt_detail = new Gson().fromJson(content, new TypeToken<SqlE_DebtDetail>() {
                }.getType());
                debt_detail.setIs_change(1);
                String sql_insert2 = D_Tool.sql_insertReplace(debt_detail, tbName, false);

                Logs.d(TAG, "sql: " + sql_insert2);
                MyApplication.getDb().execSQL(sql_insert2);
                if (debt_detail.getStatus() != null && debt_detail.getStatus() == 1) {
                    D_DebtDetail.delete(debt_detail.getId());
                }
                delayBroadcast(debt_detail.getPage_id());
                break;
            // Alias table name: the row is parsed and handled like tb_debt_detail and written to
            // the "tb_debt_detail" table, not to the received name.
            case "tb_debtor_detail":  //欠款,写入tb_debt_detail
                Logs.d(TAG, "新增: tb_debt_detail");
                SqlE_DebtDetail debtor_detail = new Gson().fromJson(content, new TypeToken<SqlE_DebtDetail>() {
                }.getType());
                debtor_detail.setIs_change(1);
                String sql_insert3 = D_Tool.sql_insertReplace(debtor_detail, "tb_debt_detail", false);

                Logs.d(TAG, "sql: " + sql_insert3);
                MyApplication.getDb().execSQL(sql_insert3);
                if (debtor_detail.getStatus() != null && debtor_detail.getStatus() == 1) {
                    D_DebtDetail.delete(debtor_detail.getId());
                }
                delayBroadcast(debtor_detail.getPage_id());
                break;
            case "tb_debt_back":  //欠款
                Logs.d(TAG, "新增: tb_debt_back");
                SqlE_DebtBack debt_back = new Gson().fromJson(content, new TypeToken<SqlE_DebtBack>() {
                }.getType());
                debt_back.setIs_change(1);
                // Inserted through D_DebtBack.insert with a one-element list and flag 1, not
                // through the generic replace statement.
                D_DebtBack.insert(java.util.Collections.singletonList(debt_back), 1);
                // Looks up the page of the parent debt so the right page is refreshed. If no
                // parent row exists, the cursor is closed and no refresh is queued.
                String start_sql = "select page_id from tb_debt_detail "
                        + " where id=" + debt_back.getDebt_id();
                Cursor start_cursor = MyApplication.getDb().rawQuery(start_sql, null);
                if (start_cursor.moveToNext()) {
                    long page_id = start_cursor.getLong(start_cursor.getColumnIndex("page_id"));
                    if (start_cursor != null) {
                        start_cursor.close();
                    }
                    delayBroadcast(page_id);
                } else {
                    start_cursor.close();
                }


                break;

            // The "pb_" table names are mapped to the "tb_pledge" and "tb_pay_other" tables, which
            // the "tb_" cases below also write.
            case "pb_pledge":  //质押
                Logs.d(TAG, "新增: tb_pledge");
                SqlE_Pledge pledge = new Gson().fromJson(content, new TypeToken<SqlE_Pledge>() {
                }.getType());
                pledge.setIs_change(1);
                String sql_insert4 = D_Tool.sql_insertReplace(pledge, "tb_pledge", false);

                Logs.d(TAG, "sql: " + sql_insert4);
                MyApplication.getDb().execSQL(sql_insert4);
                break;

            case "pb_pay_other":  //其他支出
                Logs.d(TAG, "新增: tb_pay_other");
                SqlE_PayOther pay_other = new Gson().fromJson(content, new TypeToken<SqlE_PayOther>() {
                }.getType());
                pay_other.setIs_change(1);
                String sql_insert5 = D_Tool.sql_insertReplace(pay_other, "tb_pay_other", false);

                Logs.d(TAG, "sql: " + sql_insert5);
                MyApplication.getDb().execSQL(sql_insert5);
                break;
            case "tb_pledge":  //质押
                Logs.d(TAG, "新增: tb_pledge");
                SqlE_Pledge pledge1 = new Gson().fromJson(content, new TypeToken<SqlE_Pledge>() {
                }.getType());
                pledge1.setIs_change(1);
                String sql_insert6 = D_Tool.sql_insertReplace(pledge1, tbName, false);

                Logs.d(TAG, "sql: " + sql_insert6);
                MyApplication.getDb().execSQL(sql_insert6);
                break;
            case "tb_pay_other":  //其他支出
                Logs.d(TAG, "新增: tb_pay_other");
                SqlE_PayOther pay_other1 = new Gson().fromJson(content, new TypeToken<SqlE_PayOther>() {
                }.getType());
                pay_other1.setIs_change(1);
                String sql_insert14 = D_Tool.sql_insertReplace(pay_other1, tbName, false);

                Logs.d(TAG, "sql: " + sql_insert14);
                MyApplication.getDb().execSQL(sql_insert14);
                break;

        }
    }

    /**
     * 删除数据
     *
     * @param tb        表名
     * @param updateObj 修改的数据
     */
    private void deleteData(String tb, String updateObj) {
        // Handles only three table names; any other name is logged here and nothing is deleted.
        Logs.d(TAG, "删除: " + tb);
        switch (tb) {
            case "tb_pay_other":  //其他支出
                SqlE_PayOther pay_other = new Gson().fromJson(updateObj, new TypeToken<SqlE_PayOther>() {
                }.getType());
                D_PayOther.delete(pay_other.getId());

                break;

            case "tb_debt_detail":
                SqlE_DebtDetail debt_detail = new Gson().fromJson(updateObj, new TypeToken<SqlE_DebtDetail>() {
                }.getType());
                // Deletion passes both the id and the create_time to D_DebtDetail.delete, then
                // queues a refresh for the row's page.
                D_DebtDetail.delete(debt_detail.getId(), debt_detail.getCreate_time());
                delayBroadcast(debt_detail.getPage_id());

                break;
            case "tb_debt_back":  //删除欠款
                Logs.d(TAG, "删除: tb_debt_back");
                SqlE_DebtBack debt_back = new Gson().fromJson(updateObj, new TypeToken<SqlE_DebtBack>() {
                }.getType());

                // The parent debt's page is looked up in tb_debt_detail. page_id stays 0 when no
                // row matches; delayBroadcast then records no page but still schedules the
                // broadcast.
                String start_sql = "select page_id from tb_debt_detail "
                        + " where id=" + debt_back.getDebt_id();
                Cursor start_cursor = MyApplication.getDb().rawQuery(start_sql, null);
                long page_id = 0;
                if (start_cursor.moveToNext()) {
                    page_id = start_cursor.getLong(start_cursor.getColumnIndex("page_id"));
                }
                if (start_cursor != null) {
                    start_cursor.close();
                }
                D_DebtBack.delete(debt_back.getId(), debt_back.getCreate_time());
                delayBroadcast(page_id);


                break;


        }
    }

    //延时广播
    public void delayBroadcast(long pageId) {
        if (pageIds == null) {
            pageIds = new ConcurrentHashMap<>();
        }
        Logs.d("消息添加page_id:" + pageId);
        // A page id of 0 is not recorded, but the broadcast timer is still reset.
        if (pageId != 0) {
            pageIds.put(pageId, pageId);
        }

        sleepTime = System.currentTimeMillis() + 1200;
        // While a thread is waiting, later calls only extend the deadline. After five minutes
        // (300000 ms) with isWait still true, a fresh thread is started.
        if (isWait && System.currentTimeMillis() - waiteTime < 5 * 60 * 1000) {
            return;
        }

        waiteTime = System.currentTimeMillis();
        isWait = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Reads the volatile sleepTime on each pass, so extensions made by later calls
                // lengthen this wait.
                while (System.currentTimeMillis() < sleepTime) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Logs.d(TAG, "run: 执行广播");

                // Iterating a ConcurrentHashMap key set does not throw
                // ConcurrentModificationException while other threads add page ids.
                Iterator<Long> it = pageIds.keySet().iterator();
                while (it.hasNext()) {
                    Long key = it.next();
                    AppState.getPageRefreshs().getPage(key).setWriteRefresh(false);
                }

                // Cleared before the broadcast, so a change arriving after this point starts a new
                // waiting thread instead of joining this one.
                isWait = false;
                if (context != null) {
                    Intent intent1 = new Intent();
                    intent1.setAction("REFRESH_ACTIVITY");
                    intent1.putExtra("type", "refreshData");
                    context.sendBroadcast(intent1);
                }


            }
        }).start();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    //刷新数据
    private void refreshData() {

        // Without a context there is nothing to broadcast through, so the call is a no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTIVITY");
        intent.putExtra("type", "refreshData");
        context.sendBroadcast(intent);
    }

    //取消完结账目
    private void endPage(JSONArray jsonArray, int code, String bookKeepingId) {
        // Any parse or lookup error aborts the rest of the method and is only logged.
        // Acknowledgments already sent stay sent.
        try {
            List<String> posList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject contentObj = jsonArray.getJSONObject(i);
                long messageId = contentObj.getLong("messageId");
                // Each element is acknowledged before its ids are processed.
                sureMessage(code, messageId, bookKeepingId);
                String content = contentObj.getString("content");// 获取账目id字符串
                // Strips the brackets and splits on commas, so "[3,4]" yields "3" and "4". Spaces
                // are not trimmed: "[3, 4]" yields " 4", Long.valueOf throws on it, and the
                // remaining ids are skipped.
                String ids[] = content.replaceAll("\\[", "").replaceAll("]", "").split(",");//将账目id字符串转换为账目id数组

                for (String id : ids) {
                    // Each page's write-refresh flag is cleared, the page is reopened through
                    // D_Page.updateNoEndPage, and its id is kept for the toast.
                    AppState.getPageRefreshs().getPage(Long.valueOf(id)).setWriteRefresh(false);
                    D_Page.updateNoEndPage(id);
                    posList.add(id);
                }
            }

            Intent intent = new Intent();
            intent.setAction("REFRESH_ACTIVITY");
            intent.putExtra("type", "refreshData");
            // This broadcast goes through the current activity, not the stored context, so nothing
            // is sent when PublicTools.getActivity returns null.
            Activity activity = PublicTools.getActivity();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }

            List<String> index = D_Page.selectPageIndex(posList);


            // Joins the page indexes with commas and no trailing comma: ["2","5"] becomes "2,5".
            StringBuffer indexStr = new StringBuffer();
            for (int i = 0; i < index.size(); i++) {
                if (i != index.size() - 1) {
                    indexStr.append(index.get(i) + ",");
                } else {
                    indexStr.append(index.get(i));
                }
            }

            MyToast.showToast("手机端取消:" + indexStr + "完结");
        } catch (Exception e) {

            Logs.d(e.toString());
        }


    }

    //确认消息
    private void sureMessage(int code, long messageId, String bookKeepId) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("messageId", messageId);
            json.put("bookKeepingId", bookKeepId);
            Logs.d(TAG, "sql: 回传确认:" + json);
            mqttManager.publish(json.toString());
        } catch (Exception e) {
            Logs.d(e.toString());
        }


    }

    /**
     * Posts a notification with the given text that opens A_StartPage. It always uses notification
     * id 1 and request code 1, so each new notification replaces the previous one, and
     * FLAG_UPDATE_CURRENT updates the extras of the existing PendingIntent.
     */
    private void notificationSetting(String content) {


        // 创建通知管理器
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知跳转的Activity的意图
        Intent intentt = new Intent(context, A_StartPage.class);
        // The extra key is spelled "Notifiction"; any reader of this extra must use the same key.
        intentt.putExtra("Notifiction", true);
        // SINGLE_TOP reuses A_StartPage when it is already at the top of the task instead of
        // starting a second instance.
        intentt.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 创建一个延迟意图
        PendingIntent pendingIntent;

        // 设置小图标
        int icon = R.mipmap.ic_logo;

        // From API 26 on, a notification needs a channel. The channel with id "whatever" is
        // created on every call; the builder below refers to that same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("whatever", "whatever conent", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        pendingIntent = PendingIntent.getActivity(context, 1, intentt, PendingIntent.FLAG_UPDATE_CURRENT);

        // 构建通知
        Notification notification;
        // The builder constructor that takes a channel id exists only from API 26, so older
        // versions use the single-argument constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = new Notification.Builder(context, "whatever").setSmallIcon(icon) // 通知的小图标
                    .setWhen(System.currentTimeMillis()) // 通知的创建时间
                    .setContentTitle("记账本") // 通知的标题
                    .setContentText(content) // 通知的内容
                    .setContentIntent(pendingIntent) // 设置点击事件
                    .build();
        } else {

            notification = new Notification.Builder(context)
                    .setSmallIcon(icon) // 通知的小图标
                    .setWhen(System.currentTimeMillis()) // 通知的创建时间
                    .setContentTitle("记账本") // 通知的标题
                    .setContentText(content) // 通知的内容
                    .setContentIntent(pendingIntent) // 设置点击事件
                    .build();
        }
        // 发送通知
        manager.notify(1, notification);
    }

    /**
     * Sends an asynchronous GET to HttpUrl.getDevicesInfo with no parameters. A non-200 code ends
     * the AppState check-data status and returns. A 200 with data copies the device and account
     * fields into the user data, sets needsReload, saves and commits. A 200 with null data changes
     * nothing.
     */
    private void getDeviceInfo() {


        HttpRequest2 request = new HttpRequest2<E_Login>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_Login>() {
            @Override
            public void onReturn(E_BaseResult2<E_Login> bean) {
                if (bean.getCode() != 200) {
                    AppState.getCheckDataStatus().end();
                    return;
                } else {
                    E_Login data = bean.getData();
                    if (data != null) {
                        AppState.needsReload = true;
                        AppState.getUserData().setUserId(data.getUserId());
                        AppState.getUserData().setPhone(data.getPhone());
                        AppState.getUserData().setMobile(data.getMobile());
                        AppState.getUserData().setDevicesId(data.getDevicesId());
                        AppState.getUserData().setTableId(data.getTableId());
                        AppState.getUserData().setBookKeepingId(data.getBookKeepingId());
                        // The current and last book-keeping ids are both set to the same value
                        // from the server.
                        AppState.getUserData().setBookKeepingIdLast(data.getBookKeepingId());
                        AppState.getUserData().setBookKeepingName(data.getBookKeepingName());
                        AppState.getUserData().setNickName(data.getContacts());
                        AppState.getUserData().setExpirationTime(PublicTools.stringToLong(data.getExpireTime()));
                        AppState.getUserData().setPassword(data.getPassword());
                        AppState.getUserData().setAvatar(data.getAvatar());
                        AppState.getUserData().setGateName(data.getGateName());
                        AppState.getUserData().setRegion(data.getRegion());
                        AppState.getUserData().setMarketName(data.getMarketName());
                        AppState.getUserData().setGateNumber(data.getGateNumber());
                        AppState.getUserData().setErrorServerIp(data.getErrorServerIp());
                        AppState.getUserData().setFtpServerIp(data.getFtpServerIp());
                        AppState.getUserData().setDevicePassword(data.getDevicePassword());
                        try {
                            // The verify list is parsed only when the string is not empty
                            // according to PublicTools.isNull. A parse failure is logged, and the
                            // other fields are still saved below.
                            if (!PublicTools.isNull(data.getVerify())) {
                                List<E_VerifyLabel> list = new Gson().fromJson(data.getVerify(), new TypeToken<List<E_VerifyLabel>>() {
                                }.getType());
                                AppState.getUserData().setPageEndVerify(list);
                            }
                        } catch (Exception e) {
                            Logs.e(e.toString());
                        }
                        AppState.saveUserData();
                        AppState.getPreferencesEditor().commit();
                    }
                }
            }
        });

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The anonymous TypeToken subclass keeps the full generic type E_BaseResult2<E_Login>,
        // which type erasure would otherwise lose, so the response body can be parsed into
        // E_Login.
        Type type = new TypeToken<E_BaseResult2<E_Login>>() {
        }.getType();
        request.httpGetNoLoad(map, HttpUrl.getDevicesInfo, type);

    }


}
