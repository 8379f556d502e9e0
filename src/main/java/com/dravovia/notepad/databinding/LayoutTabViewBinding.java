/*
 * Binds the layout_tab_view layout into a parent the caller supplies. It holds five required
 * views: a text view, a FrameLayout, a TabItemView, a HorizontalScrollView and a
 * LinearLayoutCompat. inflate attaches the layout to parent and binds against parent, so getRoot
 * returns parent. bind checks the five ids in order and either returns a binding with all five
 * non-null or throws naming the first id that is missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.tab.TabItemView;

public final class LayoutTabViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView addNewPage;

    @NonNull
    public final FrameLayout floatContainer;

    /**
     * TabItemView is a project view type, and bind casts to it, so the view under float_tab must
     * be that class or a subclass.
     */
    @NonNull
    public final TabItemView floatTab;

    @NonNull
    public final HorizontalScrollView svView;

    @NonNull
    public final LinearLayoutCompat tabContainer;

    private LayoutTabViewBinding(@NonNull View rootView, @NonNull AppCompatTextView addNewPage, @NonNull FrameLayout floatContainer, @NonNull TabItemView floatTab, @NonNull HorizontalScrollView svView, @NonNull LinearLayoutCompat tabContainer) {
        this.rootView = rootView;
        this.addNewPage = addNewPage;
        this.floatContainer = floatContainer;
        this.floatTab = floatTab;
        this.svView = svView;
        this.tabContainer = tabContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" before inflating, since the layout
        // is always attached to it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A root is given, so the layout attaches to parent; the returned view is discarded and
        // parent is bound instead.
        inflater.inflate(R.layout.layout_tab_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutTabViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run in field order; with add_new_page and float_container present but
            // float_tab absent, the block exits with id set to R.id.float_tab and the last two ids
            // are never searched.
            id = R.id.add_new_page;
            AppCompatTextView addNewPage = (AppCompatTextView) rootView.findViewById(id);
            if (addNewPage == null) {
                break missingId;
            }

            id = R.id.float_container;
            FrameLayout floatContainer = (FrameLayout) rootView.findViewById(id);
            if (floatContainer == null) {
                break missingId;
            }

            id = R.id.float_tab;
            TabItemView floatTab = (TabItemView) rootView.findViewById(id);
            if (floatTab == null) {
                break missingId;
            }

            id = R.id.sv_view;
            HorizontalScrollView svView = (HorizontalScrollView) rootView.findViewById(id);
            if (svView == null) {
                break missingId;
            }

            id = R.id.tab_container;
            LinearLayoutCompat tabContainer = (LinearLayoutCompat) rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View containing all five ids can be bound.
            return new LayoutTabViewBinding(rootView, addNewPage, floatContainer, floatTab, svView,
                    tabContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
