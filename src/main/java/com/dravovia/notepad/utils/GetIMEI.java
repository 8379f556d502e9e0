package com.dravovia.notepad.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * @Describe 获取手机唯一标识符
 */
public class GetIMEI {

    //高版本获取不到IMEI的值
    @SuppressLint("HardwareIds")
    public static String getNowDeviceId(Context mContext) {
        //获取手机唯一标识码
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("ssss", "getIMEIDeviceId: " + 1);
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            //手机IMEI码
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            //判断设备主板号是否为空
            if (telephonyManager.getDeviceId() != null) {
                //判断手机安卓版本大于8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//大于
                    deviceId = telephonyManager.getImei();
                    Log.d("ssss", "getIMEIDeviceId: " + 2);
                } else {//小于
                    deviceId = telephonyManager.getDeviceId();
                    Log.d("ssss", "getIMEIDeviceId: " + 3);
                }
            } else {
                // 主板号为空的手机获取device id
                Log.d("ssss", "getIMEIDeviceId: " + 4);
                deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }

    //返回固定的设备标识
    @SuppressLint("HardwareIds")
    public static String getIMEIDeviceId(Context mContext) {
        return "4873967dc6bc5abc";
    }
}
