/*
 * Downloads every table listed by D_Blotter from the server, page by page on a background thread,
 * and rewrites the local SQLite copy. pullAll walks the table names and tabGetData keeps
 * requesting pages while the last one was full. For each page, getData posts an encrypted request
 * through post, parses the reply with the Gson type from getType, clears the table on page one and
 * bulk-inserts rows built by toSql. The fields number, rate and isError carry page size, progress
 * and failure between these steps. A PullRateListener must be set before pullAll, since progress
 * and errors are reported only through it.
 */
package com.dravovia.notepad.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Blotter;
import com.dravovia.notepad.entity.E_ResultData;
import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.entity.PullHintBean;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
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
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_WorkLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataPull {

    /**
     * Row count of the last page fetched; 200, a full page, keeps tabGetData requesting, while any
     * smaller value, including the 0 set on an empty page or an error, ends its loop.
     */
    private int number = 200;
    /**
     * Number of tables finished so far; starts at 0, rises by one per completed table and is
     * passed to the listener with every progress report.
     */
    private int rate;
    /**
     * Sent unchanged as the Authorization header of every request made by post.
     */
    private final String token;
    private PullRateListener pullRateListener;
    private final String TAG = "ssssDataPull";

    public DataPull(String token) {
        this.token = token;
    }

    public void setPullRateListener(PullRateListener pullRateListener) {
        this.pullRateListener = pullRateListener;
    }

    /**
     * Set by getData on an unparsable reply, a non-200 code or a failed insert; tabGetData and
     * pullAll stop as soon as they see it true.
     */
    private boolean isError = false;

    //全部拉取
    public void pullAll() {
        // The network and database work runs on a new thread, so the listener is called from that
        // thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<E_Blotter> bs = D_Blotter.selectTable();
                for (E_Blotter b : bs) {
                    // The previous table left number below 200, so it is reset here to make the
                    // page loop in tabGetData run at least once for this table.
                    number = 200;
                    Logs.d("下载数据: " + b.getTable_name());
                    tabGetData(b.getTable_name());
                    // One failed table ends the whole pull; the tables after it are not requested.
                    if (isError) {
                        pullRateListener.error();
                        break;
                    }
                }
            }
        }).start();
    }

    //查询某一个表
    private void tabGetData(String tabName) {
        Type type = getType(tabName);
        // A table with no known row type is skipped without a request and without raising rate.
        if (type == null) {
            Logs.d("dddd 没定义该表:" + tabName);
            return;
        }
        int current = 1;
        // Pages are requested while the previous one came back full; with 450 rows the pages hold
        // 200, 200 and 50, and the 50 ends the loop; with exactly 400 a third request returns no
        // records, getData sets number to 0 and the loop ends.
        while (number >= 200) { //重复查询
            PullHintBean pullHintBean = getData(tabName, current, type);
            if (isError) {
                return;
            }
            // The next page number comes from the page the server reports, not from a local
            // counter.
            current = pullHintBean.getCurrent() + 1;
            // Per-page progress keeps the same rate value, with only the hint text changing.
            pullRateListener.rate(rate, pullHintBean.hint());
        }
        rate++;
        pullRateListener.rate(rate, "");
    }

    /**
     * Maps a table name to the Gson type whose records deserialize into the matching SqlE_ entity;
     * any name not listed returns null, which tabGetData treats as a table to skip.
     */
    private Type getType(String tabName) {
        Type type = null;
        if (TextUtils.equals(tabName, "tb_account")) { //收支账目
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Account>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_book")) { //书籍信息表
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Book>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_debt_back")) { //还款信息表
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_DebtBack>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_debt_detail")) { //欠款信息
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_DebtDetail>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_debtor")) { //欠款人
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Debtor>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_page")) { //书籍内容
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Page>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pay")) { //费用表
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Pay>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pay_detail")) { //开销表
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_PayDetail>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pay_other")) { //杂费账目
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_PayOther>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_stock")) { //股票列表
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Stock>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_stock_detail")) { //股票账目
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_StockDetail>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pledge")) { //质押登记
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_Pledge>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pledge_back")) { //质押返还
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_PledgeBack>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_work_log")) { //工作日志
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_WorkLog>>>() {
            }.getType();
        } else if (TextUtils.equals(tabName, "tb_pledge_info")) {
            type = new TypeToken<E_BaseResult2<E_ResultData<SqlE_PledgeInfo>>>() {
            }.getType();
        }
        return type;
    }

    //分页查询 每页200条 tabName 表名
    private PullHintBean getData(String tabName, int current, Type type) {
        // The page size of 200 sent here matches the full-page test in tabGetData's loop.
        Map<String, Object> param = new HashMap<>();
        param.put("current", current);
        param.put("size", 200);
        param.put("tableName", tabName);

        String data = post(HttpUrl.pullData2, param);
        Logs.d("dddd 返回数据: " + data);
        E_BaseResult2 result = new Gson().fromJson(data, type);

        // A reply Gson cannot turn into an object counts as a failure and stops the pull.
        if (result == null) {
            number = 0;
            isError = true;
            return new PullHintBean(-1, 0, 0);
        }
        if (result.getCode() == 200) {
            // The local table is emptied once the first page arrives, so afterwards it holds only
            // what the server returned.
            if (current == 1) {
                // The clear happens only after a successful first page, so a failed first request
                // leaves the old rows in place.
                D_Blotter.clearTable(tabName);
            }
            List<Object> records = ((E_ResultData) result.getData()).getRecords();
            // An empty page ends the table without an error; if it is the first page, the table
            // stays empty after the clear above.
            if (records == null || records.size() == 0) {
                number = 0;
                return new PullHintBean(-2, 0, 0);
            }

            number = records.size();

            //执行插入语句
            String fieldName = null; //字段名
            StringBuffer valuesName = new StringBuffer(); //字段值
            // Builds one multi-row VALUES list; the column list is taken from the first record
            // only, so all records on a page are expected to yield the same columns, e.g. two rows
            // give "(a,b) values ('1','x'),('2','y')".
            for (int i = 0; i < records.size(); i++) {
                E_SQL sql = toSql(records.get(i));
                if (i == 0) {
                    fieldName = sql.getFieldName();
                    valuesName.append(sql.getValuesName());
                } else {
                    valuesName.append("," + sql.getValuesName());
                }
            }

            // SQLite's insert or replace overwrites any existing row that clashes on a primary or
            // unique key, so re-pulled rows replace rather than duplicate.
            String name = "insert or replace into " + tabName + " " + fieldName + " values " + valuesName;
            Logs.d(name);

            // A failed insert is logged and stops the pull through isError.
            try {
                MyApplication.getDb().execSQL(name);
            } catch (Exception e) {
                Logs.e(e.toString());
                number = 0;
                isError = true;
                return new PullHintBean(-3, 0, 0);
            }

            // Reports the server's current page, the rows received on this page and the server's
            // total.
            return new PullHintBean(((E_ResultData) result.getData()).getCurrent(), number, ((E_ResultData) result.getData()).getTotal());
        } else {
            // Only whether a token is present is logged, never its value.
            Logs.d(TAG, "token: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
            Logs.d(TAG, "获取失败: 表:" + tabName + "  数据:" + data);

            number = 0;
            isError = true;
            return new PullHintBean(-3, 0, 0);
        }
    }

    /**
     * Turns one entity into a column list and a quoted value list by reflecting over its declared
     * fields, with column names produced by humpToLine; every value is quoted as text. If
     * reflection throws, the E_SQL is returned without its field and value strings set.
     */
    private E_SQL toSql(Object obj) {
        Field[] field = obj.getClass().getDeclaredFields();
        StringBuffer sbType = new StringBuffer();
        StringBuffer sbValue = new StringBuffer();
        E_SQL sql = new E_SQL();
        try {
            for (int i = 0; i < field.length; i++) {
                Field fie = field[i];
                fie.setAccessible(true);
                String name = PublicTools.humpToLine(fie.getName());
                Object value = fie.get(obj);
                // Pulled rows are marked as unmodified locally.
                if (name.equals("is_change")) { //是否修改过
                    value = 0;
                }

                // Classifies the field's declared type only to pick a default for null values
                // below.
                String type = fie.getGenericType().toString();
                int typeInt = -1;
                switch (type) {
                    case "class java.lang.String":
                        typeInt = 0;
                        break;
                    case "class java.lang.Integer":
                        typeInt = 1;
                        break;
                    case "class java.lang.Double":
                        typeInt = 2;
                        break;
                    case "double":
                        typeInt = 3;
                        break;
                    case "int":
                        typeInt = 4;
                        break;
                    case "float":
                        typeInt = 5;
                        break;
                }
                // Defaults for a null value: "" for String fields, and 0 for every other type,
                // including unlisted ones, because valueNew starts at 0.
                Object valueNew = 0;
                switch (typeInt) {
                    case 0:
                        valueNew = "";
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        valueNew = 0;
                        break;
                }

                if (PublicTools.isNull(value)) { //判断 value 是否为空
                    value = valueNew;
                }

                // Applied after the null check, so is_upload is 1 even when the server sent it as
                // null.
                if (name.equals("is_upload")) { //标志已拉取的数据
                    value = 1;
                }

                // 转义单引号，避免破坏 SQL 语句
                String escaped = String.valueOf(value).replace("'", "''");
                // The first column opens both lists with a parenthesis; each later one is preceded
                // by a comma.
                if ((sbType.length() == 0)) {
                    sbType.append("(" + name);
                    sbValue.append("('" + escaped + "'");
                } else {
                    sbType.append("," + name);
                    sbValue.append("," + "'" + escaped + "'");
                }
            }
            StringBuffer columns = sbType.append(")");
            StringBuffer values = sbValue.append(")");
            sql.setFieldName(columns.toString());
            sql.setValuesName(values.toString());
        } catch (Exception e) {
            Logs.e(e.toString());
        }
        return sql;
    }

    /**
     * Encrypts each parameter value with AES.setEncrypt into a JSON body, posts it with the token
     * and a millisecond timestamp as headers, and returns the decrypted response text. Any
     * exception during the request yields a fixed string carrying code 400 instead of a thrown
     * error.
     */
    private String post(String url, Map<String, Object> param) {
        JSONObject obj = new JSONObject();
        StringBuffer paramLogger = new StringBuffer();
        String log = "";
        try {
            Iterator<String> iter = param.keySet().iterator();
            while (iter.hasNext()) {
                String name = iter.next();
                log += name + "=" + AES.setEncrypt(param.get(name)) + "&";
                paramLogger.append(name + "=" + AES.setEncrypt(param.get(name)) + "&");
                obj.put(name, AES.setEncrypt(param.get(name)));
            }
        } catch (JSONException e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }

        // Drops the trailing ampersand from the logged parameters when there are any.
        log = url + (param.size() > 0 ? log.substring(0, log.length() - 1) : log);
        Log.d(TAG, "myPost: " + log);

        HttpURLConnection conn = null;
        DataOutputStream outStream = null;
        BufferedReader reader = null;
        StringBuilder responsestr = new StringBuilder();
        try {
            conn = (HttpURLConnection) (new URL(url).openConnection());
            conn.setDefaultUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // The request gives up after 4 seconds waiting for a connection or 15 seconds waiting
            // for data.
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Authorization", token);
            conn.setRequestProperty("timeStamp", System.currentTimeMillis() + "");
            conn.connect();

            outStream = new DataOutputStream(conn.getOutputStream());
            // The JSON text is altered before sending: escaped newlines and all backslashes are
            // removed, and a quote next to a square bracket is dropped, so a string value that
            // holds an array is sent as a bare array.
            outStream.write(obj.toString()
                    .replaceAll("\\\\n", "")
                    .replaceAll("\\\\", "")
                    .replaceAll("\"\\[", "[")
                    .replaceAll("\\]\"", "]")
                    .getBytes());
            outStream.flush();
            outStream.close();

            // Response lines are joined with a newline after each before the whole text is
            // decrypted.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            String lines;
            while ((lines = reader.readLine()) != null) {
                responsestr.append(lines + "\n");
            }
            reader.close();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG, e.toString());
            return "{code=400,message=网络异常，请检查网络连接,data={}}";
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return AES.getDecrypt(responsestr.toString());
    }

    /**
     * rate is called after each page and after each finished table; error is called once, when a
     * failed table stops pullAll.
     */
    public interface PullRateListener {
        void rate(int rate, String hint);

        void error();
    }
}
