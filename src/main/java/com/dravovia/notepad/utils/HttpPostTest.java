/*
 * Sends a POST whose JSON body holds each map value after AES.setEncrypt. It decrypts the response
 * with AES.getDecrypt and parses it with Gson on a new thread. httpPost is the public entry point
 * and delegates to post. post builds the JSON object, sends it over HttpURLConnection with JSON
 * headers and the token as Authorization, and reads the reply line by line. When no body is read,
 * post returns a fixed error text. A toast is shown only when parsing yields null.
 */
package com.dravovia.notepad.utils;

import com.google.gson.Gson;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.view.MyToast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostTest {
    private String TAG = "ssss";

    private String post(String url, Map<String, Object> maps, String token) {
        Logs.d(url);
        JSONObject js=new JSONObject();

        StringBuffer sbf = new StringBuffer();
        String params = "";
        try {
            for (String key : maps.keySet()) {
                params += (key + "=" + AES.setEncrypt(maps.get(key)) + "&");
                sbf.append(key + "=" + AES.setEncrypt(maps.get(key)) + "&");
                // The JSON object with the encrypted values is the only form written to the
                // connection.
                js.put(key,AES.setEncrypt(maps.get(key)));
            }
        } catch (JSONException e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
        if (maps.size() > 0) {
            params = params.substring(0, params.length() - 1);
        }
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        DataOutputStream dataOutputStream = null;
        String body = null;
        try {
            URL dataUrl = new URL(url);
            connection = (HttpURLConnection) dataUrl.openConnection();
            connection.setDefaultUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // A connect wait over 3 s or a read wait over 15 s throws into the catch below,
            // leaving body null.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The token is sent unchanged as the Authorization header value.
            connection.setRequestProperty("Authorization", token);
            connection.connect();


            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            String json = js.toString();
            // Removes literal "\n" sequences, then every backslash, then the quotes around
            // bracketed values, e.g. "\/" becomes "/" and {"ids":"[1,2]"} becomes {"ids":[1,2]}.
            json=json.replaceAll("\\\\n", "").replaceAll("\\\\", "").replaceAll("\"\\[","[").replaceAll("\\]\"","]");
            Logs.d(TAG,"  上传时的数据: "+json);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            dataOutputStream.write(json.getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();

            // getInputStream throws an IOException on an error status such as 404, which leaves
            // body null and selects the fallback text.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing "\n", including the last, before the text is
                // decrypted.
                builder.append(line + "\n");
            }
            reader.close();
            connection.disconnect();
            try {
                dataOutputStream.close();
                reader.close();
                if (connection != null) {
                    connection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            body = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG,e.toString());
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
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
        // decryption errors propagate to the caller instead of being reported as a network error
        if (body != null) {
            return AES.getDecrypt(body);
        }
        // Gson's lenient parsing accepts this text's unquoted keys when httpPost parses it.
        return "{code=400,message=网络异常，请检查网络连接,data={}}";
    }

    /**
     * Returns immediately, and each call starts a new thread that performs the request and the
     * parse.
     */
    public <T> void httpPost(final Map<String, Object> maps, final String urls, final Type dataType, final String token) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = post(urls, maps, token);
                Logs.d("返回数据:" + json);
                E_BaseResult2<T> result = null;
                try {
                    // Any Gson exception is logged and leaves result null, which leads to the
                    // toast below.
                    result = new Gson().fromJson(json, dataType);
                } catch (Exception e) {
                    Logs.e(TAG, e.toString());
                }

                if (result == null) {
                    MyToast.showToast("网络繁忙", 1);
                }
            }
        }).start();

    }
}
