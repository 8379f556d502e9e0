/*
 * Shows bookkeeping statistics in three lists: a title list of books whose entry 0 is a synthetic
 * total, an all-books summary list, and a single-book list of extra income/pay rows followed by
 * finished-page rows. When selectedBookIds is empty, data comes from local SQLite queries; when it
 * holds ids picked in the book filter, it comes from HTTP requests, and both paths refill the same
 * shared lists before notifying their adapters. Control usually runs resetAndReload → loadBooks →
 * loadAllBookCount for entry 0, or loadBookCount → loadPayOtherList → loadOneBookCount for a real
 * book. pageNo, selectedPosition and currentBookId are the shared state that every loader reads
 * and writes. onResume and onHiddenChanged consume hand-off values from AppState and choose
 * between a full reset and a plain refresh.
 */
package com.dravovia.notepad.fragment.show;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.activity.history.A_WriteHistory;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.entity.E_BookCountOne;
import com.dravovia.notepad.entity.E_BookOther;
import com.dravovia.notepad.entity.E_PayOther;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.entity.E_Verify;
import com.dravovia.notepad.entity.E_Verify3;
import com.dravovia.notepad.utils.HistoryBookHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_BookCount;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PageCount;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.view.DialogExtraPayIncome;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyPopupList;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BookCountOneAdapter;
import unnamed.BookAdapter2;
import unnamed.CommonViewHolder;
import unnamed.SpacingDecoration;
import unnamed.VerifyAdapter2;

public class F_BookCount extends BaseFragment {

    //标题列表
    @BindView(R.id.f_book_count_recycler_title)
    public RecyclerView recycler_title;
    //所有账本列表
    @BindView(R.id.f_book_count_recycler_allBook)
    public HeaderRecyclerView recycler_allBook;
    //单个账本列表
    @BindView(R.id.f_book_count_recycler_book)
    public RecyclerView recycler_book;

    //顶部总账本
    public List<E_Book> books;
    /**
     * Adapter over books. Index 0 is the synthetic total entry added in setupTitleList and
     * loadBooks, and loadBooks sets its profit, otherIncome and otherPay to the sums of all the
     * other entries.
     */
    public BookAdapter2 titleAdapter;

    //所有账本统计后数据结合
    public List<E_BookCountAll> allBookCounts;
    /**
     * Raw-typed adapter created in setupAllBookList over allBookCounts. It renders each summary
     * with totals, a page count, a date range and a nested verify grid.
     */
    public BaseRecyclerAdapter allBookAdapter;

    //按时间顺逆序和启用的 按账本已完成页统计后的数据结合
    public List<E_BookCountOne> oneBookCounts;
    /**
     * Renders oneBookCounts. That list holds extra income/pay rows (pageNumber 0) first, then
     * finished-page rows, and is padded with empty E_BookCountOne objects up to 19 rows.
     */
    public BookCountOneAdapter bookAdapter;

    /**
     * loadBooks clamps it back to 0 when the reloaded list is shorter, and applyPendingSelection
     * may move it to a pending book's index.
     */
    public int selectedPosition = 0;//选择的总账本下标 总账本是0
    /**
     * Matched against the ids in books and allBookCounts. showExtraPayDialog replaces a 0 here
     * with the first summary's book id.
     */
    public long currentBookId; //保存当前的选择账本Id  总账本为0


    //额外收支
    @BindView(R.id.f_book_count_tv_supplementary_income)
    public TextView supplementaryIncomeTv;
    /**
     * Both extra buttons are shown only while a real book is current; setSupplementaryVisible
     * hides them when currentBookId is 0.
     */
    @BindView(R.id.f_book_count_tv_extraIncome)
    public TextView extraIncomeTv;


    /**
     * Type 0 makes the dialog result go into otherPay. The empty-list guard matters because
     * showExtraPayDialog reads allBookCounts.get(0) when no book is current, and that would throw
     * on an empty list.
     */
    @OnClick(R.id.f_book_count_tv_extraIncome)
    public void onClickExtraIncome() {
        if (allBookCounts == null || allBookCounts.size() == 0) {
            MyToast.showToast("没有账本,无法添加额外支出", 0);
            return;
        }
        showExtraPayDialog(0);
    }

    /**
     * Same guard as the pay button, then opens the dialog with type 1, so a successful result is
     * added to otherIncome instead.
     */
    @OnClick(R.id.f_book_count_tv_supplementary_income)
    public void onIncome() {
        if (allBookCounts == null || allBookCounts.size() == 0) {
            MyToast.showToast("没有账本,无法添加补充收入", 0);
            return;
        }
        showExtraPayDialog(1);
    }


    /**
     * 选择账本
     */
    public int pageNo = 1;

    /**
     * Acts as the drop-down trigger for the book filter. Its text shows the chosen book, and the
     * popup's dismiss callback clears its checked state.
     */
    @BindView(R.id.f_book_count_cb_selectBook)
    public CheckBox cb_selectBook;
    /**
     * Popup entries. Index 0 is a fixed first item meaning local books with no id filter, and the
     * rest come from D_Book.selectEndNumber. loadBookSelectItems refills this list in place and
     * asks the popup to refresh.
     */
    public List<E_Spring> bookSelectItems;
    /**
     * Created lazily on the first filter click and reused afterwards, so its item listener is
     * attached only once.
     */
    public MyPopupList selectBookPopup;
    /**
     * Empty means every loader takes the local SQLite branch; non-empty switches them to the HTTP
     * branch. A pick in the popup leaves at most one id here, but AppState.idList can hand over
     * several.
     */
    public List<Long> selectedBookIds;

    /**
     * Label written to cb_selectBook by resetAndReload whenever selectedBookIds is non-empty.
     */
    public String selectBookName;

