/*
 * Builds a popup label for one in-stock item, showing its name in blue-green when selectType is 1
 * and in gray otherwise. The constructor stores the size, position and mode, then initPopupWindow
 * inflates the layout and enlarges it for mode 2. It also splits long names over two lines when a
 * user setting asks for it, and hides the delete icon for a finished page or a repaid item.
 * Dismissal and taps pass the stored position to OnClickItemListener, which must be set first
 * because neither callback checks it for null.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PopupLabel;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

/**
 * 在库标签
 */
public class MyPopupGoods extends PopupWindow {
    private int width;
    private int height;
    private int position;//当前的位置
    /**
     * If no activity is available, the constructor returns before any setup.
     */
    private Context context = PublicTools.getActivity();
    private E_PopupLabel popupLabel;

    private OnClickItemListener onClickItemListener;//点击回调
    private int pattern;//显示模式

    public MyPopupGoods(int isEnd, E_PopupLabel popupLabel, int width, int height, int position, int selectType, int pattern) {
        if (context == null) {
            return;
        }
        this.popupLabel = popupLabel;
        this.width = width;
        this.height = height;
        this.position = position;
        this.pattern = pattern;
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow(selectType, isEnd);
    }

    private void initPopupWindow(int selectType, final int isEnd) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_goods, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        TextView tv_name = view.findViewById(R.id.popup_goods_tv_name);
        ImageView img_delete = view.findViewById(R.id.popup_goods_img_delete);
        LinearLayout ll_main = view.findViewById(R.id.popup_goods_ll_main);
        //根据模式,更改大小
        if (pattern == 2) {
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_delete.getLayoutParams();
            layoutParams.width += 12;
            layoutParams.height += 12;
            img_delete.setLayoutParams(layoutParams);
        }
        //根据selectType改变颜色: 1.蓝绿色 其他.灰色
        if (selectType == 1) {
            ll_main.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round16_blue_green));
            tv_name.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            ll_main.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round16_gray));
            tv_name.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        }
        String popupName = popupLabel.getName();
        // With the show-all setting equal to 1, names of 5 or more characters get a line break
        // inserted at AppState.nameLineBreakIndex. That index must not exceed the name's length,
        // or insert throws; shorter names stay on one line.
        if (AppState.getUserData().getIsOnStockNameShowAll() == 1 && popupName.length() >= 5) {
            StringBuilder s = new StringBuilder(popupName);
            s.insert(AppState.nameLineBreakIndex, "\r\n");
            tv_name.setText(s);
        } else {
            tv_name.setText(popupName);
        }
        //如果标签未完结且未还款，则可以删除
        if (isEnd == 1) {//该页面已经完结,无法删除
            img_delete.setVisibility(View.GONE);
        }
        if (popupLabel.getBack_money() > 0) {//已经还款,无法删除
            img_delete.setVisibility(View.GONE);
        }
        //dismiss监听
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onClickItemListener.OnDismiss(position);
            }
        });
        //点击回调
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the label sends the delete request whatever the icon's
                // visibility.
                onClickItemListener.OnClickDelete(position);
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener<T> {
        void OnDismiss(int position);

        void OnClickDelete(int position);
    }
}
