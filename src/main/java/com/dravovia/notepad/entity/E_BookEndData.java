/*
 * Bundles a book id and name with a list of lists of Long values and an SQLiteDatabase handle.
 */
package com.dravovia.notepad.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class E_BookEndData {
    private long bookId;
    private String bookName;
    private List<List<Long>> dataList;
    /**
     * The handle is only stored and returned; this class never opens or closes the database.
     */
    private SQLiteDatabase db;


    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Creates and keeps an empty outer list when the field is null, so callers never get null.
     */
    public List<List<Long>> getDataList() {
        if (dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDataList(List<List<Long>> dataList) {
        this.dataList = dataList;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }
}
