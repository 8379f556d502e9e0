/*
 * Shows a non-focusable strip of up to ten recognition candidates beside an anchor view and
 * reports the text they form to a listener. The caller opens it with show, which stores the
 * position and the existing text and clears the row, then feeds candidates through setData.
 * setData lists them with the first checked and reports that first one through OnReturn. A user
 * tap on another candidate reports through OnClick instead, and touching or hovering the strip
 * reports OnHover. In every case the candidate is joined to the text given to show, after it or,
 * for DrawAppendType.Left, before it, so each new candidate replaces the previous one rather than
 * adding to it.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.DrawAppendType;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWrite2 extends PopupWindow {

    private Context context;
    private MyRadioGroup_HS rg_discern;
    private HorizontalScrollView scrollView;
    private int windowsWidth;
    private int windowsHeight;
    private int popupWidth;
    private int popupHeight;
    private long writeTime; //上次书写的时间
    private List<E_Discern> list_discern = new ArrayList<>();
    private String ephemeralData = ""; //临时数据
    private String allData = ""; //所有数据
    private List<String> listData;
    private OnClickItemListener onClickItemListener;
    private int position;
    private View contextView;
    /**
     * Side on which the candidate is joined to allData; set by setData and also read when a
     * candidate is tapped.
     */
    private DrawAppendType appendType;

    public MyPopupWrite2(Context context) {
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        //以下连个属性可以做到点击外面，让窗口消失
        setBackgroundDrawable(new BitmapDrawable());
        windowsWidth = PublicTools.getWindowsWidth();
        windowsHeight = PublicTools.getWindowsHeight();
        initPopupWindow();
    }

    private void initPopupWindow() {
        //弹出窗口显示界面
        contextView = LayoutInflater.from(context)
                .inflate(R.layout.popup_write2, null);
        setContentView(contextView);

        rg_discern = contextView.findViewById(R.id.popup_write2_rg_discern);

        rg_discern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returns on an empty row; the isPressed check then ignores checks made in code,
                // such as the first button arriving checked from setDiscernData, so only a finger
                // tap is reported.
                if (group.getChildCount() <= 0) return;
                if (!group.getChildAt(checkedId).isPressed()) {
                    return;
                }
                E_Discern discern = list_discern.get(checkedId);
                ephemeralData = discern.getName();

                // A candidate that PublicTools.isChineseNumberEnglish rejects becomes empty, so
                // only allData is reported.
                if (!PublicTools.isChineseNumberEnglish(ephemeralData)) {
                    ephemeralData = "";
                }
                // Same 8-character cap as setData: over it, a toast shows and nothing is reported.
                if (allData.length() + ephemeralData.length() > 8) {
                    MyToast.showToast("当前输入长度已达到上限!", 0);
                    ephemeralData = "";
                    return;
                }
                String data = allData + ephemeralData;
                if (appendType == DrawAppendType.Left) {
                    data = ephemeralData + allData;
                }
                onClickItemListener.OnClick(position, data);
            }
        });

        // These listeners read scrollView only when tapped, by which time the assignment below has
        // run.
        contextView.findViewById(R.id.popup_write2_img_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        contextView.findViewById(R.id.popup_write2_img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap scrolls a further 100 to the right.
                scrollView.smoothScrollBy(100, 0);
            }
        });
        scrollView = contextView.findViewById(R.id.popup_write2_scroll);
        // Returning false lets the scroll view still handle the touch; the listener is told on
        // every touch event, not once per gesture.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onClickItemListener.OnHover();
                return false;
            }
        });
        rg_discern.setOnHoversListener(new MyRadioGroup_HS.OnHoversListener() {
            @Override
            public void onHover() {
                onClickItemListener.OnHover();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the row is cleared here; the listener gets no dismiss callback.
                list_discern.clear();
                setDiscernData();
            }
        });
    }

    /**
     * 设置识别数据
     */
    @SuppressLint("ResourceType")
    private void setDiscernData() {
        rg_discern.removeAllViews();

        for (int i = 0; i < list_discern.size(); i++) {
            RadioGroup.LayoutParams layoutParams_tvBtn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            RadioButton tv = new RadioButton(context);
            // Each button gets its index as id, which the check listener uses to index
            // list_discern; the first is checked before being added so the top candidate shows as
            // selected.
            ColorStateList csl_tvBtn = context.getResources().getColorStateList(R.drawable.select_c_orange_gray);
            if (i == 0) {
                tv.setChecked(true);
            } else {
                tv.setChecked(false);
            }

            tv.setLayoutParams(layoutParams_tvBtn);
            tv.setText(list_discern.get(i).getName());
            tv.setTextColor(csl_tvBtn);
            tv.setPadding(16, 0, 16, 0);
            tv.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setId(i);
            rg_discern.addView(tv);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setData(List<String> data, DrawAppendType type) {
        this.appendType = type;
        list_discern.clear();
        listData = data;
        // Keeps at most the first ten recognition results.
        for (int i = 0; i < listData.size(); i++) {
            if (i >= 10) break;
            E_Discern discern = new E_Discern();
            discern.setName(listData.get(i));
            list_discern.add(discern);
        }
        setDiscernData();
        // No candidate (the recogniser gave nothing): there is no word to offer.
        if (list_discern.isEmpty()) return;
        ephemeralData = list_discern.get(0).getName();
        if (!PublicTools.isChineseNumberEnglish(ephemeralData)) {
            ephemeralData = "";
        }
        writeTime = System.currentTimeMillis();
        // Example: allData "abcdefg" (7 characters) and candidate "hi" (2) give 9, over the cap of
        // 8, so nothing is reported.
        if (allData.length() + ephemeralData.length() > 8) {
            MyToast.showToast("当前输入长度已达到上限!", 0);
            ephemeralData = "";
            return;
        }

        String data2 = allData + ephemeralData;
        if (type == DrawAppendType.Left) {
            data2 = ephemeralData + allData;
        }
        onClickItemListener.OnReturn(position, data2);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void OnReturn(int position, String data);

        /**
         * 选中item时调用
         */
        void OnClick(int position, String data);

        /**
         * 滑动时调用
         */
        void OnHover();
    }

    /**
     * @param allData 原来的数据,
     */
    public void show(View view, int position, String allData) {
        this.position = position;
        list_discern.clear();
        setDiscernData();
        // allData must be non-null for the length checks in setData and the tap listener;
        // PublicTools.notNull is applied to it here.
        this.allData = PublicTools.notNull(allData);
        ephemeralData = "";
        // The strip is as wide as the window less the anchor width and 180 px, and one anchor
        // tall.
        popupWidth = windowsWidth - view.getWidth() - 180;
        popupHeight = view.getHeight();
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);

        // Raises the strip three anchor heights above the drop-down position; being non-focusable
        // and not outside-touchable, it lets touches outside reach the views beneath without
        // closing it.
        int yOffset = -view.getHeight() * 3;
        int xOffset = view.getWidth();
        setFocusable(false);
        setOutsideTouchable(false);
        //设置加载动画
        setAnimationStyle(R.style.popup_anim_left);
        //以某个控件的x和y的偏移量位置开始显示窗口
        if (!isShowing()) {
            showAsDropDown(view, xOffset, yOffset);
        }
    }

    /**
     * @param allData 原来的数据,
     */
    public void show(View view, int position, String allData, int yPos) {
        this.position = position;
        list_discern.clear();
        setDiscernData();
        this.allData = PublicTools.notNull(allData);
        ephemeralData = "";
        popupWidth = windowsWidth - view.getWidth() - 180;
        popupHeight = view.getHeight();
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);
        // Positions the strip from a caller-given y: yPos 200 with a 100 px anchor gives 200 - 500
        // = -300. Unlike the other show, this calls showAsDropDown even when already showing.
        int yOffset = yPos - view.getHeight() * 5;
        int xOffset = view.getWidth();
        setFocusable(false);
        setOutsideTouchable(false);
        //设置加载动画
        setAnimationStyle(R.style.popup_anim_left);
        //以某个控件的x和y的偏移量位置开始显示窗口
        showAsDropDown(view, xOffset, yOffset);
    }
}
