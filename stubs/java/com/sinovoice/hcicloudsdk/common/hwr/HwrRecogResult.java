// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.common.hwr;

import java.util.ArrayList;

/**
 * The candidates of a recognition, best first; empty until a recognition succeeds.
 */
public class HwrRecogResult {
    final ArrayList<HwrRecogResultItem> resultItemList = new ArrayList<>();

    public ArrayList<HwrRecogResultItem> getResultItemList() {
        return resultItemList;
    }
}
