/*
 * Shows a centered dialog for binding a pay code and keeps its display in step with the pay-code
 * state held in AppState. The constructor builds the window, wires the buttons, fills the initial
 * view and registers a broadcast receiver on the host activity, all before returning. While the
 * bind flag is unset, the large image shows a generated QR code carrying the book-keeping id; once
 * it is set, the bound image is loaded instead. Every exit path (cancel, the sure button or a
 * "paycode" broadcast) first unregisters the receiver, and all but cancel notify the listener, so
 * setOnSelectListener must be called before any of them fires.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.utils.Logs;

import unnamed.AppState;

public class DialogPayInfoBind {
    private Activity context;
    private Dialog dialog;
    private OnSelectListener onSelectListener;
    private boolean scanSuccess = false;

    private ImageView payinfoPic;
    private ImageView payinfobigPic;
    private TextView codeinfo;
    private TextView codeinfoPre;
    private MyEditTextOverLength paycodeUsername;
    private TextView changeBtn;
    /**
     * Set only when the activity is an A_WriteViewPager; it is used for barcode scanning, Glide
     * loads and registering the receiver.
     */
    private A_WriteViewPager a_WriteViewPager;
    /**
     * Registered at the end of the constructor and unregistered by whichever exit path runs first;
     * later attempts throw and are caught.
     */
    private BroadcastReceiver broadcast;

    private TextView scan_tip;

    public DialogPayInfoBind(Activity context, boolean scanSuccess) {
        this.context = context;
        this.scanSuccess = scanSuccess;
        // With no activity the constructor stops here, before the dialog or any view is created.
        if (this.context == null) return;
        if (context instanceof A_WriteViewPager) {
            a_WriteViewPager = (A_WriteViewPager) context;
        }
        dialog = new AlertDialog.Builder(this.context).create();
        // Back-press or outside-touch cancel only unregisters the receiver and does not notify the
        // listener. The try absorbs the exception unregisterReceiver throws when the receiver is
        // already gone.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                try {
                    a_WriteViewPager.unregisterReceiver(broadcast);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // The dialog is shown first, then its window content is replaced, so the views looked up
        // below come from dialog_payinf_bind.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//去除默认
        // Clearing these flags lets the window take focus and lets the username edit field bring
        // up the soft keyboard.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        dialogWindow.setContentView(R.layout.dialog_payinf_bind);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of the screen width, e.g. 1080 * 70 / 100 = 756 px; height follows the content.
        lp.width = AppState.getScreenWidth() * 70 / 100;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        payinfoPic = dialogWindow.findViewById(R.id.dialog_payinfo_pic);
        payinfobigPic = dialogWindow.findViewById(R.id.dialog_payinfo_bigpic);
        codeinfo = dialogWindow.findViewById(R.id.dialog_payinfo_codeinfo);
        codeinfoPre = dialogWindow.findViewById(R.id.dialog_payinfo_codeinfo_pre);
        paycodeUsername = dialogWindow.findViewById(R.id.dialog_paycode_username);
        scan_tip = dialogWindow.findViewById(R.id.dialog_payinfo_scan_tip);

        changeBtn = dialogWindow.findViewById(R.id.dialog_payinfo_change);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(a_WriteViewPager!=null){
                    // When the scan reports success, the whole view is rebuilt from AppState, the
                    // same way as the initial display below.
                    a_WriteViewPager.startBarcodeScan(new DialogBillSetting.OnScanListener() {
                        @Override
                        public void onReturn(boolean scanSucc) {
                            if(scanSucc){
                                codeinfo.setText(AppState.getUserData().getBillSetting().getPayCodeContent());
                                codeinfo.setText(AppState.getUserData().getBillSetting().getPayCodeContent());
                                codeinfoPre.setVisibility(View.VISIBLE);
                                // A bind flag of 1 means the bound image is loaded; any other
                                // value shows a QR code for the user to scan instead.
                                if(AppState.getUserData().getBillSetting().getIsBindPayCode()==1){
                                    codeinfoPre.setText("(已确认)");
                                    scan_tip.setVisibility(View.GONE);
                                    Glide.with(a_WriteViewPager).load(AppState.getUserData().getBillSetting().getPayCodeImagePath()).into(payinfobigPic);
                                }else{
                                    codeinfoPre.setText("(未确认)");
                                    scan_tip.setVisibility(View.VISIBLE);
                                    // The payload is a small JSON text, e.g. id 42 gives
                                    // {"type":1,"bookKeepingId":42}, drawn at 500 x 500 px.
                                    Bitmap qrBitmap = generateQRCode("{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}", 500, 500);
                                    Log.d("dddd","{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}");
                                    payinfobigPic.setImageBitmap(qrBitmap);

                                }
                                paycodeUsername.setText(AppState.getUserData().getBillSetting().getPayCodeUserName());
                                // If there is no original image path, payinfoPic keeps whatever it
                                // showed before.
                                if(AppState.getUserData().getBillSetting().getPayCodeImageOringinPath()!=null){
                                    Glide.with(a_WriteViewPager).load(AppState.getUserData().getBillSetting().getPayCodeImageOringinPath()).into(payinfoPic);

                                }
                            }

                        }
                    });
                }

            }
        });

        //确定
        dialogWindow.findViewById(R.id.dialog_bill_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This label follows the confirmed flag, while the initial display and the refresh
                // paths use the bind flag.
                if(AppState.getUserData().getBillSetting().getIsPayCodeConfirmed()==1){
                    codeinfoPre.setText("(已确认)");

                }else {
                    codeinfoPre.setText("(未确认)");
                }
                // With an unconfirmed pay code the user must agree in a hint dialog. Declining
                // leaves this dialog open and the receiver still registered.
                if(AppState.getUserData().getBillSetting().getIsPayCodeConfirmed()==0){
                    DialogHint dialogHint = new DialogHint<>("提示","创建人未确认，本次操作不会保留，是否确认?",null);
                    dialogHint.setOnSelectListener(new DialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean ok, Object data) {
                            if(ok){
                                try {
                                    a_WriteViewPager.unregisterReceiver(broadcast);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Needs onSelectListener to be set, otherwise this throws after
                                // the receiver is already unregistered.
                                onSelectListener.onDismiss();
                                dialog.dismiss();

                            }
                        }
                    });
                }else {
                    try {
                        a_WriteViewPager.unregisterReceiver(broadcast);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    onSelectListener.onDismiss();
                    dialog.dismiss();

                }

            }
        });

        //取消
        dialogWindow.findViewById(R.id.dialog_bill_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Cancel closes without calling the listener, unlike the sure button.
                    a_WriteViewPager.unregisterReceiver(broadcast);
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        //初始化显示
        codeinfo.setText(AppState.getUserData().getBillSetting().getPayCodeContent());
        codeinfoPre.setVisibility(View.VISIBLE);
        if(AppState.getUserData().getBillSetting().getIsBindPayCode()==1){
            codeinfoPre.setText("(已确认)");
            scan_tip.setVisibility(View.GONE);
            Glide.with(a_WriteViewPager).load(AppState.getUserData().getBillSetting().getPayCodeImagePath()).into(payinfobigPic);
        }else {
            codeinfoPre.setText("(未确认)");
            scan_tip.setVisibility(View.VISIBLE);

            Bitmap qrBitmap = generateQRCode("{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}", 500, 500);
            Log.d("dddd","{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}");
            payinfobigPic.setImageBitmap(qrBitmap);

        }
        paycodeUsername.setText(AppState.getUserData().getBillSetting().getPayCodeUserName());
        if(AppState.getUserData().getBillSetting().getPayCodeImageOringinPath()!=null){
            Glide.with(a_WriteViewPager)
                    .load(AppState.getUserData().getBillSetting().getPayCodeImageOringinPath())
                    .into(payinfoPic);
        }

        IntentFilter intentFilter = new IntentFilter();
        //广播过滤器
        intentFilter.addAction("REFRESH_ACTIVITY");
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Bundle bundle = intent.getExtras();
                    // With no extras, bundle is null and the exception is caught and logged at the
                    // outer catch, leaving the dialog open.
                    if (bundle.containsKey("type")) {
                        String type = bundle.getString("type");
                        Logs.d("ssss","onReceive: 收到哦广播 :type="+type);
                        switch (type) {
                            // Any other type value is ignored and the dialog stays open.
                            case "paycode":
                                if(AppState.getUserData().getBillSetting().getIsBindPayCode()==1){
                                    codeinfoPre.setText("(已确认)");
                                    scan_tip.setVisibility(View.GONE);
                                    Glide.with(a_WriteViewPager).load(AppState.getUserData().getBillSetting().getPayCodeImagePath()).into(payinfobigPic);
                                }else{
                                    codeinfoPre.setText("(未确认)");
                                    scan_tip.setVisibility(View.VISIBLE);
                                    Bitmap qrBitmap = generateQRCode("{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}", 500, 500);
                                    Log.d("dddd","{\"type\":1,\"bookKeepingId\":" + AppState.getUserData().getBookKeepingId() + "}");
                                    payinfobigPic.setImageBitmap(qrBitmap);
                                }

                                // After refreshing, the receiver unregisters itself, notifies the
                                // listener and closes the dialog, so it handles at most one
                                // "paycode" broadcast.
                                try {
                                    a_WriteViewPager.unregisterReceiver(broadcast);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                onSelectListener.onDismiss();
                                dialog.dismiss();

                                break;

                        }


                    }

                } catch (Exception e) {
                    Logs.e(e.toString());
                }
            }
        };
        // Registered last, on the activity rather than the dialog, so each exit path must
        // unregister it to stop delivery.
        a_WriteViewPager.registerReceiver(broadcast, intentFilter);
    }


    /**
     * Encodes the content into a width x height QR BitMatrix and turns it into a Bitmap. On a
     * WriterException it returns null, which setImageBitmap turns into an empty image.
     */
    public static Bitmap generateQRCode(String content, int width, int height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // 使用 MultiFormatWriter 生成 QR 编码的 BitMatrix
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height);

            // 使用 BarcodeEncoder 将 BitMatrix 转换为 Bitmap
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null; // 错误时返回 null
    }
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * onDismiss is called after the sure button is accepted or a "paycode" broadcast arrives, just
     * before the dialog closes.
     */
    public interface OnSelectListener {
        void onDismiss();
        void onSelect();
    }
}
