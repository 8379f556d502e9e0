/*
 * Buffers log lines in memory and writes them in batches to a per-day text file in the Log folder
 * under the app storage path. Every d and e call goes through writeFileLog. It appends a
 * timestamped line and, unless a delayed flush is already waiting, queues a task that sleeps 10
 * seconds and then flushes. writeFileLog() and writeFileLog2() flush right away, and the first
 * flush in a process also prunes old day files.
 */
package com.dravovia.notepad.utils;

import android.text.TextUtils;

import java.io.File;

import unnamed.AppState;

public class Logs {

    /**
     * Set when the pending delayed flush starts; together with isWait it blocks new flushes from
     * being queued for 10 seconds.
     */
    private static long waiteTime;

    /**
     * Shared by every caller and every flush path; it is created lazily on the first log line.
     */
    private static StringBuffer stringBuffer;

    private static boolean isShow = true;

    private static boolean isWait;

    public static void d(String tag, String string) {

        writeFileLog(tag + ": " + string);
    }

    /**
     * The variants without a tag use the fixed tag "ssss"; d and e differ only in name and write
     * to the same file.
     */
    public static void d(String string) {

        writeFileLog("ssss: " + string);
    }

    public static void e(String string) {

        writeFileLog("ssss: " + string);
    }

    public static void e(String tag, String string) {

        writeFileLog(tag + ": " + string);
    }

    private static void writeFileLog(String string) {

        if (stringBuffer == null) {
            stringBuffer = new StringBuffer();
        }

        // Each entry starts with CRLF and then the date-time, with no separator before the
        // message.
        stringBuffer.append("\r\n" + PublicTools.getDateTime() + string);

        // Example: a line at 0 s queues a flush; lines at 3 s and 8 s only append, and that flush
        // writes them at about 10 s.
        if (isWait && System.currentTimeMillis() - waiteTime < 10000) {
            return;
        }

        PublicTools.getThreadLog().execute(new Runnable() {
            @Override
            public void run() {
                waiteTime = System.currentTimeMillis();
                isWait = true;
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                write();
                // Cleared after writing, so the next line queues a fresh delayed flush.
                isWait = false;
            }
        });
    }

    /**
     * Flushes at once on a new thread and clears isWait, so the next line after it queues a new
     * delayed flush.
     */
    public static void writeFileLog() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                waiteTime = System.currentTimeMillis();
                isWait = false;

                write();
            }
        }).start();
    }

    private static void write() {

        String filVol = AppState.getStoragePath() + "/Log/" + PublicTools.getDay() + ".txt";
        // Nothing has been logged yet, so there is no buffer to flush.
        if (stringBuffer == null) return;
        String content;
        // Reading and clearing under the buffer's lock keeps a line appended in between from being
        // lost or written twice.
        synchronized (stringBuffer) {
            content = stringBuffer.toString();
            stringBuffer.setLength(0);
        }

        FileHelper.stringToFile(content, filVol);

        // Pruning runs only once per process, after the first flush.
        if (isNoDelete30DayLog) {
            deleteOut30DayLog();
            isNoDelete30DayLog = false;
        }
    }

    private static boolean isNoDelete30DayLog = true;

    private static void deleteOut30DayLog() {

        File file = new File(AppState.getStoragePath() + "/Log");
        File[] files = file.listFiles();
        // Pruning is skipped when the folder holds 30 files or fewer, or cannot be listed.
        if (files == null || files.length <= 30) return;
        // Dates become numbers once their dashes are dropped, so an older day gives a smaller
        // value; a file name whose part before the first dot is not all digits after this step
        // makes Long.valueOf throw.
        Long oldTime = Long.valueOf(PublicTools.getOldDate(0, 0, -30).replace("-", ""));
        for (File f : files) {

            String name = f.getName();
            if (TextUtils.isEmpty(name)) continue;
            int index = name.indexOf(".");
            if (index == -1) continue;
            name = name.substring(0, index).replace("-", "");
            Long nameTime = Long.valueOf(name);
            if (nameTime < oldTime) {

                FileHelper.deleteFile(f);
            }
        }
    }

    /**
     * Flushes synchronously on the caller's thread and names the file from the current date-time
     * rather than from getDay().
     */
    public static void writeFileLog2() {

        waiteTime = System.currentTimeMillis();
        isWait = false;

        String filVol = AppState.getStoragePath() + "/Log/" + PublicTools.getTimeRetainYMD(PublicTools.getDateTime()) + ".txt";
        if (stringBuffer == null) return;
        String content;
        synchronized (stringBuffer) {
            content = stringBuffer.toString();
            stringBuffer.setLength(0);
        }
        FileHelper.stringToFile(content, filVol);
    }
}
