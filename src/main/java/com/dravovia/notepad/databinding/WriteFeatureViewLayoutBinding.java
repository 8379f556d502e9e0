/*
 * Binds the views of the write_feature_view_layout resource to typed fields. inflate adds the
 * layout's views straight into the given parent and then passes that parent to bind. bind looks up
 * the one RecyclerView by id and wraps it with the root in a new binding, or throws when the view
 * is absent. The parent thus becomes the root, so inflate needs a non-null parent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

import java.util.Objects;

public final class WriteFeatureViewLayoutBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final RecyclerView collectRecycler;

    private WriteFeatureViewLayoutBinding(@NonNull android.view.View rootView,
                                          @NonNull RecyclerView collectRecycler) {
        this.rootView = rootView;
        this.collectRecycler = collectRecycler;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static WriteFeatureViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // The parent is required because the layout's children are attached to it and it is then
        // passed to bind as the root view.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // which is why parent, not a returned view, is bound next.
        inflater.inflate(R.layout.write_feature_view_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static WriteFeatureViewLayoutBinding bind(@NonNull android.view.View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to one error path that names the
        // missing id, so bind never returns a binding with a null field.
        missingId:
        {
            id = R.id.collect_recycler;
            RecyclerView collectRecycler = rootView.findViewById(id);
            if (collectRecycler == null) {
                break missingId;
            }

            return new WriteFeatureViewLayoutBinding(rootView, collectRecycler
            );
        }
        // getResourceName turns the numeric id into its resource name so the exception message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
