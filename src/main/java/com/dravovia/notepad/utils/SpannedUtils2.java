/*
 * Builds styled text out of consecutive segments, either from a list of segment descriptions or
 * from a text, number and unit triple. Each segment's span range starts at a running offset that
 * advances by the segment's length. The spans therefore line up with the concatenation order.
 */
package com.dravovia.notepad.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.dravovia.notepad.entity.E_SpannableData;

import java.util.List;

public class SpannedUtils2 {
    public static SpannableStringBuilder span(List<E_SpannableData> datas) {
        // Concatenated first so the builder holds the full text before any span is set; an empty
        // list yields empty text with no spans.
        String str = "";
        for (E_SpannableData data : datas) {
            str += data.getData();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        int start = 0;
        for (int i = 0; i < datas.size(); i++) {
            E_SpannableData data = datas.get(i);
            int startTemp = start;
            int last = data.getData().length();
            // Segments ab and cde give ranges 0 to 2 and 2 to 5.
            int endTemp = startTemp + last;

            // Every segment is bold; an isBig of 1 adds 1.4 size, and any other value leaves the
            // size unchanged.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (data.getIsBig() == 1) {
                ssb.setSpan(new RelativeSizeSpan(1.4f), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            // Color types 0, 1 and 2 each pick a fixed color; any other value sets no color span,
            // so the segment keeps the view's default color.
            switch (data.getColorType()) {

                case 0:
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#383838")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6e1a")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }


            start = start + last;
        }
        return ssb;
    }

    /**
     * Null parts are skipped both in the text and in the span pass, so offsets stay aligned: with
     * text null, num 12 and unit pcs, the num span covers 0 to 2 and the unit 2 to 5.
     */
    public static SpannableStringBuilder span3(String text, String num, String unit) {
        String str = "";
        if (text != null) {
            str += text;
        }
        if (num != null) {
            str += num;
        }
        if (unit != null) {
            str += unit;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int start = 0;

        if (text != null) {
            int startTemp = start;
            int last = text.length();
            int endTemp = startTemp + last;

            ssb.setSpan(new StyleSpan(Typeface.BOLD), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The text part is bold at 1.3 size, the num part below is bold at 1.4, and the unit
            // is bold with no size change.
            ssb.setSpan(new RelativeSizeSpan(1.3f), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#008aba")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            start = start + last;
        }

        if (num != null) {
            int startTemp = start;
            int last = num.length();
            int endTemp = startTemp + last;

            ssb.setSpan(new StyleSpan(Typeface.BOLD), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new RelativeSizeSpan(1.4f), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#383838")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            start = start + last;
        }

        if (unit != null) {
            int startTemp = start;
            int last = unit.length();
            int endTemp = startTemp + last;

            ssb.setSpan(new StyleSpan(Typeface.BOLD), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#898989")), startTemp, endTemp, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            start = start + last;
        }
        return ssb;
    }
}
