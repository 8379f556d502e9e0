/*
 * Builds styled text from two or three consecutive pieces, giving each piece its own bold,
 * relative size or color span. Span offsets come from the pieces' lengths, so a null piece throws.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dravovia.notepad.R;

public class SpannedUtils {
    public static SpannableStringBuilder span1(Context context,String text1, String text2, String text3) {
        // Uses defaults: the second piece at 0.75 size, the third at 0.7, and the first bold.
        return span1To1(context,text1,text2,text3,0.75f,0.7f,true);
    }

    public static SpannableStringBuilder span1To1(Context context,String text1, String text2, String text3, float big2, float big3, boolean is1Bold) {
        String str = text1 + text2+text3;
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        // Pieces lie back to back, so for ab, c and de the ranges are 0 to 2, 2 to 3 and 3 to 5,
        // each end exclusive.
        int start1 = 0;
        int start2 = start1 + text1.length();
        int start3 = start2 + text2.length();
        int end3 = start3 + text3.length();


        if (is1Bold) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ssb.setSpan(new RelativeSizeSpan(big2), start2, start3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(big3), start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The third piece is both shrunk and colored with colorGray_tv3 from resources.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorGray_tv3)), start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public static SpannableStringBuilder span2(Context context,String text1, String text2) {
        String str = text1 + text2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int start1 = 0;
        int start2 = start1 + text1.length();
        int end2 = start2 + text2.length();

        // Follows the span1To1 pattern with two pieces: the first is bold, and the second is at
        // 0.7 size in colorGray_tv3.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.7f), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorGray_tv3)), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public static SpannableStringBuilder span3(String text1, String text2) {
        String str = text1 + text2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int start1 = 0;
        int start2 = start1 + text1.length();
        int end2 = start2 + text2.length();

        // Reverses span2's emphasis: the first piece shrinks to 0.7 and the second is bold, with
        // no color and no context needed.
        ssb.setSpan(new RelativeSizeSpan(0.7f), start1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
