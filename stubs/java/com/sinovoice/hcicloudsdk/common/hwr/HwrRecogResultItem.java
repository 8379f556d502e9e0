// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.common.hwr;

/**
 * One candidate text of a recognition.
 */
public class HwrRecogResultItem {
    String result;

    public String getResult() {
        return result;
    }
}
