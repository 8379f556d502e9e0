/*
 * Binds the layout_write_content_view layout into a parent the caller supplies. It holds two
 * lists, a RecyclerView and a RecyclerViewNoTouch, plus a plain view. inflate attaches the layout
 * under parent and then binds against parent, so getRoot returns parent. bind finds the three ids
 * in order, so callers get either all three views or an exception naming the first one missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.RecyclerViewNoTouch;

public final class LayoutWriteContentViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView fWriteRecyclerContent;

    /**
     * bind casts to RecyclerViewNoTouch, so the view under f_write_recycler_number must be that
     * class or a subclass; a plain RecyclerView there throws ClassCastException.
     */
    @NonNull
    public final RecyclerViewNoTouch fWriteRecyclerNumber;

    @NonNull
    public final View fWriteViewLine;

    private LayoutWriteContentViewBinding(@NonNull View rootView, @NonNull RecyclerView fWriteRecyclerContent, @NonNull RecyclerViewNoTouch fWriteRecyclerNumber, @NonNull View fWriteViewLine) {
        this.rootView = rootView;
        this.fWriteRecyclerContent = fWriteRecyclerContent;
        this.fWriteRecyclerNumber = fWriteRecyclerNumber;
        this.fWriteViewLine = fWriteViewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWriteContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" before LayoutInflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_write_content_view, parent);
        // The inflated views are now children of parent, so bind searches parent's subtree rather
        // than a separate layout root.
        return bind(parent);
    }

    @NonNull
    public static LayoutWriteContentViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.f_write_recycler_content;
            RecyclerView fWriteRecyclerContent = (RecyclerView) rootView.findViewById(id);
            if (fWriteRecyclerContent == null) {
                break missingId;
            }

            id = R.id.f_write_recycler_number;
            RecyclerViewNoTouch fWriteRecyclerNumber = (RecyclerViewNoTouch) rootView.findViewById(id);
            if (fWriteRecyclerNumber == null) {
                break missingId;
            }

            id = R.id.f_write_view_line;
            // A plain View, so no cast is applied and any view class is accepted.
            View fWriteViewLine = rootView.findViewById(id);
            if (fWriteViewLine == null) {
                break missingId;
            }

            return new LayoutWriteContentViewBinding(rootView, fWriteRecyclerContent,
                    fWriteRecyclerNumber, fWriteViewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
