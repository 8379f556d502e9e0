package com.dravovia.notepad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import unnamed.AppState;

/**
 * @ClassName: FileHelper
 * @Description: 文件 读写 删除
 */

public class FileHelper {

    /**
     * 创建文件
     */
    public static void createFile(String fileUrl) {
        File file = new File(fileUrl);
        //创建父级文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            if (file.getName().indexOf(".") < 0) {
                file.mkdir();
                Logs.d("创建文件夹: " + file.getName());
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logs.d("创建文件: " + file.getName());
            }
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * 判断文件是否存在
     */
    public static File judeFileExists(File dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 数据从 byte 合并并输出到 bin 文件
     */
    public static void mergeAndSaveToBinFile(Context context, byte[] byteArray1, byte[] byteArray2, String name) {
        try {
            // 合并字节数组
            byte[] mergedArray = mergeByteArrays(byteArray1, byteArray2);

            // 保存合并后的字节数组到自定义格式文件（即bin文件）
            File binFile = new File(getAppFilesDir(context), name + ".bin"); // 自定义文件名和文件后缀
            FileOutputStream fos = new FileOutputStream(binFile);
            try {
                fos.write(mergedArray);
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] mergeByteArrays(byte[] byteArray1, byte[] byteArray2) {
        byte[] mergedArray = new byte[byteArray1.length + byteArray2.length];
        System.arraycopy(byteArray1, 0, mergedArray, 0, byteArray1.length);
        System.arraycopy(byteArray2, 0, mergedArray, byteArray1.length, byteArray2.length);
        return mergedArray;
    }

    private static File getAppFilesDir(Context context) {
        return context.getFilesDir();
    }


    public static void saveByteArrayToBinFile(Context context, byte[] byteArray, String name) {
        try {
            // 保存字节数组到自定义格式文件（即bin文件）
            File binFile = new File(getAppFilesDir(context), name + ".bin"); // 自定义文件名和文件后缀
            FileOutputStream fos = new FileOutputStream(binFile);
            try {
                fos.write(byteArray);
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取
     */
    public static String getFile(String url) {
        StringBuffer out = new StringBuffer();
        FileReader fr = null;
        try {
            fr = new FileReader(url);
            char[] b = new char[1024];
            int n;
            while ((n = fr.read(b)) != -1) {  //不是最后一位就加b里面的数据
                out.append(b, 0, n);
            }
            fr.close();
            return out.toString();
        } catch (Exception e) {
            Log.e("ssss", "saveAsFileWriter: ", e);
            e.printStackTrace();
        } finally {
            try {
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return out.toString();
    }

    public static Bitmap readInternalImage(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            } catch (IOException e) {
                Log.e("MainActivity", "读取内部存储图片失败", e);
            }
        } else {
            Log.e("MainActivity", "内部存储图片不存在");
        }
        return null;
    }

    /**
     * 生成图片 文件保存到手机内存中
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream outputStream = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            Log.d("file", file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("file", e.toString());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static String stringToFile(String data) {
        String filePath = AppState.getStoragePath() + "/WriteFile/" + PublicTools.getRandomNumber() + ".txt";
        FileHelper.createFile(filePath);
        FileWriter outputStream = null;
        try {
            outputStream = new FileWriter(filePath);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            Log.e("ssss", "saveAsFileWriter: ", e);
            e.printStackTrace();
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    public static void stringToFile(String data, String filePath) {
        FileHelper.createFile(filePath);
        Writer outputStream = null;
        try {
            outputStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception e) {
            Log.e("ssss", "saveAsFileWriter: ", e);
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
