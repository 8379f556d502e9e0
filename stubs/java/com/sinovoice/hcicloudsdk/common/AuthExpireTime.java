// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.common;

/**
 * Filled by HciCloudSys.hciGetAuthExpireTime when a licence is held: its expiry in seconds since 1970.
 */
public class AuthExpireTime {
    long expireTime;

    public long getExpireTime() {
        return expireTime;
    }
}
