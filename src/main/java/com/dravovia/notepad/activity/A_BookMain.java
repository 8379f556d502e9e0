/*
 * Hosts the main screen, where a left radio column switches among four fragments held in
 * list_fragment, and the statistics tab can require the user's password first. Setup fetches
 * device and user data from the server, reports the app version and registers network and
 * MQTT_STATUS receivers. One second after setup it walks the install-permission and
 * battery-whitelist prompts. Each resume refreshes the expiry label, MQTT dot, density, current
 * worker and lock screen. Navigation state is shared with other screens through AppState flags,
 * and onNewIntent stores the book that the back key reopens in A_WriteViewPager.
 */
package com.dravovia.notepad.activity;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.lock.U_Lock;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Login;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_UserWorker;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.event.WriteClickEvent;
import com.dravovia.notepad.fragment.show.F_BookCount;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.show.F_DataAnalysis;
import com.dravovia.notepad.fragment.show.F_DebtManager;
import com.dravovia.notepad.receiver.AdminReceiver;
import com.dravovia.notepad.receiver.B_Network;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.DialogBuyTime;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.MyDialogHintWithBar;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppState;

public class A_BookMain extends BaseActivity {
    @BindView(R.id.a_book_main_img_mqttStatus)
    public ImageView img_mqttStatus;
    @BindView(R.id.a_book_main_tv_name)
    public TextView tv_version;
    @BindView(R.id.a_book_main_tv_deviceNumber)
    public TextView tv_deviceNumber;
    @BindView(R.id.a_book_main_tv_pay)
    public TextView tv_pay;
    @BindView(R.id.a_book_main_rb_accountManager)
    public RadioButton rb_accountManager;
    @BindView(R.id.a_book_main_rb_accountStatistics)
    public RadioButton rb_accountStatistics;
    @BindView(R.id.a_book_main_rg_left_title)
    public RadioGroup rg_left_title;

    private MyDialogHintWithBar dialogHint;
    /**
     * Static, so the pending double-back state is shared across instances. It is true for two
     * seconds after the first back press, or when a new intent sets close_double_back_finish.
     */
    private static Boolean isExit = false;
    /**
     * Indexes are fixed by initFragment: 0 book manager, 1 book count, 2 debt manager, 3 data
     * analysis. switchFragment, the tab handlers and checkedAccountStatistics all rely on that
     * order.
     */
    public List<Fragment> list_fragment = new ArrayList<>();
    private F_DebtManager f_debtManager;
    private String TAG = "ssssA_BookMain";

    private BroadcastReceiver broadcast;
    /**
     * Shared by the unknown-sources and battery-optimization settings screens, so onActivityResult
     * re-runs permissionSettings after returning from either.
     */
    private int settingsRequestCode = 200;
    private B_Network receiverNetWork;
    /**
     * Book handed to the statistics fragment once. It is -1 until onResume copies
     * AppState.lastOpenedId, and checkedAccountStatistics resets it to 0 after use.
     */
    private long relatedBookId = -1;
    private boolean isFirstLaunch = true;//首次启动
    /**
     * Timer from the latest onResume, kept so that a later resume or onStop can cancel a broadcast
     * still pending.
     */
    private Timer resumeTimer;

