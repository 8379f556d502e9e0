/*
 * Tracks which SQLite tables hold rows waiting for upload, and which deleted ids still have to be
 * sent. tb_blotter keeps one type-0 row per table name with an is_change flag, and each data table
 * keeps its own per-row is_change flag. select and selectAll read the rows flagged '1'. After a
 * successful upload, resetSign sets the matching rows back to '0'; after a failure, resetSignBack
 * sets them to '1' again. Deleted ids are collected in tb_blotter_delete, grouped into JSON by
 * selectDelete and removed by resetDelete. The remaining methods wipe tables and read counts and
 * sums so local data can be checked.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_Blotter;
import com.dravovia.notepad.entity.E_CheckData;
import com.dravovia.notepad.entity.E_CheckDetail;
import com.dravovia.notepad.entity.E_CheckPageData;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pledge;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PageLabelCache;

/**
 * 对于tb_blotter表格的增删改查操作
 * 以及对于改变的数据标志的改变
 */
public class D_Blotter {

    /**
     * Log prefix used across the class; some calls append extra text to it.
     */
    private static String TAG = "ssssD_Blotter";

    /**
     * 添加where条件
     *
     * @param connector 链接词，and或者or
     * @param key       字段名
     * @param param     查询的参数
     */
    private static String addWhere(String connector, String key, Object param) {
        // A Double or Integer zero gives a clause that also accepts NULL, so a row whose column
        // was never filled still matches an object holding zero; for example, addWhere("and",
        // "money", 0.0) gives "and(money='0.0' or money is null)". A non-zero number gives a plain
        // equality test such as "and money='12.5'".
        if (param instanceof Double) {
            if ((double) param == 0) {
                return connector + "(" + key + "=" + quote(param) + " or " + key + " is null)";
            }
            return connector + " " + key + "=" + quote(param);
        } else if (param instanceof Integer) {
            if ((int) param == 0) {
                return connector + "(" + key + "=" + quote(param) + " or " + key + " is null)";
            }
            return connector + " " + key + "=" + quote(param);
        } else if (param instanceof String) {
            if (!PublicTools.isNull(((String) param))) {
                return connector + " " + key + "=" + quote(param);
            } else {
                return "";
            }
        } else {
            // Any other type is compared by equality only, with no zero-or-NULL case, and is left
            // out when PublicTools.isNull rejects it.
            if (!PublicTools.isNull(param)) {
                return connector + " " + key + "=" + quote(param);
            } else {
                return "";
            }
        }
    }

    /**
     * 将参数转换为带引号的sql字符串
     */
    private static String quote(Object param) {
        // String.valueOf runs before escaping, so the number 12.5 becomes '12.5', and
        // DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles any single
        // quotes inside it.
        return DatabaseUtils.sqlEscapeString(String.valueOf(param));
    }

