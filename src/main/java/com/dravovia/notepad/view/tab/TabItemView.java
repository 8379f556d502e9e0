/*
 * Shows one page tab: a name label inflated from layout_tab_item_view, plus a divider line that is
 * hidden while the tab is selected.
 */
package com.dravovia.notepad.view.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.utils.PublicTools;

public class TabItemView extends ConstraintLayout {
    public TabItemView(Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_tab_item_view, this);
    }

    /**
     * Null or empty text is ignored, so the label keeps whatever it showed before.
     */
    private void setText(TextView textView, String str) {
        if (textView != null && !TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    /**
     * The remark name wins when present; otherwise the label is the book name followed by
     * PublicTools' three-digit form of the page number.
     */
    public void initData(E_PageData pageData) {
        TextView textView = findViewById(R.id.account_name_tv);
        if (!PublicTools.isNull(pageData.getRemarkName())) {
            setText(textView, pageData.getRemarkName());
        } else {
            setText(textView, pageData.getBook_name() + PublicTools.getThreeDigitNumber(pageData.getPage_number()));
        }
    }

    /**
     * A selected tab hides its divider and sets the label's selected state; deselecting shows the
     * divider again.
     */
    public void setTabSelected(boolean isSelected) {
        TextView sbuTextView = findViewById(R.id.account_name_tv);
        if (sbuTextView != null) {
            sbuTextView.setSelected(isSelected);
            showLine(!isSelected);
        }
    }

    /**
     * INVISIBLE keeps the line's space, so the tab's size does not change when the line hides.
     */
    public void showLine(boolean showLine) {
        findViewById(R.id.line).setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
}
