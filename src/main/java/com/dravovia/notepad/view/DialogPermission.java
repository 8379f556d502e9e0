/*
 * Checks runtime permissions through PublicTools and, when any is missing, shows a MyDialogHint
 * explaining why it is needed. Only when the user agrees is the system request made, always with
 * request code 1001. The public methods return true only if everything was already granted at call
 * time. A false result means the outcome arrives later through the activity's permission callback.
 */
package com.dravovia.notepad.view;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

public class DialogPermission {


/**
 * Every permission is checked, so one missing entry is enough to show the hint. The method returns
 * false at once, without waiting for the user's answer.
 */
private boolean getPermission(String[] permissions, String text) {
    boolean permiss_isOk = true;
    for (String permission : permissions) {
        if (!PublicTools.permissionIsOk(PublicTools.getApplicationContext(), permission)) {
            permiss_isOk = false;
        }
    }
    if (permiss_isOk) {
        return true;
    } else {
        MyDialogHint dialogHint = new MyDialogHint("权限申请提示", text);
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean ok) {
                if (ok) {
                    ActivityCompat.requestPermissions(PublicTools.getActivity(), permissions, 1001);
                }
            }
        });

        return false;
    }
}

/**
 * 获取文件读写和读取手机状态(IMEI)的权限
 */
public boolean getImei() {
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    String text = "文件操作权限,用于数据文件的读写!\r\n手机电话操作权限,用于读取IMEI唯一身份标识!";
    // Both permissions share one hint and one system request.
    return getPermission(permissions, text);
}


/**
 * 获取文件读写权限
 */
public boolean getStorage() {
    // Code 1002 selects write-storage access and its explanation text.
    return getPermission(1002);
}

/**
 * 获取权限
 */
private boolean getPermission(int request) {
    // These defaults apply when the request code matches no case below.
    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    String text = "正在申请文件操作权限,用于数据文件的读写!";
    switch (request) {
        case 1002:
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            text = "正在申请文件操作权限,用于数据文件的读写!";
            break;
        case 1003:
            permission = "android.permission.READ_PHONE_STATE";
            text = "正在申请手机电话操作权限,用于读取IMEI唯一身份标识!";
            break;
        case 1004:
            permission = "android.permission.ACCESS_WIFI_STATE";
            text = "正在申请读取WIFI基础信息操作权限,用于判断WIFI是否正常连接!";
            break;
        case 1005:
            permission = "android.permission.BLUETOOTH_ADMIN";
            text = "正在申请蓝牙操作权限,用于连接蓝牙打印机!";
            break;

    }
    if (PublicTools.permissionIsOk(PublicTools.getApplicationContext(), permission)) {
        Logs.d("dddd 权限已通过: " + permission);
        return true;
    } else {
        MyDialogHint dialogHint = new MyDialogHint("权限申请提示", text);
        String[] permissions = new String[]{permission};
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean ok) {
                if (ok) {
                    // The code passed in is not forwarded. The activity always sees request code
                    // 1001, whichever permission was asked for.
                    ActivityCompat.requestPermissions(PublicTools.getActivity(), permissions, 1001);
                }
            }
        });

        return false;
    }
}
}
