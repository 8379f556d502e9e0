/*
 * Shows a cancelable dialog with a title, a message and one or two text fields that share a single
 * input type. The second field is hidden when its hint is null. Confirm requires the first field
 * to be non-empty, closes the dialog and passes both texts to the listener. An empty second field
 * is reported as null. Cancel, back and outside touches close the dialog without calling the
 * listener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

public class DialogInput {
    public interface OnSelectListener {
        void onSelect(String input1, String input2);
    }

    private String strMsg;
    private String strTitle;
    private String hint1, hint2;
    private int inputType;
    /**
     * Read when the field initializer runs, before the constructor body; when it is null the
     * constructor returns and no dialog is built.
     */
    private Activity context = PublicTools.getActivity();

    private Dialog alertDialog;
    private OnSelectListener onSelectListener;


    public DialogInput(String strTitle, String strMsg, String hint1, String hint2, int inputType) {
        if (context == null) return;
        this.strTitle = strTitle;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.strMsg = strMsg;
        this.inputType = inputType;
        initView();
    }


    /**
     * Skips dismissing once the activity is destroyed, since its window is no longer valid.
     */
    private void dismiss() {
        if (context == null || context.isDestroyed()) {
            return;
        }
        alertDialog.dismiss();
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        // Closing by back or an outside touch does not call the listener.
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_input);
        window.setGravity(Gravity.CENTER);
        // As in the other dialogs, the layout is set after show() so the AlertDialog's own content
        // does not replace it.
        TextView tv_msg = (TextView) window.findViewById(R.id.dialog_input_tv_msg);
        EditText et_input = (EditText) window.findViewById(R.id.dialog_input_edit);
        EditText et_input2 = window.findViewById(R.id.dialog_input_edit2);
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_input_tv_title);
        // Both fields share the input type, so a numeric type, for example, applies to each of
        // them.
        et_input.setInputType(inputType);
        et_input2.setInputType(inputType);
        tv_msg.setText(strMsg);
        et_input.setHint(hint1);
        // A null hint2 hides the second field, so it stays empty and is reported as null.
        if (hint2 == null) {
            et_input2.setVisibility(View.GONE);
        } else {
            et_input2.setHint(hint2);
        }
        tv_title.setText(strTitle);
        window.findViewById(R.id.dialog_input_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty first field only shows a toast and leaves the dialog open.
                if (et_input.length() == 0) {
                    MyToast.showToast("输入不能为空");
                    return;
                }
                dismiss();
                if (onSelectListener != null) {
                    // Null, not an empty string, is passed when the second field has no text.
                    String input2 = null;
                    if (et_input2.length() != 0) input2 = et_input2.getText().toString();
                    onSelectListener.onSelect(et_input.getText().toString(), input2);
                }
            }
        });
        window.findViewById(R.id.dialog_input_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                alertDialog = null;
            }
        });
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
