/*
 * Binds the dialog_spinner_list layout, whose LinearLayout root holds one RecyclerView. inflate
 * builds the tree and passes it to bind, which either returns an instance holding both views or
 * throws when the recycler is absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogSpinnerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dialogSpinnerListRecycler;

    /**
     * Private; only bind calls it, after the single lookup has succeeded.
     */
    private DialogSpinnerListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView dialogSpinnerListRecycler) {
        this.rootView = rootView;
        this.dialogSpinnerListRecycler = dialogSpinnerListRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false, since addView is called on
     * parent otherwise.
     */
    @NonNull
    public static DialogSpinnerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_spinner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static DialogSpinnerListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // With a single lookup, the throw below is reached only for dialog_spinner_list_recycler,
        // so the message always names that id.
        missingId: {
            id = R.id.dialog_spinner_list_recycler;
            RecyclerView dialogSpinnerListRecycler = rootView.findViewById(id);
            if (dialogSpinnerListRecycler == null) {
                break missingId;
            }

            return new DialogSpinnerListBinding((LinearLayout) rootView,
                    dialogSpinnerListRecycler);
        }
        // Resolves the id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
