/*
 * Stamps a debt detail with the current page id and book id and inserts it.
 * InsertDebtDetailObserver receives the new id and applies it to the account at position. The task
 * carries what the observer needs: whether pledges belong to the debt, which pledge records to
 * relink, and whether group members are processed afterwards.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;

import java.util.List;

public class InsertDebtDetailTask implements Runnable {
    public final F_Write              writer;
    public final E_DebtDetail         detail;
    public final int                  position;
    public final boolean              withPledge;
    public final List<Long>           pledgeIds;
    public final boolean              notifyGroup;

    public InsertDebtDetailTask(F_Write writer, E_DebtDetail detail, int position, boolean withPledge, List<Long> pledgeIds, boolean notifyGroup) {
        this.writer      = writer;
        this.detail      = detail;
        this.position    = position;
        this.withPledge  = withPledge;
        this.pledgeIds   = pledgeIds;
        this.notifyGroup = notifyGroup;
    }

    @Override
    public void run() {
        // Page and book ids must be set before the insert, because the stored record takes them
        // from detail.
        detail.setPage_id(F_Write.getPage(writer).getId());
        detail.setBookId(F_Write.getPage(writer).getBook_id());
        D_DebtDetail.insert(detail, 0, new InsertDebtDetailObserver(this));
    }
}
