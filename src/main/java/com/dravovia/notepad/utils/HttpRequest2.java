/*
 * Sends the app's HTTP requests and hands each reply, parsed with Gson into an E_BaseResult2, to
 * the one listener set through setOnHttpResultListener. GET query values and POST map values are
 * each AES-encrypted, every request carries the session token and a timestamp header, and every
 * body read from the network, except a file download, is AES-decrypted before parsing. The public
 * async methods run the blocking get, getFile or post on an RxJava IO thread and deliver the
 * result string on the main thread to processingData. processingData shows toasts, opens the login
 * screen on code 403 and then calls the listener; the NotNewThread and noThreadPost methods do the
 * same work on the calling thread. Network failures are returned as a fixed code-400 string rather
 * than thrown, and requests sent within 1000 ms of each other share the dialogLoad field and
 * AppState.lastLoadTime so that one loading dialog is shown.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

public class HttpRequest2<T> {

    /**
     * Log tag for most messages here; getFile logs under "ssss" instead.
     */
    private String TAG = "ssssHttpRequest2";

    //    ********************************************************************************************* 加载数据的get请求

    private void getData(Map<String, Object> maps, String urls, BaseObserver<String> observable) {
        // Wraps the blocking get in an Observable: the request runs on an IO thread and its one
        // result string reaches the observer's onNext on the main thread. Only onNext is called
        // here, because get reports network failures as a code-400 string instead of throwing.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                emitter.onNext(get(urls, maps));
            }
        }).subscribeOn(Schedulers.io())     // 指定在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程中执行
                .subscribe(observable);

    }

    /**
     * Same threading as getData, but for a download; the emitted string is the small JSON result
     * built by getFile(String, Map, String).
     */
    private void getFile(Map<String, Object> maps, String urls, String fileName, BaseObserver<String> observable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                emitter.onNext(getFile(urls, maps, fileName));
            }
        }).subscribeOn(Schedulers.io())     // 指定在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程中执行
                .subscribe(observable);

    }

    /**
     * Downloads the response body into the image folder under the app storage path and returns a
     * JSON result holding the saved path, not the body itself.
     */
    private String getFile(String urls, Map<String, Object> params, String fileName) {
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection connection = null;
        String path = AppState.getStoragePath() + "/image";
        // The folder is created before the file is opened for writing; FileOutputStream truncates,
        // so a file of the same name is overwritten.
        PublicTools.createFile(path);
        String pathAndName = path + File.separator + fileName;
        String content = "";
        // Each value is encrypted with AES.setEncrypt and joined as key=value&, in the map's
        // keySet order; the trailing & is cut next. Example: {id:5, page:1} becomes id=<enc
        // 5>&page=<enc 1>. An empty map leaves content empty, so the URL ends in a bare '?'.
        for (String key : params.keySet()) {
            content += key + "=" + AES.setEncrypt(params.get(key)) + "&";
        }
        // The guard matters: with an empty map, cutting one character from the empty content would
        // call substring with a negative end and throw.
        if (params.size() > 0) {
            content = content.substring(0, content.length() - 1);
        }
        Logs.d("ssss", urls + "?" + content);
        try {

            URL url = new URL(urls + "?" + content);
            connection = (HttpURLConnection) url.openConnection();
            //设置请求方法为GET
            connection.setRequestMethod("GET");
            //设置连接超时时间（毫秒）
            connection.setConnectTimeout(4000);
            //设置读取超时时间（毫秒）
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Connection", "keep-alive");
            // The token is read from AppState at call time, so a login that finishes between
            // requests applies to the next one; the timestamp is the current time in milliseconds.
            connection.setRequestProperty("Authorization", AppState.getUserData().getToken());
            connection.setRequestProperty("timeStamp", System.currentTimeMillis() + "");

            //返回输入流
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                //读取输入流
                out = new FileOutputStream(pathAndName);
                // Copies in 4 KB chunks until read returns -1; the streams and connection are
                // closed here and again in the finally block.
                byte[] b = new byte[1024 * 4];
                int len;
                while ((len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                }
                out.close();
                in.close();
                connection.disconnect();
            } else {
                //断开连接
                if (connection != null) {
                    connection.disconnect();
                }
                // The failure text shared by every request path here; processingData ends with a
                // code-400 result for it, whether Gson reads it or fails and the fallback result
                // is built.
                return "{code=400,message=网络异常，请检查网络连接状态,data={}}";
            }
        } catch (Exception e) {
            // Any exception, including a connect timeout after 4 s or a read timeout after 15 s,
            // returns the failure string; a partly written file can remain at pathAndName.
            e.printStackTrace();
            Logs.e("ssss", e.toString());
            return "{code=400,message=网络异常，请检查网络连接状态,data={}}";
        } finally {
            //关闭资源
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a complete download: the listener gets
        // {"code":200,"message":"下载成功","data":"<saved path>"}, a body built here and never
        // decrypted.
        JSONObject object = new JSONObject();
        try {
            object.put("code", 200);
            object.put("message", "下载成功");
            object.put("data", pathAndName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    //加载数据的get请求

    private String get(String urls, Map<String, Object> params) {
        // Query string built the same way as in getFile, with the same empty-map handling.
        String content = "";
        for (String key : params.keySet()) {
            content += key + "=" + AES.setEncrypt(params.get(key)) + "&";
        }
        if (params.size() > 0) {
            content = content.substring(0, content.length() - 1);
        }
        Logs.d(TAG, urls + "?" + content);


        //获得数据来源
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        String response = null;
        try {
            URL url = new URL(urls + "?" + content);
            connection = (HttpURLConnection) url.openConnection();
            //设置请求方法为GET
            connection.setRequestMethod("GET");
            //设置连接超时时间（毫秒）
            connection.setConnectTimeout(4000);
            //设置读取超时时间（毫秒）
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Authorization", AppState.getUserData().getToken());
            connection.setRequestProperty("timeStamp", System.currentTimeMillis() + "");

            //返回输入流
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The body is read as UTF-8 line by line, with a '\n' appended to each line, so
                // the text handed to AES.getDecrypt always ends in a newline.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                //读取输入流
                StringBuilder result = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line + "\n");
                }
                reader.close();
                connection.disconnect();
                Log.d("ssss" + "原文:", result + "");
                // The whole body is decrypted as one string; this plain text is what
                // processingData parses.
                response = AES.getDecrypt(result.toString());
                return response;
            } else {
                //断开连接
                if (connection != null) {
                    connection.disconnect();
                }
                return "{code=400,message=网络异常，请检查网络连接状态,data={}}";
            }
        } catch (Exception e) {
            // After an exception, the finally block closes the reader and connection, and the
            // method falls through to the failure string at the end.
            e.printStackTrace();
            Logs.e(TAG, e.toString());
        } finally {
            //关闭资源
            try {
                //关闭缓冲区等资源
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    //断开连接
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "{code=400,message=网络异常，请检查网络连接状态,data={}}";
    }

    /**
     * Returns at once; the result arrives later on the main thread through processingData, so
     * setOnHttpResultListener must have been called before the reply is processed, because
     * processingData calls the listener without a null check.
     */
    public <T> void httpGet(Map<String, Object> maps, String urls, Type type) {
        // A new loading dialog is created only if more than 1000 ms have passed since the last
        // request. lastLoadTime lives in AppState and is reset on every call, so requests fired in
        // quick succession share one dialog.
        if (System.currentTimeMillis() - AppState.lastLoadTime > 1000) {
            dialogLoad = new MyDialogLoad("正在加载!");
        }
        AppState.lastLoadTime = System.currentTimeMillis();
        getData(maps, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                if (dialogLoad != null) {
                    // loadTime is measured from lastLoadTime, which a later request may already have
                    // moved forward. When the response comes within 1000 ms, the dialog is
                    // dismissed after waiting loadTime again. Example: a reply after 300 ms keeps
                    // the dialog up about 600 ms in total. A loadTime of 0 or over 1000 dismisses
                    // at once.
                    long loadTime = System.currentTimeMillis() - AppState.lastLoadTime;
                    if (loadTime <= 1000 && loadTime > 0) {
                        // The wait runs on a new thread so that the main thread, which calls
                        // onNext, is not blocked while the dialog stays up.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(loadTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                dialogLoad.dismiss();
                            }
                        }).start();
                    } else {
                        // When several requests share one dialog, the first reply to arrive
                        // dismisses it, and later replies call dismiss on it again.
                        dialogLoad.dismiss();
                    }
                }
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    /**
     * Download counterpart of httpGet with the same dialog timing; on success the listener's
     * result carries the saved file path in data.
     */
    public <T> void httpGetFile(Map<String, Object> maps, String urls, String fileName, Type type) {
        if (System.currentTimeMillis() - AppState.lastLoadTime > 1000) {
            dialogLoad = new MyDialogLoad("正在加载!");
        }
        AppState.lastLoadTime = System.currentTimeMillis();
        getFile(maps, urls, fileName, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                if (dialogLoad != null) {
                    long loadTime = System.currentTimeMillis() - AppState.lastLoadTime;
                    if (loadTime <= 1000 && loadTime > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(loadTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                dialogLoad.dismiss();
                            }
                        }).start();
                    } else {
                        dialogLoad.dismiss();
                    }
                }
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    /**
     * NoLoad variants show no dialog and leave AppState.lastLoadTime untouched, so they do not affect
     * the dialog timing of other requests.
     */
    public <T> void httpGetNoLoad(Map<String, Object> maps, String urls, Type type) {
        getData(maps, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    //    ********************************************************************************************* 加载数据的post请求
    private MyDialogLoad dialogLoad;

    /**
     * Runs the map overload of post on an IO thread and delivers its string to the observer on the
     * main thread.
     */
    private void postData(Map<String, Object> maps, String urls, BaseObserver<String> observable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                emitter.onNext(post(urls, maps));
            }
        }).subscribeOn(Schedulers.io())     // 指定在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程中执行
                .subscribe(observable);
    }

    /**
     * Same as above for a JSON string the caller has already built.
     */
    private void postData(String json, String urls, BaseObserver<String> observable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                emitter.onNext(post(urls, json));
            }
        }).subscribeOn(Schedulers.io())     // 指定在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程中执行
                .subscribe(observable);
    }

    /**
     * Sends the parameters as a JSON body whose values are each AES-encrypted, and returns the
     * decrypted response text.
     */
    private String post(String urls, Map<String, Object> params) {
        // 未登录时只放行登录等少数接口
        if (AppState.getUserData().getUserId() == 0) {
            // While userId is 0, only URLs ending in login, getTbVersion, getENum or addError
            // reach the network; any other URL gets a code-401 string and no request is made. The
            // JSON-string overload below does not let addError through.
            if (!urls.endsWith("login") && !urls.endsWith("getTbVersion") && !urls.endsWith("getENum")) {
                if (!urls.endsWith("addError")) {
                    // If Gson reads this string, code 401 lands in processingData's last branch,
                    // not in the 403 branch that opens the login screen.
                    return "{code=401,msg=设备未登录}";
                }
            }
        }
        //给参数加密
        JSONObject jsonObject1 = new JSONObject();
        StringBuffer content = new StringBuffer();
        try {
            // Each value is encrypted on its own before it is put under its key. A JSONException
            // ends the loop, so the body holds only the keys put before it.
            for (String key : params.keySet()) {
                content.append(key + "=" + AES.setEncrypt(params.get(key)) + "&");
                jsonObject1.put(key, AES.setEncrypt(params.get(key)));
            }
        } catch (JSONException e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }

        //获得数据来源（也就是请求返回的数据）
        Log.d(TAG, "myPost: " + urls + "   " + jsonObject1);
        DataOutputStream out = null;
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urls);
            conn = (HttpURLConnection) url.openConnection(); // 建立连接
            conn.setDefaultUseCaches(false); // post请求不能使用缓存
            conn.setDoInput(true); // 设置是否从httpUrlConnection读入，默认情况下是true
            conn.setDoOutput(true); // 设置是否向httpUrlConnection输出，post请求参数要放在http正文内，因此需要设为true
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Charset", "utf-8"); // 设置客户端的接受请求编码格式
            conn.setRequestMethod("POST"); // 设置请求方式
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Authorization", AppState.getUserData().getToken());
            conn.setRequestProperty("timeStamp", System.currentTimeMillis() + "");
            conn.connect();
            out = new DataOutputStream(conn.getOutputStream()); // 写入urlConnection的二进制流
            String s = jsonObject1.toString();
            // A list passed as a string value arrives as a real JSON array (see unwrapArrays).
            s = unwrapArrays(s);
            Logs.d(TAG, "  上传时的数据: " + s);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the Content-Type header.
            out.write(s.getBytes());
            out.flush();
            out.close();
            // A status of 400 or above makes getInputStream throw an IOException, so such replies
            // end in the catch block with the failure string; unlike get, other statuses are read
            // and decrypted.
            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "utf-8"));
            StringBuilder result = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line + "\n");
            }
            reader.close();
            conn.disconnect();
            String abs = result + "";
            // As in get, the full body, with a newline after every line, is decrypted in one call.
            String decrypted = AES.getDecrypt(abs);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG, e.toString());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "{code=400,message=网络异常，请检查网络连接,data={}}";
    }

    /**
     * Sends the caller's JSON string as given, apart from unwrapArrays; its values are not
     * encrypted here, unlike in the map overload.
     */
    private String post(String urls, String jsonstr) {
        // 未登录时只放行登录等少数接口
        if (AppState.getUserData().getUserId() == 0) {
            // Same login gate as the map overload, except that addError is not allowed through.
            if (!urls.endsWith("login") && !urls.endsWith("getTbVersion") && !urls.endsWith("getENum")) {
                return "{code=401,msg=设备未登录}";
            }
        }
        //获得数据来源（也就是请求返回的数据）
        DataOutputStream out = null;
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urls);
            conn = (HttpURLConnection) url.openConnection(); // 建立连接
            conn.setDefaultUseCaches(false); // post请求不能使用缓存
            conn.setDoInput(true); // 设置是否从httpUrlConnection读入，默认情况下是true
            conn.setDoOutput(true); // 设置是否向httpUrlConnection输出，post请求参数要放在http正文内，因此需要设为true
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Charset", "utf-8"); // 设置客户端的接受请求编码格式
            conn.setRequestMethod("POST"); // 设置请求方式
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Authorization", AppState.getUserData().getToken());
            conn.setRequestProperty("timeStamp", System.currentTimeMillis() + "");
            conn.connect();
            out = new DataOutputStream(conn.getOutputStream()); // 写入urlConnection的二进制流

            String s = jsonstr;

            // Same clean-up as the map overload, applied to the caller's JSON string: only string
            // values that hold a JSON array are unwrapped.
            s = unwrapArrays(s);
            Logs.d(TAG, "  上传时的数据: " + s);
            out.write(s.getBytes());
            out.flush();
            out.close();
            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "utf-8"));
            StringBuilder result = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line + "\n");
            }
            reader.close();
            conn.disconnect();
            String abs = result + "";
            String decrypted = AES.getDecrypt(abs);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG, e.toString());
            // Only this overload shows a toast in its catch block; it still returns the failure
            // string, which processingData handles as well.
            MyToast.showToast("网络异常，请检查网络连接");
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "{code=400,message=网络异常，请检查网络连接,data={}}";
    }

    /**
     * Posts asynchronously with the same dialog timing and listener order as httpGet.
     */
    public <T> void httpPost(Map<String, Object> maps, String urls, Type type) {

        if (System.currentTimeMillis() - AppState.lastLoadTime > 1000) {
            dialogLoad = new MyDialogLoad("正在加载!");
        }
        AppState.lastLoadTime = System.currentTimeMillis();
        Logs.d(TAG, "httpPost: " + urls + " : " + maps.toString());
        postData(maps, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                if (dialogLoad != null) {
                    long loadTime = System.currentTimeMillis() - AppState.lastLoadTime;
                    if (loadTime <= 1000 && loadTime > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(loadTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                dialogLoad.dismiss();
                            }
                        }).start();
                    } else {
                        dialogLoad.dismiss();
                    }
                }
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    /**
     * JSON-string variant of httpPost; json must be non-null, because its toString is called for
     * the log before the request starts.
     */
    public <T> void httpPost(String json, String urls, Type type) {

        if (System.currentTimeMillis() - AppState.lastLoadTime > 1000) {
            dialogLoad = new MyDialogLoad("正在加载!");
        }
        AppState.lastLoadTime = System.currentTimeMillis();
        Logs.d(TAG, "httpPost: " + urls + " : " + json.toString());
        postData(json, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                if (dialogLoad != null) {
                    long loadTime = System.currentTimeMillis() - AppState.lastLoadTime;
                    if (loadTime <= 1000 && loadTime > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(loadTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                dialogLoad.dismiss();
                            }
                        }).start();
                    } else {
                        dialogLoad.dismiss();
                    }
                }
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    /**
     * Same as httpPost without the loading dialog and without touching lastLoadTime.
     */
    public <T> void httpPostNoLoad(Map<String, Object> maps, String urls, Type type) {

        Logs.d(TAG, "httpPost: " + urls + " : " + maps.toString());
        postData(maps, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    /**
     * No dialog and no lastLoadTime update, like the map version above.
     */
    public <T> void httpPostNoLoad(String json, String urls, Type type) {

        Logs.d(TAG, "httpPost: " + urls + " : " + json.toString());
        postData(json, urls, new BaseObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                super.onNext(response);
                //处理返回数据
                processingData(urls, response, type);
            }
        });
    }

    //        不开线程函数
    public <T> void httpPostNotNewThread(Map<String, Object> maps, String urls, Type type) {
        // Runs post and processingData on the calling thread, so the listener is called before
        // this method returns. On Android's main thread the network call is refused with an
        // exception, which post catches and turns into the failure string.
        Logs.d(TAG, "httpPost: " + urls + " : " + maps.toString());
        String response = post(urls, maps);
        //处理返回数据
        processingData(urls, response, type);
    }

    /**
     * Blocking post that returns the parsed result instead of calling the listener: no toasts, no
     * login redirect, and null when Gson cannot read the response.
     */
    public <T> E_BaseResult2<T> noThreadPost(String urls, Map<String, Object> map, Type type) {
        Logs.d("ssss" + urls);
        String response = post(urls, map);
        Logs.d(response);
        E_BaseResult2<T> baseResult = null;
        try {
            Gson gson = new Gson();
            baseResult = gson.fromJson(response, type);
        } catch (Exception e) {
            Logs.e(urls);
            Logs.e(TAG, e.toString());
        }
        return baseResult;
    }

    /**
     * String-body version of httpPostNotNewThread; post(String, String) can also show its failure
     * toast on this thread.
     */
    public <T> void httpPostNotNewThread(String json, String urls, Type type) {
        Logs.d(TAG, "httpPost: " + urls + " : " + json.toString());
        String response = post(urls, json);
        //处理返回数据
        processingData(urls, response, type);
    }
    //********************************************************************************************* 处理返回的数据

    private void processingData(String urls, String respose, Type type) {
        // Responses longer than 200 characters are logged cut to their first 200 with "...."
        // appended; the full text is still parsed.
        if (respose.length() > 200) {
            Logs.d(TAG, urls + " 返回数据: " + respose.substring(0, 200) + "....");
        } else {
            Logs.d(TAG, urls + " 返回数据: " + respose);
        }
        E_BaseResult2<T> baseResult = null;
        //string类型转json
        try {
            Gson gson = new Gson();
            // type must resolve to E_BaseResult2 or a subtype; any other type throws a
            // ClassCastException, which the catch turns into the fallback result below.
            baseResult = gson.fromJson(respose, type);
        } catch (Exception e) {
            Logs.e(TAG, urls + " 错误:" + e.toString());
        }
        // Null covers both a parse failure and Gson returning null; a code-400 result is built
        // instead, so the listener is called on every path.
        if (baseResult == null) {
            baseResult = new E_BaseResult2<T>();
            baseResult.setCode(400);
            baseResult.setMessage("网络异常，请检查网络连接");
            onHttpReturnListener.onReturn(baseResult);
        } else {
            // Code 200 needs no extra handling; the listener gets the result below, as with every
            // other code.
            if (baseResult.getCode() == 200) {    //请求成功

            } else if (baseResult.getCode() == 403) {
                // For 403 the toast reports that the user is not logged in, and the login screen
                // is started from the current activity if one is found; the listener is still
                // called afterwards.
                MyToast.showToast("您还未登录!", 0);
                Activity activity = null;
                try {
                    activity = PublicTools.getActivity();
                    if (PublicTools.isNull(activity)) {

                    } else {
                        Intent intent = new Intent(activity, A_Login.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            } else {  //请求失败
                // Any other code, including 401 and the code-400 failure strings when Gson reads
                // them, shows the result's message as a toast.
                Logs.d(baseResult.getMessage() + " : " + urls);
                MyToast.showToast(baseResult.getMessage(), 0);
            }
            onHttpReturnListener.onReturn(baseResult);
        }
    }

    /**
     * One listener per instance, shared by every request that instance sends; calling
     * setOnHttpResultListener again replaces it for replies still pending. The field is raw, so
     * its type parameter is not checked against the Type passed in.
     */
    private OnHttpResultListener onHttpReturnListener;


    // 自定义回调接口
    public interface OnHttpResultListener<T> {
        /**
         * Called on the main thread for the async methods and on the caller's thread for the
         * NotNewThread methods.
         */
        void onReturn(E_BaseResult2<T> baseResult);
    }

    // 设置监听的方法
    public void setOnHttpResultListener(OnHttpResultListener onHttpReturnListener) {
        this.onHttpReturnListener = onHttpReturnListener;
    }

    /**
     * A string value that holds a JSON array loses its quotes and one level of escapes, its escaped
     * newlines dropped. Example: {"ids":"[1,2]"} is sent as {"ids":[1,2]}. Other values, such as
     * note text, keep their escaped quotes, newlines and backslashes.
     */
    private static String unwrapArrays(String s) {
        // Matches an opening quote not preceded by a backslash, then captures as group 1 text that
        // starts with '[' and ends with ']' just before the closing quote; the escape branch
        // consumes each backslash pair, so an escaped quote cannot end the match, and the
        // possessive quantifiers stop backtracking. Any string value starting with [ and ending
        // with ] qualifies, whether or not its contents are a valid array.
        Matcher arrays = Pattern.compile("(?<!\\\\)\"(\\[[^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+(?<=\\]))\"").matcher(s);
        StringBuffer unwrapped = new StringBuffer();
        while (arrays.find()) {
            // Inside the match, each backslash-n pair is removed and any other backslash pair
            // keeps only its second character; quoteReplacement keeps $ and backslashes in the
            // result literal. Example: the JSON text "[{\"a\":\"x\/y\"}]" becomes [{"a":"x/y"}].
            arrays.appendReplacement(unwrapped, Matcher.quoteReplacement(arrays.group(1).replaceAll("\\\\n|\\\\(.)", "$1")));
        }
        // appendTail copies the text after the last match, so input without such values is
        // returned unchanged.
        arrays.appendTail(unwrapped);
        return unwrapped.toString();
    }
}
