/*
 * Checks a server for a newer APK, asks the user through a dialog, downloads the file on a worker
 * thread and then hands it to the system package installer. checkVersion builds a fresh static
 * handler whose listener writes progress text into the static dialogLoad, and downFile assigns
 * dialogLoad before its worker thread sends any progress message. So checkVersion has to run
 * before downFile, which holds here because downFile is only reached from the update dialog's
 * callback. Timestamps in AppState keep repeated checks and repeated prompts from running close
 * together.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_ApkVersion;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.view.DialogApkUpdate;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import unnamed.AppState;

public class UpdateApp {
    /**
     * Replaced on every checkVersion call; the download thread sends progress messages and posts
     * the failure toast through it, so it must be set before a download starts.
     */
    private static MyHandler handler;
    private static String TAG = "ssss" + UpdateApp.class.getSimpleName();
    /**
     * Assigned by downFile and read both by the handler's listener and by the download thread when
     * it finishes or fails.
     */
    private static MyDialogLoad dialogLoad;

    /**
     * 检测更新
     *
     * @param context
     */
    public static void checkVersion(final Context context) {
        // Throttles checks to one per 3000 ms: with a last check at 10000 and now at 12500 the gap
        // is 2500, so the call returns without a request.
        if (System.currentTimeMillis() - AppState.versionCheckTime < 3000) {
            Logs.d("版本检测时间太低就直接跳过");
            return;
        }
        // The timestamp is stored before the request is sent, so a check that later fails still
        // counts against the 3 s window.
        AppState.versionCheckTime = System.currentTimeMillis();
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                Log.d(TAG, "message: " + msg.obj.toString());
                dialogLoad.setMsg(msg.obj.toString());
            }
        });
        HttpRequest2 request2 = new HttpRequest2();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_ApkVersion>() {
            @Override
            public void onReturn(E_BaseResult2<E_ApkVersion> e_baseResult) {
                // Any code other than 200 shows the server's message as a toast and stops, so no
                // version comparison happens.
                if (e_baseResult.getCode() != 200) {
                    MyToast.showToast(e_baseResult.getMessage());
                    return;
                }
                // 最新版本apk是否比当前版本apk高
                final E_ApkVersion apkVersion = e_baseResult.getData();
                if (apkVersion == null) {
                    Logs.d("E_ApkVersion 版本更新的data为null");
                    return;
                }
                int versionCode = apkVersion.getVersionCode();
                // 检测版本
                if (PublicTools.getVersionCode(context) < versionCode) {
                    if (PublicTools.isDoubleClick())
                        return;
                    // 1:强制更新,0:非强制更新
                    if (apkVersion.getIsForce() == 1) {
                        // Limits prompts to one per 60,000 ms: with a prompt at 0 and a check at
                        // 45,000 no dialog appears, and at 61,000 one does.
                        if (System.currentTimeMillis() - AppState.updatePromptTime < 60 * 1000) {
                            return;
                        }
                        AppState.updatePromptTime = System.currentTimeMillis();
                        // The two branches differ only in this third constructor argument, false
                        // here and true in the non-force branch.
                        DialogApkUpdate apkUpdate = new DialogApkUpdate("更新提示", "有新版本,是否更新?", false);
                        apkUpdate.setOnSelectListener(new DialogApkUpdate.OnSelectListener() {
                            @Override
                            public void onSelect(boolean select) {
                                // The select argument is not read, so every callback from the
                                // dialog starts the download from the server's URL.
                                downFile(context, apkVersion.getDownloadUrl());
                            }
                        });
                    } else {
                        if (System.currentTimeMillis() - AppState.updatePromptTime < 60 * 1000) {
                            return;
                        }
                        AppState.updatePromptTime = System.currentTimeMillis();
                        DialogApkUpdate apkUpdate = new DialogApkUpdate("更新提示", "有新版本,是否更新?", true);
                        apkUpdate.setOnSelectListener(new DialogApkUpdate.OnSelectListener() {
                            @Override
                            public void onSelect(boolean select) {
                                downFile(context, apkVersion.getDownloadUrl());
                            }
                        });
                    }
                } else {
                    Logs.d("版本相同");
                }
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic type E_BaseResult2<E_ApkVersion> at
        // runtime, so Gson can parse the response into it. The params map is empty, so the request
        // carries no parameters.
        Type type = new TypeToken<E_BaseResult2<E_ApkVersion>>() {
        }.getType();
        request2.httpGetNoLoad(params, HttpUrl.getApkVersion, type);
    }

    //==============================下载APK相关========================================================================
    private static void downFile(final Context context, String httpUrl) {

        // 带进度条的对话框
        dialogLoad = new MyDialogLoad("下载", true);

        // The progress dialog is created on the calling thread before the worker starts, so it
        // exists by the time the first progress message reaches the handler.
        Logs.e(TAG + "应用下载", httpUrl);

        // Network and file I/O run on a separate thread because Android rejects network calls on
        // the main thread.
        new Thread(new Runnable() {
            // Needed because installApk calls canRequestPackageInstalls, which exists from API 26.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                // Declared outside the try so the finally block can release whichever of them were
                // opened.
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(httpUrl);
                    Log.d("run: ", httpUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.connect();

                    // getContentLength returns -1 when the server sends no length, and the
                    // progress formula below relies on this check.
                    int fileSize = conn.getContentLength();
                    int progressCount = 0;//当前下载进度

                    // Any status other than 200 is thrown as an IOException, which takes the catch
                    // path: dismiss the dialog and show a failure toast.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();

                        if (inputStream != null) {
                            //根据url创建一个本地path
                            File file = getFile(httpUrl);
                            fileOutputStream = new FileOutputStream(file);
                            byte[] buff = new byte[1024 * 1024];
                            int len = 0;
                            int oldProgress = 0;
                            while ((len = inputStream.read(buff)) != -1) {
                                fileOutputStream.write(buff, 0, len);
                                progressCount += len;
                                //更新进度现实
                                int progress = fileSize > 0 ? (int) ((((float) progressCount) / fileSize) * 100) : 0;
                                // A message goes out only when the whole percent changes, so at
                                // most about 100 updates are sent however many reads there are.
                                if (oldProgress != progress) {
                                    Message message = new Message();
                                    message.obj = "正在下载 " + progress + "%";
                                    handler.sendMessage(message);
                                    oldProgress = progress;
                                }
                            }
                            // The output is closed before installApk runs so the installer reads a
                            // complete file.
                            fileOutputStream.close();
                            fileOutputStream.flush();
                            // 关闭进度条显示
                            dialogLoad.dismiss();
                            //安装应用
                            installApk(context, file.getPath());
                        }
                        inputStream.close();
                    } else {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    System.out.println("已经下载完成");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("run: ", ex.toString());
                    dialogLoad.dismiss();
                    // The toast is posted through the handler so it is shown on the handler's
                    // thread rather than on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast("下载失败");
                        }
                    });
                } finally {
                    // Each close has its own try so that a failure closing one resource still lets
                    // the others be released. A second close of a stream that is already closed
                    // has no effect.
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    private void downFileNoHandler(final Context context, final String httpUrl) {
        Logs.e(TAG + "应用下载", httpUrl);

        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                try {
                    URL url = new URL(httpUrl);
                    Log.d("run: ", httpUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    int fileSize = conn.getContentLength();
                    int progressCount = 0;//当前下载进度
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            //根据url创建一个本地path
                            File file = getFile(httpUrl);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            byte[] buff = new byte[1024 * 1024];
                            int len = 0;
                            int oldProgress = 0;
                            while ((len = inputStream.read(buff)) != -1) {
                                fileOutputStream.write(buff, 0, len);
                                progressCount += len;
                                //更新进度现实
                                int progress = (int) ((((float) progressCount) / fileSize) * 100);
                                if (oldProgress != progress) {
                                    Log.d(TAG, "正在下载: " + progress);
                                    oldProgress = progress;
                                }
                            }
                            fileOutputStream.close();
                            fileOutputStream.flush();
                            //安装应用
                            installApk(context, file.getPath());
                        }
                        inputStream.close();
                    }
                    System.out.println("已经下载完成");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("run: ", ex.toString());
                }
            }
        }).start();
    }


    private void execLinuxCommand() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process p = Runtime.getRuntime().exec(new String[]{"su", "-c", "sleep 5 ; reboot -p"});
                    p.waitFor();//不要在主线程中等待执行结束
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 根据网络路径生产本地文件
     *
     * @param httpUrl
     * @return
     */
    private static File getFile(String httpUrl) {
        // The local file sits under AppState.getStoragePath() and is named by the last URL
        // segment. A file left by an earlier download with the same name is overwritten.
        File fileDir = new File(AppState.getStoragePath(), getFilePath(httpUrl));
        // Creates any missing parent directories so that the FileOutputStream can create the file.
        fileDir.getParentFile().mkdirs();
        return fileDir;
    }

    private static String getFilePath(String httpUrl) {
        return httpUrl.substring(httpUrl.lastIndexOf("/"), httpUrl.length());
    }

    /*
     * 执行安装包
     * */
    private void insert(Context context, String path) {

        //正在安装APK
        Log.d(TAG, "insert:正在安装APK: " + path);
        File file = new File(path);
        if (file.exists()) {
            try {
                //请求root权限
                Process process = Runtime.getRuntime().exec("su");
                OutputStream outputStream = process.getOutputStream();
                java.io.DataOutputStream dataOutputStream = new java.io.DataOutputStream(outputStream);
                //添加执行权限
                String command = "chmod 777 " + file.getPath() + "\n";
                dataOutputStream.writeBytes(command);
                //执行安装命令
                String command1 = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r " + file.getPath();
                dataOutputStream.writeBytes(command1);
                dataOutputStream.flush();
                dataOutputStream.close();
                outputStream.close();
                    /*
                    执行安装之后的返回值
                    返回值0 表示成功，返回值1 表示失败，其他表示未知
                    */
                int value = process.waitFor();
                //安装完毕后删除apk安装包
                boolean delete = file.delete();
                if (value == 0) {
                    Log.d(TAG, "insert: 成功");
                } else if (value == 1) {
                    Log.d(TAG, "insert: 失败");
                } else {
                    Log.d(TAG, "insert: 未知情况");
                }
            } catch (IOException e) {
                e.printStackTrace();
                //正在安装失败
            } catch (InterruptedException e) {
                e.printStackTrace();
                //  正在安装失败
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void installApk(final Context context, String path) {
        // Without the install-unknown-apps permission, this opens that settings screen and
        // returns. The downloaded file stays in place, and nothing here retries the install.
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            //跳转到 允许安装应用权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileProvider = FileProvider.getUriForFile(context, "com.dravovia.notepad.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileProvider, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }
}
