/*
 * Callback for the error-report request; it only logs the returned message through Logs.d, and
 * nothing else acts on the result.
 */
package unnamed;

import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.Logs;

public class LogResultListener implements HttpRequest2.OnHttpResultListener {

    public LogResultListener(DeleteDebtResultListener debtResultListener) {
    }

    @Override
    public void onReturn(E_BaseResult2 e_BaseResult2) {
        Logs.d("ssss", "onReturn: " + e_BaseResult2.getMessage());
    }
}
