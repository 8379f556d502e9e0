/*
 * Runs the step that comes before pledge output for an account. When the account has returned
 * pledge items, it deletes those records for the current page and lets DeletePledgeBackObserver
 * continue. Otherwise it continues at once. Either way, continuePledgeFlow receives the same
 * writer, account, debt id, detail and notify flag.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;

/**
 * 删除质押金回库数据任务
 */
public class DeletePledgeBackTask implements Runnable {
    /**
     * Public and final so the observer can read these values after the asynchronous delete
     * finishes.
     */
    public final F_Write            writer;
    public final E_Account          account;
    public final long               debtId;
    public final E_PledgeCountDetail detail;
    public final boolean            notifyItem;

    public DeletePledgeBackTask(F_Write writer, E_Account account, long debtId, E_PledgeCountDetail detail, boolean notifyItem) {
        this.writer     = writer;
        this.account    = account;
        this.debtId     = debtId;
        this.detail     = detail;
        this.notifyItem = notifyItem;
    }

    @Override
    public void run() {
        // A return count of zero means there is nothing to delete, so the database call is skipped
        // and the flow continues directly.
        if (account.getPledgeBack().getNumber()!=0) {
            D_PledgeBack.deleteAccountBack(
                    account.getId(), F_Write.getPage(writer).getId(), new DeletePledgeBackObserver(this));
        }else {
            //否则进行质押金出库流程
            F_Write.continuePledgeFlow(writer, account, debtId, detail, notifyItem);
        }
    }
}
