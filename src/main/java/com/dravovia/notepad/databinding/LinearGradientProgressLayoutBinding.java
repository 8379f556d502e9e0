/*
 * Binds the linear_gradient_progress_layout layout, which has one required view, into a parent the
 * caller supplies; inflate attaches it and binds against parent, so getRoot returns parent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class LinearGradientProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View indicatorView;

    private LinearGradientProgressLayoutBinding(@NonNull View rootView, @NonNull View indicatorView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearGradientProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.linear_gradient_progress_layout, parent);
        // bind gets parent, not the inflater's result, because the two-argument inflate attaches
        // the layout to parent.
        return bind(parent);
    }

    @NonNull
    public static LinearGradientProgressLayoutBinding bind(@NonNull View rootView) {
        // With only one view to find, a direct null check takes the place of the labelled block;
        // on a miss the message carries the full resource name of indicator_view.
        View indicatorView = rootView.findViewById(R.id.indicator_view);
        if (indicatorView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.indicator_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LinearGradientProgressLayoutBinding(rootView, indicatorView);
    }
}
