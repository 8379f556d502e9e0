/*
 * Runs on the UI thread, posted by PledgeListObserver, to set up the pledge selection dialog for
 * the observer's account. It picks a preselected pledge name, preferring the account's
 * returned-pledge name and falling back to its own pledge name. If that pledge type is known but
 * switched off, it stops with a toast. Otherwise it creates the dialog with the loaded list and
 * count and routes the choice to PledgeSelectListener.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.DialogPledgeSelect;
import com.dravovia.notepad.view.MyToast;

import java.util.List;

import unnamed.AppState;

public class ShowPledgeSelectTask implements Runnable {
    public final PledgeListObserver observer;
    public final List<E_PledgeInfo> list;

    public ShowPledgeSelectTask(PledgeListObserver observer, List<E_PledgeInfo> list) {
        this.observer = observer;
        this.list = list;
    }

    @Override
    public void run() {
        // Stays null when the account has neither a returned pledge nor a pledge name; the dialog
        // then receives null as its preselection.
        String pledgeName = null;
        if (!observer.account.getPledgeBack().isEmpty()) {
            pledgeName = observer.account.getPledgeBack().getName();
            double price = observer.account.getPledgeBack().getPrice();
        } else if (!PublicTools.isNull(observer.account.getPledgeName())) {
            pledgeName = observer.account.getPledgeName();
            double price = observer.account.getPledgePrice();
        }
        if (AppState.getPledgeInfos().containsKey(pledgeName)) {
            E_PledgeInfo info = AppState.getPledgeInfos().get(pledgeName);
            // An isOpen value of 0 stops the flow; a name absent from AppState's map skips this
            // check and the dialog is still created.
            if (info.getIsOpen() == 0) {
                MyToast.showToast("该框子未开启");
                return;
            }
        }
        Logs.d("dddd: 框子: "+pledgeName);
        DialogPledgeSelect select = new DialogPledgeSelect(
                list,
                observer.count, true, false, pledgeName);
        // The listener keeps this task, and through it the observer, so the selection can reach
        // the original writer and account.
        select.setOnSelectListener(new PledgeSelectListener(this));
    }
}
