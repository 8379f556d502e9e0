/*
 * Binds the layout_tab_item_view layout, a text view and a plain view, into a parent the caller
 * supplies. inflate adds the layout's views under parent and then binds against parent, so parent
 * becomes the root. bind also works on any existing view that contains both ids, and throws naming
 * the first id that is missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class LayoutTabItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView accountNameTv;

    @NonNull
    public final View line;

    private LayoutTabItemViewBinding(@NonNull View rootView, @NonNull AppCompatTextView accountNameTv, @NonNull View line) {
        this.rootView = rootView;
        this.accountNameTv = accountNameTv;
        this.line = line;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which is why bind receives parent and not
        // the inflater's return value.
        inflater.inflate(R.layout.layout_tab_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutTabItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.account_name_tv;
            AppCompatTextView accountNameTv = (AppCompatTextView) rootView.findViewById(id);
            if (accountNameTv == null) {
                break missingId;
            }

            // line is kept as a plain View, so any view class under that id is accepted without a
            // cast.
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            return new LayoutTabItemViewBinding(rootView, accountNameTv, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
