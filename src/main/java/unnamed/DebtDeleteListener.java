/*
 * Dialog callback that carries a paused undo or redo step. On confirm it calls
 * D_DebtDetail.updateDebtIsChange for the row's debt and sends a GET to the deleteDebt endpoint
 * with the debt id and the current user id. The response goes to DeleteDebtResultListener, which
 * uses the stored fields to finish the step through pushSnapshot. Cancelling does nothing, so the
 * history entry stays on its stack.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.view.MyDialogHint;

import java.util.HashMap;
import java.util.List;

public class DebtDeleteListener implements MyDialogHint.OnSelectListener {

    /**
     * Kept so the server response can reach the same history and lists the dialog was opened for.
     */
    public final AccountEditHistory history;

    public final E_Account account;
    public final boolean isUndo;
    public final List nestedList;
    public final List targetList;
    public final RecyclerView.Adapter adapter;
    public final AccountPageHelper presenter;

    public DebtDeleteListener(AccountEditHistory history, E_Account account,
                       boolean isUndo, List nestedList, List targetList, RecyclerView.Adapter adapter,
                       AccountPageHelper presenter) {
        this.history = history;
        this.account = account;
        this.isUndo = isUndo;
        this.nestedList = nestedList;
        this.targetList = targetList;
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public void onSelect(boolean isSure) {
        if (isSure) {
            // 欠款正在处理中
            D_DebtDetail.updateDebtIsChange(this.account.getDebtId());
            HttpRequest2 httpRequest2 = new HttpRequest2<String>();
            httpRequest2.setOnHttpResultListener(new DeleteDebtResultListener(this));
            HashMap hashMap = new HashMap();
            // The server key debtorDetailId takes the row's debt id.
            hashMap.put("debtorDetailId", this.account.getDebtId());
            hashMap.put("userId", AppState.getUserData().getUserWorker().getUserId());
            httpRequest2.httpGet(hashMap, HttpUrl.deleteDebt, new TypeToken<E_BaseResult2<String>>() {
            }.getType());
        }
    }
}
