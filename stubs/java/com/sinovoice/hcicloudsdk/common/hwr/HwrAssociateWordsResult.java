// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.common.hwr;

import java.util.ArrayList;

/**
 * Words that may follow the given text; empty until an association succeeds.
 */
public class HwrAssociateWordsResult {
    final ArrayList<String> resultList = new ArrayList<>();

    public ArrayList<String> getResultList() {
        return resultList;
    }
}
