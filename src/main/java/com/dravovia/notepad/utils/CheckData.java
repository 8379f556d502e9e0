/*
 * Reconciles local record counts and money totals against the server, and on any mismatch uploads
 * diagnostic files and per-table detail. start marks the shared check status as started and reads
 * local figures through D_Blotter. The server's figures are then fetched, and check builds one
 * JSON entry per differing figure. uploadOss exports the database and the newest log file, then
 * upload walks the mismatch entries one request at a time. The fields tableIndex, checkIndex and
 * checkNumber carry progress between those chained requests, and tableIndex is only ever
 * incremented, so each instance makes a single pass from the first entry. When all entries are
 * sent, a toast is shown and a REFRESH_ACTIVITY broadcast asks receivers to refresh their data.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_CheckData;
import com.dravovia.notepad.entity.E_CheckDetail;
import com.dravovia.notepad.entity.E_CheckReturn;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * 描述：进行数据检查操作
 */
public class CheckData {

    /**
     * Used to build the OssHelper and to send the final refresh broadcast.
     */
    private Context context;

    /**
     * Position in the mismatch array that upload is currently sending; it steps to the next entry
     * each time a table is treated as finished.
     */
    private int tableIndex; //校验的table
    /**
     * Size of the last detail batch read by upload; a value under 200 tells the reply handler that
     * the current table has no further batch.
     */
    private int checkNumber = 0; //需要校验的数量
    /**
     * Batch index passed to D_Blotter.getCheckDetail for the current table; raised by one after
     * each reply without ids and set to 0 only after a reply that carries ids.
     */
    private int checkIndex; //从那开始查询

    public CheckData(Context context) {
        this.context = context;
    }

    // --------------------校对开始--------------------

    /**
     * 开始校对数据
     */
    public void start() {
        // Status is marked started before any work; both branches of the server reply in checkData
        // call end.
        AppState.getCheckDataStatus().start();
        checkData();
    }

