/*
 * Binds the pop_goods_label layout, a ConstraintLayout root holding a HoverEventView and a
 * RecyclerView. The inflate overloads inflate the layout without attaching it and pass its root to
 * bind. bind looks up the two children in order and throws naming the first id it cannot find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.HoverEventView;

public final class PopGoodsLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * HoverEventView is a project view type, and bind casts to it, so a different view class under
     * hover_event_view throws ClassCastException.
     */
    @NonNull
    public final HoverEventView hoverEventView;

    @NonNull
    public final RecyclerView recyclerView;

    private PopGoodsLabelBinding(@NonNull ConstraintLayout rootView, @NonNull HoverEventView hoverEventView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.hoverEventView = hoverEventView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGoodsLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGoodsLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it below when asked, and attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_goods_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopGoodsLabelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.hover_event_view;
            HoverEventView hoverEventView = (HoverEventView) rootView.findViewById(id);
            if (hoverEventView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root of another class
            // passes both lookups and then throws ClassCastException here.
            return new PopGoodsLabelBinding((ConstraintLayout) rootView, hoverEventView,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
