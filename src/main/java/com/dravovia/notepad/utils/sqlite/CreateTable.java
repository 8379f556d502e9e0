/*
 * Makes a SQLite table match an entity object by reflection: the constructor first tries to create
 * the table with one column per declared field, then adds any field column the table lacks. Column
 * SQL types come from columnType, keyed on each field's Java type name, so creation and later
 * additions use the same mapping. Every statement runs on the database passed to the constructor,
 * which is kept in db.
 */
package com.dravovia.notepad.utils.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.utils.Logs;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CreateTable {
    private SQLiteDatabase db;

    public <T> CreateTable(SQLiteDatabase db, String tableName, T t) {
        this.db = db;
        // Creation is attempted unconditionally; when the table already exists the statement fails
        // and the error is only logged, so the column check that follows is what brings older
        // tables up to date.
        createTable(tableName, t);//创建表：如果表不存在则创建表
        inspectColumn(tableName, t);//检查字段:遍历当前表字段，如果表不包含实体字段，则新增
    }

    //增加单个字段
    private void addFields(SQLiteDatabase db, String tableName, String fieldName, String fieldType) {
        // Matches the field name anywhere in the table's stored create statement text; a count of
        // zero means the name does not appear there, and only then is the column added.
        String sql1 = "select * from sqlite_master where type = 'table' and name ='" + tableName + "' and sql like " + "'%" + fieldName + "%'";
        Cursor c1 = db.rawQuery(sql1, null);//先检查是否存在该字段，不存在的时候再修改
        int count = c1.getCount();
        c1.close();
        if (count == 0) {
            String addColumn = "alter table '" + tableName + "' add '" + fieldName + "' " + fieldType;//增加字段
            try {
                db.execSQL(addColumn);
            } catch (Exception e) {
                Logs.e("sqlUpdateVersion_8: ", e.toString());
            }
            Logs.d("ssss", "onUpgrade: 增加:" + tableName + " : " + fieldName);
        }
    }

    /**
     * Type names are those of Field.getGenericType().toString(): primitives appear as "int",
     * "float" or "long", boxed types as "class java.lang.Integer" and so on. An int column named
     * "is_change" gets " integer default 1", any other int column gets " integer default 0", and
     * so does any type not listed here.
     */
    private String columnType(String type, String columnName) {
        switch (type) {
            case "float":
            case "class java.lang.Double":
                return " decimal(10,5)";
            case "class java.lang.Integer":
            case "int":
                if(columnName.equals("is_change")||columnName.equals("units_to_weight")){
                    return " integer default 1";
                }else if(columnName.startsWith("is_") || columnName.startsWith("goods_id") || columnName.startsWith("page_id")||columnName.equals("type")||columnName.equals("pattern")){
                    return " integer default 0";
                }else{
                   return " integer default 0";
                }
            case "class java.lang.Short":
                return " integer";
            case "class java.lang.String":
                if (columnName.equals("create_time")) {
                    return " TIMESTAMP default (datetime('now', 'localtime'))";
                } else {
                    return " varchar(20)";
                }
            case "long":
                return " varchar(50) default 0";
            default:
                return " integer default 0";
        }
    }


    //创建表：如果表不存在则创建表
    private <T> void createTable(String tableName, T t) {
        String sql = getTableSql(tableName, t);
        Logs.d("创建表: " + tableName + " : " + sql);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            Logs.e("表已经存在无需重复创建: " + tableName);
        }
    }

    private String getTableSql(String tbName, Object model) {
        return "create table " + tbName + "(id integer primary key autoincrement," + getName(model) + ")";
    }

    private String getName(Object model) {
        Field[] dataFields = model.getClass().getDeclaredFields();
        int len = dataFields.length;
        StringBuffer sbuff = new StringBuffer();
        for (int i = 0; i < len; i++) {
            Field field = dataFields[i];
            field.setAccessible(true);
            // id is skipped because the create statement already declares it as the autoincrement
            // primary key.
            if (!field.getName().equals("id")) {
                if (sbuff.length() == 0) {
                    sbuff.append(field.getName());
                } else {
                    sbuff.append("," + field.getName());
                }

                String type = field.getGenericType().toString();    // 获取属性的类型
                sbuff.append(columnType(type, field.getName()));
            }
        }
        return sbuff.toString();
    }

    //检查字段:遍历当前表字段，如果表不包含实体字段，则新增
    private void inspectColumn(String tableName, Object model) {
        Field[] dataFields = model.getClass().getDeclaredFields();
        Map<String, String> repetition = new HashMap<>();
        Cursor cursor = null;
        try {
            // If this query throws, the exception is swallowed and the name map stays empty, so
            // every field is passed on to addFields, whose own sqlite_master check then decides
            // whether to alter the table.
            cursor = db.rawQuery("pragma " + tableName, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                repetition.put(name, name);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }

        for (int i = 0; i < dataFields.length; i++) {
            Field field = dataFields[i];
            if (!repetition.containsKey(field.getName())) {
                String column = columnType(field.getGenericType().toString(), field.getName());
                addFields(db, tableName, field.getName(), column);
            }
        }
    }
}
