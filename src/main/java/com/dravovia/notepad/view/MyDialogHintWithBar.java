/*
 * Builds and shows a confirmation dialog with a title, a main message, an optional second message
 * line, optional right and center title texts, and sure and cancel buttons. Each constructor
 * copies its options into fields and then runs initView through runOnUiThread, so the dialog
 * appears as soon as the object is created. initView reads those fields and fills the layout. A
 * click on either button closes the dialog and then reports true for sure or false for cancel to
 * the listener. That listener is read at click time, so it can be set after construction.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

/**
 * 确认对话框，提供确认，取消的事件回调
 */
public class MyDialogHintWithBar {

    private Dialog alertDialog;
    /**
     * Taken when the field initializer runs, before any constructor body; when it is null every
     * constructor returns early, no dialog is built, and dismiss does nothing.
     */
    private Activity context = PublicTools.getActivity();
    private String strMsg, strTitle;
    private String strMsg2;
    private String centerTitle;
    private String rightTitle;
    private SpannableString strMsgSpan;
    private boolean msgBlack;
    private boolean isHtml1;
    private boolean isHtml2;
    private OnSelectListener onSelectListener;
    /**
     * Defaults to false, so a constructor that does not take the cancelable flag builds a dialog
     * that back and outside touches cannot close.
     */
    private boolean hideCancel;//隐藏取消按钮
    private boolean showMsg2RedIcon;
    private boolean cancelable;


    /**
     * Only constructor that sets strMsgSpan; initView shows the span only because strMsg stays
     * null here.
     */
    public MyDialogHintWithBar(String strTitle, SpannableString strMsgSpan) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsgSpan = strMsgSpan;
        context.runOnUiThread(() -> {
            initView();
        });
    }

    public MyDialogHintWithBar(String strTitle, String strMsg) {
        // Passes null right and center titles, so the layout keeps its own texts for both.
        this(strTitle, strMsg, null, null);
    }

    public MyDialogHintWithBar(String strTitle, String strMsg, String centerTitle, String rightTitle) {
        // No second message line, normal message color and no warning icon.
        this(strTitle, strMsg, centerTitle, rightTitle, null, false, false);
    }

    public MyDialogHintWithBar(String strTitle, String strMsg, String centerTitle, String rightTitle, String strMsg2, boolean msgBlack, boolean showMsg2RedIcon) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.centerTitle = centerTitle;
        this.rightTitle = rightTitle;
        this.msgBlack = msgBlack;
        this.showMsg2RedIcon = showMsg2RedIcon;
        context.runOnUiThread(() -> {
            initView();
        });
    }

    /**
     * 带底部提示文字
     */
    public MyDialogHintWithBar(String strTitle, String strMsg, String strMsg2, boolean isHtml1, boolean isHtml2, boolean showMsg2RedIcon) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.isHtml1 = isHtml1;
        this.isHtml2 = isHtml2;
        this.showMsg2RedIcon = showMsg2RedIcon;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    /**
     * 带底部提示文字，并显示红色警告图标
     */
    public MyDialogHintWithBar(String strTitle, String strMsg, String strMsg2) {
        // Same as the HTML-flag constructor with both flags false, except that the warning icon is
        // always requested for the second line.
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.showMsg2RedIcon = true;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    /**
     * @param cancelable 对话框是否可取消
     */
    public MyDialogHintWithBar(String strTitle, String strMsg, boolean cancelable) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.cancelable = cancelable;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }


    /**
     *
     * @param hideCancel true 隐藏取消按钮
     * */
    public MyDialogHintWithBar(String strTitle, String strMsg, String strMsg2,boolean hideCancel) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strMsg2 = strMsg2;
        this.hideCancel = hideCancel;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    public MyDialogHintWithBar(String strTitle, String strMsg, boolean cancelable, boolean hideCancel) {
        if (context == null) {
            return;
        }
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.cancelable = cancelable;
        this.hideCancel = hideCancel;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_hint_with_bar);
        window.setGravity(Gravity.CENTER);
        TextView tv_msg = (TextView) window.findViewById(R.id.dialog_hint_tv_msg);
        TextView tv_msg2 = (TextView) window.findViewById(R.id.dialog_hint_tv_msg2);
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_hint_tv_title);

        // The HTML flag wins over the plain and span cases; otherwise an empty strMsg falls
        // through to the span, and if both are absent the layout's text stays.
        if (isHtml1) {
            tv_msg.setText(Html.fromHtml(strMsg));
        } else if (!TextUtils.isEmpty(strMsg)) {
            tv_msg.setText(strMsg);
        } else if (strMsgSpan != null) {
            tv_msg.setText(strMsgSpan);
        }

        tv_title.setText(strTitle);
        if (msgBlack) {
            tv_msg.setTextColor(ContextCompat.getColor(context, R.color.colorBlack_tv));
        }
        // An empty or null strMsg2 hides the second line with GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(strMsg2)) {
            // The icon is drawn at the start of the text, at its intrinsic size.
            if (showMsg2RedIcon) {
                tv_msg2.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_warning), null, null, null);
                tv_msg2.setTextColor(ContextCompat.getColor(context, R.color.colorRedMoney));
            }
            // The final text color is chosen here regardless of showMsg2RedIcon: black for HTML
            // text, red for plain text.
            if (isHtml2) {
                tv_msg2.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                tv_msg2.setText(Html.fromHtml(strMsg2));
            } else {
                tv_msg2.setTextColor(context.getResources().getColor(R.color.colorRedMoney));
                tv_msg2.setText(strMsg2);
            }
            tv_msg2.setVisibility(View.VISIBLE);
        } else {
            tv_msg2.setVisibility(View.GONE);
        }

        TextView dialog_hint_tv_title_right = (TextView) window.findViewById(R.id.dialog_hint_tv_title_right);
        TextView dialog_hint_tv_title_center = (TextView) window.findViewById(R.id.dialog_hint_tv_title_center);

        if (!TextUtils.isEmpty(rightTitle)) {
            // For example "html:<b>5</b>" has the text after its first colon, "<b>5</b>", rendered
            // as HTML, while any other string is shown as is.
            if (rightTitle.startsWith("html:")) {
                dialog_hint_tv_title_right.setText(Html.fromHtml(rightTitle.substring(rightTitle.indexOf(":") + 1)));
            } else {
                dialog_hint_tv_title_right.setText(rightTitle);
            }
        }

        if (!TextUtils.isEmpty(centerTitle)) {
            dialog_hint_tv_title_center.setText(centerTitle);
        }

        // INVISIBLE keeps the button's space, so the sure button does not move.
        if (hideCancel) {
            ((Button) window.findViewById(R.id.dialog_hint_btn_cancel)).setVisibility(View.INVISIBLE);
        }

        window.findViewById(R.id.dialog_hint_btn_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (onSelectListener != null)
                    onSelectListener.onSelect(true);
            }
        });

        window.findViewById(R.id.dialog_hint_btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
                if (onSelectListener != null)
                    onSelectListener.onSelect(false);
                // Dropping the reference after cancel makes a later dismiss call do nothing; the
                // sure path keeps it.
                alertDialog = null;

            }
        });
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Skips touching the window once the activity is destroyed.
        if (context == null || context.isDestroyed()) {
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 设置选择回调事件
     *
     * @param onSelectListener
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(boolean isSure);
    }

}
