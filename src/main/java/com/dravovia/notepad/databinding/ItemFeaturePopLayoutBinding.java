/*
 * Holds typed references to the views of the item_feature_pop_layout layout: a ConstraintLayout
 * root, an image view and two text views. Both inflate overloads end in bind, and bind can also be
 * called directly on an existing view tree. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find, so every field of a
 * returned binding is non-null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ItemFeaturePopLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout featurePopRoot;

    @NonNull
    public final AppCompatImageView itemFeaturePopIv;

    @NonNull
    public final AppCompatTextView itemFeaturePopTv;

    @NonNull
    public final AppCompatTextView itemPopRedTv;

    /**
     * Only bind calls this, and rootView and featurePopRoot receive the same ConstraintLayout
     * object.
     */
    private ItemFeaturePopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout featurePopRoot, @NonNull AppCompatImageView itemFeaturePopIv, @NonNull AppCompatTextView itemFeaturePopTv, @NonNull AppCompatTextView itemPopRedTv) {
        this.rootView = rootView;
        this.featurePopRoot = featurePopRoot;
        this.itemFeaturePopIv = itemFeaturePopIv;
        this.itemFeaturePopTv = itemFeaturePopTv;
        this.itemPopRedTv = itemPopRedTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeaturePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeaturePopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only for the root's layout
        // params; when attaching is asked for, addView below does it instead.
        View root = inflater.inflate(R.layout.item_feature_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeaturePopLayoutBinding bind(@NonNull View rootView) {
        // The root itself serves as featurePopRoot; a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup.
        ConstraintLayout featurePopRoot = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.item_feature_pop_iv;
            AppCompatImageView itemFeaturePopIv = (AppCompatImageView) rootView.findViewById(id);
            if (itemFeaturePopIv == null) {
                break missingId;
            }

            id = R.id.item_feature_pop_tv;
            AppCompatTextView itemFeaturePopTv = (AppCompatTextView) rootView.findViewById(id);
            if (itemFeaturePopTv == null) {
                break missingId;
            }

            id = R.id.item_pop_red_tv;
            AppCompatTextView itemPopRedTv = (AppCompatTextView) rootView.findViewById(id);
            if (itemPopRedTv == null) {
                break missingId;
            }

            return new ItemFeaturePopLayoutBinding((ConstraintLayout) rootView, featurePopRoot,
                    itemFeaturePopIv, itemFeaturePopTv, itemPopRedTv);
        }
        // getResourceName gives the full package:id/entry form, so the message names the missing
        // view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
