/*
 * Runs the customer-debt screen: a list of customers on one side and, for the selected customer,
 * either the open debt entries or the repayment records, with a bottom bar for checking entries
 * and posting a repayment. Every reload goes through getDebtorName, which counts customers with
 * D_DebtorCount2 and copies, filters and sorts them in filledData. It then restores the selection
 * and passes the index to setDebtorUser, which fills the header and calls getDebtDetail to page
 * entries from the server 20 at a time, or to read the local database when offline. Check marks
 * live as isChecked flags on list_detail, mirrored as ids in checkDebts so they survive reloads,
 * and updateBottomInfo turns them into allMoney and orderNumber. backMoney() tests the typed
 * amount against those totals and backMoney(double) posts it, after which the local tables are
 * updated and the whole chain runs again; both tabs share the page counter scrollIndex and the
 * stale flags refreshDebt and refreshBack.
 */
package com.dravovia.notepad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.app.ActivityCallback;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BackDetail_2;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtBackInsert;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtorShare;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.entity.E_WorkLog2;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
import com.dravovia.notepad.helper.ToWriteHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.ping_rank.CharacterParser;
import com.dravovia.notepad.utils.ping_rank.PinyinComparator;
import com.dravovia.notepad.utils.ping_rank.PinyinUtils;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtBack2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtDetail2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtorCount2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount2;
import com.dravovia.notepad.view.DialogBuyTime;
import com.dravovia.notepad.view.DialogDebtPrintView;
import com.dravovia.notepad.view.DialogUpdateDebt;
import com.dravovia.notepad.view.MyDialogAddDebt;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyDialogNewDebtor;
import com.dravovia.notepad.view.MyDialogNumberDebtBack;
import com.dravovia.notepad.view.MyPopupList;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.json.JSONArray;

import unnamed.BitmapUtils2;
import unnamed.BluetoothPrintHelper;
import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.ResultAdapter;
import unnamed.DebtDetailAdapter2;
import unnamed.DebtorRecord;
import unnamed.StockBill;
import unnamed.DebtorNameAdapter;

/**
 * Screen built on BaseActivity: setInitLayout supplies the layout, setInitView wires adapters and
 * listeners, and onResume and setRefreshData start reloads through getDebtorName.
 */
public class A_Debtor extends BaseActivity{

    @BindView(R.id.a_debtor_img_photo)
    public ImageView img_photo;
    @BindView(R.id.a_debtor_tv_name )
    public TextView tv_name ;
    @BindView(R.id.a_debtor_tv_companyName )
    public TextView tv_companyName ;
    @BindView(R.id.a_debtor_tv_phone )
    public TextView tv_phone ;
    @BindView(R.id.a_debtor_tv_pledgeNumber )
    public TextView tv_pledgeNumber ;
    @BindView(R.id.a_debtor_tv_pledge )
    public TextView tv_pledge ;
    @BindView(R.id.a_debtor_tv_allMoney )
    public TextView tv_allMoney ;
    @BindView(R.id.a_debtor_tv_backMoney )
    public TextView tv_backMoney ;
    @BindView(R.id.a_debtor_tv_backAllMoney )
    public TextView tv_backAllMoney ;
    // 报警金额
    @BindView(R.id.a_debtor_tv_warning_money)
    public TextView warningMoneyTv ;
    // 报警天数
    @BindView(R.id.a_debtor_tv_warning_time)
    public TextView warningTimeTv ;
    @BindView(R.id.a_debtor_tv_allDebtMoney)
    public TextView allDebtMoney ;
    @BindView(R.id.a_debtor_recycler_debtor)
    public HeaderRecyclerView recycler_debtor;
    @BindView(R.id.a_debtor_recycler_debtor_detail)
    public HeaderRecyclerView recycler_debtor_detail;
    @BindView(R.id.a_debtor_edt_findName)
    public EditText edt_findName;
    @BindView(R.id.a_debtor_btn_commit)
    public TextView tv_commit;
    @BindView(R.id.a_debtor_ll_endDebt)
    public LinearLayout ll_endDebt;
    @BindView(R.id.a_debtor_rg_debtType)
    public RadioGroup tg_debtType;
    @BindView(R.id.a_debtor_rb_debt)
    public RadioButton rb_debt;
    @BindView(R.id.a_debtor_cb_book)
    public CheckBox cb_book;
    @BindView(R.id.a_debtor_cb_hideDebtor)
    public CheckBox cb_hideDebtor;
    @BindView(R.id.a_debtor_recycler_debtBack)
    public HeaderRecyclerView recycler_debtBack;
    @BindView(R.id.a_debtor_view_inputCursor)
    public View view_inputCursor;
    @BindView(R.id.debt_sort_cb)
    public CheckBox debtSortCb;

    @BindView(R.id.all_checked)
    public CheckBox all_checked;
    /**
     * 排序方法
     */
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private DebtDetailAdapter2 ad_debtorDetail;
    private DebtorNameAdapter ad_debtorName;
    private ResultAdapter ad_debtBack;
    /**
     * Currently selected customer, taken from list_debtor by setDebtorUser; it stays null until a
     * customer has been selected, and getDebtorDetail(boolean) dereferences it, so it must be set
     * before that method runs.
     */
    E_Debt debt;
    /**
     * Customer id to select on the next reload, 0 meaning none; set from the intent extra and from
     * the add-debt and edit-customer dialogs, and cleared when the user taps a customer or when
     * setDebtorUser gets an index outside the list.
     */
    private long debtor_id = 0;
    /**
     * Book filter passed to the customer count and the debt queries; the popup in onClickAddDebtor
     * sets it from the chosen entry, whose first item 所有账本 is built without an id.
     */
    private long book_id = 0;
    /**
     * These lists are created in the init methods and handed to their adapters, and afterwards
     * they are only cleared and refilled, keeping the instance each adapter was given.
     */
    private List<E_BackDetail_1> list_back;
    private List<E_DebtDetail2> list_detail;
    private List<E_Debt> list_debtor;
    private Animation anim_cursor,anim_up, anim_down;
    /**
     * Unpaid total of the checked entries after PublicTools.fourFiveSave2; when it is 0,
     * backMoney() tests the typed amount against the customer's whole remaining debt instead.
     */
    private double allMoney;
    /**
     * Amount text built on the keypad (at most 11 characters) or filled with the formatted total
     * by showAllDebt; backMoney() reads the amount from tv_backMoney, not from this field.
     */
    private String backMoney ="";
    /**
     * Position of the selected customer in list_debtor; after filtering it can point past the end,
     * so getDebtorName resets it to 0 and onClickPledge and onClickAddDebt compare it with the
     * list size first.
     */
    private int checkedIndex = 0;
    /**
     * Number of checked entries; showMoney shows it in the commit button as 还款(n), or plain 还款
     * when it is 0.
     */
    private int orderNumber;
    private int pageNumberName = 1;
    /**
     * 1-based page number sent as current with each server request and shared by both tabs; it
     * rises when a list is scrolled to the bottom, falls back when that page comes back empty, and
     * returns to 1 on a new customer, a repayment or a reload.
     */
    private int scrollIndex = 1;
    /**
     * Compared with the current connectivity in getDebtorDetail(boolean); when the two differ the
     * page counter goes back to 1 before the request.
     */
    private boolean oldNetwork = true;
    private String TAG = "ssssA_Debtor";
    /**
     * 微信分享缩略图尺寸
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Names of the five sort modes; the index of each entry is the showDebtorType value that
     * sort() handles, so the order here has to match the branches there.
     */
    private final List<E_Spring> sortLists = new ArrayList<>();
    /**
     * Stale markers for the debt tab and the repayment tab: the tab listener reloads a tab only
     * when its marker is set or its list is empty. refreshDebt is cleared when a debt load starts,
     * refreshBack when repayment data arrives.
     */
    private boolean refreshDebt = true;
    private boolean refreshBack = true;
    /**
     * Id of the customer last shown by setDebtorUser, or -1; getDebtorName uses it once to find
     * that customer in the rebuilt list and then sets it back to -1, and getPledgeCount queries
     * with it right after setDebtorUser sets it.
     */
    private long selectedDebtorId = -1;
    /**
     * When false, the next online debt load shows no loading dialog; its response sets it back to
     * true, and each keystroke in the search box clears it.
     */
    private boolean showLoad = true;

    /**
     * Pledge summary rows from D_PledgeCount2; only the number in the first row is shown.
     */
    private List<E_PledgeCountTitle> list_countTitle = new ArrayList<>();
    /**
     * Time of the last accepted select-all toggle, used by the two-second guard in
     * onCheckAllChanged; local loads and showAllDebt set it to 0 so the next toggle after fresh
     * data passes.
     */
    private long checkAllTime;
    /**
     * Time getDebtorName last started; setRefreshData skips any refresh that comes within 5
     * seconds of it.
     */
    private long refreshTime;

    /**
     * Kept in a field so code that sets all_checked itself can detach it, change the state and
     * attach the same instance again without starting a load.
     */
    private final CompoundButton.OnCheckedChangeListener allCheckListener = this::onCheckAllChanged;
    /**
     * Ids of the checked entries, rebuilt from the flags by recordCheckDebt; list_detail is
     * replaced on every load, so alignCheckAndUpdateBottomInf uses these ids to check the same
     * entries again.
     */
    private final List<Long> checkDebts = new ArrayList<>();

    /**
     * Target scene for shareWeixin; SendMessageToWX.Req.WXSceneSession sends the image to a chat.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Active sort mode 0 to 4, read from AppState in setInitView and written back whenever the
     * user picks another mode.
     */
    private int showDebtorType = 0;

