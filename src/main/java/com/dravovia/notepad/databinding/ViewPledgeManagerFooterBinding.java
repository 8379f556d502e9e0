/*
 * Binds view_pledge_manager_footer, a LinearLayout root with one TextView, through the same
 * inflate-then-bind flow as the plain footer binding.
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

public final class ViewPledgeManagerFooterBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView viewFooterTvContent;

private ViewPledgeManagerFooterBinding(@NonNull LinearLayout rootView,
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
public static ViewPledgeManagerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ViewPledgeManagerFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root takes layout parameters from parent but is attached only by the following
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pledge_manager_footer, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ViewPledgeManagerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        // This lookup uses the same ID as the plain footer layout, view_footer_tv_content. The
        // search covers only this root and its descendants, so the shared ID resolves within
        // whichever tree is passed in.
        id = R.id.view_footer_tv_content;
        TextView viewFooterTvContent = rootView.findViewById(id);
        if (viewFooterTvContent == null) {
            break missingId;
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new ViewPledgeManagerFooterBinding((LinearLayout) rootView, viewFooterTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
