/*
 * Shows a dialog listing a book's pages so the user can pick one, with a fixed new-page entry at
 * the top. initRecycler puts that placeholder in list_page, attaches a PageSelectAdapter, and then
 * appends the pages that D_Page.selectPageList loads. The adapter's change callback marks only the
 * tapped row. Confirm passes the marked row through submit to onNewPage or onInsertPage, and
 * cancel calls onCancel, so the listener must be set before either button is tapped.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_PageSelect;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.PageSelectAdapter;
import unnamed.SpacingDecoration;

public class MyDialogPageSelect {

    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private PageSelectAdapter ad_pageSelect;
    private List<E_PageSelect> list_page;
    private TextView tv_noData, tv_noMore;

    private long book_id;

    public interface OnSelectListener {
        void onNewPage(long book_id);
        void onInsertPage(long page_id);
        void onCancel();
    }

    public MyDialogPageSelect(long book_id) {
        if (context != null) {
            this.book_id = book_id;

            alertDialog = new AlertDialog.Builder(context).create();
            // Back presses and outside taps do not close it, so it ends only through its two
            // buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
            //设置dialog背景透明，将其父布局限制的大小全部显示
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_page_select);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = AppState.getScreenWidth() * 70 / 100;
            // Both sides are fixed: 70% of screen width and 50% of screen height. For example, a
            // 1080×1920 screen gives 756×960.
            params.height = AppState.getScreenHeight() * 50 / 100;
            alertDialog.getWindow().setAttributes(params);

            RecyclerView recyclerView = window.findViewById(R.id.dialog_page_select_recycler);
            tv_noData = window.findViewById(R.id.dialog_page_select_tv_noData);
            tv_noMore = window.findViewById(R.id.dialog_page_select_tv_noMore);
            initRecycler(recyclerView);

            window.findViewById(R.id.dialog_page_select_btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // submit runs before dismiss, so the listener gets the choice while the dialog
                    // is still showing.
                    submit();

                    alertDialog.dismiss();
                }
            });
            window.findViewById(R.id.dialog_page_select_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectListener.onCancel();

                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Loaded pages are appended after the placeholder and never replace it.
     */
    private void getPageList() {
        D_Page.selectPageList(book_id, new BaseObserver<List<E_PageSelect>>() {
            @Override
            public void onNext(@NonNull List<E_PageSelect> o) {
                super.onNext(o);
                list_page.addAll(o);
                // The size includes the placeholder, so more than 1 means at least one real page
                // was loaded. With only the placeholder, the no-data text is shown.
                if (list_page.size() > 1) {
                    tv_noData.setVisibility(View.GONE);
                    tv_noMore.setVisibility(View.VISIBLE);
                } else {
                    tv_noData.setVisibility(View.VISIBLE);
                    tv_noMore.setVisibility(View.GONE);
                }

                ad_pageSelect.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化记账页列表
     */
    private void initRecycler(RecyclerView recyclerView) {
        // The placeholder is added before loading, so it always sits at index 0 and starts out
        // marked.
        list_page = new ArrayList<>();
        E_PageSelect eAccount = new E_PageSelect();
        eAccount.setClick(true);
        eAccount.setBook_name("新建记账页");
        list_page.add(eAccount);
        ad_pageSelect = new PageSelectAdapter(context, list_page);
        ad_pageSelect.setListener(new PageSelectAdapter.PageSelectListener() {
            @Override
            public void OnChange(int selectPosition) {
                // Unmarks every other row and marks only the tapped position, so submit finds at
                // most one marked row.
                for (int i = 0; i < list_page.size(); i++) {
                    if (i == selectPosition) {
                        list_page.get(i).setClick(true);
                    } else {
                        list_page.get(i).setClick(false);
                    }
                }
                ad_pageSelect.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        recyclerView.setAdapter(ad_pageSelect);

        // Loading starts after the adapter is attached, so onNext can notify it.
        getPageList();
    }

    /**
     * The first marked row decides. A page_id of 0, which covers the placeholder and the case of
     * no marked row, starts a new page; AppState.needsReload is set before onNewPage.
     */
    private void submit() {
        long page_id = 0;

        for (int i = 0; i < list_page.size(); i++) {
            if (list_page.get(i).isClick()) {
                page_id = list_page.get(i).getPage_id();
                break;
            }
        }

        if (page_id == 0) {
            AppState.needsReload = true;

            onSelectListener.onNewPage(book_id);
        } else {
            onSelectListener.onInsertPage(page_id);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
