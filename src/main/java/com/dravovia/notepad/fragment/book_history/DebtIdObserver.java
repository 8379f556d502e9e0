/*
 * Takes the row id returned when a new debt detail is inserted and applies it in two places. It
 * points the selected pledges at the new debt and stores the id on the task's account row, then
 * saves that row through the paint controller. If the account has a group number, it also copies
 * the id to every account in that group. Each instance reads its context from the one
 * DebtInsertTask it was built with.
 */
package com.dravovia.notepad.fragment.book_history;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;

import io.reactivex.annotations.NonNull;

/**
 * 插入欠备详情
 */
public class DebtIdObserver extends BaseObserver<Long> {
    private final DebtInsertTask task;

    public DebtIdObserver(DebtInsertTask task) {
        this.task = task;
    }

    @Override
    public void onNext(@NonNull Long id) {
        super.onNext(id);
        E_Account account = task.listener.getFragment().accountList.get(task.position);
        if (task.hasDebtor) {
            // With a debtor, the new id goes into both debt-id arguments along with the debtor id.
            // Without one, the first id and the debtor id are passed as 0.
            D_Pledge.updateDebtId(task.pledgeIds, id, id,task.detail.getDebtor_id());// 将质押id全部更新为新的
        } else {
            D_Pledge.updateDebtId(task.pledgeIds, 0L, id,0L);// 将质押id全部更新为新的
        }
        task.listener.getFragment().accountList.get(task.position).setDebtId(id);
        task.listener.getFragment().accountList.get(task.position).setIsGroupDebt(1);
        Logs.d("操作数据库前102");
        task.listener.getFragment().paintController.saveItem(task.position, true);
        if (!PublicTools.isNull(account.getGroupNumber())) {
            D_Account.updateAllGroupDebt(account.getGroupNumber(), id);//更新本组所有欠备的id
            task.listener.getFragment().paintController.syncGroupFields(task.position);
        }
    }
}
