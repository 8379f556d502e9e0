/*
 * Wraps the popup_write2 layout so callers reach its two image views, the radio group and the
 * horizontal scroll view through typed final fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind, and callers may also call bind directly
 * on a view that is already inflated. bind resolves every child and fails fast when one is absent.
 * Fields are set once in the private constructor and never change.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyRadioGroup_HS;

public final class PopupWrite2Binding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView popupWrite2ImgLast;

@NonNull
public final ImageView popupWrite2ImgNext;

@NonNull
public final MyRadioGroup_HS popupWrite2RgDiscern;

@NonNull
public final HorizontalScrollView popupWrite2Scroll;

private PopupWrite2Binding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView popupWrite2ImgLast, @NonNull ImageView popupWrite2ImgNext,
        @NonNull MyRadioGroup_HS popupWrite2RgDiscern,
        @NonNull HorizontalScrollView popupWrite2Scroll) {
    this.rootView = rootView;
    this.popupWrite2ImgLast = popupWrite2ImgLast;
    this.popupWrite2ImgNext = popupWrite2ImgNext;
    this.popupWrite2RgDiscern = popupWrite2RgDiscern;
    this.popupWrite2Scroll = popupWrite2Scroll;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static PopupWrite2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PopupWrite2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root. Attaching, if wanted, happens on the next lines, and then parent must be non-null.
    View root = inflater.inflate(R.layout.popup_write2, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PopupWrite2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID being searched. For example, if the last and next images are found but
    // popup_write2_rg_discern is not, the message names that ID and the scroll view is never
    // looked up.
    missingId: {
        id = R.id.popup_write2_img_last;
        ImageView popupWrite2ImgLast = rootView.findViewById(id);
        if (popupWrite2ImgLast == null) {
            break missingId;
        }

        id = R.id.popup_write2_img_next;
        ImageView popupWrite2ImgNext = rootView.findViewById(id);
        if (popupWrite2ImgNext == null) {
            break missingId;
        }

        id = R.id.popup_write2_rg_discern;
        MyRadioGroup_HS popupWrite2RgDiscern = rootView.findViewById(id);
        if (popupWrite2RgDiscern == null) {
            break missingId;
        }

        id = R.id.popup_write2_scroll;
        HorizontalScrollView popupWrite2Scroll = rootView.findViewById(id);
        if (popupWrite2Scroll == null) {
            break missingId;
        }

        // The cast requires the layout's root view to be a ConstraintLayout; any other type throws
        // ClassCastException here.
        return new PopupWrite2Binding((ConstraintLayout) rootView, popupWrite2ImgLast,
                popupWrite2ImgNext, popupWrite2RgDiscern, popupWrite2Scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
