/*
 * Shows a centered dialog that lets the user edit a second name for a product, with the main name
 * shown read-only above it. The input is capped at 20 characters and a counter updates as the user
 * types. The keyboard opens 500 ms after the dialog appears. Confirm passes the text to the
 * listener and then closes the dialog, while cancel only closes it; both close through dismiss.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.keyboard.KeyboardUtilKt;

import unnamed.AppState;

public class DialogStockName {

    private Activity context;
    private Dialog alertDialog;

    private MyEditTextOverLength edt_name2;
    private TextView tv_nameNumber2;

    private OnSelectListener onSelectListener;

    public DialogStockName(String name, String name2) {
        context = PublicTools.getActivity();
        if (context == null)
            return;

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 允许获取焦点并弹出输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The keyboard is asked to stay visible while the dialog has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setContentView(R.layout.dialog_stock_name);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppState.getScreenWidth() * 70 / 100;
        // The width is 70% of the screen and the height wraps the content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);

        TextView dialog_stock_name_tv_name1 = window.findViewById(R.id.dialog_stock_name_tv_name1);
        dialog_stock_name_tv_name1.setText("商品: " + name);

        edt_name2 = window.findViewById(R.id.dialog_stock_name_edt_name2);
        edt_name2.setText(PublicTools.notNull(name2));
        // Placing the cursor at the end lets the user add to the preset name directly.
        edt_name2.setSelection(edt_name2.length());
        edt_name2.setMaxLength(20);
        tv_nameNumber2 = window.findViewById(R.id.dialog_stock_name_tv_nameNumber2);
        // The counter shows the current length against the 20-character cap; for example, "abc"
        // shows 3/20. The listener below refreshes it on each change.
        tv_nameNumber2.setText(edt_name2.length() + "/20");
        edt_name2.setOnTextChangedListener(new MyEditTextOverLength.OnTextChangedListener() {
            @Override
            public void textChanged() {
                tv_nameNumber2.setText(edt_name2.length() + "/20");
            }
        });
        window.findViewById(R.id.dialog_stock_name_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        window.findViewById(R.id.dialog_stock_name_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The keyboard is requested 500 ms after the dialog is shown, not straight away.
        edt_name2.postDelayed(() -> {
            showKeyboard();
        }, 500);
    }

    private void dismissAlertDialog() {
        alertDialog.dismiss();
    }

    private void showKeyboard() {
        KeyboardUtilKt.showKeyBoard(edt_name2);
    }

    private void commit() {
        // This calls onSelectListener with no null check, so setOnSelectListener must be called
        // before the user taps confirm. The raw text is passed on even when it is empty.
        onSelectListener.onSelect(edt_name2.getText().toString());
        dismiss();
    }

    /**
     * The keyboard is hidden and focus cleared first, and the window is closed 35 ms later, after
     * both requests have been issued.
     */
    private void dismiss() {
        KeyboardUtilKt.hideKeyBoard(edt_name2);
        edt_name2.clearFocus();
        edt_name2.postDelayed(() -> dismissAlertDialog(), 35);
    }

    public interface OnSelectListener {
        void onSelect(String name2);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
