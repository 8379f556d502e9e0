/*
 * Runs a non-cancelable dialog with two radio modes: switching the password lock on or off with a
 * checkbox, or changing the password through old and new password fields. Confirm dispatches on
 * the open-lock radio: openPassword compares the checkbox with the stored lock flag and, only when
 * they differ, confirms through DialogPasswordCreate (no password yet) or DialogPasswordInput
 * (password exists) before writing the flag. updatePassword checks the fields locally, then
 * setPassword posts them to the server. Each success path writes AppState's user data, persists it
 * through myApplication.saveData, reports true to the listener and closes. The clear-password link
 * works only in change mode and goes through DialogCodeScan.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppState;

/**
 * 设置密码弹窗
 */

public class DialogPasswordSetting {
    private Activity context;
    private MyEditTextPassword edt_oldPassword, edt_newPassword;
    private TextView tv_oldPassword, tv_newPassword, tv_clearPassword;
    private RadioButton rb_openPassword, rb_updatePassword;
    private LinearLayout ll_oldPassword;
    /**
     * nowSetting is the checkbox mapped to 0 or 1; it is set in openPassword and read later inside
     * DialogPasswordInput callbacks. The two colors are resolved once and passed to setTextColor
     * when the mode changes.
     */
    private int nowSetting = 0, colorGray_tv, colorGray_line;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private CheckBox cb_openPassword;
    /**
     * Cached so every path can call saveData after changing the user data.
     */
    private MyApplication myApplication;


    public DialogPasswordSetting() {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        initView();
    }

