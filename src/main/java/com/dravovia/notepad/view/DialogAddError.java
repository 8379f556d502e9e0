/*
 * Shows a dialog, closable only by its buttons, where the user types a problem description of up
 * to 200 characters and uploads it through ErrorUploadDbLog. show must run first, because it sets
 * the context and the edit field that HideSoftKeyBoardDialog uses. Confirming with empty text
 * shows a toast and keeps the dialog open. Otherwise a loading dialog appears, the upload starts,
 * and this dialog closes without waiting for the result.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

/**
 * Description:上传异常
 */
public class DialogAddError {
    private Dialog alertDialog;
    private MyEditTextOverLength edt_data;
    private Context context;

    public void HideSoftKeyBoardDialog() {
        try {
            // Any exception here, including a null context or field before show has run, is caught
            // and logged instead of thrown.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_data.getWindowToken(), 0);

        } catch (Exception ex) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ",ex );
        }
    }


    public void show() {
        //上下文环境

        context = PublicTools.getActivity();
        // Without a current activity nothing is shown, and the fields keep their earlier values.
        if (context == null) {
            return;
        }

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//外部透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the edit field inside
        // the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_add_error);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppState.getScreenWidth() * 70 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);

        //数据输入
        edt_data = (MyEditTextOverLength) window.findViewById(R.id.dialog_add_error_edt_data);
        //标题
        TextView tv_title = window.findViewById(R.id.dialog_add_error_tv_title);
        tv_title.setText("上传异常");

        edt_data.setMaxLength(200);

        window.findViewById(R.id.dialog_add_error_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_data.length() == 0) {
                    MyToast.showToast("请详细描述问题!", 0);
                    return;
                }

                final MyDialogLoad dialogLoad = new MyDialogLoad("正在上传", true);
                ErrorUploadDbLog errorUploadDbLog = new ErrorUploadDbLog();
                // The text sent is a random number, a colon, and then the user's description.
                errorUploadDbLog.uploadDbLog(context, PublicTools.getRandomNumber() + ":" + edt_data.getText().toString(), new ErrorUploadDbLog.OnUploadListener() {
                    @Override
                    public void onUpload(boolean isSuccess, String msg) {
                        // The loading dialog closes in the callback whatever the outcome; on
                        // failure the uploader's message is shown.
                        dialogLoad.dismiss();
                        if (isSuccess) {
                            MyToast.showToast("上传成功");
                        } else {
                            MyToast.showToast(msg);
                        }
                    }
                });
                // Dismissing here, right after the upload starts, means the user learns the result
                // only from the toast.
                alertDialog.dismiss();
            }
        });

        window.findViewById(R.id.dialog_add_error_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
