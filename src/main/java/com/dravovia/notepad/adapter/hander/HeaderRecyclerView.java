/*
 * Wraps whatever adapter the caller supplies inside a HeaderFooterAdapter that is installed on the
 * underlying RecyclerView once, during construction, so header and footer views can be added,
 * removed and counted around the caller's rows. Later setAdapter and getAdapter calls swap and
 * return only the inner adapter, while the outer wrapper stays in place. Header and footer clicks
 * reported by the wrapper are forwarded to an optional listener. A plain grid layout manager is
 * replaced with one that lets headers and footers fill a whole row.
 */
package com.dravovia.notepad.adapter.hander;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;

import unnamed.HeaderFooterAdapter;

public class HeaderRecyclerView extends RecyclerView {

    /**
     * Wrapper installed on the superclass. Every constructor creates it, so the delegating methods
     * below use it without a null check.
     */
    private HeaderFooterAdapter mAdapter;
    private OnHeaderFooterListener onHeaderFooterListener;
    /**
     * Kept for inflating the empty and footer layouts in the add methods.
     */
    private Context context;

    public HeaderRecyclerView(@NonNull Context context) {
        super(context);
        wrapHeaderAdapter(context);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        wrapHeaderAdapter(context);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wrapHeaderAdapter(context);
    }

    /**
     * 替换adapter
     * @param context
     */
    private void wrapHeaderAdapter(Context context) {
        // super.getAdapter() is used because the overridden getAdapter reads mAdapter, which is
        // not yet assigned at this point and would throw.
        mAdapter = new HeaderFooterAdapter(super.getAdapter());
        mAdapter.setFooterHeaderClickListener(new HeaderFooterAdapter.HeaderFooterClickListener() {
            @Override
            public void onClickFooter() {
                // Clicks are dropped while no listener has been set.
                if (onHeaderFooterListener != null){
                    onHeaderFooterListener.onClickFooter();
                }
            }

            @Override
            public void onClickHeader() {
                if (onHeaderFooterListener != null){
                    onHeaderFooterListener.onClickHeader();
                }
            }
        });
        this.context = context;
        // This is the only place the wrapper is handed to RecyclerView; the overridden setAdapter
        // never replaces it.
        super.setAdapter(mAdapter);
    }

    /**
     * 添加HeaderView
     *
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 添加空假数据。无数据的时候显示
     * @param text
     */
    public void addEmpty(String text , Integer drawableId){
        // Inflating with this view as parent but attachToParent false gives layout params that
        // match this RecyclerView without adding the view as a direct child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty,this,false);
        TextView viewEmptyTvContent = (TextView) view.findViewById(R.id.view_empty_tv_content);
        // Null or 0 means no icon, and any compound drawable is cleared. Otherwise the drawable
        // gets bounds equal to its intrinsic size, which setCompoundDrawables needs in order to
        // draw it, and is placed above the text.
        if (drawableId == null || drawableId == 0){
            viewEmptyTvContent.setCompoundDrawables(null,null,null,null);
        }else {
            Drawable drawable = getResources().getDrawable(drawableId);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            viewEmptyTvContent.setCompoundDrawables(null,drawable,null,null);
        }

        // A null text keeps whatever text the layout defines.
        if (text != null) {
            viewEmptyTvContent.setText(text);
        }
        // The empty view goes through the same footer list as addFooterView, so removeFooterView
        // and removeAllFooter act on it too.
        mAdapter.addFooterView(view);// 单条目  修改为空布局
    }


    /**
     * 添加FooterView
     *
     * @param footerView
     */
    public void addFooterView(View footerView) {
        mAdapter.addFooterView(footerView);
    }

    /**
     * 添加无数据布局
     */
    public void addFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer,this,false);
        mAdapter.addFooterView(view);// 单条目  修改为空布局
    }

    /**
     * 添加无数据的底部布局
     * @param text
     */
    public void addFooterView(String text){
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer,this,false);
        TextView viewFooterTvContent = (TextView) view.findViewById(R.id.view_footer_tv_content);
        viewFooterTvContent.setText(text);
        mAdapter.addFooterView(view);// 单条目  修改为空布局
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Swaps only the inner adapter; the wrapper stays installed on the superclass.
        mAdapter.setWrappedAdapter(adapter);
    }

    /**
     * 移除HeaderView
     *
     * @param headerView
     * @return
     */
    public boolean removeHeaderView(View headerView) {
        return mAdapter.removeHeaderView(headerView);
    }

    /**
     * 移除FooterView
     *
     * @param footerView
     * @return
     */
    public boolean removeFooterView(View footerView) {
        return mAdapter.removeFooterView(footerView);
    }

    /**
     * 获取HeaderViews的数量
     *
     * @return
     */
    public int getHeadersCount() {
        return mAdapter.getHeadersCount();
    }


    /**
     * 获取Header的大小
     *
     * @return
     */
    public int getHeaderSize() {
        // Returns the same value as getHeadersCount.
        return mAdapter.getHeadersCount();
    }

    /**
     * 获取FootersViews的数量
     *
     * @return
     */
    public int getFootersCount() {
        return mAdapter.getFootersCount();
    }

    /**
     * 清除HeaderView
     */
    public void removeAllHeader() {
        mAdapter.removeAllHeader();
    }

    /**
     * 清除FOOTer
     */
    public void removeAllFooter() {
        mAdapter.removeAllFooter();
    }

    /**
     * 清空单条目或者空布局View
     */
    public void clearFooterHeader(){
        mAdapter.clearFooterHeader();
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's inner adapter, not the wrapper that RecyclerView actually holds.
        return mAdapter.getWrappedAdapter();
    }

    /**
     * 设置布局管理器，支持布局管理器
     *
     * @param layout
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {

        // A plain GridLayoutManager is replaced by a HeaderViewGridLayoutManager with the same
        // span count; only the span count carries over, not its other settings. One that is
        // already a HeaderViewGridLayoutManager is kept as is, so it is never wrapped twice.
        // Example: a 3-span grid becomes a header-aware 3-span grid in which headers and footers
        // take all 3 spans.
        if (layout instanceof GridLayoutManager && !(layout instanceof HeaderViewGridLayoutManager)) {

            int spanCount = ((GridLayoutManager) layout).getSpanCount();

            HeaderViewGridLayoutManager glm = new HeaderViewGridLayoutManager(getContext(), spanCount, mAdapter);

            super.setLayoutManager(glm);
        } else {
            super.setLayoutManager(layout);
        }

    }

    public void setOnHeaderFooterListener(OnHeaderFooterListener onHeaderFooterListener) {
        // Passing null stops forwarding of header and footer clicks.
        this.onHeaderFooterListener = onHeaderFooterListener;
    }

    /**
     * Click Item listener
     */
    public interface OnHeaderFooterListener {
        void onClickFooter();
        void onClickHeader();
    }
}
