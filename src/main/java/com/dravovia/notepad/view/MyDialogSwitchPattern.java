/*
 * Shows a centered dialog that lets the user choose write pattern 0 or 1 and reports the choice
 * through OnSelectListener. The constructor builds and shows the dialog at once, using the
 * activity from PublicTools.getActivity(). The radio buttons start on the pattern stored in
 * AppState's user data. The description text follows whichever button is checked. Both buttons
 * call the listener directly, so it must be set before the user taps either one.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

public class MyDialogSwitchPattern {
    /**
     * Resolved once, when the field is initialised; if it is null, the constructor returns early
     * and no dialog exists.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private String strTitle, strMsg;
    /**
     * Never assigned, so it stays false and the dialog cannot be dismissed with back or an outside
     * touch.
     */
    private boolean cancelable;
    private TextView tv_description;
    private String description_1, description_2;
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public MyDialogSwitchPattern() {
        if (context == null) return;
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        // description_1 goes with pattern 0 and rb_1; description_2 goes with pattern 1 and rb_2.
        description_1 = "多表格设计，可以快速录入，查看和修改数据，适用于数据量大，但数据属性不多的行业。";
        description_2 = "单表格，多属性设计，统一库存管理，快速管理商品详情，适用于数据属性多，销售周期长的行业。";
        initView();
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Clearing this flag lets the views in the custom layout take focus and input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明
        window.setContentView(R.layout.dialog_switch_pattern);
        window.setGravity(Gravity.CENTER);
        RadioButton rb_1 = window.findViewById(R.id.dialog_switch_pattern_rb_1);
        RadioButton rb_2 = window.findViewById(R.id.dialog_switch_pattern_rb_2);
        tv_description = window.findViewById(R.id.dialog_switch_pattern_tv_description);
        int writePattern = AppState.getUserData().getWritePattern();
        // A stored value other than 0 or 1 leaves both buttons unchecked and the description as
        // laid out; confirming then reports pattern 1, because rb_1 is not checked.
        switch (writePattern) {
            case 0:
                rb_1.setChecked(true);
                tv_description.setText(description_1);
                break;
            case 1:
                rb_2.setChecked(true);
                tv_description.setText(description_2);
                break;
        }
        RadioGroup rb = window.findViewById(R.id.dialog_switch_pattern_rg);
        // This only swaps the description text; the chosen pattern is read from rb_1 when confirm
        // is pressed.
        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dialog_switch_pattern_rb_1:
                        tv_description.setText(description_1);
                        break;
                    case R.id.dialog_switch_pattern_rb_2:
                        tv_description.setText(description_2);
                        break;
                }
            }
        });
        window.findViewById(R.id.dialog_switch_pattern_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pattern;
                if (rb_1.isChecked()) {
                    pattern = 0;
                } else {
                    pattern = 1;
                }
                // For example, with rb_2 checked this calls onSelect(true, 1).
                onSelectListener.onSelect(true, pattern);
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_switch_pattern_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports isSure false; the 0 carries no selection.
                onSelectListener.onSelect(false, 0);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    /**
     * isSure tells confirm from cancel, and writePattern is 0 or 1 only when isSure is true.
     */
    public interface OnSelectListener {
        void onSelect(boolean isSure, int writePattern);
    }
}
