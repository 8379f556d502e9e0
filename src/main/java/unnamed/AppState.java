/*
 * Holds app-wide static state shared across screens: UI flags, timing marks, screen size, the open
 * database, the preferences store with one shared editor, and caches of entity objects. Most
 * object getters create an empty instance on first call and keep returning that same one until a
 * setter or clear method replaces it. Methods that read or write settings need setPreferences to
 * have been called first, because the preference getters and getPreferencesEditor dereference the
 * preferences field directly. User data is loaded lazily from the "userData" preference as JSON
 * and written back through the shared editor with a synchronous commit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_AccountChecked;
import com.dravovia.notepad.entity.E_CheckDataStatus;
import com.dravovia.notepad.entity.E_PageRefreshs;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.E_UpdateBefore;
import com.dravovia.notepad.entity.E_UserData;
import com.dravovia.notepad.entity.E_WriteCan;
import com.dravovia.notepad.entity.pledge.E_PledgeConfig;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.DBOperationLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppState {

    public static String selectedBookName = "";
    public static String lastDateTime = "";
    public static boolean needsReload = true;
    public static long lastOpenedId = -1;

    public static long versionCheckTime;
    public static long lastClickTime;      //防误触
    public static long lastActiveTime;     //会话活跃时间

    /**
     * joinSymbols concatenates these entries in array order into one string, so changing the order
     * or contents changes that string.
     */
    public static String[] symbols = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "√", "一", "＋", "}", "x", ".", "w", "▲"};
    /**
     * A single list shared by all callers; nothing here clears or replaces it.
     */
    public static List<Long> idList = new ArrayList<>();


    public static boolean openedFromDebtor = false;

    public static boolean networkConnect = false;

    public static boolean settingTabRequested = false;

    public static boolean settingFromWritePage = false;

    public static boolean relatedLedgerOpen = false;

    public static boolean publicBookOpen = false;


    public static int screenHeight;
    public static int screenWidth;

    public static int defaultRowCount = 600;
    public static int dialogOverTime = 800;
    public static int overTime = 400;
    public static int debtWarningDays = 45;
    public static int minStrokeSpan = 15;

    public static float density = 1.0f;


    public static SQLiteDatabase database;

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public static String storagePath;

    public static boolean isPending;

    public static int bookPattern;

    public static int mergeType;

    public static DBOperationLog operationLog;
    /**
     * 刷新设置项
     */
    public static E_PageRefreshs pageRefreshs;

    public static E_CheckDataStatus checkDataStatus;

    public static Map<Long, E_PledgeConfig> pledgeConfigs;

    public static long lastLoadTime;
    public static long refreshPageId;


    /**
     * idCache has no initializer, so it stays null until this first call creates an empty map;
     * later calls return that same map.
     */
    public static Map<String, List<Long>> getIdCache() {
        if (idCache == null) idCache = new HashMap<>();
        return idCache;
    }

    public static Map<String, List<Long>> idCache;


    //修改最近的时间
    public static void updateActiveTime() {
        // Static and process-wide, so any caller's activity keeps the session alive for every
        // other caller.
        AppState.lastActiveTime = System.currentTimeMillis();
    }

    //20分钟内视为会话活跃
    public static boolean isSessionActive() {
        // Twenty minutes is 1000 * 60 * 20 = 1,200,000 ms. Because lastActiveTime starts at 0, the
        // session reads as inactive until updateActiveTime has been called once.
        return (System.currentTimeMillis() - AppState.lastActiveTime) < 1000 * 60 * 20;
    }

    /**
     * XML写入本地文件所需要的参数
     */
    public static SharedPreferences.Editor getPreferencesEditor() {
        // The editor is built once and then reused by every caller, so edits from different
        // callers go into the same pending batch. If preferences has not been set yet, this throws
        // NullPointerException.
        if (preferencesEditor == null) {
            preferencesEditor = preferences.edit();
        }
        return preferencesEditor;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static void setDatabase(SQLiteDatabase db) {
        database = db;
    }

    public static void setScreenHeight(int screenHeight) {
        AppState.screenHeight = screenHeight;
    }

    public static void setScreenWidth(int screenWidth) {
        AppState.screenWidth = screenWidth;
    }


    public static int pageCount;


    public static int reloadPageList = 0;
    public static boolean isLoaded;
    public static long lastSubtractTime;


    public static long lastTouchUpTime;
    public static E_AccountChecked accountChecked;
    public static E_UpdateBefore updateBefore;
    public static boolean billOrderShowing;
    public static E_WriteCan writeCan;

    public static long updatePromptTime;
    public static long workCheckpoint;
    public static long timeStamp;
    public static long recordTime;
    public static int nameLineBreakIndex = 5;
    public static boolean paySuccess;      //续费支付成功 (DialogBuyTime)
    public static boolean scanned;         //扫码绑定成功 (DialogCodeScan)
    public static long lastRefresh;        //最后一次网络访问异常的时间 (DataUpload)
    public static int uploadFailCount;     //上传失败次数 (DataUpload)


    //框Entity
    public static Map<String, E_PledgeInfo> pledgeInfos;

    public static E_AccountChecked getAccountChecked() {
        if (accountChecked == null) {
            accountChecked = new E_AccountChecked();
        }
        return accountChecked;
    }


    public static E_UserData userData;

    /**
     * The first call first assigns a fresh E_UserData, then replaces it with whatever Gson parses
     * from the "userData" preference. The fresh object survives only when parsing throws. A
     * missing key is read as an empty string, which Gson parses to null, so the result can be
     * null; saveUserData checks for that.
     */
    public static E_UserData getUserData() {
        if (userData == null) {
            userData = new E_UserData();
            try {
                String accountJson = preferences.getString("userData", "");
                Gson gson = new Gson();
                userData = gson.fromJson(accountJson, new TypeToken<E_UserData>() {}.getType());
            } catch (Exception e) {
                Logs.e(e.toString());
                e.printStackTrace();
            }
        }

        return userData;
    }


    /**
     * 保存用户数据
     */
    public static void saveUserData() {
        try {
            // Reads preferencesEditor directly rather than through getPreferencesEditor, so
            // nothing is written until some other call has created the editor.
            if (getUserData() != null && preferencesEditor != null) {
                E_UserData userData = getUserData();
                String json = new JsonEntity().toJson(userData);
                preferencesEditor.putString("userData", json);
            }
        } catch (Exception e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
        // Commits even when serialization failed, which also flushes any other edits already
        // pending on the shared editor.
        if (preferencesEditor != null) {
            preferencesEditor.commit();
        }
    }

    /**
     * 清除重置用户数据
     */
    public static void resetUserData() {
        // The in-memory userData is replaced only when the editor already exists; otherwise both
        // the field and the stored JSON stay unchanged.
        try {
            if (preferencesEditor != null) {
                userData = new E_UserData();
                String json = new JsonEntity().toJson(userData);
                preferencesEditor.putString("userData", json);
            }

        } catch (Exception e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
        if (preferencesEditor != null) {
            preferencesEditor.commit();
        }

    }


    public static E_WriteCan getWriteCan() {
        if (writeCan == null) {
            writeCan = new E_WriteCan();
        }
        return writeCan;
    }

    public static long getWorkId() {
        // Goes through getUserData, so it also triggers the lazy load. It needs both the user data
        // and its worker to be non-null.
        return getUserData().getUserWorker().getWorkId();
    }

    public static void setPreferences(SharedPreferences serPreferences) {
        preferences = serPreferences;
    }

    public static void setUserData(E_UserData user) {
        userData = user;
    }

    public static int getScreenHeight() {
        // 0 means unset and falls back to 1928 high by 1200 wide.
        if (screenHeight == 0) {
            screenHeight = 1928;
        }
        return screenHeight;
    }


    public static int getScreenWidth() {
        if (screenWidth == 0) {
            // A width of 0 is treated as unset, the same way getScreenHeight treats a height of 0.
            screenWidth = 1200;
        }
        return screenWidth;
    }


    public static E_UpdateBefore getUpdateBefore() {
        if (updateBefore == null) {
            updateBefore = new E_UpdateBefore();
        }
        return updateBefore;
    }



    /**
     * Example: the array {"a", "b"} would give "ab", with no separator between entries.
     */
    public static String joinSymbols() {
        StringBuilder symStr = new StringBuilder();
        for (String sym : symbols) {
            symStr.append(sym);
        }
        return symStr.toString();
    }


    public static E_PageRefreshs getPageRefreshs() {
        if (pageRefreshs == null) {
            pageRefreshs = new E_PageRefreshs();
        }
        return pageRefreshs;
    }

    /**
     * 根据书id拼接数据库名称
     */
    public static String getDatabaseName(String prefix, long bookId) {
        // Example: prefix "book" and bookId 12 give "book_12.db".
        return prefix + "_" + bookId + ".db";
    }

    /**
     * 结账数据库目录
     */
    public static String getEndBookDirectory() {
        // Relies on getDbDirectory ending with "/", so the subfolder name can be appended
        // directly.
        return getDbDirectory() + "endBook/";
    }

    public static String getStoragePath() {
        // The storage state is checked only on the first call. After that, the cached path is
        // returned even if the mount state changes.
        if (storagePath == null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Notepad";
            }else {
                storagePath = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Notepad";
            }
        }
        return storagePath;
    }


    public static String getDbDirectory() {
        // The result ends with "/", so callers append file or folder names directly.
        return getStoragePath() + "///14_save_db/";
    }


    public static int getDebtSortType() {
        // Returns 0 when the key has never been written.
        return preferences.getInt("debt_sort_type", 0);
    }


    public static void setDebtSortType(int type) {
        // Writes through the shared editor with commit(), which saves synchronously and also
        // flushes any other pending edits.
        getPreferencesEditor().putInt("debt_sort_type", type).commit();
    }

    public static int getDefaultPayWay() {
        // Falls back to the type of PayWay.Wx when no default has been stored.
        return preferences.getInt("default_pay_way_key", PayWay.Wx.getType());
    }


    public static void setDefaultPayWay(int payWay) {
        getPreferencesEditor().putInt("default_pay_way_key", payWay).commit();
    }
    /**
     * 用户是否点击锁屏开关
     */
    public static boolean isUserLockScreen() {
        // Defaults to false, while isLabelSmartSwitch defaults to true.
        return preferences.getBoolean("user_lock_screen", false);
    }

    public static void setUserLockScreen(boolean isLock) {
        getPreferencesEditor().putBoolean("user_lock_screen", isLock).commit();
    }

    public static void saveIntList(List<Integer> idList, String key) {
        if (getPreferencesEditor() != null) {
            // Stored as a JSON array string under the caller's key; getIntList reads it back.
            getPreferencesEditor().putString(key, new Gson().toJson(idList)).commit();
        }
    }

    /**
     * Each call returns a new list. It is empty when the key is missing, the stored value is
     * empty, or parsing throws.
     */
    public static List<Integer> getIntList(String key) {
        List<Integer> idList = new ArrayList<>();
        try {
            String accountJson = preferences.getString(key, "");
            if (!TextUtils.isEmpty(accountJson)) {
                Gson gson = new Gson();
                idList = gson.fromJson(accountJson, new TypeToken<List<Integer>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idList;
    }

    /**
     * Example: with delay 500 and lastClickTime 1000, a call at 1300 gives 1300 - 1000 = 300 <
     * 500, so it returns true and leaves lastClickTime unchanged. A call at 1600 returns false and
     * sets lastClickTime to 1600. The window is therefore measured from the last accepted click,
     * and all callers share the single lastClickTime.
     */
    public static boolean isThrottled(long delay) {
        // 检查是否点击过快
        if (System.currentTimeMillis() - lastClickTime < delay) {
            // 连续点击太快，忽略本次点击
            return true;
        }
        // 更新最后一次点击时间
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isLabelSmartSwitch() {
        return preferences.getBoolean("label_smart_switch", true);
    }

    public static void setLabelSmartSwitch(boolean isOpen) {
        getPreferencesEditor().putBoolean("label_smart_switch", isOpen).commit();
    }

    public static DBOperationLog getOperationLog() {
        if (operationLog == null) {
            operationLog = new DBOperationLog();
        }
        return operationLog;
    }

    /**
     * Dropping the reference makes the next getOperationLog call create a new DBOperationLog.
     */
    public static void clearOperationLog() {
        operationLog = null;
    }


    public static E_CheckDataStatus getCheckDataStatus() {
        if (checkDataStatus == null) {
            checkDataStatus = new E_CheckDataStatus();
        }
        return checkDataStatus;
    }

    /**
     * Keyed by pledge name; PledgeSettingAdapter2.updateCheckState adds entries here and updates
     * their open state.
     */
    public static Map<String, E_PledgeInfo> getPledgeInfos() {
        if (pledgeInfos == null) {
            pledgeInfos = new HashMap<>();
        }
        return pledgeInfos;
    }

    public static Map<Long, E_PledgeConfig> getPledgeConfigs() {
        if (pledgeConfigs == null) {
            pledgeConfigs = new HashMap<>();
        }
        return pledgeConfigs;
    }

}
