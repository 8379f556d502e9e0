/*
 * Brings up the HciCloud SDK in order: load the developer account info, build init parameters with
 * auth and log directories, initialise the system, make sure authorisation is valid, then
 * initialise handwriting recognition through HciCloudFuncHelper.init. A failing step logs the
 * reason and ends the chain; after an authorisation failure the system is released again. All
 * state is static, and init can run more than once, as HciCloudFuncHelper.recog does for certain
 * session start errors.
 */
package com.dravovia.notepad.utils.lingyun_word;

import android.content.Context;
import android.os.Environment;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.common.AuthExpireTime;
import com.sinovoice.hcicloudsdk.common.InitParam;
import com.dravovia.notepad.utils.Logs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppState;

public class LingYunHelper {
    private static Context context;
    /**
     * Counts every init call, including those that return early on failure.
     */
    public static int initNum = 0;
    /**
     * 用户信息类
     */
    private static AccountInfo mAccountInfo;

    public static void init(Context context2) {
        initNum++;
        // Stored before getInitParam runs, because that method reads the package name from it.
        context = context2;

        // 加载开发者账户信息
        mAccountInfo = AccountInfo.getInstance();
        // getInitParam later reads the cloud URL and keys from this same singleton, so loading
        // must succeed first.
        boolean loadResult = mAccountInfo.loadAccountInfo(context);
        if (!loadResult) {
            Logs.d("ssss", "initLinYun: "
                    + "加载灵云账号失败！请在assets/AccountInfo.txt文件中填写正确的灵云账户信息，账户需要从www.hcicloud.com开发者社区上注册申请。");
            return;
        } else {
            Logs.d("ssss", "initLinYun: 加载灵云账号成功");
        }

        // 获取 InitParam
        InitParam initparam = getInitParam();

        // 获取配置参数
        String strConfig = initparam.getStringConfig();

        // 初始化
        int initResult = 0;
        // If hciInit throws, initResult keeps its initial 0 and the chain continues as it does on
        // success.
        try {
            initResult = HciCloudSys.hciInit(strConfig, context);
        } catch (java.lang.Exception e) {
            Logs.e(e.toString());
        }
        // Both 0 and 101 are accepted as success here.
        if (initResult == 0 || initResult == 101) {
            Logs.d("ssss", "灵云初始化成功: ");
        } else {
            Logs.d("ssss", "initLinYun2: " + HciCloudSys.hciGetErrorInfo(initResult));
            Logs.d("ssss", "错误编号: " + initResult);
            return;
        }

        // 获取系统能力之前，一定要调用鉴权函数
        int authResult = checkAuthAndUpdateAuth();
        if (authResult != 0) {
            Logs.d("ssss", "initLinYun: " + HciCloudSys.hciGetErrorInfo(authResult));
            // 系统反初始化
            HciCloudSys.hciRelease();
            return;
        }
        HciCloudFuncHelper.init(context);
    }

    /**
     * Returns 0 when the stored expiry is still in the future or when the online check succeeds;
     * otherwise it returns the failing SDK code.
     */
    private static int checkAuthAndUpdateAuth() {
        // 判断鉴权过期时间，未过期则直接返回，否则联网更新授权
        AuthExpireTime objExpireTime = new AuthExpireTime();
        int authTime = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
        if (authTime == 0) {
            // 成功获取到过期时间
            Date date = new Date(objExpireTime.getExpireTime() * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String time = dateFormat.format(date);
            Logs.d("ssss", "expire time: " + time);

            // The expiry is in seconds; multiplying by the long 1000L gives milliseconds in long
            // arithmetic, so the product can be compared with currentTimeMillis without int
            // overflow.
            if (objExpireTime.getExpireTime() * 1000L > System.currentTimeMillis()) {
                Logs.d("ssss", "checkAuth success");
                return authTime;
            }
        }

        // 其他情况，需要去联网，重新获取授权
        authTime = HciCloudSys.hciCheckAuth();
        if (authTime != 0) {
            Logs.e("ssss", "checkAuth failed: " + authTime);
            return authTime;
        } else {
            Logs.d("ssss", "checkAuth success");
            return authTime;
        }
    }

    /**
     * Only when external storage is mounted does this create the auth and log directories, under
     * the AppState.getStoragePath() sinovoice/package folder as auth/ and log/; otherwise both
     * paths stay empty strings and are passed on as they are.
     */
    private static InitParam getInitParam() {
        InitParam initparam = new InitParam();

        // 授权文件所在路径
        String authDirPath = "";
        // 日志文件的存储路径
        String tempPath = "";
        // 是否有SD卡
        boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (hasSD) {

            String sdPath = AppState.getStoragePath();
            authDirPath = sdPath + "/sinovoice/" + context.getPackageName() + "/auth/";

            tempPath = sdPath + File.separator + "sinovoice" + File.separator
                    + context.getPackageName() + File.separator + "log" + File.separator;
            Logs.d("ssss", "日志存储地址: " + tempPath);

            File logPath = new File(authDirPath);
            if (!logPath.exists()) {
                logPath.mkdirs();
            }
            Logs.d("ssss", "文件夹是否存在: " + logPath.exists());
            File filePaths = new File(tempPath);
            if (!filePaths.exists()) {
                filePaths.mkdirs();
            }
        }

        // These values come from the AccountInfo singleton, which init loaded before calling this
        // method.
        initparam.addParam("cloudUrl", AccountInfo.getInstance().getCloudUrl());
        // 获取灵云平台开发者账号信息，亦即用户在灵云申请的账号
        initparam.addParam("developerKey", AccountInfo.getInstance().getDeveloperKey());
        // 获取云平台应用账号信息，亦即用户在灵云申请的应用
        initparam.addParam("appKey", AccountInfo.getInstance().getAppKey());
        initparam.addParam("authPath", authDirPath);
        initparam.addParam("logLevel", "5");
        initparam.addParam("logFilePath", tempPath);
        return initparam;
    }
}
