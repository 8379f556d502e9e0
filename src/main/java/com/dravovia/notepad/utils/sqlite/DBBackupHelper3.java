/*
 * Copies one book's rows out of the application's main database into a separate SQLite file named
 * after that book, for closing out the book. start looks up the book, opens or creates the file,
 * and builds the schema through DBCreateTable. exportBook then walks each table. query and
 * queryTable read from MyApplication.getDb() and pass each cursor, together with the target db, to
 * D_Tool.cursorToInsert. The db field carries the open target file between these calls, so
 * exportBook only works after start has assigned it.
 */
package com.dravovia.notepad.utils.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BookEndData;
import com.dravovia.notepad.utils.FileHelper;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * 结账的时候将被结账的账目保持到结账
 *
 */
public class DBBackupHelper3 {

    /**
     * Target database of the export; query and queryTable write into it, and start hands it on
     * through E_BookEndData without closing it here.
     */
    private SQLiteDatabase db;

    /**
     * Child tables without a book_id column are filtered by subqueries on their parent's id, e.g.
     * pay details through tb_pay, and pledge returns through tb_pledge and then tb_page. tb_debtor
     * gets a null filter, so every debtor row is copied whatever the book.
     */
    private void exportBook(long bookId) {
        query(new SqlE_Book(),"tb_book","id="+bookId);
        query(new SqlE_DebtDetail(),"tb_debt_detail","book_id="+bookId);
        String backSql = "select * from tb_debt_back where debt_id in (select id from tb_debt_detail where book_id="+ bookId+")";
        queryTable(new SqlE_DebtBack(),"tb_debt_back",backSql);
        query(new SqlE_Debtor(),"tb_debtor",null);
        query(new SqlE_Page(),"tb_page","book_id="+bookId);
        query(new SqlE_Pay(),"tb_pay","book_id="+bookId);
        String paySql = "select * from tb_pay_detail where pay_id in (select id from tb_pay where book_id="+bookId+")";
        queryTable(new SqlE_PayDetail(),"tb_pay_detail",paySql);
        query(new SqlE_PayOther(),"tb_pay_other","book_id="+bookId);
        query(new SqlE_Stock(),"tb_stock","book_id="+bookId);
        String stockSql = "select * from tb_stock_detail where stock_id in (select id from tb_stock where book_id="+bookId+")";
        queryTable(new SqlE_StockDetail(),"tb_stock_detail",stockSql);

        Logs.d("dddd导出押框");
        query(new SqlE_Pledge(),"tb_pledge","page_id in (select id from tb_page where book_id="+bookId+")");
        Logs.d("dddd导出还框");
        String s = "select * from tb_pledge_back where pledge_id in (select id from tb_pledge where page_id in (select id from tb_page where book_id="+bookId+"))";

        queryTable(new SqlE_PledgeBack(),"tb_pledge_back",s);

    }

    /**
     * A null where selects all rows of tableName from the main database.
     */
    private void query(Object obj, String tableName, String where) {
        Logs.d("tableName:"+tableName+"  where :"+where);
        Cursor cur = MyApplication.getDb().query(tableName, null, where, null, null, null, null);
        D_Tool.cursorToInsert(db, cur, obj, tableName,20);
    }

    /**
     * Used when the filter needs a full select statement; the rows are still passed on under
     * tableName for the target.
     */
    private void queryTable(Object obj, String tableName, String sql) {
        Logs.d(sql);
        Cursor cur = MyApplication.getDb().rawQuery(sql, null);
        D_Tool.cursorToInsert(db, cur, obj, tableName,20);
    }

    /**
     * Returns null when no tb_book row has this id or the lookup throws. Otherwise the result
     * holds the book name, the id and the open export database.
     */
    public E_BookEndData start(long bookId) {

        E_BookEndData data = new E_BookEndData();
        String sql = "select * from tb_book where id=" + bookId;
        Logs.d(sql);
        String databaseName = null;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                String bookName = cursor.getString(cursor.getColumnIndex("name"));
                String path = AppState.getDbDirectory() + "endBook/";
                FileHelper.createFile(path);
                data.setBookName(bookName);
                data.setBookId(bookId);
                // For a book named Shop with id 7 this yields the db directory plus
                // endBook/Shop_7.db; a file already at that path is reopened rather than replaced.
                databaseName = path + bookName + "_" + bookId + ".db";
            }

        } catch (Exception e) {
            Logs.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (databaseName == null) {
            return null;
        }
        Logs.d(databaseName);

        File f = new File(databaseName);
        if (!f.exists())
            FileHelper.createFile(databaseName);

        db = SQLiteDatabase.openOrCreateDatabase(databaseName, null);//不存在则创建，存在则打开

        //确保db已经存在
        boolean is;
        if (db != null) {
            is = true;
            // Tables must exist in the target file before exportBook hands rows to it.
            new DBCreateTable(db).start();

            exportBook(bookId);

            List<Long> backBookId = new ArrayList<>();
            backBookId.add(bookId);
            // Records the backup of this single book in the operation log.
            AppState.getOperationLog().backupBook(backBookId);
            data.setDb(db);

        } else {
            is = false;
            Logs.d(databaseName + "该路径下未找到数据库文件");
            MyToast.showToast(databaseName + "该路径下未找到数据库文件");
        }

        return is ? data : null;
    }


}
