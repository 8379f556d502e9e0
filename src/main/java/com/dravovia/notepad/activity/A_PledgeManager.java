/*
 * Drives a deposited-crate screen with three parts: a list of customers who still owe crates,
 * per-customer count and detail lists where return quantities are typed, and a log view with
 * period totals and per-kind stock figures. The shared state is checkedUserIndex, which is -2 for
 * the customer-less entry shown in cl_temporary, -1 for the all-customers view, or an index into
 * list_user. switchUser reads it to set the header, force the pledge tab, clear the time filter,
 * call setLogShow and start the matching loads. Each load is a DAO call with a BaseObserver whose
 * onNext refills a list and notifies its adapter, or writes summary text. setInitView builds the
 * four recyclers before the first getDebtorName, because every callback writes into those lists,
 * and it ends in onClickAllLog so the screen opens on the all view.
 */
package com.dravovia.notepad.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.app.ActivityCallback;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.pledge.E_PledgeBackCount;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount3;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeDetail2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeUser;
import com.dravovia.notepad.view.DialogPledgeBack;
import com.dravovia.notepad.view.DialogPledgeCreate;
import com.dravovia.notepad.view.DialogPledgeLog;
import com.dravovia.notepad.view.DialogPledgeUnit;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebtorAdapter;
import unnamed.PledgeCountDetailAdapter;
import unnamed.PledgeCountTitleAdapter;
import unnamed.PledgeSettingAdapter;
import unnamed.SpacingDecoration;

/**
 * Activity built on BaseActivity: setInitLayout supplies the layout, setInitView wires the lists
 * and listeners, and onResume adds the summary header of the log list.
 */
public class A_PledgeManager extends BaseActivity {

    /**
     * This button has no click binding here; dispatchTouchEvent runs onClickCommit when a press
     * lands inside its on-screen rectangle.
     */
    @BindView(R.id.a_pledge_manager_btn_commit)
    public Button commitBtn;

    // 按钮折线，日志，
    @BindView(R.id.a_pledge_manager_rb_pledge)
    public RadioButton rb_pledge;
    @BindView(R.id.a_pledge_manager_rb_log)
    public RadioButton rb_log;

    // 选择日志类型，全部，还是到店，日，月，年，综合
    @BindView(R.id.a_pledge_manager_cb_allLog)
    public CheckBox cb_allLog;
    @BindView(R.id.a_pledge_manager_rg_dateType)
    public RadioGroup rg_dateType;

    // 本日统计，
    @BindView(R.id.a_pledge_manager_ll_today)
    public LinearLayout ll_today;

    // 客户选择的 全部，和检索 ，和名字
    @BindView(R.id.a_pledge_manager_tv_userName)
    public TextView tv_userName;
    @BindView(R.id.a_pledge_manager_all)
    public TextView tv_all;
    @BindView(R.id.a_pledge_manager_edt_findName)
    public EditText edt_findName;       // 客户检索
    @BindView(R.id.a_pledge_manager_edt_findName2)
    public EditText edt_findName2;      // 全部状态下的检索
    @BindView(R.id.a_pledge_manager_tb_inputMoney)
    public TextView tb_inputMoney;

    @BindView(R.id.a_pledge_cb_all_user)
    public CheckBox cb_all_user;                    // 选择全部或者按条件查询

    @BindView(R.id.a_pledge_manager_cl_temporary)
    public ConstraintLayout cl_temporary;
    @BindView(R.id.a_pledge_manager_tv_temporaryName)
    public TextView tv_temporaryName;
    @BindView(R.id.a_pledge_manager_tv_temporaryNumber)
    public TextView tv_temporaryNumber;

    // 日志查询类型，全部 或 到店 ，
    @BindView(R.id.a_pledge_manager_cl_pledgeBack)
    public ConstraintLayout cl_pledgeBack;

    // 检索时间
    @BindView(R.id.a_pledge_manager_tv_findTime)
    public TextView tv_findTime;
    @BindView(R.id.a_pledge_manager_tv_hint)
    public TextView tv_hint;

    @BindView(R.id.a_pledge_manager_ll_pledgeInfo)
    public LinearLayout ll_pledgeInfo;                // 框的种类基本信息
    @BindView(R.id.a_pledge_manager_tv_pledgeInfoAllNumber)
    public TextView tv_pledgeInfoAllNumber;
    @BindView(R.id.a_pledge_manager_tv_pledgeInfoOut)
    public TextView tv_pledgeInfoOut;
    @BindView(R.id.a_pledge_manager_tv_pledgeInfoResidual)
    public TextView tv_pledgeInfoResidual;

    // 欠款人  框
    @BindView(R.id.a_pledge_manager_recycler_user)
    public HeaderRecyclerView recycler_user;
    private DebtorAdapter ad_user;
    private List<E_PledgeUser> list_user;
    /**
     * Selection state: -2 is the entry with debtor id 0 (the 临时客户 row), -1 is the all view, and 0
     * or more indexes list_user after that id-0 entry was taken out. setInitView sets it to -2 and
     * then onClickAllLog moves it to -1.
     */
    private int checkedUserIndex = -1;
    /**
     * Sits in the header of recycler_log, which onResume creates; getPledgeInfo writes the period
     * totals into it.
     */
    private TextView tv_total;

