/*
 * Sends POST requests to the server and hands the result to an RxJava observer. postData runs post
 * on an io thread, then reads code, data and message from its result and delivers data or an error
 * on the Android main thread. post refuses to send while no user is logged in, except to
 * login-type paths. It sends a JSON body whose values each pass through AES.setEncrypt, with the
 * stored token as a header, and returns the reply after AES.getDecrypt, or a fixed error string on
 * failure. reader and builder are instance fields that post fills and postData clears before each
 * request, while Encrypt, sortMapByKey and bytes2Hex together form a SHA-256 signature over the
 * map values ordered by key.
 */
package com.dravovia.notepad.utils;

import android.util.Log;
import android.widget.Toast;

import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

public class Http_Request<T> {
    private BufferedReader reader;
    private StringBuilder builder;
    public boolean hasSign = true;

    private String TAG = "ssssHttp_Request";

    /**
     * 添加随机数、添加时间戳，并加密
     */
    private String Encrypt(Map<String, Object> params, String time, String random) {
        // Adds time and random to the caller's map itself, so they remain in it afterwards. The
        // map then holds at least two entries, so sortMapByKey never returns null here. Returns
        // null only if the runtime lacks SHA-256, otherwise a 64-character upper-case hex string.
        params.put("time", time);
        params.put("random", random);
        String sortMapByKey = sortMapByKey(params);
        String text = sortMapByKey;
        byte[] bytes = text.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes);
            text = bytes2Hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        return text.toUpperCase();
    }

    /**
     * Masks each byte with 0xFF so negative bytes are not sign-extended, and pads single digits
     * with a leading 0. Byte 0x0A gives "a", padded to "0a", and -1 gives "ff".
     */
    private String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    /**
     * The user id 0 check lets only paths ending in login, getTbVersion or getENum through. The
     * returned 401 text is not a server reply; whether postData parses it or fails on it, the
     * caller gets onError.
     */
    private String post(String urlPath, Map<String, Object> params) {
        if (AppState.getUserData().getUserId() == 0 && !urlPath.endsWith("login") && !urlPath.endsWith("getTbVersion") && !urlPath.endsWith("getENum"))
            return "{code=401,message=设备未登录}";
        String start = "";

        JSONObject jsonObject = new JSONObject();

        StringBuffer data = new StringBuffer();
        try {
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                start = start + key + "=" + AES.setEncrypt(params.get(key)) + "&";

                data.append(key + "=" + AES.setEncrypt(params.get(key)) + "&");
                // Only jsonObject becomes the body; each value is sent as whatever AES.setEncrypt
                // returns for it, under its original key.
                jsonObject.put(key, AES.setEncrypt(params.get(key)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "myPost: ", e);
            e.printStackTrace();
        }
        if (params.size() > 0) {
            start = start.substring(0, start.length() - 1);
        }
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        try {
//            获取url的链接
            URL connectUrl = new URL(urlPath);

            connection = (HttpURLConnection) connectUrl.openConnection();
            connection.setDefaultUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The token is read from AppState user data at call time, so each request carries
            // whatever that store holds then.
            connection.setRequestProperty("token", AppState.getUserData().getToken());
            connection.connect();

            out = new DataOutputStream(connection.getOutputStream());
            // Rewrites the serialised JSON: drops escaped \n sequences, then every backslash, then
            // turns a quote followed by [ and a ] followed by a quote into bare brackets. A value
            // holding "[1,2]" is thus sent as the array [1,2].
            String replaceJson = jsonObject.toString().replaceAll("\\\\n", "")
                    .replaceAll("\\\\","")
                    .replaceAll("\"\\[","[")
                    .replaceAll("\\]\"","]");
            out.write(replaceJson.getBytes());
            out.flush();
            out.close();
            // readLine drops line endings, so each line gets a \n back; the whole reply body is
            // kept in builder.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line + '\n');
            }
            reader.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG + e);
            // Any failure in connecting, writing or reading ends here with a fixed 400 text, so
            // builder is never read on this path.
            return "{code=400,message=网络异常，请检查网络连接状态,data={}}";
        } finally {
            // Runs on both paths; the success path has already closed these, and this covers
            // whatever an exception left open.
            try {
                if (out != null) {
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Reached only after the read loop finished, so builder is set; the decrypted text is what
        // postData parses.
        return AES.getDecrypt(builder.toString());
    }

    /**
     * Concatenates only the values, with no separator, in the order MapKeyComparator gives the
     * keys; null or empty input yields null. Keys the comparator treats as equal keep just one
     * value.
     */
    private String sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, Object> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);

        StringBuffer end = new StringBuffer();

        for (String key : sortMap.keySet()) {
            end.append(sortMap.get(key));
        }
        return end.toString();
    }

    /**
     * Clears the fields so no reply from an earlier call on this instance remains; nothing runs
     * until the Observable is subscribed at the end, which also moves delivery to the main thread.
     */
    public void postData(final Map<String, Object> params, final String url, final boolean isShowMsg, BaseObserver<String> bo) {

        builder = null;
        reader = null;

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                // Runs on Schedulers.io(). Code 200 emits the data field as a string and
                // completes. Any other code emits an error carrying message, after an optional
                // toast; optString gives an empty string if message is absent. Missing code or
                // data, or text that is not JSON, raises JSONException and also becomes onError.
                String result = post(url, params);

                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    if (json.getInt("code") == 200) {
                        emitter.onNext(json.getString("data"));
                        emitter.onComplete();
                    } else {
                        if (isShowMsg)
                            MyToast.showToast(json.getString("message"), Toast.LENGTH_SHORT);
                        emitter.onError(new Exception(json.optString("message")));
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bo);


    }


}
