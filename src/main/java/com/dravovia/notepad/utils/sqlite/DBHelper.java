/*
 * Android open helper for the main database. On first creation and on every version bump it runs
 * DBCreateTable, and an upgrade also starts a background thread for data updates on the pledge
 * tables. It also holds reflection-based schema helpers: getName turns an entity's declared fields
 * into a SQL column list, and createTable wraps that list in a CREATE TABLE with an autoincrement
 * id. addTable creates a table only when sqlite_master lacks it, and addFields adds a column
 * through ALTER TABLE when it is absent.
 */
package com.dravovia.notepad.utils.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;

import java.lang.reflect.Field;

public class DBHelper extends SQLiteOpenHelper {

    private String TAG = "ssssss";
    private Context context;


    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    /**
     * The presence test is a substring match on the stored CREATE statement text, so any
     * occurrence of colName in that text counts as already present. ALTER failures are logged and
     * swallowed.
     */
    private void addFields(SQLiteDatabase db, String tbName, String colName, String eType) {

        String sql = "select * from sqlite_master where type = 'table' and name ='" + tbName + "' and sql like '%" + colName + "%'";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() == 0) {
            String alter = "alter table '" + tbName + "' add '" + colName + "' " + eType;
            try {
                db.execSQL(alter);
            } catch (Exception e) {
                Log.e(TAG, "sqlUpdateVersion_8: ", e);
            }
            Log.d(TAG, "onUpgrade: 增加:" + tbName + " : " + colName);
        }

    }

    /**
     * A zero-row result from sqlite_master means the table is missing. Any error, including one
     * from createTable, is logged rather than thrown.
     */
    private void addTable(SQLiteDatabase db, String tbName, Object entity) {

        try {
            String sql = "select * from sqlite_master where type = 'table' and name ='" + tbName + "'";
            Cursor cursor = db.rawQuery(sql, null);
            //得到表格数量

            if (cursor.getCount() == 0) {
                //没有这个表，创建表
                createTable(db, tbName, entity);

            } else {
                Log.d(TAG, "onUpgrade: 已经有 " + tbName + " 表");
            }


        } catch (Exception e) {
            Log.e(TAG, "onUpgrade: ", e);
            e.printStackTrace();
        }
    }

    /**
     * The id column is always written here, which is why getName skips any field named id.
     */
    private <T> void createTable(SQLiteDatabase db, String tbName, T entity) {
        String sql = "create table " + tbName + "(" +
                "id integer primary key autoincrement" + "," +
                getName(entity) +
                ")";
        Log.d(TAG, "创建表: " + tbName + " : " + sql);
        db.execSQL(sql);
    }

    /**
     * Maps each declared field to its name plus a SQL type chosen by its Java type. Integer and
     * int become integer default 0, or default 1 for is_change and units_to_weight. Primitive long
     * becomes varchar(50) default 0, float and Double become decimal(10,5), and String becomes
     * varchar(20), except create_time, which defaults to the current local time. Any other type,
     * Long included, falls to integer default 0. For fields id (long), name (String) and is_del
     * (int), in that order, the result is "name varchar(20),is_del integer default 0".
     */
    public String getName(Object obj) {
        Field[] field = obj.getClass().getDeclaredFields();
        StringBuffer sb = new StringBuffer();
        Log.d(TAG, "字段数量 : " + field.length);
        for (int i = 0; i < field.length; i++) {
            field[i].setAccessible(true);
            if (field[i].getName().equals("id")) {//只有主键
                continue;
            }
            if (sb.length() == 0) {
                sb.append(field[i].getName());
            } else {
                sb.append("," + field[i].getName());
            }
            // getGenericType().toString() gives "int" for primitives and "class java.lang.Integer"
            // for boxed types, which is the form the case labels match.
            String typeName = field[i].getGenericType().toString();
            switch (typeName) {
                case "class java.lang.Integer":
                case "int":
                    if (field[i].getName().equals("is_change") || field[i].getName().equals("units_to_weight")) {
                        sb.append(" integer default 1");
                    } else if (field[i].getName().startsWith("is_") || field[i].getName().startsWith("goods_id") || field[i].getName().startsWith("page_id") || field[i].getName().equals("type") || field[i].getName().equals("pattern")) {
                        //和id相关的字段，和is_开头的字段，都用0认为是默认值
                        sb.append(" integer default 0");
                    } else {
                        sb.append(" integer default 0");
                    }
                    break;
                case "long":
                    sb.append(" varchar(50) default 0");
                    break;
                case "float":
                    sb.append(" decimal(10,5)");
                    break;
                case "class java.lang.Double":
                    sb.append(" decimal(10,5)");
                    break;
                case "class java.lang.Short":
                    sb.append(" integer");
                    break;
                case "class java.lang.String":
                    if (field[i].getName().equals("create_time")) {
                        sb.append(" TIMESTAMP default (datetime('now', 'localtime'))");
                    } else {
                        sb.append(" varchar(20)");
                    }
                    break;
                case "class java.lang.Boolean":
                    sb.append(" integer default 0");
                    break;
                default:
                    sb.append(" integer default 0");
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logs.d("ssssDBHelper", "onCreate: 数据库有变化");
        new DBCreateTable(db).start();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logs.d("数据库版本更新oldVersion: "+oldVersion+" nowVersion: "+newVersion);
        // The data updates run on a separate thread, alongside the schema work below. An exception
        // there is rethrown as a RuntimeException on that thread and never reaches onUpgrade.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    D_PledgeInfo.insertOldName();
                    D_PledgeBack.updateOldData();
                }catch (Exception e){
                    throw new RuntimeException(e);
                }
            }
        }).start();
        new DBCreateTable(db).start();
    }
}
