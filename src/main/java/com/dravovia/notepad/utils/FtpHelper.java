package com.dravovia.notepad.utils;

import android.util.Log;

import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import unnamed.AppState;

public class FtpHelper {
    private int port = Integer.getInteger("notepad.ftpPort", 2121);  //端口号
    private String userName = System.getProperty("notepad.ftpUser", "admin");  //用户名
    private String password = System.getProperty("notepad.ftpPassword", "");  //密码


    private void ZipFiles(String folderPath, String fileName, ZipOutputStream zipOutputSteam) throws IOException {
        if (zipOutputSteam == null) {
            return;
        }
        File file = new File(folderPath + fileName);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            zipOutputSteam.closeEntry();
        } else {
            //文件夹
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                ZipFiles(folderPath + fileName + "/", fileList[i], zipOutputSteam);
            }
        }
    }


    //改变目录路径
    private void createDir(String destDirName, FTPClient ftpClient) throws IOException {
        String directory = destDirName.substring(0, destDirName.lastIndexOf("/") + 1);
        if (directory.equalsIgnoreCase("/") || ftpClient.changeWorkingDirectory(new String(directory.getBytes("GBK"), "iso-8859-1"))) {
            //已经存在
            return;
        }
        int start = 0;
        int end = 0;
        if (directory.startsWith("/")) {
            start = 1;
        }
        end = directory.indexOf("/", start);
        while (true) {
            String subDirectory = new String(destDirName.substring(start, end).getBytes("GBK"), "iso-8859-1");
            if (!ftpClient.changeWorkingDirectory(subDirectory)) {
                if (ftpClient.makeDirectory(subDirectory)) {
                    ftpClient.changeWorkingDirectory(subDirectory);
                } else {
                    System.out.println("创建目录失败");
                }
            }
            start = end + 1;
            end = directory.indexOf("/", start);
            //检查所有目录是否创建完毕
            if (end <= start) {
                break;
            }
        }
    }

    //单个上传
    private int ftpUpload(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        List<String> strings = upload(files);

        if (strings != null && strings.size() > 0) {
            return 200;
        } else {
            return 400;
        }
    }


    /**
     * 将字符串写入文件后上传
     */
    public void upload(String msg, BaseObserver<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) {
                String path = FileHelper.stringToFile(msg);
                File file = new File(path);
                if (ftpUpload(file) == 200) {
                    FileHelper.deleteFile(file);
                    observableEmitter.onNext(file.getName());
                } else {
                    observableEmitter.onNext("上传失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 上传多个文件
     */
    public void uploads(List<String> paths, BaseObserver<List<String>> observer) {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<String>> observableEmitter) {
                List<String> strings = ftpUpload(paths);
                // 部分上传失败时也返回已上传的文件名, 由调用方比较数量
                observableEmitter.onNext(strings);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 上传多个文件工具方法
     */
    private List<String> ftpUpload(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            files.add(file);
        }
        return upload(files);
    }

    public void upload(File file, BaseObserver<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) {
                if (ftpUpload(file) == 200) {
                    observableEmitter.onNext(file.getName());
                } else {
                    observableEmitter.onNext("上传失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 上传文件工具方法，返回已上传成功的文件名
     */
    private List<String> upload(List<File> files) {
        List<String> lstrings = new ArrayList<>();
        FTPClient ftpClient = null;
        try {
            ftpClient = new FTPClient();
            Logs.d("ftp地址:" + AppState.getUserData().getFtpServerIp());
            ftpClient.connect(AppState.getUserData().getFtpServerIp(), port);// 连接FTP服务器
            ftpClient.login(userName, password);// 登陆FTP服务器
            int replyCode = ftpClient.getReplyCode();
            ftpClient.enterLocalPassiveMode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                Log.e("ssss", "ftpUpload: 连接失败");
            } else {
                ftpClient.setControlEncoding("UTF-8");
                //设置文件类型（二进制）
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                for (File file : files) {
                    FileInputStream input = new FileInputStream(file);
                    try {
                        //上传
                        if (ftpClient.storeFile(new String(file.getName().getBytes("UTF-8")), input)) {
                            Log.e("ssss", "上传成功");
                            lstrings.add(file.getName());
                        } else {
                            Log.e("ssss", "上传失败");
                            return lstrings;
                        }
                    } finally {
                        input.close();
                    }
                }
                ftpClient.logout();
            }
        } catch (SocketException e) {
            e.printStackTrace();
            Logs.e("ssss", "ftp服务器连接异常！！" + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Logs.e("ssss", "文件服务器连接异常！2" + e.toString());

        } finally {
            if (ftpClient!=null && ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lstrings;
    }
}
