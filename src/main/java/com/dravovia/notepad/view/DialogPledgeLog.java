/*
 * Shows a right-side dialog that lists pledge log rows for one debtor, with a styled summary line
 * of counts and money, a name search box, a time-range picker and three radio filters. init builds
 * the window, wires the views, loads the first page and then checks the radio button that
 * yakuang_select picks. getPledgeLog loads pages by scrollIndex: page 1 clears both lists and
 * reloads the totals, and later pages append. list_log_tmp keeps every loaded row, while list_log,
 * the adapter's list, holds only the rows the current filter or search lets through, so filters
 * rebuild it locally without a new query.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.pledge.E_PledgeBackCount;
import com.dravovia.notepad.entity.pledge.E_PledgeLog;
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount3;
import com.dravovia.notepad.view.workdialog.BaseWorkDialog;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.PledgeLogAdapter;
import unnamed.AppState;

/**
 * 抵押管理-记录详情-弹窗
 */

public class DialogPledgeLog extends BaseWorkDialog {
    /**
     * Created and shown in init; isShowing reads it, so it stays null if init returns early.
     */
    private Dialog alertDialog;
    private PledgeLogAdapter ad_pledgeLog;
    public HeaderRecyclerView recycler_log; //RecyclerView
    /**
     * list_log is the adapter's own list, so it is only cleared and refilled in place, never
     * reassigned; list_log_tmp holds every row loaded since the last page-1 query.
     */
    private List<E_PledgeLog> list_log,list_log_tmp;
    private OnClickListener onClickListener;
    private RadioButton aPledgeAll, aYakuang, aShoukuang;
    private EditText edt_findName;//查询
    private TextView tv_total, tv_name, tv_time;
    private Activity context;
    private List<E_PledgeUser> list_user;
    private int checkedUserIndex = -2;
    /**
     * Page number sent to selectPledgeLog. A value of 1 also clears both lists and reloads the
     * totals; the scroll listener adds one before each load.
     */
    private int scrollIndex = 0;
    /**
     * Both stay empty until the time picker returns a range; the count query and the list query
     * both receive them.
     */
    private String startTime = "", endTime = "";
    private long workId = 0l;
    private long debtorId = 0;
    /**
     * Stays null here and goes to selectPledgeLog as the name argument; the search box filters
     * loaded rows locally instead.
     */
    private String findName = null;
    private String username = "";//对方账户
    /**
     * 0 checks aPledgeAll, 1 checks aYakuang, and any other value checks aShoukuang at the end of
     * init.
     */
    private int yakuang_select = 0;

    /**
     * Keeps the filter choice, the account name for tv_name and the debtor id, starts from page 1
     * and builds the dialog at once.
     */
    public DialogPledgeLog(int yakuang_select, String username, int checkedUserIndex, long debtorId, int workId) {
        this.yakuang_select = yakuang_select;
        this.username = username;
        this.checkedUserIndex = checkedUserIndex;
        this.debtorId = debtorId;
        this.scrollIndex = 1;
        init();
    }

    private String getHtml(String text, String count) {
        String colorS = "<font color='#383838'>";
        String colorE = "</font>";
        StringBuffer buffer = new StringBuffer();

        buffer.append(text + "　" + colorS + count + colorE);

        return buffer.toString();
    }

