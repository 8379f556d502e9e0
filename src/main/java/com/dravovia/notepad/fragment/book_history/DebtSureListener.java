/*
 * Handles confirmation of the debt dialog for one account row. It first copies the debtor name and
 * amount onto the row, sets its clear tick and redraws it. If the row already has a debt id, it
 * updates that detail in place. Otherwise it hands the insert to a background executor through
 * DebtInsertTask, whose observer repeats the pledge and group updates with the new id.
 */
package com.dravovia.notepad.fragment.book_history;

import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.view.MyDialogWriteDebt;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载框点击确定监听
 */
public class DebtSureListener implements MyDialogWriteDebt.OnSureListener {
    private final F_WriteHistory fragment;

    public DebtSureListener(F_WriteHistory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSure(int position, E_DebtDetail detail, List<Long> pledgeIds, boolean hasPledge) {
        List<Integer> positions = new ArrayList<>();
        positions.add(position);
        fragment.accountList.get(position).setDebtName(detail.getDebtor_name());// 赋值
        fragment.accountList.get(position).setDebtMoney(detail.getMoney());
        fragment.accountList.get(position).setDebtClearTick();
        fragment.contentAdapter.notifyItemChanged(position);
        // A debt id of 0 marks a row with no saved debt detail; any other value is used as the key
        // of the record to update.
        if (fragment.accountList.get(position).getDebtId() != 0) {//赊条id存在，将直接更新
            E_Account account = fragment.accountList.get(position);
            D_DebtDetail.update(detail, account.getDebtId());
            Logs.d("操作数据库前101");
            fragment.paintController.saveItem(position, true);
            if (hasPledge) {
                // Here both pledge debt ids come from the detail passed in, while the group update
                // below uses the account's stored debt id.
                D_Pledge.updateDebtId(pledgeIds, detail.getDebtDetailId(), detail.getDebtDetailId(),detail.getDebtor_id());// 将质押id全部更新为新的
            } else {
                D_Pledge.updateDebtId(pledgeIds, 0L, detail.getDebtDetailId(),0L);// 将质押id全部更新为新的
            }
            if (!PublicTools.isNull(account.getGroupNumber())) {
                D_Account.updateAllGroupDebt(account.getGroupNumber(), account.getDebtId());//更新本组所有欠备的id
                fragment.paintController.syncGroupFields(position);
            }
        } else {
            // Only this branch runs the insert off the caller's thread. The row's debt id stays 0
            // until DebtIdObserver sets it.
            PublicTools.getThreadInsert().execute(new DebtInsertTask(this, detail, position, hasPledge, pledgeIds));
        }
    }

    @Override
    public void onDismiss() {

    }

    public F_WriteHistory getFragment() {
        return fragment;
    }

}