    @Override
    public int setInitLayout() {
        return R.layout.a_book_main;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @OnClick(R.id.a_book_main_ll_test)
    public void onClickTest() {

    }

    @OnClick(R.id.a_book_main_rb_accountManager)
    public void onClickAccountManager() {
        switchFragment(0);
        // Leaving through a tab clears both return-to-write-page flags, so a later back press goes
        // to the double-back exit instead of reopening a book.
        AppState.relatedLedgerOpen = false;
        AppState.settingFromWritePage = false;
    }

    @OnClick(R.id.a_book_main_rb_accountStatistics)
    public void onClickAccountStatistics() {
        // Statistics opens directly unless three things hold: a password is set, password
        // protection is on (1) and no session is active. Only then does the dialog ask for the
        // password first.
        if (!PublicTools.isNull(AppState.getUserData().getPassword())) {
            if (AppState.getUserData().getOpenPassword() == 1) {
                if (!AppState.isSessionActive()) {
                    new DialogPasswordInput(AppState.getUserData().getPassword(), "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。").setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                        @Override
                        public void onReturn(boolean Selected) {
                            if (Selected) {
                                // Success clears AppState.idList before showing tab 1, the same as
                                // each direct path below.
                                AppState.idList.clear();
                                switchFragment(1);
                            } else {
                                // Cancel puts the radio selection back on the manager tab, so it
                                // matches the fragment actually shown.
                                rb_accountManager.setChecked(true);
                                switchFragment(0);
                            }
                        }
                    });

                } else {
                    AppState.idList.clear();
                    switchFragment(1);
                }
            } else {
                AppState.idList.clear();
                switchFragment(1);
            }
        } else {
            AppState.idList.clear();
            switchFragment(1);
        }

    }

    @OnClick(R.id.a_book_main_rb_dataAnalysis)
    public void onClickDataAnalysis() {
        // Data analysis is list index 3 and debt manager is index 2, following initFragment's
        // order.
        switchFragment(3);
        AppState.relatedLedgerOpen = false;
        AppState.settingFromWritePage = false;
    }

    @OnClick(R.id.a_book_main_rb_onCreditManager)
    public void onClickDebtManager() {
        switchFragment(2);
        AppState.relatedLedgerOpen = false;
        AppState.settingFromWritePage = false;
    }

    @OnClick(R.id.a_book_main_tv_pay)
    public void onClickPay() {
        DialogBuyTime dialogBuyTime = new DialogBuyTime();
    }

    @OnClick(R.id.a_book_main_tv_testButton)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClickTestButton() {
        startActivity(new Intent(this, A_PersonalCenter.class));
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((MyApplication) this.getApplication()).getActivityManager().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both receivers are registered in setInitView. The null checks skip unregistering when
        // that never ran.
        if (receiverNetWork != null) {
            unregisterReceiver(receiverNetWork);
        }
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
        ((MyApplication) this.getApplication()).getActivityManager().removeActivity(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("dddd", "onKeyDown A_BookMain");
        // Back reopens A_WriteViewPager with the book saved by onNewIntent when the screen was
        // reached from a related ledger or from the write page's settings. The flags are cleared
        // first so the next back press exits instead. Every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((AppState.relatedLedgerOpen)) {
                AppState.relatedLedgerOpen = false;
                Log.d("dddd", "onKeyDown1 A_BookMain settingBack");
                Log.d("dddd", "onKeyDown1 bookId=" + bookId);
                Log.d("dddd", "onKeyDown1 bookName=" + bookName);
                Log.d("dddd", "onKeyDown1 single_line=" + singleLine);
                AppState.settingFromWritePage = false;
                AppState.settingTabRequested = false;

                Intent intent = new Intent(this, A_WriteViewPager.class);
                intent.putExtra("book_id", bookId);
                intent.putExtra("book_name", bookName);
                // The boolean goes back as 1 or 0, the same encoding onNewIntent reads.
                intent.putExtra("single_line", singleLine ? 1 : 0);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
            } else if (AppState.settingFromWritePage) {
                Log.d("dddd", "onKeyDown A_BookMain settingBack");
                Log.d("dddd", "onKeyDown bookId=" + bookId);
                Log.d("dddd", "onKeyDown bookName=" + bookName);
                Log.d("dddd", "onKeyDown single_line=" + singleLine);

                AppState.settingFromWritePage = false;
                AppState.settingTabRequested = false;

                Intent intent = new Intent(this, A_WriteViewPager.class);
                intent.putExtra("book_id", bookId);
                intent.putExtra("book_name", bookName);
                intent.putExtra("single_line", singleLine ? 1 : 0);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
            } else {
                exitBy2Click(); //调用双击退出函数
            }
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press arms the exit, and a Timer disarms it 2000 ms later while also setting
        // AppState.isLoaded. A second press inside that window finishes every tracked activity and
        // ends the process.
        if (!isExit) {
            isExit = true; // 准备退出
            MyToast.showToast("再按一次退出程序", 1);
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    AppState.isLoaded = true;
                    Logs.e("A_BookMain结束");
                    tExit.cancel();
                }
            }, 2000);
        } else {
            ((MyApplication) this.getApplication()).getActivityManager().finishAllActivities();
            finish();
            System.exit(0);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void setInitView() {
        // A non-zero user id means a logged-in device, labelled with its gate and bookkeeping
        // names. Otherwise the device id from GetIMEI is shown.
        if (AppState.getUserData().getUserId() != 0) {
            tv_deviceNumber.setText(PublicTools.notNull(AppState.getUserData().getGateName()) + PublicTools.notNull(AppState.getUserData().getBookKeepingName()));
        } else {
            tv_deviceNumber.setText(GetIMEI.getIMEIDeviceId(this));
        }
        initFragment();
        initNetWorkReceiver();
        // Permission prompts start one second after setup, on the Timer's thread. The timer
        // cancels itself after its single run.
        final Timer setupTimer = new Timer();
        setupTimer.schedule(new TimerTask() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                Log.d(TAG, "run: ssssssssaaaa");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionSettings();
                }
                setupTimer.cancel();
            }
        }, 1000);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MQTT_STATUS");
        // Ignores the intent's extras and reads the live status from MqttManager, so the dot and
        // the flag follow whatever state holds when the broadcast arrives.
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "mqtt状态有变化: " + MqttManager.getInstance().isOnLine());
                if (MqttManager.getInstance().isOnLine()) {
                    img_mqttStatus.setImageResource(R.drawable.shape_oval_green);
                    AppState.networkConnect = true;
                } else {
                    img_mqttStatus.setImageResource(R.drawable.shape_oval_red2);
                    AppState.networkConnect = false;
                }
            }
        };
        registerReceiver(broadcast, intentFilter);
        tv_deviceNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getDeviceInfo();
        postVersion();
        // Announces REFRESH_ACTIVITY with type hasMessage to any receiver listening for that
        // action.
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTIVITY");
        intent.putExtra("type", "hasMessage");
        sendBroadcast(intent);
    }

    @Override
    public void setRefreshData() {
        // Only the debt fragment is refreshed, and only while it is visible, by calling its
        // onResume directly.
        if (f_debtManager != null && f_debtManager.isShown()) {
            f_debtManager.onResume();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void featureEvent(WriteClickEvent event) {

    }

    //初始化fragment
    private void initFragment() {
        F_BookManager f_accountManager = new F_BookManager(this);
        F_BookCount f_accountStatistics = new F_BookCount();
        f_debtManager = new F_DebtManager();
        F_DataAnalysis f_dataAnalysis = new F_DataAnalysis();
        list_fragment.add(f_accountManager);
        list_fragment.add(f_accountStatistics);
        list_fragment.add(f_debtManager);
        list_fragment.add(f_dataAnalysis);

        // Adds and shows the book manager first. The other three are added the first time
        // switchFragment selects them.
        switchFragment(0);
    }

    //切换fragment
    public void switchFragment(int index) {
        // Shows the fragment at index, adding it to a_book_main_fl on first use, and hides every
        // other added one, all in one transaction. An index outside 0-3 hides them all.
        // commitNowAllowingStateLoss applies the change synchronously and does not throw after
        // state has been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < list_fragment.size(); i++) {
            final Fragment fragment = list_fragment.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.a_book_main_fl, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d("dddd", "main_onstop");
        // Cancels onResume's UPDATE_APK broadcast if it has not fired yet, and dismisses any open
        // permission dialog.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        if (dialogHint != null) {
            dialogHint.dismiss();
        }
        // 返回左滑动画
        overridePendingTransition(R.anim.anim_acitivty_out, R.anim.anim_acitivty_in);
    }

    /**
     * 查询设备状态
     */
    private void getDeviceInfo() {
        HttpRequest2 httpRequest = new HttpRequest2<E_Login>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_Login>() {
            @Override
            public void onReturn(E_BaseResult2<E_Login> result) {
                // Any code other than 200 ends the AppState check-data status and leaves the
                // stored user data unchanged. A 200 with null data changes nothing.
                if (result.getCode() != 200) {
                    AppState.getCheckDataStatus().end();
                    return;
                }
                E_Login data = result.getData();
                if (data != null) {
                    // needsReload is raised, then server fields replace the cached user data one
                    // by one. bookKeepingId is copied to both the current and the last id.
                    AppState.needsReload = true;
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
                    // 密码
                    AppState.getUserData().setPassword(data.getPassword());
                    // 头像
                    AppState.getUserData().setAvatar(data.getAvatar());
                    AppState.getUserData().setGateName(data.getGateName());
                    AppState.getUserData().setRegion(data.getRegion());
                    AppState.getUserData().setMarketName(data.getMarketName());
                    AppState.getUserData().setGateNumber(data.getGateNumber());
                    AppState.getUserData().setErrorServerIp(data.getErrorServerIp());
                    AppState.getUserData().setFtpServerIp(data.getFtpServerIp());
                    AppState.getUserData().setDevicePassword(data.getDevicePassword());
                    try {
                        // verify holds a JSON array of E_VerifyLabel. An empty value keeps the old
                        // list, and a parse error is logged without undoing the fields already
                        // set.
                        if (!PublicTools.isNull(data.getVerify())) {
                            Gson gson = new Gson();
                            List<E_VerifyLabel> verifyArrayStr = gson.fromJson(data.getVerify(), new TypeToken<List<E_VerifyLabel>>() {
                            }.getType());
                            AppState.getUserData().setPageEndVerify(verifyArrayStr);
                        }
                    } catch (Exception e) {
                        Logs.e(e.toString());
                    }
                    // Written with a synchronous commit only after every field above is set.
                    AppState.getPreferencesEditor().commit();
                }

            }
        });
        HashMap<String, Object> map = new HashMap<>();
        Type type = new TypeToken<E_BaseResult2<E_Login>>() {
        }.getType();
        httpRequest.httpGetNoLoad(map, HttpUrl.getDevicesInfo, type);
    }

    /**
     * 获取页面
     */
    private void getPageData() {
        D_Page.selectPage2(MyApplication.getDb(), 0, AppState.bookPattern, 10000303L, new BaseObserver<List<E_PageData>>() {
            @Override
            public void onNext(@NonNull List<E_PageData> pageData) {
                super.onNext(pageData);
                E_PageData pageData2 = pageData.get(pageData.size() - 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.publicBookOpen = false;
        // After a related ledger, the statistics tab is selected via post, after the current
        // message queue, and carries lastOpenedId. Otherwise an open statistics tab is switched
        // back to the manager tab on every resume.
        if (AppState.relatedLedgerOpen) {
            relatedBookId = AppState.lastOpenedId;
            rb_accountStatistics.post(this::checkedAccountStatistics);
        } else {
            if (rb_accountStatistics.isChecked()) {
                switchFragment(0);
                rb_accountManager.setChecked(true);
            }
        }
        //设备剩余时间
        long residueTime = (System.currentTimeMillis() - AppState.getUserData().getExpirationTime()) / 1000 / 60 / 60 / 24;
        Logs.d(TAG, "剩余天数: " + residueTime);
        if (residueTime > 0) {
            tv_pay.setText("立即续费");
            tv_pay.setVisibility(View.VISIBLE);
        } else if (residueTime > -15) {
            tv_pay.setText("剩余天数: " + Math.abs(residueTime) + "天");
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }
        if (MqttManager.getInstance().isOnLine()) {
            img_mqttStatus.setImageResource(R.drawable.shape_oval_green);
        } else {
            img_mqttStatus.setImageResource(R.drawable.shape_oval_red2);
        }
        DataUpload.atOnceUpload();

        // A density of 1 is treated as unset, so the display density is read only until a
        // different value is stored.
        if (AppState.density == 1) {
            getDensity();
        }
        getWork();

        // The lock screen opens only when a token exists and AppState reports the user lock as on.
        if (!TextUtils.isEmpty(AppState.getUserData().getToken()) && AppState.isUserLockScreen()) {
            startActivity(new Intent(this, U_Lock.class));
        }
        // This uses the same MQTT_STATUS action this activity's receiver listens for. Besides
        // signalling UPDATE_APK, it therefore also makes the status dot and AppState.networkConnect
        // refresh. It is sent only when a device user is logged in.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        // The local copy lets the task cancel its own Timer even after resumeTimer points at a
        // newer one.
        final Timer timer = new Timer();
        resumeTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (AppState.getUserData().getUserId() != 0) {
                    Intent intent = new Intent();
                    intent.setAction("MQTT_STATUS");
                    intent.putExtra("type", "UPDATE_APK");
                    sendBroadcast(intent);
                }
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * 获取密度
     */
    private void getDensity() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Logs.d("ssss 屏幕密度:" + dm.densityDpi);
        // Stores the scale factor, density, rather than the dpi value logged above.
        AppState.density = dm.density;
    }

    /**
     * 申请权限
     *
     * @return true代表已赋予, false没有
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean permissionSettings() {
        //允许安装来自此来源的应用
        DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) this
                .getSystemService(Context.DEVICE_POLICY_SERVICE);//获取设备策略服务
        ComponentName mComponentName = new ComponentName(getApplicationContext(), AdminReceiver.class);//设备管理组件
        // Install permission is checked first. While it is missing this returns false and shows a
        // dialog whose confirm opens the unknown-sources settings. Only once it is granted is the
        // battery whitelist checked, and true comes back only when both are in place.
        if (!getPackageManager().canRequestPackageInstalls()) {
            dialogHint = new MyDialogHintWithBar("安装权限设置", "程序包更新需要手动通过 '未知来源权限' , \r\n否则将影响程序正常安装!");
            dialogHint.setOnSelectListener(new MyDialogHintWithBar.OnSelectListener() {
                @Override
                public void onSelect(boolean isSelect) {
                    if (isSelect) {
                        // Rechecked because the permission may have been granted while the dialog
                        // was open.
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, settingsRequestCode);
                        }
                    }
                }
            });
            return false;
        }

        if (!isInWhiteList()) {
            addWhiteList();
            return false;
        }
        return true;
    }

    /**
     * 查询是否添加到后台白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isInWhiteList() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not whitelisted, so permissionSettings asks again.
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return false;
    }

    /**
     * 添加到后台白名单
     */
    public void addWhiteList() {
        // Exceptions, such as no activity handling the request, are printed and the request is
        // dropped.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, settingsRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请激活设备管理器
     */
    private void activeManager() {
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", new ComponentName(getApplicationContext(), AdminReceiver.class));
        intent.putExtra("android.app.extra.ADD_EXPLANATION", "一键锁屏");
        startActivity(intent);
    }

    public void checkedAccountStatistics() {
        // Runs posted from onResume. A relatedBookId above 0 is given to F_BookCount as its
        // pending book once, then reset to 0 so later calls open statistics without one.
        rb_accountStatistics.setChecked(true);
        if (relatedBookId > 0) {
            Fragment fragment = list_fragment.get(1);
            if (fragment instanceof F_BookCount) {
                F_BookCount f_bookCount = (F_BookCount) fragment;
                f_bookCount.setPendingBookId(relatedBookId);
            }
            relatedBookId = 0;
        }
        switchFragment(1);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "    " + resultCode);
        // settingsRequestCode is the request code used when leaving for
        // settings. Running permissionSettings again on return moves on to the next unmet step:
        // install permission first, then the battery whitelist.
        if (requestCode == settingsRequestCode) {
            permissionSettings();
        }
    }

    private void initNetWorkReceiver() {
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // Covers Ethernet, Wi-Fi and connectivity changes. B_Network handles them and is
        // unregistered in onDestroy.
        intentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        intentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");

        receiverNetWork = new B_Network();
        registerReceiver(receiverNetWork, intentFilter); //注册广播
    }

    private void postVersion() {
        // Reports the installed version code and name. The reply is not inspected.
        HttpRequest2 httpRequest = new HttpRequest2<E_Login>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Object>() {
            @Override
            public void onReturn(E_BaseResult2<Object> result) {
            }
        });
        Map<String, Object> maps = new HashMap<>();
        maps.put("versionCode", PublicTools.getVersionCode(this));
        maps.put("versionName", PublicTools.getVersionName(this));
        Type type = new TypeToken<E_BaseResult2<Object>>() {
        }.getType();
        httpRequest.httpGetNoLoad(maps, HttpUrl.reportVersion, type);
    }

    /**
     * Book that the back key reopens. These stay 0, false and null until a new intent carries
     * book_id, single_line or book_name.
     */
    private long bookId = 0;
    private boolean singleLine = false;
    private String bookName = null;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新Activity持有的Intent
        setIntent(intent);
        // 获取新的Intent
        Intent intent2 = getIntent();
        Bundle bundle = intent2.getExtras();
        if (bundle != null) {
            // Any new intent with extras resets a pending double-back. close_double_back_finish
            // set to true makes the next back press exit at once.
            isExit = bundle.getBoolean("close_double_back_finish", false);
        }

        if (bundle != null && bundle.containsKey("book_id")) {
            bookId = bundle.getLong("book_id");
        }

        if (bundle != null && bundle.containsKey("single_line")) {
            singleLine = bundle.getInt("single_line") == 1;
        }

        if (bundle != null && bundle.containsKey("book_name")) {
            bookName = bundle.getString("book_name");
        }
    }

    /**
     * 获取设备当前的工作人员
     */
    private void getWork() {
        // A value of 0 means worker tracking is off, so no request is sent.
        if (AppState.getUserData().getIsOpenWork() == 0) {
            return;
        }
        HttpRequest2 httpRequest = new HttpRequest2<List<E_UserWorker>>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_UserWorker>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_UserWorker>> result) {
                // A failed request only shows the server message and keeps the stored worker.
                if (result.getCode() != 200) {
                    MyToast.showToast(result.getMessage());
                    return;
                }
                // An empty list clears the stored worker and opens the worker login screen.
                // Otherwise the first worker is kept, with its permissionIds blanked.
                if (result.getData().size() == 0) {
                    AppState.getUserData().getUserWorker().clear();
                    startActivity(new Intent(A_BookMain.this, A_WorkLogin.class));
                } else {
                    E_UserWorker work = result.getData().get(0);
                    work.setPermissionIds("");
                    AppState.getUserData().setUserWorker(work);
                }
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        Type type = new TypeToken<E_BaseResult2<List<E_UserWorker>>>() {
        }.getType();
        httpRequest.httpPostNoLoad(map, HttpUrl.getDeviceWorkNow, type);
    }

}
