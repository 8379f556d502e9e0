/*
 * Holds the server endpoint addresses the app posts to. Each address is a base address plus
 * /api/v1/ plus a path per operation; the base comes from the system property notepad.serverUrl or
 * a fixed fallback. The fields are plain static strings built once when the class is initialised.
 * The error-collection addresses are built on every call instead, from the error server host in
 * AppState's user data and a port from the notepad.errorServerPort property. Http_Request.post
 * takes these strings as its urlPath and checks their endings to decide whether a request may go
 * out before login.
 */
package com.dravovia.notepad.utils;

import unnamed.AppState;

public class HttpUrl {
    /**
     * Read once at class initialisation, so the property must be set before HttpUrl is first
     * touched; every field below copies the value present at that moment.
     */
    public static String ip = System.getProperty("notepad.serverUrl", "http://203.0.113.10:8080");
    /**
     * Port number only; it is not joined into any address in this class.
     */
    public static int socketPort = 8085;

    /**
     * Static initialisers run top to bottom, so httpUrl and every endpoint below become fixed
     * strings. Assigning ip or httpUrl later does not change any of them.
     */
    public static String httpUrl = ip + "/api/v1/";
    /**
     * Upload and delete halves of data sync; pullData, pullData2 and pullBookAccount further down
     * are the download side.
     */
    public static String dataInsert = httpUrl + "devices/syncData/pushData";
    public static String dataDelete = httpUrl + "devices/syncData/deleteData";

    public static String getEndList = httpUrl + "tbPage/getTbPage";
    public static String getPageBaseData = httpUrl + "devices/page/getPageInfo";
    public static String getPageEndCount = httpUrl + "devices/page/getPageExpense";

    public static String getCountDebtList = httpUrl + "tbDebtor/getTbAddCreditPage";
    public static String getCountDebtAll = httpUrl + "tbDebtor/getTbHiscredit";
    public static String getCountDebtBackList = httpUrl + "tbDebtBack/getTbArrearsreimbursementPage";
    public static String getEndNumberList = httpUrl + "devices/book/getEndNumberList";

    public static String getEndAllAllCount = httpUrl + "devices/book/getAllAccountBookList";
    public static String getEndOneBookCount = httpUrl + "devices/book/getAccountPageList";
    public static String getBookNameList = httpUrl + "devices/book/getAccountBookList";

    public static String getUserDebtorNameList = httpUrl + "tbDebtor/getTbCreditPage";

    public static String getUserDebtList = httpUrl + "devices/debtor/getDebtorArrearsList";
    public static String getBackList = httpUrl + "devices/debtor/getDebtorRepaymentList";
    public static String setDebtBack = httpUrl + "devices/debtor/repayment";

    public static String debtPageCount = httpUrl + "devices/debtor/debtPageCount";
    public static String getEndDebtList = httpUrl + "devices/page/getPageArrearsList";
    public static String getEndBackList = httpUrl + "devices/debtorBack/getBackRepaymentList";
    /**
     * Same path as getEndBackList, so both names send requests to one endpoint.
     */
    public static String getNotEndBackList = httpUrl + "devices/debtorBack/getBackRepaymentList";

    public static String getPayOther = httpUrl + "devices/book/getOtherPay";
    public static String deleteBook = httpUrl + "devices/book/deleteBook";
    public static String getPageEndIncome = httpUrl + "devices/page/getIncomeList";
    public static String getPageEndPay = httpUrl + "devices/page/getExpenditureList";
    public static String getPageEndStork = httpUrl + "devices/page/getPurchaseList";

    public static String getBookStockDetail = httpUrl + "devices/page/getPurchaseStockList";
    public static String deleteNullPage = httpUrl + "devices/page/deletePage";

    /**
     * Ends with "login", which lets Http_Request.post send it while the stored user id is still 0.
     */
    public static String login = httpUrl + "devices/devices/login";
    /**
     * Outside the devices/ prefix. Its path also ends with "login", so post lets it through the
     * logged-out check as well.
     */
    public static String outLogin = httpUrl + "userBase/outlogin";
    public static String mergeDebtor = httpUrl + "devices/debtor/mergeDebtor";

    public static String pullData = httpUrl + "devices/syncData/pullData";
    public static String pullData2 = httpUrl + "devices/syncData/pullData2";

