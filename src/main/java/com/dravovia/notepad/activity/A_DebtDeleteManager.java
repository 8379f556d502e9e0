/*
 * Shows the debts that count as deleted in a two-column grid. The screen is prepared in
 * setInitView: it sets the title, then builds the list, adapter and grid, then runs the query. The
 * query's observer refills the shared list and tells the adapter to redraw. Clicking the title
 * bar's left image closes the screen.
 */
package com.dravovia.notepad.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_FindDebt;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebtDetailAdapter2;
import unnamed.SpacingDecoration;

/**
 * 已删除的债务数据列表
 */
public class A_DebtDeleteManager extends BaseActivity {

    /**
     * Backing list handed to the adapter in initRecycler; it is only refilled in place, never
     * reassigned.
     */
    private List<E_DebtDetail2> list_debt;
    private DebtDetailAdapter2 ad_debtDetail;

    @BindView(R.id.a_debt_delete_manager_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.include_title_tv_center)
    public TextView tv_title;

    @OnClick(R.id.include_title_img_left)
    public void onClickReturn(){
        finish();
    }

    @Override
    public void setRefreshData() {

    }

    private void getDebt(){
        // An empty E_FindDebt is passed, so the query gets a filter object with no fields set by
        // this screen.
        D_DebtDetail.selectDeleteDebt(new E_FindDebt(), new BaseObserver<List<E_DebtDetail2>>() {
            @Override
            public void onNext(@NonNull List<E_DebtDetail2> e_debtDetail2s) {
                super.onNext(e_debtDetail2s);
                // Clearing and refilling the same list object keeps the reference held by the
                // adapter; notifyDataSetChanged then redraws every row, since no finer change is
                // known.
                list_debt.clear();
                list_debt.addAll(e_debtDetail2s);
                ad_debtDetail.notifyDataSetChanged();
            }
        });
    }

    private void initRecycler(){
        //债务列表
        list_debt = new ArrayList<>();
        // The adapter is built over the empty list first; rows appear only once getDebt's observer
        // fills it.
        ad_debtDetail = new DebtDetailAdapter2(this,list_debt,false);
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        // Each cell gets 10 units of spacing from SpacingDecoration.
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        recyclerView.setAdapter(ad_debtDetail);
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_debt_delete_manager;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void setInitView() {
        tv_title.setText("已删数据");

        // initRecycler must run before getDebt, because the observer writes to list_debt and
        // ad_debtDetail and would hit null fields otherwise.
        initRecycler();

        getDebt();
    }
}
