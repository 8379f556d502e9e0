/*
 * Shows a modal date-picker dialog on the current activity and reports the chosen date to a
 * listener as a zero-padded "yyyy-MM-dd" string. The constructor posts dialog creation to the UI
 * thread and shows it at once, choosing one of two layouts from the theme flag. The confirm button
 * formats the picker's date through getDay, calls the listener and closes the dialog, while cancel
 * only closes it. The listener is read only when confirm is pressed, so setOnSelectListener must
 * be called before the user confirms.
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

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

public class MyDialogDatePicker {
    private Dialog alertDialog;
    private Activity context;

    private OnSelectListener onSelectListener;

    /**
     * A showTheme of 0 selects dialog_date_picker and any other value selects dialog_date_picker2;
     * if PublicTools.getActivity() returns null the constructor returns and no dialog is created.
     */
    public MyDialogDatePicker(int showTheme) {
        this.context = PublicTools.getActivity();
        if (context == null) return;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setCancelable(false);
                // The dialog is shown before setContentView so the custom layout replaces the
                // content that AlertDialog installs when it is shown.
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Clearing FLAG_NOT_FOCUSABLE lets the window take focus so the picker can receive
                // input.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // This replaces the transparent background set just above with the rounded white
                // shape.
                window.setBackgroundDrawableResource(R.drawable.shape_round6_white);

                if (showTheme == 0){
                    window.setContentView(R.layout.dialog_date_picker);
                }else {
                    window.setContentView(R.layout.dialog_date_picker2);
                }

                window.setGravity(Gravity.CENTER);


                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The multiplication happens before the division so integer arithmetic keeps
                // precision, e.g. a 1080 px screen gives 1080 * 40 / 100 = 432 px.
                layoutParams.width = AppState.getScreenWidth() * 40 / 100;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(layoutParams);

                DatePicker datePicker = window.findViewById(R.id.dialog_data_picker);

                window.findViewById(R.id.dialog_date_picker_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date is read when the button is clicked, so it reflects whatever the
                        // user scrolled to.
                        onSelectListener.onSelect(getDay(datePicker));
                        alertDialog.dismiss();
                    }
                });
                window.findViewById(R.id.dialog_date_picker_tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        });
    }


    /**
     * DatePicker months are zero-based, so 1 is added before padding; month index 2 and day 5
     * become "03" and "05", while the year is used as is.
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

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onSelect(String day);
    }


}
