/*
 * Moves one book's records out of the main database into its own file under the endBook folder,
 * named from the book name and id. The constructor does the work on an RxJava io thread: it opens
 * the file, creates its tables, copies the book, its debts, debtors, pages, payments, stock and
 * pledge rows, then copies and deletes account rows batch by batch. After the export database is
 * closed it logs the backup and hands the book id to the observer on the main thread.
 */
package com.dravovia.notepad.utils.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.utils.FileHelper;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pledge;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * 将账本数据导出到单独的数据库文件，并从主库移除记账数据
 */
public class DBBackupHelper2 {
    /**
     * Export database; opened and closed inside the constructor's subscribe, so createTable,
     * execSQL and the query helpers only work on it during that span.
     */
    private SQLiteDatabase db;

    public DBBackupHelper2(E_BookEndData bookEndData, BaseObserver<Long> baseObserver) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) {
                String dbDir = AppState.getDbDirectory() + "endBook/";
                FileHelper.createFile(dbDir);
                String db_dir = dbDir + bookEndData.getBookName() + "_" + bookEndData.getBookId() + ".db";
                Logs.d(db_dir);
                if (!new File(db_dir).exists()) {
                    FileHelper.createFile(db_dir);
                }
                db = SQLiteDatabase.openOrCreateDatabase(db_dir, null);

                // Returning here emits neither onNext nor onComplete, so the observer is never
                // told the export ended.
                if (db == null) {
                    MyToast.showToast(dbDir + "该路径下未找到数据库文件");
                    return;
                }
                // The finally block closes the export database even when table creation or
                // exportBook throws; such a throw then reaches the observer's onError through
                // Observable.create, and the operation log and onNext are skipped.
                try {
                    //创建数据表
                    DBCreateTable dbCreateTable = new DBCreateTable(db);
                    dbCreateTable.start();

                    exportBook(bookEndData);
                } finally {
                    db.close();
                }
                List<Long> bookIds = new ArrayList<>();
                bookIds.add(bookEndData.getBookId());
                AppState.getOperationLog().backupBook(bookIds);
                emitter.onNext(bookEndData.getBookId());
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    //查询数据
    private void query(Object model, String tableName, String condition) {
        Logs.d("tableName:"+tableName+"  where :"+condition);
        // Reads from the main database; D_Tool.cursorToInsert receives the cursor with the export
        // database, model, table name and 20. A null condition, as used for tb_debtor, selects
        // every row.
        Cursor cursor = MyApplication.getDb().query(tableName, null, condition, null, null, null, null);
        D_Tool.cursorToInsert(db,cursor,model,tableName,20);
    }

    //查询数据
    private void queryTable(Object model, String tableName,String sql) {
        // Same as query, but takes a full select statement so child tables can be filtered through
        // a subquery on their parent's book_id.
        Cursor cursor = MyApplication.getDb().rawQuery(sql,null);
        D_Tool.cursorToInsert(db,cursor,model,tableName,20);
    }

    //创建表
    public <T> void createTable(String tableName, T model) {
        // Has no if-not-exists clause, so a second call for the same table throws from execSQL;
        // column definitions come from getName.
        String sql = "create table " + tableName + "(id integer primary key autoincrement," + getName(model) + ")";
        Logs.d("创建表: " + tableName + " : " + sql);
        db.execSQL(sql);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void exportBook(E_BookEndData bookEndData) {
        // With an empty data list nothing at all is exported, not even the book row.
        if (bookEndData.getDataList().size() == 0) return;
        long bookId = bookEndData.getBookId();
        query(new SqlE_Book(), "tb_book", "id=" + bookId);//1.放入账本表
        query(new SqlE_DebtDetail(), "tb_debt_detail", "book_id=" + bookId);//2放入债务表
        // Repayment rows are picked by debt_id among this book's debt details rather than by
        // book_id; pay details and stock details below follow the same pattern.
        String sql = "select * from tb_debt_back where debt_id in (select id from tb_debt_detail where book_id=" + bookId + ")";
        queryTable(new SqlE_DebtBack(), "tb_debt_back", sql);//3.放入债务还款表
        query(new SqlE_Debtor(), "tb_debtor", null);//4.放入联系人表
        query(new SqlE_Page(), "tb_page", "book_id=" + bookId);
        query(new SqlE_Pay(), "tb_pay", "book_id=" + bookId);
        sql = "select * from tb_pay_detail where pay_id in (select id from tb_pay where book_id=" + bookId + ")";
        queryTable(new SqlE_PayDetail(), "tb_pay_detail",sql);
        query(new SqlE_PayOther(), "tb_pay_other", "book_id=" + bookId);
        query(new SqlE_Stock(), "tb_stock", "book_id=" + bookId);
        sql = "select * from tb_stock_detail where stock_id in (select id from tb_stock where book_id=" + bookId + ")";
        queryTable(new SqlE_StockDetail(), "tb_stock_detail", sql);//6.放入进销存明细表数据
        Logs.d("导出押框");
        query(new SqlE_Pledge(), "tb_pledge", "page_id in (select id from tb_page where book_id="+bookId+")");
        Logs.d("导出还框");
        // A pledge return row is taken if its pledge belongs to one of this book's pages or if it
        // points at such a page directly.
        sql = "select * from tb_pledge_back where pledge_id in (select id from tb_pledge where page_id in (select id from tb_page where book_id="+bookId+")) or page_id in (select id from tb_page where book_id="+bookId+")";
        Logs.d("导出还框:  "+sql);
        queryTable(new SqlE_PledgeBack(), "tb_pledge_back", sql);
        //倒序导出并移除记账数据
        for (int i = bookEndData.getDataList().size()-1; i >= 0 ; i--) {
            Log.d("ssss", "开始执行记账移除: " + bookEndData.getBookName());
            // Calls the ids overload, whose argument order is model, ids, table, unlike the
            // condition overload.
            query(new SqlE_Account(),bookEndData.getDataList().get(i),"tb_account");
            bookEndData.getDataList().remove(i);
            AppState.saveUserData();
            Log.d("ssss", " 剩余数据:" + bookEndData.getDataList().size());
        }
    }

    // 获取创建表对应column
    public String getName(Object model) {
        // Builds the column list for createTable; for example, fields book_id (int) and name
        // (String) give "book_id integer default 0,name varchar(20)". Type names follow
        // Field.getGenericType().toString(), so an int field reads "int" and an Integer field
        // "class java.lang.Integer".
        Field[] dataFields = model.getClass().getDeclaredFields();
        int len = dataFields.length;
        StringBuffer sbuff = new StringBuffer();
        for (int i = 0; i < len; i++) {
            Field field = dataFields[i];
            field.setAccessible(true);
            if (field.getName().equals("id")) continue; //id 列已单独定义
            if (sbuff.length() == 0) {
                sbuff.append(field.getName());
            } else {
                sbuff.append("," + field.getName());
            }
            String type = field.getGenericType().toString();    // 获取属性的类型

            switch (type) {
                case "class java.lang.Integer":
                case "int":
                    // is_change and units_to_weight default to 1; every other int or Integer
                    // column defaults to 0.
                    if(field.getName().equals("is_change")||field.getName().equals("units_to_weight")){
                        sbuff.append(" integer default 1");
                    }else if(field.getName().startsWith("is_") || field.getName().startsWith("goods_id") || field.getName().startsWith("page_id")||field.getName().equals("type")||field.getName().equals("pattern")){
                        sbuff.append(" integer default 0");
                    }else{
                        sbuff.append(" integer default 0");
                    }
                    break;
                case "class java.lang.Short": //short类型，无小数位，存入integer
                    sbuff.append(" integer");
                    break;
                case "class java.lang.String":
                    if (field.getName().equals("create_time")) {//时间默认值
                        sbuff.append(" TIMESTAMP default (datetime('now', 'localtime'))");
                    } else {
                        sbuff.append(" varchar(20)");
                    }
                    break;
                case "float":
                case "class java.lang.Double":
                    sbuff.append(" decimal(10,5)");
                    break;
                case "long":
                    sbuff.append(" varchar(50) default 0");
                    break;
                case "class java.lang.Boolean":
                    sbuff.append(" integer default 0");
                    break;
                default:
                    sbuff.append(" integer default 0");
            }
        }
        return sbuff.toString();
    }

    /**
     * Copies the rows whose ids are in the batch into the export database, then deletes them from
     * the main database. The ids are joined as "5,9" into " id in (5,9)", and the insert built by
     * D_Tool.cursorToInsert runs unless PublicTools.isNull flags it.
     */
    private void query(Object model, List<Long> ids, String tableName) {
        StringBuffer id = new StringBuffer();
        for (int index = 0; index < ids.size(); index++) {
            if (index == 0) {
                id.append(ids.get(index));
            } else {
                id.append("," + String.valueOf(ids.get(index)));
            }
        }
        String condition = " id in (" + id + ")";
        Cursor cursor = MyApplication.getDb().query(tableName, null, condition, null, null, null, null);
        String sql = D_Tool.cursorToInsert(cursor, model, tableName);
        Log.d("ssss", "备份数据:" + sql);
        if (!PublicTools.isNull(sql))
            db.execSQL(sql);

        // The row holding the highest id in tb_account is kept: with ids [5, 9] and max(id) 9,
        // only row 5 is deleted, although row 9 was copied too.
        sql = "delete from " + tableName + " where " + condition +" and id not in (select max(id) from tb_account )";
        Log.d("ssss", "删除数据:" + sql);
        MyApplication.getDb().execSQL(sql);
    }
}
