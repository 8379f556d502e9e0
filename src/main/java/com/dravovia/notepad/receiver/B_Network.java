/*
 * Reacts to connectivity changes and keeps the app's online state and pending data in step with
 * the network. When a usable network appears, it marks AppState online, starts an immediate
 * upload, connects MQTT if a token is stored, refreshes the device's profile from the server,
 * broadcasts NET_WORK and starts sending unsent bills. When the network is lost, it marks AppState
 * offline and broadcasts NET_WORK. Unsent bills go up in batches of at most ten. Each successful
 * response removes its batch and calls updateBill again while more remain, so the batches chain
 * through the HTTP callback. The static isUploading flag stops a second chain from starting while
 * a request is outstanding.
 */
package com.dravovia.notepad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Login;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.BillUploadEntry;
import unnamed.StockBill;

/**
 * 监听网络变化 网络恢复后同步数据
 */
public class B_Network extends BroadcastReceiver {
    /**
     * Log tag passed to Logs.e in onReceive.
     */
    private String TAG = "ssssReceiver_http";
    /**
     * Replaced by the context of each broadcast as it arrives.
     */
    public Context context;
    // True while a batch of bills is being uploaded, shared by every receiver instance.
    private static boolean isUploading = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        //获得网络连接服务
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, so null and "not
            // available" are both handled as disconnected.
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                //网络是通路的
                AppState.networkConnect = true;
                //立即同步一次
                DataUpload.atOnceUpload();
                String name = info.getTypeName();
                int type = info.getType();
                // The switch only logs the transport; other network types are not logged but take
                // the same path below.
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE:
                        Logs.e(TAG, "onReceive: 移动 网络");
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        Logs.e(TAG, "onReceive: wifi 网络");
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        Logs.e(TAG, "onReceive: 网线 连接");
                        break;
                }

                // MQTT is connected only when the stored token is not judged empty by
                // PublicTools.isNull, so a device that has never logged in stays off MQTT.
                if (!PublicTools.isNull(AppState.getUserData().getToken())) {
                    MqttManager.getInstance().connect();
                }
                //调用获取基础信息的 方法
                getDeviceInfo();

                // networkConnect is already true when NET_WORK goes out, so receivers see the new
                // state.
                Intent netWorkIntent = new Intent();
                netWorkIntent.setAction("NET_WORK");
                context.sendBroadcast(netWorkIntent);

                //上传未上传的单子
                AppState.networkConnect = true;
                // Starts the batch upload chain; it returns at once if a chain is already running
                // or nothing is pending.
                updateBill();
            } else {
                //网络不通
                AppState.networkConnect = false;
                // On loss the flag is set to false before NET_WORK is sent, so receivers read the
                // offline state.
                Log.e(TAG, "onReceive: 网络断开");
                Intent netWorkIntent = new Intent();
                netWorkIntent.setAction("NET_WORK");
                AppState.networkConnect = false;
                context.sendBroadcast(netWorkIntent);
            }
        }
    }

    /**
     * 上传本地未上传的单据
     */
    private void updateBill() {
        // A second connectivity event during an upload must not start a parallel chain, because
        // both would remove bills by position from the same list.
        if (isUploading) {
            return;
        }
        List<StockBill> stockBills = AppState.getUserData().getNoUploadBills();
        // Nothing pending means no request and no change to isUploading.
        if (stockBills.size() == 0) {
            return;
        }

        //每次上传10笔
        List<BillUploadEntry> uploadEntries = new ArrayList<>();
        final List<Integer> indexs = new ArrayList<>();

        //避免一次上传的太多 这里控制一下 最大条数 10
        int count = stockBills.size() > 10 ? 10 : stockBills.size();
        for (int i = 0; i < count; i++) {
            StockBill bill = stockBills.get(i);
            BillUploadEntry entry = new BillUploadEntry();
            entry.setOrders(JsonEntity.toJson(bill.getOrders()));
            entry.setRemark(bill.getRemark());
            entry.setAdditionalMoney(bill.getAdditionalMoney());
            entry.setNote(bill.getNote());
            entry.setPrice(bill.getPrice());
            entry.setCount(bill.getCount());
            entry.setTime(bill.getTime());
            entry.setCode(bill.getCode());
            entry.setTitle(bill.getTitle());
            entry.setUnit(bill.getUnit());
            entry.setCategory(bill.getCategory());
            // Every entry is sent with status 0.
            entry.setStatus(0);

            uploadEntries.add(entry);
            // Positions refer to the pending list as it stands now; the callback removes these
            // same positions after a successful response.
            indexs.add(i);
        }
        //上传数据
        boolean isOver = false; //是否上传完毕
        // True only when this batch holds every pending bill. With 23 bills the first two batches
        // give false and the last gives true.
        if (uploadEntries.size() >= stockBills.size()) {
            isOver = true;
        }
        // Set before the request goes out; the response listener clears it on any result code.
        isUploading = true;
        // Shallow copies of both lists are handed to the request.
        uploadBill((List<BillUploadEntry>) ((ArrayList) uploadEntries).clone(), (List<Integer>) ((ArrayList) indexs).clone(), isOver);
    }

    /**
     * 获取设备对应的 基础信息
     */
    private void getDeviceInfo() {
        HttpRequest2<E_Login> httpRequest = new HttpRequest2<>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_Login>() {
            @Override
            public void onReturn(E_BaseResult2<E_Login> result) {
                // On 200 with non-null data the profile is overwritten. On 200 with null data
                // nothing changes. Any other code only ends the check-data status.
                if (result.getCode() == 200) {
                    E_Login e = result.getData();
                    if (e != null) {
                        // Flags AppState that the stored data has changed.
                        AppState.needsReload = true;
                        AppState.getUserData().setUserId(e.getUserId());
                        AppState.getUserData().setPhone(e.getPhone());
                        AppState.getUserData().setMobile(e.getMobile());
                        AppState.getUserData().setDevicesId(e.getDevicesId());
                        AppState.getUserData().setTableId(e.getTableId());
                        AppState.getUserData().setBookKeepingId(e.getBookKeepingId());
                        // The last book-keeping id is set to the same value as the current one.
                        AppState.getUserData().setBookKeepingIdLast(e.getBookKeepingId());
                        AppState.getUserData().setBookKeepingName(e.getBookKeepingName());
                        AppState.getUserData().setNickName(e.getContacts());
                        // The expiry arrives as a string and is stored as the long returned by
                        // PublicTools.stringToLong.
                        AppState.getUserData().setExpirationTime(PublicTools.stringToLong(e.getExpireTime()));
                        AppState.getUserData().setPassword(e.getPassword());
                        AppState.getUserData().setAvatar(e.getAvatar());
                        AppState.getUserData().setGateName(e.getGateName());
                        AppState.getUserData().setRegion(e.getRegion());
                        AppState.getUserData().setMarketName(e.getMarketName());
                        AppState.getUserData().setGateNumber(e.getGateNumber());
                        AppState.getUserData().setErrorServerIp(e.getErrorServerIp());
                        AppState.getUserData().setFtpServerIp(e.getFtpServerIp());
                        AppState.getUserData().setDevicePassword(e.getDevicePassword());
                        try {
                            // The verify field holds a JSON array of E_VerifyLabel. A parse
                            // failure is logged and skipped, and the fields set above are still
                            // committed.
                            if (!PublicTools.isNull(e.getVerify())) {
                                List<E_VerifyLabel> verifyLableList = new Gson().fromJson(e.getVerify(), new com.google.gson.reflect.TypeToken<List<E_VerifyLabel>>() {
                                }.getType());
                                AppState.getUserData().setPageEndVerify(verifyLableList);
                            }
                        } catch (Exception excep) {
                            Logs.e(excep.toString());
                        }

                        // Commits AppState's preferences editor so the fields written above reach
                        // storage.
                        AppState.getPreferencesEditor().commit();

                    }
                } else {
                    AppState.getCheckDataStatus().end();
                }
            }
        });
        // The device-info request carries no parameters.
        HashMap<String, Object> ha = new HashMap<>();
        Type type = new com.google.gson.reflect.TypeToken<E_BaseResult2<E_Login>>() {
        }.getType();
        httpRequest.httpGetNoLoad(ha, HttpUrl.getDevicesInfo, type);
    }

    /**
     * 上传重新上传的 单据
     */
    private void uploadBill(final List<BillUploadEntry> uploadEntries, final List<Integer> indexs, final boolean isOver) {
        HttpRequest2<String> httpRequest = new HttpRequest2<>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                // Cleared on every response, success or not. After a failed batch, the bills stay
                // pending until the next connectivity event calls updateBill.
                isUploading = false;
                if (result.getCode() == 200) {
                    Logs.d("上传成功 等待移除本地打印记录");
                    //上传完成 移除之前的本地记录 按下标倒序移除
                    Collections.sort(indexs, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o2 - o1;
                        }
                    });

                    //移除项
                    List<StockBill> bills = AppState.getUserData().getNoUploadBills();
                    for (Integer integer : indexs) {
                        Logs.e("移除项" + integer);
                        // Positions past the current end are skipped instead of throwing.
                        if (integer < bills.size()) {
                            bills.remove((int) integer);
                        }
                    }

                    Logs.d(" 剩余: " + AppState.getUserData().getNoUploadBills().size());
                    // Persists the shortened pending list.
                    AppState.saveUserData();
                    // More bills remained when the batch was built, so the next batch is taken
                    // from the front of the list.
                    if (!isOver) {
                        updateBill();
                    }
                }
            }
        });
        Type type = new com.google.gson.reflect.TypeToken<E_BaseResult2<String>>() {
        }.getType();
        // The batch is sent as the JSON produced by JsonEntity.toNettyJson.
        httpRequest.httpPostNoLoad(JsonEntity.toNettyJson(uploadEntries), HttpUrl.billAddData, type);
    }
}