    @OnClick(R.id.f_book_count_cb_selectBook)
    public void onClickSelectBook() {
        // Created here as well, so the popup constructor gets a non-null list even if
        // loadBookSelectItems has not filled it yet.
        if (bookSelectItems == null) bookSelectItems = new ArrayList<>();
        // The book filter is only offered while AppState.networkConnect is true.
        if (!AppState.networkConnect) {
            MyToast.showToast("查看失败，请连接网络");
            return;
        }
        if (selectBookPopup == null) {
            selectBookPopup = new MyPopupList(bookSelectItems, cb_selectBook.getWidth());
            selectBookPopup.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
                @Override
                public void OnClickItem(int position) {
                    // The previous label, ids and name are snapshotted so the pick can be rolled
                    // back if the chosen book is rejected below.
                    String lastKey = cb_selectBook.getText().toString();
                    List<Long> lastIds = new ArrayList<>(selectedBookIds);
                    String lastName = selectBookName;
                    cb_selectBook.setText(bookSelectItems.get(position).getName());
                    // Position 0 clears the filter and returns to local data; any other position
                    // filters to exactly that item's id. selectBookName is left unchanged for
                    // position 0, and resetAndReload then labels the box from the empty id list
                    // instead.
                    if (position == 0) {
                        selectedBookIds.clear();
                    } else {
                        selectedBookIds.clear();
                        selectedBookIds.add(bookSelectItems.get(position).getId());
                        selectBookName = bookSelectItems.get(position).getName();
                    }
                    // Connectivity is checked again at pick time. Without a network, a non-empty
                    // selection is cleared, so the reload falls back to local data.
                    if (!AppState.networkConnect && selectedBookIds.size() != 0) {
                        MyToast.showToast("无网下状态下,  无法查看已完结账本!");
                        selectedBookIds.clear();
                    }
                    // These are reset before the rejection checks below, so even a rejected pick
                    // leaves selectedPosition and currentBookId at the total entry.
                    selectedPosition = 0;
                    currentBookId = 0;
                    // A book present in the user's isEndBook map is rejected: the label, ids and
                    // name are restored from the snapshot and nothing reloads. This check uses the
                    // chosen item's id for every position, including 0.
                    if (AppState.getUserData().getIsEndBook().containsKey(bookSelectItems.get(position).getId())) {
                        if (TextUtils.isEmpty(lastKey)) {
                            cb_selectBook.setText("");
                        } else {
                            cb_selectBook.setText(lastKey);
                        }
                        selectedBookIds.clear();
                        selectedBookIds.addAll(lastIds);
                        selectBookName = lastName;
                        return;
                    }
                    if (position != 0) {
                        // A book still listed in isEndBookPull is rejected the same way, after a
                        // toast saying it is still downloading. This check is skipped for the
                        // first item.
                        if (AppState.getUserData().getIsEndBookPull().containsKey(bookSelectItems.get(position).getId())) {
                            MyToast.showToast("该数据下载中，请稍后再试");
                            if (TextUtils.isEmpty(lastKey)) {
                                cb_selectBook.setText("");
                            } else {
                                cb_selectBook.setText(lastKey);
                            }
                            selectedBookIds.clear();
                            selectedBookIds.addAll(lastIds);
                            selectBookName = lastName;
                            return;
                        }
                    }
                    // Only an accepted pick gets here. It reloads from page 1 with the new filter.
                    resetAndReload();
                }

                @Override
                public void OnDismiss() {
                    // Runs whenever the popup closes, whether or not an item was picked.
                    cb_selectBook.setChecked(false);
                }
            });
        }
        selectBookPopup.showAsDropDown(cb_selectBook);
    }


    /**
     * 总计利润
     */
    @BindView(R.id.f_book_count_tv_allProfit)
    public TextView tv_allProfit;
    @BindView(R.id.f_book_count_cb_allProfit)
    public CheckBox cb_allProfit;

    /**
     * Builds a fresh popup on every click with seven kinds of total. Picking one sums the matching
     * fields, either over all summaries or over one summary, and writes a labelled, coloured total
     * into tv_allProfit.
     */
    @OnClick(R.id.f_book_count_cb_allProfit)
    public void onClickAllProfit() {
        List<E_Spring> spList = new ArrayList<>();
        spList.add(new E_Spring().setName("总计利润"));
        spList.add(new E_Spring().setName("总计收入"));
        spList.add(new E_Spring().setName("总计开支"));
        spList.add(new E_Spring().setName("总计销量"));
        spList.add(new E_Spring().setName("总计进货"));
        spList.add(new E_Spring().setName("总计赊欠"));
        spList.add(new E_Spring().setName("总计收账"));

        MyPopupList myPopupList = new MyPopupList(spList, cb_allProfit.getWidth());
        myPopupList.showAsDropDown(cb_allProfit);
        myPopupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {

                // The branch is chosen by the item's display name, so the names added to spList
                // and the case labels must stay identical.
                String type = spList.get(position).getName();

                //当前选中的Position 总账本为0 单本从1开始
                int currentSelectedPosition = 0;
                // Turns a title-list position into a summary index. Title entry k (k ≥ 1) is read
                // as allBookCounts index k - 1, and a position past the summary count falls back
                // to 0. Example: selectedPosition 3 with five summaries gives index 2.
                if (selectedPosition != 0 && selectedPosition <= allBookCounts.size()) {
                    currentSelectedPosition = selectedPosition - 1;
                }
                //是否是所有账本都已经选中的状态
                boolean isSelectedAll = currentSelectedPosition == 0;

                Logs.e("currentSelectedPosition: " + currentSelectedPosition + "  isSelectedAll: " + isSelectedAll
                        + "   touchIndex: " + selectedPosition);

                double value = 0;
                String lableName = "总计利润";
                switch (type) {
                    // Profit here is profit + otherIncome + otherPay for each summary, the same
                    // sum the summary rows and loadAllBookCount display.
                    case "总计利润":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getProfit() + allBookCounts.get(i).getOtherIncome() + allBookCounts.get(i).getOtherPay();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getProfit() + allBookCounts.get(currentSelectedPosition).getOtherIncome() + allBookCounts.get(currentSelectedPosition).getOtherPay();
                        }
                        lableName = "总计利润";
                        break;
                    // Income adds the replenish income to sumIncome. Pay and stock likewise add
                    // their replenish fields, while weight, debt and debt-back each read a single
                    // field.
                    case "总计收入":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumIncome() + allBookCounts.get(i).getReplenishIncome();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumIncome() + allBookCounts.get(currentSelectedPosition).getReplenishIncome();
                        }
                        lableName = "总计收入";
                        break;
                    case "总计开支":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumPay() + allBookCounts.get(i).getReplenishPay();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumPay() + allBookCounts.get(currentSelectedPosition).getReplenishPay();
                        }
                        lableName = "总计开支";
                        break;
                    case "总计销量":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumWeight();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumWeight();
                        }
                        lableName = "总计销量";
                        break;
                    case "总计进货":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumCost() + allBookCounts.get(i).getReplenishCost();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumCost() + allBookCounts.get(currentSelectedPosition).getReplenishCost();
                        }
                        lableName = "总计进货";
                        break;
                    case "总计赊欠":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumDebt();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumDebt();
                        }
                        lableName = "总计赊欠";
                        break;
                    case "总计收账":
                        if (isSelectedAll) {
                            for (int i = 0; i < allBookCounts.size(); i++) {
                                value += allBookCounts.get(i).getSumDebtBack();
                            }
                        } else {
                            value += allBookCounts.get(currentSelectedPosition).getSumDebtBack();
                        }
                        lableName = "总计收账";
                        break;
                }
                // The checkbox text becomes the chosen kind, so the next popup click still starts
                // from the full list.
                cb_allProfit.setText(lableName);
                String profitStr = "";
                if ("总计销量".equals(lableName)) { //总计销量单位显示需要变为斤
                    // The colour here is fixed at #ff5733 whatever the sign. The sign-based colour
                    // choice happens only in loadAllBookCount and updateProfitTotal.
                    profitStr = lableName + ": <font color='#ff5733'>" + PublicTools.formatDoubleAsLength(value) + " 斤</font>";
                } else {
                    profitStr = lableName + ": <font color='#ff5733'>" + PublicTools.formatDoubleAsLength(value) + " 元</font>";
                }
                // Html.fromHtml turns the font tag into a coloured span for the number and unit.
                tv_allProfit.setText(Html.fromHtml(profitStr));
            }

            @Override
            public void OnDismiss() {
                cb_allProfit.setChecked(false);
            }
        });
    }


    /**
     * 时间倒序
     */
    @BindView(R.id.f_book_count_cb_timeRank)
    public CheckBox cb_timeRank;

    /**
     * The checkbox's own checked state is the sort order. Checked is sent as rank 0 and unchecked
     * as rank 1 (see loadOneBookCount). Toggling restarts at page 1 and reloads the current book.
     */
    @OnClick(R.id.f_book_count_cb_timeRank)
    public void onClickTimeRank() {
        if (cb_timeRank.isChecked()) {
            cb_timeRank.setText("时间倒序");
        } else {
            cb_timeRank.setText("时间正序");
        }
        // Page 1 makes loadBookCount go through loadPayOtherList, which clears the list and
        // rebuilds it in the new order.
        pageNo = 1;
        loadBookCount(currentBookId);
    }

    /**
     * Book to preselect on the next loadBooks. applyPendingSelection acts on it only when it is
     * above 0, and sets it to -1 after every call.
     */
    public long pendingBookId;

    @Override
    public int getLayoutId() {
        return R.layout.f_book_count;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initView() {
        selectedPosition = 0;
        setupTitleList();
        setupAllBookList();
        setupBookList();
        loadBookSelectItems();

        // AppState.idList is copied but not cleared here; onResume and onHiddenChanged clear it
        // when they consume it. selectedBookIds must exist before any loader runs, because each
        // loader branches on its size.
        selectedBookIds = new ArrayList<>();
        selectedBookIds.addAll(AppState.idList);
    }

    /**
     * Only records the id. It takes effect on the next loadBooks through applyPendingSelection.
     */
    public void setPendingBookId(long id) {
        this.pendingBookId = id;
    }

    // 快速重复查询时，会出现短时间返回相同结果的情况
    public long lastQueryTime;

    /**
     * Switches the screen to the all-books summary view, then fills allBookCounts. With no ids it
     * runs the local D_BookCount query and also builds each summary's verify grid; otherwise it
     * posts to getEndAllAllCount. Both branches recompute the header profit total.
     */
    public final void loadAllBookCount(List<Long> selectedBookId) {
        Logs.d("获取总账本统计");
        // The argument is true while currentBookId is 0, and that hides both extra buttons on the
        // total view.
        setSupplementaryVisible(currentBookId == 0);
        cb_allProfit.setVisibility(View.VISIBLE);
        cb_timeRank.setVisibility(View.INVISIBLE);
        recycler_allBook.setVisibility(View.VISIBLE);
        recycler_book.setVisibility(View.GONE);
        if (selectedBookId.size() == 0) {
            // The loading dialog has a 20000 ms limit and is dismissed on both onNext paths, stale
            // or fresh.
            MyDialogLoad myDialogLoad = new MyDialogLoad("正在统计数据", 20000);
            // Each local query is stamped, and a newer call overwrites lastQueryTime. Example:
            // calls at t=100 and t=150 both return; the t=100 result sees lastQueryTime 150 and
            // only closes its dialog. Two calls in the same millisecond share a stamp, so both
            // apply.
            final long queryTime = System.currentTimeMillis();
            lastQueryTime = queryTime;
            new D_BookCount().start(new BaseObserver<List<E_BookCountAll>>() {
                @Override
                public void onNext(@NonNull List<E_BookCountAll> value) {
                    super.onNext(value);
                    Logs.d("查询完成: " + value.size());
                    // 已有更新的查询时，忽略本次结果
                    if (queryTime != lastQueryTime) {
                        Logs.d("短时间相同返回结果: " + value.size());
                        myDialogLoad.dismiss();
                        return;
                    }
                    // The list is refilled in place rather than reassigned, because allBookAdapter
                    // was created with this list object.
                    allBookCounts.clear();
                    allBookCounts.addAll(value);
                    allBookAdapter.notifyDataSetChanged();

                    // For each summary, the verify JSON of all its pages is parsed and merged by
                    // name, and money for a repeated name is summed into the entry kept first.
                    // Example: pages holding [{A,5},{B,2}] and [{A,3}] give A=8 and B=2.
                    for (int i = 0; i < allBookCounts.size(); i++) {
                        E_BookCountAll allBookCount = allBookCounts.get(i);
                        // 将verify数据汇总显示
                        List<SqlE_Page> pages = D_Page.selectPageVerify(allBookCount.getBookId());
                        List<E_Verify> verifyList = new ArrayList<>();

                        if (pages != null) {
                            for (SqlE_Page page : pages) {
                                String verifyJson = page.getVerify();
                                if (verifyJson != null) {
                                    // If parsing or reading a page's entries throws, the error is
                                    // logged and the rest of that page is skipped; other pages
                                    // still count.
                                    try {
                                        List<E_Verify> verifys = new Gson().fromJson(verifyJson,
                                                new TypeToken<List<E_Verify>>() {
                                                }.getType());
                                        if (verifys != null) {
                                            for (E_Verify e_verify : verifys) {
                                                if (e_verify.getName().equals("收入") ||
                                                        e_verify.getName().equals("进货") ||
                                                        e_verify.getName().equals("开支") ||
                                                        e_verify.getName().equals("赊欠") ||
                                                        e_verify.getName().equals("收账") ||
                                                        e_verify.getName().equals("空") || e_verify.getName().equals("+")) { //这些项不显示
                                                } else {
                                                    // A name is added to verifyList only when no entry
                                                    // already has it, so each name appears there once
                                                    // and later copies only add their money.
                                                    int isFind = 0;
                                                    for (E_Verify e : verifyList) {
                                                        if (e.getName().equals(e_verify.getName())) {
                                                            isFind++;
                                                            e.setMoney(e.getMoney() + e_verify.getMoney());
                                                        }
                                                    }
                                                    if (isFind == 0)
                                                        verifyList.add(e_verify);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logs.e(e.toString());
                                    }
                                }
                            }
                        }

                        List<E_Verify3> verify3List = new ArrayList<>();
                        // setVerifylist is called only when at least one entry remains after
                        // filtering. A summary with none keeps whatever verify list it already
                        // had.
                        if (verifyList.size() > 0) {
                            int index = 0;
                            // The row count is size / 3 rounded up, and each row takes up to three
                            // entries in order. With 5 entries there are 2 rows: the first holds
                            // e1 to e3, the second holds e1 and e2.
                            int rowCount = (verifyList.size() + 2) / 3;
                            int elementCount = verifyList.size();
                            for (int i1 = 0; i1 < rowCount; i1++) {
                                E_Verify3 verify3 = new E_Verify3();
                                // Each slot is filled only while entries remain, so unfilled slots
                                // in the last row keep their default value.
                                if (index < elementCount) {
                                    verify3.e1 = verifyList.get(index++);
                                }
                                if (index < elementCount) {
                                    verify3.e2 = verifyList.get(index++);
                                }
                                if (index < elementCount) {
                                    verify3.e3 = verifyList.get(index++);
                                }
                                verify3List.add(verify3);
                            }
                            allBookCount.setVerifylist(verify3List);
                        }
                    }

                    // Header total is profit + otherIncome + otherPay summed over all summaries. A
                    // value above 0 is drawn in #008aba; zero or below is drawn in #ff5733.
                    // Example: profits 100 and -40 with no extras give 60, in #008aba.
                    double value_profit = 0;
                    for (int i = 0; i < allBookCounts.size(); i++) {
                        E_BookCountAll allBookCount = allBookCounts.get(i);
                        value_profit += allBookCount.getProfit() + allBookCount.getOtherIncome() + allBookCount.getOtherPay();
                    }
                    // Resets the total picker label to profit, matching the total that is written
                    // next.
                    cb_allProfit.setText("总计利润");
                    String profitStr;
                    if (value_profit > 0) {
                        profitStr = "总计利润 : <font color='#008aba'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
                        tv_allProfit.setText(Html.fromHtml(profitStr));
                    } else {
                        profitStr = "总计利润 : <font color='#ff5733'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
                        tv_allProfit.setText(Html.fromHtml(profitStr));
                    }

                    myDialogLoad.dismiss();
                }
            });
        } else {
            // Remote branch for ids chosen in the filter. A non-200 code returns without touching
            // the list, so the previous summaries stay. This branch builds no verify grid and uses
            // no query stamp.
            HttpRequest2<List<E_BookCountAll>> endAllRequest = new HttpRequest2<>();
            endAllRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BookCountAll>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_BookCountAll>> e_baseResult2) {
                    if (e_baseResult2.getCode() != 200) return;
                    List<E_BookCountAll> data = e_baseResult2.getData();
                    allBookCounts.clear();
                    allBookCounts.addAll(data);
                    allBookAdapter.notifyDataSetChanged();

                    double value_profit = 0;
                    for (int i = 0; i < allBookCounts.size(); i++) {
                        E_BookCountAll allBookCount = allBookCounts.get(i);
                        value_profit += allBookCount.getProfit() + allBookCount.getOtherIncome() + allBookCount.getOtherPay();
                    }
                    cb_allProfit.setText("总计利润");
                    String profitStr;
                    if (value_profit > 0) {
                        profitStr = "总计利润 : <font color='#008aba'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
                        tv_allProfit.setText(Html.fromHtml(profitStr));
                    } else {
                        profitStr = "总计利润 : <font color='#ff5733'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
                        tv_allProfit.setText(Html.fromHtml(profitStr));
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            // bookIds is sent as the List.toString() form, for example [12, 15], and only the
            // first page of up to 100 summaries is requested.
            map.put("bookIds", selectedBookId.toString());
            map.put("current", 1);
            map.put("size", 100);
            Type type = new TypeToken<E_BaseResult2<List<E_BookCountAll>>>() {
            }.getType();
            // showLoading follows fragment visibility (see onHiddenChanged), so a hidden fragment
            // posts without the loading UI.
            if (showLoading) {
                endAllRequest.httpPost(map, HttpUrl.getEndAllAllCount, type);
            } else {
                endAllRequest.httpPostNoLoad(map, HttpUrl.getEndAllAllCount, type);
            }
        }
    }

    /**
     * Rebuilds the filter popup entries from D_Book.selectEndNumber. The fixed first item is
     * always put at index 0, so popup position 0 means local books, as OnClickItem expects.
     */
    public final void loadBookSelectItems() {
        if (bookSelectItems == null) {
            bookSelectItems = new ArrayList<>();
        }
        D_Book.selectEndNumber(new BaseObserver<List<E_Spring>>() {
            @Override
            public void onNext(@NonNull List<E_Spring> value) {
                super.onNext(value);

                // The list is cleared inside onNext, so repeated calls replace the entries instead
                // of adding duplicates.
                bookSelectItems.clear();
                E_Spring spring = new E_Spring();
                spring.setName("记账本");
                bookSelectItems.add(spring);
                bookSelectItems.addAll(value);
                // The popup may not exist yet; it is created on the first filter click and reads
                // the list then.
                if (selectBookPopup != null)
                    selectBookPopup.notifyDataSetChanged();
                for (E_Spring item : bookSelectItems) {
                    Logs.d(" sdsjdjs : " + item.getName());
                }
            }
        });
    }

    /**
     * Reloads the title list, then loads the statistics for whichever entry stays selected. Both
     * branches build books the same way: a synthetic total at index 0 followed by the fetched
     * books, then the selection clamp, the pending selection, the check flags and the totals on
     * entry 0.
     */
    public final void loadBooks(List<Long> selectedBookId) {
        // Paging always restarts when the book list is reloaded.
        pageNo = 1;
        if (selectedBookId.size() == 0) {
            D_Book.selectAll(selectedBookId, -1, 1, new BaseObserver<List<E_Book>>() {
                @Override
                public void onNext(@NonNull List<E_Book> value) {
                    super.onNext(value);
                    Log.d("ssss", "onNext: " + value.size());
                    books.clear();
                    // The new total entry starts checked, but the loop below rewrites every flag
                    // from selectedPosition anyway.
                    E_Book e_book = new E_Book();
                    e_book.setIsChecked(1);
                    books.add(e_book);
                    books.addAll(value);
                    // If the list shrank so the old index no longer exists, the selection falls
                    // back to the total. Example: selectedPosition 4 with three books plus the
                    // total (size 4) becomes 0.
                    if (selectedPosition >= books.size()) {
                        selectedPosition = 0;
                    }
                    // Runs after the clamp, so a matched pending book overrides it.
                    applyPendingSelection(books);
                    double profit = 0;
                    double otherIncome = 0;
                    double otherPay = 0;
                    // Checks only the entry at selectedPosition and sums profit, otherIncome and
                    // otherPay of entries 1..n into entry 0. Example: two books with profits 50
                    // and 30 give the total entry a profit of 80.
                    for (int i = 0; i < books.size(); i++) {
                        if (selectedPosition == i) {
                            books.get(i).setIsChecked(1);
                        } else {
                            books.get(i).setIsChecked(0);
                        }
                        if (i != 0) {
                            profit += books.get(i).getProfit();
                            otherIncome += books.get(i).getOtherIncome();
                            otherPay += books.get(i).getOtherPay();
                        }
                    }
                    books.get(0).setProfit(profit);
                    books.get(0).setOtherIncome(otherIncome);
                    books.get(0).setOtherPay(otherPay);
                    titleAdapter.notifyDataSetChanged();
                    // Loads the view matching the final selection. currentBookId is set here only
                    // for a real book; on the total entry it keeps its previous value.
                    if (selectedPosition == 0) {
                        loadAllBookCount(selectedBookId);
                    } else {
                        currentBookId = books.get(selectedPosition).getId();
                        loadBookCount(currentBookId);
                    }
                }
            });
        } else {
            // Remote branch: posts bookIds with pageNo (always 1 here, set above) and size 10,
            // without the loading UI. A non-200 response leaves books unchanged and loads no
            // statistics.
            HttpRequest2<List<E_Book>> httpRequest2 = new HttpRequest2<>();
            httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_Book>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_Book>> e_baseResult2) {
                    if (e_baseResult2.getCode() != 200) return;
                    books.clear();
                    E_Book e_book = new E_Book();
                    e_book.setIsChecked(1);
                    books.add(e_book);
                    books.addAll(e_baseResult2.getData());
                    if (selectedPosition >= books.size()) {
                        selectedPosition = 0;
                    }
                    applyPendingSelection(books);
                    double profit = 0;
                    double otherIncome = 0;
                    double otherPay = 0;
                    for (int i = 0; i < books.size(); i++) {
                        if (selectedPosition == i) {
                            books.get(i).setIsChecked(1);
                        } else {
                            books.get(i).setIsChecked(0);
                        }
                        if (i != 0) {
                            profit += books.get(i).getProfit();
                            otherIncome += books.get(i).getOtherIncome();
                            otherPay += books.get(i).getOtherPay();
                        }
                    }
                    books.get(0).setProfit(profit);
                    books.get(0).setOtherIncome(otherIncome);
                    books.get(0).setOtherPay(otherPay);
                    titleAdapter.notifyDataSetChanged();
                    if (selectedPosition == 0) {
                        Log.d("ssss", "获取总账本数据: 5");
                        loadAllBookCount(selectedBookId);
                    } else {
                        currentBookId = books.get(selectedPosition).getId();
                        loadBookCount(currentBookId);
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", pageNo);
            map.put("size", 10);
            map.put("bookIds", selectedBookId.toString());
            Type type = new TypeToken<E_BaseResult2<List<E_Book>>>() {
            }.getType();
            httpRequest2.httpPostNoLoad(map, HttpUrl.getBookNameList, type);
        }

    }

    /**
     * 单个账本统计
     */
    public final void loadBookCount(long currentBookId) {
        // Switches to the single-book view. The parameter shadows the field, and visibility of the
        // extra buttons is decided from the field this.currentBookId, not from the argument.
        setSupplementaryVisible(this.currentBookId == 0);
        cb_timeRank.setVisibility(View.VISIBLE);
        cb_allProfit.setVisibility(View.INVISIBLE);
        recycler_book.setVisibility(View.VISIBLE);
        recycler_allBook.setVisibility(View.GONE);

        // Page 1 goes through loadPayOtherList, which clears the list, adds the extra rows and
        // then calls loadOneBookCount with isOne false so those rows survive. Later pages call
        // loadOneBookCount directly with isOne true, and since pageNo is not 1 nothing is cleared.
        if (pageNo == 1) {
            Logs.d("获取额外收支");
            loadPayOtherList(currentBookId);
        } else {
            loadOneBookCount(currentBookId, true);
        }
    }

    /**
     * Moves selectedPosition to the title entry whose id equals pendingBookId, if there is one. It
     * clears oneBookCounts whenever a pending id is set, even when no entry matches, and sets
     * pendingBookId to -1 on every call, matched or not.
     */
    public final void applyPendingSelection(List<E_Book> books) {
        if (pendingBookId > 0) {
            oneBookCounts.clear();
            for (int i = 0; i < books.size(); i++) {
                if (pendingBookId == books.get(i).getId()) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        pendingBookId = -1;
    }

    /**
     * true sets both extra buttons to GONE; false sets them to VISIBLE.
     */
    public final void setSupplementaryVisible(boolean isHidden) {
        int visibility = isHidden ? View.GONE : View.VISIBLE;
        supplementaryIncomeTv.setVisibility(visibility);
        extraIncomeTv.setVisibility(visibility);
    }

    /**
     * Appends one page of finished-page rows for a book. isOne true lets page 1 clear the list
     * first; false keeps the rows loadPayOtherList just added. After appending, the list is padded
     * with empty rows to at least 19, every row is stamped with the book id, and the header total
     * is redrawn.
     */
    public final void loadOneBookCount(long currentBookId, boolean isOne) {
        if (selectedBookIds.size() == 0) {
            // Local query. rank 0 is passed when cb_timeRank is checked and 1 otherwise; the call
            // takes no page number.
            new D_PageCount().start(currentBookId, cb_timeRank.isChecked() ? 0 : 1, new BaseObserver<List<E_BookCountOne>>() {
                @Override
                public void onNext(@NonNull List<E_BookCountOne> value) {
                    super.onNext(value);

                    if (pageNo == 1) {
                        if (isOne) {
                            oneBookCounts.clear();
                        }
                    }
                    oneBookCounts.addAll(value);

                    // Padding example: with 4 rows present, 15 empty rows are added, giving 19 in
                    // all. A list with 19 or more rows gets no padding.
                    if (oneBookCounts.size() < 19) {
                        int index = 19 - oneBookCounts.size();
                        for (int i = 0; i < index; i++) {
                            oneBookCounts.add(new E_BookCountOne());
                        }
                    }
                    // value_profit sums the row profits, but updateProfitTotal replaces it with
                    // the book's own profit + otherIncome + otherPay when a title entry has that
                    // id. The summed value is shown only when no title entry matches.
                    double value_profit = 0;
                    for (int i = 0; i < oneBookCounts.size(); i++) {
                        E_BookCountOne bookCount = oneBookCounts.get(i);
                        bookCount.setBookId(currentBookId);
                        if (bookCount != null) {
                            value_profit += bookCount.getProfit();
                        }
                    }
                    cb_allProfit.setText("总计利润");
                    updateProfitTotal(currentBookId, value_profit);
                    bookAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Remote page fetch for a book chosen through the filter, 50 rows per page. Every
            // returned row is marked isEnd 1, and that flag stops long-press deletion of extra
            // rows.
            HttpRequest2<List<E_BookCountOne>> endAllRequest = new HttpRequest2<>();
            endAllRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BookCountOne>>() {

                @Override
                public void onReturn(E_BaseResult2<List<E_BookCountOne>> e_baseResult2) {
                    // A non-200 response changes nothing, including on page 1.
                    if (e_baseResult2.getCode() != 200) return;

                    List<E_BookCountOne> data = e_baseResult2.getData();

                    if (data != null && !data.isEmpty()) {
                        if (selectedBookIds.size() != 0) {
                            for (E_BookCountOne bookCountOne : data) {
                                bookCountOne.setIsEnd(1);
                            }
                        }
                    }

                    if (pageNo == 1) {
                        if (isOne) {
                            oneBookCounts.clear();
                        }
                    }
                    // An empty page adds nothing and shows a toast saying the end was reached;
                    // pageNo has already been advanced by the scroll listener.
                    if (data.size() > 0) {
                        oneBookCounts.addAll(data);


                        if (oneBookCounts.size() < 19) {
                            int index = 19 - oneBookCounts.size();
                            for (int i = 0; i < index; i++) {
                                oneBookCounts.add(new E_BookCountOne());
                            }
                        }
                        double value_profit = 0;
                        for (int i = 0; i < oneBookCounts.size(); i++) {
                            E_BookCountOne bookCount = oneBookCounts.get(i);
                            bookCount.setBookId(currentBookId);
                            if (bookCount != null) {
                                value_profit += bookCount.getProfit();
                            }
                        }
                        cb_allProfit.setText("总计利润");
                        updateProfitTotal(currentBookId, value_profit);
                        bookAdapter.notifyDataSetChanged();
                        // Page 1 also scrolls the list back to its first row.
                        if (pageNo == 1 && books.size() > 0) {
                            recycler_book.scrollToPosition(0);
                        }
                    } else {
                        MyToast.showToast("已经到底了");
                    }
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("current", pageNo);
            map.put("size", 50);
            map.put("bookId", currentBookId);
            // rank matches the local call: 0 when cb_timeRank is checked, 1 otherwise.
            map.put("rank", cb_timeRank.isChecked() ? 0 : 1);
            Type type = new TypeToken<E_BaseResult2<List<E_BookCountOne>>>() {
            }.getType();
            if (showLoading) {
                endAllRequest.httpPost(map, HttpUrl.getEndOneBookCount, type);
            } else {
                endAllRequest.httpPostNoLoad(map, HttpUrl.getEndOneBookCount, type);
            }
        }
    }

    /**
     * Writes the header total for one book. If a title entry has currentBookId, its profit +
     * otherIncome + otherPay replaces the passed value; otherwise the passed value is shown.
     * Example: profit 200, otherIncome 30 and otherPay 0 show 230 in #008aba; zero or below uses
     * #ff5733.
     */
    public final void updateProfitTotal(long currentBookId, double value_profit) {
        for (E_Book book : books) {
            if (book.getId() == currentBookId) {
                value_profit = book.getProfit() + book.getOtherIncome() + book.getOtherPay();
            }
        }
        String profitStr;
        if (value_profit > 0) {
            profitStr = "总计利润 : <font color='#008aba'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
            tv_allProfit.setText(Html.fromHtml(profitStr));
        } else {
            profitStr = "总计利润 : <font color='#ff5733'>" + PublicTools.formatDoubleAsLength(value_profit) + " 元</font>";
            tv_allProfit.setText(Html.fromHtml(profitStr));
        }
    }

    /**
     * Builds rows for the book's extra income/pay records, then chains to loadOneBookCount(id,
     * false) so the page rows follow them. Each record becomes a row with pageNumber 0, its pay
     * name as the book name, its creation time as the end time, its money as profit, plus its
     * remark, record id and work id.
     */
    public final void loadPayOtherList(long currentBookId) {
        if (selectedBookIds.size() == 0) {
            D_PayOther.selectBookOtherCount(currentBookId, new BaseObserver<List<E_BookOther>>() {
                @Override
                public void onNext(@NonNull List<E_BookOther> value) {
                    super.onNext(value);
                    // The list is cleared here rather than in loadOneBookCount, so the extra rows
                    // added next survive the chained call.
                    if (pageNo == 1) {
                        oneBookCounts.clear();
                    }
                    for (int i = 0; i < value.size(); i++) {
                        E_BookOther e_bookOther = value.get(i);
                        E_BookCountOne e_bookCountOne = new E_BookCountOne();
                        // pageNumber 0 is how onItemLongClick tells extra income/pay rows apart
                        // from page rows.
                        e_bookCountOne.setPageNumber(0);
                        e_bookCountOne.setBookName(e_bookOther.getPay_name());
                        e_bookCountOne.setEndTime(e_bookOther.getCreateTime());
                        e_bookCountOne.setProfit(e_bookOther.getMoney());
                        e_bookCountOne.setRemark(e_bookOther.getRemark());
                        e_bookCountOne.setPayOtherId(e_bookOther.getId());
                        e_bookCountOne.setWork_id(e_bookOther.getWork_id());
                        oneBookCounts.add(e_bookCountOne);
                    }

                    loadOneBookCount(currentBookId, false);
                }
            });
        } else {
            // Remote variant over GET getPayOther; these rows are also marked isEnd 1. A non-200
            // response stops the chain, so no page rows load either.
            HttpRequest2<List<E_BookOther>> httpRequest2 = new HttpRequest2<>();
            httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_BookOther>>() {
                @Override
                public void onReturn(E_BaseResult2<List<E_BookOther>> e_baseResult2) {
                    if (e_baseResult2.getCode() != 200) return;
                    if (pageNo == 1) {

                        oneBookCounts.clear();

                    }
                    List<E_BookOther> data = e_baseResult2.getData();
                    for (int i = 0; i < data.size(); i++) {
                        E_BookOther e_bookOther = data.get(i);
                        E_BookCountOne e_bookCountOne = new E_BookCountOne();
                        e_bookCountOne.setPayOtherId(e_bookOther.getId());
                        e_bookCountOne.setPageNumber(0);
                        e_bookCountOne.setBookName(e_bookOther.getPay_name());
                        e_bookCountOne.setEndTime(e_bookOther.getCreateTime());
                        e_bookCountOne.setProfit(e_bookOther.getMoney());
                        e_bookCountOne.setRemark(e_bookOther.getRemark());
                        e_bookCountOne.setWork_id(e_bookOther.getWork_id());
                        e_bookCountOne.setIsEnd(1);
                        oneBookCounts.add(e_bookCountOne);
                    }
                    loadOneBookCount(currentBookId, false);
                }
            });
            Map<String, Object> map = new HashMap<>();
            map.put("bookId", currentBookId);
            Type type1 = new TypeToken<E_BaseResult2<List<E_BookOther>>>() {
            }.getType();
            httpRequest2.httpGetNoLoad(map, HttpUrl.getPayOther, type1);
        }
    }

    /**
     * 还原状态
     */
    public final void resetAndReload() {
        // Returns to page 1 and the total entry and relabels the filter box: the fixed first label
        // when no ids are set, otherwise selectBookName or an empty string. It then reloads the
        // title list, which in turn loads the statistics.
        pageNo = 1;
        currentBookId = 0;
        if (selectedBookIds.size() == 0) {
            cb_selectBook.setText("记账本");
        } else {
            cb_selectBook.setText(TextUtils.isEmpty(selectBookName) ? "" : selectBookName);
        }
        selectedPosition = 0;
        loadBooks(selectedBookIds);
    }

    //账本标题
    public final void setupTitleList() {
        // Starts books with one placeholder total entry, so the title list has an item before the
        // first load replaces it.
        books = new ArrayList<>();
        books.add(new E_Book());
        titleAdapter = new BookAdapter2(getActivity(), books);
        titleAdapter.setOnItemClickListener(new BookAdapter2.OnItemClickListener() {
            @Override
            public void OnClickItem(int position) {
                // A click checks only the clicked entry. Entry 0 shows the all-books summary; any
                // other entry loads that book from page 1 with the sort checkbox set back to
                // checked.
                for (int i = 0; i < books.size(); i++) {
                    if (position == i) {
                        books.get(i).setIsChecked(1);
                    } else {
                        books.get(i).setIsChecked(0);
                    }
                }
                titleAdapter.notifyDataSetChanged();
                selectedPosition = position;
                if (position == 0) {
                    currentBookId = 0;
                    Log.d("ssss", "获取总账本数据: 2");
                    loadAllBookCount(selectedBookIds);
                } else {
                    // Clicking the book that is already current redraws the check flags but
                    // reloads nothing.
                    if (currentBookId == books.get(position).getId()) {
                        return;
                    }
                    currentBookId = books.get(position).getId();
                    pageNo = 1;
                    //每次切换账本时重置排序选项
                    cb_timeRank.setChecked(true);
                    loadBookCount(currentBookId);
                }
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager1 = new WrapContentLinearLayoutManager(getActivity());
        recycler_title.setLayoutManager(linearLayoutManager1);
        recycler_title.setAdapter(titleAdapter);
    }

    //所有账本列表
    public final void setupAllBookList() {
        // Creates allBookCounts and an adapter over it. Each row shows the totals and a nested
        // verify grid, and a click on a row jumps to that book.
        allBookCounts = new ArrayList<>();
        allBookAdapter = new BaseRecyclerAdapter<E_BookCountAll>
                (getActivity(), allBookCounts, R.layout.ad_book_statistics_all_book_v2) {
            // Row click selects that book: sets currentBookId, finds its title entry to update
            // selectedPosition and the check flags, then loads it from page 1. getAdapterPosition
            // can be -1 (NO_POSITION) while a change is pending, hence the bounds check.
            private void handleItemClick(CommonViewHolder holder, View view) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= allBookCounts.size() || adapterPosition < 0) return;
                E_BookCountAll e_bookCountAll = allBookCounts.get(adapterPosition);

                currentBookId = e_bookCountAll.getBookId();
                // If no title entry has that id, selectedPosition keeps its old value while every
                // check flag is cleared.
                for (int i = 0; i < books.size(); i++) {
                    E_Book e_book = books.get(i);
                    if (currentBookId == e_book.getId()) {
                        selectedPosition = i;
                        e_book.setIsChecked(1);
                    } else {
                        e_book.setIsChecked(0);
                    }
                }
                titleAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadBookCount(currentBookId);
            }

            @Override
            public void convert(CommonViewHolder holder, E_BookCountAll t, int position) {
                if (t == null)
                    return;
                holder.setText(R.id.ad_book_statistics_all_book_tv_allSales,
                        PublicTools.formatDoubleAsLength(t.getSumWeight()) + "斤");
                holder.setText(R.id.ad_book_statistics_all_book_tv_allIncome,
                        PublicTools.formatDoubleAsLength(t.getSumIncome()) + "元");
                holder.setText(R.id.ad_book_statistics_all_book_tv_allPay,
                        PublicTools.formatDoubleAsLength(t.getSumPay()) + "元");
                holder.setText(R.id.ad_book_statistics_all_book_tv_allStock,
                        PublicTools.formatDoubleAsLength(t.getSumCost()) + "元");
                holder.setText(R.id.ad_book_statistics_all_book_tv_otherIncome
                        , PublicTools.formatDoubleAsLength(t.getOtherIncome()) + "元");

                // A zero otherPay is written as the literal 0元 instead of going through
                // formatDoubleAsLength.
                if (t.getOtherPay() != 0) {
                    holder.setText(R.id.ad_book_statistics_all_book_tv_otherPay,
                            PublicTools.formatDoubleAsLength(t.getOtherPay()) + "元");
                } else {
                    holder.setText(R.id.ad_book_statistics_all_book_tv_otherPay,
                            "0元");
                }
                // Shown as finished pages over total pages, for example 3/10.
                holder.setText(R.id.ad_book_statistics_all_book_tv_pageNum, t.getEndPageNumber() + "/" + t.getPageNumber());
                // The creation date is always shown; the end date follows it after a separator
                // only when an end time exists.
                holder.setText(R.id.ad_book_statistics_all_book_tv_time, PublicTools.getTimeRetainYMD(t.getCreateTime())
                        + (PublicTools.isNull(t.getEndTime()) ? "" : "一一" +
                        PublicTools.getTimeRetainYMD(t.getEndTime())));
                holder.setText(R.id.ad_book_statistics_all_book_tv_name, "【" + t.getName() + "】");
                // Uses the same three-field sum as the header. A negative sum gets colorRedMoney;
                // zero or above gets colorBlueGreen.
                holder.setText(R.id.ad_book_statistics_all_book_tv_allProfit,
                        PublicTools.formatDoubleAsLength(t.getProfit() + t.getOtherIncome() + t.getOtherPay()));
                TextView bookPrice = holder.getView(R.id.ad_book_statistics_all_book_tv_allProfit);
                if (t.getProfit() + t.getOtherIncome() + t.getOtherPay() < 0) {
                    bookPrice.setTextColor(getActivity().getResources().getColor(R.color.colorRedMoney));
                } else {
                    bookPrice.setTextColor(getActivity().getResources().getColor(R.color.colorBlueGreen));
                }
                // The listener is set again on every bind, so it uses this holder's current
                // adapter position when clicked.
                holder.itemView.setOnClickListener(view -> handleItemClick(holder, view));
                RecyclerView recyclerView = holder.getView(R.id.f_book_count_recycler_verfiy);
                // Each bind builds a new nested adapter and layout manager over this summary's
                // verify rows.
                VerifyAdapter2 verifyAdapter2 = new VerifyAdapter2(t.getVerifylist());
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(verifyAdapter2);
            }
        };
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        //SpacingDecoration 继承自ItemDecoration
        recycler_allBook.addItemDecoration(new SpacingDecoration(10));
        recycler_allBook.setLayoutManager(linearLayoutManager);
        recycler_allBook.setAdapter(allBookAdapter);
    }

    //具体本界面
    public final void setupBookList() {
        // Creates oneBookCounts and its adapter. A tap opens a page, a long press deletes an extra
        // row or opens the book's writing screen, and scrolling to the bottom requests the next
        // page.
        oneBookCounts = new ArrayList<>();
        bookAdapter = new BookCountOneAdapter(getActivity(), oneBookCounts);
        bookAdapter.setOnItemClickListener(new BookCountOneAdapter.OnBookItemListener() {
            @Override
            public void onItemClick(int position) {
                // The position can be at or past the list end; such clicks are ignored.
                if (position >= oneBookCounts.size()) return;
                final E_BookCountOne eBookCountOne = oneBookCounts.get(position);
                //设置密码，且处于对密码不可见的状态
                if (!PublicTools.isNull(AppState.getUserData().getPassword())
                        && AppState.getUserData().getOpenPassword() == 1
                        && !AppState.isSessionActive()) {
                    // The password is asked only when one is set, protection is on (openPassword
                    // 1) and AppState reports no active session. The page opens only when the
                    // dialog reports isExit true.
                    new DialogPasswordInput(AppState.getUserData().getPassword(),
                            "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。")
                            .setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                                @Override
                                public void onReturn(boolean isExit) {
                                    if (isExit) {
                                        Intent intent = new Intent(getActivity(), A_PageEnd.class);
                                        intent.putExtra("page_id", eBookCountOne.getId());
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                    }
                                }
                            });
                } else {
                    // Without password protection, the page screen opens directly with the row's
                    // id as page_id.
                    Intent intent = new Intent(getActivity(), A_PageEnd.class);
                    intent.putExtra("page_id", eBookCountOne.getId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                if (position >= oneBookCounts.size()) return;
                E_BookCountOne e_bookCountOne = oneBookCounts.get(position);
                // pageNumber 0 marks an extra income/pay row. Rows of this kind from the remote
                // path carry isEnd 1 and are not deletable.
                if (e_bookCountOne.getPageNumber() == 0) {
                    if (e_bookCountOne.getIsEnd() == 1)
                        return;
                    String title = "是否删除该数据？";
                    String remark = null;
                    // A row created by another worker gets a stronger warning, and deleting it
                    // also records the old values.
                    if (e_bookCountOne.getWork_id() != AppState.getUserData().getUserWorker().getWorkId()) {
                        title = "该项数据由他人创建，已经交帐，是否删除？";
                        remark = "修改后将影响他人交班数据,并留下修改记录!";
                    }
                    new MyDialogHint("操作提示", title, remark).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean isDelete) {
                            if (!isDelete)
                                return;
                            // The row is read again from the list when the dialog answers, using
                            // the same position captured at the long press.
                            E_BookCountOne e_bookCountOne = oneBookCounts.get(position);
                            // Only a row with a record id can be deleted; an id of 0 shows a
                            // failure toast.
                            if (e_bookCountOne.getPayOtherId() != 0) {
                                if (e_bookCountOne.getWork_id() != AppState.getUserData().getUserWorker().getWorkId()) {
                                    // Before another worker's record is deleted, its name, money
                                    // and time are stored in AppState's update-before data and
                                    // D_WorkUpdateLog records the id, so the change leaves a log
                                    // entry.
                                    E_PayOther payOther = new E_PayOther();
                                    payOther.setId(e_bookCountOne.getPayOtherId());
                                    payOther.setPayName(e_bookCountOne.getBookName());
                                    payOther.setMoney(e_bookCountOne.getProfit());
                                    payOther.setCreateTime(e_bookCountOne.getEndTime());
                                    AppState.getUpdateBefore().addPayOtherMap(payOther);
                                    D_WorkUpdateLog.addPayOther(e_bookCountOne.getPayOtherId());
                                    deletePayOther(e_bookCountOne.getPayOtherId());
                                } else {
                                    deletePayOther(e_bookCountOne.getPayOtherId());
                                }
                            } else {
                                MyToast.showToast("删除失败", 1);
                            }
                        }
                    });
                } else {
                    // With ids selected (remote data), page rows open the history screen after
                    // HistoryBookHelper reports a non-zero result; a 0 result only closes the
                    // dialog. Local data opens the editable pager directly.
                    if (selectedBookIds.size() != 0) {
                        final MyDialogLoad myDialogLoad = new MyDialogLoad("正在加载备份数据", true);
                        new HistoryBookHelper(e_bookCountOne.getBookId(), new BaseObserver<Integer>() {
                            @Override
                            public void onNext(@NonNull Integer value) {
                                super.onNext(value);
                                myDialogLoad.dismiss();

                                if (value == 0) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), A_WriteHistory.class);
                                intent.putExtra("book_id", e_bookCountOne.getBookId());
                                intent.putExtra("book_name", e_bookCountOne.getBookName());
                                intent.putExtra("page_id", e_bookCountOne.getId());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), A_WriteViewPager.class);
                        intent.putExtra("book_id", e_bookCountOne.getBookId());
                        intent.putExtra("book_name", e_bookCountOne.getBookName());
                        intent.putExtra("page_id", e_bookCountOne.getId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                    }
                }
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recycler_book.setLayoutManager(linearLayoutManager);
        recycler_book.setAdapter(bookAdapter);
        recycler_book.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll that can no longer go further, where
                // canScrollVertically(1) is false, advances pageNo.
                if (dy > 0) { // 判断滚动方向，只有向下滑动才判定
                    if (!recycler_book.canScrollVertically(1)) {
                        Logs.d("滚动到底部");
                        pageNo++;
                        // On the total entry this reloads the summary. For a single book, the next
                        // page is requested only on the remote path; the local D_PageCount call
                        // takes no page number.
                        if (selectedPosition == 0) {
                            Log.d("ssss", "获取总账本数据: 3");
                            loadAllBookCount(selectedBookIds);
                        } else {
                            if (selectedBookIds.size() != 0)
                                loadBookCount(currentBookId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除额外收支记录
     *
     * @param id 额外收支记录id
     */
    public final void deletePayOther(long id) {
        // After a successful delete the current book is reloaded from the first page.
        if (D_PayOther.delete(id)) {
            MyToast.showToast("删除成功", 1);
            // pageNo 1 makes loadBookCount go through loadPayOtherList, so the deleted row is gone
            // after the rebuild.
            pageNo = 1;
            loadBookCount(currentBookId);
        } else {
            MyToast.showToast("删除失败", 1);
        }
    }

    /**
     * Tracks visibility. onHiddenChanged sets it to !hidden, and remote requests show the loading
     * UI only while it is true.
     */
    public boolean showLoading = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logs.d("显示 onHiddenChanged;  " + hidden);
        // Updated before the reload below, so requests made on becoming visible show the loading
        // UI.
        showLoading = !hidden;

        if (!hidden) {
            Logs.d("显示 onHiddenChanged");
            // The ids handed over through AppState.idList are copied and then cleared, so each
            // hand-off is read once. selectedBookName is emptied the same way.
            selectedBookIds.clear();
            selectedBookIds.addAll(AppState.idList);
            //加载后就清除数据
            AppState.idList.clear();

            selectBookName = AppState.selectedBookName;
            AppState.selectedBookName = "";
            // Setting needsReload to false means the next onResume only refreshes, unless it is
            // the first resume.
            selectedPosition = 0;
            AppState.needsReload = false;

            // Popup entries are reloaded first, then the screen is reset to the total entry with
            // the newly handed-over filter.
            loadBookSelectItems();
            resetAndReload();
        }
    }

    //是否第一次可见
    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("ssss", "onResume: 刷新了");
        // The first resume, or any resume after one that only refreshed, takes the full reset path
        // and consumes AppState.idList and AppState.selectedBookName. Otherwise needsReload is set to true
        // and only the title list is reloaded, keeping the current selection. onHiddenChanged sets
        // needsReload back to false, so the resume that follows it only refreshes.
        if (isFirstResume || AppState.needsReload) {
            selectedBookIds.clear();
            selectedBookIds.addAll(AppState.idList);
            //加载后就清除数据
            AppState.idList.clear();

            selectBookName = AppState.selectedBookName;
            AppState.selectedBookName = "";

            isFirstResume = false;
            resetAndReload();
        } else {
            AppState.needsReload = true;
            // The refresh path keeps selectedBookIds and selectedPosition, so the same entry stays
            // selected when the title list comes back.
            loadBooks(selectedBookIds);
        }
    }

    /**
     * type 0 is extra pay and type 1 is supplementary income. The dialog is opened for
     * currentBookId and the matching summary's name. On success the title list reloads, the amount
     * is added to that summary's otherPay or otherIncome, and the header is redrawn through
     * updateProfitTotal with 0 as the fallback value.
     */
    public void showExtraPayDialog(int type) {
        if (currentBookId == 0) {
            // With no current book, the first summary's book is used and becomes currentBookId.
            // Both callers check that allBookCounts is non-empty first, because get(0) would throw
            // otherwise.
            currentBookId = allBookCounts.get(0).getBookId();
        }
        String name = "";
        // Keeps the name of the last summary matching currentBookId; with no match, the name stays
        // an empty string.
        for (E_BookCountAll allBookCount : allBookCounts) {
            if (currentBookId == allBookCount.getBookId()) {
                name = allBookCount.getName();
            }
        }
        DialogExtraPayIncome dialogExtraPayIncome = new DialogExtraPayIncome(currentBookId, name, type);

        dialogExtraPayIncome.setOnExtraListener(new DialogExtraPayIncome.OnExtraListener() {
            @Override
            public void onSelect(boolean isSuccess, double other) {
                if (isSuccess) {
                    MyToast.showToast("添加成功!", 1);
                    loadBooks(selectedBookIds);
                    // The local summary is updated directly, so its row and the totals picker
                    // include the new amount without waiting for a summary reload.
                    if (allBookCounts != null && !allBookCounts.isEmpty()) {
                        for (E_BookCountAll bookCount : allBookCounts) {
                            if (bookCount.getBookId() == currentBookId) {
                                if (type == 0) {
                                    bookCount.setOtherPay(bookCount.getOtherPay() + other);
                                } else {
                                    bookCount.setOtherIncome(bookCount.getOtherIncome() + other);
                                }
                            }
                        }
                    }
                    updateProfitTotal(currentBookId, 0);
                }
            }
        });
    }
}
