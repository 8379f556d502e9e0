package com.dravovia.notepad.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.base.BaseBindActivity;
import com.dravovia.notepad.databinding.ALoginBinding;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Blotter;
import com.dravovia.notepad.entity.E_Login;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.DataPull;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.PullEndAccount;
import com.dravovia.notepad.utils.ZxingCode;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * 设备登录 (绑定) 页面
 * 勾选同意隐私政策后显示本设备的二维码 ({"deviceId","deviceModel"}), 由小程序扫码把设备绑定到账号;
 * 页面每 3 秒请求一次 devices/devices/login, 服务器确认绑定后返回 E_Login (含 devicesToken),
 * 然后保存用户数据, 拉取全部数据 (DataPull), 标记待下载的已完结账本 (PullEndAccount), 启动 MQTT
 */
public class A_Login extends BaseBindActivity<ALoginBinding> {

    private static final String TAG = "ssssA_Login";
    private boolean isAgree = false;
    private boolean isLogin = false;     //已登录, 正在同步数据
    private boolean isPullError = false;
    private Timer timer;

    @Override
    public ALoginBinding initBind() {
        return ALoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setInitView() {
        // 设备信息生成二维码
        JSONObject data = new JSONObject();
        try {
            data.put("deviceId", GetIMEI.getIMEIDeviceId(this));
            data.put("deviceModel", Build.BRAND + ":" + Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getBinding().aLoginImgScanCode.setImageBitmap(new ZxingCode().createCode(data.toString()));
        getBinding().checkbtn.setImageResource(R.drawable.select_checkbox_blue);
        getBinding().privacy.setText("我已阅读并同意《隐私政策》");
        getBinding().checkbtn.setOnClickListener(v -> setAgree(!isAgree));
        getBinding().privacy.setOnClickListener(v -> setAgree(!isAgree));
        getBinding().tip.setOnClickListener(v -> {
            //数据同步失败时 点击重试
            if (isPullError) {
                pullData(AppState.getUserData().getToken());
            }
        });
        setAgree(false);
    }

    @Override
    public void setRefreshData() {

    }

    private void setAgree(boolean agree) {
        if (isLogin) {
            return;
        }
        isAgree = agree;
        getBinding().checkbtn.setSelected(agree);
        if (agree) {
            getBinding().aLoginLlScanCode.setVisibility(View.VISIBLE);
            getBinding().aLoginImgScanCode.setVisibility(View.VISIBLE);
            getBinding().tip.setText("请使用小程序扫描二维码绑定设备");
            startLoginTimer();
        } else {
            getBinding().aLoginLlScanCode.setVisibility(View.INVISIBLE);
            getBinding().aLoginImgScanCode.setVisibility(View.INVISIBLE);
            getBinding().tip.setText("请先阅读并勾选同意《隐私政策》");
            stopLoginTimer();
        }
    }

    /**
     * 等待服务器确认绑定: 每 3 秒请求一次登录, 在计时器线程上执行
     */
    private void startLoginTimer() {
        stopLoginTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", GetIMEI.getIMEIDeviceId(A_Login.this));
                map.put("deviceModel", Build.BRAND + ":" + Build.MODEL);
                Type type = new TypeToken<E_BaseResult2<E_Login>>() {
                }.getType();
                E_BaseResult2<E_Login> result = new HttpRequest2<E_Login>().noThreadPost(HttpUrl.login, map, type);
                // 未绑定或网络异常时继续等待
                if (result == null || result.getCode() != 200 || result.getData() == null
                        || PublicTools.isNull(result.getData().getDevicesToken())) {
                    return;
                }
                cancel();
                E_Login data = result.getData();
                runOnUiThread(() -> onLogin(data));
            }
        }, 0, 3000);
    }

    private void stopLoginTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void onLogin(E_Login data) {
        if (isLogin || isFinishing()) {
            return;
        }
        isLogin = true;
        stopLoginTimer();
        int oldUserId = AppState.getUserData().getUserId();
        saveLoginData(data);
        getBinding().aLoginLlScanCode.setVisibility(View.INVISIBLE);
        getBinding().aLoginImgScanCode.setVisibility(View.INVISIBLE);
        // 同一账号重新登录 (token 失效) 时本地数据仍是该账号的, 不清空重拉, 未上传的改动照常上传
        if (oldUserId != 0 && oldUserId == data.getUserId()) {
            loginEnd();
        } else {
            pullData(data.getDevicesToken());
        }
    }

    /**
     * 保存登录返回的用户数据 (字段与 getDevicesInfo 相同, 另存 token)
     */
    private void saveLoginData(E_Login data) {
        AppState.needsReload = true;
        AppState.getUserData().setToken(data.getDevicesToken());
        AppState.getUserData().setUserId(data.getUserId());
        AppState.getUserData().setPhone(data.getPhone());
        AppState.getUserData().setMobile(data.getMobile());
        AppState.getUserData().setDevicesId(data.getDevicesId());
        AppState.getUserData().setTableId(data.getTableId());
        AppState.getUserData().setBookKeepingId(data.getBookKeepingId());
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
            if (!PublicTools.isNull(data.getVerify())) {
                List<E_VerifyLabel> verifyArrayStr = new Gson().fromJson(data.getVerify(), new TypeToken<List<E_VerifyLabel>>() {
                }.getType());
                AppState.getUserData().setPageEndVerify(verifyArrayStr);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        AppState.saveUserData();
    }

    /**
     * 拉取服务器上的全部数据 (每张表先清空本地再写入)
     */
    private void pullData(String token) {
        isPullError = false;
        List<E_Blotter> tables = D_Blotter.selectTable();
        final int total = tables == null ? 0 : tables.size();
        if (total == 0) {
            loginEnd();
            return;
        }
        getBinding().tip.setText("登录成功, 正在同步数据...");
        DataPull dataPull = new DataPull(token);
        dataPull.setPullRateListener(new DataPull.PullRateListener() {
            @Override
            public void rate(int rate, String hint) {
                runOnUiThread(() -> {
                    getBinding().tip.setText("正在同步数据 " + rate + "/" + total + " " + hint);
                    // 每张表拉完 rate 加一, 全部拉完后结束
                    if (rate >= total) {
                        pullEnd();
                    }
                });
            }

            @Override
            public void error() {
                runOnUiThread(() -> {
                    isPullError = true;
                    getBinding().tip.setText("数据同步失败, 点击重试");
                    MyToast.showToast("数据同步失败");
                });
            }
        });
        dataPull.pullAll();
    }

    private void pullEnd() {
        Logs.d(TAG, "数据同步完成");
        // 拉取到的已完结账本 标记为待下载账目
        new PullEndAccount().getBookId(() -> {
            if (!AppState.getUserData().getIsEndBookPull().isEmpty()) {
                PullEndAccount.start();
            }
        });
        loginEnd();
    }

    private void loginEnd() {
        startMqtt();
        MyToast.showToast("登录成功");
        finish();
    }

    /**
     * 服务已运行时广播 INIT_MQTT 重新初始化; 未运行时启动 S_Mqtt (onCreate 中用 token 初始化)
     */
    private void startMqtt() {
        if (PublicTools.isServiceExisted(this, S_Mqtt.class.getName())) {
            Intent intent = new Intent();
            intent.setAction("MQTT_STATUS");
            intent.putExtra("type", S_Mqtt.INIT_MQTT);
            sendBroadcast(intent);
        } else {
            startService(new Intent(this, S_Mqtt.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLoginTimer();
    }
}
