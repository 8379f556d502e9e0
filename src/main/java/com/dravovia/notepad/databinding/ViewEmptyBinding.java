/*
 * Binds the view_empty layout, a LinearLayout root with one content TextView, through the
 * inflate-then-bind path, and exposes that text view once its presence is confirmed.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ViewEmptyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView viewEmptyTvContent;

private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView viewEmptyTvContent) {
    this.rootView = rootView;
    this.viewEmptyTvContent = viewEmptyTvContent;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout parameters. The explicit addView
    // below attaches the root when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If view_empty_tv_content is absent, the block exits early and the error path names it.
    missingId: {
        id = R.id.view_empty_tv_content;
        TextView viewEmptyTvContent = rootView.findViewById(id);
        if (viewEmptyTvContent == null) {
            break missingId;
        }

        // bind also requires rootView to be a LinearLayout; otherwise the cast throws
        // ClassCastException.
        return new ViewEmptyBinding((LinearLayout) rootView, viewEmptyTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
