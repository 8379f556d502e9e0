/*
 * Runs the app's start-up work and then opens the account-book main screen. setInitView records
 * the screen size and calls initOther, which caches network state and screen density into
 * AppState, prepares a table, starts a background check of failed uploads, starts the MQTT service
 * for a logged-in user and begins moving end-of-book accounts. On first start, navigation to the
 * main screen waits for the privacy dialog's callback; otherwise intentMain runs at once.
 * intentMain loads pledge data before it starts A_BookMain and closes this page.
 */
package com.dravovia.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.PullEndAccount;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_UploadError;
import com.dravovia.notepad.view.DialogPrivacy;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * 启动页
 */
public class A_StartPage extends BaseActivity {

    private List<String> allPermissionList = new ArrayList<>();
    /**
     * Stays false here; only when true does initOther install a VM policy that logs leaked SQLite
     * or closable objects and then kills the process.
     */
    private boolean starStringent = false;//是否开启严格模式

    public boolean isStart = false;

    /**
     * 获取屏幕密度
     */
    private void getDensity() {
        // Reads the default display's metrics and stores the density scale factor in shared
        // AppState, so later code can convert dp values without a Context.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        AppState.density = dm.density;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs in order on the UI thread from setInitView; AppState fields written here are read by
     * whatever screen opens next.
     */
    private void initOther() {
        //严格模式
        if (starStringent) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects() //探测SQLite数据库操作
                    .detectLeakedClosableObjects() //探测未关闭的Closable对象
                    .penaltyLog() //打印logcat
                    .penaltyDeath()
                    .build());
        }
        {//记录网络是否连接
            AppState.networkConnect = NetWorkUtils.isNetworkConnected(this);
        }
        {
            D_Blotter.createUpdateTable();
        }
        {//获取屏幕密度
            getDensity();
            Logs.d("屏幕分辨率: " + AppState.density);
        }
        {//子线程开启
            // The failed-upload check runs on a plain worker thread so its database work does not
            // delay opening the main page; nothing waits for it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {//子线程，检查上传出错的记录
                    D_UploadError.getUploadCheck();
                }
            }).start();
        }
        Logs.d("设备id:" + AppState.getUserData().getDevicesId() + " token: " + AppState.getUserData().getToken());
        //已登录的设备启动 MQTT 服务 (未登录时由 A_Login 登录后启动)
        if (!PublicTools.isNull(AppState.getUserData().getToken())) {
            startService(new Intent(this, S_Mqtt.class));
        }
        //移动账目
        if (AppState.getUserData().getIsEndBookPull().size() > 0) {
            PullEndAccount.start();
        } else {
            MoveEndBookHelper.start(false);
        }
        // When the first-start flag is 0, intentMain is reached only through the privacy dialog's
        // onSelect callback, so the page stays open until that callback fires.
        if (AppState.getUserData().getAppNoFirstStart() == 0) {
            DialogPrivacy privacy = new DialogPrivacy();
            privacy.setOnSelectListener(new DialogPrivacy.OnSelectListener() {
                @Override
                public void onSelect() {
                    intentMain();
                }
            });
        } else {
            intentMain();
        }
    }

    /**
     * Loads number data and pledge configuration before starting A_BookMain, so the main page can
     * read them at once.
     */
    private void intentMain() {
        NumberResult.init(getApplication());
        Logs.d("跳转到主页");
        // The last connect time is used only to log how many milliseconds have passed since then.
        long lastConnectTime = AppState.getUserData().getLastConnectTime();
        D_Book.setPledgeConfig();
        D_PledgeInfo.refreshAll();//加载以前质押
        Log.d("ssss", "intentMain: " + (System.currentTimeMillis() - lastConnectTime));
        Intent intent = new Intent(this, A_BookMain.class);
        startActivity(intent);
        // The custom enter and exit animations must be set right after startActivity to apply to
        // this transition.
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
        // Finishing removes the start page from the back stack, so Back on the main page does not
        // return here.
        finish();
    }

    @OnClick({R.id.a_start_page_cl_main})
    public void onClickButton() {

    }

    @Override
    public int setInitLayout() {
        return R.layout.a_start_page;
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void setInitView() {
        Log.d("ssss", "setInitView: 初始页");
        // Resets the shared update-prompt time to 0 on every launch of this page.
        AppState.updatePromptTime = 0;
        Display display = getWindowManager().getDefaultDisplay();
        // Width and height are stored in AppState before initOther runs.
        AppState.setScreenWidth(display.getWidth());
        AppState.setScreenHeight(display.getHeight());
        initOther();
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop closes the start page whenever it is hidden, even if intentMain
        // never ran.
        finish();
    }
}
