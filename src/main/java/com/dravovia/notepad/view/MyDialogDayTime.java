/*
 * Shows a modal dialog that combines a date picker and a 24-hour time picker and returns the
 * selection as "yyyy-MM-dd HH:mm". init builds the dialog on the UI thread and seeds both pickers
 * from a start Date, then from the optional lastTime string. It also offers a shortcut that
 * reloads the shared AppState.lastDateTime. On confirm, getDay and getTime compose the result,
 * which is optionally rejected if later than now, then stored back into AppState, passed to the
 * listener and followed by dismiss.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppState;

/**
 * Date and time picker dialog that returns "yyyy-MM-dd HH:mm". The last confirmed value is kept in
 * AppState.lastDateTime so later dialogs can offer it again.
 */
public class MyDialogDayTime {
    /**
     * dismiss sets this to null, so further dismiss calls find nothing to close.
     */
    private Dialog alertDialog;
    private Activity context;
    /**
     * Set only by the String constructor; when present it overrides the start date and time in the
     * pickers.
     */
    private String lastTime;

    private MyDialogDayTime.OnSelectListener onSelectListener;

    public MyDialogDayTime() {
        init(new Date(),false);
    }

    /**
     * lastTime is expected as "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss", and the pickers start
     * from the current moment before it is applied.
     */
    public MyDialogDayTime(String lastTime) {
        this.lastTime = lastTime;
        init(new Date(),false);
    }

    /**
     * When autoSelectCurT is true, confirm refuses any date and time later than the current
     * minute.
     */
    public MyDialogDayTime(Date startTime, boolean autoSelectCurT) {
        init(startTime, autoSelectCurT);
    }

    /**
     * Skips the dismiss call when the dialog is not showing or the activity is destroyed, and
     * swallows any exception. The finally block always clears the reference.
     */
    public void dismiss(){
        try {
            if (alertDialog != null && alertDialog.isShowing() && !context.isDestroyed()) {
                alertDialog.dismiss();
            }
        }catch (Exception e){}
        finally {
            alertDialog = null;
        }

    }

    /**
     * Each constructor calls this once; calling it again builds another dialog and replaces the
     * alertDialog reference. A null start time falls back to now, and a null activity means
     * nothing is shown.
     */
    public void init(Date startTime, boolean autoSelectCurT) {
        context = PublicTools.getActivity();
        if (context == null) return;
        if (startTime == null) {
            startTime = new Date();
        }
        // The anonymous Runnable needs an effectively final copy because startTime may be
        // reassigned above.
        Date finalStartTime = startTime;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setCancelable(false);

                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
                window.setContentView(R.layout.dialog_day_time);


                window.setGravity(Gravity.CENTER);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(layoutParams);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(finalStartTime);

                TimePicker timePicker = window.findViewById(R.id.dialog_day_time_picker);

                timePicker.setIs24HourView(true);
                // HOUR_OF_DAY gives 0 to 23, which matches the 24-hour view set just above.
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

                DatePicker datePicker = window.findViewById(R.id.dialog_day_day_picker);
                // Calendar.MONTH is zero-based like DatePicker, so no offset is needed here,
                // unlike in setOldTime.
                datePicker.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));


                TextView tvLast = window.findViewById(R.id.dialog_day_time_tv_lastTime);
                ConstraintLayout clLast = window.findViewById(R.id.dialog_day_time_cl_lastTime);
                // This runs after the start date is applied, so a given lastTime wins over it.
                if (lastTime != null) setOldTime(datePicker, timePicker,lastTime);
                // The "last entered time" row is shown only when the shared AppState value is
                // non-empty, independently of this instance's lastTime.
                if (!PublicTools.isNull(AppState.lastDateTime)){
                    clLast.setVisibility(View.VISIBLE);
                    tvLast.setText("上次录入时间: "+AppState.lastDateTime);
                }else clLast.setVisibility(View.GONE);


                window.findViewById(R.id.dialog_day_time_tv_selectLastTime).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads AppState.lastDateTime when clicked, so it picks up any value
                        // confirmed since the dialog opened.
                        setOldTime(datePicker, timePicker,AppState.lastDateTime);

                    }
                });


                window.findViewById(R.id.dialog_day_time_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        String selectDateTime = getDay(datePicker)+" "+getTime(timePicker);
                        // This is a string comparison, which orders correctly only because both
                        // sides use the same fixed-width zero-padded pattern, e.g. "... 09:30"
                        // sorts before "... 10:00" since '0' < '1'. Returning here leaves the
                        // dialog open after the toast.
                        if (autoSelectCurT && selectDateTime.compareTo(PublicTools.getDateTime("yyyy-MM-dd HH:mm")) > 0){
                            MyToast.showToast("开始时间不能超过当前时间",1);
                            return;
                        }
                        // The value is stored before the listener runs, so a dialog opened from
                        // inside the listener already offers it.
                        AppState.lastDateTime = selectDateTime;
                        onSelectListener.onSelect(selectDateTime);
                        dismiss();
                    }
                });
                window.findViewById(R.id.dialog_day_time_tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

            }
        });
    }



    /**
     * Same formatting as the date-only dialog: the zero-based month is shifted by 1, and month and
     * day are padded to two digits.
     */
    private String getDay(DatePicker dp) {
        String mm = dp.getMonth() +1 < 10 ? "0":"";
        mm += (dp.getMonth() +1);
        String dd = dp.getDayOfMonth() < 10 ? "0":"";
        dd += dp.getDayOfMonth();

        String tempTime = dp.getYear() + "-" + mm + "-" + dd;

        Log.d("ssss", "getDay: "+tempTime);
        return tempTime;
    }

    /**
     * getHour and getMinute need API 23. Each value is padded to two digits, e.g. hour 9 and
     * minute 5 give "09:05".
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String getTime(TimePicker tp) {
        int curH = tp.getHour();
        int curM = tp.getMinute();

        StringBuilder sb = new StringBuilder();
        if (curH < 10) sb.append(0);
        sb.append(curH).append(":");

        if (curM < 10) sb.append(0);
        sb.append(curM);

        return sb.toString();
    }

    /**
     * Does nothing below API 26, leaving the pickers as they were. The pattern is picked by length
     * because "yyyy-MM-dd HH:mm" is exactly 16 characters, so anything longer is parsed with
     * seconds. Text matching neither pattern makes LocalDateTime.parse throw
     * DateTimeParseException. The month is reduced by 1 for DatePicker.
     */
    private void setOldTime(DatePicker datePicker, TimePicker timePicker,String lastTime){
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {

            LocalDateTime localDateTime = LocalDateTime.parse(lastTime, DateTimeFormatter.ofPattern(lastTime.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm"));
            datePicker.init(localDateTime.getYear(), localDateTime.getMonthValue()-1, localDateTime.getDayOfMonth(), null);
            timePicker.setHour(localDateTime.getHour());
            timePicker.setMinute(localDateTime.getMinute());
        }
    }

    public void setOnSelectListener(MyDialogDayTime.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onSelect(String dateTime);
    }


}
