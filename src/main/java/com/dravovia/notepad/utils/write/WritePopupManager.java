/*
 * Shows floating labels beside the rows of an account page and carries out the deletes started
 * from them: the goods label (small and big), the group link and the debtor label. Every method
 * edits the shared list_content rows in place. Before each OnSqlAndView callback it sets
 * AppState.mergeType, and it stores undo snapshots through revocationHelper when one was given.
 * initData and setOnReturnListener must run before any popup is opened. A debt delete goes through
 * immediatelyDeleteDebtor: online it calls deleteDebtPost, which calls deleteDebt only after a 200
 * reply; offline it calls deleteDebt directly, after a selectCanUpdate check for debts that have
 * an id.
 */
package com.dravovia.notepad.utils.write;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PopupLabel;
import com.dravovia.notepad.entity.E_WorkLog2;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyPopupDebtor;
import com.dravovia.notepad.view.MyPopupGoods;
import com.dravovia.notepad.view.MyPopupGoodsBig;
import com.dravovia.notepad.view.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountEditHistory;
import unnamed.AppState;
import unnamed.PageDataCallback;
import unnamed.PageLabelCache;

/*
界面气泡工具类
 */
public class WritePopupManager {

    /**
     * Log tag passed to Logs.d in deleteDebt, deleteDebtPost and the error-report callback.
     */
    private String TAG="ssss";

    /**
     * Rows shared with the caller; every index or position parameter in this class is an index
     * into this list, and changes are made on these objects directly.
     */
    List<E_Account> list_content;
    /**
     * Supplies the page data; getIs_end() == 1 makes every delete path return without changing
     * anything.
     */
    PageDataCallback writeAccountHolder;

    /**
     * Holds only the most recently opened small goods popup, so dismiss() and the delete handler
     * reach that one; the big goods popup is never stored here.
     */
    private MyPopupGoods popupGoods;
    /**
     * Latest debtor popup; it is handed to immediatelyDeleteDebtor so a successful delete can
     * close it.
     */
    private MyPopupDebtor popupDebtor;
    /**
     * Used only by popupGroup to find the on-screen views of grouped rows.
     */
    private LinearLayoutManager gridManager;
    /**
     * Stays null when the four-argument initData is used, and then both addHistory overloads do
     * nothing.
     */
    private AccountEditHistory revocationHelper;
    /**
     * Passed to PublicTools.getGroupIndex to resolve which rows belong to a group.
     */
    private int singleLine;

    /**
     * Does not touch revocationHelper, so it keeps whatever an earlier call set, and is null if
     * none did.
     */
    public void initData(List<E_Account> list_content,
                         LinearLayoutManager gridManager,
                         PageDataCallback writeAccountHolder,
                         int singleLine){
        this.list_content = list_content;
        this.gridManager = gridManager;
        this.writeAccountHolder = writeAccountHolder;
        this.singleLine = singleLine;
    }


    /**
     * Same as the other initData, but also keeps an undo helper so that deletes record the rows
     * before they change.
     */
    public void initData(List<E_Account> list_content,
                         LinearLayoutManager gridManager,
                         PageDataCallback writeAccountHolder,
                         AccountEditHistory revocationHelper,
                         int singleLine){
        this.list_content = list_content;
        this.gridManager = gridManager;
        this.writeAccountHolder = writeAccountHolder;
        this.revocationHelper = revocationHelper;
        this.singleLine = singleLine;
    }

    /**
     * Must be set before any delete or dismiss callback fires, because onReturnListener is called
     * without a null check.
     */
    public void setOnReturnListener(OnReturnListener onReturnListener) {
        this.onReturnListener = onReturnListener;
    }

    private OnReturnListener onReturnListener;
    /**
     * OnSqlAndView(index) is called after a row's stored fields change, with AppState.mergeType
     * set just before. OnView(index) is called when only the view state isGoodsCheck was reset.
     */
    public interface OnReturnListener{
        void OnSqlAndView(int index);
        void OnView(int index);

    }


    /**
     * Closes the held goods and debtor popups if they are showing; a big goods popup opened by
     * popupGoodsBig is not closed here.
     */
    public void dismiss() {
        if(popupGoods!=null && popupGoods.isShowing()){
            popupGoods.dismiss();
        }
        if(popupDebtor!=null && popupDebtor.isShowing()){
            popupDebtor.dismiss();
        }
    }



