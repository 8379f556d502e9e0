/*
 * Builds a popup label for one debtor that shows the name, a debt summary and a delete icon. The
 * icon is shown only when the page is not finished and nothing has been repaid. The constructor
 * stores the size, position and display mode, then initPopupWindow inflates the layout, styles it
 * by pattern and selectType, and wires callbacks that pass position to OnClickItemListener. The
 * listener must be set before the popup is tapped or dismissed, because both callbacks call it
 * without a null check.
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

/**
 * 欠款人气泡菜单
 */
public class MyPopupDebtor extends PopupWindow {
    private int width;
    private int height;
    private int position;//当前的位置
    /**
     * This is read from the current activity when the object is created; if it is null, the
     * constructor returns before any setup and the popup has no content or size.
     */
    private Context context = PublicTools.getActivity();
    private E_PopupLabel popupLabel;

    private OnClickItemListener onClickItemListener;//点击回调
    private int pattern;//显示模式

    public MyPopupDebtor(int isEnd, E_PopupLabel popupLabel, int width, int height, int position, int selectType, int pattern) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.popup_label, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        TextView tv_name = view.findViewById(R.id.popup_label_tv_name);
        TextView tv_money = view.findViewById(R.id.popup_label_tv_money);
        ImageView img_delete = view.findViewById(R.id.popup_label_img_delete);
        LinearLayout ll_main = view.findViewById(R.id.popup_label_ll_main);
        //根据模式,更改大小
        if (showSingleLine()) {
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_delete.getLayoutParams();
            layoutParams.width += 12;
            layoutParams.height += 12;
            img_delete.setLayoutParams(layoutParams);
        }
        //根据selectType改变颜色
        switch (selectType) {
            case 0:
                ll_main.setBackground(context.getResources().getDrawable(showSingleLine() ? R.drawable.shape_round24_red : R.drawable.shape_round16_red));
                break;
            case 1:
                ll_main.setBackground(context.getResources().getDrawable(showSingleLine() ? R.drawable.shape_round24_blue : R.drawable.shape_round16_blue));
                break;
            case 2:
                ll_main.setBackground(context.getResources().getDrawable(showSingleLine() ? R.drawable.shape_round24_gray : R.drawable.shape_round16_gray));
                break;
            case 3:
                ll_main.setBackground(context.getResources().getDrawable(showSingleLine() ? R.drawable.shape_round24_gray3 : R.drawable.shape_round16_gray3));
                break;
            default:
                break;
        }
        if (isEnd == 1) {//该页面已经完结,无法删除
            img_delete.setVisibility(View.GONE);
        }
        tv_name.setText(popupLabel.getName());
        if (popupLabel.getBack_money() > 0) {//已经还款,无法删除
            img_delete.setVisibility(View.GONE);
        }
        // Suffixes are checked in order: a zero debt adds the "no debt" note, repayment at or
        // above the debt adds "settled", and a partial repayment adds the amount repaid. For
        // example, a debt of 100 with 30 repaid shows both amounts, while a debt of 100 with 0
        // repaid adds no suffix.
        String money = "欠" + PublicTools.formatDoubleAsLength(popupLabel.getMoney()) + "元";
        if (popupLabel.getMoney() == 0) {
            money += "，无欠款";
        } else if (popupLabel.getBack_money() >= popupLabel.getMoney()) {
            money += "，已结清";
        } else if (popupLabel.getBack_money() > 0) {
            money += "，已还" + PublicTools.formatDoubleAsLength(popupLabel.getBack_money()) + "元";
        }
        tv_money.setText(money);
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
                // A tap anywhere on the label counts only while the delete icon is visible, so
                // finished or repaid entries cannot be deleted from here.
                if (img_delete.getVisibility() == View.VISIBLE) {
                    onClickItemListener.OnClickDelete(position);
                }
            }
        });
    }

    /**
     * Mode 2 is the one layout that uses the larger text, the larger icon and the 24-radius
     * backgrounds.
     */
    private boolean showSingleLine() {
        return pattern == 2;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener<T> {
        void OnDismiss(int position);

        void OnClickDelete(int position);
    }
}
