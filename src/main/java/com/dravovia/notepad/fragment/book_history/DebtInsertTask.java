/*
 * A Runnable that stamps a debt detail with the current page id, book id and the current
 * date-time, and then inserts it. The insert result goes to a DebtIdObserver built from this task.
 * The task's public final fields carry the context that the observer needs once the insert
 * finishes.
 */
package com.dravovia.notepad.fragment.book_history;

import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;

import java.util.List;

public class DebtInsertTask implements Runnable {
    public final DebtSureListener listener;
    public final E_DebtDetail detail;
    public final int position;
    public final boolean hasDebtor;
    public final List pledgeIds;

    public DebtInsertTask(DebtSureListener listener, E_DebtDetail detail, int position, boolean hasDebtor, List pledgeIds) {
        this.listener = listener;
        this.detail = detail;
        this.position = position;
        this.hasDebtor = hasDebtor;
        this.pledgeIds = pledgeIds;
    }

    @Override
    public void run() {
        detail.setPage_id(listener.getFragment().pageData.getId());
        detail.setDebt_time(PublicTools.getDateTime());
        detail.setBookId(listener.getFragment().pageData.getBook_id());
        D_DebtDetail.insert(detail, 0, new DebtIdObserver(this));
    }
}
