/*
 * Shows a month-and-day picker dialog, preset from an "MM-dd" string, and returns the picked value
 * in the same "MM-dd" form through OnSelectListener. The constructor posts all dialog setup
 * through runOnUiThread, so it may be called from any thread. getDay formats the result, and
 * dismiss closes the dialog and drops the reference. Cancel closes the dialog without calling the
 * listener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import java.util.Calendar;

import unnamed.AppState;

public class MyDialogTime {
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;

    public MyDialogTime(String day) {
        // With no current activity, nothing is built and the listener is never called.
        if (context == null) return;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // This replaces the transparent background set two lines above, so the white
                // rounded shape is the one shown.
                window.setBackgroundDrawableResource(R.drawable.shape_round6_white); //设置窗口背景
                window.setContentView(R.layout.dialog_time);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wmLp = window.getAttributes();
                // This is 40 percent of the screen width; multiplying before dividing keeps
                // integer precision, e.g. 1080 gives 1080*40/100 = 432.
                wmLp.width = AppState.getScreenWidth()*40/100;
                wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(wmLp);
                DatePicker datePicker = window.findViewById(R.id.dialog_time_picker);
                // Expects "MM-dd", and the year always comes from the current calendar. Fewer than
                // two parts, or a non-numeric part whose exception is swallowed below, leaves the
                // picker on its default date.
                String[] split = day.split("-");
                try {
                    if (split.length >= 2) {
                        // DatePicker months are 0-based, the "MM-dd" input is 1-based
                        datePicker.init(Calendar.getInstance().get(Calendar.YEAR), Integer.valueOf(split[0]) - 1, Integer.valueOf(split[1]), null);
                    }
                } catch (Exception e) {
                }
                //控制日期不显示
                ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
                // Goes two levels into the picker's own view tree and hides the first child there;
                // the casts assume both levels are ViewGroups.
                ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
                secondView.getChildAt(0).setVisibility(View.GONE);

                window.findViewById(R.id.dialog_time_quantum_picker_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the button is clicked, so it may be set after
                        // the constructor returns.
                        onSelectListener.onSelect(getDay(datePicker));
                        dismiss();
                    }
                });
                window.findViewById(R.id.dialog_time_quantum_picker_tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        });
    }

    private String getDay(DatePicker datePicker) {
        String month, day;
        // Turns the 0-based month back into a 1-based one and pads both parts to two digits, e.g.
        // month index 2 and day 7 give "03-07".
        month = datePicker.getMonth() + 1 < 10 ? "0" + (datePicker.getMonth() + 1) : (datePicker.getMonth() + 1) + "";
        day = datePicker.getDayOfMonth() < 10 ? "0" + (datePicker.getDayOfMonth()) : (datePicker.getDayOfMonth()) + "";
        String date = month + "-" + day;
        Log.d("ssss", "getDay: " + date);
        return date;
    }

    public void dismiss() {
        try {
            // Skips the dismiss if the dialog is already hidden or the activity is destroyed. Any
            // exception is swallowed, and finally clears the reference in every case.
            if (alertDialog != null && alertDialog.isShowing() && !context.isDestroyed()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            alertDialog = null;
        }
    }

    public interface OnSelectListener {
        void onSelect(String day);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