    private void initView() {
        // Colors are read from resources here because setTextColor takes resolved color values.
        colorGray_tv = context.getResources().getColor(R.color.colorGray_tv);
        colorGray_line = context.getResources().getColor(R.color.colorGray_line);
        myApplication = (MyApplication) context.getApplication();
        alertDialog = new AlertDialog.Builder(context).create();
        // With cancel disabled, the dialog closes only through the Cancel button or a successful
        // save.
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent); //控除默认边框
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_password_setting);
        window.setGravity(Gravity.CENTER);
        //控件绑定
        rb_openPassword = window.findViewById(R.id.dialog_password_setting_rb_openPassword);
        cb_openPassword = window.findViewById(R.id.dialog_password_setting_cb_openPassword);
        rb_updatePassword = window.findViewById(R.id.dialog_password_setting_rb_updatePassword);
        tv_oldPassword = window.findViewById(R.id.dialog_password_setting_tv_oldPassword);
        ll_oldPassword = window.findViewById(R.id.dialog_password_setting_ll_oldPassword);
        edt_oldPassword = window.findViewById(R.id.dialog_password_setting_edt_oldPassword);
        tv_newPassword = window.findViewById(R.id.dialog_password_setting_tv_newPassword);
        edt_newPassword = window.findViewById(R.id.dialog_password_setting_edt_newPassword);
        tv_clearPassword = window.findViewById(R.id.dialog_password_setting_tv_clearPassword);

        // With no stored password, the old-password row is hidden; updatePassword then skips the
        // old-password checks.
        if (PublicTools.isNull(AppState.getUserData().getPassword())) {
            ll_oldPassword.setVisibility(View.GONE);
        }
        // The checkbox starts checked only when the stored flag is 1, so an unchanged box later
        // compares equal in openPassword.
        if (AppState.getUserData().getOpenPassword() == 1) {
            cb_openPassword.setChecked(true);
        }

        // Lock mode: unchecks the other radio, enables the checkbox, makes both password fields
        // uneditable, and dims the labels with the line color.
        rb_openPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_updatePassword.setChecked(false);
                cb_openPassword.setEnabled(true);
                cb_openPassword.setFocusable(true);
                edt_newPassword.setEnabledFocusable(false);
                edt_oldPassword.setEnabledFocusable(false);
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.select_checkbox_blue, null);
                cb_openPassword.setBackground(drawable);
                setTextColor(colorGray_line);
            }
        });
        // Change mode is the reverse: the checkbox is disabled and shown with the second drawable,
        // and both fields become editable.
        rb_updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_openPassword.setChecked(false);
                cb_openPassword.setEnabled(false);
                cb_openPassword.setFocusable(false);
                edt_newPassword.setEnabledFocusable(true);
                edt_oldPassword.setEnabledFocusable(true);
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.select_checkbox_blue2, null);
                cb_openPassword.setBackground(drawable);
                setTextColor(colorGray_tv);
            }
        });
        //清除密码
        tv_clearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored unless change mode is selected, so the link does nothing while the
                // labels are dimmed.
                if (!rb_updatePassword.isChecked()) {
                    return;
                }

                // The scan dialog's result is moved onto the UI thread before any views are
                // touched.
                new DialogCodeScan("清除密码", "请打开小程序,使用扫码清除密码").setOnSelectListener(new DialogCodeScan.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isOk) {
                        if (isOk) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast("密码已清空!");
                                    // Clearing empties the password and turns the lock off, then
                                    // saves. This dialog stays open and its listener is not
                                    // called.
                                    AppState.getUserData().setPassword("");
                                    AppState.getUserData().setOpenPassword(0);
                                    myApplication.saveData();
                                    ll_oldPassword.setVisibility(View.GONE);
                                    tv_clearPassword.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
            }
        });
        //确定
        window.findViewById(R.id.dialog_password_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state where the lock radio is not checked, including neither radio being
                // checked, goes to updatePassword.
                if (rb_openPassword.isChecked()) {
                    openPassword();
                } else {
                    updatePassword();
                }


            }
        });
        //取消
        window.findViewById(R.id.dialog_password_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.onSelect(false);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    /**
     * Example: stored flag 0 and the box checked give nowSetting 1; because they differ, the
     * create dialog opens when no password exists, or the input dialog opens when one does.
     */
    private void openPassword() {
        nowSetting = 0;
        if (cb_openPassword.isChecked()) {
            nowSetting = 1;
        }
        //新旧设置不同
        if (nowSetting != AppState.getUserData().getOpenPassword()) {
            //开启密码锁
            if (cb_openPassword.isChecked()) {
                //如果密码为空,弹出设置密码窗口
                if (PublicTools.isNull(AppState.getUserData().getPassword())) {
                    // Only a confirmed create changes anything here; cancelling the create dialog
                    // leaves this dialog open. The create dialog has already saved the password
                    // with the flag on, and this callback rewrites the flag from the checkbox and
                    // saves again.
                    new DialogPasswordCreate().setOnSelectListener(new DialogPasswordCreate.OnSelectListener() {
                        @Override
                        public void onSelect(boolean isSure, String newPassword) {
                            if (isSure) {
                                MyToast.showToast("密码创建成功");
                                AppState.getUserData().setPassword(newPassword);
                                Log.d("ssss", "onSelect: " + cb_openPassword.isChecked());

                                if (cb_openPassword.isChecked()) {
                                    AppState.getUserData().setOpenPassword(1);
                                } else {
                                    AppState.getUserData().setOpenPassword(0);
                                }
                                myApplication.saveData();
                                onSelectListener.onSelect(true);
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }
                    });
                } else {//已设置过密码
                    // An existing password must be re-entered correctly before the lock is turned
                    // on.
                    new DialogPasswordInput(AppState.getUserData().getPassword(), "如需要修改密码,请到个人中心进行设置", "").setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                        @Override
                        public void onReturn(boolean isSure) {
                            if (isSure) {
                                MyToast.showToast("设置成功");
                                // Writes the nowSetting value computed at the start of
                                // openPassword.
                                AppState.getUserData().setOpenPassword(nowSetting);
                                myApplication.saveData();
                                onSelectListener.onSelect(true);
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }
                    });
                }
            }//关闭密码功能
            else {
                // Turning the lock off also requires the current password. Example: stored flag 1
                // and the box unchecked give nowSetting 0, which is written after a correct entry.
                new DialogPasswordInput(AppState.getUserData().getPassword(), "如需要修改密码,请到个人中心进行设置", "").setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                    @Override
                    public void onReturn(boolean isSure) {
                        if (isSure) {
                            MyToast.showToast("设置成功");
                            AppState.getUserData().setOpenPassword(nowSetting);
                            myApplication.saveData();
                            onSelectListener.onSelect(true);
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                    }
                });

            }
        } else {//设置相同
            // When the setting is unchanged, no confirmation is asked for; the listener gets false
            // and the dialog closes.
            onSelectListener.onSelect(false);
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Posts the old and new passwords to the same endpoint that DialogPasswordCreate uses. On
     * success, it stores the new password and sets the lock flag to 1 whatever the flag was
     * before.
     */
    private void setPassword(String oldPassword, String newPassword) {
        final String newPassword2 = newPassword;
        HttpRequest2<String> request = new HttpRequest2<>();
        //请求监听
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                if (result.getCode() != 200) {
                    MyToast.showToast("密码修改失败," + result.getMessage());
                    return;
                }
                // Success requires code 200 and data equal to the string "true"; anything else
                // shows a toast and leaves the dialog open for another try.
                if (!result.getData().equals("true")) {
                    MyToast.showToast("设置失败");
                    return;
                }
                AppState.getUserData().setPassword(newPassword2);
                AppState.getUserData().setOpenPassword(1);
                myApplication.saveData();
                MyToast.showToast("密码修改成功");
                // A null reference means Cancel was tapped during the request, so the listener is
                // not called again; the saved data still stands.
                if (alertDialog == null) {
                    return;
                }
                onSelectListener.onSelect(true);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
        //请求体
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword2);
        //发送请求
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request.httpPost(map, HttpUrl.resetPassword, type);
    }

    //设置文字颜色
    private void setTextColor(int colorId) {
        // colorId holds a color value already resolved in initView, not a resource id.
        tv_oldPassword.setTextColor(colorId);
        tv_newPassword.setTextColor(colorId);
        tv_clearPassword.setTextColor(colorId);
    }

    /**
     * Example: with a stored password "123456", the old entry "123455" passes the length check but
     * fails the match, and the new password is never checked. With no stored password, the hidden
     * old field's text is sent as is.
     */
    private void updatePassword() {
        String oldPassword = edt_oldPassword.getText();
        String newPassword = edt_newPassword.getText();
        if (!PublicTools.isNull(AppState.getUserData().getPassword())) {
            if (edt_oldPassword.getLength() != 6) {
                MyToast.showToast("请输入6位原密码");
                return;
            }
            if (!AppState.getUserData().getPassword().equals(oldPassword)) {
                MyToast.showToast("原密码错误");
                return;
            }
        }
        // The new password needs only a length of 6; it is not compared with the old one and has
        // no confirmation field.
        if (edt_newPassword.getLength() != 6) {
            MyToast.showToast("请输入6位新密码");
            return;
        }
        setPassword(oldPassword, newPassword);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    /**
     * isChange is true when a setting was saved, and false on Cancel or when the lock setting was
     * unchanged.
     */
    public interface OnSelectListener {
        void onSelect(boolean isChange);
    }
}
