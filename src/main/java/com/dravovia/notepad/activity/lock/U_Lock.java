/*
 * Gesture-pattern lock screen whose mode lives in pwdType. Mode 0 sets a new pattern and mode 1
 * asks for the stored one; any other value (isScan checks 2) hides the pad and shows a QR code of
 * device info. checkLockStatus picks 0 or 1 from whether ExpandLockView still needs a password,
 * and viewReInit shows and hides views to match the mode. ExpandLockView reports back through the
 * three listener interfaces. Each finish() call here is preceded by clearing AppState's
 * lock-screen flag, which onCreate sets.
 */
package com.dravovia.notepad.activity.lock;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.BaseActivity;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.ZxingCode;
import com.dravovia.notepad.view.DialogCodeScan;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.lock.ExpandLockView;
import com.dravovia.notepad.view.lock.IndicatorLockView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * 九宫格解锁密码
 */
public class U_Lock extends BaseActivity implements ExpandLockView.OnUpdateMessageListener, ExpandLockView.OnLockPanelListener, ExpandLockView.OnUpdateIndicatorListener {
    @BindView(R.id.lock_view)
    public ExpandLockView lockView;

    @BindView(R.id.lock_hint)
    public TextView lockHint;

    @BindView(R.id.bottom_hint)
    public TextView bottomHint;

    @BindView(R.id.lock_iv)
    public ImageView lockIv;

    @BindView(R.id.clear_iv)
    public ImageView clearIv;

    @BindView(R.id.lock_view_indicator)
    public IndicatorLockView indicatorLockView;

    @BindView(R.id.code_img)
    public ImageView codeImg;

    @BindView(R.id.scan_hint)
    public TextView scanHint;

    @BindView(R.id.a_lock_tv_companyName)
    public TextView tv_companyName;

    /**
     * Starts at 0, is set by checkLockStatus, and becomes 1 once a new pattern has been saved.
     */
    private int pwdType = 0;

    @OnClick(R.id.lock_hint)
    public void onClickLockHint() {

    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.user_lock_layout;
    }

    private void checkLockStatus() {
        if (lockView.needSetPassword()) {
            pwdType = 0;
        } else {
            pwdType = 1;
        }
    }

    private boolean isSetPwd() {
        return pwdType == 0;
    }

    private boolean isEnterPwd() {
        return pwdType == 1;
    }

    private boolean isScan() {
        return pwdType == 2;
    }


    private void onBottomHintClick(View view) {
        dealBottomClick();
    }

