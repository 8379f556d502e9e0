/*
 * Handles the delete-debt response in three ways. Code 10070 shows a retry-later toast, posts an
 * error report and calls updateDebtIsChange. Any other code besides 200 calls updateDebtIsChange
 * and shows the failure message. On 200 it saves user data, records any nonzero messageId, deletes
 * the local debt detail, then calls pushSnapshotFor to complete the paused undo or redo.
 */
package unnamed;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.view.MyToast;

import java.util.HashMap;

public class DeleteDebtResultListener implements HttpRequest2.OnHttpResultListener<String> {

    public final DebtDeleteListener deleteListener;

    public DeleteDebtResultListener(DebtDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onReturn(E_BaseResult2<String> e_BaseResult2) {
        if (e_BaseResult2.getCode() == 10070) {
            // log文件服务器调用
            MyToast.showToast("欠款正在处理,请稍后再试," + e_BaseResult2.getMessage());
            HttpRequest2 httpRequest2 = new HttpRequest2<String>();
            httpRequest2.setOnHttpResultListener(new LogResultListener(this));
            HashMap hashMap = new HashMap();
            // deviceNumber joins the device id, a fixed prefix and the user's gate name with
            // slashes.
            hashMap.put("deviceNumber", GetIMEI.getIMEIDeviceId(MyApplication.getContext()) + "/" + "http://203.0.113.10:8080/" + AppState.getUserData().getGateName());
            hashMap.put("error", "服务器无该欠款,导致删除失败" + PublicTools.getRandomNumber());
            hashMap.put("dbPath", "");
            hashMap.put("logPath", "");
            httpRequest2.httpPostNoLoad(hashMap, HttpUrl.checkAddError(), new BaseResultTypeToken(this).getType());
            // The return skips the snapshot push, so the history entry stays on its stack.
            D_DebtDetail.updateDebtIsChange(this.deleteListener.account.getDebtId());
            return;
        }
        if (e_BaseResult2.getCode() != 200) {
            D_DebtDetail.updateDebtIsChange(this.deleteListener.account.getDebtId());
            MyToast.showToast("删除失败," + e_BaseResult2.getMessage());
            return;
        }
        AppState.saveUserData();
        long messageId = e_BaseResult2.getMessageId();
        if (messageId != 0) {
            // The id is stored as both key and value; a zero messageId is not recorded.
            AppState.getUserData().getMessageIdMap().put(Long.valueOf(messageId), Long.valueOf(messageId));
            AppState.saveUserData();
        }
        MyToast.showToast("删除成功", 1);
        D_DebtDetail.delete(this.deleteListener.account.getDebtId());

        AccountEditHistory editHistory = this.deleteListener.history;
        DebtDeleteListener listener = this.deleteListener;
        AccountEditHistory.pushSnapshotFor(editHistory, listener.isUndo, listener.nestedList, listener.targetList, listener.adapter, listener.presenter);
    }
}
