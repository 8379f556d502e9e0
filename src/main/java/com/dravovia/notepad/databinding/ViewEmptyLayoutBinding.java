/*
 * Binds view_empty_layout, which has no child fields. Its root is the parent the layout is
 * inflated into, not a view of its own.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ViewEmptyLayoutBinding implements ViewBinding {
@NonNull
private final View rootView;

private ViewEmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
}

@NonNull
@Override
public View getRoot() {
    return rootView;
}

@NonNull
public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
    // These explicit checks turn a null argument into an immediate NullPointerException named
    // after the parameter.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's contents to parent, and bind then wraps
    // parent itself, so getRoot returns the caller's ViewGroup.
    inflater.inflate(R.layout.view_empty_layout, parent);
    return bind(parent);
}

@NonNull
public static ViewEmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new ViewEmptyLayoutBinding(rootView);
}
}
