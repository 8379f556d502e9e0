/*
 * Binds the layout_collect_way_view layout, one image view and two text views, into a parent the
 * caller must supply. inflate attaches the layout's views straight into parent and binds against
 * parent itself, unlike the item bindings that bind their own layout root. So getRoot returns that
 * parent, and the lookups search the whole parent subtree.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class LayoutCollectWayViewBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it holds whatever parent or view was passed
     * in, not the layout's own root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView wayIc;

    @NonNull
    public final AppCompatTextView wayTv;

    @NonNull
    public final AppCompatTextView wayYuan;

    private LayoutCollectWayViewBinding(@NonNull View rootView, @NonNull AppCompatImageView wayIc, @NonNull AppCompatTextView wayTv, @NonNull AppCompatTextView wayYuan) {
        this.rootView = rootView;
        this.wayIc = wayIc;
        this.wayTv = wayTv;
        this.wayYuan = wayYuan;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCollectWayViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated non-null, and a null parent is also rejected at runtime with
        // the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so no addView call is needed.
        inflater.inflate(R.layout.layout_collect_way_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutCollectWayViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.way_ic;
            AppCompatImageView wayIc = (AppCompatImageView) rootView.findViewById(id);
            if (wayIc == null) {
                break missingId;
            }

            id = R.id.way_tv;
            AppCompatTextView wayTv = (AppCompatTextView) rootView.findViewById(id);
            if (wayTv == null) {
                break missingId;
            }

            id = R.id.way_yuan;
            AppCompatTextView wayYuan = (AppCompatTextView) rootView.findViewById(id);
            if (wayYuan == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View can be bound here as long as it contains
            // all three ids.
            return new LayoutCollectWayViewBinding(rootView, wayIc, wayTv, wayYuan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
