/*
 * Packs the whole contents of a directory tree into one zip file and returns the zip's path, or
 * null on any failure. A single lazily created instance is handed out under a lock. The public
 * compression method opens the zip stream and checks that the source is a directory. The private
 * overload then walks the tree, writing each regular file as an entry named by its path relative
 * to the source root.
 */
package com.dravovia.notepad.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    private static ZipUtil mInstance;
    /**
     * Guards the lazy creation in getInstance so that concurrent first calls still produce one
     * instance.
     */
    private static final Object mLock=new Object();

    public static ZipUtil getInstance() {
        synchronized (mLock){
            if(mInstance == null) {
                mInstance = new ZipUtil();
            }
            return mInstance;
        }
    }

    /**
     *この方法では、フォルダー（複数のフォルダーの複数のファイルを含む）を圧縮することしかできず、1つのファイルだけを圧縮することはできません。
     * @param srcPath  压缩文件夹
     * @param dstPath  zip包地址
     * @return   压缩后的zip包路径 地址
     */
    public String compression(String srcPath, String dstPath) {
        try {
            File dstFile = new File(dstPath);
            PublicTools.createFile(dstFile);
            FileOutputStream fileOutputStream = new FileOutputStream(dstFile);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            File srcFile = new File(srcPath);
            // A source that is not a directory closes the stream and returns null. The destination
            // file has already been created at this point and is left behind.
            if (!srcFile.isDirectory()) {
                zipOutputStream.close();
                return null;
            }
            try {
                compression(srcFile, zipOutputStream, "");
            } finally {
                zipOutputStream.close();
            }
            Logs.d("压缩后文件大小:"+new File(dstPath).length()+"  : "+dstPath);
            return dstPath;
        } catch (Exception e) {
            Logs.d("压缩失败"+e.toString());
            e.printStackTrace();
            return null;
        }
    }
    /**
     *遍历所有文件和文件夹
     * @param srcFile
     * @param zipOutputStream
     * @param relativePath
     * @throws IOException
     */
    private void compression(File srcFile, ZipOutputStream zipOutputStream, String relativePath) throws IOException {
        byte[] buffer = new byte[1024];
        File[] listFiles = srcFile.listFiles();
        // listFiles returns null for an unreadable directory, and the NullPointerException that
        // follows becomes a null result in the public method. Empty directories add no entry.
        for (File file : listFiles) {
            if (!file.isDirectory()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                try {
                    // Opening a new entry closes the previous one, so entries never need an
                    // explicit closeEntry between files.
                    zipOutputStream.putNextEntry(new ZipEntry(relativePath + file.getName()));
                    int len = -1;
                    while ((len = bufferedInputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, len);
                    }
                } finally {
                    bufferedInputStream.close();
                }
            } else {
                // Subfolder names build up the entry prefix: file b.txt in folder a under the root
                // becomes entry "a/b.txt".
                String dirPath = relativePath + file.getName() + "/";
                compression(file, zipOutputStream, dirPath);
            }
        }
    }
}