    // 统计
    @BindView(R.id.a_pledge_manager_recycler_count)
    public RecyclerView recycler_count;
    private PledgeCountTitleAdapter ad_pledgeCountTitle;
    private List<E_PledgeCountTitle> list_countTitle;

    // 统计钱数 明细
    @BindView(R.id.a_pledge_manager_recycler_countDetail)
    public HeaderRecyclerView recycler_countDetail;
    @BindView(R.id.pledge_total_tv_detailCount)
    public TextView tv_detailCount;
    private PledgeCountDetailAdapter ad_pledgeCountDetail;
    private List<E_PledgeCountDetail> list_countDetail;
    /**
     * Keeps the end-of-list footer of the detail list from being added again on later reloads.
     */
    private boolean detailFooterAdded = false;

    // 日志框数据
    @BindView(R.id.a_pledge_manager_recycler_log)
    public HeaderRecyclerView recycler_log;
    private List<E_PledgeInfo> list_pledgeInfos;
    private PledgeSettingAdapter adPledgeSetting2;

    // 跳转欠款人主页 传参
    private long debtor_id;

    /**
     * Page counter: set to 1 by every view switch, time pick and customer click, and raised by one
     * on each scroll past the end of the detail list. getPledgeInfo reloads totals only at 1, and
     * getDetail replaces detail rows only at 1 or below.
     */
    private int scrollIndex = 0;

    private DialogPledgeLog dialogPledgeLog;

    /**
     * Work filter from the time picker, with 0 meaning none; switchUser resets it to 0.
     */
    private long workId;
    /**
     * Period bounds as strings from the time picker; switchUser resets them to empty strings and
     * onClickAllLog to null.
     */
    private String startTime;
    private String endTime;

    @Override
    public int setInitLayout() {
        return R.layout.a_pledge_manager;
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public void setRefreshData() {
    }

    @Override
    public void onPermissionResult() {

    }

    /**
     * The state of the all-customers checkbox is an argument to D_PledgeUser, so flipping it
     * reruns the debtor query.
     */
    private void onAllUserChecked(CompoundButton buttonView, boolean isChecked) {
        getDebtorName();
    }

    @OnClick(R.id.a_debtor_tv_addPledge)
    public void onClickAddPledge() {
        // Opens the add dialog with no crate kind preset.
        clickAddPledge(null);
    }

    /**
     * 新增框，解决没有entity的问题
     *
     * @param entity 为空时不带框的信息
     */
    private void clickAddPledge(E_PledgeCountDetail entity) {
        // The debtor id stays 0 when the selection is -1, -2 or past the end of the list, so the
        // dialog then gets no specific customer.
        long debtor_id = 0;
        if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
            debtor_id = list_user.get(checkedUserIndex).getDebtorId();
        }
        DialogPledgeUnit dialogPledgeUnit;
        // With a detail row, the dialog is prefilled from its name, price and weight; without one,
        // another constructor gets zeros and the debtor id as its last argument.
        if (entity != null) {
            dialogPledgeUnit = new DialogPledgeUnit("补录押框",
                    debtor_id,
                    entity.getName(),
                    entity.getPrice(),
                    entity.getWeight());
        } else {
            dialogPledgeUnit = new DialogPledgeUnit("补录押框",
                    0,
                    0,
                    0,
                    0,
                    debtor_id);
        }
        dialogPledgeUnit.setOnSelectListener(new DialogPledgeUnit.OnSelectListener() {
            @Override
            public void onSelect(boolean isNew, String name, long id, int number, double price, long pledgeVarietyId) {
                // Only a newly saved entry gives a toast and reloads the debtor list, which leads
                // through switchUser to a refresh of the current view.
                if (isNew) {
                    MyToast.showToast("录入成功");
                    getDebtorName();
                }
            }
        });
    }

