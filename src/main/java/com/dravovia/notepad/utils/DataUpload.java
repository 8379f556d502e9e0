/*
 * Uploads locally changed database rows to the server in batches and sends it the ids of deleted
 * rows, running the work on an upload executor or on the caller's thread. Each public entry point
 * checks connectivity and the data-check status, then reaches upload(listener). That method sends
 * deletions first and then calls setData for each pending table. setData posts batches of
 * uploadNumber rows through upload(t_name, list) and myPost, and puts the rows' marks back when a
 * post fails. Static flags shared across threads (hasPush, isWait, atOnceUpload, sleepTime) let
 * later requests extend or cut short a pending delayed upload.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_UploadError;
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

import unnamed.AppState;

/**
 * 上传数据的工具类
 */
public class DataUpload {
    private static String TAG = "ssssDataUpload";
    /**
     * Every entry point sets this once it passes the connectivity check, and setData clears it
     * when it starts a table; if it is true again after a successful batch, that batch's marks are
     * rolled back so the rows are sent again.
     */
    public static boolean hasPush = true;
    /**
     * Counts consecutive failed batches across all tables and resets to 0 after any successful
     * one; the values 3 to 5 trigger a broadcast, and above 6 it can block delayUpload.
     */
    private static int errorNumber = 0;//网络异常次数
    private static int uploadNumber = 10;//每次上传记录数
    /**
     * Reset at the start of each setData call.
     */
    private static int failureNum;
    /**
     * Absolute deadline in milliseconds for the delayed waiter; each delayUpload call moves it to
     * now + 5000, so repeated calls keep extending the wait.
     */
    private static long sleepTime;
    private static volatile boolean isWait;
    /**
     * Entry points reset this to true, and setData sets it to false on a failed batch;
     * upload(listener) passes the final value to the callback.
     */
    private static boolean isSucceed = true;  //上传是否全部成功
    /**
     * Set by atOnceUpload() to end the delayed waiter's loop early; the waiter clears it when it
     * wakes.
     */
    private static volatile boolean atOnceUpload;
    /**
     * Start time of the current waiter; delayUpload uses it to start a fresh waiter once the old
     * one has waited 5 minutes.
     */
    private static long waiteTime;

    /**
     * 立即上传 并回调上传结果
     */
    public static void atOnceUpload(final OnClickListener onClickListener) {
        //首先判断网络状态,如果无法访问网络直接返回,不必进行其他操作
        if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            Logs.e("无网 暂不上传1");
            if (onClickListener != null)
                onClickListener.onUploadOver(false);
            return;
        }
        // Set before the check-status test, so a setData loop already in progress re-sends its
        // batch even when this request returns early.
        hasPush = true;
        if (AppState.getCheckDataStatus().isCheck()) {
            //核对中 推迟延时上传
            sleepTime = System.currentTimeMillis() + 5000;
        }

        Logs.d("立即上传1");
        // During a data check the callback gets false at once and no upload is queued.
        if (AppState.getCheckDataStatus().isCheck()) {
            onClickListener.onUploadOver(false);
            return;
        }

