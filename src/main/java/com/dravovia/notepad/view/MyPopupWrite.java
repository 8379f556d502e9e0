/*
 * Shows a popup with a handwriting pad and a row of up to five recognised candidates, and reports
 * the text being built to a listener. Each time the pad reports strokes, HciCloudFuncHelper.recog
 * turns them into candidates, setDiscernData rebuilds the radio buttons, and the top candidate
 * becomes the pending text. A pick from the row replaces the pending text, and the delete button
 * commits it and then removes the last character. The text is kept as committed allData plus
 * pending ephemeralData, both reset by show, and each change goes to OnReturn with the position
 * passed to show. setOnClickItemListener must be called before any writing, tapping or dismissal,
 * since the callbacks call the listener without checking it.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.Layer;
import unnamed.Stroke2;

public class MyPopupWrite extends PopupWindow {

    private Context context;
    private MyPaintView_2 paintView;
    private MyRadioGroup_HS rg_discern;
    private int windowsWidth;
    private int windowsHeight;
    private int popupWidth;
    private int popupHeight;
    /**
     * Time of the last recognition in milliseconds; the next recognition compares against it to
     * decide whether the pending candidate is replaced or committed.
     */
    private long writeTime; //上次书写的时间
    /**
     * Current candidates; radio button i is given id i, so a checked id indexes straight into this
     * list.
     */
    private List<E_Discern> list_discern = new ArrayList<>();
    private String ephemeralData = ""; //临时数据
    private String allData = ""; //所有数据
    private List<String> listData;
    private OnClickItemListener onClickItemListener;
    private int position;

    /**
     * Takes its context from PublicTools.getActivity(); when that is null it returns before
     * building the content view, so the popup has no pad or candidate row.
     */
    public MyPopupWrite() {
        context = PublicTools.getActivity();
        if (context == null) return;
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
        View contextView = LayoutInflater.from(context)
                .inflate(R.layout.popup_write, null);
        setContentView(contextView);

        paintView = contextView.findViewById(R.id.popup_write_paintView);
        rg_discern = contextView.findViewById(R.id.popup_write_rg_discern);

        paintView.setEndTime(AppState.dialogOverTime);
        //设置字体识别
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {

            }

            @Override
            public void write(List<Stroke2> strokes, int size, Stroke2 stroke, float strokeLength, float startX) {
                if (strokes == null || strokes.size() == 0) return;
                List<String> list = HciCloudFuncHelper.recog(strokes);
                list_discern.clear();
                listData = list;
                // Keeps at most the first five recognition results.
                for (int i = 0; i < listData.size(); i++) {
                    if (i >= 5) break;
                    E_Discern discern = new E_Discern();
                    discern.setName(listData.get(i));
                    list_discern.add(discern);
                }
                setDiscernData();

                // Writes less than 1000 ms apart count as the same character, so the pending text
                // is only replaced; after a longer pause the previous pending text is first
                // appended to allData. For example, with "a" pending at t=0, a write at t=1500
                // makes allData end in "a" before the new candidate becomes pending.
                if (System.currentTimeMillis() - writeTime < 1000) {
                    ephemeralData = list_discern.get(0).getName();
                } else {
                    allData = allData + ephemeralData;
                }
                writeTime = System.currentTimeMillis();
                ephemeralData = list_discern.get(0).getName();
                // The total is capped at 8 characters: with 7 committed characters and a
                // 2-character candidate the sum is 9, so the candidate is dropped, a toast shows
                // and the listener is not told.
                if (allData.length() + ephemeralData.length() > 8) {
                    MyToast.showToast("当前输入长度已达到上限!", 0);
                    ephemeralData = "";
                    return;
                }
                onClickItemListener.OnReturn(position, allData + ephemeralData);
            }
        });

        // 删除
        contextView.findViewById(R.id.popup_write_img_deleteRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the pending text first so that deleting removes the last character of
                // everything shown, committed or pending; when the text is empty nothing is
                // reported.
                allData = allData + ephemeralData;
                ephemeralData = "";
                if (allData.length() > 0) {
                    allData = allData.substring(0, allData.length() - 1);
                    onClickItemListener.OnReturn(position, allData);
                }
            }
        });

        // 单选操作
        rg_discern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Relies on setDiscernData giving each button its list index as its id.
                E_Discern discern = list_discern.get(checkedId);
                ephemeralData = discern.getName();
                onClickItemListener.OnReturn(position, allData + ephemeralData);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Empties the candidate row so the next show starts without buttons, then tells
                // the listener that the popup closed.
                list_discern.clear();
                setDiscernData();
                onClickItemListener.OnDismiss(position);
            }
        });
    }

    /**
     * 设置识别数据
     */
    @SuppressLint("ResourceType")
    private void setDiscernData() {
        // Rebuilds the buttons from scratch each call, so the row matches list_discern; an empty
        // list leaves the row empty.
        rg_discern.removeAllViews();

        for (int i = 0; i < list_discern.size(); i++) {
            RadioGroup.LayoutParams layoutParams_tvBtn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            RadioButton tv = new RadioButton(context);
            ColorStateList csl_tvBtn = context.getResources().getColorStateList(R.color.colorGray_tvBtn);
            tv.setLayoutParams(layoutParams_tvBtn);
            tv.setText(list_discern.get(i).getName());
            tv.setTextColor(csl_tvBtn);
            tv.setPadding(16, 0, 16, 0);
            // A transparent button drawable hides the radio circle, leaving only the text, whose
            // colour follows the state list.
            tv.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setId(i);
            rg_discern.addView(tv);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void OnReturn(int position, String data);

        //弹窗取消时调用
        void OnDismiss(int position);
    }

    /**
     * @param allData 原来的数据,
     */
    public void show(View view, int position, String allData) {
        this.position = position;
        list_discern.clear();
        this.allData = allData;
        ephemeralData = "";
        // The popup is as wide as the window less the anchor width, and five anchor heights tall.
        popupWidth = windowsWidth - view.getWidth();
        popupHeight = view.getHeight() * 5;
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);

        int xOffset = view.getWidth();
        int[] locationInWindow = new int[2];
        view.getLocationOnScreen(locationInWindow);
        xOffset = locationInWindow[0];
        int yOffset = locationInWindow[1];

        Log.d("ssss", "MyPopupWrite: " + yOffset);
        // showAsDropDown places the popup below the anchor, so minus the anchor height lines the
        // popup top up with the anchor top. If the popup would run past the window bottom it is
        // raised by the overflow: anchor at y 1500, height 100, popup 500 and window 1800 give
        // 2000 > 1800 and yOffset -(1500+100+500-1800) = -300, so the popup ends at 1800.
        yOffset = -view.getHeight();
        if (popupHeight + locationInWindow[1] > windowsHeight) {
            yOffset = -(locationInWindow[1] + view.getHeight()
                    + popupHeight - windowsHeight);
        }
        // An x offset of one anchor width starts the popup at the anchor's right edge.
        xOffset = view.getWidth();

        //设置加载动画
        setAnimationStyle(R.style.popup_anim_left);
        //以某个控件的x和y的偏移量位置开始显示窗口
        showAsDropDown(view, xOffset, yOffset);
    }
}
