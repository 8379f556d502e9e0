/*
 * Binds the dialog_select_book layout to cancel and confirm buttons and a plain RecyclerView. The
 * inflate overloads build the tree and call bind. bind looks up the three children in order and
 * returns a binding only if all are present, otherwise throwing with the first missing id's name.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogSelectBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogSelectBookBtnCancel;

    @NonNull
    public final Button dialogSelectBookBtnSure;

    @NonNull
    public final RecyclerView dialogSelectBookRecycler;

    /**
     * Private; bind calls it only after every lookup has succeeded.
     */
    private DialogSelectBookBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogSelectBookBtnCancel, @NonNull Button dialogSelectBookBtnSure,
            @NonNull RecyclerView dialogSelectBookRecycler) {
        this.rootView = rootView;
        this.dialogSelectBookBtnCancel = dialogSelectBookBtnCancel;
        this.dialogSelectBookBtnSure = dialogSelectBookBtnSure;
        this.dialogSelectBookRecycler = dialogSelectBookRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root is returned detached.
     */
    @NonNull
    public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams resolution; when attachToParent is true it
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_select_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for the cast. If both buttons are missing, the exception
     * names dialog_select_book_btn_cancel, the first lookup.
     */
    @NonNull
    public static DialogSelectBookBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The return is the block's only normal exit; a break goes to the throw with id at the
        // failed lookup.
        missingId: {
            id = R.id.dialog_select_book_btn_cancel;
            Button dialogSelectBookBtnCancel = rootView.findViewById(id);
            if (dialogSelectBookBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_select_book_btn_sure;
            Button dialogSelectBookBtnSure = rootView.findViewById(id);
            if (dialogSelectBookBtnSure == null) {
                break missingId;
            }

            id = R.id.dialog_select_book_recycler;
            RecyclerView dialogSelectBookRecycler = rootView.findViewById(id);
            if (dialogSelectBookRecycler == null) {
                break missingId;
            }

            return new DialogSelectBookBinding((LinearLayout) rootView, dialogSelectBookBtnCancel,
                    dialogSelectBookBtnSure, dialogSelectBookRecycler);
        }
        // Reports the missing view by resource name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
