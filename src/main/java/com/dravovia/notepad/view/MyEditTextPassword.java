/*
 * Builds a password entry row from the includ_password layout: an EditText plus a CheckBox that
 * shows or hides the typed characters. Each edit goes through a TextWatcher. That watcher first
 * strips newly inserted characters while the whole text fails PublicTools.isChineseNumberEnglish,
 * then, once the text passes, cuts it to maxLength with a toast. The enabled flag from the
 * edit_password attribute, or later calls to setEnabledFocusable, switch text, hint and eye icon
 * between black and gray. init must run before any setter that touches the child views, which
 * every constructor ensures.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

public class MyEditTextPassword extends LinearLayout {

    private Context context;
    private EditText edt_password;
    private CheckBox cb_showPassword;
    private Drawable drawable_open_eye_gray;
    private Drawable drawable_open_eye;
    private int colorBlack_tv;
    private int colorGray_line;
    private boolean enabled;
    /**
     * Upper limit on characters; 0 turns the length check in the watcher off. The setter only
     * stores the value, so text already entered keeps its length.
     */
    private int maxLength = 6;
    private String hint = "请输入6位密码";
    private String toast = "已超过输入上限";
    private boolean isShow = false;

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Needs edt_password from init, so it works only after construction.
        edt_password.setHint(new SpannedString(hint));
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public MyEditTextPassword(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public MyEditTextPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyEditTextPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        colorBlack_tv = context.getResources().getColor(R.color.colorBlack_tv);
        colorGray_line = context.getResources().getColor(R.color.colorGray_line);

        drawable_open_eye = context.getResources().getDrawable(R.drawable.select_open_eye);
        drawable_open_eye_gray = context.getResources().getDrawable(R.drawable.select_open_eye_gray);

        // setCompoundDrawables draws with the bounds already set on each drawable, so both icons
        // get a 32 by 32 pixel box here.
        drawable_open_eye.setBounds(0, 0, 32, 32);
        drawable_open_eye_gray.setBounds(0, 0, 32, 32);

        // Inflated without a parent, so the root's XML layout params are not applied; full width
        // and wrap-content height are set by hand before adding.
        View view = LayoutInflater.from(context).inflate(R.layout.includ_password, null, false);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.edit_password);
        // Index 0 is the first attribute of the edit_password styleable; with null attrs or no
        // value the field starts enabled.
        enabled = typedArray.getBoolean(0, true);
        typedArray.recycle();

        edt_password = view.findViewById(R.id.include_password_edt_password);
        cb_showPassword = view.findViewById(R.id.include_password_cb_show);

        //设置字体颜色
        setEnabledFocusable(enabled);

        edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //去掉不合法的最后一个字符
                String s1 = edt_password.getText().toString();

                if (s1.length() > 0 && !PublicTools.isChineseNumberEnglish(s1)) {
                    // Isolates the span this edit inserted. For example, typing two characters at
                    // start 2 so the text becomes four long gives end 4 and from 2. Head is then
                    // the first two characters, kept the last two and tail empty. Kept loses its
                    // last character until the whole text passes or kept is empty. The min calls
                    // keep both indices inside s1.
                    int end = Math.min(start + count, s1.length());
                    int from = Math.min(start, end);
                    String head = s1.substring(0, from);
                    String tail = s1.substring(end);
                    String kept = s1.substring(from, end);
                    while (kept.length() > 0 && !PublicTools.isChineseNumberEnglish(head + kept + tail)) {
                        kept = kept.substring(0, kept.length() - 1);
                    }
                    // This setText fires the watcher again, and that nested pass runs the length
                    // check on the repaired text.
                    edt_password.setText(head + kept + tail);
                    // setText moves the cursor to the start, so it is put back after the kept characters.
                    edt_password.setSelection(Math.min(head.length() + kept.length(), edt_password.length()));
                    return;
                } else {
                    if (maxLength != 0) {
                        //判断大小
                        if (edt_password.length() > maxLength) {
                            MyToast.showToast(toast, Toast.LENGTH_SHORT);
                            // Example with maxLength 6: a seventh character makes length 7, the
                            // toast shows, only the first six characters stay, and the cursor goes
                            // to the end.
                            edt_password.setText(s1.substring(0, maxLength));
                            edt_password.setSelection(edt_password.length());
                        }
                    }
                }

                requestLayout();
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the characters plainly;
                    // PasswordTransformationMethod masks them.
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor at the end after each switch so typing continues from there.
                edt_password.setSelection(edt_password.length());
            }
        });
    }

    public int getLength() {
        return edt_password.length();
    }

    /**
     * Trims surrounding whitespace, so its length can be less than getLength, which counts the raw
     * text.
     */
    public String getText() {
        return edt_password.getText().toString().trim();
    }

    /**
     * Enables or disables both children together and picks black or gray for text and hint, plus
     * the matching eye icon sized in init.
     */
    public void setEnabledFocusable(boolean enabledFocusable) {
        edt_password.setEnabled(enabledFocusable);
        cb_showPassword.setEnabled(enabledFocusable);

        if (enabledFocusable) {
            edt_password.setTextColor(colorBlack_tv);
            edt_password.setHintTextColor(colorBlack_tv);
            cb_showPassword.setCompoundDrawables(null, null, drawable_open_eye, null);
        } else {
            edt_password.setTextColor(colorGray_line);
            edt_password.setHintTextColor(colorGray_line);
            cb_showPassword.setCompoundDrawables(null, null, drawable_open_eye_gray, null);
        }
    }
}
