/*
 * Runs the shift handover screen. It has one tab for shifts not yet settled and one for settled
 * shifts within a date range, and each tab is backed by a server fetch into a cached list that its
 * adapter shows. The users checked in the visible tab are summed by setWorkCount into one
 * E_WorkCount, which is turned into a fixed series of summary cards while the running balance
 * allMoney is kept. Tapping a card gathers the checked users into map_checkedUser and opens a
 * detail dialog for that card. Submitting first forces any pending local ledger upload, then posts
 * the logged-in worker's id to settle the shift, and on success clears that worker and opens
 * A_WorkLogin. Data loading starts in onResume; setInitView only wires up views and adapters.
 */
package com.dravovia.notepad.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_WorkCount;
import com.dravovia.notepad.entity.E_WorkCount2;
import com.dravovia.notepad.entity.E_WorkDataChild;
import com.dravovia.notepad.entity.E_WorkLog3;
import com.dravovia.notepad.entity.E_WorkUserEnd;
import com.dravovia.notepad.entity.E_WorkerUser;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.view.DialogWorkUpdateLog;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.workdialog.DialogWorkDebt;
import com.dravovia.notepad.view.workdialog.DialogWorkIncome;
import com.dravovia.notepad.view.workdialog.DialogWorkMoneyInOut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.WorkCountAdapter;
import unnamed.WorkUserEndAdapter;
import unnamed.WorkerUserAdapter2;

/**
 * @desc 管理交班记录页
 */
public class A_WorkManager extends BaseActivity {

    /**
     * Header views. Photo and name come from the logged-in worker in setInitView; the shift count
     * and time span are rewritten by setWorkCount on every recount.
     */
    @BindView(R.id.a_work_manager_img_photo)
    public ImageView img_photo;                                              // 头像
    @BindView(R.id.a_work_manager_tv_workerName)
    public TextView tv_workerName;                                              // 名字
    @BindView(R.id.a_work_manager_tv_workNumber)
    public TextView tv_workNumber;                                              // 班次
    @BindView(R.id.a_work_manager_tv_time)
    public TextView tv_countTime;                                            // 交班时间
    @BindView(R.id.a_work_manager_tv_submit)
    public TextView tv_submit;                                              // 提交
    @BindView(R.id.a_work_manager_ll_userTime)
    public LinearLayout ll_userTime;                                         // 用户交班时间选择
    @BindView(R.id.a_work_manager_tv_userTime)
    public TextView tv_userTime;                                            // 用户交班时间选择
    @BindView(R.id.a_work_manager_rg)
    public RadioGroup radioGroup;
    @BindView(R.id.a_work_manager_rb_notEndWork)
    public RadioButton rb_notEndWork;                                        // 未交账按钮
    @BindView(R.id.a_work_manager_rb_isEndWork)
    public RadioButton rb_isEndWork;                                         // 已交账按钮
    @BindView(R.id.a_work_manager_recycler_userNow)
    public RecyclerView recycler_userNow;                                    // 当前未交账的用户列表
    @BindView(R.id.a_work_manager_recycler_userEnd)
    public RecyclerView recycler_userEnd;                                    // 已交账的用户列表
    /**
     * Shows the cards in list_workData. When nothing is checked, addEmpty puts up a placeholder,
     * and clearFooterHeader removes it once a selection exists again.
     */
    @BindView(R.id.a_work_manager_recycler_data)
    public HeaderRecyclerView recycler_count;                                            // 统计列表

    /**
     * Cached between calls: getWorkUserNow only fetches when this list is empty, which is why
     * endWork clears it. Each row carries its checked flag plus the per-user totals that
     * getNowCount merges in.
     */
    private List<E_WorkerUser> list_workUserNow;                             // 当前未交账的用户
    private WorkerUserAdapter2 ad_workUserNow;                               // 当前未交账的用户