    //记录-抵押
    private void getPledgeLog() {
        // Only the first page reloads the summary. D_PledgeCount3 returns totals for the debtor,
        // work id and time range, and the checked radio decides which figures the line shows.
        if (scrollIndex == 1) {
            new D_PledgeCount3(debtorId, workId, startTime, endTime, new BaseObserver<E_PledgeBackCount>() {
                @Override
                public void onNext(E_PledgeBackCount entity) {
                    super.onNext(entity);
                    StringBuffer buffer = new StringBuffer();

                    // aShoukuang shows only the back count and money. Otherwise the deposit count
                    // and money are shown, followed by the back figures unless aYakuang is
                    // checked.
                    if (aShoukuang.isChecked()) {
                        buffer.append("收框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getBackNumber()) + "</b>" + "</font>" + "</big>" + "个");
                        buffer.append(",共" + "<font color='#ff5733'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getBackMoney()) + "</b>" + "</big>" + "</font>" + "元");
                    } else {
                        buffer.append("押框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getNumber()) + "</b>" + "</font>" + "</big>" + "个");
                        buffer.append(",共" + "<font color='#00baad'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getMoney()) + "</b>" + "</big>" + "</font>" + "元");

                        if (!aYakuang.isChecked()) {
                            buffer.append(",收框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getBackNumber()) + "</b>" + "</font>" + "</big>" + "个");
                            buffer.append(",共" + "<font color='#ff5733'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getBackMoney()) + "</b>" + "</big>" + "</font>" + "元");
                        }
                    }

                    // Html.fromHtml turns the big, font and b tags into styled text.
                    tv_total.setText(Html.fromHtml(buffer.toString()));
                }
            });
        }
        // Loads page scrollIndex of log rows for the same debtor, work id and time range.
        D_Pledge.selectPledgeLog(findName, debtorId, workId, startTime, endTime, scrollIndex, new BaseObserver<List<E_PledgeLog>>() {
            @Override
            public void onNext(@NonNull List<E_PledgeLog> entity) {
                super.onNext(entity);
                // A first page replaces the data, so rows from an earlier range or debtor are
                // dropped before the new ones are added.
                if (scrollIndex == 1) {
                    list_log.clear();
                    list_log_tmp.clear();
                }
                // An empty first page still notifies the adapter, so the now-empty list is
                // redrawn.
                if (scrollIndex == 1 && entity.size() == 0) {
                    ad_pledgeLog.notifyDataSetChanged();
                } else {
                    if (entity.size() == 0) {
                        // An empty later page steps scrollIndex back, so the next bottom scroll
                        // asks for the same page again.
                        scrollIndex--;
                    } else {
                        // Rows go into both lists, so the filters below can rebuild the visible
                        // list from every loaded row; the visible one keeps the chosen filter.
                        for (E_PledgeLog l : entity) {
                            // aPledgeAll passes every row. Otherwise the row passes on isBack 0
                            // when aYakuang is checked and on 1 when it is not. Search text is not
                            // applied here.
                            if (aPledgeAll.isChecked() || l.getIsBack() == (aYakuang.isChecked() ? 0 : 1)) list_log.add(l);
                        }
                        list_log_tmp.addAll(entity);

                        ad_pledgeLog.notifyDataSetChanged();

                        // A page of fewer than 10 rows advances scrollIndex and counts the extra
                        // merged details, meaning every logDetails entry after the first. If rows
                        // plus extras make exactly 20, the next page loads at once. Example: 8
                        // rows, six with 3 details each: count = 6 × 2 = 12, and 8 + 12 = 20, so
                        // getPledgeLog runs again.
                        if (entity.size() < 10) {
                            scrollIndex++;//请求下一页
                            int count = 0;//合并订单数量总共
                            for (int i = 0; i < entity.size(); i++) {
                                E_PledgeLog pledgeLog = entity.get(i);
                                int logSize = pledgeLog.getLogDetails().size();
                                if (logSize > 1) {
                                    count += logSize - 1;
                                }
                            }
                            if (entity.size() + count == 20) {
                                Logs.d("dddd 合并数据过多需要 继续拉取: ");
                                getPledgeLog();//继续拉取
                            }
                        } else if (entity.size() < 20) {
                            // A page of 10 to 19 rows gets the list footer; 20 or more rows add
                            // nothing.
                            recycler_log.addFooterView();
                        }
                    }
                }
            }
        });
    }

    //初始化-RecyclerView
    private void initRecyclerLog(){
        // Both lists must exist before the adapter, which receives list_log itself, so later clear
        // and add calls followed by notifyDataSetChanged update the view.
        list_log = new ArrayList<>();
        list_log_tmp = new ArrayList<>();
        ad_pledgeLog = new PledgeLogAdapter(context, list_log);
        // The row-click callback has an empty body, so a tap does nothing.
        ad_pledgeLog.setListener(new PledgeLogAdapter.OnLogClickListener() {
            @Override
            public void onClick(int position) {//点击
            }
        });
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(context);
        //设置布局管理器
        recycler_log.setLayoutManager(lm);
        recycler_log.setAdapter(ad_pledgeLog);
        recycler_log.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) while the list cannot scroll further down means the
                // bottom is reached, so the next page is requested.
                if (dy > 0 && !recycler_log.canScrollVertically(1)) {
                    //检测到到达底部
                    Logs.d("滚动到底部");
                    scrollIndex++;
                    getPledgeLog();
                }
            }
        });
    }

    public void init() {
        // Without a current activity nothing is built, and every view field and alertDialog stay
        // null.
        context = PublicTools.getActivity();
        if (context == null) return;
        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first and its window content replaced afterwards, so the custom
        // layout below is what appears.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the search EditText take focus and bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This background replaces the transparent one set just above.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_pledge_log);
        // The dialog sits against the right edge and uses the right-side animation style.
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is offset by 88 px and takes 70% of the screen width and the full screen
        // height; a 1080 px wide screen gives 756 px.
        params.y = 88;
        params.width = AppState.getScreenWidth() * 70 / 100;
        params.height = AppState.getScreenHeight() * 100 / 100;
        window.setAttributes(params);
        //初始化工作
        edt_findName = (EditText) window.findViewById(R.id.a_pledge_edt_findName);//查询
        // Each edit rebuilds list_log from all loaded rows whose debtor name contains the text,
        // ignoring the radio filter. A null name counts as "临时客户". Empty text matches every row,
        // because contains("") is true.
        edt_findName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                list_log.clear();
                for (E_PledgeLog l : list_log_tmp) {
                    String name = l.getDebtorName();
                    if (name == null) {
                        name = "临时客户";
                    }
                    if (name.contains(charSequence)) {
                        list_log.add(l);
                    }
                }
                ad_pledgeLog.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_name = (TextView) window.findViewById(R.id.a_pledge_manager_name);//姓名
        tv_total = (TextView) window.findViewById(R.id.a_pledge_manager_describe);//总结
        tv_time = (TextView) window.findViewById(R.id.dialog_pledge_count_tv_time);//时间选择器
        // Opens the time-range picker. On selection the range and work id are stored and the list
        // reloads from page 1.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogTimeQuantumPicker dialog = new MyDialogTimeQuantumPicker(true);
                dialog.setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
                    @Override
                    public void onSelect(String startTimes, String endTimes, Long workIds, String name) {
                        startTime = startTimes;
                        endTime = endTimes;
                        // A null work id from the picker is stored as 0.
                        if (workIds == null) {
                            workId = 0;
                        } else {
                            workId = workIds;
                        }
                        // A preset name is shown when the picker gives one; otherwise the text is
                        // "start 至 end", with PublicTools.notNull applied to each end.
                        if (TextUtils.isEmpty(name)) {
                            tv_time.setText(PublicTools.notNull(startTimes) + " 至 " + PublicTools.notNull(endTimes));
                        } else {
                            tv_time.setText(name);
                        }
                        scrollIndex = 1;
                        getPledgeLog();
                    }
                });
            }
        });

        // The recycler must be found before initRecyclerLog, which sets its adapter and scroll
        // listener.
        recycler_log = (HeaderRecyclerView) window.findViewById(R.id.dialog_pledge_manager_recycler_log);//使用框架RecyclerView
        initRecyclerLog();

        // The callbacks of this first load read aShoukuang, aYakuang and aPledgeAll, which are
        // assigned only below, so those callbacks must run after init returns.
        getPledgeLog();

        tv_name.setText(username);

        aPledgeAll = window.findViewById(R.id.a_pledge_all);//全部
        aYakuang = window.findViewById(R.id.a_pledge_yakuang);//押框
        aShoukuang = window.findViewById(R.id.a_pledge_shoukuang);//收框

        //添加修改监听器
        aPledgeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button acts, so unchecked events are ignored. All loaded
                // rows are shown again and the totals are re-queried with both the deposit and the
                // back figures.
                if (isChecked) {

                    list_log.clear();
                    list_log.addAll(list_log_tmp);
                    ad_pledgeLog.notifyDataSetChanged();

                    new D_PledgeCount3(debtorId, workId, startTime, endTime, new BaseObserver<E_PledgeBackCount>() {
                        @Override
                        public void onNext(@NonNull E_PledgeBackCount entity) {
                            super.onNext(entity);

                            StringBuffer buffer = new StringBuffer();

                            buffer.append("押框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getNumber()) + "</b>" + "</font>" + "</big>" + "个");
                            buffer.append(",共" + "<font color='#00baad'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getMoney()) + "</b>" + "</big>" + "</font>" + "元");

                            buffer.append(",收框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getBackNumber()) + "</b>" + "</font>" + "</big>" + "个");
                            buffer.append(",共" + "<font color='#ff5733'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getBackMoney()) + "</b>" + "</big>" + "</font>" + "元");

                            tv_total.setText(Html.fromHtml(buffer.toString()));

                            Log.d("dddd", "starttime=" + startTime + " endtime=" + endTime);
                        }
                    });
                }
            }
        });
        //添加修改监听器
        aYakuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps only rows with isBack 0 and re-queries the totals, showing just the
                // deposit count and money.
                if (isChecked) {
                    list_log.clear();
                    for (E_PledgeLog l : list_log_tmp) {
                        if (l.getIsBack() == 0) {
                            list_log.add(l);
                        }
                    }
                    ad_pledgeLog.notifyDataSetChanged();

                    new D_PledgeCount3(debtorId, workId, startTime, endTime, new BaseObserver<E_PledgeBackCount>() {
                        @Override
                        public void onNext(@NonNull E_PledgeBackCount entity) {
                            super.onNext(entity);

                            StringBuffer buffer = new StringBuffer();

                            buffer.append("押框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getNumber()) + "</b>" + "</font>" + "</big>" + "个");
                            buffer.append(",共" + "<font color='#00baad'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getMoney()) + "</b>" + "</big>" + "</font>" + "元");
                            tv_total.setText(Html.fromHtml(buffer.toString()));

                            Log.d("dddd", "starttime=" + startTime + " endtime=" + endTime);
                        }
                    });
                }
            }
        });
        //添加修改监听器
        aShoukuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps only rows with isBack 1 and re-queries the totals, showing just the back
                // count and money.
                if (isChecked) {
                    list_log.clear();
                    for (E_PledgeLog l : list_log_tmp) {
                        if (l.getIsBack() == 1) {
                            list_log.add(l);
                        }
                    }
                    ad_pledgeLog.notifyDataSetChanged();

                    new D_PledgeCount3(debtorId, workId, startTime, endTime, new BaseObserver<E_PledgeBackCount>() {
                        @Override
                        public void onNext(@NonNull E_PledgeBackCount entity) {
                            super.onNext(entity);

                            StringBuffer buffer = new StringBuffer();

                            buffer.append("收框" + "<big>" + "<font color='#383838'>" + "<b>" + PublicTools.formatDouble2(entity.getBackNumber()) + "</b>" + "</font>" + "</big>" + "个");
                            buffer.append(",共" + "<font color='#ff5733'>" + "<big>" + "<b>" + PublicTools.formatDouble2(entity.getBackMoney()) + "</b>" + "</big>" + "</font>" + "元");
                            tv_total.setText(Html.fromHtml(buffer.toString()));
                        }
                    });
                }
            }
        });

        // Setting the initial radio fires its listener when the state changes, which filters
        // list_log and writes the summary line.
        if (yakuang_select == 0) {
            aPledgeAll.setChecked(true);
        } else if (yakuang_select == 1) {
            aYakuang.setChecked(true);
        } else {
            aShoukuang.setChecked(true);
        }
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Builds the dialog with defaults: debtorId 0, empty username, aPledgeAll checked, and
     * scrollIndex left at 0. With scrollIndex at 0, the first load asks for page 0 and skips the
     * totals and list clearing.
     */
    public DialogPledgeLog() {
        init();
    }

    /**
     * setOnClickListener stores this callback in onClickListener.
     */
    public interface OnClickListener {
        void OnIntentItem();
    }
}
