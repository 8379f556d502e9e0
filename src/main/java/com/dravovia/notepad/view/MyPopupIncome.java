/*
 * Shows income entries, each with a name and a value, in a popup that opens as soon as it is
 * built. The constructor stores the list and width, inflates a RecyclerView layout and binds rows
 * through an adapter. It then shows the popup below the anchor view, aligned to the anchor's right
 * edge. notifyDataSetChanged lets the caller refresh the rows later.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_PopupIncome;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;

/**
 * 收入气泡菜单
 */
public class MyPopupIncome extends PopupWindow {
    private List<E_PopupIncome> list;
    private int width;
    private Context context = PublicTools.getActivity();

    private BaseRecyclerAdapter adapter;

    public MyPopupIncome(List<E_PopupIncome> list, View view, int width) {
        if (context == null) {
            return;
        }
        this.list = list;
        this.width = width;
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        initPopupWindow();
        this.setAnimationStyle(R.style.popup_anim_right);
        // The x offset right-aligns the popup with the anchor: a 400-pixel anchor and a 300-pixel
        // popup give an offset of 100.
        this.showAsDropDown(view, view.getWidth() - width, 0);
    }

    private void initPopupWindow() {
        // Elevation exists only from API 21, so earlier devices get no shadow; the transparent
        // background lets the layout's own shape show through.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setElevation(15);
        }
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(context).inflate(R.layout.popup_income, null);
        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recycler = view.findViewById(R.id.popup_income_recycler);
        initRecyclerGoods(recycler);
    }

    private void initRecyclerGoods(RecyclerView recyclerView) {
        adapter = new BaseRecyclerAdapter<E_PopupIncome>(context, list, R.layout.ad_popup_income) {
            @Override
            public void convert(CommonViewHolder holder, E_PopupIncome goods, int position) {
                holder.setText(R.id.ad_popup_income_tv_name, goods.getName());

                holder.setText(R.id.ad_popup_income_tv_money, goods.getData());

                View viewLine = holder.getView(R.id.ad_popup_income_view_line);
                // The divider under a row is hidden only on the last row, judged by the list's
                // current size.
                if (position == MyPopupIncome.this.list.size() - 1) {
                    viewLine.setVisibility(View.INVISIBLE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Call this only after construction has succeeded, because adapter stays null when no activity
     * was available.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
