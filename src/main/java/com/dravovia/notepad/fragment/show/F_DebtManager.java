/*
 * Shows a paged, searchable list of debt records with summary totals, and switches between
 * outstanding debts and repayments with the radio group. Each reload path (swipe refresh, mode
 * switch, name search, time range pick, new debt, resume, unhide) sets pageIndex to 1 and calls
 * loadDebtPage, while scrolling down to the end raises pageIndex to fetch the next page.
 * loadDebtPage writes results into the shared debts list that the adapter renders. loadStatistics
 * fills statistics and then calls bindStatisticsView, which turns it into the header text.
 * initRecyclerAdapter must run before any load, since the callbacks use debts and adapter.
 */
package com.dravovia.notepad.fragment.show;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DebtStatistics;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtAllCount;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtDetailCount;
import com.dravovia.notepad.view.MyDialogAddDebt;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;

public class F_DebtManager extends BaseFragment {

    public BaseRecyclerAdapter adapter;
    /**
     * Both are created in initRecyclerAdapter; the adapter renders debts directly, so each change
     * to the list is followed by a notify call.
     */
    public List<E_Debt> debts;
    /**
     * Starts as an empty object so bindStatisticsView can run before the first statistics query
     * returns.
     */
    public E_DebtStatistics statistics = new E_DebtStatistics();
    /**
     * One-based page number sent to the queries; 1 means replace the list, higher values append to
     * it.
     */
    public int pageIndex = 1;//分页
    public boolean shown = false;//是否正在显示
    /**
     * Search box whose text is passed as the name filter to both list queries.
     */
    @BindView(R.id.f_debt_manager_edt_findName)
    public EditText edt_findName;
    @BindView(R.id.f_debt_manager_rg_switch)
    public RadioGroup rg_switch;
    @BindView(R.id.f_debt_manager_rb_debt)
    public RadioButton rb_debt;
    @BindView(R.id.f_debt_manager_tv_Number)
    public TextView tv_Number;
    @BindView(R.id.f_debt_manager_tv_orderNumber)
    public TextView tv_orderNumber;
    @BindView(R.id.f_debt_manager_tv_allMoney)
    public TextView tv_allMoney;
    @BindView(R.id.f_debt_manager_tv_selectTime)
    public TextView tv_selectTime;

