/*
 * Pops up a grid of E_ABC entries next to an anchor view and reports the entry the user picks. The
 * constructor stores its arguments, then builds and shows the dialog at once. initView sizes the
 * window from the item count, places it relative to the anchor's screen position, and gives the
 * grid a LetterFilterAdapter. The adapter's callback dismisses the dialog, then notifies the
 * constructor's listener and after it any listener set later through setOnSelectListener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_ABC;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

import unnamed.AppState;
import unnamed.LetterFilterAdapter;

/**
 * 弹出 ABC 下拉列表
 */
public class DialogABC {
    private final Activity context;


    //要展示的数据
    private final List<E_ABC> elist;
    //选中监听
    private OnSelectListener listener;

    //对话框
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    //view 选中的地方
    private View abcBtn;

    private int singleLine = 0;

    /**
     * listener must not be null, because the selection callback calls it without a check; the
     * activity comes from PublicTools, not from abcBtn.
     */
    public DialogABC(int singleLine, List<E_ABC> elist, View abcBtn, final OnSelectListener listener) {

        this.context = PublicTools.getActivity();
        this.elist = elist;
        this.abcBtn = abcBtn;
        this.listener = listener;
        this.singleLine = singleLine;
        initView();
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_grid_layout);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags replaces every existing window flag with this one, so touches outside
        // the dialog pass through to the window behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//弹框外时,是否可点击
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置宽度
        lp.width = AppState.getScreenWidth() * 90 / 100;
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        final int[] width = {0};
        final int[] height = {lp.height};
        final CustomGridView abcgridView = window.findViewById(R.id.abcgridView);
        // The listener removes itself after its first layout pass, and the size it measures is
        // only logged.
        abcgridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width[0] = abcgridView.getWidth();
                height[0] = abcgridView.getHeight();
                Log.d("dddd", "对话框内容实际宽度: " + width[0] + ", 实际高度: " + height[0]);
                abcgridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With fewer than 7 items, each item gets a ninth of the screen width: a 1080 px screen
        // and 3 items give 120 × 3 = 360 px. With 7 or more items the dialog takes 90% of the
        // width.
        if (elist.size() < 7) {
            lp.width = AppState.getScreenWidth() / 9 * elist.size();
        }
        // 获取视图在屏幕上的位置
        int[] location = new int[2];
        abcBtn.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        //根据GridView的内容和列数计算GridView的实际高度
        int numberOfRows = elist.size() / 7;
        if (elist.size() % 7 != 0) {
            numberOfRows += 1;
        }


        // h is a fixed dialog height for each row count from 1 to 4, and any other count keeps
        // 200.
        int h = 200;
        switch (numberOfRows) {
            case 1: h = 200;
                break;
            case 2: h = 312;
                break;
            case 3: h = 441;
                break;
            case 4: h = 570;
                break;

        }


        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner. The
        // dialog's right edge therefore sits 16 px past the anchor's left edge, and with height h
        // its bottom lines up with the anchor's bottom.
        lp.x = viewX - lp.width + 16;
        lp.y = viewY - h + abcBtn.getHeight();
        Log.d("dddd", "lp.height: " + lp.height + "lp.height: " + h);
        //操作行显示
        if (singleLine == 1) {
            lp.y = viewY - h + abcBtn.getHeight();
        }
        window.setAttributes(lp);

        //回调函数
        OnSelectListener onOrderSelectListener = new OnSelectListener() {

            @Override
            public void onSelect(boolean del, String str) {
                //隐藏对话框
                dismiss();
                DialogABC.this.listener.onSelect(del, str);
                if (DialogABC.this.onSelectListener != null) {
                    DialogABC.this.onSelectListener.onSelect(del, str);
                }
            }
        };


        GridView gridView = (GridView) alertDialog.findViewById(R.id.abcgridView);
        // The column count follows the width rule above: one column per item below 7 items,
        // otherwise 7.
        if (elist.size() < 7) {
            gridView.setNumColumns(elist.size());
        } else {
            gridView.setNumColumns(7);
        }
        gridView.setAdapter(new LetterFilterAdapter(context, elist, onOrderSelectListener));
    }


    // 隐藏对话框
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    //设置选中的监听
    public void setOnSelectListener(OnSelectListener onOrderSelectListener) {
        this.onSelectListener = onOrderSelectListener;
    }


    //选中回调
    public interface OnSelectListener {
        void onSelect(boolean del, String str);
    }
}
