/*
 * Base for the app's screens. onCreate drops any saved fragment state, locks portrait, inflates
 * the subclass layout from setInitLayout, binds views with ButterKnife, optionally lays a
 * full-screen touch overlay on top, and then calls setInitView. Each instance registers its own
 * receiver for the REFRESH_ACTIVITY action, so every created but not yet destroyed screen reacts
 * to one broadcast. That receiver is dropped in onDestroy. onResume shows the MessageAck prompt
 * after a short delay, and onRequestPermissionsResult handles request code 1001 before handing off
 * to the subclass's onPermissionResult.
 */
package com.dravovia.notepad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.ActivityIsShow;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MessageAck;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.MyTouchManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 基类
 **/

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and unregistered in onDestroy; it stays null only if onCreate stopped before
     * the assignment, which the null check in onDestroy covers.
     */
    private BroadcastReceiver broadcast;// 监听广播

    /**
     * Layout resource id given to setContentView; it is inflated before ButterKnife.bind, so every
     * bound view id must be in this layout.
     */
    public abstract int setInitLayout();

    /**
     * Called once near the end of onCreate, after views are bound and the overlay is added but
     * before the receiver is registered.
     */
    public abstract void setInitView();

    /**
     * Called from the receiver only for a refreshData broadcast while this screen is showing.
     */
    public abstract void setRefreshData();

    public abstract boolean isColorWhite();

    // 保存状态中Fragment数据的键,清除后不恢复旧的Fragment
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    // androidx keeps that key inside the bundle of its saved-state registry.
    private static final String BUNDLE_REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /**
     * Returning false keeps saved fragment state, so onCreate and onSaveInstanceState leave both
     * bundles untouched.
     */
    public boolean clearFragmentsTag() {
        return true;
    }

    /**
     * Hides the keyboard only when some view holds focus, since the window token comes from that
     * view; any failure is logged and swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void HideSoftKeyBoardDialog() {
        try {
            final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (this.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    /**
     * Makes the status bar transparent and lets content draw under it; when isWhite is false it
     * also sets the light-status-bar flag, which asks for dark status bar icons.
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
            // Removal must happen before super.onCreate, because the fragment manager restores
            // fragments from this bundle inside that call; both the top-level key and the copy
            // inside the registry bundle are stripped.
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            Bundle registry = savedInstanceState.getBundle(BUNDLE_REGISTRY_KEY);
            if (registry != null) registry.remove(BUNDLE_FRAGMENTS_KEY);
        }

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentView must run before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(setInitLayout());
        ButterKnife.bind(this);
        // The overlay is added with addContentView after the layout, so it lies above the whole
        // window's content and sees touches first; subclasses return false from openTouchManager
        // to skip it.
        if (openTouchManager()) {
            MyTouchManager touchManager = new MyTouchManager(this);
            touchManager.setTouchedListener(new MyTouchManager.OnTouchedListener() {
                @Override
                public void onSlideRight() {
                    // A right swipe closes the screen with the finish animation pair.
                    finish();
                    overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onTouch() {
                    // Any touch on the overlay hides the soft keyboard.
                    HideSoftKeyBoardDialog();
                }
            });
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addContentView(touchManager, layoutParams);
        }

        initPublicTool();
        setInitView();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH_ACTIVITY");
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                //如果当前Activity显示的,去刷新数据/没显示的,不刷新
                boolean isShow = ActivityIsShow.isShow(BaseActivity.this);// 当前Activity是否显示
                Logs.d("ssss", "onReceive: 收到哦广播 :" + isShow);
                try {
                    // If the broadcast has no extras, or type is null, the resulting
                    // NullPointerException is caught below and only logged; unknown types fall
                    // through the switch and do nothing.
                    Bundle extras = intent.getExtras();//获取广播传来的数据
                    if (extras.containsKey("type")) {
                        String type = extras.getString("type");
                        switch (type) {
                            case "refreshData"://刷新Activity数据
                                if (isShow) {
                                    setRefreshData();
                                }
                                break;
                            case "hasMessage"://显示消息
                                // Shown whether or not this screen is visible.
                                MessageAck.getInstance().show();
                                break;
                            case "outLogin"://退出登录
                                Intent intent1 = new Intent(BaseActivity.this, A_StartPage.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so the start
                                // page becomes the only screen, and finish closes this one as
                                // well.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent1);
                                finish();
                                break;
                            case "outWork"://退出工作人员模式
                                // Only opens the work login screen; this screen stays in the
                                // stack.
                                context.startActivity(new Intent(context, A_WorkLogin.class));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        };
        // Not exported: only broadcasts sent from inside this app are delivered.
        // What ContextCompat.registerReceiver (androidx.core 1.9+) does: the flag exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the flag does not exist, so the receiver instead requires senders to
            // hold a permission named after this package.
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


    /*             不需要窗口触摸的Activity重写并返回false           */
    public boolean openTouchManager() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here; other codes go just to the superclass.
        if (requestCode == 1001) {
            // An empty result array, as when the request is cancelled, skips the check but still
            // reaches onPermissionResult.
            if (grantResults.length > 0) {
                boolean isOk = true;
                // One denial is enough: for results {GRANTED, DENIED} isOk ends false, a toast is
                // shown and the user is sent to the system settings page.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        isOk = false;
                    }
                }
                if (!isOk) {
                    MyToast.showToast("部分权限被拒绝,会影响功能的使用,\r\n请在系统权限页通过权限");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI picks this app's details page in system settings.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Logs.d("权限全部通过");
                }
            }

            //处理申请的权限逻辑
            onPermissionResult();
        }
    }

    /**
     * Called after every 1001 result, whether permissions were granted, denied or the array was
     * empty.
     */
    public abstract void onPermissionResult();

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("dddd执行 onResume");
        // A new Timer and thread are made on each resume; the task cancels its timer so the thread
        // ends after one run, and the prompt is posted to the UI thread because the task runs on
        // the timer's thread 300 ms later.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageAck.getInstance().show();
                    }
                });
            }
        }, 300);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态
        if (outState != null && clearFragmentsTag()) {
            // Stripped after super.onSaveInstanceState, since that call is what writes the
            // fragment state into outState.
            outState.remove(BUNDLE_FRAGMENTS_KEY);
            Bundle registry = outState.getBundle(BUNDLE_REGISTRY_KEY);
            if (registry != null) registry.remove(BUNDLE_FRAGMENTS_KEY);
        }

    }
}
