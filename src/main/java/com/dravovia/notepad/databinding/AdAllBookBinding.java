/*
 * Binds the ad_all_book layout, a ConstraintLayout root holding a MyBookFace cover and a time
 * TextView, to typed fields. Both inflate overloads end in bind, which requires both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyBookFace;

public final class AdAllBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** 封面*/
    @NonNull
    public final MyBookFace adAllBookImgBackground;

    /**
     * The same object as rootView, taken from the root cast in bind rather than from a lookup.
     */
    @NonNull
    public final ConstraintLayout adAllBookLlMain;

    /** 时间*/
    @NonNull
    public final TextView adAllBookTvTime;

    private AdAllBookBinding(@NonNull ConstraintLayout rootView,
                             @NonNull MyBookFace adAllBookImgBackground,
                             @NonNull ConstraintLayout adAllBookLlMain,
                             @NonNull TextView adAllBookTvTime) {
        this.rootView = rootView;
        this.adAllBookImgBackground = adAllBookImgBackground;
        this.adAllBookLlMain = adAllBookLlMain;
        this.adAllBookTvTime = adAllBookTvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdAllBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lets the inflater build the root's layout params. addView attaches the view
     * afterwards, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static AdAllBookBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_all_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAllBookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_all_book_img_background;
            MyBookFace adAllBookImgBackground = rootView.findViewById(id);
            if (adAllBookImgBackground == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root of the wrong type throws
            // ClassCastException only after the cover view has been found.
            ConstraintLayout adAllBookLlMain = (ConstraintLayout) rootView;

            id = R.id.ad_all_book_tv_time;
            TextView adAllBookTvTime = rootView.findViewById(id);
            if (adAllBookTvTime == null) {
                break missingId;
            }

            // The root is passed twice, so rootView and adAllBookLlMain are the same view.
            return new AdAllBookBinding((ConstraintLayout) rootView, adAllBookImgBackground,
                    adAllBookLlMain, adAllBookTvTime);
        }
        // id holds whichever of the two IDs failed first, and getResourceName turns it into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
