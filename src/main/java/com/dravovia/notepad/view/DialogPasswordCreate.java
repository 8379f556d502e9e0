/*
 * Shows a non-cancelable dialog where the user types a six-character password twice and, once both
 * entries have length 6 and match, posts it to the reset-password endpoint as newPassword with an
 * empty oldPassword. On a 200 response whose data is the string "true", the handler turns the lock
 * flag on in AppState's user data, stores the password and persists both through
 * MyApplication.saveData before reporting to the listener and closing. The dialog is built and
 * shown inside the constructor, so setOnSelectListener is called on the new object afterwards and
 * must be in place before either button is tapped.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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
 * 创建密码弹窗
 */

public class DialogPasswordCreate {
    /**
     * Filled from PublicTools.getActivity; when null the constructor returns early, so no dialog
     * is shown and the listener is never called.
     */
    private Activity context;
    private MyEditTextPassword edt_password, edt_password_again;
    private String password;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;


    /**
     * Builds the dialog on the calling thread with no runOnUiThread hop, so the caller must
     * already be on the UI thread.
     */
    public DialogPasswordCreate() {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        initView();
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        // With cancel disabled, back presses and outside taps do nothing, so the only exits are
        // the two button handlers.
        alertDialog.setCancelable(false);
        // The dialog is shown before its window is configured, so the custom layout set below
        // replaces the builder's default content instead of being overwritten by it.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent); //控除默认边框
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the password fields
        // inside this dialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出输入法
        window.setContentView(R.layout.dialog_password_create);
        window.setGravity(Gravity.CENTER);
        //控件绑定
        edt_password = window.findViewById(R.id.dialog_password_create_edt_password);
        edt_password.requestFocus();
        edt_password_again = window.findViewById(R.id.dialog_password_create_edt_password_again);
        View btn_sure = window.findViewById(R.id.dialog_password_create_btn_sure);
        //点击事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lengths are checked before the comparison, so "12345" is rejected with a
                // length toast even when both entries match.
                if (edt_password.getLength() != 6) {
                    MyToast.showToast("请输入6位密码", Toast.LENGTH_LONG);
                    return;
                }
                if (edt_password_again.getLength() != 6) {
                    MyToast.showToast("请输入6位确认密码", Toast.LENGTH_LONG);
                    return;
                }
                String password_1 = edt_password.getText();
                String password_2 = edt_password_again.getText();
                // Example: "123456" and "123465" both pass the length checks but differ here, so
                // no request is sent.
                if (!password_1.equals(password_2)) {
                    MyToast.showToast("两次密码不同");
                    return;
                }
                //设置密码
                setPassword(password_1);
            }
        });
        window.findViewById(R.id.dialog_password_create_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports (false, "") and drops the dialog reference, which is the signal
                // the network callback below checks.
                onSelectListener.onSelect(false, "");
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    private void setPassword(String newPassword) {
        final String newPassword2 = newPassword;
        HttpRequest2<String> request = new HttpRequest2<>();
        //请求监听
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                // The server must return code 200 and data equal to "true"; any other code shows
                // the server message, and any other data shows a generic failure.
                if (result.getCode() != 200) {
                    MyToast.showToast("密码设置失败," + result.getMessage());
                    return;
                }
                if (!result.getData().equals("true")) {
                    MyToast.showToast("设置失败");
                    return;
                }
                MyToast.showToast("密码设置成功");
                // User data is updated and saved before the dialog check below, so the new
                // password is persisted even if the user cancelled while the request was in
                // flight.
                AppState.getUserData().setOpenPassword(1);
                AppState.getUserData().setPassword(newPassword2);
                ((MyApplication) context.getApplication()).saveData();
                // A null reference means Cancel was tapped during the request; the listener
                // already received false, so it is not called a second time.
                if (alertDialog == null) {
                    return;
                }
                onSelectListener.onSelect(true, newPassword2);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
        //请求体
        Map<String, Object> map = new HashMap<>();
        // The old password is sent empty because this dialog only creates a first password.
        map.put("oldPassword", "");
        map.put("newPassword", newPassword2);
        //发送请求
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        // The TypeToken carries the full generic type so the response is parsed as E_BaseResult2
        // holding a String.
        request.httpPost(map, HttpUrl.resetPassword, type);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * isSure is true with the saved password on success, or false with "" on cancel.
     */
    public interface OnSelectListener {
        void onSelect(boolean isSure, String newPassword);
    }
}
