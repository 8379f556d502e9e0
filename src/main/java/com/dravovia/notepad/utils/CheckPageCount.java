/*
 * Reconciles local page totals with the server in three asynchronous stages. start reads per-page
 * totals from the local database. checkServerForLocal posts their page ids, compares each returned
 * page's totals field by field and queues a (table, page) entry for every table whose totals
 * differ. checkDetail then fetches row-level data for the queued entries one at a time, and each
 * server reply launches the next request. Mismatch text builds up in checkBuffer and mismatched
 * row ids in list_error across all stages, and the result goes to onEndListener, which must be set
 * before start.
 */
package com.dravovia.notepad.utils;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_CheckErrorId;
import com.dravovia.notepad.entity.E_CheckPage;
import com.dravovia.notepad.entity.E_CheckPageCount;
import com.dravovia.notepad.entity.E_CheckPageData;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_CheckCount;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class CheckPageCount {

    /**
     * Row-level mismatches collected by checkDetail. The list is created lazily on the first add,
     * so it stays null if no row differs, and at the end of such a pass that null is what the
     * listener receives.
     */
    private List<E_CheckErrorId> list_error ;
    /**
     * Index of the next E_CheckPage to verify in checkDetail. It is incremented before the request
     * is sent, so inside the reply callback it already points to the following entry.
     */
    private int checkNumber;//当前验证条数

    /**
     * Shared mismatch report: page-total differences from checkServerForLocal are appended first,
     * then row-level differences from checkDetail.
     */
    private StringBuffer checkBuffer = new StringBuffer();

    /**
     * Must be set through setOnEndListener before start, since every end path calls it without a
     * null check.
     */
    private OnEndListener onEndListener;

    /**
     * Receives the report text and the mismatched (table, id) pairs; the list may be empty, or
     * null when checkDetail finished without recording a row.
     */
    public interface OnEndListener {
        void onEnd(String error, List<E_CheckErrorId> list_error);
    }

    /**
     * Records a mismatched row for any table, the two debt tables included; only the rows the
     * server lacks go through here.
     */
    private void addErrorId(String table,long id){
        if (list_error==null){
            list_error = new ArrayList<>();
        }
        E_CheckErrorId cErrorId = new E_CheckErrorId();
        cErrorId.setTable(table);
        cErrorId.setId(id);
        list_error.add(cErrorId);
    }
    /**
     * Same as addErrorId except that rows of tb_debt_detail and tb_debt_back are left out of the
     * error list; their mismatches still reach checkBuffer because callers append the text
     * separately.
     */
    private void addErrorIdPassDebt(String table,long id){
        if (table.equals("tb_debt_detail")||table.equals("tb_debt_back")){
            return;
        }
        if (list_error==null){
            list_error = new ArrayList<>();
        }
        E_CheckErrorId cErrorId = new E_CheckErrorId();
        cErrorId.setTable(table);
        cErrorId.setId(id);
        list_error.add(cErrorId);
    }

    /**
     * 验证各表之间该页码的数据是否正确
     */
    private void checkDetail(final List<E_CheckPage> list) {
        // Handles an empty or exhausted list: this path hands the listener a fresh empty list
        // rather than list_error and does not end the check-data status.
        if (checkNumber >= list.size()) {
            onEndListener.onEnd(checkBuffer.toString(), new ArrayList<>());
            return;
        }
        final E_CheckPage checkDetail = list.get(checkNumber);
        checkNumber++;
        HttpRequest2<List<E_CheckPageData>> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_CheckPageData>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_CheckPageData>> result) {
                // Local rows of this page keyed by row id; they are read before the result code is
                // checked.
                Map<Long, E_CheckPageData> map = D_Blotter.getPageMoney(checkDetail.getTable(), checkDetail.getPage_id());

                // A failed request ends the whole pass and reports what was collected so far; the
                // remaining queued entries are not checked.
                if (result.getCode() != 200) {
                    AppState.getCheckDataStatus().end();
                    onEndListener.onEnd(checkBuffer.toString(), list_error);
                    return;
                }
                List<E_CheckPageData> list_data = result.getData();
                // The larger side drives the loop. With at least as many server rows, each server
                // row is looked up locally, which finds rows missing locally. Otherwise each local
                // row is looked up on the server, which finds rows missing there. The smaller side
                // is then checked for rows found only in it.
                if (map.size() <= list_data.size()) {
                    // For each server row only the first differing field among money, number and
                    // pack number is reported, since continue skips the later checks, so a row
                    // adds at most one entry.
                    for (int i = 0; i < list_data.size(); i++) {
                        E_CheckPageData data = list_data.get(i);
                        if (map == null) {
                            break;
                        }
                        if (!map.containsKey(data.getId())) {
                            //服务器有的数据本地没有
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +
                                    " 本地缺少该数据: " + data.getId() + "   ");
                            addErrorIdPassDebt(checkDetail.getTable(), data.getId());
                            continue;//避免空指针
                        }
                        E_CheckPageData data_local = map.get(data.getId());

                        if (data.getMoney() != data_local.getMoney()) {
                            addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                            Logs.d("操你大爷不一样getMoney:" + data.getMoney() + " : " + data_local.getMoney() + " id: " + data_local.getId());
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +" money: :" + data_local.getId());
                            continue;
                        }
                        if (data.getNumber() != data_local.getNumber()) {
                            Logs.d("操你大爷不一样number:" + data.getNumber() + " : " + data_local.getNumber() + " id: " + data_local.getId());
                            addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +" number :" + data_local.getId());
                            continue;
                        }
                        if (data.getPackNumber() != data_local.getPackNumber()) {
                            Logs.d("操你大爷不一样 getPackNumber:" + data.getPackNumber() + " : " + data_local.getPackNumber() + " id: " + data_local.getId());
                            addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " :" + checkDetail.getTable() +" pack_number :" + data_local.getId());
                        }
                    }
                    // Indexes server rows by id so each local row can be tested for presence on
                    // the server.
                    Map<Long, E_CheckPageData> map_data = new HashMap<>();
                    for (E_CheckPageData data : list_data) {
                        map_data.put(data.getId(), data);
                    }
                    for (Long key : map.keySet()) {
                        // A local row missing from the server is reported only when getIs_change()
                        // is 0. Example: local ids {1,2} and server ids {1,3} take this branch (2
                        // <= 2); the loop above reports 3 as missing locally, and here 2 is
                        // reported only if its is_change is 0.
                        if (!map_data.containsKey(key) && map.get(key).getIs_change() == 0) {
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +" 服务器缺少该数据: " + key);
                            addErrorId(checkDetail.getTable(), key);
                        }
                    }
                } else {
                    //本地金额条数 大于 服务器
                    Map<Long, E_CheckPageData> map_data = new HashMap<>();
                    // Local side is larger, so local rows drive the loop and server rows are
                    // looked up by id.
                    for (E_CheckPageData data : list_data) {
                        map_data.put(data.getId(), data);
                    }

                    for (Long key : map.keySet()) {
                        //本地
                        E_CheckPageData data_local = map.get(key);

                        // A local row absent from the server with a non-zero is_change falls
                        // through; the null check on data below then skips it.
                        if (!map_data.containsKey(key)&&data_local.getIs_change()==0) {
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +" 服务器缺少该数据: " + data_local.getId());
                            addErrorId(checkDetail.getTable(), data_local.getId());
                            continue;
                        }
                        E_CheckPageData data = map_data.get(key);
                        if (data != null) {
                            //服务器对应数据
                            if (data.getMoney() != data_local.getMoney()) {
                                addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                                Logs.d("操你大爷不一样getMoney:" + data.getMoney() + " : " + data_local.getMoney() + " id: " + data_local.getId());
                                checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                        " " + (checkDetail.getTable().equals("tb_debt_detail")?"欠款金额不对:":checkDetail.getTable()) +" money: :" + data_local.getId());
                                continue;
                            }
                            if (data.getNumber() != data_local.getNumber()) {
                                Logs.d("操你大爷不一样number:" + data.getNumber() + " : " + data_local.getNumber() + " id: " + data_local.getId());
                                addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                                checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                        " " + checkDetail.getTable() +" number :" + data_local.getId());
                                continue;
                            }
                            if (data.getPackNumber() != data_local.getPackNumber()) {
                                Logs.d("操你大爷不一样 getPackNumber:" + data.getPackNumber() + " : " + data_local.getPackNumber() + " id: " + data_local.getId());
                                addErrorIdPassDebt(checkDetail.getTable(), data_local.getId());
                                checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                        " :" + checkDetail.getTable() +" pack_number :" + data_local.getId());
                            }
                        }
                    }
                    // Then server rows with no local counterpart are reported as missing locally.
                    for (E_CheckPageData data : list_data) {
                        if (!map.containsKey(data.getId())) {
                            checkBuffer.append("page_id:" + checkDetail.getPage_id() +
                                    " " + checkDetail.getTable() +
                                    " 本地缺少该数据: " + data.getId() + "   ");
                            addErrorIdPassDebt(checkDetail.getTable(), data.getId());
                        }
                    }
                }
                // The next entry is requested only after this reply is fully processed, keeping
                // one request in flight at a time.
                if (checkNumber < list.size()) {
                    checkDetail(list);//验证下一条
                } else {
                    Logs.d("返回统计校验:" + checkBuffer);
                    AppState.getCheckDataStatus().end();
                    onEndListener.onEnd(checkBuffer.toString(), list_error);
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("pageId", checkDetail.getPage_id());
        map.put("tableName", checkDetail.getTable());
        // TypeToken keeps the full generic type so Gson can parse the reply into a list of
        // E_CheckPageData wrapped in E_BaseResult2.
        Type type = new TypeToken<E_BaseResult2<List<E_CheckPageData>>>() {
        }.getType();
        request.httpPostNoLoad(map, HttpUrl.getPageCheck, type);
    }

    /**
     * Sends the local page ids, receives the server's totals per page, decides which tables need
     * row-level checking and writes every differing total, with both values, to checkBuffer.
     */
    private void checkServerForLocal(final Map<Long, E_CheckPageCount> map_local) {
        HttpRequest2<List<E_CheckPageCount>> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_CheckPageCount>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_CheckPageCount>> result) {
                // On failure the pass ends with empty text and an empty list, even if nothing was
                // compared.
                if (result.getCode() != 200) {//校验失败结束状态
                    AppState.getCheckDataStatus().end();
                    onEndListener.onEnd("", new ArrayList<>());
                    return;
                }
                List<E_CheckPageCount> list_server = result.getData();//服务器的值
                List<E_CheckPage> list_check = new ArrayList<>();

                // The loop runs over the server's list, so pages the server returns that are
                // absent locally are only logged, and local pages the server omits are never
                // visited.
                for (int i = 0; i < list_server.size(); i++) {
                    E_CheckPageCount serverCount = list_server.get(i);
                    long page_id = serverCount.getPageId();
                    if (!map_local.containsKey(page_id)) {
                        //本地没有该页
                        Logs.d("本地没有该页:" + page_id);
                        continue;
                    }
                    //本地该页
                    E_CheckPageCount localCount = map_local.get(page_id);

                    Logs.d("ssss--------------------------" + serverCount.getPageId());


                    // Sell weight, sell money and pack number all map to tb_account, so any of
                    // them differing queues a single tb_account entry for the page. Example: if
                    // page 7 differs only in sell money and pack number, one entry ("tb_account",
                    // "weight", 7) is queued.
                    if (!PublicTools.isSame(serverCount.getSellWeight(), localCount.getSellWeight()) ||
                            !PublicTools.isSame(serverCount.getSellMoney(), localCount.getSellMoney()) ||
                            !PublicTools.isSame(serverCount.getPackNumber(), localCount.getPackNumber())) {
                        list_check.add(new E_CheckPage("tb_account", "weight", page_id));
                    }

                    if (!PublicTools.isSame(serverCount.getStockMoney(), localCount.getStockMoney()) ||
                            !PublicTools.isSame(serverCount.getStockWeight(), localCount.getStockWeight())) {
                        list_check.add(new E_CheckPage("tb_stock", "all_money", page_id));
                    }

                    if (!PublicTools.isSame(serverCount.getPayMoney(), localCount.getPayMoney())) {
                        list_check.add(new E_CheckPage("tb_pay_detail", "money", page_id));
                    }

                    if (!PublicTools.isSame(serverCount.getDebtMoney(), localCount.getDebtMoney())) {
                        list_check.add(new E_CheckPage("tb_debt_detail", "money", page_id));
                    }

                    if (!PublicTools.isSame(serverCount.getBcakMoney(), localCount.getBcakMoney())) {
                        list_check.add(new E_CheckPage("tb_debt_back", "back_money", page_id));
                    }

                    // Apart from queueing, each differing total is appended with its server and
                    // local values; pledge number and pledge back number are reported here but
                    // never queue a row-level check.
                    if (!PublicTools.isSame(serverCount.getSellWeight(), localCount.getSellWeight())) {
                        Logs.d("ssss", "服务器 getSellWeight: " + serverCount.getSellWeight() + " 本地: " + localCount.getSellWeight());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getSellWeight 服务器:" +
                                serverCount.getSellWeight() + " 本地:" + localCount.getSellWeight());
                    }
                    if (!PublicTools.isSame(serverCount.getSellMoney(), localCount.getSellMoney())) {
                        Logs.d("ssss", "服务器 getSellMoney: " + serverCount.getSellMoney() + " 本地: " + localCount.getSellMoney());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getSellMoney 服务器:" +
                                serverCount.getSellMoney() + " 本地:" + localCount.getSellMoney());
                    }
                    if (!PublicTools.isSame(serverCount.getPackNumber(), localCount.getPackNumber())) {
                        Logs.d("ssss", "服务器 getPackNumber: " + serverCount.getPackNumber() + " 本地: " + localCount.getPackNumber());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getPackNumber 服务器:" +
                                serverCount.getPackNumber() + " 本地:" + localCount.getPackNumber());
                    }
                    if (!PublicTools.isSame(serverCount.getStockMoney(), localCount.getStockMoney())) {
                        Logs.d("ssss", "服务器 getStockMoney: " + serverCount.getStockMoney() + " 本地: " + localCount.getStockMoney());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getStockMoney 服务器:" +
                                serverCount.getStockMoney() + " 本地:" + localCount.getStockMoney());
                    }
                    if (!PublicTools.isSame(serverCount.getStockWeight(), localCount.getStockWeight())) {
                        Logs.d("ssss", "服务器 getStockWeight: " + serverCount.getStockWeight() + " 本地: " + localCount.getStockWeight());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getStockWeight 服务器:" +
                                serverCount.getStockWeight() + " 本地:" + localCount.getStockWeight());
                    }
                    if (!PublicTools.isSame(serverCount.getPayMoney(), localCount.getPayMoney())) {
                        Logs.d("ssss", "服务器 getPayMoney: " + serverCount.getPayMoney() + " 本地: " + localCount.getPayMoney());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getPayMoney 服务器:" +
                                serverCount.getPayMoney() + " 本地:" + localCount.getPayMoney());
                    }
                    if (!PublicTools.isSame(serverCount.getDebtMoney(), localCount.getDebtMoney())) {
                        Logs.d("ssss", "服务器 getDebtMoney: " + serverCount.getDebtMoney() + " 本地: " + localCount.getDebtMoney());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getDebtMoney 服务器:" +
                                serverCount.getDebtMoney() + " 本地:" + localCount.getDebtMoney());
                    }
                    if (!PublicTools.isSame(serverCount.getBcakMoney(), localCount.getBcakMoney())) {
                        Logs.d("ssss", "服务器 getBcakMoney: " + serverCount.getBcakMoney() + " 本地: " + localCount.getBcakMoney());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getBackMoney 服务器:" +
                                serverCount.getBcakMoney() + " 本地:" + localCount.getBcakMoney());
                    }
                    if (!PublicTools.isSame(serverCount.getPledgeNumber(), localCount.getPledgeNumber())) {
                        Logs.d("ssss", "服务器 getPledgeNumber: " + serverCount.getPledgeNumber() + " 本地: " + localCount.getPledgeNumber());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getPledgeNumber 服务器:" +
                                serverCount.getPledgeNumber() + " 本地:" + localCount.getPledgeNumber());
                    }
                    if (!PublicTools.isSame(serverCount.getPledgeBackNumber(), localCount.getPledgeBackNumber())) {
                        Logs.d("ssss", "服务器 getPledgeBackNumber: " + serverCount.getPledgeBackNumber() + " 本地: " + localCount.getPledgeBackNumber());
                        checkBuffer.append("page_id:" + serverCount.getPageId() + " getPledgeBackNumber 服务器:" +
                                serverCount.getPledgeBackNumber() + " 本地:" + localCount.getPledgeBackNumber());
                    }
                }
                // An empty queue ends the pass at once; pledge-only differences therefore appear
                // in the text but in no error list.
                if (list_check.size() == 0) {
                    //全都一样的时候就会没值，直接结束
                    AppState.getCheckDataStatus().end();
                    onEndListener.onEnd(checkBuffer.toString(), new ArrayList<>());
                } else {
                    //不一样的是时候就需要验证每条记录
                    checkDetail(list_check);
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        // With page ids present they are sent as the List's string form, so ids 3 and 5 become
        // "[3, 5]" in the map's key order; the other branch puts an empty list object instead of a
        // string.
        if (PublicTools.isNull(map_local.size())) {
            map.put("pageIds", new ArrayList<>());

        } else {
            List<Long> list = new ArrayList<>();
            for (Long key : map_local.keySet()) {
                list.add(key);
            }
            map.put("pageIds", list.toString());
        }
        Type type = new TypeToken<E_BaseResult2<List<E_CheckPageCount>>>() {
        }.getType();
        request.httpPostNoLoad(map, HttpUrl.checkPageCount, type);
    }

    /**
     * Entry point: marks the check as started, then reads local per-page totals asynchronously
     * through D_CheckCount. An empty map ends at once with empty text; otherwise the server
     * comparison begins inside the observer callback.
     */
    public void start() {
        AppState.getCheckDataStatus().start();
        D_CheckCount s_Check = new D_CheckCount();
        s_Check.start(new BaseObserver<Map<Long, E_CheckPageCount>>() {
            @Override
            public void onNext(@NonNull Map<Long, E_CheckPageCount> map) {
                super.onNext(map);
                if (map.size() == 0) {
                    AppState.getCheckDataStatus().end();
                    onEndListener.onEnd("", new ArrayList<>());
                    return;
                }
                checkServerForLocal(map);
            }
        });
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }
}
