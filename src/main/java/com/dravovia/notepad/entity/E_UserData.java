/*
 * Holds the signed-in user's profile, device and server settings, and local caches such as the
 * book maps, message ids and bills not yet uploaded. Getters for collections and objects create an
 * empty value on first use. Several getters substitute defaults for unset values: a text zoom of
 * 1, an entry cutoff of 600 seconds, phone falling back to mobile, and server addresses falling
 * back to a system property. clear() resets the login-related fields and disconnects the MQTT
 * client, but leaves fields such as tableId, penTrail and the book maps untouched. getUserWorker
 * is not a plain getter, because it can open the A_WorkLogin activity.
 */
package com.dravovia.notepad.entity;

import android.app.Activity;
import android.content.Intent;

import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.entity.pledge.E_PledgeName;
import com.dravovia.notepad.utils.ListHasMax;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;

import unnamed.AppState;
import unnamed.StockBill;

public class E_UserData {    //用户基本信息
    private int userId;
    private int tableId;
    private String token;
    private String nickName;
    private String avatar;
    private String bookKeepingName;
    private int writePattern;   //记账方式
    private String bookKeepingId;   //记账类型id
    private String bookKeepingIdLast;
    private int publicBookIndex;
    private int openPassword;
    private String password;
    private String phone;
    private String mobile;
    private String gateName;    //默认车闸名称
    private String gateNumber;  //默认车闸登记车牌
    private String region;
    /**
     * The getter reports a stored 0 as 1, and clear() restores the value to 1.0.
     */
    private float textSizeZoom = 1.0f;  //字体大小缩放比例
    private String marketName;
    /**
     * A value of 1 or 2 selects the tolerance used by getWaveMin and getWaveMax; any other value
     * behaves like 0, which gives no tolerance.
     */
    private int smartLabelWave;   //智能标签弹框波动范围
    private int writeNumberEndTime;  //录入截止时间，单位为秒，为0时按600秒
    private String checkDay;  //收款点验时间
    private int printRank;  //打印模式
    private long lastConnectTime;
    private int devicesId;
    private int appNoFirstStart;
    private int penTrail;
    private int isDoubleMoney = 0;
    private List<E_VerifyLabel> pageEndVerify; //页尾校验信息
    private String ftpServerIp;
    private String errorServerIp;
    private String devicePassword;  //设备密码
    private List<Long> endPageNoCheck; //点验时间错开 的列表
    /**
     * Both this map and isEndBookPull are checked by endBookIsPullOrMove, and clear() resets
     * neither of them.
     */
    private Map<Long, E_BookEndData> isEndBook; //本地封账的账簿 用的列表
    private Map<Long, Long> isEndBookPull;  //本地拉取封账的账簿 用的列表
    private ListHasMax<Long> lastPageId;  //上次录入作业ID，最多保留5个
    private Map<Long, Long> messageIdMap;   //推送的消息ID
    private Map<Long, E_Message> messageNoAckMap;   //没有ack的消息ID
    private List<StockBill> noUploadBills;  //没有上传成功的账单
    private List<E_PledgeName> pledgeNames; //质押名称
    /**
     * This flag and isOpenWork both start at 1 and are set back to 1 by clear(), unlike most int
     * flags here, which start at 0.
     */
    private int isHoverClose = 1;   //录入悬浮窗是否开启
    private int isOpenWork = 1;
    private int isFixedClose;   //是否打开时就固定
    private int isOnStockNameShowAll;
    private int isOnPackPledgeSyn;
    private int newBookLine;    //第多少行开始显示
    private E_UserWorker userWorker;    //记录的有效人员
    private E_StockNumber stockNumber;
    private E_BillSetting billSetting;
    private List<E_Contact> contactList; //记录的联系人号码
    private String checkLastTime; //上次点验时间
    private int pagePreloadNumber;  //录入页面预加载数值
    private long expirationTime; //过期时间

    /**
     * The counter has no upper bound and clear() does not reset it; only setPenTrail changes it
     * otherwise.
     */
    public void addPenTrail() {
        penTrail++;
    }

