/*
 * Keeps a table of pending upload retries, each holding a table name and an ids string.
 * addUploadCheck stores one record. getUploadCheck reads all records and, for each, marks the
 * matching rows of the named table with is_change = 1, calls D_Blotter.update for that table and
 * deletes the record. It then calls DataUpload.delayUpload.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_UploadError;

import java.util.ArrayList;
import java.util.List;

public class D_UploadError {
    private static String table = "tb_upload_error";
    private static String TAG = "ssss D_UploadError";
    /**
     * 增加
     */
    public static void addUploadCheck(String ids,String table_name){
        SqlE_UploadError tab = new SqlE_UploadError();
        tab.setIds(ids);
        tab.setTable_name(table_name);
        try {
            String sql = D_Tool.sql_insert(tab,table);
            Logs.d(TAG+"增加上传记录:"+sql);
            MyApplication.getDb().execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */

    public static void deleteUploadCheck(String ids,String table_name){

        // Both values are bound, so a record is removed only when table name and ids text match
        // exactly; exceptions propagate to the caller.
        String sql = "delete from "+table+" where table_name=? and ids=? ";

        MyApplication.getDb().execSQL(sql, new Object[]{table_name, ids});
    }

    /**
     * 查询
     */

    public static List<SqlE_UploadError> getUploadCheck(){
        Cursor cursor = null;
        String sql = "select * from "+table +" ";
        List<SqlE_UploadError> list = new ArrayList<>();
        try{
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()){
                String table_name = cursor.getString(cursor.getColumnIndex("table_name"));
                String ids = cursor.getString(cursor.getColumnIndex("ids"));
                SqlE_UploadError e = new SqlE_UploadError();
                e.setIds(ids);
                e.setTable_name(table_name);
                list.add(e);
            }
        }catch (Exception e){
            Logs.e(e.toString());
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        // A failure stops the loop; records not yet handled stay in the table for the next call.
        try {
            for (SqlE_UploadError to:list) {
                // ids is used verbatim as the WHERE condition, so it must hold a complete SQL
                // condition rather than a bare list of ids.
                String s = "update "+to.getTable_name()+" set is_change = 1 "+" where "+to.getIds();
                Logs.d(TAG+"有数据未成功上传:"+s);
                MyApplication.getDb().execSQL(s);
                D_Blotter.update(to.getTable_name());
                deleteUploadCheck(to.getIds(),to.getTable_name());
            }
        }catch (Exception e){
            Logs.d(TAG,e.toString());
        }

        // Runs whether or not any record was handled; the returned list holds every record read,
        // including any the loop did not reach.
        DataUpload.delayUpload();
        return list;
    }

}
