/*
 * Forwards a click to the DialogBookNew's onSureClick, passing the views, layout params and window
 * captured at construction together with the clicked view.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dravovia.notepad.view.DialogBookNew;

/**
 * All fields are final and set once in the constructor, so every click hands the same references
 * to the dialog.
 */
public final class DialogBookClickListener implements View.OnClickListener {
    public final DialogBookNew dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayoutCompat topLayout;
    public final LinearLayoutCompat bottomLayout;
    public final Button cancelButton;
    public final WindowManager.LayoutParams layoutParams;
    public final Window window;

    public DialogBookClickListener(DialogBookNew dialog, TextView titleView, TextView messageView, LinearLayoutCompat topLayout, LinearLayoutCompat bottomLayout, Button cancelButton, WindowManager.LayoutParams layoutParams, Window window) {
        this.dialog = dialog;
        this.titleView = titleView;
        this.messageView = messageView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.cancelButton = cancelButton;
        this.layoutParams = layoutParams;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view goes last, after the captured references.
        dialog.onSureClick( titleView, messageView, topLayout, bottomLayout, cancelButton, layoutParams, window, v);
    }
}