    /**
     * Reads the local figures first and issues the server request from inside onNext, so both sets
     * are in hand when check runs.
     */
    private void checkData() {
        //获取信息
        D_Blotter.checkData(new BaseObserver<E_CheckData>() {
            @Override
            public void onNext(@NonNull E_CheckData androidResult) {
                super.onNext(androidResult);
                //向服务器请求数据
                HttpRequest2<E_CheckData> checkData = new HttpRequest2<>();
                checkData.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_CheckData>() {
                    @Override
                    public void onReturn(E_BaseResult2<E_CheckData> result) {
                        // Any code other than 200 only ends the status; nothing is compared or
                        // uploaded.
                        if (result.getCode() == 200) {
                            E_CheckData data = result.getData();
                            // Status is ended as soon as the server figures arrive, before the
                            // comparison and before the upload chain, which keeps running after
                            // this.
                            AppState.getCheckDataStatus().end();
                            // androidResult is captured from the enclosing onNext and compared
                            // with the server's data.
                            JSONArray resultArray = check(data, androidResult);
                            // An empty array means every figure matched, so only a log line is
                            // written.
                            if (resultArray.length() != 0) {
                                uploadOss(resultArray);
                            } else {
                                Logs.d("ssss", "校对完成 无差异: ");
                            }
                        } else {
                            AppState.getCheckDataStatus().end();
                        }
                    }
                });
                HashMap<String, Object> params = new HashMap<>();
                Type type = new TypeToken<E_BaseResult2<E_CheckData>>() {
                }.getType();
                // The request sends an empty parameter map, and the reply is parsed into
                // E_BaseResult2 of E_CheckData through the Gson type token.
                checkData.httpGet(params, HttpUrl.checkData, type);
            }
        });
    }

    //比较数据
    private JSONArray check(E_CheckData dataFromService, E_CheckData androidResult) {
        // Each differing figure adds an object with the server value under web, the local value
        // under android and the figure's key under table, in a fixed order that upload later walks
        // by index; for example, local bookCount 12 against server 10 yields
        // {"web":10,"android":12,"table":"bookCount"}, and all figures matching yields an empty
        // array.
        JSONArray resultArray = new JSONArray();
        try {

            if (androidResult.getBookCount() != dataFromService.getBookCount()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getBookCount());
                jsonObject.put("android", androidResult.getBookCount());
                jsonObject.put("table", "bookCount");
                resultArray.put(jsonObject);
            }

            if (androidResult.getPayCount() != dataFromService.getPayCount()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getPayCount());
                jsonObject.put("android", androidResult.getPayCount());
                jsonObject.put("table", "payCount");
                resultArray.put(jsonObject);
            }

            if (androidResult.getPageCount() != dataFromService.getPageCount()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getPageCount());
                jsonObject.put("android", androidResult.getPageCount());
                jsonObject.put("table", "pageCount");
                resultArray.put(jsonObject);
            }

            if (androidResult.getDebtorCount() != dataFromService.getDebtorCount()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getDebtorCount());
                jsonObject.put("android", androidResult.getDebtorCount());
                jsonObject.put("table", "debtorCount");
                resultArray.put(jsonObject);
            }

            if (androidResult.getSumBackMoney() != dataFromService.getSumBackMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumBackMoney());
                jsonObject.put("android", androidResult.getSumBackMoney());
                jsonObject.put("table", "sumBackMoney");
                resultArray.put(jsonObject);
            }

            if (androidResult.getSumDebtorMoney() != dataFromService.getSumDebtorMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumDebtorMoney());
                jsonObject.put("android", androidResult.getSumDebtorMoney());
                jsonObject.put("table", "sumDebtorMoney");
                resultArray.put(jsonObject);
            }

            if (androidResult.getSumAccountMoney() != dataFromService.getSumAccountMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumAccountMoney());
                jsonObject.put("android", androidResult.getSumAccountMoney());
                jsonObject.put("table", "sumAccountMoney");
                resultArray.put(jsonObject);
            }

            if (androidResult.getSumPayMoney() != dataFromService.getSumPayMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumPayMoney());
                jsonObject.put("android", androidResult.getSumPayMoney());
                jsonObject.put("table", "sumPayMoney");
                resultArray.put(jsonObject);
            }

            if (androidResult.getSumPayOtherMoney() != dataFromService.getSumPayOtherMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumPayOtherMoney());
                jsonObject.put("android", androidResult.getSumPayOtherMoney());
                jsonObject.put("table", "sumPayOtherMoney");
                resultArray.put(jsonObject);
            }


            if (androidResult.getSumStockAllMoney() != dataFromService.getSumStockAllMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumStockAllMoney());
                jsonObject.put("android", androidResult.getSumStockAllMoney());
                jsonObject.put("table", "sumStockAllMoney");
                resultArray.put(jsonObject);
            }


            if (androidResult.getSumStockDetailMoney() != dataFromService.getSumStockDetailMoney()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("web", dataFromService.getSumStockDetailMoney());
                jsonObject.put("android", androidResult.getSumStockDetailMoney());
                jsonObject.put("table", "sumStockDetailMoney");
                resultArray.put(jsonObject);
            }

        } catch (Exception e) {
            // A JSON failure is logged, and the entries added before it are still returned.
            Logs.e(e.toString());
        }

        return resultArray;
    }

    /**
     * The mismatch array is only passed through to upload once the uploaded file paths are known.
     */
    private void uploadOss(JSONArray jsonArray) {
        // Exports the database and uploads it to OSS together with the newest file in the Log
        // folder. upload starts only after the listener receives the resulting paths.
        OssHelper ossHelper = new OssHelper(context);
        ossHelper.setOnReturnListener(new OssHelper.OnReturnListener() {
            @Override
            public void onReturn(boolean state, List<String> paths) {
                // 得到文件的oss地址，反馈给服务器
                JSONObject pathJsonObject = new JSONObject();
                JSONArray logFiles = new JSONArray();
                try {
                    // The first returned path is stored as dbFile and every later one goes into
                    // the logFile array, following the order of fileList built below: database
                    // export first, then the log.
                    for (int i = 0; i < paths.size(); i++) {
                        String imgUrl = paths.get(i);
                        if (i == 0) { //压缩包
                            pathJsonObject.put("dbFile", imgUrl);
                        } else {
                            logFiles.put(imgUrl);
                        }
                    }

                    // logFile is put even when the array is empty, so the request always carries
                    // that key.
                    pathJsonObject.put("logFile", logFiles);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // upload and the requests it chains start on a new thread rather than inside this
                // listener.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upload(jsonArray, pathJsonObject);
                    }
                }).start();

            }
        });

        DataBaseHelper dataBaseHelper = new DataBaseHelper();
        // The exported database path is added first, so it lands at index 0 of the returned paths.
        String backPath = dataBaseHelper.exportDB();

        List<String> fileList = new ArrayList<>();

        fileList.add(backPath);

        // A missing or empty Log folder leaves only the database file in the list; File.listFiles
        // returns null when the path is not a readable directory.
        File file = new File(AppState.getStoragePath() + "/Log");
        File[] filesList = file.listFiles();
        if (filesList != null && filesList.length > 0) {
            // Only the most recently modified entry of the listing is sent.
            File fileLog = filesList[0];
            for (File f : filesList) {
                // Strictly greater keeps the first of several equally new files.
                if (f.lastModified() > fileLog.lastModified()) {
                    fileLog = f;
                }
            }
            fileList.add(fileLog.getPath());
        }

        ossHelper.uploadFile(fileList);
    }

    /**
     * Sends one request for the mismatch entry at tableIndex and, from its reply, repeats for the
     * same table, moves on, or finishes; each reply triggers at most one further call, so the
     * requests run strictly one after another.
     */
    private void upload(JSONArray jsonArray, JSONObject pathJsonObject) {
        HttpRequest2<E_CheckReturn> checkData = new HttpRequest2<>();
        checkData.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_CheckReturn>() {
            @Override
            public void onReturn(E_BaseResult2<E_CheckReturn> httpResult) {
                if (httpResult.getCode() == 200) {
                    boolean isEnd = false;

                    E_CheckReturn data = httpResult.getData();
                    List<Long> ids = data.getIds();
                    // Returned ids are appended to the per-table list in AppState's id cache, or
                    // stored as a new list when the table has none yet.
                    if (ids != null && data.getIds().size() > 0) {
                        List<Long> idList = data.getIds();
                        String table = data.getTableName();
                        if (AppState.getIdCache().containsKey(table)) {
                            List<Long> ids2 = AppState.getIdCache().get(table);
                            // ids2 is the list held in the cache, so addAll changes the cached
                            // entry in place.
                            ids2.addAll(idList);
                        } else {
                            AppState.getIdCache().put(table, idList);
                        }

                        // A reply with ids closes the current table: the batch index restarts at 0
                        // and the next entry is taken.
                        checkIndex = 0;
                        tableIndex++;
                        if (tableIndex < jsonArray.length()) {
                            //继续上传
                            upload(jsonArray, pathJsonObject);
                        } else {
                            //校验上传完毕
                            isEnd = true;
                        }
                    } else { //没有需要返回的数据
                        // A reply without ids asks for the next batch of the same table, unless
                        // the batch just sent held fewer than 200 entries, in which case the table
                        // counts as done; with batches of 200 and then 35 entries, checkIndex goes
                        // 0, 1, 2 and tableIndex advances only after the second reply.
                        checkIndex++;
                        if (checkNumber < 200) {
                            tableIndex++;
                        }

                        if (tableIndex < jsonArray.length()) {
                            //继续上传
                            upload(jsonArray, pathJsonObject);
                        } else {
                            //校验上传完毕
                            isEnd = true;
                        }
                    }

                    // Reached only after the reply for the last entry; the broadcast carries
                    // action REFRESH_ACTIVITY and the extra type set to refreshData.
                    if (isEnd) {
                        Logs.d("ssss", "onReturn: 校验上传完毕2");
                        MyToast.showToast("校验上传完毕");

                        // 发送通信更新数据
                        Intent intent = new Intent();
                        intent.setAction("REFRESH_ACTIVITY");
                        intent.putExtra("type", "refreshData");
                        context.sendBroadcast(intent);

                    }
                } else {
                    // A failed reply stops the chain where it is, with tableIndex and checkIndex
                    // keeping their values.
                    MyToast.showToast("上传失败," + httpResult.getMessage());
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("files", pathJsonObject);
        // Every request carries the full mismatch array and the uploaded file paths, not only the
        // current entry.
        params.put("exceptionData", jsonArray.toString());
        try {
            // tableIndex is below jsonArray.length() here, because uploadOss is only reached with
            // a non-empty array and both recursive calls check the bound first.
            JSONObject jsonObject = jsonArray.getJSONObject(tableIndex);
            String tableName = jsonObject.getString("table");

            // The figure key is mapped to its SQLite table name before it is sent and used for the
            // detail query.
            tableName = getTableName(tableName);
            params.put("table", tableName);
            List<E_CheckDetail> checkData2 = D_Blotter.getCheckDetail(tableName, checkIndex);
            // The batch size is recorded for the reply handler's under-200 test.
            checkNumber = checkData2.size();

            String json = JsonEntity.toJson(checkData2);
            params.put("ids", json);
        } catch (JSONException e) {
            // If the entry cannot be read, the request still goes out, but without table and ids.
            e.printStackTrace();
        }

        Type type = new TypeToken<E_BaseResult2<E_CheckReturn>>() {
        }.getType();
        // The reply is parsed as E_BaseResult2 of E_CheckReturn and handed to the listener set
        // above.
        checkData.httpPostNotNewThread(params, HttpUrl.uploadCheck, type);
    }

    /**
     * Maps each of the eleven figure keys produced by check to the table it counts; any other name
     * gives null.
     */
    private String getTableName(String name) {
        String tableName = null;
        switch (name) { //require bookCount、payCount、pageCount、debtorCount、sumBackMoney、sumDebtorMoney、sumAccountMoney、sumPayMoney、sumPayOtherMoney、sumStockAllMoney、sumStockDetailMoney
            case "bookCount":
                tableName = "tb_book";
                break;
            case "payCount":
                tableName = "tb_pay";
                break;
            case "pageCount":
                tableName = "tb_page";
                break;
            case "debtorCount":
                tableName = "tb_debtor";
                break;
            case "sumBackMoney":
                tableName = "tb_debt_back";
                break;
            case "sumDebtorMoney":
                tableName = "tb_debt_detail";
                break;
            case "sumAccountMoney":
                tableName = "tb_account";
                break;
            case "sumPayMoney":
                tableName = "tb_pay_detail";
                break;
            case "sumPayOtherMoney":
                tableName = "tb_pay_other";
                break;
            case "sumStockAllMoney":
                tableName = "tb_stock";
                break;
            case "sumStockDetailMoney":
                tableName = "tb_stock_detail";
                break;
            default:
        }
        return tableName;
    }

}