    /**
     * 按关键词查询欠款人列表
     */
    private void getDebtorName() {
        // An empty search box passes null as the keyword instead of an empty string.
        String kw = null;
        if (edt_findName.length() > 0) {
            kw = edt_findName.getText().toString();
        }
        // The second argument is whether the all-customers checkbox is ticked.
        new D_PledgeUser(kw, cb_all_user.isChecked()).start(new BaseObserver<List<E_PledgeUser>>() {
            @Override
            public void onNext(@NonNull List<E_PledgeUser> entities) {
                super.onNext(entities);
                // The old rows are dropped before the result is applied, so the list never mixes
                // two queries.
                list_user.clear();

                // With no rows, a footer is added and the screen falls back to the all view;
                // list_user was just cleared, so the size check passes and getAllPledge runs.
                if (entities.size() == 0) {
                    View view = LayoutInflater.from(A_PledgeManager.this).inflate(R.layout.view_footer, recycler_user, false);
                    recycler_user.addFooterView(view);
                    if (list_user.size() == 0) {
                        getAllPledge();
                    }
                    return;
                }

                list_user.addAll(entities);
                // Only the first entry with debtor id 0 is used. It is removed so it never appears
                // as a customer, and its crate count and money go to the temporary row text
                // instead.
                E_PledgeUser entity2 = new E_PledgeUser();
                for (int i = 0; i < list_user.size(); i++) {
                    E_PledgeUser entity = list_user.get(i);
                    if (entity.getDebtorId() == 0) {
                        entity2.setNumber(entity.getNumber());
                        entity2.setMoney(entity.getMoney());
                        list_user.remove(i);
                        break;
                    }
                }
                tv_temporaryNumber.setText("差框: " + entity2.getNumber() + "个/" + PublicTools.formatDouble2(entity2.getMoney()) + "元");

                // Indexes in this loop count the list after that removal, which matches the
                // positions the adapter reports.
                for (int i = 0; i < list_user.size(); i++) {
                    E_PledgeUser entity = list_user.get(i);

                    // 跳转的时候
                    if (debtor_id != 0) {
                        // When opened with a debtor_id extra, the matching customer is marked and
                        // selected and every other entry is unmarked. If none match,
                        // checkedUserIndex keeps its current value.
                        if (entity.getDebtorId() == debtor_id) {
                            entity.setIsChecked(1);
                            checkedUserIndex = i;
                        } else {
                            entity.setIsChecked(0);
                        }
                    } else {
                        // 正常切换客户时
                        if (i == checkedUserIndex) {
                            // On a normal reload, only the entry at the current index is marked;
                            // the flags on other entries are left as they were.
                            entity.setIsChecked(1);
                        }
                    }
                }
                ad_user.notifyDataSetChanged();
                switchUser();
                // Clearing the jump id after the first load makes later reloads keep the user's
                // own selection instead of jumping back to the customer passed in.
                debtor_id = 0;
            }
        });
    }

    @OnClick(R.id.a_pledge_manager_rb_pledge)
    public void onClickPledge() {
        // The pledge tab hides the time filter and shows the hint before setLogShow sets
        // visibility from the current selection.
        setShowTime(false);
        setLogShow();
        // 第一个显示的方案
        getDetail();
    }

