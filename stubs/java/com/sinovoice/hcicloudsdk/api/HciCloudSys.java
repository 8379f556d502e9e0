// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

import com.sinovoice.hcicloudsdk.common.AuthExpireTime;

/**
 * The SDK's system calls: start and stop, the licence, error texts. Calls answer with 0 or one
 * of the codes below. No licence is ever held and the online check always refuses.
 */
public class HciCloudSys {
    public static final int SUCCESS = 0;
    public static final int ERR_PARAM_INVALID = 1;
    public static final int ERR_AUTH_NOT_FOUND = 12;
    public static final int ERR_AUTH_REFUSED = 13;
    public static final int ERR_SYS_NOT_INIT = 14;
    public static final int ERR_SYS_ALREADY_INIT = 101;
    public static final int ERR_HWR_NOT_INIT = 300;
    public static final int ERR_SESSION_INVALID = 301;

    private static boolean initialized;

    public static synchronized int hciInit(String config, Context context) {
        if (config == null || context == null) {
            return ERR_PARAM_INVALID;
        }
        if (initialized) {
            return ERR_SYS_ALREADY_INIT;
        }
        initialized = true;
        return SUCCESS;
    }

    public static synchronized int hciRelease() {
        if (!initialized) {
            return ERR_SYS_NOT_INIT;
        }
        initialized = false;
        return SUCCESS;
    }

    /**
     * No licence file is ever held, so there is no expiry to give.
     */
    public static synchronized int hciGetAuthExpireTime(AuthExpireTime expireTime) {
        return initialized ? ERR_AUTH_NOT_FOUND : ERR_SYS_NOT_INIT;
    }

    /**
     * The online licence check: always refused.
     */
    public static synchronized int hciCheckAuth() {
        return initialized ? ERR_AUTH_REFUSED : ERR_SYS_NOT_INIT;
    }

    public static String hciGetErrorInfo(int code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case ERR_PARAM_INVALID:
                return "invalid parameter";
            case ERR_AUTH_NOT_FOUND:
                return "no licence on this device";
            case ERR_AUTH_REFUSED:
                return "licence check refused";
            case ERR_SYS_NOT_INIT:
                return "system not initialised";
            case ERR_SYS_ALREADY_INIT:
                return "system already initialised";
            case ERR_HWR_NOT_INIT:
                return "handwriting engine not initialised";
            case ERR_SESSION_INVALID:
                return "invalid session";
            default:
                return "unknown error " + code;
        }
    }
}
