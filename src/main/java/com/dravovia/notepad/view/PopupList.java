/*
 * Shows a list of E_Spring names in a PopupWindow backed by a RecyclerView and reports which row
 * was tapped. The context comes from PublicTools.getActivity() during field initialisation. The
 * constructor stores the list and width, then initPopupWindow inflates the layout and
 * initRecyclerGoods binds the adapter. Callbacks read onClickItemListener when an event fires, so
 * the listener may be set after construction.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;

public class PopupList extends PopupWindow {

    // 回调监听器接口
    public interface OnClickItemListener<T> {

        // 点击列表项时触发此方法
        void OnClickItem(int position);

        // 弹出框消失时触发此方法
        void OnDismiss();
    }

    // 弹出框窗口宽度
    private int width;

    // 当前 Activity 上下文
    private Context context = PublicTools.getActivity();

    // 点击列表项的监听器
    private OnClickItemListener onClickItemListener;

    // 列表适配器
    private BaseRecyclerAdapter adapter;

    // 列表数据
    private List<E_Spring> list;

    public PopupList(List<E_Spring> list, int width) {
        // Without an activity the constructor returns here, leaving no content view, list or
        // adapter.
        if (context == null) {
            return;
        }
        // 保存外部传递进来的列表
        this.list = list;
        // 保存外部传递进来的宽度
        this.width = width;
        // Focusable and outside-touchable with a background drawable, so a tap outside or the back
        // key closes it and still reaches OnDismiss.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow();
    }

    /**
     * 初始化PopupWindow系统，配置布局并设置宽高
     */
    private void initPopupWindow() {
        // 调用 LayoutInflater 创建布局视图
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spinner_list, null);
        // 将该视图设置为PopupWindow的内容
        this.setContentView(view);
        // 宽度使用传入值，高度自适应
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 初始化 RecyclerView布局与绑定监听器
        initRecyclerGoods(view.findViewById(R.id.dialog_spinner_list_recycler));
        // 弹出框关闭时通知监听器
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener is notified only if one has been set.
                if (onClickItemListener != null) {
                    onClickItemListener.OnDismiss();
                }
            }
        });
    }

    /**
     * 初始化列表并绑定点击事件
     */
    private void initRecyclerGoods(RecyclerView recyclerView) {
        // Each row shows only the name of its item from list.
        adapter = new BaseRecyclerAdapter<E_Spring>(context, list, R.layout.ad_popup_list2) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(CommonViewHolder holder, E_Spring data, int position) {
                //设置列表项名称
                holder.setText(R.id.ad_popup_list_tv_name, data.getName());
            }
        };
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onClickItemListener != null) {
                    onClickItemListener.OnClickItem(position);
                }
                // Dismissal follows the callback, so a listener's OnClickItem always runs before
                // its OnDismiss.
                dismiss();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新列表数据
     */
    public void notifyDataSetChanged() {
        // Redraws rows from the adapter's data; this needs the constructor to have got past its
        // activity check.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置点击列表项的监听器
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
