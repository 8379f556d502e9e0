// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.api.hwr;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.hwr.HwrAssociateWordsResult;
import com.sinovoice.hcicloudsdk.common.hwr.HwrRecogResult;

/**
 * The handwriting engine's calls. The engine starts only under a licence, which HciCloudSys never
 * holds, so it stays uninitialised: no session starts and results stay empty.
 */
public class HciCloudHwr {
    public static int hciHwrInit(String config) {
        return HciCloudSys.ERR_AUTH_NOT_FOUND;
    }

    public static int hciHwrRelease() {
        return HciCloudSys.ERR_HWR_NOT_INIT;
    }

    public static int hciHwrSessionStart(String config, Session session) {
        return HciCloudSys.ERR_HWR_NOT_INIT;
    }

    public static int hciHwrSessionStop(Session session) {
        return HciCloudSys.ERR_SESSION_INVALID;
    }

    public static int hciHwrRecog(Session session, short[] strokes, String config, HwrRecogResult result) {
        return HciCloudSys.ERR_SESSION_INVALID;
    }

    public static int hciHwrAssociateWords(Session session, String config, String words, HwrAssociateWordsResult result) {
        return HciCloudSys.ERR_SESSION_INVALID;
    }
}
