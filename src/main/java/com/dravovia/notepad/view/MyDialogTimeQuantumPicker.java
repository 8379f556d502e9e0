/*
 * Shows a date-range dialog with two date pickers plus quick choices. It reports start and end
 * dates, an optional scb_no and a display label through OnSelectListener. Each constructor runs
 * init, which looks up the current activity and posts the dialog setup to the UI thread. Quick
 * choices build their range with PublicTools.getOldDate, or in showThisWork mode pass
 * AppState.getWorkId() instead of dates. Confirm reads both pickers through getDay. Every button
 * except cancel calls the listener before dismissing.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

public class MyDialogTimeQuantumPicker {
    /**
     * Set in init rather than at field initialisation, so init picks up whichever activity is
     * current when it runs.
     */
    private Activity context;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    /**
     * When true, the three-day option is relabelled and recoloured, and it returns the work id
     * instead of a date range.
     */
    private boolean showThisWork;

    public MyDialogTimeQuantumPicker(boolean showThisWork) {
        this.showThisWork = showThisWork;
        init();
    }



    private String getDay(DatePicker datePicker) {
        String month, day;
        month = datePicker.getMonth() + 1 < 10 ? "0" + (datePicker.getMonth() + 1) : (datePicker.getMonth() + 1) + "";
        day = datePicker.getDayOfMonth() < 10 ? "0" + (datePicker.getDayOfMonth()) : (datePicker.getDayOfMonth()) + "";
        // Produces year-month-day with the month and day padded, e.g. month index 0 and day 5 give
        // <year>-01-05.
        String date = datePicker.getYear() + "-" + month + "-" + day;
        Log.d("ssss", "getDay: " + date);
        return date;
    }

    public void init(){
        context = PublicTools.getActivity();
        // With no activity, no dialog is built and the listener is never called.
        if (context == null) return;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // The white rounded shape set two lines below replaces this transparent
                // background.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setBackgroundDrawableResource(R.drawable.shape_round6_white); //设置窗口背景
                window.setContentView(R.layout.dialog_time_quantum_picker);
                window.setGravity(Gravity.CENTER);
                DatePicker dp_left = window.findViewById(R.id.dialog_time_quantum_picker_dp_left);
                DatePicker dp_right = window.findViewById(R.id.dialog_time_quantum_picker_dp_right);
                TextView tv_noLimit = window.findViewById(R.id.dialog_time_quantum_picker_tv_noLimit);
                TextView tv_threeDay = window.findViewById(R.id.dialog_time_quantum_picker_tv_threeDay);
                TextView tv_oneMonth = window.findViewById(R.id.dialog_time_quantum_picker_tv_oneMonth);
                TextView tv_hour24 = window.findViewById(R.id.dialog_time_quantum_picker_tv_hour24);

                if (showThisWork) {
                    tv_threeDay.setText("当班数据");
                    tv_threeDay.setTextColor(context.getResources().getColor(R.color.colorBlue));
                }

                /*不限时间*/
                tv_noLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No limit: all three range fields are null and only the label is passed.
                        onSelectListener.onSelect(null, null, null, "不限时间");
                        alertDialog.dismiss();
                    }
                });
                /*最近三天*/
                tv_threeDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both behaviours share one view. showThisWork decides at click time
                        // whether to filter by work id or by a range from getOldDate(0,0,-3) to
                        // getOldDate(0,0,0).
                        if (showThisWork) {
                            onSelectListener.onSelect(null, null, AppState.getWorkId(), "当班数据");
                        } else {
                            onSelectListener.onSelect(PublicTools.getOldDate(0,0,-3), PublicTools.getOldDate(0,0,0), null, "最近三天");
                        }
                        alertDialog.dismiss();
                    }
                });
                /*最近三十天*/
                tv_oneMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same end value as the three-day range; only the start offset differs,
                        // here (0,-1,0).
                        onSelectListener.onSelect(PublicTools.getOldDate(0,-1,0), PublicTools.getOldDate(0,0,0), null, "最近30天");
                        alertDialog.dismiss();
                    }
                });
                /*24小时内*/
                tv_hour24.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a start value is passed, and the end date stays null.
                        onSelectListener.onSelect(PublicTools.getOldDate(0,0,-1), null, null, "24小时");
                        alertDialog.dismiss();
                    }
                });
                window.findViewById(R.id.dialog_time_quantum_picker_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A custom range from the left and right pickers, with null scb_no and a
                        // null label. The two values are passed in picker order.
                        onSelectListener.onSelect(getDay(dp_left), getDay(dp_right), null, null);
                        alertDialog.dismiss();
                    }
                });
                window.findViewById(R.id.dialog_time_quantum_picker_tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without notifying the listener, so callers
                        // receive no callback.
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * Fields that do not apply arrive as null; only the work-id option fills scb_no.
         */
        void onSelect(String startDate, String endDate, Long scb_no, String showText);
    }


    /**
     * Leaves showThisWork false, so the three-day option keeps its date-range behaviour.
     */
    public MyDialogTimeQuantumPicker() {
        init();
    }

}