        if (isWait) {
            Logs.d("ssss等待中 追加延时");
        }
        // Reset before queuing, so the callback reports only failures from this run.
        isSucceed = true;
        PublicTools.getThreadUpload().execute(new Runnable() {
            @Override
            public void run() {
                // Clearing isWait lets a later delayUpload start a new waiter instead of only
                // extending this one.
                isWait = false;
                upload(onClickListener);
            }
        });
    }

    /**
     * 立即上传 在当前线程执行
     */
    public static void atOnceUploadNotNewThread() {
        //首先判断网络状态,如果无法访问网络直接返回,不必进行其他操作
        if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            Logs.e("无网 暂不上传1");
            return;
        }
        hasPush = true;
        Logs.d("立即上传3");
        if (isWait) {
            Logs.d("ssss等待中 追加延时 并立即上传");
        }
        // This does not stop a waiter thread that is already running; that thread still uploads
        // when its deadline passes.
        isWait = false;
        isSucceed = true;
        // Blocks the calling thread for the whole upload, including every network request.
        upload(null);
    }

    /**
     * 延时上传
     * 延时结束或收到立即上传请求后执行上传
     */
    public static void delayUpload() {
        //首先判断网络状态,如果无法访问网络直接返回,不必进行其他操作
        if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            Logs.e("无网 暂不上传2");
            return;
        }
        hasPush = true;
        if (AppState.getCheckDataStatus().isCheck()) {
            return;
        }

        // Setting the deadline before the early return below is what lets repeated calls push back
        // a pending upload.
        sleepTime = System.currentTimeMillis() + 5000;
        //若已经处于等待执行上传线程中 直接返回不必创建新线程
        //若等待时间大于5分直接创建线程
        if (isWait && System.currentTimeMillis() - waiteTime < 5 * 60 * 1000) {
            Logs.d("ssss等待中 且等待时间小于5分钟");
            Logs.d("设置 hasPush=true 1");
            return;
        }
        //20s内发生过异常不再上传
        if (System.currentTimeMillis() - AppState.lastRefresh < 20000 && errorNumber > 6) {
            Logs.d("ssss20秒内出现网络异常");
            return;
        }
        isSucceed = true;
        waiteTime = System.currentTimeMillis();
        isWait = true;
        PublicTools.getThreadUpload().execute(new Runnable() {
            @Override
            public void run() {
                Logs.d(TAG, "delayUpload: 等待中");
                // Polls every 500 ms, so the upload starts at most about half a second after the
                // deadline passes or atOnceUpload is set.
                while (true) {
                    long now = System.currentTimeMillis();
                    if (now > sleepTime || atOnceUpload) {
                        break;
                    } else {
                        //采样频率设置 如果当前时间大于延时中止时间则执行上传
                        //此处设为0.5秒1次采样
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // atOnceUpload() re-reads isWait inside the same lock, so it cannot leave the flag
                // true after this reset; a stale true would cut the next waiter's delay to zero.
                synchronized (DataUpload.class) {
                    atOnceUpload = false;
                    Logs.d("执行延时上传 " + sleepTime);
                    isWait = false;
                }
                upload(null);
            }
        });
    }

    /**
     * 上传完成的回调
     */
    public interface OnClickListener {
        //onUploadOver 表示上传完毕  false 表示存在未上传的数据  true表示数据均上传成功无需再次上传
        void onUploadOver(boolean onSucceed);
    }

    /**
     * 删除数据
     *
     * @param jsonObject json对象 键为表名 值为要删除的id列表
     */
    private static void delete(JSONObject jsonObject) {
        Logs.d(String.valueOf(jsonObject));
        // Nothing is sent when there are no deleted rows.
        if (jsonObject == null || jsonObject.length() == 0) {
            return;
        }
        // Each key is a table name, and its value is a JSON array of row ids, which getString
        // returns as text.
        Iterator<String> keys = jsonObject.keys();//遍历json
        while (keys.hasNext()) {
            final String key = keys.next();  //获取键
            try {
                final String ids = jsonObject.getString(key); //获取值
                // 参数
                Map<String, Object> params = new HashMap<>();
                params.put("tableName", key);
                params.put("dataList", ids);

                //请求 回调
                HttpRequest2<String> httpRequest2 = new HttpRequest2<>();
                httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
                    @Override
                    public void onReturn(E_BaseResult2<String> result) {
                        // A deletion counts as done only when the code is 200 and the message is
                        // exactly "ok".
                        if (result.getCode() == 200 && "ok".equals("" + result.getMessage())) {
                            Logs.d("删除成功:" + result.getCode() + "    " + result.getMessage());
                            List<Long> list = null;
                            Type type = new TypeToken<List<Long>>() {
                            }.getType();
                            try {
                                // The id text is parsed back into longs; if parsing fails the list
                                // stays null and nothing is reset, so those rows are sent again on
                                // the next run.
                                list = new Gson().fromJson(ids, type);
                            } catch (Exception e) {
                                Logs.e(e.toString());
                            }
                            if (list != null && list.size() > 0) {
                                //删除成功数据则恢复该条记录原始状态,失败则不必恢复下次继续上传
                                D_Blotter.resetDelete(key, list);
                            }
                        } else {
                            Logs.d("删除失败:" + result.getCode() + "    " + result.getMessage());
                        }
                    }
                });
                Type type = new TypeToken<E_BaseResult2<String>>() {
                }.getType();
                httpRequest2.httpPostNotNewThread(params, HttpUrl.dataDelete, type);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 将main表的id区间sql拼接为字符串
     *
     * @param list 数据实体
     * @param <T>  泛型
     * @return id区间字符串
     */
    private static <T> String getWhereId(List<T> list) {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            // For ids 5 and 7 the buffer becomes "id=5 or id=7 or ", and cutting at the last "or"
            // gives "id=5 or id=7 " with a trailing space.
            for (T t : list) {
                // Only fields declared on the entity's own class are searched; a row whose class
                // has no "id" field adds nothing.
                Field[] fields = t.getClass().getDeclaredFields();
                for (int a = 0; a < fields.length; a++) {
                    Field field = fields[a];
                    field.setAccessible(true);
                    if ("id".equals(field.getName())) {
                        stringBuffer.append("id=" + field.get(t) + " or ");
                        break;
                    }
                }
            }
            // Callers pass a non-empty list; with an empty one lastIndexOf returns -1 and
            // substring throws.
            return stringBuffer.toString().substring(0, stringBuffer.lastIndexOf("or"));
        } catch (IllegalAccessException e) {
            Log.d("ssss", "getWhereId: " + e);
        }
        return "";
    }

    private static void log_i(String tag, String msg) {
        // Splits long text into chunks of 2001 minus the tag length; a two-character tag gives
        // chunks of 1999 characters.
        int maxLength = 2001 - tag.length();
        String sub;
        while (msg.length() > maxLength) {
            sub = msg.substring(0, maxLength);
            msg = msg.substring(maxLength);
            Log.i(tag, sub);
        }
        Log.i(tag, msg);
    }

    /**
     * post 方式 连接网路
     *
     * @param params 请求参数
     * @return 响应字符串
     */
    private static String myPost(Map<String, Object> params, String url) {
        Logs.d("ssss", "  上传前:" + url);
        //判断是否登陆 没有userId 无法登陆
        if (!url.endsWith("login")) {
            if (AppState.getUserData().getUserId() == 0) {
                // upload() treats this reply as a failed batch.
                return "{code=401,msg=设备未登录}";
            }
        }

        HttpURLConnection con = null;// 创建url连接对象
        BufferedReader reader = null;
        DataOutputStream dos = null;
        JSONObject jsonParams = new JSONObject();
        try {
            for (String key : params.keySet()) {
                // Each value is encrypted on its own; if a JSONException occurs the loop stops,
                // and the body carries only the keys added before it.
                jsonParams.put(key, AES.setEncrypt(params.get(key)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "myPost: ", e);
            e.printStackTrace();
        }

        // For example {"dataList":"[{\"id\":1}]"} becomes {"dataList":[{"id":1}]}: escaped
        // newlines and backslashes are removed, then the quotes around the array.
        String json = jsonParams.toString().replaceAll("\\\\n", "")
                .replaceAll("\\\\", "").replaceAll("\"\\[", "[")
                .replaceAll("\\]\"", "]");  //去掉转义符及数组两侧的引号

        Logs.d("上传前:" + json);
        StringBuilder sb = new StringBuilder();

        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setDefaultUseCaches(false);//将此 URLConnection 的 useCaches 字段的值设置为指定的值。
            con.setDoInput(true);//URL 连接可用于输入和/或输出。如果打算使用 URL 连接进行输入，则将 DoInput 标志设置为 true；如果不打算使用，则设置为 false。默认值为 true。
            con.setDoOutput(true);//URL 连接可用于输入和/或输出。如果打算使用 URL 连接进行输出，则将 DoOutput 标志设置为 true；如果不打算使用，则设置为 false。默认值为 false。
            // With these timeouts, a connection slower than 1 s or a response slower than 10 s
            // takes the catch path and counts as a network failure.
            con.setConnectTimeout(1 * 1000);//1秒钟连接超时
            con.setReadTimeout(10 * 1000);//10秒钟读取超时
            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Accept-Charset", "utf-8");
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            //添加token到header
            con.setRequestProperty("Authorization", AppState.getUserData().getToken());
            con.setRequestProperty("timeStamp", System.currentTimeMillis() + "");
            con.connect();

            dos = new DataOutputStream(con.getOutputStream());
            // Android's default charset is UTF-8, which matches the Content-Type header.
            dos.write(json.getBytes());
            dos.flush();
            dos.close();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                // Each line keeps a trailing newline, and that text is what gets decrypted below.
                sb.append(line + "\n");
            }
            reader.close();
            con.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            Logs.d(e.toString());
            // 记录最后一次网络访问异常的时间
            AppState.lastRefresh = System.currentTimeMillis();
            return "{code=400,message=网络访问异常,data={}}";
        } finally {
            // Repeats the close and disconnect, so the stream and connection are also released
            // when an exception ends the try block early.
            try {
                if (dos != null) {
                    dos.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (con != null) {
                    con.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decrypts the whole response body, which upload() then parses as JSON.
        return AES.getDecrypt(sb.toString());
    }

    /**
     * 根据实体类获取对应表数据并上传
     *
     * @param t_name 表名
     * @param t      实体类字节码
     * @param <T>    实体类型
     */
    private static <T> void setData(String t_name, Class<T> t) {
        // Cleared here, so any request that arrives while this table's batches are sent shows up
        // as true after a successful post.
        hasPush = false;
        boolean isTrue = true;
        failureNum = 0;
        while (isTrue) {
            Logs.d("上传前 获取数据: " + t_name);
            // Reads at most uploadNumber (10) pending rows of this table per loop pass.
            List<T> dataList = D_Blotter.select(t_name, t, uploadNumber);
            if (dataList.size() > 0) {  //若本次有数据上传
                //存储所有数据的id 用于断网时撤销标记为已上传的表 并记录原数据id不变的错误次数
                String whereId = getWhereId(dataList);
                // Records the batch ids before the post, so they can be matched or cleared
                // afterwards.
                D_UploadError.addUploadCheck(whereId, t_name);
                //无论成败都重置同步失败标识 范围与上传时相同的被标记数据
                D_Blotter.resetSign(t_name, whereId, dataList);
                //上传不足10条视为全部上传完成
                if (dataList.size() < uploadNumber) {
                    // A short batch is the table's last one, so its change flag is cleared before
                    // the post; the failure path sets it back to 1.
                    D_Blotter.resetChange(t_name, 0);
                }
                //如果upload返回false则表示无网络或上传异常 此时首先清除本次所有已置为上传的临时数据
                if (!upload(t_name, dataList)) {
                    Logs.d("上传失败" + t_name + "  条件:   " + whereId);
                    //恢复同步标识及同步更改标识 下次继续上传
                    D_Blotter.resetSignBack(t_name, whereId);
                    D_Blotter.resetChange(t_name, 1);
                    D_UploadError.deleteUploadCheck(whereId, t_name);
                    failureNum++;
                    errorNumber++;
                    // failureNum starts each call at 0 and was just incremented, so the first
                    // failed batch ends the loop for this table.
                    if (failureNum >= 1) {
                        isSucceed = false;
                        isTrue = false;
                    } else {
                        isTrue = true;
                    }
                    //连续第3、4、5次出现异常时发送异常通知
                    if (errorNumber == 3 || errorNumber == 4 || errorNumber == 5) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("NET_WORK");
                            intent.putExtra("status", 1); //传递给主界面显示异常提示
                            AppState.networkConnect = false;
                            Activity activity = PublicTools.getActivity();
                            if (activity != null) {
                                activity.sendBroadcast(intent);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                } else {  //数据上传成功
                    Logs.d("上传成功");
                    //清除临时数据
                    D_UploadError.deleteUploadCheck(whereId, t_name);
                    if (hasPush) {
                        hasPush = false;
                        Logs.d("中间有上传请求,需再次上传");  //上传期间有新的上传请求 恢复标识以便再次上传
                        D_Blotter.resetSignBack(t_name, whereId);
                        D_Blotter.resetChange(t_name, 1);
                    }
                    //数据上传后清除网络错误标志
                    if (errorNumber > 0) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("NET_WORK");
                            AppState.networkConnect = true;
                            Activity activity = PublicTools.getActivity();
                            if (activity != null) {
                                activity.sendBroadcast(intent);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    errorNumber = 0;
                    //每次上传固定uploadNumber条 若上传条数不少于uploadNumber即表明可能还有数据未传完 本次不中断继续传
                    isTrue = dataList.size() >= uploadNumber;
                }
            } else {  //不存在需上传的数据
                //更新同步记录标志为0
                D_Blotter.resetChange(t_name, 0);
                isTrue = false;
            }
        }
    }

    //上传方法
    private static void upload(OnClickListener onClickListener) {
        //开始上传数据
        Logs.d("上传表0  间隔-------------");
        List<E_Blotter> blotterList = D_Blotter.selectAll();
        JSONObject deleteJson = D_Blotter.selectDelete();

        // With no pending tables and no deletions, the callback reports success.
        if ((blotterList == null || blotterList.size() == 0) && (deleteJson == null || deleteJson.length() == 0)) {
            Logs.d("ssss", "run: 无旧数据上传");
            if (onClickListener != null)
                onClickListener.onUploadOver(true);
            return;
        }
        //首先恢复删除条目
        delete(deleteJson);
        for (E_Blotter blotter : blotterList) {
            // myPost stamps lastRefresh on failure, so a table whose post has just failed makes
            // the next pass return here.
            if (System.currentTimeMillis() - AppState.lastRefresh < 2000) {
                Logs.d("两秒内出现异常 直接跳过上传");
                if (onClickListener != null)
                    onClickListener.onUploadOver(false);
                try {
                    Intent intent = new Intent();
                    intent.setAction("NET_WORK");
                    AppState.networkConnect = true;
                    Activity activity = PublicTools.getActivity();
                    if (activity != null) {
                        activity.sendBroadcast(intent);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            String t_name = blotter.getTable_name();
            // Table names not listed here are skipped.
            switch (t_name) {
                case "tb_debtor":
                    setData("tb_debtor", SqlE_Debtor.class);
                    break;
                case "tb_debt_detail":
                    setData("tb_debt_detail", SqlE_DebtDetail.class);
                    break;
                case "tb_debt_back":
                    setData("tb_debt_back", SqlE_DebtBack.class);
                    break;
                case "tb_pay":
                    setData("tb_pay", SqlE_Pay.class);
                    break;
                case "tb_pay_other":
                    setData("tb_pay_other", SqlE_PayOther.class);
                    break;
                case "tb_pay_detail":
                    setData("tb_pay_detail", SqlE_PayDetail.class);
                    break;
                case "tb_pledge":
                    setData("tb_pledge", SqlE_Pledge.class);
                    break;
                case "tb_pledge_info":
                    setData("tb_pledge_info", SqlE_PledgeInfo.class);
                    break;
                case "tb_pledge_back":
                    setData("tb_pledge_back", SqlE_PledgeBack.class);
                    break;
                case "tb_stock":
                    setData("tb_stock", SqlE_Stock.class);
                    break;
                case "tb_stock_detail":
                    setData("tb_stock_detail", SqlE_StockDetail.class);
                    break;
                case "tb_account":
                    setData("tb_account", SqlE_Account.class);
                    break;
                case "tb_book":
                    setData("tb_book", SqlE_Book.class);
                    break;
                case "tb_page":
                    setData("tb_page", SqlE_Page.class);
                    break;
                case "tb_work_log":
                    setData("tb_work_log", SqlE_WorkLog.class);
                    break;
            }
        }

        // isSucceed is false if any batch of any table failed during this run.
        if (onClickListener != null)
            onClickListener.onUploadOver(isSucceed);
    }

    /**
     * 立即上传
     * 若正在等待延时上传 则提前结束等待并上传
     */
    public static void atOnceUpload() {
        //首先判断网络状态,如果无法访问网络直接返回,不必进行其他操作
        if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            Logs.e("无网 暂不上传1");
            return;
        }
        hasPush = true;
        if (AppState.getCheckDataStatus().isCheck()) {
            return;
        }
        Logs.d("ssss立即上传2");
        // When a waiter is pending, setting the flag makes it upload within about 0.5 s, and no
        // second upload is queued.
        if (isWait) {
            Logs.d("ssss等待中  将延迟时间设置为当前时间并 立即上传");
            synchronized (DataUpload.class) {
                atOnceUpload = isWait;
            }
        } else {
            isSucceed = true;
            PublicTools.getThreadUpload().execute(new Runnable() {
                @Override
                public void run() {
                    Logs.d("ssss立即上传2 线程队列执行");
                    try {
                        // Waits 300 ms before starting the upload.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    upload(null);
                }
            });
        }
    }

    /**
     * 上传一批数据
     *
     * @param t_name   表名
     * @param dataList 数据实体
     * @return 是否上传成功
     */
    private static <T> boolean upload(String t_name, List<T> dataList) {
        // An empty batch counts as success, and no request is sent.
        if (dataList.size() == 0) {
            Logs.d("由于数据列表到校为0 直接中断上传");
            return true;
        }
        String json = JsonEntity.toJson(dataList);
        Map<String, Object> params = new HashMap<>();
        params.put("tableName", t_name);
        params.put("dataList", json);
        String result = myPost(params, HttpUrl.dataInsert);
        Logs.d(TAG, "返回结果 : " + t_name + " : " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success needs both code 200 and a data value of exactly "true"; any other reply,
            // including myPost's error strings, returns false.
            if (jsonObject.getInt("code") == 200 && jsonObject.getString("data").equals("true")) {
                return true;
            }
            Logs.d(jsonObject.toString() + " upload");
            AppState.uploadFailCount++;
            Logs.d("ssss", "上传失败: " + t_name + " : " + jsonObject);
            return false;
        } catch (JSONException e) {
            Logs.e(e.toString());
            e.printStackTrace();
            return false;
        }
    }
}
