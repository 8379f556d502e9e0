/*
 * Copies the app's DB_Book database file from the app data directory to a file under external
 * storage, either a timestamped path or one the caller gives, with a single FileChannel transfer.
 * Errors are logged, not thrown.
 */
package com.dravovia.notepad.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import unnamed.AppState;

public class DataBaseHelper {
    public DataBaseHelper() {
    }

    /**
     * 导出数据库
     */
    public String exportDB() {
        try {
            File sd = Environment.getDataDirectory();
            // The MMddHHmmss prefix gives each export its own file name down to the second, but it
            // contains no year.
            String path = AppState.getStoragePath() + "/db/" + PublicTools.getDateTime("MMddHHmmss") + "book.db";
            PublicTools.createFile(path);
            File data = new File(sd, "//data//com.dravovia.notepad//databases//DB_Book");

            File currentDB = new File(path);
            // The target is deleted when the source is missing or the copy fails, so only a
            // successful copy leaves a file; an empty string is returned in those cases.
            if (data.exists()) {
                try (FileChannel src = new FileInputStream(data).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                    return path;
                } catch (Exception e) {
                    currentDB.delete();
                    throw e;
                }
            }
            currentDB.delete();
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        return "";
    }

    /**
     * Returns the given path in every case, even when the source is missing or the copy throws, so
     * the return value does not show whether the copy succeeded.
     */
    public String exportDB(String path) {
        try {
            File sd = Environment.getDataDirectory();
            PublicTools.createFile(path);

            File data = new File(sd, "//data//com.dravovia.notepad//databases//DB_Book");
            File currentDB = new File(path);
            if (data.exists()) {
                try (FileChannel src = new FileInputStream(data).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        return path;
    }
}
