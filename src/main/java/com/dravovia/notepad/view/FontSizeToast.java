package com.dravovia.notepad.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Toast;

/**
 * A plain text toast whose text is drawn at a given size in sp.
 */
public class FontSizeToast {

    public static Toast makeText(Context context, String message, int duration, int fontSizeInSp) {
        SpannableString text = new SpannableString(message);
        text.setSpan(new AbsoluteSizeSpan(fontSizeInSp, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return Toast.makeText(context, text, duration);
    }
}