    /**
     * Each entry is a group holding its own users (getDatas), and the checked flags that
     * setWorkCount reads are on those inner users. The list is cleared when the date range changes
     * so that getWorkUserEnd refetches.
     */
    private List<E_WorkUserEnd> list_workUserEnd;                            // 已交账的用户
    private WorkUserEndAdapter ad_workUserEnd;                              // 已交账的用户

    /**
     * Rebuilt from scratch on each setWorkCount call, in the order the data* methods are called;
     * card taps index into it by adapter position.
     */
    private List<E_WorkCount2> list_workData;                               // 数据统计
    private WorkCountAdapter ad_workCount;                              // 数据统计适配器

    /**
     * Plain date strings with no time part; getWorkUserEnd appends the time of day before sending
     * them.
     */
    private String startDay;                                                 // 选择开始结束时间
    private String endDay;                                                   // 选择开始结束时间

    /**
     * Running balance: dataBack adds total receipts, dataPay subtracts total spending, and
     * dataAllMoney shows the result. The submit dialog shows whatever value the last recount left,
     * and it is reset to 0 at each recount, including when nothing is checked.
     */
    private double allMoney;                                                 // 结余总金额

    /**
     * Maps workId to user name for the checked users of the visible tab. It is rebuilt on every
     * card tap and handed to the detail dialogs.
     */
    private Map<Long, String> map_checkedUser = new HashMap<>();             // 选中的交班用户

