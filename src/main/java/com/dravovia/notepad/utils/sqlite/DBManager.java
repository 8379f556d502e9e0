/*
 * Opens the app database file under DB_PATH, first copying book.db from the app storage path into
 * place when that file does not exist yet. openDatabase stores the handle in the database field,
 * and closeDatabase releases it if one was opened.
 */
package com.dravovia.notepad.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppState;

public class DBManager {
    public static final String PACKAGE_NAME = "com.dravovia.notepad";
    /**
     * When the data directory is "/data", this gives "/data/data/com.dravovia.notepad".
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
    public static final String DB_NAME = "book.db";
    /**
     * Copy chunk size in bytes.
     */
    private final int BUFFER_SIZE = 400000;
    private SQLiteDatabase database = null;
    private Context context = null;

    public DBManager(Context context) {
        this.context = context;
    }

    public void closeDatabase() {
        if (database != null) database.close();
    }

    public void openDatabase() {
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
    }

    /**
     * Returns null when a FileNotFoundException or IOException occurs. An existing target file is
     * opened directly, without copying.
     */
    private SQLiteDatabase openDatabase(String dbfile) {
        File file = new File(AppState.getStoragePath()+"/"+DB_NAME);
        Logs.d("ssss", "openDatabase: "+file.getPath());
        try {
            if (!new File(dbfile).exists()) {
                // The source is created first if missing, so the input stream below has a file to
                // open.
                if(!file.exists()){
                    PublicTools.createFile(file);
                }
                InputStream is = new FileInputStream(file); //open input stream
                try {
                    FileOutputStream fos = new FileOutputStream(dbfile); //open output stream
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int count = 0;
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    // A partial copy is deleted so that the next call retries the copy instead of
                    // opening a truncated file; the rethrown error is caught below and yields
                    // null.
                    new File(dbfile).delete();
                    throw e;
                } finally {
                    is.close();
                }
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            return db;
        } catch (FileNotFoundException e) {
            Logs.e("ssss","File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Logs.e("ssss","IO exception");
            e.printStackTrace();
        }
        return null;
    }
}
