/*
 * Binds the dialog_scan layout to a cancel button, an image view, and message and title text
 * views. The inflate overloads create the tree and hand its root to bind. bind verifies the four
 * children in order, returns an instance holding them in final fields, or throws naming the first
 * id it could not find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogScanBtnCancel;

    /**
     * bind only checks that this view exists; nothing here sets its image, so that is left to
     * callers.
     */
    @NonNull
    public final ImageView dialogScanImgCode;

    @NonNull
    public final TextView dialogScanTvMsg;

    @NonNull
    public final TextView dialogScanTvTitle;

    /**
     * Private; called only by bind, after all four lookups have returned non-null views.
     */
    private DialogScanBinding(@NonNull LinearLayout rootView, @NonNull Button dialogScanBtnCancel,
            @NonNull ImageView dialogScanImgCode, @NonNull TextView dialogScanTvMsg,
            @NonNull TextView dialogScanTvTitle) {
        this.rootView = rootView;
        this.dialogScanBtnCancel = dialogScanBtnCancel;
        this.dialogScanImgCode = dialogScanImgCode;
        this.dialogScanTvMsg = dialogScanTvMsg;
        this.dialogScanTvTitle = dialogScanTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a root with no parent and no parent-resolved LayoutParams.
     */
    @NonNull
    public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false resolves layout params without adding; the addView
        // below runs only when asked and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException at the cast. With
     * dialog_scan_img_code and dialog_scan_tv_title both absent, the error names
     * dialog_scan_img_code, because it is looked up earlier.
     */
    @NonNull
    public static DialogScanBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Breaking out skips the return and reaches the throw, with id left at the failed lookup.
        missingId: {
            id = R.id.dialog_scan_btn_cancel;
            Button dialogScanBtnCancel = rootView.findViewById(id);
            if (dialogScanBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_scan_img_code;
            ImageView dialogScanImgCode = rootView.findViewById(id);
            if (dialogScanImgCode == null) {
                break missingId;
            }

            id = R.id.dialog_scan_tv_msg;
            TextView dialogScanTvMsg = rootView.findViewById(id);
            if (dialogScanTvMsg == null) {
                break missingId;
            }

            id = R.id.dialog_scan_tv_title;
            TextView dialogScanTvTitle = rootView.findViewById(id);
            if (dialogScanTvTitle == null) {
                break missingId;
            }

            return new DialogScanBinding((LinearLayout) rootView, dialogScanBtnCancel, dialogScanImgCode,
                    dialogScanTvMsg, dialogScanTvTitle);
        }
        // Turns the id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
