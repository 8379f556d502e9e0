/*
 * Copies the stock rows of a book's last page into a given page and book. Each copy keeps the
 * source's name, second name, units, weight factor, range, index and pledge fields, takes the new
 * page and book ids and gets a fresh id. Afterwards the blotter is updated. An exception is only
 * logged, so a failure part way leaves earlier copies inserted.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;

import java.util.List;

import unnamed.AppState;

public class D_BackupStock {


    private static final String tableName = "tb_stock";

    public static <T> void insertCopy(long pageId, long bookId, E_Book bookData) {
        try {
            List<SqlE_Stock> list = D_Tool.getLastPageData(bookData, "tb_stock", bookData.getId(), pageId, "name", SqlE_Stock.class);
            long maxId = D_Tool.getMaxId(tableName);
            for (int position = 0; position<list.size(); position++){

                SqlE_Stock stockData = list.get(position);
                SqlE_Stock outData = new SqlE_Stock();

                outData.setFluctuation_range(stockData.getFluctuation_range());
                outData.setName(stockData.getName());
                outData.setName2(stockData.getName2());
                outData.setUnits(stockData.getUnits());
                outData.setUnits_to_weight(stockData.getUnits_to_weight());
                outData.setItem_index(stockData.getItem_index());
                outData.setPage_id(pageId);
                outData.setBook_id(bookId);
                outData.setPledge_name(stockData.getPledge_name());
                outData.setPledge_price(stockData.getPledge_price());
                // Built as in D_BackupPay: the table id, then maxId+1+position. For example, table
                // id 7 with maxId 9 gives 710 for the first row and 711 for the second.
                outData.setId(Long.parseLong(AppState.getUserData().getTableId()+"" + (maxId+1+position)));

                String sql = D_Tool.sql_insert(outData, "tb_stock");

                Logs.d("ssss", "复制数据: "+ sql);
                MyApplication.getDb().execSQL(sql);

            }
            // Called once for the whole copy, not once for each row.
            D_Blotter.update(tableName, 1);

        } catch (Exception e){
            Logs.e(e.toString());
            e.printStackTrace();
        }

    }

}
