package com.dravovia.notepad.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * @Describe 错误上传日志
 */
public class ErrorUploadDbLog {
    public void uploadDbLog(final Context context, final String error, final OnUploadListener onUploadListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataBaseHelper dataBaseHelper = new DataBaseHelper();
                final String dirName = AppState.getStoragePath() + "/zip";
                String path = dataBaseHelper.exportDB(dirName + "/"
                        + PublicTools.getRandomNumber() + "book" + ".db");
                final List<String> paths = new ArrayList<>();
                paths.add(path);
                FtpHelper ftpHelper = new FtpHelper();
                String logZipPath = dirName + "/" + PublicTools.getRandomNumber() + "Log.zip";

                Logs.writeFileLog2();
                try {
                    ZipUtil.getInstance().compression(AppState.getStoragePath() + "/Log", logZipPath);
                } catch (Exception e) {
                    Logs.d("压缩失败" + e.toString());
                    e.printStackTrace();
                }

                paths.add(logZipPath);
                ftpHelper.uploads(paths, new BaseObserver<List<String>>() {
                    @Override
                    public void onNext(@NonNull List<String> s) {
                        super.onNext(s);
                        File file = new File(dirName);
                        File[] files = file.listFiles();
                        for (File file1 : files) {
                            if (file1.delete()) {
                                Logs.d(" 文件删除成功");
                            } else {
                                Logs.d(" 文件删除失败");
                            }
                        }
                        if (s.size() != paths.size()) {
                            Logs.d("ssss", "上传失败: " + s);
                            if (onUploadListener != null) {
                                onUploadListener.onUpload(false, "上传失败");
                            }
                            return;
                        } else {
                            Logs.d("ssss", "上传成功: " + s);
                        }
                        HttpRequest2 httpRequest = new HttpRequest2();
                        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener() {
                            @Override
                            public void onReturn(E_BaseResult2 result) {
                                Logs.d("ssss", "onReturn: " + result.getMessage());
                                if (onUploadListener == null) {
                                    return;
                                }
                                if (result.getCode() == 200) {
                                    onUploadListener.onUpload(true, result.getMessage());
                                } else {
                                    onUploadListener.onUpload(false, result.getMessage());
                                }
                            }
                        });
                        Map<String, String> map = new HashMap<>();
                        map.put("deviceNumber", GetIMEI.getIMEIDeviceId(context) + "/http://203.0.113.10:8080/" + AppState.getUserData().getGateName()
                                + "/版本:" + PublicTools.getVersionName(context));
                        map.put("error", error);
                        map.put("dbPath", s.get(0));
                        map.put("logPath", s.get(1));
                        Type type = new TypeToken<E_BaseResult2>() {
                        }.getType();
                        httpRequest.httpPostNoLoad(map, HttpUrl.checkAddError(), type);
                    }
                });
            }
        }).start();
    }

    /**
     * 上传日志
     */
    public interface OnUploadListener {
        public void onUpload(boolean isSuccess, String msg);
    }
}
