/*
 * Shows a large popup label that closes itself when tapped. It then either asks the listener to
 * delete the item at the stored position or, when the page is finished, shows a toast instead. The
 * listener must be set before a tap on an unfinished page, because it is called without a null
 * check.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

/**
 * 大标签
 */
public class MyPopupGoodsBig extends PopupWindow {
    private int width;
    private int height;
    private int position;//当前的位置
    private Context context = PublicTools.getActivity();

    private OnClickItemListener onClickItemListener;//点击回调

    public MyPopupGoodsBig(int isEnd, int width, int height, int position) {
        if (context == null) {
            return;
        }
        this.width = width;
        this.height = height;
        this.position = position;
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow(isEnd);
    }

    private void initPopupWindow(final int isEnd) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_label_big, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup closes in both branches before the toast or the
                // callback.
                dismiss();
                if (isEnd == 1) {
                    MyToast.showToast("该页面已经完结,无法删除", 0);
                } else {
                    onClickItemListener.OnClickDelete(position);
                }
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener<T> {
        void OnClickDelete(int position);
    }
}
