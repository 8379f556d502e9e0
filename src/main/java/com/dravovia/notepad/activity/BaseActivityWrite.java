/*
 * Base for the handwriting screens, with the same start-up order as BaseActivity but no touch
 * overlay. Saved fragment state is dropped, portrait is locked, and the layout from setInitLayout
 * is inflated and bound before setInitView runs. Its REFRESH_ACTIVITY receiver handles only
 * refreshData, which reloads data while the screen is showing, and outLogin, which restarts at the
 * start page in a cleared task. onResume shows the MessageAck prompt after 300 ms.
 */
package com.dravovia.notepad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dravovia.notepad.utils.ActivityIsShow;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MessageAck;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 这个是用来给手写的Activity继承
 **/

public abstract class BaseActivityWrite extends AppCompatActivity {


    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcast;


    /**
     * Inflated by setContentView before ButterKnife.bind, so bound view ids must exist in it.
     */
    public abstract int setInitLayout();

    public abstract void setInitView();

    /**
     * Runs only on a refreshData broadcast while this screen is visible.
     */
    public abstract void setRefreshData();

    public abstract boolean isColorWhite();

    // 保存状态中Fragment数据的键,清除后不恢复旧的Fragment
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    // androidx keeps that key inside the bundle of its saved-state registry.
    private static final String BUNDLE_REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /**
     * Override to return false to keep restored fragment state.
     */
    public boolean clearFragmentsTag() {
        return true;
    }


    /**
     * Transparent status bar with content drawn beneath it; false adds the light-status-bar flag
     * for dark icons.
     */
    private void statusBarColor(Boolean isWhite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            Window window = getWindow();
            if (isWhite) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复保存的Fragment状态
        if (savedInstanceState != null && clearFragmentsTag()) {
            // Must come before super.onCreate, where fragments are restored from this bundle; the
            // key is also removed from the registry's nested bundle.
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            Bundle registry = savedInstanceState.getBundle(BUNDLE_REGISTRY_KEY);
            if (registry != null) registry.remove(BUNDLE_FRAGMENTS_KEY);
        }

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(setInitLayout());
        ButterKnife.bind(this);

        initPublicTool();
        setInitView();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH_ACTIVITY");
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                //如果当前Activity显示的,去刷新数据/没显示的,不刷新
                boolean isShow = ActivityIsShow.isShow(BaseActivityWrite.this);// 当前Activity是否显示
                Logs.d("ssss", "onReceive: 收到哦广播 :" + isShow);
                try {
                    // Missing extras or a null type throw inside the try and are only logged;
                    // hasMessage and every other type are ignored by this switch.
                    Bundle extras = intent.getExtras();//获取广播传来的数据
                    if (extras.containsKey("type")) {
                        String type = extras.getString("type");
                        switch (type) {
                            case "refreshData"://刷新Activity数据
                                if (isShow) {
                                    setRefreshData();
                                }
                                break;

                            case "outLogin"://退出登录
                                Intent intent1 = new Intent(BaseActivityWrite.this, A_StartPage.class);
                                // Clears the whole task so the start page is the only screen left,
                                // then finish closes this one.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent1);
                                finish();
                                break;
                        }
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        };
        // Only broadcasts from inside this app are delivered.
        // What ContextCompat.registerReceiver (androidx.core 1.9+) does: the flag exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Pre-33 form: senders must hold a permission named after this package.
            registerReceiver(broadcast, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcast != null) {
            unregisterReceiver(broadcast);//解绑广播
        }
    }


    /*            公共工具的创建函数在这里                  */
    private void initPublicTool() {

    }


    @Override
    public void onResume() {
        super.onResume();
        Logs.d("BaseActivityWrite onResume");
        // Each resume creates a one-shot timer; after 300 ms the prompt is posted to the UI
        // thread, then the timer is cancelled so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageAck.getInstance().show();
                    }
                });
                timer.cancel();
            }
        }, 300);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态
        if (outState != null && clearFragmentsTag()) {
            // Runs after super has written outState, so the fragment keys it added are removed
            // before the state is kept.
            outState.remove(BUNDLE_FRAGMENTS_KEY);
            Bundle registry = outState.getBundle(BUNDLE_REGISTRY_KEY);
            if (registry != null) registry.remove(BUNDLE_FRAGMENTS_KEY);
        }

    }
}
