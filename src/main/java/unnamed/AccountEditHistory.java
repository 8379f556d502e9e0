/*
 * Keeps undo and redo history for a list of E_Account rows; each history entry is a list of row
 * snapshots, and each snapshot holds the item index of its live row. recordSelectedAccounts pushes
 * copies of selected rows onto undoStack. undo and redo read the top entry, check debts and sync
 * pledges against the live rows, then pushSnapshot writes the rows back and moves the replaced
 * states to the other stack. If a group debt conflicts, the step waits on a dialog, and
 * DeleteDebtResultListener resumes it through pushSnapshotFor once the server deletes the debt.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.view.MyDialogHint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountEditHistory {

    /**
     * Each entry is a list of clone() results, and the top of a stack is its last element.
     */
    public final List<List<E_Account>> redoStack = new ArrayList<List<E_Account>>();
    public final List<List<E_Account>> undoStack = new ArrayList<List<E_Account>>();
    /**
     * Milliseconds of the last accepted recordSelectedAccounts call; starting at 0 lets the first
     * call through.
     */
    public long lastRecordTime;

    /**
     * Static entry point that DeleteDebtResultListener uses to finish an undo or redo that paused
     * on the debt dialog.
     */
    public static void pushSnapshotFor(AccountEditHistory history, boolean isUndo, List nestedList, List targetList,
                                       RecyclerView.Adapter adapter, AccountPageHelper presenter) {
        history.pushSnapshot(isUndo, nestedList, targetList, adapter, presenter);
    }

    /**
     * Zeroes the check and write-status flags so stored rows carry no selection or edit state;
     * null passes through.
     */
    public final E_Account clearEditFlags(E_Account account) {
        if (account != null) {
            account.setIsItemCheck(0);
            account.setWriteStatus(0);
        }
        return account;
    }

    /**
     * Null or empty lists are ignored, and past 10 entries the oldest, at index 0, is dropped: an
     * 11th push leaves entries 2 to 11.
     */
    public final void addToStack(List<List<E_Account>> stack, List<E_Account> list) {
        if (list != null && !list.isEmpty()) {
            stack.add(list);
            if (stack.size() > 10) {
                stack.remove(0);
            }
        }
    }

    /**
     * 距上次记录不足 200 毫秒时忽略本次调用
     */
    public void recordSelectedAccounts(List<Integer> checkedIndices, List<E_Account> list) {
        if ((System.currentTimeMillis() - lastRecordTime) < 200L) {
            return;
        }
        lastRecordTime = System.currentTimeMillis();

        // Snapshot order follows checkedIndices; an empty selection gives an empty list, which
        // addToStack drops.
        List<E_Account> snapshot = new ArrayList<E_Account>();
        for (int i = 0; i < checkedIndices.size(); i++) {
            E_Account cloned = list.get(checkedIndices.get(i)).clone();
            clearEditFlags(cloned);
            snapshot.add(cloned);
        }
        addToStack(undoStack, snapshot);
    }

    /**
     * 清空最近一次撤销快照中 id 在 map 内的条目的 createTime
     */
    public void clearCreateTimeForIds(Map<Long, Long> map) {
        // An empty stack is a no-op, and older entries keep their createTime.
        if (undoStack.size() > 0) {
            for (E_Account account : undoStack.get(undoStack.size() - 1)) {
                if (map.containsKey(account.getId())) {
                    account.setCreateTime(null);
                }
            }
        }
    }

    /**
     * The listener keeps every argument so the paused step can resume after a successful server
     * delete; declining leaves both stacks unchanged.
     */
    public final void confirmRevokeDebt(final E_Account srcAccount, final boolean isUndo, List<E_Account> nestedList,
                                   List<E_Account> targetList, final RecyclerView.Adapter adapter, AccountPageHelper presenter) {
        new MyDialogHint("操作提示",
                "是否撤销【" + srcAccount.getDebtName() + "】的欠款?").setOnSelectListener(new DebtDeleteListener(this, srcAccount, isUndo, nestedList, targetList, adapter, presenter));
    }

    public int getRedoCount() {
        return redoStack.size();
    }

    public int getUndoCount() {
        return undoStack.size();
    }

    /**
     * @return true:中断; false: 继续
     */
    public final boolean handleDebtConflicts(boolean isUndo, List<E_Account> nestedList, List<E_Account> targetList,
                                        RecyclerView.Adapter adapter, AccountPageHelper presenter) {
        // Returns true only when a target row's group debt differs from the snapshot's debt. The
        // stacks are then left unchanged until the dialog flow resumes. A false result lets the
        // caller continue, and every row is checked and its debt updated where it changed.
        for (int i = 0; i < nestedList.size(); i++) {
            E_Account src = nestedList.get(i);
            // The snapshot's itemIndex must be a valid index into targetList.
            E_Account dest = targetList.get(src.getItemIndex());

            if (dest.getDebtId() != 0) {
                // 现在有欠款ID, 新换了一个
                if (dest.getIsGroupDebt() == 1 && dest.getDebtId() != src.getDebtId()) {
                    // Example: the live group row has debt id 7 and the snapshot has 5, so the
                    // dialog opens and the remaining rows are not checked in this call.
                    confirmRevokeDebt(dest, isUndo, nestedList, targetList, adapter, presenter);
                    return true;
                }

                if (dest.getIsGroupDebt() == 1) {
                    if (PublicTools.equals(dest.getDebtName(), src.getDebtName())
                            && dest.getDebtMoney() == src.getDebtMoney()) {
                        // 欠款没有改动,不做处理
                    } else {
                        // 欠款名或金额不同时, 更新本地欠款
                        D_DebtDetail.updateDebt(src.getDebtId(), src.getDebtMoney(), D_Debtor.getId(src.getDebtName()));
                        continue;
                    }
                }

            } else {
                // 现在没有欠款
                if (src.getDebtId() != dest.getDebtId() && src.getDebtId() != 0) {
                    // The live row has no debt but the snapshot had one, so that debt's status
                    // goes to 0 for the snapshot's book and page.
                    D_DebtDetail.updateStatus(src.getDebtId(), src.getBookId(), src.getPageId(), 0);
                    continue;
                }
            }
        }
        return false;
    }

    /**
     * Same flow as undo over redoStack; the top entry stays until pushSnapshot pops it, so an
     * early return on a conflict keeps it.
     */
    public void redo(List<E_Account> targetList, AccountAdapter adapter, AccountPageHelper presenter) {
        Logs.d("ssss 反撤销");
        if (redoStack.isEmpty()) {
            return;
        }

        List<E_Account> nested = redoStack.get(redoStack.size() - 1);
        if (nested != null && !nested.isEmpty()) {
            if (handleDebtConflicts(false, nested, targetList, adapter, presenter)) {
                return;
            }

            syncPledges(nested, targetList);
            pushSnapshot(false, nested, targetList, adapter, presenter);
        }
    }

    /**
     * The top entry is read but not removed; on a conflict it stays for the dialog flow, and
     * otherwise pushSnapshot pops it.
     */
    public void undo(List<E_Account> targetList, RecyclerView.Adapter adapter, AccountPageHelper presenter) {
        Logs.d("ssss 撤销");
        if (undoStack.isEmpty()) {
            return;
        }

        List<E_Account> snapshotList = undoStack.get(undoStack.size() - 1);
        if (snapshotList != null && !snapshotList.isEmpty()) {
            if (handleDebtConflicts(true, snapshotList, targetList, adapter, presenter)) {
                return;
            }

            syncPledges(snapshotList, targetList);
            pushSnapshot(true, snapshotList, targetList, adapter, presenter);
        }
    }

    /**
     * 同步质押
     */
    public final void syncPledges(List<E_Account> nestedList, List<E_Account> targetList) {
        for (int i = 0; i < nestedList.size(); i++) {
            E_Account src = nestedList.get(i);
            E_Account dest = targetList.get(src.getItemIndex());

            // Cases: live 0 and snapshot set recreates the pledge from the snapshot; live set and
            // snapshot 0 deletes it; both set deletes the live pledge and recreates it only if at
            // least one record was deleted. The snapshot takes the new id, so applyItemChange
            // copies it into the live row.
            if (dest.getPledgeId() == 0 && src.getPledgeId() != 0) {
                long pledgeId = D_Pledge.revoke(src.getPledgeName(), src.getPledgeNumber(), src.getPledgePrice(),
                        src.getGoodsId(), src.getPageId(), src.getDebtorId(), src.getDebtId(), src.getPledgeWorkId());
                src.setPledgeId(pledgeId);
            } else {
                if (dest.getPledgeId() != 0 && src.getPledgeId() == 0) {
                    D_Pledge.delete(dest.getPledgeId());
                } else {
                    if (dest.getPledgeId() != 0 && src.getPledgeId() != 0) {
                        if (D_Pledge.delete(dest.getPledgeId()) >= 1) {
                            long pledgeId = D_Pledge.revoke(src.getPledgeName(), src.getPledgeNumber(), src.getPledgePrice(),
                                    src.getGoodsId(), src.getPageId(), src.getDebtorId(), src.getDebtId(), src.getPledgeWorkId());
                            src.setPledgeId(pledgeId);
                        }
                    }
                }
            }
        }
    }

    /**
     * nestedList here receives the live list from pushSnapshot; the returned clone of the replaced
     * row goes onto the opposite stack.
     */
    public final E_Account applyItemChange(E_Account src, List<E_Account> nestedList, final RecyclerView.Adapter adapter,
                                      final AccountPageHelper presenter) {
        final int idx = src.getItemIndex();
        E_Account oldSnap = nestedList.get(idx).clone();
        clearEditFlags(oldSnap);

        E_Account newSnap = src.clone();
        clearEditFlags(newSnap);
        newSnap.setIsItemCheck(0);

        // An empty snapshot replaces the row only when that drops a group type the old row had;
        // otherwise the existing row object is kept and clearEraser is called on it.
        if (newSnap.isEmpty()) {
            if (oldSnap.getGroupType() != null
                    && (newSnap.getGroupType() == null || newSnap.getGroupType().isEmpty())) {
                // 撤销空时 去除分组属性
                nestedList.set(src.getItemIndex(), newSnap);
            } else {
                nestedList.get(src.getItemIndex()).clearEraser();
            }
        } else {
            nestedList.set(src.getItemIndex(), newSnap);
        }

        E_Account cur = nestedList.get(src.getItemIndex());
        if (cur.isFormatTrue()) {
            // 保存格式是否正确
            cur.setIsFormatCorrect(1, 1);
        }

        // A changed, nonzero debt id resets that debt's status to 0, and rows with the same group
        // number are pointed at the debt.
        if (newSnap.getDebtId() != oldSnap.getDebtId() && newSnap.getDebtId() != 0) {
            D_DebtDetail.updateStatus(newSnap.getDebtId(), newSnap.getBookId(), newSnap.getPageId(), 0);

            if (!PublicTools.isNull(newSnap.getGroupNumber())) {
                D_Account.updateAllGroupDebt(newSnap.getGroupNumber(), newSnap.getDebtId());
            }
        }

        // idx is final because the refresh, save and group sync run later on the main thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(idx);
                AppState.mergeType = 2;
                presenter.saveItem(idx, false);
                presenter.syncGroupFields(idx);
            }
        });

        return oldSnap;
    }

    /**
     * It assumes nestedList is the top entry of the stack it pops. These pushes go straight to the
     * lists rather than through addToStack.
     */
    public final void pushSnapshot(boolean isUndo, List<E_Account> nestedList, List<E_Account> targetList, final RecyclerView.Adapter adapter,
                              final AccountPageHelper presenter) {
        List<E_Account> snapshot = new ArrayList<E_Account>();
        for (int i = 0; i < nestedList.size(); i++) {
            E_Account old = applyItemChange(nestedList.get(i), targetList, adapter, presenter);
            snapshot.add(old);
        }

        if (isUndo) {
            redoStack.add(snapshot);
            if (undoStack.size() > 0) {
                undoStack.remove(undoStack.size() - 1);
            }
        } else {
            undoStack.add(snapshot);
            if (redoStack.size() > 0) {
                redoStack.remove(redoStack.size() - 1);
            }
        }
    }

    /**
     * 补填undoStack中所有item未保存的ID
     */
    public void fillMissingIds(E_Account target) {
        // Rows are matched by item index in every undo entry, and only rows whose id is still 0
        // are filled; redoStack is not touched.
        for (List<E_Account> stack : undoStack) {
            for (E_Account item : stack) {
                if (item.getItemIndex() == target.getItemIndex() && item.getId() == 0) {
                    item.setId(target.getId());
                }
            }
        }
    }
}
