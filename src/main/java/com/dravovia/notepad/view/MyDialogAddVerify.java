/*
 * Edits or creates a label with a name of up to four characters, a sign type and a time flag, in a
 * dialog built and shown by init. When verify is given, its name, type and time flag prefill the
 * form; index -1 marks a new label, and indexes 0 to 4 are fixed labels whose name and time box
 * ignore touches. On sure, a new E_VerifyLabel is filled from the controls and passed with the
 * same index to the OnSelectListener, which must be set before the button is tapped.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.utils.PublicTools;

import unnamed.AppState;

//新增标签弹窗
public class MyDialogAddVerify {
    /**
     * Read only to prefill the form; the result is always written to verifyLabel, so the caller
     * gets a new object.
     */
    private E_VerifyLabel verify;//需要编辑的标签
    private E_VerifyLabel verifyLabel;//返回的标签
    private Activity context;//控件所在的activity
    private MyEditTextOverLength edt_name;//名字
    private TextView tv_nameNumber, tv_title;//标签编辑数量
    private CheckBox cb_hasTime;
    private RadioButton rb_add, rb_minus, rb_no;//正负数选择
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    /**
     * -1 for a new label; 0 to 4 are fixed labels that cannot be renamed or have their time flag
     * changed.
     */
    private int index;//需要修改的标签index

    /**
     * Each call creates and shows a new dialog; if no activity is available it returns before
     * building anything.
     */
    public void init(E_VerifyLabel verify, int index) {
        context = PublicTools.getActivity();
        this.index = index;
        this.verify = verify;
        verifyLabel = new E_VerifyLabel();
        if (context == null) return;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//允许获取焦点
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹出输入法
        window.setContentView(R.layout.dialog_add_verify);
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = 70 * AppState.getScreenWidth() / 100;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
        tv_title = window.findViewById(R.id.dialog_add_verify_tv_title);
        edt_name = window.findViewById(R.id.dialog_add_verify_edt_name);
        tv_nameNumber = window.findViewById(R.id.dialog_add_verify_tv_nameNumber);
        rb_add = window.findViewById(R.id.dialog_add_verify_rb_add);
        rb_minus = window.findViewById(R.id.dialog_add_verify_rb_minus);
        rb_no = window.findViewById(R.id.dialog_add_verify_rb_no);
        cb_hasTime = window.findViewById(R.id.dialog_add_verify_cb_hasTime);


        edt_name.setMaxLength(4);
        // Without verify the code checks no radio button and leaves the layout's title; pressing
        // sure with none checked then gives type 2.
        if (verify != null) {
            edt_name.setText(verify.getName());
            tv_nameNumber.setText(edt_name.length() + "/4");
            // Type 0 is minus, 1 is add and any other value is neither; the sure button maps the
            // buttons back to the same numbers.
            if (verify.getType() == 0) {
                rb_minus.setChecked(true);
            } else if (verify.getType() == 1) {
                rb_add.setChecked(true);
            } else {
                rb_no.setChecked(true);
            }

            // Fixed labels always show the time box unchecked; a new label shows it checked and
            // other labels show their stored time flag.
            if (index > -1 && index < 5) {
                cb_hasTime.setChecked(false);
            } else {
                cb_hasTime.setChecked(index == -1 || verify.getHasTime() == 1);

            }
            // Only -1 counts as creating a label; every other index, fixed or not, shows the edit
            // title.
            if (index == -1) {
                tv_title.setText("标签生成");
            } else {
                tv_title.setText("标签修改");
            }
        }

        // Consuming the touch for fixed labels keeps the field from taking focus, so the name
        // cannot be changed; other labels handle touches normally.
        edt_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (index > -1 && index < 5) {
                    MyToast.showToast("该项无法修改");
                    return true;
                }
                return false;
            }
        });

        // The same lock on the time box keeps its unchecked state, set above, for fixed labels.
        cb_hasTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (index > -1 && index < 5) {
                    MyToast.showToast("该项无法修改");
                    return true;
                }
                return false;
            }
        });
        window.findViewById(R.id.dialog_add_verify_btn_sure).setOnClickListener(v -> {
            HideSoftKeyBoardDialog();
            if (edt_name.length() == 0) {
                MyToast.showToast("请输入标签名称!", 0);
                return;
            }
            verifyLabel.setName(edt_name.getText().toString());
            int type;
            if (rb_add.isChecked()) {
                type = 1;
            } else if (rb_minus.isChecked()) {
                type = 0;
            } else {
                type = 2;
            }
            verifyLabel.setType(type);
            verifyLabel.setHasTime(cb_hasTime.isChecked() ? 1 : 0);
            // Every returned label, including a fixed one, is marked editable.
            verifyLabel.setCanEdit(1);
            onSelectListener.onSelect(verifyLabel, index);
            alertDialog.dismiss();
        });
        window.findViewById(R.id.dialog_add_verify_btn_cancel).setOnClickListener(v -> {
            HideSoftKeyBoardDialog();
            alertDialog.dismiss();
        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates the length counter with each change, e.g. a three-character name shows
                // "3/4".
                tv_nameNumber.setText(edt_name.length() + "/4");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void HideSoftKeyBoardDialog() {
        //隐藏软键盘
        try {
            ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
        } catch (Exception e2) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e2);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(E_VerifyLabel verify, int index);
    }
}
