/*
 * Shows a dialog sliding in at the right edge that lists change log entries fetched from the
 * server, 20 per page. The request covers the worker ids in the given map and the chosen date
 * range. getWorkData posts the request for the current scrollIndex. Scrolling to the bottom raises
 * the page, and choosing a new range resets it to 1 and bumps requestSeq so replies for the old
 * range are dropped. Replies fill list_log, which the adapter shares. Tapping an entry of type 0
 * asks for confirmation, then opens that page in either the history or the live writing screen,
 * depending on whether the book is archived.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.activity.history.A_WriteHistory;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_WorkLog;
import com.dravovia.notepad.utils.HistoryBookHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.WorkLogAdapter;

public class DialogWorkUpdateLog {

    /**
     * When there is no activity, the constructor returns before anything is built.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private TextView tv_time, tv_title;
    private HeaderRecyclerView recyclerView;
    /**
     * Its keys are sent as the workIds filter and the whole map goes to the adapter. An empty map
     * switches the title and hint to the summary wording.
     */
    private Map<Long, String> workerUser;
    /**
     * A 1-based page number sent as current. It is raised before a bottom-of-list fetch and
     * lowered again after a failed or empty page.
     */
    private int scrollIndex = 1;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<E_WorkLog> list_log;
    private WorkLogAdapter ad_log;
    /**
     * Day strings that getWorkData turns into a start and end time. They are replaced by the
     * picker's choice.
     */
    private String startDay, endDay;
    // Bumped on every range change; replies for an older range are ignored.
    private int requestSeq;

    public DialogWorkUpdateLog(Map<Long, String> workerUser) {
        if (context == null) {
            return;
        }
        this.workerUser = workerUser;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_work_log);
        // Placed at the right edge with the right-side dialog animation style.
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);

        WindowManager.LayoutParams params = window.getAttributes();
        // Shifted down 88 px and sized 70% wide, with a height of screen height minus 110; for
        // example a 2000 px screen gives 1890 px.
        params.y = 88;
        params.width = AppState.getScreenWidth() * 70 / 100;
        params.height = AppState.getScreenHeight() * 100 / 100 - 110;
        window.setAttributes(params);

        tv_time = window.findViewById(R.id.dialog_work_log_tv_time);
        // The default range runs from the value of getOldDate(0, 0, -30) to today's date, and both
        // ends are shown on tv_time.
        startDay = PublicTools.getOldDate(0, 0, -30);
        endDay = PublicTools.getDay();
        tv_time.setText(startDay + " 至 " + endDay);

        tv_title = window.findViewById(R.id.dialog_work_log_tv_title);
        TextView tv_hint = window.findViewById(R.id.dialog_work_log_tv_hint);
        // An empty map selects the summary title and hint; otherwise the per-shift wording is
        // used.
        if (workerUser.size() == 0) {
            tv_title.setText("修改记录汇总");
            tv_hint.setText("可查看交班后，数据被修改的操作记录。");
        } else {
            tv_title.setText("修改记录");
            tv_hint.setText("可查看与当前班次有关联的修改记录。");
        }
        recyclerView = window.findViewById(R.id.dialog_work_log_recycler);
        initRecycler(recyclerView);

        // Tapping the date label opens the range picker. A non-empty timeStr is shown in place of
        // the two dates.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogTimeQuantumPicker picker = new MyDialogTimeQuantumPicker();
                picker.setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
                    @Override
                    public void onSelect(String date1, String date2, Long timeCode, String timeStr) {
                        startDay = date1;
                        endDay = date2;
                        if (TextUtils.isEmpty(timeStr)) {
                            tv_time.setText(date1 + " 至 " + date2);
                        } else {
                            tv_time.setText(timeStr);
                        }

                        // The page is reset and requestSeq bumped before fetching. Page 1 then
                        // clears the list, and any reply still in flight for the old range fails
                        // its seq check.
                        scrollIndex = 1;
                        requestSeq++;
                        getWorkData();
                    }
                });
            }
        });

        // The first page for the default range is loaded right away.
        getWorkData();
    }

    //获取修改记录
    private void getWorkData() {
        Type type;
        // The worker ids are copied into a list for the request body.
        List<Long> userIds = new ArrayList<>();
        for (Long aLong : workerUser.keySet()) {
            userIds.add(aLong);
        }

        HttpRequest2<List<E_WorkLog>> request = new HttpRequest2<>();
        // Captured per request and compared in the callback, so only replies started after the
        // latest range change update the list.
        final int seq = requestSeq;
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_WorkLog>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_WorkLog>> result) {
                if (seq != requestSeq) {
                    return;
                }
                // On a non-200 code only the message is shown. The list stays as it was and
                // scrollIndex steps back so the failed page is requested again.
                if (result.getCode() != 200) {
                    MyToast.showToast(result.getMessage());
                    if (scrollIndex > 1) {
                        scrollIndex--;
                    }
                    return;
                }

                // Page 1 replaces the list; later pages add to it.
                if (scrollIndex == 1) {
                    list_log.clear();
                }

                list_log.addAll(result.getData());
                // If the list is still empty after a reply, the empty view is shown and the page
                // resets to 1.
                if (list_log.isEmpty()) {
                    recyclerView.addEmpty("暂无数据", R.mipmap.ic_page_empty2);
                    scrollIndex = 1;
                } else {
                    // An empty page after earlier data marks the end of the list. The page number
                    // steps back so the next bottom scroll asks for the same page again, and a
                    // footer is added.
                    recyclerView.removeAllFooter();
                    if (result.getData().size() == 0) {
                        scrollIndex--;
                        MyToast.showToast("没有更多数据");

                        recyclerView.addFooterView();
                    }
                    ad_log.notifyDataSetChanged();
                }
            }
        });
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("workIds", userIds);
        // The time filter is sent only when both days are set. It covers each day in full, from
        // 00:00:00 on the start day to 23:59:59 on the end day.
        if (!PublicTools.isNull(startDay) && !PublicTools.isNull(endDay)) {
            hashMap.put("startTime", startDay + " 00:00:00");
            hashMap.put("endTime", endDay + " 23:59:59");
        }
        // Paging is 1-based, with 20 entries per page.
        hashMap.put("current", scrollIndex);
        hashMap.put("size", 20);
        // A TypeToken keeps the generic type E_BaseResult2<List<E_WorkLog>> so Gson can parse the
        // reply into it.
        type = new TypeToken<E_BaseResult2<List<E_WorkLog>>>() {
        }.getType();
        request.httpPostNoLoad(hashMap, HttpUrl.getWorkLog, type);
    }

    //跳转到记录位置
    private void goToWrite(E_WorkLog e_workLog) {
        // Nothing happens unless the user confirms the hint dialog.
        new MyDialogHint("操作提示", "是否跳转到对应记账位置?")
                .setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isSure) {
                        if (isSure) {
                            MyDialogLoad dialogLoad = new MyDialogLoad("正在加载历史账本数据", true);

                            //历史归档状态
                            int isEnd = D_Book.selectIsEnd(0L, e_workLog.getPageId());
                            // Marks the logged entry's page and item as checked, and stores its
                            // item index as that page's scroll position, so the target screen can
                            // open at that entry.
                            AppState.getAccountChecked().setChecked(e_workLog.getPageId(), e_workLog.getItemIndex());

                            D_Page.updateScrollIndex(e_workLog.getPageId(), e_workLog.getItemIndex());
                            D_Page.selectPageInfo(e_workLog.getPageId(), new BaseObserver<E_PageData>() {
                                @Override
                                public void onNext(@NonNull E_PageData e_page) {
                                    super.onNext(e_page);

                                    // For an archived book, HistoryBookHelper runs first. Both
                                    // dialogs are then closed, and a result of 0 stops without
                                    // opening the history screen.
                                    if (isEnd == 1) {
                                        new HistoryBookHelper(e_page.getBook_id(), new BaseObserver<Integer>() {
                                            @Override
                                            public void onNext(@NonNull Integer idx) {
                                                super.onNext(idx);

                                                alertDialog.dismiss();
                                                dialogLoad.dismiss();

                                                if (idx == 0) {
                                                    return;
                                                }

                                                Intent intent_edit = new Intent(context, A_WriteHistory.class);
                                                intent_edit.putExtra("book_id", e_page.getBook_id());
                                                intent_edit.putExtra("book_name", e_page.getBook_name());
                                                intent_edit.putExtra("page_id", e_page.getId());
                                                context.startActivity(intent_edit);
                                                //开启动画
                                                context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                            }
                                        });
                                    } else {
                                        // For a live book only the loading dialog is closed. This
                                        // log dialog stays open behind the writing screen, which
                                        // is opened with close_double_back_finish set to true.
                                        dialogLoad.dismiss();

                                        Intent intent_edit = new Intent(context, A_WriteViewPager.class);
                                        intent_edit.putExtra("book_id", e_page.getBook_id());
                                        intent_edit.putExtra("book_name", e_page.getBook_name());
                                        intent_edit.putExtra("page_id", e_page.getId());
                                        intent_edit.putExtra("close_double_back_finish", true);
                                        context.startActivity(intent_edit);
                                        //开启动画
                                        context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    //初始化列表
    private void initRecycler(RecyclerView mRecyclerView) {
        list_log = new ArrayList<>();
        ad_log = new WorkLogAdapter(context, list_log, workerUser);
        ad_log.setOnItemClickListener(new WorkLogAdapter.OnItemClickListener() {
            @Override
            public void OnClickNext(int position) {
                // Only entries of type 0 lead to a position; taps on other entries do nothing.
                if (list_log.get(position).getType() == 0) { //跳转到对应数据
                    goToWrite(list_log.get(position));
                }
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SpacingDecoration(12, 1));
        mRecyclerView.setAdapter(ad_log);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //内容小于1屏不执行
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    Logs.d("滚动到底部");
                    scrollIndex++;
                    getWorkData();
                }
            }
        });
    }
}
