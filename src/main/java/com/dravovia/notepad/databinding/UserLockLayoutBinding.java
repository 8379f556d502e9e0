/*
 * Binds the user_lock_layout screen: nine child views under a ConstraintLayout root, namely text
 * and image views plus the custom lock view and its indicator. Both inflate overloads inflate the
 * layout and delegate to bind. bind looks up each child in the order of the fields and throws on
 * the first missing one. Every field is final and non-null once construction succeeds, so callers
 * can use them without checks.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.lock.ExpandLockView;
import com.dravovia.notepad.view.lock.IndicatorLockView;

public final class UserLockLayoutBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView aLockTvCompanyName;

@NonNull
public final AppCompatTextView bottomHint;

@NonNull
public final AppCompatImageView clearIv;

@NonNull
public final AppCompatImageView codeImg;

@NonNull
public final AppCompatTextView lockHint;

@NonNull
public final AppCompatImageView lockIv;

@NonNull
public final ExpandLockView lockView;

@NonNull
public final IndicatorLockView lockViewIndicator;

@NonNull
public final AppCompatTextView scanHint;

private UserLockLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView aLockTvCompanyName, @NonNull AppCompatTextView bottomHint,
        @NonNull AppCompatImageView clearIv, @NonNull AppCompatImageView codeImg,
        @NonNull AppCompatTextView lockHint, @NonNull AppCompatImageView lockIv,
        @NonNull ExpandLockView lockView, @NonNull IndicatorLockView lockViewIndicator,
        @NonNull AppCompatTextView scanHint) {
    this.rootView = rootView;
    this.aLockTvCompanyName = aLockTvCompanyName;
    this.bottomHint = bottomHint;
    this.clearIv = clearIv;
    this.codeImg = codeImg;
    this.lockHint = lockHint;
    this.lockIv = lockIv;
    this.lockView = lockView;
    this.lockViewIndicator = lockViewIndicator;
    this.scanHint = scanHint;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static UserLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static UserLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout parameters. Attaching happens separately
    // below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_lock_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static UserLockLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence, each overwriting id, so a break leaves id on the failing ID.
    // For example, if lock_iv is missing, the five views before it were found, the three after it
    // are never searched, and the thrown message names lock_iv.
    missingId: {
        id = R.id.a_lock_tv_companyName;
        TextView aLockTvCompanyName = rootView.findViewById(id);
        if (aLockTvCompanyName == null) {
            break missingId;
        }

        id = R.id.bottom_hint;
        AppCompatTextView bottomHint = rootView.findViewById(id);
        if (bottomHint == null) {
            break missingId;
        }

        id = R.id.clear_iv;
        AppCompatImageView clearIv = rootView.findViewById(id);
        if (clearIv == null) {
            break missingId;
        }

        id = R.id.code_img;
        AppCompatImageView codeImg = rootView.findViewById(id);
        if (codeImg == null) {
            break missingId;
        }

        id = R.id.lock_hint;
        AppCompatTextView lockHint = rootView.findViewById(id);
        if (lockHint == null) {
            break missingId;
        }

        id = R.id.lock_iv;
        AppCompatImageView lockIv = rootView.findViewById(id);
        if (lockIv == null) {
            break missingId;
        }

        id = R.id.lock_view;
        // lockView and lockViewIndicator are typed to the app's own view classes, so the view at
        // each of these IDs must be of that class. Assigning any other view type throws
        // ClassCastException, and the same holds for every typed lookup here.
        ExpandLockView lockView = rootView.findViewById(id);
        if (lockView == null) {
            break missingId;
        }

        id = R.id.lock_view_indicator;
        IndicatorLockView lockViewIndicator = rootView.findViewById(id);
        if (lockViewIndicator == null) {
            break missingId;
        }

        id = R.id.scan_hint;
        AppCompatTextView scanHint = rootView.findViewById(id);
        if (scanHint == null) {
            break missingId;
        }

        // Argument order must match the constructor's parameter list exactly. Three text views and
        // three image views share types, so a swap would still compile but wire the wrong views.
        return new UserLockLayoutBinding((ConstraintLayout) rootView, aLockTvCompanyName,
                bottomHint, clearIv, codeImg, lockHint, lockIv, lockView, lockViewIndicator,
                scanHint);
    }
    // Reports the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
