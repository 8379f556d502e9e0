/*
 * Contract through which a page reports book changes and successful writes, and exposes its page
 * data.
 */
package unnamed;

import com.dravovia.notepad.entity.E_PageData;

public interface PageDataCallback {
    void onPageChanged(long bookId);


    void dataWriteSucceed();

    E_PageData getPageData();
}
