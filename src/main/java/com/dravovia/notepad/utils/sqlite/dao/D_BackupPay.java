/*
 * Copies the pay rows of a book's last page into a given page and book, giving each copy a new id,
 * and then records the change in the blotter. Any exception is logged and swallowed, so rows
 * inserted before a failure stay in the table.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;

import java.util.List;

import unnamed.AppState;

public class D_BackupPay {


    private static final String tableName = "tb_pay";


    public static <T> void insertCopy(long pageId, long bookId, E_Book bookData) {
        try {
            List<SqlE_Pay> list = D_Tool.getLastPageData(bookData, "tb_pay", bookData.getId(), pageId, "pay_name", SqlE_Pay.class);
            long maxId = D_Tool.getMaxId(tableName);
            for (int position = 0; position<list.size(); position++){
                SqlE_Pay payData = list.get(position);
                SqlE_Pay outData = new SqlE_Pay();
                outData.setPay_name(payData.getPay_name());
                outData.setItem_index(payData.getItem_index());
                outData.setPage_id(pageId);
                outData.setBook_id(bookId);
                // The id is the user's table id followed by the digits of maxId+1+position; for
                // example, table id 3 with maxId 41 gives 342, then 343. A result too long for a
                // long throws, and the catch below handles it.
                outData.setId(Long.parseLong(AppState.getUserData().getTableId()+"" + (maxId+1+position)));
                String sql = D_Tool.sql_insert(outData, "tb_pay");


                Logs.d("ssss", "复制数据: "+ sql);
                MyApplication.getDb().execSQL(sql);
            }

            // Runs once after the loop, even when the list was empty.
            D_Blotter.update(tableName, 1);

        } catch (Exception e){
            Logs.e(e.toString());
            e.printStackTrace();
        }

    }

}
