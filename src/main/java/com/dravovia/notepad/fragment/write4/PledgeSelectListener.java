/*
 * Receives the user's choice from the pledge selection dialog and adds a pledge detail for the
 * account held by the originating PledgeListObserver. It follows that observer's single-type path,
 * but uses the chosen name, price and count.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.view.DialogPledgeSelect;

public class PledgeSelectListener implements DialogPledgeSelect.OnSelectListener {

    public final ShowPledgeSelectTask task;

    public PledgeSelectListener(ShowPledgeSelectTask task) {
        this.task = task;
    }

    @Override
    public void onSelect(String name, int curCount, double price, double ttPrice) {
        // Back and input numbers are both set to the chosen count, as in the single-type path.
        E_PledgeCountDetail detail = new E_PledgeCountDetail();
        detail.setName(name);
        detail.setPrice(price);
        detail.setBackNumber(curCount);
        detail.setInputNumber(curCount);
        detail.setAccountId(task.observer.account.getId());
        // Same debtor rule as PledgeListObserver: the account's debtor id when it has a debt, else
        // 0L.
        if (task.observer.account.getDebtId() != 0) {
            F_Write.addPledgeDetail(task.observer.writer, task.observer.account, task.observer.account.getDebtorId(), false, detail,true);
        } else {
            F_Write.addPledgeDetail(task.observer.writer, task.observer.account, 0L, false, detail,true);
        }
    }
}
