/*
 * Shows a modal hint dialog with a title, a main message, an optional secondary message and
 * optional extra title texts, plus confirm and cancel buttons. Each constructor stores its
 * arguments in fields and posts initView to the UI thread, so a listener set right after
 * construction is in place before any click. initView reads those fields to fill dialog_hint.
 * Fields a constructor leaves unset keep their defaults, null or false. Each button dismisses the
 * dialog first, then reports true or false to the listener if one is set.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

public class MyDialogHint {
    private Dialog alertDialog;
    private Activity context;

    private String strMsg;
    private String strMsg2;
    private String strTitle;
    private String centerTitle;
    private String rightTitle;
    /**
     * Used only when isHtml1 is false and strMsg is empty.
     */
    private SpannableString strMsgSpan;
    private OnSelectListener onSelectListener;

    /**
     * When true, the main message is drawn in colorBlack_tv instead of the layout's color.
     */
    private boolean msgBlack;
    /**
     * Makes the cancel button invisible but keeps its space in the layout.
     */
    private boolean hideCancel;
    private boolean showMsg2RedIcon;
    private boolean isHtml1 = false;
    private boolean isHtml2 = false;
    /**
     * Passed to setCancelable; while false, back presses and outside touches do not close the
     * dialog.
     */
    private boolean cancelable = false;

    /**
     * This three-message form is the only one that also turns on the warning icon for the
     * secondary message.
     */
    public MyDialogHint(String strTitle, String strMsg, String strMsg2) {
        this.context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.showMsg2RedIcon = true;
        context.runOnUiThread(new Runnable() { // show dialog
            @Override
            public void run() {
                initView();

            }
        });
    }

    /**
     * Unlike the three-message form, this leaves showMsg2RedIcon false, so the secondary message
     * has no icon.
     */
    public MyDialogHint(String strTitle, String strMsg, String strMsg2, boolean hideCancel) {
        this.context = PublicTools.getActivity();
        if (context == null) return;

        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.hideCancel = hideCancel;
        context.runOnUiThread(new Runnable() { // show dialog
            @Override
            public void run() {
                initView();

            }
        });
    }


    /**
     * strMsg stays null here, so initView falls through to the spannable message.
     */
    public MyDialogHint(String strTitle, SpannableString strMsgSpan) {
        this.context = PublicTools.getActivity();
        if (context == null) return;

        this.strTitle = strTitle;
        this.strMsgSpan = strMsgSpan;
        context.runOnUiThread(() -> initView());
    }


    /**
     * Each message can be rendered as HTML independently, and the icon is controlled by the
     * caller.
     */
    public MyDialogHint(String strTitle, String strMsg, String strMsg2, boolean isHtml1, boolean isHtml2, boolean showMsg2RedIcon) {
        this.context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.isHtml1 = isHtml1;
        this.isHtml2 = isHtml2;
        this.showMsg2RedIcon = showMsg2RedIcon;
        context.runOnUiThread(new Runnable() { // show dialog
            @Override
            public void run() {

                initView();

            }
        });
    }


    /**
     * Only a title and main message; the secondary line is hidden because strMsg2 is null.
     */
    public MyDialogHint(String strTitle, String strMsg, boolean cancelable) {
        this.context = PublicTools.getActivity();
        if (context == null) return;
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.cancelable = cancelable;
        context.runOnUiThread(new Runnable() { // show dialog
            @Override
            public void run() {
                initView();

            }
        });
    }

    public MyDialogHint(String strTitle, String strMsg, boolean cancelable, boolean hideCancel) {
        this.context = PublicTools.getActivity();
        if (context == null) return;
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.cancelable = cancelable;
        this.hideCancel = hideCancel;
        context.runOnUiThread(new Runnable() { // show dialog
            @Override
            public void run() {
                initView();

            }
        });
    }
    /**
     * Chains through the four-string form to the full constructor with no secondary message, no
     * black text and no icon.
     */
    public MyDialogHint(String strTitle, String strMsg) {
        this(strTitle,strMsg,null,null);
    }

    public MyDialogHint(String strTitle, String strMsg, String centerTitle, String rightTitle) {
        this(strTitle,strMsg,centerTitle,rightTitle,null,false, false);
    }

        public MyDialogHint(String strTitle, String strMsg, String centerTitle, String rightTitle, String strMsg2, boolean msgBlack, boolean showMsg2RedIcon) {
            this.context = PublicTools.getActivity();
            if (context == null) return;
            this.strTitle = strTitle;
            this.strMsg = strMsg;
            this.strMsg2 = strMsg2;
            this.centerTitle = centerTitle;
            this.rightTitle =rightTitle;
            this.msgBlack = msgBlack;
            this.showMsg2RedIcon = showMsg2RedIcon;
            context.runOnUiThread(() -> { // show dialog
                initView();
            });
        }

    /**
     * The dialog is shown before setContentView so the custom layout replaces AlertDialog's own
     * content. The transparent background lets the layout's own shape show.
     */
    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_hint);

        window.setGravity(Gravity.CENTER);
        TextView tvMsg = window.findViewById(R.id.dialog_hint_tv_msg);
        TextView tvMsg2 = window.findViewById(R.id.dialog_hint_tv_msg2);
        TextView tvTitle = window.findViewById(R.id.dialog_hint_tv_title);
        // The order of precedence is the HTML main message, then the plain non-empty strMsg, then
        // the span. If none applies, the view keeps the layout's text.
        if (isHtml1){
            tvMsg.setText(Html.fromHtml(strMsg));
        }else if (!TextUtils.isEmpty(strMsg)){
            tvMsg.setText(strMsg);
        }else if (strMsgSpan != null){
            tvMsg.setText(strMsgSpan);
        }
        tvTitle.setText(strTitle);

        if (msgBlack) tvMsg.setTextColor(ContextCompat.getColor(context, R.color.colorBlack_tv));

        if (!TextUtils.isEmpty(strMsg2)) {

            // Puts the warning icon at the start of the secondary message.
            if (showMsg2RedIcon) {
                Drawable icon = context.getResources().getDrawable(R.mipmap.ic_warning);
                tvMsg2.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                tvMsg2.setTextColor(ContextCompat.getColor(context, R.color.colorRedMoney));
            }
            // An HTML secondary message is drawn in black and plain text in red, whatever the icon
            // setting.
            if (isHtml2){
                tvMsg2.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                tvMsg2.setText(Html.fromHtml(strMsg2));

            }else {
                tvMsg2.setTextColor(context.getResources().getColor(R.color.colorRedMoney));

                tvMsg2.setText(strMsg2);
            }

            tvMsg2.setVisibility(View.VISIBLE);
        } else {
            tvMsg2.setVisibility(View.GONE);
        }

        TextView rightTitleView = window.findViewById(R.id.dialog_hint_tv_title_right);
        TextView centerTitleView = window.findViewById(R.id.dialog_hint_tv_title_center);

        if (!TextUtils.isEmpty(rightTitle)) {
            // Everything after the first colon is parsed as HTML, e.g. "html:<b>Total</b>" shows a
            // bold "Total".
            if (rightTitle.startsWith("html:")) {
                String rightTitleHtml = rightTitle.substring(rightTitle.indexOf(":") + 1);
                rightTitleView.setText(Html.fromHtml(rightTitleHtml));
            } else {
                rightTitleView.setText(rightTitle);
            }
        }

        // An empty centerTitle leaves the layout's default text in place.
        if (!TextUtils.isEmpty(centerTitle)) {
            centerTitleView.setText(centerTitle);
        }
        if (hideCancel) {
            Button btnCancel = window.findViewById(R.id.dialog_hint_btn_cancel);
            btnCancel.setVisibility(View.INVISIBLE);
        }

        window.findViewById(R.id.dialog_hint_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so the listener can open another dialog.
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(true);
                }
            }
        });

        window.findViewById(R.id.dialog_hint_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(false);
                }
                alertDialog = null;
            }
        });
    }

    /**
     * Skips dismissing when the activity is already destroyed.
     */
    private void dismiss(){
        if (context != null && !context.isDestroyed()){
            alertDialog.dismiss();
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * isSure is true for the confirm button and false for cancel. Closing by back press when
     * cancelable is true calls neither.
     */
    public interface OnSelectListener{
        void onSelect(boolean isSure);
    }


}
