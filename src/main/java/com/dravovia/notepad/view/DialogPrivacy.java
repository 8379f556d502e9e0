/*
 * Shows the privacy text read from the asset privacy.txt in a centered dialog. Agree records that
 * first start is done, saves the user data and calls the listener. Disagree only closes the
 * dialog.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import unnamed.AppState;

/**
 * Description: 同意隐私协议
 */
public class DialogPrivacy {
    private Context context;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect();
    }

    public DialogPrivacy() {
        // Read at construction; a null activity means no dialog is built and the fields stay null.
        this.context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_privacy_show);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is 70% of screen width and height, e.g. 1080×1920 gives 756×1344.
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = AppState.getScreenHeight() * 70 / 100;
        alertDialog.getWindow().setAttributes(layoutParams);
        TextView tv_title = window.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策");
        // The whole asset is read on the calling thread before the text is shown.
        String string = initAssets("privacy.txt");
        TextView tv_content = window.findViewById(R.id.tv_content);
        tv_content.setText(string);

        window.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to 1 and saved before the listener runs. This click does not
                // dismiss the dialog, so closing it is left to the listener, which must be set
                // beforehand.
                AppState.getUserData().setAppNoFirstStart(1);
                AppState.saveUserData();
                onSelectListener.onSelect();
            }
        });
        window.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving the flag or notifying the listener.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads line by line and appends "\n" after each line, so the result always ends with a
     * newline and CR LF endings become LF.
     */
    private String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // The asset is decoded as UTF-8.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private String initAssets(String fileName) {
        String result = null;
        try {
            AssetManager am = context.getAssets();
            InputStream inputStream = am.open(fileName);
            result = getString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
