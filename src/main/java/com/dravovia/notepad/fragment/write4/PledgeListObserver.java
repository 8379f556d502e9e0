/*
 * Decides how pledge output starts once the pledge types are loaded. With a count of zero it does
 * nothing. With two or more types it posts a selection dialog task to the UI thread, and with none
 * it shows a toast. With exactly one type it builds a detail for that type and adds it directly.
 */
package com.dravovia.notepad.fragment.write4;

import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.view.MyToast;

import java.util.List;

public class PledgeListObserver extends BaseObserver<List<E_PledgeInfo>> {
    public final F_Write   writer;
    public final int       count;
    public final E_Account account;

    public PledgeListObserver(F_Write writer, int count, E_Account account) {
        this.writer   = writer;
        this.count    = count;
        this.account  = account;
    }

    @Override
    public void onNext(List<E_PledgeInfo> pledgeInfoList) {
        super.onNext(pledgeInfoList);
        // Checked before the list size, so a zero count never produces a toast or a dialog.
        if (count == 0)
            return;
        if (pledgeInfoList.size() >= 2) {
            //显示质押金选择对话框
            writer.getActivity().runOnUiThread(new ShowPledgeSelectTask(this, pledgeInfoList));
        } else {
            if (pledgeInfoList.size() == 0) {
                MyToast.showToast(
                        "当前没有启用中框子，\r\n请前面设置页面进行设置");
                return;
            }
            E_PledgeInfo info = pledgeInfoList.get(0);
            // Back and input numbers both start at count; for example, a count of 4 with a single
            // type priced 2.5 yields a detail of 4 items at 2.5.
            E_PledgeCountDetail detail = new E_PledgeCountDetail();
            detail.setName(info.getName());
            detail.setPrice(info.getPrice());
            detail.setBackNumber(count);
            detail.setInputNumber(count);
            detail.setAccountId(account.getId());
            //单个处理质押金出库
            if (account.getDebtId() != 0) {
                // When the account already has a debt, its debtor id is passed; otherwise 0L is
                // passed.
                F_Write.addPledgeDetail(writer, account, account.getDebtorId(), false, detail,true);
            } else {
                F_Write.addPledgeDetail(writer, account, 0L, false, detail,true);
            }
        }
    }
}
