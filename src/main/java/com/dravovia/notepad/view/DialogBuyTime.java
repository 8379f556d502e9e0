/*
 * Asks the server for a renewal price and payment QR code, and only when the reply code is 200
 * opens a dialog showing them. The dialog shows the price, a "renew until" date from
 * PublicTools.getAddDay applied to the user's current expiration time, and a 620x620 QR image. A
 * timer checks AppState.paySuccess every second; once it is true it clears the flag, closes the
 * dialog, stops itself, calls the buy listener and shows a success hint. The close button and any
 * dismissal also stop the timer.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_BuyPay;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.ZxingCode;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppState;

public class DialogBuyTime {
    private Activity context;
    private Dialog dialog;
    private ImageView img_code;
    private TextView tv_money, tv_time;
    private OnBuyListener onBuyListener;

    /**
     * Without a current activity nothing is requested and no dialog appears.
     */
    public DialogBuyTime() {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        getMoney();
    }

    private void getMoney() {
        //发起网络请求
        HttpRequest2<E_BuyPay> request = new HttpRequest2<>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_BuyPay>() {

            @Override
            public void onReturn(E_BaseResult2<E_BuyPay> data) {
                // Any code other than 200 ends the app's check status and shows no dialog.
                if (data.getCode() != 200) {
                    AppState.getCheckDataStatus().end();
                    return;
                }
                // initView must run first because it creates tv_money, tv_time and img_code, which
                // the lines below fill.
                initView();
                E_BuyPay payBean = data.getData();
                tv_money.setText("¥" + payBean.getMoney());
                PublicTools.getOldDate(1, 0, 0);
                String timeString = PublicTools.getAddDay(PublicTools.longToString(AppState.getUserData().getExpirationTime()), 1, 0, 0);
                tv_time.setText("续费至: " + timeString);

                ZxingCode zxing = new ZxingCode();
                //展示结果
                Bitmap lOGOBitmap = zxing.createCode(payBean.getQrCode(), 620, 620);
                img_code.setImageBitmap(lOGOBitmap);
            }
        });
        // The request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();
        //拼接泛型
        Type type = new TypeToken<E_BaseResult2<E_BuyPay>>() {
        }.getType();
        //传入泛型
        request.httpGet(params, HttpUrl.getBuyPay, type);
    }

    private void initView() {
        dialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so only the close button or a detected payment closes it.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_buy_time);
        window.setGravity(Gravity.CENTER);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppState.getScreenWidth() * 60 / 100;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        tv_money = (TextView) window.findViewById(R.id.dialog_buy_time_tv_money);
        tv_time = (TextView) window.findViewById(R.id.dialog_buy_time_tv_time);
        img_code = (ImageView) window.findViewById(R.id.dialog_buy_time_img_scan);
        LinearLayout llMain = (LinearLayout) window.findViewById(R.id.dialog_buy_time_ll_main);
        llMain.setBackgroundResource(R.drawable.shape_round6_white);

        // Cleared before polling starts so a flag left from an earlier purchase cannot close this
        // dialog at once.
        AppState.paySuccess = false;
        Timer timer = new Timer();
        // First check after 1000 ms, then every 1000 ms, on the Timer's background thread rather
        // than the UI thread.
        timer.schedule(new TimerTask() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                if (AppState.paySuccess) {
                    AppState.paySuccess = false;
                    dialog.dismiss();
                    timer.cancel();
                    if (onBuyListener != null) {
                        onBuyListener.onBuy();
                    }
                    new MyDialogHint("支付成功", "成功续费至:" + PublicTools.longToString(AppState.getUserData().getExpirationTime()));
                }
            }
        }, 1000, 1000);

        //关闭遮罩
        window.findViewById(R.id.dialog_buy_time_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops polling before closing so a payment flagged later does not trigger the
                // success path.
                timer.cancel();
                dialog.dismiss();
                dialog = null;
            }
        });

        // Covers every way the dialog closes; Timer.cancel may be called again without effect.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });
    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    public interface OnBuyListener {
        void onBuy();
    }
}