    public static String pullBookAccount = httpUrl + "devices/syncData/pullBookAccount";
    public static String resetPassword = httpUrl + "devices/devices/setPassword";
    public static String getDebtorBasic = httpUrl + "devices/debtor/readDebtorIpad";
    public static String deleteDebt = httpUrl + "devices/debtor/removeArrears";
    public static String updateDebt2 = httpUrl + "devices/debtor/modifyArrears";
    public static String updateDebtDebtor = httpUrl + "devices/debtor/modifyDebtor";
    public static String deleteDebtBack = httpUrl + "devices/debtorBack/deleteDebtBack";

    public static String debtorShareToday = httpUrl + "devices/debtor/debtorShareToday";
    public static String allDebtCount = httpUrl + "devices/debtor/allDebtCount";
    public static String debtorMoney = httpUrl + "devices/debtor/debtorMoney";
    public static String debtorMoney2 = httpUrl + "devices/debtor/debtorMoney2";
    public static String allDebtData = httpUrl + "devices/debtor/allDebtData";

    public static String checkData = httpUrl + "devices/devices/checkData";
    public static String checkPageCount = httpUrl + "devices/page/getComparisonData";
    public static String getPageCheck = httpUrl + "devices/syncData/checkDataList";
    public static String getDebtHasPageNoAccount = httpUrl + "devices/syncData/debtHasPageNoAccount";

    public static String uploadCheck = httpUrl + "devices/devices/reportException";
    public static String getDevicesInfo = httpUrl + "devices/devices/getDevicesInfo";

    public static String getBuyPay = httpUrl + "devices/bookKeeping/renewal";
    public static String getApkVersion = httpUrl + "devices/version/getVetsion";

    public static String reportVersion = httpUrl + "devices/bookKeeping/reportVersion";

    public static String billAddData = httpUrl + "devices/bill/addData";
    public static String billSearch = httpUrl + "devices/bill/search";
    public static String billDelete = httpUrl + "devices/bill/deleteBill";

    public static String getWorkCount = httpUrl + "devices/work/getWorkCount";
    public static String getWorkCountEnd = httpUrl + "devices/work/getWorkCountEnd";
    public static String getEndWork = httpUrl + "devices/work/getEndWork";
    public static String getWorkUserEnd = httpUrl + "devices/work/getWorkUserEnd";

    public static String getNotEndWork = httpUrl + "devices/work/getNotEndWork";
    /**
     * The field name ends in 2 but the path ends in getWorkCount3.
     */
    public static String getWorkCount2 = httpUrl + "devices/work/getWorkCount3";
    public static String endWork = httpUrl + "devices/work/endWork";
    public static String getDeviceWorkNow = httpUrl + "devices/work/getDeviceWorkNow";
    public static String addWorkDevice = httpUrl + "devices/work/addWorkDevice";

    public static String getWorkDataIncome = httpUrl + "devices/work/getWorkDataIncome";
    public static String getWorkDataDebt = httpUrl + "devices/work/getWorkDataDebt";
    public static String getWorkDataMoneyIn = httpUrl + "devices/work/getWorkDataMoneyIn";
    public static String getWorkDataMoneyOut = httpUrl + "devices/work/getWorkDataMoneyOut";

    public static String getWorkLog = httpUrl + "devices/work/getWorkLog";

    public static String getBookAccountCount = httpUrl + "devices/book/getBookAccountCount";
    public static String hasMessage = httpUrl + "devices/devices/hasMessage";
    public static String test = httpUrl + "devices/syncData/test";

    public static String getPledgePageCount = httpUrl + "devices/pledge/getPageCount";
    /**
     * Under admin/ rather than devices/, unlike the neighbouring endpoints.
     */
    public static String unBindingDevices = httpUrl + "admin/bookKeeping/unBindingDevices";

    public static String setVerify = httpUrl + "devices/bookKeeping/setVerify";

    public static String revokeBookEnd = httpUrl + "devices/book/setBackBookEnd";

    public static String getMiniCode = httpUrl + "devices/work/createQrCode";

    //异常收集
    public static String checkAddError() {
        // Error addresses are methods rather than fields because the host comes from user data
        // that can change after class initialisation; each call reads it afresh.
        return errorGatherIp() + "writeError/addError";
    }

    public static String checkNetWork() {
        return errorGatherIp() + "writeError/checkNetWork";
    }

    private static String errorGatherIp() {
        return "http://" + AppState.getUserData().getErrorServerIp() + ":" + System.getProperty("notepad.errorServerPort", "8086") + "/";
    }
    public static String uploadNumber() {
        // Uses the fileSave/ path on the same error server as the writeError/ methods.
        return errorGatherIp() + "fileSave/uploadNumber";
    }

    public static String uploadError() {
        return errorGatherIp() + "fileSave/uploadError";
    }


}