    /**
     * The bottom hint's meaning depends on the mode. In setup it cancels and leaves. In entry it
     * opens a scan dialog whose confirmation clears the stored pattern and unlocks. In any other
     * mode it recomputes the mode and redraws, returning to entry or setup.
     */
    private void dealBottomClick() {
        if (isSetPwd()) {
            AppState.setUserLockScreen(false);
            finish();
        } else if (isEnterPwd()) {
            new DialogCodeScan("清除密码", "请打开小程序,使用扫码清除密码").setOnSelectListener(new DialogCodeScan.OnSelectListener() {
                @Override
                public void onSelect(boolean isSelect) {
                    if (isSelect) {
                        // Clearing the pattern and finishing touch views, so they are posted to
                        // the UI thread whatever thread delivers onSelect.
                        U_Lock.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lockView.clearPassword();
                                finishLockActivity("解锁成功，密码已清除");
                            }
                        });
                    }
                }
            });
        } else {
            //Scan
            checkLockStatus();
            viewReInit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only leaves during setup; in the other modes the user must unlock or scan.
        if (isSetPwd()) {
            AppState.setUserLockScreen(false);
            finish();
        } else {
            MyToast.showToast("请解锁或扫码退出");
        }
    }

    private void viewReInit() {
        // 动作模式: 0 设置密码, 1 输入密码
        if (isSetPwd()) {
            lockView.setActionMode(0);
            lockView.setVisibility(View.VISIBLE);
            lockHint.setText("设置手势密码");
            bottomHint.setText("取消设置");
            lockIv.setVisibility(View.VISIBLE);
            indicatorLockView.setVisibility(View.INVISIBLE);
            clearIv.setVisibility(View.INVISIBLE);
            codeImg.setVisibility(View.GONE);
            scanHint.setVisibility(View.GONE);

        } else if (isEnterPwd()) {
            lockView.setActionMode(1);
            lockView.setVisibility(View.VISIBLE);
            lockHint.setText("请输入手势密码");
            bottomHint.setText("忘记密码？");
            lockIv.setVisibility(View.INVISIBLE);
            indicatorLockView.setVisibility(View.VISIBLE);
            clearIv.setVisibility(View.INVISIBLE);
            codeImg.setVisibility(View.GONE);
            scanHint.setVisibility(View.GONE);
        } else {
            // The pad keeps action mode 1 but is hidden, so no pattern can be drawn while the QR
            // code, its hint and the clear icon are shown.
            lockView.setActionMode(1);
            lockView.setVisibility(View.INVISIBLE);
            lockHint.setText("清除密码");
            bottomHint.setText("返回输入");
            lockIv.setVisibility(View.INVISIBLE);
            indicatorLockView.setVisibility(View.INVISIBLE);
            clearIv.setVisibility(View.VISIBLE);
            codeImg.setVisibility(View.VISIBLE);
            scanHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setInitView() {
        // Listeners and the mode are set before viewReInit, so the first layout matches whether a
        // password already exists.
        lockView.setOnLockPanelListener(this);
        lockView.setOnUpdateMessageListener(this);
        lockView.setOnUpdateIndicatorListener(this);
        checkLockStatus();
        bottomHint.setOnClickListener(this::onBottomHintClick);
        // The QR bitmap is built up front so it is ready whenever the scan layout is shown.
        soleId();
        viewReInit();
        tv_companyName.setText(AppState.getUserData().getNickName());
    }

    private void soleId() {
        // 设备信息生成二维码
        JSONObject data = new JSONObject();
        // If a put throws, the trace is printed and the QR still encodes whatever keys were added
        // before it.
        try {
            data.put("deviceId", GetIMEI.getIMEIDeviceId(this));
            data.put("deviceModel", Build.BRAND + ":" + Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        codeImg.setImageBitmap(new ZxingCode().createCode(data.toString()));
    }

    @Override
    public void onLockPanel() {
        // 锁定手势面板
        lockView.setIsPanelLocked(true);
    }

    @Override
    public void onUpdateIndicator() {
        // Mirrors the pad's current point trace into the small indicator view.
        indicatorLockView.setPath(lockView.getPointTrace());
    }

    @Override
    public void onUpdateMessage(String message) {
        // Messages are checked in order: a correct pattern unlocks, and a finished setup switches
        // to entry mode. Otherwise, in setup or entry mode, the text goes to lockHint, with a
        // toast when it contains "密码错误". In any other mode the message is ignored.
        if (lockView.passwordCorrect(message)) {
            finishLockActivity("解锁成功");
        } else if (lockView.passwordSetEnd(message)) {
            pwdType = 1;
            viewReInit();
            MyToast.showToast("设置成功");
        } else if (isEnterPwd() || isSetPwd()) {
            lockHint.setText(message);
            if (!TextUtils.isEmpty(message) && message.contains("密码错误")) {
                MyToast.showToast("密码错误");
            }
        }
    }

    private void finishLockActivity(String hint) {
        // The flag is cleared before finish() so nothing sees the lock as active after this screen
        // closes.
        MyToast.showToast(hint);
        AppState.setUserLockScreen(false);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every creation and cleared only on the exit paths of this class, so it stays true
        // while the screen is showing.
        AppState.setUserLockScreen(true);
    }

    @Override
    public boolean openTouchManager() {
        return false;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void setRefreshData() {

    }
}
