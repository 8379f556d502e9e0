/*
 * Gives typed access to the popup_write layout: a delete image, a paint view, a radio group and a
 * data container inside a LinearLayout root. inflate builds the view tree and passes its root to
 * bind. bind resolves the four children in a fixed order and throws on the first one it cannot
 * find, so a returned instance always holds non-null fields.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyRadioGroup_HS;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public final class PopupWriteBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView popupWriteImgDeleteRecord;

@NonNull
public final MyPaintView_2 popupWritePaintView;

@NonNull
public final MyRadioGroup_HS popupWriteRgDiscern;

@NonNull
public final LinearLayout popupWriteWriteData;

private PopupWriteBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView popupWriteImgDeleteRecord,
        @NonNull MyPaintView_2 popupWritePaintView, @NonNull MyRadioGroup_HS popupWriteRgDiscern,
        @NonNull LinearLayout popupWriteWriteData) {
    this.rootView = rootView;
    this.popupWriteImgDeleteRecord = popupWriteImgDeleteRecord;
    this.popupWritePaintView = popupWritePaintView;
    this.popupWriteRgDiscern = popupWriteRgDiscern;
    this.popupWriteWriteData = popupWriteWriteData;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static PopupWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PopupWriteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent.
    // The following addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_write, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PopupWriteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the first missing view,
    // and later lookups are skipped. findViewById also matches the root itself, so an ID placed on
    // the root would satisfy a check.
    missingId: {
        id = R.id.popup_write_img_deleteRecord;
        ImageView popupWriteImgDeleteRecord = rootView.findViewById(id);
        if (popupWriteImgDeleteRecord == null) {
            break missingId;
        }

        id = R.id.popup_write_paintView;
        MyPaintView_2 popupWritePaintView = rootView.findViewById(id);
        if (popupWritePaintView == null) {
            break missingId;
        }

        id = R.id.popup_write_rg_discern;
        MyRadioGroup_HS popupWriteRgDiscern = rootView.findViewById(id);
        if (popupWriteRgDiscern == null) {
            break missingId;
        }

        id = R.id.popup_write_writeData;
        LinearLayout popupWriteWriteData = rootView.findViewById(id);
        if (popupWriteWriteData == null) {
            break missingId;
        }

        return new PopupWriteBinding((LinearLayout) rootView, popupWriteImgDeleteRecord,
                popupWritePaintView, popupWriteRgDiscern, popupWriteWriteData);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    // Throwing here means callers never receive a binding with some views unresolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
