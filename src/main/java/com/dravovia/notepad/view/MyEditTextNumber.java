/*
 * EditText that keeps only text PublicTools.isNumber accepts and cuts input past maxLength with a
 * toast. Each accepted value is written back wrapped in <big> HTML. Input passes through
 * onTextChanged, which filters and trims, then afterTextChanged, which restyles the text and shows
 * a toast when it doesn't parse as a double.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

/**
 * <pre>
 *     function    :    数字输入框
 * </pre>
 */
public class MyEditTextNumber extends EditText {

    private Paint paintText;
    private int width;
    private int height;
    /**
     * 11 unless setMaxLength changes it; 0 turns the length limit off.
     */
    private int maxLength = 11;
    private Context context;
    private String toast = "已超过输入上限";

    public MyEditTextNumber(Context context) {
        super(context);
        init(context);
    }

    public MyEditTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyEditTextNumber(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // Only the last character is dropped, wherever the bad one was typed: "12a"
                // becomes "12". The nested setText runs this watcher again, so the rest is skipped
                // with return.
                if (text.length() > 0 && !PublicTools.isNumber(text)) {
                    setText(text.substring(0, text.length() - 1));
                    setSelection(length());
                    return;
                }

                // Over the limit the first maxLength characters are kept: 12 digits with the
                // default 11 keep the first 11.
                if (maxLength != 0 && length() > maxLength) {

                    MyToast.showToast(toast, 0);
                    setText(text.substring(0, maxLength));
                    setSelection(length());
                }
                requestLayout();
                // 更新界面
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The watcher is removed while setBigHtmlText calls setText, so that call can't
                // loop back into this method; it is added again straight after.
                removeTextChangedListener(this);

                String str = s.toString();
                setBigHtmlText(str);

                addTextChangedListener(this);

                //判断输入是否是有效数据
                if (TextUtils.isEmpty(str)) {
                } else {
                    try {
                        // Only checks parsing; text that Double.valueOf rejects stays in the field
                        // and just gets a toast.
                        Double.valueOf(str);
                    } catch (Exception ex) {
                        MyToast.showToast("请输入有效数据");
                    }
                }
            }
        });
    }

    public void focusChange() {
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
     * The text is put inside <big> without escaping and the cursor goes to its end; a failure is
     * printed and the field is left as it was.
     */
    public void setBigHtmlText(String text) {

        try {

            Spanned span = Html.fromHtml("<big>" + text + "</big>");
            setText(span);
            setSelection(span.length());
        }catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
