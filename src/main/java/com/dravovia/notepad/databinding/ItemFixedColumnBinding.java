/*
 * Wraps the item_fixed_column layout, whose whole tree is a single TextView, so the binding's root
 * and its only public field are the same view; both inflate overloads inflate that layout and pass
 * the result to bind.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ItemFixedColumnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView fixedColumnTextView;

    private ItemFixedColumnBinding(@NonNull TextView rootView, @NonNull TextView fixedColumnTextView) {
        this.rootView = rootView;
        this.fixedColumnTextView = fixedColumnTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFixedColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFixedColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; addView below attaches
        // when requested.
        View root = inflater.inflate(R.layout.item_fixed_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFixedColumnBinding bind(@NonNull View rootView) {
        // The annotation is checked at runtime too: a null argument fails here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by id is needed; a root that is not a TextView throws ClassCastException here.
        TextView fixedColumnTextView = (TextView) rootView;

        return new ItemFixedColumnBinding((TextView) rootView, fixedColumnTextView);
    }
}