    /**
     * Fields set to null here come back as fresh defaults through their getters. For example,
     * lastPageId returns as an empty list capped at 5, and billSetting returns as a new
     * E_BillSetting.
     */
    public void clear() {
        Logs.d("ssss 清除用户信息");
        devicesId = 0;
        userId = 0;
        phone = "";
        token = "";
        nickName = "";
        bookKeepingName = "";
        writePattern = 0;
        bookKeepingId = "";
        publicBookIndex = 0;
        openPassword = 0;
        password = "";
        mobile = "";
        gateName = "";
        region = "";
        marketName = "";
        gateNumber = "";
        avatar = "";
        billSetting = null;
        writeNumberEndTime = 0;
        lastPageId = null;
        pagePreloadNumber = 0;
        textSizeZoom = 1.0f;
        checkDay = "";
        endPageNoCheck = null;
        isHoverClose = 1;
        isOpenWork = 1;
        // Nulling this field makes the getUserWorker call below build a new worker, which its own
        // clear() then empties. The token was emptied earlier in this method, so the login check
        // inside that getter sees the emptied value.
        userWorker = null;
        errorServerIp = null;
        devicePassword = null;

        // These collections are cleared in place through their getters, which first create a
        // collection if it is still null.
        getPageEndVerify().clear(); //页尾校验信息
        getUserWorker().clear(); //清除本地保存人员的数据
        getMessageIdMap().clear();    //清除推送的消息ID
        getNoUploadBills().clear(); //没有上传成功的账单
        getPledgeNames().clear();  //质押名称

        // A failed disconnect is only printed, so the reset still completes and printRank is
        // zeroed afterwards.
        try {
            MqttManager.disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }

        printRank = 0;
    }

    /**
     * Returns true when the id is a key in either book map; the map values are not examined.
     */
    public boolean endBookIsPullOrMove(long id) {
        return getIsEndBook().containsKey(id) || getIsEndBookPull().containsKey(id);
    }

    public int getAppNoFirstStart() {
        return appNoFirstStart;
    }

    public String getAvatar() {
        return avatar;
    }

    public E_BillSetting getBillSetting() {
        if (billSetting == null) billSetting = new E_BillSetting();
        return billSetting;
    }

    public String getBookKeepingId() {
        return bookKeepingId;
    }

    public String getBookKeepingIdLast() {
        return bookKeepingIdLast;
    }

    public String getBookKeepingName() {
        return bookKeepingName;
    }

    public String getCheckDay() {
        return checkDay;
    }

    public String getCheckLastTime() {
        return checkLastTime;
    }

    /**
     * Each call changes the stored list. Every entry flagged as appended is removed, and one new
     * empty entry flagged as appended is added at the end. For example, [A, B, placeholder]
     * becomes [A, B, new placeholder], so the list always ends with exactly one placeholder, which
     * callers must skip when reading real contacts.
     */
    public List<E_Contact> getContactList() {
        if (contactList == null) contactList = new ArrayList<>();
        List<E_Contact> removeContact = new ArrayList<>();
        for (E_Contact contact : contactList) {
            if (contact.isAppend()) removeContact.add(contact);
        }
        contactList.removeAll(removeContact);
        E_Contact contact = new E_Contact();
        contact.setName("");
        contact.setPhone("");
        contact.setAppend(true);
        contactList.add(contact);
        return contactList;
    }

    public String getDevicePassword() {
        // Any stored value that PublicTools.isNull rejects is replaced by a fixed default string.
        if (PublicTools.isNull(devicePassword))
            return "00000000000";
        else
            return devicePassword;
    }

    public int getDevicesId() {
        return devicesId;
    }

    public List<Long> getEndPageNoCheck() {
        if (endPageNoCheck == null) endPageNoCheck = new ArrayList<>();
        return endPageNoCheck;
    }