    /**
     * Last customer result from D_DebtorCount2, handed back into its start call on the next
     * reload.
     */
    private final List<E_Debt> preDebtors = new ArrayList<>();
    /**
     * Public switch: while true the debt tab reads the local database even when online, and each
     * local debt load sets it back to false.
     */
    public boolean isLocalData = false;


    /**
     * Guarded select-all handler: a toggle within 2 seconds of the last accepted one is ignored,
     * e.g. accepted at 10.0 s, ignored at 11.5 s, accepted at 12.1 s. Checking resets paging to
     * page 1 because select-all reloads every page from the start.
     */
    private void onCheckAllChanged(CompoundButton buttonView, boolean isChecked) {
        // 两次点击间隔时间不能小于2秒
        if (System.currentTimeMillis() - checkAllTime < 2_000) {
            return;
        }
        checkAllTime = System.currentTimeMillis();
        if (isChecked) {
            scrollIndex = 1;
        }
        checkedDebt(isChecked);
    }

    /**
     * 设置选中的欠款详细信息(欠款和已还款)
     */
    private void alignCheckAndUpdateBottomInf(boolean checked){
        // Applies check flags to freshly loaded entries: with checked true every entry is set,
        // then each entry whose id is in checkDebts is set as well, so selections made before a
        // reload come back. Flags are only raised here, never cleared, and the bottom bar is
        // recomputed last.
        if (checked){
            try {
                for (E_DebtDetail2 debtDetail : list_detail) {
                    debtDetail.setIsChecked(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //对比选中的Id
        if (!list_detail.isEmpty()) {
            for (E_DebtDetail2 detail2 : list_detail) {
                if (checkDebts.contains(detail2.getId())){
                    detail2.setIsChecked(1);
                }
            }
        }
        updateBottomInfo();
    }

    /**
     * 还款操作
     */
    private void backMoney(double finalMoney) {
        // A zero amount never reaches the network. The AppState.networkConnect check below also stops
        // the request before any thread is started.
        if (finalMoney == 0) {
            MyToast.showToast("请输入还款金额!");
        } else {
            if (!AppState.networkConnect){
                MyToast.showToast("还款失败，请检查网络连接");
                return;
            }
            // Posts a repayment of finalMoney against the checked entries. The request is built on
            // a pool thread; on success the returned repayment rows are inserted and the returned
            // debt rows updated in the local database, and then the UI thread clears the checks,
            // resets the bottom bar and page counter and reloads the customers.
            Logs.d(TAG, "backMoney: 调用还款 接口u");
            // The worker iterates a copy, so the UI thread can clear or refill list_detail while
            // the ids are collected without disturbing the loop.
            final List<E_DebtDetail2> detailSnapshot = new ArrayList<>(list_detail);
            PublicTools.getOneThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    double backMoney = finalMoney;
                    JSONArray jsonArray  = new JSONArray();
                    for (int i = 0 ; i < detailSnapshot.size() ; i++ ){
                        E_DebtDetail2 detail2 = detailSnapshot.get(i);
                        // Only checked entries go into debtorDetailIds; when nothing is checked,
                        // as when backMoney() ran with allMoney at 0, the request carries an empty
                        // array.
                        if (detail2.getIsChecked() == 1) {
                            // 添加到集合内
                            jsonArray.put(detail2.getId());
                        }
                    }
                    HttpRequest2<E_DebtBackInsert> request2 = new HttpRequest2<>();
                    request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_DebtBackInsert>() {
                        @Override
                        public void onReturn(E_BaseResult2<E_DebtBackInsert> baseResult) {
                            // A 400 reply is reported as a connection problem and any other
                            // non-200 code shows the server message; in both cases nothing local
                            // changes and the checks stay as they were.
                            if (baseResult.getCode() != 200) {
                                if (baseResult.getCode() == 400) {
                                    MyToast.showToast("还款失败，请检查网络连接");
                                } else {
                                    MyToast.showToast(baseResult.getMessage());
                                }
                                return;
                            }
                            // Both tabs are marked stale because a repayment changes the open
                            // entries and adds repayment rows. The loop below reads the live
                            // list_detail and marks the page of each entry still checked there
                            // when the reply arrives.
                            refreshBack = true;
                            refreshDebt = true;

                            //刷新页面
                            for (int i = 0; i < list_detail.size(); i++) {
                                E_DebtDetail2 detail2 = list_detail.get(i);
                                if (detail2.getIsChecked() == 1) {
                                    // 清空欠款详细信息刷新状态
                                    AppState.getPageRefreshs().getPage(detail2.getPageId()).setWriteRefresh(false);
                                }
                            }
                            // The database writes run on their own thread and only the UI work is
                            // posted back; checkDebts is cleared there so the reload does not
                            // re-check entries that were just repaid.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    E_DebtBackInsert data = baseResult.getData();
                                    // 插入最新的还款记录
                                    D_DebtBack.insert(data.getDebtorBacks());
                                    // 刷新欠款信息
                                    D_DebtDetail.update(data.getDebtorDetails());

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkDebts.clear();
                                            MyToast.showToast("还款成功", 1);
                                            clearShow();
                                            scrollIndex = 1;
                                            // Reloading the customers runs setDebtorUser again,
                                            // which also fetches the detail list and pledge count
                                            // anew.
                                            getDebtorName();
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                    Map<String, Object> map = new HashMap<>();
                    map.put("debtorDetailIds", jsonArray.toString());
                    map.put("debtorId", debt.getDebtor_id());
                    // backMoney here is the local copy of finalMoney, not the field of the same
                    // name.
                    map.put("backMoney", backMoney);
                    // 操作员工id
                    map.put("workId", AppState.getUserData().getUserWorker().getWorkId());
                    Type type = new TypeToken<E_BaseResult2<E_DebtBackInsert>>() {
                    }.getType();
                    request2.httpPost(map, HttpUrl.setDebtBack, type);
                }
            });

        }
    }

    /**
     * 清空所有显示信息
     */
    private void clearShow(){
        // Resets the bottom bar: with orderNumber 0 the button reads 还款, the total shows a
        // formatted 0 and the amount text is emptied.
        orderNumber = 0;
        allMoney = 0;
        backMoney = "";
        showMoney("");
    }

    /**
     * 生成微信请求的唯一标识
     */
    private String buildTransaction(final String type) {
        // The type is prefixed to the current time in milliseconds, so shareWeixin's call yields
        // img followed by the digits; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 全选时加载全部欠款, 取消时清除选中
     */
    @SuppressLint("SetTextI18n")
    private void checkedDebt(boolean isChecked) {
        // Clearing checkDebts first means select-all starts from nothing and unselect drops every
        // remembered id. Selecting calls getDebtDetail(true), which reloads page by page and
        // checks everything at the end; unselecting only clears the flags in memory through
        // showAllDebt(false).
        checkDebts.clear();
        if (isChecked) {
            if (debt != null) {
                getDebtDetail(true);
            }
        } else {
            showAllDebt(false);
        }
    }

    /**
     * Opens pledge management for the selected customer, with checked_all true when the displayed
     * pledge count is exactly 0. Any A_PledgeManager registered with ActivityCallback is removed
     * before the new one starts.
     */
    @OnClick(R.id.a_debtor_tv_pledge)
    public void onClickPledge() {
        if (checkedIndex >= list_debtor.size()) {
            return;
        }
        ActivityCallback.Companion.instance().removeAct(A_PledgeManager.class.getSimpleName());
        Intent intent = new Intent(this, A_PledgeManager.class);
        String pledgeNumber = tv_pledgeNumber.getText().toString();
        intent.putExtra("debtor_id", list_debtor.get(checkedIndex).getDebtor_id());
        intent.putExtra("checked_all", TextUtils.equals(pledgeNumber, "0"));
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    /**
     * 分享到微信好友
     */
    private void shareWeixin(Bitmap shareBmp) {
        // Sends the bitmap as an image message with a 150 by 150 thumbnail stored as PNG bytes.
        // The passed bitmap is recycled once the image object and thumbnail are built, so the
        // caller must not draw it again.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        WXImageObject imgObj = new WXImageObject(shareBmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBmp, THUMB_SIZE, THUMB_SIZE, true);
        shareBmp.recycle();
        msg.thumbData = BitmapUtils2.toPngBytes(thumbBmp,true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        wxApi.sendReq(req);
    }

    /**
     * 选中客户全部欠款,根据欠款总额选中欠款记录
     */
    private void showAllDebt(boolean isChecked) {
        //刷新欠款详情选中信息
        if (list_detail != null && !list_detail.isEmpty()){
            // Sets or clears every loaded entry in one pass. When checking, the total is the sum
            // of getRealDebtMoney, e.g. 100, 50.5 and 20 give allMoney 170.5, backMoney its
            // formatted text and the button 还款(3). An empty or null list leaves the bottom bar as
            // it was. checkAllTime is reset so the next toggle passes the guard.
            double allReal = 0;
            for (int i = 0; i < list_detail.size(); i++) {
                E_DebtDetail2 detail2 = list_detail.get(i);
                detail2.setIsChecked(isChecked ? 1 : 0);
                if (isChecked) {
                    allReal += detail2.getRealDebtMoney();
                }
            }
            allMoney = PublicTools.fourFiveSave2(allReal);
            backMoney = PublicTools.formatDoubleAsLength(allMoney);
            orderNumber = isChecked ? list_detail.size() : 0;
            if (orderNumber == 0) {
                tv_commit.setText("还款");
            } else {
                tv_commit.setText("还款(" + (orderNumber) + ")");
            }
            tv_backAllMoney.setText(backMoney);
            tv_backMoney.setText(backMoney);
            ad_debtorDetail.notifyDataSetChanged();
            checkAllTime = 0;
        }
    }

    /**
     * 重置底部显示信息
     */
    @SuppressLint("SetTextI18n")
    private void showMoney(String showMoney) {
        // Writes the bottom bar from orderNumber and allMoney; the argument goes only into the
        // amount text, so callers pass an empty string to leave the amount blank.
        if (orderNumber == 0) {
            tv_commit.setText("还款");
        } else {
            tv_commit.setText("还款(" + (orderNumber) + ")");
        }
        tv_backAllMoney.setText(PublicTools.formatDoubleAsLength(allMoney));
        tv_backMoney.setText(showMoney);
    }

    /* 按选中的排序方式(字母/金额/赊欠时长/开单时间/还款时间)排序客户 */
    private void sort() {
        // Sorts list_debtor in place by showDebtorType: 0 by pinyin, 1 by remaining debt with the
        // largest first, 2 by earliest debt time ascending, 3 by rank debt time and 4 by last
        // repayment time, both with the newest first. Time fields are compared as text, and any
        // exception is only logged.
        try {
            if (!sortLists.isEmpty()){
                debtSortCb.setText(sortLists.get(showDebtorType).getName());
            }
            if (showDebtorType == 0) {
                Collections.sort(list_debtor, pinyinComparator);
            } else if (showDebtorType == 1) {
                Collections.sort(list_debtor, (debt, debt1) -> {
                    // The difference is mapped to -1, 0 or 1 rather than cast to int, so 100.4
                    // against 100.0 gives 1 instead of truncating to 0.
                    double difference = debt1.getRealDebtMoney() - debt.getRealDebtMoney();
                    return difference > 0 ? 1 : difference == 0 ? 0 : -1;
                });
            } else if (showDebtorType == 2) {
                Collections.sort(list_debtor, (debt, debt1) -> {
                    // An empty time on the first customer returns 1 and on the second returns -1,
                    // which moves customers without a time to the end; modes 3 and 4 use the same
                    // rule.
                    if (TextUtils.isEmpty(debt.getMinDebtTime())){
                        return 1;
                    }
                    if (TextUtils.isEmpty(debt1.getMinDebtTime())){
                        return -1;
                    }
                    // Ascending order on the text puts the smallest minimum debt time first.
                    return debt.getMinDebtTime().compareTo(debt1.getMinDebtTime());
                });
            } else if (showDebtorType == 3) {
                Collections.sort(list_debtor, (debt, debt1) ->{
                    if (TextUtils.isEmpty(debt.getRankDebtTime())){
                        return 1;
                    }
                    if (TextUtils.isEmpty(debt1.getRankDebtTime())){
                        return -1;
                    }
                    return debt1.getRankDebtTime().compareTo(debt.getRankDebtTime());
                });
            } else if (showDebtorType == 4) {
                Collections.sort(list_debtor, (debt, debt1) ->{
                    if (TextUtils.isEmpty(debt.getMaxBackTime())){
                        return 1;
                    }
                    if (TextUtils.isEmpty(debt1.getMaxBackTime())){
                        return -1;
                    }
                    return debt1.getMaxBackTime().compareTo(debt.getMaxBackTime());
                });
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
    }

    /**
     * 更新底部信息
     */
    private void updateBottomInfo() {
        // Recomputes the bottom bar from the flags: each checked entry adds debtMoney minus
        // backMoney, e.g. 200 with 50 already repaid adds 150. The select-all box is then set to
        // whether every loaded entry is checked, with its listener detached so this starts no
        // select-all load.
        double checkedMoney = 0;
        backMoney = "";
        orderNumber = 0;
        if (!list_detail.isEmpty()) {
            for (int i = 0; i < list_detail.size(); i++) {
                E_DebtDetail2 detail2 = list_detail.get(i);
                if (detail2.getIsChecked() == 1) {
                    checkedMoney += (detail2.getDebtMoney() - detail2.getBackMoney());
                    orderNumber++;
                }
            }
        }
        allMoney = PublicTools.fourFiveSave2(checkedMoney);
        showMoney(PublicTools.formatDoubleAsLength(allMoney));
        all_checked.setOnCheckedChangeListener(null);
        all_checked.setChecked(orderNumber == list_detail.size());
        all_checked.setOnCheckedChangeListener(allCheckListener);
    }


    /**
     * Builds a statement for the checked entries and shows it in DialogDebtPrintView; on confirm
     * the rendered bitmap goes to shareWeixin. Issuer details come from the bill settings when
     * they are set, otherwise from the user profile, and the order number is the table id joined
     * to a random number.
     */
    @OnClick(R.id.debt_print_weixin)
    public void ShareWeixin(){
        // The enabled flag is raised only while the dialog is built, so its button reads 分享.
        BluetoothPrintHelper.setEnabled(true);

        DebtorRecord record = new DebtorRecord();
        if (!AppState.getUserData().getBillSetting().isNull()) {
            Logs.d("有设置" + AppState.getUserData().getBillSetting().getPhone());
            record.setContactName(AppState.getUserData().getBillSetting().getUserName());
            // 账单设置: 设置操作员手机号
            record.setContactPhone(AppState.getUserData().getBillSetting().getPhone());
            record.setAddress(AppState.getUserData().getBillSetting().getAddress());
            // 账单设置: 设置操作员档口
            record.setStallName(AppState.getUserData().getBillSetting().getStopName());
        } else {
            Logs.d("没有设置" + AppState.getUserData().getPhone());
            record.setContactName(AppState.getUserData().getNickName());
            // 设置操作员手机号
            record.setContactPhone(AppState.getUserData().getPhone());
            record.setAddress(AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber());
            // 设置操作员档口
            record.setStallName(AppState.getUserData().getGateName());
        }
        // 订单号
        record.setOrderNumber(AppState.getUserData().getTableId() + PublicTools.getRandomNumber());
        // 客户名称
        record.setCustomerName(tv_name.getText().toString());
        // 操作时间
        record.setTime(PublicTools.getDateTime());

        // Each checked entry adds its unpaid part; a total of 0, whether nothing is checked or
        // every checked entry is settled, stops before any dialog appears.
        double allMoney = 0;
        for (E_DebtDetail2 debtDetail : list_detail) {
            if (debtDetail.getIsChecked() == 1) {
                record.getDetails().add(debtDetail);
                allMoney += (debtDetail.getDebtMoney() - debtDetail.getBackMoney());
            }
        }
        record.setMoney(allMoney);

        if (allMoney == 0) {
            MyToast.showToast("请选择打印目标");
            return;
        }

        new DialogDebtPrintView(record).setOnSelectListener(new DialogDebtPrintView.OnSelectListener() {
            @Override
            public void onSelect(boolean result, DebtorRecord record, Bitmap bitmap) {
                if (!result) {
                    return;
                }
                shareWeixin(bitmap);
            }
        });
        BluetoothPrintHelper.setEnabled(false);
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public int setInitLayout() {
        return R.layout.a_debtor;
    }

    @Override
    public void finish() {
        // When AppState.publicBookOpen is set, the public book (id 0) write page opens before this
        // activity closes.
        if (AppState.publicBookOpen) {
            Intent intent = new Intent(this, A_WriteViewPager.class);
            intent.putExtra("book_id", 0);
            intent.putExtra("book_name", "公共账本");
            AppState.publicBookOpen = true;
            startActivity(intent);
        }
        // The close transition is set after super.finish() so it applies to this activity's exit.
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    /**
     * Opens the add-debt dialog with the selected customer's name, or an empty name when
     * checkedIndex lies outside the list. On success the new entry's debtor id is stored so the
     * reload selects that customer, and both tabs are marked stale.
     */
    @OnClick(R.id.a_debtor_tv_addDebt)
    public void onClickAddDebt() {
        if (PublicTools.isDoubleClick()) {
            return;
        }

        MyDialogAddDebt dialogAddDebt = new MyDialogAddDebt();
        dialogAddDebt.setOnSelectListener(new MyDialogAddDebt.OnSureListener() {
            @Override
            public void OnSure(E_DebtDetail detail) {
                debtor_id = detail.getDebtor_id();
                Logs.d("创建成功");
                MyToast.showToast("创建成功!");
                refreshDebt = true;
                refreshBack = true;
                getDebtorName();
            }
        });
        dialogAddDebt.show(list_debtor.size() > checkedIndex?list_debtor.get(checkedIndex).getName():"", debt);
    }

    /**
     * Book filter: loads all books, offers 所有账本 followed by one entry per book, and on a pick
     * shows the name, stores its id in book_id and reloads the customers; dismissing the popup
     * unchecks cb_book.
     */
    @OnClick(R.id.a_debtor_cb_book)
    public void onClickAddDebtor() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        D_Book.selectAll(null, 0, 0, new BaseObserver<List<E_Book>>() {
            @Override
            public void onNext(@NonNull List<E_Book> list) {
                super.onNext(list);
                List<E_Spring> springs = new ArrayList<>();
                springs.add(new E_Spring().setName("所有账本"));
                for (E_Book book : list) {
                    springs.add(new E_Spring().setName(book.getName()).setId(book.getId()));
                }
                MyPopupList popupList = new MyPopupList(springs, cb_book.getWidth());
                popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int position) {
                        cb_book.setText(springs.get(position).getName());
                        // Picking a book leaves checkedIndex and debtor_id as they are, so the
                        // reload tries to keep the current selection and falls back to index 0 if
                        // it is now past the end.
                        book_id = springs.get(position).getId();
                        getDebtorName();
                    }

                    @Override
                    public void OnDismiss() {
                        cb_book.setChecked(false);
                    }
                });
                popupList.showAsDropDown(cb_book);
            }
        });
    }

    /**
     * Guards against double taps; every check on the amount happens in backMoney().
     */
    @OnClick(R.id.a_debtor_btn_commit)
    public void onClickCommit() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        backMoney();
    }

    @OnClick(R.id.a_debtor_tv_return)
    public void onClickReturn() {
        finish();
    }

    /**
     * Shows the number pad, starts the cursor animation and slides the bottom bar up. Delete drops
     * the last character, minus does nothing, and confirm closes the pad, slides the bar down and
     * runs backMoney().
     */
    @OnClick(R.id.a_debtor_cl_backMoney)
    public void onClickShowKeypad() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        view_inputCursor.startAnimation(anim_cursor);
        view_inputCursor.setVisibility(View.VISIBLE);
        ll_endDebt.startAnimation(anim_up);
        MyDialogNumberDebtBack dialogNumber = new MyDialogNumberDebtBack();
        dialogNumber.setOnSelectListener(new MyDialogNumberDebtBack.OnSelectListener() {
            @Override
            public void onClickMinus() {

            }

            @Override
            public void onClickDelete() {
                if (backMoney.length() > 0) {
                    backMoney = backMoney.substring(0, backMoney.length() - 1);
                }
                tv_backMoney.setText(backMoney);
            }

            @Override
            public void onDismiss() {
                Logs.d("onDismiss: 关闭");
                ll_endDebt.startAnimation(anim_down);
                view_inputCursor.clearAnimation();
                view_inputCursor.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onClickNumber(int number) {
                // Checked before appending: with backMoney at 11 characters any new digit would
                // make 12 and is dropped.
                if ((backMoney + number).length() > 11) {
                    return;
                }
                backMoney = backMoney + number;
                tv_backMoney.setText(backMoney);
            }

            @Override
            public void onSure() {
                ll_endDebt.startAnimation(anim_down);
                view_inputCursor.clearAnimation();
                view_inputCursor.setVisibility(View.INVISIBLE);
                dialogNumber.dismiss();
                backMoney();
            }
        });
    }

    /**
     * Opens the customer editor for the selected customer. changeUser stores the edited id for
     * reselection, both changeUser and onSelect mark every page holding that customer's entries so
     * their write views reload, and closing the dialog reloads the customer list.
     */
    @OnClick(R.id.debtor_info_container)
    public void onClickUpdateUser() {
        if (PublicTools.isDoubleClick()) {
            return;
        }
        if (debt == null) {
            MyToast.showToast("未指定客户");
            return;
        }
        Log.d(TAG, "选中的id: " + debt.getDebtor_id());
        MyDialogNewDebtor dialogNewDebtor = new MyDialogNewDebtor();
        dialogNewDebtor.show("修改客户信息", debt, true);
        dialogNewDebtor.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
            @Override
            public void changeUser(long debtor_id) {
                // 记录修改后的客户并清空相关页面的刷新状态
                A_Debtor.this.debtor_id = debtor_id;
                D_Debtor.selectDebtorPage(debtor_id, new BaseObserver<List<Long>>() {
                    @Override
                    public void onNext(@NonNull List<Long> list) {
                        super.onNext(list);
                        // 清空所有指定页面的记录
                        for (long pageId : list) {
                            // 清空欠款详细信息刷新状态
                            AppState.getPageRefreshs().getPage(pageId).setWriteRefresh(false);
                        }
                    }
                });
            }

            @Override
            public void dismiss() {
                // 刷新欠款客户
                getDebtorName();
            }

            @Override
            public void onSelect(String string, long debtor_id) {
                MyToast.showToast("修改成功", 1);
                D_Debtor.selectDebtorPage(debtor_id, new BaseObserver<List<Long>>() {
                    @Override
                    public void onNext(@NonNull List<Long> list) {
                        super.onNext(list);
                        // 清空所有指定页面的记录
                        for (long pageId : list) {
                            // 清空欠款详细信息刷新状态
                            AppState.getPageRefreshs().getPage(pageId).setWriteRefresh(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every return to the screen marks both tabs stale and reloads the customers, which also
     * restarts the 5-second window of setRefreshData.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshDebt = true;
        refreshBack = true;
        getDebtorName();
    }

    /**
     * Builds the same statement as ShareWeixin from the checked entries, stopping with a prompt
     * when their unpaid sum is 0; on confirm the bitmap is shared or sent to the printer as
     * described inside the listener.
     */
    @OnClick(R.id.debt_print_container)
    public void printDebtor() {
        DebtorRecord record = new DebtorRecord();
        if (!AppState.getUserData().getBillSetting().isNull()) {
            Logs.d("有设置" + AppState.getUserData().getBillSetting().getPhone());
            record.setContactName(AppState.getUserData().getBillSetting().getUserName());
            // 账单设置: 设置操作员手机号
            record.setContactPhone(AppState.getUserData().getBillSetting().getPhone());
            record.setAddress(AppState.getUserData().getBillSetting().getAddress());
            // 账单设置: 设置操作员档口
            record.setStallName(AppState.getUserData().getBillSetting().getStopName());
        } else {
            Logs.d("没有设置" + AppState.getUserData().getPhone());
            record.setContactName(AppState.getUserData().getNickName());
            // 设置操作员手机号
            record.setContactPhone(AppState.getUserData().getPhone());
            record.setAddress(AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber());
            // 设置操作员档口
            record.setStallName(AppState.getUserData().getGateName());
        }
        // 订单号
        record.setOrderNumber(AppState.getUserData().getTableId() + PublicTools.getRandomNumber());
        // 客户名称
        record.setCustomerName(tv_name.getText().toString());
        // 操作时间
        record.setTime(PublicTools.getDateTime());

        double allMoney = 0;
        for (E_DebtDetail2 debtDetail : list_detail) {
            if (debtDetail.getIsChecked() == 1) {
                record.getDetails().add(debtDetail);
                allMoney += (debtDetail.getDebtMoney() - debtDetail.getBackMoney());
            }
        }
        record.setMoney(allMoney);

        if (allMoney == 0) {
            MyToast.showToast("请选择打印目标");
            return;
        }

        new DialogDebtPrintView(record).setOnSelectListener(new DialogDebtPrintView.OnSelectListener() {
            @Override
            public void onSelect(boolean result, DebtorRecord record, Bitmap bitmap) {
                if (!result) {
                    return;
                }
                // A print already in progress blocks a second one. Otherwise the image is shared
                // when isEnabled() is true, or printed over Bluetooth when it is not.
                if (BluetoothPrintHelper.isPrinting()) {
                    Logs.d(TAG, "onPrinter: 正在打印");
                    MyToast.showToast("正在打印");
                    return;
                }
                if ( BluetoothPrintHelper.isEnabled() ) {
                    shareWeixin(bitmap);
                    BluetoothPrintHelper.setEnabled(false);
                }else {
                    // Printed before any notebook set the print callback, the statement is still uploaded.
                    if (BluetoothPrintHelper.callback == null) {
                        BluetoothPrintHelper.setPrintCallback(new BluetoothPrintHelper.PrintCallback() {
                            @Override
                            public void onPrintAccount(StockBill bill) {
                            }

                            @Override
                            public void onPrintDebt(DebtorRecord debtBill) {
                                A_WriteViewPager.uploadBill(debtBill);
                            }
                        });
                    }
                    BluetoothPrintHelper.printDebt(A_Debtor.this, bitmap, record);
                }
            }
        });

    }

    /**
     * Sets up the animations, reads an optional debtor_id extra, builds the three lists and
     * applies the stored sort mode. A non-zero debtor_id checks cb_hideDebtor so settled customers
     * stay listed; this happens before that checkbox's listener is attached, so it starts no load
     * of its own.
     */
    @Override
    public void setInitView() {
        Bundle bundle = getIntent().getExtras();
        anim_cursor = AnimationUtils.loadAnimation(this, R.anim.anim_cursor);
        anim_up = AnimationUtils.loadAnimation(this, R.anim.anim_move_top);
        anim_down = AnimationUtils.loadAnimation(this, R.anim.anim_move_bottom);

        if (bundle != null) {
            if (bundle.containsKey("debtor_id")) {
                debtor_id = bundle.getLong("debtor_id");
                if (debtor_id != 0){
                    cb_hideDebtor.setChecked(true);
                }
            }
        }
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        initRecyclerDebtor();
        initRecyclerDetail();
        initRecyclerDebtBack();
        // ad_debtorName must exist before its mode is set, which is why the recycler setup runs
        // first.
        showDebtorType = AppState.getDebtSortType();
        ad_debtorName.mode = showDebtorType;
        //初始化UI
        if (sortLists.isEmpty()){
            // 按字母排序
            sortLists.add(new E_Spring().setName("按字母顺序排序"));
            sortLists.add(new E_Spring().setName("按欠款金额排序"));
            sortLists.add(new E_Spring().setName("按赊欠时长排序"));
            sortLists.add(new E_Spring().setName("按开单时间排序"));
            sortLists.add(new E_Spring().setName("按还款时间排序"));
        }
        debtSortCb.setText(sortLists.get(showDebtorType).getName());

        edt_findName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reloads the customers; showLoad false suppresses the loading
                // dialog on the debt request that follows.
                showLoad = false;
                getDebtorName();
                Logs.e("ssssonTextChanged: ", "" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tg_debtType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs updates the header total (remaining debt or total repaid) and
                // reloads that tab only when it is stale or empty; getDebtDetail(false) itself
                // picks the server or local source for whichever tab is now checked.
                if (rb_debt.isChecked()) {
                    // 欠款列表
                    // 显示总金额
                    if (debt != null) {
                        String result ="<small>总欠:¥ </small><font color='#ff5733'><b>"+ PublicTools.formatDouble2(debt.getDebt_money() - debt.getBack_money()) + "</b></font>";
                        tv_allMoney.setText(Html.fromHtml(result));
                    }
                    if (refreshDebt) {
                        scrollIndex = 1;
                        if (debt != null) {
                            getDebtDetail(false);
                        }
                    } else {
                        if (list_detail.size() == 0 && debt != null) {
                            getDebtDetail(false);
                        }
                    }
                    ll_endDebt.setVisibility(View.VISIBLE);
                    recycler_debtBack.setVisibility(View.GONE);
                    recycler_debtor_detail.setVisibility(View.VISIBLE);
                } else {
                    // 还款列表
                    // 显示总金额
                    if (debt != null) {
                        String result ="<small>总还:¥ </small><font color='#00baad'><b>"+ PublicTools.formatDouble2(debt.getBack_money()) + "</b></font>";
                        tv_allMoney.setText(Html.fromHtml(result));
                    }

                    if (refreshBack) {
                        scrollIndex = 1;
                        if (debt != null) {
                            getDebtDetail(false);
                        }
                    } else {
                        if (list_back.size() == 0 && debt != null) {
                            getDebtDetail(false);
                        }
                    }
                    ll_endDebt.setVisibility(View.GONE);
                    recycler_debtBack.setVisibility(View.VISIBLE);
                    recycler_debtor_detail.setVisibility(View.GONE);
                }
            }
        });
        // Showing or hiding settled customers changes only the filter in filledData, yet the whole
        // customer list is reloaded.
        cb_hideDebtor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getDebtorName();
            }
        });
        all_checked.setOnCheckedChangeListener(allCheckListener);
    }

    /**
     * 重写刷新方法
     */
    @Override
    public void setRefreshData() {
        // Skips the reload if getDebtorName started less than 5 seconds ago, e.g. a refresh 3 s
        // after onResume does nothing while one 6 s after reloads.
        Log.d("ssss", "setRefreshData: 刷新");
        if (System.currentTimeMillis() - refreshTime < 5000){
            return;
        }
        getDebtorName();
    }

    /*
     * 复制客户信息并生成首字母, 再按筛选条件填充客户列表
     */
    private void filledData(List<E_Debt> debtors) {
        // Copies each customer into a new E_Debt, adds a sort letter and keeps those that pass the
        // filter. With cb_hideDebtor checked, or with any search text, every customer is kept;
        // otherwise only those with back_money below debt_money, so a customer who owes 300 and
        // has repaid 300 is left out.
        List<E_Debt> lists = new ArrayList<>();
        for (int i = 0; i < debtors.size(); i++) {
            E_Debt debt1 = new E_Debt();
            String name = debtors.get(i).getName();
            debt1.setName(name);
            debt1.setDebtor_id(debtors.get(i).getDebtor_id());
            debt1.setTime(debtors.get(i).getTime());
            debt1.setDebt_money(debtors.get(i).getDebt_money());
            debt1.setBack_money(debtors.get(i).getBack_money());
            debt1.setCompany(debtors.get(i).getCompany());
            debt1.setPhone(debtors.get(i).getPhone());
            debt1.setSex(debtors.get(i).getSex());
            debt1.setWarnMoney(debtors.get(i).getWarnMoney());
            debt1.setWarnTime(debtors.get(i).getWarnTime());
            debt1.setRemark(debtors.get(i).getRemark());
            debt1.setRankDebtTime(debtors.get(i).getRankDebtTime());
            // 设置时间等信息
            debt1.setMinDebtTime(debtors.get(i).getMinDebtTime());
            debt1.setMaxDebtTime(debtors.get(i).getMaxDebtTime());
            debt1.setMaxBackTime(debtors.get(i).getMaxBackTime());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getFirstLettersUpper(debtors.get(i).getName());
            // 正则表达式，判断首字母是否是英文字母
            String sortString;
            // The sort letter is the first letter of the pinyin initials. Empty results and
            // non-letter starts get "#".
            if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    debt1.setSortLetters(sortString.toUpperCase());
                } else {
                    debt1.setSortLetters("#");
                }
            } else {
                debt1.setSortLetters("#");
            }
            lists.add(debt1);
        }
        // list_debtor is cleared only after all copies are built, then refilled and sorted in
        // place.
        list_debtor.clear();
        for (int i = 0; i < lists.size(); i++) {
            if (!cb_hideDebtor.isChecked()) {
                if (edt_findName.length() > 0) {
                    list_debtor.add(lists.get(i));
                } else {
                    if (lists.get(i).getBack_money()< lists.get(i).getDebt_money()) {
                        list_debtor.add(lists.get(i));
                    }
                }
            } else {
                list_debtor.add(lists.get(i));
            }
        }
        sort();
    }

    /**
     * Local source for the repayment tab, used offline or after a server error: reads this
     * customer's repayment groups with page id 0, replaces list_back with them and shows an empty
     * hint when there are none. It also clears refreshBack and checkAllTime.
     */
    private void getDebtBack(long debtor_id) {
        E_FindDebt find = new E_FindDebt();
        find.setPageId(0);
        find.setDebtorId(debtor_id);
        new D_DebtBack2(MyApplication.getDb(), find).start(new BaseObserver<List<E_BackDetail_1>>() {
            @Override
            public void onNext(@NonNull List<E_BackDetail_1> backLists) {
                super.onNext(backLists);
                checkAllTime = 0;
                refreshBack = false;
                list_back.clear();
                list_back.addAll(backLists);
                ad_debtBack.notifyDataSetChanged();
                if (backLists.size() == 0) {
                    recycler_debtBack.addEmpty("当前没有任何还款信息", 0);
                } else {
                    recycler_debtBack.clearFooterHeader();
                }
            }
        });
    }

    /**
     * 欠款列表数据获取
     */
    private void getDebtDetail(long debtor_id, long book_id, boolean checkALL) {
        // Local source for the debt tab, used offline, while isLocalData is set, or after a server
        // error. It returns the whole list at once, so the page counter plays no part; list_detail
        // is replaced and the checks are realigned, with checkALL true selecting every entry.
        isLocalData = false;
        E_FindDebt find = new E_FindDebt();
        find.setPageId(0);
        find.setDebtorId(debtor_id);
        find.setBookId(book_id);
        new D_DebtDetail2(find).start(new BaseObserver<List<E_DebtDetail2>>() {
            @Override
            public void onNext(@NonNull List<E_DebtDetail2> detailLists) {
                super.onNext(detailLists);
                checkAllTime = 0;
                list_detail.clear();
                list_detail.addAll(detailLists);
                alignCheckAndUpdateBottomInf(checkALL);
                ad_debtorDetail.notifyDataSetChanged();
                double realMoney = 0;
                for (E_DebtDetail2 debtDetail : list_detail) {
                    realMoney += debtDetail.getDebtMoney();
                }
                Logs.d("ssss欠款总额:  " + realMoney);
                if (list_detail.size() == 0) {
                    recycler_debtor_detail.addEmpty("当前没有任何欠款信息", 0);
                } else {
                    recycler_debtor_detail.clearFooterHeader();
                }
            }
        });
    }

    /**
     * Selects a customer without forcing the debt tab.
     */
    private void setDebtorUser(int i) {
        setDebtorUser(i, false);
    }

    /**
     * 选中指定位置的客户并刷新显示
     */
    @SuppressLint("SetTextI18n")
    private void setDebtorUser(int i, boolean refreshDetail) {
        // Makes the customer at i the selection: fills the header, warning lines and total, resets
        // the bottom bar and page counter, and empties both lists so the previous customer's rows
        // vanish before the debt entries, pledge count and photo are loaded. refreshDetail true
        // also switches to the debt tab; an index outside the list empties the detail list, clears
        // debtor_id and clears the previous debt object.
        if (i >= 0 && list_debtor.size() > i) {
            debt = list_debtor.get(i);

            // 更新选中的id
            selectedDebtorId = debt.getDebtor_id();

            tv_name.setText(PublicTools.notNull(debt.getName()));
            if (PublicTools.isNull(debt.getCompany())) {
                tv_companyName.setText("未设置所属企业");
            } else {
                tv_companyName.setText(PublicTools.notNull(debt.getCompany()));
            }
            if (!PublicTools.isNull(debt.getPhone())) {
                tv_phone.setText(debt.getPhone());
            } else {
                tv_phone.setText("()");
            }
            img_photo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_photo_man_true));

            String allDebt = PublicTools.formatDoubleAsLength(debt.getDebt_money() - debt.getBack_money());
            // A warning amount of 0 means no limit. Otherwise the text turns color_f57 once the
            // remaining debt exceeds it, e.g. 1000 owed with 200 repaid leaves 800, above a limit
            // of 500; the limit is shown truncated to an int, so 500.9 shows as 500.
            if (debt.getWarnMoney() == 0) {
                warningMoneyTv.setText("预警:" + allDebt +"/不限");
                warningMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.color0b));
            } else {
                // 设置预警金额的状态
                if (debt.getDebt_money() - debt.getBack_money() <= debt.getWarnMoney()) {
                    warningMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.color0b));
                } else {
                    warningMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.color_f57));
                }
                warningMoneyTv.setText("预警:" + allDebt +"/" + BigDecimal.valueOf(debt.getWarnMoney()).intValue());
            }

            int debtWarningDay = debt.getWarnTime();
            // A warning period of 0 falls back to AppState.debtWarningDays days.
            if (debtWarningDay == 0) {
                debtWarningDay = AppState.debtWarningDays;
            }

            // The warning line shows the day count against the limit, with a difference of 0 shown
            // as 1; state 0, 1 or any other value picks color_a6, color_fb9 or color_f57.
            int warningState = debt.getEarliestDebtType();
            int debtDate = debt.getEarliestDebtDiffTime();
            if (debtDate == 0) {
                debtDate = 1;
            }
            warningTimeTv.setText("("+debtDate+"天/"+ debtWarningDay+"天)");
            if (warningState == 0) {
                warningTimeTv.setTextColor(ContextCompat.getColor(this, R.color.color_a6));
            } else if (warningState == 1) {
                warningTimeTv.setTextColor(ContextCompat.getColor(this, R.color.color_fb9));
            } else {
                warningTimeTv.setTextColor(ContextCompat.getColor(this, R.color.color_f57));
            }

            backMoney = "";
            allMoney = 0;
            orderNumber = 0;
            showMoney("");
            if (refreshDetail) {
                rb_debt.setChecked(true);
            }
            scrollIndex = 1;

            list_detail.clear();
            ad_debtorDetail.notifyDataSetChanged();
            list_back.clear();
            ad_debtBack.notifyDataSetChanged();

            // The header total follows the active tab: remaining debt in #ff5733 on the debt tab,
            // total repaid in #00baad on the repayment tab.
            if (rb_debt.isChecked()) {
                // 显示总金额
                String result ="<small>总欠:¥ </small><font color='#ff5733'><b>"+ PublicTools.formatDouble2(debt.getDebt_money() - debt.getBack_money()) + "</b></font>";
                tv_allMoney.setText(Html.fromHtml(result));
            } else {
                String result ="<small>总还:¥ </small><font color='#00baad'><b>"+ PublicTools.formatDouble2(debt.getBack_money()) + "</b></font>";
                tv_allMoney.setText(Html.fromHtml(result));
            }
            // 获取欠款详细信息
            getDebtDetail(false);
            getPledgeCount();
            // The select-all box is cleared with its listener detached so the change does not run
            // checkedDebt.
            all_checked.setOnCheckedChangeListener(null);
            all_checked.setChecked(false);
            all_checked.setOnCheckedChangeListener(allCheckListener);
            getDebtorPhoto(debt.getDebtor_id());
        } else {
            list_detail.clear();
            ad_debtorDetail.notifyDataSetChanged();
            // 未选中客户
            debtor_id = 0;
            if (debt != null){
                debt.clear();
            }
        }
    }

    /**
     * 直接还款
     */
    private void backMoney() {
        // Checks the typed amount before any repayment; an empty amount or an expired device stops
        // here. Within one cent of allMoney the amount snaps to it, e.g. 149.995 against 150.00
        // becomes 150.00. With entries checked, more than allMoney is refused and less asks to
        // settle the earliest debts first. Otherwise, including whenever allMoney is 0, the amount
        // may exceed the customer's remaining debt by at most 0.02, e.g. 1000.02 against 1000
        // passes and 1000.03 fails, and a confirmation then posts it.
        if (tv_backMoney.length() == 0) {
            MyToast.showToast("请输入还款金额", 0);
            return;
        }
        // Expiry compares the current time in milliseconds with the user's expiration time; once
        // it has passed, the hint is shown and nothing is posted.
        if (System.currentTimeMillis() > AppState.getUserData().getExpirationTime()) {
            MyDialogHint dialogHint = new MyDialogHint("设备到期提醒", "当前设备已过期, 对应服务已经停止,请进行续费!");
            dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                @Override
                public void onSelect(boolean result) {
                    if (result) {
                        DialogBuyTime buyTime = new DialogBuyTime();
                    }
                }
            });
            return;
        }
        try {
            double backMoney = PublicTools.stringToDouble(tv_backMoney.getText().toString().trim());

            // 一分钱误差 可消除
            if (Math.abs(allMoney - backMoney) < 0.01) {
                backMoney = allMoney;
            }

            /*
             * 还款金额不能大于选中的欠款金额
             * 还款金额低于选中欠款金额，优先还清早期欠款
             * 否则按欠款总额校验后还款
             */
            if (allMoney != 0 && backMoney > allMoney) {
                MyToast.showToast("金额超出选中欠款金额,请确认还款项与还款金额", 0);
            } else if (allMoney != 0 && backMoney < allMoney) {
                double finalMoney = backMoney;
                MyDialogHint dialog = new MyDialogHint("还款提醒", "还款金额低于所选欠款,将优先还清早期欠款");
                dialog.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean result) {
                        if (!result) {
                            return;
                        }
                        backMoney(finalMoney);
                    }
                });
            } else {
                if (backMoney - PublicTools.fourFiveSave2(debt.getDebt_money() - debt.getBack_money()) > 0.02) {
                    Logs.d(TAG, "还款金额超出欠款总额 输入金额: " + backMoney + " 总金额:" + debt.getDebt_money() + " 还款:" + debt.getBack_money());
                    MyToast.showToast("还款金额超出欠款总额", 1);
                    return;
                }
                double finalMoney2 = backMoney;
                MyDialogHint dialog = new MyDialogHint("还款提醒", "请确认还款是否正确，确认后将按时间先后顺序依次还款！\n");
                dialog.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean result) {
                        if (!result) {
                            return;
                        }
                        backMoney(finalMoney2);
                    }
                });
            }
        } catch (Exception e) {
            Logs.e(e.toString());
        }
    }

    /**
     * 统计客户信息
     */
    private void getDebtorName() {
        // Rebuilds the customer list. D_DebtorCount2 gets the search text (null when the box is
        // empty), book_id and the previous result; the returned map becomes a list whose order
        // does not matter, since filledData sorts it. On the UI thread a pending debtor_id marks
        // its customer, otherwise checkedIndex is kept or reset to 0 if past the end, and a
        // pending selectedDebtorId overrides both and is consumed.
        refreshTime = System.currentTimeMillis();
        String name = null;
        if (edt_findName.length() > 0) {
            name = edt_findName.getText().toString();
        }
        D_DebtorCount2 debtor2 = new D_DebtorCount2(name, book_id, 0, true);
        debtor2.setOnOkListener(new D_DebtorCount2.OnOkListener() {
            @Override
            public void onOk(Map<Long, E_Debt> detailMap) {
                List<E_Debt> list = new ArrayList<>();
                for (Long id: detailMap.keySet()) {
                    list.add(detailMap.get(id));
                }
                preDebtors.clear();
                preDebtors.addAll(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filledData(list);
                        if (debtor_id != 0){
                            // 找到该客户并设为选中
                            for (int i = 0; i < list_debtor.size(); i++) {
                                E_Debt debt = list_debtor.get(i);
                                // debtor_id is not cleared here, so later reloads keep selecting
                                // that customer until a tap clears it; if no customer matches,
                                // checkedIndex keeps its previous value.
                                if (debt.getDebtor_id() == debtor_id ){
                                    debt.setIsChecked(1);
                                    checkedIndex = i;
                                }else {
                                    debt.setIsChecked(0);
                                }
                            }
                        } else {
                            if (checkedIndex >= list_debtor.size()) {
                                checkedIndex = 0;
                            }
                            if (list_debtor.size() > checkedIndex){
                                list_debtor.get(checkedIndex).setIsChecked(1);
                            }
                        }
                        // 当前选择的客户id信息
                        if (selectedDebtorId != -1 ){
                            // 找到该客户并设为选中
                            for (int i = 0; i < list_debtor.size(); i++) {
                                E_Debt tempDebt = list_debtor.get(i);
                                if (tempDebt.getDebtor_id() == selectedDebtorId ){
                                    tempDebt.setIsChecked(1);
                                    checkedIndex = i;
                                }else {
                                    tempDebt.setIsChecked(0);
                                }
                            }
                            selectedDebtorId = -1;
                        }
                        ad_debtorName.notifyDataSetChanged();
                        recycler_debtor.scrollToPosition(checkedIndex);
                        View footerView = LayoutInflater.from(A_Debtor.this).inflate(R.layout.view_footer, recycler_debtor, false);
                        recycler_debtor.addFooterView(footerView);
                        // The total is the sum of remaining debts cast to int, so 1234.9 shows as
                        // 总额:1234元; setDebtorUser then reloads the selected customer's details and
                        // getDebtorShare refreshes the share marks.
                        double allDebtor = 0;
                        for (E_Debt tempDebt: list_debtor) {
                            allDebtor = allDebtor + (tempDebt.getDebt_money() - tempDebt.getBack_money());
                        }
                        allDebtMoney.setText("总额:" + (int)allDebtor + "元");
                        // 选择客户
                        setDebtorUser(checkedIndex);
                        getDebtorShare();
                    }
                });
            }
        });
        // preDebtors holds the result of the previous run, so the first call passes an empty list.
        debtor2.start(preDebtors);
    }

    /**
     * Marks customers shared today. If a customer's latest debt time, read as a number, is later
     * than the share time, the mark is 0; otherwise it is 1 when the share was made on the current
     * day and 0 when it was not. Customers with no record keep their mark, the matching runs only
     * on API 24 and above, and a non-200 reply or missing data changes nothing.
     */
    private void getDebtorShare(){
        HttpRequest2<List<E_DebtorShare>>  request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_DebtorShare>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_DebtorShare>> result) {
                if (result.getCode() != 200){
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                List<E_DebtorShare> debtorShareList = result.getData();
                Map<Long, E_DebtorShare> shareMap;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Collectors.toMap throws IllegalStateException if two records carry the same
                    // debtor id.
                    shareMap = debtorShareList.stream().collect(Collectors.toMap(E_DebtorShare::getDebtorId, Function.identity()));
                    for (E_Debt tempDebt: list_debtor) {
                        if (shareMap.containsKey(tempDebt.getDebtor_id())){
                            E_DebtorShare share = shareMap.get(tempDebt.getDebtor_id());
                            // 有更新的欠款, 分享记录已失效
                            if (PublicTools.stringToLong(tempDebt.getMaxDebtTime())  >  PublicTools.stringToLong(share.getInsertTime())){
                                tempDebt.setIsShare(0);
                                continue;
                            }
                            // 最新的账单分享对象，有当天分享记录
                            if (PublicTools.sameDay(PublicTools.getDateTime(), share.getInsertTime())){
                                tempDebt.setIsShare(1);
                                continue;
                            }
                            tempDebt.setIsShare(0);
                        }
                    }
                }
                ad_debtorName.notifyDataSetChanged();
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        Type type = new TypeToken<E_BaseResult2<List<E_DebtorShare>>>(){}.getType();
        request.httpPostNoLoad(params, HttpUrl.debtorShareToday, type);
    }

    /**
     * 获取质押记录统计
     * 总的质押记录统计
     */
    private void getPledgeCount() {
        // Shows the number in the first summary row as the pledge count, 0 when there are no rows;
        // a negative count turns orange, and a count of 0 greys the pledge button while any other
        // value gives it the blue-green frame.
        new D_PledgeCount2(selectedDebtorId, null, null, new BaseObserver<List<E_PledgeCountTitle>>() {
            @Override
            public void onNext(List<E_PledgeCountTitle> list) {
                super.onNext(list);
                list_countTitle.clear();
                list_countTitle.addAll(list);

                int r = 0;
                if (list_countTitle.size() > 0) {
                    r = list_countTitle.get(0).getNumber();
                }

                tv_pledgeNumber.setText("" + r);

                if (r < 0) {
                    tv_pledgeNumber.setTextColor(getResources().getColor(R.color.colorOrange1));
                } else {
                    tv_pledgeNumber.setTextColor(getResources().getColor(R.color.black));
                }

                if (r == 0) {
                    tv_pledge.setTextColor(getResources().getColor(R.color.colorGray_tv5));
                    tv_pledge.setBackground(getResources().getDrawable(R.drawable.layer_frame_round6_gray));
                } else {
                    tv_pledge.setTextColor(getResources().getColor(R.color.colorBlueGreen));
                    tv_pledge.setBackground(getResources().getDrawable(R.drawable.layer_frame_round6_blue_green));
                }
            }
        });
    }

    private void getDebtorPhoto(long debtor_id) {
    }

    /**
     * Tapping an entry records the checked ids, then recomputes the totals. A long press edits an
     * entry only when nothing has been repaid on it and, while the network is up, only when MQTT
     * is online; a saved edit reloads the customers. onClickNext opens the write page for entries
     * of type 0 and sets AppState.openedFromDebtor.
     */
    private void initRecyclerDetail() {
        list_detail = new ArrayList<>();
        ad_debtorDetail = new DebtDetailAdapter2(this, list_detail, true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_debtor_detail.setLayoutManager(layoutManager);
        recycler_debtor_detail.addItemDecoration(new SpacingDecoration(10, 1));
        recycler_debtor_detail.setAdapter(ad_debtorDetail);
        ad_debtorDetail.setListener(new DebtDetailAdapter2.DebtItemListener() {
            @Override
            public void OnClickItem(int position) {
                recordCheckDebt();
                updateBottomInfo();
            }

            @Override
            public void OnClickLongItem(int position) {
                if (list_detail.get(position).getBackMoney() > 0) {
                    MyToast.showToast("该金额已经有还款记录,无法修改.");
                    return;
                }
                if (NetWorkUtils.isNetworkConnected(A_Debtor.this) && !MqttManager.getInstance().isOnLine()) {
                    MyToast.showToast("MQTT不在线,无法修改.");
                    return;
                }
                DialogUpdateDebt dialogUpdateDebt = new DialogUpdateDebt(list_detail.get(position));
                dialogUpdateDebt.setOnSelectListener(new DialogUpdateDebt.OnSelectListener() {
                    @Override
                    public void onSelect(boolean result) {
                        if (!result) {
                            return;
                        }
                        getDebtorName();
                    }
                });
            }

            @Override
            public void onClickNext(E_DebtDetail2 data) {
                if ( data.getType() == 0 ) {
                    AppState.openedFromDebtor = true;
                    ToWriteHelper.INSTANCE.toWrite(A_Debtor.this, data.getPageId(), data.getId(), data.getBookName());
                }
            }

        });
        recycler_debtor_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 手指向上拉的时候
                if (dy > 0) {
                    // Reaching the bottom while scrolling up asks for the next page, and only when
                    // online, since the local source already returns every entry.
                    boolean isBottom = !recycler_debtor_detail.canScrollVertically(1);
                    if (isBottom) {
                        Logs.d("滚动到底部");
                        if (NetWorkUtils.isNetworkConnected(A_Debtor.this)) {
                            scrollIndex++;
                            getDebtDetail(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 记录当前选中的欠款信息
     */
    private void recordCheckDebt(){
        // 清空所有选中的记录
        checkDebts.clear();
        // Rebuilds checkDebts from the flags so it holds exactly the ids checked now.
        if (!list_detail.isEmpty()) {
            for (int i = 0; i < list_detail.size(); i++) {
                E_DebtDetail2 detail = list_detail.get(i);
                if (detail.getIsChecked() == 1) {
                    checkDebts.add(detail.getId());
                }
            }
        }
    }

    /**
     * Loads the current tab for the selected customer. The debt tab reads locally when offline or
     * while isLocalData is set, else requests page scrollIndex of 20 and falls back to local on
     * any non-200 reply. With checked true it keeps fetching until a page has fewer than 20 rows,
     * then checks everything: 45 entries take pages of 20, 20 and 5, while exactly 40 ends on an
     * empty third page that steps scrollIndex back to 2 first. The repayment tab pages online and
     * reads locally offline or on error.
     */
    private void getDebtDetail(boolean checked) {
        long debtor_id = debt.getDebtor_id();
        String debtor_name = debt.getName();
        boolean isOnline = NetWorkUtils.isNetworkConnected(this);

        int size = 20;
        if (rb_debt.isChecked()) {
            // 欠款列表
            refreshDebt = false;
            ll_endDebt.setVisibility(View.VISIBLE);
            recycler_debtBack.setVisibility(View.GONE);
            recycler_debtor_detail.setVisibility(View.VISIBLE);

            if (!isOnline || isLocalData) {
                getDebtDetail(debtor_id, book_id, checked);
            } else {
                if (isOnline != oldNetwork) {
                    scrollIndex = 1;
                }
                MyDialogLoad dialogLoad = null;
                if (showLoad) {
                    dialogLoad = new MyDialogLoad("正在加载!");
                }
                HttpRequest2<List<E_DebtDetail2>> request2 = new HttpRequest2<>();
                MyDialogLoad finalDialogLoad = dialogLoad;
                request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_DebtDetail2>>() {
                    @Override
                    public void onReturn(E_BaseResult2<List<E_DebtDetail2>> result) {
                        showLoad = true;
                        if (finalDialogLoad != null) {
                            finalDialogLoad.dismiss();
                        }
                        if (result.getCode() != 200) {
                            getDebtDetail(debtor_id,book_id, checked);
                            return;
                        }
                        // 获取欠款记录
                        if (scrollIndex == 1) {
                            list_detail.clear();
                            ad_debtorDetail.notifyDataSetChanged();
                        }
                        // Page 1 emptied the list just above, so originSize is 0 there, and later
                        // pages add their rows after those already shown; notifyItemRangeInserted
                        // below uses this start.
                        int originSize = list_detail.size();
                        List<E_DebtDetail2> detailLists = result.getData();
                        // An empty later page means the end: the counter steps back, so the next
                        // scroll asks for the same page again, and a pending select-all still
                        // finishes.
                        if ((detailLists == null || detailLists.size() == 0) && scrollIndex > 1) {
                            scrollIndex--;
                            MyToast.showToast("没有更多数据了", 0);
                            if (finalDialogLoad != null) {
                                finalDialogLoad.dismiss();
                            }
                            if (checked) {
                                showAllDebt(true);
                            }
                            return;
                        }
                        list_detail.addAll(detailLists);
                        alignCheckAndUpdateBottomInf(checked);
                        double realMoney = 0;

                        // Ids are tracked to spot the same entry arriving twice across pages; each
                        // duplicate is logged and shown, but it stays in the list.
                        Map<Long, Double> tempMoneys = new HashMap<>();
                        for (int i = 0; i < list_detail.size(); i++) {
                            E_DebtDetail2 debtDetail = list_detail.get(i);
                            realMoney += debtDetail.getDebtMoney();
                            // 判断重复Id
                            if (tempMoneys.containsKey(debtDetail.getId())){
                                String content = "有重复Id的欠款" +debtDetail.getId() + " 本次金额:" + debtDetail.getDebtMoney() + " 上条金额:" + tempMoneys.get(debtDetail.getId());
                                Logs.d(content);
                                MyToast.showToast(content);
                            }
                            tempMoneys.put(debtDetail.getId(), debtDetail.getDebtMoney());
                        }
                        Logs.d("ssss欠款总额:  " + realMoney);
                        if (list_detail.size() == 0) {
                            recycler_debtor_detail.addEmpty("当前没有任何欠款信息", 0);
                        } else {
                            recycler_debtor_detail.clearFooterHeader();
                        }
                        ad_debtorDetail.notifyItemRangeInserted(originSize, detailLists.size());

                        // A full page of 20 may have more behind it, so select-all asks for the
                        // next one; a shorter page is the last and everything is checked.
                        if (checked){
                            if (detailLists.size() < 20){
                                showAllDebt(true);
                            } else {
                                scrollIndex++;
                                getDebtDetail(checked);
                            }
                        }
                    }
                });
                Map<String, Object> params = new HashMap<>();
                params.put("current", scrollIndex);
                params.put("size", size);
                params.put("debtorId", debtor_id);
                params.put("bookId", book_id);
                Type type = new TypeToken<E_BaseResult2<List<E_DebtDetail2>>>() {
                }.getType();
                request2.httpPostNoLoad(params, HttpUrl.getUserDebtList, type);
            }
        } else {
            ll_endDebt.setVisibility(View.GONE);
            recycler_debtor_detail.setVisibility(View.GONE);
            recycler_debtBack.setVisibility(View.VISIBLE);
            // The repayment tab shows a loading dialog on every online request; showLoad applies
            // only to the debt tab.
            if (isOnline) {
                if (isOnline != oldNetwork) {
                    scrollIndex = 1;
                }
                MyDialogLoad dialogLoad = new MyDialogLoad("正在加载!");
                HttpRequest2<List<E_BackDetail_1>> request2 = new HttpRequest2<>();
                request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BackDetail_1>>() {
                    @Override
                    public void onReturn(E_BaseResult2<List<E_BackDetail_1>> result) {
                        if (result.getCode() != 200) {
                            MyToast.showToast(result.getMessage());
                            getDebtBack(debtor_id);
                            dialogLoad.dismiss();
                            return;
                        }
                        refreshBack = false;
                        if (scrollIndex == 1) {
                            list_back.clear();
                        }
                        List<E_BackDetail_1> backLists = result.getData();
                        // As on the debt tab, an empty later page steps the counter back and keeps
                        // what is already shown.
                        if ((backLists == null || backLists.size() == 0) && scrollIndex > 1) {
                            scrollIndex--;
                            MyToast.showToast("没有更多数据了", 0);
                            dialogLoad.dismiss();
                            return;
                        }
                        list_back.addAll(backLists);
                        if (list_back.size() == 0) {
                            recycler_debtBack.addEmpty("当前没有任何还款信息", 0);
                        } else {
                            recycler_debtBack.clearFooterHeader();
                        }
                        // Every group's debtor name is copied down into its rows, including groups
                        // from earlier pages.
                        for (E_BackDetail_1 back_1 : list_back) {
                            for (E_BackDetail_2 back_2 : back_1.getBacks()) {
                                back_2.setDebtorName(back_1.getDebtorName());
                            }
                        }
                        ad_debtBack.notifyDataSetChanged();
                        dialogLoad.dismiss();
                    }
                });
                Map<String, Object> params = new HashMap<>();
                params.put("current", scrollIndex);
                params.put("size", size);
                params.put("debtorId", debtor_id);
                // bookId is always 0 here, whereas the debt tab sends book_id.
                params.put("bookId", 0);
                Type type = new TypeToken<E_BaseResult2<List<E_BackDetail_1>>>() {
                }.getType();
                request2.httpPostNoLoad(params, HttpUrl.getBackList, type);
            } else {
                getDebtBack(debtor_id);
            }
        }
    }

    /**
     * Undoes the repayment group at index; an index past the end does nothing. The first row
     * stands for the group: if another worker entered it (a non-zero workId that is not the
     * current one), a log of the original repayment goes to AppState before the request and a
     * second log reading 还款已撤销 is written after success. On success every row is deleted locally,
     * its page is marked for reload, and the screen is reset and reloaded.
     */
    private void deleteBack(int index) {
        if (index >= list_back.size()){
            return;
        }

        E_BackDetail_2 backDetail = list_back.get(index).getBacks().get(0);

        // 他人录入的还款, 撤销前记录原还款信息
        if (backDetail.getWorkId() != 0 && backDetail.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()) {
            E_WorkLog2 log = new E_WorkLog2();
            log.setCreateTime(backDetail.getBackTime());
            log.setDataId(backDetail.getBackDetailId());
            log.setInsertWorkId(backDetail.getWorkId());
            log.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
            log.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
            log.setTypeName("还款操作");
            // 操作类型 还款
            log.setType(4);
            log.setPageId(backDetail.getPageId());
            log.setData("【" + backDetail.getDebtorName() + "】 还款" + PublicTools.formatDoubleAsLength(list_back.get(index).getAllBackMoney()) + "元");
            log.setInsertWorkId(backDetail.getWorkId());
            //复核的还款记录
            AppState.getUpdateBefore().addDebtBackMap(log);
        }

        HttpRequest2<Boolean> request2 = new HttpRequest2<>();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Boolean>() {
            @Override
            public void onReturn(E_BaseResult2<Boolean> result) {
                if (result.getCode() == 200 && result.getData()) {
                    // The list may have been reloaded while the request was out, so the index is
                    // checked against its size again.
                    if (index >= list_back.size()) {
                        return;
                    }
                    for (E_BackDetail_2 back_2 : list_back.get(index).getBacks()) {
                        try {
                            D_DebtBack.delete(back_2.getBackDetailId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppState.getPageRefreshs().getPage(back_2.getPageId()).setWriteRefresh(false);
                    }
                    MyToast.showToast("撤销成功");
                    if (backDetail.getWorkId() != 0 && backDetail.getWorkId() != AppState.getUserData().getUserWorker().getWorkId()) {
                        E_WorkLog2 log3 = new E_WorkLog2();
                        log3.setDataId(backDetail.getBackDetailId());
                        log3.setInsertWorkId(backDetail.getWorkId());
                        log3.setHandlersName(AppState.getUserData().getUserWorker().getUserName());
                        log3.setOperator_id(AppState.getUserData().getUserWorker().getUserId());
                        log3.setTypeName("还款操作");
                        // 操作类型 还款
                        log3.setType(4);
                        log3.setPageId(backDetail.getPageId());
                        log3.setData("还款已撤销");
                        //复核的还款记录
                        D_WorkUpdateLog.addDebtBack(log3);
                    }



                    scrollIndex = 1;
                    refreshDebt = true;
                    refreshBack = true;
                    getDebtorName();
                } else {
                    MyToast.showToast(result.getMessage());
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        // The request names the group by its backNumber together with the current user id.
        params.put("backNumber", list_back.get(index).getBackNumber());
        params.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<Boolean>>() {
        }.getType();
        request2.httpPost(params, HttpUrl.deleteDebtBack, type);
    }

    /**
     * The repayment list offers undo after a confirmation, which needs AppState.networkConnect;
     * scrolling to the bottom pages through getDebtDetail(false), which serves this tab while it
     * is shown.
     */
    private void initRecyclerDebtBack() {
        list_back = new ArrayList<>();
        ad_debtBack = new ResultAdapter(this, list_back, false, true);
        ad_debtBack.setListener(new ResultAdapter.ItemActionListener() {
            @Override
            public void OnClickItem() {

            }

            @Override
            public void OnClickDeleteBack(int index) {
                MyDialogHint dialogHint = new MyDialogHint("操作提示","是否撤销该还款","撤销后该数据将还原成欠款！");
                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean result) {
                        // The connection check comes before the answer is read, so it runs for
                        // both confirm and cancel.
                        if (!AppState.networkConnect){
                            MyToast.showToast("撤销失败，请检查网络连接");
                            return;
                        }
                        if (result) {
                            deleteBack(index);
                        }
                    }
                });

            }

            @Override
            public void onCancelItem(int position) {

            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_debtBack.setLayoutManager(layoutManager);
        recycler_debtBack.addItemDecoration(new SpacingDecoration(10, 1));
        recycler_debtBack.setAdapter(ad_debtBack);
        recycler_debtBack.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 手指向上拉的时候
                if (dy > 0) {
                    boolean isBottom = !recycler_debtBack.canScrollVertically(1);
                    if (isBottom) {
                        Logs.d("滚动到底部");
                        if (NetWorkUtils.isNetworkConnected(A_Debtor.this)) {
                            scrollIndex++;
                            getDebtDetail(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tapping a customer clears debtor_id so the next reload keeps this index, marks both tabs
     * stale and selects it; only a customer other than the previous one forces the debt tab.
     */
    private void initRecyclerDebtor() {
        list_debtor = new ArrayList<>();
        ad_debtorName = new DebtorNameAdapter(this, list_debtor);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_debtor.setLayoutManager(layoutManager);
        recycler_debtor.setAdapter(ad_debtorName);
        ad_debtorName.setOnItemClickListener(new DebtorNameAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                debtor_id = 0;
                // 与上次不相同 重置
                boolean change = checkedIndex != position;
                // 修改选中的index
                checkedIndex = position;
                refreshDebt = true;
                refreshBack = true;
                // 修改客户信息
                setDebtorUser(position, change);
            }
        });
        recycler_debtor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shows the sort popup under the checkbox's parent; picking a mode stores it in AppState,
     * updates the label and adapter mode and re-sorts the loaded list in place without a reload.
     */
    @OnClick(R.id.debt_sort_cb)
    public void sortDebtor(){
        // The checkbox's parent is cast to FrameLayout here and gives the popup its width and
        // anchor.
        FrameLayout frameLayout = (FrameLayout) debtSortCb.getParent();
        MyPopupList popupList = new MyPopupList(sortLists, frameLayout.getWidth());
        popupList.showAsDropDown(frameLayout);
        popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {
                debtSortCb.setChecked(false);
                showDebtorType = position;
                AppState.setDebtSortType(showDebtorType);
                debtSortCb.setText(sortLists.get(showDebtorType).getName());
                ad_debtorName.mode = showDebtorType;
                sort();
                ad_debtorName.notifyDataSetChanged();
            }

            @Override
            public void OnDismiss() {
                debtSortCb.setChecked(false);
            }
        });
    }
}
