/*
 * Receives the pledge-return records deleted for one account. For each record on the current page
 * it copies the returned count back onto the matching row and redraws that row. It then resumes
 * the pledge flow with the arguments saved in its DeletePledgeBackTask.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.account.E_AccountPledge2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import java.util.List;

public class DeletePledgeBackObserver extends BaseObserver<List<E_AccountPledge2>> {
    public final DeletePledgeBackTask task;

    public DeletePledgeBackObserver(DeletePledgeBackTask task) {
        this.task = task;
    }

    @Override
    public void onNext(List<E_AccountPledge2> list) {
        super.onNext(list);
        // 只处理当前页面的项
        for (E_AccountPledge2 pledge : list) {
            // Records from other pages are skipped, because their item index does not point into
            // the currently loaded account list.
            if (F_Write.getPage(task.writer).getId() != pledge.getPageId()) {
                continue;
            }
            // The index comes straight from the record, so the page's account list must still be
            // in the same order as when the record was stored.
            F_Write.getAccounts(task.writer).get(pledge.getItemIndex()).setPledgeBackNumber(pledge.getPledgeBackNumber());
            F_Write.getAdapter(task.writer).notifyItemChanged(pledge.getItemIndex());//修改质押金标识与回库数量显示
        }
        //删除回库数据完成后进行质押金出库流程
        F_Write.continuePledgeFlow(task.writer, task.account, task.debtId, task.detail, task.notifyItem);
    }
}