    public String getErrorServerIp() {
        // A stored value takes priority. Otherwise the notepad.errorServerIp system property is
        // read, with a built-in default used if that property is unset.
        if (PublicTools.isNull(errorServerIp))
            return System.getProperty("notepad.errorServerIp", "203.0.113.10");
        else
            return errorServerIp;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getFtpServerIp() {
        // Uses the same fallback chain as getErrorServerIp, but with the notepad.ftpServerIp
        // property. clear() resets errorServerIp but not ftpServerIp.
        if (PublicTools.isNull(ftpServerIp))
            return System.getProperty("notepad.ftpServerIp", "203.0.113.10");
        else
            return ftpServerIp;
    }

    public String getGateName() {
        return gateName;
    }

    public String getGateNumber() {
        return gateNumber;
    }

    public int getIsDoubleMoney() {
        return isDoubleMoney;
    }

    public Map<Long, E_BookEndData> getIsEndBook() {
        if (isEndBook == null) isEndBook = new HashMap<>();
        return isEndBook;
    }

    public Map<Long, Long> getIsEndBookPull() {
        if (isEndBookPull == null) isEndBookPull = new HashMap<>();
        return isEndBookPull;
    }

    public int getIsFixedClose() {
        return isFixedClose;
    }

    public int getIsHoverClose() {
        return isHoverClose;
    }

    public int getIsOnPackPledgeSyn() {
        return isOnPackPledgeSyn;
    }

    public int getIsOnStockNameShowAll() {
        return isOnStockNameShowAll;
    }

    public int getIsOpenWork() {
        return isOpenWork;
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    /**
     * 获取上次录入过的作业ID
     */
    public ListHasMax<Long> getLastPageId() {
        if (lastPageId == null) {
            lastPageId = new ListHasMax<>();
            // The cap of 5 is applied only here, when the list is created. clear() nulls the
            // field, so the next call rebuilds the list with the same cap.
            lastPageId.setMax(5);
        }
        return lastPageId;
    }

    public String getMarketName() {
        return marketName;
    }

    public Map<Long, Long> getMessageIdMap() {
        if (messageIdMap == null) messageIdMap = new HashMap<>();
        return messageIdMap;
    }

    public Map<Long, E_Message> getMessageNoAckMap() {
        if (messageNoAckMap == null) messageNoAckMap = new HashMap<>();
        return messageNoAckMap;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNewBookLine() {
        return newBookLine;
    }

    public String getNickName() {
        return nickName;
    }

    public List<StockBill> getNoUploadBills() {
        if (noUploadBills == null) noUploadBills = new ArrayList<>();
        return noUploadBills;
    }

    public int getOpenPassword() {
        return openPassword;
    }

    public List<E_VerifyLabel> getPageEndVerify() {
        if (pageEndVerify == null) pageEndVerify = new ArrayList<>();
        return pageEndVerify;
    }

    public int getPagePreloadNumber() {
        return pagePreloadNumber;
    }

    public String getPassword() {
        return password;
    }

    public int getPenTrail() {
        return penTrail;
    }

    public String getPhone() {
        // Returns mobile instead whenever phone is rejected by PublicTools.isNull; clear() empties
        // both fields.
        if (PublicTools.isNull(phone)) return mobile;
        else return phone;
    }

    public List<E_PledgeName> getPledgeNames() {
        if (pledgeNames == null) pledgeNames = new ArrayList<>();
        return pledgeNames;
    }

    public int getPrintRank() {
        return printRank;
    }

    public int getPublicBookIndex() {
        return publicBookIndex;
    }

    public String getRegion() {
        return region;
    }

    public int getSmartLabelWave() {
        return smartLabelWave;
    }

    public E_StockNumber getStockNumber() {
        if (stockNumber == null)
            stockNumber = new E_StockNumber();
        return stockNumber;
    }

    public int getTableId() {
        return tableId;
    }

    public float getTextSizeZoom() {
        // A stored zero is reported as 1 so that callers never receive 0; any other value,
        // including a negative one, is returned unchanged.
        if (textSizeZoom == 0) return 1;
        return textSizeZoom;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Creates an empty worker if none exists. Then, while a token is set and the worker's workId
     * is 0, it starts A_WorkLogin from the activity that PublicTools.getActivity returns. Nothing
     * is started if there is no activity or if AppState.isThrottled(1000) returns true. The worker
     * is returned in every case, so callers must check getWorkId themselves.
     */
    public E_UserWorker getUserWorker() {
        if (userWorker == null) {
            userWorker = new E_UserWorker();
        }
        //已登录但没有班次时打开班次登录页面
        if (!PublicTools.isNull(token) && userWorker.getWorkId() == 0) {
            Activity activity = PublicTools.getActivity();
            if (activity != null) {
                if (AppState.isThrottled(1000)) return userWorker;
                Intent intent = new Intent(activity, A_WorkLogin.class);
                activity.startActivity(intent);
            }
        }
        return  userWorker;
    }

    /**
     * Returns the upper factor for smartLabelWave: 2 gives 1.1, 1 gives 1.05, and any other value
     * gives 1.0. For example, a value of 200 at level 1 has an upper bound of 210.
     */
    public double getWaveMax() {
        if (smartLabelWave == 2) return 1.1;
        else if (smartLabelWave == 1) return 1.05;
        else return 1.0;
    }

    /**
     * Returns the matching lower factor: at level 1, a value of 200 gets a lower bound of 190, and
     * at level 2 it gets 180.
     */
    public double getWaveMin() {
        if (smartLabelWave == 2) return 0.9;
        else if (smartLabelWave == 1) return 0.95;
        else return 1.0;
    }

    public int getWriteNumberEndTime() {
        // Only a stored value of exactly 0 maps to 600 seconds; a negative value is returned as
        // stored.
        if (writeNumberEndTime == 0) return 600;
        return writeNumberEndTime;
    }

    public int getWritePattern() {
        return writePattern;
    }

    public void setAppNoFirstStart(int appNoFirstStart) {
        this.appNoFirstStart = appNoFirstStart;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillSetting(E_BillSetting billSetting) {
        this.billSetting = billSetting;
    }

    public void setBookKeepingId(String bookKeepingId) {
        this.bookKeepingId = bookKeepingId;
    }

    public void setBookKeepingIdLast(String bookKeepingIdLast) {
        this.bookKeepingIdLast = bookKeepingIdLast;
    }

    public void setBookKeepingName(String bookKeepingName) {
        this.bookKeepingName = bookKeepingName;
    }

    public void setCheckDay(String checkDay) {
        this.checkDay = checkDay;
    }

    /**
     * Takes no argument and stamps the field with the current date-time string from
     * PublicTools.getDateTime.
     */
    public void setCheckLastTime() {
        this.checkLastTime = PublicTools.getDateTime();
    }

    public void setContactList(List<E_Contact> contactList) {
        this.contactList = contactList;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDevicesId(int devicesId) {
        this.devicesId = devicesId;
    }

    public void setErrorServerIp(String errorServerIp) {
        this.errorServerIp = errorServerIp;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFtpServerIp(String ftpServerIp) {
        this.ftpServerIp = ftpServerIp;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public void setGateNumber(String gateNumber) {
        this.gateNumber = gateNumber;
    }

    public void setIsDoubleMoney(int isDoubleMoney) {
        this.isDoubleMoney = isDoubleMoney;
    }

    public void setIsEndBook(Map<Long, E_BookEndData> isEndBook) {
        this.isEndBook = isEndBook;
    }

    public void setIsEndBookPull(Map<Long, Long> isEndBookPull) {
        this.isEndBookPull = isEndBookPull;
    }

    public void setIsFixedClose(int isFixedClose) {
        this.isFixedClose = isFixedClose;
    }

    public void setIsHoverClose(int isHoverClose) {
        this.isHoverClose = isHoverClose;
    }

    public void setIsOnPackPledgeSyn(int isOnPackPledgeSyn) {
        this.isOnPackPledgeSyn = isOnPackPledgeSyn;
    }

    public void setIsOnStockNameShowAll(int isOnStockNameShowAll) {
        this.isOnStockNameShowAll = isOnStockNameShowAll;
    }

    public void setIsOpenWork(int isOpenWork) {
        this.isOpenWork = isOpenWork;
    }

    public void setLastConnectTime(long lastConnectTime) {
        this.lastConnectTime = lastConnectTime;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMessageIdMap(Map<Long, Long> messageIdMap) {
        this.messageIdMap = messageIdMap;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewBookLine(int newBookLine) {
        this.newBookLine = newBookLine;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoUploadBills(List<StockBill> noUploadBills) {
        this.noUploadBills = noUploadBills;
    }

    public void setOpenPassword(int openPassword) {
        this.openPassword = openPassword;
    }

    public void setPageEndVerify(List<E_VerifyLabel> pageEndVerify) {
        this.pageEndVerify = pageEndVerify;
    }

    public void setPagePreloadNumber(int pagePreloadNumber) {
        this.pagePreloadNumber = pagePreloadNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPenTrail(int penTrail) {
        this.penTrail = penTrail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPledgeNames(List<E_PledgeName> longs) {
        this.pledgeNames = longs;
    }

    public void setPrintRank(int printRank) {
        this.printRank = printRank;
    }

    public void setPublicBookIndex(int publicBookIndex) {
        this.publicBookIndex = publicBookIndex;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSmartLabelWave(int smartLabelWave) {
        this.smartLabelWave = smartLabelWave;
    }

    public void setStockNumber(E_StockNumber stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTextSizeZoom(float textSizeZoom) {
        this.textSizeZoom = textSizeZoom;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The argument must be non-null, because its workId is logged right after the assignment.
     */
    public void setUserWorker(E_UserWorker userWorker) {
        this.userWorker = userWorker;
        Logs.d("设置本地班次" + userWorker.getWorkId());
    }

    public void setWriteNumberEndTime(int writeNumberEndTime) {
        this.writeNumberEndTime = writeNumberEndTime;
    }

    public void setWritePattern(int writePattern) {
        this.writePattern = writePattern;
    }
}
