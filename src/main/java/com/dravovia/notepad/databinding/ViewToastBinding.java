/*
 * Binds view_toast, a ConstraintLayout root with a type image and a content text view. inflate
 * creates the tree and passes the root to bind. bind resolves both children in order and throws if
 * either is missing, so the returned fields are never null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ViewToastBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView viewToastImgType;

@NonNull
public final TextView viewToastTvContent;

private ViewToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewToastImgType,
        @NonNull TextView viewToastTvContent) {
    this.rootView = rootView;
    this.viewToastImgType = viewToastImgType;
    this.viewToastTvContent = viewToastTvContent;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. With attachToParent true the root is added on
    // the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ViewToastBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. If view_toast_img_type is present but view_toast_tv_content is not,
    // the break leaves id on the text view's ID and the message names it.
    missingId: {
        id = R.id.view_toast_img_type;
        ImageView viewToastImgType = rootView.findViewById(id);
        if (viewToastImgType == null) {
            break missingId;
        }

        id = R.id.view_toast_tv_content;
        TextView viewToastTvContent = rootView.findViewById(id);
        if (viewToastTvContent == null) {
            break missingId;
        }

        return new ViewToastBinding((ConstraintLayout) rootView, viewToastImgType,
                viewToastTvContent);
    }
    // getResourceName converts the numeric ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
