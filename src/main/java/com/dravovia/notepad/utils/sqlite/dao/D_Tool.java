/*
 * Builds and runs SQLite statements for the app's entity classes by reflecting over their declared
 * fields. On the read side, query results are mapped onto new entity instances, with column names
 * derived from field names through PublicTools.humpToLine. On the write side, field values become
 * insert, insert-or-replace and update strings, with every value passing through quote. Writes
 * handed to addSql go into a shared static queue that one background thread drains in order,
 * running each statement on the application database and then calling D_Blotter.update with its
 * table name. Reads for finished books open a separate per-book database file and close it
 * afterwards, and ID helpers derive new local IDs from a table's current maximum and the user's
 * table-ID prefix.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * Every member is static. The only shared mutable state is the write queue and its running flag,
 * and both are touched only while holding the D_Tool class lock.
 */
public class D_Tool {

    /**
     * Pending writes, oldest first. Each map holds the keys "table" and "sql". The list is created
     * lazily by the first addSql, which is the only way a worker gets started, so insertOrUpdate
     * can rely on it being non-null.
     */
    private static List<Map<String,String>> list_sql;
    /**
     * True while a worker thread is draining list_sql. It is read and written only under the class
     * lock, by addSql and insertOrUpdate.
     */
    private static boolean isRun;

