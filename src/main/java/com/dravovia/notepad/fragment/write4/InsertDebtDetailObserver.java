/*
 * Handles the id of a newly inserted debt detail. It writes the id back into the detail and onto
 * the account at task.position, relinks pledge records to it, and spreads the debt fields over the
 * account's group members. It then saves and refreshes either the whole group, when the account
 * has a group number, or just the single row. All state lives in the writer's account list,
 * reached through F_Write's static accessors, so the stored position and member indices assume
 * that list is unchanged between insert and callback.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class InsertDebtDetailObserver extends BaseObserver<Long> {

    public final InsertDebtDetailTask task;

    public InsertDebtDetailObserver(InsertDebtDetailTask task) {
        this.task = task;
    }

    @Override
    public void onNext(@NonNull Long debtId) {
        super.onNext(debtId);
        // The id is stored in detail first because the later steps read getDebtDetailId rather
        // than the debtId parameter.
        task.detail.setDebtDetailId(debtId);
        // Holds the same object that the following setters modify; it is kept only to read the
        // group number at the end.
        E_Account account = F_Write.getAccounts(task.writer).get(task.position);
        //设置所有欠款关联
        F_Write.getAccounts(task.writer).get(task.position).setDebtId(debtId);
        F_Write.getAccounts(task.writer).get(task.position).setIsGroupDebt(1);
        F_Write.getAccounts(task.writer).get(task.position).setDebtorId(task.detail.getDebtor_id());
        F_Write.getAccounts(task.writer).get(task.position).setDebtHasPledge(task.detail.getHasPledge());
        F_Write.getAccounts(task.writer).get(task.position).setDebtHasAdditional(task.detail.getHasAdditional());
        // The second argument to D_Pledge.updateDebtId differs by branch: the new id when the debt
        // includes a pledge, 0 when it does not. The third argument is the new id in both
        // branches.
        if (task.withPledge){
            D_Pledge.updateDebtId(task.pledgeIds, debtId, debtId, task.detail.getDebtor_id());
            List<Integer> indexes1 = F_Write.getPresenter(task.writer).getGroupMemberIndices(task.position);
            // An empty member list means the account stands alone, so only its own pledge debt id
            // is set, and only when it has a pledge.
            if (indexes1.size() == 0) {
                if (F_Write.getAccounts(task.writer).get(task.position).getPledgeId() != 0) {
                    F_Write.getAccounts(task.writer).get(task.position).setPledgeDebtId(task.detail.getDebtDetailId());
                }
            } else {
                // totalMoney sums number times price over the members that have a pledge. For
                // example, members with 3 at 5.0 and 2 at 10.0, plus one without a pledge, give
                // 35.0. Every member, pledged or not, then receives 35.0 as its debt pledge money.
                double totalMoney = 0;
                for (int index : indexes1) {
                    if (F_Write.getAccounts(task.writer).get(index).getPledgeId() != 0){
                        totalMoney += F_Write.getAccounts(task.writer).get(index).getPledgeNumber() * F_Write.getAccounts(task.writer).get(index).getPledgePrice();
                    }
                }
                for (int index : indexes1) {
                    F_Write.getAccounts(task.writer).get(index).setDebtorId(task.detail.getDebtor_id());
                    F_Write.getAccounts(task.writer).get(index).setDebtId(task.detail.getDebtDetailId());
                    F_Write.getAccounts(task.writer).get(index).setDebtHasPledge(task.detail.getHasPledge());
                    F_Write.getAccounts(task.writer).get(index).setDebtHasAdditional(task.detail.getHasAdditional());
                    if (F_Write.getAccounts(task.writer).get(index).getPledgeId() != 0) {
                        F_Write.getAccounts(task.writer).get(index).setPledgeDebtId(task.detail.getDebtDetailId());
                    }
                    F_Write.getAccounts(task.writer).get(index).setDebtPledgeMoney(totalMoney);
                }
            }
        }else {
            // Without a pledge, every group member gets the debtor and debt fields and has its
            // pledge debt id reset to 0. When the member list is empty, only the setters above
            // touch the account at task.position.
            D_Pledge.updateDebtId(task.pledgeIds, 0L, task.detail.getDebtDetailId(), task.detail.getDebtor_id());
            List<Integer> indexes1 = F_Write.getPresenter(task.writer).getGroupMemberIndices(task.position);
            for (int index : indexes1) {
                F_Write.getAccounts(task.writer).get(index).setDebtorId(task.detail.getDebtor_id());//设置欠款人
                F_Write.getAccounts(task.writer).get(index).setDebtId(task.detail.getDebtDetailId());//设置欠款id
                F_Write.getAccounts(task.writer).get(index).setDebtHasPledge(task.detail.getHasPledge());
                F_Write.getAccounts(task.writer).get(index).setDebtHasAdditional(task.detail.getHasAdditional());
                F_Write.getAccounts(task.writer).get(index).setPledgeDebtId(0L);//设置质押金欠款ID
            }
        }
        // For a grouped account, all stored accounts of the group get the new debtId, the item is
        // saved, optional per-member processing runs, and the group fields are synchronised from
        // this position last.
        if (!PublicTools.isNull(account.getGroupNumber())) {
            D_Account.updateAllGroupDebt(account.getGroupNumber(), debtId);//更新所有组的debtId
            F_Write.getPresenter(task.writer).saveItem(task.position, false);
            if (task.notifyGroup) {
                // These indices are computed again by PublicTools.getGroupIndex using the page's
                // single-line setting, not taken from the presenter's member list used above.
                List<Integer> indexes = PublicTools.getGroupIndex(
                        F_Write.getAccounts(task.writer), F_Write.getPage(task.writer).getSingleLine(), task.position).getList_index();
                for (int index : indexes) {
                    F_Write.processGroupAccount(task.writer, F_Write.getAccounts(task.writer).get(index));
                }
            }
            F_Write.getPresenter(task.writer).syncGroupFields(task.position);
        }else {
            // For an ungrouped account, the row is written as a debt item and redrawn; with
            // notifyGroup set, only this one account is processed.
            F_Write.getPresenter(task.writer).writeDebtItem(task.position, false, false);
            F_Write.getAdapter(task.writer).notifyItemChanged(task.position);
            if (task.notifyGroup) {
                F_Write.processGroupAccount(task.writer, F_Write.getAccounts(task.writer).get(task.position));
            }
        }
    }
}