    /**
     * 获取日志统计
     */
    private void getCount(long debtorId, String startTime, String endTime) {
        // Feeds the two-column count grid. Callers here pass -1 for the all view, null times from
        // getDetail and empty strings from switchUser.
        new D_PledgeCount2(debtorId, startTime, endTime, new BaseObserver<List<E_PledgeCountTitle>>() {
            @Override
            public void onNext(List<E_PledgeCountTitle> entities) {
                super.onNext(entities);
                // The grid contents are replaced wholesale by each result.
                list_countTitle.clear();
                list_countTitle.addAll(entities);
                ad_pledgeCountTitle.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取押框明细，
     */
    private void getDetail() {
        // Stays 0 unless the index points at a real customer, so the temporary entry (-2) queries
        // debtor id 0, the same id that marks its row in getDebtorName.
        long debtor_id = 0;
        if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
            debtor_id = list_user.get(checkedUserIndex).getDebtorId();
        }

        // 上下两个操作是分开的。
        getCount(checkedUserIndex == -1 ? -1 : debtor_id, null, null);
        // The counts always reload. On the pledge tab the detail rows load next; on the log tab
        // the log data loads through getPledgeInfo instead.
        if (rb_pledge.isChecked()) {
            new D_PledgeDetail2(debtor_id, new BaseObserver<List<E_PledgeCountDetail>>() {
                @Override
                public void onNext(List<E_PledgeCountDetail> entities) {
                    super.onNext(entities);
                    // The detail is not paged: a later page brings the rows already shown again, so
                    // they stay with the return counts typed in them.
                    if (scrollIndex > 1) {
                        return;
                    }
                    list_countDetail.clear();
                    list_countDetail.addAll(entities);
                    ad_pledgeCountDetail.notifyDataSetChanged();
                    // A page with fewer than 20 rows gets the end-of-list footer, added only once.
                    if (entities.size() < 20 && !detailFooterAdded) {
                        // recycler_user serves only as the layout parent while inflating (attach
                        // is false); the footer itself goes onto recycler_countDetail.
                        View view = LayoutInflater.from(A_PledgeManager.this).inflate(R.layout.view_pledge_manager_footer, recycler_user, false);
                        recycler_countDetail.addFooterView(view);
                        detailFooterAdded = true;
                    }
                }
            });
        } else {
            getPledgeInfo();
        }
    }

    /**
     * 底部日志数据
     */
    private void getPledgeInfo() {
        // The keyword from the second search box applies only in the all view; for a customer or
        // the temporary entry kw stays null.
        String kw = null;
        long debtor_id = 0;
        if (checkedUserIndex == -1) {
            kw = edt_findName2.getText().toString();
        }
        // Resolves to the customer's id, to -1 for the all view, or to 0 for the temporary entry
        // or an index past the end; for example, a selection of -2 gives 0.
        if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
            debtor_id = list_user.get(checkedUserIndex).getDebtorId();
        } else if (checkedUserIndex == -1) {
            debtor_id = -1;
        }
        // The totals reload only on the first page, and tv_total must already exist, which
        // onResume ensures.
        if (scrollIndex == 1) {
            BaseObserver<E_PledgeBackCount> totalObserver =
                    new BaseObserver<E_PledgeBackCount>() {
                        @Override
                        public void onNext(E_PledgeBackCount pledgeCountEntity) {
                            super.onNext(pledgeCountEntity);
                            StringBuffer sb = new StringBuffer();
                            // Builds HTML for the count and money of crates deposited and
                            // returned, each formatted to two decimals, and renders it through
                            // Html.fromHtml.
                            sb.append("押框<big><font color='#383838'><b>" + PublicTools.formatDouble2(pledgeCountEntity.getNumber()) + "</b></font></big>个")
                                    .append(",共<font color='#00baad'><big><b>" + PublicTools.formatDouble2(pledgeCountEntity.getMoney()) + "</b></big></font>元")
                                    .append(",交框<big><font color='#383838'><b>" + PublicTools.formatDouble2(pledgeCountEntity.getBackNumber()) + "</b></font></big>个")
                                    .append(",共<font color='#ff5733'><big><b>" + PublicTools.formatDouble2(pledgeCountEntity.getBackMoney()) + "</b></big></font>元");
                            tv_total.setText(Html.fromHtml(sb.toString()));
                        }
                    };
            // A keyword typed in the "all" view counts only the customers whose name holds it.
            if (PublicTools.isNull(kw)) {
                new D_PledgeCount3(debtor_id, workId, startTime, endTime, totalObserver);
            } else {
                D_Pledge.selectLogCount(kw, debtor_id, workId, startTime, endTime, totalObserver);
            }
        }
        // The per-kind table loads whatever customer or period is selected.
        D_PledgeInfo.selectPledgeVariety(true,new BaseObserver<List<E_PledgeInfo>>() {
            @Override
            public void onNext(List<E_PledgeInfo> entities) {
                super.onNext(entities);
                list_pledgeInfos.clear();
                list_pledgeInfos.addAll(entities);
                adPledgeSetting2.notifyDataSetChanged();

                // Sums over all kinds. Outstanding is out minus back, and residual is the total
                // minus outstanding; for example, 100 in total with 30 out and 10 back shows 20
                // outstanding and 80 left.
                int all = 0;
                int out = 0;
                int back = 0;
                for (E_PledgeInfo entity : list_pledgeInfos) {
                    all += entity.getAllNumber();
                    out += entity.getNumber();
                    back += entity.getBackNumber();
                }
                tv_pledgeInfoAllNumber.setText(all + "");
                tv_pledgeInfoOut.setText((out - back) + "");
                int Residual = (all - out + back);
                tv_pledgeInfoResidual.setText(Residual + "");
                // A negative residual, meaning more is outstanding than is owned, is shown in red.
                if (Residual < 0) {
                    tv_pledgeInfoResidual.setTextColor(getResources().getColor(R.color.colorRedMoney));
                } else {
                    tv_pledgeInfoResidual.setTextColor(getResources().getColor(R.color.colorGray_tv));
                }
            }
        });
    }

    /**
     * 本日统计
     */
    private void getTodayData() {
        // Uses the same customer resolution as getPledgeInfo; the keyword read here is not passed
        // to the query.
        String kw = null;
        long debtor_id = 0;
        if (checkedUserIndex == -1) {
            kw = edt_findName2.getText().toString();
        }
        if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
            debtor_id = list_user.get(checkedUserIndex).getDebtorId();
        } else if (checkedUserIndex == -1) {
            debtor_id = -1;
        }
        // The period is today's bounds from PublicTools, but the current workId field is still
        // passed as a filter.
        String startTime = PublicTools.getTodayStartTime();
        String endTime = PublicTools.getTodayEndTime();
        new D_PledgeCount3(debtor_id, workId, startTime, endTime,
                new BaseObserver<E_PledgeBackCount>() {
                    @Override
                    public void onNext(E_PledgeBackCount pledgeCountEntity) {
                        super.onNext(pledgeCountEntity);
                        StringBuffer sb = new StringBuffer();
                        sb.append("押框<big><font color='#383838'><b>" + PublicTools.formatDouble2(pledgeCountEntity.getNumber()) + "</b></font></big>个")
                                .append(",共<font color='#00baad'><big><b>" + PublicTools.formatDouble2(pledgeCountEntity.getMoney()) + "</b></big></font>元")
                                .append(",收框<big><font color='#383838'><b>" + PublicTools.formatDouble2(pledgeCountEntity.getBackNumber()) + "</b></font></big>个")
                                .append(",共<font color='#ff5733'><big><b>" + PublicTools.formatDouble2(pledgeCountEntity.getBackMoney()) + "</b></big></font>元");
                        // Today's figures go to tv_detailCount, not to the log header that
                        // getPledgeInfo writes.
                        tv_detailCount.setText(Html.fromHtml(sb.toString()));
                    }
                });
    }

    /**
     * Enters the all view directly instead of through switchUser, so workId and the period stay as
     * they are and the header reads 全部 rather than 全部差框. It runs when the debtor search returns
     * nothing and on each change of the second search box.
     */
    private void getAllPledge() {
        checkedUserIndex = -1;
        // The pledge tab is forced before setLogShow, which reads index -1 and shows the per-kind
        // table.
        rb_pledge.setChecked(true);
        setLogShow();
        tv_userName.setText("全部");
        tv_userName.setTextColor(getResources().getColor(R.color.colorBlueGreen));
        tv_userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Counts for all customers with no time limit, then the log data.
        getCount(-1, null, null);
        getPledgeInfo();
    }

    private void initRecyclerCountDetail() {
        list_countDetail = new ArrayList<>();
        ad_pledgeCountDetail = new PledgeCountDetailAdapter(this, list_countDetail);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_countDetail.setLayoutManager(layoutManager);
        recycler_countDetail.addItemDecoration(new SpacingDecoration(10, 1));
        recycler_countDetail.setAdapter(ad_pledgeCountDetail);
        recycler_countDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // More is only loaded when scrolling downward, the list cannot scroll further and
                // a network is connected. Each hit advances scrollIndex and reloads the counts;
                // the detail rows, which are not paged, stay as shown (see getDetail).
                if (dy > 0) {
                    // 向下滚动
                    // 判断滚到最底部
                    if (!recycler_countDetail.canScrollVertically(1)) {
                        Logs.d("滚动到底部");
                        // Without a network connection, reaching the bottom loads nothing and
                        // scrollIndex stays as it is.
                        if (NetWorkUtils.isNetworkConnected(A_PledgeManager.this)) {
                            scrollIndex++;
                            getDetail();
                        }
                    }
                }
            }
        });
        ad_pledgeCountDetail.setListener(new PledgeCountDetailAdapter.PledgeDetailListener() {
            @Override
            public void OnClickItem(int position, int number) {
                // Each change to a row's input recomputes the totals over every row instead of
                // adjusting by the change; for example, rows with 3 at 5.0 and 2 at 10.0 give 5 个
                // and 35 元. The position and number arguments are not used.
                int moveNumber = 0;
                double yMoney = 0;
                for (E_PledgeCountDetail entity : list_countDetail) {
                    yMoney += entity.getInputNumber() * entity.getPrice();
                    moveNumber += entity.getInputNumber();
                }
                String s = "<b>" + moveNumber + "</b> <font color='#808080'><small> 个 </small></font>  <b>" + PublicTools.formatDoubleAsLength(yMoney) + "</b> <font color='#808080'><small> 元</small></font>";
                tb_inputMoney.setText(Html.fromHtml(s));
            }

            @Override
            public void addPledge(E_PledgeCountDetail entity) {
                // The row's own add action opens the add dialog prefilled with that row.
                clickAddPledge(entity);
            }
        });
    }

    private void initRecyclerCountTitle() {
        list_countTitle = new ArrayList<>();
        ad_pledgeCountTitle = new PledgeCountTitleAdapter(this, list_countTitle);
        ad_pledgeCountTitle.setListener(new PledgeCountTitleAdapter.TitleClickListener() {
            @Override
            public void onItemClick(int position) {
                // 首先要判断 客户的身份
                int type = 1;
                // Even positions open the log dialog with type 1 and odd positions with type 2, so
                // in the two-column grid each column maps to one type.
                if (position % 2 == 1) {
                    type = 2;
                }

                // 1，搜索模式要又客户名称
                // 2，判断是不是全部搜索

                String kw = null;
                // Resolves the keyword and customer like getPledgeInfo; only the customer id,
                // index, header text and scrollIndex reach the dialog.
                if (checkedUserIndex == -1) {
                    kw = edt_findName2.getText().toString();
                }
                long debtor_id = 0;
                if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
                    debtor_id = list_user.get(checkedUserIndex).getDebtorId();
                } else if (checkedUserIndex == -1) {
                    debtor_id = -1;
                }
               // A new dialog is built on every tap; this local hides the field of the same name,
               // which stays untouched.
               DialogPledgeLog dialogPledgeLog =new DialogPledgeLog(type, tv_userName.getText().toString(), checkedUserIndex, debtor_id, scrollIndex);
            }
        });
        // Two columns, pairing the two entry types side by side.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 2);
        recycler_count.setLayoutManager(layoutManager);
        recycler_count.setAdapter(ad_pledgeCountTitle);
    }

    private void initRecyclerDebtor() {
        list_user = new ArrayList<>();
        ad_user = new DebtorAdapter(this, list_user);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recycler_user.setLayoutManager(layoutManager);
        recycler_user.setAdapter(ad_user);
        ad_user.setListener(new DebtorAdapter.OnItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                // Picking a customer restarts paging and selects by adapter position, which lines
                // up with list_user because getDebtorName removed the id-0 entry before the list
                // was filled.
                scrollIndex = 1;
                checkedUserIndex = position;
                switchUser();
            }
        });
    }

    /**
     * 日志框数据
     */
    private void initRecyclerPledgeInfo() {
        list_pledgeInfos = new ArrayList<>();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        adPledgeSetting2 = new PledgeSettingAdapter(this, list_pledgeInfos, false, false, true);
        adPledgeSetting2.setListener(new PledgeSettingAdapter.OnPledgeSettingListener() {
            @Override
            public void OnClickUpdate(int position) {
                // Editing a crate kind opens the create dialog for that entry, and a confirmed
                // save reloads the log data and kind totals.
                DialogPledgeCreate dialogPledgeCreate = new DialogPledgeCreate(list_pledgeInfos.get(position));
                dialogPledgeCreate.setOnSelectListener(new DialogPledgeCreate.OnSelectListener() {
                    @Override
                    public void onSelect() {
                        getPledgeInfo();
                    }
                });
            }

            @Override
            public void OnClicked(int position) {
            }
        });
        recycler_log.setLayoutManager(layoutManager);
        recycler_log.setAdapter(adPledgeSetting2);
    }

    @Override
    public void setInitView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // An optional debtor_id extra makes the first debtor load select that customer and then
        // clears itself.
        if (bundle != null && bundle.containsKey("debtor_id")) {
            debtor_id = bundle.getLong("debtor_id");
        }
        boolean checked_all = false;
        if (bundle != null && bundle.containsKey("checked_all")) {
            checked_all = bundle.getBoolean("checked_all");
        }
        Logs.d("欠款人id: " + debtor_id);
        // Unchecked before its change listener is attached further down, so this does not trigger
        // a reload.
        cb_all_user.setChecked(false);

        // 初始化用户列表  统计列表
        initRecyclerDebtor();
        initRecyclerCountTitle();
        initRecyclerCountDetail();
        initRecyclerPledgeInfo();
        tv_hint.setText(Html.fromHtml("点击<font color='#000000'>【差框】</font>可快速录框↓"));
        // Starts on the temporary entry; onClickAllLog at the end of this method moves it to the
        // all view.
        checkedUserIndex = -2;
        edt_findName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke in the customer search reruns the debtor query.
                getDebtorName();
                Logs.e("ssss" + "onTextChanged: ", s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edt_findName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logs.d("ddd  getAllPledge 2");
                // Every change in the all-view search re-enters the all view, which reruns the
                // counts and log data with the new keyword.
                getAllPledge();
                Logs.e("ssss" + "onTextChanged: ", s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 先搜索所有的用户
        getDebtorName();
        // The input totals read zero until a detail row reports a count.
        String s = "<b>0</b> <font color='#808080'><small> 个 </small></font>  <b>0</b> <font color='#808080'><small> 元</small></font>";
        tb_inputMoney.setText(Html.fromHtml(s));


        cb_all_user.setOnCheckedChangeListener((buttonView, isChecked) -> onAllUserChecked(buttonView, isChecked));
        ll_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the keyword and customer like getPledgeInfo, though only the customer
                // id is used.
                String kw = null;
                if (checkedUserIndex == -1) {
                    kw = edt_findName2.getText().toString();
                }
                long debtor_id = 0;
                if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
                    debtor_id = list_user.get(checkedUserIndex).getDebtorId();
                } else if (checkedUserIndex == -1) {
                    debtor_id = -1;
                }
                // Keeps one today-log dialog at a time: a new one is built unless the previous one
                // is still showing.
                if (dialogPledgeLog == null) {
                    dialogPledgeLog = new DialogPledgeLog(0, tv_userName.getText().toString(), checkedUserIndex, debtor_id, scrollIndex);
                } else {
                    if (!dialogPledgeLog.isShowing()) {
                        dialogPledgeLog = new DialogPledgeLog(0, tv_userName.getText().toString(), checkedUserIndex, debtor_id, scrollIndex);
                    }
                }
            }
        });
        // 本日统计
        getTodayData();
        // Runs last so the screen opens on the all view with no period.
        onClickAllLog();
    }

    @OnClick(R.id.a_pledge_manager_cb_allLog)
    public void onClickAllLog() {
        // The box cannot stay unchecked through a tap; it is set back to checked.
        if (!cb_allLog.isChecked()) {
            cb_allLog.setChecked(true);
        }
        // The nulls do not last, because switchUser below sets both bounds to empty strings.
        startTime = null;
        endTime = null;
        checkedUserIndex = -1;
        switchUser();
    }

    public void onClickCommit() {
        // Sums input count times price and skips rows with zero input; for example, 2 at 15.0 and
        // an untouched row give 30.
        double yMoney = 0;
        for (E_PledgeCountDetail entity : list_countDetail) {
            if (entity.getInputNumber() == 0) {
                continue;
            }
            yMoney += entity.getInputNumber() * entity.getPrice();
        }
        // If nothing was typed, the total is 0, and a toast asks for the return counts instead of
        // opening the dialog.
        if (yMoney == 0) {
            MyToast.showToast("请确定还框数量");
            return;
        }
        Logs.d("总扣款:" + yMoney);
        // Stays 0 for the temporary entry and the all view.
        long debtor_id = 0;
        if (checkedUserIndex >= 0 && list_user.size() > checkedUserIndex) {
            debtor_id = list_user.get(checkedUserIndex).getDebtorId();
        }
        // The dialog gets the whole detail list, zero rows included. A confirmed return reloads
        // the debtor list, which leads through switchUser to fresh detail rows.
        DialogPledgeBack dialogPledgeBack = new DialogPledgeBack(0, debtor_id, true, list_countDetail);
        dialogPledgeBack.setOnSelectListener(new DialogPledgeBack.OnSelectListener() {
            @Override
            public void onSelect() {
                getDebtorName();
            }
        });
    }

    @OnClick(R.id.a_pledge_manager_rb_log)
    public void onClickLog() {
        // The log tab shows the time filter; setLogShow then sets the other controls from the
        // selection.
        setShowTime(true);
        Logs.d("点击 日志");
        setLogShow();
        // Loads the log data for the current selection and period.
        getPledgeInfo();
    }

    @OnClick(R.id.a_pledge_manager_cl_temporary)
    public void onClickNoUser() {
        // Selects the temporary entry; switchUser then loads the detail for debtor id 0.
        checkedUserIndex = -2;
        switchUser();
    }

    private void setLogShow() {
        // In the all view, the time filter and second search box are always shown and the date
        // group is hidden. Otherwise the tab decides between the time filter and the return panel.
        if (checkedUserIndex == -1) {
            setShowTime(true);
            cl_pledgeBack.setVisibility(View.GONE);
            edt_findName2.setVisibility(View.VISIBLE);
            rg_dateType.setVisibility(View.GONE);
        } else {
            if (rb_log.isChecked()) {
                cl_pledgeBack.setVisibility(View.GONE);
                setShowTime(true);
            } else {
                setShowTime(false);
                cl_pledgeBack.setVisibility(View.VISIBLE);
            }
            edt_findName2.setVisibility(View.GONE);
            rg_dateType.setVisibility(View.VISIBLE);
        }

        // Paging restarts on every view change.
        scrollIndex = 1;
        // The per-kind table shows in the all view and on the log tab; the detail list shows only
        // for a customer or the temporary entry on the pledge tab.
        if (checkedUserIndex == -1) {
            ll_pledgeInfo.setVisibility(View.VISIBLE);
            recycler_countDetail.setVisibility(View.GONE);
        } else {
            if (rb_pledge.isChecked()) {
                ll_pledgeInfo.setVisibility(View.GONE);
                recycler_countDetail.setVisibility(View.VISIBLE);
            } else {
                ll_pledgeInfo.setVisibility(View.VISIBLE);
                recycler_countDetail.setVisibility(View.GONE);
            }
        }
        // Restyles the temporary row to match the new selection.
        setTemporaryShow();
    }

    @OnClick(R.id.a_pledge_manager_tv_findTime)
    public void onClickTime() {
        new MyDialogTimeQuantumPicker(true).setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
            @Override
            public void onSelect(String startTime, String endTime, Long workId, String label) {
                A_PledgeManager.this.startTime = startTime;
                A_PledgeManager.this.endTime = endTime;

                // A null workId from the picker means no work filter and is stored as 0.
                if (workId == null) {
                    A_PledgeManager.this.workId = 0;
                } else {
                    A_PledgeManager.this.workId = workId;
                }
                // Without a label, the period shows as both times with their first five characters
                // cut, joined by 至.
                if (TextUtils.isEmpty(label)) {
                    tv_findTime.setText(startTime.substring(5) + " 至 " + endTime.substring(5));
                } else {
                    tv_findTime.setText(label);
                }

                // Restarting at page 1 makes getPledgeInfo reload the totals as well as the kind
                // table.
                scrollIndex = 1;
                getPledgeInfo();
            }
        });
    }

    private void notifyNoCheckedUser() {
        // The adapter is refreshed only when at least one mark was actually cleared.
        boolean isChanged = false;
        for (E_PledgeUser entity : list_user) {
            if (entity.getIsChecked() == 1) {
                entity.setIsChecked(0);
                isChanged = true;
            }
        }
        if (isChanged) {
            ad_user.notifyDataSetChanged();
        }
    }

    private void setShowTime(boolean showTime) {
        // The time filter and the hint never show together.
        if (showTime) {
            tv_findTime.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_findTime.setVisibility(View.GONE);
        }
    }

    /**
     * 设置临时框显示
     */
    private void setTemporaryShow() {
        Logs.d("showType  :" + checkedUserIndex);
        // At -2 the temporary row is highlighted, the all-log box is unchecked and list marks are
        // cleared. A customer index unchecks the box but keeps the marks. At -1 the marks are
        // cleared but the box is left alone.
        if (checkedUserIndex == -2) {
            cl_temporary.setBackgroundColor(getResources().getColor(R.color.colorBlueGreen));
            tv_temporaryNumber.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_temporaryName.setTextColor(getResources().getColor(R.color.colorWhite));
            cb_allLog.setChecked(false);
            notifyNoCheckedUser();
        } else if (checkedUserIndex != -1) {
            cl_temporary.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_temporaryNumber.setTextColor(getResources().getColor(R.color.colorGray_tv));
            tv_temporaryName.setTextColor(getResources().getColor(R.color.colorBlack_tv));
            cb_allLog.setChecked(false);
        } else {
            cl_temporary.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_temporaryNumber.setTextColor(getResources().getColor(R.color.colorGray_tv));
            tv_temporaryName.setTextColor(getResources().getColor(R.color.colorBlack_tv));
            notifyNoCheckedUser();
        }
    }

    private void switchUser() {
        // Only indexes past the end are clamped; -1 and -2 pass through unchanged. With 3 users an
        // index of 5 becomes 2, and with no users it becomes -1.
        if (checkedUserIndex >= list_user.size()) {
            checkedUserIndex = list_user.size() - 1;
            if (checkedUserIndex < 0) {
                checkedUserIndex = -1;
            }
        }
        Logs.d("切换:" + checkedUserIndex);
        // Styles the header for a customer; getAllPledge restyles it for its own path.
        tv_userName.setTextColor(getResources().getColor(R.color.colorBlack_tv));
        tv_userName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_user_green), null, null, null);
        // 这里踢过去 显示的事押框，而不是日志。
        rb_pledge.setChecked(true);
        rb_log.setChecked(false);
        // Every switch clears the work and period filter and shows 不限时间.
        workId = 0;
        startTime = "";
        endTime = "";
        tv_findTime.setText("不限时间");
        // Runs after the tab is forced, so its visibility checks see the pledge tab.
        setLogShow();
        // The temporary entry and a customer load counts and detail through getDetail; the all
        // view loads counts and log data. All three refresh today's figures.
        if (checkedUserIndex == -2) {
            tv_userName.setText("临时客户");
            getDetail();
            getTodayData();
        } else if (checkedUserIndex == -1) {
            tv_userName.setText("全部差框");
            getCount(-1, startTime, endTime);
            getPledgeInfo();
            getTodayData();
        } else {
            // The clamp above leaves this a valid index.
            E_PledgeUser entity = list_user.get(checkedUserIndex);
            tv_userName.setText(entity.getName());
            getDetail();
            getTodayData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tv_total is only assigned when recycler_log has no header yet. The summary written in
        // getPledgeInfo goes to this view, the log list's header.
        if (recycler_log.getHeaderSize() == 0) {
            View view3 = LayoutInflater.from(this).inflate(R.layout.include_pledge_total, recycler_user, false);
            tv_total = view3.findViewById(R.id.include_pledge_total_tv_detailCount);
            recycler_log.addHeaderView(view3);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Swaps in the screen's own closing animation.
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @OnClick(R.id.a_pledge_back)
    public void onClickReturn() {
        finish();
    }

    @OnClick(R.id.a_pledge_manager_tv_userName)
    public void clickUserName() {
        String userName = tv_userName.getText().toString();
        // The temporary entry and the 全部 label have no debtor page; any other label goes on to the
        // index checks.
        if (TextUtils.equals(userName, "临时客户") || TextUtils.equals(userName, "全部")) {
            return;
        }
        if (list_user == null || list_user.isEmpty()) {
            return;
        }
        // Rejects -1, -2 and indexes left stale by a shorter list.
        if (checkedUserIndex <= -1 || checkedUserIndex >= list_user.size()) {
            return;
        }

        E_PledgeUser entity = list_user.get(checkedUserIndex);
        // Any open A_Debtor is removed through ActivityCallback before a fresh one starts with
        // this customer's id.
        ActivityCallback.Companion.instance().removeAct(A_Debtor.class.getSimpleName());
        Intent intent = new Intent(this, A_Debtor.class);
        intent.putExtra("debtor_id", entity.getDebtorId());
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    /**
     * 按下的位置在提交按钮区域内时，触发提交。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked; moves and all other actions pass straight
        // through.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断是不是在button区域按下的
                int[] location = new int[2];
                commitBtn.getLocationOnScreen(location);
                RectF rectF = new RectF(location[0], location[1], location[0] + commitBtn.getWidth(),
                        location[1] + commitBtn.getHeight());
                // The button's rectangle comes from its position on screen and is tested against
                // the event's x and y.
                if (rectF.contains(ev.getX(), ev.getY())) {
                    onClickCommit();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // The event is always passed on, so views under the touch still get their normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