    /**
     * 新增/修改数据：加入队列后在后台线程依次执行
     * @param sql sql语句
     * @param state 表名，执行后用于登记操作记录
     */
    public static synchronized void addSql(String sql,String state){
        if (list_sql == null){
            list_sql = new ArrayList<>();
        }

        // Pairs the statement with its table so the worker can pass the table name to
        // D_Blotter.update after executing it.
        Map<String,String> map = new HashMap<>();
        map.put("table",state);
        map.put("sql",sql);
        list_sql.add(map);

        // A worker is started only while isRun is false. It is set true here before the worker
        // starts, and insertOrUpdate sets it false once the queue is empty, so queued statements
        // run one at a time and in order.
        if (!isRun){
            isRun = true;
            // A new plain thread is started for each drain cycle. Once the queue empties and isRun
            // goes false, the next addSql starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    insertOrUpdate();
                }
            }).start();
        }

    }




    /**
     * 查询数据库的数据
     * @param db 被查询的数据库
     * @param sql 关联数据库的SQL语句
     * @param target 临时构建类用于重构
     * @param source 被赋值类 用于拷贝给数据体
     * @param <T>
     * @param <E>
     * @return
     */
    public static <T,E> List<E> select(SQLiteDatabase db, String sql, Class<T> target, Class<E> source) throws IllegalAccessException, InstantiationException {
        List<T> mlist = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Selection arguments are null, so sql must arrive complete with its values already
            // inlined.
            cursor = db.rawQuery(sql,null);
            while (cursor.moveToNext()) {
                mlist.add(D_Tool.getData(cursor,target));
            }
        }catch (Exception e){
            Logs.e(source.toString());
            if (cursor != null){
                cursor.close();
            }
        }

        // Reached after both a clean read and a caught error, so the conversion below always runs
        // on whatever rows were collected.
        if (cursor != null)cursor.close();

        List<E> list = new ArrayList<>();

        for (int i = 0; i < mlist.size(); i++) {
            // Class.newInstance needs an accessible no-argument constructor on source, and one new
            // instance is made per collected row.
            E v = source.newInstance();
            PublicTools.entityToOtherOne(mlist.get(i),v);
            list.add(v);
        }


        return list;
    }


    /**
     * 查询数据库的数据
     * @param db 被查询的数据库
     * @param sql SQL语句
     * @param clazz 被转实体类
     * @param <T>
     * @return
     */
    public static <T> List<T> select(SQLiteDatabase db, String sql, Class<T> clazz){
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql,null);
            while (cursor.moveToNext()) {
                list.add(D_Tool.getData(cursor,clazz));
            }
        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor != null){
                cursor.close();
            }
        }

        if (cursor != null)cursor.close();
        return list;
    }


    /**
     * 根据SQL数据来获取数据
     * @param cursor 数据
     * @param t 被转实体类
     * @param <T> 泛型
     * @return T
     *
     * 使用方法：T data = getData(cursor,T.class);
     */
    public static <T> T getData(Cursor cursor, Class<T> t){

        T t1;
        try {
            t1 = t.newInstance();
        }catch (Exception e){
            // With t1 null, every field.set below throws NullPointerException and is swallowed, so
            // getData then returns null.
            t1 = null;
            Logs.e(e.toString());
        }

        // getDeclaredFields covers only the fields declared on the class itself, not inherited
        // ones, and Java does not guarantee their order.
        Field[] fields = t.getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            try {
                Field field = fields[i];
                field.setAccessible(true);
                String field_name = PublicTools.humpToLine(field.getName());
                Object value;
                // getGenericType().toString() prints primitives as "int" or "long" and boxed types
                // as "class java.lang.Integer". Types not listed here, such as boolean or
                // java.lang.Float, fall through the default label into the String case; a String
                // can't be set into those fields, so the set throws and is ignored.
                switch (field.getGenericType().toString()){
                    case "int":
                        value = cursor.getInt(cursor.getColumnIndex(field_name));
                        break;

                    case "class java.lang.Integer":
                        value = cursor.getInt(cursor.getColumnIndex(field_name));
                        break;

                    case "long":
                        value = cursor.getLong(cursor.getColumnIndex(field_name));
                        break;

                    case "class java.lang.Long":
                        value = cursor.getLong(cursor.getColumnIndex(field_name));
                        break;

                    case "float":
                        value = cursor.getFloat(cursor.getColumnIndex(field_name));
                        break;

                    case "double":
                        value = cursor.getDouble(cursor.getColumnIndex(field_name));
                        break;

                    case "class java.lang.Double":
                        value = cursor.getDouble(cursor.getColumnIndex(field_name));
                        break;

                    default:
                    case "class java.lang.String":
                        value = cursor.getString(cursor.getColumnIndex(field_name));
                        break;
                }

                // Only the String branch can produce null, since the numeric getters return
                // primitives that are autoboxed. A null read therefore leaves the field at its
                // constructor value instead of overwriting it.
                if (value != null)field.set(t1, value);

            }catch (Exception ignored){

            }
        }

        return t1;
    }


    /**
     * 将游标数据拼接为一条批量插入语句
     * @param cursor 数据
     * @param obj 实体类
     * @param table_name 表名
     * @return String
     */
    public static String cursorToInsert(Cursor cursor, Object obj, String table_name){
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();
        StringBuffer sql = new StringBuffer();

        if (cursor != null) {
            StringBuffer fieldName = new StringBuffer();
            StringBuffer valuesName = new StringBuffer();

            while (cursor.moveToNext()) {
                // The two buffers are reused across rows, so they are cleared before each row is
                // read.
                fieldName.setLength(0);
                valuesName.setLength(0);
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);

                    String key_hump = field.getName();
                    int index = cursor.getColumnIndex(key_hump);
                    // getColumnIndex returns -1 when the cursor has no such column.
                    if (index >= 0) {
                        Object value = fieldName(field, cursor,index);
                        if (fieldName.length() == 0) {
                            fieldName.append(key_hump);
                            valuesName.append(quote(value));
                        } else {
                            fieldName.append("," + key_hump);
                            valuesName.append("," + quote(value));
                        }
                    }

                }
                // Only the first row writes the column list. Later rows append just their value
                // tuple, which lines up because every row is read against the same cursor columns
                // and field list.
                if (sql.length() == 0) {
                    sql.append("insert or replace into " + table_name + " (" + fieldName + ") values (" + valuesName + ")");
                }else {
                    sql.append(",(" + valuesName + ")");
                }
            }

            // The cursor handed in is closed here, so callers must not use it afterwards.
            cursor.close();
        }
        return sql.toString();
    }



    /**
     * 逐条将SQL数据插入到数据库中
     * @param cursor
     * @param obj
     * @param table_name
     */
    public static void cursorToInsert(SQLiteDatabase db, Cursor cursor, Object obj, String table_name){
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // New buffers for each row, so each statement carries only that row's columns and
                // values.
                StringBuffer fieldName = new StringBuffer();
                StringBuffer valuesName = new StringBuffer();

                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);

                    String key_hump = field.getName();
                    int index = cursor.getColumnIndex(key_hump);
                    if (index >= 0) {
                        Object value = fieldName(field, cursor,index);
                        if (fieldName.length() == 0) {
                            fieldName.append(key_hump);
                            valuesName.append(quote(value));
                        } else {
                            fieldName.append("," + key_hump);
                            valuesName.append("," + quote(value));
                        }
                    }

                }
                String sql = "insert or replace into " + table_name + " (" + fieldName + ") values (" + valuesName + ")";
                Log.d("ssss",sql);
                try {
                    db.execSQL(sql);
                } catch (RuntimeException e) {
                    cursor.close();
                    throw e;
                }
            }

            cursor.close();
        }
    }


    /**
     * Picks the cursor getter by the field's type string, like getData, but reads by a known
     * index. There is no long or Long case, so those fields fall to default and are read as
     * String. Either way the value only feeds quote, which turns it into text.
     */
    private static Object fieldName(Field field, Cursor cursor, int index){
        Object value;
        switch (field.getGenericType().toString()){
            case "class java.lang.String":
                value = cursor.getString(index);
                break;

            case "int":
                value = cursor.getInt(index);
                break;

            case "class java.lang.Integer":
                value = cursor.getInt(index);
                break;

            case "float":
                value = cursor.getFloat(index);
                break;

            case "double":
                value = cursor.getDouble(index);
                break;

            case "class java.lang.Double":
                value = cursor.getDouble(index);
                break;

            default:
                value = cursor.getString(index);
                break;
        }

        return value;
    }


    private static String quote(Object value){
        // Every non-null value becomes a single-quoted string literal with inner quotes doubled,
        // numbers included. A null becomes SQL NULL.
        if (value == null) return "NULL";
        // For example, the string O'Neil becomes 'O''Neil' and the Integer 5 becomes '5'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * 将SQL数据分批插入到数据库中
     * @param cursor
     * @param obj
     * @param table_name
     * @param sum 每批执行的行数
     */
    public static void cursorToInsert(SQLiteDatabase db, Cursor cursor, Object obj, String table_name, int sum){
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();
        // Accumulates one batch at a time and is emptied after each execSQL.
        StringBuffer sql = new StringBuffer();

        if (cursor != null) {
            StringBuffer fieldName = new StringBuffer();
            StringBuffer valuesName = new StringBuffer();
            // Counts the rows read so far and drives the flush decision below.
            int j = 0;
            while (cursor.moveToNext()) {
                j++;
                fieldName.setLength(0);
                valuesName.setLength(0);
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);

                    String key_hump = field.getName();
                    int index = cursor.getColumnIndex(key_hump);
                    if (index >= 0) {
                        Object value = fieldName(field, cursor,index);
                        if (fieldName.length() == 0) {
                            fieldName.append(key_hump);
                            valuesName.append(quote(value));
                        } else {
                            fieldName.append("," + key_hump);
                            valuesName.append("," + quote(value));
                        }
                    }

                }
                if (sql.length() == 0) {
                    sql.append("insert or replace into " + table_name + " (" + fieldName + ") values (" + valuesName + ")");
                }else {
                    sql.append(",(" + valuesName + ")");
                }
                // j starts at 0 and is incremented before the row is read, so on the nth row j is
                // n. A statement is flushed when j is a multiple of sum or has reached
                // getCount(). For example, with 5 rows and sum 2, flushes happen after rows 2, 4
                // and 5, giving batches of 2, 2 and 1 rows. The final row is always flushed.
                // A sum of zero throws ArithmeticException from the modulo while j is below the
                // count.
                if (j<cursor.getCount() && j % sum != 0){
                    continue;
                }

                // Runs the batch before the buffer is cleared.
                db.execSQL(sql.toString());
                Log.d("ssss",sql.toString());
                // Once emptied, the next row sees a zero length and starts a fresh statement with
                // its own column list.
                sql.delete(0,sql.length());


            }

            // The cursor is closed only after every row has been read and flushed.
            cursor.close();
        }
    }


    /**
     * 获取同一本书上一页的可复制数据
     * @param table_name
     * @param book_id
     * @param page_id 当前页，排除在外
     * @param types 不能为空的字段
     * @param clazz
     */
    public static  <T> List<T>  getLastPageData(String table_name,long book_id,long page_id, String types, Class<T> clazz){

        String sql = "select * from "+table_name+" where "+types+"!='' and item_index != 100 and page_id=(select id from tb_page where book_id="+book_id+" and id!="+page_id+" order by create_time desc limit 1 )";
        Logs.d("ssss","sql: "+sql);
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Uses the shared application database, which this method does not close.
            cursor = MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()) {
                T data = D_Tool.getData(cursor,clazz);
                list.add(data);
            }
        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor != null){
                cursor.close();
            }
        }

        if (cursor != null)cursor.close();
        return list;
    }



    /**
     * 获取上一页的可复制数据，已结束的书本从其单独的数据库中读取
     * @param e_Book
     * @param table_name
     * @param book_id
     * @param page_id 当前页，排除在外
     * @param types 不能为空的字段
     * @param clazz
     */
    public static  <T> List<T> getLastPageData(E_Book e_Book, String table_name, long book_id,long page_id, String types, Class<T> clazz){
        String sql = "select * from "+table_name+" where "+types+"!='' and page_id=(select page_id from "+table_name+" where book_id="+book_id+" and page_id!='"+page_id+"' order by create_time desc limit 1 )";
        Logs.d("ssss","获取可复制数据 sql: "+sql);
        List<T> list = new ArrayList<>();

        SQLiteDatabase db = null;
        if (e_Book.getIsEnd() == 1) {
            // openOrCreateDatabase creates an empty file if none exists. A query against a table
            // that isn't there then throws, which the catch logs, returning an empty list.
            db = SQLiteDatabase.openOrCreateDatabase(AppState.getEndBookDirectory() + AppState.getDatabaseName(e_Book.getName(), e_Book.getId()), null);
        }else {
            db = MyApplication.getDb();
        }

        Cursor cursor = null;
        try {
            if (db != null){
                cursor = db.rawQuery(sql,null);
                while (cursor.moveToNext()) {
                    T data = D_Tool.getData(cursor,clazz);
                    list.add(data);
                }
            }
        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor != null){
                cursor.close();
            }
        }finally {
            // Closes the database only when this method opened it; the shared application database
            // is left open.
            if (e_Book.getIsEnd() == 1
                    && db != null){
                db.close();
            }
            if (cursor != null){
                cursor.close();
            }
        }

        return list;
    }


    /**
     * 从结束的书本中获取复制数据
     * @param e_Book
     * @param sql
     * @param <T>
     * @return
     */
    public static  <T> List<T> getLastPageData(E_Book e_Book, String sql, Class<T> clazz) {

        Logs.d("ssss","获取可复制数据 sql: "+sql);
        List<T> list = new ArrayList<>();

        SQLiteDatabase db = null;
        if (e_Book.getIsEnd() == 1) {
            db = SQLiteDatabase.openOrCreateDatabase(AppState.getEndBookDirectory() + AppState.getDatabaseName(e_Book.getName(), e_Book.getId()), null);
        } else {
            db = MyApplication.getDb();
        }

        Cursor cursor = null;
        try {
            if (db != null ){
                cursor = db.rawQuery(sql,null);
                while (cursor.moveToNext()) {
                    T data = D_Tool.getData(cursor,clazz);
                    list.add(data);
                }
            }
        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor != null){
                cursor.close();
            }
        }finally {
            if (e_Book.getIsEnd() == 1 && db != null){
                db.close();
            }
            if (cursor != null){
                cursor.close();
            }
        }

        return list;
    }




    /**
     * 依次执行队列中的SQL语句，并登记操作记录
     */
    private static void insertOrUpdate(){
        Map<String,String> head;
        synchronized (D_Tool.class) {
            isRun = true;
            // On an empty queue the flag is cleared before returning, so the next addSql starts a
            // new worker.
            if (list_sql.size() == 0){
                isRun = false;
                return;
            }
            head = list_sql.get(0);
        }
        try {
            // If execSQL throws, D_Blotter.update is skipped for that entry, but the entry is
            // still removed below.
            MyApplication.getDb().execSQL(head.get("sql"));

            D_Blotter.update(head.get("table"),1);

            Log.d("ssss","insertOrUpdate: "+head.get("sql"));
        }catch (Exception e){
            Logs.e(e.toString());
        }
        boolean more;
        synchronized (D_Tool.class) {
            // Removing the head only after execution keeps the entry in the list while it runs, so
            // addSql always appends behind it.
            list_sql.remove(0);
            more = list_sql.size() > 0;
            // Clearing isRun in the same locked block that finds the queue empty means an addSql
            // arriving earlier only enqueues and is picked up through more, while one arriving
            // later starts a new thread.
            if (!more){
                isRun = false;
            }
        }
        if (more){
            insertOrUpdate();
        }
    }


    /**
     * 采用反射原理：根据实体类，组装SQL插入语句
     * @param obj
     * @return
     */
    public static String sql_insert(Object obj, String table) throws IllegalAccessException {
        E_SQL sql = insert(obj, true);
        return "insert into " + table + " (" + sql.getFieldName() + ") values (" + sql.getValuesName() + ")";
    }

    /**
     * 采用反射原理：根据实体类，组装SQL插入语句
     * @param obj 实体类数据
     * @param typeNew 不写入的字段
     * @return String
     */
    public static String sql_insert(Object obj, String table, String typeNew) throws IllegalAccessException {
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();
        E_SQL sql = new E_SQL();
        StringBuffer fieldName = new StringBuffer();
        StringBuffer valuesName = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            // A field is skipped when its value is null, equals "", prints as "0" (unless its name
            // starts with "is"), or prints as "0.0". For example, Integer count = 0 is dropped,
            // is_del = 0 is written as '0', a Double 0.0 is dropped even for an "is" field, and a
            // false boolean prints "false" and is written.
            if (field.get(obj) != null && !field.get(obj).equals("") && (!(field.get(obj) + "").equals("0") || field.getName().startsWith("is")) && !(field.get(obj) + "").equals("0.0")) {
                boolean is_OK = true;
                String name = field.getName();
                if ((name.equals("is_change")) || name.equals(typeNew)) {
                    is_OK = false;
                }
                if (is_OK ){
                    if (fieldName.length() == 0) {
                        fieldName.append(field.getName());
                        valuesName.append(quote(field.get(obj)));
                    } else {
                        fieldName.append("," + field.getName());
                        valuesName.append("," + quote(field.get(obj)));
                    }
                }
            }
        }
        sql.setFieldName(fieldName.toString());
        sql.setValuesName(valuesName.toString());
        return "insert into " + table + " (" + sql.getFieldName() + ") values (" + sql.getValuesName() + ")";
    }





    /**
     * 采用反射原理：根据实体类，组装SQL插入方式
     * @param obj
     * @return
     */
    public static E_SQL toSql(Object obj) {
        Field[] fields = obj.getClass().getDeclaredFields();
        StringBuffer fieldName = new StringBuffer();
        StringBuffer valuesName = new StringBuffer();
        E_SQL sql = new E_SQL();
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);

                String key_hump = PublicTools.humpToLine(field.getName());
                Object value =  field.get(obj);

                //如果是无效的book_id ：不能赋值
                if (key_hump.equals("book_id") && (value+"").equals("0")){
                    continue;
                }

                if (fieldName.length() == 0) {
                    fieldName.append("(" + key_hump);
                    valuesName.append("(" + quote(value));
                } else {
                    fieldName.append("," + key_hump);
                    valuesName.append("," + quote(value));
                }
            }
            fieldName.append(")");
            valuesName.append(")");
            sql.setFieldName(fieldName.toString());
            sql.setValuesName(valuesName.toString());
        }catch (Exception e){
            Logs.e(e.toString());
        }

        return sql;
    }


    /**
     * 从表里面得到最大数据ID
     * @param table
     * @return
     */
    public static long getLastId(String table){
        String sql = "select max(id) as id from "+table;
        Cursor cursor = null;
        long id = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);
            if (cursor.moveToFirst()){
                id = cursor.getLong(0);
            }

        }catch (Exception e){
            Logs.e(e.toString());
            if (cursor != null){
                cursor.close();
            }
        }

        if (cursor != null)cursor.close();
        return id;
    }


    //获取整个表的 最大ID值（去掉表ID前缀后的序号）
    public static long getMaxId(String table){
        String sql = "select max(id) as lastId from "+table;
        long lastId = 0;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql,null);

            if (cursor.moveToNext()){
                lastId = cursor.getLong(cursor.getColumnIndex("lastId"));
            }
        }catch (Exception e){
            Logs.e(e.toString());
        }finally {
            if (cursor != null) cursor.close();
        }

        if (lastId < AppState.getUserData().getTableId()){
            return 0;
        }

        // Removes as many leading characters as the table ID has digits.
        String st = (lastId+"").substring((""+AppState.getUserData().getTableId()).length());

        if (PublicTools.isNull(st)){
            return 0;
        }else {
            return Long.valueOf(st);
        }
    }

    /**
     * 创建本地ID
     * @param table
     * @return
     */
    public static long createId(String table){
        long maxId = D_Tool.getMaxId(table);
        return Long.valueOf(""+ AppState.getUserData().getTableId()+(maxId + 1));
    }


    /**
     * Collects column and value lists for insert statements from raw field names. After the
     * general filter, it leaves out is_change when isChange is true, create_time when
     * PublicTools.isNull says so, units_to_weight when null-like or "0", and formatCorrectTime
     * always. additional_money is the one field that is kept at 0.0.
     */
    private static E_SQL insert(Object obj, boolean isChange) throws IllegalAccessException {
        Field[] fields = obj.getClass().getDeclaredFields();
        E_SQL sql = new E_SQL();
        StringBuffer fieldName = new StringBuffer();
        StringBuffer valuesName = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            // Only logs; it doesn't skip the field. A 0 or null value is then dropped by the
            // general filter anyway.
            if ((field.getName().equals("book_id") || field.getName().equals("page_id")) && ((field.get(obj)+"").equals("0") || field.get(obj) == null)){
                Logs.d("新增数据有误:"+field.getName()+" : "+ field.get(obj));
            }

            //additional_money 为 0.0 时也要写入
            if (field.getName().equals("additional_money") && (field.get(obj)+"").equals("0.0")){
                if (fieldName.length() == 0) {
                    fieldName.append(field.getName());
                    valuesName.append(quote(field.get(obj)));
                } else {
                    fieldName.append("," + field.getName());
                    valuesName.append("," + quote(field.get(obj)));
                }
                continue;
            }

            /**
             * 1. 不等于空
             * 2. 不等于空字符串
             * 3. 不等于0 或者字段为is开头的字段
             * 4. 不等于0.0
             */
            if (field.get(obj) != null && !field.get(obj).equals("") && (!(field.get(obj) + "").equals("0") || field.getName().startsWith("is")) && !(field.get(obj) + "").equals("0.0")) {
                boolean is_OK = true;
                String name = field.getName();

                if (isChange && name.equals("is_change")) {
                    is_OK = false;
                }

                if (name.equals("create_time")
                        && PublicTools.isNull(field.get(obj))){
                    is_OK = false;
                }

                if (name.equals("units_to_weight")
                        && (PublicTools.isNull(field.get(obj))
                            || (field.get(obj)+"").equals("0"))){
                    is_OK = false;
                }

                if (name.equals("formatCorrectTime")){
                    is_OK = false;
                }

                if (is_OK){
                    if (fieldName.length() == 0) {
                        fieldName.append(field.getName());
                        valuesName.append(quote(field.get(obj)));
                    } else {
                        fieldName.append("," + field.getName());
                        valuesName.append("," + quote(field.get(obj)));
                    }
                }
            }
        }
        sql.setFieldName(fieldName.toString());
        sql.setValuesName(valuesName.toString());

        return sql;
    }


    public static String backup_revoke_insert(Object obj, String table) throws IllegalAccessException {
        Field[] fields = obj.getClass().getDeclaredFields();
        E_SQL sql = new E_SQL();
        StringBuffer fieldName = new StringBuffer();
        StringBuffer valuesName = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            if ((field.getName().equals("book_id") || field.getName().equals("page_id")) && ((field.get(obj)+"").equals("0") || field.get(obj) == null)){
                Logs.d("新增数据有误:"+field.getName()+" : "+ field.get(obj));
            }

            //additional_money 为 0.0 时也要写入
            if (field.getName().equals("additional_money") && (field.get(obj)+"").equals("0.0")){
                if (fieldName.length() == 0) {
                    fieldName.append(field.getName());
                    valuesName.append(quote(field.get(obj)));
                } else {
                    fieldName.append("," + field.getName());
                    valuesName.append("," + quote(field.get(obj)));
                }
                continue;
            }

            /**
             * 1. 不等于空
             * 2. 不等于空字符串
             * 3. 不等于0 或者字段为is开头的字段
             * 4. 不等于0.0
             */
            if (field.get(obj) != null && !field.get(obj).equals("") && (!(field.get(obj) + "").equals("0") || field.getName().startsWith("is")) && !(field.get(obj) + "").equals("0.0")) {
                String name = field.getName();

                // The starts-with-"is" rule lets an is_change of 0 through the filter, so it
                // reaches this branch and is written as '0' like any other passing value.
                if (name.equals("is_change")) {
                    if (fieldName.length() == 0) {
                        fieldName.append(field.getName());
                        valuesName.append("'0'");
                    } else {
                        fieldName.append(",");
                        fieldName.append(field.getName());
                        valuesName.append(",'0'");
                    }
                    continue;
                }


                if (name.equals("create_time")
                        && PublicTools.isNull(field.get(obj))){
                    continue;
                }

                if (name.equals("units_to_weight")
                        && (PublicTools.isNull(field.get(obj))
                        || (field.get(obj)+"").equals("0"))){
                    continue;
                }

                if (name.equals("formatCorrectTime")){
                    continue;
                }

                if (fieldName.length() == 0) {
                    fieldName.append(field.getName());
                    valuesName.append(quote(field.get(obj)));
                } else {
                    fieldName.append(",");
                    fieldName.append(field.getName());
                    valuesName.append(",");
                    valuesName.append(quote(field.get(obj)));
                }

            }
        }
        sql.setFieldName(fieldName.toString());
        sql.setValuesName(valuesName.toString());

        return "insert into " + table + " (" + sql.getFieldName() + ") values (" + sql.getValuesName() + ")";
    }

    /**
     * 采用反射原理：根据实体类，组装SQL插入或替换语句
     * @param obj 实体类数据
     * @return String
     */
    public static String sql_insertReplace(Object obj, String table, boolean isChange) throws IllegalAccessException {
        // isChange decides whether is_change is left out. Insert or replace replaces a row that
        // conflicts on a unique key instead of failing.
        E_SQL sql = insert(obj,isChange);
        return "insert or replace into " + table + " (" + sql.getFieldName() + ") values (" + sql.getValuesName() + ")";
    }

    /**
     * 修改SQL数据的值
     * @param value 需要修改的字段
     * @param valueNew 修改的数值
     * @param id 条件
     */
    public static void sql_update(String table, String value, String valueNew, long id){
        // value and valueNew are spliced in raw, so valueNew must already be a SQL literal such as
        // 'abc' or 5. Unlike addSql, this runs synchronously on the caller's thread, and
        // D_Blotter.update then receives 0 instead of 1.
        String sql = "update "+table+" set "+value+" = "+valueNew+" where id="+id;
        MyApplication.getDb().execSQL(sql);
        Logs.e("修改:"+sql);
        D_Blotter.update(table,0);
    }


    /**
     * 采用反射原理：根据实体类，组装SQL更新语句
     *
     * @param obj 实体类数据
     * @param whereSql 查询需要的语句 where xxx=xxx
     * @param keepCreateTime 保持创建时间
     * @param typeNew 附加在 set 之后的语句
     * @return String
     */
    public static String sql_update(Object obj, String table, String whereSql, boolean keepCreateTime, String... typeNew) throws IllegalAccessException {
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();

        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            // The two create_time clauses work together: create_time is set only when
            // keepCreateTime is true and PublicTools.isNull rejects its value.
            if (field.get(obj) != null && !(field.get(obj) + "").equals("null") && !field.getName().equals("id")
                    && (keepCreateTime || !field.getName().equals("create_time"))
                    && (!field.getName().equals("create_time") || !PublicTools.isNull(field.get(obj)))
                    && !field.getName().equals("id")
                    && !field.getName().equals("book_id")
                    && !field.getName().equals("page_id")
                    && !field.getName().equals("work_id")) {
                if (stringBuffer.length() == 0) {
                    stringBuffer.append(PublicTools.humpToLine(field.getName()) + " = " + quote(field.get(obj)));
                } else {
                    stringBuffer.append("," + PublicTools.humpToLine(field.getName()) + " = " + quote(field.get(obj)));
                }
            }
        }
        // append changes stringBuffer in place, and changeId is that same buffer.
        StringBuffer changeId = stringBuffer.append(",is_change = '1' ");
        String sql = "update "+table+" set "+changeId + " ";

        //对可变长度参数进行拼接
        if (typeNew != null){
            for (String arg:typeNew) {
                if (arg != null){
                    sql += arg;
                }
            }
        }
        sql += " " + whereSql;

        return sql;
    }


    /**
     * 采用反射原理：根据实体类，组装SQL更新语句（不更新创建时间）
     *
     * @param obj 实体类数据
     * @param whereSql 查询需要的语句 where xxx=xxx
     * @return String
     */
    public static String sql_update(Object obj, String table, String whereSql) throws IllegalAccessException {
        //数据库数据
        Field[] fields = obj.getClass().getDeclaredFields();

        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            if (field.get(obj) != null && !(field.get(obj) + "").equals("null") && !field.getName().equals("id")
                    && !field.getName().equals("create_time")
                    && !field.getName().equals("id")
                    && !field.getName().equals("book_id")
                    && !field.getName().equals("page_id")
                    && !field.getName().equals("work_id")) {
                if (stringBuffer.length() == 0) {
                    stringBuffer.append(PublicTools.humpToLine(field.getName()) + " = " + quote(field.get(obj)));
                } else {
                    stringBuffer.append("," + PublicTools.humpToLine(field.getName()) + " = " + quote(field.get(obj)));
                }
            }
        }
        return "update "+table+" set "+stringBuffer.append(",is_change = '1' ") + " " + whereSql;
    }






    /**
     * 采用反射原理：将 newObj 中对应字段的值拷贝到 obj
     * @param obj
     * @return
     */
    public static Object transferData(Object obj, Object newObj) {
        Field[] fieldsold = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fieldsold.length; i++) {
            Field field1 = fieldsold[i];
            field1.setAccessible(true);

            // newObj's fields are fetched again for every field of obj, so the work grows with the
            // product of both field counts.
            Field[] fieldsnew = newObj.getClass().getDeclaredFields();
            for (int j = 0; j < fieldsnew.length; j++) {
                Field field2 = fieldsnew[j];
                field2.setAccessible(true);
                String key_hump = PublicTools.humpToLine(field2.getName());
                String field_old = field1.getName();

                if (field_old.equals(key_hump)){
                    if (!field1.getGenericType().toString().equals(field2.getGenericType().toString())){
                        Log.e("ssss","字段类型不同: "+key_hump+"  :"+ field1.getGenericType().toString()+":"+ field2.getGenericType().toString());
                    } else {
                        try {
                            Object value = field2.get(newObj);
                            Logs.d("ssss",field_old+"值: "+value);
                            if (!PublicTools.isNull(value)){
                                field1.set(obj,value);
                            }
                        } catch (Exception e) {
                            Log.e("ssss","transferData: ",e );
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }

        }
        return obj;
    }


}
