/*
 * Shows a selectable list of named entries in a popup that has the given width and wraps its
 * content in height. The constructor stores the list and width, then inflates the layout, binds
 * rows through an adapter and registers the dismiss and item-click callbacks. A tap reports the
 * row index through OnClickItem and then dismisses the popup, so OnDismiss comes after it. Both
 * calls check the listener for null, so setting one is optional.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;

/**
 * 列表选择弹窗
 */
public class MyPopupList extends PopupWindow {
    private List<E_Spring> list;
    private int width;
    /**
     * If no activity is available, the constructor returns early and adapter stays null, so
     * notifyDataSetChanged must not be called on such an instance.
     */
    private Context context = PublicTools.getActivity();

    private BaseRecyclerAdapter adapter;

    private OnClickItemListener onClickItemListener;

    public MyPopupList(List<E_Spring> list, int width) {
        if (context == null) {
            return;
        }
        this.list = list;
        this.width = width;
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spinner_list, null);
        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recycler = view.findViewById(R.id.dialog_spinner_list_recycler);
        initRecyclerGoods(recycler);
        //dismiss监听
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onClickItemListener != null) {
                    onClickItemListener.OnDismiss();
                }
            }
        });
    }

    private void initRecyclerGoods(RecyclerView recyclerView) {
        adapter = new BaseRecyclerAdapter<E_Spring>(context, list, R.layout.ad_spinner_list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(CommonViewHolder holder, E_Spring goods, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.ad_spinner_list_tv_name);
                holder.setText(R.id.ad_spinner_list_tv_name, goods.getName());
                // A non-empty name switches the row to its second form: the plain name view is
                // hidden, and the separate name and time views are shown.
                if (!TextUtils.isEmpty(goods.getName())) {
                    tv_name.setVisibility(View.GONE);
                    TextView show_name = (TextView) holder.getView(R.id.ad_spinner_show_name);
                    show_name.setVisibility(View.VISIBLE);
                    show_name.setText(goods.getName());
                    TextView byTime = (TextView) holder.getView(R.id.ad_spinner_time);
                    byTime.setVisibility(View.VISIBLE);
                    String time = goods.getTime();
                    if (!TextUtils.isEmpty(time)) {
                        try {
                            // Time is expected as a dash-separated date, then a space, then more
                            // text; "a-b-c d" shows as "b/c". Any other shape leaves the time text
                            // unchanged.
                            String[] split = time.split(" ");
                            if (split.length >= 2) {
                                String[] split2 = split[0].split("-");
                                if (split2.length >= 3) {
                                    String mouth = split2[1];
                                    String day = split2[2];
                                    byTime.setText(mouth + "/" + day);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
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
                dismiss();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the rows after the caller has changed the entries.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener<T> {
        void OnClickItem(int position);

        void OnDismiss();
    }
}