    /**
     * 数据校验
     */
    public static void checkData(BaseObserver<E_CheckData> observer) {
        // The query work runs on the io scheduler, and the observer receives the result on the
        // Android main thread.
        ObservableOnSubscribe<E_CheckData> creator = new ObservableOnSubscribe<E_CheckData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<E_CheckData> emitter) {
                // A select with no from clause returns exactly one row of scalar subqueries. SUM
                // over an empty table gives NULL rather than 0. The debtor total only counts
                // detail rows whose status is 0 or NULL.
                String sql = "select " +
                        "(select count(id) from tb_book ) as bookCount," +
                        "(select count(id) from tb_debtor ) as debtorCount," +
                        "(select count(id) from tb_page ) as pageCount," +
                        "(select count(id) from tb_pay ) as payCount," +
                        "(select sum(back_money) from tb_debt_back ) as sumBackMoney," +
                        "(select sum(money) from tb_debt_detail where (status=0 or status is null)  ) as sumDebtorMoney," +
                        "(select sum(money) from tb_account ) as sumAccountMoney," +
                        "(select sum(pay_money) from tb_pay_detail ) as sumPayMoney," +
                        "(select sum(money) from tb_pay_other ) as sumPayOtherMoney , " +
                        "(select sum(all_money) from tb_stock ) as sumStockAllMoney," +
                        "(select sum(money) from tb_stock_detail ) as sumStockDetailMoney ";
                Logs.d(TAG, "subscribe: " + sql);
                E_CheckData checkData = new E_CheckData();
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // The loop body runs once, because the query above produces a single row.
                    while (cursor.moveToNext()) {
                        long bookCount = cursor.getLong(cursor.getColumnIndex("bookCount"));
                        long debtorCount = cursor.getLong(cursor.getColumnIndex("debtorCount"));
                        long pageCount = cursor.getLong(cursor.getColumnIndex("pageCount"));
                        long payCount = cursor.getLong(cursor.getColumnIndex("payCount"));
                        double sumBackMoney = cursor.getDouble(cursor.getColumnIndex("sumBackMoney"));
                        double sumDebtorMoney = cursor.getDouble(cursor.getColumnIndex("sumDebtorMoney"));
                        double sumAccountMoney = cursor.getDouble(cursor.getColumnIndex("sumAccountMoney"));
                        double sumPayMoney = cursor.getDouble(cursor.getColumnIndex("sumPayMoney"));
                        double sumPayOtherMoney = cursor.getDouble(cursor.getColumnIndex("sumPayOtherMoney"));
                        double sumStockAllMoney = cursor.getDouble(cursor.getColumnIndex("sumStockAllMoney"));
                        double sumStockDetailMoney = cursor.getDouble(cursor.getColumnIndex("sumStockDetailMoney"));
                        checkData.setBookCount(bookCount);
                        checkData.setDebtorCount(debtorCount);
                        checkData.setPageCount(pageCount);
                        checkData.setPayCount(payCount);
                        checkData.setSumBackMoney(sumBackMoney);
                        checkData.setSumDebtorMoney(sumDebtorMoney);
                        checkData.setSumAccountMoney(sumAccountMoney);
                        checkData.setSumPayMoney(sumPayMoney);
                        checkData.setSumPayOtherMoney(sumPayOtherMoney);
                        checkData.setSumStockAllMoney(sumStockAllMoney);
                        checkData.setSumStockDetailMoney(sumStockDetailMoney);
                    }
                } catch (Exception e) {
                    Logs.e(TAG, e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onNext(checkData);
                emitter.onComplete();
            }
        };
        Observable.create(creator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 清空所有表格的所有信息
     */
    public static void clearAll() {
        // tb_blotter and tb_pledge_info are not in this list, so table flags in tb_blotter survive
        // a wipe. Each delete removes only rows with id>0, and a failing table is logged without
        // stopping the loop.
        List<String> table = new ArrayList<>();
        table.add("tb_account");
        table.add("tb_book");
        table.add("tb_debt_back");
        table.add("tb_debt_detail");
        table.add("tb_debtor");
        table.add("tb_page");
        table.add("tb_pay");
        table.add("tb_pay_detail");
        table.add("tb_pay_other");
        table.add("tb_stock");
        table.add("tb_stock_detail");
        table.add("tb_blotter_delete");
        table.add("tb_work");
        table.add("tb_work_log");
        table.add("tb_pledge");
        table.add("tb_pledge_back");
        table.add("tb_stock_price");
        table.add("tb_upload_error");
        for (String t : table) {
            String sql = "delete from " + t + " where id>0";
            try {
                MyApplication.getDb().execSQL(sql);
            } catch (Exception e) {
                Logs.e(TAG, e.toString());
            }
        }
        // Empties the label cache together with the tables, so cached entries do not outlive the
        // rows they came from.
        PageLabelCache.getInstance().clearAll();
    }

    /**
     * 删除tb_blotter中type为1的记录以及同一表格重复的记录
     */
    public static void clearRepeat() {
        // Keeps, for each table_name, only the lowest-id row with type 0, and drops every other
        // row, including all type-1 rows. For example, rows (1, tb_book, 0), (4, tb_book, 0) and
        // (5, tb_page, 1) are reduced to row 1.
        String sql = "delete from tb_blotter " +
                " where type = 1 or id not in(select min(id) from tb_blotter where type =0 group by table_name)";
        Logs.d(TAG + " 222", sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 根据表格名称清空表格
     *
     * @param table 表格名称
     */
    public static void clearTable(String table) {
        // The table name is placed into the statement as given, and only rows with id>0 are
        // deleted.
        String sql = "delete from " + table + " where id>0";
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 存储需要更新的表格的名称
     */
    public static void createUpdateTable() {
        // Removing duplicates first and then inserting leaves each listed table with one type-0
        // row. Tables already present keep their current flag, and newly added ones start with
        // is_change '1'.
        clearRepeat();
        insert("tb_account");
        insert("tb_book");
        insert("tb_debtor");
        insert("tb_debt_detail");
        insert("tb_pay");
        insert("tb_pay_detail");
        insert("tb_stock");
        insert("tb_stock_detail");
        insert("tb_pay_other");
        insert("tb_debt_back");
        insert("tb_page");
        insert("tb_pledge");
        insert("tb_pledge_back");
        insert("tb_work_log");
        insert("tb_pledge_info");
    }

    /**
     * 根据页面中有改动的欠款数据获取where条件
     *
     * @param dataList 所有的欠款数据
     */
    private static <T> String debt(List<T> dataList) {
        // Builds one OR-joined group per row, each matching both id and money as read from the
        // list. A row whose money changed after the list was read no longer matches, so it keeps
        // is_change '1' for the next upload. For example, id 3 with money 10.0 gives "(id='3'and
        // money='10.0')", and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < dataList.size(); index++) {
            SqlE_DebtDetail data = (SqlE_DebtDetail) (dataList.get(index));
            if (index != 0) {
                sb.append(" or ");
            }
            sb.append("(");
            sb.append(addWhere("", "id", data.getId()));
            sb.append(addWhere("and", "money", data.getMoney()));
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 获取选择的数据的校验信息
     *
     * @param table 表格名称
     * @param index 第几页
     */
    public static List<E_CheckDetail> getCheckDetail(String table, int index) {
        // Reads one 200-row page of ids, newest first, with the table's amount column where
        // getCheckSql picks one.
        String sql = getCheckSql(table, index);
        Logs.d("select: " + sql);
        List<E_CheckDetail> detailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                int rowData = cursor.getColumnIndex("data");
                long data = 0;
                // getColumnIndex returns -1 when the query has no data column, which happens for
                // tables getCheckSql does not map, so data stays 0.
                if (rowData >= 0) {
                    data = cursor.getLong(rowData);
                }
                E_CheckDetail detail = new E_CheckDetail();
                detail.setData(data);
                detail.setId(id);
                detailList.add(detail);
            }
        } catch (Exception e) {
            try {
                Logs.e(e.toString());
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e1) {
                Logs.d(TAG, e1.toString());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return detailList;
    }

    /**
     * 获取选择的数据的sql语句
     *
     * @param table 表格名称
     * @param page  第几页
     */
    private static String getCheckSql(String table, int page) {
        // Each page holds 200 rows: page 0 gives offset 0, and page 2 gives "limit 400,200", which
        // in SQLite skips 400 rows and returns the next 200.
        int offset = page * 200;
        String rowName = null;
        // A table not named here, such as tb_book, leaves rowName null and gives "select id from
        // tb_book order by id desc limit 0,200".
        switch (table) {
            case "tb_account":
            case "tb_debt_detail":
            case "tb_pay_other":
            case "tb_stock_detail":
                rowName = "money";
                break;
            case "tb_pay_detail":
                rowName = "pay_money";
                break;
            case "tb_stock":
                rowName = "all_money";
                break;
            case "tb_debt_back":
                rowName = "back_money";
                break;
        }
        return "select id " + (rowName != null ? "," + rowName + " as data " : "") + "from " + table + " order by id desc limit " + offset + ",200";
    }

    /**
     * 获取某一页中的总数数据
     *
     * @param table  表格名称
     * @param pageId 页数id
     */
    public static Map<Long, E_CheckPageData> getPageMoney(String table, long pageId) {
        // Loads the rows of one page keyed by id. A table name not handled by the switch leaves
        // sql null and returns an empty map.
        Logs.d(TAG, "校验的表名: " + table);
        String sql = null;
        switch (table) {
            case "tb_account":
                // Only tb_account supplies pack_number. weight here and all_number for tb_stock
                // are aliased to number so the reading loop can treat every table the same way.
                sql = "select id,money,weight as number,pack_number,is_change from tb_account where page_id=" + pageId;
                break;
            case "tb_debt_detail":
                sql = "select id,money ,is_change from tb_debt_detail where page_id=" + pageId;
                break;
            case "tb_debt_back":
                sql = "select id,back_money as money ,is_change from tb_debt_back where page_id=" + pageId;
                break;
            case "tb_pay_detail":
                // tb_pay and tb_pay_detail build the same query, so both return tb_pay_detail
                // rows, keyed by detail id, for payments that belong to the page.
                sql = "select id,pay_money as money ,is_change from tb_pay_detail where pay_id in(select id from tb_pay where  page_id=" + pageId + ")";
                break;
            case "tb_pay":
                sql = "select id,pay_money as money ,is_change from tb_pay_detail where pay_id in(select id from tb_pay where  page_id=" + pageId + ")";
                break;
            case "tb_stock":
                sql = "select id,all_money as money,all_number as number ,is_change from tb_stock where page_id=" + pageId;
                break;
        }
        Logs.d("select: " + sql);
        Map<Long, E_CheckPageData> detailMap = new HashMap<>();
        if (sql == null) {
            return detailMap;
        }
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // rowNumber is the money column and rowSize is the number column. A column missing
                // from the chosen query leaves its value at 0.
                int rowNumber = cursor.getColumnIndex("money");
                int rowSize = cursor.getColumnIndex("number");
                int isChange = cursor.getInt(cursor.getColumnIndex("is_change"));
                double size = 0;
                if (rowSize >= 0) {
                    size = cursor.getDouble(rowSize);
                }
                double number = 0;
                if (rowNumber >= 0) {
                    number = cursor.getDouble(rowNumber);
                }
                double packNumber = 0;
                int rowPackNumber = cursor.getColumnIndex("pack_number");
                if (rowPackNumber >= 0) {
                    packNumber = cursor.getDouble(rowPackNumber);
                }
                E_CheckPageData pageDetail = new E_CheckPageData();
                pageDetail.setMoney(number);
                pageDetail.setId(id);
                pageDetail.setPackNumber(packNumber);
                pageDetail.setNumber(size);
                pageDetail.setIs_change(isChange);
                detailMap.put(id, pageDetail);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailMap;
    }

    /**
     * 添加表格更改数据
     *
     * @param table 表格名称
     */
    public static void insert(String table) {
        // INSERT … SELECT … WHERE NOT EXISTS makes the call idempotent. A second call for the same
        // table adds nothing and does not raise the flag of an existing row whose is_change is
        // '0'; update does that.
        String sql = "insert into tb_blotter (table_name,is_change) select '" + table + "','1' " +
                "where not exists(SELECT *  FROM tb_blotter WHERE table_name ='" + table + "' and type = 0)";
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 添加删除数据
     *
     * @param table 表格名称
     * @param id    数据id
     * @param mode  上传模式
     */
    public static void insertDelete(String table, long id, int mode) {
        // Stores the deleted id so it can be sent later. Mode 1 schedules a delayed upload and any
        // other mode uploads at once; the upload is triggered even when the insert failed and was
        // only logged.
        String sql = "insert into tb_blotter_delete (table_name,delete_id)" +
                " values('" + table + "','" + id + "')";
        Log.d(TAG, "insertDelete: " + sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
        if (mode == 1) {
            DataUpload.delayUpload();
        } else {
            DataUpload.atOnceUpload();
        }
    }

    /**
     * 根据还款单的页面中有改动的数据获取where条件
     *
     * @param dataList 还款单的页面中有的所有数据
     */
    private static <T> String payDetail(List<T> dataList) {
        // Same pattern as debt: each group matches id and pay_money.
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < dataList.size(); index++) {
            SqlE_PayDetail data = (SqlE_PayDetail) (dataList.get(index));
            if (index != 0) {
                sb.append(" or ");
            }
            sb.append("(");
            sb.append(addWhere("", "id", data.getId()));
            sb.append(addWhere("and", "pay_money", data.getPay_money()));
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 根据抵押的页面中有改动的数据获取where条件
     *
     * @param dataList 抵押的页面中有的所有数据
     */
    private static <T> String pledge(List<T> dataList) {
        // Each group matches id, price, number and debt_id. A zero debt_id held as an Integer or
        // Double also accepts NULL, through addWhere.
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < dataList.size(); index++) {
            SqlE_Pledge data = (SqlE_Pledge) (dataList.get(index));
            if (index != 0) {
                sb.append(" or ");
            }
            sb.append("(");
            sb.append(addWhere("", "id", data.getId()));
            sb.append(addWhere("and", "price", data.getPrice()));
            sb.append(addWhere("and", "number", data.getNumber()));
            sb.append(addWhere("and", "debt_id", data.getDebt_id()));
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 将所有表格的改变的数据标志还原
     */
    public static void resetAllDataChange(String startTime, String endTime) {
        // Flags eleven data tables. tb_pledge, tb_pledge_back, tb_work_log and tb_pledge_info are
        // not touched. The upload and the toast run only if every resetDataChange call returns;
        // that method does not catch errors from its data update.
        resetDataChange("tb_account", startTime, endTime);
        resetDataChange("tb_book", startTime, endTime);
        resetDataChange("tb_debt_back", startTime, endTime);
        resetDataChange("tb_debt_detail", startTime, endTime);
        resetDataChange("tb_debtor", startTime, endTime);
        resetDataChange("tb_page", startTime, endTime);
        resetDataChange("tb_pay", startTime, endTime);
        resetDataChange("tb_pay_detail", startTime, endTime);
        resetDataChange("tb_pay_other", startTime, endTime);
        resetDataChange("tb_stock", startTime, endTime);
        resetDataChange("tb_stock_detail", startTime, endTime);
        DataUpload.atOnceUpload();
        MyToast.showToast("重置成功");
    }

    /**
     * 设置表格在tb_blotter中的更改标志
     *
     * @param table  表格名称
     * @param change 是否改变的标志
     */
    public static void resetChange(String table, int change) {
        // change is written as quoted text, so 0 becomes is_change='0'. Only the type-0 row for
        // the table is updated.
        String sql = "update tb_blotter set is_change='" + change + "' where table_name='" + table + "' and type = 0";
        Logs.d(sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 重置上传的数据标志为为标记
     *
     * @param table 需要更改的表格名称
     */
    public static void resetDataChange(String table) {
        // The data rows are flagged before the blotter row. If the data update throws, the blotter
        // update is skipped and only the error is logged.
        String sqlBlotter = "update tb_blotter set is_change='1' where table_name='" + table + "' and type = 0";
        String sqlData = "update " + table + " set is_change='1'";
        try {
            MyApplication.getDb().execSQL(sqlData);
            MyApplication.getDb().execSQL(sqlBlotter);
            Logs.d(TAG, sqlBlotter);
            Logs.d(TAG, sqlData);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 删除的数据上传后清空表格
     *
     * @param table   表格名称
     * @param deletes 数据id
     */
    public static void resetDelete(String table, List<Long> deletes) {
        // deletes must not be empty. For [4, 9] the buffer is "4,9," and substring trims it to
        // "4,9"; an empty list makes substring(0, -1) throw before the try is reached.
        StringBuffer stringBuffer = new StringBuffer();
        for (Long id : deletes) {
            stringBuffer.append(id + ",");
        }
        String sql = "delete from tb_blotter_delete" +
                " where table_name='" + table + "' and delete_id in (" +
                stringBuffer.substring(0, stringBuffer.length() - 1) +
                ")";
        try {
            Logs.d(TAG, sql);
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 上传成功后，将对应上传数据重置会未被更改的标志
     *
     * @param table      数据对应表格名称
     * @param resetWhere 需要重置的条件
     * @param dataList   欠款单系列的相关对象类
     */
    public static <T> void resetSign(String table, String resetWhere, List<T> dataList) {
        // resetWhere must be non-null, because trim is called on it, and a blank value skips every
        // table. For tables that have a builder below, the caller's condition only acts as this
        // gate: it is replaced by one built from dataList. Those elements must be the matching
        // SqlE type, or the cast throws outside the try.
        if (PublicTools.isNull(resetWhere.trim())) {
            return;
        }
        String sql = "";
        switch (table) {
            case "tb_account":
                resetWhere = account(dataList);
                if (!PublicTools.isNull(resetWhere)) {
                    sql = "update " + table + " set is_change='0'  where " + resetWhere;
                }
                break;
            case "tb_debt_detail":
                resetWhere = debt(dataList);
                if (!PublicTools.isNull(resetWhere)) {
                    // Debt details also get is_can_update set to '0' once uploaded.
                    sql = "update " + table + " set is_change='0',is_can_update='0'  where " + resetWhere;
                }
                break;
            case "tb_pay":
            case "tb_pay_other":
            case "tb_debt_back":
            case "tb_work_log":
            case "tb_pledge_back":
            case "tb_book":
            case "tb_page":
            case "tb_debtor":
                // These tables use the caller's resetWhere as given.
                sql = "update " + table + " set is_change='0'  where " + resetWhere;
                break;
            case "tb_pay_detail":
                resetWhere = payDetail(dataList);
                if (!PublicTools.isNull(resetWhere)) {
                    sql = "update " + table + " set is_change='0'  where " + resetWhere;
                }
                break;
            case "tb_stock":
                resetWhere = stock(dataList);
                if (!PublicTools.isNull(resetWhere)) {
                    sql = "update " + table + " set is_change='0'  where " + resetWhere;
                }
                break;
            case "tb_stock_detail":
                // tb_stock_detail also uses the caller's condition as given. A table not named in
                // this switch leaves sql empty, so nothing is run.
                sql = "update " + table + " set is_change='0'  where " + resetWhere;
                break;
            case "tb_pledge":
                resetWhere = pledge(dataList);
                if (!PublicTools.isNull(resetWhere)) {
                    sql = "update " + table + " set is_change='0'  where " + resetWhere;
                }
                break;
        }
        try {
            if (!PublicTools.isNull(sql)) {
                MyApplication.getDb().execSQL(sql);
            }
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 上传失败后，将对应上传数据重置为标志为已更改
     *
     * @param table      数据对应表格名称
     * @param resetWhere 需要重置的where条件
     */
    public static void resetSignBack(String table, String resetWhere) {
        // Blank conditions are logged and ignored. Unlike the id overload, this one does not raise
        // the table's tb_blotter flag.
        if (PublicTools.isNull(resetWhere.trim())) {
            Logs.d(TAG, "还原标志时where条件为空: ");
            return;
        }
        String sql = "update " + table + " set is_change='1'  where " + resetWhere;
        Logs.d("还原数据标志: " + sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 根据数据id重置数据为已更改标志
     *
     * @param table 表格名称
     * @param id    数据id
     */
    public static void resetSignBack(String table, long id) {
        // Flags one row and then the table's blotter row through update(table), without starting
        // an upload. If the first statement throws, update is skipped.
        String sql = "update " + table + " set is_change='1'  where id = " + id;
        try {
            MyApplication.getDb().execSQL(sql);
            update(table);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 获取表格中标志为已更改的数据
     *
     * @param table  表格名称
     * @param tClass 对应的实体类
     * @param number 最多获取的条数
     */
    public static <T> List<T> select(String table, Class<T> tClass, int number) {
        // Returns at most number flagged rows in ascending id order, mapped to tClass by
        // D_Tool.select. On an error it returns null rather than an empty list, so callers must
        // check for null.
        String sql = "select * from " + table + " where is_change = '1' order by id  limit " + number;
        List<T> dataList = null;
        try {
            dataList = D_Tool.select(MyApplication.getDb(), sql, tClass);
        } catch (Exception e) {
            Logs.d(TAG, e.toString());
        }
        return dataList;
    }

    /**
     * 获取所有需要的表格最新更新数据
     *
     * @return 数据的实体类
     */
    public static List<E_Blotter> selectAll() {
        // Only type-0 rows flagged '1' are returned, and null is returned on an error.
        String sql = "select * from tb_blotter where is_change = '1' and type = 0";
        List<E_Blotter> dataList = null;
        try {
            dataList = D_Tool.select(MyApplication.getDb(), sql, E_Blotter.class);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
        return dataList;
    }

    /**
     * 获取删除的数据
     *
     * @return 删除的数据
     */
    public static JSONObject selectDelete() {
        JSONObject jsonObject = new JSONObject();
        Cursor cursor = null;
        try {
            // Groups ids by table into arrays, for example {"tb_book":[3,8],"tb_page":[5]}. The
            // has() check merges ids whatever the row order. On a query error, the partially
            // filled object is returned.
            cursor = MyApplication.getDb().rawQuery("select * from tb_blotter_delete order by table_name", null);
            while (cursor.moveToNext()) {
                String table = cursor.getString(cursor.getColumnIndex("table_name"));
                long id = cursor.getLong(cursor.getColumnIndex("delete_id"));
                if (jsonObject.has(table)) {
                    jsonObject.getJSONArray(table).put(id);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(id);
                    jsonObject.put(table, jsonArray);
                }
            }
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return jsonObject;
    }

    /**
     * 获取所有需要更新表格
     *
     * @return 数据的实体类
     */
    public static List<E_Blotter> selectTable() {
        // Returns every type-0 row whatever its flag, or null on an error.
        String sql = "select * from tb_blotter where type = 0";
        List<E_Blotter> dataList = null;
        try {
            dataList = D_Tool.select(MyApplication.getDb(), sql, E_Blotter.class);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
        return dataList;
    }

    /**
     * 根据页面中有改动的库存数据获取where条件
     *
     * @param dataList 所有的库存数据
     */
    private static <T> String stock(List<T> dataList) {
        // Each group matches id, name, name2, all_number and all_money. A name or name2 that
        // PublicTools.isNull rejects is left out of its group.
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < dataList.size(); index++) {
            SqlE_Stock data = (SqlE_Stock) (dataList.get(index));
            if (index != 0) {
                sb.append(" or ");
            }
            sb.append("(");
            sb.append(addWhere("", "id", data.getId()));
            sb.append(addWhere("and", "name", data.getName()));
            sb.append(addWhere("and", "name2", data.getName2()));
            sb.append(addWhere("and", "all_number", data.getAll_number()));
            sb.append(addWhere("and", "all_money", data.getAll_money()));
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 上传的同时更新表格更改数据
     *
     * @param table      表格名称
     * @param uploadMode 上传的模式
     */
    public static void update(String table, int uploadMode) {
        // Raises the table flag and then starts an upload: mode 1 schedules a delayed upload and
        // any other value uploads at once. The upload starts even if the update failed and was
        // only logged.
        String sql = "update tb_blotter set is_change='1' where table_name='" + table + "' and type = 0";
        Logs.d(TAG + "  1111", sql);
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
        if (uploadMode == 1) {
            DataUpload.delayUpload();
        } else {
            DataUpload.atOnceUpload();
        }
    }

    /**
     * 上传的同时更新表格更改数据
     *
     * @param table 表格名称
     */
    public static void update(String table) {
        // Same flag update without starting an upload, used by resetSignBack(table, id).
        String sql = "update tb_blotter set is_change='1' where table_name='" + table + "' and type = 0";
        try {
            MyApplication.getDb().execSQL(sql);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 将表格中指定创建时间范围内的数据标志重置为已更改
     *
     * @param table     表格名称
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public static void resetDataChange(String table, String startTime, String endTime) {
        // With both times set, rows with create_time in the inclusive range are flagged. With only
        // startTime set, rows from that time on are flagged. Otherwise every row is flagged, so an
        // endTime given without a startTime is ignored. These data updates sit outside the try, so
        // their errors reach the caller.
        String sqlBlotter = "update tb_blotter set is_change='1' where table_name='" + table + "' and type = 0";
        if (!PublicTools.isNull(startTime) && !PublicTools.isNull(endTime)) {
            String sqlData = "update " + table +
                    " set is_change='1' where create_time>=" + quote(startTime) + " and create_time<=" + quote(endTime);
            MyApplication.getDb().execSQL(sqlData);
            Logs.d(TAG, sqlData);
        } else if (!PublicTools.isNull(startTime)) {
            String sqlData = "update " + table +
                    " set is_change='1' where create_time>=" + quote(startTime);
            MyApplication.getDb().execSQL(sqlData);
            Logs.d(TAG, sqlData);
        } else {
            String sqlData = "update " + table +
                    " set is_change='1' ";
            MyApplication.getDb().execSQL(sqlData);
            Logs.d(TAG, sqlData);
        }

        // The blotter row is raised only after the data update succeeds; an error here is only
        // logged.
        try {
            MyApplication.getDb().execSQL(sqlBlotter);
            Logs.d(TAG, sqlBlotter);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * 根据页面中有改动的账户数据获取where条件
     *
     * @param dataList 所有的账户数据
     */
    private static <T> String account(List<T> dataList) {
        // Each group matches id, money, weight, pack_number, additional_money and debt_id. A zero
        // number held as an Integer or Double also accepts NULL, through addWhere.
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < dataList.size(); index++) {
            SqlE_Account data = (SqlE_Account) (dataList.get(index));
            if (index != 0) {
                sb.append(" or ");
            }
            sb.append("(");
            sb.append(addWhere("", "id", data.getId()));
            sb.append(addWhere("and", "money", data.getMoney()));
            sb.append(addWhere("and", "weight", data.getWeight()));
            sb.append(addWhere("and", "pack_number", data.getPack_number()));
            sb.append(addWhere("and", "additional_money", data.getAdditional_money()));
            sb.append(addWhere("and", "debt_id", data.getDebt_id()));
            sb.append(")");
        }
        return sb.toString();
    }
}