    @Override
    public int setInitLayout() {
        return R.layout.a_work_manager;
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void setInitView() {
        // Default range for the settled tab runs from PublicTools.getOldDate(0, 0, -30) up to
        // today. The picker in onClickUserTime replaces both ends.
        startDay = PublicTools.getOldDate(0, 0, -30);
        endDay = PublicTools.getDay();
        tv_userTime.setText(startDay + " 至 " + endDay);

        // The photo is only handed to Glide when PublicTools.isNull does not report it empty.
        tv_workerName.setText(AppState.getUserData().getUserWorker().getUserName());
        if (!PublicTools.isNull(AppState.getUserData().getUserWorker().getPhoto()))
            Glide.with(this).load(AppState.getUserData().getUserWorker().getPhoto()).into(img_photo);

        // Switching tabs swaps which user list is visible. The submit button shows only on the
        // unsettled tab and the date range row only on the settled tab. Each branch then reloads,
        // or reuses the cached list, and recounts for its tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // 点击选择按钮
                switch (checkId) {
                    case R.id.a_work_manager_rb_notEndWork:      // 未交账
                        Logs.d("未交账");
                        tv_submit.setVisibility(View.VISIBLE);
                        recycler_userEnd.setVisibility(View.GONE);
                        recycler_userNow.setVisibility(View.VISIBLE);
                        ll_userTime.setVisibility(View.GONE);
                        getWorkUserNow();
                        break;
                    case R.id.a_work_manager_rb_isEndWork:       // 已交账
                        tv_submit.setVisibility(View.GONE);
                        recycler_userEnd.setVisibility(View.VISIBLE);
                        recycler_userNow.setVisibility(View.GONE);
                        ll_userTime.setVisibility(View.VISIBLE);
                        Logs.d("已交账");
                        getWorkUserEnd();
                        break;
                }
            }
        });

        // The adapters must exist before onResume calls getWorkUserNow or getWorkUserEnd, because
        // both notify them.
        initWorkUserNow();                                                   // 当前未交账的用户列表
        initWorkUserEnd();                                                   // 已交账的用户列表
        initWorkCount();                                                     // 统计列表
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onPermissionResult() {

    }

    /**
     * @desc 初始化未交账的用户列表
     */
    private void initWorkUserNow() {
        list_workUserNow = new ArrayList<>();
        ad_workUserNow = new WorkerUserAdapter2(this, list_workUserNow);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_userNow.setLayoutManager(layoutManager);
        recycler_userNow.addItemDecoration(new SpacingDecoration(10));
        recycler_userNow.setAdapter(ad_workUserNow);

        // Any row tap recounts the unsettled tab. The recount reads each row's checked flag as it
        // stands at that moment.
        ad_workUserNow.setClickListener(new WorkerUserAdapter2.ItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                setWorkCount(false);
            }
        });
    }

    private void initWorkUserEnd() {
        list_workUserEnd = new ArrayList<>();
        ad_workUserEnd = new WorkUserEndAdapter(this, list_workUserEnd);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_userEnd.setLayoutManager(layoutManager);
        recycler_userEnd.addItemDecoration(new SpacingDecoration(10));
        recycler_userEnd.setAdapter(ad_workUserEnd);

        // The listener type is WorkerUserAdapter2.ItemClickListener, also accepted by
        // WorkUserEndAdapter; a tap recounts the settled tab.
        ad_workUserEnd.setClickListener(new WorkerUserAdapter2.ItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                setWorkCount(true);
            }
        });
    }

    /**
     * @desc 初始化统计匹配
     */
    private void initWorkCount() {
        list_workData = new ArrayList<>();
        ad_workCount = new WorkCountAdapter(this, list_workData);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_count.setLayoutManager(layoutManager);
        recycler_count.addItemDecoration(new SpacingDecoration(10));
        recycler_count.setAdapter(ad_workCount);

        // 添加列表各个事件
        ad_workCount.setClickListener(new WorkCountAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                // Ignores rapid repeat taps so that a single dialog opens.
                if (PublicTools.isDoubleClick())
                    return;

                map_checkedUser.clear();     // 清空之前的历史交班数据

                // 选择的交班数据
                List<Long> checkedUsers = new ArrayList<>();

                // The list to read is chosen from the radio button state, not from which tab the
                // cards were last built for.
                if (rb_isEndWork.isChecked()) {  // 如果是已交账, 点击事件
                    for (E_WorkUserEnd userEnd : list_workUserEnd)  // 选择的交班人数
                        for (E_WorkerUser user : userEnd.getDatas())
                            if (user.isChecked()) {
                                checkedUsers.add(user.getWorkId());
                                map_checkedUser.put(user.getWorkId(), user.getUserName());
                            }
                } else {                        // 如果是未交账, 点击事件
                    for (int i = 0; i < list_workUserNow.size(); i++) {
                        E_WorkerUser user = list_workUserNow.get(i);
                        if (user.isChecked()) {
                            checkedUsers.add(user.getWorkId());
                            map_checkedUser.put(user.getWorkId(), user.getUserName());
                        }
                    }
                }

                // Dispatches on the card's display name. 总收款 and 总支出 share DialogWorkMoneyInOut,
                // with true marking income. The cards 总结余 and 框子统计 match no case, so tapping them
                // does nothing.
                switch (list_workData.get(position).getName()) {
                    case "总收款":
                        new DialogWorkMoneyInOut(map_checkedUser, list_workData.get(position).getName(), list_workData.get(position).getMoney(), true);
                        break;
                    case "总支出":
                        new DialogWorkMoneyInOut(map_checkedUser, list_workData.get(position).getName(), list_workData.get(position).getMoney(), false);
                        break;
                    case "总赊欠":
                        new DialogWorkDebt(map_checkedUser, list_workData.get(position).getName(), list_workData.get(position).getMoney());
                        break;
                    case "修改记录":
                        new DialogWorkUpdateLog(map_checkedUser);
                        break;
                    case "营业额":
                        Logs.d(checkedUsers.toString());
                        new DialogWorkIncome(map_checkedUser, list_workData.get(position).getName(), list_workData.get(position).getMoney());
                        break;
                }
            }
        });
    }

    /**
     * @desc 获取未交账的人员
     */
    private void getWorkUserNow() {
        // Cached path: with rows already loaded, the list is only redrawn (posted through
        // runOnUiThread) and recounted. Checked flags and totals from earlier loads are kept.
        if (list_workUserNow.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad_workUserNow.notifyDataSetChanged();
                    setWorkCount(false);
                }
            });
        } else {
            // Uncached path: fetches the unsettled users from HttpUrl.getNotEndWork with an empty
            // parameter map.
            HttpRequest2<List<E_WorkerUser>> request = new HttpRequest2<>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkerUser>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_WorkerUser>> result) {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the list as it was.
                    if (result.getCode() == 200) {
                        list_workUserNow.clear();
                        list_workUserNow.addAll(result.getData());
                        // Pre-selects the row whose workId matches the logged-in worker and gives
                        // it status 1. The loop stops at the first match, so any later duplicates
                        // stay unchecked.
                        for (E_WorkerUser user : list_workUserNow)
                            if (user.getWorkId() == AppState.getUserData().getUserWorker().getWorkId()) {
                                user.setStatus(1);
                                user.setChecked(true);
                                break;
                            }
                        ad_workUserNow.notifyDataSetChanged();
                        // This response carries no money figures. getNowCount fetches them and
                        // then triggers the recount.
                        getNowCount();
                    } else
                        MyToast.showToast(result.getMessage());

                }
            });
            request.httpPost(new HashMap<String, Object>(), HttpUrl.getNotEndWork, new TypeToken<E_BaseResult2<List<E_WorkerUser>>>() {
            }.getType());
        }
    }

    /**
     * 已交账人员列表
     */
    private void getWorkUserEnd() {
        // Cached path: recounts without redrawing. onClickUserTime clears the list when the range
        // changes so that this branch is skipped.
        if (list_workUserEnd.size() > 0) {
            setWorkCount(true);
        } else {
            HttpRequest2<List<E_WorkUserEnd>> request = new HttpRequest2<>();
            request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkUserEnd>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_WorkUserEnd>> result) {
                    if (result.getCode() == 200) {
                        list_workUserEnd.clear();
                        list_workUserEnd.addAll(result.getData());
                        // The first group and all its users start checked, so totals show right
                        // away. An empty result leaves nothing checked, and setWorkCount then
                        // shows the empty placeholder.
                        if (list_workUserEnd.size() > 0) {
                            list_workUserEnd.get(0).setChecked(true);
                            for (E_WorkerUser user : list_workUserEnd.get(0).getDatas())
                                user.setChecked(true);
                        }
                        ad_workUserEnd.notifyDataSetChanged();
                        setWorkCount(true);
                    } else
                        MyToast.showToast(result.getMessage());
                }
            });
            Map<String, Object> params = new HashMap<>();
            // The range is sent as whole days, from 00:00:00 of startDay to 23:59:59 of endDay. A
            // bound that PublicTools.isNull reports as unset is left out of the request.
            if (!PublicTools.isNull(startDay))
                params.put("startTime", startDay + " 00:00:00");
            if (!PublicTools.isNull(endDay))
                params.put("endTime", endDay + " 23:59:59");
            request.httpPost(params, HttpUrl.getWorkUserEnd, new TypeToken<E_BaseResult2<List<E_WorkUserEnd>>>() {
            }.getType());
        }
    }

    /**
     * @desc 获取当前交班的人数统计
     */
    private void getNowCount() {

        // With no users there is nothing to request. setWorkCount then only clears the cards from
        // the last count.
        if (list_workUserNow == null || list_workUserNow.size() == 0) {
            setWorkCount(false);
            return;
        }

        // Sends every loaded user's workId, not only the checked ones, so totals are already in
        // place when another row is checked later.
        final List<Long> workNowId = new ArrayList<>();
        for (E_WorkerUser user : list_workUserNow)
            workNowId.add(user.getWorkId());

        HttpRequest2<List<E_WorkCount>> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkCount>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkCount>> result) {
                if (result.getCode() == 200) {

                    // 构建id对应
                    Map<Long, E_WorkCount> map = new HashMap<>();
                    // Indexes the response by workId; if a workId repeats, the last entry wins.
                    for (E_WorkCount count : result.getData())
                        map.put(count.getWorkId(), count);

                    for (E_WorkerUser user : list_workUserNow) {
                        // A user with no entry in the response keeps whatever totals it already
                        // had.
                        E_WorkCount count = map.get(user.getWorkId());
                        if (count == null)
                            continue;
                        user.setAccountMoney(count.getAccountMoney());
                        user.setAdditionalMoney(count.getAdditionalMoney());
                        user.setAccountRealityMoney(count.getAccountRealityMoney());
                        user.setDebtMoney(count.getDebtMoney());
                        user.setBackMoney(count.getBackMoney());
                        user.setPayMoney(count.getPayMoney());
                        user.setOtherInMoney(count.getOtherInMoney());
                        user.setOtherOutMoney(count.getOtherOutMoney());
                        user.setPledgeMoney(count.getPledgeMoney());
                        user.setPledgeBackMoney(count.getPledgeBackMoney());
                        user.setWorkLogs(count.getWorkLogs());
                        user.setPledgeNumber(count.getPledgeNumber());
                        user.setPledgeBackNumber(count.getPledgeBackNumber());
                    }
                    ad_workUserNow.notifyDataSetChanged();
                    setWorkCount(false);
                } else
                    MyToast.showToast(result.getMessage());
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("workIds", workNowId);
        request.httpPost(params, HttpUrl.getWorkCount2, new TypeToken<E_BaseResult2<List<E_WorkCount>>>() {
        }.getType());
    }

    /**
     * @desc 设置各项统计
     */
    private void setWorkCount(boolean isEnd) {

        list_workData.clear();     // 清空之前的数据

        // 选择的交班时间数据
        List<Long> checkedUsers = new ArrayList<>();

        // minTime starts at the current time and maxTime at 0, so the first checked user sets
        // both. For example, checked create times of 1000 and 5000 ms give a span from 1000 to
        // 5000.
        long minTime = System.currentTimeMillis();
        long maxTime = 0;

        if (isEnd) {  // 如果是已交账, 点击事件
            for (E_WorkUserEnd userEnd : list_workUserEnd)  // 选择的交班人数
                for (E_WorkerUser user : userEnd.getDatas())
                    if (user.isChecked()) {
                        checkedUsers.add(user.getWorkId());

                        // 如果交班时间小于最小时间
                        long oldTime = PublicTools.getDateTimeLong(user.getCreateTime());
                        if (oldTime < minTime)
                            minTime = oldTime;

                        // 如果交班时间大于最大时间
                        if (oldTime > maxTime)
                            maxTime = oldTime;
                    }
        } else {                        // 如果是未交账, 点击事件
            for (E_WorkerUser user : list_workUserNow)
                if (user.isChecked()) {
                    checkedUsers.add(user.getWorkId());

                    // 如果交班时间小于最小时间
                    long oldTime = PublicTools.getDateTimeLong(user.getCreateTime());
                    if (oldTime < minTime)
                        minTime = oldTime;

                    // 如果交班时间大于最大时间
                    if (oldTime > maxTime)
                        maxTime = oldTime;
                }
        }

        // The count shown is the number of checked users, each being one shift.
        tv_workNumber.setText("已选: " + checkedUsers.size() + "班");

        if (checkedUsers.size() == 0)
            tv_countTime.setText("");
        else
            tv_countTime.setText(PublicTools.longToString(minTime, "MM-dd HH:mm") + " 至 " + PublicTools.longToString(maxTime, "MM-dd HH:mm"));

        // With nothing checked: balance 0, an empty card list and the placeholder. A submit
        // confirmation at this point would show 0.
        if (checkedUsers.size() == 0) {
            list_workData.clear();
            allMoney = 0;
            ad_workCount.notifyDataSetChanged();
            recycler_count.addEmpty("未获取到交班数据", R.mipmap.ic_page_empty2);
            return;
        } else
            recycler_count.clearFooterHeader();

        allMoney = 0;    // 清空之前数据


        // Second pass over the same checked users: each field is summed into a fresh E_WorkCount
        // and the work logs are concatenated. Duplicate logs are kept here and only collapsed in
        // dataUpdateNumber.
        E_WorkCount count = new E_WorkCount();

        if (isEnd) {  // 如果是已交账, 点击事件
            for (E_WorkUserEnd userEnd : list_workUserEnd)  // 选择的交班人数
                for (E_WorkerUser user : userEnd.getDatas())
                    if (user.isChecked()) {
                        count.setAccountMoney(count.getAccountMoney() + user.getAccountMoney());
                        count.setAdditionalMoney(count.getAdditionalMoney() + user.getAdditionalMoney());
                        count.setAccountRealityMoney(count.getAccountRealityMoney() + user.getAccountRealityMoney());
                        count.setDebtMoney(count.getDebtMoney() + user.getDebtMoney());
                        count.setBackMoney(count.getBackMoney() + user.getBackMoney());
                        count.setPayMoney(count.getPayMoney() + user.getPayMoney());
                        count.setOtherInMoney(count.getOtherInMoney() + user.getOtherInMoney());
                        count.setOtherOutMoney(count.getOtherOutMoney() + user.getOtherOutMoney());
                        count.setPledgeMoney(count.getPledgeMoney() + user.getPledgeMoney());
                        count.setPledgeBackMoney(count.getPledgeBackMoney() + user.getPledgeBackMoney());
                        count.getWorkLogs().addAll(user.getWorkLogs());
                        count.setPledgeNumber(count.getPledgeNumber() + user.getPledgeNumber());
                        count.setPledgeBackNumber(count.getPledgeBackNumber() + user.getPledgeBackNumber());
                    }
        } else {
            for (E_WorkerUser user : list_workUserNow)
                if (user.isChecked()) {
                    count.setAccountMoney(count.getAccountMoney() + user.getAccountMoney());
                    count.setAdditionalMoney(count.getAdditionalMoney() + user.getAdditionalMoney());
                    count.setAccountRealityMoney(count.getAccountRealityMoney() + user.getAccountRealityMoney());
                    count.setDebtMoney(count.getDebtMoney() + user.getDebtMoney());
                    count.setBackMoney(count.getBackMoney() + user.getBackMoney());
                    count.setPayMoney(count.getPayMoney() + user.getPayMoney());
                    count.setOtherInMoney(count.getOtherInMoney() + user.getOtherInMoney());
                    count.setOtherOutMoney(count.getOtherOutMoney() + user.getOtherOutMoney());
                    count.setPledgeMoney(count.getPledgeMoney() + user.getPledgeMoney());
                    count.setPledgeBackMoney(count.getPledgeBackMoney() + user.getPledgeBackMoney());
                    count.getWorkLogs().addAll(user.getWorkLogs());
                    count.setPledgeNumber(count.getPledgeNumber() + user.getPledgeNumber());
                    count.setPledgeBackNumber(count.getPledgeBackNumber() + user.getPledgeBackNumber());
                }
        }

        // Order matters. dataAllMoney reads allMoney only after dataBack has added to it and
        // dataPay has subtracted from it; called earlier, it would show a partial balance. Cards
        // appear on screen in this call order.
        dataAccount(count);          // 总货款

        dataDebt(count);             // 总赊欠

        dataBack(count);             // 总收款

        dataPay(count);              // 总支出

        dataAllMoney();              // 总结余

        dataPledgeNumber(count);     // 框子统计

        dataUpdateNumber(count);     // 修改记录

        ad_workCount.notifyDataSetChanged();
    }

    /**
     * @desc 营业总收入计算
     */
    private void dataAccount(E_WorkCount count) {
        // 营业额 is goods total plus surcharge, e.g. 500 + 20 = 520. Neither this card nor 总赊欠
        // changes allMoney.
        List<E_WorkDataChild> list = new ArrayList<>();
        list.add(new E_WorkDataChild().setName("总货款").setMoney(count.getAccountMoney()));
        list.add(new E_WorkDataChild().setName("附加费").setMoney(count.getAdditionalMoney()));
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("营业额");
        data.setMoney(count.getAccountMoney() + count.getAdditionalMoney());
        data.setList_child(list);
        list_workData.add(data);
    }

    /**
     * @desc 总赊欠
     */
    private void dataDebt(E_WorkCount count) {
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("总赊欠");
        data.setMoney(count.getDebtMoney());
        list_workData.add(data);
    }

    /**
     * @desc 总收款
     */
    private void dataBack(E_WorkCount count) {

        // 总收款 sums four children, e.g. repayments 100 + billed cash 300 + crate deposits 50 +
        // extra income 20 = 470, and that 470 is added to allMoney.
        List<E_WorkDataChild> list = new ArrayList<>();
        list.add(new E_WorkDataChild().setName("当班还款").setMoney(count.getBackMoney()));
        list.add(new E_WorkDataChild().setName("开单收银").setMoney(count.getAccountRealityMoney()));
        list.add(new E_WorkDataChild().setName("押框实收").setMoney(count.getPledgeMoney()));
        list.add(new E_WorkDataChild().setName("额外收入").setMoney(count.getOtherInMoney()));
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("总收款");

        double value = 0;
        for (E_WorkDataChild child : list)
            value += child.getMoney();
        data.setMoney(value);
        data.setList_child(list);
        list_workData.add(data);

        allMoney += value;
    }

    /**
     * @desc 总支出
     */
    private void dataPay(E_WorkCount count) {

        // 总支出 sums three children, e.g. 80 + 30 + 10 = 120, which is subtracted from allMoney.
        // With the receipts example above, the balance becomes 470 − 120 = 350.
        List<E_WorkDataChild> list = new ArrayList<>();
        list.add(new E_WorkDataChild().setName("日常开支").setMoney(count.getPayMoney()));
        list.add(new E_WorkDataChild().setName("收框实退").setMoney(count.getPledgeBackMoney()));
        list.add(new E_WorkDataChild().setName("额外支出").setMoney(count.getOtherOutMoney()));
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("总支出");

        double value = 0;
        for (E_WorkDataChild child : list)
            value += child.getMoney();
        data.setMoney(value);
        data.setList_child(list);
        list_workData.add(data);

        allMoney -= value;
    }

    /**
     * @desc 押收框子数目
     */
    private void dataPledgeNumber(E_WorkCount count) {
        // The card itself gets no money value; the deposit and return crate counts travel in the
        // children's money fields.
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("框子统计");

        List<E_WorkDataChild> list = new ArrayList<>();
        list.add(new E_WorkDataChild().setName("押框").setMoney(count.getPledgeNumber()));
        list.add(new E_WorkDataChild().setName("收框").setMoney(count.getPledgeBackNumber()));
        data.setList_child(list);
        list_workData.add(data);
    }

    /**
     * @desc 总共结余
     */
    private void dataAllMoney() {
        // Shows allMoney as left by dataBack and dataPay, which is also the figure the submit
        // dialog shows.
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("总结余");
        data.setExplain("(收款-支出=结余)");
        data.setMoney(allMoney);
        list_workData.add(data);
    }

    /**
     * Counts distinct edited records: logs are keyed by getDataId, so several logs for the same
     * record count once. For example, dataIds 7, 7 and 9 give 2 单.
     */
    private void dataUpdateNumber(E_WorkCount count) {
        E_WorkCount2 data = new E_WorkCount2();
        data.setName("修改记录");
        data.setExplain("(已交账数据的修改)");

        Map<Long, E_WorkLog3> map_repeatBook = new HashMap<>();
        for (E_WorkLog3 workLog : count.getWorkLogs())
            map_repeatBook.put(workLog.getDataId(), workLog);
        data.setMoney(map_repeatBook.size());
        data.setUnit("单");
        list_workData.add(data);
    }

    @OnClick(R.id.a_work_manager_img_return)
    public void onClickReturn() {
        finish();
    }

    @OnClick(R.id.a_work_manager_ll_userTime)
    public void onClickUserTime() {
        // The picked range replaces startDay and endDay. The label shows quantumName when it is
        // non-empty, otherwise the two dates. Clearing list_workUserEnd forces getWorkUserEnd to
        // refetch with the new range, which also resets the selection to the first group.
        new MyDialogTimeQuantumPicker()
                .setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
                    @Override
                    public void onSelect(String startDay1, String endDay1, Long quantumDay, String quantumName) {
                        startDay = startDay1;
                        endDay = endDay1;
                        if (TextUtils.isEmpty(quantumName))
                            tv_userTime.setText(startDay + " 至 " + endDay);
                        else
                            tv_userTime.setText(quantumName);

                        list_workUserEnd.clear();
                        getWorkUserEnd();
                    }
                });
    }

    @OnClick(R.id.a_work_manager_tv_recordLog)
    public void onClickWorkRecordLog() {

        List<Long> ids = new ArrayList<>();

        // Opens the modification log dialog with an empty user map, independent of the current
        // selection.
        new DialogWorkUpdateLog(new HashMap<Long, String>());
    }

    /**
     * @desc 点击提交交班
     */
    @OnClick(R.id.a_work_manager_tv_submit)
    public void onClickWorkSubmit() {
        // The confirmation shows allMoney from the latest recount, formatted by
        // PublicTools.formatDoubleAsLength.
        new MyDialogHint("交班提示",
                "是否进行交账, 结余:<b><big><font color='#ff6e1a'>" + PublicTools.formatDoubleAsLength(allMoney) + "</font></big><b>元",
                "该操作无法撤回，请谨慎操作", true, false, true)
                .setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isCheck) {
                        if (isCheck) {
                            // 立即传送数据
                            if (D_Blotter.selectAll().size() > 0) {
                                DataUpload.atOnceUpload(new DataUpload.OnClickListener() {
                                    @Override
                                    public void onUploadOver(boolean isOver) {
                                        if (isOver)
                                            getWorkUserNow();
                                    }
                                });
                                MyToast.showToast("该账本数据正在上传中，请稍后再试。");
                                return;
                            }
                            endWork();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // Loading happens here, so returning to the page refreshes the visible tab. With cached
        // lists this only recounts rather than refetching.
        super.onResume();
        // 获取人员
        if (rb_notEndWork.isChecked())
            getWorkUserNow();
        else
            getWorkUserEnd();
    }

    /**
     * @desc 交账
     */
    private void endWork() {
        HttpRequest2<List<String>> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<String>>() {
            @Override
            public void onReturn(E_BaseResult2<List<String>> result) {
                // Success needs code 200 and a message of exactly "ok". Code 200 with any other
                // message shows 交班失败.
                if (result.getCode() == 200) {
                    if (result.getMessage().equals("ok")) {
                        // Clears the worker in AppState and persists that, then empties the
                        // unsettled list so a later getWorkUserNow refetches. Checking
                        // rb_notEndWork fires the tab listener only if the checked button actually
                        // changes.
                        AppState.getUserData().getUserWorker().clear();
                        AppState.saveUserData();
                        MyToast.showToast("交班成功");
                        list_workUserNow.clear();
                        rb_notEndWork.setChecked(true);
                        AppState.getPageRefreshs().setAllRefresh();
                        startActivity(new Intent(A_WorkManager.this, A_WorkLogin.class));
                    } else
                        MyToast.showToast("交班失败");
                } else
                    MyToast.showToast(result.getMessage());

            }
        });
        Map<String, Object> params = new HashMap<>();
        // Only the logged-in worker's workId is posted, whichever rows are checked.
        params.put("workId", AppState.getUserData().getUserWorker().getWorkId());
        request.httpPost(params, HttpUrl.endWork, new TypeToken<E_BaseResult2<List<String>>>() {
        }.getType());
    }

    @Override
    public void finish() {
        // While AppState.publicBookOpen is set, leaving this page also opens A_WriteViewPager on book 0
        // named "公共账本" before this activity finishes.
        if (AppState.publicBookOpen) {
            // 退出页面至主页
            Intent intent = new Intent(this, A_WriteViewPager.class);
            intent.putExtra("book_id", 0);
            intent.putExtra("book_name", "公共账本");
            AppState.publicBookOpen = true;
            startActivity(intent);
        }
        super.finish();
        // The exit animation is set right after super.finish so that it applies to this activity's
        // close.
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }
}
