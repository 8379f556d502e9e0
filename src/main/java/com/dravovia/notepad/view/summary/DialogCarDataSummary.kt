/*
 * Shows a centered dialog with the car data summary layout as soon as an instance is created,
 * using the activity from PublicTools.getActivity(). The dialog is 85% of the screen width and 84%
 * of the screen height, and this instance keeps the Dialog reference.
 */
package com.dravovia.notepad.view.summary

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import com.dravovia.notepad.R
import com.dravovia.notepad.utils.PublicTools

class DialogCarDataSummary {
    private var alertDialog: Dialog? = null
    /**
     * When this is null, the init block does nothing and no dialog appears.
     */
    private val context = PublicTools.getActivity()

    init {
        context?.let {
            alertDialog = AlertDialog.Builder(context).create()
            // The dialog is shown before its window is styled, so the content view and size below
            // apply to a window already on screen.
            alertDialog?.show()
            val window = alertDialog?.window
            //解决dialog 无法弹出键盘的问题
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window?.setBackgroundDrawableResource(R.drawable.shape_round6_white)
            window?.setContentView(R.layout.dialog_car_data_summary)
            window?.setGravity(Gravity.CENTER)
            val lp = window?.attributes
            val display = context.windowManager?.defaultDisplay
            if (display != null) {
                //获取高度和宽度
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                //宽高适配
                lp?.width = (metrics.widthPixels * 0.85f).toInt()
                lp?.height = (metrics.heightPixels * 0.84f).toInt()
                // Assigning the modified attributes back to the window applies the new size.
                window?.attributes = lp
            }
        }
    }
}
