/*
 * EditText that keeps only text PublicTools.isChineseNumberEnglish accepts, trims to maxLength
 * with a toast and tells an optional listener after each pass. onTextChanged does the filtering by
 * splitting the text around the edited range. setCanInput switches between an enabled and a
 * disabled look with two background drawables.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

/**
 * <pre>
 *     function    :    限制长度的输入框
 * </pre>
 */
public class MyEditTextOverLength extends AppCompatEditText {

    private Paint paintText;
    private int width;
    private int height;
    /**
     * Defaults to 0, which means no limit until setMaxLength is called.
     */
    private int maxLength;
    private Context context;
    private String toast = "已超过输入上限";

    public MyEditTextOverLength(Context context) {
        super(context);
        init(context);
    }

    public MyEditTextOverLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyEditTextOverLength(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {

        this.context = context;
        setHintTextColor(context.getResources().getColor(R.color.colorGray_tv));
        /**
         * 创建 Paint
         */
        paintText = new Paint();                        //创建画笔
        paintText.setColor(Color.parseColor("#6c9ef0"));//设置画笔颜色
        paintText.setTextAlign(Paint.Align.LEFT);  // 设置对齐
        paintText.setAntiAlias(true);//设置抗锯齿

        paintText.setTextSize(38);//设置字体大小

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = getText().toString();

                // Text that isn't Chinese, digits or English loses the last of the characters just
                // entered until it passes. The nested setText runs this watcher again, so the listener
                // can fire several times for one edit.
                if (text.length() > 0 && !PublicTools.isChineseNumberEnglish(text)) {
                    // The text is split around the edited range: e.g. typing "c!" after "ab" gives
                    // head "ab", kept "c!" and empty tail; kept is cut from its end to "c",
                    // leaving "abc". If head and tail alone fail, kept ends empty.
                    String head = text.substring(0, start);
                    String kept = text.substring(start, start + count);
                    String tail = text.substring(start + count);
                    while (kept.length() > 0 && !PublicTools.isChineseNumberEnglish(head + kept + tail)) {
                        kept = kept.substring(0, kept.length() - 1);
                    }
                    setText(head + kept + tail);
                    // Clamped because the nested watcher pass run by setText may have shortened
                    // the text further.
                    setSelection(Math.min(head.length() + kept.length(), length()));
                    if(onTextChangedListener != null) {
                        onTextChangedListener.textChanged();
                    }
                    return;
                }

                // With maxLength 10, a 12-character text keeps its first 10 characters and shows
                // the toast.
                if (maxLength != 0 && length() > maxLength) {

                    MyToast.showToast(toast, 0);
                    setText(text.substring(0, maxLength));
                    setSelection(length());
                }
                requestLayout();
                // 更新界面
                invalidate();

                // Called at the end of every pass, nested ones included, so one edit can notify
                // more than once.
                if(onTextChangedListener != null) {

                    onTextChangedListener.textChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * 测量视图大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

    }

    /**
     * Uses the two default bottom-line drawables for the enabled and disabled looks.
     */
    public void setCanInput(boolean bool) {
        setCanInput(bool, R.drawable.layer_frame_gray2_bottom_line, R.drawable.layer_frame_gray3_bottom_line);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * A drawable id of 0 keeps the current background; text color is the same either way, only
     * enabled state and background differ.
     */
    public void setCanInput(boolean bool, @DrawableRes int draw1, @DrawableRes int draw2) {

        if (bool) {

            if (draw1 != 0) {

                setBackground(context.getResources().getDrawable(draw1));
            }
            setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            setHintTextColor(context.getResources().getColor(R.color.colorGray_line));
            setEnabled(true);
        } else {

            if (draw2 != 0) {

                setBackground(context.getResources().getDrawable(draw2));
            }
            setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            setEnabled(false);
            setHintTextColor(context.getResources().getColor(R.color.colorGray_line));
        }
    }

    /**
     * Optional; every call site checks for null.
     */
    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {

        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {

        void textChanged();
    }
}
