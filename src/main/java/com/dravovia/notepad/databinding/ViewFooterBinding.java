/*
 * Binds view_footer, a LinearLayout root with one content TextView. inflate builds the root and
 * optionally attaches it; bind checks the child and builds the instance.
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

public final class ViewFooterBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView viewFooterTvContent;

private ViewFooterBinding(@NonNull LinearLayout rootView,
        @NonNull TextView viewFooterTvContent) {
    this.rootView = rootView;
    this.viewFooterTvContent = viewFooterTvContent;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies layout parameters. attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.view_footer, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ViewFooterBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either yields the text view or jumps to the error path with id still set
    // to view_footer_tv_content.
    missingId: {
        id = R.id.view_footer_tv_content;
        TextView viewFooterTvContent = rootView.findViewById(id);
        if (viewFooterTvContent == null) {
            break missingId;
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ViewFooterBinding((LinearLayout) rootView, viewFooterTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
