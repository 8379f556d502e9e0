/*
 * Records deleted ids, each paired with its table name, in tb_blotter_delete using a single
 * multi-row insert.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.utils.Logs;

import java.util.List;

public class D_BlotterDelete {

    // 添加删除记录
    public static void  insert(List<Long> deleteList, String tableName){
        String value = "";
        // For ids [5, 8] and table tb_pay this builds (5,'tb_pay'),(8,'tb_pay'), adding a comma
        // after every tuple except the last.
        for (int i = 0; i< deleteList.size(); i++){
            value += "(" + String.valueOf(deleteList.get(i)) +",'"+tableName+"')";
            if (i != deleteList.size()-1){
                value += ",";
            }
        }


        String sql = "insert into tb_blotter_delete (delete_id,table_name) values " + value;
        MyApplication.getDb().execSQL(sql);
        Logs.d("ssss", "insert: " + sql);
    }
}
