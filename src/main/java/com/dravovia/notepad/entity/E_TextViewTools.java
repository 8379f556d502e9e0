/*
 * Maps each character of a TextView inside a list item to a screen rectangle and compares those
 * rectangles with the pen area held in the inherited drawRect. One path returns the indices of
 * characters whose centres fall inside that area, for erasing. The other decides whether new
 * writing goes to the left or right of the existing text and stores the answer in type. Both need
 * drawRect set and the TextView laid out.
 */
package com.dravovia.notepad.entity;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.dravovia.notepad.R;

import java.util.ArrayList;
import java.util.List;

//用于判断一些文本内容坐标信息
public class E_TextViewTools extends E_ViewTools {
    /**
     * Defaults to Right and goes back to Right in clear(); it changes only through the
     * findWritePosition wrappers.
     */
    private DrawAppendType type = DrawAppendType.Right;

    /**
     * Returns null when the view, drawRect, the TextView, its text, its layout or a horizontal
     * overlap is missing, and an empty list when text overlaps but no character centre lies inside
     * the pen area. The TextView's offsets within its parent are added to the item's screen
     * location.
     */
    private List<Integer> findEraseContent(View view, @IdRes int viewId, DrawAppendType drawAppendType) {
        if (view == null) {
            return null;
        }

        //没有标志面板无效
        if (drawRect == null) {
            return null;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        //获取名字标题，坐标
        TextView tv = view.findViewById(viewId);
        if (tv == null) {
            return null;
        }

        //没有文本内容直接退出
        String str = tv.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        //记录标题位置
        RectF textRect = new RectF();
        textRect.left = location[0] + tv.getLeft();
        textRect.top = location[1] + tv.getTop();
        textRect.right = location[0] + tv.getRight();
        textRect.bottom = location[1] + tv.getBottom();

        if (!axisIntersect(textRect.left, textRect.right)) {
            return null;
        }

        List<RectF> rects = getTextView(tv, textRect);

        if (rects == null || rects.isEmpty()) {
            return null;
        }

        List<Integer> list = new ArrayList<>();
        int count = rects.size();

        for (int ii = 0; ii < count; ii++) {
            RectF tempRect = rects.get(ii);
            //如果字符右半部分超过left坐标
            if (axisIntersect(tempRect.centerX(), tempRect.right)) {
                //笔的坐标在之间，则说明该字符已经被擦除了
                if (tempRect.centerX() > drawRect.left && tempRect.centerX() < drawRect.right) {
                    list.add(ii);
                }
            }
        }

        return list;
    }

    /**
     * Falls back to Right whenever anything needed is missing, so the default for an empty row is
     * to write on the right.
     */
    private DrawAppendType findWritePosition(View view, @IdRes int tvId) {
        if (view == null) {
            return DrawAppendType.Right;
        }

        //没有标志面板无效
        if (drawRect == null) {
            return DrawAppendType.Right;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        //获取名字标题，坐标
        TextView tv = view.findViewById(tvId);
        if (tv == null) {
            return DrawAppendType.Right;
        }

        //没有文本内容直接退出
        String str = tv.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return DrawAppendType.Right;
        }

        //记录标题位置
        RectF textRect = new RectF();
        textRect.left = location[0] + tv.getLeft();
        textRect.top = location[1] + tv.getTop();
        textRect.right = location[0] + tv.getRight();
        textRect.bottom = location[1] + tv.getBottom();

        List<RectF> rects = getTextView(tv, textRect);
        if (rects == null || rects.isEmpty()) {
            return DrawAppendType.Right;
        }

        RectF firstRect = rects.get(0);

        // Compares only the first character: if the text starts right of the pen's left edge, for
        // example at 200 with the pen at 150, the answer is Left.
        return firstRect.left > drawRect.left ? DrawAppendType.Left : DrawAppendType.Right;
    }

    /**
     * 获取textView包含的所有字符的位置
     *
     * @param textRect 记录view的位置 left, top右下角不包含就行
     */
    private List<RectF> getTextView(TextView tv, RectF textRect) {
        String text = tv.getText().toString();

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        List<RectF> rectList = new ArrayList<>();

        Layout layout = tv.getLayout();
        if (layout == null) {
            return null;
        }

        int count = text.length();
        for (int i = 0; i < count; i++) {
            RectF rect = new RectF();

            Rect lineBounds = new Rect();

            int line = layout.getLineForOffset(i);

            layout.getLineBounds(line, lineBounds);

            rect.left = textRect.left + layout.getPrimaryHorizontal(i);
            rect.top = textRect.top + layout.getLineTop(line);
            rect.right = rect.left + layout.getPaint().measureText(String.valueOf(text.charAt(i)));
            rect.bottom = rect.top + lineBounds.bottom;
            rectList.add(rect);
        }
        return rectList;
    }

    @Override
    public void clear() {
        super.clear();
        type = DrawAppendType.Right;
    }

    public List<Integer> findEraseContentByPay(View view, DrawAppendType drawAppendType) {
        return findEraseContent(view, R.id.ad_pay_content_tv_name, drawAppendType);
    }

    public List<Integer> findEraseContentByStock(View view, DrawAppendType drawAppendType) {
        return findEraseContent(view, R.id.ad_stock_content_tv_name, drawAppendType);
    }

    /**
     * Updates type only when isFirstPaintWriteEnd() is true; otherwise the earlier decision stays
     * in place.
     */
    public void findWritePositionByPay(View view) {
        if (isFirstPaintWriteEnd()) {
            type = findWritePosition(view, R.id.ad_pay_content_tv_name);
        }
    }

    public void findWritePositionByStock(View view) {
        if (isFirstPaintWriteEnd()) {
            type = findWritePosition(view, R.id.ad_stock_content_tv_name);
        }
    }

    public DrawAppendType getDrawAppendType() {
        return type;
    }
}