    @BindView(R.id.f_debt_manager_recycler)
    public RecyclerView recycler;
    @BindView(R.id.f_debt_manager_refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Time range bounds passed to both list queries; onHiddenChanged sets both to empty together
     * with the label for no time limit.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间

    @Override
    public int getLayoutId() {
        return R.layout.f_debt_manager;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }


    @Override
    public void initView() {
        // The spinner is stopped right after the load is started, not when its results arrive.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadDebtPage();
                refresh.setRefreshing(false);
            }
        });
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both modes do the same reload; the mode itself is read from rb_debt inside
                // loadDebtPage, convert and bindStatisticsView.
                switch (checkedId){
                    case R.id.f_debt_manager_rb_debt:
                        pageIndex = 1;
                        loadDebtPage();
                        bindStatisticsView();
                        break;
                    case R.id.f_debt_manager_rb_giveBack:
                        pageIndex = 1;
                        loadDebtPage();
                        bindStatisticsView();
                        break;
                }
            }
        });

        edt_findName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three being zero means nothing was removed or inserted at the start, such as
                // setting empty text on an already empty field, so no reload is made.
                if (start == 0 && before == 0 && count == 0){
                    //防止设置为空
                    return;
                }
                // Each edit restarts from page 1 with the new text as the name filter.
                pageIndex = 1;
                loadDebtPage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initRecyclerAdapter();
    }

    /**
     * 加载统计信息
     */
    public final void loadStatistics(){
        // The result replaces statistics wholesale and is shown at once for the currently checked
        // mode.
        new D_DebtAllCount().start(new BaseObserver<E_DebtStatistics>() {
            @Override
            public void onNext(@NonNull E_DebtStatistics debtStatistics) {
                super.onNext(debtStatistics);
                statistics = debtStatistics;
                Logs.d("debtStatistics:总人数:"+statistics.getDebt_people_num());
                bindStatisticsView();
            }
        });
    }

    /**
     * 加载欠款列表
     */
    public final void loadDebtPage(){
        // The dialog is dismissed at the end of whichever onNext runs.
        MyDialogLoad loadingDialog = new MyDialogLoad("正在加载数据");
        // If rb_debt is null, such as after unbind, the repayment query runs.
        if (rb_debt != null && rb_debt.isChecked()){
            //欠款
            new D_DebtDetailCount().start(edt_findName.getText().toString(), startTime, endTime, pageIndex, new BaseObserver<List<E_Debt>>() {
                @Override
                public void onNext(@NonNull List<E_Debt> list) {
                    super.onNext(list);
                    // Page 1 drops the old rows, including filler rows from an earlier load.
                    if (pageIndex == 1){
                        debts.clear();
                    }
                    int refreshStartIndex = debts.size();
                    debts.addAll(list);
                    int refreshNumber = list.size();

                    // Pads the list with blank rows up to 18; e.g. 5 results on page 1 give 13
                    // blank E_Debt rows, while 18 or more results add none.
                    int num = 18 - debts.size();
                    if (num > 0){
                        for (int i = 0; i < num; i++) {
                            debts.add(new E_Debt());
                        }
                    }
                    Logs.d("ssss refreshStartIndex:"+refreshStartIndex+" refreshNumber: "+refreshNumber+" indexNumber:"+pageIndex);
                    // Page 1 redraws everything; later pages only announce the rows appended from
                    // list, starting at the size the list had before the append.
                    if (pageIndex == 1){
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.notifyItemRangeInserted(refreshStartIndex, refreshNumber);

                    }
                    if (pageIndex != 1 && list.size() == 0){
                        MyToast.showToast("已经到底了");
                    }
                    // An empty later page rolls pageIndex back, so the next scroll to the bottom
                    // asks for the same page again instead of skipping ahead.
                    if (list.size() == 0 && pageIndex > 1){
                        pageIndex--;
                    }

                    loadingDialog.dismiss();
                }
            });

        }else{
            //还款
            D_Debtor.selectGiveBack(edt_findName.getText().toString(), startTime, endTime, pageIndex, new BaseObserver<List<E_Debt>>() {
                @Override
                public void onNext(@NonNull List<E_Debt> list) {
                    super.onNext(list);
                    if (pageIndex == 1){
                        debts.clear();
                        adapter.notifyDataSetChanged();
                    }
                    int refreshStartIndex = debts.size();
                    int refreshNumber = list.size();
                    debts.addAll(list);
                    int num = 18 - debts.size();
                    if (num > 0){
                        for (int i = 0; i < num; i++) {
                            debts.add(new E_Debt());
                        }
                    }
                    Logs.d("ssss","下标: "+pageIndex+ " 刷新下标:"+refreshStartIndex+" 刷新数量:"+refreshNumber);
                    if (pageIndex == 1){
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.notifyItemRangeInserted(refreshStartIndex, refreshNumber);

                    }
                    if (pageIndex != 1 && list.size() == 0){
                        MyToast.showToast("已经到底了");
                    }
                    if (list.size() == 0 && pageIndex > 1){
                        pageIndex--;
                    }


                    loadingDialog.dismiss();

                }
            });


        }
    }
    /**
     * 初始化欠款列表
     */
    @SuppressLint("SetTextI18n")
    public final void initRecyclerAdapter() {
        // A fresh list on each call; the adapter holds this same reference, so other code changes
        // debts in place rather than replacing it.
        debts = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<E_Debt>(getActivity(),debts, R.layout.ad_debt_manager){
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(CommonViewHolder holder, E_Debt item, int position) {
                // Names of 7 or more characters drop to text size 16, shorter ones use 18; a null
                // name also clears the text so a reused view shows nothing.
                TextView tv = ((TextView)holder.getView(R.id.ad_debt_manager_tv_name));
                if (item.getName() != null) {
                    if (item.getName().length()>=7){
                        tv.setTextSize(16);
                    }else {
                        tv.setTextSize(18);
                    }
                    tv.setText(item.getName());
                }else {
                    tv.setTextSize(18);
                    tv.setText("");

                }

                // Rows without a name get an empty time. A time starting with 最 is shown
                // unchanged; any other non-empty time is reformatted to year, month, day, hour and
                // minute.
                if (!PublicTools.isNull(item.getName())){
                    if (!PublicTools.isNull(item.getTime()) && !item.getTime().startsWith("最")){
                        holder.setText(R.id.ad_debt_manager_tv_time, PublicTools.getTimeRetainYMDHM(item.getTime()));
                    }else {
                        holder.setText(R.id.ad_debt_manager_tv_time, item.getTime());
                    }
                }else {
                    holder.setText(R.id.ad_debt_manager_tv_time, "");

                }

                TextView textView = (TextView) holder.getView(R.id.ad_debt_manager_tv_money);

                // INVISIBLE rather than GONE keeps rows without a name the same height as real
                // ones.
                if (PublicTools.isNull(item.getName()) ){
                    //空白项
                    textView.setVisibility(View.INVISIBLE);
                }else {
                    // Debt mode shows what is still owed, borrowed minus repaid, e.g. 500 borrowed
                    // and 200 repaid shows 300; repayment mode shows the repaid amount.
                    if (rb_debt.isChecked()){
                        //钱剩下多少
                        textView.setText(Html.fromHtml("下欠: <font color='#ff5733'>" +PublicTools.formatDoubleAsLength(item.getDebt_money() - item.getBack_money())+ " 元</font>"));
                    }else {
                        //还了多少钱
                        textView.setText(Html.fromHtml("还款: <font color='#00baad'>" +PublicTools.formatDoubleAsLength(item.getBack_money())+ " 元</font>"));
                    }
                    textView.setVisibility(View.VISIBLE);

                }
                View line = holder.getView(R.id.ad_debt_manager_view_line);

                // Only the final row shows the divider line; every other row hides it.
                if (position >= debts.size() - 1){
                    line.setVisibility(View.VISIBLE);
                }else {
                    line.setVisibility(View.GONE);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                E_Debt debt = debts.get(position);
                long userId = debt.getDebtor_id();
                // A debtor id of 0 is ignored; any other id opens A_Debtor with it under the
                // debtor_id extra.
                if (userId != 0){
                    Intent intent = new Intent(getActivity(), A_Debtor.class);
                    intent.putExtra("debtor_id",userId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
                }

            }
        });

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls count; when the list can no longer scroll down, the next
                // page is requested, and loadDebtPage rolls pageIndex back if that page is empty.
                if (dy > 0){
                    // 判断是否滚动到底部
                    boolean isSlideToBottom = !recycler.canScrollVertically(1);
                    if (isSlideToBottom){
                        //滚动到底部
                        Logs.d("滚动到底部");
                        pageIndex++;
                        loadDebtPage();
                    }
                }
            }
        });

        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    @OnClick(R.id.f_debt_manager_tv_addDebt)
    public void onClickAddDebt(){
        // A repeated tap within the double-click window is ignored.
        if (PublicTools.isDoubleClick()){
            return;
        }
        MyDialogAddDebt addDebtDialog = new MyDialogAddDebt();
        addDebtDialog.setOnSelectListener(new MyDialogAddDebt.OnSureListener() {
            @Override
            public void OnSure(E_DebtDetail e_debtDetail) {
                // Reloads from page 1, along with the statistics.
                pageIndex = 1;
                loadStatistics();
                loadDebtPage();
            }
        });
        addDebtDialog.show(null);
    }

    @OnClick({R.id.f_debt_manager_tv_selectTime})
    public void onClickSelectTime(){
        if (PublicTools.isDoubleClick()){
            return;
        }

        // The picker returns both bounds and a preset label; an empty label means a custom range,
        // shown as start 至 end.
        new MyDialogTimeQuantumPicker().setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
            @Override
            public void onSelect(String startTimeString,String endTimeString, Long time, String timeString) {
                startTime = startTimeString;
                endTime = endTimeString;
                if (TextUtils.isEmpty(timeString)){
                    //自定义
                    tv_selectTime.setText(startTime+"至"+endTime);
                }else {
                    tv_selectTime.setText(timeString);
                }
                //加载账单
                pageIndex = 1;
                loadDebtPage();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logs.d("其那款管理onHiddenChanged");

        // Showing the fragment resets search text, mode, time range and page before reloading.
        // Setting the text and checking rb_debt can themselves fire the text and radio listeners,
        // which also call loadDebtPage.
        if (!hidden){
            //显示 初始化信息
            edt_findName.setText("");
            shown = true;//修改为正常显示
            rb_debt.setChecked(true);
            AppState.needsReload = false;
            pageIndex = 1;
            tv_selectTime.setText("不限时间");
            startTime = "";
            endTime = "";

            loadStatistics();

            //加载欠款列表
            loadDebtPage();
        }else {
            // Hiding clears shown and closes the keyboard over the search box.
            shown = false;
            hideKeyboard();
        }
    }

    /**
     * Reports the flag kept by onHiddenChanged, not the view's actual visibility.
     */
    public boolean isShown() {
        return shown;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("欠款管理 onResume");

        // Each resume reloads statistics and page 1, dropping any later pages already loaded.
        AppState.needsReload = false;
        Logs.d("ssss","onResume: 刷新欠款列表");
        //加载欠款列表
        pageIndex = 1;
        loadStatistics();
        loadDebtPage();
    }

    public final void hideKeyboard(){//隐藏系统键盘
        // Any exception, such as a missing context after the fragment detaches, is logged rather
        // than thrown.
        try {
            InputMethodManager inputMethodManager = ((InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(edt_findName.getWindowToken(),0);
        }catch (Exception e){
            Log.e("ssss","HideSoftKeyBoardDialog: ",e);
        }
    }

    /**
     * 绑定统计信息
     */
    public final void bindStatisticsView(){
        // Debt mode shows people, record count and outstanding total; e.g. debt_money 500 with
        // back_money 200 shows 300.
        if (rb_debt.isChecked()){
            // 计算赊欠总金额 - 计算赊欠总笔数 - 计算赊欠总人数
            tv_Number.setText("总人数: "+statistics.getDebt_people_num());
            tv_orderNumber.setText("订单数: "+statistics.getDebt_num());
            tv_allMoney.setText("赊欠总金额: "+PublicTools.formatDoubleAsLength(statistics.getDebt_money() - statistics.getBack_money())+"元");

        }else {
            tv_Number.setText("订单数: "+statistics.getBack_num());
            // A zero repaid total is shown as 0% directly; otherwise the ratio is repaid over
            // borrowed times 100, e.g. 200 of 500 gives 40.
            if (statistics.getBack_money() == 0){
                tv_orderNumber.setText("还款比率: 0%");
            }else {
                tv_orderNumber.setText("还款比率: "+PublicTools.formatDoubleAsLength(statistics.getBack_money()/statistics.getDebt_money()*100)+"%");
            }
            tv_allMoney.setText("还款总金额: "+PublicTools.formatDoubleAsLength(statistics.getBack_money())+"元");

        }
    }
}
