/*
 * Shows a dialog with a single price field for the pledge setting, filled from an optional config,
 * and reports a method label and price to the listener on confirm. The keyboard is requested
 * visible and is shown explicitly after a short delay. Closing clears focus, hides the keyboard
 * and then dismisses the dialog shortly afterwards. submit requires a nonzero price unless
 * canInputZero lets zero act as a reset. The listener's dismiss callback is wired to the dialog's
 * dismiss listener, so it also runs after a confirmed close.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.pledge.E_PledgeConfig;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.keyboard.KeyboardUtilKt;

import unnamed.AppState;

public class DialogPledgeSetting {

    private Activity context = PublicTools.getActivity();
    private EditText edt_money, edt_number;
    private TextView tv_hint;
    private OnSelectListener onSelectListener;
    /**
     * When true, a zero or empty price is accepted as a reset instead of being rejected.
     */
    private boolean canInputZero;
    private Dialog alertDialog;

    public DialogPledgeSetting(E_PledgeConfig config, boolean canInputZero) {
        // Set before the context check, so it holds even when no dialog is shown.
        this.canInputZero = canInputZero;
        if (context == null) return;


        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Unlike the selection dialogs, this one asks for the keyboard to be visible, because the
        // price field is the only input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_units_input);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);

        TextView tv_title = window.findViewById(R.id.dialog_units_input_tv_title);
        tv_title.setText("押框设置");
        edt_money = window.findViewById(R.id.dialog_units_input_edt_number);
        ViewExtKt.focusChange(edt_money);
        edt_number = window.findViewById(R.id.dialog_units_input_edt_number);
        ViewExtKt.focusChange(edt_number);
        tv_hint = window.findViewById(R.id.dialog_units_input_tv_allMoney);
        // Hides the debtor name row and the quantity row of the shared layout, leaving only the
        // price field and the hint.
        window.findViewById(R.id.dialog_units_input_cl_debtorName).setVisibility(View.GONE);
        ConstraintLayout constraintLayout = window.findViewById(R.id.dialog_units_cl_number);
        constraintLayout.setVisibility(View.GONE);
        // A null config leaves the field empty. A price of 0 is shown only as the hint, so the
        // field stays empty and submit treats it as no input. Any other price is formatted into
        // the field.
        if (config != null) {
            if (config.getPrice() == 0) {
                edt_money.setHint("0");
            } else {
                edt_money.setText(PublicTools.formatDoubleAsLength(config.getPrice()));
            }
        }
        ViewExtKt.defaultRequestFocus(edt_money, true);



        View btn_sure = window.findViewById(R.id.dialog_units_input_btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        View btn_cancel = window.findViewById(R.id.dialog_units_input_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.dismiss();
                }
            }
        });
        tv_hint.setText("若未输入单价或单价为0, 则默认为未设置");
        // Runs showKeyboard on the UI thread 500 ms after the dialog is set up, since the window
        // has just been shown.
        edt_money.postDelayed(() -> showKeyboard(), 500);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onSelectListener != null) {
                    onSelectListener.dismiss();
                }
            }
        });
    }

    private void dismissDialog() {
        alertDialog.dismiss();
    }

    private void showKeyboard() {
        KeyboardUtilKt.showKeyBoard(edt_money);
    }

    /**
     * Focus is cleared and the keyboard hidden first; the dialog itself is dismissed 10 ms later
     * through a posted call.
     */
    private void dismiss() {
        edt_money.clearFocus();
        edt_number.clearFocus();
        KeyboardUtilKt.hideKeyBoard(edt_money);
        edt_money.postDelayed(() -> dismissDialog(), 10);
    }

    /**
     * Empty input gives price 0 and an empty method. Parsable input sets the method label, and
     * unparsable input falls back to 0. Example: "12.5" reports the label with 12.5. With a zero
     * price, canInputZero shows a reset toast and reports an empty method; otherwise a toast is
     * shown and the dialog stays open.
     */
    private void submit() {
        double price;
        String method;
        if (edt_money.length() == 0) {
            price = 0;
            method = "";
        } else {
            price = 0;
            try {
                price = Double.valueOf(edt_money.getText().toString());
            } catch (Exception e) {

            }
            method = "大框";
        }
        if (price == 0) {
            if (canInputZero) {
                MyToast.showToast("押框设置已还原");
                method = "";
            } else {
                MyToast.showToast("请录入有效押框单价");
                return;
            }
        }


        AppState.saveUserData();
        // No null check here, so setOnSelectListener must be called before the user can confirm.
        onSelectListener.onSelect(method, price);
        dismiss();
    }

    public interface OnSelectListener {
        /**
         * onSelect receives the method label (empty meaning not set) and the price. dismiss runs
         * when the dialog closes.
         */
        void onSelect(String method, double price);
        void dismiss();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
