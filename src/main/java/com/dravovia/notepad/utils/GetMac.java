/*
 * Returns the Wi-Fi (wlan0) hardware address as a hex string with the colons removed, or null when
 * no usable value is found. getMac chooses the lookup from the running API level. Below M it tries
 * three sources in turn: WifiManager through the application context, WifiManager through the
 * given context, then a NetworkInterface scan. On M it reads the sysfs address file, and on N and
 * later it scans NetworkInterface. Every branch strips colons and rejects the value 020000000000
 * before returning.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GetMac {
    public static String getMac(Context context) {
        // Exactly one of the three branches runs, chosen only by SDK_INT.
        int sdk = Build.VERSION.SDK_INT;
        String content = null;
        if (sdk < Build.VERSION_CODES.M) {
            Logs.d("ssss","android 5.0以前的方式获取mac" + content);
            content = getMacDefault(context);
            Logs.d("ssss", "getMac: " + content);
            if (content != null) {
                // Colons are stripped so the later comparison sees the bare form, e.g.
                // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                content = content.replaceAll(":", "");
                Logs.d("ssss", "获取mac--方式1: " + content);
            }
            // Later sources are tried only on null, so an empty string from getMacDefault skips
            // them and is returned, because it matches neither rejected value.
            if (content == null) {
                content = getLocalMacAddressFromWifiInfo(context);
                Logs.d("ssss", "获取mac--方式2: " + content);
                if (content != null) {
                    content = content.replaceAll(":", "");
                }
            }
            if (content == null) {
                // This lookup never returns null: it falls back to "unknown", which the check
                // below treats as no address.
                content = getWlanMacAddress();
                Logs.d("ssss", "获取mac--方式3: " + content);
                if (content != null) {
                    content = content.replaceAll(":", "");
                }
            }
            // Both the rejected value and the "unknown" fallback fall through to the final null
            // return instead of being handed to the caller.
            if (!content.equalsIgnoreCase("020000000000") && !content.equals("unknown")) {
                return content;
            }
        } else if (sdk >= Build.VERSION_CODES.M && sdk < Build.VERSION_CODES.N) {
            content = getMacAddress();
            if (content != null) {
                Logs.d("ssss", "android 6~7 的方式获取的mac" + content);
                content = content.replaceAll(":", "");
                // A rejected value is not returned here; control drops to the shared null return
                // below.
                if (!content.equalsIgnoreCase("020000000000")) {
                    return content;
                }
            }
        } else if (sdk >= Build.VERSION_CODES.N) {
            content = getMacFromHardware();
            if (content != null) {
                Logs.d("ssss", "android 7以后 的方式获取的mac" + content);
                content = content.replaceAll(":", "");
                if (!content.equalsIgnoreCase("020000000000")) {
                    return content;
                }
            }
        }
        // Reached on every path where the chosen source gave null or a rejected value.
        Logs.d("ssss", "没有获取到MAC");
        return null;
    }

    /**
     * android 5.0以后获取mac的方式
     */
    private static String getMacAddress() {
        // Reads only the first line of the sysfs file, and returns null if opening or reading
        // throws an IOException.
        String str = null;
        String strMac = null;
        try {
            try (FileReader fl = new FileReader(new File("/sys/class/net/wlan0/address"));
                 BufferedReader br = new BufferedReader(fl)) {
                // readLine gives null for an empty file, so the method then returns null.
                str = br.readLine();
                strMac = str;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strMac;
    }
    /**
     * Returns the first wlan0 interface (matched case-insensitively) that has a non-empty address,
     * formatted as colon-separated uppercase hex pairs, and otherwise "unknown", including after a
     * SocketException.
     */
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif == null || TextUtils.isEmpty(nif.getName())) {
                    continue;
                }
                if ("wlan0".equalsIgnoreCase(nif.getName())) {//取wifi的mac，还可以用eth0来获得以太网的mac
                    byte[] macBytes = nif.getHardwareAddress();
                    // A null or empty address does not end the scan, so later interfaces are still
                    // checked.
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02X prints a negative byte as its unsigned value, e.g. byte -1
                            // becomes "FF", so every byte takes exactly two characters.
                            builder.append(String.format("%02X:", b));
                        }

                        if (builder.length() > 0) {
                            // Drops the trailing separator, e.g. "AA:BB:" becomes "AA:BB".
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        return builder.toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "unknown";
    }
    /**
     * 这里是android 5.0以前能过获取mac的方式
     */
    private static String getMacDefault(Context context) {
        // Null is returned for a null context, a missing Wi-Fi service, or a failed or null
        // connection info, and an exception from getConnectionInfo is discarded.
        String mac = null;
        if (context == null) {
            return mac;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        // Upper-casing uses Locale.ENGLISH so the result does not depend on the device's language
        // settings.
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 获取mac的第二种方式
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        // Uses the given context directly and returns the WifiInfo value with its case unchanged.
        WifiManager wifiMan = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        return wifiInfo.getMacAddress();

    }

    /**
     * Unlike getWlanMacAddress, this stops at the first wlan0 interface and returns null, not
     * "unknown", when there is no address array or any exception occurs.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            Log.d("Utils", "all:" + all.size());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A missing address ends the whole scan with null instead of moving on to later
                // interfaces.
                if (macBytes == null) {
                    return null;
                }
                Log.d("Utils", "macBytes:" + macBytes.length + "," + nif.getName());
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
