package com.dravovia.notepad.utils.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.entity.DBAlignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 备份数据校正
 */
public class DBBackupAlignHelper {
    /**
     * Adds to tb_book every listed column it lacks. Existing columns are left untouched. A null or
     * empty list does nothing.
     */
    public static void tbBookAlign(SQLiteDatabase db, List<DBAlignBean> list){
        if(list == null || list.isEmpty())return;
        List<String> columns=new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(tb_book)",null);
        if(cursor!=null){
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.add(name);
            }
            cursor.close();
        }
        for (DBAlignBean dbAlignBean : list) {
            // Matching is exact and case-sensitive.
            if(!columns.contains(dbAlignBean.columnName)){
                try {
                    // typeAndDefaultValue is appended as given, e.g. "integer default 0". A failed
                    // ALTER is printed and the remaining columns are still tried.
                    db.execSQL("alter table tb_book add column " +dbAlignBean.columnName + " "+ dbAlignBean.typeAndDefaultValue+" ;");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
