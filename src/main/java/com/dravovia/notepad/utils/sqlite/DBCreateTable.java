/*
 * Builds the full application schema on a given SQLiteDatabase by constructing one CreateTable per
 * table, pairing each table name with an entity object of the matching SqlE_ type. DBHelper calls
 * it on create and on upgrade, and DBBackupHelper3 calls it on each export file before rows are
 * copied in.
 */
package com.dravovia.notepad.utils.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Blotter;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_BlotterDelete;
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
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockPrice;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_UploadError;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Work;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_WorkLog;

/**
 * 创建数据库
 */
public class DBCreateTable {
    /**
     * Database the tables are created in; it is supplied by the caller, and this class neither
     * opens nor closes it.
     */
    private SQLiteDatabase db;

    public DBCreateTable(SQLiteDatabase db) {
        this.db = db;
    }


    /**
     * Tables are created in the listed order. Because one try covers all twenty calls, an
     * exception from any CreateTable is logged and every table after it in the list is skipped.
     */
    public void start(){


        try {
            new CreateTable(db,"tb_book",new SqlE_Book());
            new CreateTable(db,"tb_account",new SqlE_Account());
            new CreateTable(db,"tb_debtor",new SqlE_Debtor());
            new CreateTable(db,"tb_debt_detail",new SqlE_DebtDetail());
            new CreateTable(db,"tb_page",new SqlE_Page());
            new CreateTable(db,"tb_pay",new SqlE_Pay());
            new CreateTable(db,"tb_pay_detail",new SqlE_PayDetail());
            new CreateTable(db,"tb_stock",new SqlE_Stock());
            new CreateTable(db,"tb_stock_detail",new SqlE_StockDetail());
            new CreateTable(db,"tb_pay_other",new SqlE_PayOther());
            new CreateTable(db,"tb_debt_back",new SqlE_DebtBack());
            new CreateTable(db,"tb_blotter",new SqlE_Blotter());
            new CreateTable(db,"tb_blotter_delete",new SqlE_BlotterDelete());
            new CreateTable(db,"tb_work",new SqlE_Work());
            new CreateTable(db,"tb_work_log",new SqlE_WorkLog());
            new CreateTable(db,"tb_pledge",new SqlE_Pledge());
            new CreateTable(db,"tb_pledge_back",new SqlE_PledgeBack());
            new CreateTable(db,"tb_pledge_info",new SqlE_PledgeInfo());
            new CreateTable(db,"tb_upload_error",new SqlE_UploadError());
            new CreateTable(db,"tb_stock_price",new SqlE_StockPrice());

        }catch (Exception e){
            Logs.e(e.toString());
        }
    }

}