    /*
    打开商品标签
     */
    public void popupGoodsBig(View LL, int index) {
        // Example: a 400x60 anchor gives a 100x60 popup, offX 300 and offY -60. showAsDropDown
        // places the popup below the anchor's left edge, so these offsets line up the right edges
        // and center the popup vertically on the anchor.
        int popWidth = LL.getWidth()/4;
        int popHeight = LL.getHeight();
        int offX = 0 - (popWidth - LL.getWidth());
        int offY = 0 - (popHeight / 2 + LL.getHeight() / 2);

        // The page's is_end flag is passed so the popup can reflect an ended page.
        MyPopupGoodsBig popupGoodsBig = new MyPopupGoodsBig(writeAccountHolder.getPageData().getIs_end(),popWidth,popHeight, index);
        popupGoodsBig.setAnimationStyle(R.style.popup_anim_right2);
        popupGoodsBig.showAsDropDown(LL, offX, offY);
        popupGoodsBig.setOnClickItemListener(new MyPopupGoodsBig.OnClickItemListener() {
            @Override
            public void OnClickDelete(int position) {
                // Deletes on an ended page are ignored before any dialog is shown.
                if(writeAccountHolder.getPageData().getIs_end() == 1){return;}
                new MyDialogHint("删除标签", "是否删除该标签").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isOk) {
                        if(!isOk){
                            return;
                        }
                        // The undo snapshot is taken before the fields are cleared, so it holds
                        // the label as it was.
                        addHistory(position);

                        // Clears the goods link on the row; unlike the small-label delete, this
                        // path also resets isTitle.
                        list_content.get(position).setGoodsName("");
                        list_content.get(position).setStockName2("");
                        list_content.get(position).setGoodsId(0);
                        list_content.get(position).setIsTitle(0);

                        // mergeType is 0 for label deletes and 3 when ungrouping, and is always
                        // set right before OnSqlAndView.
                        AppState.mergeType = 0;
                        onReturnListener.OnSqlAndView(position);

                    }
                });
            }
        });

    }

    /**
     * Uses SPorPX 0, which selects the 16 font-size branch in the width calculation.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void popupGoodsLittle(View LL, int index, String s){
        popupGoodsLittle(LL,index,s,0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void popupGoodsLittle(View LL, int index, String s, int SPorPX) {
        // The label carries the row's goods name and id; money is always 0 for goods labels.
        E_PopupLabel data = new E_PopupLabel();
        E_Account e_account = list_content.get(index);
        data.setName(e_account.getGoodsName());
        data.setId(e_account.getGoodsId());
        data.setMoney(0);
        // The width is derived from the length of this message, which is the goods name followed
        // by the caller's suffix s.
        String message = data.getName()+s;

        // Per-character padding is 18 on screens with density above 2, otherwise 8.
        int oneWordWidth = 0;
        if(AppState.density > 2){
            oneWordWidth = 18;
        }else{
            oneWordWidth = 8;
        }
        int fontSize = 0;
        // Font size is 16 when SPorPX is 0 and 28 for any other value.
        if(SPorPX==0){fontSize = 16;}else{fontSize=28;}

        int count = message.length();
        if(AppState.getUserData().getIsOnStockNameShowAll() == 1
                && data.getName().length()>=5){
            // With the show-all setting on and a name of five or more characters, the width is
            // based only on the suffix plus AppState.nameLineBreakIndex, not the full message length.
            count = s.length()+AppState.nameLineBreakIndex;
        }
        int popWidth;
        // Counts of 6 or more add 4 per character. Example at density 3 with SPorPX 0: a count of
        // 4 gives 4*(16+18)+12 = 148, while a count of 6 gives 6*(20+18)+12 = 240.
        if(count>=6){
            popWidth = count * ((fontSize+4) + oneWordWidth) + 12;
        }else{
            popWidth = count * ((fontSize) + oneWordWidth) + 12;
        }


        // The popup is 1.5 times the anchor height, so offY centers it vertically. Example: a
        // 60-high anchor gives height 90 and offY -(45+30) = -75.
        int popHeight = LL.getHeight()*3/2;

        // Passed to the popup as 1 only when the row converts units to weight with a factor above
        // 1.
        int hasUnitsToWeight = 0;
        if(list_content.get(index).getUnitsToWeight()>1 ){
            hasUnitsToWeight = 1;
        }

        // Replaces the field, so an older small goods popup is no longer reachable through
        // dismiss().
        popupGoods = new MyPopupGoods(writeAccountHolder.getPageData().getIs_end(),data,popWidth,popHeight,index,hasUnitsToWeight,SPorPX);
        int offX = 0 - (popWidth - LL.getWidth());
        int offY = 0 - (popHeight / 2 + LL.getHeight() / 2);
        popupGoods.setAnimationStyle(R.style.popup_anim_right);
        popupGoods.showAsDropDown(LL, offX, offY);
        popupGoods.setOnClickItemListener(new MyPopupGoods.OnClickItemListener() {
            @Override
            public void OnClickDelete(int position) {
                if(writeAccountHolder.getPageData().getIs_end() == 1){return;}
                new MyDialogHint("删除商品标签", "真的要删除该商品标签吗?",true).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isOk) {
                        if(!isOk){
                            return;
                        }
                        addHistory(position);

                        // The cache key (page id, goods id, item index) comes from the row
                        // captured when the popup opened, and is read before the goods id is
                        // zeroed below.
                        PageLabelCache pageLabelCache = PageLabelCache.getInstance();
                        pageLabelCache.removePriceAsync(
                                e_account.getPageId(),      // pageId
                                e_account.getGoodsId(),     // goodsId
                                e_account.getItemIndex()         // index
                        );

                        MyToast.showToast("删除成功",1);
                        list_content.get(position).setGoodsName("");
                        list_content.get(position).setStockName2("");
                        list_content.get(position).setGoodsId(0);

                        // Closes the popup before the row is refreshed through the listener.
                        popupGoods.dismiss();

                        AppState.mergeType = 0;
                        onReturnListener.OnSqlAndView(position);
                    }
                });

            }

            @Override
            public void OnDismiss(int position) {
                // Closing the popup only clears the row's check mark and refreshes its view,
                // without a storage update.
                list_content.get(position).setIsGoodsCheck(0);
                onReturnListener.OnView(position);
            }
        });


    }

    /**
     * Set true by calcGroupIndex while a group-link action is pending; cleared on a parse failure,
     * on an ended page, on either dialog answer and in ungroupItems.
     */
    boolean groupIsShow;

    public boolean groupIsShow() {
        return groupIsShow;
    }


    /**
     * Wraps one index in a list so single-row deletes share the list-based undo path.
     */
    private void addHistory(int index) {
        if (revocationHelper != null) {
            List<Integer> list = new ArrayList<>();
            list.add(index);
            addHistory(list);
        }
    }

    //删除组连接
    public void deleteGroup(Activity activity, int patternC, int itemindex) {
        // The group rows are recomputed from the row's current groupType, and the edits are posted
        // to the UI thread because popupGroup reaches here from a dialog raised by a background
        // thread.
        List<Integer> list = calcGroupIndex(itemindex, patternC);
        if (list == null || list.isEmpty()) {
            return;
        }

        // 在主线程中执行UI操作和更新
        activity.runOnUiThread(() -> {
            ungroupItems(list);
        });
    }

    /**
     * 取消列表项的分组状态
     *
     * @param list 要取消分组的列表项索引列表
     */
    private void ungroupItems(List<Integer> list) {
        // 隐藏组连接，已结束编辑则直接返回
        groupIsShow = false;
        // groupIsShow is already cleared above, so an ended page leaves the flag down while
        // changing nothing.
        if (writeAccountHolder.getPageData().getIs_end() == 1) {
            return;
        }

        // 记录操作历史
        addHistory(list);

        // 初始化债务ID
        long debtId = 0;

        // 遍历每个索引，取消分组状态并更新UI
        for (Integer position : list) {
            // 清除分组信息
            list_content.get(position).setGroupNumber("");
            list_content.get(position).setGroupType("");
            // 更新分组金额
            list_content.get(position).setGroupMoney(list_content.get(position).getMoney() + list_content.get(position).getAdditionalMoney());

            // 如果不是组负债，清除债务相关信息
            if (list_content.get(position).getIsGroupDebt() != 1) {
                // Rows marked as group debt (isGroupDebt == 1) keep their debt fields when
                // unlinked; all others lose debt id, name, money and back money.
                list_content.get(position).setDebtId(0);
                list_content.get(position).setDebtName("");
                list_content.get(position).setDebtMoney(0);
                list_content.get(position).setBackMoney(0);
            }

            // 如果有押金欠款，获取其ID并清除押金欠款信息
            if (list_content.get(position).getPledgeDebtId() != 0) {
                // Overwritten for each row with a pledge debt, so only the last such id in list
                // order reaches D_Pledge.clearDebtId after the loop, and 0 is passed if no row had
                // one.
                debtId = list_content.get(position).getPledgeDebtId();
                list_content.get(position).setPledgeDebtId(0);
                list_content.get(position).setDebtPledgeMoney(0);
            }

            // Set inside the loop so every OnSqlAndView call sees 3.
            AppState.mergeType = 3;
            // 触发同步和视图更新
            onReturnListener.OnSqlAndView(position);

        }

        // 清除相关债务ID
        D_Pledge.clearDebtId(debtId);


    }

    /**
     * groupType has the form "count:offset", where count is the group size and offset is this
     * row's 1-based place in the group. The result lists the indices of all member rows.
     */
    private List<Integer> calcGroupIndex(int itemindex, int patternC) {
        // This flag is raised before parsing. It is cleared here when the group type is empty or
        // the colon is missing or first.
        groupIsShow = true;

        String s = list_content.get(itemindex).getGroupType();
        if (TextUtils.isEmpty(s)) {
            groupIsShow = false;
            return null;
        }

        // A missing colon (-1) or a leading colon (0) ends parsing; text that is not a number on
        // either side makes Integer.valueOf throw NumberFormatException to the caller.
        int n = s.indexOf(":");
        if (n <= 0) {
            groupIsShow = false;
            return null;
        }
        int k1 = Integer.valueOf(s.substring(0, n)); //组合类型个数
        int k2 = Integer.valueOf(s.substring(n + 1));   //组合商品偏移量
        List<Integer> list = new ArrayList<>();
        if (patternC == 0) {     //单排模式
            for (int i = 1; i <= k1; i++) {
                // With patternC 0, members are two indices apart. Example: itemindex 10 with "3:2"
                // gives 8, 10, 12. This branch does not drop negative indices.
                int index = itemindex - 2 * (k2 - i);
                list.add(index);
            }
        } else {    //双排模式
            for (int i = 1; i <= k1; i++) {
                // With any other patternC, members are adjacent and negative indices are dropped.
                // Example: itemindex 10 with "3:2" gives 9, 10, 11; itemindex 0 with "3:2" gives 0
                // and 1.
                int index = itemindex - (k2 - i);
                if (index >= 0) {
                    list.add(index);
                }
            }
        }
        return list;
    }

    /**
     * 闪烁组连接图标,稍后弹出取消组连接的确认框
     */

    public void popupGroup(Activity activity, int patternC, int itemindex) {
        // An empty or unparsable group type returns here, with groupIsShow already cleared by
        // calcGroupIndex.
        List<Integer> list = calcGroupIndex(itemindex, patternC);
        if (list == null || list.isEmpty()) {
            return;
        }

        for (Integer index : list) {

            View viewByPosition = gridManager.findViewByPosition(index);
            // Rows scrolled off screen have no view and get no flash.
            if (viewByPosition == null) {continue;}
            ImageView imageView = viewByPosition.findViewById(R.id.ad_account_img_group);

            // A 200 ms fade from opaque to clear on each member row's group icon.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(200);
            imageView.startAnimation(alphaAnimation);

        }
        // The worker thread waits 300 ms so the 200 ms flash ends before the confirm dialog, which
        // must be created on the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short, and the dialog still follows.
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On an ended page the flag is dropped and no dialog appears.
                        if(writeAccountHolder.getPageData().getIs_end() == 1){groupIsShow = false;return;}


                        new MyDialogHint("删除打组", "取消组连接").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isOk) {
                                groupIsShow = false;
                                if (!isOk) {
                                    return;
                                }

                                //这里应该判断能否操作
                                if(list_content.get(itemindex).getWorkId()!=0 &&
                                        list_content.get(itemindex).getWorkId() !=
                                                AppState.getUserData().getUserWorker().getWorkId()){
                                    MyToast.showToast("已交班,无法删除");
                                    return;
                                }


                                // deleteGroup recomputes the indices itself, and ungroupItems
                                // records the same rows through addHistory again.
                                addHistory(list);
                                deleteGroup(activity, patternC, itemindex);

                            }
                        });

                    }
                });

            }
        });
        thread.start();


    }



    /**
     * Deletes a debt locally and unlinks it from the row or from its whole group. It runs directly
     * when offline, or after the server confirmed the delete.
     */
    private void deleteDebt(long debt_id, int itemindex, MyPopupDebtor popupWindow) {
        Logs.d(TAG,"删除欠款");

        try{
            // A failure of the local record delete is only printed; the in-memory clearing below
            // still runs.
            D_DebtDetail.delete(debt_id);

        }catch (Exception e){
            e.printStackTrace();
        }

        // Read before any field is cleared; an empty group type picks the single-row branch.
        String groupType = list_content.get(itemindex).getGroupType();

        E_Account e_account = list_content.get(itemindex);
        // Records the debt as it stood before deletion (page, work, id, name, money, pledge money,
        // create time) in the update-before store.
        AppState.getUpdateBefore().addDebt(e_account.getPageId(),e_account.getWorkId(),e_account.getDebtId(),
                e_account.getDebtName(), e_account.getDebtMoney(), e_account.getDebtPledgeMoney(), e_account.getCreateTime());

        // A debt on a row owned by another worker also gets a type-2 "delete debt" work-log entry.
        if(e_account.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()){
            addDebtDeleteWorkLog(list_content.get(itemindex));
        }


        if (PublicTools.isNull(groupType)) {

            addHistory(itemindex);
            list_content.get(itemindex).setDebtName("");
            list_content.get(itemindex).setDebtId(0);
            list_content.get(itemindex).setIsGroupDebt(0);
            list_content.get(itemindex).setDebtMoney(0);
            list_content.get(itemindex).setPledgeDebtId(0);

            // Pledge returns linked to this debt are unlinked both in memory and, through the row
            // id, in the database.
            for (E_PledgeBack pledgeBack:list_content.get(itemindex).getPledgeBack().getPledgeBacks()){
                pledgeBack.setDebtId(0);
                pledgeBack.setDebtorId(0);
            }

            D_PledgeBack.clearDebtId(list_content.get(itemindex).getId());

            AppState.mergeType = 0;
            onReturnListener.OnSqlAndView(itemindex);

        } else {
            // Any exception in the group branch is logged and reported as a failed delete.
            try {
                //删除组
                int n = groupType.indexOf(":");
                // A group type without a colon makes substring throw, which the catch below turns
                // into the failure toast.
                int k1 = Integer.valueOf(groupType.substring(0, n)); //组合类型个数
                int k2 = Integer.valueOf(groupType.substring(n + 1)); //组合商品偏移量

                List<Integer> list = new ArrayList<>();
                for (int i = 1; i <= k1; i++) {
                    // Uses the two-apart layout whatever the row mode. Example: itemindex 10 with
                    // "3:2" gives 8, 10, 12. These indices only feed the undo snapshot.
                    int index = itemindex + 2 * (i - k2);
                    list.add(index);
                }
                addHistory(list);

                // The rows actually cleared come from PublicTools.getGroupIndex using singleLine,
                // not from the list above.
                E_AccountGroupType groupIndex = PublicTools.getGroupIndex(list_content, singleLine, itemindex);
                for (int index : groupIndex.getList_index()) {
                    list_content.get(index).setDebtName("");
                    list_content.get(index).setDebtId(0);
                    list_content.get(index).setDebtMoney(0);
                    list_content.get(index).setIsGroupDebt(0);
                    list_content.get(index).setPledgeDebtId(0);

                    for (E_PledgeBack pledgeBack:list_content.get(index).getPledgeBack().getPledgeBacks()){
                        pledgeBack.setDebtId(0);
                        pledgeBack.setDebtorId(0);
                    }

                    D_PledgeBack.clearDebtId(list_content.get(index).getId());


                    AppState.mergeType = 0;
                    onReturnListener.OnSqlAndView(index);
                }

            } catch (Exception e) {
                e.printStackTrace();
                MyToast.showToast("删除失败",1);
                // Returns before the success toast, so the popup stays open and the row's check
                // mark is left as is.
                return;
            }
        }
        MyToast.showToast("删除成功",1);

        // When opened from the popup, the popup is closed. For the quick-delete dialog, which
        // passes null, the row's check mark is cleared and its view refreshed instead.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }else{
            list_content.get(itemindex).setIsGoodsCheck(0);
            onReturnListener.OnView(itemindex);
        }
    }

    /**
     * Asks the server to delete the debt, and changes local state only after a 200 reply.
     */
    private void deleteDebtPost(long debt_id, int itemindex, MyPopupDebtor popupWindow) {

        Logs.d("网络 删除欠款");

        // Marks the local record before the request; each failure branch below calls
        // updateDebtIsChange again.
        D_DebtDetail.updateDebtIsChange(debt_id);


        HttpRequest2<String> httpRequest = new HttpRequest2<>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result2) {

                // Code 10070 shows the server's message and sends an error report (device id, gate
                // name and a random number appended to the error text) through a separate request,
                // whose reply is only logged.
                if(result2.getCode() == 10070){
                    MyToast.showToast("欠款正在处理,请稍后再试," + result2.getMessage());

                    HttpRequest2 request2 = new HttpRequest2<>();
                    request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener() {
                        @Override
                        public void onReturn(E_BaseResult2 result2) {
                            Logs.d(TAG, "onReturn: "+ result2.getMessage());
                        }
                    });
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("deviceNumber", GetIMEI.getIMEIDeviceId(MyApplication.getContext()) + "/http://203.0.113.10:8080/"
                            + AppState.getUserData().getGateName());
                    map.put("error", "服务器无该欠款,导致删除失败" + PublicTools.getRandomNumber());
                    map.put("dbPath", "");
                    map.put("logPath", "");
                    Type type = new TypeToken<E_BaseResult2>(){}.getType();
                    request2.httpPostNoLoad(map, HttpUrl.checkAddError(),type);

                    D_DebtDetail.updateDebtIsChange(debt_id);
                    return;
                }

                // Any other code than 200 leaves the row untouched and shows the server's message.
                if (result2.getCode() != 200) {   //非200,操作完全失败

                    /*
                    失败
                     */
                    D_DebtDetail.updateDebtIsChange(debt_id);   //网络修改失败,套回去
                    MyToast.showToast("删除失败," + result2.getMessage());
                    return;
                }
                long msgId2 = result2.getMessageId();

                if(msgId2!=0){
                    // A non-zero message id is stored as both key and value in the user data map
                    // and saved right away.
                    AppState.getUserData().getMessageIdMap().put(msgId2,msgId2);
                    AppState.saveUserData();
                }

                // The local record is deleted here and again inside deleteDebt's try block;
                // deleteDebt then clears the row or group and closes the popup.
                D_DebtDetail.delete(debt_id);
                deleteDebt(debt_id, itemindex, popupWindow);

                // Logs the row's debt id after the clear, which is 0 once the row was cleared.
                Logs.d(TAG+" 删除后的欠款id:" + JsonEntity.toJson(list_content.get(itemindex).getDebtId()));

            }
        });
        // The request sends the debt's detail id and the current user's id.
        Map<String, Object> map = new HashMap<>();
        //获得后台 欠款id,删除后的,本地状态,也要变化
        map.put("debtorDetailId", debt_id);
        map.put("userId",AppState.getUserData().getUserWorker().getUserId());

        Type type = new TypeToken<E_BaseResult2<String>>(){}.getType();
        // A GET request; all of the handling above runs in the callback, after this method has
        // returned.
        httpRequest.httpGet(map, HttpUrl.deleteDebt,type);
    }

    /**
     * 快捷删除债务
     */

    public void deleteDebtorDialog(int itemindex) {


        // Quick delete without the popup; an ended page shows no dialog.
        if(writeAccountHolder.getPageData().getIs_end() == 1){return;}

        String tips = "真的要删除该欠款记录吗?";
        String content = null;

        // A debt created by another worker (a non-zero debtWorkId that differs from the current
        // work id) gets a stronger warning and an extra line of content.
        if(list_content.get(itemindex).getDebtWorkId()==0 ||
                list_content.get(itemindex).getDebtWorkId()==AppState.getWorkId()){
        }else{
            tips = "该欠款由他人创建,已经交账,是否删除?";
            content = "修改后将影响他人的交班数据，并留下修改记录！";
        }

        new MyDialogHint("删除欠款", tips,content).setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isOk) {
                if(!isOk){
                    return;
                }
                // Passing null as the popup makes deleteDebt reset the row's check mark instead of
                // closing a popup.
                immediatelyDeleteDebtor(itemindex, null);
            }
        });

    }

    public  void immediatelyDeleteDebtor(int position, MyPopupDebtor popupWindow){
        E_Account item = list_content.get(position);


        // Reads the row before the ended-page check, so an invalid position throws even on an
        // ended page.
        if(writeAccountHolder.getPageData().getIs_end() == 1){return;}

        long debt_id = item.getDebtId();
        if (AppState.networkConnect) {
            // Online, any repaid amount blocks the delete; otherwise the server is asked first.
            if (item.getBackMoney() > 0) {   //直接判断欠款
                MyToast.showToast("该欠款不能删除", 1);
            } else {
                deleteDebtPost(debt_id, position,popupWindow);
            }
        } else {   //这里需要判断debt_id 是否 存在.

            if(item.getDebtId()!=0 && !AppState.networkConnect){


                // Offline, a debt whose record selectCanUpdate reports as 0 is refused as already
                // uploaded; a row with debt id 0 skips this check and goes straight to the local
                // delete.
                if(D_DebtDetail.selectCanUpdate(item.getDebtId())==0){

                    MyToast.showToast("该项已上传至服务器,无法在离线状态下修改", 1);
                    Logs.d("该欠款已经存档,无法在离线状态下修改");
                    return;
                }

            }



            deleteDebt(debt_id, position,popupWindow);
        }
    }


    /**
     * Uses SPorPX 0, which selects font size 16.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void popupDebtor(View LL, int itemindex, String s) {
        popupDebtor(LL,itemindex,s,0);
    }

    /**
     * 点开债务人,修改按钮.
     */

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public void popupDebtor(View LL, int itemindex, String s, int SPorPX) {
        // The label carries the debt's name, id, amount and repaid amount.
        E_PopupLabel data = new E_PopupLabel();
        E_Account item = list_content.get(itemindex);
        data.setName(item.getDebtName());
        data.setId(item.getDebtId());
        data.setMoney(item.getDebtMoney());
        data.setBack_money(item.getBackMoney());

        String debtStatus = s;

        int debtStatusWidth = 0;
        // Status text: a placeholder when there is no debt amount; "settled" plus 100 extra width
        // when the repaid amount reaches the debt; "repaid X yuan" when part is repaid; otherwise
        // the caller's s.
        if (item.getDebtMoney() == 0) {
            debtStatus = "无欠款占位";
        } else {
            if (data.getBack_money() >= data.getMoney()) {
                debtStatus = "已结清";
                debtStatusWidth =100;
            } else if (data.getBack_money() > 0) {
                debtStatus = "已还" + data.getBack_money() + "元";
            }
        }
        // The doubles are concatenated in their Java string form, and the full length of that text
        // sets the width.
        String s1 = data.getName() + " 欠" + data.getMoney() + "元" + debtStatus;

        int oneWordWidth = 0;
        if(AppState.density > 2){
            oneWordWidth = 18;
        }else{
            oneWordWidth = 8;
        }
        data.getName().length();

        int fontSize = 0;
        if(SPorPX==0){fontSize = 16;}else{fontSize=28;}

        // Example at density 2 with SPorPX 0: a 10-character text gives 10*(16+8)+12 = 252. A
        // settled debt adds 100, and any repaid amount then takes off 10, giving 342.
        int popWidth = s1.length() * (fontSize + oneWordWidth) + 12+debtStatusWidth;


        if(data.getBack_money() > 0){
            popWidth-=10;
        }

        // 1.5 times the anchor height, centered on it by offY below.
        int popHeight = LL.getHeight()*3/2;


        // Status handed to the popup: 0 means no debt amount, 3 means part or all repaid, 2 means
        // the debt covers the full total within 0.1, and 1 means it covers only part.
        int status = 0;

        if (item.getDebtMoney() == 0) { //没填写债务人
            status = 0;
        } else {


            /*
            视为处理完成,看到已结清字样后,删除功能.
             */
            if(item.getBackMoney()>0){
                status = 3; //不给删
            }else{
                double groupMoney = 0;  //商品
                double pledgeMoney = 0;  //押金
                double pledgeBackMoney = 0;
                double additionalMoney = 0; //添加
                // An ungrouped row uses its own money, pledge number times price and pledge-return
                // number times price. The pledge parts count only when debtHasPledge is 1, and the
                // additional money only when debtHasAdditional is 1.
                if (PublicTools.isNull(item.getGroupNumber())) {

                    groupMoney = item.getMoney();
                    if(item.getDebtHasPledge()==1){
                        pledgeMoney =item.getPledgeNumber() * item.getPledgePrice();
                    }
                    if(item.getDebtHasPledge()==1){
                        pledgeBackMoney = item.getPledgeBack().getNumber() * item.getPledgeBack().getPrice();
                    }
                    if(item.getDebtHasAdditional() == 1){
                        additionalMoney = item.getAdditionalMoney();
                    }

                } else {

                    // A grouped row takes the same totals summed over the group from
                    // PublicTools.getGroupIndex.
                    E_AccountGroupType groupIndex = PublicTools.getGroupIndex(list_content, singleLine, item.getItemIndex());

                    groupMoney = groupIndex.getMoney();

                    if(item.getDebtHasPledge()==1){
                        pledgeMoney = groupIndex.getPledgeMoney();
                    }

                    if(item.getDebtHasPledge()==1){
                        pledgeBackMoney = groupIndex.getPledgeBackMoney();
                    }
                    if(item.getDebtHasAdditional()==1){
                        additionalMoney = groupIndex.getAdditionalMoney();
                    }
                }

                // Example: money 100, additional 10, pledge 20 and pledge return 5 give 125. A
                // debt of 125 gives status 2, and a debt of 80 gives status 1.
                if (Math.abs(groupMoney + additionalMoney + pledgeMoney - pledgeBackMoney - item.getDebtMoney()) < 0.1) {  //全欠
                    status = 2;
                } else {
                    status = 1;
                }

            }
        }

        // Stored in the field so the delete handler below can pass this popup on and close it
        // after a successful delete.
        popupDebtor = new MyPopupDebtor(writeAccountHolder.getPageData().getIs_end(),data, popWidth, popHeight, itemindex, status,SPorPX);
        int offX = 0 - (popWidth - LL.getWidth());
        int offY = 0 - (popHeight / 2 + LL.getHeight() / 2);

        popupDebtor.setAnimationStyle(R.style.popup_anim_right);
        popupDebtor.showAsDropDown(LL, offX, offY);
        popupDebtor.setOnClickItemListener(new MyPopupDebtor.OnClickItemListener() {
            @Override
            public void OnClickDelete(int position) {

                if(writeAccountHolder.getPageData().getIs_end() == 1){return;}

                String tips = "真的要删除该欠款记录吗?";
                String content = null;

                // Same creator check as deleteDebtorDialog, with wording about modifying.
                if(list_content.get(position).getDebtWorkId()==0 ||
                        list_content.get(position).getDebtWorkId()==AppState.getWorkId()){
                }else{
                    tips = "该欠款由他人创建,已经交账,是否修改?";
                    content = "修改后将影响他人的交班数据, 并留下修改记录";
                }

                new MyDialogHint("风险提示", tips,content).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isOk) {
                        if(!isOk){
                            return;
                        }
                        // Uses the field, which refers to the popup most recently opened by this
                        // manager.
                        immediatelyDeleteDebtor(position,popupDebtor);
                    }
                });

            }

            @Override
            public void OnDismiss(int position) {
                // Closing the popup only clears the check mark and refreshes the row's view.
                list_content.get(position).setIsGoodsCheck(0);
                onReturnListener.OnView(position);
            }
        });
    }

    /**
     * Builds a type-4 work log naming the debtor and the formatted amount, with the pledge share
     * added when it is non-zero. It also snapshots the debt into the update-before store before
     * writing the log.
     */
    private void addDebtWorkLog(E_Account item) {
        E_WorkLog2 workLog2 = new E_WorkLog2();
        workLog2.setDataId(item.getDebtId());
        workLog2.setInsertWorkId(item.getWorkId());
        workLog2.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
        workLog2.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        workLog2.setTypeName("记账欠款");
        workLog2.setType(4);
        workLog2.setPageId(item.getPageId());

        StringBuilder data = new StringBuilder();
        data.append("【"+item.getDebtName()+"】");
        data.append(" 欠款"+PublicTools.formatDoubleAsLength(item.getDebtMoney())+"元");

        if(item.getDebtPledgeMoney()!=0){
            data.append(", 含"+PublicTools.formatDoubleAsLength(item.getDebtPledgeMoney())+"押金");
        }

        workLog2.setData(data.toString());
        AppState.getUpdateBefore()
                .addDebt(item.getPageId(),item.getWorkId(),item.getDebtId(),item.getDebtName(), item.getDebtMoney(), item.getDebtPledgeMoney(), item.getCreateTime());

        D_WorkUpdateLog.addDebt(workLog2);
    }

    /**
     * Type-2 log with fixed text, written by deleteDebt when the row belongs to another worker.
     */
    private void addDebtDeleteWorkLog(E_Account item) {

        E_WorkLog2 workLog2 = new E_WorkLog2();
        workLog2.setDataId(item.getDebtId());
        workLog2.setInsertWorkId(item.getWorkId());
        workLog2.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
        workLog2.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
        workLog2.setTypeName("欠款操作");
        workLog2.setType(2);
        workLog2.setPageId(item.getPageId());
        workLog2.setData("删除欠款");
        D_WorkUpdateLog.addDebt(workLog2);
    }

    /**
     * Hands the indices and the whole row list to the undo helper, which records those rows;
     * without a helper nothing is recorded.
     */
    private void addHistory(List<Integer> list_history) {
        if (revocationHelper != null) {
            revocationHelper.recordSelectedAccounts(list_history, list_content);
        }
    }

}
